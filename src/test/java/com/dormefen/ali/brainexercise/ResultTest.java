/*
 * Checks the end-of-round screen under Robolectric. results() puts a GameReult into the launching
 * intent and builds GameResultActivity up to resumed, and text() reads its labels back. The tests
 * then check what the screen shows, what it stores under H_SCORE1, the image it writes, the sound
 * it plays and the activities its buttons start. The MediaPlayer hooks must be installed before
 * the activity is built, because the sound is created during setup.
 */
package com.dormefen.ali.brainexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.activity.GameResultActivity;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.object.GameReult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The results screen that ends a round. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * This is an instance field, so it is read from the fresh application Robolectric builds for
     * each test, and the activity under test writes to these same default preferences.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static GameResultActivity results(int score, int correct, int wrong) {
        GameReult result = new GameReult();
        result.setScore(score);
        result.setTotalCorrect(correct);
        result.setTotalWrongQustion(wrong);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameResultActivity.class)
                .putExtra(Constents.PUT_EXTRA_KEY_GAME_RESULT, result);
        // setup() runs create, start, resume and the rest, so everything the screen does on
        // opening, such as saving the high score and the image, has happened when this returns.
        return Robolectric.buildActivity(GameResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultsShowTheRoundSaveItAndOfferRetryHomeAndShare() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 200 ms duration and no preparation delay, so ShadowMediaPlayer
        // accepts the sound instead of failing on an unknown source. The create listener records
        // each player so that its resource and state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs.edit().putInt("H_SCORE1", 3).putBoolean("AUDIO", true).commit();

        GameResultActivity activity = results(5, 7, 1);
        assertEquals("SCORE", text(activity, R.id.heading));
        assertEquals("5", text(activity, R.id.scoreResult));
        // The total is correct plus wrong: 7 + 1 = 8. The expected 7500 ms response time matches
        // the default 60000 ms round split over those 8 questions.
        assertEquals("8", text(activity, R.id.totalQustion));
        assertEquals("7", text(activity, R.id.totalCorrect));
        assertEquals("1", text(activity, R.id.totalWrong));
        assertEquals("7500 ms", text(activity, R.id.responsTime));
        // The stored best of 3 is beaten by 5 and replaced.
        assertEquals(5, prefs.getInt("H_SCORE1", 0));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "shared_images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(1, players.size());
        assertEquals(R.raw.timeout, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        activity.findViewById(R.id.shareMsg).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT, carrying the score text and the saved image as a stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Beat my High Score: 5"));
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.retryImag).performClick();
        assertEquals(PlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen is built because the first one is already finishing after retry.
        GameResultActivity other = results(1, 1, 0);
        other.findViewById(R.id.homePg).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void highScoreKeepsTheLargerAndNoQuestionsTakeNoTime() {
        prefs.edit().putInt("H_SCORE1", 12).commit();
        GameResultActivity activity = results(9, 0, 0);
        // A score of 9 leaves the stored 12 in place. With zero questions the total shows 0 and
        // the response time 0 ms.
        assertEquals(12, prefs.getInt("H_SCORE1", 0));
        assertEquals("0", text(activity, R.id.totalQustion));
        assertEquals("0 ms", text(activity, R.id.responsTime));
    }

    @Test
    public void resultsWithoutARoundSayNotFoundAndClose() {
        // Built with no intent extra, the screen has no round to show, so it toasts the not-found
        // message and finishes.
        GameResultActivity activity = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        assertEquals(activity.getString(R.string.msg_result_object_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
