/*
 * Displays a list of ZhaohuanshiSkillBean entries as cells with a small image and a skill name.
 * getView inflates zhaohuan_item once per cell and caches its two views in a JiadianHolder tag. It
 * then rebinds both fields from urlList on every call, loading images through ImageLoader with
 * GlobalDefine.roleImageOption.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZhaohuanAdapter extends BaseAdapter {
    /**
     * The list is held by reference, and positions index into it directly, so it must not shrink
     * without notifying the adapter.
     */
    private List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> urlList;
    private Context context;

    public ZhaohuanAdapter(Context context, List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.zhaohuan_item, parent, false);
            holder.skill_img = (ImageView) convertView.findViewById(R.id.zhaohuanskill_img);
            holder.zhaohuanskillname = (TextView) convertView.findViewById(R.id.zhaohuanskillname);
            convertView.setTag(holder);
        } else {
            holder = (JiadianHolder) convertView.getTag();
        }

        // Image display is left to the loader options. Unlike in the other adapters here, no
        // placeholder is set on the view before the request.
        ImageLoader.getInstance().displayImage(urlList.get(position).getSmall_image_url_ossdata(),
                holder.skill_img, GlobalDefine.roleImageOption);
        holder.zhaohuanskillname.setText(urlList.get(position).getSkill_name());

        return convertView;
    }

    /**
     * Public view cache for one cell, kept in that cell's tag.
     */
    public class JiadianHolder {
        ImageView skill_img;
        TextView zhaohuanskillname;
    }

}
