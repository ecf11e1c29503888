/*
 * Holds one custom property: a character field name, its character value and an integer LOV id.
 * Gson maps these to the JSON keys CHAR_FIELD, CHAR_VALUE and LOV_ID.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomProperty {

        @SerializedName("CHAR_FIELD")
        @Expose
        private String cHARFIELD;
        @SerializedName("CHAR_VALUE")
        @Expose
        private String cHARVALUE;
        @SerializedName("LOV_ID")
        @Expose
        private Integer lOVID;

        public String getCHARFIELD() {
            return cHARFIELD;
        }

        public void setCHARFIELD(String cHARFIELD) {
            this.cHARFIELD = cHARFIELD;
        }

        public String getCHARVALUE() {
            return cHARVALUE;
        }

        public void setCHARVALUE(String cHARVALUE) {
            this.cHARVALUE = cHARVALUE;
        }

        public Integer getLOVID() {
            return lOVID;
        }

        public void setLOVID(Integer lOVID) {
            this.lOVID = lOVID;
        }

    }
