/*
 * Shows a hero's skills: onCreate parses a skill list from the fragment arguments, then
 * onCreateView builds one clickable icon per skill in a row and shows the selected skill's name,
 * description and optional video. The first skill starts selected; the other icons are redrawn in
 * grayscale by changImagColor. Clicking an icon matches it by view id, which is set to its list
 * index, and redraws every icon and the detail area. The shared video view pauses and resumes with
 * the fragment's lifecycle and tab visibility, and is released when the view is destroyed.
 */
package com.evvenix.wzry.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvenix.GlobalDefine;
import com.evvenix.anzoplayer.utils.AndroidApiUtils;
import com.evvenix.corelib.widget.ShortVideoView;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroSkillListBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class HeroSkillFragment extends BaseFragment {

	private List<HeroSkillListBean.HeroSkillBean> mSkillList;
	private LinearLayout mSkillLayout;
	private LinearLayout.LayoutParams mLayoutParams;
	private ShortVideoView mSkillVideoView;
	private Activity mActivity;
	private View.OnClickListener mSkillItemListener;
	private ShortVideoView.OnPlayBtnClickListener mVideoPlayListener;
	private TextView mSkillDescTv;
	private TextView mSkillNameTv;

	public HeroSkillFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hero_skilllayout, container, false);
		// createListener must run before initView and initSkillView, because they attach the
		// listener fields, which would otherwise still be null; initView must run before
		// initSkillView, which uses mSkillLayout and mSkillVideoView.
		createListener();
		initView(view);
		initSkillView();
		return view;
	}

	private void initView(View view) {
		// With no skills this returns before any view is looked up, so the view fields stay null;
		// the lifecycle methods below null-check mSkillVideoView for this reason.
		if (null == mSkillList || mSkillList.size() == 0) {
			return;
		}
		mSkillLayout = (LinearLayout) view.findViewById(R.id.hero_skill_layout);
		mSkillVideoView = (ShortVideoView) view.findViewById(R.id.hero_skill_vedio);
		mSkillDescTv = (TextView) view.findViewById(R.id.hero_skill_desc);
		mSkillNameTv = (TextView) view.findViewById(R.id.hero_skill_name);
		RelativeLayout.LayoutParams videoLp = (RelativeLayout.LayoutParams) mSkillVideoView.getLayoutParams();
		// The video is the window width minus 60 px wide, at an aspect of 1.76 to 1; for a 1080 px
		// window the width is 1020 and the height (int)(1020 / 1.76) = 579.
		videoLp.width = AndroidApiUtils.getWindowsWidth(getActivity()) - 60;
		videoLp.height = (int) (videoLp.width / 1.76);
		mSkillVideoView.setLayoutParams(videoLp);
		// The detail area starts on the first skill, matching the item that initSkillView draws as
		// selected.
		HeroSkillListBean.HeroSkillBean bean = mSkillList.get(0);
		if (null != bean) {
			mSkillDescTv.setText(bean.getSkill_desc());
			mSkillNameTv.setText(bean.getName());
		}
		mSkillVideoView.setOnPlayBtnClickListener(mVideoPlayListener);
	}

	private void initSkillView() {
		if (null == mSkillList || mSkillList.size() == 0) {
			return;
		}
		// Clearing first keeps repeated calls from stacking duplicate items.
		mSkillLayout.removeAllViews();
		for (int i = 0; i < mSkillList.size(); i++) {
			View view = LayoutInflater.from(mActivity).inflate(R.layout.heroskillitem, null);
			ImageView skillImg = (ImageView) view.findViewById(R.id.heroskill__item_img);
			final HeroSkillListBean.HeroSkillBean heroSkillBean = mSkillList.get(i);
			final ImageView skillbg = (ImageView) view.findViewById(R.id.heroskill__item_bg);
			// Every item starts with the selected background; items after the first switch to the
			// default background only in onLoadingComplete, so an icon that fails to load keeps
			// the selected background.
			skillbg.setImageResource(R.drawable.skillselect);
			if (null != heroSkillBean) {
				// The id equals the skill's list index, which the click listener compares against
				// each child's id.
				view.setId(i);
				if (i == 0) {
					ImageLoader.getInstance().displayImage(heroSkillBean.getIcon_ossdata(), skillImg,
							GlobalDefine.roleImageOption);
					String videoUrl = heroSkillBean.getSkill_video_url_ossdata();
					if (TextUtils.isEmpty(videoUrl)) {
						mSkillVideoView.setVisibility(View.GONE);
					} else {
						mSkillVideoView.setVisibility(View.VISIBLE);
						// Any running playback is stopped before the cover and url are switched to
						// this skill's video.
						mSkillVideoView.stopVideo();
						mSkillVideoView.setCover(heroSkillBean.getSkill_video_img_ossdata());
						mSkillVideoView.setUrl(videoUrl);
					}
				} else {
					// Unselected skills are shown in grayscale once their icon has loaded
					ImageLoader.getInstance().displayImage(heroSkillBean.getIcon_ossdata(), skillImg,
							GlobalDefine.roleImageOption, new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri, View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

								}

								@Override
								public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
									ImageView img = (ImageView) imageView;
									Bitmap bitmap = changImagColor(loadedImage);
									if (null != bitmap) {
										img.setImageBitmap(bitmap);
									}
									skillbg.setImageResource(R.drawable.skilldefault);
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {

								}
							});
				}
				view.setOnClickListener(mSkillItemListener);
				mSkillLayout.addView(view);
			}
		}
	}

	private void initData() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			String detailStr = bundle.getString("VIEWTEMPLET_PARAM_ID");
			if (!TextUtils.isEmpty(detailStr)) {
				mSkillList = GameParser.jsonHeroSkill(detailStr);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != mSkillVideoView) {
			mSkillVideoView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != mSkillVideoView) {
			mSkillVideoView.onResume();
		}
	}

	/**
	 * Draws the source into a new bitmap of the same size and config through a color matrix with
	 * saturation 0, which gives a grayscale copy and leaves the source untouched; a null input
	 * returns null.
	 */
	private Bitmap changImagColor(Bitmap sourceBitmap) {
		if (null == sourceBitmap) {
			return null;
		}
		Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
				sourceBitmap.getConfig());
		Canvas canvas = new Canvas(resultBitmap);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setAntiAlias(true);
		paint.setColorFilter(colorMatrixFilter);
		paint.setColor(Color.BLACK);
		canvas.drawBitmap(sourceBitmap, 0, 0, paint);
		return resultBitmap;
	}

	private boolean checkNetWork() {
		// Returns false and shows a long toast when there is no connection, so callers skip the
		// network action.
		if (!NetworkUtils.isConnect(getActivity())) {
			Toast.makeText(getActivity(), "网络连接异常，请检查您的网络连接", Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// This can be called before onCreateView has set mSkillVideoView, hence the null check; it
		// pauses the video when the tab is hidden and resumes it when shown.
		if (null != mSkillVideoView) {
			if (isVisibleToUser) {
				mSkillVideoView.onResume();
			} else {
				mSkillVideoView.onPause();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void createListener() {
		mSkillItemListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Walks every item: the clicked one gets its color icon, the selected background
				// and the detail area, and all others get the default background and a grayscale
				// icon.
				int childCount = mSkillLayout.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = mSkillLayout.getChildAt(i);
					final int itemId = v.getId();
					// The clicked view's id is its skill index from initSkillView, so the child at
					// position i with the same id is the selected one.
					if (child.getId() == itemId) {
						ImageView skillIcon = (ImageView) child.findViewById(R.id.heroskill__item_img);
						ImageView skillbg = (ImageView) child.findViewById(R.id.heroskill__item_bg);
						ImageLoader.getInstance().displayImage(mSkillList.get(i).getIcon_ossdata(), skillIcon,
								GlobalDefine.roleImageOption);
						skillbg.setImageResource(R.drawable.skillselect);
						HeroSkillListBean.HeroSkillBean bean = mSkillList.get(i);
						if (null != bean) {
							mSkillDescTv.setText(bean.getSkill_desc());
							mSkillNameTv.setText(bean.getName());
							// An empty video url hides the video view; otherwise the video is
							// stopped and given this skill's cover and url, as in initSkillView.
							String videoUrl = bean.getSkill_video_url_ossdata();
							if (TextUtils.isEmpty(videoUrl)) {
								mSkillVideoView.setVisibility(View.GONE);
							} else {
								mSkillVideoView.setVisibility(View.VISIBLE);
								mSkillVideoView.stopVideo();
								mSkillVideoView.setCover(bean.getSkill_video_img_ossdata());
								mSkillVideoView.setUrl(videoUrl);
							}
						}
					} else {
						ImageView skillIcon = (ImageView) child.findViewById(R.id.heroskill__item_img);
						ImageView skillbg = (ImageView) child.findViewById(R.id.heroskill__item_bg);
						skillbg.setImageResource(R.drawable.skilldefault);
						// Loads off the main thread, as initSkillView does, and sets the grayscale
						// icon once loaded. A null bitmap leaves the icon unchanged.
						ImageLoader.getInstance().displayImage(mSkillList.get(i).getIcon_ossdata(), skillIcon,
								GlobalDefine.roleImageOption, new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
										Bitmap bitmap = changImagColor(loadedImage);
										if (null != bitmap) {
											((ImageView) imageView).setImageBitmap(bitmap);
										}
									}
								});
					}
				}
			}
		};

		mVideoPlayListener = new ShortVideoView.OnPlayBtnClickListener() {
			@Override
			public void onPlayBtnClick() {
				// Playback starts only when a network connection is present.
				if (checkNetWork()) {
					mSkillVideoView.startPlay();
				}
			}
		};
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the video player with the view, since the fragment instance can outlive it.
		if (null != mSkillVideoView) {
			mSkillVideoView.release();
		}
	}
}
