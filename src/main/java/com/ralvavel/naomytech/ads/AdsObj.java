/*
 * Holds the three ad settings read by AdsAssistants; every field is set once in the constructor
 * and only read afterwards.
 */
package com.ralvavel.naomytech.ads;

/**
 * The ads session: the active network ("ADMOB", else StartApp) and the AdMob unit ids.
 */
public class AdsObj {
    /**
     * Values are stored as given, with no check, so a null unit id passes straight through.
     */
    private String currentActivatedAds, ADS_ADMOB_BANNER, ADS_ADMOB_INTERSTITIALS;

    public AdsObj(String currentActivatedAds, String admobBanner, String admobInterstitials) {
        this.currentActivatedAds = currentActivatedAds;
        this.ADS_ADMOB_BANNER = admobBanner;
        this.ADS_ADMOB_INTERSTITIALS = admobInterstitials;
    }

    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }
}
