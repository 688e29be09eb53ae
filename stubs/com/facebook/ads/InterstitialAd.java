// Stand-in for the Audience Network SDK: an interstitial, whose viewer the user closes at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!present())
            return false;
        InterstitialAdListener viewer = (InterstitialAdListener) listener;
        viewer.onInterstitialDisplayed(this);
        viewer.onLoggingImpression(this);
        later(() -> viewer.onInterstitialDismissed(this));
        return true;
    }
}
