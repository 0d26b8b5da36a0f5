/*
 * Runs once per process before any activity: keeps the application as a static context, points
 * GameApiClient at the api_url string resource and sets up the ImageLoader singleton with its
 * default configuration.
 */
package com.evvenix.corelib;

import android.app.Application;
import android.content.Context;

import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.wzry.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GameApplication extends Application {

	public static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		GameApiClient.setApiUrl(getString(R.string.api_url));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
