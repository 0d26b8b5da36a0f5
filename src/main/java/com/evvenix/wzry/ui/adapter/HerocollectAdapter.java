/*
 * Binds a list of hero beans to rows showing the large icon, the name, and the gold, diamond and
 * coupon prices as separate texts. When all three price strings are empty, the cost layout is
 * hidden and the hero's price_text is shown instead. Otherwise the empty price fields are hidden
 * one by one. Rows are reused through the ViewHolder stored as the view's tag. Only empty strings
 * count as missing, so a price of "0" is shown as it is.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.support.component.html.TextUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HerocollectAdapter extends BaseAdapter {
    private Context mContext;
    private List<HeroInfoListBean.HeroInfoBean> mHeroInfoList;

    public HerocollectAdapter(Context context, List<HeroInfoListBean.HeroInfoBean> heroInfoList) {
        this.mContext = context;
        this.mHeroInfoList = heroInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mHeroInfoList == null ? 0 : mHeroInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated and its views looked up only when no recycled view is given.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.herotype_item, null);

            viewHolder = new ViewHolder();
            viewHolder.heroIcon = (ImageView) convertView.findViewById(R.id.role_img);
            viewHolder.typeIcon1 = (ImageView) convertView.findViewById(R.id.herotype_icon);
            viewHolder.heroName = (TextView) convertView.findViewById(R.id.role_name);
            viewHolder.goldtv = (TextView) convertView.findViewById(R.id.newhero_gold);
            viewHolder.demondormoneytv = (TextView) convertView.findViewById(R.id.newhero_moneyordemond);
            viewHolder.herofromtv = (TextView) convertView.findViewById(R.id.herofrom);
            viewHolder.costlayout = (LinearLayout) convertView.findViewById(R.id.herocostlayout);
            viewHolder.price_count = (TextView) convertView.findViewById(R.id.price_count);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set as its tag when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HeroInfoListBean.HeroInfoBean hero = mHeroInfoList.get(position);

        if (hero != null) {
            ImageLoader.getInstance().displayImage(mHeroInfoList.get(position).getIcon_big_ossdata(), viewHolder.heroIcon, DisplayImage.squareimageOption);
            viewHolder.heroName.setText(hero.getName());
            // Example: gold, diamond and coupon all empty gives a row with only the name, icon and
            // price_text.
            if (TextUtils.isEmpty(hero.getPrice_gold())&& TextUtils.isEmpty(hero.getPrice_countout())&& TextUtils.isEmpty(hero.getPrice_diamond())){
                viewHolder.costlayout.setVisibility(View.GONE);
                viewHolder.herofromtv.setVisibility(View.VISIBLE);
                viewHolder.herofromtv.setText(hero.getPrice_text());
            }else {
                // At least one price is present, so the price_text view is hidden and only the
                // cost layout shows.
                viewHolder.herofromtv.setVisibility(View.GONE);
                viewHolder.costlayout.setVisibility(View.VISIBLE);
                // All three prices are shown first; the checks below hide the empty ones.
                viewHolder.goldtv.setVisibility(View.VISIBLE);
                viewHolder.demondormoneytv.setVisibility(View.VISIBLE);
                viewHolder.price_count.setVisibility(View.VISIBLE);
                // The texts are set even for empty prices, so a recycled row never keeps an older
                // amount.
                viewHolder.goldtv.setText(hero.getPrice_gold());
                viewHolder.demondormoneytv.setText(hero.getPrice_diamond());
                viewHolder.price_count.setText(hero.getPrice_countout());
                // The three checks run in this order and each one sets the visibility of all three
                // fields. For a row with several empty prices, the last check that matches sets
                // the final state.
                if (TextUtils.isEmpty(hero.getPrice_gold())){
                    viewHolder.goldtv.setVisibility(View.GONE);
                    viewHolder.demondormoneytv.setVisibility(View.VISIBLE);
                    viewHolder.price_count.setVisibility(View.VISIBLE);
                    viewHolder.demondormoneytv.setText(hero.getPrice_diamond());
                    viewHolder.price_count.setText(hero.getPrice_countout());
                }
                if (TextUtils.isEmpty(hero.getPrice_diamond())){
                    viewHolder.demondormoneytv.setVisibility(View.GONE);
                    viewHolder.goldtv.setVisibility(View.VISIBLE);
                    viewHolder.price_count.setVisibility(View.VISIBLE);
                    viewHolder.goldtv.setText(hero.getPrice_gold());
                    viewHolder.price_count.setText(hero.getPrice_countout());
                }
                if (TextUtils.isEmpty(hero.getPrice_countout())){
                    viewHolder.price_count.setVisibility(View.GONE);
                    viewHolder.demondormoneytv.setVisibility(View.VISIBLE);
                    viewHolder.goldtv.setVisibility(View.VISIBLE);
                    viewHolder.demondormoneytv.setText(hero.getPrice_diamond());
                    viewHolder.goldtv.setText(hero.getPrice_gold());
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the row's views after the first inflate so recycled rows skip the lookups.
     */
    private class ViewHolder {
        public ImageView heroIcon;
        public ImageView typeIcon1;
        public TextView heroName;
        public TextView goldtv;
        public TextView demondormoneytv;
        public TextView herofromtv;
        public LinearLayout costlayout;
        public TextView price_count;
    }
}
