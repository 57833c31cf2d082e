// Stand-in for StartApp (an ad service, not rebuilt here): the banner is a plain view with the word "Ad".
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        // Shows fixed text, and no ad is loaded.
        setText("Ad");
    }
}
