package com.app.wrench.smartprojectipms.event;

/**
 * Carries a short outcome text, e.g. "Success" or "Reassign", to the screen that refreshes on it.
 */
public class MessageEvent {

    String displayValue;

    public MessageEvent(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
