// Stand-in for the DraviZa mediation host: the app's native ad listener.
package com.draviza.mediation.nativeads;

public interface DraviZaNativeListener {
    void onNativeAdLoaded(Ad ad);

    void onNativeAdClicked(String message);

    void onNativeAdShown();

    void onNativeAdFailedToShow();
}
