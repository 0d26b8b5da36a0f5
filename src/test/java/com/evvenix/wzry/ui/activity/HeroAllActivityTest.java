/*
 * Covers the hero hub's three tabs. The sale tab is fed by the local test server and shows free,
 * discounted and skin grids, with a retry prompt when the API cannot be reached. The list tab has
 * sort and type pop-ups that reorder and filter a four-hero grid. The collection tab first asks
 * for sign-in and then shows the signed-in user's favourites. The tests share app-wide user state
 * through AppEngine, so signOut clears the user name after each one. pick chooses a pop-up option
 * by its label.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvenix.base.AppEngine;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroAllActivityTest {

    @After
    public void signOut() {
        // Without this reset, a sign-in from one test would leave the next test starting signed
        // in.
        AppEngine.getInstance().getUserInfoHelper().setUserName(null);
    }

    @Test
    public void saleTabShowsTheServersFreeDiscountedAndSkinListsWithARetryWhenItIsDown() throws Exception {
        TestServer.start();
        // Points the client at a port other than the test server's, so the first sale load fails
        // and the retry prompt appears.
        GameApiClient.setApiUrl("http://127.0.0.1:1/api");
        HeroAllActivity all = Screens.start(HeroAllActivity.class, Screens.mainEntry("英雄"));
        TestServer.await(() -> Screens.texts(all.findViewById(R.id.attention_view)).contains("加载失败，点击重试"));

        // Pointing back at the test server before tapping retry makes the second load succeed.
        GameApiClient.setApiUrl("http://127.0.0.1:" + TestServer.PORT + "/api");
        Screens.findFirst(all.findViewById(R.id.attention_view), TextView.class).performClick();
        GridView free = (GridView) all.findViewById(R.id.freehero_grid);
        // The prompt view going away marks the end of the load, so the grids are read only after
        // that.
        TestServer.await(() -> all.findViewById(R.id.attention_view).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("铁壁", "追风"), Screens.texts(free, R.id.role_name));
        GridView discount = (GridView) all.findViewById(R.id.discounthero_grid);
        assertEquals(Arrays.asList("霜刃", "烈焰", "铁壁"), Screens.texts(discount, R.id.role_name));
        assertEquals(Arrays.asList("9700", "294", "6888"), Screens.texts(discount, R.id.newhero_cost));
        // Row 0's view is passed as the convert view for row 2, so a stale discount label left on
        // the reused view would show up here. The empty text shows the adapter resets it.
        View recycled = discount.getAdapter().getView(2, discount.getAdapter().getView(0, null, discount), discount);
        assertEquals("", ((TextView) recycled.findViewById(R.id.discount_infomation)).getText().toString());
        GridView skins = (GridView) all.findViewById(R.id.dicount_skin);
        assertEquals(Arrays.asList("霜月之影", "追风少女"), Screens.texts(skins, R.id.skin_name));

        // Position 1 in the discount grid is the second hero, and its detail intent carries heroid
        // 107.
        discount.performItemClick(null, 1, 1);
        assertEquals("107", Screens.nextStarted(all).getStringExtra("heroid"));
    }

    @Test
    public void listTabInEachOrderAndTypeThePopUpsOffer() {
        HeroAllActivity all = Screens.start(HeroAllActivity.class, new Intent());
        all.findViewById(R.id.hero_list).performClick();
        // The list tab's grid appears only after the click, so the main looper is idled first
        // until the grid exists and then until all four heroes are in it.
        Screens.idleUntil(() -> all.findViewById(R.id.herolist_grid) != null);
        GridView heroes = (GridView) all.findViewById(R.id.herolist_grid);
        Screens.idleUntil(() -> heroes.getAdapter() != null && heroes.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("烈焰", "铁壁", "追风", "霜刃"), Screens.texts(heroes, R.id.role_name));

        // Each pick reorders the same grid instance in place, so the heroes reference taken above
        // stays valid across every choice.
        pick(all, R.id.hero_list_tab_ll_sort, "金币");
        assertEquals(Arrays.asList("烈焰", "霜刃", "铁壁", "追风"), Screens.texts(heroes, R.id.role_name));
        pick(all, R.id.hero_list_tab_ll_sort, "点券");
        assertEquals(Arrays.asList("霜刃", "铁壁", "烈焰", "追风"), Screens.texts(heroes, R.id.role_name));
        pick(all, R.id.hero_list_tab_ll_sort, "钻石");
        assertEquals(Arrays.asList("霜刃", "铁壁", "烈焰", "追风"), Screens.texts(heroes, R.id.role_name));
        pick(all, R.id.hero_list_tab_ll_type, "刺客");
        assertEquals(Arrays.asList("霜刃"), Screens.texts(heroes, R.id.role_name));
        // Type is reset to all before sorting by release time, which brings back the original
        // four-hero order.
        pick(all, R.id.hero_list_tab_ll_type, "全部");
        pick(all, R.id.hero_list_tab_ll_sort, "上架时间");
        assertEquals(Arrays.asList("烈焰", "铁壁", "追风", "霜刃"), Screens.texts(heroes, R.id.role_name));

        heroes.performItemClick(null, 0, 0);
        assertEquals("107", Screens.nextStarted(all).getStringExtra("heroid"));

        // A separate activity with the list tab selected is recreated. Restoring must keep exactly
        // the two tab fragments and show only one of them.
        ActivityController<HeroAllActivity> turned = Robolectric.buildActivity(HeroAllActivity.class, new Intent()).setup();
        turned.get().findViewById(R.id.hero_list).performClick();
        List<Fragment> tabs = turned.recreate().get().getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void collectionTabSignsInFirstThenListsTheUsersFavourites() throws Exception {
        TestServer.start();
        HeroAllActivity all = Screens.start(HeroAllActivity.class, new Intent());
        all.findViewById(R.id.my_collect).performClick();
        // Tapping the collection tab while signed out starts the sign-in page for a result. signIn
        // completes that page and returns the request intent.
        Intent signIn = HeroInfoActivityTest.signIn(all, "collector");
        // A favourite for hero 108 is added through its detail page, and the server list is polled
        // until it contains that hero.
        HeroInfoActivity favourite = Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("108"));
        favourite.findViewById(R.id.collectlayout).performClick();
        TestServer.await(() -> HeroInfoActivityTest.favouritesOrEmpty().contains("108"));

        // Delivering the sign-in result by hand lets the hub go on to build the collection grid.
        shadowOf(all).receiveResult(signIn, android.app.Activity.RESULT_OK, null);
        TestServer.await(() -> all.findViewById(R.id.herocollect_grid) != null);
        GridView grid = (GridView) all.findViewById(R.id.herocollect_grid);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("追风"), Screens.texts(grid, R.id.role_name));
        grid.performItemClick(null, 0, 0);
        assertEquals("108", Screens.nextStarted(all).getStringExtra("heroid"));
    }

    /**
     * Opens a tab's pop-up, inflates every adapter row to find the one whose label equals name,
     * and clicks it. The choice must also close the pop-up. Throws AssertionError when no row has
     * that label.
     */
    private static void pick(HeroAllActivity all, int tab, String name) {
        all.findViewById(tab).performClick();
        // The most recent pop-up window in the application is taken to be the one this click just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.hero_select_grid);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.heroselect_tv)).getText().toString())) {
                item.findViewById(R.id.heroselect_tv).performClick();
                assertTrue(!popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }
}
