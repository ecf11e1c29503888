/*
 * Carries the parameters of a request for a custom-property value list. These cover the class and
 * characteristic ids, an optional list id, the object and revision they apply to, the project, the
 * folder and the parent object. No field is annotated, so a reflective JSON writer using default
 * naming sends the capitalised field names as they stand as keys.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class CustomPropertyLOVRequest extends BaseRequest {

    private int ClassId;
    private int CharId;
    /**
     * LovId is the only boxed field, so it alone can stay null. Every int field reads 0 until it
     * is set.
     */
    private Integer LovId;
    private int ObjectId;
    private int ObjectType;
    private int RevisionNo;
    private int ProjectID;
    /**
     * CharIdClassIdCombination is a single String alongside the separate ClassId and CharId
     * fields. Nothing in this class builds or parses it, so its format is set by whatever code
     * fills it.
     */
    private String CharIdClassIdCombination;

    private int FolderID;

    private int ParentObjectType;
    private int ParentObjectID;

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getCharId() {
        return CharId;
    }

    public void setCharId(int charId) {
        CharId = charId;
    }

    public int getLovId() {
        return LovId;
    }

    public void setLovId(Integer lovId) {
        LovId = lovId;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public int getRevisionNo() {
        return RevisionNo;
    }

    public void setRevisionNo(int revisionNo) {
        RevisionNo = revisionNo;
    }

    public int getProjectID() {
        return ProjectID;
    }

    public void setProjectID(int projectID) {
        ProjectID = projectID;
    }

    public String getCharIdClassIdCombination() {
        return CharIdClassIdCombination;
    }

    public void setCharIdClassIdCombination(String charIdClassIdCombination) {
        CharIdClassIdCombination = charIdClassIdCombination;
    }

    public int getFolderID() {
        return FolderID;
    }

    public void setFolderID(int folderID) {
        FolderID = folderID;
    }

    public int getParentObjectType() {
        return ParentObjectType;
    }

    public void setParentObjectType(int parentObjectType) {
        ParentObjectType = parentObjectType;
    }

    public int getParentObjectID() {
        return ParentObjectID;
    }

    public void setParentObjectID(int parentObjectID) {
        ParentObjectID = parentObjectID;
    }
}
