/*
 * Carries a generated numbering template string with the int gen_num_on_release. Both are set once
 * in the constructor. The int is primitive, so unlike the string it can never be null.
 */
package com.app.wrench.smartprojectipms.event;

public class NumberingTemplateCorrAdditnlInfEvent {
    String generatedNumberingTemplate;
    int gen_num_on_release;

    public NumberingTemplateCorrAdditnlInfEvent(String generatedNumberingTemplate, int gen_num_on_release) {
        this.generatedNumberingTemplate = generatedNumberingTemplate;
        this.gen_num_on_release = gen_num_on_release;
    }

    public String getGeneratedNumberingTemplate() {
        return generatedNumberingTemplate;
    }

    public int getGen_num_on_release() {
        return gen_num_on_release;
    }
}
