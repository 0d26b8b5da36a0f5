// Replacement for the maker's list fragment: a pull-to-refresh list with its loading and retry views;
// pulling asks for new items, reaching the end for older ones, and a tap goes to listViewItemClick.
package com.evvenix.support.lib.pullToRefresh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvenix.bean.BaseBean;
import com.evvenix.support.lib.pullToRefresh.PullToRefreshBase;
import com.evvenix.ui.BaseFragment;

public abstract class AbstractListFragment extends BaseFragment {

    protected PullToRefreshBase mPullRefreshListView;
    protected View mLoadingView;
    protected View mRetryView;

    public abstract BaseBean getList();

    protected abstract void initTitle(View view);

    protected abstract void buildListAdapter();

    protected abstract void loadNewMsg();

    protected abstract void loadOldMsg();

    protected abstract void listViewItemClick(AdapterView parent, View view, int position, long id);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPullRefreshListView = new PullToRefreshBase(getActivity(), new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDown() {
                loadNewMsg();
            }

            @Override
            public void onLastItemVisible() {
                loadOldMsg();
            }
        });
        mLoadingView = new ProgressBar(getActivity());
        TextView retry = new TextView(getActivity());
        retry.setText("加载失败，点击重试");
        retry.setGravity(android.view.Gravity.CENTER);
        mRetryView = retry;
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewItemClick(parent, view, position, id);
            }
        });
        return mPullRefreshListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle(view);
    }

    public ListView getListView() {
        return mPullRefreshListView.getListView();
    }
}
