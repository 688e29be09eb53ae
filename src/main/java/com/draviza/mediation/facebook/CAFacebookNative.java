/*
 * Adapts Facebook native ads to the DraviZa mediation layer. initialize marks this adapter ready
 * and starts the shared CAFacebook instance once. loadNativeAd reports failure at once when not
 * initialized; otherwise it records the request and gives a fresh FacebookNative loader the ad
 * unit id and listener. The loader waits for the ad to load, downloads its media, and only then
 * wraps the ad in an Ad for the listener. The setters and registerViewForInteraction later cast
 * that wrapped object back to NativeAd and build Facebook views inside the DraviZa containers. The
 * layout is stored on the Ad so that destroyNativeAd can remove it.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkNameNative;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.helper.CAUtils;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mediation adapter that loads Facebook native ads and binds them into the DraviZa native view
 * containers.
 */
public class CAFacebookNative extends AdNetwork
{
    /**
     * Returns true once the adapter has been marked initialized, even before the shared Facebook
     * instance reports ready; an invalid ad unit id only logs and leaves the flag as it was.
     */
    public boolean initialize(boolean userConsent, Activity activity)
    {
        if(!isValidId(adIDs.get("adUnitID")))
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "initialize" , "Failed to call initialize", adIDs.get("adUnitID"));
        else
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(),  "initialize" , "called , adunitID : ", adIDs.get("adUnitID"));
            // The flag stops a second start, and CAFacebook.initialize runs only when that shared
            // instance is not yet initialized, so several adapters can share one startup.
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

    /**
     * Unlike the value initialize returns, this also requires the shared CAFacebook instance to be
     * ready.
     */
    public boolean isInitialized()
    {
        return isInitialized && CAFacebook.Instance().isInitialized();
    }

    @Override
    public void loadNativeAd(PlaceholderName placeholderName, Activity activity, DraviZaNativeListener nativeAdListener) {
        // Checks only the local flag, so a load goes ahead once initialize has accepted the id,
        // whether or not the shared instance reports ready.
        if (!isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onNativeLoadFailed(this, activity, nativeAdListener);
            return;
        }
        // Recorded before the load starts, so it comes before any callback from the loader.
        DraviZa.Instance().saveAdNetworkRequest(this);

        // A new loader per call gives each request its own NativeAd and listener; nothing here
        // keeps a reference to the loader after loadAd.
        FacebookNative facebookNative = new FacebookNative(activity, adIDs.get("adUnitID"),nativeAdListener);
        facebookNative.loadAd();
    }

    /**
     * Holds one load: the activity, ad unit id and listener given at construction, and the
     * NativeAd created in loadAd.
     */
    private class FacebookNative
    {
        private String adUnitId = "";
        private DraviZaNativeListener nativeAdListener;
        private NativeAd nativeAd;
        private Activity _activity;

        public FacebookNative(Activity activity, String adUnit, DraviZaNativeListener nativeAdListener) {
            this._activity = activity;
            adUnitId = adUnit;
            this.nativeAdListener=nativeAdListener;
        }

        public void loadAd() {
            nativeAd = new NativeAd(_activity, adUnitId);

            // Media caching is set to NONE, so the media is fetched explicitly by downloadMedia in
            // onAdLoaded.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                        // Success is reported only here, after the media has downloaded, not in
                        // onAdLoaded; the listener gets an Ad wrapping this NativeAd, this adapter
                        // and the same listener.
                        @Override
                        public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                            DraviZa.Instance().onAdLoadSuccess(CAFacebookNative.this, AdFormat.NATIVE);
                            nativeAdListener.onNativeAdLoaded(new Ad(nativeAd, CAFacebookNative.this, nativeAdListener));

                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error", adError.getErrorMessage());
                            DraviZa.Instance().onNativeLoadFailed(CAFacebookNative.this, _activity, nativeAdListener);
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            // Ignores callbacks for any ad other than the one this loader created.
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            nativeAd.downloadMedia();

                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                            // A click reaches the caller's listener with an empty string first,
                            // then DraviZa's click handling.
                            nativeAdListener.onNativeAdClicked("");
                            DraviZa.Instance().onAdClick(CAFacebookNative.this, AdFormat.NATIVE);

                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                            // Facebook's impression log is the point counted as a successful show.
                            DraviZa.Instance().onAdShowSuccess(CAFacebookNative.this, AdFormat.NATIVE);

                        }
                    })
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                    .build());

        }
    }

    @Override
    public void setAdTitle(Ad nativeAd, TextView tv) {
        // Each text setter does nothing when the view or the ad is null; otherwise it casts the
        // wrapped object to NativeAd, so the Ad must have come from this adapter.
        if(tv!=null&&nativeAd!=null)
        {
            tv.setText(((NativeAd) nativeAd.getNativeAd()).getAdHeadline());
        }
    }

    @Override
    public void setAdSubTitle(Ad nativeAd, TextView tv) {
        if(tv!=null&&nativeAd!=null)
        {
            // The social context text fills the subtitle slot.
            tv.setText(((NativeAd) nativeAd.getNativeAd()).getAdSocialContext());
        }
    }

    @Override
    public void setAdBody(Ad nativeAd, TextView tv) {
        if(tv!=null&&nativeAd!=null)
        {
            tv.setText(((NativeAd) nativeAd.getNativeAd()).getAdBodyText());
        }
    }

    @Override
    public void setSponsered(Ad nativeAd, TextView tv) {
        if(tv!=null&&nativeAd!=null)
        {
            // The label is fixed text and is not read from the ad.
            tv.setText("Sponsored");
        }
    }

    @Override
    public void registerViewForInteraction(Activity activity, Ad nativeAd, CAAppIconView iconView, CAMediaView mediaView,
                                              CACallToActionView ctaView, CANativeAdView nativeAdView,
                                              CAAdChoicesView adChoicesView)
    {
        // Without a wrapped NativeAd, the listener is told the show failed and no views are
        // touched.
        if(nativeAd.getNativeAd()==null){
            nativeAd.getListener().onNativeAdFailedToShow();
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "registerViewForInteraction", AdNetworkNameNative.FACEBOOKNATIVE.name(), "native ad obejct is null");
            return;
        }
        // The containers are reset and any earlier registration of the ad is dropped before new
        // child views are added.
        CAUtils.resetAdView(nativeAdView, adChoicesView, iconView, mediaView, ctaView);

        ((NativeAd) nativeAd.getNativeAd()).unregisterView();

         // This NativeAdLayout is the ad's root view; it is also the parent given to AdOptionsView
         // and to registerViewForInteraction.
         NativeAdLayout adContentView = new NativeAdLayout(activity);
         CAUtils.setMatchParentLayoutParams(adContentView);
        nativeAdView.addView(adContentView);


         AdOptionsView adOptionsView = new AdOptionsView(activity, ((NativeAd) nativeAd.getNativeAd()), adContentView);
        // The AdChoices container is emptied so that this options view is its only child, at index
        // 0.
        adChoicesView.removeAllViews();
        adChoicesView.addView(adOptionsView, 0);

         // Two MediaView instances go into the icon and media containers;
         // registerViewForInteraction takes them in media-then-icon order.
         MediaView nativeIconView = new MediaView(activity);
         CAUtils.setMatchParentLayoutParams(nativeIconView);
        iconView.addView(nativeIconView);

         MediaView nativeMediaView = new MediaView(activity);
         CAUtils.setMatchParentLayoutParams(nativeMediaView);
        mediaView.addView(nativeMediaView);



        TextView nativeAdCallToActionButton = new TextView(activity);
        CAUtils.setMatchParentLayoutParams(nativeAdCallToActionButton);
        nativeAdCallToActionButton.setText(((NativeAd) nativeAd.getNativeAd()).getAdCallToAction());
        // If the container's colour string can't be parsed, the error is logged and the text keeps
        // its default colour; the text size is applied in sp either way.
        try {
            nativeAdCallToActionButton.setTextColor(Color.parseColor(ctaView.getTextColor()));
        } catch (Exception e) {
            Log.e("DraviZa", "Native Ad Rendering Error : Unable to Parse Color Setting Default");
        }
        nativeAdCallToActionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, ctaView.getTextSize());
        ctaView.addView(nativeAdCallToActionButton);

        // Facebook tracks clicks on the whole container, the icon, the media and the
        // call-to-action text.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdView);
        clickableViews.add(nativeIconView);
        clickableViews.add(nativeMediaView);
        clickableViews.add(nativeAdCallToActionButton);

        ((NativeAd) nativeAd.getNativeAd()).registerViewForInteraction(adContentView, nativeMediaView, nativeIconView, clickableViews);
        // Both views are kept on the Ad so that destroyNativeAd can detach the layout later.
        nativeAd.caNativeAdView = nativeAdView;
        nativeAd.nativeAdView = adContentView;
        nativeAd.getListener().onNativeAdShown();

    }

    @Override
    public void destroyNativeAd(Ad nativeAd) {
        // Destroys the Facebook ad, then removes the layout from the container only when both
        // stored views were set by registerViewForInteraction.
        if(nativeAd!=null&&nativeAd.getNativeAd()!=null){
            ((NativeAd) nativeAd.getNativeAd()).destroy();
            if(nativeAd.caNativeAdView!=null&&nativeAd.nativeAdView!=null)
            {
                nativeAd.caNativeAdView.removeView((NativeAdLayout)nativeAd.nativeAdView );
            }
        }
    }

    /**
     * Removes only the first NativeAdLayout child found; the break also stops the loop from
     * indexing past the shortened child list after the removal.
     */
    public void removeFacebookView(CANativeAdView adView){
        if(adView!=null){
            int childs=adView.getChildCount();
            for (int index = 0; index < childs; index++){
                if( adView.getChildAt(index) instanceof NativeAdLayout  ){
                    adView.removeView(adView.getChildAt(index));
                    break;
                }
            }
        }
    }

}
