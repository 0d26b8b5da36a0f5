// Replacement for the maker's screen helper: the screen's size in pixels, and a scaled-down bitmap.
package com.evvenix.support.component.util;

import android.app.Activity;
import android.graphics.Bitmap;

public class AndroidApiUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** A quarter-size copy of the bitmap, enough for a blurred background. */
    public static Bitmap scaleBimap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
    }
}
