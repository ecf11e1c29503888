/*
 * Holds one property name/value pair as Strings. It is Serializable, so the pair can be passed
 * whole through Java serialization, and both values are null until set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import java.io.Serializable;

public class SearchObjectCustom implements Serializable {
    String PropertyName;
    String PropertyValue;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        this.PropertyName = propertyName;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.PropertyValue = propertyValue;
    }
}
