/*
 * A grid view that can sit inside a scrolling parent, showing all of its rows at full height while
 * ignoring drags.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述：不可滚动的 Gridview
 *
 * 注意：dispatchTouchEvent 拦截 MotionEvent.ACTION_MOVE 以禁止滚动；
 * onMeasure 以 AT_MOST 的最大高度测量，使全部内容展开显示。
 */
public class NoScrollStrategyGridview extends VariableGridView {

    public NoScrollStrategyGridview(Context context) {
        super(context);
    }

    public NoScrollStrategyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollStrategyGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are reported as handled but never reach the grid. Down and up events still
        // get through, so item taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that the 30 size bits of a MeasureSpec can
        // hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
