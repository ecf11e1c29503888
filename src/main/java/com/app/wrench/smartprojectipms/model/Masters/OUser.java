/*
 * Entry with only setters that pairs a UserInfo with a process id. UpdateUserRequest sends a list
 * of these under oUser.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user entry of an update.
 */
public class OUser {

    @SerializedName("USER_INFO")
    @Expose
    private UserInfo userInfo;

    /**
     * A boxed Integer, so it stays null until setPROCESSID runs.
     */
    @SerializedName("PROCESS_ID")
    @Expose
    private Integer PROCESSID;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPROCESSID(Integer PROCESSID) {
        this.PROCESSID = PROCESSID;
    }
}
