/*
 * Request parameters for external e-mail recipients: the object type, the project, an
 * auto-suggestion flag, and contact details made of name, company, designation and e-mail. Every
 * field is boxed or a String, so any field left unset stays null rather than taking a default.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class ExternalEmailIDsRequest extends BaseRequest {

    private Integer ObjectType;
    private Integer ProjectId;
    /**
     * The flag is an Integer; this class neither limits its values nor gives it a default.
     */
    private Integer AutoSuggestionToCCUser;
    private String Name;
    private String Company;
    private String Designation;
    private String EmailId;

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public Integer getAutoSuggestionToCCUser() {
        return AutoSuggestionToCCUser;
    }

    public void setAutoSuggestionToCCUser(Integer autoSuggestionToCCUser) {
        AutoSuggestionToCCUser = autoSuggestionToCCUser;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }
}
