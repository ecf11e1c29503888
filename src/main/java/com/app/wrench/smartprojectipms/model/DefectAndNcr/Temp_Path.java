/*
 * Models one field entry as a name, an integer type code and a string value, under the JSON keys
 * "FieldName", "ValueType" and "Value". Getters and setters store and return each value unchanged.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Temp_Path {

        @SerializedName("FieldName")
        @Expose
        private String FieldName;
        /**
         * Boxed Integer, so it stays null when "ValueType" is absent, not 0.
         */
        @SerializedName("ValueType")
        @Expose
        private Integer ValueType;
        /**
         * Maps the capitalised key "Value" to a lower-case field. The value is kept as a String
         * whatever the type code says.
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
