/*
 * Parsed response holding a list of GenealogyLevels together with a set of text codes. Each field
 * is mapped from a capitalised JSON key onto a lowercase Java field, and every field has both a
 * getter and a setter. The setters let callers replace the codes after parsing, so an instance may
 * no longer match what was received. The list and every String are null when their keys are
 * absent.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentNumberGenerationFieldsResponse extends BaseResponse {


    @SerializedName("GenealogyLevels")
    @Expose
    private List<GenealogyLevels> genealogyLevels = null;
    @SerializedName("UserInitial")
    @Expose
    private String userInitial;
    @SerializedName("AreaCode")
    @Expose
    private String areaCode;
    @SerializedName("DisciplineCode")
    @Expose
    private String disciplineCode;
    @SerializedName("DocumentOriginCode")
    @Expose
    private String documentOriginCode;
    @SerializedName("ParentDocNumber")
    @Expose
    private String parentDocNumber;
    @SerializedName("ProjectNumber")
    @Expose
    private String projectNumber;
    @SerializedName("ReceiverCode")
    @Expose
    private String receiverCode;
    @SerializedName("SystemCode")
    @Expose
    private String systemCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public String getDocumentOriginCode() {
        return documentOriginCode;
    }

    public void setDocumentOriginCode(String documentOriginCode) {
        this.documentOriginCode = documentOriginCode;
    }


    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this
     * object's state.
     */
    public List<GenealogyLevels> getGenealogyLevels() {
        return genealogyLevels;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setGenealogyLevels(List<GenealogyLevels> genealogyLevels) {
        this.genealogyLevels = genealogyLevels;
    }

    public String getParentDocNumber() {
        return parentDocNumber;
    }

    public void setParentDocNumber(String parentDocNumber) {
        this.parentDocNumber = parentDocNumber;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getUserInitial() {
        return userInitial;
    }

    public void setUserInitial(String userInitial) {
        this.userInitial = userInitial;
    }
}
