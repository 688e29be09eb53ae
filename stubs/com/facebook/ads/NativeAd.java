// Stand-in for the Audience Network SDK: a native ad bound to the app's views, with solid
// placeholders for its media and icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(96, 125, 139));
        iconView.setBackgroundColor(Color.rgb(255, 152, 0));
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> report(() -> listener.onAdClicked(this)));
            clickables.add(clickable);
        }
        // Logs the impression at once; the SDK waits until the view is on screen.
        report(() -> listener.onLoggingImpression(this));
    }
}
