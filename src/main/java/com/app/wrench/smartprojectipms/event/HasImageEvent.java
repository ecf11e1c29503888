/*
 * Wraps one string passed at construction and returned by getHasEvent.
 */
package com.app.wrench.smartprojectipms.event;

public class HasImageEvent {

    String hasEvent;

    public HasImageEvent(String hasEvent) {
        this.hasEvent = hasEvent;
    }

    public String getHasEvent() {
        return hasEvent;
    }
}
