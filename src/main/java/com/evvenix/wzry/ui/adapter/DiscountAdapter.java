/*
 * Binds hero discount beans to list rows, and recycles each row's views through a tagged holder so
 * the view lookups happen once per inflated row. Each bound row gets a hero image loaded
 * asynchronously, a rotated discount label and the hero name. It also gets either a price block or
 * a fixed source note, and a role icon chosen from the first entry of the bean's hero type list. A
 * position past the end of the list returns the row without binding anything.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.support.component.html.TextUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.SkinCountBeanList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscountAdapter extends BaseAdapter {

    private Context context;
    private List<SkinCountBeanList.skincountBean> mList;

    public DiscountAdapter(Context context, List<SkinCountBeanList.skincountBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Herodiscount discount;
        // A null convertView means no recycled row is available, so the layout is inflated against
        // parent without attaching it. Every child view is looked up once and kept in the holder
        // stored as the view's tag.
        if (convertView == null) {
            discount = new Herodiscount();
            convertView = LayoutInflater.from(context).inflate(R.layout.herodicountitem, parent, false);
            discount.role_img = (ImageView) convertView.findViewById(R.id.role_img);
            discount.herotype_icon = (ImageView) convertView.findViewById(R.id.herotype_icon);
            discount.discount_infomation = (TextView) convertView.findViewById(R.id.discount_infomation);
            discount.rolename = (TextView) convertView.findViewById(R.id.role_name);
            discount.herocostlayout = (RelativeLayout) convertView.findViewById(R.id.herocostlayout);
            discount.newhero_cost = (TextView) convertView.findViewById(R.id.newhero_cost);
            discount.oldherocost = (TextView) convertView.findViewById(R.id.oldhero_cost);
            discount.herofrom = (TextView) convertView.findViewById(R.id.herofrom);
            discount.moneyicon = (ImageView) convertView.findViewById(R.id.moneyicon);
            convertView.setTag(discount);
        } else {
            discount = (Herodiscount) convertView.getTag();
        }
        SkinCountBeanList.skincountBean bean = null;
        if (mList != null && mList.size() > position) {
            bean = mList.get(position);
        }
        if (bean != null) {
            // Setting a plain color first clears any image left from a recycled row while the new
            // one loads.
            discount.role_img.setImageResource(R.color.b_1);
            ImageLoader.getInstance().displayImage(bean.getImag_ossdata(), discount.role_img);
            // A rotation of 315 degrees tilts the discount text 45 degrees counter-clockwise.
            discount.discount_infomation.setRotation(315);
            if (!TextUtils.isEmpty(bean.getDiscount()))
                discount.discount_infomation.setText(bean.getDiscount());
            else
                discount.discount_infomation.setText("");
            discount.rolename.setText(bean.getHero_name());

            // When both prices are empty, the price block is hidden and a label saying the hero is
            // obtained through a limited-time event is shown instead. Otherwise the price block
            // shows the discounted price, a currency icon and the struck-through original price.
            if (TextUtils.isEmpty(mList.get(position).getAfter_price()) && TextUtils.isEmpty(bean.getPre_price())) {
                discount.herocostlayout.setVisibility(View.GONE);
                discount.herofrom.setVisibility(View.VISIBLE);
                discount.herofrom.setText("限时活动获得");
            } else {
                discount.herocostlayout.setVisibility(View.VISIBLE);
                discount.herofrom.setVisibility(View.GONE);
                discount.newhero_cost.setText(bean.getAfter_price());
                String type = mList.get(position).getMoneytype();
                // Money types 1, 2 and 3 pick the gold, diamond and money icons, and any other
                // value sets no icon in this bind.
                if ("1".equals(type)) {
                    discount.moneyicon.setImageResource(R.drawable.gold);
                } else if ("2".equals(type)) {
                    discount.moneyicon.setImageResource(R.drawable.diamond);
                } else if ("3".equals(type)) {
                    discount.moneyicon.setImageResource(R.drawable.money);
                }
                discount.oldherocost.setText("原价" + bean.getPre_price());
                // OR-ing the strike-through flag into the existing paint flags keeps the text's
                // other paint settings.
                discount.oldherocost.getPaint().setFlags(discount.oldherocost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String type_str = bean.getHeroType();
            if (type_str != null) {
                // Hero type is a comma-separated list, and only its first entry picks the role
                // icon. For example, "4,1" shows the stabber icon, and values outside 1 to 5 and 7
                // set no icon.
                String[] type_arr = type_str.split(",");
                if (type_arr != null && type_arr.length > 0) {
                    if ("1".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.warrior);
                    } else if ("2".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.magician);
                    } else if ("3".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.tank);
                    } else if ("4".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.stabber);
                    } else if ("5".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.shooter);
                    } else if ("7".equals(type_arr[0])) {
                        discount.herotype_icon.setImageResource(R.drawable.assist);
                    }
                }
            }
        }
        return convertView;
    }

    private class Herodiscount {
        ImageView role_img, herotype_icon, moneyicon;
        TextView newhero_cost, oldherocost, herofrom;
        RelativeLayout herocostlayout;
        TextView discount_infomation;
        TextView rolename;
    }
}
