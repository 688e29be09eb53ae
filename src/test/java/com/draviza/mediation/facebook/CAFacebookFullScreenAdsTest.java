/*
 * Checks the interstitial and rewarded-video adapters against the host log. Each test sets the
 * unit id with adapter(), initializes, requests for the Default placeholder and runs idle() so the
 * load answers, then shows the ad. Availability, the results of initialize and showAd, and the
 * ordered host callbacks together trace one ad from its saved request through load and show to
 * close.
 */
package com.draviza.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draviza.mediation.constants.PlaceholderName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Interstitials and rewarded videos. */
@RunWith(RobolectricTestRunner.class)
public class CAFacebookFullScreenAdsTest extends HostTestBase {
    private static final PlaceholderName PLACEHOLDER = PlaceholderName.Default;

    @Test
    public void interstitialLoadsShowsAndCloses() {
        CAFacebookInterstitial interstitial = adapter(new CAFacebookInterstitial(), VALID_ID);
        // getSdkVersion is expected to give the shared CAFacebook.SDK_VERSION.
        assertTrue(interstitial.initialize(true, activity));
        assertEquals(CAFacebook.SDK_VERSION, interstitial.getSdkVersion());
        interstitial.requestAd(PLACEHOLDER);
        idle();
        assertTrue(interstitial.isAdAvailable(PLACEHOLDER));

        // The show and close callbacks come through the looper, hence idle() before availability
        // drops.
        assertTrue(interstitial.showAd(activity));
        idle();
        assertFalse(interstitial.isAdAvailable(PLACEHOLDER));
        assertEquals(List.of("saveAdNetworkRequest CAFacebookInterstitial",
                "onAdLoadSuccess CAFacebookInterstitial INTERSTITIAL",
                "onAdShowSuccess CAFacebookInterstitial INTERSTITIAL",
                "onAdClosed CAFacebookInterstitial INTERSTITIAL"), host());
    }

    @Test
    public void interstitialRefusals() {
        // A blank id fails initialize, and its request is refused with onAdLoadFailed before any
        // saveAdNetworkRequest, which makes it the first line of the expected log.
        CAFacebookInterstitial blank = adapter(new CAFacebookInterstitial(), "");
        assertFalse(blank.initialize(true, activity));
        blank.requestAd(PLACEHOLDER);
        // This id is not blank, so the request is saved and sent, and the failure arrives from the
        // ad server at idle().
        CAFacebookInterstitial rejected = adapter(new CAFacebookInterstitial(), "x_1");
        rejected.initialize(true, activity);
        rejected.requestAd(PLACEHOLDER);
        idle();
        assertEquals(List.of("onAdLoadFailed CAFacebookInterstitial INTERSTITIAL",
                "saveAdNetworkRequest CAFacebookInterstitial",
                "onAdLoadFailed CAFacebookInterstitial INTERSTITIAL"), host());

        CAFacebookInterstitial shown = adapter(new CAFacebookInterstitial(), VALID_ID);
        shown.initialize(true, activity);
        shown.requestAd(PLACEHOLDER);
        idle();
        // Before the looper runs, a second showAd is refused and the ad still counts as available.
        assertTrue(shown.showAd(activity));
        assertFalse(shown.showAd(activity));
        assertTrue(shown.isAdAvailable(PLACEHOLDER));
    }

    @Test
    public void rewardedVideoRewardsThenCloses() {
        CAFacebookRewardedVideo rewarded = adapter(new CAFacebookRewardedVideo(), VALID_ID);
        // Initialize succeeds with consent false as well.
        assertTrue(rewarded.initialize(false, activity));
        rewarded.requestAd(PLACEHOLDER);
        idle();
        assertTrue(rewarded.isAdAvailable(PLACEHOLDER));

        assertTrue(rewarded.showAd(activity));
        idle();
        assertFalse(rewarded.isAdAvailable(PLACEHOLDER));
        // The reward is reported before the close.
        assertEquals(List.of("saveAdNetworkRequest CAFacebookRewardedVideo",
                "onAdLoadSuccess CAFacebookRewardedVideo REWARDED",
                "onAdShowSuccess CAFacebookRewardedVideo REWARDED",
                "onRewardedVideoAdCompleted CAFacebookRewardedVideo REWARDED",
                "onAdClosed CAFacebookRewardedVideo REWARDED"), host());
    }

    @Test
    public void rewardedVideoRefusals() {
        // A null id is refused just like a blank one: initialize fails and no request is saved.
        CAFacebookRewardedVideo blank = adapter(new CAFacebookRewardedVideo(), null);
        assertFalse(blank.initialize(false, activity));
        blank.requestAd(PLACEHOLDER);
        CAFacebookRewardedVideo rejected = adapter(new CAFacebookRewardedVideo(), "1234");
        rejected.initialize(false, activity);
        rejected.requestAd(PLACEHOLDER);
        idle();

        assertFalse(rejected.isAdAvailable(PLACEHOLDER));
        assertEquals(List.of("onAdLoadFailed CAFacebookRewardedVideo REWARDED",
                "saveAdNetworkRequest CAFacebookRewardedVideo",
                "onAdLoadFailed CAFacebookRewardedVideo REWARDED"), host());
    }

    @Test
    public void clicksReachTheHostWithTheFormat() {
        // Clicks are reported even by adapters never initialized, and a null ad argument is
        // accepted; each host line carries that adapter's own format.
        new CAFacebookInterstitial().onAdClicked(null);
        new CAFacebookRewardedVideo().onAdClicked(null);
        assertEquals(List.of("onAdClick CAFacebookInterstitial INTERSTITIAL",
                "onAdClick CAFacebookRewardedVideo REWARDED"), host());
    }
}
