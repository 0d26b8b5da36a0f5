/*
 * Builds a tabbed screen of hero types: getTabData loads the type list from GameParser, getTabSize
 * and setTabText size and label the tabs from it, and initFragments creates one HeroTypeFragment
 * per type with its id and "imgUrl" image url as arguments. A null type list gives zero tabs and a
 * null fragment list.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.bean.HeroTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class HeroTabFragment extends ScrollFragment {

	private List<HeroTypeListBean.HeroTypeBean> mHerotypelist;
	public HeroTabFragment() {
	}

	@Override
	public void getTabData() {
		mHerotypelist = GameParser.getHeroTypejson();
	}

	@Override
	public int getTabSize() {
		return mHerotypelist == null ? 0 : mHerotypelist.size();
	}

	@Override
	public void setTabText() {
		if (tabtvs != null && mHerotypelist != null) {

			for (int i = 0; i < mHerotypelist.size(); i++) {
				// tabtvs must hold at least as many views as there are types, since it is indexed
				// by the type's position.
				tabtvs.get(i).setText(mHerotypelist.get(i).getName());
			}
		}
	}

	@Override
	public ArrayList<Fragment> initFragments() {
		if(mHerotypelist == null){
			return null;
		}
		ArrayList<Fragment> fragments = new ArrayList<Fragment>(mHerotypelist.size());
		Fragment fragment = null;
		for (int i = 0; i < mHerotypelist.size(); i++) {
			fragment = new HeroTypeFragment();
			Bundle bundle = new Bundle();
			// The "VIEWTEMPLET_PARAM_ID" key carries the hero type's id, as HeroTypeFragment reads it.
			bundle.putString("VIEWTEMPLET_PARAM_ID", mHerotypelist.get(i).getId());
			bundle.putString("imgUrl", mHerotypelist.get(i).getType_ossdata());
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		return fragments;
	}
}
