/*
 * Plain holder for a list of equipment types, each an id string and a name, read and written only
 * through getters and setters.
 */
package com.evvenix.wzry.bean;

import java.util.List;

/**
 * Holds the equipment types (guide/tblequipmenttype) under data.
 */
public class EquipmentTypeListBean {
    /**
     * Null until setData; getData returns this same list, not a copy.
     */
    private List<EquipmentTypeBean> data;

    public void setData(List<EquipmentTypeBean> data) {
        this.data = data;
    }

    public List<EquipmentTypeBean> getData() {
        return data;
    }

    public static class EquipmentTypeBean {

        private String id;
        private String name;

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
    }
}
