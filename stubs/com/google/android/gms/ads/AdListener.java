// Stand-in for the ad service's listener, not the real library. The stand-in InterstitialAd
// never loads an ad, so it never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
