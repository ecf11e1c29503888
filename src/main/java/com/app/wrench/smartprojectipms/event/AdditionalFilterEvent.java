/*
 * Carries two strings, a filter criteria and a fromAdditionalFilter value, fixed at construction
 * and read back through getters.
 */
package com.app.wrench.smartprojectipms.event;

public class AdditionalFilterEvent {
    String filterCriteria;
    String fromAdditionalFilter;

    public AdditionalFilterEvent(String filterCriteria, String fromAdditionalFilter) {
        this.filterCriteria = filterCriteria;
        this.fromAdditionalFilter = fromAdditionalFilter;
    }

    public String getFilterCriteria() {
        return filterCriteria;
    }

    public String getFromAdditionalFilter() {
        return fromAdditionalFilter;
    }
}
