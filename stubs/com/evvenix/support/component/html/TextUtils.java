// Replacement for the maker's text helper: whether a text is null or empty.
package com.evvenix.support.component.html;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
