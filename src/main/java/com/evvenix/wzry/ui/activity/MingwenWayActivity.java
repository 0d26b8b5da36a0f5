/*
 * Lists the saved entries stored as JSON under the "data" key of the "mingwenjson" preferences.
 * Tapping an entry opens it in MingwenActivity, and an edit mode lets the user select several
 * entries and delete them. Selection lives in two places: each bean's select flag, which the
 * adapter draws, and GameParser's shared delete list, which the delete button and the confirmation
 * dialog read. A confirmed delete removes the entries from mlist, deletes their files through
 * FileTool, records their ids in deleteId and writes the JSON back with save(). On leaving through
 * the back button or the back key, the collected ids are returned as the "delete" extra with
 * RESULT_OK if anything was deleted.
 */
package com.evvenix.wzry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingWenDetailList;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.MingwenwayBean;
import com.evvenix.wzry.ui.Dialog.HsTwoButtonDialog;
import com.evvenix.wzry.ui.adapter.MingwenWayAdapter;
import com.evvenix.wzry.ui.tool.FileTool;

import java.util.ArrayList;
import java.util.List;

public class MingwenWayActivity extends BaseActivity implements View.OnClickListener {

	private ListView list;
	private MingwenWayAdapter adapter;
	private TextView backtv, edit,cancle,allselect,delete;
	private LinearLayout selectlayout;
	private HsTwoButtonDialog hsTwoButtonDialog;
	private List<MingwenwayBean> mlist;
	/**
	 * Replaced by GameParser's shared delete list whenever the delete button or the dialog reads
	 * it.
	 */
	private List<MingwenwayBean> deletelist = new ArrayList<MingwenwayBean>();
	private boolean isshowDelete,isallselect;
	private String dataJson;
	private FileTool fileTool;
	private MingWenDetailList beans;
	private TextView dlg_cancle, dlg_sure;
	private Dialog dialog;
	private List<MingwenListBean.MingweninfoBean> mingweninfoBeens;
	private LinearLayout layout;
	private boolean isDelete;
	/**
	 * Ids of every entry deleted while this screen is open; they are returned to the caller on
	 * exit.
	 */
	private ArrayList<String> deleteId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hiddenAcitonBar();
		setContentView(R.layout.minwenway_layout);
		// initdata must run before initview because the adapter is built on mlist, and
		// setNoDataView runs last because it uses the edit and cancel views that initview looks
		// up.
		initdata();
		initview();
		setNoDataView();
		
	}

	

	/**
	 * Any exception while loading or parsing the stored JSON leaves mlist as an empty list, so the
	 * screen shows its empty state instead of failing.
	 */
	private void initdata(){
		try {
			fileTool = new FileTool();
			mingweninfoBeens = new ArrayList<MingwenListBean.MingweninfoBean>();
			// Created only once because onActivityResult calls initdata again, and the ids deleted
			// earlier must survive that reload.
			if (deleteId == null) {
				deleteId = new ArrayList<String>();
			}
			mingweninfoBeens = GameParser.getMingwenList();
			// Clears selections left in the shared list so a stale entry is not deleted by
			// mistake.
			if (GameParser.getdeletelist() != null) {
				GameParser.getdeletelist().clear();
			}
			
			SharedPreferences sharedPreferences = getSharedPreferences("mingwenjson",
					MODE_PRIVATE);//取出设置，
			dataJson = sharedPreferences.getString("data", "");
			// beans is kept because save() serializes it back to preferences.
			beans = JSONObject.parseObject(dataJson, MingWenDetailList.class);
			mlist = beans.getData();
		} catch (Exception e) {
			mlist = new ArrayList<MingwenwayBean>();
			Log.e("", "");
		} 
	}
	
	private void initview() {
		backtv = (TextView) findViewById(R.id.backtv);
		backtv.setOnClickListener(this);
		selectlayout = (LinearLayout) findViewById(R.id.select_layout);
		allselect = (TextView) findViewById(R.id.all_selected);
		delete = (TextView) findViewById(R.id.delete);
		allselect.setOnClickListener(this);
		delete.setOnClickListener(this);
		edit = (TextView) findViewById(R.id.edit);
		cancle = (TextView) findViewById(R.id.edit_cancle);
		list = (ListView) findViewById(R.id.way_list);

		adapter = new MingwenWayAdapter(this, mlist);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int po,
					long id) {
				// In normal mode the full JSON and the tapped position, as a string, go to the
				// detail screen; request code 0 leads to the reload in onActivityResult.
				if (!isshowDelete) {
					Intent intent = new Intent();
					intent.setClass(MingwenWayActivity.this, MingwenActivity.class);
					intent.putExtra("dataJson", dataJson);
					intent.putExtra("pos", po+"");
					intent.putExtra("from", 1);
					startActivityForResult(intent, 0);
				} else {
					// In selection mode the tapped item's flag is toggled, then all flags are
					// counted. With 3 items, 3 selected switches the label to deselect-all, and 0
					// selected disables delete; a mix such as 2 of 3 leaves the label and
					// isallselect unchanged.
					int selectsize = 0,defaultsize = 0;
					if (!mlist.get(po).isSelect()) {
						mlist.get(po).setSelect(true);

					} else {
						mlist.get(po).setSelect(false);
					}

					for (int i = 0; i < mlist.size(); i++) {
						if (mlist.get(i).isSelect()) {
							selectsize ++;
						}else{
							defaultsize ++;
						}
					}
					delete.setEnabled(true);
					if (selectsize == mlist.size()) {
						isallselect = true;
						allselect.setText("取消全选");
					}
					if (defaultsize == mlist.size()) {
						isallselect = false;
						allselect.setText("全选");
						delete.setEnabled(false);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		edit.setOnClickListener(this);
		cancle.setOnClickListener(this);
		showDialog();
	}
	
	/**
	 * After finishing on the back key this returns false rather than passing the event to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(isDelete){
        		 Intent intent = new Intent();
				   intent.putStringArrayListExtra("delete", deleteId);
				   setResult(RESULT_OK, intent);	
        	}
        	finish();
        	return false;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
	    
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtv:
			
			   // Sets the same result as the back key, so both exits report deletions.
			   if(isDelete){
            		 Intent intent = new Intent();
					   intent.putStringArrayListExtra("delete", deleteId);
				   setResult(RESULT_OK, intent);	
            	}
			   finish();
			break;
		// Entering edit mode clears every select flag and shows the delete icons, so selection
		// always starts empty.
		case R.id.edit:
			edit.setVisibility(View.GONE);
			cancle.setVisibility(View.VISIBLE);
			selectlayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < mlist.size(); i++) {
				mlist.get(i).setIshow_deleteicon(true);
				mlist.get(i).setSelect(false);
			}
			isshowDelete = true;
			delete.setEnabled(false);
			isallselect = false;
			allselect.setText("全选");
			adapter.notifyDataSetChanged();
			break;
		// Leaving edit mode clears the flags and hides the icons; the shared delete list is left
		// as it is.
		case R.id.edit_cancle:
			cancle.setVisibility(View.GONE);
			edit.setVisibility(View.VISIBLE);
			selectlayout.setVisibility(View.GONE);
			for (int i = 0; i < mlist.size(); i++) {
				mlist.get(i).setIshow_deleteicon(false);
				mlist.get(i).setSelect(false);
			}
			isshowDelete = false;
			isallselect = false;
			adapter.notifyDataSetChanged();
			break;
		case R.id.all_selected:
			// Select-all adds every entry to the shared list, and deselect-all removes every
			// entry, so the delete button sees the same set the flags show.
			if (!isallselect) {
				allselect.setText("取消全选");
				for (int i = 0; i < mlist.size(); i++) {
					mlist.get(i).setSelect(true);
					GameParser.addtodeletelist(mlist.get(i));
				}
				delete.setEnabled(true);
				isallselect = true;
			} else {
				allselect.setText("全选");
				for (int i = 0; i < mlist.size(); i++) {
					mlist.get(i).setSelect(false);
					GameParser.removefromdeletelist(mlist.get(i));
				}
				delete.setEnabled(false);
				isallselect = false;
			}

			adapter.notifyDataSetChanged();
			break;
		case R.id.delete:
			// The delete button only asks for confirmation when the shared list holds something;
			// otherwise it shows a toast.
			deletelist = GameParser.getdeletelist();
			if (deletelist == null || deletelist.size() == 0) {
				ToastUtil.showToast(this, "未选择方案！");
			}else{
				hsTwoButtonDialog.show();
			}
			break;
		}
	}

	/**
	 * Built once from initview and reused by every delete.
	 */
	private void showDialog() {
		hsTwoButtonDialog = new HsTwoButtonDialog(MingwenWayActivity.this,"确定删除已选方案?","取消","确定", new HsTwoButtonDialog.EventListener() {

			@Override
			public void onClickRight() {
				
				// Entries are removed from mlist by equality. isDelete is set inside the loop, so
				// it becomes true only if at least one entry was removed.
				deletelist = GameParser.getdeletelist();
				for (int i = 0; i < deletelist.size(); i++) {
					MingwenwayBean mingwenwayBean = deletelist.get(i);
					isDelete = true;
					mlist.remove(mingwenwayBean);
					fileTool.deleteFile(mingwenwayBean.getFilename());
					deleteId.add(mingwenwayBean.getId());
				}
				// Emptied after the loop so the same entries are not processed again on a later
				// delete.
				deletelist.clear();
				adapter.notifyDataSetChanged();
				// Once nothing is left, the edit controls are hidden and the empty-state layout is
				// shown.
				if (mlist.size() == 0) {
					cancle.setVisibility(View.GONE);
					edit.setVisibility(View.GONE);
					allselect.setVisibility(View.GONE);
					delete.setVisibility(View.GONE);
					setNoDataView();
				}
				save();
			}
			
			@Override
			public void onClickLeft() {
			}
		});
		
	}
	
	/**
	 * Serializes beans rather than mlist and also refreshes dataJson, so later taps on an entry
	 * pass the updated JSON; commit writes synchronously.
	 */
	public void save() {
		if (mlist.size() >= 0) {
			SharedPreferences sharedPreferences = getSharedPreferences("mingwenjson",
					MODE_PRIVATE);
			String json = dataJson = JSONObject.toJSONString(beans);			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("data", json);
			editor.commit();
		}
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Reloads from preferences because the detail screen may have changed the stored JSON.
		// deleteId keeps the ids deleted so far, for the result.
		initdata();
		if(adapter != null){
			adapter.setData(mlist);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Only ever shows the empty state; it never hides it again.
	 */
	private void setNoDataView() {
		if (mlist == null || mlist.size() <= 0) {
			edit.setVisibility(View.GONE);
			cancle.setVisibility(View.GONE);
			findViewById(R.id.noLayout).setVisibility(View.VISIBLE);
		}
	}
}
