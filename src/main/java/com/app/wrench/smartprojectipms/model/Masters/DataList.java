/*
 * Maps the ORIGIN key to a list of lists of Common_Format. GetMasterDataResponse holds one of
 * these under DataList.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataList {


        @SerializedName("ORIGIN")
        @Expose
        private List<List<Common_Format>> oRIGIN = null;

        public List<List<Common_Format>> getORIGIN() {
            return oRIGIN;
        }

        public void setORIGIN(List<List<Common_Format>> oRIGIN) {
            this.oRIGIN = oRIGIN;
        }

    }
