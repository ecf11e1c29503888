/*
 * Links an id, a field name and an isLov int with a MobileObjectFieldSettings object, each reached
 * through plain getters and setters.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;

public class ProjectReset {
    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly, bypassing the accessors.
     */
    int id;
    String FieldName;
    int isLov;

    public MobileObjectFieldSettings getMobileObjectFieldSettings() {
        return mobileObjectFieldSettings;
    }

    public void setMobileObjectFieldSettings(MobileObjectFieldSettings mobileObjectFieldSettings) {
        this.mobileObjectFieldSettings = mobileObjectFieldSettings;
    }

    MobileObjectFieldSettings mobileObjectFieldSettings;
    public int getIsLov() {
        return isLov;
    }

    public void setIsLov(int isLov) {
        this.isLov = isLov;
    }




    public String getFieldName() {
        return FieldName;
    }

    public int getId() {
        return id;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
