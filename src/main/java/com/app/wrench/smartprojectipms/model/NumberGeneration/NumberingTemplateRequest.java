/*
 * Collects the inputs for a numbering template request as five ints and one String, filled and
 * read through getters and setters. Unlike the other request classes here, it does not extend
 * BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

public class NumberingTemplateRequest {
    /**
     * The field is spelled Objectype while its accessors say ObjectType; serializers that read
     * fields, as Gson does by default, emit the field's spelling as the key.
     */
    private  int Objectype ;
    private  int Modules ;
    private  int TemplateId;
    private  int OrderId ;
    private  int CanChangeNumberingTemplate ;
    private  String TemplateType ;


    public int getObjectType() {
        return Objectype;
    }

    public void setObjectType(int objectType) {
        Objectype = objectType;
    }

    public int getModules() {
        return Modules;
    }

    public void setModules(int modules) {
        Modules = modules;
    }

    public int getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getCanChangeNumberingTemplate() {
        return CanChangeNumberingTemplate;
    }

    public void setCanChangeNumberingTemplate(int canChangeNumberingTemplate) {
        CanChangeNumberingTemplate = canChangeNumberingTemplate;
    }

    public String getTemplateType() {
        return TemplateType;
    }

    public void setTemplateType(String templateType) {
        TemplateType = templateType;
    }
}
