package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.base.ThemeUtil;
import com.evvenix.custom.widget.GameFragmentPagerAdapter;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs over a ViewPager with one page per tab. Tapping a tab shows its page, and
 * swiping to a page selects its tab. Subclasses give the tab data, the titles and the pages.
 */
public abstract class ScrollFragment extends BaseFragment {

    protected Activity mActivity;
    protected int mTabSize;
    protected LinearLayout mtablayout;
    protected List<TextView> tabtvs;
    protected ViewPager mContainerPager;
    protected ViewPager.OnPageChangeListener mPagerListener;
    private HorizontalScrollView mTabScroll;

    /** Loads what the tabs show; mActivity is set. */
    public abstract void getTabData();

    public abstract int getTabSize();

    /** Sets the title of each view in tabtvs. */
    public abstract void setTabText();

    /** One page per tab, in tab order; null when there is no data. */
    public abstract ArrayList<Fragment> initFragments();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        getTabData();
        mTabSize = getTabSize();
        createListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scroll_tab, container, false);
        mTabScroll = (HorizontalScrollView) view.findViewById(R.id.scroll_tab_strip);
        mtablayout = (LinearLayout) view.findViewById(R.id.scroll_tab_layout);
        mContainerPager = (ViewPager) view.findViewById(R.id.scroll_tab_pager);
        initTabView();
        setTabText();
        mContainerPager.setAdapter(new GameFragmentPagerAdapter(getChildFragmentManager(), initFragments()));
        mContainerPager.setOffscreenPageLimit(getPageLimit());
        if (mPagerListener != null) {
            mContainerPager.addOnPageChangeListener(mPagerListener);
        }
        return view;
    }

    /** Builds one tab view per tab into mtablayout and tabtvs; a tap shows that tab's page. */
    protected void initTabView() {
        tabtvs = new ArrayList<>(mTabSize);
        mtablayout.removeAllViews();
        for (int i = 0; i < mTabSize; i++) {
            TextView tabtv = new TextView(mActivity);
            tabtv.setTag(i);
            tabtv.setGravity(Gravity.CENTER);
            tabtv.setLayoutParams(new LinearLayout.LayoutParams(getTextWidth(), LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContainerPager.setCurrentItem((Integer) v.getTag());
                }
            });
            mtablayout.addView(tabtv);
            tabtvs.add(tabtv);
        }
        markTab(0);
    }

    /** Keeps the selected tab marked and in sight when the page changes. */
    protected void createListener() {
        mPagerListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
                selectTab(position);
            }
        };
    }

    protected int getPageLimit() {
        return 1;
    }

    /** Scrolls the tab strip so that tab index comes first. */
    public void selectTab(int index) {
        mTabScroll.smoothScrollTo(index * getTextWidth(), 0);
    }

    /** The width of one tab: the screen shows five at most. */
    public int getTextWidth() {
        return getResources().getDisplayMetrics().widthPixels / Math.max(1, Math.min(mTabSize, 5));
    }

    private void markTab(int selected) {
        for (int i = 0; i < tabtvs.size(); i++) {
            ThemeUtil.setTextColor(i == selected ? R.attr.t_5 : R.attr.t_6, tabtvs.get(i));
            tabtvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == selected ? 16 : 14);
        }
    }
}
