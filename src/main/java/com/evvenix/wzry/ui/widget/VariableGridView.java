/*
 * A GridView that can size its column count to the device's screen width.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.GridView;

/**
 * 描述：自定义 Gridview
 */
public class VariableGridView extends GridView {
    private Context mContext;

    public VariableGridView(Context context) {
        super(context);
        mContext = context;
    }

    public VariableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VariableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Fits as many columns as the full screen width allows, leaving one spacing at the edge. For
     * example, a 1080 px screen with item width 200 and spacing 20 gives (1080 - 20) / 220 = 4
     * columns. A missing context, resources object or display metrics leaves the column count
     * unchanged. The zero check keeps the division defined.
     */
    public void setGridNumColumns(int itemWidth, int itemHorizontalSpacing) {
        if (mContext == null) {
            return;
        }

        Resources resources = mContext.getResources();

        if (resources == null) {
            return;
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        if (displayMetrics == null) {
            return;
        }
        
        int screenWidth = displayMetrics.widthPixels;
        int columnWidth = itemWidth + itemHorizontalSpacing;

        if (columnWidth != 0) {
            int columnNum = (screenWidth - itemHorizontalSpacing) / columnWidth;
            this.setNumColumns(columnNum);
        }
    }
}
