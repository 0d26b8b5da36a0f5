// Replacement for the maker's API client: posts the form parameters, with the signed-in user's name as
// "user", over HTTP to the API address, off the main thread, and calls the listeners on the main thread.
// A reply of status 200 is the bean's JSON; any other status, or no answer, goes to the error listener
// with the reply's text.
package com.evvenix.support.component.volley;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evvenix.base.AppEngine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameApiClient {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static String sApiUrl;

    public static void setApiUrl(String apiUrl) {
        sApiUrl = apiUrl;
    }

    public static <T> T parseJsonObject(String json, Class<T> c) {
        return JSON.parseObject(json, c);
    }

    public static void post(Map<String, String> form, String tag, final Response.Listener<String> listener,
                            final Response.ErrorListener errorListener, boolean cache) {
        final Map<String, String> params = new HashMap<String, String>(form);
        String user = AppEngine.getInstance().getUserInfoHelper().getUserName();
        if (user != null) {
            params.put("user", user);
        }
        listener.onStart();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(sApiUrl).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    int status = connection.getResponseCode();
                    InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                    String text = in == null ? "" : read(in);
                    if (status == 200) {
                        body = text;
                    }
                    error = "HTTP " + status + " " + text;
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final String response = body;
                final String message = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            listener.onResponse(response);
                        } else if (errorListener != null) {
                            errorListener.onErrorResponse(new VolleyError(message));
                        }
                    }
                });
            }
        });
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
