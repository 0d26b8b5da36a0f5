// Stand-in for the maker's community topic page: shows the title and text of the topic "topic_id" as the
// API gives it.
package com.evvenix.module.sns.topic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.module.sns.topic.bean.TopicBean;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.Response;
import com.evvenix.support.component.volley.VolleyError;

import java.util.HashMap;

public class TopicDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        final TextView title = new TextView(this);
        title.setTextSize(18);
        final TextView content = new TextView(this);
        layout.addView(title);
        layout.addView(content);
        setContentView(layout);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "topic.detail");
        params.put("params[id]", getIntent().getStringExtra("topic_id"));
        GameApiClient.post(params, "topicdetail", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TopicBean topic = GameApiClient.parseJsonObject(response, TopicDetail.class).data;
                title.setText(topic.getTitle());
                content.setText(topic.getContent());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                title.setText("加载失败");
            }
        }, false);
    }

    public static class TopicDetail {
        public TopicBean data;
    }
}
