/*
 * Splash screen that starts a topic-label refresh through TopicDao and then, 500 ms after
 * onCreate, opens MainActivity through ActivityUtils.next and finishes itself. The delayed step
 * runs on mFlashHandler, so onDestroy must clear that handler's queue. onResume and onPause report
 * each visibility change to UMengAgent.
 */
package com.evvenix.wzry;

import android.os.Bundle;
import android.os.Handler;

import com.evvenix.UMengAgent;
import com.evvenix.advert.activity.BaseAdvertActivity;
import com.evvenix.corelib.ui.MainActivity;
import com.evvenix.module.sns.topic.TopicDao;
import com.evvenix.support.component.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class AppFlashActivity extends BaseAdvertActivity {

	/**
	 * Created while the activity is built on the main thread, so the posted Runnable runs there
	 * too.
	 */
	private Handler mFlashHandler = new Handler();

	private TopicDao mTopicDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTopicDao = new TopicDao();
		updateTopicLabelList();

		mFlashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ActivityUtils.next(AppFlashActivity.this, MainActivity.class);
				finish();
			}
		}, 500L);
	}

	private void updateTopicLabelList() {
		Map<String, String> params = new HashMap<String, String>();
		// The map key is in bracketed form, "params[alias]", with the value "topic_category".
		params.put("params[alias]", "topic_category");
		mTopicDao.updateLabelsList(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left within the 500 ms does not open the main screen.
		mFlashHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengAgent.onPause(this);
	}

}
