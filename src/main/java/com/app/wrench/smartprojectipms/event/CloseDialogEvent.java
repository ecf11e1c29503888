/*
 * Wraps a single string given at construction and returned by getClose.
 */
package com.app.wrench.smartprojectipms.event;

public class CloseDialogEvent {
    String close;

    public CloseDialogEvent(String close) {
        this.close = close;
    }

    public String getClose() {
        return close;
    }
}
