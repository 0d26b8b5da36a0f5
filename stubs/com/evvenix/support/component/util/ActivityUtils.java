// Replacement for the maker's activity helper: starts activities, a Bundle's extras put flat into the intent.
package com.evvenix.support.component.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void next(Activity activity, Class<?> target) {
        next(activity, new Intent(activity, target));
    }

    public static void next(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        next(activity, intent);
    }

    public static void next(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void next(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goBack(Activity activity) {
        activity.finish();
    }
}
