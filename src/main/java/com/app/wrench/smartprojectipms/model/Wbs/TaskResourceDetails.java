/*
 * Groups three lists: task resources, access resources and resource groups. The setters store the
 * caller's list and the getters return that same list, so changes to a returned list show in this
 * object.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import java.util.List;

public class TaskResourceDetails {

    /**
     * Gson keys these fields by their exact names. An absent key leaves the list null, so callers
     * need a null check before iterating.
     */
    private List<TaskResources> TaskResources;
    private List<TaskAccessResources> TaskAccessResources;
    private List<TaskResourceGroups> TaskResourceGroups;

    public List<TaskResources> getTaskResources() {
        return TaskResources;
    }

    public void setTaskResources(List<TaskResources> taskResources) {
        TaskResources = taskResources;
    }

    public List<TaskAccessResources> getTaskAccessResources() {
        return TaskAccessResources;
    }

    public void setTaskAccessResources(List<TaskAccessResources> taskAccessResources) {
        TaskAccessResources = taskAccessResources;
    }

    public List<TaskResourceGroups> getTaskResourceGroups() {
        return TaskResourceGroups;
    }

    public void setTaskResourceGroups(List<TaskResourceGroups> taskResourceGroups) {
        TaskResourceGroups = taskResourceGroups;
    }
}
