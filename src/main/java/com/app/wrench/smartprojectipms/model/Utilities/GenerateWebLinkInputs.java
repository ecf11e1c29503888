/*
 * Request for generating web links for a set of objects. It carries the object ids and type, a
 * host name, a workflow operation code, and Integer switches for internal links, external links
 * and links for forwarding. Every field is boxed or a reference type, so any field left unset
 * stays null.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class GenerateWebLinkInputs extends BaseRequest {

    /**
     * setObjectIDs stores the list reference it is given and getObjectIDs returns that same
     * reference. Changes a caller makes to the list after setting it therefore appear in this
     * request.
     */
    private List<Integer> ObjectIDs;
    private Integer ObjectType;
    private String HostName;
    private Integer WorkflowOperation;
    private Integer EnableInternalLink;
    private Integer EnableExternalLink;
    private Integer LinkForForward;

    public List<Integer> getObjectIDs() {
        return ObjectIDs;
    }

    public void setObjectIDs(List<Integer> objectIDs) {
        ObjectIDs = objectIDs;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public Integer getWorkflowOperation() {
        return WorkflowOperation;
    }

    public void setWorkflowOperation(Integer workflowOperation) {
        WorkflowOperation = workflowOperation;
    }

    public Integer getEnableInternalLink() {
        return EnableInternalLink;
    }

    public void setEnableInternalLink(Integer enableInternalLink) {
        EnableInternalLink = enableInternalLink;
    }

    public Integer getEnableExternalLink() {
        return EnableExternalLink;
    }

    public void setEnableExternalLink(Integer enableExternalLink) {
        EnableExternalLink = enableExternalLink;
    }

    public Integer getLinkForForward() {
        return LinkForForward;
    }

    public void setLinkForForward(Integer linkForForward) {
        LinkForForward = linkForForward;
    }
}
