// Stand-in for the maker's app engine and account service: holds the signed-in user of this run, and
// opens SignInActivity, a plain page that signs a user in by name.
package com.evvenix.base;

import android.app.Activity;
import android.content.Intent;

public class AppEngine {

    private static final AppEngine sInstance = new AppEngine();
    private final UserInfoHelper mUserInfoHelper = new UserInfoHelper();
    private final TopicHelper mTopicHelper = new TopicHelper();

    public static AppEngine getInstance() {
        return sInstance;
    }

    public UserInfoHelper getUserInfoHelper() {
        return mUserInfoHelper;
    }

    public TopicHelper getTopicHelper() {
        return mTopicHelper;
    }

    public static class UserInfoHelper {

        private String mUserName;

        public boolean isLogin() {
            return mUserName != null;
        }

        /** The signed-in user's name, or null. */
        public String getUserName() {
            return mUserName;
        }

        public void setUserName(String userName) {
            mUserName = userName;
        }
    }

    public static class TopicHelper {

        /** Opens the sign-in page; it answers requestCode with RESULT_OK once a user is signed in. */
        public void gotoExternalPageForResult(Activity activity, int page, Object data, int requestCode) {
            activity.startActivityForResult(new Intent(activity, SignInActivity.class), requestCode);
        }
    }
}
