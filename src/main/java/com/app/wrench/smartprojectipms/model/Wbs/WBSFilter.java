/*
 * Holds one filter entry for a WBS details request: an Integer condition code paired with a String
 * value.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class WBSFilter {

    private Integer Condition;

    private String Value;

    public Integer getCondition() {
        return Condition;
    }

    public void setCondition(Integer condition) {
        Condition = condition;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
