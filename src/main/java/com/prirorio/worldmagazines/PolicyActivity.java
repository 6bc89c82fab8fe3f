/*
 * Shows the privacy policy link and, when accept is called, opens the main screen and finishes. An
 * interstitial loaded earlier through the static loadAd() is shown at that point if it is ready,
 * then dropped, so it can appear at most once.
 */
package com.prirorio.worldmagazines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PolicyActivity extends AppCompatActivity {

    private static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ((TextView) findViewById(R.id.policy_link)).setText(Constant.privacyPolicyUrl);
    }

    public static void loadAd(Activity activity){
        // Built with the application context, so the static field does not keep the calling
        // activity alive.
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_splash_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    public void accept(View view) {
        startActivity(new Intent(PolicyActivity.this, MainActivity.class));
        if(interstitialAd != null && interstitialAd.isLoaded())interstitialAd.show();
        // Cleared whether or not it was shown, so an ad that has not finished loading by now is
        // discarded.
        interstitialAd = null;
        finish();
    }
}
