/*
 * Wraps BaseResponse with the list Gson reads from the GenNoDetails key, where each entry carries
 * its own block id. The list remains null when the key is absent.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNumberingBlockValueResponse  extends BaseResponse {

@SerializedName("GenNoDetails")
@Expose
private List<GenNoDetails> genNoDetails = null;

public List<GenNoDetails> getGenNoDetails() {
return genNoDetails;
}

public void setGenNoDetails(List<GenNoDetails> genNoDetails) {
this.genNoDetails = genNoDetails;
}

}
