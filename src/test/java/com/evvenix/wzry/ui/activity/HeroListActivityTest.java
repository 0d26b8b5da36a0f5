package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroListActivityTest {

    @Test
    public void oneTabPerTypeInIdOrderEachWithItsHeroesOpeningTheirDetail() {
        HeroListActivity list = Screens.start(HeroListActivity.class, Screens.mainEntry("英雄分类"));
        assertEquals(Arrays.asList("坦克", "战士", "刺客", "法师", "射手", "辅助"), Screens.texts(list.findViewById(R.id.scroll_tab_layout)));
        ViewPager pager = (ViewPager) list.findViewById(R.id.scroll_tab_pager);
        assertEquals(Arrays.asList("铁壁"), names(grid(pager, 0)));
        assertEquals(Arrays.asList("霜刃"), names(grid(pager, 1)));
        pager.setCurrentItem(2);
        assertEquals(Arrays.asList("霜刃"), names(grid(pager, 2)));
        pager.setCurrentItem(5);
        assertEquals(new ArrayList<String>(), names(grid(pager, 5)));

        grid(pager, 0).performItemClick(null, 0, 0);
        Intent detail = Screens.nextStarted(list);
        assertEquals(HeroInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("heroid"));
    }

    private static GridView grid(ViewPager pager, int page) {
        return (GridView) HeroInfoActivityTest.page(pager, page).findViewById(R.id.fragment_hero_grid);
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.role_name)).getText().toString());
        }
        return names;
    }
}
