/*
 * Shows one hero's story text and, when the hero has a video URL, a short video player with a
 * cover image. The hero id from the intent selects the record. The play-button listener is built
 * before the views so it can be attached to the player. The lifecycle overrides pass pause, resume
 * and release on to the player.
 */
package com.evvenix.wzry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.corelib.widget.ShortVideoView;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;

import java.util.List;

public class HerostoryActivty extends BaseActivity {

	private List<HeroInfoListBean.HeroInfoBean> heroInfoBeanList;

	HeroInfoListBean.HeroInfoBean heroInfoBean;

	private ShortVideoView shortVideoView;
	
	private ShortVideoView.OnPlayBtnClickListener videolistener ;
	
	private TextView tv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.herostorylayout);
		setActionBar();
		setTitle("英雄故事");

		// Must come before initview, which hands videolistener to the player.
		createListener();
		initdata();
		initview();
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
			heroInfoBean = GameParser.getHeroInfoById(bundle.getString("heroid"));
		}
	}

	private void initview() {
		// With no record found, no view is looked up, so shortVideoView stays null and the
		// lifecycle forwards below do nothing.
		if (heroInfoBean != null) {
			try {
				shortVideoView = (ShortVideoView) findViewById(R.id.new_hero_skill_vedio);
				tv = (TextView)findViewById(R.id.herostory_tv);
				RelativeLayout videolayout = (RelativeLayout) findViewById(R.id.new_heroskill_videolayout);
				String url = heroInfoBean.getVideo_ossdata();
				if (TextUtils.isEmpty(url)) {
					videolayout.setVisibility(View.GONE);
				} else {
					videolayout.setVisibility(View.VISIBLE);
					// Stops any playback before the new cover and URL are set.
					shortVideoView.stopVideo();
					shortVideoView.setCover(heroInfoBean.getVideoimg_ossdata());
					shortVideoView.setUrl(url);
					shortVideoView.setOnPlayBtnClickListener(videolistener);
				}
				
				String s = heroInfoBean.getDescribes();
				if(!TextUtils.isEmpty(s)){
					// Turns each stored backslash followed by n into a real line break, so a text
					// holding that two-character pair between two words shows on two lines.
					s = s.replace("\\n", "\n");
					tv.setText(s);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void createListener(){
		videolistener= new ShortVideoView.OnPlayBtnClickListener() {
			
			@Override
			public void onPlayBtnClick() {
				// Plays only with a connection; otherwise it leaves the player as it is and runs
				// the network check instead.
				if (NetworkUtils.isConnect(HerostoryActivty.this)) {
					if (heroInfoBean != null) {
						shortVideoView.setCover(heroInfoBean.getVideoimg_ossdata
								());
					}
					shortVideoView.startPlay();
				} else {
					NetworkUtils.checkNetWork(HerostoryActivty.this);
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
	public void onDestroy() {
		super.onDestroy();
		if (shortVideoView != null){
			shortVideoView.release();
		}
	}
}
