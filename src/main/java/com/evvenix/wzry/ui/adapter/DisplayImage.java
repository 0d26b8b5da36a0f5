/*
 * Holds two shared Universal Image Loader option sets for role images, and both show the same
 * default drawable while loading and on failure.
 */
package com.evvenix.wzry.ui.adapter;

import com.evvenix.wzry.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayImage {

    public static final DisplayImageOptions squareimageOption = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageOnFail(R.drawable.max_role_default)
            .showImageOnLoading(R.drawable.max_role_default)
            .showImageForEmptyUri(R.drawable.max_role_default)
            .build();


    /**
     * Unlike the first set, this one keeps nothing in memory, enables no disk caching and sets no
     * image for an empty URI.
     */
    public static final DisplayImageOptions squareimageOption2 = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .showImageOnFail(R.drawable.max_role_default)
            .showImageOnLoading(R.drawable.max_role_default)
            .build();
}
