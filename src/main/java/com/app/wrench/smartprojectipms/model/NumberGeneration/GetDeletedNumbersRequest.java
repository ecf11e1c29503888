/*
 * Request body for fetching deleted numbers: a template id plus the current block details, both
 * serialized by Gson under their annotated keys.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeletedNumbersRequest extends BaseRequest {

    /**
     * Integer, so an unset template id stays null; because Gson skips nulls by default, the
     * TemplateId key is then left out entirely.
     */
    @SerializedName("TemplateId")
@Expose
private Integer templateId;
@SerializedName("numberingBlockDetails")
@Expose
private List<NumberingBlockDetails> numberingBlockDetails = null;

public List<NumberingBlockDetails> getNumberingBlockDetails() {
return numberingBlockDetails;
}

public void setNumberingBlockDetails(List<NumberingBlockDetails> numberingBlockDetails) {
this.numberingBlockDetails = numberingBlockDetails;
}

public Integer getTemplateId() {
return templateId;
}

public void setTemplateId(Integer templateId) {
this.templateId = templateId;
}

}
