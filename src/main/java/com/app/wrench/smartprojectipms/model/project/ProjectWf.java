/*
 * Holds process, genealogy, team and issue purpose identifiers as plain fields with getters and
 * setters. Nothing is annotated, so a reflection-based mapper such as Gson would key each value by
 * its exact field name, for example ProcessId, and renaming a field changes its key.
 */
package com.app.wrench.smartprojectipms.model.project;

public class ProjectWf {

    private Integer ProcessId;

    /**
     * Fields start with capital letters, so the setters assign them without this; the parameter
     * names are lowercase, so they do not shadow the fields.
     */
    private Integer GenoKey;

    private Integer OrderGenoId;
    private String GenealogyCode;

    private Integer WfTeamId;
    private String WfTeamName;

    /**
     * Primitive int, unlike the other ids here, so it is 0 until set and cannot be null.
     */
    private int IssuePurposeID;
    private String IssuePurposeode;
    private String IssuePurpose;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public Integer getOrderGenoId() {
        return OrderGenoId;
    }

    public void setOrderGenoId(Integer orderGenoId) {
        OrderGenoId = orderGenoId;
    }

    public String getGenealogyCode() {
        return GenealogyCode;
    }

    public void setGenealogyCode(String genealogyCode) {
        GenealogyCode = genealogyCode;
    }

    public Integer getWfTeamId() {
        return WfTeamId;
    }

    public void setWfTeamId(Integer wfTeamId) {
        WfTeamId = wfTeamId;
    }

    public String getWfTeamName() {
        return WfTeamName;
    }

    public void setWfTeamName(String wfTeamName) {
        WfTeamName = wfTeamName;
    }

    public int getIssuePurposeID() {
        return IssuePurposeID;
    }

    public void setIssuePurposeID(int issuePurposeID) {
        IssuePurposeID = issuePurposeID;
    }

    public String getIssuePurposeode() {
        return IssuePurposeode;
    }

    public void setIssuePurposeode(String issuePurposeode) {
        IssuePurposeode = issuePurposeode;
    }

    public String getIssuePurpose() {
        return IssuePurpose;
    }

    public void setIssuePurpose(String issuePurpose) {
        IssuePurpose = issuePurpose;
    }


}
