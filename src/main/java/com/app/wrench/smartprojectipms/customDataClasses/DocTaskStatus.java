package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * An id with its display value, used for status and type choices.
 */
public class DocTaskStatus {

    private Integer id;

    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
