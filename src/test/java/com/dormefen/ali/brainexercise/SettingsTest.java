/*
 * Drives SettingsActivity, and MainActivity where the settings reach it, under Robolectric. The
 * five switches choose which question types are asked. Their state is saved as Gson JSON under
 * questionTobeAsked only when the back-press dialog is answered yes. The static getters read the
 * stored values back given any Context. click() idles the main looper after each tap so that
 * dialogs and posted work are in place before the next step, and answerBack() walks the save
 * dialog.
 */
package com.dormefen.ali.brainexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.activity.MainActivity;
import com.dormefen.ali.brainexercise.activity.SettingsActivity;
import com.dormefen.ali.brainexercise.object.AllowedQuestions;
import com.google.gson.Gson;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The settings screen: question types, round length, introductions and outward links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * All five question-type switches, looped over to check them or flip them together.
     */
    private static final int[] SWITCHES = {R.id.switchCard, R.id.switchChooseOption, R.id.switchEquation,
            R.id.switchColor, R.id.switchRockPaper};

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void click(android.view.View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, such as showing a dialog or
        // running its button handler, so the next assertion sees the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerBack(SettingsActivity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is compared exactly, trailing space included. The positive button saves the
        // switches, the negative one discards them, and either way the screen finishes.
        assertEquals("Save Changes ", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog.getButton(button));
    }

    private Object[] stored() {
        // The key must already hold JSON: Gson turns the empty default into null and the chained
        // call would throw, so calling this before the screen has saved anything fails.
        return new Gson().fromJson(prefs.getString("questionTobeAsked", ""), AllowedQuestions.class)
                .getQuestionIndexes().toArray();
    }

    @Test
    public void switchesOffSavedOnBackLeaveNoQuestionAndPlayAsksForSettings() {
        SettingsActivity activity = settings();
        for (int id : SWITCHES) {
            assertTrue(((SwitchCompat) activity.findViewById(id)).isChecked());
        }
        // Opening the screen with nothing stored has already written the full default list, which
        // stored() could not read otherwise.
        assertEquals(Arrays.asList(1, 2, 5, 4, 3), Arrays.asList(stored()));

        click(activity.findViewById(R.id.switchCard));
        answerBack(activity, DialogInterface.BUTTON_POSITIVE);
        // Turning off the card switch removes type 1 and keeps the other types in their order.
        assertEquals(Arrays.asList(2, 5, 4, 3), Arrays.asList(stored()));
        assertTrue(activity.isFinishing());

        activity = settings();
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchCard)).isChecked());
        for (int id : SWITCHES) {
            SwitchCompat toggle = (SwitchCompat) activity.findViewById(id);
            if (toggle.isChecked()) {
                click(toggle);
            }
        }
        answerBack(activity, DialogInterface.BUTTON_POSITIVE);
        // An empty list is stored, yet the getter returns null for it rather than an empty list.
        assertEquals(0, stored().length);
        assertNull(SettingsActivity.getAllowedQuestionTypes(activity));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.playTextView));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title must match exactly, including the trailing space, and Yes on this dialog
        // starts SettingsActivity.
        assertEquals("No question allowed to ask ", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedListSetsTheSwitchesAndNoOnBackKeepsIt() {
        // This is the stored shape, an object whose questionIndexes array lists the allowed types,
        // here only 2.
        prefs.edit().putString("questionTobeAsked", "{\"questionIndexes\":[2]}").commit();
        SettingsActivity activity = settings();
        for (int id : SWITCHES) {
            // Only the ChooseOption switch, type 2, is on, so the switches follow the stored list
            // and not the defaults.
            assertEquals(id == R.id.switchChooseOption, ((SwitchCompat) activity.findViewById(id)).isChecked());
        }
        assertEquals(Arrays.asList(2), SettingsActivity.getAllowedQuestionTypes(activity));

        click(activity.findViewById(R.id.switchColor));
        answerBack(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // No discarded the switchColor change, so the stored list is still [2].
        assertEquals(Arrays.asList(2), Arrays.asList(stored()));

        prefs.edit().remove("questionTobeAsked").commit();
        // With the key removed, the static getter falls back to the default list, and since it
        // reads the preferences on each call the change shows at once.
        assertEquals(Arrays.asList(1, 2, 5, 4, 3), SettingsActivity.getAllowedQuestionTypes(activity));
    }

    @Test
    public void countdownPickerStoresTheMinutesOfTheNextRound() {
        SettingsActivity activity = settings();
        assertEquals("1 " + activity.getString(R.string.minut),
                ((TextView) activity.findViewById(R.id.tvCountDownTime)).getText().toString());
        // The default round is 1 minute, returned as 1 x 60000 ms.
        assertEquals(60000, SettingsActivity.getCountDownTimeInMilli(activity));

        // An unsaved switch change outlives the picker.
        click(activity.findViewById(R.id.switchCard));
        click(activity.findViewById(R.id.lytCountDownTimer));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
        assertEquals(1, picker.getValue());
        picker.setValue(3);
        // Ok stores the picker's value: 3 minutes gives 3 x 60000 = 180000 ms and relabels the
        // row.
        click(dialog.findViewById(R.id.btnOk));

        assertFalse(dialog.isShowing());
        assertEquals("3 " + activity.getString(R.string.minut),
                ((TextView) activity.findViewById(R.id.tvCountDownTime)).getText().toString());
        assertEquals(180000, SettingsActivity.getCountDownTimeInMilli(activity));
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchCard)).isChecked());
    }

    @Test
    public void questionRowShowsItsIntroductionUntilClosed() {
        SettingsActivity activity = settings();
        click(activity.findViewById(R.id.lytQEq));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The equation row's dialog shows instruction3_equation, and getCreatedFromResId tells
        // which drawable resource the ImageView was given.
        assertEquals(R.drawable.instruction3_equation,
                shadowOf(((ImageView) dialog.findViewById(R.id.ivIntro)).getDrawable()).getCreatedFromResId());
        click(dialog.findViewById(R.id.btnClose));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksOpenTheStoreShareTheAppAndWriteFeedback() {
        SettingsActivity activity = settings();
        String developerPage = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

        click(activity.findViewById(R.id.lytRateApp));
        // Rating opens a market: URI for the app's own package; until checkActivities is turned
        // on, no activity has to resolve it.
        assertEquals("market://details?id=com.dormefen.ali.brainexercise",
                shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity.findViewById(R.id.lytShareApp));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dormefen.ali.brainexercise"));

        click(activity.findViewById(R.id.lytMoreApps));
        assertEquals(developerPage, shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity.findViewById(R.id.lytFeedback));
        // Feedback also goes through a chooser, so the SENDTO mail intent is read from
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.moreApps));
        assertEquals(developerPage, shadowOf(home).getNextStartedActivity().getDataString());

        // With no market app the store page opens in a browser.
        String storePage = "http://play.google.com/store/apps/details?id=com.dormefen.ali.brainexercise";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this http store page resolves, to a made-up browser activity, and nothing handles
        // market: URIs.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market: attempt fails, and the screen falls back to the
        // http page, the only one recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.lytRateApp));
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
