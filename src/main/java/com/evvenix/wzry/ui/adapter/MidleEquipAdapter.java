/*
 * Shows equipment icons in an adapter view and passes a tapped icon's equipment id to an optional
 * ItemClick callback. Rows reuse a holder kept in the view tag. Each bind starts the icon load
 * and, if a callback is set, attaches a click listener tied to that row's id.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MidleEquipAdapter extends BaseAdapter {

    private Context context;
    private List<EquipInfoListBean.EquipInfoBean> urlList;
    /**
     * Read during getView, so it only affects rows bound after setItemClick is called.
     */
    private ItemClick itemClick;

    public MidleEquipAdapter(Context mcontext, List<EquipInfoListBean.EquipInfoBean> data) {
        this.context = mcontext;
        this.urlList = data;
    }

    @Override
    public int getCount() {
        // The list is used by reference; a null list makes this throw.
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiadianHolder holder;
        if (convertView == null) {
            holder = new JiadianHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.midleskill_item, parent, false);
            holder.skill_img = (ImageView) convertView.findViewById(R.id.skill_img);
            convertView.setTag(holder);
        } else {
            holder = (JiadianHolder) convertView.getTag();
        }
        try {
            ImageLoader.getInstance().displayImage(urlList.get(position).getIcon_ossdata(), holder.skill_img, ImgListener.heroImageOption);
            if (itemClick != null) {
                // Captured as final so the listener reports the id of the row it was bound for.
                // Setting a new listener on each bind keeps a recycled view from reporting its old
                // row.
                final String id = urlList.get(position).getId();
                holder.skill_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.itemClick(id);
                    }
                });
            }

        } catch (Exception e) {
            // Any failure while binding is logged and swallowed, and the row is still returned
            // with whatever content it already had.
            Log.e("英雄详情", "e===" + e.toString());
        }

        return convertView;
    }

    public class JiadianHolder {
        ImageView skill_img;
    }

    public void setItemClick(ItemClick click) {
        this.itemClick = click;
    }

    public interface ItemClick {
        void itemClick(String id);
    }
}
