/*
 * Pairs an object id with a count, both primitive ints that read 0 until set, through plain
 * getters and setters.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class PrevaldateWorkflowObjectCollection {

    private int count;
    private int Objectid;

    public int getObjectid() {
        return Objectid;
    }

    public void setObjectid(int objectid) {
        Objectid = objectid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
