/*
 * Holds one task's values that Gson maps to and from the JSON keys ActualStartDate,
 * ActualFinishDate, ProcessId, CompletedPercentage, RevisionNumber and TaskId. Each getter and
 * setter pair reads or writes its field directly, with no validation or conversion. ProcessId is
 * the only numeric value; dates and the percentage stay as the text Gson read.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskDetail {

    /**
     * Gson matches the key text case-sensitively, so the key must stay "ActualStartDate" for the
     * value to land here. The date string is stored exactly as sent, with no format check.
     */
    @SerializedName("ActualStartDate")
    @Expose
    private String actualStartDate;
    @SerializedName("ActualFinishDate")
    @Expose
    private String actualFinishDate;
    /**
     * Boxed Integer, so an absent key leaves it null rather than 0. A JSON 7 or "7" both read as
     * 7.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    /**
     * Kept as text: Gson's string adapter reads a JSON number such as 40 as "40". Callers must
     * parse it before doing arithmetic.
     */
    @SerializedName("CompletedPercentage")
    @Expose
    private String completedPercentage;
    @SerializedName("RevisionNumber")
    @Expose
    private String revisionNumber;
    /**
     * The key is "TaskId" with a lowercase d. Gson treats that as a different key from the
     * "TaskID" used by TaskDetailsRequest and TaskOperationParameters.
     */
    @SerializedName("TaskId")
    @Expose
    private String taskId;

    /**
     *
     * @return
     * The actualStartDate
     */
    public String getActualStartDate() {
        return actualStartDate;
    }

    /**
     *
     * @param actualStartDate
     * The ActualStartDate
     */
    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    /**
     *
     * @return
     * The actualFinishDate
     */
    public String getActualFinishDate() {
        return actualFinishDate;
    }

    /**
     *
     * @param actualFinishDate
     * The ActualFinishDate
     */
    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    /**
     *
     * @return
     * The processId
     */
    public Integer getProcessId() {
        return processId;
    }

    /**
     *
     * @param processId
     * The ProcessId
     */
    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    /**
     *
     * @return
     * The completedPercentage
     */
    public String getCompletedPercentage() {
        return completedPercentage;
    }

    /**
     *
     * @param completedPercentage
     * The CompletedPercentage
     */
    public void setCompletedPercentage(String completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    /**
     *
     * @return
     * The revisionNumber
     */
    public String getRevisionNumber() {
        return revisionNumber;
    }

    /**
     *
     * @param revisionNumber
     * The RevisionNumber
     */
    public void setRevisionNumber(String revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    /**
     *
     * @return
     * The taskId
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     *
     * @param taskId
     * The TaskId
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
