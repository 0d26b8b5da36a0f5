/*
 * Fetches three game lists through GameApiClient.post, each request carrying only an api name, and
 * passes the result to the mIRequestStatusListener inherited from BaseDao. All three methods,
 * herofreeDao included, parse a non-empty body into SkinCountBeanList, so that bean type must fit
 * every response. An empty body is reported through onSuccess with a null bean, a request start
 * through onStart and a failure through onError. Each callback is tagged with the caller's request
 * code.
 */
package com.evvenix.wzry.ui.tool;

import android.text.TextUtils;

import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.Response;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.support.component.volley.dao.BaseDao;
import com.evvenix.wzry.bean.SkinCountBeanList;

import java.util.HashMap;

public class HeroDisCountDao extends BaseDao {



    /**
     * requestCode is final so the anonymous callbacks can capture it and hand it back, which lets
     * one listener tell several requests apart.
     */
    public void herodiscountDao(final int requestCode, String url, boolean cache) {
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "aroundthegame.herodiscount");
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                // An empty or null body counts as success with a null bean, so listeners must
                // check for null.
                if (!TextUtils.isEmpty(data)) {
                    SkinCountBeanList bean = parseJsonObject(data, SkinCountBeanList.class);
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
                // The error comes first and the request code second, the reverse of the success
                // callback.
                mIRequestStatusListener.onError(error, requestCode);
            }
        }, cache);
    }

    /**
     * 免费英雄
     *
     * @param requestCode
     * @param url
     * @param cache
     */
    public void herofreeDao(final int requestCode, String url, boolean cache) {
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "aroundthegame.herofree");
        // Follows the same flow as herodiscountDao; only the api value differs.
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                if (!TextUtils.isEmpty(data)) {
                    SkinCountBeanList bean = parseJsonObject(data, SkinCountBeanList.class);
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

    public void skindiscountDao(final int requestCode, String url, boolean cache) {
        HashMap<String, String> params = new HashMap<>();
        // Same flow again with the heroskindiscount api, parsed into SkinCountBeanList like the
        // other two.
        params.put("api", "aroundthegame.heroskindiscount");
        GameApiClient.post(params, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                if (!TextUtils.isEmpty(data)) {
                    SkinCountBeanList bean = parseJsonObject(data, SkinCountBeanList.class);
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
