/*
 * Shows one image, whose URL arrives as a string extra, in a zoomable view and lets the user save
 * it to the device albums. onCreate reads the URL first, so initView can show a placeholder bitmap
 * and ask ImageLoader for the real image. setListener then wires two taps: tapping the image
 * closes the screen, and tapping the save button asks for storage permission. Once permission is
 * granted, a background thread downloads the file through Glide and hands it to saveImage, which
 * copies it and reports the result in a toast. The static saveImg is a separate helper that writes
 * a given bitmap as a PNG.
 */
package com.evvenix.wzry.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.evvenix.GlobalDefine;
import com.evvenix.permission.PermissionManager;
import com.evvenix.support.component.util.FileUtils;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.support.component.zoomimage.ScaleImageView;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DisplayLocalImage extends BaseActivity {

    private Activity ctx;
    /**
     * Intent extra key under which the image URL is passed to this activity; the name is used as
     * is by callers.
     */
    public static final String IAMGE_DATA = "iamge_data";
    private static String from;
    private ScaleImageView imageView;
    private View saveImg;
    /**
     * Read once in getExtraData; stays null when the activity has no intent, and then the save
     * button does nothing.
     */
    private String url;
    private boolean isSave = false;
    private Bitmap mLocalBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // Must run before initView, because initView starts loading from url straight away.
        getExtraData();
        this.hiddenAcitonBar();
        this.setContentView(R.layout.activity_display_strategy_iamge);
        this.initView();
    }


    private void getExtraData() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(IAMGE_DATA);
        }
    }

    /**
     * The layout must already be set, since the views are looked up here.
     */
    private void initView() {
        this.saveImg = UiUtils.findViewById(ctx, R.id.save_img);
        this.imageView = (ScaleImageView) UiUtils.findViewById(ctx, R.id.image_view);
        // The bundled placeholder stays visible until the loader delivers a bitmap, and also stays
        // when loading fails, because the failure callback is empty.
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_skin_bg));
        // loadImage delivers the bitmap to the listener rather than binding it to a view, so
        // onLoadingComplete must set it on imageView itself.
        ImageLoader.getInstance().loadImage(url, GlobalDefine.emptyOption, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                mLocalBmp = bitmap;
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Listeners are attached only after both views have been found above.
        this.setListener();
    }

    private void setListener() {
        this.saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission result decides the path: onSucceed starts the download and save,
                // and onFailed only shows a toast saying storage permission was not granted.
                PermissionManager.Storage(DisplayLocalImage.this,new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (!TextUtils.isEmpty(url)) {
                            // The download runs on its own thread because Glide's blocking get()
                            // may not be called on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // a looper is needed on this thread to show toasts
                                    Looper.prepare();
                                    try {
                                        // Integer.MIN_VALUE is Glide's original-size marker, so
                                        // the whole image file is fetched into Glide's cache and
                                        // returned as a File.
                                        File imageFile = Glide.with(DisplayLocalImage.this)
                                                .load(url)
                                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                                .get();

                                        if (imageFile.exists()) {

                                            // saveImage runs on this looper thread, which is what
                                            // lets its toasts show here.
                                            saveImage(imageFile);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any failure to download or wait for the file ends here
                                        // with a "save failed" toast; nothing is retried.
                                        ToastUtil.showToast(DisplayLocalImage.this, "保存失败");
                                    }
                                    // Serves the toast for its time on screen, then lets the thread end.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Looper.myLooper().quit();
                                        }
                                    }, 10000);
                                    // Blocks this thread until the quit posted above runs ten
                                    // seconds later, whatever the outcome of the save.
                                    Looper.loop();
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtil.showToast(DisplayLocalImage.this, "未授权存储权限，无法保存图片");

                    }
                });


            }
        });

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping finish() while already finishing keeps a second tap from closing the
                // screen twice.
                if (!isFinishing()) {
                    finish();
                }

            }
        });
    }

    // 保存
    public static String saveImg(Bitmap bitmap, String name) throws Exception {
        // Writes to <external storage>/Pictures/<APP_PATH_NAME>/<name>.png and replaces any file
        // already there. The bitmap is recycled afterwards, so callers must not draw or reuse it
        // after this returns.
        String sdDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Pictures/" + GlobalDefine.APP_PATH_NAME + "/";
        File file = new File(sdDir + File.separator + name + ".png");
        if (file.exists()) {
            file.delete();
        }
        // The folder chain is created before createNewFile, which would throw if the parent
        // directory were missing.
        File file2 = new File(sdDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        bitmap.recycle();
        System.gc();

        return file.getPath();
    }


    /**
     * A copy failure shows the failure string and returns early, so the success toast below
     * appears only after a completed copy. The success text is the resource string followed by
     * APP_PATH_NAME and a closing full-width parenthesis.
     */
    private void saveImage(File file) {
        try {
            FileUtils.copyFileToAlbums(ctx, file, false);
        } catch (Exception e) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(
                    R.string.save_failed_attention));
            return;
        }
        ToastUtil.showToastLong(getApplicationContext(),
                getResources().getString(R.string.save_success_attention)
                        + GlobalDefine.APP_PATH_NAME + "）");
    }

}
