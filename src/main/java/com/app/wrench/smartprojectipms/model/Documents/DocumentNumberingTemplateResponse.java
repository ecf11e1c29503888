/*
 * Read-only response with three int settings and one Boolean, each read from its annotated JSON
 * key and exposed through a getter.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentNumberingTemplateResponse extends BaseResponse {

    /**
     * The fields are package-private, so same-package code can read them without the getters.
     */
    @SerializedName("CanChangeNumberingLogic")
    @Expose
    int CanChangeNumberingLogic;
    @SerializedName("BasedOnCriteria")
    @Expose
    int BasedOnCriteria;
    @SerializedName("TemplateId")
    @Expose
    int TemplateId;

    /**
     * A boxed Boolean, unlike the int fields, so the getter returns null when the key is missing.
     * Using that directly in an if, or unboxing it to boolean, throws NullPointerException;
     * Boolean.TRUE.equals handles that case.
     */
    @SerializedName("DisplayNumberGenerationUI")
    @Expose
    Boolean DisplayNumberGenerationUI;

    public int getTemplateId() {
        return TemplateId;
    }

    public int getCanChangeNumberingLogic() {
        return CanChangeNumberingLogic;
    }

    public int getBasedOnCriteria() {
        return BasedOnCriteria;
    }

    public Boolean getDisplayNumberGenerationUI() {
        return DisplayNumberGenerationUI;
    }
}
