/*
 * Binds equipment beans to rows that show a circular icon, the name and the gold value, and reuses
 * recycled rows through a holder kept in the view's tag. Icons load asynchronously through the
 * shared image loader with the role image options.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.custom.widget.CircleImageView;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EquipTypeAdapter extends BaseAdapter {

    private List<EquipInfoListBean.EquipInfoBean> mEquipList;
    private Context mContext;

    public EquipTypeAdapter(Context context, List<EquipInfoListBean.EquipInfoBean> list) {
        mContext = context;
        mEquipList = list;
    }

    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return mEquipList == null ? 0 : mEquipList.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the bean, so callers that need the
        // bean must index the list they passed in.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.equiptype_item, null);
            holder.equipIv = (CircleImageView) convertView.findViewById(R.id.equip_item_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.equip_item_name);
            holder.goldTv = (TextView) convertView.findViewById(R.id.equip_item_gold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EquipInfoListBean.EquipInfoBean equip = mEquipList.get(position);
        // A null entry leaves the row's views unbound.
        if (equip != null) {
            holder.nameTv.setText(equip.getName());
            holder.goldTv.setText(equip.getGold());
            // The icon URL comes from the bean's oss data field and loads in the background, so
            // the image can appear after the row is already on screen.
            ImageLoader.getInstance().displayImage(equip.getIcon_ossdata(), holder.equipIv, GlobalDefine.roleImageOption);
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView equipIv;
        TextView nameTv;
        TextView goldTv;
    }
}
