// Stand-in for the DraviZa mediation host: a loaded native ad as the app gets it, wrapping the
// network's own ad object.
package com.draviza.mediation.nativeads;

import android.view.View;

import com.draviza.mediation.AdNetwork;

public class Ad {
    private final Object nativeAd;
    /** The adapter that loaded it and binds it. */
    private final AdNetwork adNetwork;
    private final DraviZaNativeListener listener;
    public CANativeAdView caNativeAdView;
    /** The network's own view inside caNativeAdView. */
    public View nativeAdView;

    public Ad(Object nativeAd, AdNetwork adNetwork, DraviZaNativeListener listener) {
        this.nativeAd = nativeAd;
        this.adNetwork = adNetwork;
        this.listener = listener;
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public DraviZaNativeListener getListener() {
        return listener;
    }
}
