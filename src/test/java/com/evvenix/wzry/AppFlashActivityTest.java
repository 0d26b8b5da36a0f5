/*
 * Checks the splash screen against the local test server. It must still be open at 400 ms, must
 * have started MainActivity and be finishing by 500 ms, and TopicDao's labels, filled from the
 * server, must then arrive.
 */
package com.evvenix.wzry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvenix.corelib.ui.MainActivity;
import com.evvenix.module.sns.topic.TopicDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppFlashActivityTest {

    @Test
    public void splashOpensMainScreenAfterHalfASecondAndFetchesTopicLabels() throws Exception {
        TestServer.start();
        AppFlashActivity splash = Robolectric.setupActivity(AppFlashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(splash.isFinishing());

        // This second step brings the clock to 500 ms, so the start is shown to happen after 400
        // ms and by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The labels come from the server later, so await pumps the looper until the list is
        // filled or ten seconds pass.
        TestServer.await(() -> !TopicDao.getLabels().isEmpty());
        assertEquals(Arrays.asList("攻略", "英雄", "铭文"), TopicDao.getLabels());
    }
}
