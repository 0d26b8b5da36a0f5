// Replacement for the maker's DAO base: holds the listener and parses replies ({"data": ...}) into beans.
package com.evvenix.support.component.volley.dao;

import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.IRequestStatusListener;

public class BaseDao {

    protected IRequestStatusListener mIRequestStatusListener;

    public void setListener(IRequestStatusListener listener) {
        mIRequestStatusListener = listener;
    }

    public <T> T parseJsonObject(String json, Class<T> c) {
        return GameApiClient.parseJsonObject(json, c);
    }
}
