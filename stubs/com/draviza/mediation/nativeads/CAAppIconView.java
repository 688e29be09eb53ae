// Stand-in for the DraviZa mediation host: the app's container for the ad's icon.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CAAppIconView extends FrameLayout {
    public CAAppIconView(Context context) {
        super(context);
    }
}
