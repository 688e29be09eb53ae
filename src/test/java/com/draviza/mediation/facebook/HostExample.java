/*
 * Plays the mediation host end to end with no assertions. It builds an Activity with a real
 * content layout, runs a banner, an interstitial, a rewarded video and a native ad through their
 * adapters, and prints what comes back. System properties choose consent and each unit id. Log
 * output goes to standard output, so the host's callback lines appear between the listeners'
 * prints, and every load and show is followed by idle() so answers arrive in order.
 */
package com.draviza.mediation.facebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An example that plays the mediation host, under Robolectric, and prints what comes back. Not part
 * of the tests; run it with
 * mvn -B test -Dtest=HostExample [-Dconsent=false] [-Dbanner.id=ID] [-Dinterstitial.id=ID] [-Drewarded.id=ID] [-Dnative.id=ID]
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Boolean.parseBoolean gives true only for a case-insensitive true, so any other value of the
     * property turns consent off.
     */
    private final boolean consent = Boolean.parseBoolean(System.getProperty("consent", "true"));
    private Activity activity;

    /**
     * Sets the name and the unit id, which defaults to the id the tests treat as valid. It then
     * initializes with the chosen consent and prints the result; the adapter is returned even when
     * initialize failed.
     */
    private <T extends AdNetwork> T create(T network, String idProperty) {
        network.networkName = "Facebook";
        network.adIDs.put("adUnitID", System.getProperty(idProperty, "1234_5678"));
        System.out.println(network.getClass().getSimpleName() + ".initialize: " + network.initialize(consent, activity));
        return network;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Sends android.util.Log output, including the host's callback lines, to standard output;
        // it is set before anything logs.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner and native views are added to the activity's content, so they are attached to
        // a window, unlike the views in the tests.
        LinearLayout screen = new LinearLayout(activity);
        activity.setContentView(screen);

        CAMediatedBannerView bannerView = new CAMediatedBannerView(activity);
        screen.addView(bannerView);
        bannerView.setBannerListener(new CAMediatedBannerView.BannerListener() {
            public void onBannerAdShownEvent() {
                System.out.println("banner listener: shown");
            }

            public void onBannerAdClickEvent(String message) {
                System.out.println("banner listener: clicked");
            }

            public void onBannerAdRefreshEvent() {
                System.out.println("banner listener: refreshed");
            }
        });
        create(new CAFacebookBannerAd(), "banner.id").loadBanner(activity, bannerView, BannerSize.Banner);
        idle();

        // Both adapters are created, and so initialized, before either request goes out.
        for (AdNetwork fullScreen : new AdNetwork[]{create(new CAFacebookInterstitial(), "interstitial.id"),
                create(new CAFacebookRewardedVideo(), "rewarded.id")}) {
            fullScreen.requestAd(PlaceholderName.Default);
            idle();
            // showAd's result is printed before the looper runs; the show's callbacks follow at
            // the next idle().
            System.out.println(fullScreen.getClass().getSimpleName() + ".showAd: " + fullScreen.showAd(activity));
            idle();
        }

        CAFacebookNative nativeNetwork = create(new CAFacebookNative(), "native.id");
        CANativeAdView nativeView = new CANativeAdView(activity);
        TextView title = new TextView(activity);
        screen.addView(nativeView);
        screen.addView(title);
        // The title is set and the views registered inside onNativeAdLoaded, so the printed title
        // shows what setAdTitle wrote.
        nativeNetwork.loadNativeAd(PlaceholderName.Default, activity, new DraviZaNativeListener() {
            public void onNativeAdLoaded(Ad ad) {
                System.out.println("native listener: loaded");
                nativeNetwork.setAdTitle(ad, title);
                nativeNetwork.registerViewForInteraction(activity, ad, new CAAppIconView(activity), new CAMediaView(activity),
                        new CACallToActionView(activity), nativeView, new CAAdChoicesView(activity));
                System.out.println("native title: " + title.getText());
            }

            public void onNativeAdClicked(String message) {
                System.out.println("native listener: clicked");
            }

            public void onNativeAdShown() {
                System.out.println("native listener: shown");
            }

            public void onNativeAdFailedToShow() {
                System.out.println("native listener: failed to show");
            }
        });
        // Runs the looper so the native answer arrives, and with it the listener above.
        idle();
    }
}
