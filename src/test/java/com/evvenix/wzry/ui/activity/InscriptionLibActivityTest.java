/*
 * Drives the inscription library screen. It checks the general plan list, then picks a hero from
 * the slide-in picker to see that hero's header and plans, and removes the hero to return to the
 * general list. For a plan row it checks the totals pop-up and the emulator and own-plans buttons.
 * It also checks the about dialog from the menu, and that back closes the picker instead of the
 * activity.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InscriptionLibActivityTest {

    @Test
    public void generalPlansThenAPickedHerosPlansAndBackAfterTheDeleteIcon() {
        InscriptionLibActivity lib = Screens.start(InscriptionLibActivity.class, Screens.mainEntry("铭文库"));
        assertEquals(Arrays.asList("物理攻击与穿透", "暴击与吸血"), plans(lib));

        lib.findViewById(R.id.inscription_hero_header).performClick();
        assertEquals(View.VISIBLE, lib.findViewById(R.id.select_hero_layout_bg).getVisibility());
        // The picker's grids are added after the panel opens, so the main looper is idled until
        // one exists. The first grid's first hero is then picked.
        Screens.idleUntil(() -> Screens.findFirst(lib.findViewById(R.id.popup_select_hero_container), GridView.class) != null);
        GridView warriors = Screens.findFirst(lib.findViewById(R.id.popup_select_hero_container), GridView.class);
        warriors.performItemClick(null, 0, 0);
        assertEquals(View.GONE, lib.findViewById(R.id.select_hero_layout_bg).getVisibility());
        assertEquals("冰原剑士  霜刃", text(lib, R.id.inscription_hero_name));
        // Each type is followed by two spaces, including the last one.
        assertEquals("战士  刺客  ", text(lib, R.id.inscription_hero_type));
        assertEquals(Arrays.asList("物理穿透", "暴击"), plans(lib));

        lib.findViewById(R.id.inscription_hero_detail).performClick();
        // The detail button opens the picked hero's page with id 106.
        assertEquals("106", Screens.nextStarted(lib).getStringExtra("heroid"));

        lib.findViewById(R.id.inscription_delete_hero).performClick();
        // Removing the hero shows the select prompt again and restores the general plans.
        assertEquals(View.VISIBLE, lib.findViewById(R.id.inscription_select_text).getVisibility());
        assertEquals(Arrays.asList("物理攻击与穿透", "暴击与吸血"), plans(lib));
    }

    @Test
    public void aPlansTotalsItsEmulatorAndTheButtonsMenuAndBack() {
        InscriptionLibActivity lib = Screens.start(InscriptionLibActivity.class, new Intent());
        plans(lib);
        View first = ((RecyclerView) lib.findViewById(R.id.inscription_plan_recycler)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The totals pop-up is driven by a touch-down event rather than a click, so a raw
        // ACTION_DOWN at 0,0 is dispatched.
        first.findViewById(R.id.inscription_plan_search).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        PopupWindow totals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("物理攻击\n物理穿透\n攻击速度\n移动速度\n暴击几率", ((TextView) totals.getContentView().findViewById(R.id.pop_attr_base_name)).getText().toString());
        // Values line up line by line with the names above, and the last three carry a percent
        // sign.
        assertEquals("25.0\n64.0\n16.0%\n10.0%\n5.0%", ((TextView) totals.getContentView().findViewById(R.id.pop_attr_base_value)).getText().toString());

        first.findViewById(R.id.inscription_plan_detail_layout).performClick();
        Intent emulator = Screens.nextStarted(lib);
        assertEquals(MingwenActivity.class.getName(), emulator.getComponent().getClassName());
        // The first row's plan opens the emulator with plan_id 1.
        assertEquals("1", emulator.getStringExtra("plan_id"));
        lib.findViewById(R.id.inscription_plan_emulator).performClick();
        assertEquals(MingwenActivity.class.getName(), Screens.nextStarted(lib).getComponent().getClassName());
        lib.findViewById(R.id.inscription_plan_mine).performClick();
        assertEquals(MingwenWayActivity.class.getName(), Screens.nextStarted(lib).getComponent().getClassName());

        // The about dialog is found only after idling the main looper, so the test waits for it.
        shadowOf(lib).clickMenuItem(R.id.menu_inscription_lib);
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lib.getString(R.string.mwk_intro_text), shadowOf(about).getMessage().toString());

        lib.findViewById(R.id.inscription_hero_header).performClick();
        // With the picker open, back only hides it, and the activity must keep running.
        lib.onBackPressed();
        assertEquals(View.GONE, lib.findViewById(R.id.select_hero_layout_bg).getVisibility());
        assertFalse(lib.isFinishing());
    }

    /**
     * Reads each attached row's description in order. Only attached children are read, so every
     * row must fit on screen.
     */
    private static List<String> plans(InscriptionLibActivity lib) {
        RecyclerView recycler = (RecyclerView) lib.findViewById(R.id.inscription_plan_recycler);
        // A 100 ms idle lets posted layout and data work run before the child count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.idleUntil(() -> recycler.getChildCount() == recycler.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.inscription_plan_desc)).getText().toString());
        }
        return names;
    }

    private static String text(InscriptionLibActivity lib, int id) {
        return ((TextView) lib.findViewById(id)).getText().toString();
    }
}
