// Stand-in for the Audience Network SDK: a load request and its builder.
package com.facebook.ads;

public class LoadAdConfig {
    AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** NONE, the only flag, leaves the media to downloadMedia. */
    public LoadAdConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }
}
