/*
 * Shows a target number and four number tiles, and lets the player build an expression by tapping
 * them into an edit field. Two tile values and the target come from newInstance, which stores them
 * in static fields rather than in the arguments, so every instance shows the values of the most
 * recent newInstance call. onCreateView inflates the layout and wires the views through
 * intalizeViews. loadData then fills the tiles and needs those views to exist. Tapping a tile or
 * an operator only appends text to the field; nothing in this class reads or scores that text.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.util.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CalculationAnswerTypeQustionFragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CalculationAnswerTypeQustionFragement extends BaseFragment {

    private TextView txtNumber1;
    private TextView txtNumber2;
    private TextView txtNumber3;
    private TextView txtNumber4;
    /**
     * Static, so all instances of this class share these; newInstance writes them and loadData
     * reads them.
     */
    private static int num1, num2, ans;
    /**
     * Per-instance tile values, drawn fresh each time loadData runs.
     */
    private int num3, num4;
    private EditText edTextCalculateAns;

    private TextView txtResult;


    /**
     * Number tiles and operator tiles behave differently: each number tile disables itself after
     * one tap, so every value can be used once, while + and - can be appended any number of times.
     */
    private void intalizeViews(View view) {
        txtResult = view.findViewById(R.id.findText);
        txtNumber1 = view.findViewById(R.id.num1);
        txtNumber2 = view.findViewById(R.id.num2);
        txtNumber3 = view.findViewById(R.id.num3);
        txtNumber4 = view.findViewById(R.id.num4);
        TextView txtPlus = view.findViewById(R.id.opPlus);
        TextView txtSubstract = view.findViewById(R.id.opSubs);

        edTextCalculateAns = view.findViewById(R.id.calculateAns);

        txtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends to the current field content, so the field keeps the order of taps, e.g.
                // tapping 3, then +, then 5 gives "3+5".
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + "+";
                edTextCalculateAns.setText(edText);
                Toast.makeText(mActivity, "Item clicked", Toast.LENGTH_SHORT).show();
            }
        });
        txtSubstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + "-";
                edTextCalculateAns.setText(edText);
                Toast.makeText(mActivity, "Item clicked", Toast.LENGTH_SHORT).show();

            }
        });

        txtNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + txtNumber1.getText().toString();

                // Once clickability is off, this tile's listener stops firing; nothing in this
                // class turns it back on.
                txtNumber1.setClickable(false);
                edTextCalculateAns.setText(edText);
            }
        });

        txtNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + txtNumber2.getText().toString();
                txtNumber2.setClickable(false);
                edTextCalculateAns.setText(edText);
            }
        });

        txtNumber3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + txtNumber3.getText().toString();
                txtNumber3.setClickable(false);
                edTextCalculateAns.setText(edText);
            }
        });

        txtNumber4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edText = edTextCalculateAns.getText().toString();
                edText = edText + txtNumber4.getText().toString();
                txtNumber4.setClickable(false);
                edTextCalculateAns.setText(edText);

            }
        });

    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void loadData() {
        Typeface custom_font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/fontSplash.ttf");
        // ans was truncated to int in newInstance, so a result of 7.9 is shown as "Find: 7".
        txtResult.setText("Find: " + ans);
        txtResult.setTypeface(custom_font);
        txtNumber1.setText(num1 + "");
        txtNumber2.setText(num2 + "");
        // The two extra tiles get new values from Utils.getRandomBitween(1, 10) on every loadData
        // call, unlike the first two, which come from the static fields.
        num3 = Utils.getRandomBitween(1, 10);
        txtNumber3.setText(num3 + "");
        num4 = Utils.getRandomBitween(1, 10);
        txtNumber4.setText(num4 + "");
    }

    @Override
    public String getTitle() {
        return null;
    }


    /**
     * The values go into static fields and the Bundle stays empty, so nothing is restored from
     * arguments. The (int) cast drops the fraction toward zero, e.g. -2.5 becomes -2.
     */
    public static CalculationAnswerTypeQustionFragement newInstance(int number1, int number2, float result) {
        CalculationAnswerTypeQustionFragement fragment = new CalculationAnswerTypeQustionFragement();
        num1 = number1;
        num2 = number2;
        ans = (int) result;
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public CalculationAnswerTypeQustionFragement() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up and their handlers attached before the view is returned, so
        // loadData can write into them.
        View view = inflater.inflate(R.layout.fragment_calculate_result_fragement, container, false);
        intalizeViews(view);
        return view;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

}
