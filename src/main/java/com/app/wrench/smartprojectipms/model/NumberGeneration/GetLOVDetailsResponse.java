/*
 * Adds to BaseResponse a list that Gson fills from the LOVDetails key. The accessors keep the lOV
 * spelling, and the list stays null when the key is absent.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLOVDetailsResponse  extends BaseResponse {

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
