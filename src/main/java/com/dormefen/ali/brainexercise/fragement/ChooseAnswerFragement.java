/*
 * Asks the player to solve number1 operator number2 and pick the result from four options.
 * newInstance packs the operands, operator and result into the arguments, and onCreate copies them
 * into fields. onCreateView finds the views, and loadData shows the question and fills the options
 * through Utils.setOptionsText. A tap on any option compares its text with the result, tells the
 * host PlayActivity whether it was correct and asks Utils for the next question.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.os.Bundle;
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
 * Use the {@link ChooseAnswerFragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChooseAnswerFragement extends BaseFragment implements View.OnClickListener {
    private static final String ARG_NUMBER1 = "number1";
    private static final String ARG_NUMBER2 = "number2";
    private static final String ARG_RESULT = "result";
    private static final String ARG_OPERATOR = "operator";
    /**
     * loadData and onClick read these, so onCreate must have filled them from the arguments first.
     */
    private int number1;
    private int number2;
    private String operator;
    private int result;
    private TextView txtFindResult;
    /**
     * Four answer slots; loadData registers this fragment as the click listener of each, so
     * onClick receives a tap on any of them.
     */
    private TextView[] optionTextviewArray = new TextView[4];

    private void intalizeViews(View view) {
        optionTextviewArray[0] = view.findViewById(R.id.ans1);
        optionTextviewArray[1] = view.findViewById(R.id.ans2);
        optionTextviewArray[2] = view.findViewById(R.id.ans3);
        optionTextviewArray[3] = view.findViewById(R.id.ans4);

        txtFindResult = view.findViewById(R.id.findText);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void loadData() {
        // Shown as, for example, "3 + 4 =?" when number1 is 3, operator is "+" and number2 is 4.
        txtFindResult.setText(number1 + " " + operator + " " + number2 + " =?");
        for (int i = 0; i < optionTextviewArray.length; i++)
            optionTextviewArray[i].setOnClickListener(this);
        Utils.setOptionsText(optionTextviewArray, result);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * The values are kept in the arguments, so a fragment the system recreates asks the same
     * question.
     */
    public static ChooseAnswerFragement newInstance(int num1, int numb2, String op, int result) {

        ChooseAnswerFragement fragment = new ChooseAnswerFragement();

        Bundle args = new Bundle();
        args.putInt(ARG_NUMBER1, num1);
        args.putInt(ARG_NUMBER2, numb2);
        args.putInt(ARG_RESULT, result);
        args.putString(ARG_OPERATOR, op);
        fragment.setArguments(args);

        return fragment;
    }

    public ChooseAnswerFragement() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number1 = getArguments().getInt(ARG_NUMBER1);
        number2 = getArguments().getInt(ARG_NUMBER2);
        result = getArguments().getInt(ARG_RESULT);
        operator = getArguments().getString(ARG_OPERATOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_answer_fragement, container, false);
        intalizeViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        String selectedText = (String) ((TextView) v).getText();
        // Matching is on exact text, so with result 12 only an option reading "12" is correct. The
        // cast above also needs the option text to be a String. Right or wrong, every tap ends the
        // question.
        if (selectedText.equals("" + result)) {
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
