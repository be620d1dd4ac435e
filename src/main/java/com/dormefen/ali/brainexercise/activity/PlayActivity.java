/*
 * Runs one timed round. Every onResume resets the cards, shows a new question, creates a fresh
 * GameReult and starts a countdown whose length comes from settings, while onPause cancels it.
 * Leaving the screen and coming back therefore restarts from score 0. Answer handling calls
 * updateCorrect or updateWrong, which change the counts and the score and may play a sound. When
 * the countdown ends, showResult passes the result to GameResultActivity and finishes this screen.
 */
package com.dormefen.ali.brainexercise.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.object.GameReult;
import com.dormefen.ali.brainexercise.util.Advertize;
import com.dormefen.ali.brainexercise.util.Utils;

import java.util.concurrent.TimeUnit;

public class PlayActivity extends AppCompatActivity {
    private CountDownTimer countDownTimer;
    private TextView txtTimer;
    private GameReult gameResult;
    /**
     * Assigned in initAndStartGame and rewritten after each answer.
     */
    public TextView txtScoreResult;



    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops onFinish from opening the result screen while this one is paused; the
        // timer is null before the first onResume.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The round starts in onResume rather than onCreate, so every return to this screen begins
        // a new round.
        initAndStartGame();


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        Advertize.loadAdd(this);

    }

    public void initAndStartGame() {

        Utils.resetCardAppearence(this);


        txtTimer= findViewById(R.id.timer);
        txtScoreResult= findViewById(R.id.scoreResult);
        txtTimer.setVisibility(View.VISIBLE);
        txtScoreResult.setVisibility(View.VISIBLE);

        Typeface clockfont = Typeface.createFromAsset(getAssets(), "fonts/clockfont.ttf");
        Typeface headFont = Typeface.createFromAsset(getAssets(), "fonts/fontSplash.ttf");
        txtScoreResult.setTypeface(headFont);
        txtTimer.setTypeface(clockfont);
        Utils.populateNewQustion(this);
        txtScoreResult.setText("Score 0");
        // A new result object for each round means counts never carry over from a paused round.
        gameResult=new GameReult();
        // The countdown ticks once every 1000 ms for the duration set in SettingsActivity.
        countDownTimer = new CountDownTimer(SettingsActivity.getCountDownTimeInMilli(this), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Formats the time as mm:ss. For example, 75500 ms is 1 minute and 75 - 60 = 15
                // seconds, so it shows "01:15".
                String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                txtTimer.setText(time);

            }

            @Override
            public void onFinish() {
                showResult();

            }

        }.start();


    }
    private void showResult() {

        Intent intent = new Intent(this, GameResultActivity.class);
        intent.putExtra(Constents.PUT_EXTRA_KEY_GAME_RESULT, gameResult);
        startActivity(intent);
        // Finishing means Back from the result screen does not return to the ended round.
        finish();

    }


    public void updateCorrect() {
        gameResult.setTotalCorrect(gameResult.getTotalCorrect()+1);
        // A correct answer adds 1 and a wrong one subtracts 2, so the score can go negative: 3
        // correct and 2 wrong gives 3 - 4 = -1.
        gameResult.setScore(gameResult.getScore()+1);
        txtScoreResult.setText("SCORE "+ gameResult.getScore());
        boolean audioFlag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean
                (Constents.KEY_FLAG_AUDIO, false);
        if(audioFlag){
            MediaPlayer mediaPlayer= MediaPlayer.create(this,R.raw.right);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }

    }

    public void updateWrong() {
        gameResult.setTotalWrongQustion(gameResult.getTotalWrongQustion()+1);
        gameResult.setScore(gameResult.getScore()-2);
        txtScoreResult.setText("SCORE "+ gameResult.getScore());
        boolean audioFlag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean
                (Constents.KEY_FLAG_AUDIO, false);
        if(audioFlag){
            MediaPlayer mediaPlayer= MediaPlayer.create(this,R.raw.wrong);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }

    }
}
