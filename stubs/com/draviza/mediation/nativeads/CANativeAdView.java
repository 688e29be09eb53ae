// Stand-in for the DraviZa mediation host: the app's native ad view.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CANativeAdView extends FrameLayout {
    public CANativeAdView(Context context) {
        super(context);
    }
}
