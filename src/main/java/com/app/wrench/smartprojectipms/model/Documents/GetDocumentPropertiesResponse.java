/*
 * Carries the fields of a document-properties reply on top of whatever BaseResponse holds, read
 * from JSON by Gson through each field's @SerializedName key. Every field is a wrapper type or a
 * reference, so any key missing from the JSON leaves its field null. The getters and setters only
 * read and write the fields; nothing here checks, converts or defaults a value.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes DocumentProperties, so it succeeds only if that
 * list and its ObjectPropertiesList elements are serializable; BaseResponse's fields are written
 * only if BaseResponse itself implements Serializable.
 */
public class GetDocumentPropertiesResponse extends BaseResponse implements Serializable {

    /**
     * AddAsReleased and StartWorkflow are Boolean while most switches below are Integer; Gson
     * fails the whole parse with a syntax error if the JSON sends true/false for an Integer field,
     * or a number for a Boolean one.
     */
    @SerializedName("AddAsReleased")
    @Expose
    private Boolean AddAsReleased;

    /**
     * The doubled parentheses only wrap the string, so the JSON key is still GenealogyString.
     */
    @SerializedName(("GenealogyString"))
    @Expose
    private String GenealogyString;

    @SerializedName("SelectedWorkflowTeamId")
    @Expose
    private Integer SelectedWorkflowTeamId;

    @SerializedName("StartWorkflow")
    @Expose
    private Boolean StartWorkflow;

    /**
     * Held as a nullable Integer rather than a Boolean, so a missing key (null) differs from 0;
     * compare with equals or null-check before unboxing.
     */
    @SerializedName("CanAssignWorkflowForDocument")
    @Expose
    private Integer CanAssignWorkflowForDocument;

    @SerializedName("CanAddDocumentAsReleased")
    @Expose
    private Integer CanAddDocumentAsReleased;

    @SerializedName("TemplateId")
    @Expose
    private Integer TemplateId;

    /**
     * The ids below are plain nullable Integers passed through unchanged; null means the reply did
     * not carry that key, not id 0.
     */
    @SerializedName("WrenchDocumentId")
    @Expose
    private Integer WrenchDocumentId;

    @SerializedName("ProjectId")
    @Expose
    private Integer ProjectId;

    @SerializedName("InternalRevisionSeriesId")
    @Expose
    private Integer InternalRevisionSeriesId;

    /**
     * Null when the key is absent and empty when the JSON has an empty array, so code looping over
     * it must handle both.
     */
    @SerializedName("DocumentProperties")
    @Expose
    private List<ObjectPropertiesList> DocumentProperties;

    @SerializedName("SelectedViewId")
    @Expose
    private Integer SelectedViewId;

    @SerializedName("SelectedFilePath")
    @Expose
    private String SelectedFilePath;

    /**
     * Like the other Integer switches, its values are interpreted by the code that reads this
     * response; this class gives them no meaning.
     */
    @SerializedName("AutoAttachTaskLink")
    @Expose
    private Integer AutoAttachTaskLink;

    @SerializedName("DefaultTaskGenealogy")
    @Expose
    private Integer DefaultTaskGenealogy;

    @SerializedName("ShowMatchingTaskSettings")
    @Expose
    private Integer ShowMatchingTaskSettings;
    @SerializedName("UserRevisionSeriesId")
    @Expose
    private Integer UserRevisionSeriesId;

    @SerializedName("AllowDuplicateFileName")
    @Expose
    private Integer AllowDuplicateFileName;

    @SerializedName("RestrictCorresUsersSameOrigin")
    @Expose
    private Integer RestrictCorresUsersSameOrigin;

    @SerializedName("GenerateNumberOnlyOnRelease")
    @Expose
    private Integer GenerateNumberOnlyOnRelease;

    public String getGenealogyString() {
        return GenealogyString;
    }

    public void setGenealogyString(String genealogyString) {
        GenealogyString = genealogyString;
    }

    /**
     * Returns the wrapper itself, so writing if (getAddAsReleased()) throws NullPointerException
     * when the key was missing from the JSON.
     */
    public Boolean getAddAsReleased() {
        return AddAsReleased;
    }

    public void setAddAsReleased(Boolean addAsReleased) {
        AddAsReleased = addAsReleased;
    }

    public Integer getSelectedWorkflowTeamId() {
        return SelectedWorkflowTeamId;
    }

    public void setSelectedWorkflowTeamId(Integer selectedWorkflowTeamId) {
        SelectedWorkflowTeamId = selectedWorkflowTeamId;
    }

    public Boolean getStartWorkflow() {
        return StartWorkflow;
    }

    public void setStartWorkflow(Boolean startWorkflow) {
        StartWorkflow = startWorkflow;
    }

    public Integer getCanAssignWorkflowForDocument() {
        return CanAssignWorkflowForDocument;
    }

    public void setCanAssignWorkflowForDocument(Integer canAssignWorkflowForDocument) {
        CanAssignWorkflowForDocument = canAssignWorkflowForDocument;
    }

    public Integer getCanAddDocumentAsReleased() {
        return CanAddDocumentAsReleased;
    }

    public void setCanAddDocumentAsReleased(Integer canAddDocumentAsReleased) {
        CanAddDocumentAsReleased = canAddDocumentAsReleased;
    }

    public Integer getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(Integer templateId) {
        TemplateId = templateId;
    }

    public Integer getWrenchDocumentId() {
        return WrenchDocumentId;
    }

    public void setWrenchDocumentId(Integer wrenchDocumentId) {
        WrenchDocumentId = wrenchDocumentId;
    }

    public String getSelectedFilePath() {
        return SelectedFilePath;
    }

    public void setSelectedFilePath(String selectedFilePath) {
        SelectedFilePath = selectedFilePath;
    }

    public Integer getSelectedViewId() {
        return SelectedViewId;
    }

    public void setSelectedViewId(Integer selectedViewId) {
        SelectedViewId = selectedViewId;
    }

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public Integer getInternalRevisionSeriesId() {
        return InternalRevisionSeriesId;
    }

    public void setInternalRevisionSeriesId(Integer internalRevisionSeriesId) {
        InternalRevisionSeriesId = internalRevisionSeriesId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this response.
     */
    public List<ObjectPropertiesList> getDocumentProperties() {
        return DocumentProperties;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show up here as well.
     */
    public void setDocumentProperties(List<ObjectPropertiesList> documentProperties) {
        DocumentProperties = documentProperties;
    }

    public Integer getAutoAttachTaskLink() {
        return AutoAttachTaskLink;
    }

    public void setAutoAttachTaskLink(Integer autoAttachTaskLink) {
        AutoAttachTaskLink = autoAttachTaskLink;
    }

    public Integer getDefaultTaskGenealogy() {
        return DefaultTaskGenealogy;
    }

    public void setDefaultTaskGenealogy(Integer defaultTaskGenealogy) {
        DefaultTaskGenealogy = defaultTaskGenealogy;
    }

    public Integer getShowMatchingTaskSettings() {
        return ShowMatchingTaskSettings;
    }

    public void setShowMatchingTaskSettings(Integer showMatchingTaskSettings) {
        ShowMatchingTaskSettings = showMatchingTaskSettings;
    }

    public Integer getUserRevisionSeriesId() {
        return UserRevisionSeriesId;
    }

    public void setUserRevisionSeriesId(Integer userRevisionSeriesId) {
        UserRevisionSeriesId = userRevisionSeriesId;
    }

    public Integer getAllowDuplicateFileName() {
        return AllowDuplicateFileName;
    }

    public void setAllowDuplicateFileName(Integer allowDuplicateFileName) {
        AllowDuplicateFileName = allowDuplicateFileName;
    }

    public Integer getRestrictCorresUsersSameOrigin() {
        return RestrictCorresUsersSameOrigin;
    }

    public void setRestrictCorresUsersSameOrigin(Integer restrictCorresUsersSameOrigin) {
        RestrictCorresUsersSameOrigin = restrictCorresUsersSameOrigin;
    }

    /**
     * Like every Integer getter here, unboxing the result into an int throws NullPointerException
     * when the value was never set.
     */
    public Integer getGenerateNumberOnlyOnRelease() {
        return GenerateNumberOnlyOnRelease;
    }

    public void setGenerateNumberOnlyOnRelease(Integer generateNumberOnlyOnRelease) {
        GenerateNumberOnlyOnRelease = generateNumberOnlyOnRelease;
    }
}
