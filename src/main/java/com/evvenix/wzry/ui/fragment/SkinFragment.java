/*
 * Shows one skin picture, whose URL comes from the fragment's arguments under
 * DisplayLocalImage.IAMGE_DATA, and opens DisplayLocalImage with the same URL when the picture is
 * tapped.
 */
package com.evvenix.wzry.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvenix.GlobalDefine;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.activity.DisplayLocalImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One skin page of HeroSkinActivity: the skin's picture ("iamge_data"); tapping it shows the
 * picture full screen in DisplayLocalImage.
 */
public class SkinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be an ImageView, or this cast fails.
        ImageView image = (ImageView) inflater.inflate(R.layout.fragment_skin, container, false);
        // Needs an arguments Bundle: without one getArguments returns null and this line throws.
        // The URL is final so the click listener can use it.
        final String url = getArguments().getString(DisplayLocalImage.IAMGE_DATA);
        ImageLoader.getInstance().displayImage(url, image, GlobalDefine.emptyOption);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DisplayLocalImage.class);
                intent.putExtra(DisplayLocalImage.IAMGE_DATA, url);
                ActivityUtils.next(getActivity(), intent);
            }
        });
        return image;
    }
}
