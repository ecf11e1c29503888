/*
 * Maps one JSON entry of numbering-block values onto fields, each bound by Gson to the key named
 * in its @SerializedName, with a getter and setter for each. @Expose only takes effect when the
 * Gson instance excludes unannotated fields; without that setting, all seven fields still bind.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenNoDetails {

/**
 * Integer rather than int, so a missing DataType key leaves null instead of zero; callers that
 * unbox it must check for null first.
 */
@SerializedName("DataType")
@Expose
private Integer dataType;
@SerializedName("BlockId")
@Expose
private String blockId;
@SerializedName("InternalField")
@Expose
private String internalField;
@SerializedName("InternalFieldValue")
@Expose
private String internalFieldValue;
/**
 * Also nullable; the key is IsLOV, which differs from the field's lowercase-first spelling.
 */
@SerializedName("IsLOV")
@Expose
private Integer isLOV;
@SerializedName("MappingField")
@Expose
private String mappingField;
@SerializedName("MappingFieldValue")
@Expose
private String mappingFieldValue;

public String getBlockId() {
return blockId;
}

public void setBlockId(String blockId) {
this.blockId = blockId;
}

public Integer getDataType() {
return dataType;
}

public void setDataType(Integer dataType) {
this.dataType = dataType;
}

public String getInternalField() {
return internalField;
}

public void setInternalField(String internalField) {
this.internalField = internalField;
}

public String getInternalFieldValue() {
return internalFieldValue;
}

public void setInternalFieldValue(String internalFieldValue) {
this.internalFieldValue = internalFieldValue;
}

public Integer getIsLOV() {
return isLOV;
}

public void setIsLOV(Integer isLOV) {
this.isLOV = isLOV;
}

public String getMappingField() {
return mappingField;
}

public void setMappingField(String mappingField) {
this.mappingField = mappingField;
}

public String getMappingFieldValue() {
return mappingFieldValue;
}

public void setMappingFieldValue(String mappingFieldValue) {
this.mappingFieldValue = mappingFieldValue;
}

}
