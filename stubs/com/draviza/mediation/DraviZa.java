// Stand-in for the DraviZa mediation host: it takes the adapters' callbacks and logs each one,
// naming the adapter and the format or flag.
package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.nativeads.DraviZaNativeListener;

import java.util.Hashtable;

public class DraviZa {
    private static DraviZa _instance;

    public static DraviZa Instance() {
        if (_instance == null)
            _instance = new DraviZa();
        return _instance;
    }

    /** Which banner network fills each banner view. */
    public final Hashtable<CAMediatedBannerView, BannerAdNetwork> bannerNetworks = new Hashtable<>();

    private void log(String callback, AdNetwork network, Object value) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, "DraviZa", callback, network.getClass().getSimpleName(), String.valueOf(value));
    }

    public void saveAdNetworkRequest(AdNetwork network) {
        log("saveAdNetworkRequest", network, "");
    }

    public void onAdLoadSuccess(AdNetwork network, AdFormat format) {
        log("onAdLoadSuccess", network, format);
    }

    public void onAdLoadFailed(AdNetwork network, AdFormat format) {
        log("onAdLoadFailed", network, format);
    }

    public void onAdShowSuccess(AdNetwork network, AdFormat format) {
        log("onAdShowSuccess", network, format);
    }

    public void onAdClick(AdNetwork network, AdFormat format) {
        log("onAdClick", network, format);
    }

    public void onAdClosed(AdNetwork network, AdFormat format) {
        log("onAdClosed", network, format);
    }

    public void onRewardedVideoAdCompleted(AdNetwork network) {
        log("onRewardedVideoAdCompleted", network, AdFormat.REWARDED);
    }

    public void onBannerAdLoadFailed(BannerAdNetwork network, Activity activity, CAMediatedBannerView mediatedBannerView) {
        log("onBannerAdLoadFailed", network, AdFormat.BANNER);
    }

    public void onBannerAdShowSuccess(BannerAdNetwork network, boolean isRefreshed) {
        log("onBannerAdShowSuccess", network, isRefreshed);
    }

    public void onBannerAdClick(BannerAdNetwork network) {
        log("onBannerAdClick", network, AdFormat.BANNER);
    }

    public void onNativeLoadFailed(AdNetwork network, Activity activity, DraviZaNativeListener listener) {
        log("onNativeLoadFailed", network, AdFormat.NATIVE);
    }
}
