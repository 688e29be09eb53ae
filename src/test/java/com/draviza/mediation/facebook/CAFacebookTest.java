/*
 * Checks the data-processing option that CAFacebook's first initialize sets from the consent flag.
 * HostTestBase clears the CAFacebook singleton before each test, so each test starts
 * uninitialized.
 */
package com.draviza.mediation.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CAFacebookTest extends HostTestBase {
    @Test
    public void firstInitializeSetsTheConsentAndLaterOnesChangeNothing() {
        CAFacebook.Instance().initialize(activity, true);
        assertArrayEquals(new String[]{}, AdSettings.getDataProcessingOptions());
        assertTrue(CAFacebook.Instance().isInitialized());

        // A later call with consent false leaves the first setting unchanged.
        CAFacebook.Instance().initialize(activity, false);
        assertArrayEquals(new String[]{}, AdSettings.getDataProcessingOptions());
    }

    @Test
    public void initializeWithoutConsentLimitsDataUse() {
        CAFacebook.Instance().initialize(activity, false);
        // Without consent the option list holds the single LDU entry.
        assertArrayEquals(new String[]{"LDU"}, AdSettings.getDataProcessingOptions());
    }
}
