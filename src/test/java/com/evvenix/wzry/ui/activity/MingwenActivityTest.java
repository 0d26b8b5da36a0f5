/*
 * Robolectric tests that drive the inscription board and the saved-plan list through their real
 * views and dialogs, then read the results back from grid adapters, from the "mingwenjson" shared
 * preferences and from plan files on external storage. tapSlot opens a slot's picker dialog, and
 * pick must come straight after it because it works on the latest dialog. save types a name into
 * the save dialog. totals and used read what the board shows. planFile and names read what a save
 * wrote. Within a test, later steps depend on the plans that earlier steps saved.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.bean.AttributeDetailBean;
import com.evvenix.wzry.bean.MingWenDetailList;
import com.evvenix.wzry.bean.MingwenListBean.MingweninfoBean;
import com.evvenix.wzry.bean.MingwenwayBean;
import com.evvenix.wzry.ui.Dialog.HsTwoButtonDialog;
import com.evvenix.wzry.ui.tool.FileTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MingwenActivityTest {

    @Test
    public void emptyBoardFilledSlotBySlotAndByFillAllOfAColour() {
        MingwenActivity board = Screens.start(MingwenActivity.class, new Intent());
        // A board opened with no extras starts with an empty attribute grid.
        assertTrue(totals(board).isEmpty());

        tapSlot(board, 1);
        // One 鹰目 in one slot gives 物理攻击 0.9 and 物理穿透 6.4. A second one doubles both to 1.8 and
        // 12.8, so each placed inscription adds to the totals.
        pick("鹰目", R.id.single_add);
        assertEquals("{物理攻击=0.9, 物理穿透=6.4}", totals(board).toString());
        tapSlot(board, 2);
        pick("鹰目", R.id.single_add);
        assertEquals("{物理攻击=1.8, 物理穿透=12.8}", totals(board).toString());

        tapSlot(board, 5);
        // The all_add button places 赤焰 from slot 5 in one step, adding 攻击速度 and 暴击几率 next to the
        // earlier keys in grid order.
        pick("赤焰", R.id.all_add);
        assertEquals("{物理攻击=1.8, 物理穿透=12.8, 攻击速度=16.0%, 暴击几率=5.0%}", totals(board).toString());
        // The used grid names 鹰目 once although it fills two slots.
        assertEquals("[鹰目, 赤焰]", used(board).toString());
    }

    @Test
    public void planSavedUnderANameListedAndOpenedWithTheSameInscriptions() {
        MingwenActivity board = Screens.start(MingwenActivity.class, new Intent());
        tapSlot(board, 18);
        pick("疾风", R.id.all_add);
        // The totals are captured before saving, so the board reopened from the plan list can be
        // compared against them.
        Map<String, String> totals = totals(board);
        save(board, "我的疾风");

        MingwenWayActivity plans = Screens.start(MingwenWayActivity.class, new Intent());
        ListView list = (ListView) plans.findViewById(R.id.way_list);
        assertEquals("[我的疾风]", Screens.texts(list).toString());
        // A click on the first row starts another screen. Screens.nextStarted takes that intent,
        // and starting the board with it must reproduce the same totals.
        list.performItemClick(null, 0, 0);
        Intent open = Screens.nextStarted(plans);
        assertEquals(totals, totals(Screens.start(MingwenActivity.class, open)));
        assertTrue(planFile(plans, 0).isFile());
    }

    @Test
    public void planOpenedByIdLaysEachColourOnItsOwnSlots() {
        Bundle extras = new Bundle();
        // A plan_id extra makes the board open with an existing plan instead of an empty one.
        extras.putString("plan_id", "2");
        MingwenActivity board = Screens.start(MingwenActivity.class, new Intent().putExtras(extras));
        assertEquals("[赤焰, 血晶, 吸灵, 坚石]", used(board).toString());
        assertEquals("8.0%", totals(board).get("攻击速度"));
        assertEquals("10.5%", totals(board).get("暴击几率"));
        assertEquals("375.0", totals(board).get("最大生命值"));
        // 最大生命值 and 最大生命 are different keys: the first is in the main grid at 375.0, and the
        // second appears only in the risk grid at 100.0.
        assertFalse(totals(board).containsKey("最大生命"));
        assertEquals("{最大生命=100.0}", totals(board, R.id.mingwen_risk_attr_grid).toString());

        save(board, "暴击续航");
        JSONObject saved = JSONObject.parseObject(new FileTool().readSDFile(planFile(board, 0).getPath()));
        Set<Integer> slots = new HashSet<>();
        // Each jsondata entry carries its slot in weizhi. The set counts distinct values, so a
        // repeated slot would bring the count below 30.
        for (Object slot : saved.getJSONObject("data").getJSONArray("jsondata")) {
            slots.add(((JSONObject) slot).getIntValue("weizhi"));
        }
        assertEquals(30, slots.size());
    }

    @Test
    public void anEmptyNameIsRefused() {
        MingwenActivity board = Screens.start(MingwenActivity.class, new Intent());
        board.findViewById(R.id.mingwen_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.way_edit)).setText("  ");
        dialog.findViewById(R.id.sure).performClick();
        // The refusal shows a toast, keeps the dialog open, and writes nothing, so the "data" key
        // still reads as the default "".
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", prefs().getString("data", ""));
    }

    @Test
    public void deletingRemovesTheSelectedPlansWithTheirFilesAndKeepsADeselectedOne() {
        // Three plans are saved, each with one 吸灵 in slot 1, and are stored in the order 甲, 乙, 丙.
        for (String name : new String[]{"甲", "乙", "丙"}) {
            MingwenActivity board = Screens.start(MingwenActivity.class, new Intent());
            tapSlot(board, 1);
            pick("吸灵", R.id.single_add);
            save(board, name);
        }
        MingwenWayActivity plans = Screens.start(MingwenWayActivity.class, new Intent());
        // The files are resolved before deleting, because planFile reads the stored list as it is
        // now, and indexes shift after a removal.
        File first = planFile(plans, 0);
        File second = planFile(plans, 1);
        ListView list = (ListView) plans.findViewById(R.id.way_list);
        plans.findViewById(R.id.edit).performClick();
        // In edit mode, tapping row 0 twice selects it and then deselects it. Row 1 stays
        // selected, so only 乙 is deleted.
        tap(list, 0);
        tap(list, 0);
        tap(list, 1);
        plans.findViewById(R.id.select_layout).findViewById(R.id.delete).performClick();
        HsTwoButtonDialog confirm = (HsTwoButtonDialog) ShadowDialog.getLatestDialog();
        // The right button of the confirmation dialog carries out the delete.
        confirm.findViewById(R.id.tv_dlg_right).performClick();

        assertEquals("[甲, 丙]", names().toString());
        assertTrue(first.isFile());
        assertFalse(second.isFile());

        // Leaving edit mode makes the next tap open a plan instead of selecting it. Position 1 is
        // now 丙.
        plans.findViewById(R.id.edit_cancle).performClick();
        tap(list, 1);
        Intent open = Screens.nextStarted(plans);
        // The opened board answers with RESULT_CANCELED, and the list screen must still be able to
        // finish normally afterwards.
        shadowOf(plans).receiveResult(open, android.app.Activity.RESULT_CANCELED, null);
        plans.findViewById(R.id.backtv).performClick();
        // The result of the back button lists the deleted plans under "delete": here one entry,
        // for 乙.
        assertEquals(1, shadowOf(plans).getResultIntent().getStringArrayListExtra("delete").size());
        MingwenActivity reopened = Screens.start(MingwenActivity.class, open);
        reopened.findViewById(R.id.mingwen_save).performClick();
        // A board opened from a saved plan pre-fills the save dialog with that plan's name.
        assertEquals("丙", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.way_edit)).getText().toString());
    }

    private static void tap(ListView list, int position) {
        // The texts returned here are not used; only the call itself is made before getChildAt.
        Screens.texts(list);
        list.performItemClick(list.getChildAt(position), position, position);
        // Idling the main looper for 100 ms lets work posted by the click run before the test's
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Scans every View under the board for the one whose tag_first equals the slot number.
     * Comparing through Integer.equals gives false for views with no tag or a non-Integer tag. A
     * missing slot fails the test.
     */
    private static void tapSlot(MingwenActivity board, int slot) {
        for (View cell : Screens.findAll(board.findViewById(R.id.mingwen_board), View.class)) {
            if (Integer.valueOf(slot).equals(cell.getTag(R.id.tag_first))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no slot " + slot);
    }

    /**
     * Picks from the dialog that the preceding tapSlot opened. It clicks the first grid item whose
     * getIns_name matches, presses the given button and requires that the dialog has closed.
     */
    private static void pick(String name, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.mingwenc_ontainer);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((MingweninfoBean) grid.getAdapter().getItem(i)).getIns_name())) {
                grid.performItemClick(null, i, i);
                dialog.findViewById(button).performClick();
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no inscription " + name);
    }

    /**
     * Checks nothing itself: a refused name leaves the dialog open, as anEmptyNameIsRefused shows.
     */
    private static void save(Activity board, String name) {
        board.findViewById(R.id.mingwen_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.way_edit)).setText(name);
        dialog.findViewById(R.id.sure).performClick();
    }

    private static Map<String, String> totals(MingwenActivity board) {
        return totals(board, R.id.mingwen_attr_grid);
    }

    /**
     * A LinkedHashMap keeps the adapter's order, so the toString comparisons also check the grid
     * order. A name that repeats would keep only its last value.
     */
    private static Map<String, String> totals(MingwenActivity board, int gridId) {
        GridView grid = (GridView) board.findViewById(gridId);
        Map<String, String> totals = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            AttributeDetailBean attr = (AttributeDetailBean) grid.getAdapter().getItem(i);
            totals.put(attr.getName(), attr.getValue());
        }
        return totals;
    }

    private static List<String> used(MingwenActivity board) {
        GridView grid = (GridView) board.findViewById(R.id.mingwen_used_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((MingweninfoBean) grid.getAdapter().getItem(i)).getIns_name());
        }
        return names;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mingwenjson", Context.MODE_PRIVATE);
    }

    /**
     * Plan names in the order they are stored under "data" in the preferences.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (MingwenwayBean way : JSONObject.parseObject(prefs().getString("data", ""), MingWenDetailList.class).getData()) {
            names.add(way.getMinwenwayname());
        }
        return names;
    }

    /**
     * The index follows the stored list order. The file path joins the external storage root, the
     * app's json folder and the plan's stored filename.
     */
    private static File planFile(Activity activity, int index) {
        MingwenwayBean way = JSONObject.parseObject(prefs().getString("data", ""), MingWenDetailList.class).getData().get(index);
        return new File(android.os.Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/com.evvenix.wzry/files/json/" + way.getFilename());
    }
}
