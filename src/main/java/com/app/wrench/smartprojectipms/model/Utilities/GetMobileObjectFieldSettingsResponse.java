/*
 * Response model that Gson fills with a list of user group ids and a list of
 * MobileObjectFieldSettings entries. It has no setters, so both lists get their values when the
 * JSON is deserialized.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMobileObjectFieldSettingsResponse extends BaseResponse {

    @SerializedName("UserGoups")
    @Expose
    private List<Integer> UserGoups;
    @SerializedName("mobileObjectFieldSettings")
    @Expose
    private List<MobileObjectFieldSettings> mobileObjectFieldSettings;

    public List<Integer> getUserGoups() {
        return UserGoups;
    }

    public List<MobileObjectFieldSettings> getMobileObjectFieldSettings() {
        return mobileObjectFieldSettings;
    }
}
