/*
 * Fills a grid of inscription cards, each with a name, level, image and a column of attribute
 * rows. getView turns each inscription's stat fields into name and value pairs through
 * parseProperties, which keeps only the stats that have a value, in one fixed order. initAttrView
 * then inflates one row per pair, with the value rounded to one decimal. Cards are recycled
 * through a holder in the view tag, so every bind clears and rebuilds the attribute rows.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.Mingwenselectbeanlist;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MingwenDialogGridAdapter extends BaseAdapter {

    private List<MingwenListBean.MingweninfoBean> beans;
    private Context mcontext;


    public MingwenDialogGridAdapter(Context mcontext, List<MingwenListBean.MingweninfoBean> beans) {
        this.beans = beans;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // The list is used by reference and must not be null.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder; // 声明控件对象
        // 如果view为空则直接加载布局 用做优化
        if (convertView == null) {
            // 创建ViewHolder对象
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.dialog_mingwenitem, parent, false);
            holder.nametv = (TextView) convertView.findViewById(R.id.mingwen_itemname);
            holder.leveltv = (TextView) convertView.findViewById(R.id.mingwen_itemlevel);
            holder.img = (ImageView) convertView.findViewById(R.id.mingwen_pic);
            holder.attrLayout = (LinearLayout) convertView.findViewById(R.id.attr_layout);
            // 存储
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        MingwenListBean.MingweninfoBean infoBean = beans.get(position);
        // A null entry is skipped, so the recycled card keeps the previous item's content.
        if (infoBean != null) {
            List<Mingwenselectbeanlist.Mingwenselectbean> list = parseProperties(infoBean);
            // Recycled cards still hold the previous inscription's attribute rows; without
            // clearing them, the rows would pile up.
            holder.attrLayout.removeAllViews();
            initAttrView(holder.attrLayout, list);
            holder.nametv.setText(infoBean.getIns_name());
            // The degree is shown with the 级 suffix, so a degree of 3 reads 3级.
            holder.leveltv.setText(infoBean.getDegree() + "级");
            // The placeholder is set first so a recycled card does not show the old image while
            // the new one loads.
            holder.img.setImageResource(R.drawable.deletedefaut);
            ImageLoader.getInstance().displayImage(infoBean.getImage_url_ossdata(), holder.img, GlobalDefine.emptyOption);
        }
        return convertView;
    }


    /**
     * Adds nothing when the context is null. Each attribute row is inflated without a parent and
     * added to the given layout only after its text is set.
     */
    public void initAttrView(LinearLayout attrsLayout, List<Mingwenselectbeanlist.Mingwenselectbean> attrsList) {
        if (mcontext != null) {
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            for (Mingwenselectbeanlist.Mingwenselectbean attr : attrsList) {
                View contentView = inflater.inflate(R.layout.dialog_attribute_layout, null);
                TextView attrName = (TextView) contentView.findViewById(R.id.attribute_name);
                TextView attrValue = (TextView) contentView.findViewById(R.id.attribute_value);
                boolean b = false;
                String source = attr.getShuxingnum();
                // A value containing % keeps that sign on display, and only the part before the
                // first % is parsed.
                if (!TextUtils.isEmpty(source) && source.contains("%")) {
                    b = true;
                    String[] array = source.split("%");
                    if (source != null && source.length() > 0) {
                        source = array[0];
                    }
                }

                // Text that cannot be parsed leaves the number at 0, which shows as 0.0. For
                // rounding, 5.25% gives 52.5, which rounds to 53 and divides to 5.3, shown as
                // 5.3%. A plain 12 shows as 12.0 because the value is printed as a float.
                float number = 0;
                try {
                    number = Float.valueOf(source);
                    number = Math.round(number * 10) / (float) 10.0;
                } catch (Exception e2) {

                }
                if (!TextUtils.isEmpty(number + "")) {
                    if (b) {
                        attrValue.setText(number + "%");
                    } else {
                        attrValue.setText(number + "");
                    }
                    attrName.setText(attr.getShuxingname());
                    attrsLayout.addView(contentView);
                }
            }
        }
    }

    /**
     * The order of the calls below is the order in which the rows appear, and each label is paired
     * with its matching field.
     */
    private List<Mingwenselectbeanlist.Mingwenselectbean> parseProperties(MingwenListBean.MingweninfoBean info) {
        List<Mingwenselectbeanlist.Mingwenselectbean> beanList = new ArrayList<>();
        addPropertyIfExist(beanList, "物理攻击", info.getPhisical_attack());
        addPropertyIfExist(beanList, "法术攻击", info.getMagic_attack());
        addPropertyIfExist(beanList, "物理穿透", info.getPhisical_penetrate());
        addPropertyIfExist(beanList, "法术穿透", info.getMagic_penetrate());
        addPropertyIfExist(beanList, "物理吸血", info.getPhisical_suck_blood());
        addPropertyIfExist(beanList, "法术吸血", info.getMagic_suck_blood());
        addPropertyIfExist(beanList, "物理防御", info.getPhisical_defence());
        addPropertyIfExist(beanList, "魔法抗性", info.getMagic_defence());
        addPropertyIfExist(beanList, "攻击速度", info.getAttack_speed());
        addPropertyIfExist(beanList, "移动速度", info.getMove_speed());
        addPropertyIfExist(beanList, "冷却缩减", info.getCd_reduce());
        addPropertyIfExist(beanList, "暴击效果", info.getCritical_strike_effective());
        addPropertyIfExist(beanList, "最大生命值", info.getMax_life());
        addPropertyIfExist(beanList, "暴击几率", info.getCritical_strike_rate());
        addPropertyIfExist(beanList, "每五秒回血", info.getRecover_per_5s());
        return beanList;
    }

    private void addPropertyIfExist(List<Mingwenselectbeanlist.Mingwenselectbean> beanlist, String name, String value) {
        // Skips a stat whose value or name is empty, so an inscription lists only the stats it
        // has.
        if (!com.evvenix.support.component.html.TextUtils.isEmpty(value)
                && !com.evvenix.support.component.html.TextUtils.isEmpty(name)) {
            Mingwenselectbeanlist.Mingwenselectbean bean = new Mingwenselectbeanlist.Mingwenselectbean();
            bean.setShuxingname(name);
            bean.setShuxingnum(value);
            beanlist.add(bean);
        }
    }

    private class ViewHolder {
        private TextView nametv;
        private ImageView img;
        private LinearLayout attrLayout;
        private TextView leveltv;
    }
}
