// Replacement for the maker's screen helper: the screen's size in pixels, a scaled-down bitmap,
// and a view drawn into a bitmap.
package com.evvenix.support.component.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class AndroidApiUtils {

    public static int getScreenHeight(Activity activity) {
        return UiUtils.getScreenHeight(activity);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** A quarter-size copy of the bitmap, enough for a blurred background. */
    public static Bitmap scaleBimap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
    }

    /** The view as it is drawn now; with a white background when opaque is set. */
    public static Bitmap getBitmapByView(View view, boolean opaque) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (opaque) {
            canvas.drawColor(0xFFFFFFFF);
        }
        view.draw(canvas);
        return bitmap;
    }
}
