/*
 * Checks the hero-category screen: one tab per hero type in a fixed order, each page's grid
 * listing that type's heroes, an empty grid for a type with none, and a tap opening the hero's
 * detail with its id.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeroListActivityTest {

    @Test
    public void oneTabPerTypeInIdOrderEachWithItsHeroesOpeningTheirDetail() {
        HeroListActivity list = Screens.start(HeroListActivity.class, Screens.mainEntry("英雄分类"));
        assertEquals(Arrays.asList("坦克", "战士", "刺客", "法师", "射手", "辅助"), Screens.texts(list.findViewById(R.id.scroll_tab_layout)));
        ViewPager pager = (ViewPager) list.findViewById(R.id.scroll_tab_pager);
        assertEquals(Arrays.asList("铁壁"), Screens.texts(grid(pager, 0), R.id.role_name));
        // 霜刃 has two types and appears on both the second and the third page.
        assertEquals(Arrays.asList("霜刃"), Screens.texts(grid(pager, 1), R.id.role_name));
        pager.setCurrentItem(2);
        assertEquals(Arrays.asList("霜刃"), Screens.texts(grid(pager, 2), R.id.role_name));
        pager.setCurrentItem(5);
        // The last type has no heroes, which gives an empty list rather than a missing grid.
        assertEquals(new ArrayList<String>(), Screens.texts(grid(pager, 5), R.id.role_name));

        grid(pager, 0).performItemClick(null, 0, 0);
        Intent detail = Screens.nextStarted(list);
        assertEquals(HeroInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("heroid"));
    }

    /**
     * Reuses HeroInfoActivityTest.page and finds the grid by id inside that page's view.
     */
    private static GridView grid(ViewPager pager, int page) {
        return (GridView) HeroInfoActivityTest.page(pager, page).findViewById(R.id.fragment_hero_grid);
    }
}
