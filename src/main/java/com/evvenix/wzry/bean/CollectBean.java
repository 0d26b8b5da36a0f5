/*
 * Wraps a list of collected entries, each adding only a target id to what BaseBean supplies; the
 * list stays null until setData is called.
 */
package com.evvenix.wzry.bean;

import com.evvenix.bean.BaseBean;

import java.util.List;

public class CollectBean extends BaseBean{
    public static class CollectInfoBean extends BaseBean {
        private String target_id;

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }
    }
    private List<CollectInfoBean> data;

    public List<CollectInfoBean> getData() {
        return data;
    }

    public void setData(List<CollectInfoBean> data) {
        this.data = data;
    }
}
