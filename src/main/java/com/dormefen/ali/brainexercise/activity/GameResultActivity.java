/*
 * Shows the outcome of a finished round from the GameReult that PlayActivity passes as an intent
 * extra. onCreate runs initViews before loadData, because loadData writes the score, the correct
 * and wrong counts and the response time into those views. It then updates the stored high score
 * and captures the result layout as a bitmap, which the share button later hands to Utils. After
 * that it may play a sound and loads the interstitial and banner ads. Retry starts a new
 * PlayActivity and closes this screen, while home just goes back.
 */
package com.dormefen.ali.brainexercise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.object.GameReult;
import com.dormefen.ali.brainexercise.util.Advertize;
import com.dormefen.ali.brainexercise.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class GameResultActivity extends AppCompatActivity {


    private TextView txtHeading;
    private TextView txtSubHeading;
    private TextView txtResultScore;


    private String savedPath="saveImage";
    private Bitmap savedImage;
    private GameReult gameReult;
    private TextView txtWrongAnswer;
    private TextView txtTotalCorrectAns;
    private TextView txtTotalQustion;
    private TextView txtResponseTime;
    private LinearLayout imageSvaeLayout;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_result_fragement_item);
        // PlayActivity.showResult stores the result under this same key; if the screen is opened
        // without it, the lookup gives null.
        gameReult= (GameReult) getIntent().getSerializableExtra(Constents.PUT_EXTRA_KEY_GAME_RESULT);

        // With no result the screen reports the error and finishes without touching any views, ads
        // or sound.
        if(gameReult==null){
            Utils.showErrorMsg(this,getString(R.string.msg_result_object_not_found));
            finish();

        }else{
            // The order matters: loadData needs the views found by initViews, and its bitmap
            // capture must run after the texts are set.
            initViews();
            loadData();
            playSound();
            Advertize.showIntersitial(this);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    private void playSound() {
        boolean audioFlag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean
                (Constents.KEY_FLAG_AUDIO, false);
        // The preference defaults to false, so there is no sound until a flag is stored;
        // MainActivity stores one on every resume.
        if(audioFlag){
            MediaPlayer mediaPlayer= MediaPlayer.create(this,R.raw.timeout);
            // Releasing on completion frees each player, since a new MediaPlayer is created on
            // every call.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    protected void loadData() {
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/fontSplash.ttf");
        txtHeading.setText("SCORE");
        txtHeading.setTypeface(custom_font);
        txtResultScore.setText(""+ gameReult.getScore());

        // The stored high score becomes the larger of the old value and this score. A stored 12
        // with a score of 9 writes 12 again, and a score of 15 writes 15. A negative score such as
        // -3 against a stored 0 keeps 0.
        int topScore=PreferenceManager.getDefaultSharedPreferences(this).getInt(Constents.KEY_HIGH_SCORE,0);
        if(topScore>gameReult.getScore()){
            Utils.saveHighScoreMethod(this,topScore);
        }else{
            Utils.saveHighScoreMethod(this, gameReult.getScore());
        }
        txtResultScore.setTypeface(custom_font);
        txtSubHeading.setText("Brain exercise ");
        txtSubHeading.setTypeface(custom_font);
        // The question count is derived rather than stored: 7 correct and 3 wrong shows 10.
        int totalQustion =gameReult.getTotalCorrect()+ gameReult.getTotalWrongQustion();

        txtTotalQustion.setText(totalQustion+"");
        txtTotalCorrectAns.setText(gameReult.getTotalCorrect()+"");
        txtWrongAnswer.setText(gameReult.getTotalWrongQustion()+"");

        // The total question count is passed to Utils, and the returned value is shown with an
        // "ms" suffix.
        long resTime= Utils.calculateResponseTime(this,totalQustion);

                txtResponseTime.setText(resTime+" ms");

        // This runs last so the captured bitmap includes every text set above.
        saveImage();

    }


    private void initViews() {


        txtHeading= findViewById(R.id.heading);
        txtSubHeading= findViewById(R.id.textBrain);
        txtResultScore= findViewById(R.id.scoreResult);
        txtWrongAnswer= findViewById(R.id.totalWrong);
        txtTotalCorrectAns= findViewById(R.id.totalCorrect);

        txtResponseTime= findViewById(R.id.responsTime);
        txtTotalQustion= findViewById(R.id.totalQustion);
        imageSvaeLayout= findViewById(R.id.parentLayout);



        ImageView imgRetry= findViewById(R.id.retryImag);
        imgRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reStartGame();
            }
        });
        ImageView imgHome= findViewById(R.id.homePg);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView imgShare= findViewById(R.id.shareMsg);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApplicationMetod();
            }
        });


    }

    /**
     * Finishing after starting the new round keeps this result screen off the back stack.
     */
    private void reStartGame() {
        Intent intent = new Intent(this, PlayActivity.class);
        startActivity(intent);

        finish();
    }


    public void shareApplicationMetod(){

        // Shares the bitmap captured in loadData, with the score as a string.
        Utils.shareApp(this,savedImage, gameReult.getScore()+"");

    }




    /**
     * Keeps the bitmap for sharing and also stores the file path, which is null if writing failed.
     */
    public void saveImage(){
        savedImage=getBitmapFromView(imageSvaeLayout);
        savedPath=saveImage(savedImage);

    }


    /**
     * During onCreate the view has not been measured yet, so the first branch measures it with
     * unspecified specs, lays it out at that size and draws it. Otherwise the bitmap size is taken
     * from the view's layout params, and the view is drawn as it is.
     */
    public static Bitmap getBitmapFromView(View v) {
        Bitmap b = null;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
        }
        else{
            b = Bitmap.createBitmap(v.getLayoutParams().width,
                    v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);

        }

        return b;
    }




    /**
     * Writes the bitmap as a JPEG at quality 90 into "shared_images" under the external storage
     * root. It returns the file path, or null if any exception occurs while writing.
     */
    private String saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/shared_images");
        myDir.mkdirs();
        String fname = "Image-";
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999, so a name such as "Image-42.jpg"; names can repeat.
        n = generator.nextInt(n);
        fname = fname + n + ".jpg";
        String path = myDir.getPath() + File.separator + fname;

        File file = new File(myDir, fname);
        // A file left from an earlier result with the same random name is deleted before it is
        // rewritten.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            path=null;

        }
        return path;
    }
}
