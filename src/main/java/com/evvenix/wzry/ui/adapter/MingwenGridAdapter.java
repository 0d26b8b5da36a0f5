/*
 * Binds a list of MingweninfoBean records to grid cells, each showing a name, a level with the 级
 * suffix, an image loaded through ImageLoader, and a stack of attribute rows. getView reuses cells
 * through ViewHolder. parseProperties then gathers the record's non-empty stat fields into
 * label/value pairs, and initAttrView inflates one row per pair into the cell's attribute layout.
 * The layout is cleared first, so rows from a recycled cell don't pile up. Percentage values keep
 * their % sign after rounding to one decimal.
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

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.Mingwenselectbeanlist;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MingwenGridAdapter extends BaseAdapter {

    /**
     * The backing list is held by reference, and getCount and getItem read it directly, so changes
     * to it show only after the caller notifies the adapter.
     */
    private List<MingwenListBean.MingweninfoBean> beans;
    private Context mcontext;

    public MingwenGridAdapter(Context context, List<MingwenListBean.MingweninfoBean> list) {
        this.beans = list;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        // A new cell is inflated and its views are looked up once. A recycled cell hands them back
        // from its tag, which avoids findViewById on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            convertView = inflater.inflate(R.layout.mingwenitem, parent, false);
            holder.nametv = (TextView) convertView.findViewById(R.id.mingwen_itemname);
            holder.leveltv = (TextView) convertView.findViewById(R.id.mingwen_itemlevel);
            holder.img = (ImageView) convertView.findViewById(R.id.mingwen_pic);
            holder.attrLayout = (LinearLayout) convertView.findViewById(R.id.attr_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MingwenListBean.MingweninfoBean bean = beans.get(position);
        // A null entry still returns the cell, but unbound, so it keeps the contents of whatever
        // row last used it.
        if (bean != null) {
            List<Mingwenselectbeanlist.Mingwenselectbean> attrList = parseProperties(bean);
            // removeAllViews must come before initAttrView. A recycled cell still holds the
            // previous record's attribute rows, and without this the new rows would be appended
            // after them.
            holder.attrLayout.removeAllViews();
            initAttrView(holder.attrLayout, attrList);
            holder.nametv.setText(bean.getIns_name());
            holder.leveltv.setText(bean.getDegree() + "级");
            // The placeholder is set first so that a recycled cell doesn't show the previous
            // record's image while the new one loads.
            holder.img.setImageResource(R.drawable.deletedefaut);
            String imgUrl = bean.getImage_url_ossdata();
            ImageLoader.getInstance().displayImage(imgUrl, holder.img);
        }
        return convertView;
    }

    /**
     * Each pair whose value parses as a float becomes one inflated row appended to ll. A pair that
     * fails to parse is dropped without a row. Nothing is added when the context is null.
     */
    public void initAttrView(LinearLayout ll, List<Mingwenselectbeanlist.Mingwenselectbean> alist) {
        if (mcontext == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mcontext);

        for (Mingwenselectbeanlist.Mingwenselectbean bean : alist) {
            View attrView = inflater.inflate(R.layout.dialog_attribute_layout, null);
            TextView attributeName = (TextView) attrView.findViewById(R.id.attribute_name);
            TextView attributeValue = (TextView) attrView.findViewById(R.id.attribute_value);
            boolean ispre = false;
            String shuxingnum = bean.getShuxingnum();
            float tempfloat = 0;
            // For a value like "8.5%", only the text before the first % is kept, giving "8.5".
            // ispre then makes the row show the % again after rounding.
            if (!TextUtils.isEmpty(shuxingnum) && shuxingnum.contains("%")) {
                ispre = true;
                String[] temp = shuxingnum.split("%");
                if (shuxingnum != null && shuxingnum.length() > 0) {
                    shuxingnum = temp[0];
                }
            }
            try {
                // A missing or non-numeric value throws here, and the row is skipped. For example, "12.345" becomes 123.45 × 10, rounds to 123, and
                // divided by 10 gives 12.3.
                tempfloat = Float.valueOf(shuxingnum);
                tempfloat = (float) (Math.round(tempfloat * 10)) / 10;
            } catch (Exception e) {
                continue;
            }
            if (TextUtils.isEmpty("" + tempfloat)) {
                continue;
            }
            // The output is the float's own string form, so a whole number shows a trailing .0.
            // For example, 5 becomes "5.0", or "5.0%" with ispre.
            if (ispre) {
                attributeValue.setText(tempfloat + "%");
            } else {
                attributeValue.setText(tempfloat + "");
            }

            attributeName.setText(bean.getShuxingname());
            ll.addView(attrView);
        }
    }

    /**
     * Checks fifteen stat getters in a fixed order and keeps only the ones the helper accepts. The
     * attribute rows therefore always appear in this order, and a record with every stat empty
     * yields an empty list.
     */
    private List<Mingwenselectbeanlist.Mingwenselectbean> parseProperties(MingwenListBean.MingweninfoBean bean) {
        List<Mingwenselectbeanlist.Mingwenselectbean> list = new ArrayList<Mingwenselectbeanlist.Mingwenselectbean>();
        addPropertyIfExist(list, "物理攻击", bean.getPhisical_attack()); // 物理攻击
        addPropertyIfExist(list, "法术攻击", bean.getMagic_attack()); // 法术攻击
        addPropertyIfExist(list, "物理穿透", bean.getPhisical_penetrate()); // 物理穿透
        addPropertyIfExist(list, "法术穿透", bean.getMagic_penetrate()); // 法术穿透
        addPropertyIfExist(list, "物理吸血", bean.getPhisical_suck_blood()); // 物理吸血
        addPropertyIfExist(list, "法术吸血", bean.getMagic_suck_blood()); // 法术吸血
        addPropertyIfExist(list, "物理防御", bean.getPhisical_defence()); // 物理防御
        addPropertyIfExist(list, "魔法抗性", bean.getMagic_defence()); // 魔法抗性
        addPropertyIfExist(list, "攻击速度", bean.getAttack_speed()); // 攻击速度
        addPropertyIfExist(list, "移动速度", bean.getMove_speed()); // 移动速度
        addPropertyIfExist(list, "冷却缩减", bean.getCd_reduce()); // 冷却缩减
        addPropertyIfExist(list, "暴击效果", bean.getCritical_strike_effective()); // 暴击效果
        addPropertyIfExist(list, "最大生命值", bean.getMax_life()); // 最大生命值
        addPropertyIfExist(list, "暴击几率", bean.getCritical_strike_rate()); // 暴击几率
        addPropertyIfExist(list, "每五秒回血", bean.getRecover_per_5s()); // 每五秒回血

        return list;
    }

    // 如果属性存在，就添加
    private void addPropertyIfExist(List<Mingwenselectbeanlist.Mingwenselectbean> list, String propertyName,
                                    String propertyValue) {
        // A pair is added only when neither label nor value is rejected by this isEmpty check. The
        // value is stored as raw text, and parsing and rounding happen later in initAttrView.
        if (!com.evvenix.support.component.html.TextUtils.isEmpty(propertyValue)
                && !com.evvenix.support.component.html.TextUtils.isEmpty(propertyName)) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname(propertyName);
            mingwenselectbean.setShuxingnum(propertyValue);
            list.add(mingwenselectbean);
        }
    }


    /**
     * Caches the four views of one cell and is stored in that cell's tag.
     */
    private class ViewHolder {
        private ImageView img;
        private TextView nametv;
        private TextView leveltv;
        private LinearLayout attrLayout;
    }
}
