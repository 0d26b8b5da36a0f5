// Replacement for the maker's dialog factory: makes the text dialog.
package com.evvenix.manager;

import com.evvenix.dialogs.AnzoUiDialog7Fragment;

public class AnzoUiDialogManager {

    public static AnzoUiDialog7Fragment initDialog7() {
        return new AnzoUiDialog7Fragment();
    }
}
