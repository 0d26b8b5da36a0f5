/*
 * Builds the hero-selection tabs on top of ScrollFragment. getTabData loads the hero types and all
 * heroes from GameParser, and each type gets one tab text and one HeroSelectFragment page. Each
 * page receives the full hero list, its type id and the shared selection listener. Tab styling
 * follows both tab taps and pager swipes: the selected tab uses the t_5 colour at 16dip, and every
 * other tab uses t_6 at 14dip.
 */
package com.evvenix.wzry.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.base.ThemeUtil;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class HeroSelectTabFragment extends ScrollFragment {
    private List<HeroTypeListBean.HeroTypeBean> mHeroTypeList;
    private List<HeroInfoListBean.HeroInfoBean> mAllHeroList;
    /**
     * Handed to each page when initFragments creates it, so setHeroSelectListener must be called
     * before the pages are built for taps to be reported.
     */
    private HeroSelectFragment.IHeroSelectedListener mHeroSelectListener;

    @Override
    public void getTabData() {
        mHeroTypeList = GameParser.jsonherotype();
        mAllHeroList = GameParser.getHeroinfoList();
    }

    @Override
    public int getTabSize() {
        // Zero when the types failed to load, in which case initTabView builds no tabs.
        return mHeroTypeList == null ? 0 : mHeroTypeList.size();
    }

    @Override
    public void setTabText() {
        // Tab i gets the name of type i, so tabtvs must hold at least as many views as there are
        // types.
        if (tabtvs != null && mHeroTypeList != null) {
            for (int i = 0; i < mHeroTypeList.size(); i++) {
                tabtvs.get(i).setText(mHeroTypeList.get(i).getName());
            }
        }

    }

    @Override
    public ArrayList<Fragment> initFragments() {
        // Returns null, not an empty list, when the hero types are missing.
        ArrayList<Fragment> fragmentList = null;
        if (mHeroTypeList != null) {
            fragmentList = new ArrayList<>(mHeroTypeList.size());
            for (int i = 0; i < mHeroTypeList.size(); i++) {
                HeroSelectFragment f = new HeroSelectFragment();
                // Each page filters the full hero list itself by this type id.
                f.setHeroData(mAllHeroList, mHeroTypeList.get(i).getId());
                f.setSelectListener(mHeroSelectListener);
                fragmentList.add(f);
            }
        }
        return fragmentList;
    }

    @Override
    protected void initTabView() {
        if (mTabSize != 0 && mtablayout != null) {
            // The tabs are rebuilt from scratch: old children are removed and a new tabtvs list
            // replaces the old one.
            tabtvs = new ArrayList<>(mTabSize);
            mtablayout.removeAllViews();
            for (int i = 0; i < mTabSize; i++) {
                TextView tabtv = new TextView(mActivity);
                // The first tab starts in the selected style, matching page 0.
                if (i == 0) {
                    ThemeUtil.setTextColor(R.attr.t_5, tabtv);
                    tabtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    ThemeUtil.setTextColor(R.attr.t_6, tabtv);
                    tabtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                // The tab index is kept in the tag and read back on click to pick the page.
                tabtv.setTag(i);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getTextWidth(), LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tabtv.setLayoutParams(lp);
                tabtv.setGravity(Gravity.CENTER);
                tabtv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        mContainerPager.setCurrentItem(index);
                        for (int j = 0; j < mTabSize; j++) {
                            if (j == index) {
                                ThemeUtil.setTextColor(R.attr.t_5, tabtvs.get(j));
                                tabtvs.get(j).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            } else {
                                ThemeUtil.setTextColor(R.attr.t_6, tabtvs.get(j));
                                tabtvs.get(j).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            }
                        }

                        // With more than five tabs the tab strip is moved; for 7 tabs, indexes 0
                        // to 2 (below 7 / 2 = 3) call selectTab(0), indexes 5 and 6 call selectTab
                        // with their own index, and 3 and 4 leave the strip where it is.
                        if (mTabSize > 5) {
                            if (index < mTabSize / 2) {
                                selectTab(0);
                            } else if (index > 4) {
                                selectTab(index);
                            }
                        }
                    }

                });
                mtablayout.addView(tabtv);
                tabtvs.add(tabtv);
            }
        }

    }

    public void setHeroSelectListener(HeroSelectFragment.IHeroSelectedListener listener) {
        mHeroSelectListener = listener;
    }

    @Override
    protected void createListener() {
        mPagerListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs when the page changes by swipe as well as by tap.
                for (int j = 0; j < mTabSize; j++) {
                    if (j == position) {
                        ThemeUtil.setTextColor(R.attr.t_5, tabtvs.get(j));
                        tabtvs.get(j).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    } else {
                        ThemeUtil.setTextColor(R.attr.t_6, tabtvs.get(j));
                        tabtvs.get(j).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                    // Here the strip is moved whatever the tab count: a position below half the
                    // tab count calls selectTab(0), and a position above 4 calls
                    // selectTab(position).
                    if (position < mTabSize / 2) {
                        selectTab(0);
                    } else if (position > 4) {
                        selectTab(position);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
    }
}
