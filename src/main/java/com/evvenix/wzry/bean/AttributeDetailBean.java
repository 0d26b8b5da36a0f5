package com.evvenix.wzry.bean;

/**
 * One attribute total: its name and its value, a value that may end with "%".
 */
public class AttributeDetailBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
