/*
 * Works like ZhaohuanAdapter, but uses the zhaohuan_item2 layout, which adds a background image
 * marking whether each entry is selected. On every bind, getView reads the entry's isSelect flag
 * and switches the background drawable and name color together. It then loads the image and sets
 * the name. Selection state lives only in the beans: this adapter reads it but never changes it,
 * so a change to isSelect shows only after the adapter is notified.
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

public class ZhaohuanAdapter2 extends BaseAdapter {
    private List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> urlList;
    private Context context;

    public ZhaohuanAdapter2(Context context, List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> urlList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.zhaohuan_item2, parent, false);
            holder.skill_img = (ImageView) convertView.findViewById(R.id.zhaohuanskill_img);
            holder.skill_bg = (ImageView) convertView.findViewById(R.id.zhaohuanskill_bg);
            holder.zhaohuanskillname = (TextView) convertView.findViewById(R.id.zhaohuanskillname);
            convertView.setTag(holder);
        } else {
            holder = (JiadianHolder) convertView.getTag();
        }

        // Both branches set the background and the color, so a recycled cell never keeps the
        // previous entry's look. Selected entries use equiplistselect with color t_5, and others
        // use equiplistdefault with t_6.
        if (urlList.get(position).isSelect()) {
            holder.skill_bg.setImageResource(R.drawable.equiplistselect);
            // Resources.getColor resolves the color resource to an ARGB int before it is applied
            // to the name.
            holder.zhaohuanskillname.setTextColor(context.getResources().getColor(R.color.t_5));
        } else {
            holder.skill_bg.setImageResource(R.drawable.equiplistdefault);
            holder.zhaohuanskillname.setTextColor(context.getResources().getColor(R.color.t_6));
        }

        ImageLoader.getInstance().displayImage(urlList.get(position).getSmall_image_url_ossdata(),
                holder.skill_img, GlobalDefine.roleImageOption);
        holder.zhaohuanskillname.setText(urlList.get(position).getSkill_name());

        return convertView;
    }

    /**
     * Adds skill_bg to the fields that ZhaohuanAdapter's holder has, so the selection background
     * can be switched without another lookup.
     */
    public class JiadianHolder {
        ImageView skill_img;
        ImageView skill_bg;
        TextView zhaohuanskillname;
    }

}
