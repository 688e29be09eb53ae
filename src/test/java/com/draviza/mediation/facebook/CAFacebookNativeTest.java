/*
 * Exercises CAFacebookNative. load() sets the unit id, initializes, calls loadNativeAd with a
 * listener that stores each delivered Ad, and runs the looper. registerViewForInteraction then
 * fills the app's native containers with the SDK's views. Tests check the listener events, the Ads
 * received and the host log. The field network is the adapter used by both load and register, so a
 * test that registers must load through it first.
 */
package com.draviza.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CAFacebookNativeTest extends HostTestBase {
    private static final String SAVE = "saveAdNetworkRequest CAFacebookNative";
    private static final String LOADED = "onAdLoadSuccess CAFacebookNative NATIVE";
    private static final String FAILED = "onNativeLoadFailed CAFacebookNative NATIVE";
    private final List<String> events = new ArrayList<>();
    /**
     * Filled only by onNativeAdLoaded; load() returns its first entry.
     */
    private final List<Ad> ads = new ArrayList<>();
    private final DraviZaNativeListener listener = new DraviZaNativeListener() {
        public void onNativeAdLoaded(Ad ad) {
            ads.add(ad);
            events.add("loaded");
        }

        public void onNativeAdClicked(String message) {
            events.add("clicked");
        }

        public void onNativeAdShown() {
            events.add("shown");
        }

        public void onNativeAdFailedToShow() {
            events.add("failedToShow");
        }
    };
    private final CAFacebookNative network = new CAFacebookNative();
    private CANativeAdView nativeView;
    private CAAppIconView icon;
    private CAMediaView media;
    private CACallToActionView cta;
    private CAAdChoicesView adChoices;

    @Before
    public void createViews() {
        nativeView = new CANativeAdView(activity);
        icon = new CAAppIconView(activity);
        media = new CAMediaView(activity);
        cta = new CACallToActionView(activity);
        adChoices = new CAAdChoicesView(activity);
    }

    /**
     * Returns null for a refused load, since the listener then receives nothing.
     */
    private Ad load(CAFacebookNative adapter, String adUnitId) {
        adapter(adapter, adUnitId).initialize(true, activity);
        adapter.loadNativeAd(PlaceholderName.Default, activity, listener);
        idle();
        return ads.isEmpty() ? null : ads.get(0);
    }

    private Ad loadAndRegister() {
        Ad ad = load(network, VALID_ID);
        network.registerViewForInteraction(activity, ad, icon, media, cta, nativeView, adChoices);
        return ad;
    }

    @Test
    public void aLoadedAdReachesTheListenerAfterItsMedia() {
        // The Ad handed to the listener wraps the SDK's NativeAd.
        assertTrue(load(network, VALID_ID).getNativeAd() instanceof NativeAd);
        assertEquals(List.of("loaded"), events);
        assertEquals(List.of(SAVE, LOADED), host());
    }

    @Test
    public void refusedLoadsReachTheHost() {
        // A space-only id fails at once with no saved request, while abc is saved, sent and
        // refused, giving FAILED, SAVE, FAILED.
        load(new CAFacebookNative(), " ");
        load(new CAFacebookNative(), "abc");
        assertEquals(List.of(), events);
        assertEquals(List.of(FAILED, SAVE, FAILED), host());
    }

    @Test
    public void textsLandInTheirViews() {
        Ad ad = load(network, VALID_ID);
        TextView title = new TextView(activity), subtitle = new TextView(activity);
        TextView body = new TextView(activity), sponsored = new TextView(activity);
        network.setAdTitle(ad, title);
        network.setAdSubTitle(ad, subtitle);
        network.setAdBody(ad, body);
        network.setSponsered(ad, sponsored);
        // A null TextView is accepted: the call must not throw, and the title set above stays.
        network.setAdTitle(ad, null);

        // The expected texts carry the unit id, e.g. Headline of 1234_5678; the sponsored label is
        // fixed.
        assertEquals("Headline of " + VALID_ID, title.getText().toString());
        assertEquals("Social context of " + VALID_ID, subtitle.getText().toString());
        assertEquals("Body of " + VALID_ID, body.getText().toString());
        assertEquals("Sponsored", sponsored.getText().toString());
    }

    @Test
    public void registerFillsEachContainerOnce() {
        // Style set on the call-to-action container before registering should reach the TextView
        // the adapter places in it: #FF0000 parses to Color.RED, and getTextSize returns 20.
        cta.setTextColor("#FF0000");
        cta.setTextSize(20);
        Ad ad = loadAndRegister();

        // The app's native view receives a NativeAdLayout; the icon and media containers each get
        // their own MediaView.
        assertTrue(nativeView.getChildAt(0) instanceof NativeAdLayout);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        assertTrue(icon.getChildAt(0) instanceof MediaView);
        assertTrue(media.getChildAt(0) instanceof MediaView);
        TextView callToAction = (TextView) cta.getChildAt(0);
        assertEquals("Install of " + VALID_ID, callToAction.getText().toString());
        assertEquals(Color.RED, callToAction.getCurrentTextColor());
        assertEquals(20, callToAction.getTextSize(), 0);

        // An unparsable colour leaves the TextView at its default, which is compared below with a
        // fresh TextView's colour.
        cta.setTextColor("not a colour");
        // Registering again replaces rather than adds: each container still holds one child, and a
        // second shown event is reported.
        network.registerViewForInteraction(activity, ad, icon, media, cta, nativeView, adChoices);
        for (ViewGroup container : List.of(adChoices, icon, media, cta))
            assertEquals(1, container.getChildCount());
        assertEquals(new TextView(activity).getCurrentTextColor(), ((TextView) cta.getChildAt(0)).getCurrentTextColor());
        assertEquals(List.of("loaded", "shown", "shown"), events);
    }

    @Test
    public void anAdWithoutItsInnerAdFailsToShow() {
        // An Ad holding no SDK ad is reported as failedToShow, and nothing is put into the
        // containers.
        network.registerViewForInteraction(activity, new Ad(null, network, listener), icon, media, cta, nativeView, adChoices);
        assertEquals(List.of("failedToShow"), events);
        assertEquals(0, nativeView.getChildCount() + media.getChildCount() + cta.getChildCount());
    }

    @Test
    public void clickAndImpressionReachTheHost() {
        loadAndRegister();
        // Registration alone logged the impression as onAdShowSuccess; clicking the SDK's
        // MediaView then reaches both the listener and the host.
        media.getChildAt(0).performClick();

        assertEquals(List.of("loaded", "shown", "clicked"), events);
        assertEquals(List.of(SAVE, LOADED, "onAdShowSuccess CAFacebookNative NATIVE",
                "onAdClick CAFacebookNative NATIVE"), host());
    }

    @Test
    public void destroyAndRemoveTakeTheFacebookLayoutOut() {
        // Destroying removes the NativeAdLayout, and a later click on the old MediaView is not
        // reported.
        network.destroyNativeAd(loadAndRegister());
        media.getChildAt(0).performClick();
        assertEquals(0, nativeView.getChildCount());
        assertEquals(List.of("loaded", "shown"), events);

        // removeFacebookView takes out only the NativeAdLayout and leaves the app's own child in
        // place.
        TextView own = new TextView(activity);
        nativeView.addView(own);
        nativeView.addView(new NativeAdLayout(activity));
        network.removeFacebookView(nativeView);
        assertEquals(1, nativeView.getChildCount());
        assertSame(own, nativeView.getChildAt(0));
    }
}
