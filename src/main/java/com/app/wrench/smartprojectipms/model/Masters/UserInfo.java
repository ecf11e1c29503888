/*
 * Model with only setters for the user fields carried in each OUser entry. Its four values are
 * sent under upper-case snake-case keys and stay null until set.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user fields sent to Master/UpdateUser.
 */
public class UserInfo {

    /**
     * A boxed Integer, so an unset id is null rather than 0.
     */
    @SerializedName("USER_ID")
    @Expose
    private Integer USERID;

    @SerializedName("LOGIN_NAME")
    @Expose
    private String LOGINNAME;

    /**
     * Uses the same IMAGE_FILE_URL and IMAGE_FILE_NAME keys as UserDisplayPicture.
     */
    @SerializedName("IMAGE_FILE_URL")
    @Expose
    private String IMAGEFILEURL;

    @SerializedName("IMAGE_FILE_NAME")
    @Expose
    private String IMAGEFILENAME;

    public void setUSERID(Integer USERID) {
        this.USERID = USERID;
    }

    public void setLOGINNAME(String LOGINNAME) {
        this.LOGINNAME = LOGINNAME;
    }

    public void setIMAGEFILEURL(String IMAGEFILEURL) {
        this.IMAGEFILEURL = IMAGEFILEURL;
    }

    public void setIMAGEFILENAME(String IMAGEFILENAME) {
        this.IMAGEFILENAME = IMAGEFILENAME;
    }
}
