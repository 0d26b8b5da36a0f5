/*
 * Shows one piece of equipment in a popup half the screen wide, with its icon, name and
 * description. The constructor inflates the layout and caches the three views. setEquipmentInfo
 * stores the item and then fills those views. Calling it again with another item redraws the same
 * popup.
 */
package com.evvenix.wzry.ui.Dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvenix.custom.widget.CircleImageView;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EquipmentInfoPopup extends PopupWindow {
    private CircleImageView mEquipImage;
    private TextView mEquipName;
    private TextView mEquipDesc;
    private View mRootView;
    private Context mContext;
    private EquipInfoListBean.EquipInfoBean mEquipment;

    public EquipmentInfoPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        // The context is cast to Activity to measure the screen, so only an Activity may be
        // passed. The half-screen width replaces the MATCH_PARENT width given to the superclass
        // constructor.
        setWidth(AndroidApiUtils.getScreenWidth((Activity) mContext) / 2);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.pop_equipment_info, null);
        setContentView(mRootView);
        mEquipImage = (CircleImageView) mRootView.findViewById(R.id.equipment_image);
        mEquipName = (TextView) mRootView.findViewById(R.id.equipment_name);
        mEquipDesc = (TextView) mRootView.findViewById(R.id.equipment_attr_detail);
    }

    public void setEquipmentInfo(EquipInfoListBean.EquipInfoBean equipment) {
        mEquipment = equipment;
        refreshEquipMent();
    }

    private void refreshEquipMent() {
        // Until setEquipmentInfo supplies a non-null item, nothing is drawn.
        if(mRootView != null && mEquipment != null) {
            ImageLoader.getInstance().displayImage(mEquipment.getIcon_ossdata(), mEquipImage, ImgListener.heroImageOption);
            mEquipName.setText(mEquipment.getName());
            String descStr = mEquipment.getDescs();
            // If the description is null or empty, the detail view keeps whatever text it showed
            // for the previous item.
            if(!TextUtils.isEmpty(descStr)) {
                // Turns each two-character backslash-n sequence in the data into a real line
                // break, so "A\\nB" shows on two lines.
                descStr = descStr.replace("\\n", "\n");
                mEquipDesc.setText(descStr);
            }
        }
    }
}
