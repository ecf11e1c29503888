/*
 * One module configuration record with an object type id, an object name and an
 * ObjectLicenseEnabled value. It is Serializable, so it can go through Java serialization.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModuleConfigurationInfoList implements Serializable {

    public Integer getObjectTypeId() {
        return ObjectTypeId;
    }

    public void setObjectTypeId(Integer objectTypeId) {
        ObjectTypeId = objectTypeId;
    }

    public String getObjectname() {
        return Objectname;
    }

    public void setObjectname(String objectname) {
        this.Objectname = objectname;
    }

    public Integer getObjectLicenseEnabled() {
        return ObjectLicenseEnabled;
    }

    public void setObjectLicenseEnabled(Integer objectLicenseEnabled) {
        ObjectLicenseEnabled = objectLicenseEnabled;
    }

    @SerializedName("ObjectTypeId")
    @Expose
    private Integer ObjectTypeId;
    /**
     * The JSON key is ObjectName with a capital N, while the field and accessors use Objectname.
     * Only the annotation links them, so it must stay if the field is renamed.
     */
    @SerializedName("ObjectName")
    @Expose
    private String Objectname;
    @SerializedName("ObjectLicenseEnabled")
    @Expose
    private Integer ObjectLicenseEnabled;
}
