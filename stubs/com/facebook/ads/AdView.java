// Stand-in for the Audience Network SDK: a banner, drawn as a solid placeholder. A click on a
// filled banner reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final BaseAd ad;

    /**
     * Ignores adSize, which the SDK's banner uses to set its size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new BaseAd(placementId) { };
        ad.owner = this;
        setBackgroundColor(Color.rgb(66, 103, 178));
        setOnClickListener(v -> {
            if (ad.loaded)
                ad.report(() -> ad.listener.onAdClicked(this));
        });
    }

    public LoadAdConfig buildLoadAdConfig() {
        return ad.buildLoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        ad.loadAd(config);
    }

    public void destroy() {
        ad.destroy();
    }
}
