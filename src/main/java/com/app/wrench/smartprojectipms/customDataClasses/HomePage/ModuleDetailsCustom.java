/*
 * Carries one module row, with an id, a name, two license flags and a parent module id, read and
 * written only through getters and setters that do no checking.
 */
package com.app.wrench.smartprojectipms.customDataClasses.HomePage;

public class ModuleDetailsCustom {
    /**
     * All four are Integer rather than int, so each stays null until set, and a caller that
     * unboxes one must handle that case first.
     */
    private Integer MODULE_ID, LICENSED, LICENSE_REQUIRED, PARENT_MODULE_ID;
    private String MODULE_NAME;

    public Integer getMODULE_ID() {
        return MODULE_ID;
    }

    public void setMODULE_ID(Integer MODULE_ID) {
        this.MODULE_ID = MODULE_ID;
    }

    public String getMODULE_NAME() {
        return MODULE_NAME;
    }

    public void setMODULE_NAME(String MODULE_NAME) {
        this.MODULE_NAME = MODULE_NAME;
    }

    public Integer getLICENSED() {
        return LICENSED;
    }

    public void setLICENSED(Integer LICENSED) {
        this.LICENSED = LICENSED;
    }

    public Integer getLICENSE_REQUIRED() {
        return LICENSE_REQUIRED;
    }

    public void setLICENSE_REQUIRED(Integer LICENSE_REQUIRED) {
        this.LICENSE_REQUIRED = LICENSE_REQUIRED;
    }

    public Integer getPARENT_MODULE_ID() {
        return PARENT_MODULE_ID;
    }

    public void setPARENT_MODULE_ID(Integer PARENT_MODULE_ID) {
        this.PARENT_MODULE_ID = PARENT_MODULE_ID;
    }
}
