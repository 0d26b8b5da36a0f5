// Stand-in for the maker's share service: offers the platforms in a list; picking one asks the listener
// for the content, hands its picture (put in the media store) and its text on to the system's share sheet
// and reports START, then COMPLETE, or ERROR_EMPTY_SHARE_DATA when there is neither.
package com.evvenix.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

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
        String text = null;
        String picture = null;
        if (content != null) {
            text = content.getText() == null ? content.getUrl() : content.getText();
            if (content.getShareBitmap() != null) {
                picture = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), content.getShareBitmap(), null, null);
            }
        }
        if (text == null && picture == null) {
            mCallBack.onPlatformAction(ShareEnum.ActionType.ERROR_EMPTY_SHARE_DATA, platform);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (picture != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(picture));
        }
        mContext.startActivity(Intent.createChooser(send, null));
        mCallBack.onPlatformAction(ShareEnum.ActionType.COMPLETE, platform);
    }
}
