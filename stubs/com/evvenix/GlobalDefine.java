// Replacement for the maker's shared image-loader settings: option sets that cache in memory and on disk,
// and the albums' folder of the app.
package com.evvenix;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class GlobalDefine {

    public static final DisplayImageOptions roleImageOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static final DisplayImageOptions gloablImageWhiteOption = roleImageOption;

    public static final DisplayImageOptions emptyOption = roleImageOption;

    /** Shows the picture cut to a circle. */
    public static DisplayImageOptions getCircleOption(Context context) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
    }

    /** The folder under the albums that saved pictures go to. */
    public static final String APP_PATH_NAME = "GameGuide";
}
