/*
 * Describes which object a property request targets: the object's id and type, its revision and
 * version numbers, and the project, added on top of whatever BaseRequest carries. Every field is
 * an Integer, so any value not set stays null rather than 0. The accessors only read and write
 * those fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class ObjectPropertyRequest extends BaseRequest {
    private Integer ObjectId;
    private Integer ObjectType;
    private Integer ObjectRevisionNumber;
    private Integer ObjectVersionNumber;
    private Integer ProjectId;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectRevisionNumber() {
        return ObjectRevisionNumber;
    }

    public void setObjectRevisionNumber(Integer objectRevisionNumber) {
        ObjectRevisionNumber = objectRevisionNumber;
    }

    public Integer getObjectVersionNumber() {
        return ObjectVersionNumber;
    }

    public void setObjectVersionNumber(Integer objectVersionNumber) {
        ObjectVersionNumber = objectVersionNumber;
    }

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }
}
