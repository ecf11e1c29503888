/*
 * Maps one custom property from JSON with upper-case keys to Java fields: a character field name,
 * its character value and an integer list id. It is a plain data holder with matching getters and
 * setters.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPropertyDetail {
        /**
         * Each field keeps the JSON key's letters in a mixed-case Java name. The accessors follow
         * those names (getcHARFIELD, getlOVID), so renaming a field also changes its accessors.
         */
        @SerializedName("CHAR_FIELD")
        @Expose
        private String cHARFIELD;
        @SerializedName("CHAR_VALUE")
        @Expose
        private String cHARVALUE;
        /**
         * Boxed Integer, so it stays null when "LOV_ID" is absent.
         */
        @SerializedName("LOV_ID")
        @Expose
        private Integer lOVID;

        public String getcHARFIELD() {
            return cHARFIELD;
        }

        public void setcHARFIELD(String cHARFIELD) {
            this.cHARFIELD = cHARFIELD;
        }

        public String getcHARVALUE() {
            return cHARVALUE;
        }

        public void setcHARVALUE(String cHARVALUE) {
            this.cHARVALUE = cHARVALUE;
        }

        public Integer getlOVID() {
            return lOVID;
        }

        public void setlOVID(Integer lOVID) {
            this.lOVID = lOVID;
        }
    }
