/*
 * Loads and shows Facebook banners for the mediation layer. loadBanner checks initialization, size
 * and ad ID, then builds a new AdView sized by getAdSize. If an earlier request is still in flight
 * it stores the new request's arguments in the pending fields; otherwise it registers with DraviZa
 * and loads. On the first successful load the listener calls showBanner, which puts the AdView
 * inside a new FrameLayout in the mediated view. On later loads it swaps the new AdView into that
 * FrameLayout as a refresh. isAdLoaded moves from Requested to Completed to Idle, or to Failed,
 * and isShown marks the first display.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;
import android.widget.FrameLayout;

import com.draviza.mediation.BannerAdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.BannerState;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.helper.CAUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class CAFacebookBannerAd extends BannerAdNetwork {
    /**
     * Holds the most recently built AdView, which is replaced by each loadBanner call that gets
     * past the ID check, including calls that end up queued.
     */
    private AdView bannerView;
    /**
     * Size in dp, written by getAdSize as a side effect when the AdView is built. MATCH_PARENT in
     * viewWidth stands for full width.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Container built in showBanner, whose single child is the AdView currently on screen.
     * Refreshes replace that child.
     */
    private FrameLayout llBannerView;
    private CAMediatedBannerView mediatedBannerView;

    @Override
    public boolean initialize(boolean userConsent,Activity activity)
    {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"initialize","called , adunitID : ", adIDs.get("adUnitID") +" , " +adIDs.get("extraID_1"));
        // Sets this adapter's flag once and starts the shared SDK setup only if it has not run
        // yet. After the first call it returns true whatever the consent value.
        if(!isInitialized) {
            isInitialized = true;
            if(! CAFacebook.Instance().isInitialized()) {
                CAFacebook.Instance().initialize(activity,userConsent);
            }
        }
        return isInitialized;
    }

    @Override
    public boolean isInitialized() {
        // Both this adapter's flag and the shared SDK object must report initialized.
        return isInitialized && CAFacebook.Instance().isInitialized();
    }

    @Override
    public void loadBanner(Activity _activity,CAMediatedBannerView mediatedBannerView, BannerSize bannerSize) {
        // The initialization and size checks return before any AdView is touched. Each failure
        // reports load failure to DraviZa with this call's activity and view.
        if(!isInitialized)
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"requestAd" , networkName +" not initialized", "");
            DraviZa.Instance().onBannerAdLoadFailed(this,_activity,mediatedBannerView);
            return;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner" , "ADUNIT_ID", adIDs.get("adUnitID"));
        if(!isBannerSizeSupported(bannerSize))
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner" ,bannerSize +" is not supported", "");
            DraviZa.Instance().onBannerAdLoadFailed(this,_activity,mediatedBannerView);
            return;
        }



        // An earlier AdView that failed, or that a held request created, is released before it is
        // replaced. The shown one is released when a refresh takes its place.
        if (bannerView != null && (isAdLoaded == RequestState.Failed || pendingRequest.isPending))
            bannerView.destroy();

        // MediumRectangle uses the extraID_1 ID and every other size uses adUnitID. getAdSize runs
        // inside the constructor call, so viewWidth and viewHeight always match the AdView just
        // built.
        if (bannerSize == BannerSize.MediumRectangle)
        {
            if (!isValidId(adIDs.get("extraID_1")))
            {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner MRec" ,"Failed. ADUNIT_ID", adIDs.get("extraID_1"));
                DraviZa.Instance().onBannerAdLoadFailed(this,_activity,mediatedBannerView);
                return;
            }


            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner MRec with " ,"ADUNIT_ID", adIDs.get("extraID_1"));
            // For example, MediumRectangle makes getAdSize set 300x250 dp and return
            // RECTANGLE_HEIGHT_250.
            bannerView = new AdView(_activity.getApplicationContext(), adIDs.get("extraID_1"), getAdSize(bannerSize));
        }
        else
        {

            if (!isValidId(adIDs.get("adUnitID")))
            {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner standard" ,"Failed. ADUNIT_ID", adIDs.get("adUnitID"));
                DraviZa.Instance().onBannerAdLoadFailed(this,_activity,mediatedBannerView);
                return;
            }
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"loadBanner standard with " ,"ADUNIT_ID", adIDs.get("adUnitID"));
            bannerView = new AdView(_activity.getApplicationContext(), adIDs.get("adUnitID"), getAdSize(bannerSize));
        }
        this.mediatedBannerView = mediatedBannerView;
        // While an earlier load is still Requested, this call only records its arguments for the
        // replay. Each queued call overwrites the previous one's, so only the latest survives.
        if(isAdLoaded==RequestState.Requested){
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"requestAd" , "adding in recent requests for ","" + networkName);

            pendingRequest.isPending = true;
            pendingActivity = _activity;
            pendingBannerSize = bannerSize;
            pendingMediatedBannerView = mediatedBannerView;
            return;
        }
        // The request is registered and the state set to Requested before loading, so a loadBanner
        // call that overlaps this one takes the queue branch above.
        DraviZa.Instance().saveAdNetworkRequest(this);
        isAdLoaded=RequestState.Requested;
        // The anonymous listener captures this call's _activity and mediatedBannerView parameters,
        // so its callbacks report to the view of the request that started this load.
        bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // If a newer request is queued, this result is dropped. The state is marked Failed
                // so the replayed request is not itself queued, and both this AdView and the current
                // bannerView are destroyed before replaying.
                if (pendingRequest.isPending)
                {
                    ad.destroy();
                    isAdLoaded = RequestState.Failed;
                    destroyBanner();
                    loadRecentBanner();
                    return;
                }
                // Without a queued request, the failure goes to DraviZa for this call's view, with
                // the state left Failed so the next loadBanner loads directly.
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"onAdLoadFailed Callback" ,"Failed to load ad with error",adError.getErrorMessage() );
                isAdLoaded=RequestState.Failed;
                DraviZa.Instance().onBannerAdLoadFailed(CAFacebookBannerAd.this,_activity,mediatedBannerView);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same drop-and-replay as in onError, so a queued request wins over a successful
                // older one.
                if (pendingRequest.isPending)
                {
                    ad.destroy();
                    isAdLoaded = RequestState.Failed;
                    destroyBanner();
                    loadRecentBanner();
                    return;
                }

                // After the first display, a later load counts as a refresh. The new AdView takes
                // the shown one's place in its container, and the shown one is released. It
                // reports show success with isRefreshed true.
                if(isShown)
                {
                    // Idle lets the next loadBanner load directly instead of queueing. The cast
                    // below relies on llBannerView holding only the AdView that showBanner or the
                    // last refresh added.
                    isAdLoaded=RequestState.Idle;
                    ((AdView) llBannerView.getChildAt(0)).destroy();
                    llBannerView.removeAllViews();
                    llBannerView.addView(bannerView);
                    onShowSuccess(true);
                    if(mediatedBannerView.getBannerListener() != null) {
                        mediatedBannerView.getBannerListener().onBannerAdRefreshEvent();
                    }
                }
                else
                {
                    // Completed is the state showBanner requires, so the ad is shown right away
                    // after the success is reported.
                    isAdLoaded=RequestState.Completed;
                    DraviZa.Instance().onAdLoadSuccess(CAFacebookBannerAd.this, AdFormat.BANNER);
                    showBanner(_activity,mediatedBannerView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // The click reaches DraviZa first and then the app's listener, with an empty
                // string as the argument.
                DraviZa.Instance().onBannerAdClick(CAFacebookBannerAd.this);
                if(mediatedBannerView.getBannerListener() != null) {
                    mediatedBannerView.getBannerListener().onBannerAdClickEvent("");
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }


    @Override
    public boolean showBanner(Activity _activity,CAMediatedBannerView caMediatedBannerView) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),"showBanner","called ", "");
        // Returns false unless a load has just completed. For example, after a display the state
        // is Idle and a second call does nothing.
        if(bannerView != null && isAdLoaded==RequestState.Completed) {

            updateHastable(caMediatedBannerView,_activity);

            caMediatedBannerView.setBannerState(BannerState.SHOWN);
            // A new FrameLayout is made for each display, sized from the dp values that getAdSize
            // last wrote.
            llBannerView = new FrameLayout(_activity);
            // Dimensions are in dp from the last getAdSize call. For example, Banner gives 320x50
            // dp before conversion to pixels. SmartBanner's MATCH_PARENT width fills the parent.
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(viewWidth == FrameLayout.LayoutParams.MATCH_PARENT ? FrameLayout.LayoutParams.MATCH_PARENT : CAUtils.dpToPx(_activity, viewWidth), CAUtils.dpToPx(_activity, viewHeight));
            llBannerView.setLayoutParams(bannerParams);
            llBannerView.addView(bannerView);
            caMediatedBannerView.addView(llBannerView);

            if(caMediatedBannerView.getBannerListener() != null) {
                caMediatedBannerView.getBannerListener().onBannerAdShownEvent();
            }
            // isRefreshed is false only for this first display, and isShown then sends every later
            // successful load down the refresh path.
            onShowSuccess(false);

            isShown=true;
            isAdLoaded=RequestState.Idle;
            return  true;
        }
        return  false;
    }

    @Override
    public boolean isBannerSizeSupported(BannerSize bannerSize) {
        // Any size outside these four makes loadBanner report failure before an AdView is built.
        switch (bannerSize)
        {
            case Banner:
            case MediumRectangle:
            case LargeBanner:
            case SmartBanner:
                return  true;
            default:
                return false;
        }
    }

    /**
     * Besides choosing the Facebook size, this sets viewWidth and viewHeight, which showBanner
     * reads later. Any other size falls back to 320x50 dp.
     */
    private AdSize getAdSize(BannerSize bannerSize)
    {
        switch (bannerSize)
        {
            case Banner:
                viewWidth = 320;
                viewHeight = 50;
                return AdSize.BANNER_HEIGHT_50;
            case MediumRectangle:
                viewWidth = 300;
                viewHeight = 250;
                return AdSize.RECTANGLE_HEIGHT_250;
            case LargeBanner:
                viewWidth = 300;
                viewHeight = 90;
                return AdSize.BANNER_HEIGHT_90;
            case SmartBanner:
                // SmartBanner reuses the 50-high Facebook size but fills the parent's width instead
                // of a fixed dp value.
                viewWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                viewHeight = 50;
                return AdSize.BANNER_HEIGHT_50;

            default:
                viewWidth = 320;
                viewHeight = 50;
                return AdSize.BANNER_HEIGHT_50;

        }
    }

    /**
     * isRefreshed tells DraviZa whether the display replaced an ad already on screen.
     */
    private void onShowSuccess(boolean isRefreshed)
    {
        DraviZa.Instance().onBannerAdShowSuccess(this,isRefreshed);
    }


    @Override
    public void destroyBanner() {
        if(bannerView!=null)
            bannerView.destroy();
    }

}
