/*
 * Robolectric tests of the full-screen picture page's save button. With storage permission
 * granted, the picture fetched from the local test server ends up as one file in a GameGuide
 * folder under the public Pictures directory. When the permission request is refused, a toast
 * explains it and the folder stays empty. Both tests open the page through Screens and read the
 * folder through albums().
 */
package com.evvenix.wzry.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.evvenix.wzry.R;
import com.evvenix.wzry.Screens;
import com.evvenix.wzry.TestServer;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DisplayLocalImageTest {

    /**
     * Passed to the page as its extra with the query suffix included, while the size check below
     * compares against the stub file skin.png.
     */
    private static final String PICTURE = "http://127.0.0.1:8089/img/skin.png?1062";

    @Test
    public void saveWithThePermissionCopiesThePictureIntoTheAlbums() throws Exception {
        TestServer.start();
        // Granting the permission up front lets the click save directly, instead of starting the
        // permission request page that the second test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DisplayLocalImage image = Screens.start(DisplayLocalImage.class, new Intent().putExtra(DisplayLocalImage.IAMGE_DATA, PICTURE));
        image.findViewById(R.id.save_img).performClick();

        // Saving completes asynchronously, so the test waits for any toast before checking its
        // text and the folder.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存至相册（Pictures/GameGuide）", ShadowToast.getTextOfLatestToast());
        assertEquals(1, albums().length);
        // Equal byte lengths with the stub file on disk show that the whole picture was written,
        // not just that a file was created.
        assertEquals(new File("stubs/server/data/img/skin.png").length(), albums()[0].length());
    }

    @Test
    public void saveWithThePermissionRefusedSaysSoAndWritesNothing() {
        DisplayLocalImage image = Screens.start(DisplayLocalImage.class, new Intent().putExtra(DisplayLocalImage.IAMGE_DATA, PICTURE));
        image.findViewById(R.id.save_img).performClick();
        // Without a grant, the click starts the permission library's request activity. That
        // activity is built from the started intent so that a denial can be fed to it directly.
        Intent request = Screens.nextStarted(image);
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // Request code 1 with a single denied result simulates the user refusing storage access.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("未授权存储权限，无法保存图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, albums().length);
    }

    /**
     * listFiles returns null when the GameGuide folder does not exist, as after a refused save.
     * Mapping that to an empty array lets both tests compare lengths.
     */
    private static File[] albums() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GameGuide").listFiles();
        return files == null ? new File[0] : files;
    }
}
