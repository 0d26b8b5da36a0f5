// Replacement for the maker's share content source: gives what to share on a platform.
package com.evvenix.share.interfaces;

import com.evvenix.model.ShareContentModel;

public interface ShareContentListener {
    ShareContentModel getShareContent(ShareEnum.PlatformType platformType);
}
