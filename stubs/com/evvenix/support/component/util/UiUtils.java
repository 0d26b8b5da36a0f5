// Replacement for the maker's UI helper: converts density-independent pixels to pixels.
package com.evvenix.support.component.util;

import android.content.Context;

public class UiUtils {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
