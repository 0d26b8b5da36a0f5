/*
 * Robolectric tests that read the app's bundled guide data through GameParser, HeroPlayHelper and
 * MingwenHelper, so the expected ids, names and counts hold only for that data.
 */
package com.evvenix.wzry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvenix.wzry.bean.HeroTypeListBean.HeroTypeBean;
import com.evvenix.wzry.ui.tool.HeroPlayHelper;
import com.evvenix.wzry.ui.tool.MingwenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameParserTest {

    @Test
    public void aMissingGuideFileGivesAnEmptyListAndAnUnknownIdNothing() {
        // 999 has no guide data: the list getters give empty lists and the single lookups give
        // null.
        assertTrue(GameParser.jsonHeroSkin("999").isEmpty());
        assertTrue(GameParser.jsonHeroSkill("999").isEmpty());
        assertTrue(GameParser.getHeroVsList("999").isEmpty());
        assertNull(GameParser.getHeroInfoById("999"));
        assertNull(GameParser.getEquipInfoById("999"));
        assertNull(HeroPlayHelper.getmInstance().getHeroVsInfo("106", "999"));
        // A known pair, by contrast, returns its matchup text.
        assertEquals("霜刃对战铁壁：先手控制，再打输出。", HeroPlayHelper.getmInstance().getHeroVsInfo("106", "105"));
    }

    @Test
    public void heroTypesSortedByIdOrInFileOrderAndPlaysByWeight() {
        // getHeroTypejson returns the types in ascending id order, while jsonherotype keeps their
        // stored order, where 2 comes before 1.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), ids(GameParser.getHeroTypejson()));
        assertEquals(Arrays.asList("2", "1", "3", "4", "5", "6"), ids(GameParser.jsonherotype()));
        MingwenHelper helper = MingwenHelper.getInstance();
        assertEquals("双刃突进", helper.sortPlayList(helper.filterPlayList("106")).get(0).getPlayway_name());
        assertEquals(2, helper.filterPlayList("0").size());
    }

    /**
     * Keeps the types' order, so the assertions compare order as well as content.
     */
    private static List<String> ids(List<HeroTypeBean> types) {
        List<String> ids = new ArrayList<>();
        for (HeroTypeBean type : types) {
            ids.add(type.getId());
        }
        return ids;
    }
}
