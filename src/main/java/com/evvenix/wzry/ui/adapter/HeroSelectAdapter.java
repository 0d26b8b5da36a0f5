/*
 * Fills a ListView or GridView with heroes, showing each hero's name and small icon. Views are
 * reused through a tag-held holder that caches the two child views.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeroSelectAdapter extends BaseAdapter {

    List<HeroInfoListBean.HeroInfoBean> mHeroList;

    public HeroSelectAdapter(List<HeroInfoListBean.HeroInfoBean> list) {
        this.mHeroList = list;
    }

    @Override
    public int getCount() {
        return mHeroList == null ? 0 : mHeroList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the hero bean; callers must index mHeroList to get the
        // hero.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        HeroSelectViewHolder holder = null;
        // A new view is inflated and its holder stored as the tag only when no recycled view is
        // given; otherwise the cached holder is read back.
        if (convertView == null) {
            // Inflated with a null parent, so the item's root layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hero_select, null);
            holder = new HeroSelectViewHolder();
            holder.mHeroHeaderIv = (ImageView) convertView.findViewById(R.id.hero_header);
            holder.mHeroNameTv = (TextView) convertView.findViewById(R.id.hero_name);
            convertView.setTag(holder);
        } else {
            holder = (HeroSelectViewHolder) convertView.getTag();
        }
        HeroInfoListBean.HeroInfoBean heroInfo = this.mHeroList.get(position);

        // A null entry leaves the reused view with whatever it showed before.
        if (heroInfo != null) {
            holder.mHeroNameTv.setText(heroInfo.getName());
            ImageLoader.getInstance().displayImage(heroInfo.getIcon_small_ossdata(), holder.mHeroHeaderIv, ImgListener.heroImageOption);
        }

        return convertView;
    }

    class HeroSelectViewHolder {
        ImageView mHeroHeaderIv;
        TextView mHeroNameTv;
    }
}
