/*
 * Shows three sections in one screen: discounted heroes, heroes free for a limited time, and
 * discounted skins. Each section comes from one of three requests that requestData starts together
 * through HeroDisCountDao, with this fragment as the listener. onSuccess routes each response by
 * its action code. It fills in names, icons and skin images from the GameParser hero table, then
 * builds that section's grid adapter or hides the section. The shared counter status reaches
 * ALL_SUCCESS after three handled successes, and then the attentionView overlay is cleared and
 * hidden. onStart and onError swap the loading and retry views inside that overlay, and tapping
 * retry resets the counter and requests again.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.bean.BaseBean;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroSkinList;
import com.evvenix.wzry.bean.SkinCountBeanList;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.adapter.DiscountAdapter;
import com.evvenix.wzry.ui.adapter.HeroTypeAdapter;
import com.evvenix.wzry.ui.adapter.SkinAdapter;
import com.evvenix.wzry.ui.tool.HeroDisCountDao;
import com.evvenix.wzry.ui.widget.NoScrollStrategyGridview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 折扣（英雄、皮肤）
 */

public class DisCountFragment extends BaseFragment implements IRequestStatusListener{
    /**
     * Action codes passed to each dao call and handed back in onSuccess, so each response reaches
     * its own branch.
     */
    private static final int HERODISCOUNT = 100;
    private static final int HEROFREE = 101;
    private static final int SKINDISCOUNT = 102;
    /**
     * Number of onSuccess callbacks counted since the last reset. It is only reset by the retry
     * click, and ALL_SUCCESS matches the three requests started by requestData.
     */
    private int status = 0;
    private static final int ALL_SUCCESS = 3;
    private NoScrollStrategyGridview discountgrid,skingrid,freegrid;
    private RelativeLayout attentionView;
    private SkinAdapter skinAdapter;
    private DiscountAdapter discountAdapter;
    private HeroTypeAdapter freeAdapter;
    /**
     * The retry and loading views are inflated once and swapped in and out of attentionView. Their
     * visibility doubles as state: onStart acts only when the loading view is GONE, and onError
     * acts only when the retry view is GONE, so repeated callbacks do not add the same view twice.
     */
    private View mRetryView;
    private View mLoadingView;
    private HeroDisCountDao heroDisCountDao;
    /**
     * Each bean is set from the first successful response for its code only. Once it is non-null,
     * later responses for that code are not applied; a malformed discount response leaves it null.
     */
    private SkinCountBeanList skindiscountbean,herodiscountbean,herofreebean;
    private LinearLayout discountHeroLayout,discountSkinLayout,freeLayout;
    private SimpleDateFormat sdf;
    private TextView time_tv;
    /**
     * Heroes from heroList whose ids appear in the free response, appended in the order of that id
     * list. Nothing here clears it.
     */
    private List<HeroInfoListBean.HeroInfoBean> freeherolist;
    /**
     * Hero table used to fill the discount entries. If it is null, hero discount entries keep
     * their raw data, and the skin branch throws, which hides the skin section.
     */
    private List<HeroInfoListBean.HeroInfoBean> heroList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discountlayout,container,false);
        // Views are bound here, before onViewCreated starts the requests whose callbacks use them.
        initview(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initdata must come before requestData: the requests need heroDisCountDao, and the
        // responses need heroList and freeherolist.
        initdata();
        requestData();
    }

    public void requestData(){
        heroDisCountDao.herodiscountDao(HERODISCOUNT,"herodiscount",false);
        heroDisCountDao.herofreeDao(HEROFREE,"herofree",false);
        heroDisCountDao.skindiscountDao(SKINDISCOUNT,"skindiscount",false);
    }

    private void initview(View view){
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        freegrid = (NoScrollStrategyGridview) view.findViewById(R.id.freehero_grid);
        skingrid = (NoScrollStrategyGridview) view.findViewById(R.id.dicount_skin);
        discountgrid = (NoScrollStrategyGridview) view.findViewById(R.id.discounthero_grid);
        freeLayout = (LinearLayout) view.findViewById(R.id.free_layout);
        discountHeroLayout = (LinearLayout) view.findViewById(R.id.discount_hero_layout);
        discountSkinLayout = (LinearLayout) view.findViewById(R.id.discount_skin__layout);
        attentionView = (RelativeLayout) view.findViewById(R.id.attention_view);
        // Inflated without a parent so they can be added to attentionView later, one at a time.
        mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.global_empty_loading, null);
        mRetryView = LayoutInflater.from(getActivity()).inflate(R.layout.global_retry_loading, null);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the retry view and the success count before re-requesting, since all three
                // requests run again. onStart sees the loading view as GONE and puts it back.
                if (attentionView.getChildCount() != 0) {
                    attentionView.removeAllViews();
                }
                status = 0;
                requestData();
            }
        });
        // The loading view covers the sections from the start until all three responses are
        // counted.
        attentionView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        attentionView.addView(mLoadingView);

    }

    private void initdata(){
        heroDisCountDao = new HeroDisCountDao();
        // Registers this fragment so the dao's onStart, onSuccess and onError callbacks arrive
        // here.
        heroDisCountDao.setListener(this);
        freeherolist = new ArrayList<>();
        heroList = GameParser.getHeroinfoList();
    }

    /**
     *  英雄折扣
     */
    private void builddiscountAdapter(){
        // A null bean also covers the case where the onSuccess catch reset it, so a failed
        // response hides the section.
        if (herodiscountbean == null || herodiscountbean.getData() == null || herodiscountbean.getData().size() == 0){
                discountHeroLayout.setVisibility(View.GONE);
        }else {
            final List<SkinCountBeanList.skincountBean> emptyData = herodiscountbean.getData();
            // Column sizing for the grid is given in dp and converted to pixels for the current
            // screen.
            discountgrid.setGridNumColumns(UiUtils.dp2px(90,getActivity()), UiUtils.dp2px(22.5f,getActivity()));
            discountAdapter = new DiscountAdapter(getActivity(),emptyData);
            discountgrid.setAdapter(discountAdapter);
            discountgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // position indexes emptyData, the same list the adapter shows, so the clicked
                    // hero's id is passed to HeroInfoActivity under "heroid".
                    bundle.putString("heroid",emptyData.get(position).getId());
                    ActivityUtils.next(getActivity(), HeroInfoActivity.class,bundle);

                }
            });
        }

    }

    /**
     * 英雄限免
     */
    private void buildfreeAdapter(){
        if (freeherolist == null || freeherolist.size() == 0){
            freeLayout.setVisibility(View.GONE);
        }else {
            freegrid.setGridNumColumns(UiUtils.dp2px(70,getActivity()), UiUtils.dp2px(16f,getActivity()));
            freeAdapter = new HeroTypeAdapter(getActivity(),freeherolist,"");
            freegrid.setAdapter(freeAdapter);
        }

        // The click listener is set even when the section is hidden. With an empty list there is
        // nothing to click.
        freegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("heroid",freeherolist.get(position).getId());
                ActivityUtils.next(getActivity(), HeroInfoActivity.class,bundle);
            }
        });


    }

    /**
     * 皮肤折扣
     */
    private void buildskinAdapter(){
        // Same rule as the hero discount section: a missing or empty skin list hides the section.
        if (skindiscountbean == null || skindiscountbean.getData() == null || skindiscountbean.getData().size() == 0){
            discountSkinLayout.setVisibility(View.GONE);
        }else {
            skingrid.setGridNumColumns(UiUtils.dp2px(140,getActivity()), UiUtils.dp2px(26.5f,getActivity()));
            List<SkinCountBeanList.skincountBean> data = skindiscountbean.getData();
            skinAdapter = new SkinAdapter(data,getActivity());
            skingrid.setAdapter(skinAdapter);
        }
    }

    /**
     * time is a count of seconds, so it is multiplied by 1000 for Date's milliseconds and shown as
     * month/day in the default time zone. For example, 86400 becomes 86400000 ms, which is 01/02
     * in UTC.
     */
    private String getDateString(Long time){
        long lCorrentTime = Long.valueOf(time);
        Date date = new Date(lCorrentTime * 1000);
        sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }


    @Override
    public void onSuccess(int action, BaseBean baseBean) {
        // Responses that arrive while the fragment is not added are ignored and not counted.
        if (isAdded()) {
            switch (action) {
                case HERODISCOUNT:
                    // Counted before the try, so a malformed response still counts toward
                    // ALL_SUCCESS; its section is then hidden.
                    status++;
                    try {
                        if (herodiscountbean == null) {
                            herodiscountbean = (SkinCountBeanList) baseBean;
                            if (herodiscountbean != null) {
                                // Joins by hero id: for every hero in the table, each discount
                                // entry with the same id gets that hero's small icon, name and
                                // hero type.
                                if (heroList != null) {
                                    for (HeroInfoListBean.HeroInfoBean heroInfoBean : heroList) {
                                        for (int i = 0; i < herodiscountbean.getData().size(); i++) {
                                            if (heroInfoBean.getId().equals(herodiscountbean.getData().get(i).getId())){
                                                herodiscountbean.getData().get(i).setImag_ossdata(heroInfoBean.getIcon_small_ossdata());
                                                herodiscountbean.getData().get(i).setHero_name(heroInfoBean.getName());
                                                herodiscountbean.getData().get(i).setHeroType(heroInfoBean.getHerotype());
                                            }
                                        }
                                    }
                                }
                                builddiscountAdapter();
                            } else {
                                // A null response returns before the ALL_SUCCESS check. If this
                                // was the third counted response, the overlay stays up.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure during the join discards the partly filled bean, so
                        // builddiscountAdapter hides the section.
                        herodiscountbean = null;
                        builddiscountAdapter();
                    }
                    break;
                case HEROFREE:
                    status++;
                    try {
                        if (herofreebean == null) {
                            herofreebean = (SkinCountBeanList) baseBean;
                            if (herofreebean != null) {
                                // Only the first data entry is read. An empty data list throws
                                // here, and the catch below hides the free section.
                                String herofreeid = herofreebean.getData().get(0).getHero_ids();
                                if (!TextUtils.isEmpty(herofreeid)) {
                                    // hero_ids is a comma-separated id list; for example,
                                    // "105,106" gives ["105","106"], and each id is matched
                                    // against heroList in that order.
                                    String[] ids = herofreeid.split(",");
                                    if (heroList != null){
                                        for (int i =0;i<ids.length;i++) {
                                            for (HeroInfoListBean.HeroInfoBean herofreebean:heroList) {
                                                if (herofreebean.getId().equals(ids[i])) {
                                                    freeherolist.add(herofreebean);
                                                }
                                            }

                                        }
                                    }

                                }

                                String start_time = herofreebean.getData().get(0).getStart_time();
                                String end_time = herofreebean.getData().get(0).getEnd_time();
                                // Both fields must be numeric second counts. Otherwise
                                // Long.valueOf throws and the catch builds the section without
                                // the dates.
                                long starttime = Long.valueOf(start_time);
                                long endtime = Long.valueOf(end_time);
                                // Both times are in seconds; getDateString turns them into
                                // month/day labels for the range shown in time_tv.
                                String start = getDateString(starttime);
                                String end = getDateString(endtime);
                                time_tv.setText("(" + start + "-" + end + ")");
                                buildfreeAdapter();
                            } else {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Heroes already added to freeherolist before the failure are still shown.
                        // herofreebean stays set, so later HEROFREE responses are not applied.
                        buildfreeAdapter();
                    }
                    break;
                case SKINDISCOUNT:
                    status++;
                    // As in the other branches, a malformed response or a missing hero table hides
                    // the section.
                    try {
                        if (skindiscountbean == null) {
                            skindiscountbean = (SkinCountBeanList) baseBean;
                            if (skindiscountbean != null) {
                                // For each discounted skin, the owning hero's name is stored as
                                // rolename (first match only). The skin list of that hero then
                                // supplies the image, and the skin name is stored in hero_name for
                                // the skin whose id equals skin_id.
                                for (int i = 0; i < skindiscountbean.getData().size(); i++) {
                                    for (int j = 0; j < heroList.size(); j++) {
                                        if (skindiscountbean.getData().get(i).getHero_id().equals(heroList.get(j).getId())){
                                            skindiscountbean.getData().get(i).setRolename(heroList.get(j).getName());
                                            break;
                                        }
                                    }
                                   List<HeroSkinList.HeroSkinbean> heroSkinbeanlist = GameParser.jsonHeroSkin(skindiscountbean.getData().get(i).getHero_id());
                                    for (int k = 0; k<heroSkinbeanlist.size();k++){
                                        if (heroSkinbeanlist.get(k).getId().equals(skindiscountbean.getData().get(i).getSkin_id())){
                                            skindiscountbean.getData().get(i).setImag_ossdata(heroSkinbeanlist.get(k).getSmall_image_url_ossdata());
                                            skindiscountbean.getData().get(i).setHero_name(heroSkinbeanlist.get(k).getSkin_name());
                                            break;
                                        }
                                    }
                                }

                                buildskinAdapter();
                            } else {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        skindiscountbean = null;
                        buildskinAdapter();
                    }
                    break;
            }
            // The overlay is dismissed only when the count is exactly three, so a fourth success
            // (for example after a retry) does not dismiss it again.
            if (status == ALL_SUCCESS) {
                if (attentionView.getChildCount() != 0) {
                    attentionView.removeAllViews();
                }
                attentionView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.GONE);
                // Resets the gravity to CENTER after onError may have set it to CENTER_HORIZONTAL.
                attentionView.setGravity(Gravity.CENTER);
            }
        }

    }

    @Override
    public void onStart(int action) {
        // Called for each request, but only the first call after the loading view was hidden
        // rebuilds the overlay. removeAllViews also drops a retry view left by onError.
        if (mLoadingView.getVisibility() == View.GONE) {
            attentionView.removeAllViews();
            attentionView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);
            mRetryView.setVisibility(View.GONE);
            attentionView.addView(mLoadingView);
            attentionView.setGravity(Gravity.CENTER);

        }

    }

    @Override
    public void onError(VolleyError error, int action) {
        // Only the first error swaps in the retry view. status is not changed, so successes from
        // the other requests still count.
        if (mRetryView.getVisibility() == View.GONE) {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.removeView(mLoadingView);
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.VISIBLE);
            attentionView.addView(mRetryView);
            attentionView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
