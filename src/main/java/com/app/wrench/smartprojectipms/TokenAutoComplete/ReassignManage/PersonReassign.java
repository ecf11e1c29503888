/*
 * A value object for one reassign recipient. It holds the names, order and user ids, the
 * external-mail flag, the from label and the mail id, with a getter and setter for each. It can
 * travel as Serializable with all its fields, or as Parcelable, which writes and reads back only
 * the login name and user name, in that order. toString returns the user name.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.ReassignManage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PersonReassign implements Parcelable, Serializable {
    private String userName;
    private String LoginName;
    private Integer OrderId;
    private Integer UserId;
    private Boolean isExternalMail;
    private String from;
    private String mailId;
    /**
     * Leaves every field null, including the mail id.
     */
    public PersonReassign(){}
    /**
     * Only the mail id is normalised, with null becoming an empty string; the other arguments are
     * stored as given, null included.
     */
    public PersonReassign(String userName,String LoginName, Integer Orderid, Integer UserId, String mailId, Boolean isExternalMail, String from) {
        this.userName = userName;
        this.LoginName = LoginName;
        this.OrderId = Orderid;
        this.UserId = UserId;
        this.isExternalMail = isExternalMail;
        this.from = from;

        if(mailId == null){
            this.mailId = "";
        }else{
            this.mailId = mailId;
        }
    }

    public String getUserName() { return userName; }
    public String getLoginName() { return LoginName; }
    public Integer getOrderId() { return OrderId; }
    public Integer getUserId() { return UserId; }
    public Boolean getExternalMail() { return isExternalMail; }
    public String getFrom() {
        return from;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setLoginName(String loginName){
        this.LoginName = loginName;
    }
    public void setOrderId(Integer orderId){
        this.OrderId = orderId;
    }
    public void setUserId(Integer userId){
        this.UserId = userId;
    }
    public void setExternalMail(Boolean isExternalMail){
        this.isExternalMail = isExternalMail;
    }
    public void setFrom(String from){
        this.from = from;
    }
    public String getMailId() {
        return mailId;
    }
    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<PersonReassign> CREATOR
            = new Parcelable.Creator<PersonReassign>() {
        @Override
        public PersonReassign createFromParcel(Parcel in) {
            return new PersonReassign(in);
        }

        @Override
        public PersonReassign[] newArray(int size) {
            return new PersonReassign[size];
        }
    };

    public static Parcelable.Creator<PersonReassign> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only the login name and user name are parcelled
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the private constructor: login name first,
        // then user name.
        out.writeString(LoginName);
        out.writeString(userName);
    }

    /**
     * Only the two parcelled names are restored; the ids, flag, from and mail id stay null.
     */
    private PersonReassign(Parcel in) {
        LoginName = in.readString();
        userName = in.readString();
    }
}
