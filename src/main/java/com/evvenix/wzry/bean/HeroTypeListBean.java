package com.evvenix.wzry.bean;

import java.util.List;

/**
 * Holds the hero types (guide/tblherotype) under data. The id is an integer string that a hero's
 * herotype list names.
 */
public class HeroTypeListBean {
    private List<HeroTypeBean> data;

    public void setData(List<HeroTypeBean> data) {
        this.data = data;
    }

    public List<HeroTypeBean> getData() {
        return data;
    }

    public static class HeroTypeBean {

        private String id;
        private String name;
        private String type_ossdata;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType_ossdata() {
            return type_ossdata;
        }

        public void setType_ossdata(String type_ossdata) {
            this.type_ossdata = type_ossdata;
        }
    }
}
