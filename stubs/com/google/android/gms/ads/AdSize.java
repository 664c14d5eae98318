// Stand-in for the Google Mobile Ads SDK: a banner size that nothing reads, as no ad is ever loaded.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
