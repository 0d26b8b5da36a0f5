/*
 * Shows the inscription counts of one inscription plan in a three-column grid. setInscriptionData
 * starts InscriptionDataTask, which runs on a background thread and asks MingwenHelper for the
 * plan by id and then for that plan's count list. onPostExecute then hands the list to
 * InscriptionInfoAdapter on the main thread and refreshes it. Item clicks go through the listener
 * given to setInscriptionListener, which is passed straight to the adapter.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evvenix.support.component.util.UiUtils;
import com.evvenix.wallet.widget.SpacesItemDecoration;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.bean.MingwenCountBean;
import com.evvenix.wzry.ui.adapter.InscriptionInfoAdapter;
import com.evvenix.wzry.ui.tool.MingwenHelper;

import java.util.List;

/**
 * 类描述：铭文方案界面中的铭文信息
 */

public class InscriptionInfoView extends FrameLayout{

    private Context mContext;
    private RecyclerView mInscriptionRv;
    private InscriptionInfoAdapter mAdapter;
    private InscriptionInfoAdapter.IInscriptionClickListener mItemListener;


    public InscriptionInfoView(Context context) {
        super(context);
        mContext = context;
        // The layout is inflated before initView because initView looks up the RecyclerView inside
        // it.
        LayoutInflater.from(mContext).inflate(R.layout.view_inscription_info, this);
        initView();
    }

    public InscriptionInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_inscription_info, this);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        mInscriptionRv = (RecyclerView) findViewById(R.id.inscription_info_recyclerview);
        // Sets three columns per row, and SpacesItemDecoration adds a 2 dp gap between items.
        mInscriptionRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mInscriptionRv.addItemDecoration(new SpacesItemDecoration(UiUtils.dip2px(mContext, 2), false));
        // The adapter is created here in every constructor, so setInscriptionListener can rely on
        // mAdapter being non-null.
        mAdapter = new InscriptionInfoAdapter(this);
        mInscriptionRv.setAdapter(mAdapter);
    }

    /**
     * 异步获取数据
     */
    private class InscriptionDataTask extends AsyncTask<String, Void, Boolean> {

        private List<MingwenCountBean> mDataList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Null arguments or an empty first id end the task as a failure, and onPostExecute
            // then changes nothing.
            if(strings == null){
                return false;
            }
            String id = strings[0];
            if(TextUtils.isEmpty(id)){
                return false;
            }

            InscriptionPlanBean.InscriptionPlanDetailBean planBean = MingwenHelper.getInstance().getMingwenPlan(id);
            if(planBean == null){
                return false;
            }

            mDataList = MingwenHelper.getInstance().getMingWenPlanCountList(planBean);
            // Only null counts as a failure; an empty list still succeeds and is given to the
            // adapter.
            if(mDataList == null){
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result){
                if(mAdapter != null){
                    mAdapter.setData(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 设置铭文信息
     */
    public void setInscriptionData(String id){
        // Empty ids start no task. Every other call starts a new one, so the last task to finish
        // sets what the grid shows.
        if(!TextUtils.isEmpty(id)){
            new InscriptionDataTask().execute(id);
        }
    }

    public void setInscriptionListener(InscriptionInfoAdapter.IInscriptionClickListener listener){
        this.mItemListener = listener;
        mAdapter.setItemListener(mItemListener);
    }

}
