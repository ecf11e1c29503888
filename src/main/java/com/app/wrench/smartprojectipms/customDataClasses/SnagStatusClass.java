package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * A status choice of the status spinners; the spinner shows its description.
 */
public class SnagStatusClass {

    private Integer statusid;

    private String description;

    public Integer getStatusid() {
        return statusid;
    }

    public void setStatusid(Integer statusid) {
        this.statusid = statusid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
