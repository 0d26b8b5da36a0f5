// Replacement for the maker's pull-to-refresh list: a ListView in a support SwipeRefreshLayout, with a
// footer for older items, and a place for the loading, retry or empty view while the list has no items.
package com.evvenix.support.lib.pullToRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshBase extends FrameLayout {

    public enum Mode {
        PULL_FROM_START
    }

    /** Told when the list is pulled down at its top, and when its end comes into sight. */
    public interface OnRefreshListener {
        void onPullDown();

        void onLastItemVisible();
    }

    private final SwipeRefreshLayout mSwipe;
    private final ListView mListView;
    private final FrameLayout mStateLayout;
    private final TextView mFooter;
    private boolean mFooterBusy;

    public PullToRefreshBase(Context context, final OnRefreshListener listener) {
        super(context);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false);
        mListView = new ListView(context);
        mFooter = new TextView(context);
        mFooter.setPadding(0, 30, 0, 30);
        mFooter.setGravity(android.view.Gravity.CENTER);
        mListView.addFooterView(mFooter, null, false);
        mSwipe.addView(mListView);
        addView(mSwipe);
        mStateLayout = new FrameLayout(context);
        addView(mStateLayout);
        mListView.setEmptyView(mStateLayout);
        removeFooter();
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onPullDown();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                int items = total - mListView.getFooterViewsCount();
                if (!mFooterBusy && items > 0 && first + visible >= items) {
                    listener.onLastItemVisible();
                }
            }
        });
    }

    public ListView getListView() {
        return mListView;
    }

    /** The first page is loading: loadingView shows in place of the list. */
    public void onStart(View loadingView, String lastSort) {
        if ("0".equals(lastSort)) {
            showState(loadingView);
        }
    }

    public void onRefreshComplete() {
        mSwipe.setRefreshing(false);
        mFooterBusy = false;
    }

    public void setEmptyView(View emptyView) {
        showState(emptyView);
    }

    public void setMode(Mode mode) {
        mSwipe.setEnabled(true);
    }

    public void showFooterView() {
        setFooter("加载中…", null);
    }

    public void showNoMoreFooterView() {
        setFooter("没有更多了", null);
    }

    public void removeFooter() {
        mFooter.setVisibility(GONE);
        mFooterBusy = false;
    }

    /** The first page failed: retryView shows in place of the list; a later page: the footer offers a retry. */
    public void onFailure(View retryView, final IPullToRefreshRetryListener listener, String lastSort) {
        mSwipe.setRefreshing(false);
        if ("0".equals(lastSort)) {
            retryView.setVisibility(VISIBLE);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRequestRetry();
                }
            });
            showState(retryView);
        } else {
            setFooter("加载失败，点击重试", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRequestLoadMoreRetry();
                }
            });
        }
    }

    private void setFooter(String text, OnClickListener retry) {
        mFooter.setText(text);
        mFooter.setOnClickListener(retry);
        mFooter.setVisibility(VISIBLE);
        mFooterBusy = true;
    }

    private void showState(View view) {
        mStateLayout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mStateLayout.addView(view);
    }
}
