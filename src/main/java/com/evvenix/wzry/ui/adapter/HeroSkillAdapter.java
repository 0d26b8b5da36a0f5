/*
 * Turns a list of hero skills into rows of the zhaohuan_item layout, each showing the skill's icon
 * through ImageLoader and its name, in list order. The adapter holds the caller's list itself, so
 * changes to that list show after notifyDataSetChanged.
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

/**
 * The skills of a combo, in the combo's order: icon and name.
 */
public class HeroSkillAdapter extends BaseAdapter {

    private Context mContext;
    private List<HeroSkillListBean.HeroSkillBean> mSkillList;

    public HeroSkillAdapter(Context context, List<HeroSkillListBean.HeroSkillBean> list) {
        mContext = context;
        mSkillList = list;
    }

    @Override
    public int getCount() {
        return mSkillList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSkillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so it follows the row, not the skill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only a missing one is inflated; both views are set
        // below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zhaohuan_item, parent, false);
        }
        HeroSkillListBean.HeroSkillBean skill = mSkillList.get(position);
        ImageLoader.getInstance().displayImage(skill.getIcon_ossdata(),
                (ImageView) convertView.findViewById(R.id.zhaohuanskill_img), GlobalDefine.roleImageOption);
        ((TextView) convertView.findViewById(R.id.zhaohuanskillname)).setText(skill.getName());
        return convertView;
    }
}
