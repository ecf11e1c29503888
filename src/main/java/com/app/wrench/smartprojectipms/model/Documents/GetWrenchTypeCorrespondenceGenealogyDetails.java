/*
 * Holds DefaultGenoKey and a template's id, name and file id on top of BaseResponse's fields,
 * through plain getters and setters.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class GetWrenchTypeCorrespondenceGenealogyDetails extends BaseResponse {
    private Integer DefaultGenoKey;

    private Integer TemplateID;
    private String TemplateName;

    private Integer TemplateFileID;

    public Integer getDefaultGenoKey() {
        return DefaultGenoKey;
    }

    public void setDefaultGenoKey(Integer defaultGenoKey) {
        DefaultGenoKey = defaultGenoKey;
    }

    public Integer getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(Integer templateID) {
        TemplateID = templateID;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public Integer getTemplateFileID() {
        return TemplateFileID;
    }

    public void setTemplateFileID(Integer templateFileID) {
        TemplateFileID = templateFileID;
    }
}
