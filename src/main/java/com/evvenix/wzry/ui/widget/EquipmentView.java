/*
 * Shows a row of circular equipment icons for one equipment plan and pops up item details while an
 * icon is pressed. setEquipPlanId starts PlayDataTask, which looks up the plan through
 * HeroPlayHelper on a background thread and turns its equ_content string into a list of equipment.
 * On the main thread the task stores that list in mEquipmentList and rebuilds the icons through
 * setEquipData and addEquipment. Each icon carries its list index as the tag_first tag. The shared
 * touch listener uses that index to choose the item shown in the single shared EquipmentInfoPopup.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.custom.widget.CircleImageView;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.bean.EquipmentPlanBean;
import com.evvenix.wzry.ui.Dialog.EquipmentInfoPopup;
import com.evvenix.wzry.ui.tool.HeroPlayHelper;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EquipmentView extends LinearLayout {

    private LinearLayout mEquipmentLayout;
    private EquipmentInfoPopup mEquipmentPopup;
    private TextView mDescTv;
    private Context mContext;

    private List<EquipInfoListBean.EquipInfoBean> mEquipmentList;
    private View.OnTouchListener mEquipItemListener;


    /**
     * The setup order matters: the listener and popup must exist before any icon is built, and
     * initView must inflate before setEquipData looks for mEquipmentLayout. At construction
     * mEquipmentList is still null, so setEquipData returns without drawing anything.
     */
    public EquipmentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
        createListener();
        initPopup();
        initView();
        setEquipData();
    }

    /**
     * Does the same setup as the one-argument constructor and is used when the view is inflated
     * from XML with attributes.
     */
    public EquipmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContext = context;
        createListener();
        initPopup();
        initView();
        setEquipData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this vertical
        // LinearLayout, so the findViewById calls below search that inflated content.
        LayoutInflater.from(mContext).inflate(R.layout.view_hero_play_equipment, this);
        mEquipmentLayout = (LinearLayout) findViewById(R.id.equipment_layout);
        mDescTv = (TextView) findViewById(R.id.equipment_internal_identification);
    }

    private void initPopup() {
        mEquipmentPopup = new EquipmentInfoPopup(mContext);
        mEquipmentPopup.setFocusable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it, and being focusable lets the popup take key events such as back.
        mEquipmentPopup.setBackgroundDrawable(new ColorDrawable());
        mEquipmentPopup.setOutsideTouchable(true);
        mEquipmentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void createListener() {
        mEquipItemListener = new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every action returns true so that the icon keeps receiving the rest of the
                // gesture. If ACTION_DOWN were not consumed, ACTION_UP and ACTION_CANCEL would
                // never arrive and the popup would not be dismissed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            // The index comes from the tag set in addEquipment. A missing tag or
                            // an index past the end of mEquipmentList throws inside this try and
                            // is only printed, so no popup shows.
                            int position = (int) v.getTag(R.id.tag_first);
                            mEquipmentPopup.setEquipmentInfo(mEquipmentList.get(position));
                            // The popup hangs below the icon row, shifted right by a quarter of
                            // the row's width and raised 20 pixels. For example, a 400 px wide row
                            // gives an x offset of 100.
                            mEquipmentPopup.showAsDropDown(mEquipmentLayout, mEquipmentLayout.getWidth() / 4, -20);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Dismissing on release, or when a scrolling parent takes the gesture, keeps
                    // the popup tied to the press.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mEquipmentPopup.dismiss();
                        break;

                    default:
                        break;
                }
                return true;
            }
        };
    }

    private class PlayDataTask extends AsyncTask<String, Void, Boolean> {
        /** The loaded list, handed to mEquipmentList on the main thread with the icons. */
        private List<EquipInfoListBean.EquipInfoBean> mList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On false the old list and icons stay as they are, so a failed lookup never blanks
            // the row.
            if (result) {
                mEquipmentList = mList;
                setEquipData();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String id = strings[0];
            // Only the first argument is read, and setEquipPlanId passes exactly one id.
            if (TextUtils.isEmpty(id)) {
                return false;
            }

            EquipmentPlanBean.EquipmentPlanDetailBean planBean = HeroPlayHelper.getmInstance().getEquipmentPlanById(id);
            if(planBean == null){
                return false;
            }

            String equipIds = planBean.getEqu_content();
            if (TextUtils.isEmpty(equipIds)) {
                return false;
            }
            // Kept in the task until onPostExecute, since addEquipment and the touch listener read
            // mEquipmentList by index on the main thread.
            mList = HeroPlayHelper.getmInstance().getPlanEquipments(equipIds);
            // A null list and an empty list both end the task as a failure.
            if (mList == null || mList.size() == 0) {
                return false;
            }

            return true;
        }
    }

    /**
     * 根据装备方案ID异步加载装备
     */
    public void setEquipPlanId(String planId) {
        // Empty or null ids start no task. Each other call starts a fresh task, and when several
        // are in flight the last one to finish decides the shown list.
        if (!TextUtils.isEmpty(planId)) {
            new PlayDataTask().execute(planId);
        }
    }

    /**
     * 设置装备方案的内部标识
     */
    public void setEquipDesc(String equipDesc) {
        // Null or empty text leaves the current label unchanged rather than clearing it.
        if (!TextUtils.isEmpty(equipDesc) && mDescTv != null) {
            mDescTv.setText(equipDesc);
        }
    }

    /**
     * 设置装备信息
     */
    private void setEquipData() {
        addEquipment();
    }

    /**
     * 添加装备
     */
    private void addEquipment() {
        // Nothing is drawn for a missing or empty list, and the previous icons remain.
        if (mEquipmentList == null || mEquipmentList.size() == 0) {
            return;
        }
        if (mEquipmentLayout == null) {
            return;
        }
        mEquipmentLayout.setVisibility(VISIBLE);
        // Clearing first means a reload replaces the icons instead of adding a second set.
        mEquipmentLayout.removeAllViews();
        final int WIDTH = UiUtils.dip2px(mContext, 40);
        final int HEIGHT = UiUtils.dip2px(mContext, 40);
        for (int i = 0; i < mEquipmentList.size(); i++) {
            EquipInfoListBean.EquipInfoBean bean = mEquipmentList.get(i);
            if (null == bean) {
                continue;
            }

            CircleImageView img = new CircleImageView(mContext);
            // Each icon has its own params, so only the last gets the right margin. Each icon is
            // 40dp square, and weight 1 spreads the icons evenly across the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WIDTH, HEIGHT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;

            // The tag is the list index i even when earlier null beans were skipped. This way the
            // touch listener always maps back to the matching entry in mEquipmentList.
            img.setTag(R.id.tag_first, i);
            params.leftMargin = UiUtils.dip2px(mContext, 5);
            if (i == mEquipmentList.size() - 1) {
                params.rightMargin = UiUtils.dip2px(mContext, 5);
            }

            img.setLayoutParams(params);
            // Icons load asynchronously through Universal Image Loader with heroImageOption. Each
            // view is added at once and filled in when its image arrives.
            ImageLoader.getInstance().displayImage(bean.getIcon_ossdata(), img, ImgListener.heroImageOption);
            img.setOnTouchListener(mEquipItemListener);

            mEquipmentLayout.addView(img);
        }
    }

}
