/*
 * Shows a hero's inscription plans in a RecyclerView, one card per plan with the plan's name,
 * description, inscription view and the hero's small icon. setPlayData supplies the rows and
 * resolves the hero once, so every card shows the same hero icon. onBindViewHolder looks each plan
 * up through MingwenHelper by its id and stores the ids in view tags. Each holder builds its own
 * listeners, which read those tags when tapped: the detail area and the inscription view open
 * MingwenActivity, the screenshot icon opens a share panel with an image of the card, and pressing
 * the search icon shows an attribute popup that all cards share.
 */
package com.evvenix.wzry.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.custom.widget.CircleImageView;
import com.evvenix.model.ShareContentModel;
import com.evvenix.share.ShareManager;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.AllPlaysBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.ui.Dialog.MingwenAttrsPopup;
import com.evvenix.wzry.ui.activity.MingwenActivity;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.MingwenHelper;
import com.evvenix.wzry.ui.tool.ShareCallBackListener;
import com.evvenix.wzry.ui.widget.InscriptionInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InscriptionPlanAdapter extends RecyclerView.Adapter<InscriptionPlanAdapter.InscriptionPlanHolder> {
    private Context mContext;
    private List<AllPlaysBean.AllPlaysDetailBean> mPlaysList;
    /**
     * One popup, created in the constructor and reused by every card's search icon, so only one
     * plan's attributes can show at a time.
     */
    private MingwenAttrsPopup mAttrPopup;
    /**
     * Resolved from the hero id in setPlayData; when it is null, every card falls back to the
     * default portrait.
     */
    private HeroInfoListBean.HeroInfoBean mHeroInfo;

    public InscriptionPlanAdapter(Context context) {
        mContext = context;
        mAttrPopup = new MingwenAttrsPopup(mContext);
        // The popup is focusable and outside-touchable, with a background drawable set, so a touch
        // outside it can close it; onTouch below shows and dismisses it.
        mAttrPopup.setFocusable(true);
        mAttrPopup.setBackgroundDrawable(new ColorDrawable());
        mAttrPopup.setOutsideTouchable(true);
        mAttrPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Keeps the list by reference and looks up the hero. It does not notify observers, so the
     * caller has to refresh the adapter for the list to change.
     */
    public void setPlayData(List<AllPlaysBean.AllPlaysDetailBean> playsList, String heroId) {
        mPlaysList = playsList;
        mHeroInfo = GameParser.getHeroInfoById(heroId);
    }

    @Override
    public InscriptionPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inscription_plan, parent, false);
        return new InscriptionPlanHolder(view);
    }

    @Override
    public void onBindViewHolder(InscriptionPlanHolder holder, int position) {
        // Null entries are skipped entirely, so a recycled holder bound to one keeps the previous
        // row's text, image and tags.
        AllPlaysBean.AllPlaysDetailBean playsBean = mPlaysList.get(position);
        if (playsBean != null) {
            holder.mScreenShotIv.setTag(position);
            String planId = playsBean.getIns_plan_id();
            // The row's plan id is the lookup key, and a null result falls to the else branch.
            InscriptionPlanBean.InscriptionPlanDetailBean planBean = MingwenHelper.getInstance().getMingwenPlan(planId);
            if (planBean != null) {
                // Tags are written, or reset in the else branch, on every bind because holders are
                // recycled. Without the reset, a card whose plan is unknown would open the plan of
                // whichever row last used this holder.
                holder.mInsLayout.setTag(planBean.getId());
                holder.mInsView.setTag(planBean.getId());
                holder.mInsName.setText(planBean.getOut_name());
            } else {
                holder.mInsLayout.setTag(null);
                holder.mInsView.setTag(null);
                holder.mInsName.setText("");
            }
            if (mHeroInfo != null) {
                ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_small_ossdata(), holder
                        .mHeroHeader, ImgListener.inscriptionHeaderOption);
            } else {
                holder.mHeroHeader.setImageResource(R.drawable.mwk_hero_head_portrait_ic);
            }
            holder.mInsDesc.setText(playsBean.getIns_plan_content());
            // The inscription view and the search icon get the raw plan id even when the lookup
            // above failed. The search icon's touch handler reads it back from this tag.
            holder.mInsView.setInscriptionData(planId);
            holder.mSearchIv.setTag(planId);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setPlayData has supplied a list, so the adapter can be attached before its
        // data arrives.
        return mPlaysList == null ? 0 : mPlaysList.size();
    }

    public class InscriptionPlanHolder extends RecyclerView.ViewHolder {
        private InscriptionInfoAdapter.IInscriptionClickListener mInsItemListener;
        private ShareContentListener mShareContentListener;
        private View.OnClickListener mClickListener;
        private View.OnTouchListener mTouchListener;

        private TextView mInsName;
        private TextView mInsDesc;
        private ImageView mSearchIv;
        private ImageView mScreenShotIv;
        private InscriptionInfoView mInsView;
        private LinearLayout mRooView;
        private LinearLayout mInsLayout;
        private CircleImageView mHeroHeader;

        public InscriptionPlanHolder(View view) {
            super(view);
            // Must run before the setters below, which would otherwise register null listeners.
            createListener();
            mInsName = (TextView) view.findViewById(R.id.inscription_plan_name);
            mInsDesc = (TextView) view.findViewById(R.id.inscription_plan_desc);
            mSearchIv = (ImageView) view.findViewById(R.id.inscription_plan_search);
            mScreenShotIv = (ImageView) view.findViewById(R.id.inscription_plan_screenshot);
            mInsView = (InscriptionInfoView) view.findViewById(R.id.inscription_plan_detail);
            mRooView = (LinearLayout) view.findViewById(R.id.inscription_plan_root);
            mInsLayout = (LinearLayout) view.findViewById(R.id.inscription_plan_detail_layout);
            mHeroHeader = (CircleImageView) view.findViewById(R.id.inscription_plan_hero_icon);

            // A touch listener rather than a click listener, so the popup can follow the finger's
            // press and release.
            mSearchIv.setOnTouchListener(mTouchListener);
            mScreenShotIv.setOnClickListener(mClickListener);
            mInsLayout.setOnClickListener(mClickListener);
            mInsView.setInscriptionListener(mInsItemListener);
        }

        private void createListener() {
            mClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.inscription_plan_screenshot:
                            // A new ShareManager is built on each tap. Its content listener builds
                            // the image only when a platform is picked.
                            ShareManager shareManager = new ShareManager(mContext);
                            shareManager.setPlatformCallBack(new ShareCallBackListener(mContext));
                            shareManager.setShareContentListener(mShareContentListener);
                            shareManager.show(true);
                            break;
                        case R.id.inscription_plan_detail_layout:
                            Bundle bundle = new Bundle();
                            // Reads the plan id tag set in onBindViewHolder. The cast on the next
                            // line requires the adapter's context to be an Activity.
                            bundle.putString("plan_id", String.valueOf(v.getTag()));
                            ActivityUtils.next((Activity) mContext, MingwenActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
            };
            mTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (v.getId()) {
                        case R.id.inscription_plan_search:
                            // Press shows the popup and release, or a cancel when the list takes
                            // the gesture, hides it. Returning true consumes
                            // ACTION_DOWN, which is what lets this view receive the matching
                            // ACTION_UP.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // The tag is the plan id from onBindViewHolder. The popup is
                                // filled for that plan and anchored below the icon, and the icon
                                // shows its pressed image until release.
                                Object object = v.getTag();
                                String planId = null;
                                try {
                                    planId = String.valueOf(object);
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(planId)) {
                                    mAttrPopup.setAttrsPopupData(planId);
                                    mAttrPopup.showAsDropDown(mSearchIv);
                                    mSearchIv.setImageResource(R.drawable.mwk_see_ic_p);
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP
                                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                mAttrPopup.dismiss();
                                mSearchIv.setImageResource(R.drawable.mwk_see_ic_d);
                            }
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            };
            mShareContentListener = new ShareContentListener() {
                @Override
                public ShareContentModel getShareContent(ShareEnum.PlatformType platform) {
                    ShareContentModel contentModel = new ShareContentModel();
                    contentModel.setShareType(2);
                    // Only Sina Weibo gets the extra text and site link; every platform gets the
                    // bitmap.
                    if (ShareEnum.PlatformType.SINA_WEIBO == platform) {
                        contentModel.setText(mContext.getString(R.string.hero_mingwen_share1));
                        contentModel.setUrl(mContext.getString(R.string.share_site_url));
                    }
                    // Captures the card's root view at the moment a platform is chosen, so the
                    // image shows what the card displays then.
                    contentModel.setShareBitmap(AndroidApiUtils.getBitmapByView(mRooView, false));
                    return contentModel;
                }
            };
            mInsItemListener = new InscriptionInfoAdapter.IInscriptionClickListener() {
                @Override
                public void onInscriptionClick(View view, int resId) {
                    Bundle bundle = new Bundle();
                    // Takes the plan id from the tag of the view that reported the click, the same
                    // way the detail layout handler does.
                    bundle.putString("plan_id", String.valueOf(view.getTag()));
                    ActivityUtils.next((Activity) mContext, MingwenActivity.class, bundle);
                }
            };
        }
    }
}
