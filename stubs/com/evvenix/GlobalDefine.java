// Replacement for the maker's shared image-loader settings: option sets that cache in memory and on disk.
package com.evvenix;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class GlobalDefine {

    public static final DisplayImageOptions roleImageOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static final DisplayImageOptions gloablImageWhiteOption = roleImageOption;

    public static final DisplayImageOptions emptyOption = roleImageOption;

    /** The folder under the albums that saved pictures go to. */
    public static final String APP_PATH_NAME = "GameGuide";
}
