/*
 * Shows a hero's recommended equipment in three rows and opens an equipment detail screen when an
 * item is tapped. onCreate reads a hero id from the fragment arguments and resolves the hero
 * through GameParser. It then turns the hero's three comma-separated equipment id strings into
 * lists of equipment beans. onCreateView builds the click listener, finds the row layouts and the
 * reason text, and inflates one image item per bean into the matching row. The lists are only
 * filled when the hero was found, which is also the only case in which the row layouts are looked
 * up, so each row that gets rendered has its layout.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean.EquipInfoBean;
import com.evvenix.wzry.bean.HeroInfoListBean.HeroInfoBean;
import com.evvenix.wzry.ui.activity.EquipInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroEquipFragment extends BaseFragment {
    /**
     * Host activity captured in onCreate; used as the Context for inflating items and for starting
     * the detail screen.
     */
    private Activity mActivity;
    /** 主角 */
    private HeroInfoBean mHeroInfo;
    /** 第一行装备 */
    private LinearLayout mLowEquipLayout;
    /**
     * Equipment beans for the first row, in the order their ids appear in the hero's list; stays
     * null when the hero or its id string is missing, which makes setEquipItem skip the row.
     */
    private List<EquipInfoBean> mLowEquipList;
    /** 第二行装备 */
    private LinearLayout mCenterEquipLayout;
    private List<EquipInfoBean> mCenterEquipList;
    /** 第三行装备 */
    private LinearLayout mLateEquipLayout;
    private List<EquipInfoBean> mLateEquipList;
    /** 装备图片点击事件 */
    private OnClickListener mEquipItemListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // initData must run first because getEquipItemData reads the mHeroInfo that initData sets.
        initData();
        getEquipItemData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heroequip, container, false);
        // The listener is created before setEquipItem so every inflated item gets a non-null
        // listener attached.
        createListener();
        initView(view);
        // Runs after initView because it adds children to the row layouts found there.
        setEquipItem();
        return view;
    }

    /**
     * Looks up the three row containers and shows the hero's suggestion reason; does nothing when
     * no hero was resolved, leaving the layouts null.
     */
    private void initView(View view) {
        if (mHeroInfo != null) {
            mLowEquipLayout = (LinearLayout) view.findViewById(R.id.equip_low_layout);
            mCenterEquipLayout = (LinearLayout) view.findViewById(R.id.equip_center_layout);
            mLateEquipLayout = (LinearLayout) view.findViewById(R.id.equip_late_layout);

            TextView desc = (TextView) view.findViewById(R.id.hero_equip_reason);
            desc.setText(mHeroInfo.getSuggest_reason());

        }
    }

    /**
     * Rebuilds each row from its list. The row is emptied first so repeated calls do not stack
     * duplicates. Then one item view per bean is inflated, its icon is handed to ImageLoader, and
     * the equipment id is stored as the view tag for the click listener. An empty list gives an
     * empty row; a null list leaves the row untouched.
     */
    private void setEquipItem() {
        if (mLowEquipList != null) {
            mLowEquipLayout.removeAllViews();
            for (int i = 0; i < mLowEquipList.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // Inflated with a null parent, so layout_ attributes on the item's root are not
                // applied and addView supplies default parameters.
                View view = inflater.inflate(R.layout.hero_equip_item, null);
                ImageView equipImage = (ImageView) view.findViewById(R.id.hero_equip_item_img);
                String imgUrl = mLowEquipList.get(i).getIcon_ossdata();
                view.setTag(mLowEquipList.get(i).getId());
                view.setOnClickListener(mEquipItemListener);
                ImageLoader.getInstance().displayImage(imgUrl, equipImage, GlobalDefine.roleImageOption);
                mLowEquipLayout.addView(view);
            }
        }

        if (mCenterEquipList != null) {
            mCenterEquipLayout.removeAllViews();
            for (int i = 0; i < mCenterEquipList.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View view = inflater.inflate(R.layout.hero_equip_item, null);
                ImageView equipImage = (ImageView) view.findViewById(R.id.hero_equip_item_img);
                String imgUrl = mCenterEquipList.get(i).getIcon_ossdata();
                view.setTag(mCenterEquipList.get(i).getId());
                view.setOnClickListener(mEquipItemListener);
                ImageLoader.getInstance().displayImage(imgUrl, equipImage, GlobalDefine.roleImageOption);
                mCenterEquipLayout.addView(view);
            }
        }

        if (mLateEquipList != null) {
            mLateEquipLayout.removeAllViews();
            for (int i = 0; i < mLateEquipList.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View view = inflater.inflate(R.layout.hero_equip_item, null);
                ImageView equipImage = (ImageView) view.findViewById(R.id.hero_equip_item_img);
                String imgUrl = mLateEquipList.get(i).getIcon_ossdata();
                view.setTag(mLateEquipList.get(i).getId());
                view.setOnClickListener(mEquipItemListener);
                ImageLoader.getInstance().displayImage(imgUrl, equipImage, GlobalDefine.roleImageOption);
                mLateEquipLayout.addView(view);
            }
        }
    }

    /**
     * Reads the hero id under the key VIEWTEMPLET_PARAM_ID; missing arguments or an empty id leave
     * mHeroInfo null and the screen without equipment.
     */
    private void initData() {
        Bundle bundle = getArguments();
        String heroid = null;
        if (bundle != null) {
            heroid = bundle.getString("VIEWTEMPLET_PARAM_ID");
            if (!TextUtils.isEmpty(heroid)) {
                mHeroInfo = GameParser.getHeroInfoById(heroid);
            }
        }
    }

    /**
     * Resolves each row's id string against the full equipment list from GameParser. For each
     * comma-separated token, the first bean with an equal id is added, so order follows the
     * string, repeated ids repeat and unknown ids are dropped. With "3,7,99" and no bean 99, the
     * row holds the beans for 3 and 7. Tokens are compared exactly, so spaces around commas
     * prevent a match.
     */
    private void getEquipItemData() {
        if (mHeroInfo != null) {
            String lowEquip = mHeroInfo.getBase_equip_list();
            String centerEquip = mHeroInfo.getMiddle_equip_list();
            String lateEquip = mHeroInfo.getLater_euip_list();
            List<EquipInfoBean> equipList = GameParser.getEquipinfoList();
            if (!TextUtils.isEmpty(lowEquip)) {
                String[] tempLowEquip = lowEquip.split(",");
                if (tempLowEquip != null) {
                    mLowEquipList = new ArrayList<EquipInfoBean>(tempLowEquip.length);
                    for (int i = 0; i < tempLowEquip.length; i++) {
                        for (EquipInfoBean bean : equipList) {
                            if (tempLowEquip[i].equals(bean.getId())) {
                                mLowEquipList.add(bean);
                                break;
                            }
                        }
                    }
                }

            }
            if (!TextUtils.isEmpty(centerEquip)) {
                String[] tempCenterEquip = centerEquip.split(",");
                if (tempCenterEquip != null) {
                    mCenterEquipList = new ArrayList<EquipInfoBean>(tempCenterEquip.length);
                    for (int i = 0; i < tempCenterEquip.length; i++) {
                        for (EquipInfoBean bean : equipList) {
                            if (tempCenterEquip[i].equals(bean.getId())) {
                                mCenterEquipList.add(bean);
                                break;
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(lateEquip)) {
                String[] tempLateEquip = lateEquip.split(",");
                if (tempLateEquip != null) {
                    mLateEquipList = new ArrayList<EquipInfoBean>(tempLateEquip.length);
                    for (int i = 0; i < tempLateEquip.length; i++) {
                        for (EquipInfoBean bean : equipList) {
                            if (tempLateEquip[i].equals(bean.getId())) {
                                mLateEquipList.add(bean);
                                break;
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Reads the equipment id from the tapped item's tag, set in setEquipItem, and passes it to the
     * detail screen under the same VIEWTEMPLET_PARAM_ID key this fragment reads its own hero id
     * from.
     */
    private void createListener() {
        mEquipItemListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                Intent intent = new Intent(mActivity, EquipInfoActivity.class);
                intent.putExtra("VIEWTEMPLET_PARAM_ID", id);
                ActivityUtils.next(mActivity, intent);
            }
        };
    }
}
