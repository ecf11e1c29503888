/*
 * Request body that asks for block values, identified by project, object type, template, the GenNo
 * string and a GenoKey. All numeric fields are Integer, so unset ones stay null, and Gson by
 * default omits them from the JSON rather than sending zero.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNumberingBlockValueRequest extends BaseRequest {

@SerializedName("ProjectId")
@Expose
private Integer projectId;
@SerializedName("ObjectType")
@Expose
private Integer objectType;
@SerializedName("TemplateId")
@Expose
private Integer templateId;
@SerializedName("GenNo")
@Expose
private String genNo;
/**
 * Bound to the key GenoKey exactly as spelled; changing the annotation changes the key that is
 * sent.
 */
@SerializedName("GenoKey")
@Expose
private Integer genoKey;

public Integer getGenoKey() {
return genoKey;
}

public void setGenoKey(Integer genoKey) {
this.genoKey = genoKey;
}

public Integer getTemplateId() {
return templateId;
}

public void setTemplateId(Integer templateId) {
this.templateId = templateId;
}

public Integer getProjectId() {
return projectId;
}

public void setProjectId(Integer projectId) {
this.projectId = projectId;
}

public String getGenNo() {
return genNo;
}

public void setGenNo(String genNo) {
this.genNo = genNo;
}

public Integer getObjectType() {
return objectType;
}

public void setObjectType(Integer objectType) {
this.objectType = objectType;
}

}
