/*
 * Handles Facebook interstitials and is itself the listener for every InterstitialAd it creates.
 * initialize stores the activity and needs a valid adUnitID. requestAd builds and loads a new ad
 * for that activity, and the callbacks set isAdLoaded and report load, show, click and close to
 * DraviZa. After a dismissal the ad is destroyed and cleared, so requestAd must run again before
 * the next show.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class CAFacebookInterstitial extends AdNetwork implements InterstitialAdListener {
    private String TAG = "INT_AD";
    /**
     * Stored by initialize and used by every requestAd to build the ad. showAd's own activity
     * argument plays no part, because show takes none.
     */
    private Activity activity;
    private InterstitialAd interstitialAd;
    @Override
    public String getSdkVersion() {
        return CAFacebook.SDK_VERSION;
    }

    /**
     * The activity is stored even when the ID check fails. In that case the flag is returned
     * unchanged, so it stays false unless an earlier call set it.
     */
    public boolean initialize(boolean userConsent,Activity activity) {
        this.activity = activity;
        if (!isValidId(adIDs.get("adUnitID")))
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"initialize" ,"Failed to call initialize" ,adIDs.get("adUnitID"));
            return isInitialized;
        }

        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"initialize","called , adunitID : ", adIDs.get("adUnitID"));


        if(!isInitialized) {
            isInitialized = true;
            if(! CAFacebook.Instance().isInitialized())
                CAFacebook.Instance().initialize(activity,userConsent);
        }

        return isInitialized;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized && CAFacebook.Instance().isInitialized();
    }

    @Override
    public void requestAd(PlaceholderName placeholder) {
        // Only this adapter's flag is checked here. An uninitialized adapter reports load failure
        // at once, without creating an ad.
        if (!isInitialized)
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onAdLoadFailed(this, AdFormat.INTERSTITIAL );
            return  ;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"requestAd","called ", "");

        // Each request builds a fresh InterstitialAd and releases any earlier one.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(activity, adIDs.get("adUnitID"));
        // The request is registered and marked Requested before loadAd, so the state is already
        // set when onAdLoaded or onError runs.
        DraviZa.Instance().saveAdNetworkRequest(this);
        isAdLoaded=RequestState.Requested;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public boolean showAd(Activity activity) {

        // Shows only a loaded ad that the SDK has not invalidated. An invalidated ad is not
        // destroyed here; it stays until the next requestAd replaces it.
        if (interstitialAd != null && interstitialAd.isAdLoaded() )
        {
            if(interstitialAd.isAdInvalidated())
            {
                return  false;
            }
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholder) {
        // Availability comes from the SDK ad's own loaded flag, not from the isAdLoaded state
        // field.
        if (interstitialAd != null && interstitialAd.isAdLoaded() )
            return true;
        return false;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Show success is reported when the SDK says the ad is on screen, not when show() is
        // called.
        DraviZa.Instance().onAdShowSuccess(CAFacebookInterstitial.this, AdFormat.INTERSTITIAL);

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clearing the field makes isAdAvailable and showAd return false until requestAd builds a
        // new ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        DraviZa.Instance().onAdClosed(CAFacebookInterstitial.this, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"onAdLoadFailed Callback" ,"Failed to load ad with error",adError.getErrorMessage() );
        // The failed ad object is kept and is destroyed by the next requestAd.
        isAdLoaded = RequestState.Failed;
        DraviZa.Instance().onAdLoadFailed(CAFacebookInterstitial.this, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isAdLoaded=RequestState.Completed;
        DraviZa.Instance().onAdLoadSuccess(CAFacebookInterstitial.this, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onAdClicked(Ad ad) {
        DraviZa.Instance().onAdClick(CAFacebookInterstitial.this,AdFormat.INTERSTITIAL);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
