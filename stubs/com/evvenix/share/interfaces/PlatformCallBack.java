// Replacement for the maker's share callback: told of each step of a share.
package com.evvenix.share.interfaces;

public interface PlatformCallBack {
    void onPlatformAction(ShareEnum.ActionType actionType, ShareEnum.PlatformType platformType);
}
