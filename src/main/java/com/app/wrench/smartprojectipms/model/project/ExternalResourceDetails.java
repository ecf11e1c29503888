/*
 * Holds an id plus name, company, designation, email and phone strings for one external resource.
 * Each value is read and written through a plain getter and setter with no checks.
 */
package com.app.wrench.smartprojectipms.model.project;

public class ExternalResourceDetails {
    private Integer ExternalResourceId;
    private String Name;
    private String Company;
    private String Designation;
    /**
     * EmailId and Phone are free-form strings. Nothing checks their format on assignment, so
     * callers validate them before sending mail or dialling.
     */
    private String EmailId;
    private String Phone;

    public Integer getExternalResourceId() { return ExternalResourceId; }

    public void setExternalResourceId(Integer externalResourceId) { ExternalResourceId = externalResourceId; }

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
