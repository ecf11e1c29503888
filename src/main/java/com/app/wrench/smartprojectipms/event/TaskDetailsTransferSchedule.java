/*
 * An empty class with no fields, methods or explicit constructor.
 */
package com.app.wrench.smartprojectipms.event;

public class TaskDetailsTransferSchedule {
}
