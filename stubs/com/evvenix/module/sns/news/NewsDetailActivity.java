// Stand-in for the maker's news page: a news topic shows as any topic does.
package com.evvenix.module.sns.news;

import com.evvenix.module.sns.topic.activity.TopicDetailActivity;

public class NewsDetailActivity extends TopicDetailActivity {
}
