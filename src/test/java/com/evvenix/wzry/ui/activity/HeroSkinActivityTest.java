/*
 * Tests the hero story page, the skin gallery and its background. The story keeps its line breaks,
 * and the video block shows only for a hero with a video, whose button starts playback. The
 * gallery has one page and one dot per skin, updates the name as the page changes, and opens the
 * picture viewer on tap. A background already in the image loader's memory cache must not be
 * replaced afterwards. hero builds the intent these pages read and is shared with the other tests
 * here.
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.TestServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HeroSkinActivityTest {

    @Test
    public void storyWithLineBreaksAndAVideoBlockOnlyForAHeroWithAVideo() {
        HerostoryActivty story = Screens.start(HerostoryActivty.class, hero("105"));
        assertEquals("出身于北境要塞。\n他守护城门二十年。", ((TextView) story.findViewById(R.id.herostory_tv)).getText().toString());
        assertEquals(View.VISIBLE, story.findViewById(R.id.new_heroskill_videolayout).getVisibility());
        Screens.findFirst(story.findViewById(R.id.new_hero_skill_vedio), Button.class).performClick();
        VideoView video = Screens.findFirst(story.findViewById(R.id.new_hero_skill_vedio), VideoView.class);
        // ShadowVideoView keeps the last playback state, and START shows that the button started
        // the video.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        HerostoryActivty noVideo = Screens.start(HerostoryActivty.class, hero("107"));
        assertEquals("火焰学院的天才。", ((TextView) noVideo.findViewById(R.id.herostory_tv)).getText().toString());
        assertEquals(View.GONE, noVideo.findViewById(R.id.new_heroskill_videolayout).getVisibility());
    }

    @Test
    public void onePageAndDotPerSkinTheNameFollowingThePageAndATapOpeningThePicture() {
        HeroSkinActivity skins = Screens.start(HeroSkinActivity.class, hero("106"));
        LinearLayout dots = (LinearLayout) skins.findViewById(R.id.point_layout);
        TextView name = (TextView) skins.findViewById(R.id.skin_name);
        ViewPager pager = (ViewPager) skins.findViewById(R.id.viewpager);
        assertEquals(3, dots.getChildCount());
        assertEquals(3, pager.getAdapter().getCount());
        // Before any swipe the name follows page 0, the first skin.
        assertEquals("冰原剑士", name.getText().toString());

        pager.setCurrentItem(1);
        assertEquals("霜月之影", name.getText().toString());
        // After moving to page 1, dot 1 carries e_unselect and dot 0 carries e_select. The test
        // pins this mapping as the layout sets it.
        assertEquals(R.drawable.e_unselect, dot(dots, 1));
        assertEquals(R.drawable.e_select, dot(dots, 0));

        ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().performClick();
        Intent picture = Screens.nextStarted(skins);
        assertEquals(DisplayLocalImage.class.getName(), picture.getComponent().getClassName());
        // The picture URL reaches the viewer unchanged, query suffix included.
        assertEquals("http://127.0.0.1:8089/img/skin.png?1062", picture.getStringExtra(DisplayLocalImage.IAMGE_DATA));
    }

    @Test
    public void aBackgroundFromTheCacheStaysOverTheDefault() throws Exception {
        TestServer.start();
        Screens.start(HeroSkinActivity.class, hero("106"));
        // Waits until the first page has put the skin bitmap in the memory cache under this URL,
        // which has no query suffix.
        Screens.idleUntil(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri("http://127.0.0.1:8089/img/skin.png",
                ImageLoader.getInstance().getMemoryCache()).isEmpty());
        // A second page for the same hero then starts with the cache already warm.
        ImageView background = (ImageView) Screens.start(HeroSkinActivity.class, hero("106")).findViewById(R.id.skinbg);
        Drawable skin = background.getDrawable();
        // Running 300 ms of main-thread tasks lets any delayed image assignment happen. assertSame
        // then checks that the drawable object did not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(skin, background.getDrawable());
    }

    private static int dot(LinearLayout dots, int index) {
        // Returns the resource id that the dot's background drawable was created from, read
        // through its shadow.
        return shadowOf(dots.getChildAt(index).findViewById(R.id.ad_item_v).getBackground()).getCreatedFromResId();
    }

    /**
     * Builds the intent carrying the heroid extra that the hero pages read.
     */
    static Intent hero(String id) {
        return new Intent().putExtra("heroid", id);
    }
}
