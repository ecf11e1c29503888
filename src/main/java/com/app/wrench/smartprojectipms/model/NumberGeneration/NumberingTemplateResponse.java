/*
 * Extends BaseResponse with a list of NumberingTemplateList entries and a default template id. The
 * fields are package-private and unannotated, so Gson would match them by their exact names, and
 * the id reads zero when its key is absent.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class NumberingTemplateResponse extends BaseResponse {

    List<NumberingTemplateList> NumberingTemplateList;
    int DefaultTemplateID ;


    public List<NumberingTemplateList> getNumberingTemplateList() {
        return NumberingTemplateList;
    }

    public void setNumberingTemplateList(List<NumberingTemplateList> numberingTemplateList) {
        NumberingTemplateList = numberingTemplateList;
    }

    public int getDefaultTemplateID() {
        return DefaultTemplateID;
    }

    public void setDefaultTemplateID(int defaultTemplateID) {
        DefaultTemplateID = defaultTemplateID;
    }
}
