/*
 * Holds one correspondence recipient: names, order and user ids, mail id, user type codes, group
 * data, the field it was added to and origin tags. It is both Parcelable and Serializable. The
 * parcel form carries only two of these fields, so a person rebuilt from a parcel has every other
 * field null.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PersonCorrespondence implements Parcelable, Serializable {
    public String LoginName;
    public String userName;
    public Integer OrderId;
    public Integer UserId;
    public Integer userTypeId;
    public String mailId;
    public Integer userType;
    public Integer userGroupType;
    /**
     * Kept as a Boolean wrapper, so callers that unbox it, such as the adapter's == true check,
     * throw when it is null.
     */
    public Boolean isExternalMail;
    public String from;
    public String tokenCreatedFrom;
    public String isEditLoad;
    public String userGroupName;

    /**
     * Leaves every field null, including mailId, which the other constructor never leaves null.
     */
    public PersonCorrespondence(){

    }

    /**
     * Arguments map name to userName and email to LoginName. defaultObject passes the same typed
     * text to both.
     */
    public PersonCorrespondence(String name,String email,Integer Order,Integer User,String mailId,Boolean External,String Frm,Integer userType,Integer userTypeId,Integer userGroupType,String userGroupName,String tokenCreatedFrom,String isEditLoadstr){
        this.userName = name;
        this.LoginName = email;
        this.OrderId = Order;
        this.UserId = User;
        this.isExternalMail = External;
        this.from = Frm;
        this.userType = userType;
        this.userTypeId = userTypeId;
        this.userGroupType = userGroupType;
        this.userGroupName = userGroupName;
        this.tokenCreatedFrom = tokenCreatedFrom;
        this.isEditLoad = isEditLoadstr;
        // Storing "" for a null mail id lets the adapter call equalsIgnoreCase and toLowerCase on
        // it without a null check.
        if (mailId==null){
            this.mailId = "";
        }else {
            this.mailId = mailId;
        }

    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return LoginName;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public Boolean getExternalMail() {
        return isExternalMail;
    }

    public String getFrom() {
        return from;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public void setExternalMail(Boolean externalMail) {
        isExternalMail = externalMail;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setUserGroupType(Integer userGroupType) {
        this.userGroupType = userGroupType;
    }

    public Integer getUserGroupType() {
        return userGroupType;
    }

    public String getTokenCreatedFrom() {
        return tokenCreatedFrom;
    }

    public void setTokenCreatedFrom(String tokenCreatedFrom) {
        this.tokenCreatedFrom = tokenCreatedFrom;
    }

    public String getIsEditLoad() {
        return isEditLoad;
    }

    public void setIsEditLoad(String isEditLoad) {
        this.isEditLoad = isEditLoad;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Parcelable.Creator<PersonCorrespondence> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    // Only the login name and user name are carried through a parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LoginName);
        dest.writeString(userName);
    }

    /**
     * Rebuilds a person through the private Parcel constructor. newArray only sizes an empty
     * array.
     */
    public static final Parcelable.Creator<PersonCorrespondence> CREATOR
            = new Parcelable.Creator<PersonCorrespondence>() {
        public PersonCorrespondence createFromParcel(Parcel in) {
            return new PersonCorrespondence(in);
        }

        public PersonCorrespondence[] newArray(int size) {
            return new PersonCorrespondence[size];
        }
    };

    /**
     * Reads the two strings in the same order writeToParcel writes them, so changing either side
     * alone mixes the values up. All other fields, mailId included, stay null.
     */
    private PersonCorrespondence(Parcel in) {
        LoginName = in.readString();
        userName = in.readString();
    }

    @Override
    public String toString() {
        // Returns the user name, which may be null, for example after the no-arg constructor.
        return userName;
    }
}
