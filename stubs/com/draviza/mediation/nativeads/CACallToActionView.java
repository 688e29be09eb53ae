// Stand-in for the DraviZa mediation host: the app's container for the call to action, with the
// text colour and size that the app sets.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class CACallToActionView extends FrameLayout {
    private String textColor = "#FFFFFF";
    private float textSize = 14;

    public CACallToActionView(Context context) {
        super(context);
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /** In sp. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
