/*
 * Response model extending BaseResponse that carries one calculated date as a string. The value is
 * not parsed here.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class CalculatedNextDate extends BaseResponse {
    private String CalculatedDate;

    public String getCalculatedDate() {
        return CalculatedDate;
    }

    public void setCalculatedDate(String calculatedDate) {
        CalculatedDate = calculatedDate;
    }
}
