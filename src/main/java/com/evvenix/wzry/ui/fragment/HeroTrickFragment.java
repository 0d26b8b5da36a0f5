/*
 * Fills a hero detail page with tips, skill cards, paired stat columns, up to two combo skill
 * grids and rows of related-hero icons, all for the id passed as the "heroid" argument. onCreate
 * first resolves the hero bean and its skill lists through GameParser (initdata), then the
 * partner, countered and countering hero lists (initItemData). onCreateView then inflates the
 * layout and fills it from those fields (initview, initItemView), so the data must already be
 * built when views are created. Tapping a related-hero icon opens HeroInfoActivity for that hero
 * and finishes the current activity.
 */
package com.evvenix.wzry.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroSkillListBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.adapter.HeroSkillAdapter;
import com.evvenix.wzry.ui.widget.NoScrollStrategyGridview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroTrickFragment extends BaseFragment {
	private HeroInfoListBean.HeroInfoBean mHeroinfobean;
	/**
	 * Skills of the hero, searched by id to build the combo lists; a second list from the same
	 * parse call is kept in skills for the skill cards.
	 */
	private List<HeroSkillListBean.HeroSkillBean> skilllist;
	private NoScrollStrategyGridview combgrid1;
	private NoScrollStrategyGridview combgrid2;
	private TextView combtv1,combtv2;
	/**
	 * Combo 1 skills in the order the combo names them; this list backs adapter1, as mList2 backs
	 * adapter2.
	 */
	private List<HeroSkillListBean.HeroSkillBean> mlist1;
	private HeroSkillAdapter adapter1;
	private HeroSkillAdapter adapter2;
	private LinearLayout real_comb1;
	private LinearLayout real_comb2;
	private Activity mActivity;
	private List<HeroSkillListBean.HeroSkillBean> mList2;
 
	private TextView group_thinking;
	private List<HeroSkillListBean.HeroSkillBean> skills;
	/**
	 * Heroes resolved from the bean's partner and counter id strings; each stays null when its id
	 * string is empty or the hero is unknown.
	 */
	private List<HeroInfoListBean.HeroInfoBean> mFriend, mConterd, mBeconterd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// initItemData reads mHeroinfobean, so initdata has to run first.
		initdata();
		initItemData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle extStata) {
		View view = inflater.inflate(R.layout.fragment_herotricklayout
		        , container, false);
		initview(view);
		initItemView(view);
		return view;
	}

	private void initdata() {
		mList2 = new ArrayList<HeroSkillListBean.HeroSkillBean>();
		mlist1 = new ArrayList<HeroSkillListBean.HeroSkillBean>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			String heroId = bundle.getString("heroid");
			if (!TextUtils.isEmpty(heroId)) {
				// Without a non-empty "heroid" argument mHeroinfobean stays null, and both
				// initview and initItemData then do nothing.
				mHeroinfobean = GameParser.getHeroInfoById(heroId);
				skilllist = GameParser.jsonHeroSkill(heroId);
				skills = GameParser.jsonHeroSkill(heroId);
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initview(View view) {
		// With no hero the inflated layout is returned unchanged, and the combo grid and text
		// fields stay null.
		if (mHeroinfobean != null) {
			LinearLayout skillcontainer = (LinearLayout) view.findViewById(R.id.newskill_layout);
			TextView hero_tricks_use = (TextView) view.findViewById(R.id.hero_tricks_use);
			TextView hero_tricks_against = (TextView) view.findViewById(R.id.hero_tricks_against);
			group_thinking = (TextView) view.findViewById(R.id.group_thinking);
			real_comb1 = (LinearLayout) view.findViewById(R.id.real_comb1);
			real_comb2 = (LinearLayout) view.findViewById(R.id.real_comb2);
			combgrid1 = (NoScrollStrategyGridview) view.findViewById(R.id.comb_grid_1);
			combgrid2 = (NoScrollStrategyGridview) view.findViewById(R.id.comb_grid_2);
			combtv1=(TextView) view.findViewById(R.id.comb_tv1);
			combtv2=(TextView) view.findViewById(R.id.comb_tv2);
			group_thinking.setText(mHeroinfobean.getTeam_tips());
			hero_tricks_use.setText(mHeroinfobean.getUse_tips());
			hero_tricks_against.setText(mHeroinfobean.getAgainst_tips());
			// 基本
			TextView jichu_left = (TextView) view.findViewById(R.id.jichu_left);
			TextView jichu_right = (TextView) view.findViewById(R.id.jichu_right);
			TextView jichu_left2 = (TextView) view.findViewById(R.id.jichu_left2);
			TextView jichu_right2 = (TextView) view.findViewById(R.id.jichu_right2);

			// 攻击
			TextView attack_left = (TextView) view.findViewById(R.id.attack_left);
			TextView attack_right = (TextView) view.findViewById(R.id.attack_right);
			TextView attack_left2 = (TextView) view.findViewById(R.id.attack_left2);
			TextView attack_right2 = (TextView) view.findViewById(R.id.attack_right2);

			// 防御
			TextView defence_right = (TextView) view.findViewById(R.id.defence_right);
			TextView defence_left = (TextView) view.findViewById(R.id.defence_left);

			TextView defence_right2 = (TextView) view.findViewById(R.id.defence_right2);
			TextView defence_left2 = (TextView) view.findViewById(R.id.defence_left2);
			
			intskillview(skillcontainer);
			parseAndDisplayPairData(jichu_left, jichu_right,
					mHeroinfobean.getLeft_basic_property());
			parseAndDisplayPairData(jichu_left2, jichu_right2,
					mHeroinfobean.getRight_basic_property());
			parseAndDisplayPairData(attack_left, attack_right,
					mHeroinfobean.getLeft_attack_property());
			parseAndDisplayPairData(attack_left2, attack_right2,
					mHeroinfobean.getRight_attack_property());
			parseAndDisplayPairData(defence_left, defence_right,
					mHeroinfobean.getLeft_defence_property());
			parseAndDisplayPairData(defence_left2, defence_right2,
					mHeroinfobean.getRight_defence_property());
			try {
				// Combo skills are comma-separated ids; for "12,15" each id is matched against
				// every skill, so mlist1 follows the combo order, an id with no skill is skipped,
				// and a repeated skill id adds every match.
				String[] concatenaetids = mHeroinfobean.getCombo_1_skills().split(",");
				mlist1.clear();
				for (int i = 0; i < concatenaetids.length; i++) {
					for (int j = 0; j < skilllist.size(); j++) {
						if (skilllist.get(j).getId()
								.equals(concatenaetids[i])) {
							mlist1.add(skilllist.get(j));
						}
					}
				}
				combtv1.setText(mHeroinfobean.getCombo_1_name());
				adapter1 = new HeroSkillAdapter(getActivity(), mlist1);
				combgrid1.setAdapter(adapter1);
				// The second combo row is hidden when it has no name; a null id string or skill
				// list throws here and the catch leaves the remaining combo views unfilled.
				if(TextUtils.isEmpty(mHeroinfobean.getCombo_2_name())){
					real_comb2.setVisibility(View.GONE);
				}
				else{
					concatenaetids = mHeroinfobean.getCombo_2_skills().split(",");
					mList2.clear();
					for (int i = 0; i < concatenaetids.length; i++) {
						for (int j = 0; j < skilllist.size(); j++) {
							if (skilllist.get(j).getId()
									.equals(concatenaetids[i])) {
								mList2.add(skilllist.get(j));
							}
						}
					}
					combtv2.setText(mHeroinfobean.getCombo_2_name());
				adapter2 = new HeroSkillAdapter(getActivity(), mList2);
	             combgrid2.setAdapter(adapter2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * 初始化技能布局
	 */
	@SuppressLint("InflateParams")
	private void intskillview(ViewGroup parent) {
		try {
			// Clears earlier cards so a rebuild does not append duplicates.
			if (parent.getChildCount() > 0) {
				parent.removeAllViews();
			}
			for (HeroSkillListBean.HeroSkillBean bean : skills) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.heroskillnew_item,parent,false);
				ImageView img_skill = (ImageView)UiUtils.findViewById(view, R.id.hero_skill_img_icon);
				TextView tv_name = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_name);
				TextView tv_cd = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_init_cd);
				TextView tv_mp = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_init_mp_cost);
				TextView tv_type1 = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_type1);
				TextView tv_type2 = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_type2);
				TextView tv_description = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_description);
				TextView tv_left_lable = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_left_label);
				TextView tv_right_lable = (TextView)UiUtils.findViewById(view, R.id.hero_skill_tv_right_label);
				ImageLoader.getInstance().displayImage(bean.getIcon_ossdata(),img_skill, GlobalDefine.roleImageOption);
				tv_name.setText(bean.getName());
				displaySkillType(tv_type1, bean.getSkill_property_1());
				displaySkillType(tv_type2, bean.getSkill_property_2());
				// With neither a cooldown nor a cost, the name is centred vertically in its card;
				// otherwise each value present is formatted through its string resource.
				if (TextUtils.isEmpty(bean.getSkill_begin_cd())&&TextUtils.isEmpty(bean.getSkill_sp())) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					tv_name.setLayoutParams(lp);
				}else {
					if(!TextUtils.isEmpty(bean.getSkill_begin_cd())){
						tv_cd.setText(getString(R.string.hero_skill_desc_cd,bean.getSkill_begin_cd()));
					}
					if(!TextUtils.isEmpty(bean.getSkill_sp())){
						tv_mp.setText(getString(R.string.hero_skill_desc_mp_cost,bean.getSkill_sp()));
					}
				}
				tv_description.setText(bean.getSkill_desc());
				String tempDes = bean.getBasic_damage();
				if(!TextUtils.isEmpty(tempDes)){
					// The data marks line breaks with the literal two characters "/n", which
					// become real newlines here.
					tempDes = tempDes.replace("/n", "\n");
				}
				String tempCD = bean.getSkill_cd();
				if(!TextUtils.isEmpty(tempCD)){
					tempCD = tempCD.replace("/n", "\n");
				}
				// The damage and cooldown labels are shown only when both values are present.
				if(TextUtils.isEmpty(tempDes) || TextUtils.isEmpty(tempCD)){
					tv_left_lable.setVisibility(View.GONE);
					tv_right_lable.setVisibility(View.GONE);
				}else {
					tv_left_lable.setText(tempDes);
					tv_right_lable.setText(tempCD);
				}
				// If any card throws, the catch ends the loop; cards already added stay in the
				// container.
				parent.addView(view);
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hides the badge for an empty type; the four known type labels each get their own background
	 * shape, and any other label keeps resid 0, which clears the background.
	 */
	private void displaySkillType(TextView pTVSkillType,String pString){
		if(pTVSkillType != null){
			int resid = 0;
			if(TextUtils.isEmpty(pString)){
				pTVSkillType.setVisibility(View.GONE);
			}else {
				pTVSkillType.setVisibility(View.VISIBLE);
				switch (pString){
					case "物理":
						resid = R
								.drawable.skilltype_physic_shape;
						break;
					case "法术":
						resid = R
								.drawable.skilltype_magic_shape;
						break;
					case "真实":
						resid = R
								.drawable.skilltype_real_shape;
						break;
					case "控制":
						resid = R
								.drawable.skilltype_control_shape;
						break;
					default:
						break;
				}
				pTVSkillType.setText(pString);
				pTVSkillType.setBackgroundResource(resid);
			}			
		}
	}
	/**
	 * Each column is set only when its text is non-empty, so a null parse result leaves the
	 * layout's default text.
	 */
	private void parseAndDisplayPairData(TextView pLeft, TextView pRight,
			String pRawData) {
		Pair<String, String> pairdata;
		try {
			pairdata = parsePropertyDataIntoPair(pRawData);
			if (pairdata != null && !TextUtils.isEmpty(pairdata.first)) {
				pLeft.setText(pairdata.first);
			}
			if (pairdata != null && !TextUtils.isEmpty(pairdata.second)) {
				pRight.setText(pairdata.second);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将 "/n" 分隔的 "名称:数值" 行拆成左右两列文本
	 */
	private Pair<String, String> parsePropertyDataIntoPair(String pRawData) {
		// For "HP:3000/nMP：400" the first line splits on the ASCII colon and the second falls back
		// to the full-width one, giving "HP\nMP" and "3000\n400"; any line without exactly two
		// parts makes the whole result null.
		if (!TextUtils.isEmpty(pRawData)) {
			Pair<String, String> returnValu = null;
			StringBuilder lefts = new StringBuilder();
			StringBuilder rights = new StringBuilder();
			String heros[] = pRawData.trim().split("/n");
			String pair[];
			for (int i = 0; i < heros.length; i++) {
				pair = heros[i].split(":");
				if (pair.length != 2) {
					pair = heros[i].split("：");
				}
				if (pair.length != 2) {
					return returnValu;
				}
				lefts.append(pair[0]);
				rights.append(pair[1]);
				// Newlines go only between entries, so neither column ends with a blank line.
				if (i < heros.length - 1) {
					lefts.append("\n");
					rights.append("\n");
				}
			}
			returnValu = new Pair<String, String>(lefts.toString(),
					rights.toString());
			return returnValu;
		} else {
			return null;
		}
	}

	/**
	 * Each related-hero field holds, in id-string order, the first hero in the GameParser list
	 * whose id matches; ids with no match are dropped, so a list may be shorter than its id
	 * string.
	 */
	private void initItemData() {
		if (mHeroinfobean != null) {
			String confrd = mHeroinfobean.getBestpartner();
			String conterd = mHeroinfobean.getConterhero();
			String beconterd = mHeroinfobean.getBeconteredhero();
			String tempbf[] = null;
			String tempfd[] = null;
			String tempcf[] = null;
			if (!TextUtils.isEmpty(confrd)) {
				tempfd = confrd.split(",");
			}
			if (!TextUtils.isEmpty(conterd)) {
				tempcf = conterd.split(",");
			}
			if (!TextUtils.isEmpty(beconterd)) {
				tempbf = beconterd.split(",");
			}
			List<HeroInfoListBean.HeroInfoBean> lists = GameParser
					.getHeroinfoList();
			if (tempfd != null) {
				mFriend = new ArrayList<HeroInfoListBean.HeroInfoBean>(tempfd.length);
				for (int i = 0; i < tempfd.length; i++) {
					for (final HeroInfoListBean.HeroInfoBean bean : lists) {
						if (tempfd[i].equals(bean.getId())) {
							mFriend.add(bean);
							// Only the first hero with a given id is taken.
							break;
						}
					}
				}
			}
			if (tempcf != null) {
				mConterd = new ArrayList<HeroInfoListBean.HeroInfoBean>(tempcf.length);
				for (int i = 0; i < tempcf.length; i++) {
					for (final HeroInfoListBean.HeroInfoBean bean : lists) {
						if (tempcf[i].equals(bean.getId())) {
							mConterd.add(bean);
							break;
						}
					}
				}
			}
			if (tempbf != null) {
				mBeconterd = new ArrayList<HeroInfoListBean.HeroInfoBean>(tempbf.length);
				for (int i = 0; i < tempbf.length; i++) {
					for (final HeroInfoListBean.HeroInfoBean bean : lists) {
						if (tempbf[i].equals(bean.getId())) {
							mBeconterd.add(bean);
							break;
						}
					}
				}
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initItemView(View view) {
		// Each non-empty list replaces the children of its own container with one icon per hero;
		// an empty or null list leaves that container as inflated.
		if (mFriend != null&&mFriend.size()!=0) {
			LinearLayout friendlayout = (LinearLayout) view
					.findViewById(R.id.hero_fd_layout);
			friendlayout.removeAllViews();
			// One listener serves every icon in this row and reads the hero id from the tag set on
			// each icon below.
			final View.OnClickListener lis = new View.OnClickListener() {
				@Override
				public void onClick(View pView) {
					String heroId = (String) pView.getTag();
					Intent intent = new Intent(mActivity,
							HeroInfoActivity.class);
					intent.putExtra("heroid", heroId);
					ActivityUtils.next(mActivity, intent);
					// Finishing the current activity makes the new hero page replace this one
					// rather than stack on top of it.
					mActivity.finish();
				}
			};
			for (int i = 0; i < mFriend.size(); i++) {
				View inner = LayoutInflater.from(mActivity).inflate(
				        R.layout.hero_counter_item, null);
				final HeroInfoListBean.HeroInfoBean bean = mFriend.get(i);
				ImageView img = (ImageView) inner
						.findViewById(R.id.hero_counteritem);
				ImageLoader.getInstance().displayImage(bean.getIcon_small_ossdata(),
						img, GlobalDefine.roleImageOption);
				inner.setTag(bean.getId());
				inner.setOnClickListener(lis);
				friendlayout.addView(inner);
			}
		}
		// Same construction for the heroes listed by getConterhero, in the hero_em_layout
		// container.
		if (mConterd != null&&mConterd.size()!=0) {
			LinearLayout emlayout = (LinearLayout) view
					.findViewById(R.id.hero_em_layout);
			emlayout.removeAllViews();
			final View.OnClickListener lis = new View.OnClickListener() {
				@Override
				public void onClick(View pView) {
					String heroId = (String) pView.getTag();
					Intent intent = new Intent(mActivity,HeroInfoActivity.class);
					intent.putExtra("heroid", heroId);
					ActivityUtils.next(mActivity, intent);
					mActivity.finish();
				}
			};
			for (int i = 0; i < mConterd.size(); i++) {
				View inner = LayoutInflater.from(mActivity).inflate(R.layout.hero_counter_item,null);
				final HeroInfoListBean.HeroInfoBean bean = mConterd.get(i);
				ImageView img = (ImageView) inner.findViewById(R.id.hero_counteritem);
				ImageLoader.getInstance().displayImage(bean.getIcon_small_ossdata(),
						img, GlobalDefine.roleImageOption);
				inner.setTag(bean.getId());
				inner.setOnClickListener(lis);
				emlayout.addView(inner);
			}
		}
		// Same construction for the heroes listed by getBeconteredhero, in the hero_fk_layout
		// container.
		if (mBeconterd != null&&mBeconterd.size()!=0) {
			LinearLayout fklayout = (LinearLayout) view
					.findViewById(R.id.hero_fk_layout);
			
			fklayout.removeAllViews();
			final View.OnClickListener lis = new View.OnClickListener() {
				@Override
				public void onClick(View pView) {
					String heroId = (String) pView.getTag();
					Intent intent = new Intent(mActivity,HeroInfoActivity.class);
					intent.putExtra("heroid", heroId);
					ActivityUtils.next(mActivity, intent);
					mActivity.finish();
				}
			};
			for (int i = 0; i < mBeconterd.size(); i++) {
				View inner = LayoutInflater.from(mActivity).inflate(
				        R.layout.hero_counter_item, null);
				final HeroInfoListBean.HeroInfoBean bean = mBeconterd.get(i);
				ImageView img = (ImageView) inner
						.findViewById(R.id.hero_counteritem);
				ImageLoader.getInstance().displayImage(bean.getIcon_small_ossdata(),
						img, GlobalDefine.roleImageOption);
				inner.setTag(bean.getId());
				inner.setOnClickListener(lis);
				fklayout.addView(inner);
			}
		}
	}
}
