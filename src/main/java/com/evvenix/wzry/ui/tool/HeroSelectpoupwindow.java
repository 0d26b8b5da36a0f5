/*
 * Shows a full-width popup with a grid of heroes, each given as a string map, and reports the
 * chosen index to a HeroSelectListener. On a tap, the listener runs first and then the adapter
 * marks the tapped item. The first item starts marked when the list is not empty. Tapping the
 * overlay view closes the popup.
 */
package com.evvenix.wzry.ui.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.adapter.HeroTypeSelectAdapter;

import java.util.List;
import java.util.Map;

public class HeroSelectpoupwindow extends PopupWindow {

    public interface HeroSelectListener {
        //获取第几个英雄
        public void click(int index);
    }
    private HeroTypeSelectAdapter heroAdapter;

    public HeroSelectpoupwindow(Context mContext,
                                List<Map<String, String>> herolist, final HeroSelectListener eventListener) {
        // 设置弹窗的View
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        View mMenuView = LayoutInflater.from(mContext).inflate(
                R.layout.hero_select_layout, null);
        this.setContentView(mMenuView);
        GridView heroGrid = (GridView) mMenuView.findViewById(R.id.hero_select_grid);
        View overview = mMenuView.findViewById(R.id.hero_select_overlay);
        heroAdapter = new HeroTypeSelectAdapter(mContext, herolist);
        heroAdapter.setListener(new HeroTypeSelectAdapter.ItemListener() {
            @Override
            public void itemListener(int index) {
                eventListener.click(index);
                heroAdapter.setClickitem(index);
            }
        });
        heroGrid.setAdapter(heroAdapter);
        // Marks index 0 in the adapter without calling the listener, so the caller gets no click
        // event for this default choice.
        if(herolist!=null&&herolist.size()>0) {
            heroAdapter.setClickitem(0);
        }
        overview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                dismiss();
            }
        });
    }
}
