/*
 * Feeds a RecyclerView with inscription entries, each a MingwenCountBean holding the inscription
 * info and a count. onBindViewHolder loads the icon, fills a name line formatted from degree, name
 * and count, and colors the item border by ins_type. It also shows the base attributes and values
 * that MingwenHelper returns. The bound position is stored as the tag of the item background. One
 * click listener per holder reads that tag back and passes it, together with the parent view given
 * to the constructor, to the IInscriptionClickListener. setData only swaps the list reference, so
 * the list shows new data only once the adapter is notified.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenCountBean;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.MingwenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InscriptionInfoAdapter extends RecyclerView.Adapter<InscriptionInfoAdapter.InscriptionHolder> {
    private Context mContext;
    /**
     * Passed back unchanged as the first argument of every click callback.
     */
    private View mParentView;
    private List<MingwenCountBean> mMingwenList;
    private IInscriptionClickListener mItemListener;
    /**
     * Codes compared with ins_type to pick the border color. As final fields with literal values
     * they are constants, which lets them serve as switch labels.
     */
    private final String INS_TYPE_BLUE = "1";
    private final String INS_TYPE_GREEN = "2";
    private final String INS_TYPE_ORANGE = "3";

    public InscriptionInfoAdapter(View parentView) {
        mParentView = parentView;
    }

    public void setData(List<MingwenCountBean> mingwenList){
        mMingwenList = mingwenList;
    }

    public void setItemListener(IInscriptionClickListener listener){
        mItemListener = listener;
    }

    @Override
    public InscriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here so onBindViewHolder can read string resources. Binding
        // always follows the creation of at least one holder.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_inscription_info,parent,false);
        return new InscriptionHolder(v);
    }

    @Override
    public void onBindViewHolder(InscriptionHolder holder, int position) {
        MingwenCountBean mingwenCountBean = mMingwenList.get(position);
        // A null entry or null info returns before any view is touched.
        if (mingwenCountBean == null) return;
        MingwenListBean.MingweninfoBean mingweninfoBean = mingwenCountBean.getMingwen_info();
        if (mingweninfoBean == null) return;
        int count = mingwenCountBean.getCount();
        String iconUrl = mingweninfoBean.getImage_url_ossdata();
        if (!TextUtils.isEmpty(iconUrl)){
            ImageLoader.getInstance().displayImage(iconUrl, holder.mInsIv, ImgListener.inscriptionOption);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous inscription's
            // icon.
            holder.mInsIv.setImageDrawable(null);
        }
        String insName = mingweninfoBean.getIns_name();
        String degree = mingweninfoBean.getDegree();
        // Arguments go in the order degree, name, count and must match the placeholders of
        // R.string.mwk_info_name. count is an int.
        String nameInfo = String.format(mContext.getString(R.string.mwk_info_name),degree,insName,count);
        holder.mNameTv.setText(nameInfo);
        // The position is kept on the item view for the click listener
        holder.mItemBg.setTag(position);
        String insType = mingweninfoBean.getIns_type();
        // ins_type must not be null, since a switch on a null String throws NullPointerException.
        switch (insType) {
            case INS_TYPE_BLUE:
                holder.mItemBg.setBackgroundResource(R.drawable.bg_stroke_52c3e7_c4px);
                break;
            case INS_TYPE_GREEN:
                holder.mItemBg.setBackgroundResource(R.drawable.bg_stroke_81d851_c4px);
                break;
            case INS_TYPE_ORANGE:
                holder.mItemBg.setBackgroundResource(R.drawable.bg_stroke_fe713a_c4px);
                break;
            // Any other code gets the same orange border as code 3.
            default:
                holder.mItemBg.setBackgroundResource(R.drawable.bg_stroke_fe713a_c4px);
        }
        // Index 0 feeds the attribute text and index 1 the values text, so the returned array
        // needs at least two elements.
        String[] baseAttrsInfo = MingwenHelper.getInstance().getBaseAttrsInfo(mingweninfoBean, 1);
        if (!TextUtils.isEmpty(baseAttrsInfo[0])){
            holder.mAttrsTv.setText(baseAttrsInfo[0]);
        } else {
            holder.mAttrsTv.setText("");
        }
        if (!TextUtils.isEmpty(baseAttrsInfo[1])){
            holder.mValuesTv.setText(baseAttrsInfo[1]);
        } else {
            holder.mValuesTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mMingwenList == null?0:mMingwenList.size();
    }

    public class InscriptionHolder extends RecyclerView.ViewHolder {
        private View.OnClickListener mHolderClickListener;
        private ImageView mInsIv;
        private TextView mNameTv;
        private TextView mAttrsTv;
        private TextView mValuesTv;
        private View mItemBg;

        public InscriptionHolder(View itemView) {
            super(itemView);
            // Must run before the click listener is attached below, or setOnClickListener would
            // receive null.
            createListener();
            mNameTv = (TextView) itemView.findViewById(R.id.inscription_info_name);
            mAttrsTv = (TextView) itemView.findViewById(R.id.inscription_info_attrs);
            mValuesTv = (TextView) itemView.findViewById(R.id.inscription_info_values);
            mInsIv = (ImageView) itemView.findViewById(R.id.inscription_info_icon);
            mItemBg = itemView.findViewById(R.id.inscription_info_item);
            mItemBg.setOnClickListener(mHolderClickListener);
        }

        private void createListener() {
            mHolderClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.inscription_info_item:
                            Object tag = v.getTag();
                            if (tag == null) return;
                            // -1 stands for no valid position, and the check below then skips the
                            // callback.
                            int position = -1;
                            try {
                                position = (int) tag;
                            } catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                            // There is no callback without a listener, so clicks made before
                            // setItemListener do nothing.
                            if (position < 0 || mItemListener == null) return;
                            mItemListener.onInscriptionClick(mParentView,position);
                            break;
                    }
                }
            };
        }
    }

    public interface IInscriptionClickListener{
        void onInscriptionClick(View view,int position);
    }
}
