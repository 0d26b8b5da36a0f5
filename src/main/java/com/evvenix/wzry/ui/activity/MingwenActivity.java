/*
 * Keeps the board as mBoardList, one entry per filled slot, and rebuilds everything shown from it
 * in refresh: cell images, the used-inscription grid and both attribute grids. loadPlan fills
 * mBoardList before the first layout. A colour tap opens a MingwenDialog, and its single or
 * all-slot choice goes through put and then added, which dismisses the dialog and refreshes. save
 * writes mBoardList to a file and records the plan in preferences, and mSavedWay ties later saves
 * to that entry.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.AttributeDetailBean;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.bean.MingWenDetailList;
import com.evvenix.wzry.bean.MingwenCountBean;
import com.evvenix.wzry.bean.MingwenDataBean;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.MingwenwayBean;
import com.evvenix.wzry.ui.Dialog.MingwenDialog;
import com.evvenix.wzry.ui.Dialog.MingwenWaydialog;
import com.evvenix.wzry.ui.adapter.AttrAdapter;
import com.evvenix.wzry.ui.adapter.MingwenGridAdapter;
import com.evvenix.wzry.ui.tool.FileTool;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.evvenix.wzry.ui.tool.JsonTool;
import com.evvenix.wzry.ui.tool.MingwenHelper;
import com.evvenix.wzry.ui.widget.MingWenView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 铭文模拟器: a board of 30 slots in three colours. Tapping a slot picks an inscription of its colour
 * for that slot or for every slot of that colour; the base and the adventure attribute totals, each
 * under its heading, and the inscriptions used follow. Opened empty, with an inscription plan
 * ("plan_id"), or with a saved plan ("dataJson", "pos", "from" = 1). Saving names the plan, writes
 * its file and lists it in "mingwenjson".
 */
public class MingwenActivity extends BaseActivity implements MingWenView.MingwenClickListener, MingwenDialog.MyClickListener {

	/** The folder of the saved plans' files, the one FileTool.deleteFile deletes from. */
	private final String mJsonDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.evvenix.wzry/files/json/";
	/** MingWenView lays out rows of 8 and 7 cells, numbered 0 to 52. */
	private static final int CELL_COUNT = 53;
	/**
	 * The ins_num of the one-inscription plan that addToAll builds, a string because setIns_num
	 * takes one.
	 */
	private static final String SLOTS_PER_COLOUR = "10";

	private MingWenView mBoard;
	private ArrayList<ImageView> mCells = new ArrayList<>();
	/**
	 * Holds at most one entry per slot index (weizhi), kept so by put; entries stay in placement
	 * order.
	 */
	private List<MingwenDataBean> mBoardList = new ArrayList<>();
	/**
	 * Holds the distinct inscriptions in first-placement order. refresh refills this same list
	 * object because mUsedAdapter holds it, and the two attribute lists below are treated the same
	 * way.
	 */
	private List<MingwenListBean.MingweninfoBean> mUsedList = new ArrayList<>();
	private List<AttributeDetailBean> mAttrList = new ArrayList<>();
	private List<AttributeDetailBean> mRiskAttrList = new ArrayList<>();
	private AttrAdapter mAttrAdapter;
	private AttrAdapter mRiskAttrAdapter;
	private MingwenGridAdapter mUsedAdapter;
	private MingwenDialog mDialog;
	/**
	 * The saved-plan entry being edited: set when the screen is opened from a saved plan or after
	 * a save, null otherwise, so the next save updates it rather than adding another.
	 */
	private MingwenwayBean mSavedWay;
	/**
	 * Passed to the name dialog; empty until a plan is loaded or saved.
	 */
	private String mPlanName = "";
	private FileTool mFileTool = new FileTool();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mingwen);
		setActionBar();
		setTitle("铭文模拟器");
		mBoard = (MingWenView) findViewById(R.id.mingwen_board);
		int cellSize = UiUtils.dp2px(36, this);
		for (int i = 0; i < CELL_COUNT; i++) {
			ImageView cell = new ImageView(this);
			// The index under tag_first equals the cell's place in mCells, the same number refresh
			// uses as weizhi.
			cell.setTag(R.id.tag_first, i);
			mBoard.addView(cell, new RelativeLayout.LayoutParams(cellSize, cellSize));
			mCells.add(cell);
		}
		mBoard.setmList(mCells);
		mBoard.setlistener(this);
		mAttrAdapter = new AttrAdapter(mAttrList, this);
		((GridView) findViewById(R.id.mingwen_attr_grid)).setAdapter(mAttrAdapter);
		mRiskAttrAdapter = new AttrAdapter(mRiskAttrList, this);
		((GridView) findViewById(R.id.mingwen_risk_attr_grid)).setAdapter(mRiskAttrAdapter);
		mUsedAdapter = new MingwenGridAdapter(this, mUsedList);
		((GridView) findViewById(R.id.mingwen_used_grid)).setAdapter(mUsedAdapter);
		findViewById(R.id.mingwen_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MingwenWaydialog(MingwenActivity.this, mPlanName, new MingwenWaydialog.WayEventListener() {
					@Override
					public void sureClick(String text) {
						save(text);
					}

					@Override
					public void cancleClick() {
					}
				}).show();
			}
		});
		loadPlan(getIntent());
		// The board paints its empty slots at its first layout; the chosen inscriptions go on after it.
		mBoard.post(new Runnable() {
			@Override
			public void run() {
				mBoard.isnotFirst(true);
				refresh();
			}
		});
	}

	/**
	 * plan_id wins over a saved plan; with neither extra the board starts empty and unnamed.
	 */
	private void loadPlan(Intent intent) {
		String planId = intent.getStringExtra("plan_id");
		if (planId != null) {
			InscriptionPlanBean.InscriptionPlanDetailBean plan = MingwenHelper.getInstance().getMingwenPlan(planId);
			List<MingwenDataBean> list = MingwenHelper.getInstance().getMingwenPlanInfoList(plan);
			// When the helper gives no slots, the board stays empty and the name is left unset.
			if (list != null) {
				mBoardList.addAll(list);
				mPlanName = plan.getOut_name();
			}
		} else if (intent.getIntExtra("from", 0) == 1) {
			MingWenDetailList saved = JSONObject.parseObject(intent.getStringExtra("dataJson"), MingWenDetailList.class);
			// pos is the index, as a string, of this plan in the saved list passed as dataJson; a
			// non-numeric value throws.
			mSavedWay = saved.getData().get(Integer.parseInt(intent.getStringExtra("pos")));
			mPlanName = mSavedWay.getMinwenwayname();
			// The plan file's data object holds jsondata, an array of slots, each with a mingwenid
			// and a weizhi.
			JSONObject plan = JSONObject.parseObject(mFileTool.readSDFile(mJsonDir + mSavedWay.getFilename())).getJSONObject("data");
			for (Object slot : plan.getJSONArray("jsondata")) {
				String id = ((JSONObject) slot).getString("mingwenid");
				// An id absent from the full list places nothing; a weizhi listed twice keeps its
				// last inscription, since put replaces.
				for (MingwenListBean.MingweninfoBean bean : MingwenHelper.getInstance().getAllMingwenList()) {
					if (bean.getId().equals(id)) {
						put(((JSONObject) slot).getIntValue("weizhi"), bean);
					}
				}
			}
		}
	}

	/** Puts the inscription into the slot, in place of the one it held. */
	private void put(int weizhi, MingwenListBean.MingweninfoBean bean) {
		// Walking backwards lets remove(i) run without skipping the entry that shifts into place
		// i.
		for (int i = mBoardList.size() - 1; i >= 0; i--) {
			if (mBoardList.get(i).getWeizhi() == weizhi) {
				mBoardList.remove(i);
			}
		}
		MingwenDataBean dataBean = new MingwenDataBean();
		dataBean.setWeizhi(weizhi);
		dataBean.setBean(bean);
		mBoardList.add(dataBean);
	}

	/** Shows the board's inscriptions, the inscriptions used and the attribute totals. */
	private void refresh() {
		mBoard.setdata(mBoardList);
		// Keyed by inscription id in first-seen order: for slots filled A, B, A the keys are A
		// then B, A is counted twice, and the used grid shows A, B.
		Map<String, MingwenCountBean> counts = new LinkedHashMap<>();
		for (MingwenDataBean dataBean : mBoardList) {
			// The weizhi picks the cell by index, so it must lie in 0 to 52.
			ImageLoader.getInstance().displayImage(dataBean.getBean().getImage_url_ossdata(), mCells.get(dataBean.getWeizhi()), ImgListener.inscriptionOption);
			MingwenCountBean count = counts.get(dataBean.getBean().getId());
			if (count == null) {
				count = new MingwenCountBean();
				count.setMingwen_id(dataBean.getBean().getId());
				count.setMingwen_info(dataBean.getBean());
				counts.put(count.getMingwen_id(), count);
			}
			count.setCount(count.getCount() + 1);
		}
		mUsedList.clear();
		for (MingwenCountBean count : counts.values()) {
			mUsedList.add(count.getMingwen_info());
		}
		List<MingwenCountBean> countList = new ArrayList<>(counts.values());
		setAttrs(mAttrList, MingwenHelper.getInstance().getAllBaseAttrsInfo(countList));
		setAttrs(mRiskAttrList, MingwenHelper.getInstance().getAllRiskAttrsInfo(countList));
		mAttrAdapter.notifyDataSetChanged();
		mRiskAttrAdapter.notifyDataSetChanged();
		mUsedAdapter.notifyDataSetChanged();
	}

	/** Fills the list with the rows of a helper result: names and values, each joined by line breaks. */
	private void setAttrs(List<AttributeDetailBean> list, String[] info) {
		// Cleared first, so a null result leaves the grid empty.
		list.clear();
		if (info == null) {
			return;
		}
		// Line i of names pairs with line i of values, and extra lines on the longer side are
		// dropped. For names A, blank, B and values 1, 2, 3 the rows are A 1 and B 3.
		String[] names = info[0].split("\n");
		String[] values = info[1].split("\n");
		for (int i = 0; i < names.length && i < values.length; i++) {
			if (!names[i].isEmpty()) {
				AttributeDetailBean attr = new AttributeDetailBean();
				attr.setName(names[i]);
				attr.setValue(values[i]);
				list.add(attr);
			}
		}
	}

	private void save(String name) {
		SharedPreferences preferences = getSharedPreferences("mingwenjson", MODE_PRIVATE);
		MingWenDetailList saved = JSONObject.parseObject(preferences.getString("data", ""), MingWenDetailList.class);
		// When there is no stored list, or the stored one has no data, saving starts a new empty
		// list.
		if (saved == null || saved.getData() == null) {
			saved = new MingWenDetailList();
			saved.setData(new ArrayList<MingwenwayBean>());
		}
		MingwenwayBean way = null;
		// With mSavedWay null nothing matches, so the board is saved as a new entry.
		for (MingwenwayBean bean : saved.getData()) {
			if (mSavedWay != null && bean.getId().equals(mSavedWay.getId())) {
				way = bean;
			}
		}
		if (way == null) {
			way = new MingwenwayBean();
			// The id is the current time in milliseconds and also names the file, as id plus
			// .json.
			way.setId(String.valueOf(System.currentTimeMillis()));
			way.setFilename(way.getId() + ".json");
			saved.getData().add(way);
		}
		way.setMinwenwayname(name);
		// The icon is the first used inscription's image, or null for an empty board.
		way.setIcon_oss(mUsedList.isEmpty() ? null : mUsedList.get(0).getImage_url_ossdata());
		// An existing entry keeps its filename, so a re-save writes to the same file name.
		mFileTool.writeFile(mJsonDir, way.getFilename(), new JsonTool().StrToJson(mBoardList, name));
		preferences.edit().putString("data", JSONObject.toJSONString(saved)).commit();
		mSavedWay = way;
		mPlanName = name;
		// Tells the caller a plan was saved; the screen stays open for more changes.
		setResult(RESULT_OK);
	}

	@Override
	public void Minwenblueclick(int id) {
		// Each colour passes the slot index with its ins_type string and its colour number.
		showDialog(id, "1", 1);
	}

	@Override
	public void Minwengreenclick(int id) {
		showDialog(id, "2", 2);
	}

	@Override
	public void Minwenredclick(int id) {
		showDialog(id, "3", 3);
	}

	/** Offers the inscriptions of the slot's colour: ins_type "1" blue, "2" green, "3" red. */
	private void showDialog(int weizhi, String insType, int colorType) {
		List<MingwenListBean.MingweninfoBean> list = new ArrayList<>();
		for (MingwenListBean.MingweninfoBean bean : MingwenHelper.getInstance().getAllMingwenList()) {
			if (insType.equals(bean.getIns_type())) {
				list.add(bean);
			}
		}
		mDialog = new MingwenDialog(this, list, weizhi, colorType, this);
		mDialog.show();
	}

	@Override
	public void single(int type, MingwenListBean.MingweninfoBean beanlist, int postion) {
		// A null choice does nothing and leaves the dialog open.
		if (beanlist != null) {
			put(postion, beanlist);
			added();
		}
	}

	@Override
	public void allblueadd(int type, MingwenListBean.MingweninfoBean beanlist) {
		addToAll(beanlist);
	}

	@Override
	public void allgreenadd(int type, MingwenListBean.MingweninfoBean beanlist) {
		addToAll(beanlist);
	}

	@Override
	public void allredadd(int type, MingwenListBean.MingweninfoBean beanlist) {
		addToAll(beanlist);
	}

	/** Puts the inscription into every slot of its colour: the slots MingwenHelper gives a plan of ten. */
	private void addToAll(MingwenListBean.MingweninfoBean bean) {
		if (bean == null) {
			return;
		}
		// A throwaway plan of just this inscription with count ten; the helper returns the slots
		// it would fill, and each one is overwritten.
		InscriptionPlanBean.InscriptionPlanDetailBean plan = new InscriptionPlanBean().new InscriptionPlanDetailBean();
		plan.setIns_content(bean.getId());
		plan.setIns_num(SLOTS_PER_COLOUR);
		for (MingwenDataBean dataBean : MingwenHelper.getInstance().getMingwenPlanInfoList(plan)) {
			put(dataBean.getWeizhi(), bean);
		}
		added();
	}

	private void added() {
		// Both the single and the all-slot choice end here: the dialog closes, then the board and
		// totals are redrawn.
		mDialog.dismiss();
		refresh();
	}
}
