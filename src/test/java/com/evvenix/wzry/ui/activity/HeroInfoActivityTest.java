/*
 * Tests a hero's detail page and related screens against fixture data and the local test server.
 * They cover the header fields and buttons, the four pager pages, paged topic loading with retry
 * and read marking, adding and removing a favourite after sign-in, and the versus page's matchup
 * text and sharing. The static helpers signIn, favourites, favouritesOrEmpty, page and text are
 * also used by the other activity tests in this package. signOut clears the app-wide user name
 * after each test so sign-in state does not carry over.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenix.base.AppEngine;
import com.evvenix.base.SignInActivity;
import com.evvenix.bean.BaseBean;
import com.evvenix.database.StatusDBTask;
import com.evvenix.module.sns.news.NewsDetailActivity;
import com.evvenix.module.sns.topic.activity.TopicDetailActivity;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.TestServer;
import com.evvenix.wzry.bean.CollectBean;
import com.evvenix.wzry.ui.tool.CollectDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroInfoActivityTest {

    @After
    public void signOut() {
        AppEngine.getInstance().getUserInfoHelper().setUserName(null);
    }

    @Test
    public void headerAndTheFourPagesOfAHero() {
        HeroInfoActivity info = Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("106"));
        View header = info.findViewById(R.id.hero_info_header_container);
        // Only the first six header texts are checked, and subList(0, 6) throws if the header
        // holds fewer.
        assertEquals(Arrays.asList("霜刃", "冰原剑士", "战士/刺客", "13888", "588", "688"), Screens.texts(header).subList(0, 6));
        // Both header buttons open pages keyed by the same hero id, checked through assertOpens.
        header.findViewById(R.id.hero_history_btn).performClick();
        assertOpens(info, HerostoryActivty.class, "106");
        header.findViewById(R.id.hero_skin_btn).performClick();
        assertOpens(info, HeroSkinActivity.class, "106");

        ViewPager pager = (ViewPager) info.findViewById(R.id.scroll_tab_pager);
        assertEquals(Arrays.asList("玩法", "对战", "攻略", "技巧"), Screens.texts(info.findViewById(R.id.scroll_tab_layout)));
        // containsAll ignores order and extra texts, so the first page may show more than these
        // items.
        assertTrue(Screens.texts(page(pager, 0)).containsAll(Arrays.asList("双刃突进", "物理穿透", "顺风", "逆风", "闪现突进", "主一副二")));
        pager.setCurrentItem(1);
        assertTrue(Screens.texts(page(pager, 1)).contains("霜刃对战铁壁：先手控制，再打输出。"));
        pager.setCurrentItem(3);
        // The returned list is discarded. This walks the pager's view tree once before page 3 is
        // read.
        Screens.texts(pager);
        List<String> trick = Screens.texts(page(pager, 3));
        assertTrue(trick.containsAll(Arrays.asList("寒锋", "冷却值：0", "消耗：50", "霜刃的使用技巧", "连招一", "连招二")));
        // comb_grid_2 on the tips page lists the two skill names in this order.
        assertEquals(Arrays.asList("霜天", "寒锋"), Screens.texts(page(pager, 3).findViewById(R.id.comb_grid_2)));

        ((LinearLayout) page(pager, 3).findViewById(R.id.hero_fd_layout)).getChildAt(0).performClick();
        // Tapping the first child of hero_fd_layout on the tips page opens another hero's detail,
        // id 105.
        assertOpens(info, HeroInfoActivity.class, "105");
    }

    @Test
    public void topicsLoadPageByPageOpenAndAreMarkedReadWithARetryWhenTheServerIsDown() throws Exception {
        TestServer.start();
        // Points the client away from the test server, so the topics page first shows its retry
        // prompt.
        GameApiClient.setApiUrl("http://127.0.0.1:1/api");
        HeroInfoActivity info = Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("106"));
        ViewPager pager = (ViewPager) info.findViewById(R.id.scroll_tab_pager);
        pager.setCurrentItem(2);
        TestServer.await(() -> Screens.texts(page(pager, 2)).contains("加载失败，点击重试"));

        GameApiClient.setApiUrl("http://127.0.0.1:" + TestServer.PORT + "/api");
        // The retry prompt is matched by its text, because page 2 holds other text views as well.
        Screens.findAll(page(pager, 2), TextView.class).stream().filter(v -> "加载失败，点击重试".contentEquals(v.getText()))
                .findFirst().get().performClick();
        ListView topics = Screens.findFirst(page(pager, 2), ListView.class);
        // Three topics plus one footer row.
        TestServer.await(() -> topics.getAdapter().getCount() == 3 + 1);
        // Selecting row 2 is how the test asks for the next page. The wait below then sees five
        // topics plus the footer.
        topics.setSelection(2);
        TestServer.await(() -> topics.getAdapter().getCount() == 5 + 1);
        // Position 5 is the footer once five topics are loaded, and it says there is nothing more.
        assertEquals("没有更多了", ((TextView) topics.getAdapter().getView(5, null, topics)).getText().toString());

        // Row 1 is the second topic, id 2002. Opening it starts the news detail page and records
        // that topic as read, while 2001 stays out of the status map.
        topics.performItemClick(null, 1, 1);
        Intent open = Screens.nextStarted(info);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2002", open.getStringExtra("topic_id"));
        assertEquals(Collections.singletonMap("2002", true), StatusDBTask.getTopicStatusMap(info, Arrays.asList("2001", "2002")));
        // NewsDetailActivity is assigned to a TopicDetailActivity variable, so it is a subtype of
        // it. Its body text arrives from the server asynchronously.
        TopicDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TestServer.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains("本周霜刃的改动。"));
    }

    @Test
    public void favouriteNeedsSignInThenIsAddedAndRemovedOnTheServer() throws Exception {
        TestServer.start();
        HeroInfoActivity info = Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("107"));
        // A signed-out tap on the favourite control starts sign-in, which signIn completes. The
        // tap is then repeated to actually add the favourite.
        info.findViewById(R.id.collectlayout).performClick();
        signIn(info, "tester");

        info.findViewById(R.id.collectlayout).performClick();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏的英雄可以在我的收藏中查询哦~", ShadowToast.getTextOfLatestToast());
        // A new page instance for the same hero must load the favourite state from the server and
        // switch to the filled icon.
        HeroInfoActivity again = Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("107"));
        ImageView icon = (ImageView) again.findViewById(R.id.collect_img);
        TestServer.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collected);

        assertEquals(Collections.singletonList("107"), favourites());
        // Opening hero 999 must leave the server's favourites list unchanged.
        Screens.start(HeroInfoActivity.class, HeroSkinActivityTest.hero("999"));
        assertEquals(Collections.singletonList("107"), favourites());

        // Tapping on the second page removes the favourite. The icon and the server list both go
        // back to the unfavourited state.
        again.findViewById(R.id.collectlayout).performClick();
        TestServer.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.emptyList(), favourites());
    }

    /** Signs in on the sign-in page that the activity opened for request 806; returns that page's intent. */
    static Intent signIn(Activity from, String user) {
        // Takes the next activity started for a result. The request-code check ties it to the
        // sign-in request.
        ShadowActivity.IntentForResult signIn = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(806, signIn.requestCode);
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        // The first EditText and the first Button in the sign-in layout are used as the user-name
        // field and the submit button.
        Screens.findFirst(page.getWindow().getDecorView(), EditText.class).setText(user);
        Screens.findFirst(page.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return signIn.intent;
    }

    /**
     * Swallows the InterruptedException that favourites() declares, so it can be used inside a
     * TestServer.await condition.
     */
    static List<String> favouritesOrEmpty() {
        try {
            return favourites();
        } catch (InterruptedException e) {
            return Collections.emptyList();
        }
    }

    /** The signed-in user's favourite heroes, as the server lists them. */
    static List<String> favourites() throws InterruptedException {
        // Both are filled from the listener callback. The flag is a one-element array because the
        // anonymous class can only capture effectively final locals.
        final List<String> ids = new ArrayList<>();
        final boolean[] done = {false};
        CollectDao dao = new CollectDao();
        dao.setListener(new IRequestStatusListener() {
            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onSuccess(int requestCode, BaseBean bean) {
                for (CollectBean.CollectInfoBean item : ((CollectBean) bean).getData()) {
                    ids.add(item.getTarget_id());
                }
                done[0] = true;
            }

            // A failed request never sets the flag, so the await below never sees its condition
            // met.
            @Override
            public void onError(VolleyError error, int requestCode) {
            }
        });
        // Requests page 1 of the list, and the response arrives through the listener set above.
        dao.getlist(1, "collecttag", false);
        TestServer.await(() -> done[0]);
        return ids;
    }

    @Test
    public void comparisonShowsThePairsTextAndShares() {
        HeroVsActivity vs = Screens.start(HeroVsActivity.class, HeroSkinActivityTest.hero("106"));
        // Index 1 is the second hero grid in the container. Picking its first hero fills the
        // header with the matchup text.
        GridView tank = Screens.findAll(vs.findViewById(R.id.container_heros), GridView.class).get(1);
        tank.performItemClick(null, 0, 0);
        assertEquals("霜刃对战铁壁：先手控制，再打输出。", text(vs.findViewById(R.id.container_header), R.id.fight_compare_data));

        vs.findViewById(R.id.fight_screen_shot).performClick();
        // Dialog option 1 starts a chooser whose wrapped intent shares an image through a
        // media-store content URI.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("开始分享", ShadowToast.getTextOfLatestToast());
        Intent picture = Screens.nextStarted(vs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picture.getType());
        assertTrue(picture.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));

        vs.findViewById(R.id.fight_screen_shot).performClick();
        // Option 0 shows the start toast again, followed by a success toast, giving three toasts
        // in all with the earlier one.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertTrue(ShadowToast.showedToast("开始分享"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    /**
     * Consumes the next started intent and checks its target class and heroid extra.
     */
    private static void assertOpens(Activity from, Class<?> target, String heroId) {
        Intent intent = Screens.nextStarted(from);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(heroId, intent.getStringExtra("heroid"));
    }

    /**
     * Looks up a page's root view through the fragment that the pager adapter returns for that
     * index.
     */
    static View page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
