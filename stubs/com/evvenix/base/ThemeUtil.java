// Replacement for the maker's theme helper: text colours taken from theme attributes.
package com.evvenix.base;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class ThemeUtil {

    public static int getTextColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static void setTextColor(int attr, TextView view) {
        view.setTextColor(getTextColor(view.getContext(), attr));
    }
}
