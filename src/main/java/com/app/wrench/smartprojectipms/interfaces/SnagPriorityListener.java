/*
 * Single callback passing the selected snag priority label and its position.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SnagPriorityListener {

    void snagPriorityValueSelected(String  snagPriority,int position);
}
