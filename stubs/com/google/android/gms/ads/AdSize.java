// Stand-in for AdMob (an ad service, not rebuilt here): the banner size.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no dimensions, unlike AdMob's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
