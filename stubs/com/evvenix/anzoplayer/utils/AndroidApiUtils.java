// Replacement for the maker's player helper: the window's width in pixels.
package com.evvenix.anzoplayer.utils;

import android.app.Activity;

public class AndroidApiUtils {

    public static int getWindowsWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
