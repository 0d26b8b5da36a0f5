/*
 * Hosts a hero matchup screen: a header fragment that starts from the hero id in the intent, and a
 * tabbed hero picker beneath it. A listener is created first in onCreate and passed to the picker.
 * It forwards each picked hero to the header, so the two fragments talk only through this
 * activity.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evvenix.UMengAgent;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.fragment.HeroSelectFragment;
import com.evvenix.wzry.ui.fragment.HeroSelectTabFragment;
import com.evvenix.wzry.ui.fragment.HeroVsHeaderFragment;

public class HeroVsActivity extends BaseActivity {

	private HeroSelectTabFragment mTabFragment;
	private HeroVsHeaderFragment mHerderFragment;
	private HeroSelectFragment.IHeroSelectedListener mSelectListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar();
		setTitle("对战技巧");
		setContentView(R.layout.activity_fight_constrast);
		// Must run before the picker is created, or setHeroSelectListener would receive null.
		createListener();

		Intent intent = getIntent();
		String id = null;
		if (intent != null) {
			// May stay null when the intent lacks the extra; it is passed to the header as is.
			id = intent.getStringExtra("heroid");
		}
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		mHerderFragment = new HeroVsHeaderFragment();
		mHerderFragment.setTopInitData(id);

		mTabFragment = new HeroSelectTabFragment();
		mTabFragment.setHeroSelectListener(mSelectListener);

		transaction.replace(R.id.container_header, mHerderFragment);
		transaction.replace(R.id.container_heros, mTabFragment);
		transaction.commit();
		UMengAgent.onEventSecond(this, "FightSkill", "对战技巧");
	}

	private void createListener() {
		mSelectListener = new HeroSelectFragment.IHeroSelectedListener() {
			@Override
			public void onHeroSelected(HeroInfoListBean.HeroInfoBean info) {
				if (mHerderFragment != null) {
					// Skips the forward if the header field is null.
					mHerderFragment.onHeroSelected(info);
				}

			}
		};
	}
}
