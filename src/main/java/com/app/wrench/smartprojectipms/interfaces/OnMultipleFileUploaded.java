/*
 * Single callback receiving a String result when an upload task completes.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface OnMultipleFileUploaded {

    void onTaskCompleted(String Result);

}
