/*
 * Holds one task row of a smart folder as a data bean. Gson fills the annotated fields by
 * reflection from JSON whose keys are the @SerializedName strings. The unannotated fields further
 * down hold values that only Java code sets, such as entered text, bulk-update ids, upload error
 * text, file names and an offline id. Every getter and setter reads or writes one field with no
 * checks or conversion, so the object keeps whatever the JSON or caller gave it, null included.
 * Sorting orders rows by TaskObjectNo through compareTo, whereas equals and hashCode both key on
 * taskID.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Comparable lets Collections.sort, Arrays.sort or a TreeSet order rows without a
 * separate Comparator. Serializable marks the class for Java object streams, which write every
 * non-transient field, the unannotated local fields included.
 */
public class SmartFolderTaskDetail implements Serializable , Comparable<SmartFolderTaskDetail>  {

    /**
     * Sort key for compareTo, which calls String.compareTo on it, so it must be non-null for every
     * row in a list that gets sorted. The capital first letter of the field name has no effect on
     * JSON, because the key comes from the annotation.
     */
    @SerializedName("TaskObjectNo")
    @Expose
    private String TaskObjectNo;
    /**
     * Kept as String, unlike the ten numbered LevelCode fields further down, which are Object. A
     * JSON number here is read by Gson as its literal text, so 12 becomes "12".
     */
    @SerializedName("WBSLevelCode")
    @Expose
    private String WBSLevelCode;

    /**
     * Description text paired by name with WBSLevelCode. The two are filled independently, and
     * nothing in this class checks that they agree.
     */
    @SerializedName("WBSLevelDescription")
    @Expose
    private String WBSLevelDescription;
    /**
     * With Gson's default settings an Object field takes the runtime type of the JSON value: a
     * string gives String, any number gives Double, true or false gives Boolean, an object gives a
     * LinkedTreeMap and an array gives an ArrayList. So JSON 3 arrives as Double 3.0, and callers
     * must check with instanceof before casting.
     */
    @SerializedName("ActionPerformed")
    @Expose
    private Object actionPerformed;
    /**
     * Dates in Object fields arrive as whatever the JSON held, so a JSON string date arrives as a
     * String. No parsing happens in this class, and an absent key or JSON null leaves the field
     * null.
     */
    @SerializedName("ActualFinishDate")
    @Expose
    private Object actualFinishDate;
    /**
     * Integer fields stay null when the key is missing or null, so unboxing them into an int
     * throws NullPointerException. Gson fails the parse if the JSON number has a fraction, such as
     * 2.5, because that value cannot be read as an exact int.
     */
    @SerializedName("ActualPercentage")
    @Expose
    private Integer actualPercentage;
    @SerializedName("ActualStartDate")
    @Expose
    private Object actualStartDate;
    @SerializedName("AppReqDescr")
    @Expose
    private Object appReqDescr;
    @SerializedName("AppStatusCode")
    @Expose
    private Object appStatusCode;
    @SerializedName("AppStatusCodeClient")
    @Expose
    private Object appStatusCodeClient;
    @SerializedName("ApprovalStatusDescription")
    @Expose
    private Object approvalStatusDescription;
    @SerializedName("AreaCode")
    @Expose
    private Object areaCode;
    @SerializedName("AreaDescr")
    @Expose
    private Object areaDescr;
    /**
     * The annotation string must match the JSON key character for character. Its spelling is
     * therefore part of the input format, and changing it would leave this field null after
     * parsing.
     */
    @SerializedName("BudgedtedQuantity")
    @Expose
    private Object budgedtedQuantity;
    @SerializedName("ClientReferenceNumber")
    @Expose
    private Object clientReferenceNumber;
    @SerializedName("ContributionToProject")
    @Expose
    private Object contributionToProject;
    /**
     * ContributionTowards is Integer while ContributionToProject above is Object, so only this one
     * can be read as a number without a type check.
     */
    @SerializedName("ContributionTowards")
    @Expose
    private Integer contributionTowards;
    @SerializedName("CurrentStage")
    @Expose
    private Object currentStage;
    @SerializedName("CurrentStageUser")
    @Expose
    private Object currentStageUser;
    @SerializedName("CustWeightage")
    @Expose
    private Integer custWeightage;
    /**
     * These Integer fields carry whatever integer the JSON held; this class attaches no meaning to
     * particular values.
     */
    @SerializedName("CustomerScheduledtask")
    @Expose
    private Integer customerScheduledtask;
    /**
     * documentGenealogy is String, while ProjectGenealogy, TaskGenealogy and PartGeneology are
     * Object, so only this one can be used as text without a cast.
     */
    @SerializedName("DocumentGenealogy")
    @Expose
    private String documentGenealogy;
    @SerializedName("DocumentGenoKey")
    @Expose
    private Integer documentGenoKey;
    @SerializedName("DocumentTask")
    @Expose
    private Integer documentTask;
    /**
     * Quantity is held as text: a JSON number such as 12.5 is read by Gson's String adapter as
     * "12.5", so any arithmetic needs parsing by the caller. EarnedQuantityOriginal further down
     * is a separate field and does not follow changes made here.
     */
    @SerializedName("EarnedQuantity")
    @Expose
    private String earnedQuantity;



    /**
     * Key spelled ForcastQuantity. Because it is Object typed, a numeric quantity arrives as
     * Double, so 40 becomes 40.0.
     */
    @SerializedName("ForcastQuantity")
    @Expose
    private Object forcastQuantity;
    @SerializedName("ForecastPercent")
    @Expose
    private Object forecastPercent;
    @SerializedName("ForecastedFinishDate")
    @Expose
    private Object forecastedFinishDate;
    @SerializedName("ForecastedStartDate")
    @Expose
    private Object forecastedStartDate;
    @SerializedName("InternalFinishDate")
    @Expose
    private Object internalFinishDate;
    @SerializedName("InternalStartDate")
    @Expose
    private Object internalStartDate;
    @SerializedName("InternalStatusCode")
    @Expose
    private Object internalStatusCode;
    /**
     * IsForwarded is an Integer, not a Boolean, so JSON true or false here fails the parse. Gson's
     * Integer adapter needs a number or a numeric string.
     */
    @SerializedName("IsForwarded")
    @Expose
    private Integer isForwarded;
    @SerializedName("LastEditedBy")
    @Expose
    private Object lastEditedBy;
    /**
     * Edit time kept as a raw String; nothing here parses or validates the date format.
     */
    @SerializedName("LastEditedOn")
    @Expose
    private String lastEditedOn;
    /**
     * The transmittal fields come in three groups of three (latest released, latest saved and
     * previous released), each with a value, a date and a type. All of them are Object typed and
     * set independently.
     */
    @SerializedName("LatestReleasedTransmittal")
    @Expose
    private Object latestReleasedTransmittal;
    @SerializedName("LatestReleasedTransmittalReleasedOn")
    @Expose
    private Object latestReleasedTransmittalReleasedOn;
    @SerializedName("LatestReleasedTransmittalType")
    @Expose
    private Object latestReleasedTransmittalType;
    @SerializedName("LatestSavedTransmittal")
    @Expose
    private Object latestSavedTransmittal;
    @SerializedName("LatestSavedTransmittalCreatedOn")
    @Expose
    private Object latestSavedTransmittalCreatedOn;
    @SerializedName("LatestSavedTransmittalType")
    @Expose
    private Object latestSavedTransmittalType;
    /**
     * Ten code fields numbered 0 to 9, each with its own accessor pair. There is no array or index
     * over them, so code that needs level n must call the matching getter by name.
     */
    @SerializedName("LevelCode0")
    @Expose
    private Object levelCode0;
    @SerializedName("LevelCode1")
    @Expose
    private Object levelCode1;
    @SerializedName("LevelCode2")
    @Expose
    private Object levelCode2;
    @SerializedName("LevelCode3")
    @Expose
    private Object levelCode3;
    @SerializedName("LevelCode4")
    @Expose
    private Object levelCode4;
    @SerializedName("LevelCode5")
    @Expose
    private Object levelCode5;
    @SerializedName("LevelCode6")
    @Expose
    private Object levelCode6;
    @SerializedName("LevelCode7")
    @Expose
    private Object levelCode7;
    @SerializedName("LevelCode8")
    @Expose
    private Object levelCode8;
    @SerializedName("LevelCode9")
    @Expose
    private Object levelCode9;
    /**
     * Descriptions numbered 0 to 9 alongside the level codes. They are separate fields, so setting
     * a code never changes the description with the same number.
     */
    @SerializedName("LevelDesc0")
    @Expose
    private Object levelDesc0;
    @SerializedName("LevelDesc1")
    @Expose
    private Object levelDesc1;
    @SerializedName("LevelDesc2")
    @Expose
    private Object levelDesc2;
    @SerializedName("LevelDesc3")
    @Expose
    private Object levelDesc3;
    @SerializedName("LevelDesc4")
    @Expose
    private Object levelDesc4;
    @SerializedName("LevelDesc5")
    @Expose
    private Object levelDesc5;
    @SerializedName("LevelDesc6")
    @Expose
    private Object levelDesc6;
    @SerializedName("LevelDesc7")
    @Expose
    private Object levelDesc7;
    @SerializedName("LevelDesc8")
    @Expose
    private Object levelDesc8;
    @SerializedName("LevelDesc9")
    @Expose
    private Object levelDesc9;
    /**
     * Message and MessageOrg are two separate keys, both Object, with no link between them in this
     * class.
     */
    @SerializedName("Message")
    @Expose
    private Object message;
    @SerializedName("MessageOrg")
    @Expose
    private Object messageOrg;
    @SerializedName("MileStoneTask")
    @Expose
    private Integer mileStoneTask;
    @SerializedName("ObjectDescription")
    @Expose
    private Object objectDescription;
    @SerializedName("ObjectId")
    @Expose
    private Object objectId;
    @SerializedName("ObjectName")
    @Expose
    private Object objectName;
    @SerializedName("ObjectType")
    @Expose
    private Object objectType;
    /**
     * OperationType is read as String, while OperationTypeSentItem below is Integer. They come
     * from different keys, and nothing here converts between them.
     */
    @SerializedName("OperationType")
    @Expose
    private String operationType;
    @SerializedName("OperationTypeSentItem")
    @Expose
    private Integer operationTypeSentItem;

    @SerializedName("OriginName")
    @Expose
    private Object originName;
    @SerializedName("OriginType")
    @Expose
    private Object originType;
    @SerializedName("PartGeneology")
    @Expose
    private Object partGeneology;
    /**
     * Float keeps about seven significant digits, so a JSON value like 12.3456789 is stored close
     * to 12.345679. TaskPercentageCompletion, EarlyPercentage and LatePercentage behave the same
     * way.
     */
    @SerializedName("PercentCompleted")
    @Expose
    private Float percentCompleted;
    /**
     * Nothing in this class applies this precision to the percentage fields; the value is only
     * carried for callers and may be null.
     */
    @SerializedName("PercentageDecimalPrecision")
    @Expose
    private Integer percentageDecimalPrecision;
    /**
     * PlanedDate and PlannedFinishDate are separate keys, both Object, filled independently.
     */
    @SerializedName("PlanedDate")
    @Expose
    private Object planedDate;
    @SerializedName("PlannedFinishDate")
    @Expose
    private Object plannedFinishDate;
    /**
     * PlannedPercent is Integer, so unlike PercentCompleted it cannot hold a fraction, and a JSON
     * value such as 37.5 fails the parse.
     */
    @SerializedName("PlannedPercent")
    @Expose
    private Integer plannedPercent;
    @SerializedName("PlannedStartDate")
    @Expose
    private Object plannedStartDate;
    @SerializedName("PreviousReleasedTransmittal")
    @Expose
    private Object previousReleasedTransmittal;
    @SerializedName("PreviousReleasedTransmittalReleasedOn")
    @Expose
    private Object previousReleasedTransmittalReleasedOn;
    @SerializedName("PreviousReleasedTransmittalType")
    @Expose
    private Object previousReleasedTransmittalType;
    @SerializedName("Priority")
    @Expose
    private Object priority;
    @SerializedName("ProgressCapturedAs")
    @Expose
    private Integer progressCapturedAs;
    @SerializedName("ProjectDescription")
    @Expose
    private Object projectDescription;
    @SerializedName("ProjectFinishDate")
    @Expose
    private Object projectFinishDate;
    @SerializedName("ProjectGenealogy")
    @Expose
    private Object projectGenealogy;
    /**
     * ProjectID, ProjectNo and ProjectNumber are three independent keys with three different types
     * (Integer, Object and String), and none is derived from another.
     */
    @SerializedName("ProjectID")
    @Expose
    private Integer projectID;
    @SerializedName("ProjectNo")
    @Expose
    private Object projectNo;
    @SerializedName("ProjectNumber")
    @Expose
    private String projectNumber;
    @SerializedName("ProjectStartDate")
    @Expose
    private Object projectStartDate;
    @SerializedName("ReadStatus")
    @Expose
    private Object readStatus;
    @SerializedName("ReceivedBackOn")
    @Expose
    private Object receivedBackOn;
    @SerializedName("RemainingQuantity")
    @Expose
    private Object remainingQuantity;
    /**
     * Two of the reserved document numbers are String and the vendor one is Object, so only the
     * vendor value needs a type check before use as text.
     */
    @SerializedName("ReservedClientDocNumber")
    @Expose
    private String reservedClientDocNumber;
    @SerializedName("ReservedDocNumber")
    @Expose
    private String reservedDocNumber;
    @SerializedName("ReservedVendorDocNumber")
    @Expose
    private Object reservedVendorDocNumber;
    /**
     * RoutingId, RoutingSubId and RoutingSubType are Integer and are null when absent, so unbox
     * them only after a null check.
     */
    @SerializedName("RoutingId")
    @Expose
    private Integer routingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer routingSubId;
    @SerializedName("RoutingSubType")
    @Expose
    private Integer routingSubType;
    @SerializedName("RuleSetID")
    @Expose
    private Integer ruleSetID;
    @SerializedName("Ruleset")
    @Expose
    private Object ruleset;
    @SerializedName("RunId")
    @Expose
    private Integer runId;
    @SerializedName("ScheduledBy")
    @Expose
    private Object scheduledBy;
    @SerializedName("ScheduledOn")
    @Expose
    private Object scheduledOn;
    @SerializedName("ScheduledPercentage")
    @Expose
    private Object scheduledPercentage;
    /**
     * SendDate is String while SendOn is Object; they are filled from different keys.
     */
    @SerializedName("SendDate")
    @Expose
    private String sendDate;
    @SerializedName("SendOn")
    @Expose
    private Object sendOn;
    @SerializedName("SendTo")
    @Expose
    private Object sendTo;
    @SerializedName("SendingComments")
    @Expose
    private Object sendingComments;
    @SerializedName("SendingCommentsOrg")
    @Expose
    private Object sendingCommentsOrg;
    /**
     * SentBy is String while SendTo above is Object, so only SentBy can be used as text without a
     * cast.
     */
    @SerializedName("SentBy")
    @Expose
    private String sentBy;
    @SerializedName("SheetNumber")
    @Expose
    private String sheetNumber;
    @SerializedName("SystemCode")
    @Expose
    private Object systemCode;
    @SerializedName("SystemDescr")
    @Expose
    private Object systemDescr;
    @SerializedName("TaskCode")
    @Expose
    private Object taskCode;
    @SerializedName("TaskGenealogy")
    @Expose
    private Object taskGenealogy;
    /**
     * Identity key for equals and hashCode. hashCode unboxes it and equals calls equals on the
     * other row's value, so any row placed in a HashSet or used as a HashMap key needs a non-null
     * taskID.
     */
    @SerializedName("TaskID")
    @Expose
    private Integer taskID;
    @SerializedName("TaskName")
    @Expose
    private String taskName;
    /**
     * Separate from PercentCompleted: Gson fills each from its own key, and nothing here copies
     * one into the other.
     */
    @SerializedName("TaskPercentageCompletion")
    @Expose
    private Float taskPercentageCompletion;
    @SerializedName("TaskProgressWeightage")
    @Expose
    private Object taskProgressWeightage;
    @SerializedName("TaskRevisionNumber")
    @Expose
    private Integer taskRevisionNumber;
    @SerializedName("TaskSerialNumber")
    @Expose
    private Integer taskSerialNumber;
    @SerializedName("TaskStatus")
    @Expose
    private String taskStatus;
    @SerializedName("TaskUom")
    @Expose
    private Object taskUom;
    /**
     * The field is named wBSName while its accessors are getWBSName and setWBSName. Gson takes the
     * key from the annotation, so the field's spelling does not affect parsing.
     */
    @SerializedName("WBSName")
    @Expose
    private Object wBSName;
    @SerializedName("WBSReferenceNumber")
    @Expose
    private Object wBSReferenceNumber;
    @SerializedName("WorkflowTeam")
    @Expose
    private Object workflowTeam;
    /**
     * These two keys start with a lowercase letter, unlike the rest. Under default Gson settings,
     * nested JSON objects or arrays arrive as LinkedTreeMap or ArrayList.
     */
    @SerializedName("areaDetails")
    @Expose
    private Object areaDetails;
    @SerializedName("customPropertyDetails")
    @Expose
    private Object customPropertyDetails;
    /**
     * These field names start with a capital letter, so their setters assign without this.
     */
    @SerializedName("EarlyPercentage")
    @Expose
    private Float EarlyPercentage;
    @SerializedName("LatePercentage")
    @Expose
    private Float LatePercentage;

    /**
     * Fields from here on carry no Gson annotations. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them on read and write, while a plain Gson writes
     * them under their Java field names. Because Gson creates instances through the implicit
     * no-arg constructor, this empty-string default survives parsing, so the getter returns ""
     * rather than null until set.
     */
    private String editTextValue = "";
    /**
     * Same empty-string default as editTextValue, kept in its own field so setting one text value
     * never touches the other.
     */
    private String remarksEditTextValue = "";
    /**
     * Primitive int, so it starts at 0 and can never be null; getAttachedFile returns that 0 until
     * a caller sets another value.
     */
    private int attachedFile = 0;

    /**
     * Both bulk fields start null and are filled only through their setters. Nothing here ties
     * bulkTaskId to taskID.
     */
    private String bulkAchievedDate;
    private Integer bulkTaskId;

    /**
     * Java resolves prevQtyEditTextValue across the whole class, so this getter works even though
     * the field is declared below it.
     */
    public String getPrevQtyEditTextValue() {
        return prevQtyEditTextValue;
    }

    public void setPrevQtyEditTextValue(String prevQtyEditTextValue) {
        this.prevQtyEditTextValue = prevQtyEditTextValue;
    }

    /**
     * The empty-string initializer runs at construction like the other field initializers,
     * whatever its position among the methods, so a fresh row returns "" here.
     */
    private String prevQtyEditTextValue="";

    public String getUploadQuantityError() {
        return uploadQuantityError;
    }

    public void setUploadQuantityError(String uploadQuantityError) {
        this.uploadQuantityError = uploadQuantityError;
    }

    /**
     * Starts null; the class stores whatever text the caller sets and never reads it itself.
     */
    private String uploadQuantityError;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Starts null and has no JSON annotation, so it is filled only by callers through
     * setFolderName.
     */
    private String folderName;

    /**
     * Declared before its accessors, unlike its neighbours; field position has no effect on
     * behaviour.
     */
    private String uploadImageError;

    public String getUploadImageError() {
        return uploadImageError;
    }

    public void setUploadImageError(String uploadImageError) {
        this.uploadImageError = uploadImageError;
    }

    public String getSendFileName() {
        return sendFileName;
    }

    public void setSendFileName(String sendFileName) {
        this.sendFileName = sendFileName;
    }

    private String sendFileName;

    /**
     * Returns the boxed Integer, which is null until setBulkImageId is called, so unboxing the
     * result into an int needs a null check first.
     */
    public Integer getBulkImageId() {

        return bulkImageId;
    }

    public void setBulkImageId(Integer bulkImageId) {
        this.bulkImageId = bulkImageId;
    }

    private Integer bulkImageId;

    public String getDownloadedOn() {
        return DownloadedOn;
    }

    public void setDownloadedOn(String downloadedOn) {
        DownloadedOn = downloadedOn;
    }

    /**
     * The capitalized field name lets the setter assign without this, since the parameter
     * downloadedOn differs in case and does not shadow it.
     */
    private String DownloadedOn;

    public String getEarnedQuantityOriginal() {
        return EarnedQuantityOriginal;
    }

    public void setEarnedQuantityOriginal(String earnedQuantityOriginal) {
        EarnedQuantityOriginal = earnedQuantityOriginal;
    }

    /**
     * Separate from earnedQuantity: setting either leaves the other unchanged, so code that keeps
     * an original value must copy it here itself.
     */
    private String EarnedQuantityOriginal;

    public String getLastBulkUpdateImageID() {
        return LastBulkUpdateImageID;
    }

    public void setLastBulkUpdateImageID(String lastBulkUpdateImageID) {
        LastBulkUpdateImageID = lastBulkUpdateImageID;
    }

    /**
     * LastBulkUpdateImageID and LastBulkProgressID are Strings, while bulkImageId and bulkTaskId
     * are Integers; nothing here converts between them.
     */
    private String LastBulkUpdateImageID;

    public String getLastBulkProgressID() {
        return LastBulkProgressID;
    }

    public void setLastBulkProgressID(String lastBulkProgressID) {
        LastBulkProgressID = lastBulkProgressID;
    }

    private String LastBulkProgressID;

    public String getBulkAchievedDate() {

        return bulkAchievedDate;
    }

    public void setBulkAchievedDate(String bulkAchievedDate) {
        this.bulkAchievedDate = bulkAchievedDate;
    }

    public Integer getBulkTaskId() {
        return bulkTaskId;
    }

    public void setBulkTaskId(Integer bulkTaskId) {
        this.bulkTaskId = bulkTaskId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Starts null; the class stores the path text as given and does not check it.
     */
    private String imagePath;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    private String loginName;

    /**
     * Returns a primitive, so no null check is needed; a row that was never given an id returns 0.
     */
    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    /**
     * Primitive int, default 0, unlike the boxed bulk identifiers above, which default to null.
     */
    private int offlineId;


    public int getAttachedFile() {
        return attachedFile;
    }

    public void setAttachedFile(int attachedFile) {
        this.attachedFile = attachedFile;
    }

    public String getTaskObjectNo() {
        return TaskObjectNo;
    }

    public void setTaskObjectNo(String taskObjectNo) {
        TaskObjectNo = taskObjectNo;
    }

    public String getWBSLevelCode() {
        return WBSLevelCode;
    }



    /**
     * The parameter has the same name as the field and shadows it, so this. is needed; without it
     * the assignment would only overwrite the parameter.
     */
    public void setWBSLevelCode(String WBSLevelCode) {
        this.WBSLevelCode = WBSLevelCode;
    }

    public String getWBSLevelDescription() {
        return WBSLevelDescription;
    }

    public void setWBSLevelDescription(String WBSLevelDescription) {
        this.WBSLevelDescription = WBSLevelDescription;
    }

    public String getRemarksEditTextValue() {
        return remarksEditTextValue;
    }

    public void setRemarksEditTextValue(String remarksEditTextValue) {
        this.remarksEditTextValue = remarksEditTextValue;
    }

    /**
     * Returns "" for a fresh row because of the field default, but a caller can still store null
     * through setEditTextValue.
     */
    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    /**
     * Boxed return that is null when the key was absent, so unbox only after a check.
     */
    public Integer getPercentageDecimalPrecision() {
        return percentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        this.percentageDecimalPrecision = percentageDecimalPrecision;
    }

    /**
     * Returns the raw Gson value, a Double for a JSON number under default settings; cast only
     * after an instanceof check.
     */
    public Object getForcastQuantity() {
        return forcastQuantity;
    }

    public void setForcastQuantity(Object forcastQuantity) {
        this.forcastQuantity = forcastQuantity;
    }

    public Integer getProgressCapturedAs() {
        return progressCapturedAs;
    }

    public void setProgressCapturedAs(Integer progressCapturedAs) {
        this.progressCapturedAs = progressCapturedAs;
    }

    public Integer getDocumentGenoKey() {
        return documentGenoKey;
    }

    public void setDocumentGenoKey(Integer documentGenoKey) {
        this.documentGenoKey = documentGenoKey;
    }

    public Integer getRuleSetID() {
        return ruleSetID;
    }

    public void setRuleSetID(Integer ruleSetID) {
        this.ruleSetID = ruleSetID;
    }

    public Object getActionPerformed() {
        return actionPerformed;
    }

    public void setActionPerformed(Object actionPerformed) {
        this.actionPerformed = actionPerformed;
    }

    public Object getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(Object actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    /**
     * Integer return, null when ActualPercentage was absent from the JSON.
     */
    public Integer getActualPercentage() {
        return actualPercentage;
    }

    public void setActualPercentage(Integer actualPercentage) {
        this.actualPercentage = actualPercentage;
    }

    public Object getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(Object actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public Object getAppReqDescr() {
        return appReqDescr;
    }

    public void setAppReqDescr(Object appReqDescr) {
        this.appReqDescr = appReqDescr;
    }

    public Object getAppStatusCode() {
        return appStatusCode;
    }

    public void setAppStatusCode(Object appStatusCode) {
        this.appStatusCode = appStatusCode;
    }

    public Object getAppStatusCodeClient() {
        return appStatusCodeClient;
    }

    public void setAppStatusCodeClient(Object appStatusCodeClient) {
        this.appStatusCodeClient = appStatusCodeClient;
    }

    public Object getApprovalStatusDescription() {
        return approvalStatusDescription;
    }

    public void setApprovalStatusDescription(Object approvalStatusDescription) {
        this.approvalStatusDescription = approvalStatusDescription;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public Object getAreaDescr() {
        return areaDescr;
    }

    public void setAreaDescr(Object areaDescr) {
        this.areaDescr = areaDescr;
    }

    public Object getBudgedtedQuantity() {
        return budgedtedQuantity;
    }

    public void setBudgedtedQuantity(Object budgedtedQuantity) {
        this.budgedtedQuantity = budgedtedQuantity;
    }

    public Object getClientReferenceNumber() {
        return clientReferenceNumber;
    }

    public void setClientReferenceNumber(Object clientReferenceNumber) {
        this.clientReferenceNumber = clientReferenceNumber;
    }

    public Object getContributionToProject() {
        return contributionToProject;
    }

    public void setContributionToProject(Object contributionToProject) {
        this.contributionToProject = contributionToProject;
    }

    public Integer getContributionTowards() {
        return contributionTowards;
    }

    public void setContributionTowards(Integer contributionTowards) {
        this.contributionTowards = contributionTowards;
    }

    public Object getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(Object currentStage) {
        this.currentStage = currentStage;
    }

    public Object getCurrentStageUser() {
        return currentStageUser;
    }

    public void setCurrentStageUser(Object currentStageUser) {
        this.currentStageUser = currentStageUser;
    }

    public Integer getCustWeightage() {
        return custWeightage;
    }

    public void setCustWeightage(Integer custWeightage) {
        this.custWeightage = custWeightage;
    }

    public Integer getCustomerScheduledtask() {
        return customerScheduledtask;
    }

    public void setCustomerScheduledtask(Integer customerScheduledtask) {
        this.customerScheduledtask = customerScheduledtask;
    }

    public String getDocumentGenealogy() {
        return documentGenealogy;
    }

    public void setDocumentGenealogy(String documentGenealogy) {
        this.documentGenealogy = documentGenealogy;
    }

    public Integer getDocumentTask() {
        return documentTask;
    }

    public void setDocumentTask(Integer documentTask) {
        this.documentTask = documentTask;
    }

    /**
     * Returns the text form of the quantity. Converting it with a parser such as
     * Double.parseDouble throws NumberFormatException on an empty or non-numeric string.
     */
    public String getEarnedQuantity() {
        return earnedQuantity;
    }

    public void setEarnedQuantity(String earnedQuantity) {
        this.earnedQuantity = earnedQuantity;
    }

    public Object getForecastPercent() {
        return forecastPercent;
    }

    public void setForecastPercent(Object forecastPercent) {
        this.forecastPercent = forecastPercent;
    }

    public Object getForecastedFinishDate() {
        return forecastedFinishDate;
    }

    public void setForecastedFinishDate(Object forecastedFinishDate) {
        this.forecastedFinishDate = forecastedFinishDate;
    }

    public Object getForecastedStartDate() {
        return forecastedStartDate;
    }

    public void setForecastedStartDate(Object forecastedStartDate) {
        this.forecastedStartDate = forecastedStartDate;
    }

    public Object getInternalFinishDate() {
        return internalFinishDate;
    }

    public void setInternalFinishDate(Object internalFinishDate) {
        this.internalFinishDate = internalFinishDate;
    }

    public Object getInternalStartDate() {
        return internalStartDate;
    }

    public void setInternalStartDate(Object internalStartDate) {
        this.internalStartDate = internalStartDate;
    }

    public Object getInternalStatusCode() {
        return internalStatusCode;
    }

    public void setInternalStatusCode(Object internalStatusCode) {
        this.internalStatusCode = internalStatusCode;
    }

    public Integer getIsForwarded() {
        return isForwarded;
    }

    public void setIsForwarded(Integer isForwarded) {
        this.isForwarded = isForwarded;
    }

    public Object getLastEditedBy() {
        return lastEditedBy;
    }

    public void setLastEditedBy(Object lastEditedBy) {
        this.lastEditedBy = lastEditedBy;
    }

    public String getLastEditedOn() {
        return lastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        this.lastEditedOn = lastEditedOn;
    }

    public Object getLatestReleasedTransmittal() {
        return latestReleasedTransmittal;
    }

    public void setLatestReleasedTransmittal(Object latestReleasedTransmittal) {
        this.latestReleasedTransmittal = latestReleasedTransmittal;
    }

    public Object getLatestReleasedTransmittalReleasedOn() {
        return latestReleasedTransmittalReleasedOn;
    }

    public void setLatestReleasedTransmittalReleasedOn(Object latestReleasedTransmittalReleasedOn) {
        this.latestReleasedTransmittalReleasedOn = latestReleasedTransmittalReleasedOn;
    }

    public Object getLatestReleasedTransmittalType() {
        return latestReleasedTransmittalType;
    }

    public void setLatestReleasedTransmittalType(Object latestReleasedTransmittalType) {
        this.latestReleasedTransmittalType = latestReleasedTransmittalType;
    }

    public Object getLatestSavedTransmittal() {
        return latestSavedTransmittal;
    }

    public void setLatestSavedTransmittal(Object latestSavedTransmittal) {
        this.latestSavedTransmittal = latestSavedTransmittal;
    }

    public Object getLatestSavedTransmittalCreatedOn() {
        return latestSavedTransmittalCreatedOn;
    }

    public void setLatestSavedTransmittalCreatedOn(Object latestSavedTransmittalCreatedOn) {
        this.latestSavedTransmittalCreatedOn = latestSavedTransmittalCreatedOn;
    }

    public Object getLatestSavedTransmittalType() {
        return latestSavedTransmittalType;
    }

    public void setLatestSavedTransmittalType(Object latestSavedTransmittalType) {
        this.latestSavedTransmittalType = latestSavedTransmittalType;
    }

    /**
     * Each LevelCode getter returns its own slot; getLevelCode0 through getLevelCode9 share no
     * logic.
     */
    public Object getLevelCode0() {
        return levelCode0;
    }

    public void setLevelCode0(Object levelCode0) {
        this.levelCode0 = levelCode0;
    }

    public Object getLevelCode1() {
        return levelCode1;
    }

    public void setLevelCode1(Object levelCode1) {
        this.levelCode1 = levelCode1;
    }

    public Object getLevelCode2() {
        return levelCode2;
    }

    public void setLevelCode2(Object levelCode2) {
        this.levelCode2 = levelCode2;
    }

    public Object getLevelCode3() {
        return levelCode3;
    }

    public void setLevelCode3(Object levelCode3) {
        this.levelCode3 = levelCode3;
    }

    public Object getLevelCode4() {
        return levelCode4;
    }

    public void setLevelCode4(Object levelCode4) {
        this.levelCode4 = levelCode4;
    }

    public Object getLevelCode5() {
        return levelCode5;
    }

    public void setLevelCode5(Object levelCode5) {
        this.levelCode5 = levelCode5;
    }

    public Object getLevelCode6() {
        return levelCode6;
    }

    public void setLevelCode6(Object levelCode6) {
        this.levelCode6 = levelCode6;
    }

    public Object getLevelCode7() {
        return levelCode7;
    }

    public void setLevelCode7(Object levelCode7) {
        this.levelCode7 = levelCode7;
    }

    public Object getLevelCode8() {
        return levelCode8;
    }

    public void setLevelCode8(Object levelCode8) {
        this.levelCode8 = levelCode8;
    }

    public Object getLevelCode9() {
        return levelCode9;
    }

    public void setLevelCode9(Object levelCode9) {
        this.levelCode9 = levelCode9;
    }

    public Object getLevelDesc0() {
        return levelDesc0;
    }

    public void setLevelDesc0(Object levelDesc0) {
        this.levelDesc0 = levelDesc0;
    }

    public Object getLevelDesc1() {
        return levelDesc1;
    }

    public void setLevelDesc1(Object levelDesc1) {
        this.levelDesc1 = levelDesc1;
    }

    public Object getLevelDesc2() {
        return levelDesc2;
    }

    public void setLevelDesc2(Object levelDesc2) {
        this.levelDesc2 = levelDesc2;
    }

    public Object getLevelDesc3() {
        return levelDesc3;
    }

    public void setLevelDesc3(Object levelDesc3) {
        this.levelDesc3 = levelDesc3;
    }

    public Object getLevelDesc4() {
        return levelDesc4;
    }

    public void setLevelDesc4(Object levelDesc4) {
        this.levelDesc4 = levelDesc4;
    }

    public Object getLevelDesc5() {
        return levelDesc5;
    }

    public void setLevelDesc5(Object levelDesc5) {
        this.levelDesc5 = levelDesc5;
    }

    public Object getLevelDesc6() {
        return levelDesc6;
    }

    public void setLevelDesc6(Object levelDesc6) {
        this.levelDesc6 = levelDesc6;
    }

    public Object getLevelDesc7() {
        return levelDesc7;
    }

    public void setLevelDesc7(Object levelDesc7) {
        this.levelDesc7 = levelDesc7;
    }

    public Object getLevelDesc8() {
        return levelDesc8;
    }

    public void setLevelDesc8(Object levelDesc8) {
        this.levelDesc8 = levelDesc8;
    }

    public Object getLevelDesc9() {
        return levelDesc9;
    }

    public void setLevelDesc9(Object levelDesc9) {
        this.levelDesc9 = levelDesc9;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getMessageOrg() {
        return messageOrg;
    }

    public void setMessageOrg(Object messageOrg) {
        this.messageOrg = messageOrg;
    }

    public Integer getMileStoneTask() {
        return mileStoneTask;
    }

    public void setMileStoneTask(Integer mileStoneTask) {
        this.mileStoneTask = mileStoneTask;
    }

    public Object getObjectDescription() {
        return objectDescription;
    }

    public void setObjectDescription(Object objectDescription) {
        this.objectDescription = objectDescription;
    }

    public Object getObjectId() {
        return objectId;
    }

    public void setObjectId(Object objectId) {
        this.objectId = objectId;
    }

    public Object getObjectName() {
        return objectName;
    }

    public void setObjectName(Object objectName) {
        this.objectName = objectName;
    }

    public Object getObjectType() {
        return objectType;
    }

    public void setObjectType(Object objectType) {
        this.objectType = objectType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Integer getOperationTypeSentItem() {
        return operationTypeSentItem;
    }

    public void setOperationTypeSentItem(Integer operationTypeSentItem) {
        this.operationTypeSentItem = operationTypeSentItem;
    }

    public Object getOriginName() {
        return originName;
    }

    public void setOriginName(Object originName) {
        this.originName = originName;
    }

    public Object getOriginType() {
        return originType;
    }

    public void setOriginType(Object originType) {
        this.originType = originType;
    }

    public Object getPartGeneology() {
        return partGeneology;
    }

    public void setPartGeneology(Object partGeneology) {
        this.partGeneology = partGeneology;
    }

    /**
     * Returns null when PercentCompleted was absent, so assigning the result to a float unboxes it
     * and throws NullPointerException.
     */
    public Float getPercentCompleted() {
        return percentCompleted;
    }

    public void setPercentCompleted(Float percentCompleted) {
        this.percentCompleted = percentCompleted;
    }

    public Object getPlanedDate() {
        return planedDate;
    }

    public void setPlanedDate(Object planedDate) {
        this.planedDate = planedDate;
    }

    public Object getPlannedFinishDate() {
        return plannedFinishDate;
    }

    public void setPlannedFinishDate(Object plannedFinishDate) {
        this.plannedFinishDate = plannedFinishDate;
    }

    public Integer getPlannedPercent() {
        return plannedPercent;
    }

    public void setPlannedPercent(Integer plannedPercent) {
        this.plannedPercent = plannedPercent;
    }

    public Object getPlannedStartDate() {
        return plannedStartDate;
    }

    public void setPlannedStartDate(Object plannedStartDate) {
        this.plannedStartDate = plannedStartDate;
    }

    public Object getPreviousReleasedTransmittal() {
        return previousReleasedTransmittal;
    }

    public void setPreviousReleasedTransmittal(Object previousReleasedTransmittal) {
        this.previousReleasedTransmittal = previousReleasedTransmittal;
    }

    public Object getPreviousReleasedTransmittalReleasedOn() {
        return previousReleasedTransmittalReleasedOn;
    }

    public void setPreviousReleasedTransmittalReleasedOn(Object previousReleasedTransmittalReleasedOn) {
        this.previousReleasedTransmittalReleasedOn = previousReleasedTransmittalReleasedOn;
    }

    public Object getPreviousReleasedTransmittalType() {
        return previousReleasedTransmittalType;
    }

    public void setPreviousReleasedTransmittalType(Object previousReleasedTransmittalType) {
        this.previousReleasedTransmittalType = previousReleasedTransmittalType;
    }

    public Object getPriority() {
        return priority;
    }

    public void setPriority(Object priority) {
        this.priority = priority;
    }

    public Object getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(Object projectDescription) {
        this.projectDescription = projectDescription;
    }

    public Object getProjectFinishDate() {
        return projectFinishDate;
    }

    public void setProjectFinishDate(Object projectFinishDate) {
        this.projectFinishDate = projectFinishDate;
    }

    public Object getProjectGenealogy() {
        return projectGenealogy;
    }

    public void setProjectGenealogy(Object projectGenealogy) {
        this.projectGenealogy = projectGenealogy;
    }

    public Integer getProjectID() {
        return projectID;
    }

    public void setProjectID(Integer projectID) {
        this.projectID = projectID;
    }

    public Object getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(Object projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public Object getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(Object projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public Object getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Object readStatus) {
        this.readStatus = readStatus;
    }

    public Object getReceivedBackOn() {
        return receivedBackOn;
    }

    public void setReceivedBackOn(Object receivedBackOn) {
        this.receivedBackOn = receivedBackOn;
    }

    public Object getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(Object remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public String getReservedClientDocNumber() {
        return reservedClientDocNumber;
    }

    public void setReservedClientDocNumber(String reservedClientDocNumber) {
        this.reservedClientDocNumber = reservedClientDocNumber;
    }

    public String getReservedDocNumber() {
        return reservedDocNumber;
    }

    public void setReservedDocNumber(String reservedDocNumber) {
        this.reservedDocNumber = reservedDocNumber;
    }

    public Object getReservedVendorDocNumber() {
        return reservedVendorDocNumber;
    }

    public void setReservedVendorDocNumber(Object reservedVendorDocNumber) {
        this.reservedVendorDocNumber = reservedVendorDocNumber;
    }

    public Integer getRoutingId() {
        return routingId;
    }

    public void setRoutingId(Integer routingId) {
        this.routingId = routingId;
    }

    public Integer getRoutingSubId() {
        return routingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.routingSubId = routingSubId;
    }

    public Integer getRoutingSubType() {
        return routingSubType;
    }

    public void setRoutingSubType(Integer routingSubType) {
        this.routingSubType = routingSubType;
    }

    public Object getRuleset() {
        return ruleset;
    }

    public void setRuleset(Object ruleset) {
        this.ruleset = ruleset;
    }

    public Integer getRunId() {
        return runId;
    }

    public void setRunId(Integer runId) {
        this.runId = runId;
    }

    public Object getScheduledBy() {
        return scheduledBy;
    }

    public void setScheduledBy(Object scheduledBy) {
        this.scheduledBy = scheduledBy;
    }

    public Object getScheduledOn() {
        return scheduledOn;
    }

    public void setScheduledOn(Object scheduledOn) {
        this.scheduledOn = scheduledOn;
    }

    public Object getScheduledPercentage() {
        return scheduledPercentage;
    }

    public void setScheduledPercentage(Object scheduledPercentage) {
        this.scheduledPercentage = scheduledPercentage;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public Object getSendOn() {
        return sendOn;
    }

    public void setSendOn(Object sendOn) {
        this.sendOn = sendOn;
    }

    public Object getSendTo() {
        return sendTo;
    }

    public void setSendTo(Object sendTo) {
        this.sendTo = sendTo;
    }

    public Object getSendingComments() {
        return sendingComments;
    }

    public void setSendingComments(Object sendingComments) {
        this.sendingComments = sendingComments;
    }

    public Object getSendingCommentsOrg() {
        return sendingCommentsOrg;
    }

    public void setSendingCommentsOrg(Object sendingCommentsOrg) {
        this.sendingCommentsOrg = sendingCommentsOrg;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public Object getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(Object systemCode) {
        this.systemCode = systemCode;
    }

    public Object getSystemDescr() {
        return systemDescr;
    }

    public void setSystemDescr(Object systemDescr) {
        this.systemDescr = systemDescr;
    }

    public Object getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(Object taskCode) {
        this.taskCode = taskCode;
    }

    public Object getTaskGenealogy() {
        return taskGenealogy;
    }

    public void setTaskGenealogy(Object taskGenealogy) {
        this.taskGenealogy = taskGenealogy;
    }

    public Integer getTaskID() {
        return taskID;
    }

    /**
     * Changes the value that equals and hashCode use, so changing it while the row sits in a
     * HashSet or HashMap leaves the row in the bucket for its old hash.
     */
    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Float getTaskPercentageCompletion() {
        return taskPercentageCompletion;
    }

    public void setTaskPercentageCompletion(Float taskPercentageCompletion) {
        this.taskPercentageCompletion = taskPercentageCompletion;
    }

    public Object getTaskProgressWeightage() {
        return taskProgressWeightage;
    }

    public void setTaskProgressWeightage(Object taskProgressWeightage) {
        this.taskProgressWeightage = taskProgressWeightage;
    }

    public Integer getTaskRevisionNumber() {
        return taskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        this.taskRevisionNumber = taskRevisionNumber;
    }

    public Integer getTaskSerialNumber() {
        return taskSerialNumber;
    }

    public void setTaskSerialNumber(Integer taskSerialNumber) {
        this.taskSerialNumber = taskSerialNumber;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Object getTaskUom() {
        return taskUom;
    }

    public void setTaskUom(Object taskUom) {
        this.taskUom = taskUom;
    }

    public Object getWBSName() {
        return wBSName;
    }

    /**
     * Assigns the lowercase-w field wBSName behind the WBSName accessors.
     */
    public void setWBSName(Object wBSName) {
        this.wBSName = wBSName;
    }

    public Object getWBSReferenceNumber() {
        return wBSReferenceNumber;
    }

    public void setWBSReferenceNumber(Object wBSReferenceNumber) {
        this.wBSReferenceNumber = wBSReferenceNumber;
    }

    public Object getWorkflowTeam() {
        return workflowTeam;
    }

    public void setWorkflowTeam(Object workflowTeam) {
        this.workflowTeam = workflowTeam;
    }

    public Object getAreaDetails() {
        return areaDetails;
    }

    public void setAreaDetails(Object areaDetails) {
        this.areaDetails = areaDetails;
    }

    public Object getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    public void setCustomPropertyDetails(Object customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }

    public Float getEarlyPercentage() {
        return EarlyPercentage;
    }

    /**
     * Assigns the capitalized field directly; the lowercase parameter does not shadow it.
     */
    public void setEarlyPercentage(Float earlyPercentage) {
        EarlyPercentage = earlyPercentage;
    }

    public Float getLatePercentage() {
        return LatePercentage;
    }

    public void setLatePercentage(Float latePercentage) {
        LatePercentage = latePercentage;
    }

    /**
     * Orders rows by TaskObjectNo only, using String's natural order, so taskID and all other
     * fields play no part. Two rows with the same TaskObjectNo but different taskID compare as 0,
     * while equals returns false for them.
     */
    @Override
    public int compareTo(SmartFolderTaskDetail taskDetail) {

        // String.compareTo compares UTF-16 code units, so "T10" sorts before "T9" because '1' is
        // less than '9'. This side is read through the getter and the other through its field,
        // both giving the stored String; a null on either side throws NullPointerException.
        return this.getTaskObjectNo().compareTo(taskDetail.TaskObjectNo);
    }


    /**
     * Equality rests only on taskID, so two rows with taskID 7 are equal even if their names,
     * dates and every other field differ.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; it is true for subclass
        // instances as well.
        if(o instanceof SmartFolderTaskDetail) {
            // Calls equals on the argument's taskID, so that value must be non-null. When only
            // this row's taskID is null, Integer.equals(null) returns false.
            return ((SmartFolderTaskDetail)o).taskID.equals(this.taskID);

        } else {
            // Any argument that is not a SmartFolderTaskDetail, null included, is unequal.
            return false;
        }
    }

    /**
     * Uses taskID itself as the hash, which matches equals because equal rows share the same
     * taskID.
     */
    @Override
    public int hashCode() {
        // Auto-unboxing turns taskID 42 into hash 42; a null taskID throws NullPointerException
        // here.
        return this.taskID;
    }

}
