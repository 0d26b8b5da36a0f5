// Replacement for the maker's short video player: the platform's VideoView under a cover picture with a
// play button; the button reports to its listener, which starts the video.
package com.evvenix.corelib.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ShortVideoView extends FrameLayout {

    public interface OnPlayBtnClickListener {
        void onPlayBtnClick();
    }

    private final VideoView mVideo;
    private final ImageView mCover;
    private final Button mPlay;
    private String mUrl;
    private boolean mPlaying;

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideo = new VideoView(context);
        addView(mVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlay = new Button(context);
        mPlay.setText("播放");
        addView(mPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCover(String url) {
        ImageLoader.getInstance().displayImage(url, mCover);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setOnPlayBtnClickListener(final OnPlayBtnClickListener listener) {
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayBtnClick();
            }
        });
    }

    public void startPlay() {
        mCover.setVisibility(GONE);
        mPlay.setVisibility(GONE);
        mVideo.setVideoURI(Uri.parse(mUrl));
        mVideo.start();
        mPlaying = true;
    }

    public void stopVideo() {
        mVideo.stopPlayback();
        mPlaying = false;
        mCover.setVisibility(VISIBLE);
        mPlay.setVisibility(VISIBLE);
    }

    public void onPause() {
        mVideo.pause();
    }

    public void onResume() {
        if (mPlaying) {
            mVideo.start();
        }
    }

    public void release() {
        stopVideo();
    }
}
