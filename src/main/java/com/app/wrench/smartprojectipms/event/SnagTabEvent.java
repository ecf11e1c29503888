/*
 * Wraps a list of Integer document ids, keeping the caller's list reference and returning it
 * unchanged.
 */
package com.app.wrench.smartprojectipms.event;

import java.util.List;

public class SnagTabEvent {

    List<Integer> docIdList;

    public SnagTabEvent(List<Integer> docIdList) {
        this.docIdList = docIdList;
    }

    public List<Integer> getDocIdList() {
        return docIdList;
    }
}
