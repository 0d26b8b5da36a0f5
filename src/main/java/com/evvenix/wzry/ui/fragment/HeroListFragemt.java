/*
 * Shows a grid of heroes that the user can filter by hero type and order by release time or by one
 * of three prices. Loading runs in LoadDataTask: initdata, on the background thread, takes the
 * full hero list and the type list from GameParser, copies the heroes into the displayed list,
 * builds both menu lists and applies the default order. onPostExecute then either builds the two
 * popups and the grid or shows an empty view. The two popups share the isHeroSelect and
 * isPriceSelect flags: tab clicks toggle them, and dismiss listeners reset them. A menu pick
 * stores typeSelectPos or sortSelectPos, and sortOperation then refills the displayed list from
 * the full list.
 */
package com.evvenix.wzry.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.base.ThemeUtil;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.EmptyViewUtils;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroTypeListBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.adapter.HeroTypeAdapter;
import com.evvenix.wzry.ui.tool.HeroSelectpoupwindow;
import com.evvenix.wzry.ui.widget.VariableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeroListFragemt extends BaseFragment implements View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; LoadDataTask and initView look up their child views in
	 * it.
	 */
	private View view;
	private LinearLayout llTabType, llTabSort;
	private RelativeLayout attentionView;
	private View mLoadingView;
	private View mEmptyView;
	private RelativeLayout hero_list_container;
	/**
	 * True while the type popup is treated as open; showPopuwindow uses it to decide between
	 * opening and closing, and item clicks and dismiss listeners reset it.
	 */
	private boolean isHeroSelect;
	private View type_line, price_line;
	private VariableGridView heroGrid;
	private TextView herolist_type, herolist_price;
	private HeroTypeAdapter heroTypeAdapter;
	/**
	 * The same instance is handed to the adapter in initView and is later cleared and refilled in
	 * place by sortOperation, never replaced.
	 */
	private List<HeroInfoListBean.HeroInfoBean> heroInfoBeanList;// 整个列表显示的数据
	private List<HeroInfoListBean.HeroInfoBean> heroinfoAllBeanList;// 从解析类中拿出英雄全部的信息
	private HeroSelectpoupwindow heroSelectpoupwindow, sortSelectpopuwindow;
	/**
	 * True while the sort popup is treated as open; showPricePopuwindow uses it to decide between
	 * opening and closing.
	 */
	private boolean isPriceSelect;
	private List<HeroTypeListBean.HeroTypeBean> heroTypeBeanList;// 从解析类中分类的种类和Id
	/**
	 * Each entry is a map with a "name" key shown in the popup; typelist entries also carry "id",
	 * where "0" means no filter. pricelist order (time, gold, countout, diamond) is what
	 * sortOperation's switch indexes by.
	 */
	private List<Map<String, String>> typelist, pricelist;
	private String imageUrl = "";
	/**
	 * Positions of the current picks in typelist and pricelist; 0 and 0 mean "全部" and release
	 * time, which matches the sortbyborntime call in initdata.
	 */
	private int typeSelectPos = 0, sortSelectPos = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.hero_list_layout, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Tab listeners and the grid adapter are attached only in onPostExecute, so the tabs do
		// nothing until loading has finished.
		new LoadDataTask().execute();
	}

	/**
	 * Runs on the AsyncTask worker thread and fills fields that onPostExecute then reads on the
	 * main thread; addTypelist and addPricelist append, so a second call would duplicate the menu
	 * entries.
	 */
	private void initdata() {

		heroTypeBeanList = GameParser.jsonherotype();
		heroInfoBeanList = new ArrayList<HeroInfoListBean.HeroInfoBean>();
		heroinfoAllBeanList = GameParser.getHeroinfoList();
		// With no heroes or no types onPostExecute shows the empty view, so nothing more is built.
		if (heroinfoAllBeanList == null || heroTypeBeanList == null) {
			return;
		}
		// The full list stays in parser order, and the copy is what gets filtered and sorted.
		heroInfoBeanList.addAll(heroinfoAllBeanList);
		addTypelist();
		addPricelist();
		// Applies the default release-time order, matching sortSelectPos 0.
		sortbyborntime();
	}

	/**
	 * 初始化view
	 */
	private void initView(View view) {
		llTabSort = (LinearLayout) UiUtils.findViewById(view, R.id.hero_list_tab_ll_sort);
		llTabType = (LinearLayout) UiUtils.findViewById(view, R.id.hero_list_tab_ll_type);
		llTabSort.setOnClickListener(this);
		llTabType.setOnClickListener(this);
		type_line = view.findViewById(R.id.hero_list_type_line);
		price_line = view.findViewById(R.id.hero_list_price_line);
		herolist_type = (TextView) view.findViewById(R.id.hero_list_type);
		herolist_price = (TextView) view.findViewById(R.id.hero_list_price);
		heroGrid = (VariableGridView) view.findViewById(R.id.herolist_grid);
		heroGrid.setGridNumColumns(UiUtils.dp2px(70.0F, getActivity()), UiUtils.dp2px(16.0F, getActivity()));
		hero_list_container = (RelativeLayout) view.findViewById(R.id.hero_list_container);
		// The adapter receives the list that sortOperation mutates, which is why
		// notifyDataSetChanged alone refreshes the grid.
		heroTypeAdapter = new HeroTypeAdapter(getActivity(), heroInfoBeanList, imageUrl);
		heroGrid.setAdapter(heroTypeAdapter);
		heroGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), HeroInfoActivity.class);
				intent.putExtra("heroid", heroInfoBeanList.get(position).getId());
				ActivityUtils.next(getActivity(), intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int type_normal = ThemeUtil.getTextColor(getActivity(), R.attr.t_5);
		int type_dark = ThemeUtil.getTextColor(getActivity(), R.attr.t_6);

		switch (v.getId()) {
		// 按英雄类型筛选
		case R.id.hero_list_tab_ll_type:
			llTabSort.setSelected(false);
			herolist_price.setSelected(false);
			llTabType.setSelected(true);
			herolist_type.setSelected(true);
			herolist_price.setTextColor(type_dark);
			herolist_type.setTextColor(type_normal);
			showPopuwindow();
			break;
		// 按上架时间、金币、点券、钻石排序
		case R.id.hero_list_tab_ll_sort:
			llTabSort.setSelected(true);
			llTabType.setSelected(false);
			herolist_type.setSelected(false);
			herolist_price.setSelected(true);
			herolist_price.setTextColor(type_normal);
			herolist_type.setTextColor(type_dark);
			showPricePopuwindow();
			break;
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			if (sortSelectpopuwindow != null)
				sortSelectpopuwindow.dismiss();
			if (heroSelectpoupwindow != null)
				heroSelectpoupwindow.dismiss();
		}
	}

	/**
	 * 显示英雄分类选择框
	 */
	private void showPopuwindow() {
		// Opening sizes the popup to reach the bottom of the screen: height = screen height −
		// type_line's y in the window − its measured height, e.g. 1920 − 300 − 2 = 1618 px. The
		// flags are set after the sort popup's dismiss, which triggers the listener that clears
		// both flags.
		if (!isHeroSelect) {
			if (heroSelectpoupwindow != null) {
				int loc[] = new int[2];
				type_line.getLocationInWindow(loc);
				int height = UiUtils.getScreenHeight(getActivity()) - loc[1] - type_line.getMeasuredHeight();
				heroSelectpoupwindow.setHeight(height);
				heroSelectpoupwindow.showAsDropDown(type_line);
				type_line.setBackgroundResource(R.color.S3);
				price_line.setBackgroundResource(R.color.l_2);
				if (sortSelectpopuwindow != null) {
					sortSelectpopuwindow.dismiss();
				}
				isHeroSelect = true;
				isPriceSelect = false;
			}

		} else {
			// Closing leaves type_line in color S3 and price_line in l_2.
			if (heroSelectpoupwindow != null) {
				heroSelectpoupwindow.dismiss();
				isHeroSelect = false;
				type_line.setBackgroundResource(R.color.S3);
				price_line.setBackgroundResource(R.color.l_2);
			}
		}
	}

	/**
	 * 显示英雄排序选择框
	 */
	private void showPricePopuwindow() {
		// Same sizing as the type popup but measured from price_line; the popup is anchored under
		// type_line.
		if (!isPriceSelect) {
			if (sortSelectpopuwindow != null) {

				int loc[] = new int[2];
				price_line.getLocationInWindow(loc);
				int height = UiUtils.getScreenHeight(getActivity()) - loc[1] - price_line.getMeasuredHeight();
				sortSelectpopuwindow.setHeight(height);
				sortSelectpopuwindow.showAsDropDown(type_line);
				price_line.setBackgroundResource(R.color.S3);
				type_line.setBackgroundResource(R.color.l_2);
			}
			if (heroSelectpoupwindow != null) {
				heroSelectpoupwindow.dismiss();
			}
			// Unlike the type popup, the flags change here even when sortSelectpopuwindow is null.
			isPriceSelect = true;
			isHeroSelect = false;
		} else {
			if (sortSelectpopuwindow != null) {
				sortSelectpopuwindow.dismiss();
				isPriceSelect = false;
				price_line.setBackgroundResource(R.color.S3);
				type_line.setBackgroundResource(R.color.l_2);
				price_line.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * 初始化分类和排序选择框
	 */
	private void initpopu() {
		sortSelectpopuwindow = new HeroSelectpoupwindow(getActivity(), pricelist, new HeroSelectpoupwindow.HeroSelectListener() {
			@Override
			public void click(int position) {
				try {

					llTabSort.setSelected(false);
					llTabType.setSelected(false);
					isPriceSelect = false;
					if (sortSelectpopuwindow != null) {
						sortSelectpopuwindow.dismiss();
					}

					// Picking the current entry again returns before the relabel, so the list is
					// not rebuilt.
					if (position == sortSelectPos) {
						return;
					}
					herolist_price.setText(pricelist.get(position).get("name"));
					sortSelectPos = position;
					sortOperation();
				} catch (Exception e) {
				}

			}
		});
		sortSelectpopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				isHeroSelect = false;
				isPriceSelect = false;
			}
		});
		heroSelectpoupwindow = new HeroSelectpoupwindow(getActivity(), typelist, new HeroSelectpoupwindow.HeroSelectListener() {
			@Override
			public void click(int position) {
				try {
					llTabSort.setSelected(false);
					llTabType.setSelected(false);
					if (heroSelectpoupwindow != null)
						heroSelectpoupwindow.dismiss();
					isHeroSelect = false;
					if (position == typeSelectPos)
						return;
					herolist_type.setText(typelist.get(position).get("name"));
					typeSelectPos = position;
					sortOperation();
				} catch (Exception e) {
				}

			}
		});
		heroSelectpoupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				isHeroSelect = false;
				isPriceSelect = false;
			}
		});

	}

	/**************************** 英雄排序操作 *********************************/
	public void sortOperation() {
		// Rebuilds the displayed list: keep heroes whose comma-separated herotype contains the
		// selected id, or keep all of them for id "0", then sort. Example: herotype "1,3" with id
		// "3" splits to ["1","3"]; the second part matches, sortHerotype is set to "3", and the
		// break adds the hero only once. The bean is the same object held in the full list, so
		// that list's entry is marked too.
		heroInfoBeanList.clear();
		try {
			if (!"0".equals(typelist.get(typeSelectPos).get("id"))) {
				for (int i = 0; i < heroinfoAllBeanList.size(); i++) {
					String[] herotypes = heroinfoAllBeanList.get(i).getHerotype().split(",");
					for (int j = 0; j < herotypes.length; j++) {
						if (herotypes[j].equals(typelist.get(typeSelectPos).get("id"))) {
							HeroInfoListBean.HeroInfoBean temp = heroinfoAllBeanList.get(i);
							temp.setSortHerotype(herotypes[j]);
							heroInfoBeanList.add(temp);
							break;
						}
					}
				}
			} else {
				heroInfoBeanList.addAll(heroinfoAllBeanList);
			}
			// Case numbers follow the order of the pricelist entries.
			switch (sortSelectPos) {
			case 0:
				sortbyborntime();
				break;
			case 1:
				sortbygold();
				break;
			case 2:
				sortbymoney();
				break;
			case 3:
				sortbydiamond();
				break;
			}
		} catch (Exception e) {
		}
		// Runs even after a swallowed exception, so the grid shows whatever was filled before the
		// failure and scrolls back to the top.
		heroTypeAdapter.notifyDataSetChanged();
		heroGrid.smoothScrollToPositionFromTop(0, 0);
	}

	/**
	 * 取金币比较大小，降序，相同时按id升序
	 */
	private void sortbygold() {
		// Pairwise swap sort, O(n²): pass i moves the highest gold value to slot i, and ties go to
		// the smaller numeric id. An empty price counts as 0, and a non-numeric price or id throws
		// NumberFormatException. Example: gold 500, 800, 800 with ids 5, 9, 2 ends as 800(2),
		// 800(9), 500(5). An empty or single-item list skips the loop.
		for (int i = 0; i < heroInfoBeanList.size() - 1; i++) {
			for (int j = i + 1; j < heroInfoBeanList.size(); j++) {
				HeroInfoListBean.HeroInfoBean bean1 = heroInfoBeanList.get(i);
				String price_gold1 = bean1.getPrice_gold();
				if (TextUtils.isEmpty(price_gold1))
					price_gold1 = "0";
				int i_pgold1 = Integer.parseInt(price_gold1);
				HeroInfoListBean.HeroInfoBean bean2 = heroInfoBeanList.get(j);
				String price_gold2 = bean2.getPrice_gold();
				if (TextUtils.isEmpty(price_gold2))
					price_gold2 = "0";
				int i_pgold2 = Integer.parseInt(price_gold2);
				if (i_pgold2 > i_pgold1) {
					heroInfoBeanList.set(i, bean2);
					heroInfoBeanList.set(j, bean1);
				} else if (i_pgold2 == i_pgold1) {
					int iid1 = Integer.parseInt(bean1.getId());
					int iid2 = Integer.parseInt(bean2.getId());
					if (iid2 < iid1) {
						heroInfoBeanList.set(i, bean2);
						heroInfoBeanList.set(j, bean1);
					}
				}
			}
		}
	}

	/**
	 * 取钻石比较大小，降序，相同时按id升序
	 */
	private void sortbydiamond() {
		// Same scheme as sortbygold, keyed on the diamond price.
		for (int i = 0; i < heroInfoBeanList.size() - 1; i++) {
			for (int j = i + 1; j < heroInfoBeanList.size(); j++) {
				HeroInfoListBean.HeroInfoBean bean1 = heroInfoBeanList.get(i);
				String price_diamond1 = bean1.getPrice_diamond();
				if (TextUtils.isEmpty(price_diamond1))
					price_diamond1 = "0";
				int i_price_diamond1 = Integer.parseInt(price_diamond1);
				HeroInfoListBean.HeroInfoBean bean2 = heroInfoBeanList.get(j);
				String price_diamond2 = bean2.getPrice_diamond();
				if (TextUtils.isEmpty(price_diamond2))
					price_diamond2 = "0";
				int i_price_diamond2 = Integer.parseInt(price_diamond2);
				if (i_price_diamond2 > i_price_diamond1) {
					heroInfoBeanList.set(i, bean2);
					heroInfoBeanList.set(j, bean1);
				} else if (i_price_diamond2 == i_price_diamond1) {
					int iid1 = Integer.parseInt(bean1.getId());
					int iid2 = Integer.parseInt(bean2.getId());
					if (iid2 < iid1) {
						heroInfoBeanList.set(i, bean2);
						heroInfoBeanList.set(j, bean1);
					}
				}
			}
		}

	}

	/**
	 * 取点券比较大小，降序，相同时按id升序
	 */
	private void sortbymoney() {
		// Same scheme as sortbygold, keyed on the countout price.
		for (int i = 0; i < heroInfoBeanList.size() - 1; i++) {
			for (int j = i + 1; j < heroInfoBeanList.size(); j++) {
				HeroInfoListBean.HeroInfoBean bean1 = heroInfoBeanList.get(i);
				String price_countout1 = bean1.getPrice_countout();
				if (TextUtils.isEmpty(price_countout1))
					price_countout1 = "0";
				int i_price_countout1 = Integer.parseInt(price_countout1);
				HeroInfoListBean.HeroInfoBean bean2 = heroInfoBeanList.get(j);
				String price_countout2 = bean2.getPrice_countout();
				if (TextUtils.isEmpty(price_countout2))
					price_countout2 = "0";
				int i_price_countout2 = Integer.parseInt(price_countout2);
				if (i_price_countout2 > i_price_countout1) {
					heroInfoBeanList.set(i, bean2);
					heroInfoBeanList.set(j, bean1);
				} else if (i_price_countout2 == i_price_countout1) {
					int iid1 = Integer.parseInt(bean1.getId());
					int iid2 = Integer.parseInt(bean2.getId());
					if (iid2 < iid1) {
						heroInfoBeanList.set(i, bean2);
						heroInfoBeanList.set(j, bean1);
					}
				}
			}
		}
	}

	/**
	 * 按上架时间排序，降序，相同时按id升序
	 */
	private void sortbyborntime() {
		// Same scheme, with born_time parsed as an int; larger values come first, and an empty
		// value sorts as 0, which is last.
		for (int i = 0; i < heroInfoBeanList.size() - 1; i++) {
			for (int j = i + 1; j < heroInfoBeanList.size(); j++) {
				HeroInfoListBean.HeroInfoBean bean1 = heroInfoBeanList.get(i);
				String born_time1 = bean1.getBorn_time();
				if (TextUtils.isEmpty(born_time1))
					born_time1 = "0";
				int i_born_time1 = Integer.parseInt(born_time1);
				HeroInfoListBean.HeroInfoBean bean2 = heroInfoBeanList.get(j);
				String born_time2 = bean2.getBorn_time();
				if (TextUtils.isEmpty(born_time2))
					born_time2 = "0";
				int i_born_time2 = Integer.parseInt(born_time2);

				if (i_born_time2 > i_born_time1) {
					heroInfoBeanList.set(i, bean2);
					heroInfoBeanList.set(j, bean1);
				} else if (i_born_time2 == i_born_time1) {
					int iid1 = Integer.parseInt(bean1.getId());
					int iid2 = Integer.parseInt(bean2.getId());
					if (iid2 < iid1) {
						heroInfoBeanList.set(i, bean2);
						heroInfoBeanList.set(j, bean1);
					}
				}
			}
		}
	}

	private void addTypelist() {
		// The first entry ("全部", id "0") is the one sortOperation treats as no filter; the parsed
		// types follow in parser order, so popup positions equal list indexes.
		if (typelist == null)
			typelist = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "全部");
		map.put("id", "0");
		typelist.add(map);
		for (int i = 0; i < heroTypeBeanList.size(); i++) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("name", heroTypeBeanList.get(i).getName());
			map1.put("id", heroTypeBeanList.get(i).getId());
			typelist.add(map1);
		}

	}

	private void addPricelist() {
		// These entries hold only "name"; a pick is identified by its position, which
		// sortOperation maps to a sort method.
		if (pricelist == null)
			pricelist = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "上架时间");
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("name", "金币");
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("name", "点券");
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("name", "钻石");
		pricelist.add(map);
		pricelist.add(map1);
		pricelist.add(map2);
		pricelist.add(map3);
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
	 * thread.
	 */
	public class LoadDataTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the loading view inside the overlay until onPostExecute replaces it.
			attentionView = (RelativeLayout) view.findViewById(R.id.attention_view);
			mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.global_empty_loading, null);
			mEmptyView = EmptyViewUtils.getEmptyView(getActivity(), "数据列表为空");
			attentionView.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.VISIBLE);
			attentionView.addView(mLoadingView);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// Fills the lists that onPostExecute checks; no value is passed back through the
			// result.
			initdata();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A fragment that left its activity while loading has nothing to show.
			if (!isAdded()) {
				return;
			}
			// Removes the loading view before either outcome is shown.
			attentionView.removeAllViews();
			// Both lists must have loaded; otherwise only the empty view is shown and the popups,
			// grid and tab listeners are never set up.
			if (heroinfoAllBeanList != null && heroTypeBeanList != null) {
				initpopu();
				initView(view);
				attentionView.removeAllViews();
				attentionView.setVisibility(View.GONE);
			} else {
				attentionView.addView(mEmptyView);
			}
			super.onPostExecute(result);
		}
	}
}
