/*
 * Shows matchup information for one hero: five heroes on each side, each with a description
 * against the current hero, plus rows of partner and counter-relation heroes. onCreate reads the
 * hero id and creates the listeners. It then draws the two lineups from a shared hero list,
 * starting at positions saved in SharedPreferences, and resolves the relation id strings into hero
 * lists. onViewCreated binds the views, adds the lineups, selects the first hero of each side and
 * fills the relation rows. Tapping a lineup hero switches the shown description and highlight;
 * tapping a relation hero opens that hero's info screen and finishes the current one; the more
 * button opens the full matchup screen.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean.HeroInfoBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.activity.HeroVsActivity;
import com.evvenix.wzry.ui.tool.HeroPlayHelper;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroFightFragment extends BaseFragment {

    private Activity mActivity;
    /** 当前主角ID */
    private String mHeroId;
    /** 当前主角实体bean */
    private HeroInfoBean mHeroInfo;

    /**
     * Number of heroes per side: how many initFightHeros draws from the shared list and how many
     * items addHerosView creates.
     */
    private final int HEROS_STEP = 5;
    /** 己方阵容英雄 */
    private List<HeroInfoBean> mMasterHeros;
    /** 对方阵容英雄 */
    private List<HeroInfoBean> mGuestHeros;
    /** 我方选择英雄视图 */
    private LinearLayout mMasterLayout;
    private TextView mMasterDesc;
    private TextView mMasterLab;
    /**
     * Selection backgrounds of the lineup items, indexed by position so masterVsChanged can show
     * the one at the picked index and hide the rest.
     */
    private List<LinearLayout> mMasterImages;
    /** 对方选择英雄视图 */
    private LinearLayout mGuestLayout;
    private TextView mGuestDesc;
    private TextView mGuestLab;
    /**
     * Same role as mMasterImages for the opposing side, driven by guestVsChanged.
     */
    private List<LinearLayout> mGuestImages;
    /** 打开克制关系更多界面 */
    private OnClickListener mClickListener;
    /**
     * Lineup tap handlers; each reads the item position from the image's tag_first tag and passes
     * it to the matching change method.
     */
    private OnClickListener mMasterListener;
    private OnClickListener mGuestListener;
    // 三个item(克制关系)

    /** 怕谁 */
    private List<HeroInfoBean> mConterd;
    /** 被谁怕 */
    private List<HeroInfoBean> mBeconterd;
    /** 队友 */
    private List<HeroInfoBean> mFriend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Sized for HEROS_STEP entries and created before initFightHeros fills them.
        mMasterHeros = new ArrayList<HeroInfoBean>(HEROS_STEP);
        mGuestHeros = new ArrayList<HeroInfoBean>(HEROS_STEP);
        mMasterImages = new ArrayList<LinearLayout>(HEROS_STEP);
        mGuestImages = new ArrayList<LinearLayout>(HEROS_STEP);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id key here is heroid. A missing bundle leaves mHeroId null, which makes
            // initFightHeros and both change methods return without doing anything.
            mHeroId = bundle.getString("heroid");
            mHeroInfo = GameParser.getHeroInfoById(mHeroId);
        }
        // Listeners are created here, before onViewCreated attaches them, so they exist whenever
        // the views are built.
        createListener();
        initFightHeros();
        initItemData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_fight, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMasterLayout = (LinearLayout) view.findViewById(R.id.hero_fight_master_all);
        mGuestLayout = (LinearLayout) view.findViewById(R.id.hero_fight_guest_all);
        mMasterDesc = (TextView) view.findViewById(R.id.hero_fight_master_desc);
        mGuestDesc = (TextView) view.findViewById(R.id.hero_fight_guest_desc);
        mMasterLab = (TextView) view.findViewById(R.id.hero_fight_master);
        mGuestLab = (TextView) view.findViewById(R.id.hero_fight_guest);
        // 设置英雄标题
        if (mHeroInfo != null) {
            // The format strings take the hero name; without a resolved hero the titles keep the
            // layout's text.
            mMasterLab.setText(String.format(getString(R.string.hero_fight_master_lab), mHeroInfo.getName()));
            mGuestLab.setText(String.format(getString(R.string.hero_fight_guest_lab), mHeroInfo.getName()));
        }
        // 添加英雄视图到界面
        addHerosView(mMasterLayout, mMasterHeros, true);
        addHerosView(mGuestLayout, mGuestHeros, false);
        // 显示第一个英雄的差别, 默认
        masterVsChanged(0);
        guestVsChanged(0);
        // 设置item数据
        initItemView(view);

        view.findViewById(R.id.hero_fight_more).setOnClickListener(mClickListener);
    }

    /**
     * 从保存的位置开始轮流取出两方阵容
     */
    private void initFightHeros() {
        // Master positions walk backward and guest positions forward through the shared list,
        // wrapping at either end. With 8 heroes, a saved master 2 and a saved guest 6, master
        // takes indices 2,1,0,7,6 and guest takes 6,7,0,1,2. Then 5 and 3 are saved so the next
        // opening continues the rotation. A saved -1 or a saved value equal to the list size is
        // wrapped on the next run by the checks below.
        if (!TextUtils.isEmpty(mHeroId)) {
            int masterPos = SharedPreferencesUtil.getHeroPlayMasterPosition(mActivity);
            int guestPos = SharedPreferencesUtil.getHeroPlayGuestPosition(mActivity);
            List<HeroInfoBean> beans = HeroPlayHelper.getmInstance().getAllHeroInfos();
            // With no heroes, nothing is drawn or saved and both lineups stay empty.
            if (beans != null && beans.size() != 0) {
                int totalSize = beans.size();
                for (int i = 0; i < HEROS_STEP; i++) {
                    // 我方英雄
                    if (masterPos < 0) {
                        masterPos = totalSize - 1;
                    }
                    mMasterHeros.add(beans.get(masterPos));
                    masterPos--;
                    // 对方英雄
                    if (guestPos == totalSize) {
                        guestPos = 0;
                    }
                    mGuestHeros.add(beans.get(guestPos));
                    guestPos++;
                }
                SharedPreferencesUtil.setHeroPlayMasterPosition(mActivity, masterPos);
                SharedPreferencesUtil.setHeroPlayGuestPosition(mActivity, guestPos);
            }
        }
    }

    /**
     * 将集合中对应英雄添加至界面
     * 
     * @param layout
     * @param list
     * @param isMaster isMaster=true,表示我方
     */
    private void addHerosView(LinearLayout layout, List<HeroInfoBean> list, boolean isMaster) {
        if (layout == null || list == null || list.size() == 0) return;

        int paddingLeft = UiUtils.dip2px(mActivity, 53);
        // Removing old children and clearing the matching selection list together keeps selection
        // indices aligned with the item views added below.
        layout.removeAllViews();
        (isMaster ? mMasterImages : mGuestImages).clear();
        for (int i = 0; i < HEROS_STEP; i++) {
            HeroInfoBean bean = list.get(i);
            if (bean == null) continue;
            // Each view has its own params, so only the first has no left margin.
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View view = inflater.inflate(R.layout.item_hero_fight, null);
            ImageView img = (ImageView) view.findViewById(R.id.hero_fight_image);
            LinearLayout selectBg = (LinearLayout) view.findViewById(R.id.hero_fight_select_bg);
            // 设置图片视图的位置
            img.setTag(R.id.tag_first, i);
            // Only the first item starts selected, matching the initial masterVsChanged(0) and
            // guestVsChanged(0) calls.
            if (i == 0) {
                itemLayoutParam.leftMargin = UiUtils.dip2px(mActivity, 0);
                selectBg.setVisibility(View.VISIBLE);
            } else {
                itemLayoutParam.leftMargin = UiUtils.dip2px(mActivity, 10);
                selectBg.setVisibility(View.GONE);
            }
            view.setLayoutParams(itemLayoutParam);
            // 显示图片
            ImageLoader.getInstance().displayImage(bean.getIcon_small_ossdata(), img, ImgListener.heroImageOption);
            // 监听图片的点击事件
            if (isMaster) {
                img.setOnClickListener(mMasterListener);
                mMasterImages.add(selectBg);
            } else {
                img.setOnClickListener(mGuestListener);
                mGuestImages.add(selectBg);
            }
            layout.addView(view);
        }
    }

    /**
     * Shows the vs text of the current hero against the picked master hero and highlights that
     * item. A missing hero id, an empty lineup, an out-of-range position or a bean without id is
     * ignored. If the helper returns an empty description, both the text and the highlight keep
     * their previous state.
     */
    private void masterVsChanged(int checkedPos) {
        if (TextUtils.isEmpty(mHeroId)) return;
        if (mMasterHeros == null || mMasterHeros.size() == 0) return;
        if (checkedPos < 0 || checkedPos >= mMasterHeros.size()) return;
        HeroInfoBean bean = mMasterHeros.get(checkedPos);
        if (bean == null || TextUtils.isEmpty(bean.getId())) return;

        // The current hero is passed first and the picked lineup hero second.
        String vsDesc = HeroPlayHelper.getmInstance().getHeroVsInfo(mHeroId, bean.getId());
        if (!TextUtils.isEmpty(vsDesc)) {
            mMasterDesc.setText(vsDesc);
            // 改变背景色
            for (int i = 0; i < mMasterImages.size(); i++) {
                LinearLayout img = mMasterImages.get(i);
                if (i == checkedPos) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opposing-side counterpart of masterVsChanged, updating mGuestDesc and mGuestImages.
     */
    private void guestVsChanged(int checkedPos) {
        if (TextUtils.isEmpty(mHeroId)) return;
        if (mGuestHeros == null || mGuestHeros.size() == 0) return;
        if (checkedPos < 0 || checkedPos >= mGuestHeros.size()) return;

        HeroInfoBean bean = mGuestHeros.get(checkedPos);
        if (bean == null || TextUtils.isEmpty(bean.getId())) return;

        // Arguments are swapped relative to masterVsChanged: the picked opposing hero comes first
        // and the current hero second.
        String vsDesc = HeroPlayHelper.getmInstance().getHeroVsInfo(bean.getId(), mHeroId);
        if (!TextUtils.isEmpty(vsDesc)) {
            mGuestDesc.setText(vsDesc);
            // 改变背景色
            for (int i = 0; i < mGuestImages.size(); i++) {
                LinearLayout img = mGuestImages.get(i);
                if (i == checkedPos) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Turns the hero's partner, countered and countered-by id strings into mFriend, mConterd and
     * mBeconterd. Each comma-separated token is matched against GameParser's full hero list,
     * keeping the first matching bean per token in token order and dropping unknown ids. A list
     * stays null when its string is empty.
     */
    private void initItemData() {
        if (mHeroInfo != null) {
            String confrd = mHeroInfo.getBestpartner();
            String conterd = mHeroInfo.getConterhero();
            String beconterd = mHeroInfo.getBeconteredhero();
            String[] tempfd = null;
            String[] tempcf = null;
            String[] tempbf = null;
            if (!TextUtils.isEmpty(confrd)) {
                tempfd = confrd.split(",");
            }
            if (!TextUtils.isEmpty(conterd)) {
                tempcf = conterd.split(",");
            }
            if (!TextUtils.isEmpty(beconterd)) {
                tempbf = beconterd.split(",");
            }
            List<HeroInfoBean> list = GameParser.getHeroinfoList();
            if (tempfd != null) {
                mFriend = new ArrayList<HeroInfoBean>(tempfd.length);
                for (int i = 0; i < tempfd.length; i++) {
                    for (HeroInfoBean bean : list) {
                        if (tempfd[i].equals(bean.getId())) {
                            mFriend.add(bean);
                            break;
                        }
                    }

                }
            }
            if (tempcf != null) {
                mConterd = new ArrayList<HeroInfoBean>(tempcf.length);
                for (int i = 0; i < tempcf.length; i++) {
                    for (HeroInfoBean bean : list) {
                        if (tempcf[i].equals(bean.getId())) {
                            mConterd.add(bean);
                            break;
                        }
                    }
                }
            }
            if (tempbf != null) {
                mBeconterd = new ArrayList<HeroInfoBean>(tempbf.length);
                for (int i = 0; i < tempbf.length; i++) {

                    for (HeroInfoBean bean : list) {
                        if (tempbf[i].equals(bean.getId())) {
                            mBeconterd.add(bean);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills three rows: mFriend into hero_fd_layout, mConterd into hero_em_layout and mBeconterd
     * into hero_fk_layout. A null or empty list leaves its row as the layout defines it. Each item
     * carries its hero id as its tag for the click handler.
     */
    private void initItemView(View view) {
        if (mFriend != null && mFriend.size() != 0) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.hero_fd_layout);
            layout.removeAllViews();
            for (int i = 0; i < mFriend.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                HeroInfoBean bean = mFriend.get(i);
                View imageV = inflater.inflate(R.layout.hero_counter_item, null);
                ImageView heroimg = (ImageView) imageV.findViewById(R.id.hero_counteritem);
                String imgUrl = bean.getIcon_small_ossdata();
                ImageLoader.getInstance().displayImage(imgUrl, heroimg, GlobalDefine.roleImageOption);
                imageV.setTag(bean.getId());
                imageV.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String id = (String) v.getTag();
                        Intent intent = new Intent(mActivity, HeroInfoActivity.class);
                        intent.putExtra("heroid", id);
                        ActivityUtils.next(mActivity, intent);
                        // Finishing the host activity makes the tapped hero's screen replace the
                        // current one instead of stacking on top of it.
                        mActivity.finish();
                    }
                });
                layout.addView(imageV);
            }
        }
        if (mConterd != null && mConterd.size() != 0) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.hero_em_layout);
            layout.removeAllViews();
            for (int i = 0; i < mConterd.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                HeroInfoBean bean = mConterd.get(i);
                View imageV = inflater.inflate(R.layout.hero_counter_item, null);
                ImageView heroimg = (ImageView) imageV.findViewById(R.id.hero_counteritem);
                String imgUrl = bean.getIcon_small_ossdata();
                ImageLoader.getInstance().displayImage(imgUrl, heroimg, GlobalDefine.roleImageOption);
                imageV.setTag(bean.getId());
                imageV.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String id = (String) v.getTag();
                        Intent intent = new Intent(mActivity, HeroInfoActivity.class);
                        intent.putExtra("heroid", id);
                        ActivityUtils.next(mActivity, intent);
                        mActivity.finish();
                    }
                });
                layout.addView(imageV);
            }
        }
        if (mBeconterd != null && mBeconterd.size() != 0) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.hero_fk_layout);
            layout.removeAllViews();
            for (int i = 0; i < mBeconterd.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                HeroInfoBean bean = mBeconterd.get(i);
                View imageV = inflater.inflate(R.layout.hero_counter_item, null);
                ImageView heroimg = (ImageView) imageV.findViewById(R.id.hero_counteritem);
                String imgUrl = bean.getIcon_small_ossdata();
                ImageLoader.getInstance().displayImage(imgUrl, heroimg, GlobalDefine.roleImageOption);
                imageV.setTag(bean.getId());
                imageV.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String id = (String) v.getTag();
                        Intent intent = new Intent(mActivity, HeroInfoActivity.class);
                        intent.putExtra("heroid", id);
                        ActivityUtils.next(mActivity, intent);
                        mActivity.finish();
                    }
                });
                layout.addView(imageV);
            }
        }
    }

    private void createListener() {
        mMasterListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Falls back to position 0 when the tag is not an Integer.
                int pos = 0;
                try {
                    pos = (Integer) v.getTag(R.id.tag_first);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                masterVsChanged(pos);
            }
        };
        mGuestListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same fallback to position 0 as the master handler.
                int pos = 0;
                try {
                    pos = (Integer) v.getTag(R.id.tag_first);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                guestVsChanged(pos);
            }
        };
        mClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the more button is handled; it passes the current hero id under heroid to
                // the full matchup screen.
                switch (v.getId()) {
                    case R.id.hero_fight_more:
                        // 跳转克制关系更多界面
                        Bundle bundle = new Bundle();
                        bundle.putString("heroid", mHeroId);
                        ActivityUtils.next(mActivity, HeroVsActivity.class, bundle);
                        break;
                    default:
                        break;
                }

            }
        };
    }
}
