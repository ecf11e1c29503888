/*
 * Carries a user lookup through NucleusBaseRequest. It adds a user id, an include-disabled-user
 * value, a login name, a list of integer property codes and a list of ObjectProperty pairs. Each
 * is bound by Gson to an upper-case key, except objectProperties. The getter spellings vary
 * (getlOGINNAME beside getUSERID), but Gson reads fields rather than getters, so the JSON keys
 * depend only on @SerializedName.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserRequest extends NucleusBaseRequest {

    @SerializedName("USER_ID")
    @Expose
    private Integer uSERID;
    @SerializedName("INCLUDE_DISABLED_USER")
    @Expose
    private Integer iNCLUDEDISABLEDUSER;
    @SerializedName("LOGIN_NAME")
    @Expose
    private String lOGINNAME;
    @SerializedName("USER_PROPERTIES")
    @Expose
    private List<Integer> uSERPROPERTIES = null;
    @SerializedName("objectProperties")
    @Expose
    private List<ObjectProperty> objectProperties = null;

    public String getlOGINNAME() {
        return lOGINNAME;
    }

    public void setlOGINNAME(String lOGINNAME) {
        this.lOGINNAME = lOGINNAME;
    }



    public List<ObjectProperty> getObjectProperties() {
        return objectProperties;
    }

    public void setObjectProperties(List<ObjectProperty> objectProperties) {
        this.objectProperties = objectProperties;
    }

    public Integer getUSERID() {
        return uSERID;
    }

    public void setUSERID(Integer uSERID) {
        this.uSERID = uSERID;
    }

    public Integer getINCLUDEDISABLEDUSER() {
        return iNCLUDEDISABLEDUSER;
    }

    public void setINCLUDEDISABLEDUSER(Integer iNCLUDEDISABLEDUSER) {
        this.iNCLUDEDISABLEDUSER = iNCLUDEDISABLEDUSER;
    }

    public List<Integer> getUSERPROPERTIES() {
        return uSERPROPERTIES;
    }

    public void setUSERPROPERTIES(List<Integer> uSERPROPERTIES) {
        this.uSERPROPERTIES = uSERPROPERTIES;
    }

}
