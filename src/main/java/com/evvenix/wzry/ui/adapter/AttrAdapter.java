/*
 * Feeds a list-backed widget with one row per attribute bean, showing its name and its value
 * rounded to one decimal place, with a trailing percent sign kept when the source value had one.
 * The list and context are fixed at construction. Each getView call inflates a new row, parses the
 * bean's value and fills both text views, and any parsing or binding failure is swallowed.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.AttributeDetailBean;

import java.util.List;

public class AttrAdapter extends BaseAdapter {

    private List<AttributeDetailBean> list;

    private Context mContext;

    public AttrAdapter(List<AttributeDetailBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is always inflated; recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.attribute_layout, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.attribute_name);
            holder.tvValue = (TextView) convertView.findViewById(R.id.attribute_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            AttributeDetailBean attributeDetailBean = list.get(position);
            String value = attributeDetailBean.getValue();
            boolean isPercent = false;
            // Only the text before the first percent sign is parsed, so "12.34%" becomes "12.34"
            // and later shows as "12.3%".
            if (!TextUtils.isEmpty(value) && value.contains("%")) {
                isPercent = true;
                String[] temp = value.split("%");
                if (value != null && value.length() > 0) {
                    value = temp[0];
                }
            }
            float attrValue = 0;
            try {
                // A null, empty or non-numeric value throws here and leaves attrValue at 0, so the
                // row shows 0.0.
                attrValue = Float.valueOf(value);
                // Rounds to one decimal: 12.34 times 10 is 123.4, which rounds to 123, and
                // dividing by 10 gives 12.3.
                attrValue = (float) Math.round(attrValue * 10) / 10;
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(attrValue + "")) {
                if (isPercent) {
                    holder.tvValue.setText(attrValue + "%");
                } else {
                    holder.tvValue.setText(attrValue + "");
                }

                holder.tvName.setText(attributeDetailBean.getName());
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    public static class ViewHolder {
        private TextView tvName;
        private TextView tvValue;
    }
}
