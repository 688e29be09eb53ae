// Stand-in for the Audience Network SDK: its start. A load before it fails.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    /**
     * Unlike the SDK, starts synchronously.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
