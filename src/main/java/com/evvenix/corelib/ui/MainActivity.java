/*
 * Builds the main screen in code as a single ListView of TITLES, and opens the screen at the same
 * index in SCREENS when an entry is tapped.
 */
package com.evvenix.corelib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.ui.activity.EquipListActivity;
import com.evvenix.wzry.ui.activity.HeroAllActivity;
import com.evvenix.wzry.ui.activity.HeroListActivity;
import com.evvenix.wzry.ui.activity.InscriptionLibActivity;
import com.evvenix.wzry.ui.activity.ZhaohuanActivity;

/** The main screen: one entry per top-level screen. */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Parallel to SCREENS: the entry at index i opens SCREENS[i], so both arrays must change
	 * together and keep the same length.
	 */
	private static final String[] TITLES = {"英雄", "英雄分类", "装备", "铭文库", "召唤师技能"};
	private static final Class<?>[] SCREENS = {HeroAllActivity.class, HeroListActivity.class, EquipListActivity.class,
			InscriptionLibActivity.class, ZhaohuanActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TITLES));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes SCREENS directly, which holds because the adapter shows TITLES in
		// array order.
		ActivityUtils.next(this, SCREENS[position]);
	}
}
