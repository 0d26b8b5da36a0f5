// Replacement for the maker's date helper: a publish time (epoch seconds) as a friendly text.
package com.evvenix.support.component.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String newFriendlyTime(String epochSeconds) {
        long time;
        try {
            time = Long.parseLong(epochSeconds) * 1000L;
        } catch (NumberFormatException e) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - time) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
