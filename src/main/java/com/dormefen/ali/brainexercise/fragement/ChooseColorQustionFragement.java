/*
 * Runs a color-word quiz: a color name is shown in some ink color, and the player is asked either
 * for the word or for the ink. loadData rebuilds four names and four color values and shuffles the
 * names. It fills the four options through Utils, then lets intializeQustion pick one of two modes
 * at random and set correctAns. onClick turns correctAns into a color name when it holds a number,
 * compares it with the tapped option, reports the result to the host PlayActivity and asks Utils
 * for the next question.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.object.ColorName;
import com.dormefen.ali.brainexercise.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChooseColorQustionFragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChooseColorQustionFragement extends BaseFragment implements View.OnClickListener {

    private TextView txtResult;
    TextView[] optionTextviewArray = new TextView[4];
    /**
     * Names and colors are added in matching order, but only the names get shuffled, so the same
     * index in the two lists need not refer to the same color.
     */
    ArrayList<ColorName> colorNamesList = new ArrayList<ColorName>();
    ArrayList<Integer> colorValuesList = new ArrayList<Integer>();
    private TextView txtQustionHeading;
    /**
     * Holds either a color name (word mode) or a color int written in decimal (ink mode); in the
     * second case onClick overwrites it with the matching name.
     */
    private String correctAns;

    private void initalizeViews(View view) {
        txtQustionHeading = view.findViewById(R.id.heading);
        txtResult = view.findViewById(R.id.resultText);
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
        // Clearing first keeps both lists at four entries when loadData runs more than once.
        colorNamesList.clear();
        colorValuesList.clear();
        colorNamesList.add(new ColorName(getString(R.string.black)));
        colorNamesList.add(new ColorName(getString(R.string.red)));
        colorNamesList.add(new ColorName(getString(R.string.green)));
        colorNamesList.add(new ColorName(getString(R.string.blue)));
        colorValuesList.add(Color.BLACK);
        colorValuesList.add(Color.RED);
        colorValuesList.add(Color.GREEN);
        colorValuesList.add(Color.BLUE);
        Typeface custom_font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/fontSplash.ttf");
        txtResult.setTypeface(custom_font);

        Collections.shuffle(colorNamesList);
        for (int i = 0; i < optionTextviewArray.length; i++)
            optionTextviewArray[i].setOnClickListener(this);
        Utils.setOptionsTextColorQuestions(optionTextviewArray, colorNamesList);
        intializeQustion();


    }

    @Override
    public String getTitle() {
        return null;
    }


    public static ChooseColorQustionFragement newInstance() {
        ChooseColorQustionFragement fragment = new ChooseColorQustionFragement();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public ChooseColorQustionFragement() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_color_qustion_fragement, container, false);
        initalizeViews(view);
        return view;
    }


    @Override
    public void onClick(View v) {
        String selectedText = (String) ((TextView) v).getText();
        Log.d(Constents.DEBUG_KEY, "On color answer , correct ans " + correctAns + " selected color " + selectedText);

        try {
            // In ink mode correctAns is a number: Color.RED, for example, is stored as "-65536",
            // which parses and maps back to the red string. In word mode it is a name, so parsing
            // throws and correctAns stays that name.
            int selectedColor = Integer.parseInt(correctAns);
            switch (selectedColor) {
                case Color.RED:
                    correctAns = getString(R.string.red);
                    break;
                case Color.BLUE:
                    correctAns = getString(R.string.blue);
                    break;
                case Color.BLACK:
                    correctAns = getString(R.string.black);
                    break;
                case Color.GREEN:
                    correctAns = getString(R.string.green);
                    break;
                case Color.YELLOW:
                    correctAns = getString(R.string.yello);
                    break;

            }
        } catch (NumberFormatException ignored) {
            ignored.printStackTrace();
        }

        // Both modes end up comparing names, so the tapped option must read exactly like the
        // string resource for the answer.
        if (selectedText.equals("" + correctAns)) {
            Toast.makeText(mActivity, "Answere is correct", Toast.LENGTH_SHORT).show();
            ((PlayActivity) mActivity).updateCorrect();
            Utils.populateNewQustion(mActivity);
        } else {
            Toast.makeText(mActivity, "Answere is wrong", Toast.LENGTH_SHORT).show();
            ((PlayActivity) mActivity).updateWrong();
            Utils.populateNewQustion(mActivity);
        }

    }

    private void intializeQustion() {
        // A value of 1 selects word mode and 2 selects ink mode.
        int randonNumber = Utils.getRandomBitween(1, 2);

        if (randonNumber == 1) {
            // Ask for the written color name
            txtQustionHeading.setText(R.string.what_is_the_word);
            // Word mode: the word comes from the shuffled names and the ink from an independent
            // random color, so the word and the ink may match or differ.
            int randIndex = Utils.getRandomBitween(0, colorNamesList.size() - 1);
            ColorName colorQustion = colorNamesList.get(randIndex);

            String colorNmae = colorQustion.getColorNmae();
            txtResult.setText(colorNmae);
            setRandomColor();
            correctAns = colorNmae;
        }
        if (randonNumber == 2) {
            // Ask for the text color
            txtQustionHeading.setText(R.string.what_is_the_color);
            // Ink mode: the ink comes from colorValuesList and the displayed word is drawn
            // separately, so the answer is the ink and not the word.
            int randIndex = Utils.getRandomBitween(0, colorNamesList.size() - 1);
            int colorVal = colorValuesList.get(randIndex);

            txtResult.setTextColor(colorVal);
            setRandomColorName();
            // Stored as the color int in decimal so that onClick can parse it back and look up its
            // name.
            correctAns = colorVal + "";
        }
        Log.d(Constents.DEBUG_KEY, "question " + txtResult.getText().toString() + " anser " + correctAns);

    }

    private void setRandomColorName() {
        int selectColorNameInd = Utils.getRandomBitween(0, colorNamesList.size() - 1);
        txtResult.setText(colorNamesList.get(selectColorNameInd).getColorNmae());
    }

    private void setRandomColor() {
        int randomColorInd = Utils.getRandomBitween(0, colorValuesList.size() - 1);
        Log.d(Constents.DEBUG_KEY, "Selected random color ind " + randomColorInd + " " + colorValuesList.get(randomColorInd));
        txtResult.setTextColor(colorValuesList.get(randomColorInd));

    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}
