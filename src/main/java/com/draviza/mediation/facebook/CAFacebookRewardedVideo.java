/*
 * Adapts Facebook rewarded video ads to DraviZa, with this adapter acting as the Facebook
 * listener. initialize marks it ready and starts the shared CAFacebook instance once. requestAd
 * replaces any previous ad with a new RewardedVideoAd, records the request and sets Requested,
 * which onAdLoaded or onError later sets to Completed. Load, click, impression, completion and
 * close events are forwarded to DraviZa with the REWARDED format. showAd plays only a loaded ad
 * that has not been invalidated, and closing destroys that ad, so a new request is needed.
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
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class CAFacebookRewardedVideo extends AdNetwork implements RewardedVideoAdListener
{
    private final String TAG = CAFacebookRewardedVideo.class.getSimpleName();
    /**
     * Saved by initialize and used to build every RewardedVideoAd; it is null until initialize
     * runs.
     */
    private Activity activity;
    private RewardedVideoAd rewardedVideoAd;

    public boolean initialize(boolean userConsent, Activity activity)
    {
        // Saved before the id check, so it is set even when the id is rejected.
        this.activity = activity;
        if(!isValidId(adIDs.get("adUnitID")))
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "initialize" , "Failed to call initialize", adIDs.get("adUnitID"));
        else
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "initialize" , "called , adunitID : ", adIDs.get("adUnitID"));
            if(!isInitialized)
            {
                isInitialized = true;
                if(!CAFacebook.Instance().isInitialized())
                {
                    CAFacebook.Instance().initialize(activity, userConsent);
                }

            }
        }

        return isInitialized;
    }

    public boolean isInitialized()
    {
        return isInitialized && CAFacebook.Instance().isInitialized();
    }

    @Override
    public void requestAd(PlaceholderName placeholderName) {
        // A request before initialize is reported to DraviZa as a load failure, and no ad is
        // created.
        if(!isInitialized)
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "requestAd" , networkName+" not initialized", "");
            DraviZa.Instance().onAdLoadFailed(this,AdFormat.REWARDED);
            return;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "requestAd", "called " , "");
        // Each request builds a new ad object and releases the previous one.
        if(rewardedVideoAd != null) rewardedVideoAd.destroy();
        rewardedVideoAd = new RewardedVideoAd(activity, adIDs.get("adUnitID"));
        DraviZa.Instance().saveAdNetworkRequest(this);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
        // Marks the request as in flight for the load callbacks to finish.
        isAdLoaded = RequestState.Requested;
    }

    @Override
    public boolean showAd(Activity activity) {
        // Returns false without showing when no ad exists, when it hasn't loaded, or when Facebook
        // has invalidated it.
        if(rewardedVideoAd !=  null && rewardedVideoAd.isAdLoaded())
        {
            if(rewardedVideoAd.isAdInvalidated())
            {
                // Resources of this Ad are invalidated
                return false;

            }
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        // Ignores the placeholder and the invalidated state; only a non-null, loaded ad counts.
        if(rewardedVideoAd == null) return false;
        return rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"onAdLoadFailed Callback", "Failed to load ad with error", adError.getErrorMessage());
        // Both load outcomes set Completed before DraviZa is told.
        this.isAdLoaded = RequestState.Completed;
        DraviZa.Instance().onAdLoadFailed(this, AdFormat.REWARDED);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.isAdLoaded = RequestState.Completed;
        DraviZa.Instance().onAdLoadSuccess(this, AdFormat.REWARDED);
    }

    @Override
    public void onAdClicked(Ad ad) {
        DraviZa.Instance().onAdClick(this, AdFormat.REWARDED);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DraviZa.Instance().onAdShowSuccess(this, AdFormat.REWARDED);
    }

    @Override
    public void onRewardedVideoCompleted() {
        DraviZa.Instance().onRewardedVideoAdCompleted(this);
    }

    @Override
    public void onRewardedVideoClosed() {
        // The ad is released and cleared on close, so isAdAvailable and showAd return false until
        // the next requestAd.
        if(rewardedVideoAd != null)
        {
            rewardedVideoAd.destroy();
            rewardedVideoAd=null;
        }
        DraviZa.Instance().onAdClosed(this, AdFormat.REWARDED);
    }
}
