/*
 * Checks the static helpers against Robolectric shadows. Advertize's interstitial is read and
 * reset through reflection on its static field, and network state is switched through the shadow
 * ConnectivityManager. Utils' progress dialog, keyboard, screen-width and fragment-stack helpers
 * run on a MainActivity built with setup. The ad test depends on order: it clears the static field
 * first, and it idles the main looper so a pending load fails before the next show.
 */
package com.dormefen.ali.brainexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormefen.ali.brainexercise.activity.MainActivity;
import com.dormefen.ali.brainexercise.fragement.InstructionFragement;
import com.dormefen.ali.brainexercise.util.Advertize;
import com.dormefen.ali.brainexercise.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/** Advertize against the ads stand-in, and the screen helpers of Utils. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null active network makes the connectivity check report no network. The connected case
     * builds a Wi-Fi info in CONNECTED state.
     */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Advertize's one interstitial. */
    private static Field interstitial() throws Exception {
        // Reflection is needed because the field is private. The null receiver used with get and
        // set works only because the field is static.
        Field field = Advertize.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void adsLoadOnlyWithANetworkAndShowLoadsAgainWhenNothingIsLoaded() throws Exception {
        // Reset first, because a static field outlives a single test and could carry an ad over
        // from an earlier one.
        interstitial().set(null, null);
        network(false);
        Advertize.loadAdd(context);
        Advertize.showIntersitial2(context);
        // With no network, neither loadAdd nor showIntersitial2 creates an interstitial.
        assertNull(interstitial().get(null));
        assertFalse(Utils.isNetworkAvailable(context));

        network(true);
        assertTrue(Utils.isNetworkAvailable(context));
        // The first show with a network starts a load and stores the new interstitial.
        Advertize.showIntersitial(context);
        Object loading = interstitial().get(null);
        assertNotNull(loading);
        Advertize.showIntersitial(context);
        Advertize.showIntersitial2(context);
        // Calls made while that load is pending reuse it instead of starting another.
        assertSame(loading, interstitial().get(null));

        // The stand-in's load fails: the next show starts a new one.
        shadowOf(Looper.getMainLooper()).idle();
        // Once idling has let the load fail, showIntersitial2 replaces the failed instance with a
        // fresh one, and loadAdd2 does the same after the second one fails.
        Advertize.showIntersitial2(context);
        Object second = interstitial().get(null);
        assertNotSame(loading, second);
        shadowOf(Looper.getMainLooper()).idle();
        Advertize.loadAdd2(context);
        assertNotSame(second, interstitial().get(null));
    }

    @Test
    public void screenHelpersWorkOnARealActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Utils holds the dialog between these calls, since hideProgressBar takes no argument. The
        // dialog is read back through ShadowDialog.
        Utils.showProgressBar(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        Utils.hideProgressBar();
        assertFalse(progress.isShowing());

        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText field = new EditText(activity);
        // The keyboard is shown through the manager first, so each hide has something to hide.
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        Utils.hideKeyboard(activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        keyboard.showSoftInput(field, 0);
        // A null view hides nothing, so the keyboard stays up for the check that follows.
        Utils.hideKeyboard((View) null, activity);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        Utils.hideKeyboard(field, activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, Utils.getScreenWidth(activity));

        // Two fragments go onto the back stack and are then popped by count. Idling between the
        // steps lets the asynchronous commits run before the pop.
        Utils.switchToFragment(activity, InstructionFragement.newInstance(), true);
        Utils.switchToFragment(activity, InstructionFragement.newInstance(), true);
        shadowOf(Looper.getMainLooper()).idle();
        Utils.popBackFragment(activity, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Popping two entries leaves the back stack empty.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
