/*
 * Builds a tabbed hero detail pager: tab titles come from the hero_info_pager_tab string array,
 * and four page fragments are created in a fixed order, each receiving this fragment's own
 * argument Bundle.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvenix.wzry.R;

import java.util.ArrayList;

/**
 * 英雄详情Fragment
 *
 */
public class HeroBodyFragment extends ScrollFragment {
    /**
     * Tab标题
     */
    private String[] heroPages;

    @Override
    public void getTabData() {
        heroPages = mActivity.getResources().getStringArray(
                R.array.hero_info_pager_tab);
    }

    @Override
    public int getTabSize() {
        // Returns 0 until getTabData has loaded the titles.
        return null == heroPages ? 0 : heroPages.length;
    }

    @Override
    public void setTabText() {
        if (heroPages != null) {
            for (int i = 0; i < heroPages.length; i++) {
                // Requires tabtvs to hold at least as many views as there are titles; title i goes
                // to tab view i.
                tabtvs.get(i).setText(heroPages[i]);
            }
        }
    }

    @Override
    public ArrayList<Fragment> initFragments() {
        Bundle bundles = getArguments();
        HeroPlayFragment dp = new HeroPlayFragment();
        HeroFightFragment fp = new HeroFightFragment();
        HeroStrategyFragment tp = new HeroStrategyFragment();
        HeroTrickFragment st = new HeroTrickFragment();
        // All four pages get the same Bundle object, which is null when no arguments were set.
        dp.setArguments(bundles);
        fp.setArguments(bundles);
        tp.setArguments(bundles);
        st.setArguments(bundles);
        // The order of adding here is the page order, matched by index to the tab titles.
        ArrayList<Fragment> mFragments = new ArrayList<Fragment>(4);
        mFragments.add(dp);
        mFragments.add(fp);
        mFragments.add(tp);
        mFragments.add(st);
        return mFragments;
    }

    @Override
    protected int getPageLimit() {
        // A fixed value of 3 handed back to the base class.
        return 3;
    }

}
