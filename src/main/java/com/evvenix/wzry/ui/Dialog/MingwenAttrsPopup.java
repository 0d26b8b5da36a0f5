/*
 * Shows a popup summing the attributes of a named inscription plan. MingwenHelper turns the plan
 * name into a plan, counts its inscriptions, and builds name and value text for the base and the
 * risk attribute groups. The popup only writes the resulting text into four TextViews cached once
 * in initView.
 */
package com.evvenix.wzry.ui.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.bean.MingwenCountBean;
import com.evvenix.wzry.ui.tool.MingwenHelper;

import java.util.List;

public class MingwenAttrsPopup extends PopupWindow {
    private View mRootView;
    private TextView mBaseNameTv;
    private TextView mBaseValueTv;
    private TextView mRiskNameTv;
    private TextView mRiskValueTv;

    public MingwenAttrsPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with no parent, because the PopupWindow supplies the container
        // through setContentView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.popup_mingwen_attrs, null);
        setContentView(mRootView);
        initView();
    }

    private void initView() {
        mBaseNameTv = (TextView) mRootView.findViewById(R.id.pop_attr_base_name);
        mBaseValueTv = (TextView) mRootView.findViewById(R.id.pop_attr_base_value);
        mRiskNameTv = (TextView) mRootView.findViewById(R.id.pop_attr_risk_name);
        mRiskValueTv = (TextView) mRootView.findViewById(R.id.pop_attr_risk_value);
    }

    /**
     * Each helper array holds the name column at index 0 and the matching value column at index 1,
     * so both arrays need at least two elements.
     */
    public void setAttrsPopupData(String plan) {
        InscriptionPlanBean.InscriptionPlanDetailBean mingwenPlan = MingwenHelper.getInstance().getMingwenPlan(plan);
        List<MingwenCountBean> list = MingwenHelper.getInstance().getMingWenPlanCountList(mingwenPlan);
        String[] baseAttrStr = MingwenHelper.getInstance().getAllBaseAttrsInfo(list);
        String[] riskAttrStr = MingwenHelper.getInstance().getAllRiskAttrsInfo(list);
        mBaseNameTv.setText(baseAttrStr[0]);
        mBaseValueTv.setText(baseAttrStr[1]);
        mRiskNameTv.setText(riskAttrStr[0]);
        mRiskValueTv.setText(riskAttrStr[1]);
    }
}
