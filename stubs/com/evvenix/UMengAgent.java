// Stand-in for the maker's analytics wrapper: hands each call on to the served UMeng MobclickAgent.
package com.evvenix;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMengAgent {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onEventSecond(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
