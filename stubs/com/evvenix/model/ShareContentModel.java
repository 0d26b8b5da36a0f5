// Replacement for the maker's share content: what a share sends.
package com.evvenix.model;

import android.graphics.Bitmap;

public class ShareContentModel {

    private int shareType;
    private String text;
    private String url;
    private Bitmap shareBitmap;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
