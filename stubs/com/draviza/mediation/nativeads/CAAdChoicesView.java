// Stand-in for the DraviZa mediation host: the app's container for the AdChoices mark.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CAAdChoicesView extends FrameLayout {
    public CAAdChoicesView(Context context) {
        super(context);
    }
}
