/*
 * Carries a list of SnagCustomFiles with a From string. Unlike the documents variant, it has
 * setters for both. Any code holding the instance can replace the list or the From value after
 * construction, and every other holder of that instance sees the change.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;

import java.util.List;

public class SnagDetailsTransferFilesToFragement1 {
    String From ;
    List<SnagCustomFiles> snagCustomFilesList;

    public SnagDetailsTransferFilesToFragement1(String from, List<SnagCustomFiles> snagCustomFilesList) {
        From = from;
        this.snagCustomFilesList = snagCustomFilesList;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public List<SnagCustomFiles> getSnagCustomFilesList() {
        return snagCustomFilesList;
    }

    public void setSnagCustomFilesList(List<SnagCustomFiles> snagCustomFilesList) {
        this.snagCustomFilesList = snagCustomFilesList;
    }
}
