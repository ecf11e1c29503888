/*
 * Pairs an int class id, which is 0 until set, with a list of property entries. The setter stores
 * the caller's list itself, so later edits made through either reference are shared.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;

import java.util.List;

public class CustomPropertyDefectAndNcr {
    int classId;
    List<ObjectPropertiesList> customProperties;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public List<ObjectPropertiesList> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(List<ObjectPropertiesList> customProperties) {
        this.customProperties = customProperties;
    }
}
