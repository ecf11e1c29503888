/*
 * Pairs a generated numbering template string with the int id of the template, both set once by
 * the constructor; the id is primitive and so is never null.
 */
package com.app.wrench.smartprojectipms.event;

public class NumberingTemplateEvent {
    String generatedNumberingTemplate;
    int templateId;

    public NumberingTemplateEvent(String generatedNumberingTemplate, int templateId) {
        this.generatedNumberingTemplate = generatedNumberingTemplate;
        this.templateId = templateId;
    }

    public String getGeneratedNumberingTemplate() {
        return generatedNumberingTemplate;
    }

    public int getTemplateId() {
        return templateId;
    }
}
