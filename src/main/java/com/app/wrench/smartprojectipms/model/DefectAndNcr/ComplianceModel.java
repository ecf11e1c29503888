/*
 * Pairs a compliance name with an integer value. toString returns only the name, so anything that
 * prints or lists this object shows the name alone.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

public class ComplianceModel {
    String complianceName;

    public String getComplianceName() {
        return complianceName;
    }

    public void setComplianceName(String complianceName) {
        this.complianceName = complianceName;
    }

    public int getComplianceValue() {
        return complianceValue;
    }

    public void setComplianceValue(int complianceValue) {
        this.complianceValue = complianceValue;
    }

    /**
     * A primitive int, so it reads 0 until set.
     */
    int complianceValue;

    @Override
    public String toString() {
        return complianceName;
    }
}
