/*
 * Shows a confirmation dialog with one message and two buttons, and reports which button was
 * tapped to an EventListener. The constructor only stores the texts and the listener. The views
 * exist only after onCreate inflates the layout, and findView then binds the texts and click
 * handlers. Dismissing the dialog, by a button or otherwise, also asks the host activity's window
 * to keep the soft keyboard hidden.
 */
package com.evvenix.wzry.ui.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvenix.wzry.R;

public class HsTwoButtonDialog extends Dialog {

    private EventListener eventListener;
    private String tipText;
    private String leftText;
    private String rightText;
    private TextView tv_dlg_text;
    private TextView tv_dlg_left;
    private TextView tv_dlg_right;
    private Activity context;

    /**
     * No views exist yet, so the texts are kept in fields and applied later in findView.
     */
    public HsTwoButtonDialog(Activity context, String tipText, String leftText, String rightText, EventListener eventListener) {
        super(context);
        this.eventListener = eventListener;
        this.tipText = tipText;
        this.leftText = leftText;
        this.context = context;
        this.rightText = rightText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button_layout);
        findView();
    }

    /**
     * These setters use the cached TextViews, so they only work after onCreate has run (once the
     * dialog is shown). Called earlier, they throw a NullPointerException.
     */
    public void setDialogText(String text){
        tv_dlg_text.setText(text);
    }

    public void setLeftText(String text){
        tv_dlg_left.setText(text);
    }

    public void setRightText(String text){
        tv_dlg_right.setText(text);
    }


    private void findView() {
        tv_dlg_text = (TextView) findViewById(R.id.tv_dlg_text);
        tv_dlg_left = (TextView) findViewById(R.id.tv_dlg_left);
        tv_dlg_right = (TextView) findViewById(R.id.tv_dlg_right);
        setDialogText(tipText);
        setLeftText(leftText);
        setRightText(rightText);
        tv_dlg_left.setOnClickListener(viewOnClickListener);
        tv_dlg_right.setOnClickListener(viewOnClickListener);

        // The stored activity's window is changed, not the dialog's own window. This keeps the
        // keyboard from popping up again when focus returns to the activity.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The buttons differ in order: the right one dismisses before its callback runs, while
            // the left one runs its callback while the dialog is still showing. Both skip the
            // callback when the listener is null.
            switch (v.getId()) {
                case R.id.tv_dlg_right:
                    dismiss();
                    if (eventListener != null) {
                        eventListener.onClickRight();
                    }
                    break;
                case R.id.tv_dlg_left:
                    if (eventListener != null) {
                        eventListener.onClickLeft();
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The callbacks are named after button position, not meaning, and they match tv_dlg_right and
     * tv_dlg_left.
     */
    public interface EventListener {
        void onClickRight();

        void onClickLeft();
    }
}
