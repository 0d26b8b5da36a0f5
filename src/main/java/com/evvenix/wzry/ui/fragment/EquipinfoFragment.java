/*
 * Shows the detail of one equipment item: its icon, name, gold and description in a header, then
 * rows of tappable tiles for the items listed in its base and upgrade id strings. onCreate first
 * resolves the item from the fragment arguments and then turns its comma-separated id strings into
 * bean lists. onCreateView fills the header and lays each list out four tiles per row, in up to
 * three rows. The fields mEquipinfo, mBasicList and mUpgradeList carry the results from the data
 * steps to the view steps, so the data steps must run first. Tapping a tile opens a new detail
 * screen for that id and finishes the current activity.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.ui.activity.EquipInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 装备详情
 */

public class EquipinfoFragment extends BaseFragment {

    /**
     * 基础装备List
     */
    private List<EquipInfoListBean.EquipInfoBean> mBasicList;
    /**
     * 进阶装备
     */
    private List<EquipInfoListBean.EquipInfoBean> mUpgradeList;
    /**
     * 当前装备信息
     */
    private EquipInfoListBean.EquipInfoBean mEquipinfo;
    /**
     * Activity
     */
    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The attached activity is kept here because the tile inflater and both click listeners
        // use it long after onCreate returns.
        mActivity = getActivity();
        // Must run before initItemData, which reads the mEquipinfo set here and does nothing when
        // it is still null.
        initdata();
        initItemData();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the inflated root take its layout
        // params from the container while leaving the actual attaching to the fragment system.
        View inflate = inflater.inflate(R.layout.fragment_equipinfo, container,
                false);
        // Both view steps only read what onCreate already resolved, so a null item or empty lists
        // lead to default header text and hidden tile sections rather than an error.
        initview(inflate);
        initItemView(inflate);
        return inflate;
    }

    /**
     * @description 初始化data
     */

    private void initdata() {
        // The id is read only from the VIEWTEMPLET_PARAM_ID argument, the same key the tile click
        // handlers use for the id they send to EquipInfoActivity.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String equipId = arguments.getString("VIEWTEMPLET_PARAM_ID");
            // With no arguments, or an empty or null id, mEquipinfo stays null.
            if (!TextUtils.isEmpty(equipId)) {
                // The lookup result may still be null; every later step checks mEquipinfo before
                // using it.
                mEquipinfo = GameParser.getEquipInfoById(equipId);
            }
        }
    }

    /**
     * @description 初始化基础itemdata
     */

    private void initItemData() {
        // Each array stays null when its id string is empty or missing, which in turn leaves the
        // matching list null and hides that section.
        String[] strBasics = null;
        String[] strUpgrades = null;
        if (mEquipinfo != null) {
            String base_equip = mEquipinfo.getBase_equip();
            String skip_equip = mEquipinfo.getSkip_equip();
            if (!TextUtils.isEmpty(base_equip)) {
                // For example "12,15,20" gives three ids; each is later matched to the catalogue
                // by exact string equality.
                strBasics = base_equip.split(",");
            }
            if (!TextUtils.isEmpty(skip_equip)) {
                strUpgrades = skip_equip.split(",");
            }
            // The whole catalogue is scanned once per id, so cost grows with ids times catalogue
            // size.
            List<EquipInfoListBean.EquipInfoBean> equipinfoList = GameParser.getEquipinfoList();
            if (strBasics != null) {
                // The id count is only an upper bound on the capacity: an id that matches no
                // catalogue entry is skipped, so the list can end up shorter than the array.
                mBasicList = new ArrayList<>(strBasics.length);
                for (int i = 0; i < strBasics.length; i++) {
                    for (EquipInfoListBean.EquipInfoBean equip : equipinfoList) {
                        // The break keeps the first catalogue bean with this id, so the list
                        // follows the order of the id string, and an id repeated in the string
                        // gives a repeated tile.
                        if (equip.getId().equals(strBasics[i])) {
                            mBasicList.add(equip);
                            break;
                        }
                    }
                }
            }
            // The upgrade ids are resolved the same way as the base ids, in their own string
            // order.
            if (strUpgrades != null) {
                mUpgradeList = new ArrayList<>(strUpgrades.length);
                for (int j = 0; j < strUpgrades.length; j++) {
                    for (EquipInfoListBean.EquipInfoBean equip : equipinfoList) {
                        if (equip.getId().equals(strUpgrades[j])) {
                            mUpgradeList.add(equip);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * @param view
     * @description 初始化viewdata
     */

    private void initview(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.equip_info_img);
        TextView name = (TextView) view.findViewById(R.id.equip_info_name);
        TextView gold = (TextView) view.findViewById(R.id.equip_info_gold);
        TextView desc = (TextView) view.findViewById(R.id.equip_info_desc);
        // A null item leaves the image and the three text views exactly as the layout defines
        // them.
        if (mEquipinfo != null) {
            ImageLoader.getInstance().displayImage(mEquipinfo.getIcon_ossdata(), img, GlobalDefine.gloablImageWhiteOption);
            name.setText(mEquipinfo.getName());
            gold.setText(mEquipinfo.getGold());
            String descs = mEquipinfo.getDescs();
            if(!TextUtils.isEmpty(descs)){
                // The stored text holds line breaks as a backslash followed by n; replacing that
                // pair with a real newline makes the TextView break lines. An empty description
                // leaves the layout text untouched.
                descs = descs.replace("\\n","\n");
                desc.setText(descs );
            }
        }
    }

    /**
     * @description 初始化viewItemdata
     */

    private void initItemView(View view) {
        // basic_layout wraps the whole basic section, while the two other wrappers hold its second
        // and third rows, each shown or hidden by the row count chosen below.
        LinearLayout basic_layout = (LinearLayout) view.findViewById(R.id.equip_basic_layout);
        LinearLayout basictwo_layout = (LinearLayout) view.findViewById(R.id.equip_info_basictwo_layout);
        LinearLayout basicthree_layout = (LinearLayout) view.findViewById(R.id.equip_info_basicthree_layout);
        // An absent or empty list hides the entire basic section, and none of its rows are
        // touched.
        if (mBasicList == null || mBasicList.size() == 0) {
            basic_layout.setVisibility(View.GONE);
        } else {
            LinearLayout basic = (LinearLayout) view.findViewById(R.id.equip_info_basic);
            LinearLayout basictwo = (LinearLayout) view.findViewById(R.id.equip_info_basictwo);
            LinearLayout basicthree = (LinearLayout) view.findViewById(R.id.equip_info_basicthree);
            // The rows are emptied first, so after this method they hold only the tiles added
            // below.
            basic.removeAllViews();
            basictwo.removeAllViews();
            basicthree.removeAllViews();
            // One listener serves every basic tile: it reads the id from the tile's tag, starts
            // EquipInfoActivity with it, then finishes the current activity, so the new detail
            // screen replaces this one instead of stacking on it.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is always the String id set on the tile by setTag below.
                    String id = (String) v.getTag();
                    Intent intent = new Intent(mActivity, EquipInfoActivity.class);
                    intent.putExtra("VIEWTEMPLET_PARAM_ID", id);
                    ActivityUtils.next(mActivity, intent);
                    mActivity.finish();
                }
            };
            // Tiles go four per row: more than 8 items fill row one with items 0 to 3, row two
            // with 4 to 7 and row three with the rest. For 10 items the rows get 4, 4 and 2; row
            // three has no cap, so 13 items put 5 there.
            if (mBasicList.size() > 8) {
                basictwo_layout.setVisibility(View.VISIBLE);
                basicthree_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 4; i++) {
                    // Inflated with no parent, so addView attaches the tile with the row's default
                    // layout params rather than those declared on the tile root.
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    // The tag carries the item id that the shared listener reads when this tile is
                    // tapped.
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basic.addView(root);
                }
                for (int i = 4; i < 8; i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basictwo.addView(root);
                }
                for (int i = 8; i < mBasicList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basicthree.addView(root);
                }
            } else if (mBasicList.size() > 4) {
                basictwo_layout.setVisibility(View.VISIBLE);
                basicthree_layout.setVisibility(View.GONE);
                for (int i = 0; i < 4; i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basic.addView(root);
                }
                for (int i = 4; i < mBasicList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basictwo.addView(root);
                }
            } else {
                basictwo_layout.setVisibility(View.GONE);
                basicthree_layout.setVisibility(View.GONE);
                for (int i = 0; i < mBasicList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mBasicList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    basic.addView(root);
                }
            }
        }
        // The upgrade section uses the same four-per-row split as the basic section, with its own
        // wrapper and rows.
        LinearLayout high_layout = (LinearLayout) view.findViewById(R.id.equip_high_layout);
        LinearLayout uptwo_layout = (LinearLayout) view.findViewById(R.id.equip_info_uptwo_layout);
        LinearLayout upthree_layout = (LinearLayout) view.findViewById(R.id.equip_info_upthree_layout);
        // An absent or empty upgrade list hides the whole upgrade section.
        if (mUpgradeList == null || mUpgradeList.size() == 0) {
            high_layout.setVisibility(View.GONE);
        } else {
            LinearLayout high = (LinearLayout) view.findViewById(R.id.equip_info_high);
            LinearLayout uptwo = (LinearLayout) view.findViewById(R.id.equip_info_uptwo);
            LinearLayout upthree = (LinearLayout) view.findViewById(R.id.equip_info_upthree);
            // Emptied first, as with the basic rows, so only the tiles added below remain.
            high.removeAllViews();
            uptwo.removeAllViews();
            upthree.removeAllViews();
            // Behaves the same as the basic listener: opens the tapped id in a new detail screen
            // and finishes this one.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    Intent intent = new Intent(mActivity, EquipInfoActivity.class);
                    intent.putExtra("VIEWTEMPLET_PARAM_ID", id);
                    ActivityUtils.next(mActivity, intent);
                    mActivity.finish();
                }
            };
            // More than 8 upgrades fill three rows; for 9 items the rows get 4, 4 and 1.
            if (mUpgradeList.size() > 8) {
                uptwo_layout.setVisibility(View.VISIBLE);
                upthree_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 4; i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    high.addView(root);
                }
                for (int i = 4; i < 8; i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    uptwo.addView(root);
                }
                for (int i = 8; i < mUpgradeList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    upthree.addView(root);
                }
            } else if (mUpgradeList.size() > 4) {
                uptwo_layout.setVisibility(View.VISIBLE);
                upthree_layout.setVisibility(View.GONE);
                for (int i = 0; i < 4; i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    high.addView(root);
                }
                for (int i = 4; i < mUpgradeList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    uptwo.addView(root);
                }
            } else {
                // 1 to 4 upgrades show the section with its first row only, and the section
                // wrapper is made visible here explicitly.
                high_layout.setVisibility(View.VISIBLE);
                uptwo_layout.setVisibility(View.GONE);
                upthree_layout.setVisibility(View.GONE);
                for (int i = 0; i < mUpgradeList.size(); i++) {
                    View root = LayoutInflater.from(mActivity).inflate(R.layout.equipinfo_item, null);
                    EquipInfoListBean.EquipInfoBean equipInfoBean = mUpgradeList.get(i);
                    ImageView img = (ImageView) root.findViewById(R.id.equip_info_item_img);
                    TextView name = (TextView) root.findViewById(R.id.equip_info_item_name);
                    ImageLoader.getInstance().displayImage(equipInfoBean.getIcon_ossdata(), img,GlobalDefine.gloablImageWhiteOption);
                    name.setText(equipInfoBean.getName());
                    root.setTag(equipInfoBean.getId());
                    root.setOnClickListener(onClick);
                    high.addView(root);
                }
            }

        }
    }
}
