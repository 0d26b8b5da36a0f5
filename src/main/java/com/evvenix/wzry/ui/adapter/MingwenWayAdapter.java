/*
 * Shows a list of MingwenwayBean entries, each with a name, an icon loaded through ImageLoader
 * with ImgListener.topicImageOption, and an optional selection badge. When the badge is shown,
 * binding a row also syncs GameParser's delete list with that entry's isSelect flag. The shared
 * list is therefore updated only for rows that getView has rendered. setData swaps the list in
 * place and leaves redrawing to the caller.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenwayBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MingwenWayAdapter extends BaseAdapter {

    private List<MingwenwayBean> mlist;
    private Context context;

    public MingwenWayAdapter(Context context, List<MingwenwayBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller must do that
     * for the list to redraw.
     */
    public void setData(List<MingwenwayBean> beans) {
        this.mlist = beans;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MingwenWayHolder holder;
        if (convertView == null) {
            holder = new MingwenWayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mingwen_way_layout, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.mingwenicon);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            holder.textView = (TextView) convertView.findViewById(R.id.ways_name);
            convertView.setTag(holder);
        } else {
            holder = (MingwenWayHolder) convertView.getTag();
        }

        // Any exception during binding is caught and ignored, which leaves the row with whatever
        // it held before the failing step.
        try {
            holder.textView.setText(mlist.get(position).getMinwenwayname());
            // The placeholder goes on first so a recycled row doesn't flash the previous icon. An
            // empty URL keeps the placeholder and skips the loader.
            holder.icon.setImageResource(R.drawable.deletedefaut);
            String imgurl = mlist.get(position).getIcon_oss();
            if (!TextUtils.isEmpty(imgurl)) {
                ImageLoader.getInstance().displayImage(imgurl, holder.icon, ImgListener.topicImageOption);
            } else {
                holder.icon.setImageResource(R.drawable.deletedefaut);
            }

            // With the badge hidden, the row doesn't touch the delete list. With it visible, the
            // selected or unselected image is chosen, and the entry is added to or removed from
            // the delete list to match.
            if (!mlist.get(position).ishow_deleteicon()) {
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                if (mlist.get(position).isSelect()) {
                    holder.delete.setImageResource(R.drawable.album_photo_select);
                    GameParser.addtodeletelist(mlist.get(position));
                } else {
                    holder.delete.setImageResource(R.drawable.album_photo_unselect);
                    GameParser.removefromdeletelist(mlist.get(position));
                }
            }

        } catch (Exception e) {

        }
        return convertView;
    }

    private class MingwenWayHolder {
        ImageView icon;
        TextView textView;
        ImageView delete;
    }

}
