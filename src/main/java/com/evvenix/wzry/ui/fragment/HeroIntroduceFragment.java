/*
 * Shows one hero's four ratings, intro video and history text. In onCreate the hero id from the
 * fragment arguments is looked up through GameParser. onCreateView then builds the play listener
 * and fills the inflated layout from that bean; with no bean, the layout is left as inflated. The
 * video view follows the fragment's pause, resume and destroy callbacks and its visibility hint,
 * each guarded against the view not existing yet.
 */
package com.evvenix.wzry.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvenix.anzoplayer.utils.AndroidApiUtils;
import com.evvenix.corelib.widget.ShortVideoView;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;

public class HeroIntroduceFragment extends BaseFragment {
    /**
     * Stays null when there are no arguments or the id string is empty, in which case initview
     * fills nothing.
     */
    private HeroInfoListBean.HeroInfoBean mHeroinfobean;
    /**
     * Assigned only inside initview when a bean exists, so every lifecycle callback below checks
     * it for null.
     */
    private ShortVideoView shortVideoView;
    private ShortVideoView.OnPlayBtnClickListener videolistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_herointroduce, container, false);
        // Must run before initview, which hands videolistener to the video view; reversing the two
        // would register a null listener.
        createListener();
        initview(view);
        return view;
    }

    private void initdata() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String heroid = bundle.getString("VIEWTEMPLET_PARAM_ID");
            if (!TextUtils.isEmpty(heroid)) {
                mHeroinfobean = GameParser.getHeroInfoById(heroid);
            }
        }
    }

    private void initview(View view) {
        if (mHeroinfobean != null) {
            ScrollView mHerointroducescroll = (ScrollView) view.findViewById(R.id.herointroducescroll);
            // Resets a reused layout to the top so the ratings are visible first.
            mHerointroducescroll.smoothScrollTo(0, 0);
            ProgressBar hero_life_bar = (ProgressBar) view.findViewById(R.id.hero_life_bar);
            ProgressBar hero_attack_bar = (ProgressBar) view.findViewById(R.id.hero_attack_bar);
            ProgressBar hero_magic_bar = (ProgressBar) view.findViewById(R.id.hero_magic_bar);
            ProgressBar hero_operation_bar = (ProgressBar) view.findViewById(R.id.hero_operation_bar);
            TextView hero_history = (TextView) view.findViewById(R.id.hero_history);
            try {
                String life = mHeroinfobean.getLife();
                String attack = mHeroinfobean.getAttack();
                String skill_effect = mHeroinfobean.getSkill_effect();
                String hard_degree = mHeroinfobean.getHard_degree();
                // All four strings are parsed before any bar is set, so a single null or
                // non-numeric rating throws NumberFormatException and leaves all four bars at
                // their layout defaults.
                int life_i = Integer.valueOf(life);
                int attack_i = Integer.valueOf(attack);
                int skill_effect_i = Integer.valueOf(skill_effect);
                int hard_degree_i = Integer.valueOf(hard_degree);
                // Ratings are only shown when they fall in the 0..10 range
                if (life_i >= 0 && life_i <= 10) {
                    hero_life_bar.setProgress(life_i);
                }
                if (attack_i >= 0 && attack_i <= 10) {
                    hero_attack_bar.setProgress(attack_i);
                }
                if (skill_effect_i >= 0 && skill_effect_i <= 10) {
                    hero_magic_bar.setProgress(skill_effect_i);
                }
                if (hard_degree_i >= 0 && hard_degree_i <= 10) {
                    hero_operation_bar.setProgress(hard_degree_i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            shortVideoView = (ShortVideoView) view.findViewById(R.id.hero_video);
            LinearLayout videolayout = (LinearLayout) view.findViewById(R.id.hero_video_layout);
            // The cast requires the video view's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) shortVideoView.getLayoutParams();
            int window_width = AndroidApiUtils.getWindowsWidth(getActivity());
            int margen = 60;
            // Video fills the window width minus a margin, keeping a 1.76 aspect ratio
            rlp.width = window_width - margen;
            // Example: a 1080-pixel window gives width 1020 and height 1020 / 1.76 = 579.5,
            // truncated to 579.
            rlp.height = (int) ((double) (rlp.width) / 1.76);
            shortVideoView.setLayoutParams(rlp);
            String video_ossdata = mHeroinfobean.getVideo_ossdata();
            if (TextUtils.isEmpty(video_ossdata)) {
                videolayout.setVisibility(View.GONE);
            } else {
                videolayout.setVisibility(View.VISIBLE);
                // Stops any playback before the cover and URL are replaced.
                shortVideoView.stopVideo();
                shortVideoView.setCover(mHeroinfobean.getVideoimg_ossdata());
                shortVideoView.setUrl(video_ossdata);
                shortVideoView.setOnPlayBtnClickListener(videolistener);
            }
            String describes = mHeroinfobean.getDescribes();
            if (!TextUtils.isEmpty(describes)) {
                // Turn escaped "\n" sequences from the data into real line breaks
                hero_history.setText(describes.replace("\\n", "\n"));
            }
        }
    }

    private boolean checkNetWork() {
        // When offline, this shows a long toast and returns false, so the play click below does
        // nothing.
        if (!NetworkUtils.isConnect(getActivity())) {
            Toast.makeText(getActivity(), "网络连接异常，请检查您的网络连接", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void createListener() {
        videolistener = new ShortVideoView.OnPlayBtnClickListener() {
            @Override
            public void onPlayBtnClick() {
                if (checkNetWork()) {
                    // Reads the field at click time, which initview set before registering this
                    // listener.
                    shortVideoView.startPlay();
                }
            }
        };

    }

    @Override
    public void onPause() {
        super.onPause();
        if (shortVideoView != null) {
            shortVideoView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shortVideoView != null) {
            shortVideoView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shortVideoView != null) {
            // Frees the player along with the view; onCreateView will assign a new one if the view
            // is recreated.
            shortVideoView.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This callback can run before onCreateView, when the field is still null. Pausing when
        // hidden stops an off-screen page from playing, and resuming when shown restarts it.
        if (shortVideoView != null) {
            if (isVisibleToUser) {
                shortVideoView.onResume();
            } else {
                shortVideoView.onPause();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
