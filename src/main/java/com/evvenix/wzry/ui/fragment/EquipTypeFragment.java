/*
 * Shows the equipment of one type in a grid, sorted by gold price from low to high, and opens
 * EquipInfoActivity with the item id when an item is tapped. The type id comes from the fragment
 * arguments. onCreate runs initdata and builds the sorted list before onCreateView hands that list
 * to the adapter. A missing type id or a missing equipment table leaves the grid empty.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.ui.activity.EquipInfoActivity;
import com.evvenix.wzry.ui.adapter.EquipTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 装备类型的fragment
 */

public class EquipTypeFragment extends BaseFragment {

    private GridView equipgrid;
    private List<EquipInfoListBean.EquipInfoBean> mEquipinfolist;
    private List<EquipInfoListBean.EquipInfoBean> mOrderEquipinfoList;
    private Activity mActivity;
    private EquipTypeAdapter mEquipadapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate and used later by the adapter and the click listener.
        mActivity = getActivity();
        initdata();
        createListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.equiptypefragment,container,false);
        initview(view);
        return view;
    }

    private void initdata(){
        mEquipinfolist = new ArrayList<>();
        mOrderEquipinfoList = new ArrayList<>();
        Bundle data = this.getArguments();
        if (data != null){
            String type = data.getString("VIEWTEMPLET_PARAM_ID");
            // With no type id, both lists stay empty and the grid shows nothing.
            if (TextUtils.isEmpty(type)){
                return;
            }
            List<EquipInfoListBean.EquipInfoBean> equipinfolist = GameParser.getEquipinfoList();
            if (equipinfolist != null){
                for (EquipInfoListBean.EquipInfoBean equipbean:equipinfolist) {
                    if (type.equals(equipbean.getEquip_type())){
                        mEquipinfolist.add(equipbean);
                    }
                }
            }else {
                return;
            }

            // Move the cheapest remaining equipment to the ordered list until one is left
            for (int i = 0;i<mEquipinfolist.size();i = 1){
                // Gold must parse as an int, or parseInt throws from onCreate. For example, golds
                // 300,100,200 give 100 first, then 200 (list [300,200] scanned from i=1); the loop
                // then stops with [300] left, which is appended below.
                int tmp = Integer.parseInt(mEquipinfolist.get(i).getGold());
                int index = i;
                for (int j=0;j<mEquipinfolist.size();j++){
                    int tp = Integer.parseInt(mEquipinfolist.get(j).getGold());
                    if (tmp > tp){
                        index = j;
                        tmp = tp;
                    }
                }
                mOrderEquipinfoList.add(mEquipinfolist.get(index));
                mEquipinfolist.remove(index);
            }
            // Appends the one item the loop leaves behind, so every matched item ends up in the
            // ordered list.
            if (mEquipinfolist.size() > 0){
                mOrderEquipinfoList.add(mEquipinfolist.get(0));
            }
        }
    }


    private void initview(View view){
        equipgrid = (GridView)view. findViewById(R.id.fragment_equip_grid);
        mEquipadapter = new EquipTypeAdapter(mActivity,mOrderEquipinfoList);
        equipgrid.setAdapter(mEquipadapter);
        equipgrid.setOnItemClickListener(onItemClickListener);
    }

    private void createListener(){
        onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent equipintent = new Intent(mActivity,EquipInfoActivity.class);
                // position indexes mOrderEquipinfoList, the list given to the adapter, so the
                // tapped item's id is sent.
                equipintent.putExtra("VIEWTEMPLET_PARAM_ID",mOrderEquipinfoList.get(position).getId());
                ActivityUtils.next(mActivity,equipintent);
            }
        };
    }
}
