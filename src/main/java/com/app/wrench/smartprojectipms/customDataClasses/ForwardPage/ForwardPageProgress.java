/*
 * Pairs an Integer progress with a String label, each set and read through plain accessors with no
 * checks between them.
 */
package com.app.wrench.smartprojectipms.customDataClasses.ForwardPage;

public class ForwardPageProgress {
    private Integer progress;
    private String progressValue;

    public Integer getProgress() {
        return progress;
    }

    public String getProgressValue() {
        return progressValue;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setProgressValue(String progressValue) {
        this.progressValue = progressValue;
    }

    /**
     * Returns the label alone, or null when it was never set, so the numeric progress never
     * appears in the string form.
     */
    @Override
    public String toString() {
        return progressValue;
    }
}
