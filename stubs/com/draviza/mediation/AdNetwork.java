// Stand-in for the DraviZa mediation host: the base of every adapter. The host fills the fields;
// each call does nothing, or answers false, for a network that lacks that format.
package com.draviza.mediation;

import android.app.Activity;
import android.widget.TextView;

import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;

import java.util.HashMap;
import java.util.Map;

public class AdNetwork {
    /** Keys "adUnitID" and "extraID_1". */
    public Map<String, String> adIDs = new HashMap<>();
    public String networkName;
    public boolean isInitialized;
    public RequestState isAdLoaded = RequestState.Idle;

    public boolean isValidId(String id) {
        return id != null && !id.trim().isEmpty();
    }

    public boolean initialize(boolean userConsent, Activity activity) {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }

    public String getSdkVersion() {
        return "";
    }

    public void requestAd(PlaceholderName placeholder) {
    }

    public boolean showAd(Activity activity) {
        return false;
    }

    public boolean isAdAvailable(PlaceholderName placeholder) {
        return false;
    }

    public void loadNativeAd(PlaceholderName placeholder, Activity activity, DraviZaNativeListener listener) {
    }

    public void setAdTitle(Ad nativeAd, TextView tv) {
    }

    public void setAdSubTitle(Ad nativeAd, TextView tv) {
    }

    public void setAdBody(Ad nativeAd, TextView tv) {
    }

    public void setSponsered(Ad nativeAd, TextView tv) {
    }

    public void registerViewForInteraction(Activity activity, Ad nativeAd, CAAppIconView iconView, CAMediaView mediaView,
                                           CACallToActionView ctaView, CANativeAdView nativeAdView,
                                           CAAdChoicesView adChoicesView) {
    }

    public void destroyNativeAd(Ad nativeAd) {
    }
}
