// Stand-in for the Google Mobile Ads SDK: with no ad server nothing loads, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
