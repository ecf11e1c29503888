/*
 * Reuses every ResourceBasicDetails field unchanged under a separate type name.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class TaskAccessResources extends ResourceBasicDetails {
}
