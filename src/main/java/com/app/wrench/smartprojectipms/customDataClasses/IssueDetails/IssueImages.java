/*
 * Holds one image on an issue: its identifiers, an image type code, the uploader's id and name
 * text, the upload time as text, the original and an encoded file name, and the file content as a
 * string. Accessors store and return references unchanged, with no encoding or validation.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueImages {
    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public Integer getIMAGE_TYPE() {
        return IMAGE_TYPE;
    }

    public void setIMAGE_TYPE(Integer IMAGE_TYPE) {
        this.IMAGE_TYPE = IMAGE_TYPE;
    }

    /**
     * UPLOADED_BY is numeric and UPLOADED_BY_USER is separate text; setting one does not fill the
     * other.
     */
    public Integer getUPLOADED_BY() {
        return UPLOADED_BY;
    }

    public void setUPLOADED_BY(Integer UPLOADED_BY) {
        this.UPLOADED_BY = UPLOADED_BY;
    }

    /**
     * FILE_UPLOADED_ON is a String, so any text, empty included, is kept as given.
     */
    public String getFILE_UPLOADED_ON() {
        return FILE_UPLOADED_ON;
    }

    public void setFILE_UPLOADED_ON(String FILE_UPLOADED_ON) {
        this.FILE_UPLOADED_ON = FILE_UPLOADED_ON;
    }

    public String getORIGINAL_F_NAME() {
        return ORIGINAL_F_NAME;
    }

    public void setORIGINAL_F_NAME(String ORIGINAL_F_NAME) {
        this.ORIGINAL_F_NAME = ORIGINAL_F_NAME;
    }

    public String getUPLOADED_BY_USER() {
        return UPLOADED_BY_USER;
    }

    public void setUPLOADED_BY_USER(String UPLOADED_BY_USER) {
        this.UPLOADED_BY_USER = UPLOADED_BY_USER;
    }

    /**
     * BASE64_STRING holds the whole content as one String. Nothing here encodes or decodes it, so
     * the setter keeps whatever text it is given, and the full content stays in memory as long as
     * this object is referenced.
     */
    public String getBASE64_STRING() {
        return BASE64_STRING;
    }

    public void setBASE64_STRING(String BASE64_STRING) {
        this.BASE64_STRING = BASE64_STRING;
    }

    /**
     * encodedFileName and ORIGINAL_F_NAME are independent; neither is computed from the other
     * here.
     */
    public String getEncodedFileName() {
        return encodedFileName;
    }

    public void setEncodedFileName(String encodedFileName) {
        this.encodedFileName = encodedFileName;
    }

    private Integer ISSUE_ID;
    private Integer FILE_ID;
    private Integer IMAGE_TYPE;
    private Integer UPLOADED_BY;
    private String FILE_UPLOADED_ON;
    private String ORIGINAL_F_NAME;
    private String UPLOADED_BY_USER;
    private String BASE64_STRING;
    private String encodedFileName;



}
