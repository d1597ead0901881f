// Stand-in for the Facebook Audience Network SDK (no ad server here): it never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {
    }

    /**
     * Requests nothing here and never calls the listener's onAdLoaded or onError, unlike the SDK.
     */
    public void loadAd() {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void destroy() {
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }
}
