/*
 * Shows the logged-in user's collected heroes in a grid. Once the view is created, and again on
 * each resume, it asks CollectDao for the collection list under request code COLLECTCODE; on first
 * display both of these calls run. A logged-out user is instead sent to an external page through
 * the topic helper. CollectDao reports back through this fragment's request callbacks: onStart
 * shows a loading view, onError a retry view, and onSuccess either a no-data view or a grid of the
 * local catalogue heroes whose ids appear in the result. attentionView is the overlay these states
 * are swapped in and out of.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evvenix.base.AppEngine;
import com.evvenix.bean.BaseBean;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.CollectBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.adapter.HeroTypeAdapter;
import com.evvenix.wzry.ui.tool.CollectDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄收藏fragment
 *
 */

public class HeroCollectFragment extends BaseFragment implements IRequestStatusListener{

    private GridView gridView;
    private CollectBean collectBean;
    private HeroTypeAdapter mAdapter;
    private List<HeroInfoListBean.HeroInfoBean> mlist;
    private List<HeroInfoListBean.HeroInfoBean>  showList;
    /**
     * Request code passed to getlist and matched in onSuccess; a success reported under any other
     * code is ignored.
     */
    private static final int COLLECTCODE = 105;
    private  String imgurl = "";
    private RelativeLayout attentionView;
    private View mLoadingView;
    private View mRetryView;
    private CollectDao dao;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_layout, container ,false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so that dao and the lists exist before onViewCreated issues the first
        // request.
        initdata();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request waits until the view exists because every callback touches attentionView and
        // the grid.
        request();
    }

    /**
     * @description 获取收藏列表
     */

    private void request() {
        if (AppEngine.getInstance().getUserInfoHelper().isLogin()){
            dao.getlist(COLLECTCODE,"collecttag",false);
        }else{
            // No request is made on this path, so the overlay keeps its loading view until a later
            // resume finds the user logged in.
            AppEngine.getInstance().getTopicHelper().gotoExternalPageForResult(getActivity(), 0, null, 806);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppEngine.getInstance().getUserInfoHelper().isLogin()){
            // Re-queries on every resume while logged in, without the login redirect used by
            // request.
            dao.getlist(COLLECTCODE,"collecttag",false);
        }
    }

    private void initdata() {
        dao = new CollectDao();
        // The listener is set before any request, so every callback reaches this fragment.
        dao.setListener(this);
        // Local hero catalogue used to turn collected ids into hero beans.
        mlist = GameParser.getHeroInfojson();
        showList = new ArrayList<>();
    }

    private void initView(View view){
        gridView = (GridView) view.findViewById(R.id.herocollect_grid);
        attentionView = (RelativeLayout)view.findViewById(R.id.attention_view);
        // The loading and retry views are inflated once and then reused by the callbacks, which
        // only add, remove or toggle them.
        mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.global_empty_loading, null);
        mRetryView = LayoutInflater.from(getActivity()).inflate(R.layout.global_retry_loading, null);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionView.getChildCount() != 0) {
                    attentionView.removeAllViews();
                }
                request();
            }
        });
        attentionView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        attentionView.addView(mLoadingView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes showList, the same list instance the adapter was built
                // from.
                bundle.putString("heroid", showList.get(position).getId());
                ActivityUtils.next(getActivity(), HeroInfoActivity.class, bundle);
            }
        });
    }

    private void buildAdapter(){
        // A new adapter is built on each successful load over the refilled showList.
        mAdapter = new HeroTypeAdapter(getActivity(),showList,imgurl);
        gridView.setAdapter(mAdapter);
    }


    @Override
    public void onSuccess(int requestCode, BaseBean result) {
        switch (requestCode){
            case COLLECTCODE:
                try {
                    collectBean = (CollectBean)result;
                    // A null or empty result swaps the overlay to a no-data view and returns
                    // early, so the grid keeps whatever it showed before.
                    if (collectBean == null || collectBean.getData() == null || collectBean.getData().size() <= 0) {
                        if (attentionView.getChildCount() != 0) {
                            attentionView.removeAllViews();
                        }
                        View nodata = LayoutInflater.from(getActivity()).inflate(R.layout.hero_nodata, null);
                        attentionView.addView(nodata);
                        mRetryView.setVisibility(View.VISIBLE);
                        attentionView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (mlist != null){
                        showList.clear();
                        // showList follows catalogue order, not collection order, and a hero whose
                        // id appears twice in the result is added twice.
                        for (HeroInfoListBean.HeroInfoBean heroInfoBean : mlist){
                            for (int i = 0; i < collectBean.getData().size(); i++){
                                if (heroInfoBean.getId().equals(collectBean.getData().get(i).getTarget_id())){
                                    showList.add(heroInfoBean);
                                }
                            }
                        }
                    }
                    buildAdapter();
                } catch (Exception e){
                }
                // Reached after a full success and also after an exception caught above, so the
                // overlay is always removed and the grid left visible.
                if (attentionView.getChildCount() != 0) {
                    attentionView.removeAllViews();
                }
                attentionView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onStart(int requestCode) {
        // Acts only when the loading view is hidden; on the first request it is already shown and
        // attached from initView, so nothing is added twice.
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
    public void onError(VolleyError error, int requestCode) {
        // Acts only while the retry view is hidden, so repeated errors never attach it more than
        // once.
        if (mRetryView.getVisibility() == View.GONE){
            attentionView.setVisibility(View.VISIBLE);
            attentionView.removeView(mLoadingView);
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.VISIBLE);
            attentionView.addView(mRetryView);
            attentionView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
