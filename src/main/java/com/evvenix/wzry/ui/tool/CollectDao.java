/*
 * Sends favourite-item requests through GameApiClient.post and passes every outcome to the
 * mIRequestStatusListener inherited from BaseDao. Each method fills a parameter map with an api
 * name and an itemType of 1000, then registers the same callbacks. onStart reports the request
 * code. A non-empty body is parsed into a CollectBean and passed to onSuccess, an empty body gives
 * onSuccess with null, and a failure goes to onError. The listener must be set on BaseDao before
 * any call, because every callback dereferences it.
 */
package com.evvenix.wzry.ui.tool;

import android.text.TextUtils;

import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.Response;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.support.component.volley.dao.BaseDao;
import com.evvenix.wzry.bean.CollectBean;

import java.util.HashMap;

public class CollectDao extends BaseDao {

    /**
     * Builds its own map, so unlike the add and delete calls it changes no caller state; the fixed
     * values queryAll 1, page 1 and pageSize 0 are sent as strings.
     */
    public void getlist(final int requestCode, String url, boolean cache) {
        HashMap<String, String> params = new HashMap<>();
        params.put("params[itemType]", "1000");
        params.put("params[queryAll]", "1");
        params.put("params[page]","1");
        params.put("params[pageSize]","0");
        params.put("api","itemfav.list");
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                // An empty or null body is still reported through onSuccess with a null bean, so
                // listeners can tell it apart from a parsed result only by checking for null.
                if (!TextUtils.isEmpty(data)) {
                    CollectBean bean = parseJsonObject(data, CollectBean.class);
                    mIRequestStatusListener.onSuccess(requestCode, bean);
                } else {
                    mIRequestStatusListener.onSuccess(requestCode, null);
                }
            }

            @Override
            public void onStart() {
                mIRequestStatusListener.onStart(requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The arguments here are the error first and the request code second, the reverse
                // of the order onStart and onSuccess use.
                mIRequestStatusListener.onError(error, requestCode);
            }
        }, cache);
    }

    /**
     * Writes itemType and api straight into the caller's map, so the caller supplies only the
     * item-specific keys, and a reused map keeps these two entries afterwards.
     */
    public void addhero( HashMap<String, String> params,final int requestCode, String url, boolean cache) {
        params.put("params[itemType]", "1000");
        params.put("api","itemfav.add");
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                if (!TextUtils.isEmpty(data)) {
                    CollectBean bean = parseJsonObject(data, CollectBean.class);
                    mIRequestStatusListener.onSuccess(requestCode, bean);
                } else {
                    mIRequestStatusListener.onSuccess(requestCode, null);
                }
            }

            @Override
            public void onStart() {
                mIRequestStatusListener.onStart(requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIRequestStatusListener.onError(error, requestCode);
            }
        }, cache);
    }

    public void Deletehero( HashMap<String, String> params,final int requestCode, String url, boolean cache) {
        // Overwrites any api key already in the caller's map, so a map first passed to addhero can
        // be reused here and the delete api replaces the add api.
        params.put("api","itemfav.delete");
        params.put("params[itemType]", "1000");
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                if (!TextUtils.isEmpty(data)) {
                    CollectBean bean = parseJsonObject(data, CollectBean.class);
                    mIRequestStatusListener.onSuccess(requestCode, bean);
                } else {
                    mIRequestStatusListener.onSuccess(requestCode, null);
                }
            }

            @Override
            public void onStart() {
                mIRequestStatusListener.onStart(requestCode);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIRequestStatusListener.onError(error, requestCode);
            }
        }, cache);
    }
}
