/*
 * Returns a LOVDetails list on top of BaseResponse, using the same key and element type as
 * GetLOVDetailsResponse. The list is null until Gson finds that key.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class  GetWrenchValuesResponse extends BaseResponse {

@SerializedName("LOVDetails")
@Expose
private List<LOVDetails> lOVDetails = null;

public List<LOVDetails> getlOVDetails() {
return lOVDetails;
}
public void setlOVDetails(List<LOVDetails> lOVDetails) {
this.lOVDetails = lOVDetails;
    }

}
