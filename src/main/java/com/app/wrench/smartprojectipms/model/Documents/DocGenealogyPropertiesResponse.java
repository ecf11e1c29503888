/*
 * Holds the properties of a document genealogy as read from a JSON response. Gson fills each
 * private field from the key named in its @SerializedName. The class offers getters but no
 * setters, so after parsing its values can be read but not changed through this API. Most settings
 * are plain ints rather than booleans or Integers, so a key missing from the JSON leaves the field
 * at 0, which a caller cannot tell apart from a 0 that was actually sent. Anything BaseResponse
 * declares is inherited alongside these fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseResponse so that one parsed object carries both whatever the base type declares and
 * the genealogy settings below.
 */
public class DocGenealogyPropertiesResponse extends BaseResponse {
    @SerializedName("RevisionSeriesId")
    @Expose
    private int RevisionSeriesId;
    /**
     * Flag-like values such as this one are ints, so callers compare them with numbers rather than
     * treat them as booleans.
     */
    @SerializedName("AddAsReleased")
    @Expose
    private int AddAsReleased;
    @SerializedName("WorkflowTeamId")
    @Expose
    private int WorkflowTeamId;
    /**
     * String settings, unlike the int fields, come back null when the key is absent, so callers
     * must check them before use.
     */
    @SerializedName("ApprovalRequirementCode")
    @Expose
    private String ApprovalRequirementCode;
    @SerializedName("IsCorrespondenceGenealogy")
    @Expose
    private int IsCorrespondenceGenealogy;
    @SerializedName("CorrespondenceType")
    @Expose
    private int CorrespondenceType;
    @SerializedName("DocumentEncryptionRequired")
    @Expose
    private int DocumentEncryptionRequired;
    @SerializedName("CanChangeNumberingLogic")
    @Expose
    private int CanChangeNumberingLogic;
    @SerializedName("DocumentNumberingTempalteId")
    @Expose
    private int DocumentNumberingTempalteId;
    @SerializedName("UseFileAndProjectNameForNumberGeneration")
    @Expose
    private int UseFileAndProjectNameForNumberGeneration;
    @SerializedName("UseFileNameForNumberGeneration")
    @Expose
    private int UseFileNameForNumberGeneration;
    /**
     * Both Char settings are Strings, not chars, so nothing here limits them to one character, and
     * either may be null.
     */
    @SerializedName("CharForFileAndProjectNameForNumberGeneration")
    @Expose
    private String CharForFileAndProjectNameForNumberGeneration;
    @SerializedName("CharForFileNameForNumberGeneration")
    @Expose
    private String CharForFileNameForNumberGeneration;
    @SerializedName("CanStartWorkflow")
    @Expose
    private int CanStartWorkflow;
    @SerializedName("CalendarId")
    @Expose
    private int CalendarId;
    @SerializedName("AgeingDaysForHighPriority")
    @Expose
    private int AgeingDaysForHighPriority;
    @SerializedName("AgeingDaysForMediumPriority")
    @Expose
    private int AgeingDaysForMediumPriority;
    /**
     * The primary name begins with a space. On reading, Gson accepts either that key or the
     * alternate without the space. On writing, Gson emits the primary name with the space
     * included, so a round trip through Gson changes the key.
     */
    @SerializedName(value = " AgeingDaysForLowPriority", alternate = {"AgeingDaysForLowPriority"})
    @Expose
    private int AgeingDaysForLowPriority;
    @SerializedName("OriginType")
    @Expose
    private int OriginType;
    @SerializedName("CanAdOwnerAsFirstStageResource")
    @Expose
    private int CanAdOwnerAsFirstStageResource;
    @SerializedName("ProjectRequired")
    @Expose
    private int ProjectRequired;
    /**
     * Same pairing as AgeingDaysForLowPriority: the leading-space key and the plain key both map
     * to this field when parsing.
     */
    @SerializedName(value = " ReplyCorrespondenceWithOriginalFile", alternate = {"ReplyCorrespondenceWithOriginalFile"})
    @Expose
    private int ReplyCorrespondenceWithOriginalFile;
    @SerializedName("CorrespondenceSource")
    @Expose
    private int CorrespondenceSource;
    @SerializedName("SpecterDisposition")
    @Expose
    private int SpecterDisposition;
    @SerializedName("ChangeDocDescrWhenCheckIn")
    @Expose
    private int ChangeDocDescrWhenCheckIn;
    @SerializedName("AutoattachTaskLink")
    @Expose
    private int AutoattachTaskLink;
    @SerializedName("DefaultTaskGenealogy")
    @Expose
    private int DefaultTaskGenealogy;
    @SerializedName("CorrespondenceMailTemplateId")
    @Expose
    private int CorrespondenceMailTemplateId;

    /**
     * Each getter returns the stored value with no fallback. An int getter yields 0 and a String
     * getter yields null when the response lacked the key.
     */
    public int getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    public int getAddAsReleased() {
        return AddAsReleased;
    }

    public int getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    public int getIsCorrespondenceGenealogy() {
        return IsCorrespondenceGenealogy;
    }

    public int getCorrespondenceType() {
        return CorrespondenceType;
    }

    public int getDocumentEncryptionRequired() {
        return DocumentEncryptionRequired;
    }

    public int getCanChangeNumberingLogic() {
        return CanChangeNumberingLogic;
    }

    public int getDocumentNumberingTempalteId() {
        return DocumentNumberingTempalteId;
    }

    public int getUseFileAndProjectNameForNumberGeneration() {
        return UseFileAndProjectNameForNumberGeneration;
    }

    public int getUseFileNameForNumberGeneration() {
        return UseFileNameForNumberGeneration;
    }

    public String getCharForFileAndProjectNameForNumberGeneration() {
        return CharForFileAndProjectNameForNumberGeneration;
    }

    public String getCharForFileNameForNumberGeneration() {
        return CharForFileNameForNumberGeneration;
    }

    public int getCanStartWorkflow() {
        return CanStartWorkflow;
    }

    public int getCalendarId() {
        return CalendarId;
    }

    public int getAgeingDaysForHighPriority() {
        return AgeingDaysForHighPriority;
    }

    public int getAgeingDaysForMediumPriority() {
        return AgeingDaysForMediumPriority;
    }

    public int getAgeingDaysForLowPriority() {
        return AgeingDaysForLowPriority;
    }

    public int getOriginType() {
        return OriginType;
    }

    public int getCanAdOwnerAsFirstStageResource() {
        return CanAdOwnerAsFirstStageResource;
    }

    public int getProjectRequired() {
        return ProjectRequired;
    }

    public int getReplyCorrespondenceWithOriginalFile() {
        return ReplyCorrespondenceWithOriginalFile;
    }

    public int getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public int getSpecterDisposition() {
        return SpecterDisposition;
    }

    public int getChangeDocDescrWhenCheckIn() {
        return ChangeDocDescrWhenCheckIn;
    }

    public int getAutoattachTaskLink() {
        return AutoattachTaskLink;
    }

    public int getDefaultTaskGenealogy() {
        return DefaultTaskGenealogy;
    }

    public int getCorrespondenceMailTemplateId() {
        return CorrespondenceMailTemplateId;
    }
}
