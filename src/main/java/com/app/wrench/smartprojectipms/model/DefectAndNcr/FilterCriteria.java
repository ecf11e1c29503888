/*
 * Describes one filter condition that Gson serialises under upper-case JSON keys. Each condition
 * holds a property name, an integer operator code, a value, an integer data type code, and two
 * start and two end strings placed around the condition. Each field maps one-to-one to its key,
 * and no checks are made on any value.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterCriteria {
    /**
     * Boxed Integer, so an unset number is null and is left out under Gson's default null
     * handling.
     */
    @SerializedName("SL_NO")
    @Expose
    private Integer SL_NO;
    /**
     * CONDITION_START1/2 and CONDITION_END1/2 are free strings stored as given. The code does not
     * enforce that starts and ends match.
     */
    @SerializedName("CONDITION_START1")
    @Expose

    private String CONDITION_START1;

    @SerializedName("CONDITION_START2")
    @Expose

    private String CONDITION_START2;

    @SerializedName("PROPERTY")
    @Expose

    private String PROPERTY;

    @SerializedName("OPERATOR")
    @Expose

    private Integer OPERATOR;
    /**
     * Declared as Object so that one field can hold either a String or an Integer. Gson writes it
     * by its runtime type: "5" becomes a JSON string and 5 a JSON number. Read back into an Object
     * field, default Gson turns a number into a Double.
     */
    @SerializedName("PROPERTY_VALUE")
    @Expose

    private Object PROPERTY_VALUE;

    /**
     * An integer code kept next to PROPERTY_VALUE. Nothing here checks that it agrees with the
     * runtime type of that value.
     */
    @SerializedName("DATA_TYPE")
    @Expose

    private Integer DATA_TYPE;

    @SerializedName("CONDITION_END1")
    @Expose
    private String CONDITION_END1;
    @SerializedName("CONDITION_END2")
    @Expose

    private String CONDITION_END2;

    public Integer getSL_NO() {
        return SL_NO;
    }
    public void setSL_NO(Integer SL_NO) {
        this.SL_NO = SL_NO;
    }
    public String getCONDITION_START1() {
        return CONDITION_START1;
    }
    public void setCONDITION_START1(String CONDITION_START1) {
        this.CONDITION_START1 = CONDITION_START1;
    }
    public String getCONDITION_START2() {
        return CONDITION_START2;
    }
    public void setCONDITION_START2(String CONDITION_START2) {
        this.CONDITION_START2 = CONDITION_START2;
    }
    public String getPROPERTY() {
        return PROPERTY;
    }
    public void setPROPERTY(String PROPERTY) {
        this.PROPERTY = PROPERTY;
    }
    public Integer getOPERATOR() {
        return OPERATOR;
    }
    public void setOPERATOR(Integer OPERATOR) {
        this.OPERATOR = OPERATOR;
    }
    /**
     * The String and Integer overloads together limit the caller-supplied value to these two
     * types.
     */
    public void setPROPERTY_VALUE(String PROPERTY_VALUE) {
        this.PROPERTY_VALUE = PROPERTY_VALUE;
    }
    public void setPROPERTY_VALUE(Integer PROPERTY_VALUE) {
        this.PROPERTY_VALUE = PROPERTY_VALUE;
    }
    public Integer getDATA_TYPE() {
        return DATA_TYPE;
    }
    public void setDATA_TYPE(Integer DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }
    public String getCONDITION_END1() {
        return CONDITION_END1;
    }
    public void setCONDITION_END1(String CONDITION_END1) {
        this.CONDITION_END1 = CONDITION_END1;
    }
    public String getCONDITION_END2() {
        return CONDITION_END2;
    }
    public void setCONDITION_END2(String CONDITION_END2) {
        this.CONDITION_END2 = CONDITION_END2;
    }
}
