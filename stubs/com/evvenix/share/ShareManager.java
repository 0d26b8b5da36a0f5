// Stand-in for the maker's share service: offers the platforms in a list; picking one asks the listener
// for the content, hands its text on to the system's share sheet and reports START, then COMPLETE, or
// ERROR_EMPTY_SHARE_DATA when there is nothing to share.
package com.evvenix.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evvenix.model.ShareContentModel;
import com.evvenix.share.interfaces.PlatformCallBack;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;

public class ShareManager {

    private static final String[] NAMES = {"新浪微博", "保存图片", "更多"};
    private final Context mContext;
    private ShareContentListener mContentListener;
    private PlatformCallBack mCallBack;

    public ShareManager(Context context) {
        mContext = context;
    }

    public void setShareContentListener(ShareContentListener listener) {
        mContentListener = listener;
    }

    public void setPlatformCallBack(PlatformCallBack callBack) {
        mCallBack = callBack;
    }

    public void show(boolean cancelable) {
        new AlertDialog.Builder(mContext).setCancelable(cancelable).setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(ShareEnum.PlatformType.values()[which]);
            }
        }).show();
    }

    private void share(ShareEnum.PlatformType platform) {
        mCallBack.onPlatformAction(ShareEnum.ActionType.START, platform);
        ShareContentModel content = mContentListener == null ? null : mContentListener.getShareContent(platform);
        if (content == null) {
            mCallBack.onPlatformAction(ShareEnum.ActionType.ERROR_EMPTY_SHARE_DATA, platform);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getText() == null ? content.getUrl() : content.getText());
        mContext.startActivity(Intent.createChooser(send, null));
        mCallBack.onPlatformAction(ShareEnum.ActionType.COMPLETE, platform);
    }
}
