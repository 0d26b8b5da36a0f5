/*
 * A FrameLayout with no added behaviour: every constructor chains to the three-argument one, and
 * onDraw only defers to the parent.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextBackground extends FrameLayout {

    public TextBackground(Context context) {
        this(context, null);
    }

    public TextBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A ViewGroup skips onDraw unless it has a background or drawing has been enabled for it.
        super.onDraw(canvas);
    }

}
