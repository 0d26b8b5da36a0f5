/*
 * Shows one card per recommended play style for a single hero in a RecyclerView: inscription plan,
 * equipment list, summoner skills, skill icons and the hero portrait. The hero's skill list and
 * info are looked up once in the constructor. Each bind fills the card from one AllPlaysDetailBean
 * through three helper methods. Each helper hides its section when data is missing and shows it
 * again otherwise, because holders are recycled. The holder builds its click and share listeners
 * before wiring them to views. Taps on the description open MingwenActivity with the plan id kept
 * in the view tag, and the screenshot button shares a bitmap of the card.
 */
package com.evvenix.wzry.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvenix.wzry.bean.HeroSkillListBean;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;
import com.evvenix.wzry.ui.activity.MingwenActivity;
import com.evvenix.wzry.ui.tool.HeroPlayHelper;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.ShareCallBackListener;
import com.evvenix.wzry.ui.widget.EquipmentView;
import com.evvenix.wzry.ui.widget.InscriptionInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroPlayAdapter extends RecyclerView.Adapter<HeroPlayAdapter.HeroPlayHolder> {

    private Context mContext;
    private List<AllPlaysBean.AllPlaysDetailBean> mPlayList;
    /**
     * Loaded once from the constructor's hero id, so every card shares the same skill icons and
     * the same portrait, whatever hero id an individual play bean carries.
     */
    private List<HeroSkillListBean.HeroSkillBean> mSkillList;

    private HeroInfoListBean.HeroInfoBean mHeroInfo;

    public HeroPlayAdapter(Context c, List<AllPlaysBean.AllPlaysDetailBean> list, String heroId) {
        this.mContext = c;
        this.mPlayList = list;
        this.mSkillList = GameParser.jsonHeroSkill(heroId);
        this.mHeroInfo = GameParser.getHeroInfoById(heroId);
    }

    @Override
    public HeroPlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hero_play, parent, false);
        HeroPlayHolder holder = new HeroPlayHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HeroPlayHolder holder, int position) {
        AllPlaysBean.AllPlaysDetailBean playBean = mPlayList.get(position);
        // Only the last card shows the bottom spacer; both branches are needed so a recycled
        // holder does not keep the spacer from an earlier position.
        if (position == getItemCount() - 1) {
            holder.mBotSpace.setVisibility(View.VISIBLE);
        } else {
            holder.mBotSpace.setVisibility(View.GONE);
        }
        if (playBean != null) {
            String insDetailId = playBean.getIns_plan_id();
            holder.mInsName.setText(playBean.getPlayway_name());
            holder.mInsDesc.setText(playBean.getIns_plan_content());
            holder.mInsView.setInscriptionData(insDetailId);
            // The plan id is kept as the view tag so the holder's click handler can read it back
            // and pass it on as "plan_id" when the description is tapped.
            holder.mInsDesc.setTag(insDetailId);
            holder.mInsView.setTag(insDetailId); // 对整体添加跳转
            bindEquipmentData(holder, playBean);
            bindSummonerSkillData(holder, playBean); // 召唤师
            bindSkillsData(holder, playBean); // 技能

            // Without a non-empty small icon URL the card falls back to the bundled default
            // portrait.
            if (mHeroInfo != null && !TextUtils.isEmpty(mHeroInfo.getIcon_small_ossdata())) {
                ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_small_ossdata(), holder.mPlayHeader, ImgListener.inscriptionHeaderOption);
            } else {
                holder.mPlayHeader.setImageResource(R.drawable.mwk_hero_head_portrait_ic);
            }
        }
    }

    private void bindEquipmentData(HeroPlayHolder holder, AllPlaysBean.AllPlaysDetailBean playBean) {
        String eq_plan_ids = playBean.getEqu_plan_id();
        String eqDesc = playBean.getEqu_plan_content();
        // An empty or null equipment id string hides the whole equipment section.
        if (TextUtils.isEmpty(eq_plan_ids)) {
            holder.mEquipRootView.setVisibility(View.GONE);
        } else {
            // Ids are comma separated and descriptions newline separated, paired by index; for
            // example "11,12,13" with "a\nb" gives three views, the third without a description. A
            // string of only commas splits to an empty array, so the loop below does not run.
            String[] equip_ids = eq_plan_ids.split(",");
            String[] equip_desc = eqDesc == null ? null : eqDesc.split("\n");
            if (equip_ids != null && equip_ids.length != 0) {
                holder.mEquipRootView.setVisibility(View.VISIBLE);
                // Clearing first is required because the holder is reused and views from a
                // previous bind would otherwise pile up.
                holder.mEquipItemRoot.removeAllViews();
                for (int i = 0; i < equip_ids.length; i++) {
                    EquipmentView equipmentView = new EquipmentView(mContext);
                    equipmentView.setEquipPlanId(equip_ids[i]);
                    // The index check lets the id list be longer than the description list without
                    // going out of bounds.
                    if (equip_desc != null && equip_desc.length > 0 && i < equip_desc.length) {
                        equipmentView.setEquipDesc(equip_desc[i]);
                    }
                    holder.mEquipItemRoot.addView(equipmentView);
                }
            }
        }
    }

    private void bindSummonerSkillData(HeroPlayHolder holder, AllPlaysBean.AllPlaysDetailBean playBean) {
        String summonerIds = playBean.getSummoner_skill_id();
        if (TextUtils.isEmpty(summonerIds)) {
            holder.mSummonerRoot.setVisibility(View.GONE);
        } else {
            // The helper turns the id string into summoner skill beans; a null or empty result
            // hides the section.
            List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> recommentSummoners = HeroPlayHelper.getmInstance().getRecommentSummonerSkill(summonerIds);
            if (recommentSummoners != null && recommentSummoners.size() != 0) {
                holder.mSummonerRoot.setVisibility(View.VISIBLE);

                // The first slot is shown only for a non-null bean, and its icon is loaded by URL
                // into mSummoner1.
                ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean summoner1 = recommentSummoners.get(0);
                if (summoner1 == null) {
                    holder.mSummoner1.setVisibility(View.GONE);
                } else {
                    holder.mSummoner1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(summoner1.getSmall_image_url_ossdata(), holder.mSummoner1, ImgListener.heroImageOption);
                }

                // The second slot is hidden when there is only one recommendation or when the
                // second entry is null.
                if (recommentSummoners.size() > 1) {
                    ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean summoner2 = recommentSummoners.get(1);
                    if (summoner2 == null) {
                        holder.mSummoner2.setVisibility(View.GONE);
                    } else {
                        holder.mSummoner2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(summoner2.getSmall_image_url_ossdata(), holder.mSummoner2, ImgListener.heroImageOption);
                    }
                } else {
                    holder.mSummoner2.setVisibility(View.GONE);
                }

                holder.mSummonerTv.setText(playBean.getSummoner_skill_content());
            } else {
                holder.mSummonerRoot.setVisibility(View.GONE);
            }
        }
    }

    private void bindSkillsData(HeroPlayHolder holder, AllPlaysBean.AllPlaysDetailBean playBean) {
        // The skill order text is set even when the skill icon row is hidden below.
        holder.mSkillText.setText(playBean.getSkill_order());

        String heroId = playBean.getHero_id();

        // The icon row needs both a hero id on the play bean and a non-empty skill list from the
        // constructor.
        if (TextUtils.isEmpty(heroId)) {
            holder.mSkillsRoot.setVisibility(View.GONE);
        } else {
            if (mSkillList == null || mSkillList.size() == 0) {
                holder.mSkillsRoot.setVisibility(View.GONE);
            } else {
                holder.mSkillsRoot.setVisibility(View.VISIBLE);
                // Four fixed slots, indexed 0 to 3 in display order, matched against each skill's
                // position.
                List<ImageView> skillImgList = new ArrayList<>(4);
                skillImgList.add(holder.mSkill1);
                skillImgList.add(holder.mSkill2);
                skillImgList.add(holder.mSkill3);
                skillImgList.add(holder.mSkill4);

                List<TextView> skillDotList = new ArrayList<>(4);
                skillDotList.add(holder.mSkillDot1);
                skillDotList.add(holder.mSkillDot2);
                skillDotList.add(holder.mSkillDot3);
                skillDotList.add(holder.mSkillDot4);

                // Every slot scans the whole skill list, so each skill lands in the slot its
                // position names, whatever order the list has.
                for (int i = 0; i < skillImgList.size(); i++) {
                    for (int j = 0; j < mSkillList.size(); j++) {
                        HeroSkillListBean.HeroSkillBean skill = mSkillList.get(j);
                        if (skill != null) {
                            String position = skill.getSkill_position();
                            if (!TextUtils.isEmpty(position)) {
                                // A position that is not a number leaves -1, which becomes -2
                                // after the decrement and never matches a slot.
                                int index = -1;
                                try {
                                    index = Integer.valueOf(position);
                                } catch (NumberFormatException e1) {
                                    e1.printStackTrace();
                                }
                                // Positions are 1-based while slots are 0-based: a skill_position
                                // of "3" gives index 2 and fills mSkill3 and mSkillDot3.
                                --index;
                                if (index == i) {
                                    // The last entry in the skill list is treated as the ultimate
                                    // and its dot gets the "大" label.
                                    if (j == mSkillList.size() - 1) { // 终极技能
                                        skillDotList.get(i).setText("大");
                                    }
                                    ImageLoader.getInstance().displayImage(skill.getIcon_ossdata(), skillImgList.get(i), ImgListener.heroImageOption);
                                    skillDotList.get(i).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null play list counts as zero items, so nothing is bound.
        return mPlayList == null ? 0 : mPlayList.size();
    }

    /**
     * Holds the views of one card and owns the listeners that open the inscription page and share
     * a screenshot of the card.
     */
    public class HeroPlayHolder extends RecyclerView.ViewHolder {

        private View mBotSpace;

        private LinearLayout mRootLayout;

        private TextView mInsName;
        private TextView mInsDesc;
        private InscriptionInfoView mInsView;

        private LinearLayout mEquipRootView;
        private LinearLayout mEquipItemRoot;

        private LinearLayout mSummonerRoot;
        private ImageView mSummoner1;
        private ImageView mSummoner2;
        private TextView mSummonerTv;

        private LinearLayout mSkillsRoot;
        private ImageView mSkill1;
        private ImageView mSkill2;
        private ImageView mSkill3;
        private ImageView mSkill4;
        private TextView mSkillDot1;
        private TextView mSkillDot2;
        private TextView mSkillDot3;
        private TextView mSkillDot4;
        private TextView mSkillText;

        private CircleImageView mPlayHeader;

        public HeroPlayHolder(View itemView) {
            super(itemView);

            // Runs before the listeners are attached below; the listener fields are null until
            // this call fills them.
            createListener();

            mRootLayout = (LinearLayout) itemView.findViewById(R.id.hero_play_root);
            mInsName = (TextView) itemView.findViewById(R.id.inscription_plan_name);
            mInsDesc = (TextView) itemView.findViewById(R.id.inscription_plan_desc);
            mInsView = (InscriptionInfoView) itemView.findViewById(R.id.inscription_plan_detail);
            mEquipRootView = (LinearLayout) itemView.findViewById(R.id.hero_play_equip_root);
            mEquipItemRoot = (LinearLayout) itemView.findViewById(R.id.hero_play_equip_item);
            mSummonerRoot = (LinearLayout) itemView.findViewById(R.id.hero_play_summoner_root);
            mSummoner1 = (ImageView) itemView.findViewById(R.id.hero_play_summoner1);
            mSummoner2 = (ImageView) itemView.findViewById(R.id.hero_play_summoner2);
            mSummonerTv = (TextView) itemView.findViewById(R.id.hero_play_summoner_text);
            mSkillsRoot = (LinearLayout) itemView.findViewById(R.id.hero_play_skill_root);
            mSkill1 = (ImageView) itemView.findViewById(R.id.hero_play_skill1);
            mSkill2 = (ImageView) itemView.findViewById(R.id.hero_play_skill2);
            mSkill3 = (ImageView) itemView.findViewById(R.id.hero_play_skill3);
            mSkill4 = (ImageView) itemView.findViewById(R.id.hero_play_skill4);
            mSkillDot1 = (TextView) itemView.findViewById(R.id.hero_play_dot1);
            mSkillDot2 = (TextView) itemView.findViewById(R.id.hero_play_dot2);
            mSkillDot3 = (TextView) itemView.findViewById(R.id.hero_play_dot3);
            mSkillDot4 = (TextView) itemView.findViewById(R.id.hero_play_dot4);
            mSkillText = (TextView) itemView.findViewById(R.id.hero_play_skill_text);
            mPlayHeader = (CircleImageView) itemView.findViewById(R.id.inscription_plan_hero_icon);
            mBotSpace = itemView.findViewById(R.id.hero_play_bot_space);
            // The inscription view, screenshot button and description share one listener that
            // switches on the clicked view's id.
            mInsView.setOnClickListener(mClickListener);
            itemView.findViewById(R.id.inscription_plan_screenshot).setOnClickListener(mClickListener);
            mInsDesc.setOnClickListener(mClickListener);

            mInsView.setInscriptionListener(mInsItemListener);
        }

        /**
         * These fields have no initializers, so the values set by createListener from the
         * constructor stay in place.
         */
        private View.OnClickListener mClickListener;
        private ShareContentListener mShareContentListener;
        private InscriptionInfoAdapter.IInscriptionClickListener mInsItemListener;

        private void createListener() {
            mClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.inscription_plan_screenshot: {
                            // Each tap builds a new ShareManager, wired to this holder's content
                            // listener so the content is built when a platform is chosen.
                            ShareManager shareManager = new ShareManager(mContext);
                            shareManager.setPlatformCallBack(new ShareCallBackListener(mContext));
                            shareManager.setShareContentListener(mShareContentListener);
                            shareManager.show(true);
                            break;
                        }
                        case R.id.inscription_plan_desc: {
                            Bundle b = new Bundle();
                            Object objTag = v.getTag();
                            // An unset tag becomes the string "null" through String.valueOf.
                            String planId = String.valueOf(objTag);
                            b.putString("plan_id", planId);
                            // The adapter's context must be an Activity, or this cast throws
                            // ClassCastException.
                            ActivityUtils.next((Activity) mContext, MingwenActivity.class, b);
                            break;
                        }
                    }
                }
            };

            mShareContentListener = new ShareContentListener() {
                @Override
                public ShareContentModel getShareContent(ShareEnum.PlatformType p) {
                    ShareContentModel model = new ShareContentModel();
                    model.setShareType(2);

                    // Only Sina Weibo gets extra text and a site URL from string resources; other
                    // platforms get the image alone.
                    if (ShareEnum.PlatformType.SINA_WEIBO == p) {
                        model.setText(mContext.getString(R.string.hero_mingwen_share1));
                        model.setUrl(mContext.getString(R.string.share_site_url));
                    }

                    // The bitmap is taken from the card's root layout when the content is asked
                    // for, so it shows whatever that card is bound to at that moment.
                    Bitmap b = AndroidApiUtils.getBitmapByView(mRootLayout, false);

                    model.setShareBitmap(b);

                    return model;
                }
            };

            // Taps on single inscription items open the same page, using the plan id taken from
            // the clicked item view's tag.
            mInsItemListener = new InscriptionInfoAdapter.IInscriptionClickListener() {
                @Override
                public void onInscriptionClick(View v, int position) {
                    Bundle b = new Bundle();
                    Object objTag = v.getTag();
                    String planId = String.valueOf(objTag);
                    b.putString("plan_id", planId);
                    ActivityUtils.next((Activity) mContext, MingwenActivity.class, b);
                }
            };
        }
    }
}
