// Stand-in for DensityUtil of the PictureSelector camera fork (com.luck.lib.camerax.utils), which
// no registry here serves: dp to px and the screen width.
package com.luck.lib.camerax.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
