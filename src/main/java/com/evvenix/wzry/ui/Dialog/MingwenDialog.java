/*
 * Shows a caller-supplied list in a grid filtered by degree, with five tabs picking degrees "5"
 * down to "1", and reports button presses to a MyClickListener. onCreate fills selectlist with
 * degree "5" before initview hands that same list to the adapter. After that, each tab change
 * clears and refills the list in place and then notifies the adapter. Tapping a cell hides the
 * tabs and grid, stores the item in mBean and fills an info panel with its image, degree, name and
 * two lists of attribute rows. Tapping the panel brings the grid back, and the add buttons send
 * mBean, which stays null until a cell is tapped.
 */
package com.evvenix.wzry.ui.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.Mingwenselectbeanlist;
import com.evvenix.wzry.ui.adapter.MingwenDialogGridAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MingwenDialog extends Dialog implements View.OnClickListener{
    private RadioGroup radioGroup;
    private RadioButton pagerone;
    private RadioButton pagertwo;
    private RadioButton pagerthree;
    private RadioButton pagerfour;
    private RadioButton pagerfive;
    private GridView gridView;
    private RelativeLayout root;
    /**
     * The same list object the adapter reads. selectlevel clears and refills it rather than
     * replacing it, so notifyDataSetChanged is enough for the grid to show the new contents.
     */
    private List<MingwenListBean.MingweninfoBean> selectlist;
    private MingwenDialogGridAdapter mAdapter;
    private Context context;
    /**
     * The unfiltered list from the caller; it is only read, as the source that selectlevel
     * filters.
     */
    private List<MingwenListBean.MingweninfoBean> mlist;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyClickListener myClickListener;
    /**
     * Passed unchanged as the position argument of MyClickListener.single.
     */
    private int weizhi;
    /**
     * Decides which all* callback the all_add button calls: 1, 2 and 3 are handled, and any other
     * value makes that button do nothing.
     */
    private int mingwencolortype = 0;
    private LinearLayout mingwen_infolayout;
    private ImageView mingweninfo_image;
    private TextView level_mingwen;
    private TextView name_mingwen;
    private LinearLayout commonAttrLayout;
    private LinearLayout adventureAttrLayout;
    /**
     * Rebuilt by setmap and setriskmap on every showinfo call and then rendered by initAttrView.
     */
    private List<Mingwenselectbeanlist.Mingwenselectbean> commonselectlist;
    private List<Mingwenselectbeanlist.Mingwenselectbean> riskselectlist;
    private Button single;
    private Button all;
    /**
     * The item from the last grid tap; both add buttons send it, and it is null until a cell has
     * been tapped.
     */
    private MingwenListBean.MingweninfoBean mBean;

    /**
     * Only stores the arguments; no views are looked up until onCreate runs when the dialog is
     * first shown.
     */
    public MingwenDialog(Context context, List<MingwenListBean.MingweninfoBean> mlist, int weizhi, int mingwencolortype,MyClickListener onClickListener) {
        super(context);
        this.context = context;
        this.mlist = mlist;
        this.weizhi = weizhi;
        myClickListener = onClickListener;
        this.mingwencolortype = mingwencolortype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_dialog);
        // initdata runs first so that selectlist already holds the degree "5" items when initview
        // creates the adapter over it.
        initdata();
        initview();
    }

    private void initdata() {
        selectlist = new ArrayList<>();
        // Degree "5" matches the first tab, which shows those items.
        selectlevel("5");
    }

    private void initview() {
        radioGroup = (RadioGroup)findViewById(R.id.mingwen_radiogroup);
        pagerone = (RadioButton) findViewById(R.id.pagerone);
        pagertwo = (RadioButton) findViewById(R.id.pagertwo);
        pagerthree = (RadioButton) findViewById(R.id.pagerthree);
        pagerfour = (RadioButton) findViewById(R.id.pagerfour);
        pagerfive = (RadioButton) findViewById(R.id.pagerfive);
        gridView = (GridView)findViewById(R.id.mingwenc_ontainer);
        root = (RelativeLayout)findViewById(R.id.root_layout);
        // The cast fails when the context is not an Activity; the exception is swallowed and the
        // root keeps its layout size. If dp2px gives, say, 1035 for 345 on a 720-pixel screen, the
        // root's width becomes 720 and its height becomes the dp2px value of 276.
        try {
            int screenwidth = AndroidApiUtils.getScreenWidth((Activity)context);
            if (UiUtils.dp2px(345, context) > screenwidth) {
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.width = screenwidth;
                layoutParams.height = UiUtils.dp2px(276, context);
            }
        } catch (Exception e) {

        }
        mingwen_infolayout = (LinearLayout) findViewById(R.id.mingweninfo_layout);
        mingweninfo_image = (ImageView) findViewById(R.id.mingweninfo_image);
        level_mingwen = (TextView) findViewById(R.id.level_mingwen);
        name_mingwen = (TextView) findViewById(R.id.name_mingwen);
        commonAttrLayout = (LinearLayout) findViewById(R.id.select_common_attr);
        adventureAttrLayout = (LinearLayout) findViewById(R.id.select_adventure_attr);
        single = (Button) findViewById(R.id.single_add);
        all = (Button) findViewById(R.id.all_add);
        single.setOnClickListener(this);
        all.setOnClickListener(this);
        mingwen_infolayout.setOnClickListener(this);
        // Each tab highlights itself, refilters selectlist to one degree (pagerone "5" through
        // pagerfive "1") and notifies the adapter so the grid redraws from the refilled list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pagerone:
                        select(pagerone);
                        selectlevel("5");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.pagertwo:
                        select(pagertwo);
                        selectlevel("4");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.pagerthree:
                        select(pagerthree);
                        selectlevel("3");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.pagerfour:
                        select(pagerfour);
                        selectlevel("2");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.pagerfive:
                        select(pagerfive);
                        selectlevel("1");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:break;
                }
            }
        });


        // The adapter keeps this list reference, so later in-place changes from selectlevel reach
        // the grid.
        mAdapter = new MingwenDialogGridAdapter(context, selectlist);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered list, which is what the grid is showing.
                MingwenListBean.MingweninfoBean mingweninfoBean = selectlist.get(position);
                if (radioGroup != null) {
                    // Hides the tabs while the info panel is open; tapping the panel shows them
                    // again.
                    radioGroup.setVisibility(View.GONE);
                }
                showinfo(mingweninfoBean);
                // Stored so that the add buttons in onClick can send the item that was tapped.
                mBean = mingweninfoBean;
            }
        });
    }

    /**
     * Resets all five tabs to the default background first and then marks the chosen one; doing it
     * in the other order would wipe the highlight.
     */
    private void select(View view) {
        pagerone.setBackgroundResource(R.drawable.mingwenselect_default);
        pagertwo.setBackgroundResource(R.drawable.mingwenselect_default);
        pagerthree.setBackgroundResource(R.drawable.mingwenselect_default);
        pagerfour.setBackgroundResource(R.drawable.mingwenselect_default);
        pagerfive.setBackgroundResource(R.drawable.mingwenselect_default);
        view.setBackgroundResource(R.drawable.mingwenselect_select);
    }

    /**
     * Calling equals on the level literal means an item with a null degree simply does not match.
     * An empty mlist leaves the grid empty.
     */
    private void selectlevel(String level) {
        selectlist.clear();
        for (MingwenListBean.MingweninfoBean mingweninfoBean : mlist) {
            if (level.equals(mingweninfoBean.getDegree())) {
                selectlist.add(mingweninfoBean);
            }
        }

    }

    /**
     * Swaps the grid for the info panel. Empty fields skip their setText call, and the attribute
     * lists are rebuilt before they are rendered, because initAttrView reads the fields that
     * setmap and setriskmap assign.
     */
    private void showinfo(MingwenListBean.MingweninfoBean mingweninfoBean) {
        mingwen_infolayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if (mingweninfoBean != null) {
            if (!TextUtils.isEmpty(mingweninfoBean.getImage_url_ossdata())) {
                ImageLoader.getInstance().displayImage(mingweninfoBean.getImage_url_ossdata(), mingweninfo_image, GlobalDefine.emptyOption);
            }
            if (!TextUtils.isEmpty(mingweninfoBean.getDegree())) {
                // The degree is shown with the suffix "级", so "3" appears as "3级".
                level_mingwen.setText(mingweninfoBean.getDegree() + "级");
            }
            if (!TextUtils.isEmpty(mingweninfoBean.getIns_name())) {
                name_mingwen.setText(mingweninfoBean.getIns_name());
            }
            setmap(mingweninfoBean);
            setriskmap(mingweninfoBean);
            initAttrView(commonAttrLayout,commonselectlist);
            initAttrView(adventureAttrLayout,riskselectlist);
        }
    }
    /**
     * Removes the old rows and then inflates one name/value row for each entry. A value containing
     * "%" is cut at its first "%" and flagged, so "5.25%" parses to 5.25, rounds via
     * Math.round(52.5)/10 to 5.3 and is shown as "5.3%". A plain "12" is shown as "12.0". A value
     * that cannot be parsed leaves value at 0 and is shown as "0.0".
     */
    public void initAttrView(LinearLayout listView, List<Mingwenselectbeanlist.Mingwenselectbean> data) {
        if (context != null) {
            listView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean : data) {
                View view = inflater.inflate(R.layout.dialog_select_attribute_layout, null);
                TextView nameTv = (TextView)view.findViewById(R.id.attribute_name);
                TextView valueTv = (TextView)view.findViewById(R.id.attribute_value);
                String valueString = mingwenselectbean.getShuxingnum();
                boolean haspercent = false;
                if(!android.text.TextUtils.isEmpty(valueString) && valueString.contains("%")){
                    haspercent = true;
                    String[] proStrings = valueString.split("%");
                    if (valueString != null && valueString.length() > 0) {
                        valueString = proStrings[0];
                    }
                }
                float value = 0f;
                try {
                    value = Float.valueOf(valueString);
                    // Rounds to one decimal place: the value is multiplied by 10, rounded to the
                    // nearest whole number and divided by 10.
                    value = (float) Math.round(value * 10) / 10;
                } catch (Exception e) {
                }
                if (android.text.TextUtils.isEmpty("" + value)) {
                    continue;
                }
                if (haspercent) {
                    valueTv.setText(value + "%");
                }else{
                    valueTv.setText(value + "");
                }
                nameTv.setText(mingwenselectbean.getShuxingname());
                listView.addView(view);
            }
        }
    }
    /**
     * Builds a new list with one entry for each non-empty field, in the fixed order of these
     * checks; that order is the order in which the rows are displayed.
     */
    private void setmap(MingwenListBean.MingweninfoBean mingweninfoBean) {
        commonselectlist = new ArrayList<>();
        if (!TextUtils.isEmpty( mingweninfoBean.getPhisical_attack())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("物理攻击");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getPhisical_attack());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMagic_attack())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("法术攻击");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMagic_attack());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getPhisical_penetrate())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("物理穿透");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getPhisical_penetrate());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMagic_penetrate())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("法术穿透");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMagic_penetrate());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMagic_suck_blood())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("魔法吸血");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMagic_suck_blood());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getPhisical_suck_blood())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("物理吸血");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getPhisical_suck_blood());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getPhisical_defence())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("物理防御");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getPhisical_defence());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMagic_defence())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("魔法抗性");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMagic_defence());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getAttack_speed())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("攻击速度");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getAttack_speed());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMove_speed())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("移动速度");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMove_speed());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getCd_reduce())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("冷却缩减");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getCd_reduce());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getCritical_strike_effective())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("暴击效果");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getCritical_strike_effective());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getMax_life())){
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("最大生命值");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getMax_life());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getCritical_strike_rate())){
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("暴击率");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getCritical_strike_rate());
            commonselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getRecover_per_5s())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("每5秒回血");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getRecover_per_5s());
            commonselectlist.add(mingwenselectbean);
        }
    }
    /**
     * Same pattern as setmap, over the three risk_* fields, producing the rows for
     * adventureAttrLayout.
     */
    private void setriskmap(MingwenListBean.MingweninfoBean mingweninfoBean) {
        riskselectlist = new ArrayList<>();
        if (!TextUtils.isEmpty(mingweninfoBean.getRisk_phisical_attack())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("物理攻击");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getRisk_phisical_attack());
            riskselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getRisk_magic_attack())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("魔法攻击");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getRisk_magic_attack());
            riskselectlist.add(mingwenselectbean);
        }
        if (!TextUtils.isEmpty(mingweninfoBean.getRisk_max_life())) {
            Mingwenselectbeanlist.Mingwenselectbean mingwenselectbean = new Mingwenselectbeanlist.Mingwenselectbean();
            mingwenselectbean.setShuxingname("最大生命");
            mingwenselectbean.setShuxingnum(mingweninfoBean.getRisk_max_life());
            riskselectlist.add(mingwenselectbean);
        }
    }
    /**
     * Receives the button results. The int argument tells the listener which button or colour case
     * fired, and single also receives weizhi.
     */
    public interface MyClickListener {
        void single(int type,MingwenListBean.MingweninfoBean beanlist,int postion);
        void allredadd(int type,MingwenListBean.MingweninfoBean beanlist);
        void allgreenadd(int type,MingwenListBean.MingweninfoBean beanlist);
        void allblueadd(int type,MingwenListBean.MingweninfoBean beanlist);
    }

    /**
     * The dialog is not dismissed after either add callback, so the listener decides whether to
     * close it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mingweninfo_layout:
                // Reverses what a grid tap does: the panel is hidden and the grid and tabs are
                // shown again.
                mingwen_infolayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.single_add:
                myClickListener.single(1,mBean,weizhi);
                break;
            case R.id.all_add:
                // Maps colour type 1 to allblueadd(1), 2 to allgreenadd(2) and 3 to allredadd(3).
                if (mingwencolortype == 1) {
                    myClickListener.allblueadd(1,mBean);
                } else if (mingwencolortype == 2) {
                    myClickListener.allgreenadd(2,mBean);
                } else if (mingwencolortype == 3) {
                    myClickListener.allredadd(3,mBean);
                }
                break;
        }
    }
}
