// Replacement for the maker's network helper: whether a network is connected, with a toast when none is.
package com.evvenix.support.component.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isConnect(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkNetWork(Activity activity) {
        boolean connected = isConnect(activity);
        if (!connected) {
            ToastUtil.showToast(activity, "网络不可用，请检查网络设置");
        }
        return connected;
    }
}
