// Stand-in for the DraviZa mediation host: the app's banner view that a banner network fills.
package com.draviza.mediation.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

import com.draviza.mediation.constants.BannerState;

public class CAMediatedBannerView extends FrameLayout {
    public interface BannerListener {
        void onBannerAdShownEvent();

        void onBannerAdClickEvent(String message);

        void onBannerAdRefreshEvent();
    }

    private BannerListener bannerListener;
    private BannerState bannerState;

    public CAMediatedBannerView(Context context) {
        super(context);
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public BannerState getBannerState() {
        return bannerState;
    }

    public void setBannerState(BannerState bannerState) {
        this.bannerState = bannerState;
    }
}
