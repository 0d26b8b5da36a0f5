/*
 * Binds a list of hero beans to rows that show each hero's small icon, a role badge, the name and
 * either up to two price slots or a free-text price. getView reuses a recycled row through the
 * ViewHolder stored as its tag, loads the icon with ImageLoader and picks the badge from a numeric
 * type code. It then calls setmap, which rebuilds the shared setmaplist field from the hero's
 * gold, diamond and coupon prices. The number of entries in that list (zero, one, or two and more)
 * decides which price views are shown. The imgUrl passed to the constructor only changes how a
 * missing sort type is handled.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.support.component.html.TextUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.ForHeroMoneyBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HeroTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HeroInfoListBean.HeroInfoBean> mHeroInfoList;
    /**
     * When non-empty, getView skips the fallback that takes the badge type from the first listed
     * hero type.
     */
    private String imgUrl = null;
    /**
     * Rebuilt by setmap for every row bound in getView and read right after, so it only holds the
     * prices of the row currently being bound.
     */
    private List<ForHeroMoneyBean> setmaplist;

    public HeroTypeAdapter(Context context, List<HeroInfoListBean.HeroInfoBean> heroInfoList,String imgUrl) {
        this.mContext = context;
        this.mHeroInfoList = heroInfoList;
        this.imgUrl =imgUrl;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return mHeroInfoList == null ? 0 : mHeroInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the hero bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params, while the AdapterView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.herolistitem, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.heroIcon = (ImageView) convertView.findViewById(R.id.role_img);
            viewHolder.typeIcon1 = (ImageView) convertView.findViewById(R.id.herotype_icon);
            viewHolder.heroName = (TextView) convertView.findViewById(R.id.role_name);
            viewHolder.herofromtv = (TextView) convertView.findViewById(R.id.herofrom);
            viewHolder.costlayout = (LinearLayout) convertView.findViewById(R.id.herocostlayout);
            viewHolder.money1_icon = (ImageView) convertView.findViewById(R.id.money1_icon);
            viewHolder.money1_num = (TextView) convertView.findViewById(R.id.money1_num);
            viewHolder.money2_icon = (ImageView) convertView.findViewById(R.id.money2_icon);
            viewHolder.money2_num = (TextView) convertView.findViewById(R.id.money2_num);
            viewHolder.herotype_icon = (ImageView) convertView.findViewById(R.id.herotype_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HeroInfoListBean.HeroInfoBean hero = mHeroInfoList.get(position);

        if (hero != null) {
            ImageLoader.getInstance().displayImage(hero.getIcon_small_ossdata(), viewHolder.heroIcon, ImgListener.heroImageOption);
            String herotype =hero.getHerotype();
            String sortHerotype = hero.getSortHerotype();
            // Without a sort type, fall back to the first of the comma-separated hero types
            if(TextUtils.isEmpty(sortHerotype) && herotype !=null){
                // Example: herotype "2,4" with an empty sort type and an empty imgUrl gives
                // sortHerotype "2", which picks the magician badge below.
                String [] strs = herotype.split(",");
                // With a non-empty imgUrl the fallback is skipped, so the sort type stays empty
                // and the else branch below clears the badge.
                if (TextUtils.isEmpty(imgUrl)) {
                    if (strs != null && strs.length >0) {
                        sortHerotype = strs[0];
                    }

                }
            }
            // Codes 1 to 5 and 7 each pick a badge. Any other value shows none.
            if("1".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.warrior);
            }else if("2".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.magician);
            }else if("3".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.tank);
            }else if("4".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.stabber);
            }else if("5".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.shooter);
            }else if("7".equals(sortHerotype)){
                viewHolder.herotype_icon.setImageResource(R.drawable.assist);
            }else{
                // Clearing the image matters for recycled rows, which would otherwise keep the
                // previous hero's badge.
                viewHolder.herotype_icon.setImageDrawable(null);
            }
            viewHolder.heroName.setText(hero.getName());
            // Must run before the branches below, which read the list it fills.
            setmap(hero);
            try {
                // Two or more prices fill both slots from the first two entries. Because setmap
                // adds gold, then diamond, then coupon, a hero with all three shows gold and
                // diamond only. Example: gold "13888", diamond "588", coupon "0" gives [type 1,
                // type 2], so slot one shows the gold icon with 13888 and slot two shows the
                // diamond icon with 588.
                if(setmaplist.size()>=2){
                        viewHolder.herofromtv.setVisibility(View.GONE);
                        viewHolder.costlayout.setVisibility(View.VISIBLE);
                        viewHolder.money1_icon.setVisibility(View.VISIBLE);
                        viewHolder.money2_icon.setVisibility(View.VISIBLE);
                        viewHolder.money1_num.setVisibility(View.VISIBLE);
                        viewHolder.money2_num.setVisibility(View.VISIBLE);
                        // setmap only creates types 1, 2 and 3, so one of these branches always
                        // sets the icon.
                        if(1==setmaplist.get(0).getType()){
                            viewHolder.money1_icon.setImageResource(R.drawable.newherogold);
                        }else if(2==setmaplist.get(0).getType()){
                            viewHolder.money1_icon.setImageResource(R.drawable.newherodemond);
                        }else if(3==setmaplist.get(0).getType()){
                            viewHolder.money1_icon.setImageResource(R.drawable.newheromoney);
                        }
                        if(1==setmaplist.get(1).getType()){
                            viewHolder.money2_icon.setImageResource(R.drawable.newherogold);
                        }else if(2==setmaplist.get(1).getType()){
                            viewHolder.money2_icon.setImageResource(R.drawable.newherodemond);
                        }else if(3==setmaplist.get(1).getType()){
                            viewHolder.money2_icon.setImageResource(R.drawable.newheromoney);
                        }
                        viewHolder.money1_num.setText(setmaplist.get(0).getNum());
                        viewHolder.money2_num.setText(setmaplist.get(1).getNum());
                }else if(setmaplist.size()==0){
                    viewHolder.money1_icon.setImageResource(R.drawable.newherogold);
                    viewHolder.costlayout.setVisibility(View.GONE);
                    viewHolder.money1_icon.setVisibility(View.GONE);
                    viewHolder.money2_icon.setVisibility(View.GONE);
                    viewHolder.money1_num.setText("");
                    viewHolder.money2_num.setText("");
                    viewHolder.money1_num.setVisibility(View.GONE);
                    viewHolder.money2_num.setVisibility(View.GONE);
                    viewHolder.herofromtv.setVisibility(View.VISIBLE);
                    viewHolder.herofromtv.setText(hero.getPrice_text());
                }else if(setmaplist.size()==1){
                    viewHolder.costlayout.setVisibility(View.VISIBLE);
                    viewHolder.herofromtv.setVisibility(View.GONE);
                    viewHolder.money2_icon.setImageResource(R.drawable.newherogold);
                    viewHolder.money1_icon.setVisibility(View.VISIBLE);
                    viewHolder.money2_icon.setVisibility(View.GONE);
                    viewHolder.money1_num.setVisibility(View.VISIBLE);
                    viewHolder.money2_num.setText("");
                    viewHolder.money2_num.setVisibility(View.GONE);
                    if(1==setmaplist.get(0).getType()){
                        viewHolder.money1_icon.setImageResource(R.drawable.newherogold);
                    }else if(2==setmaplist.get(0).getType()){
                        viewHolder.money1_icon.setImageResource(R.drawable.newherodemond);
                    }else if(3==setmaplist.get(0).getType()){
                        viewHolder.money1_icon.setImageResource(R.drawable.newheromoney);
                    }
                    viewHolder.money1_num.setText(setmaplist.get(0).getNum());
                }
            }catch (Exception e){

            }
        }

        return convertView;
    }

    /**
     * Holds the views found once when a row is inflated. It is stored as the row's tag and read
     * back when the row is recycled.
     */
    private class ViewHolder {
        public ImageView heroIcon;
        public ImageView typeIcon1;
        public TextView heroName;
        public TextView herofromtv;
        public LinearLayout costlayout;
        public ImageView money1_icon;
        public ImageView money2_icon;
        public TextView money1_num;
        public TextView money2_num;
        public ImageView herotype_icon;
    }

    // Collects the hero's non-empty, non-zero prices: 1 = gold, 2 = diamond, 3 = coupon
    private void setmap(HeroInfoListBean.HeroInfoBean heroInfo) {
        // A fresh list on each call keeps the previous row's entries out. A price counts only if
        // its text is neither empty nor exactly "0".
        setmaplist = new ArrayList<>();
        if (!TextUtils.isEmpty(heroInfo.getPrice_gold()) && !"0".equals(heroInfo.getPrice_gold())) {
            ForHeroMoneyBean herolist = new ForHeroMoneyBean();
            herolist.setType(1);
            herolist.setNum(heroInfo.getPrice_gold());
            setmaplist.add(herolist);
        }
        if (!TextUtils.isEmpty(heroInfo.getPrice_diamond()) && !"0".equals(heroInfo.getPrice_diamond())) {
            ForHeroMoneyBean herolist = new ForHeroMoneyBean();
            herolist.setType(2);
            herolist.setNum(heroInfo.getPrice_diamond());
            setmaplist.add(herolist);
        }
        if (!TextUtils.isEmpty(heroInfo.getPrice_countout()) && !"0".equals(heroInfo.getPrice_countout())) {
            ForHeroMoneyBean herolist = new ForHeroMoneyBean();
            herolist.setType(3);
            herolist.setNum(heroInfo.getPrice_countout());
            setmaplist.add(herolist);
        }
    }
}
