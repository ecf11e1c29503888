/*
 * Holds one image attached to an NCR: file id, image type, uploader id and name, upload time,
 * original file name, the content as a Base64 string and a separate encoded file name. Every field
 * is a plain slot with a getter and setter and no default, so unset fields read null.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrImages {
    private Integer NCR_ID;
    private Integer FILE_ID;
    private Integer IMAGE_TYPE;
    private Integer UPLOADED_BY;
    private String FILE_UPLOADED_ON;
    private String ORIGINAL_F_NAME;
    private String UPLOADED_BY_USER;
    /**
     * The Base64 text is stored as given, and the class neither encodes nor decodes it. A whole
     * image held in one String can take a lot of memory.
     */
    private String BASE64_STRING;

    /**
     * encodedFileName is independent of ORIGINAL_F_NAME; setting one leaves the other unchanged.
     */
    private String encodedFileName;

    public Integer getNCR_ID() {
        return this.NCR_ID;
    }
    public void setNCR_ID(Integer value) {
        this.NCR_ID = value;
    }
    public Integer getFILE_ID() {
        return this.FILE_ID;
    }
    public void setFILE_ID(Integer value) {
        this.FILE_ID = value;
    }
    public Integer getIMAGE_TYPE() {
        return this.IMAGE_TYPE;
    }
    public void setIMAGE_TYPE(Integer value) {
        this.IMAGE_TYPE = value;
    }
    public Integer getUPLOADED_BY() {
        return this.UPLOADED_BY;
    }
    public void setUPLOADED_BY(Integer value) {
        this.UPLOADED_BY = value;
    }
    public String getFILE_UPLOADED_ON() {
        return this.FILE_UPLOADED_ON;
    }
    public void setFILE_UPLOADED_ON(String value) {
        this.FILE_UPLOADED_ON = value;
    }
    public String getORIGINAL_F_NAME() {
        return this.ORIGINAL_F_NAME;
    }
    public void setORIGINAL_F_NAME(String value) {
        this.ORIGINAL_F_NAME = value;
    }
    public String getUPLOADED_BY_USER() {
        return this.UPLOADED_BY_USER;
    }
    public void setUPLOADED_BY_USER(String value) {
        this.UPLOADED_BY_USER = value;
    }
    public String getBASE64_STRING() {
        return this.BASE64_STRING;
    }
    public void setBASE64_STRING(String value) {
        this.BASE64_STRING = value;
    }

    public String getEncodedFileName() {
        return encodedFileName;
    }

    public void setEncodedFileName(String encodedFileName) {
        this.encodedFileName = encodedFileName;
    }
}
