/*
 * Holds one image attached to a snag: its ids, image type, uploader, upload time, original and
 * encoded file names, and the content itself as a Base64 text string. Each field has a plain
 * getter and setter with no checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagImages {

    private Integer snagId;
    private Integer fileId;
    private Integer imageType;
    private Integer uploadedBY;
    private String encodeFileName;
    private String fileUploadedOn;
    private String originalFileName;
    private String uploadedByUser;
    /**
     * The whole image content sits in memory as text; this class neither encodes nor decodes it.
     */
    private String base64String;
    /**
     * Unlike every other field, uFileId starts as the string "0" rather than null, so a fresh
     * object reports "0" until setuFileId is called; passing null replaces it with null.
     */
    private String uFileId = "0";

    public Integer getSnagId() {
        return snagId;
    }

    public void setSnagId(Integer snagId) {
        this.snagId = snagId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public Integer getImageType() {
        return imageType;
    }

    public void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public Integer getUploadedBY() {
        return uploadedBY;
    }

    public void setUploadedBY(Integer uploadedBY) {
        this.uploadedBY = uploadedBY;
    }

    public String getFileUploadedOn() {
        return fileUploadedOn;
    }

    public void setFileUploadedOn(String fileUploadedOn) {
        this.fileUploadedOn = fileUploadedOn;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getUploadedByUser() {
        return uploadedByUser;
    }

    public void setUploadedByUser(String uploadedByUser) {
        this.uploadedByUser = uploadedByUser;
    }

    public String getBase64String() {
        return base64String;
    }

    /**
     * Stores the string as given, without checking that it is valid Base64 or non-empty.
     */
    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public String getuFileId() {
        return uFileId;
    }

    public void setuFileId(String uFileId) {
        this.uFileId = uFileId;
    }

    public String getEncodeFileName() {
        return encodeFileName;
    }

    /**
     * Nothing derives encodeFileName from originalFileName or the reverse; each must be set on its
     * own.
     */
    public void setEncodeFileName(String encodeFileName) {
        this.encodeFileName = encodeFileName;
    }
}
