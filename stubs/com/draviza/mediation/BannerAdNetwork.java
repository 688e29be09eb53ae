// Stand-in for the DraviZa mediation host: the base of every banner adapter, with the one request
// it holds while another is in flight.
package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;

public class BannerAdNetwork extends AdNetwork {
    public static class PendingRequest {
        public boolean isPending;
    }

    public boolean isShown;
    public final PendingRequest pendingRequest = new PendingRequest();
    public Activity pendingActivity;
    public BannerSize pendingBannerSize;
    public CAMediatedBannerView pendingMediatedBannerView;

    public void loadBanner(Activity activity, CAMediatedBannerView mediatedBannerView, BannerSize bannerSize) {
    }

    public boolean showBanner(Activity activity, CAMediatedBannerView mediatedBannerView) {
        return false;
    }

    public boolean isBannerSizeSupported(BannerSize bannerSize) {
        return false;
    }

    public void destroyBanner() {
    }

    /** Sends the held request. */
    protected void loadRecentBanner() {
        pendingRequest.isPending = false;
        loadBanner(pendingActivity, pendingMediatedBannerView, pendingBannerSize);
    }

    /** Records that this network now fills the view. */
    protected void updateHastable(CAMediatedBannerView mediatedBannerView, Activity activity) {
        DraviZa.Instance().bannerNetworks.put(mediatedBannerView, this);
    }
}
