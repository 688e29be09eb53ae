// Stand-in for the Audience Network SDK and its ad server: one ad's state, and the server's answer
// to its load. A destroyed ad reports nothing more.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd implements Ad {
    final String placementId;
    /** The ad named in the reports. */
    Ad owner = this;
    AdListener listener;
    boolean loaded;
    boolean invalidated;
    boolean destroyed;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /** The server fills a placement ID of the form digits_digits. */
    public void loadAd(LoadAdConfig config) {
        // Always fills a matching ID, unlike the real server, which can answer with no fill.
        listener = config.listener;
        later(() -> {
            if (!AudienceNetworkAds.initialized) {
                listener.onError(owner, new AdError("The Audience Network SDK is not initialized"));
            } else if (placementId == null || !placementId.matches("\\d+_\\d+")) {
                listener.onError(owner, new AdError("Invalid placement ID: " + placementId));
            } else {
                loaded = true;
                listener.onAdLoaded(owner);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only showing sets this; in the SDK an ad also goes invalid when it expires.
     */
    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void destroy() {
        destroyed = true;
    }

    /** A filled ad shows once: showing invalidates it. */
    boolean present() {
        if (!loaded || invalidated || destroyed)
            return false;
        invalidated = true;
        return true;
    }

    /** Reports on the main looper's next turn. */
    void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> report(report));
    }

    void report(Runnable report) {
        if (!destroyed)
            report.run();
    }
}
