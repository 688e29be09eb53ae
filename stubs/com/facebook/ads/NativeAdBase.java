// Stand-in for the Audience Network SDK: a native ad's texts and media. Each text names its field
// and the placement ID.
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends BaseAd {
    public enum MediaCacheFlag { NONE }

    final List<View> clickables = new ArrayList<>();

    NativeAdBase(String placementId) {
        super(placementId);
    }

    /**
     * Downloads nothing and only reports onMediaDownloaded on the next turn.
     */
    public void downloadMedia() {
        if (loaded)
            later(() -> ((NativeAdListener) listener).onMediaDownloaded(this));
    }

    private String text(String field) {
        return loaded ? field + " of " + placementId : null;
    }

    public String getAdHeadline() {
        return text("Headline");
    }

    public String getAdSocialContext() {
        return text("Social context");
    }

    public String getAdBodyText() {
        return text("Body");
    }

    public String getAdCallToAction() {
        return text("Install");
    }

    public void unregisterView() {
        for (View clickable : clickables)
            clickable.setOnClickListener(null);
        clickables.clear();
    }
}
