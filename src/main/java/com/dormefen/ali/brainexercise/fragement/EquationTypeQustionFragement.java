/*
 * Shows a target number and four equations, and the player taps the one that evaluates to it. The
 * target is the solved value of the question equation. newInstance computes it once and stores it
 * with the equation in the arguments, and onCreate copies both into fields. loadData fills every
 * option with a random equation from Utils, then replaces one random slot with the question
 * equation. onClick solves the tapped equation, compares the result with the target, reports to
 * the host PlayActivity and asks Utils for the next question.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.util.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EquationTypeQustionFragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EquationTypeQustionFragement extends BaseFragment implements View.OnClickListener {


    private TextView txtFindNumber;
    /**
     * The value of the question equation as computed by Utils.solveEquation in newInstance; it is
     * shown as the target and used for scoring.
     */
    private int correctAns;
    private static final String TAG = "BRAIN_EQUATION";
    private static final String ARG_EQUATION = "equation";
    private static final String ARG_ANSWER = "answer";
    private String questionEquStr;
    TextView[] optionTextviewArray = new TextView[4];

    private void initlizeViews(View view) {
        txtFindNumber = view.findViewById(R.id.result);
        optionTextviewArray[0] = view.findViewById(R.id.ans1);
        optionTextviewArray[1] = view.findViewById(R.id.ans2);
        optionTextviewArray[2] = view.findViewById(R.id.ans3);
        optionTextviewArray[3] = view.findViewById(R.id.ans4);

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
        txtFindNumber.setText("Find: " + correctAns);
        txtFindNumber.setTypeface(custom_font);

        // All four options get random equations first. The question equation then overwrites one
        // of them below, so it always appears in one random slot.
        optionTextviewArray[0].setText(Utils.generateEqutionRandomNumber(mActivity));
        optionTextviewArray[1].setText(Utils.generateEqutionRandomNumber(mActivity));
        optionTextviewArray[2].setText(Utils.generateEqutionRandomNumber(mActivity));
        optionTextviewArray[3].setText(Utils.generateEqutionRandomNumber(mActivity));
        for (int i = 0; i < optionTextviewArray.length; i++) {
            optionTextviewArray[i].setOnClickListener(this);
            // Every option's tag is reset to an empty string on each load.
            optionTextviewArray[i].setTag("");
        }
        // The bounds are the first and last array index, so the chosen slot always lies inside the
        // array.
        int optionForAns = Utils.getRandomBitween(0, optionTextviewArray.length - 1);
        optionTextviewArray[optionForAns].setText(questionEquStr);

    }

    @Override
    public String getTitle() {
        return null;
    }


    /**
     * correctAns is solved once here from the question equation. Both are kept in the arguments,
     * so a fragment the system recreates asks the same question.
     */
    public static EquationTypeQustionFragement newInstance(String equation) {
        EquationTypeQustionFragement fragment = new EquationTypeQustionFragement();
        Bundle args = new Bundle();
        args.putString(ARG_EQUATION, equation);
        args.putInt(ARG_ANSWER, Utils.solveEquation(equation));
        fragment.setArguments(args);
        return fragment;
    }

    public EquationTypeQustionFragement() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionEquStr = getArguments().getString(ARG_EQUATION);
        correctAns = getArguments().getInt(ARG_ANSWER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_equation_type_qustion_fragement, container,
                false);

        initlizeViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {

        String selectedText = (String) ((TextView) v).getText();
        // Scoring solves the tapped text instead of comparing it with questionEquStr, so any
        // option that evaluates to correctAns counts as correct, e.g. "2+3" and "10-5" both match
        // 5.
        Integer selectedRes = Utils.solveEquation(selectedText);
        Log.d(TAG, " Equation " + selectedText + " solved Ans " + selectedRes + " desired ans " + correctAns);
        // selectedRes is unboxed for this comparison, so it compares values and not Integer
        // identity.
        if (selectedRes == correctAns) {
            Toast.makeText(mActivity, "Answere is correct", Toast.LENGTH_SHORT).show();
            ((PlayActivity) mActivity).updateCorrect();
            Utils.populateNewQustion(mActivity);

        } else {
            Toast.makeText(mActivity, "Answere is wrong", Toast.LENGTH_SHORT).show();
            ((PlayActivity) mActivity).updateWrong();
            Utils.populateNewQustion(mActivity);

        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}
