/*
 * Holds one checklist entry attached to an object: checklist id, serial number, trigger and
 * trigger-object ids, checklist text, issue purpose, user, closed-on text, closing user id and a
 * status string. The status starts as a localized string resource read through the application
 * context when the object is built, while every other field starts as null. Apart from that
 * initializer, the class is plain getters and setters.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList;

import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;

public class CheckListAttachCustom {
    /**
     * Several fields share this one declaration; all are boxed Integers and start as null.
     */
    private Integer checklistId, slNo, checkListTriggerObjectId, checkListTriggerid;
    /**
     * closedOn is kept as text rather than a date type, so its format is whatever the setter was
     * given.
     */
    private String checkList, issuePurpose, user, closedOn;
    /**
     * Evaluated for every new instance, so MyApplication.getAppContext() must already return a
     * context when one is created, or construction throws a NullPointerException. The text follows
     * the locale in effect at that moment and is not refreshed afterwards.
     */
    private String Status=MyApplication.getAppContext().getResources().getString(R.string.Str_Closed);

    private Integer closedUserId;

    public Integer getSlNo() {
        return slNo;
    }

    public void setSlNo(Integer slNo) {
        this.slNo = slNo;
    }



    public String getCheckList() {
        return checkList;
    }

    public void setCheckList(String checkList) {
        this.checkList = checkList;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getIssuePurpose() {
        return issuePurpose;
    }

    public void setIssuePurpose(String issuePurpose) {
        this.issuePurpose = issuePurpose;
    }

    public Integer getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(Integer checklistId) {
        this.checklistId = checklistId;
    }

    public String getClosedOn() {
        return closedOn;
    }

    public void setClosedOn(String closedOn) {
        this.closedOn = closedOn;
    }

    public Integer getClosedUserId() {
        return closedUserId;
    }

    public void setClosedUserId(Integer closedUserId) {
        this.closedUserId = closedUserId;
    }

    public Integer getCheckListTriggerid() {
        return checkListTriggerid;
    }

    public void setCheckListTriggerid(Integer checkListTriggerid) {
        this.checkListTriggerid = checkListTriggerid;
    }

    public Integer getCheckListTriggerObjectId() {
        return checkListTriggerObjectId;
    }

    public void setCheckListTriggerObjectId(Integer checkListTriggerObjectId) {
        this.checkListTriggerObjectId = checkListTriggerObjectId;
    }
}
