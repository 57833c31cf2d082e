// Stand-in for AdMob (an ad service, not rebuilt here): an interstitial is loaded as soon as
// loadAd is called; show() logs it, counts it as shown and closed at once, and tells onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls onAdLoaded synchronously, unlike AdMob, which fetches the ad asynchronously before
     * reporting it loaded.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("AdMob", "Interstitial shown: " + adUnitId);
        adListener.onAdClosed();
    }
}
