/*
 * Supplies the tab data that ScrollFragment shows: the equipment type list comes from GameParser,
 * and each type becomes one tab. The tab count, tab labels and child fragments are all derived
 * from equiptypelist, so getTabData must run before the other three methods; otherwise they report
 * 0 tabs, leave labels unset and return null. Each child EquipTypeFragment receives its type id
 * under "VIEWTEMPLET_PARAM_ID".
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.bean.EquipmentTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择装备TAB的Fragment（带滚动）
 */

public class EquipTabFragment extends ScrollFragment {

    private List<EquipmentTypeListBean.EquipmentTypeBean> equiptypelist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void getTabData() {
        equiptypelist = GameParser.getEquipTypejson();
    }

    @Override
    public int getTabSize() {
        return (equiptypelist == null) ? 0 : equiptypelist.size();
    }

    @Override
    public void setTabText() {


        // Indexes both lists with the same i, so tabtvs must not hold more entries than
        // equiptypelist.
        if (tabtvs != null && equiptypelist != null) {
            for (int i = 0; i < tabtvs.size(); i++) {
                tabtvs.get(i).setText(equiptypelist.get(i).getName());
            }
        }
    }

    @Override
    public ArrayList<Fragment> initFragments() {
        if (equiptypelist == null) {
            // Returns null when getTabData has not loaded a list.
            return null;
        }

        ArrayList<Fragment> tabFragments = new ArrayList<Fragment>(equiptypelist.size());

        for (int i = 0; i < equiptypelist.size(); i++) {
            Fragment equipTypeFragment = new EquipTypeFragment();
            Bundle data = new Bundle();
            // EquipTypeFragment.initdata reads this key back to pick the items of this type.
            data.putString("VIEWTEMPLET_PARAM_ID", equiptypelist.get(i).getId());
            equipTypeFragment.setArguments(data);
            tabFragments.add(equipTypeFragment);
        }
        return tabFragments;
    }
}
