/*
 * Shows the summoner skill list from GameParser in a non-scrolling grid, with a detail area above
 * it for the selected skill: two images, the name, the unlock text and the description. The first
 * selection comes from the "zhaohuanid" extra, matched against skill ids. Each tap goes through
 * changeview, which fills the detail views and marks only the tapped item as selected, and the
 * adapter is then refreshed so the grid redraws its highlight.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;
import com.evvenix.wzry.ui.adapter.ZhaohuanAdapter2;
import com.evvenix.wzry.ui.widget.NoScrollStrategyGridview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZhaohuanActivity extends BaseActivity {

	private NoScrollStrategyGridview cannotscrollGridview;

	private List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> mlist;

	private ZhaohuanAdapter2 zhaohuanAdapter2;
	private ImageView skill_big,skill_small;
	private TextView skillname,jiesuo_tv,desc;

	private String skill_id;
	/**
	 * Stays 0 when no id is passed or none matches, so the first skill is shown.
	 */
	private int currentposition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaohuanlayout);
		setActionBar();
		setTitle("召唤师技能");
		initdata();
		initview();
	}

	private void initdata() {
		mlist = GameParser.getZhaohuanshiSkill();
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				skill_id = bundle.getString("zhaohuanid");
				// A linear search that stops at the first skill whose id equals the passed id.
				if (skill_id != null && mlist != null) {
					for (int i = 0; i < mlist.size(); i++) {
						if (skill_id.equals(mlist.get(i).getId())) {
							currentposition = i;
							break;
						}
					}
				}
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initview() {
		// Returning on an empty or missing list keeps changeview from indexing into it; the views
		// are then never looked up.
		if (mlist == null || mlist.size() == 0) {
			return;
		}
		skill_big = (ImageView) findViewById(R.id.selectskill_big);
		skill_small = (ImageView) findViewById(R.id.selectskill_small);
		skillname = (TextView) findViewById(R.id.skillname);
		jiesuo_tv = (TextView) findViewById(R.id.jiesuo);
		desc = (TextView) findViewById(R.id.desc);
		// Called before the adapter is created so the select flags are already set when the grid
		// first draws.
		changeview(currentposition);
		cannotscrollGridview = (NoScrollStrategyGridview) findViewById(R.id.zhaohuangrid);
		zhaohuanAdapter2 = new ZhaohuanAdapter2(this, mlist);
		// Both sizes are converted from dp to pixels before they reach the grid.
		cannotscrollGridview.setGridNumColumns(UiUtils.dp2px(60, this),UiUtils.dp2px(12.5f, this));
		cannotscrollGridview.setAdapter(zhaohuanAdapter2);
		cannotscrollGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			
				changeview(position);

				zhaohuanAdapter2.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Rewrites every select flag so exactly one is true; with 4 skills and position 2, the flags
	 * become false, false, true, false.
	 */
	private void changeview(int position){
		ImageLoader.getInstance().displayImage(mlist.get(position).getBig_image_url_ossdata(),skill_big, GlobalDefine.roleImageOption);
		ImageLoader.getInstance().displayImage(mlist.get(position).getSmall_image_url_ossdata(),skill_small, GlobalDefine.roleImageOption);
		skillname.setText(mlist.get(position).getSkill_name());
		jiesuo_tv.setText(mlist.get(position).getUnlock_degree());
		desc.setText(mlist.get(position).getDescs());
		for (int i = 0; i < mlist.size(); i++) {
			if (i == position) {
				mlist.get(i).setSelect(true);
			} else {
				mlist.get(i).setSelect(false);
			}
		}
		
	}
}
