/*
 * Shows a grid of the heroes whose comma-separated type list contains the type id passed in
 * "VIEWTEMPLET_PARAM_ID", ordered by numeric id from highest to lowest. onCreate builds the list,
 * and onCreateView binds it to a HeroTypeAdapter along with the "imgUrl" argument. Tapping a cell
 * opens HeroInfoActivity for that hero without closing this screen.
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
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.activity.HeroInfoActivity;
import com.evvenix.wzry.ui.adapter.HeroTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeroTypeFragment extends BaseFragment {
	private List<HeroInfoListBean.HeroInfoBean> heroInfoBeanList;
    private GridView heroTypegrid;
	/**
	 * Passed unchanged to the adapter; it becomes null if the arguments hold no "imgUrl".
	 */
	private String imageUrl = "";
	private AdapterView.OnItemClickListener mItemListener;
	private HeroTypeAdapter heroTypeAdapter;
	private Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();		
		initdata();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle extStata) {
		View view = inflater.inflate(R.layout.fragment_herotype
		        , container,false);
		// The listener must exist before initviewdata attaches it to the grid.
		createListener();
		initviewdata(view);
		return view;
	}

	private void initdata() {
		heroInfoBeanList = new ArrayList<HeroInfoListBean.HeroInfoBean>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			imageUrl=bundle.getString("imgUrl");
			String type = bundle.getString("VIEWTEMPLET_PARAM_ID");
			// An empty type or "0" leaves the list empty, so the grid shows nothing.
			if (!TextUtils.isEmpty(type)&&!"0".equals(type)) {
				List<HeroInfoListBean.HeroInfoBean> lists = GameParser.getHeroinfoList();
				if(lists!=null){
				    for (HeroInfoListBean.HeroInfoBean bean : lists) {
					String types = bean.getHerotype();
					if (!TextUtils.isEmpty(types)) {
						String s[] = types.split(",");
						for (int i = 0; i < s.length; i++) {
							// A hero whose type list repeats the id is added once per match.
							if (type.equals(s[i])) {
								heroInfoBeanList.add(bean);
							}
						}
					}
				}
			    // Swaps whenever the earlier id is smaller, so ids 3, 7, 5 end as 7, 5, 3; every
			    // id must be numeric, because parseInt throws otherwise.
			    if (heroInfoBeanList.size()!=0) {
					for (int i = 0; i <heroInfoBeanList.size()-1; i++) {
						for (int j = i+1; j <heroInfoBeanList.size(); j++) {
							HeroInfoListBean.HeroInfoBean bean1=heroInfoBeanList
									.get(i);
							int n1=Integer.parseInt(bean1.getId());
							bean1=heroInfoBeanList.get(j);
							if (n1<Integer.parseInt(bean1.getId())) {
								 bean1=heroInfoBeanList.get(i);
								heroInfoBeanList.set(i, heroInfoBeanList.get(j));
								heroInfoBeanList.set(j, bean1);
								
							}
							
						}
					}
				}		
			  }
			}
		}
	}

	private void initviewdata(View view) {
		heroTypegrid = (GridView) view.findViewById(R.id.fragment_hero_grid);
		heroTypeAdapter = new HeroTypeAdapter(mActivity, heroInfoBeanList,imageUrl);
		heroTypegrid.setAdapter(heroTypeAdapter);
		heroTypegrid.setOnItemClickListener(mItemListener);
	}

	private void createListener() {
		mItemListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mActivity, HeroInfoActivity.class);
				// position indexes heroInfoBeanList, which is the same list given to the adapter.
				intent.putExtra("heroid", heroInfoBeanList.get(position).getId());
				ActivityUtils.next(mActivity, intent);
			}

		};
	}

}
