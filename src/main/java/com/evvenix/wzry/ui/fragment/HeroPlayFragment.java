/*
 * Lists the plays recorded for one hero. onCreate reads the "heroid" argument and, before any view
 * exists, filters MingwenHelper's full play list down to entries with a matching hero id, then has
 * MingwenHelper sort them. onViewCreated puts that list into a vertical RecyclerView through
 * HeroPlayAdapter, so the list must already be built in onCreate for the adapter to receive it.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.ui.BaseFragment;
import com.evvenix.wallet.widget.SpacesItemDecoration;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.AllPlaysBean;
import com.evvenix.wzry.ui.adapter.HeroPlayAdapter;
import com.evvenix.wzry.ui.tool.MingwenHelper;

import java.util.ArrayList;
import java.util.List;

public class HeroPlayFragment extends BaseFragment {

    /**
     * Captured in onCreate and reused for the layout manager and the adapter.
     */
    private Activity mActivity;
    private String mHeroId;
    /**
     * Stays null when the hero id is empty or MingwenHelper has no play list; otherwise holds only
     * this hero's plays, in sorted order.
     */
    private List<AllPlaysBean.AllPlaysDetailBean> mPlayList;
    private RecyclerView mPlayRecycle;
    private HeroPlayAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHeroId = bundle.getString("heroid");
        }
        initHeroPlayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_play, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPlayRecycle = (RecyclerView) view.findViewById(R.id.hero_play_recycle);
        mPlayRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        mPlayRecycle.addItemDecoration(new SpacesItemDecoration(13, false));

        mAdapter = new HeroPlayAdapter(mActivity, mPlayList, mHeroId);
        mPlayRecycle.setAdapter(mAdapter);
    }

    private void initHeroPlayList() {
        if (!TextUtils.isEmpty(mHeroId)) {
            List<AllPlaysBean.AllPlaysDetailBean> allList = MingwenHelper.getInstance().getAllPlayList();
            if (allList != null) {
                mPlayList = new ArrayList<>();
                for (AllPlaysBean.AllPlaysDetailBean play : allList) {
                    // Null entries are skipped, and comparing from mHeroId avoids calling equals
                    // on a play's hero id that may be null.
                    if (play != null && mHeroId.equals(play.getHero_id())) {
                        mPlayList.add(play);
                    }
                }
                mPlayList = MingwenHelper.getInstance().sortPlayList(mPlayList);
            }
        }
    }
}
