// Replacement for the maker's list adapter base: a BaseAdapter over a list, with the context and inflater.
package com.evvenix.support.lib.pullToRefresh.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbstractAppListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    @SuppressWarnings("rawtypes")
    protected List bean;

    @SuppressWarnings("rawtypes")
    public AbstractAppListAdapter(Context context, List list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        bean = list;
    }

    @SuppressWarnings("rawtypes")
    public List getList() {
        return bean;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
