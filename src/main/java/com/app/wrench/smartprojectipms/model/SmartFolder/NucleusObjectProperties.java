/*
 * Holds one name and value pair; the value field is declared as Object so that the overloaded
 * setters can store a String, a boxed int or an int array.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

public class NucleusObjectProperties {
    private String PROPERTY;
    /**
     * Gson writes this field by its runtime type, so its JSON value comes out as a string, a
     * number or an array.
     */
    private Object PROPERTY_VALUE;

    public void setPROPERTY(String PROPERTY) {
        this.PROPERTY = PROPERTY;
    }

    public void setPROPERTY_VALUE(String PROPERTY_VALUE) {
        this.PROPERTY_VALUE = PROPERTY_VALUE;
    }
    public void setPROPERTY_VALUE(int PROPERTY_VALUE) {
        this.PROPERTY_VALUE = PROPERTY_VALUE;
    }
    public void setPROPERTY_VALUE(int[] PROPERTY_VALUE) {
        this.PROPERTY_VALUE = PROPERTY_VALUE;
    }
}
