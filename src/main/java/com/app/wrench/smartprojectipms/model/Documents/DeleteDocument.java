/*
 * One entry of a batch delete, naming a process, a document id and a revision number. Each is a
 * boxed Integer that stays null until its setter is called.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DeleteDocument {

    private Integer ProcessId;
    private Integer DocId;
    private Integer Revisionnumber;

    public Integer getDocId() {
        return DocId;
    }

    public void setDocId(Integer docId) {
        DocId = docId;
    }

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getRevisionnumber() {
        return Revisionnumber;
    }

    public void setRevisionnumber(Integer revisionnumber) {
        Revisionnumber = revisionnumber;
    }
}
