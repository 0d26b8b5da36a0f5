/*
 * Shows the hero list by placing a HeroTabFragment into its container under the title "英雄". The
 * action bar's home item goes back through ActivityUtils.goBack.
 */
package com.evvenix.wzry.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.fragment.HeroTabFragment;

public class HeroListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_herotype);
		setActionBar();
		getSupportActionBar().setTitle("英雄");
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		HeroTabFragment hf = new HeroTabFragment();
		// With no saved-state check, each onCreate replaces the container's fragment with a new
		// HeroTabFragment.
		ft.replace(R.id.hero_fragment_container, hf);
		ft.commit();
	}

	/**
	 * Home is consumed after going back. Other items are left to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			ret = true;
			ActivityUtils.goBack(this);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}


}
