/*
 * Runs one rock-paper-scissors question: an image of one item, a heading asking either what loses
 * against it or what beats it, and three text options. onCreateView binds the heading, image and
 * option views, and initViews builds the three-item list. loadData shuffles the list, lets Utils
 * fill the options, attaches this class as click listener and picks the question. A click compares
 * the chosen text with correctAns, reports right or wrong to PlayActivity and asks Utils for the
 * next question.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.object.RockPapar;
import com.dormefen.ali.brainexercise.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class RockPaparFragement extends BaseFragment implements View.OnClickListener {

    private TextView txtQuestionHeading;
    private ImageView qustionImageview;
    /**
     * Holds exactly three slots, filled in onCreateView in the order resultText1 to resultText3.
     */
    TextView[] optionTextviewArray = new TextView[3];
    private int randexIndexOfArrayList;
    /**
     * Static, so one answer is shared by every instance of this fragment, and the latest
     * intializeQustion call sets it.
     */
    private static String correctAns;
    ArrayList<RockPapar> arrayList = new ArrayList<>();

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void initViews() {
        // Names come from string resources, and intializeQustion matches the picked item against
        // the same resources, so the two must stay in step.
        arrayList.add(new RockPapar(getString(R.string.rock),R.drawable.rock));
        arrayList.add(new RockPapar(getString(R.string.paper),R.drawable.paper));
        arrayList.add(new RockPapar(getString(R.string.scisser),R.drawable.scissor));
    }

    @Override
    protected void loadData() {

        // The list is shuffled before Utils fills the options, so the order Utils receives differs
        // between loads.
        Collections.shuffle(arrayList);
        Utils.setOptionsRockPaparQustion(optionTextviewArray,arrayList);

        // Needs onCreateView to have run first, or the array slots are still null.
        for (int i=0;i<optionTextviewArray.length;i++){
            optionTextviewArray[i].setOnClickListener(this);
        }
        intializeQustion();
    }

    @Override
    public String getTitle() {
        return null;
    }



    public RockPaparFragement() {

    }

    public static RockPaparFragement newInstance() {
        RockPaparFragement fragment = new RockPaparFragement();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rock_papar_fragement, container, false);


        txtQuestionHeading = view.findViewById(R.id.questionHeading);

        qustionImageview = view.findViewById(R.id.imag);

        optionTextviewArray[0] = view.findViewById(R.id.resultText1);
        optionTextviewArray[1] = view.findViewById(R.id.resultText2);
        optionTextviewArray[2] = view.findViewById(R.id.resultText3);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Casts the clicked view to TextView, since loadData registers this listener only on the
        // three option views.
        String selectedText = (String) ((TextView)v).getText();

        if (selectedText.equals(""+correctAns)){
            ((PlayActivity)mActivity).updateCorrect();
        }else{
            ((PlayActivity)mActivity).updateWrong();
        }

        // A new question follows every click, right or wrong.
        Utils.populateNewQustion(mActivity);
    }

    private void intializeQustion(){

        // Selects the question kind: 1 asks what loses against the pictured item, 2 asks what
        // beats it.
        int randonNumber = Utils.getRandomBitween(1,2);

        if (randonNumber==1){

            txtQuestionHeading.setText(getString(R.string.what_loses_aainst));

            randexIndexOfArrayList = Utils.getRandomBitween(0, arrayList.size() - 1);

            RockPapar rockPaparData = arrayList.get(randexIndexOfArrayList);

            qustionImageview.setImageResource(rockPaparData.getImgId());

            final String name = rockPaparData.getName();
            // Maps the pictured item to the one it beats: paper gives rock, rock gives scissors,
            // scissors gives paper. If the name matches no resource, correctAns keeps its previous
            // value.
            if (name.equals(getString(R.string.paper))){

                correctAns = getString(R.string.rock);

            }else if (name.equals(getString(R.string.rock))){

                correctAns = getString(R.string.scisser);

            }else if (name.equals(getString(R.string.scisser))){

                correctAns = getString(R.string.paper);

            }

        }

        if (randonNumber==2){

            txtQuestionHeading.setText(getString(R.string.what_winds_against));

            randexIndexOfArrayList = Utils.getRandomBitween(0, arrayList.size() - 1);

            RockPapar rockPaparData = arrayList.get(randexIndexOfArrayList);

            qustionImageview.setImageResource(rockPaparData.getImgId());

            final String name = rockPaparData.getName();
            // Maps the pictured item to the one that beats it: paper gives scissors, rock gives
            // paper, scissors gives rock.
            if (name.equals(getString(R.string.paper))){

                correctAns = getString(R.string.scisser);

            }else if (name.equals(getString(R.string.rock))){

                correctAns = getString(R.string.paper);

            }else if (name.equals(getString(R.string.scisser))){

                correctAns = getString(R.string.rock);

            }

        }

    }

}
