/*
 * Lists inscription plans in a RecyclerView, filtered and then sorted by MingwenHelper for a hero
 * id, with two buttons that open other activities. onCreate builds the list for id "0" before the
 * view exists, and onViewCreated hands the list to a new adapter. onHeroChanged stores the id,
 * refilters and rebinds. Before the view exists the rebind is skipped, and the stored id and list
 * are applied when the view is created.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wallet.widget.SpacesItemDecoration;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.AllPlaysBean;
import com.evvenix.wzry.ui.activity.MingwenActivity;
import com.evvenix.wzry.ui.activity.MingwenWayActivity;
import com.evvenix.wzry.ui.adapter.InscriptionPlanAdapter;
import com.evvenix.wzry.ui.tool.MingwenHelper;

import java.util.HashMap;
import java.util.List;

public class InscriptionPlanFragment extends BaseFragment {
    private Activity mActivity;

    private RecyclerView mRecyclerView;

    private InscriptionPlanAdapter mAdapter;
    /**
     * The filtered and sorted plans. This is replaced on each refilter, and the adapter receives
     * the current list on each rebind.
     */
    private List<AllPlaysBean.AllPlaysDetailBean> mPlansList;
    private HashMap<String, AllPlaysBean.AllPlaysDetailBean> mPlansMap;
    private View.OnClickListener mClickListener;
    /**
     * The last id passed to onHeroChanged. It is null until then and is given to the adapter on
     * the first bind.
     */
    private String mHeroId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        createListener();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inscription_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.inscription_plan_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(13, false));
        mAdapter = new InscriptionPlanAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // The first fill passes the hero last chosen, or none; the list was filtered for it.
        changeAdapterData(mHeroId);
        view.findViewById(R.id.inscription_plan_emulator).setOnClickListener(mClickListener);
        view.findViewById(R.id.inscription_plan_mine).setOnClickListener(mClickListener);
    }


    private void initData() {
        // This initial filter runs in onCreate, so a list exists before the adapter is created.
        filterHeroPlans("0");
    }

    private void filterHeroPlans(String heroId) {
        List<AllPlaysBean.AllPlaysDetailBean> list = MingwenHelper.getInstance().filterPlayList(heroId);
        mPlansList = MingwenHelper.getInstance().sortPlayList(list);
    }

    /**
     * Skipped while the adapter or the list is null, as when a hero changes before onViewCreated.
     * Nothing is queued, and onViewCreated repeats the bind.
     */
    private void changeAdapterData(String heroId) {
        if (mAdapter != null && mPlansList != null) {
            mAdapter.setPlayData(mPlansList, heroId);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Safe to call before the view exists: the list is still refiltered, and only the adapter
     * update waits for onViewCreated.
     */
    public void onHeroChanged(String heroId) {
        mHeroId = heroId;
        filterHeroPlans(heroId);
        changeAdapterData(heroId);
    }

    /**
     * Both buttons share this one listener. The switch on the view id sends each button to its own
     * activity.
     */
    private void createListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.inscription_plan_emulator:
                        ActivityUtils.next(mActivity, MingwenActivity.class);
                        break;
                    case R.id.inscription_plan_mine:
                        ActivityUtils.next(mActivity, MingwenWayActivity.class);
                        break;
                    default:
                        break;
                }
            }
        };
    }

}
