/*
 * Shows the game settings screen, where the player picks which question types a game may ask and
 * how many minutes a game lasts. The question choice is kept in default shared preferences as a
 * Gson-serialized AllowedQuestions object, and the minutes as an int. onCreate wires the views and
 * then populatePrefValues loads both values into the screen. Switch taps only raise a dirty flag,
 * and the question choice is written only when leaving through the save prompt. The minutes are
 * written as soon as the picker dialog is confirmed. Static helpers let other screens read the
 * stored minutes and question types without opening this activity.
 */
package com.dormefen.ali.brainexercise.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.object.AllowedQuestions;
import com.dormefen.ali.brainexercise.util.Utils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Preference key for the game length in minutes; the value is read by populatePrefValues and
     * getCountDownTimeMinuts and written by saveCountDown.
     */
    private static final String PREF_KEY_GAME_COUNT_DOWN = "GAME_COUNT_DOWN" ;
    /**
     * Minutes used when no value has been stored yet, so a fresh install shows "1" followed by the
     * minutes label.
     */
    private static final int DEFAULT_GAME_COUNT_DOWN_TIME = 1;
    private LinearLayout lytCard,lytOpt,lytEq,lytColor,lytRockPager ;
    private SharedPreferences mSharedPreference;
    private SwitchCompat  switchCard,switchChooseOpt,switchEquation,switchColor,switchRockPaper;
    private TextView tvCountDownTime ;
    /**
     * Set by any switch tap and checked in onBackPressed to decide whether to offer saving. Once
     * set it stays true, even if the switch is tapped back to its first state.
     */
    private boolean askForSaveChanges = false ;
    /**
     * Uses a click listener rather than a checked-change listener, so the setChecked calls made
     * while loading preferences do not mark the screen as changed. Only real taps by the user do.
     */
    View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            askForSaveChanges = true ;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Default shared preferences are shared with the static helpers below, so values written
        // here are the ones other screens read.
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        lytCard = findViewById(R.id.lytQCard);
        lytOpt =findViewById(R.id.lytQOpt);
        lytEq= findViewById(R.id.lytQEq);
        lytColor= findViewById(R.id.lytQColor);
        lytRockPager  = findViewById(R.id.lytQRockPaper);
        lytCard.setOnClickListener(this);
        lytOpt.setOnClickListener(this);
        lytEq.setOnClickListener(this);
        lytColor.setOnClickListener(this);
        lytRockPager.setOnClickListener(this);
        switchCard =findViewById(R.id.switchCard);
        switchChooseOpt =findViewById(R.id.switchChooseOption);
        switchEquation =findViewById(R.id.switchEquation);
        switchColor =findViewById(R.id.switchColor);
        switchRockPaper =findViewById(R.id.switchRockPaper);
        switchCard.setOnClickListener(switchClickListener);
        switchChooseOpt.setOnClickListener(switchClickListener);
        switchEquation.setOnClickListener(switchClickListener);
        switchColor.setOnClickListener(switchClickListener);
        switchRockPaper.setOnClickListener(switchClickListener);
        tvCountDownTime = findViewById(R.id.tvCountDownTime);
        View lytCountDown = findViewById(R.id.lytCountDownTimer);
        lytCountDown.setOnClickListener(this);
        View lytRateApp = findViewById(R.id.lytRateApp);
        lytRateApp.setOnClickListener(this);
        View lytShareApp = findViewById(R.id.lytShareApp);
        lytShareApp.setOnClickListener(this);
        View lytMoreApps = findViewById(R.id.lytMoreApps);
        lytMoreApps.setOnClickListener(this);
        View lytFeedback = findViewById(R.id.lytFeedback);
        lytFeedback.setOnClickListener(this);
        // Must run after every view lookup above, because it writes into the label and the
        // switches.
        populatePrefValues();
    }

    /**
     * Builds the list from the switch states in a fixed order (card, choose option, equation,
     * color, rock paper), whatever order they were tapped in. With only color and card on, the
     * stored list is card then color. commit writes synchronously before the toast. The method
     * returns true in every case, so the caller always finishes.
     */
    private boolean saveQuestionSettings(){
        // question type ids: 1 card, 2 choose option, 3 rock paper, 4 color, 5 equation
        ArrayList<Integer> questionToBeAsk = new ArrayList<>() ;
        if(switchCard.isChecked())
            questionToBeAsk.add(Constents.QUESTION_TYPE_CARD) ;
        if(switchChooseOpt.isChecked())
            questionToBeAsk.add(Constents.QUESTION_TYPE_CHOOSE_OPTION);
        if(switchEquation.isChecked())
            questionToBeAsk.add(Constents.QUESTION_TYPE_FIND_EQUATION);
        if(switchColor.isChecked())
            questionToBeAsk.add(Constents.QUESTION_TYPE_COLOR);
        if(switchRockPaper.isChecked())
            questionToBeAsk.add(Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR);

        AllowedQuestions questionIndexList =  new AllowedQuestions() ;
        questionIndexList.setQuestionIndexes(questionToBeAsk);
        Gson gson = new Gson();
        String str =gson.toJson(questionIndexList) ;
        mSharedPreference.edit().putString(Constents.KEY_QUESTION_TO_BE_ASKED,str).commit();
        Toast.makeText(this,"Setting saved successfully ",Toast.LENGTH_SHORT).show();
        return true ;
    }
    /**
     * Picks the instruction image for the given question type and shows it in a simple dialog with
     * a close button. For a type not listed, image stays 0.
     */
    private void showIntroDialog(int type){
        int image = 0 ;
        switch (type){
            case Constents.QUESTION_TYPE_CARD:
                image = R.drawable.instruction1_card ;
                break;
            case Constents.QUESTION_TYPE_COLOR:
                image = R.drawable.instruction4_color;
                break;
            case Constents.QUESTION_TYPE_CHOOSE_OPTION:
                image = R.drawable.instruction2_option ;
                break;
            case Constents.QUESTION_TYPE_FIND_EQUATION:
                image = R.drawable.instruction3_equation ;
                break;
            case Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR:
                image = R.drawable.instruction5_rock_paper ;
                break;
        }
        final Dialog dialog = new Dialog(this) ;
        dialog.setContentView(R.layout.game_detail_dialog);
        ImageView ivIntro = dialog.findViewById(R.id.ivIntro) ;
        View btnClose = dialog.findViewById(R.id.btnClose) ;
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivIntro.setImageResource(image);
        dialog.show();
    }

    /**
     * Turns on each switch whose type appears in the stored list. Switches start in their layout
     * state, and this method never turns any switch off. An empty preference means nothing has
     * been saved yet, so every type is allowed. If the stored JSON parses to null, all switches
     * are turned on.
     */
    private void prePopulateSelected(){
        String queStr = mSharedPreference.getString(Constents.KEY_QUESTION_TO_BE_ASKED,"");
        AllowedQuestions questionIndexList  = null ;
        if (TextUtils.isEmpty(queStr)) {
            questionIndexList = new AllowedQuestions() ;
            questionIndexList.allowAll();
        } else {
            Gson gson = new Gson();
            questionIndexList = gson.fromJson(queStr, AllowedQuestions.class);
        }
        if(questionIndexList != null ){
            // Duplicate ids in the stored list only call setChecked(true) again, which has no
            // further effect. Ids that match no case are ignored.
            for(int i = 0 ;i<  questionIndexList.getQuestionIndexes().size() ; i++){
                switch (questionIndexList.getQuestionIndexes().get(i)){
                    case Constents.QUESTION_TYPE_CARD:
                        switchCard.setChecked(true);
                        break;
                    case Constents.QUESTION_TYPE_COLOR:
                        switchColor.setChecked(true);
                        break;
                    case Constents.QUESTION_TYPE_CHOOSE_OPTION:
                        switchChooseOpt.setChecked(true);
                        break;
                    case Constents.QUESTION_TYPE_FIND_EQUATION:
                        switchEquation.setChecked(true);
                        break;
                    case Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR:
                        switchRockPaper.setChecked(true);
                        break;
                }
            }
        }else
            checkAll(true);

        // first run: store the defaults once the switches reflect them
        if (TextUtils.isEmpty(queStr))
            saveQuestionSettings() ;
    }
    /**
     * Sets all five switches to the same state. The click listener is not triggered, so the dirty
     * flag is unchanged.
     */
    private void checkAll(boolean check){
        switchColor.setChecked(check);
        switchCard.setChecked(check);
        switchChooseOpt.setChecked(check);
        switchEquation.setChecked(check);
        switchRockPaper.setChecked(check);
    }

    /**
     * Fills the minutes label from preferences and then restores the switch states.
     */
    private void populatePrefValues(){
        int gameCountDown = mSharedPreference.getInt(PREF_KEY_GAME_COUNT_DOWN,DEFAULT_GAME_COUNT_DOWN_TIME) ;
        tvCountDownTime.setText(gameCountDown+" "+ getString(R.string.minut));
        prePopulateSelected();
    }
    @Override
    public void onClick(View v) {
        // Question rows open their instruction dialog, the timer row opens the minutes picker, and
        // the remaining rows hand the activity to Utils helpers.
        switch (v.getId()){
            case R.id.lytQCard:
                showIntroDialog(Constents.QUESTION_TYPE_CARD);
                break;
            case R.id.lytQOpt:
                showIntroDialog(Constents.QUESTION_TYPE_CHOOSE_OPTION);
                break;
            case R.id.lytQEq:
                showIntroDialog(Constents.QUESTION_TYPE_FIND_EQUATION);
                break;
            case R.id.lytQColor:
                showIntroDialog(Constents.QUESTION_TYPE_COLOR);
                break;
            case R.id.lytQRockPaper:
                showIntroDialog(Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR);
                break;
            case R.id.lytCountDownTimer:
                pichCountDownTime() ;
                break;
            case R.id.lytRateApp:
                Utils.rateApp(this);
                break;
            case R.id.lytShareApp:
                Utils.shareApp(this);
                break;
            case R.id.lytMoreApps:
                Utils.moreApps(this);
                break;
            case R.id.lytFeedback:
                Utils.feedBack(this);
                break;
        }
    }

    /**
     * Opens a dialog whose picker starts at the stored minutes. OK saves the picked value at once
     * and closes the dialog. Cancel closes it and stores nothing.
     */
    private void pichCountDownTime(){
        final Dialog dialog = new Dialog(this,R.style.Theme_AppCompat_Dialog) ;
        dialog.setContentView(R.layout.count_down_picker_dialog);
        View btnOk = dialog.findViewById(R.id.btnOk);
        View btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
      final  NumberPicker numberPicker = dialog.findViewById(R.id.number_picker);
        numberPicker.setDividerColor(ContextCompat.getColor(this,R.color.colorPrimary));
        numberPicker.setDividerColorResource(R.color.colorPrimary);
        // Reads the stored value so the picker reopens on the current setting instead of its
        // default.
        numberPicker.setValue(getCountDownTimeMinuts(this));
        numberPicker.setFormatter(getString(R.string.number_picker_formatter));
        numberPicker.setFormatter(R.string.number_picker_formatter);
        numberPicker.setSelectedTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
        numberPicker.setSelectedTextColorResource(R.color.colorPrimary);
        numberPicker.setTextColor(ContextCompat.getColor(this,R.color.dark_grey));
        numberPicker.setTextColorResource(R.color.dark_grey);
        numberPicker.setTextSize(getResources().getDimension(R.dimen.text_size));
        numberPicker.setTextSize(R.dimen.text_size);
        numberPicker.setSelectedTextSize(getResources().getDimension(R.dimen.selected_text_size));
        numberPicker.setSelectedTextSize(R.dimen.selected_text_size);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedVal  = numberPicker.getValue();
                saveCountDown(selectedVal);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Static so other classes can read the stored minutes without an activity instance, falling
     * back to DEFAULT_GAME_COUNT_DOWN_TIME.
     */
    private static int getCountDownTimeMinuts(Context context ){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEY_GAME_COUNT_DOWN,DEFAULT_GAME_COUNT_DOWN_TIME) ;
    }
    /**
     * Saves the minutes outside the back-press prompt, so the value persists even if the user
     * later declines to save the switch changes.
     */
    private void saveCountDown(final int selectedVal ){
        mSharedPreference.edit().putInt(PREF_KEY_GAME_COUNT_DOWN,selectedVal).commit();
        // Refreshes the minutes label only; unsaved switch changes stay as they are.
        tvCountDownTime.setText(selectedVal+" "+ getString(R.string.minut));
    }
    /**
     * Converts stored minutes to milliseconds for a game timer. For example, 3 minutes gives 3 *
     * 60 * 1000 = 180000.
     */
    public static long getCountDownTimeInMilli(Context context){
        return getCountDownTimeMinuts(context) * 60 *  1000 ;
    }

    /**
     * Only shows the save prompt when a switch was tapped. Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if(askForSaveChanges)
            askForSaveSettings();
        else
            super.onBackPressed();
    }

    /**
     * Yes stores the current switch states and closes the screen. No closes without touching the
     * stored question list, so the next visit reloads the old choice.
     */
    private void askForSaveSettings(){
        new AlertDialog.Builder(this)
                .setTitle("Save Changes ")
                .setMessage("Do you want to save these changes ?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (saveQuestionSettings())
                            finish();
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

/**
 * A game may start only when at least one question type is allowed. getAllowedQuestionTypes
 * returns null for a stored empty list, and both null and empty count as not allowed.
 */
public static boolean  canStartGame(Activity activity ){
    ArrayList<Integer>  allowedQuestions = SettingsActivity.getAllowedQuestionTypes(activity) ;
    return !(allowedQuestions == null || allowedQuestions.size() == 0  );



}

    /**
     * Reads the same preference that saveQuestionSettings writes. An empty string means nothing
     * has been saved yet, so every type is allowed. A stored object with no indexes gives null
     * rather than an empty list.
     */
    public static  ArrayList<Integer>  getAllowedQuestionTypes(Activity mActivity){

        String allowedQuestionStr = PreferenceManager.getDefaultSharedPreferences(mActivity).getString(Constents.KEY_QUESTION_TO_BE_ASKED,"");
        ArrayList<Integer>  questionIndexes = null ;
        if (TextUtils.isEmpty(allowedQuestionStr)) {
            AllowedQuestions allowedQuestions = new AllowedQuestions() ;
            allowedQuestions.allowAll();
            questionIndexes  = allowedQuestions.getQuestionIndexes() ;
        } else {
            Gson gson = new Gson();
            AllowedQuestions questionIndexList = gson.fromJson(allowedQuestionStr, AllowedQuestions.class) ;
            questionIndexes  = (questionIndexList != null &&  questionIndexList.getQuestionIndexes().size()>0) ? questionIndexList.getQuestionIndexes() : null ;
        }

        return  questionIndexes ;
    }

}
