package com.app.wrench.smartprojectipms.model.Wbs;

/**
 * Asks for a task's schedule dates; it carries the same RevisionNo, TaskID and ViewID as the task
 * basic details request.
 */
public class TaskScheduleDetailsRequest extends TaskBasicDetailsRequest {
}
