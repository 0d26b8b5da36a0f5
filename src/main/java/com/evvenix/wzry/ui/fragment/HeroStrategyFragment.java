/*
 * Shows a paged list of topics for one hero, loaded through TopicDao with request code 100 and the
 * hero id from the "heroid" argument. mLastSort is the paging cursor: "0" asks for the first page,
 * and any other value is the my_sort of the last loaded item. mRequestListener keeps the first
 * response as mTopicListBean and, for later ones, either replaces its data (cursor "0") or appends
 * to it, while driving the footer, empty view and retry view. Tapping an item opens a news or
 * topic detail screen depending on the topic's type.
 */
package com.evvenix.wzry.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvenix.bean.BaseBean;
import com.evvenix.module.sns.news.NewsDetailActivity;
import com.evvenix.module.sns.topic.TopicDao;
import com.evvenix.module.sns.topic.activity.TopicDetailActivity;
import com.evvenix.module.sns.topic.bean.TopicBean;
import com.evvenix.module.sns.topic.bean.TopicListBean;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.EmptyViewUtils;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.support.lib.pullToRefresh.IPullToRefreshRetryListener;
import com.evvenix.support.lib.pullToRefresh.PullToRefreshBase;
import com.evvenix.support.lib.pullToRefresh.ui.AbstractListFragment;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.adapter.HeroTopicAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HeroStrategyFragment extends AbstractListFragment {
    private TopicListBean mTopicListBean;
    private IPullToRefreshRetryListener mRetryListener;
    private IRequestStatusListener mRequestListener;
    private HeroTopicAdapter mHeroTopicAdapter;

    /**
     * Starts at "0", the first-page cursor that refreshes and retries reset it to.
     */
    protected String mLastSort = "0";

    private TopicDao mTopicDao;
    private String mHeroId;

    public HeroStrategyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mHeroId = args.getString("heroid");
        }

        // createListener runs before setListener because setListener receives the current value of
        // mRequestListener, which is null until createListener assigns it.
        createListener();
        mTopicDao = new TopicDao();
        mTopicDao.setListener(this.mRequestListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildListAdapter();
        // The first load starts only once the view exists, because the request callbacks use
        // mPullRefreshListView.
        initTopicList("0", false);
    }

    @Override
    public TopicListBean getList() {
        return mTopicListBean;
    }

    @Override
    protected void initTitle(View view) {
    }

    @Override
    protected void buildListAdapter() {
        // Resetting to null makes the next successful response be taken as the first page, and
        // makes onStart show the loading view.
        mTopicListBean = null;
        mHeroTopicAdapter = new HeroTopicAdapter(getActivity());
        getListView().setAdapter(mHeroTopicAdapter);
    }

    @Override
    protected void loadNewMsg() {
        mLastSort = "0";
        initTopicList(mLastSort, false);
    }

    @Override
    protected void loadOldMsg() {
        // Loading more needs at least one loaded item to take the cursor from; with 20 items the
        // cursor is item 19's my_sort.
        if (mTopicListBean != null && mTopicListBean.getSize() > 0) {
            mPullRefreshListView.showFooterView();
            mLastSort = mTopicListBean.getItem(mTopicListBean.getSize() - 1).getMy_sort();
            initTopicList(mLastSort, false);
        }
    }

    @Override
    protected void listViewItemClick(AdapterView parent, View view, int position, long id) {
        gotoDetailPage(position);
    }

    private void gotoDetailPage(int index) {
        TopicBean topic;
        Intent intent;
        MobclickAgent.onEvent(getActivity(), "recommend_item");
        // The position is used directly as an index into the loaded data list.
        topic = (TopicBean) getList().getData().get(index);
        if (topic != null) {
            // Type "2" opens NewsDetailActivity; any other type opens TopicDetailActivity, both
            // with the topic id and list position.
            if (topic.getType().equals("2")) {
                intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("topic_id", topic.getId());
                intent.putExtra("pos", index);
                ActivityUtils.next(this.getActivity(), intent, 0x00c9);
            } else {
                intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topic_id", topic.getId());
                intent.putExtra("pos", index);
                ActivityUtils.next(this.getActivity(), intent, 0x00c9);
            }
            // addTopicStatus records the opened topic's id in the adapter, and the list is redrawn
            // by a runnable posted on the list view 500 ms later rather than at once.
            mHeroTopicAdapter.addTopicStatus(getList().getData().get(index).getId());
            mPullRefreshListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mHeroTopicAdapter.notifyDataSetChanged();
                }
            }, 500);
        }
    }

    private void createListener() {
        mRetryListener = new IPullToRefreshRetryListener() {

            @Override
            public void onRequestRetry() {
                // A full retry restarts from the first page.
                mLastSort = "0";
                initTopicList(mLastSort, false);
            }

            @Override
            public void onRequestLoadMoreRetry() {
                // Retrying a failed load-more recomputes the cursor from the last loaded item, or
                // falls back to the first page if nothing has loaded yet.
                if (mTopicListBean == null) {
                    mLastSort = "0";
                } else {
                    mLastSort = mTopicListBean.getItem(mTopicListBean.getSize() - 1).getMy_sort();
                }
                initTopicList(mLastSort, false);
            }
        };

        mRequestListener = new IRequestStatusListener() {

            @Override
            public void onStart(int requestCode) {
                switch (requestCode) {
                case 100: {
                    // The loading view is shown only while no data has loaded, so refreshes and
                    // further pages leave the existing list on screen.
                    if (mTopicListBean == null) {
                        mPullRefreshListView.onStart(mLoadingView, "" + mLastSort);
                    }
                }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onSuccess(int requestCode, BaseBean result) {
                // Results arriving after the fragment has left its activity are dropped, since the
                // handling below uses getActivity and getResources.
                if (result == null || !isAdded()) {
                    return;
                }
                switch (requestCode) {
                case 100: {
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setEmptyView(EmptyViewUtils.getEmptyView(getActivity(), R.drawable.empty_icon_5,
                            getResources().getString(R.string.hero_topic_empty), 0));
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if (mTopicListBean == null) {
                        mTopicListBean = (TopicListBean) result;
                        if (mTopicListBean != null && mTopicListBean.getData() != null) {
                            mHeroTopicAdapter.setDataList(mTopicListBean.getData());
                            mPullRefreshListView.removeFooter();
                        }
                    } else {
                        TopicListBean newBean = (TopicListBean) result;
                        // With cursor "0" the response is a refresh, so the old items are cleared
                        // before the new ones are added.
                        if ("0".equals(mLastSort)) {
                            mTopicListBean.getData().clear();
                        }
                        if (newBean.getData().isEmpty()) {
                            // An empty page while paging shows the no-more footer; an empty
                            // refresh removes the footer instead.
                            if (!"0".equals(mLastSort)) {
                                mPullRefreshListView.showNoMoreFooterView();
                            } else {
                                mPullRefreshListView.removeFooter();
                            }
                        } else {
                            // A page shorter than getList_size is the last one; for example, 7
                            // items where the list size is 10 shows the no-more footer, and the 7
                            // are still appended.
                            if (newBean.getData().size() < newBean.getList_size()) {
                                mPullRefreshListView.showNoMoreFooterView();
                            }
                            mTopicListBean.getData().addAll(newBean.getData());
                        }
                        mHeroTopicAdapter.notifyDataSetChanged();
                    }
                }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onError(VolleyError error, int requestCode) {
                switch (requestCode) {
                case 100: {
                    // Hands the retry view, retry listener and current cursor to the list view so
                    // that a retry resumes from the page that failed.
                    mPullRefreshListView.onFailure(mRetryView, mRetryListener, mLastSort);
                }
                    break;
                default:
                    break;
                }
            }
        };
    }

    private void initTopicList(String lastsort, boolean isPush) {
        HashMap<String, String> params = new HashMap<String, String>();
        // If no "heroid" argument was given, String.valueOf sends the text "null" as the id.
        params.put("params[id]", String.valueOf(mHeroId));
        params.put("params[type]", "10");
        params.put("params[lastSort]", lastsort);
        // Request code 100 is the only code the request listener handles; isPush is passed through
        // unchanged.
        mTopicDao.getGameTopicList(params, 100, isPush);
    }
}
