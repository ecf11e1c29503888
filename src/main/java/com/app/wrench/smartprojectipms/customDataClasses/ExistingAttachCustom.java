/*
 * Bundles string and integer values named after a task, a folder and a document into one mutable
 * object, with a getter and setter per field and no logic beyond assignment. It implements
 * Serializable, so an instance can be written whole through Java serialization. Two accessor
 * pairs, getType/setType and getFrom/setFrom, read and write the same field. Every field is a
 * String or an Integer wrapper, so each reads null until it is set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import java.io.Serializable;

public class ExistingAttachCustom implements Serializable {

    /**
     * Type is the single backing field for both getType/setType and getFrom/setFrom, so a value
     * stored through either pair is returned by the other.
     */
    private String Type;

    private String TaskName;

    private String Document_Genalogy_String;

    private String Reserved_Document_Number;

    /**
     * Integer rather than int, so an unset key reads as null, and unboxing it to int before it is
     * set throws NullPointerException.
     */
    private Integer Document_Genealogy_Key;

    private Integer Folder_Criteria_Id;

    private Integer FolderNumber;

    private String FolderName;

    private Integer genoKey;

    private Integer orderId;

    private Integer revisionNumber;

    /**
     * Held as a String, unlike the Integer revision and order fields, so sheet values are kept
     * exactly as given, without parsing.
     */
    private String SheetNumber;

    private Integer taskId;

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public Integer getFolderNumber() {
        return FolderNumber;
    }

    public void setFolderNumber(Integer folderNumber) {
        FolderNumber = folderNumber;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public Integer getFolder_Criteria_Id() {
        return Folder_Criteria_Id;
    }

    public void setFolder_Criteria_Id(Integer folder_Criteria_Id) {
        Folder_Criteria_Id = folder_Criteria_Id;
    }

    public Integer getGenoKey() {
        return genoKey;
    }

    public void setGenoKey(Integer genoKey) {
        this.genoKey = genoKey;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(Integer revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    /**
     * Alias of getType that returns the same Type field: after setFrom("x"), getType() also yields
     * "x".
     */
    public String getFrom() {
        return Type;
    }

    /**
     * Overwrites Type, replacing any value stored earlier through setType.
     */
    public void setFrom(String from) {
        this.Type = from;
    }

    public String getDocument_Genalogy_String() {
        return Document_Genalogy_String;
    }

    public void setDocument_Genalogy_String(String document_Genalogy_String) {
        Document_Genalogy_String = document_Genalogy_String;
    }

    public String getReserved_Document_Number() {
        return Reserved_Document_Number;
    }

    public void setReserved_Document_Number(String reserved_Document_Number) {
        Reserved_Document_Number = reserved_Document_Number;
    }

    public Integer getDocument_Genealogy_Key() {
        return Document_Genealogy_Key;
    }

    public void setDocument_Genealogy_Key(Integer document_Genealogy_Key) {
        Document_Genealogy_Key = document_Genealogy_Key;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }
}
