/*
 * Holds one DisplayDocumentDetailsResponse. Unlike most of these events it has a setter, so the
 * response can be replaced after construction. Anything holding the same event object then sees
 * the new value.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;

public class DisplayDocumentDetailEvent {
    DisplayDocumentDetailsResponse displayDocumentDetailsResponse;

    public DisplayDocumentDetailEvent(DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {
        this.displayDocumentDetailsResponse = displayDocumentDetailsResponse;
    }

    public DisplayDocumentDetailsResponse getDisplayDocumentDetailsResponse() {
        return displayDocumentDetailsResponse;
    }

    public void setDisplayDocumentDetailsResponse(DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {
        this.displayDocumentDetailsResponse = displayDocumentDetailsResponse;
    }
}
