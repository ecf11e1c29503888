/*
 * One external contact of the kind listed by ExternalEmailIDsResponse: a numeric id plus name,
 * company, designation, e-mail and phone, all of which can be null. The class has no annotations,
 * so under Gson's default naming the field names as spelled, such as EmailId, are the JSON keys.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class ExternalResourceDetails {

    private Integer ExternalResourceId;
    private String Name;
    private String Company;
    private String Designation;
    private String EmailId;
    /**
     * Phone has no counterpart in ExternalEmailIDsRequest, which carries the other contact fields.
     */
    private String Phone;

    public Integer getExternalResourceId() {
        return ExternalResourceId;
    }

    public void setExternalResourceId(Integer externalResourceId) {
        ExternalResourceId = externalResourceId;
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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
