/*
 * One property of a search result: a name, value, data type and date value read from JSON. It also
 * has two fields with no Gson annotations, a secondary data type string and an image-changed flag.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultObjectInfo implements Serializable {
    @Expose
    @SerializedName("PropertyName")
    private String PropertyName;

    @Expose
    @SerializedName("PropertyValue")
    private String PropertyValue;

    @Expose
    @SerializedName("PropertyDataType")
    private String PropertyDataType;

    /**
     * Stored as a string; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("DatePropertyValue")
    private String DatePropertyValue;

    private String PropertyDatePropertyValueDataType;

    /**
     * Public and also wrapped by isImageChanged() and setImageChanged(), so it can be changed
     * either way. It defaults to false and, not being transient, is part of the Java serialized
     * form.
     */
    public boolean isImageChanged;

    public String getPropertyName() {
        return PropertyName;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }


    public String getPropertyDataType() {
        return PropertyDataType;
    }

    public boolean isImageChanged() {
        return isImageChanged;
    }

    public void setImageChanged(boolean imageChanged) {
        isImageChanged = imageChanged;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public void setPropertyValue(String propertyValue) {
        PropertyValue = propertyValue;
    }

    public void setPropertyDataType(String propertyDataType) {
        PropertyDataType = propertyDataType;
    }

    public String getDatePropertyValue() {
        return DatePropertyValue;
    }

    public void setDatePropertyValue(String datePropertyValue) {
        DatePropertyValue = datePropertyValue;
    }

    public String getPropertyDatePropertyValueDataType() {
        return PropertyDatePropertyValueDataType;
    }

    public void setPropertyDatePropertyValueDataType(String propertyDatePropertyValueDataType) {
        PropertyDatePropertyValueDataType = propertyDatePropertyValueDataType;
    }
}
