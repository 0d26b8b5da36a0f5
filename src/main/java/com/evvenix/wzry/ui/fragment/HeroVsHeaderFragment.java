/*
 * Shows a two-slot hero matchup header: a top slot and a bottom slot, filled one at a time from
 * the pending hero in mHeroInfo, with matchup text and a screenshot button shown once both are
 * filled. A hero arrives through setData, setTopInitData or onHeroSelected. fillInfo places it in
 * the first empty slot, top before bottom, and refreshUI then sets every visibility from the two
 * filled flags. Tapping a filled portrait opens HeroInfoActivity for that hero id, and the delete
 * icons clear a slot. The screenshot button opens a share panel whose content listener captures
 * the header as a bitmap.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.model.ShareContentModel;
import com.evvenix.share.ShareManager;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroVsBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.ShareCallBackListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeroVsHeaderFragment extends BaseFragment {
    private Activity mActivity;

    private View.OnClickListener mClickListener;

    /**
     * These two flags are the only state refreshUI reads. fillInfo sets them and the delete clicks
     * clear them.
     */
    private boolean mIsTopFilled;
    private boolean mIsBotFilled;

    private ShareContentListener mShareContentListener;

    /**
     * The pending hero that fillInfo consumes. It can be set before the view exists, and
     * onViewCreated then places it. The delete clicks null it.
     */
    private HeroInfoListBean.HeroInfoBean mHeroInfo;

    private ImageView mHeroBg;

    private ImageView mTopHeroIv;
    private TextView mTopNameTv;
    private TextView mTopSelectTv;
    private ImageView mTopCloseIv;
    /**
     * Id of the hero in the top slot. It is the key for the matchup lookup and is passed to the
     * detail screen.
     */
    private String mTopHeroId;

    private ImageView mBotHeroIv;
    private TextView mBotNameTv;
    private TextView mBotSelectTv;
    private ImageView mBotCloseIv;
    /**
     * Id of the hero in the bottom slot. It is matched against each entry's opponent id in
     * getCompareData.
     */
    private String mBotHeroId;

    private ImageView mTopCoverIv;
    private ImageView mBotCoverIv;

    private TextView mCompareDataTv;

    private LinearLayout mHeaderRootLayout;

    private ImageView mLogoIv;
    private TextView mScreenShotTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        createListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fight_header, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopHeroIv = (ImageView) view.findViewById(R.id.fight_add_hero1);
        mTopNameTv = (TextView) view.findViewById(R.id.fight_hero_name1);
        mTopCloseIv = (ImageView) view.findViewById(R.id.fight_delete_hero1);
        mTopSelectTv = (TextView) view.findViewById(R.id.fight_select_text1);

        mBotHeroIv = (ImageView) view.findViewById(R.id.fight_add_hero2);
        mBotNameTv = (TextView) view.findViewById(R.id.fight_hero_name2);
        mBotCloseIv = (ImageView) view.findViewById(R.id.fight_delete_hero2);
        mBotSelectTv = (TextView) view.findViewById(R.id.fight_select_text2);

        mCompareDataTv = (TextView) view.findViewById(R.id.fight_compare_data);
        mCompareDataTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        mLogoIv = (ImageView) view.findViewById(R.id.fight_hero_logo);
        mScreenShotTv = (TextView) view.findViewById(R.id.fight_screen_shot);
        mHeroBg = (ImageView) view.findViewById(R.id.fight_hero_bg);
        mHeaderRootLayout = (LinearLayout) view.findViewById(R.id.fight_hero_header_root);

        mTopCloseIv.setOnClickListener(mClickListener);
        mBotCloseIv.setOnClickListener(mClickListener);
        mScreenShotTv.setOnClickListener(mClickListener);
        mTopHeroIv.setOnClickListener(mClickListener);
        mBotHeroIv.setOnClickListener(mClickListener);
        // fillInfo must run before refreshUI, because refreshUI decides visibility from the flags
        // that fillInfo has just set.
        fillInfo();
        refreshUI();
    }

    /**
     * Three layouts result. With neither slot filled, the top prompt and default images show. With
     * only the top filled, the bottom prompt and its alternate portrait show. With both filled,
     * the matchup text and screenshot button also show. The background is reset only when the top
     * slot is empty.
     */
    private void refreshUI() {
        mCompareDataTv.setVisibility(View.GONE);
        mScreenShotTv.setVisibility(View.GONE);

        if (mIsTopFilled) {
            mTopNameTv.setVisibility(View.VISIBLE);
            mTopSelectTv.setVisibility(View.GONE);
            mTopCloseIv.setVisibility(View.VISIBLE);
        } else {
            mHeroBg.setImageResource(R.drawable.dzjq_default_bg);
            mTopHeroIv.setImageResource(R.drawable.dzjq_head_portrait_p);
            mTopNameTv.setVisibility(View.GONE);
            mTopSelectTv.setVisibility(View.VISIBLE);
            mTopCloseIv.setVisibility(View.GONE);
        }
        if (mIsBotFilled) {
            mBotNameTv.setVisibility(View.VISIBLE);
            mBotSelectTv.setVisibility(View.GONE);
            mBotCloseIv.setVisibility(View.VISIBLE);
            // The comparison and share controls appear only when both slots hold a hero.
            if (mIsTopFilled) {
                mCompareDataTv.setVisibility(View.VISIBLE);
                mScreenShotTv.setVisibility(View.VISIBLE);
            }
        } else {
            mBotNameTv.setVisibility(View.GONE);
            mBotCloseIv.setVisibility(View.GONE);
            if (mIsTopFilled) {
                mBotHeroIv.setImageResource(R.drawable.dzjq_head_portrait_p);
                mBotSelectTv.setVisibility(View.VISIBLE);
            } else {
                mBotHeroIv.setImageResource(R.drawable.dzjq_head_portrait_d);
                mBotSelectTv.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Does nothing when mHeroInfo is null or both slots are full. Example: the top hero was
     * deleted while the bottom stayed filled. The next hero then goes to the top, and the compare
     * text is recomputed because the bottom id is still set.
     */
    private void fillInfo() {
        if (mHeroInfo != null) {
            if (mIsTopFilled) {
                if (!mIsBotFilled) {
                    mBotNameTv.setText(mHeroInfo.getName());
                    ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_small_ossdata(), mBotHeroIv,
                            ImgListener.heroImageOption);
                    mBotHeroId = mHeroInfo.getId();
                    // mTopHeroId is already set at this point, so getCompareData has both ids to
                    // work with.
                    mCompareDataTv.setText(getCompareData());
                    mIsBotFilled = true;
                }
            } else {
                mTopNameTv.setText(mHeroInfo.getName());
                ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_small_ossdata(), mTopHeroIv,
                        ImgListener.heroImageOption);
                ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_ossdata(), mHeroBg, ImgListener.vsBgImageOption);
                mTopHeroId = mHeroInfo.getId();
                // The top slot can be refilled after a delete while the bottom slot is still full,
                // so the comparison must be rebuilt here too.
                if (mIsBotFilled) {
                    mCompareDataTv.setText(getCompareData());
                }
                mIsTopFilled = true;
            }
        }
    }

    /**
     * 传递hero数据
     */
    public void setData(HeroInfoListBean.HeroInfoBean heroInfo) {
        mHeroInfo = heroInfo;
    }

    /**
     * 按英雄id为上方英雄赋值
     */
    public void setTopInitData(String initHeroId) {
        // Acts only while the top slot is empty. If the fragment is not yet added, the hero is
        // only stored, and onViewCreated places it later.
        if (!mIsTopFilled) {
            mHeroInfo = GameParser.getHeroInfoById(initHeroId);
            if (isAdded()) {
                fillInfo();
                refreshUI();
            }
        }
    }


    /**
     * 选择英雄后赋值
     */
    public void onHeroSelected(HeroInfoListBean.HeroInfoBean heroInfoBean) {
        // The hero is dropped, not stored, when the fragment is detached or both slots are full.
        if (isAdded() && (!mIsTopFilled || !mIsBotFilled)) {
            mHeroInfo = heroInfoBean;
            fillInfo();
            refreshUI();
        }
    }

    /**
     * Returns an empty string when either id is empty, when the top hero's matchup list is null or
     * empty, or when no entry matches. The loop does not break, so if several entries name the
     * bottom hero, the last one's text is returned.
     */
    private String getCompareData() {
        String compareData = "";
        if (!TextUtils.isEmpty(mTopHeroId) && !TextUtils.isEmpty(mBotHeroId)) {
            List<HeroVsBean.HeroVsDetailBean> dataList = GameParser.getHeroVsList(mTopHeroId);
            if (dataList != null && dataList.size() != 0) {
                for (HeroVsBean.HeroVsDetailBean detail : dataList) {
                    if (mBotHeroId.equals(detail.getHero_id_b())) {
                        compareData = detail.getHeroa_vs_herob();
                    }
                }

            }
        }
        return compareData;
    }

    private void createListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.fight_add_hero1:
                        // Tapping an empty portrait does nothing here.
                        if (mIsTopFilled) {
                            Bundle bundle = new Bundle();
                            bundle.putString("heroid", mTopHeroId);
                            ActivityUtils.next(mActivity, HeroInfoActivity.class, bundle);
                        }
                        break;
                    case R.id.fight_delete_hero1:
                        // The name text and image are not cleared. refreshUI hides the name and
                        // puts back the placeholder portrait.
                        mIsTopFilled = false;
                        // Nulling the pending hero stops a later fillInfo, such as one from
                        // onViewCreated, from putting the removed hero back.
                        mHeroInfo = null;
                        mTopHeroId = null;
                        refreshUI();
                        break;
                    case R.id.fight_add_hero2:
                        if (mIsBotFilled) {
                            Bundle bundle = new Bundle();
                            bundle.putString("heroid", mBotHeroId);
                            ActivityUtils.next(mActivity, HeroInfoActivity.class, bundle);
                        }
                        break;
                    case R.id.fight_delete_hero2:
                        mIsBotFilled = false;
                        mHeroInfo = null;
                        mBotHeroId = null;
                        refreshUI();
                        break;
                    // This button is visible only while both slots are filled, so the share always
                    // covers two heroes.
                    case R.id.fight_screen_shot:
                        ShareManager shareManager = new ShareManager(mActivity);
                        shareManager.setShareContentListener(mShareContentListener);
                        shareManager.setPlatformCallBack(new ShareCallBackListener(mActivity));
                        shareManager.show(true);
                        break;
                    default:
                        break;
                }
            }
        };

        // Builds the shared content each time a platform is chosen. Only Sina Weibo gets the
        // formatted text with both names and the site URL. Every platform gets the header bitmap.
        mShareContentListener = new ShareContentListener() {
            @Override
            public ShareContentModel getShareContent(ShareEnum.PlatformType platformType) {
                ShareContentModel shareContentModel = new ShareContentModel();
                shareContentModel.setShareType(2);
                if (ShareEnum.PlatformType.SINA_WEIBO == platformType) {
                    shareContentModel.setText(String.format(getString(R.string.hero_vs_share), mTopNameTv.getText(), mBotNameTv.getText()));
                    shareContentModel.setUrl(getString(R.string.share_site_url));
                }
                // The close icons and the share button are hidden before the capture so they are
                // left out of the image. They are then set visible again, which matches the
                // both-filled state.
                mTopCloseIv.setVisibility(View.GONE);
                mBotCloseIv.setVisibility(View.GONE);
                mScreenShotTv.setVisibility(View.GONE);
                Bitmap bitmap = AndroidApiUtils.getBitmapByView(mHeaderRootLayout, false);
                shareContentModel.setShareBitmap(bitmap);
                mTopCloseIv.setVisibility(View.VISIBLE);
                mBotCloseIv.setVisibility(View.VISIBLE);
                mScreenShotTv.setVisibility(View.VISIBLE);
                return shareContentModel;
            }
        };

    }

}
