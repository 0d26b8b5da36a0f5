/*
 * Asks the user for a name in an edit field prefilled with the name passed in, with the cursor
 * placed at its end. Sure sends the text to WayEventListener.sureClick and closes the dialog, but
 * only if the trimmed text is non-empty; otherwise it shows a toast. Cancel closes the dialog and
 * then calls cancleClick.
 */
package com.evvenix.wzry.ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvenix.support.component.html.TextUtils;
import com.evvenix.wzry.R;

public class MingwenWaydialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView sure;
    private EditText editText;
    private TextView cancle;
    private String name;
    private WayEventListener eventListener;

    public MingwenWaydialog(Context context, String name, WayEventListener eventListener) {
        super(context);
        this.context = context;
        this.name = name;
        this.eventListener = eventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mingwen_way_dialog);
        // Makes the window background transparent so that only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sure = (TextView)findViewById(R.id.sure);
        editText = (EditText)findViewById(R.id.way_edit);
        cancle = (TextView)findViewById(R.id.cancel);
        sure.setOnClickListener(this);
        cancle.setOnClickListener(this);
        editText.setText(name);
        if (!TextUtils.isEmpty(name)) {
            editText.setSelection(name.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The trimmed text is used only for this check; the listener gets the raw text, so
                // " a " is passed on as " a ".
                if(!TextUtils.isEmpty(editText.getText().toString().trim())){
                    eventListener.sureClick(editText.getText().toString());
                    dismiss();
                }else{
                    Toast.makeText(context, "请输入方案名称", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel:
                // Cancel dismisses before calling the listener, whereas sure calls the listener
                // before dismissing.
                dismiss();
                eventListener.cancleClick();
                break;
        }
    }

    public interface WayEventListener{
        void sureClick(String text);
        void cancleClick();
    }
}
