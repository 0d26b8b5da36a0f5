/*
 * Binds free-hero beans to rows with a hero image and a name, and recycles rows through a holder
 * stored as the view's tag. Each bind loads the big icon asynchronously with circle display
 * options obtained from the context.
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
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FreeHeroAdapter extends BaseAdapter {
    private List<HeroInfoListBean.HeroInfoBean> mList;
    private Context context;

    public FreeHeroAdapter(Context context, List<HeroInfoListBean.HeroInfoBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since its size is read directly.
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
        HeroFreeHolder hold;
        if (convertView == null) {
            hold = new HeroFreeHolder();
            // Inflating against parent without attaching lets the row take layout parameters
            // suited to the parent, while the list stays in charge of adding the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.herofree_item, parent, false);
            hold.heroimg = (ImageView) convertView.findViewById(R.id.role_img);
            hold.textView = (TextView) convertView.findViewById(R.id.hero_name);
            convertView.setTag(hold);
        } else {
            hold = (HeroFreeHolder) convertView.getTag();
        }
        // The position must be below the list size, which getCount ensures for the widget's own
        // calls.
        ImageLoader.getInstance().displayImage(mList.get(position).getIcon_big_ossdata(), hold.heroimg, GlobalDefine.getCircleOption(context));
        hold.textView.setText(mList.get(position).getName());
        return convertView;
    }

    private class HeroFreeHolder {
        ImageView heroimg;
        TextView textView;
    }

}
