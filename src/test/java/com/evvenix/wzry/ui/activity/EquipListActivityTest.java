/*
 * Walks the equipment section from its main entry: three type tabs that switch the pager, and the
 * first tab's grid listing items by ascending price with their gold cost. It then opens one item's
 * detail page, which shows name, price, description and the parts it is built from. Tapping a part
 * finishes that page and opens the part's own detail, which after a recreate still holds one
 * fragment and lists the items the part goes into.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EquipListActivityTest {

    @Test
    public void equipmentByTypeInPriceOrderThenDetailWithItsParts() {
        // mainEntry resolves the main-menu entry by its label, and the next assertion checks that
        // this entry targets the equipment list before it is started.
        Intent entry = Screens.mainEntry("装备");
        assertEquals(EquipListActivity.class.getName(), entry.getComponent().getClassName());
        EquipListActivity list = Screens.start(EquipListActivity.class, entry);

        LinearLayout tabs = (LinearLayout) list.findViewById(R.id.scroll_tab_layout);
        assertEquals(Arrays.asList("攻击", "法术", "防御"), Screens.texts(tabs));
        ViewPager pager = (ViewPager) list.findViewById(R.id.scroll_tab_pager);
        // Clicking the third tab view must move the pager to index 2. The pager is then put back
        // on 0 so that the first page is the one inspected.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);

        // The grid is looked up inside page 0's fragment view, so only that page's grid is
        // searched.
        GridView grid = (GridView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.fragment_equip_grid);
        assertEquals(Arrays.asList("铁剑", "匕首", "长剑", "破甲锤", "无尽战刃"), Screens.texts(grid, R.id.equip_item_name));
        // Position 3 matches the fourth listed name. A row is inflated anew with a null convert
        // view to read its gold text.
        assertEquals("1400", ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.equip_item_gold)).getText());

        // Clicking position 3 starts that item's detail page, which is then started here from the
        // intent the list launched.
        grid.performItemClick(null, 3, 3);
        EquipInfoActivity info = Screens.start(EquipInfoActivity.class, Screens.nextStarted(list));
        assertEquals("破甲锤", ((TextView) info.findViewById(R.id.equip_info_name)).getText());
        assertEquals("1400", ((TextView) info.findViewById(R.id.equip_info_gold)).getText());
        assertEquals("+100物理攻击\n+10%攻击速度", ((TextView) info.findViewById(R.id.equip_info_desc)).getText().toString());
        LinearLayout parts = (LinearLayout) info.findViewById(R.id.equip_info_basic);
        assertEquals(Arrays.asList("铁剑", "匕首"), Screens.texts(parts));
        // The upgrade block is hidden on this item's page, while on the part's page below it lists
        // two items.
        assertEquals(View.GONE, info.findViewById(R.id.equip_high_layout).getVisibility());

        parts.getChildAt(0).performClick();
        Intent part = Screens.nextStarted(info);
        // Opening a part finishes the current detail page rather than stacking a second one on it.
        assertTrue(info.isFinishing());
        // recreate() simulates a configuration change. The fragment count of 1 checks that
        // restoring does not add a duplicate fragment.
        ActivityController<EquipInfoActivity> turned = Robolectric.buildActivity(EquipInfoActivity.class, part).setup().recreate();
        EquipInfoActivity partInfo = turned.get();
        assertEquals(1, partInfo.getSupportFragmentManager().getFragments().size());
        assertEquals("铁剑", ((TextView) partInfo.findViewById(R.id.equip_info_name)).getText());
        assertEquals(Arrays.asList("长剑", "破甲锤"), Screens.texts(partInfo.findViewById(R.id.equip_info_high)));
    }
}
