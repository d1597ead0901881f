// Stand-in for the Facebook Audience Network SDK (no ad server here): it never loads an ad.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onInterstitialDismissed(Ad ad) {
    }
}
