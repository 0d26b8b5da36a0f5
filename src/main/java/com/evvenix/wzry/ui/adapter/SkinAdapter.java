/*
 * Binds discounted skin offers (skincountBean) to rows showing a picture, two names, new and
 * original prices, a discount label and a currency icon. getView reuses row views through
 * SkinHolder and rebinds every field from mList on each call. The original price is struck through
 * and the discount label is tilted, both reapplied on every bind.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.SkinCountBeanList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SkinAdapter extends BaseAdapter {

    private Context context;
    private List<SkinCountBeanList.skincountBean> mList;

    /**
     * Takes the list before the context, the reverse order of the other adapters here. The list is
     * kept by reference, so getCount and getItem always read its current contents.
     */
    public SkinAdapter(List<SkinCountBeanList.skincountBean> mlist, Context context) {
        this.context = context;
        mList = mlist;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkinHolder holder;
        if (convertView == null) {
            holder = new SkinHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.skindiscount_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.hero_name);
            holder.skinname = (TextView) convertView.findViewById(R.id.skin_name);
            holder.newcost = (TextView) convertView.findViewById(R.id.newhero_cost);
            holder.oldcost = (TextView) convertView.findViewById(R.id.oldhero_cost);
            holder.roleimag = (ImageView) convertView.findViewById(R.id.role_img);
            holder.moneyicon = (ImageView) convertView.findViewById(R.id.moneyicon);
            holder.discount = (TextView) convertView.findViewById(R.id.discount_infomation);
            convertView.setTag(holder);
        } else {
            holder = (SkinHolder) convertView.getTag();
        }
        // Resets the image to a plain color so a recycled row doesn't keep the previous skin
        // picture while the new one loads.
        holder.roleimag.setImageResource(R.color.b_1);
        ImageLoader.getInstance().displayImage(mList.get(position).getImag_ossdata(), holder.roleimag);

        holder.skinname.setText(mList.get(position).getHero_name());
        holder.discount.setText(mList.get(position).getDiscount());
        // A rotation of 315 degrees clockwise equals 45 degrees counter-clockwise, which sets the
        // discount text on a diagonal.
        holder.discount.setRotation(315.0f);
        holder.name.setText(mList.get(position).getRolename());
        holder.newcost.setText(mList.get(position).getAfter_price());
        // The original price is shown after the 原价 label, while the new price is shown as
        // returned.
        holder.oldcost.setText("原价" + mList.get(position).getPre_price());
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, and
        // repeating it on a recycled row changes nothing.
        holder.oldcost.getPaint().setFlags(holder.oldcost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String moneyType = mList.get(position).getMoneytype();
        // Codes "1", "2" and "3" pick the gold, diamond and money icons. Any other value,
        // including null, sets nothing, so the icon stays as the reused row last had it.
        if ("1".equals(moneyType)) {
            holder.moneyicon.setImageResource(R.drawable.gold);
        } else if ("2".equals(moneyType)) {
            holder.moneyicon.setImageResource(R.drawable.diamond);
        } else if ("3".equals(moneyType)) {
            holder.moneyicon.setImageResource(R.drawable.money);
        }
        return convertView;
    }

    private class SkinHolder {
        ImageView roleimag;
        TextView name;
        TextView skinname;
        TextView oldcost;
        TextView newcost;
        ImageView moneyicon;
        TextView discount;
    }

}
