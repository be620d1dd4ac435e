/*
 * Drives MainActivity through Robolectric and checks its state against the default shared
 * preferences. It covers the high score read from H_SCORE1, Play starting PlayActivity, the guide
 * fragment's instruction list, and the AUDIO flag that PlayActivity checks before playing answer
 * sounds. Each click idles the main looper so posted work and fragment transactions finish before
 * the assertions. The audio test installs ShadowMediaPlayer hooks before building any activity, so
 * every MediaPlayer the code creates is recorded and reports a 200 ms duration.
 */
package com.dormefen.ali.brainexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.activity.MainActivity;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.fragement.InstructionFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home screen: high score, Play, instructions and the audio toggle. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The application's default preferences, the store whose keys the screens read.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted, such as fragment commits or activity starts, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsPlayAndTheStoredHighScoreOnEveryResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        assertEquals("Play", text(home.getWindow().getDecorView(), R.id.playTextView));
        assertEquals("- High Score -", text(home.getWindow().getDecorView(), R.id.highScoreHead));
        // With no stored H_SCORE1, the high score reads 0.
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.highScoreResult));
        // A custom font is set on the Play label, so its typeface differs from the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.playTextView)).getTypeface());

        prefs.edit().putInt("H_SCORE1", 7).commit();
        // The new value shows after pause and resume, so the score is read on every resume and not
        // only at create.
        controller.pause().resume();
        assertEquals("7", text(home.getWindow().getDecorView(), R.id.highScoreResult));

        click(home.findViewById(R.id.playTextView));
        // The shadow records the started intent without launching it, so only the intent's
        // component is checked.
        assertEquals(PlayActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsFiveInstructionCardsAndBackReturns() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The guide button puts InstructionFragement into the container.
        click(home.findViewById(R.id.guide));
        InstructionFragement guide = (InstructionFragement)
                home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = (RecyclerView) guide.getView().findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getItemCount());
        // A short idle lets RecyclerView lay out its children, so getChildAt returns the first
        // card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = list.getChildAt(0);
        assertEquals("Qustion#1", text(first, R.id.qustionNo));
        // The card image is matched by the resource id its drawable was created from.
        assertEquals(R.drawable.instruction1_card, shadowOf(
                ((ImageView) first.findViewById(R.id.instructionImage)).getDrawable()).getCreatedFromResId());

        click(guide.getView().findViewById(R.id.actionBarBackwar));
        // Back from the guide empties the container but leaves MainActivity running.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));
        assertFalse(home.isFinishing());
    }

    @Test
    public void audioToggleStoresTheFlagThatGatesTheAnswerSounds() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports a 200 ms duration with no preparation delay, so idling one second
        // later lets each sound complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();

        click(home.findViewById(R.id.audioControl));
        controller.pause().resume();
        // The flag defaults to true when absent, so this assertion proves the first click stored
        // false under AUDIO.
        assertFalse(prefs.getBoolean("AUDIO", true));
        PlayActivity round = Robolectric.buildActivity(PlayActivity.class).setup().get();
        round.updateCorrect();
        round.updateWrong();
        // With the flag off, answers create no MediaPlayer at all.
        assertTrue(players.isEmpty());

        click(home.findViewById(R.id.audioControl));
        // The round was built while the flag was off, yet it plays sounds now, so the flag is read
        // on each answer.
        assertTrue(prefs.getBoolean("AUDIO", false));
        round.updateCorrect();
        round.updateWrong();
        assertEquals(2, players.size());
        // A right answer plays raw/right and a wrong one raw/wrong, each in a player of its own.
        assertEquals(R.raw.right, players.get(0).getSourceResId());
        assertEquals(R.raw.wrong, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Each player is released when its sound ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
