/*
 * Builds a master-data query with the Gson keys MasterId, ObjectId, Criteria and Token. It does
 * not extend a base request, so the token travels as a field of its own.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMasterDataRequest {

@SerializedName("MasterId")
@Expose
private Integer masterId;
@SerializedName("ObjectId")
@Expose
private Object objectId;
@SerializedName("Criteria")
@Expose
private String criteria;
@SerializedName("Token")
@Expose
private String token;

public Integer getMasterId() {
return masterId;
}

public void setMasterId(Integer masterId) {
this.masterId = masterId;
}

public Object getObjectId() {
return objectId;
}

public void setObjectId(Object objectId) {
this.objectId = objectId;
}

public String getCriteria() {
return criteria;
}

public void setCriteria(String criteria) {
this.criteria = criteria;
}

public String getToken() {
return token;
}

public void setToken(String token) {
this.token = token;
}

}
