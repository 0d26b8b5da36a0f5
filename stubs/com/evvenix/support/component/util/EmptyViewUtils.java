// Replacement for the maker's empty-view helper: a centred text, with an icon above it when one is given.
package com.evvenix.support.component.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class EmptyViewUtils {

    public static View getEmptyView(Context context, String text) {
        return getEmptyView(context, 0, text, 0);
    }

    public static View getEmptyView(Context context, int iconRes, String text, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
