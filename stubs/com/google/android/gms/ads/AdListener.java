// Stand-in for the Google Mobile Ads SDK (no ad server here): it never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
