/*
 * Response model adding one Integer to BaseResponse. Because it is boxed, it reads back null if
 * never set, so callers must check it before unboxing.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class ResponseCustomPropertyInherit extends BaseResponse {
    private Integer CustomPropertyInherit;

    public Integer getCustomPropertyInherit() {
        return CustomPropertyInherit;
    }

    public void setCustomPropertyInherit(Integer customPropertyInherit) {
        CustomPropertyInherit = customPropertyInherit;
    }
}
