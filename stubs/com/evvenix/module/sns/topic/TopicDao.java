// Replacement for the maker's topic DAO: asks the API for the topic labels, keeping the list it gets back,
// and for pages of a game's topics.
package com.evvenix.module.sns.topic;

import com.alibaba.fastjson.JSON;
import com.evvenix.module.sns.topic.bean.TopicListBean;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.Response;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.support.component.volley.dao.BaseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDao extends BaseDao {

    private static List<String> sLabels = new ArrayList<String>();

    /** The names of the topic labels that the last label request brought. */
    public static List<String> getLabels() {
        return sLabels;
    }

    public void updateLabelsList(Map<String, String> params) {
        HashMap<String, String> request = new HashMap<String, String>(params);
        request.put("api", "topic.labels");
        GameApiClient.post(request, "topiclabels", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<String> labels = new ArrayList<String>();
                for (Object label : JSON.parseObject(response).getJSONArray("data")) {
                    labels.add(((Map<?, ?>) label).get("name").toString());
                }
                sLabels = labels;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, false);
    }

    /** One page of topics: params[id], params[type] and params[lastSort], the my_sort of the last topic held. */
    public void getGameTopicList(HashMap<String, String> params, final int requestCode, boolean isPush) {
        HashMap<String, String> request = new HashMap<String, String>(params);
        request.put("api", "topic.list");
        GameApiClient.post(request, "topiclist", new Response.Listener<String>() {
            @Override
            public void onStart() {
                mIRequestStatusListener.onStart(requestCode);
            }

            @Override
            public void onResponse(String response) {
                mIRequestStatusListener.onSuccess(requestCode, parseJsonObject(response, TopicListBean.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIRequestStatusListener.onError(error, requestCode);
            }
        }, false);
    }
}
