/*
 * Shows a grid of heroes filtered by one hero type and reports a tapped hero to a listener. The
 * type comes from setHeroData, called by the owner before the page is shown, or from the
 * "hero_type" argument when the system re-creates the page. filterData builds mTypeHeroList, and
 * both the adapter and the click listener read that same list, so a position in the grid maps to
 * the same hero.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.adapter.HeroSelectAdapter;
import com.evvenix.wzry.ui.widget.VariableGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeroSelectFragment extends BaseFragment {
    private final String mTypeKey = "hero_type";
    private List<HeroInfoListBean.HeroInfoBean> mTypeHeroList;//英雄类型列表里面的所有英雄
    private VariableGridView mGridView;
    private HeroSelectAdapter mAdapter;
    /**
     * An empty or null type means no filtering, so the whole hero list is shown.
     */
    private String mHeroType;
    private AdapterView.OnItemClickListener mItemClickListener;
    private IHeroSelectedListener mSelectedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createListener();
        if (getArguments() != null) {
            mHeroType = getArguments().getString(mTypeKey);
        }
        // Skipped when setHeroData already filled the list; after the page is re-created the list
        // is empty and is rebuilt from GameParser, using the type read from the arguments.
        if (null == mTypeHeroList || mTypeHeroList.size() == 0) {
            filterData(GameParser.getHeroinfoList());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGridView = (VariableGridView) view.findViewById(R.id.grid_hero_select);
        mGridView.setGridNumColumns(UiUtils.dp2px(70, getActivity()),
            UiUtils.dp2px(16, getActivity()));
        mAdapter = new HeroSelectAdapter(mTypeHeroList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after its grid exists, the grid scrolls back to the
        // top; posting defers the scroll until the grid has handled pending layout.
        if (isVisibleToUser && mGridView != null) {
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    mGridView.smoothScrollToPositionFromTop(0, 0);
                }
            });
        }
    }

    public void setHeroData(List<HeroInfoListBean.HeroInfoBean> allHero, String type) {
        mHeroType = type;
        // Kept in the arguments too, so a page that the system re-creates keeps its type.
        Bundle args = new Bundle();
        args.putString(mTypeKey, type);
        setArguments(args);
        if (allHero != null) {
            filterData(allHero);
        }
    }

    private void filterData(List<HeroInfoListBean.HeroInfoBean> originList) {
        if (originList != null) {
            if (TextUtils.isEmpty(mHeroType)) {//全部
                // The caller's list is shared, not copied, and keeps its original order.
                mTypeHeroList = originList;
            } else {
                mTypeHeroList = new ArrayList<>();
                for (HeroInfoListBean.HeroInfoBean info : originList) {
                    if (info != null) {
                        String typeStr = info.getHerotype();
                        if (!TextUtils.isEmpty(typeStr)) {
                            // A hero whose herotype is "1,3" is kept for type "3" but not for type
                            // "13", since whole comma-separated parts are compared; a type
                            // repeated in one string adds the hero once per repeat.
                            String[] types = typeStr.split(",");
                            if (types != null && types.length != 0) {
                                for (String type : types) {
                                    if (mHeroType.equals(type)) {
                                        mTypeHeroList.add(info);
                                    }
                                }
                            }
                        }
                    }
                }
                // Filtered lists are shown in reverse of the source order; the unfiltered case is
                // not reversed.
                Collections.reverse(mTypeHeroList);
            }
        }
    }

    public void setSelectListener(IHeroSelectedListener listener) {
        mSelectedListener = listener;
    }

    private void createListener() {
        mItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks when the list is missing or shorter than the grid position;
                // nothing is reported when no listener is set.
                if (mTypeHeroList != null && mTypeHeroList.size() != 0 &&
                    position >= 0 && position < mTypeHeroList.size()) {
                    if (mSelectedListener != null) {
                        mSelectedListener.onHeroSelected(mTypeHeroList.get(position));
                    }
                }
            }
        };
    }

    /**
     * 英雄被选择监听
     */
    public interface IHeroSelectedListener {
        void onHeroSelected(HeroInfoListBean.HeroInfoBean info);
    }
}
