/*
 * Keeps one lazily created object that sets up the Audience Network SDK for every Facebook
 * adapter. The data processing options come from the consent flag before the SDK initializer runs,
 * and myState moves from None through Initializing to InitSucceeded.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;

import com.draviza.mediation.AdNetworkManager;
import com.draviza.mediation.constants.AdNetworkState;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Single shared Audience Network setup used by every Facebook adapter.
 */
public class CAFacebook extends AdNetworkManager {
    private static CAFacebook _instance;
    /**
     * Builds the object on the first call and returns that same object after it, so every adapter
     * reads and writes one myState.
     */
    public static CAFacebook Instance()
    {
        if (_instance == null)
            _instance = new CAFacebook();
        return _instance;
    }

    public final static String SDK_VERSION =  "6.11.0";

    public void initialize(Activity activity, boolean userConsent)
    {
        // Only the first call, made while the state is None, does anything. Later calls leave the
        // options from the first call in place, even if their consent value differs.
        if(this.myState == AdNetworkState.None){
            this.myState = AdNetworkState.Initializing;
            // Limited Data Use is switched on only when the user refuses consent.
            if (!userConsent) {
                AdSettings.setDataProcessingOptions(new String[]{"LDU"},0,0);
            } else {
                AdSettings.setDataProcessingOptions(new String[]{});
            }
            AudienceNetworkAds.initialize(activity);
            // Marked succeeded straight after the SDK call, without waiting for any SDK callback.
            myState = AdNetworkState.InitSucceeded;
        }
    }

}
