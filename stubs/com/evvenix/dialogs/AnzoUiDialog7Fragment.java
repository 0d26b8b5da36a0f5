// Replacement for the maker's styled text dialog: a plain dialog with a title, a text and a close button.
package com.evvenix.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class AnzoUiDialog7Fragment extends DialogFragment {

    private String mTitle;
    private String mCloseText;
    private String mContent;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCloseText(String closeText) {
        mCloseText = closeText;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void showStyleDialog(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "AnzoUiDialog7");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(mTitle).setMessage(mContent)
                .setNegativeButton(mCloseText, null).create();
    }
}
