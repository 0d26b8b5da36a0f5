// Replacement for the maker's share constants: the platforms and the results of a share.
package com.evvenix.share.interfaces;

public class ShareEnum {

    public enum PlatformType {
        SINA_WEIBO, SAVE_PIC, MORE
    }

    public enum ActionType {
        START, COMPLETE, ERROR_NO_WX_CLIENT, ERROR_NO_QZONE_CLIENT, ERROR, ERROR_EMPTY_SHARE_DATA, ERROR_EMPYT_PLATFORM
    }
}
