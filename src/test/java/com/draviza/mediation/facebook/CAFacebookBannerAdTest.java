/*
 * Drives CAFacebookBannerAd through the host's banner path. A CAMediatedBannerView gets a listener
 * that records events, and banner() builds an adapter with a unit id and a medium-rectangle id.
 * Each test calls loadBanner and then idle() so the ad server's answer arrives. It then checks
 * three things together: what the adapter put in the view (a FrameLayout wrapping an AdView, sized
 * for the BannerSize), the listener's events, and the host callbacks read back from the log.
 */
package com.draviza.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.BannerState;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CAFacebookBannerAdTest extends HostTestBase {
    /**
     * The host logs saveAdNetworkRequest with an empty value, and the line is trimmed, so it ends
     * at the class name.
     */
    private static final String SAVE = "saveAdNetworkRequest CAFacebookBannerAd";
    private static final String LOADED = "onAdLoadSuccess CAFacebookBannerAd BANNER";
    /**
     * For show success the host logs a flag instead of a format: false marks a first show, true a
     * refresh of a banner already in the view.
     */
    private static final String SHOWN = "onBannerAdShowSuccess CAFacebookBannerAd false";
    private static final String REFRESHED = "onBannerAdShowSuccess CAFacebookBannerAd true";
    private static final String FAILED = "onBannerAdLoadFailed CAFacebookBannerAd BANNER";
    private final List<String> events = new ArrayList<>();
    private CAMediatedBannerView view;

    @Before
    public void createView() {
        view = newView();
    }

    private CAMediatedBannerView newView() {
        CAMediatedBannerView bannerView = new CAMediatedBannerView(activity);
        bannerView.setBannerListener(new CAMediatedBannerView.BannerListener() {
            public void onBannerAdShownEvent() {
                events.add("shown");
            }

            public void onBannerAdClickEvent(String message) {
                events.add("clicked");
            }

            public void onBannerAdRefreshEvent() {
                events.add("refreshed");
            }
        });
        return bannerView;
    }

    /**
     * Initialize runs with consent true before any load; the extra id is what the medium-rectangle
     * loads depend on.
     */
    private CAFacebookBannerAd banner(String adUnitId, String mediumRectangleId) {
        CAFacebookBannerAd banner = adapter(new CAFacebookBannerAd(), adUnitId);
        banner.adIDs.put("extraID_1", mediumRectangleId);
        banner.initialize(true, activity);
        return banner;
    }

    /**
     * The adapter puts one FrameLayout in the banner view, with the AdView as its first child;
     * this returns that wrapper.
     */
    private static FrameLayout frame(CAMediatedBannerView bannerView) {
        return (FrameLayout) bannerView.getChildAt(0);
    }

    @Test
    public void aLoadedBannerIsShownInItsSize() {
        // The unit id is blank, yet this load succeeds, because a MediumRectangle load uses the
        // extraID_1 id.
        banner("", VALID_ID).loadBanner(activity, view, BannerSize.MediumRectangle);
        // Nothing is added until the main looper runs, so the view fills only after idle().
        assertEquals(0, view.getChildCount());
        idle();

        assertTrue(frame(view).getChildAt(0) instanceof AdView);
        // At Robolectric's default mdpi density the 300 by 250 size gives the same pixel numbers.
        assertEquals(300, frame(view).getLayoutParams().width);
        assertEquals(250, frame(view).getLayoutParams().height);
        assertEquals(BannerState.SHOWN, view.getBannerState());
        assertEquals(List.of("shown"), events);
        assertEquals(List.of(SAVE, LOADED, SHOWN), host());
    }

    @Test
    public void refusedLoadsReachTheHostAndShowNothing() {
        // Refused with no saved request: no unit id was put and initialize never ran.
        new CAFacebookBannerAd().loadBanner(activity, view, BannerSize.Banner);
        // Refused before any request is saved; only the Leaderboard size separates this from a
        // banner that loads.
        banner(VALID_ID, VALID_ID).loadBanner(activity, view, BannerSize.Leaderboard);
        // A medium rectangle whose extra id is only a space is refused, though the unit id is
        // valid.
        banner(VALID_ID, " ").loadBanner(activity, view, BannerSize.MediumRectangle);
        // This id passes the blank check, so a request is saved and sent, and the ad server's
        // failure comes back at idle(). That is the only SAVE in the expected log.
        banner("12_x", "").loadBanner(activity, view, BannerSize.LargeBanner);
        idle();

        assertEquals(0, view.getChildCount());
        assertEquals(List.of(), events);
        assertEquals(List.of(FAILED, FAILED, FAILED, SAVE, FAILED), host());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void laterLoadsRefreshTheShownBanner() {
        CAFacebookBannerAd banner = banner(VALID_ID, "");
        banner.loadBanner(activity, view, BannerSize.SmartBanner);
        idle();
        // Kept to show later that an AdView which has been replaced no longer reports clicks.
        View first = frame(view).getChildAt(0);
        // Each further load on a view already showing this network's banner is reported as a
        // refresh, not a new show.
        for (int i = 0; i < 2; i++) {
            banner.loadBanner(activity, view, BannerSize.SmartBanner);
            idle();
        }
        // Only the second click, on the current AdView, yields the single click event and host
        // line expected below.
        first.performClick();
        frame(view).getChildAt(0).performClick();

        assertEquals(1, view.getChildCount());
        assertEquals(1, frame(view).getChildCount());
        assertNotSame(first, frame(view).getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame(view).getLayoutParams().width);
        assertEquals(100, frame(view).getLayoutParams().height);
        assertEquals(List.of("shown", "refreshed", "refreshed", "clicked"), events);
        assertEquals(List.of(SAVE, LOADED, SHOWN, SAVE, REFRESHED, SAVE, REFRESHED, "onBannerAdClick CAFacebookBannerAd BANNER"), host());
    }

    @Test
    public void aLoadWhileOneIsInFlightIsHeldAndSentWhenItAnswers() {
        CAFacebookBannerAd banner = banner(VALID_ID, "");
        CAMediatedBannerView held = newView();
        banner.loadBanner(activity, view, BannerSize.Banner);
        // Issued while the first request is still unanswered, so it is held; its save is still
        // logged at once, giving two SAVE lines before LOADED.
        banner.loadBanner(activity, held, BannerSize.LargeBanner);
        idle();

        // The first view stays empty. Only the held view is filled, 90 px tall for LargeBanner at
        // default density, and just one load and one show are logged.
        assertEquals(0, view.getChildCount());
        assertEquals(90, frame(held).getLayoutParams().height);
        assertEquals(List.of("shown"), events);
        assertEquals(List.of(SAVE, SAVE, LOADED, SHOWN), host());
    }

    @Test
    public void aClickOnTheBannerReachesTheHost() {
        banner(VALID_ID, "").loadBanner(activity, view, BannerSize.Banner);
        idle();
        frame(view).getChildAt(0).performClick();

        assertEquals(List.of("shown", "clicked"), events);
        assertEquals(List.of(SAVE, LOADED, SHOWN, "onBannerAdClick CAFacebookBannerAd BANNER"), host());
    }

    @Test
    public void aDestroyedBannerReportsNothingMore() {
        CAFacebookBannerAd banner = banner(VALID_ID, "");
        banner.loadBanner(activity, view, BannerSize.Banner);
        idle();
        // After destroyBanner, a click on the AdView still in the view reaches neither the
        // listener nor the host.
        banner.destroyBanner();
        frame(view).getChildAt(0).performClick();

        assertEquals(List.of("shown"), events);
        assertEquals(List.of(SAVE, LOADED, SHOWN), host());
    }
}
