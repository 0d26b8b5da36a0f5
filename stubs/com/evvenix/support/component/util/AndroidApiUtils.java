// Replacement for the maker's screen helper: the screen's size in pixels.
package com.evvenix.support.component.util;

import android.app.Activity;

public class AndroidApiUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
