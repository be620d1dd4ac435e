/*
 * Home screen. It shows the stored high score, starts PlayActivity only when
 * SettingsActivity.canStartGame allows it (otherwise it asks the user through Utils), and opens
 * settings or the instruction fragment. It also turns the audio toggle into the preference read by
 * PlayActivity and GameResultActivity. onResume rereads the high score and rewrites the audio flag
 * from the toggle, so both stay in step after returning from a game.
 */
package com.dormefen.ali.brainexercise.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.fragement.InstructionFragement;
import com.dormefen.ali.brainexercise.util.Utils;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in intializeView from onCreate, which runs before the first onResume writes the score
     * into it.
     */
    private TextView txtHighScoreResult;
    /**
     * Mirrors the stored audio preference, where true means sounds play.
     */
    private boolean audioFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        intializeView();


    }

    private void intializeView() {
        TextView txtPlay= findViewById(R.id.playTextView);
        TextView txtHighScoreHeading= findViewById(R.id.highScoreHead);
        txtHighScoreResult= findViewById(R.id.highScoreResult);

        TextView txtMoreApplication= findViewById(R.id.moreApps);
        txtMoreApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.moreApps(MainActivity.this);
            }
        });

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/fontSplash.ttf");
        txtPlay.setText("Play");
        txtPlay.setTypeface(custom_font);
        txtPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without the required settings the game does not start, and the user is prompted
                // instead.
                if(SettingsActivity.canStartGame(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                    startActivity(intent);
                }else{
                    Utils.askForSettings(MainActivity.this);
                }
            }
        });

        txtHighScoreHeading.setText("- High Score -");
        txtHighScoreHeading.setTypeface(custom_font);


        txtHighScoreResult.setTypeface(custom_font);

        ImageView ivSetting= findViewById(R.id.ivSetting);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSettings();
            }
        });

        ImageView imgGuide= findViewById(R.id.guide);

        final ToggleButton imagAudioControl= findViewById(R.id.audioControl);
        imagAudioControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked toggle means muted: checked stores false, unchecked stores true.
                if(imagAudioControl.isChecked()){
                    audioFlag=false;
                    Utils.saveSongPlayFlage(MainActivity.this, audioFlag);
                }else{
                    audioFlag=true;
                    Utils.saveSongPlayFlage(MainActivity.this, audioFlag);
                }
            }
        });

        imgGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.switchToFragment(MainActivity.this, InstructionFragement.newInstance(),true);

            }
        });


    }



    private void goToSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so that a high score just saved by the result screen shows on
        // return; it defaults to 0.
        int topScore=PreferenceManager.getDefaultSharedPreferences(this).getInt(Constents.KEY_HIGH_SCORE,0);
        // Each time this screen resumes, the audio preference is written as the toggle shows it:
        // checked is off.
        audioFlag=!((ToggleButton) findViewById(R.id.audioControl)).isChecked();
        Utils.saveSongPlayFlage(this, audioFlag);
        txtHighScoreResult.setText(""+topScore);
    }
}
