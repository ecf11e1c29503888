/*
 * One password policy record decoded from JSON: an expiry period, a count of earlier passwords, a
 * character-length range, a set of content flags and a display string. It has no logic, and every
 * value is stored exactly as received, so any enforcement must happen in the code that reads it.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordPoliciesResponse {
    /**
     * PwdExpiryDays and DiffPreviousPassCount are boxed, so a missing key gives null, and unboxing
     * either one into an int would then throw NullPointerException.
     */
    @SerializedName("PwdExpiryDays")
    @Expose
    private Integer pwdExpiryDays;
    @SerializedName("DiffPreviousPassCount")
    @Expose
    private Integer diffPreviousPassCount;
    /**
     * CharLengthFrom and CharLengthTo are independent fields; nothing here checks that From is not
     * greater than To or that either one is non-negative.
     */
    @SerializedName("CharLengthTo")
    @Expose
    private Integer charLengthTo;
    @SerializedName("CharLengthFrom")
    @Expose
    private Integer charLengthFrom;
    /**
     * These flags are Integer values, so an absent flag is null rather than 0 and has to be
     * handled apart from an explicit 0.
     */
    @SerializedName("IsContainUNameLoginName")
    @Expose
    private Integer isContainUNameLoginName;
    @SerializedName("IsUpperCase")
    @Expose
    private Integer isUpperCase;
    @SerializedName("IsLowerCase")
    @Expose
    private Integer isLowerCase;
    /**
     * IsNumeric is a String, unlike the sibling flags, so it must be compared as text; Gson reads
     * a JSON number into a String field as its text form.
     */
    @SerializedName("IsNumeric")
    @Expose
    private String isNumeric;
    @SerializedName("IsSpecialChar")
    @Expose
    private Integer isSpecialChar;
    /**
     * The key is spelled DisplayPloicies, and changing it would stop the value from being read;
     * the text is passed through unparsed.
     */
    @SerializedName("DisplayPloicies")
    @Expose
    private String displayPloicies;

    public Integer getPwdExpiryDays() {
        return pwdExpiryDays;
    }

    public void setPwdExpiryDays(Integer pwdExpiryDays) {
        this.pwdExpiryDays = pwdExpiryDays;
    }

    public Integer getDiffPreviousPassCount() {
        return diffPreviousPassCount;
    }

    public void setDiffPreviousPassCount(Integer diffPreviousPassCount) {
        this.diffPreviousPassCount = diffPreviousPassCount;
    }

    public Integer getCharLengthTo() {
        return charLengthTo;
    }

    public void setCharLengthTo(Integer charLengthTo) {
        this.charLengthTo = charLengthTo;
    }

    public Integer getCharLengthFrom() {
        return charLengthFrom;
    }

    public void setCharLengthFrom(Integer charLengthFrom) {
        this.charLengthFrom = charLengthFrom;
    }

    public Integer getIsContainUNameLoginName() {
        return isContainUNameLoginName;
    }

    public void setIsContainUNameLoginName(Integer isContainUNameLoginName) {
        this.isContainUNameLoginName = isContainUNameLoginName;
    }

    public Integer getIsUpperCase() {
        return isUpperCase;
    }

    public void setIsUpperCase(Integer isUpperCase) {
        this.isUpperCase = isUpperCase;
    }

    public Integer getIsLowerCase() {
        return isLowerCase;
    }

    public void setIsLowerCase(Integer isLowerCase) {
        this.isLowerCase = isLowerCase;
    }

    public String getIsNumeric() {
        return isNumeric;
    }

    public void setIsNumeric(String isNumeric) {
        this.isNumeric = isNumeric;
    }

    public Integer getIsSpecialChar() {
        return isSpecialChar;
    }

    public void setIsSpecialChar(Integer isSpecialChar) {
        this.isSpecialChar = isSpecialChar;
    }

    public String getDisplayPloicies() {
        return displayPloicies;
    }

    public void setDisplayPloicies(String displayPloicies) {
        this.displayPloicies = displayPloicies;
    }
}
