/*
 * Loads and shows full-screen interstitial ads through Google Mobile Ads, using one static ad
 * object shared by both pairs of methods. A load runs only when Utils reports a network, and it
 * creates a fresh ad for unit 1 or unit 2. A show call displays the ad if it is already loaded;
 * otherwise it starts a load, so the ad appears on a later call.
 */
package com.dormefen.ali.brainexercise.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dormefen.ali.brainexercise.Constents;

public class Advertize {
    /**
     * Shared by loadAdd and loadAdd2, so each load replaces the other's ad, and either show method
     * displays whichever unit loaded last.
     */
    private static InterstitialAd interstitial;

    public static String BANNER_1 = "YOUR_BANNER_1_AD_UNIT_ID";
    public static String BANNER_2 = "YOUR_BANNER_2_AD_UNIT_ID";
    public static String INTERSITIAL_1 = "YOUR_INTERSTITIAL_1_AD_UNIT_ID";
    public static String INTERSITIAL_2 = "YOUR_INTERSTITIAL_2_AD_UNIT_ID";



    public static void loadAdd(final Context context) {

        if (Utils.isNetworkAvailable(context)){


            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(INTERSITIAL_1);

            AdRequest adRequest = new AdRequest.Builder().build();

            // The listener is attached after loadAd, and it only logs failures with their error
            // code.
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(Constents.DEBUG_KEY,"Failed to load intersitial "+errorCode);
                    super.onAdFailedToLoad(errorCode);
                }
            });


        }

    }

    public static void showIntersitial(Context context) {
        if (interstitial!=null && interstitial.isLoaded()) {
            interstitial.show();
        }else{
            // Skips reloading while a request is already in progress, so repeated calls don't
            // discard a pending ad.
            if(interstitial == null || !interstitial.isLoading()){
                Advertize.loadAdd(context);
            }
        }

        // Logged on every call, whether or not an ad was shown.
        Log.d(Constents.DEBUG_KEY,"Show intersitial");

    }


    //-----------------------------------------------------------
    // 2nd set of add

    public static void loadAdd2(final Context context) {

        if (Utils.isNetworkAvailable(context)){


            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(INTERSITIAL_2);

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(Constents.DEBUG_KEY,"Failed to load intersitial "+errorCode);
                    super.onAdFailedToLoad(errorCode);
                }
            });


        }

    }

    /**
     * Same flow as showIntersitial, but it reloads with unit 2; because the ad object is shared,
     * it can still show a unit-1 ad that has already loaded.
     */
    public static void showIntersitial2(Context context) {
        if (interstitial!=null && interstitial.isLoaded()) {
            interstitial.show();
        }else{
            if(interstitial == null || !interstitial.isLoading()){
                Advertize.loadAdd2(context);
            }
        }

        Log.d(Constents.DEBUG_KEY,"Show intersitial");

    }





}
