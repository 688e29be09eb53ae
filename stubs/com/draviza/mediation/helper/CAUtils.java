// Stand-in for the DraviZa mediation host: its view helpers.
package com.draviza.mediation.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;

public class CAUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setMatchParentLayoutParams(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Empties the four asset containers; the native view keeps its children. */
    public static void resetAdView(CANativeAdView nativeAdView, CAAdChoicesView adChoicesView, CAAppIconView iconView,
                                   CAMediaView mediaView, CACallToActionView ctaView) {
        adChoicesView.removeAllViews();
        iconView.removeAllViews();
        mediaView.removeAllViews();
        ctaView.removeAllViews();
    }
}
