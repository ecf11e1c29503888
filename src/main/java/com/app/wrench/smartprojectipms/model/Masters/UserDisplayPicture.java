/*
 * Entry with only setters for one picture of a user. Each field is a boxed Integer or a String
 * sent under an upper-case snake-case key, and each stays null until its own setter runs. Nothing
 * here reads the values back, so they are only used once the entry is serialized.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One display picture entry of a user.
 */
public class UserDisplayPicture {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATIONID;

    @SerializedName("USER_ID")
    @Expose
    private Integer USERID;

    /**
     * Uses the same IMAGE_FILE_URL key as UserInfo, so the two models send this value under one
     * name.
     */
    @SerializedName("IMAGE_FILE_URL")
    @Expose
    private String IMAGEFILEURL;

    @SerializedName("IMAGE_FILE_NAME")
    @Expose
    private String IMAGEFILENAME;

    /**
     * UserInfo has no IMAGE_FILE_ID; it carries only the image URL and name.
     */
    @SerializedName("IMAGE_FILE_ID")
    @Expose
    private Integer IMAGEFILEID;

    @SerializedName("PROCESS_ID")
    @Expose
    private Integer PROCESSID;

    public void setOPERATIONID(Integer OPERATIONID) {
        this.OPERATIONID = OPERATIONID;
    }

    public void setUSERID(Integer USERID) {
        this.USERID = USERID;
    }

    public void setIMAGEFILEURL(String IMAGEFILEURL) {
        this.IMAGEFILEURL = IMAGEFILEURL;
    }

    public void setIMAGEFILENAME(String IMAGEFILENAME) {
        this.IMAGEFILENAME = IMAGEFILENAME;
    }

    public void setIMAGEFILEID(Integer IMAGEFILEID) {
        this.IMAGEFILEID = IMAGEFILEID;
    }

    public void setPROCESSID(Integer PROCESSID) {
        this.PROCESSID = PROCESSID;
    }
}
