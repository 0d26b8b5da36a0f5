/*
 * Holds a list of equipment records whose values, the gold cost included, are all strings. The
 * outer class only stores the list, and the static nested class only stores and returns fields,
 * with no parsing or validation.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class EquipInfoListBean {
    /**
     * Null until setData runs; the list reference is kept as passed, not copied.
     */
    private List<EquipInfoBean> data;

    public void setData(List<EquipInfoBean> data) {
        this.data = data;
    }

    public List<EquipInfoBean> getData() {
        return data;
    }

    /**
     * Static nested, so a record can be created on its own without an enclosing EquipInfoListBean.
     */
    public static class EquipInfoBean {

        private String id;
        private String name;
        private String icon_ossdata;
        /**
         * Gold is text, so summing a build's cost needs each value parsed at the call site, with
         * null or non-numeric input handled there.
         */
        private String gold;
        private String descs;
        /**
         * base_equip and skip_equip are single strings; whatever they refer to is not split or
         * resolved by this class.
         */
        private String base_equip;
        private String skip_equip;
        private String equip_type;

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

        public String getIcon_ossdata() {
            return icon_ossdata;
        }

        public void setIcon_ossdata(String icon_ossdata) {
            this.icon_ossdata = icon_ossdata;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getBase_equip() {
            return base_equip;
        }

        public void setBase_equip(String base_equip) {
            this.base_equip = base_equip;
        }

        public String getSkip_equip() {
            return skip_equip;
        }

        public void setSkip_equip(String skip_equip) {
            this.skip_equip = skip_equip;
        }

        public String getEquip_type() {
            return equip_type;
        }

        public void setEquip_type(String equip_type) {
            this.equip_type = equip_type;
        }
    }
}
