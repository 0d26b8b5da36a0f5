/*
 * Backs a list of a hero's skills, one row per skill, showing its icon and a number counting from
 * 1. getView reuses rows through a holder kept in the view's tag, so each recycled row only gets
 * new text and a new image request.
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
import com.evvenix.wzry.bean.HeroSkillListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JiadianAdapter extends BaseAdapter {
    private Context context;
    private List<HeroSkillListBean.HeroSkillBean> urlList;

    public JiadianAdapter(Context context, List<HeroSkillListBean.HeroSkillBean> imgs) {
        this.context = context;
        this.urlList = imgs;
    }

    @Override
    public int getCount() {
        // The list is kept by reference and must not be null, or this throws.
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
        JiadianAdapter.JiadianHolder holder;
        if (convertView == null) {
            holder = new JiadianAdapter.JiadianHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.jiadian_item, parent, false);
            holder.skill_img = (ImageView) convertView.findViewById(R.id.skill_img);
            holder.levelnum = (TextView) convertView.findViewById(R.id.levelnum);
            convertView.setTag(holder);
        } else {
            holder = (JiadianHolder) convertView.getTag();
        }
        // The number shown is the position plus one, so the first skill reads 1 and the third
        // reads 3. It follows list order, not any field of the skill.
        holder.levelnum.setText(String.valueOf(position + 1));
        ImageLoader.getInstance().displayImage(urlList.get(position).getIcon_ossdata(), holder.skill_img, GlobalDefine.roleImageOption);
        return convertView;
    }

    public class JiadianHolder {
        ImageView skill_img;
        TextView levelnum;
    }
}
