// Replacement for the maker's log helper: writes an error line to the Android log.
package com.evvenix.support.component.util;

import android.util.Log;

public class LogTool {

    public static void e(String message) {
        Log.e("LogTool", message);
    }
}
