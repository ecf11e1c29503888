/*
 * Models one field entry in JSON as a name, an integer type code and a string value, with getters
 * and setters that store and return each value as given. The same three JSON keys appear in
 * Temp_Path.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Common_Format {
        @SerializedName("FieldName")
        @Expose
        private String FieldName;
        /**
         * Boxed Integer, so a missing "ValueType" key leaves it null rather than zero.
         */
        @SerializedName("ValueType")
        @Expose
        private Integer ValueType;
        /**
         * The JSON key is capitalised but the field is not. The value is always carried as a
         * String, whatever ValueType says.
         */
        @SerializedName("Value")
        @Expose
        private String value;

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String fieldName) {
            FieldName = fieldName;
        }

        public Integer getValueType() {
            return ValueType;
        }

        public void setValueType(Integer valueType) {
            ValueType = valueType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
