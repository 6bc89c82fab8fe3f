/*
 * Splash screen that either loads an interstitial or waits a fixed delay, then opens the policy
 * page or the main screen according to remote config. It tries an ad with the remote splash
 * percent as its chance; on load it opens the next page and shows the ad, and on failure it waits
 * the same delay before moving on. It also preloads the policy page ad when that page is enabled.
 * onDestroy cancels pending navigation and detaches the ad listener, so a destroyed splash opens
 * nothing.
 */
package com.prirorio.worldmagazines;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SplashScreen extends AppCompatActivity {

    private InterstitialAd admobInterstitial;
    /**
     * Delay in milliseconds before opening the next page when no ad is shown.
     */
    private int time = 1000;
    private Handler handler = new Handler();
    boolean isPolicyEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Read first, because gotoNextPage uses it to pick its target.
        isPolicyEnable = RemoteConfig.instance().getBoolean(RemoteConfig.AD_VALUES_IS_POLICY_PAGE_ENABLE_KEY);

        //show ad or go to the next page
        Random random = new Random();
        // With the default 100, every draw from 0 to 99 is smaller, so an ad is always tried; with
        // 0 none is.
        if(random.nextInt(100) < RemoteConfig.instance().getLong(RemoteConfig.AD_VALUES_SPLASH_PERCENT_KEY)){
            admobInterstitial = new InterstitialAd(this);
            admobInterstitial.setAdUnitId(getString(R.string.admob_splash_interstitial));
            admobInterstitial.loadAd(new AdRequest.Builder().build());
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The next page is started and the splash finished before show(), so that page
                    // is already underneath the ad.
                    gotoNextPage();
                    admobInterstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load still waits the normal delay, so the splash stays visible for
                    // at least that long.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gotoNextPage();
                        }
                    }, time);
                }
            });
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNextPage();
                }
            }, time);
        }

        // Loaded now so the ad has time to arrive before the user accepts the policy.
        if(isPolicyEnable)
            PolicyActivity.loadAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotated or closed splash no longer opens the next page.
        handler.removeCallbacksAndMessages(null);
        if(admobInterstitial != null) admobInterstitial.setAdListener(null);
    }

    private void gotoNextPage(){
        Intent intent = new Intent(this, isPolicyEnable ? PolicyActivity.class : MainActivity.class);
        startActivity(intent);
        finish();
    }
}
