/*
 * A mutable pair of strings with plain getters and setters. Both start null, and nothing checks or
 * converts them when set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * A picked image file: its name and its encoded content.
 */
public class DefectThumbnilCreation {

    private String fileName;

    private String encodedFileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEncodedFileName() {
        return encodedFileName;
    }

    public void setEncodedFileName(String encodedFileName) {
        this.encodedFileName = encodedFileName;
    }
}
