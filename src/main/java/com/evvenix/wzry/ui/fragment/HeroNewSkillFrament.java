/*
 * Shows one hero's skill page. The fragment reads the "heroid" argument and loads that hero's
 * skills and info through GameParser. From the hero's comma-separated id strings it builds a
 * recommended skill-point list and a recommended summoner-skill list. Loading is repeated on each
 * resume until it succeeds once, which isDataReady records, while the views are rebuilt on every
 * resume, so initData has to run before initView reads its lists. Skill rows are inflated by hand
 * into a LinearLayout, the two recommendation lists go into grids, and tapping a summoner skill
 * opens ZhaohuanActivity with that skill's id.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;
import com.evvenix.wzry.ui.activity.ZhaohuanActivity;
import com.evvenix.wzry.ui.adapter.JiadianAdapter;
import com.evvenix.wzry.ui.adapter.ZhaohuanAdapter;
import com.evvenix.wzry.ui.widget.NoScrollStrategyGridview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroNewSkillFrament extends BaseFragment {

    /**
     * All skills of the hero, in the order GameParser returns them; each one becomes a row in
     * intskillview.
     */
    private List<HeroSkillListBean.HeroSkillBean> skills;
    /**
     * Skills picked out of skills in the order of the hero's recommend_point ids, fed to the
     * JiadianAdapter grid.
     */
    private List<HeroSkillListBean.HeroSkillBean> urlList;
    private HeroInfoListBean.HeroInfoBean mheroInfoBean;
    /**
     * Summoner skills named by the hero's recommend_summoner_skill ids; initData appends to this
     * list rather than replacing it, and the grid click listener reads it by position.
     */
    private List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> zhaohuanlist=new ArrayList<>();

    /**
     * Set only after initData finishes without an exception, so a failed load is tried again on
     * the next onResume.
     */
    private boolean isDataReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.heronewskill_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isDataReady) {
            initData();
        }
        // getView() is usable here because onResume runs after onCreateView has returned the
        // inflated layout; the adapters and skill rows are rebuilt on each resume.
        initView(getView());
    }

    private void initView(View view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.newskill_layout);
        NoScrollStrategyGridview gridview = (NoScrollStrategyGridview) view.findViewById(R.id.jiadian_grid);
        NoScrollStrategyGridview gridview1 = (NoScrollStrategyGridview) view.findViewById(R.id.zhaohuanshi_grid);
        TextView tuijiang_desc = (TextView) view.findViewById(R.id.tuijianjiadian_desc);
        // The recommendation text is set only when the hero info loaded and has a non-empty
        // description; otherwise the layout's own text stays.
        if (mheroInfoBean != null) {
            if (!TextUtils.isEmpty(mheroInfoBean.getRecommend_point_des())) {
                tuijiang_desc.setText(mheroInfoBean.getRecommend_point_des());

            }
        }
        //展示推荐加点的图片
        JiadianAdapter adapter = new JiadianAdapter(getActivity(), urlList);
        //展示召唤师技能的图片
        ZhaohuanAdapter adapter1 = new ZhaohuanAdapter(getActivity(), zhaohuanlist);
        gridview.setAdapter(adapter);
        gridview1.setAdapter(adapter1);
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes zhaohuanlist directly, which lines up because the same list
                // backs ZhaohuanAdapter.
                bundle.putString("zhaohuanid", zhaohuanlist.get(position).getId());
                ActivityUtils.next(getActivity(), ZhaohuanActivity.class, bundle);
            }
        });
        intskillview(layout);
    }

    private void initData() {
        // Without arguments nothing loads and isDataReady stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                urlList = new ArrayList<>();
                skills = new ArrayList<HeroSkillListBean.HeroSkillBean>();
                String heroid = bundle.getString("heroid");
                skills = GameParser.jsonHeroSkill(heroid);
                mheroInfoBean = GameParser.getHeroInfoById(heroid);
                // For each recommended id in order, every skill with that id is copied, so the
                // grid keeps the recommended order; e.g. recommend_point "3,1,3" gives skill 3,
                // skill 1, skill 3, and an id with no matching skill is dropped.
                String[] gethero_url_list = mheroInfoBean.getRecommend_point().split(",");
                for (int i = 0; i < gethero_url_list.length; i++) {
                    for (int j = 0; j < skills.size(); j++) {
                        if (skills.get(j).getId().equals(gethero_url_list[i])) {
                            urlList.add(skills.get(j));
                        }
                    }
                }
                // Summoner skills are matched by id the same way, against the full summoner skill
                // list from GameParser.
                String getzhaohuan_url_list[] = mheroInfoBean.getRecommend_summoner_skill().split(",");
                List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> list = GameParser.getZhaohuanshiSkill();
                for (int i = 0; i < getzhaohuan_url_list.length; i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getId().equals(getzhaohuan_url_list[i])) {
                            zhaohuanlist.add(list.get(j));
                        }
                    }
                }
                // Reached only if every step above ran without throwing; an exception is caught
                // and ignored below, leaving the flag false.
                isDataReady = true;
            } catch (Exception e) {
            }
        }
    }

    private void intskillview(ViewGroup view) {
        try {
            // Clearing first keeps rows from piling up, since initView calls this on every resume.
            if (view.getChildCount() > 0) {
                view.removeAllViews();
            }

            for (HeroSkillListBean.HeroSkillBean skill : skills) {
                View item = LayoutInflater.from(getActivity())
                        .inflate(R.layout.heroskillnew_item, view, false);
                ImageView iconView = UiUtils.findViewById(item, R.id.hero_skill_img_icon);
                TextView nameView = UiUtils.findViewById(item, R.id.hero_skill_tv_name);
                TextView cdView = UiUtils.findViewById(item, R.id.hero_skill_tv_init_cd);
                TextView mpCostView = UiUtils.findViewById(item, R.id.hero_skill_tv_init_mp_cost);
                TextView skilltype1View = UiUtils.findViewById(item, R.id.hero_skill_tv_type1);
                TextView skilltype2View = UiUtils.findViewById(item, R.id.hero_skill_tv_type2);
                TextView descView = UiUtils.findViewById(item, R.id.hero_skill_tv_description);
                TextView leftLabelView = UiUtils.findViewById(item, R.id.hero_skill_tv_left_label);
                TextView rightLabelView = UiUtils.findViewById(item, R.id.hero_skill_tv_right_label);

                ImageLoader.getInstance().displayImage(skill.getIcon_ossdata(),
                        iconView, GlobalDefine.roleImageOption);
                nameView.setText(skill.getName());
                displaySkillType(skilltype1View, skill.getSkill_property_1());
                displaySkillType(skilltype2View, skill.getSkill_property_2());

                // When there is neither a cooldown nor a cost to show, the name is centred
                // vertically in its RelativeLayout row instead of leaving space for those lines.
                if (TextUtils.isEmpty(skill.getSkill_begin_cd()) &&
                        TextUtils.isEmpty(skill.getSkill_sp())) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            nameView.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    nameView.setLayoutParams(lp);
                } else {
                    if (!TextUtils.isEmpty(skill.getSkill_begin_cd())) {
                        cdView.setText(getString(R.string.hero_skill_desc_cd,skill.getSkill_begin_cd()));
                    }

                    if (!TextUtils.isEmpty(skill.getSkill_sp())) {
                        mpCostView.setText(getString(R.string.hero_skill_desc_mp_cost,skill.getSkill_sp()));
                    }
                }
                descView.setText(skill.getSkill_desc());
                // The data marks line breaks with the two characters "/n", which are turned into
                // real newlines before display.
                String skillCost = skill.getBasic_damage();
                if (!TextUtils.isEmpty(skillCost)) {
                    skillCost = skillCost.replace("/n", "\n");
                }

                String skillLevelDetail = skill.getSkill_cd();
                if (!TextUtils.isEmpty(skillLevelDetail)) {
                    skillLevelDetail = skillLevelDetail.replace("/n", "\n");
                }

                // Both labels are hidden together when either text is missing, so a row never
                // shows one without the other.
                if (TextUtils.isEmpty(skillCost) || TextUtils.isEmpty(skillLevelDetail)) {
                    leftLabelView.setVisibility(View.GONE);
                    rightLabelView.setVisibility(View.GONE);
                } else {
                    leftLabelView.setText(skillCost);
                    rightLabelView.setText(skillLevelDetail);
                }

                // Rows are added in skills order; an exception in any row is printed and the
                // remaining rows are not added.
                view.addView(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the type tag when the property is empty; otherwise shows the property text on a
     * coloured background chosen from four known labels.
     */
    private void displaySkillType(TextView typeView, String skillType) {
        if (null != typeView) {
            if (TextUtils.isEmpty(skillType)) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setVisibility(View.VISIBLE);
                int res;
                switch (skillType) {
                    case "物理":
                        res = R.drawable.skilltype_physic_shape;
                        break;
                    case "法术":
                        res = R.drawable.skilltype_magic_shape;
                        break;
                    case "真实":
                        res = R.drawable.skilltype_real_shape;
                        break;
                    case "控制":
                        res = R.drawable.skilltype_control_shape;
                        break;
                    // An unknown label gets 0, and setBackgroundResource(0) leaves the tag with no
                    // background while its text still shows.
                    default:
                        res = 0;
                        break;
                }


                typeView.setText(skillType);
                typeView.setBackgroundResource(res);
            }
        }
    }
}
