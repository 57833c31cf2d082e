// Stand-in for AdMob (an ad service, not rebuilt here): the banner is a plain view with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches nothing, unlike AdMob, which loads an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
