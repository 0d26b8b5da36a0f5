/*
 * Shows the skins of one hero as swipeable pages, with a row of dots marking the current page, the
 * current skin's name, and a blurred copy of its small image as the screen background. The hero id
 * from the intent extras is parsed into the skin list. That list then drives, in the same order,
 * the fragments, the dots, and the name and background lookups by page index. onCreate must build
 * the list first, then the fragments, then the views, since each step reads what the one before it
 * made.
 */
package com.evvenix.wzry.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.base.BlurHelper;
import com.evvenix.custom.widget.GameFragmentPagerAdapter;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroSkinList;
import com.evvenix.wzry.ui.fragment.SkinFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;


public class HeroSkinActivity extends BaseActivity {

	/**
	 * Starts empty, so with no extras the pager, the dots and the fragments are all empty and the
	 * first-page setup is skipped.
	 */
	private List<HeroSkinList.HeroSkinbean> skinlist = new ArrayList<HeroSkinList.HeroSkinbean>();

	private GameFragmentPagerAdapter adapter;
	private ViewPager viewPager;

	private LinearLayout pointLayout;

	/**
	 * One SkinFragment per skin, at the same index as its entry in skinlist; filled by
	 * initFragments and handed to the adapter.
	 */
	private ArrayList<Fragment> mlist;

	private ImageView bgView;

	private TextView nameTv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heroskinactivity);
		setActionBar();
		setTitle("英雄皮肤");

		initdata();
		initFragments();
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initdata() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			skinlist = GameParser.jsonHeroSkin(bundle.getString("heroid"));
		}
	}

	private void initView() {

		pointLayout = (LinearLayout) findViewById(R.id.point_layout);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		bgView = (ImageView) findViewById(R.id.skinbg);

		nameTv = (TextView) findViewById(R.id.skin_name);

		adapter = new GameFragmentPagerAdapter(getSupportFragmentManager(),
				mlist);

		viewPager.setAdapter(adapter);

		// Keeps one page on each side of the current one alive, so a single swipe does not have to
		// rebuild the neighbouring page.
		viewPager.setOffscreenPageLimit(1);

		// Decodes, scales and blurs the default background after 200 ms, unless the first skin's
		// image, loaded below, is already there. An OutOfMemoryError only leaves the background
		// unset. The skin's image may replace it later.
		bgView.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					Bitmap s = BitmapFactory.decodeResource(getResources(),
							R.drawable.default_skin_bg);
					s = AndroidApiUtils.scaleBimap(s);
					Drawable d = BlurHelper.BoxBlurFilter(s);
					if (bgView != null && bgView.getDrawable() == null) {
						bgView.setImageDrawable(d);
					}
				} catch (OutOfMemoryError e) {

				}

			}
		}, 200);

		// The arguments are passed so the first dot gets e_unselect and the rest get e_select, the
		// same pairing onPageSelected uses for the current page and the other pages.
		setOvalLayout(pointLayout, R.layout.view_pager_status_layout,
				R.id.ad_item_v, R.drawable.e_unselect, R.drawable.e_select);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// Skipped when the page has no dot, but the name and background below are still
				// updated.
				if (pointLayout != null
						&& pointLayout.getChildAt(arg0) != null) {
					for (int i = 0; i < pointLayout.getChildCount(); ++i) {
						if (i == arg0) {
							pointLayout
									.getChildAt(arg0)
									.findViewById(R.id.ad_item_v)
									.setBackgroundResource(
											R.drawable.e_unselect);
						} else {
							pointLayout.getChildAt(i)
									.findViewById(R.id.ad_item_v)
									.setBackgroundResource(
											R.drawable.e_select);
						}

					}
				}

				// Reading skinlist by page index works because the fragments were built from
				// skinlist in the same order.
				String imgurl = skinlist.get(arg0).getSmall_image_url_ossdata();
				String name = skinlist.get(arg0).getSkin_name();
				nameTv.setText(name);
				blurBackground(imgurl);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Repeats the page-selected work for page 0 by hand, so the first skin's name and
		// background show at start without a swipe.
		if (skinlist != null && skinlist.size() > 0) {
			viewPager.setCurrentItem(0);
			blurBackground(skinlist.get(0).getSmall_image_url_ossdata());

			String name = skinlist.get(0).getSkin_name();
			nameTv.setText(name);


		}
	}

	/**
	 * Blurs the skin picture at url into the background.
	 */
	private void blurBackground(String url) {
		// Any exception thrown while starting the load is swallowed, which leaves the current
		// background in place.
		try {
			// The skin's image is loaded as a bitmap and box-blurred into the
			// background. On failure or cancel, the default background stays.
			ImageLoader.getInstance().loadImage(url,
					GlobalDefine.emptyOption, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri,
								View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// Replaces whatever is shown, including the default background; the
							// delayed default, by contrast, only fills an empty view.
							if (loadedImage != null) {
								Drawable d = BlurHelper
										.BoxBlurFilter(loadedImage);
								bgView.setImageDrawable(d);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});
		} catch (Exception e) {

		}
	}

	private void setOvalLayout(LinearLayout container, int layoutId, int itemId,
			int pressId, int defaultId) {

		if (container != null) {

			// Clears the old dots first, so calling it again rebuilds the row rather than adding
			// to it.
			container.removeAllViewsInLayout();
			LayoutInflater inflater = LayoutInflater.from(this);
			// Adds one dot per skin, each starting with defaultId; for three skins this adds three
			// views, and then only the first is switched to pressId.
			for (int i = 0; i < skinlist.size(); i++) {
				View subView = inflater.inflate(layoutId, null);
				subView.findViewById(itemId).setBackgroundResource(defaultId);
				container.addView(subView);
			}
			if (skinlist.size() > 0) {
				container.getChildAt(0).findViewById(itemId)
						.setBackgroundResource(pressId);
			}
		}

	}

	private void initFragments() {

		mlist = new ArrayList<Fragment>();

		for (int i = 0; i < skinlist.size(); i++) {
			Fragment fragment = new SkinFragment();
			Bundle bundle = new Bundle();
			// Each fragment receives the big image URL under DisplayLocalImage.IAMGE_DATA and the
			// small one under "img_url"; the small one is also the image the activity blurs for
			// the background.
			bundle.putString(DisplayLocalImage.IAMGE_DATA, skinlist.get(i)
					.getBig_image_url_ossdata());
			bundle.putString("img_url", skinlist.get(i)
					.getSmall_image_url_ossdata());
			fragment.setArguments(bundle);
			mlist.add(fragment);
		}
	}

}
