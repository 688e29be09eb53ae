// Stand-in for the DraviZa mediation host: the app's container for the ad's media.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CAMediaView extends FrameLayout {
    public CAMediaView(Context context) {
        super(context);
    }
}
