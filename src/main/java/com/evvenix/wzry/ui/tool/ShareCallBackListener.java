/*
 * Turns share-action callbacks into toast messages taken from string resources, using the context
 * given at construction. Start and the two missing-client errors show short toasts. The general,
 * empty-data and empty-platform errors show long toasts, and any other action is ignored.
 */
package com.evvenix.wzry.ui.tool;

import android.content.Context;

import com.evvenix.share.interfaces.PlatformCallBack;
import com.evvenix.share.interfaces.ShareEnum;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.wzry.R;

/**
 * 分享回调接口
 */
public class ShareCallBackListener implements PlatformCallBack {

    /**
     * Kept for the lifetime of this listener to look up strings and show toasts, so whatever
     * context is passed in stays referenced as long as this object does.
     */
    private Context mContext;

    public ShareCallBackListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPlatformAction(ShareEnum.ActionType action, ShareEnum.PlatformType platform) {
        switch (action) {
            case START:
                ToastUtil.showToast(mContext, mContext.getString(R.string.share_start));
                break;
            case COMPLETE:
                // Completion on SAVE_PIC or MORE shows no toast; completion on every other
                // platform shows the success message.
                if(platform != ShareEnum.PlatformType.SAVE_PIC
                        && platform != ShareEnum.PlatformType.MORE) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.share_success));
                }
                break;
            case ERROR_NO_WX_CLIENT:
                ToastUtil.showToast(mContext, mContext.getString(R.string.share_error_no_wx_client));
                break;
            case ERROR_NO_QZONE_CLIENT:
                ToastUtil.showToast(mContext, mContext.getString(R.string.share_error_no_qzone_client));
                break;
            case ERROR:
                ToastUtil.showToastLong(mContext, mContext.getString(R.string.share_error));
                break;
            case ERROR_EMPTY_SHARE_DATA:
                ToastUtil.showToastLong(mContext, mContext.getString(R.string.share_empty_data));
                break;
            case ERROR_EMPYT_PLATFORM:
                ToastUtil.showToastLong(mContext, mContext.getString(R.string.share_empty_platform));
                break;
            default:
                break;
        }
    }

}
