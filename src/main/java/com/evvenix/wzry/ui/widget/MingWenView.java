/*
 * Lays out a caller-supplied list of ImageViews as a staggered grid of inscription slots and
 * reports taps on them by slot colour. usedata fixes which slot indices are red, blue or green,
 * and onMeasure records the view size. onLayout then walks rows of alternately 8 and 7 cells and
 * positions only the slots listed in showList. For each of those slots it paints the colour
 * background and attaches a click listener. setmList must supply the views before the first
 * layout, and setlistener must supply the callback before a tap, because onLayout and the click
 * handlers read them directly.
 */
package com.evvenix.wzry.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.MingwenBeanList;
import com.evvenix.wzry.bean.MingwenDataBean;
import com.evvenix.wzry.bean.MingwenListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：网格控件，用来放ImageView类型的铭文view
 */

public class MingWenView extends RelativeLayout {

    /**
     * Holds the cells in index order, so position i in this list is slot number i as used by
     * usedata and onLayout.
     */
    private List<ImageView> mList;
    private int mWidth;
    private int mHeight;
    private List<MingwenBeanList.MinwenBean> bluelist = new ArrayList<>();
    private List<MingwenBeanList.MinwenBean> greenlist = new ArrayList<>();
    private List<MingwenBeanList.MinwenBean> redlist = new ArrayList<>();
    private List<MingwenBeanList.MinwenBean> showList = new ArrayList<>();
    private MingwenListBean.MingweninfoBean bean;
    private List<MingwenDataBean> datalist;
    private MingwenClickListener mingwenClickListener;
    private boolean mboolean = false; //为true时不再设置格子背景
    private Context context;
    private int addtype = 0;

    public MingWenView(Context context) {
        this(context, null);
    }

    public MingWenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MingWenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        usedata();
    }

    //将子控件集合，传入父容器
    public void setmList(ArrayList<ImageView> list) {
        // requestLayout makes onLayout run again, so the new views are placed and coloured.
        this.mList = list;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onLayout, which centres each row within this measured width.
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();
    }

    /**
     * 初始化各颜色铭文所在的格子
     */
    private void usedata() {
        //第几个格子,蓝色铭文
        int[] bluewenge = new int[]{1, 2, 8, 9, 15, 23, 30, 38, 46, 47};
        // These are the type codes that onLayout reads: 2 is blue, 3 is green and 1 is red. Each
        // colour gets ten slot indices, and no index appears in more than one array.
        for (int i = 0; i < bluewenge.length; i++) {
            MingwenBeanList.MinwenBean minwenBean = new MingwenBeanList.MinwenBean();
            minwenBean.setType(2);
            minwenBean.setDijige(bluewenge[i]);
            bluelist.add(minwenBean);
        }
        //绿色格子
        int[] greenwenge = new int[]{18, 19, 25, 26, 27, 32, 33, 34, 35, 41};
        for (int i = 0; i < greenwenge.length; i++) {
            MingwenBeanList.MinwenBean minwenBean = new MingwenBeanList.MinwenBean();
            minwenBean.setDijige(greenwenge[i]);
            minwenBean.setType(3);
            greenlist.add(minwenBean);
        }
        //红色格子
        int[] redwenge = new int[]{5, 6, 13, 14, 22, 29, 37, 44, 50, 51};
        for (int i = 0; i < redwenge.length; i++) {
            MingwenBeanList.MinwenBean minwenBean = new MingwenBeanList.MinwenBean();
            minwenBean.setDijige(redwenge[i]);
            minwenBean.setType(1);
            redlist.add(minwenBean);
        }

        // showList holds all thirty coloured slots. onLayout positions and wires only the cells
        // whose index appears here, so every other cell is left unplaced.
        showList.addAll(bluelist);
        showList.addAll(greenlist);
        showList.addAll(redlist);
    }


    //  父容器对子控件进行布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int x = 0;  //要放置的x坐标
        int y = 0;  //要放置的y坐标
        int flag = 8;  //当前行的格子数，8和7交替
        int d = 0;  //当前行第一个格子的序号
        // The row counter i and the start index d advance together, and the loop stops once a row
        // would start past the last view.
        for (int i = 0; d < mList.size(); ) {
            //i表示行数
            for (int j = 0; j < flag; j++) {
                final int dijige = d + j;//方便只有是第几个
                // A null entry ends the current row early, but the next row still starts at the
                // index given by the row pattern.
                final ImageView ImageView = mList.get(dijige);
                if (null == ImageView) {
                    break;
                } else {
                    // Uses a linear search of showList. Because slot indices are unique across the
                    // three colours, at most one colour branch runs for each cell.
                    for (int k = 0; k < showList.size(); k++) {
                        if (showList.get(k).getDijige() == dijige) {
                            // Each row is centred. With an 800 px wide view and 100 px cells, an
                            // 8-cell row starts at x 0 and a 7-cell row starts at x 50, which
                            // staggers the rows by half a cell. y is the cell height times the row
                            // number plus a 30 px top offset.
                            x = (mWidth - ImageView.getMeasuredWidth() * flag) / 2 +
                                    ImageView.getMeasuredWidth() * j;
                            y = ImageView.getMeasuredHeight() * i + 30;
                            ImageView.layout(x, y, x + ImageView.getMeasuredWidth(), y +
                                    ImageView.getMeasuredHeight());
                            if (showList.get(k).getType() == 1) {
                                // When mboolean is true, the cell keeps its current image instead
                                // of getting the colour background.
                                if (!mboolean) {
                                    ImageView.setImageResource(R.drawable.mingwen_redbg);   //设置颜色
                                }
                                ImageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // The click only fires when the view's tag_first tag
                                            // equals its slot number. That tag is not set in this
                                            // class, so the caller must set it. A missing tag or
                                            // an unset listener throws inside this try and is only
                                            // printed.
                                            if ((int) view.getTag(R.id.tag_first) == dijige) {
                                                mingwenClickListener.Minwenredclick(dijige);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else if (showList.get(k).getType() == 2) {
                                if (!mboolean) {
                                    ImageView.setImageResource(R.drawable.mingwen_bluebg);   //设置颜色
                                }
                                ImageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            if ((int) view.getTag(R.id.tag_first) == dijige) {
                                                mingwenClickListener.Minwenblueclick(dijige);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else if (showList.get(k).getType() == 3) {
                                if (!mboolean) {
                                    ImageView.setImageResource(R.drawable.mingwen_greenbg);   //设置颜色
                                }
                                ImageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            if ((int) view.getTag(R.id.tag_first) == dijige) {
                                                mingwenClickListener.Minwengreenclick(dijige);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // The row size alternates 8, 7, 8, and d moves past the row just finished. After an
            // 8-cell row, flag becomes 7 and d grows by 8; after a 7-cell row, flag becomes 8 and
            // d grows by 7. So rows start at 0, 8, 15, 23, 30.
            if (flag % 8 == 0) {
                flag = flag - 1;
            } else {
                flag = flag + 1;
            }
            if (flag % 8 == 0) {
                d = d + flag - 1;
            } else {
                d = d + flag + 1;
            }
            i++;
        }
    }


    /**
     * Passing true stops onLayout from replacing cell images with colour backgrounds on later
     * layouts.
     */
    public void isnotFirst(boolean first) {
        this.mboolean = first;
    }

    public void setBean(MingwenListBean.MingweninfoBean mingweninfoBean) {
        this.bean = mingweninfoBean;
    }

    public void setdata(List<MingwenDataBean> list) {
        this.datalist = list;
        requestLayout();
    }

    public void setlistener(MingwenClickListener tMingwenClick) {
        this.mingwenClickListener = tMingwenClick;
    }


    /**
     * Each callback receives the slot index of the tapped cell, with one method per colour.
     */
    public interface MingwenClickListener {
        void Minwenredclick(int id);

        void Minwenblueclick(int id);

        void Minwengreenclick(int id);
    }

    //设置增加时候的颜色
    public void Setaddtype(int type) {
        this.addtype = type;
    }
}
