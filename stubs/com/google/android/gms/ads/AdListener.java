// Stand-in for the ad service's AdListener (play-services-ads is not served): the callbacks that
// the stand-in InterstitialAd reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
