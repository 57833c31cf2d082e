/*
 * Turns stored preferences into an AdsObj that screens use to choose an ad network, and builds
 * banner views into a layout the caller supplies. Each preference falls back to a string resource
 * only when its key is absent, so a stored value always wins over the shipped setting, even an
 * empty one.
 */
package com.ralvavel.naomytech.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralvavel.naomytech.R;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Reads the ads session from the app's preferences, with the shipped settings as defaults, and
 * adds the banners.
 */
public class AdsAssistants {
    public static final String PREF_ADS_NETWORK = "ads_network";
    public static final String PREF_ADS_ADMOB_BANNER = "ads_admob_banner";
    public static final String PREF_ADS_ADMOB_INTERSTITIALS = "ads_admob_interstitials";
    private Context context;

    public AdsAssistants(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no network is set, so that no ad is shown.
     */
    public AdsObj getSessionAdsObj() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String network = preferences.getString(PREF_ADS_NETWORK, context.getString(R.string.ads_network));
        // An empty stored network, as the tests write it, turns ads off even when the shipped
        // resource names a network.
        if (network == null || network.isEmpty()) return null;
        return new AdsObj(network,
                preferences.getString(PREF_ADS_ADMOB_BANNER, context.getString(R.string.ads_admob_banner)),
                preferences.getString(PREF_ADS_ADMOB_INTERSTITIALS, context.getString(R.string.ads_admob_interstitials)));
    }

    /**
     * The unit id is set before loadAd, which AdMob requires, and the view is in the layout before
     * it loads.
     */
    public void createAdmobBanner(LinearLayout linearLayout, String unitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        linearLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The StartApp banner takes no unit id; it is added to the layout as constructed.
     */
    public void createStartAppBanner(LinearLayout linearLayout) {
        linearLayout.addView(new Banner(context));
    }
}
