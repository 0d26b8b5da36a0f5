// Replacement for the maker's topic page: the topics of one page and the page size that was asked for.
package com.evvenix.module.sns.topic.bean;

import com.evvenix.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TopicListBean extends BaseBean {

    private List<TopicBean> data = new ArrayList<TopicBean>();
    private int list_size;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }

    public int getList_size() {
        return list_size;
    }

    public void setList_size(int list_size) {
        this.list_size = list_size;
    }

    public int getSize() {
        return data.size();
    }

    public TopicBean getItem(int index) {
        return data.get(index);
    }
}
