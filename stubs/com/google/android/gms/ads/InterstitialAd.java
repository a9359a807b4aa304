// Stand-in for the ad service's interstitial ad, not the real library: it never loads an ad,
// so isLoaded() stays false and show() is never reached by the app.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Nothing is requested: no ad service is reachable here. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here; the real class returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
