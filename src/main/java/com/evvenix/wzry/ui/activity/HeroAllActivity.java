/*
 * Three tabs share one container: a sale tab, the hero list and the user's collection. Each
 * fragment is created on the first tap of its tab and added under a fixed tag. Later taps only
 * show it and hide the others, so each fragment keeps its state across switches. The collection
 * tab needs a logged-in user; otherwise an external page is opened with request code 806, and
 * onActivityResult opens the tab if login succeeded. The screen always starts on the sale tab.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvenix.base.AppEngine;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.fragment.DisCountFragment;
import com.evvenix.wzry.ui.fragment.HeroCollectFragment;
import com.evvenix.wzry.ui.fragment.HeroListFragemt;

public class HeroAllActivity extends BaseActivity implements View.OnClickListener {
	private TextView herolist_tv;
	private TextView mycollect_tv;
	private TextView sale_tv;

	/**
	 * Each of these stays null until its tab is first chosen or until the fragment is found by tag
	 * after re-creation. The null checks in onClick rely on this.
	 */
	private HeroListFragemt herolistFragment;
	private DisCountFragment disCountFragment;
	private HeroCollectFragment heroCollectFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hero_all_activity);
		setActionBar();
		getSupportActionBar().setTitle("英雄");
		initView();
		// A re-created activity finds its restored fragments by tag, so none is added twice, and
		// hides the other tabs, whose views don't exist yet for the sale tab's isVisible checks.
		if (savedInstanceState != null) {
			FragmentManager fm = getSupportFragmentManager();
			disCountFragment = (DisCountFragment) fm.findFragmentByTag("sale");
			herolistFragment = (HeroListFragemt) fm.findFragmentByTag("list");
			heroCollectFragment = (HeroCollectFragment) fm.findFragmentByTag("collect");
			FragmentTransaction ft = fm.beginTransaction();
			if (herolistFragment != null) {
				ft.hide(herolistFragment);
			}
			if (heroCollectFragment != null) {
				ft.hide(heroCollectFragment);
			}
			ft.commit();
		}
		// Going through onClick selects the sale tab and highlights its label, both on first start
		// and after re-creation.
		sale_tv.performClick();
	}

	/**
	 * Home finishes the activity but still returns the base class's result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		sale_tv = (TextView) findViewById(R.id.sale_time);
		herolist_tv = (TextView) findViewById(R.id.hero_list);
		mycollect_tv = (TextView) findViewById(R.id.my_collect);
		sale_tv.setOnClickListener(this);
		herolist_tv.setOnClickListener(this);
		mycollect_tv.setOnClickListener(this);
	}

	/**
	 * One transaction is built per tap and committed at the end, even when nothing was added to
	 * it, as when the collection tab redirects to login.
	 */
	@Override
	public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.sale_time:
			if (disCountFragment == null) {
				disCountFragment = new DisCountFragment();
				ft.add(R.id.hero_all_content, disCountFragment, "sale");
				ft.show(disCountFragment);
			} else if (disCountFragment != null && disCountFragment.isHidden()) {
				ft.show(disCountFragment);
			}
			// isVisible is false for a hidden fragment or one without an attached view, so only
			// the tab currently on screen is hidden.
			if (herolistFragment != null && herolistFragment.isVisible()) {
				ft.hide(herolistFragment);
			}
			if (heroCollectFragment != null && heroCollectFragment.isVisible()) {
				ft.hide(heroCollectFragment);
			}
			textSelect(sale_tv);
			break;
		case R.id.hero_list:
			if (herolistFragment == null) {
				herolistFragment = new HeroListFragemt();
				ft.add(R.id.hero_all_content, herolistFragment, "list");
				ft.show(herolistFragment);
			} else if(herolistFragment!=null&&herolistFragment.isHidden()){
				ft.show(herolistFragment);
			}
			if (disCountFragment != null && disCountFragment.isVisible()) {
				ft.hide(disCountFragment);
			}
			if (heroCollectFragment != null && heroCollectFragment.isVisible()) {
				ft.hide(heroCollectFragment);
			}
			textSelect(herolist_tv);
			break;
		case R.id.my_collect:
			// The login check happens on every tap, so the tab stays reachable only while the user
			// is logged in.
			if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
				if (heroCollectFragment == null) {
					heroCollectFragment = new HeroCollectFragment();
					ft.add(R.id.hero_all_content, heroCollectFragment, "collect");
					ft.show(heroCollectFragment);
				} else if (heroCollectFragment != null
						&& heroCollectFragment.isHidden()) {
					ft.show(heroCollectFragment);
				}
				if (herolistFragment != null && herolistFragment.isVisible()) {
					ft.hide(herolistFragment);
				}
				if (disCountFragment != null && disCountFragment.isVisible()) {
					ft.hide(disCountFragment);
				}
				textSelect(mycollect_tv);
			} else {
				// Opens the login flow, whose result comes back to onActivityResult under the same
				// request code, 806.
				AppEngine
						.getInstance()
						.getTopicHelper()
						.gotoExternalPageForResult(this,
								0, null, 806);
			}
			break;
		}
		ft.commit();
	}

	/**
	 * Repeats the collection-tab switch from onClick once the page opened for code 806 returns. If
	 * the user is still not logged in, nothing changes and the current tab stays selected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 806) {
			if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				if (heroCollectFragment == null) {
					heroCollectFragment = new HeroCollectFragment();
					ft.add(R.id.hero_all_content, heroCollectFragment, "collect");
					ft.show(heroCollectFragment);
				} else if (heroCollectFragment != null
						&& heroCollectFragment.isHidden()) {
					ft.show(heroCollectFragment);
				}
				if (herolistFragment != null && herolistFragment.isVisible()) {
					ft.hide(herolistFragment);
				}
				if (disCountFragment != null && disCountFragment.isVisible()) {
					ft.hide(disCountFragment);
				}
				textSelect(mycollect_tv);
				ft.commit();
			}
		}
	}

	/**
	 * Resets all three labels to colour t_3 at 14dip, then marks the chosen one with t_5 at 16dip.
	 * For example, choosing the hero list leaves sale and collect at 14dip and sets the list label
	 * to 16dip.
	 */
	private void textSelect(TextView textView) {
		sale_tv.setTextColor(getResources().getColor(R.color.t_3));
		herolist_tv.setTextColor(getResources().getColor(R.color.t_3));
		mycollect_tv.setTextColor(getResources().getColor(R.color.t_3));
		sale_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		herolist_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		mycollect_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		textView.setTextColor(getResources().getColor(R.color.t_5));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	}

	private void changeFragment(Fragment fragment, FragmentTransaction ft) {
		ft.hide(herolistFragment);
		ft.hide(disCountFragment);
		ft.show(fragment);
	}
}
