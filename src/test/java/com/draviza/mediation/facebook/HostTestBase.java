/*
 * Each test builds its adapters with adapter(), calls idle() after each step that waits on the ad
 * server, and compares host() with the expected callback lines.
 */
package com.draviza.mediation.facebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the adapter tests share: an Activity, a fresh shared SDK setup, and the host's log. */
abstract class HostTestBase {
    static final String VALID_ID = "1234_5678";
    Activity activity;

    @Before
    public void startHost() throws Exception {
        // Clearing CAFacebook's private _instance makes each test's first initialize the first
        // one, which CAFacebookTest depends on.
        Field instance = CAFacebook.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the ad server answer. */
    static void idle() {
        // Runs the tasks waiting on the main looper, including ones they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the unit id is set here; tests put any extra id themselves.
     */
    static <T extends AdNetwork> T adapter(T network, String adUnitId) {
        network.adIDs.put("adUnitID", adUnitId);
        return network;
    }

    /** The host's callbacks, as it logged them. */
    static List<String> host() {
        List<String> lines = new ArrayList<>();
        // The host's lines read "DraviZa " followed by the callback, the adapter's class and a
        // value. Other lines under the tag are dropped, and only the part after that prefix is
        // kept.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CALogManager.TAG))
            if (item.msg.startsWith("DraviZa "))
                lines.add(item.msg.substring("DraviZa ".length()));
        return lines;
    }
}
