/*
 * Robolectric tests of the summoner-skill screen. Its grid lists the skills, and three text views
 * show the name, unlock level and description of the selected skill. The opening skill comes from
 * a zhaohuanid extra, or is the first skill when no extra matches. A tap in the grid changes which
 * skill is shown and moves the isSelect flag between grid items.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZhaohuanActivityTest {

    @Test
    public void everySkillInTheGridTheFirstShownAndATapShowsAnother() {
        // The screen is opened with the intent that the main menu entry of that label produces.
        Intent entry = Screens.mainEntry("召唤师技能");
        ZhaohuanActivity activity = Screens.start(ZhaohuanActivity.class, entry);
        GridView grid = (GridView) activity.findViewById(R.id.zhaohuangrid);
        assertEquals(Arrays.asList("治疗术", "惩击", "闪现", "净化"), Screens.texts(grid));
        // With no id given, the first grid item, 治疗术, is shown.
        assertShown(activity, "治疗术", "1级解锁", "回复自身与附近队友的生命值");

        // Tapping position 2 shows 闪现 and moves the select flag from item 0 to item 2.
        grid.performItemClick(null, 2, 2);
        assertShown(activity, "闪现", "5级解锁", "向指定方向位移一段距离");
        assertEquals(true, ((ZhaohuanshiSkillBean) grid.getItemAtPosition(2)).isSelect());
        assertEquals(false, ((ZhaohuanshiSkillBean) grid.getItemAtPosition(0)).isSelect());
    }

    @Test
    public void opensOnTheSkillItIsGivenAndOnTheFirstForAnUnknownId() {
        Intent intent = new Intent().putExtra("zhaohuanid", "80104");
        // The id 80104 opens the screen on 闪现, the third skill, rather than the first.
        assertShown(Screens.start(ZhaohuanActivity.class, intent), "闪现", "5级解锁", "向指定方向位移一段距离");
        // The same intent is reused with its id replaced by 999, which matches no skill, so the
        // screen falls back to the first one.
        intent.putExtra("zhaohuanid", "999");
        assertShown(Screens.start(ZhaohuanActivity.class, intent), "治疗术", "1级解锁", "回复自身与附近队友的生命值");
    }

    /**
     * Compares the name, unlock and description text views with the expected strings.
     */
    private static void assertShown(ZhaohuanActivity activity, String name, String unlock, String desc) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.skillname)).getText().toString());
        assertEquals(unlock, ((TextView) activity.findViewById(R.id.jiesuo)).getText().toString());
        assertEquals(desc, ((TextView) activity.findViewById(R.id.desc)).getText().toString());
    }
}
