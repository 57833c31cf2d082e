// Stand-in for StartApp (an ad service, not rebuilt here): an ad handed to the listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
