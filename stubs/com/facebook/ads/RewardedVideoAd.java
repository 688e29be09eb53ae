// Stand-in for the Audience Network SDK: a rewarded video, watched to the end and closed at once.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!present())
            return false;
        RewardedVideoAdListener viewer = (RewardedVideoAdListener) listener;
        viewer.onLoggingImpression(this);
        viewer.onRewardedVideoCompleted();
        later(viewer::onRewardedVideoClosed);
        return true;
    }
}
