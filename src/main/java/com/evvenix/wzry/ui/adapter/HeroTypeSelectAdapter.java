/*
 * Shows a list of name options taken from the "name" key of each map, marks the one at clickitem
 * as selected, and reports taps through ItemListener with the tapped position. Click handlers are
 * attached while rows are bound, so setListener has to be called before rows are bound for every
 * row to report taps.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.support.component.html.TextUtils;
import com.evvenix.wzry.R;

import java.util.List;
import java.util.Map;

public class HeroTypeSelectAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String,String>> mlist;
    /**
     * -1 matches no position, so no row is selected at first. setClickitem only stores the value,
     * and rows show the change when they are next bound.
     */
    private int clickitem=-1;
    public void setClickitem(int clickitem) {
        this.clickitem = clickitem;
    }
    public ItemListener listener;
    public interface ItemListener {
        public void itemListener(int i);
    }

    public HeroTypeSelectAdapter(Context context, List<Map<String,String>> mlist) {
        this.context=context;
        this.mlist=mlist;
    }

    @Override
    public int getCount() {
        // mlist must not be null here.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hero_select_item, parent, false);
            holder.tv = (TextView) convertView.findViewById(R.id.heroselect_tv);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        try {
            String name=mlist.get(pos).get("name");
            // An empty name shows no text, also on a recycled view.
            if(!TextUtils.isEmpty(name)){
                holder.tv.setText(name);
            }else{
                holder.tv.setText("");
            }
            // Set on every bind, so a recycled row drops a highlight it had for another position.
            holder.tv.setSelected(pos==clickitem);
            if(listener!=null){
                // A new listener on each bind captures this row's pos and replaces the one left
                // from the row's previous position.
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.itemListener(pos);
                    }
                });
            }
        }catch (Exception e){
            Log.e("错误英雄列表", "e====" + e.toString());
        }
        return convertView;
    }

    public  class viewHolder{
        TextView tv;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;

    }
}
