// Stand-in for StartApp (an ad service, not rebuilt here): loadAd tells onReceiveAd; showAd logs
// the ad, tells adDisplayed and then adHidden, as if the user closed it at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener adEventListener) {
        // Succeeds at once, where StartApp loads over the network and may fail.
        adEventListener.onReceiveAd(this);
    }

    public void showAd(AdDisplayListener adDisplayListener) {
        Log.i("StartApp", "Interstitial shown");
        adDisplayListener.adDisplayed(this);
        adDisplayListener.adHidden(this);
    }
}
