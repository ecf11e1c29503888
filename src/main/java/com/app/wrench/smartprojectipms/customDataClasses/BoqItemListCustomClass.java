/*
 * Plain holder for one item row, where every field is a nullable wrapper or String with a matching
 * getter and setter, and no method validates, converts or links values. Hierarchy data, quantities
 * and money amounts, currency, unit, audit fields and specialisation are each stored exactly as
 * given. Callers must therefore keep related fields consistent themselves, since this class
 * derives none of them.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * No constructor is declared, so the default one leaves every field null until a setter runs. The
 * field names are upper case with underscores and carry no annotations, so any name-based mapper
 * would read them verbatim.
 */
public class BoqItemListCustomClass {
    private Integer BOQ_ITEM_ID;
    private Integer BOQ_ITEM_TYPE;
    /**
     * The parent id, LEVEL and HAS_CHILD are set independently and nothing here ties them
     * together, so a caller that moves an item must update all three.
     */
    private Integer BOQ_PARENT_ITEM_ID;
    private Integer BOQ_ID;
    private Integer LEVEL;
    private Integer ORDER_SPECIALISATION_ID;
    private Integer ORDER_ID;
    private String BOQ_ITEM_CODE;
    private String BOQ_ITEM_DESCRIPTION;
    private Integer BOQ_ITEM_STATUS;
    private Integer UOM_ID;
    private String UOM_CODE;
    private String MAKE;
    private String MODEL;
    private String REMARKS;
    /**
     * QTY is text, not a number, so sums or comparisons need the caller to parse it, and an
     * unparseable or null value fails there rather than in this setter.
     */
    private String QTY;
    /**
     * IS_RATE_ONLY is a boxed Integer that may be null, and unboxing it into an int, as in a
     * switch or an == against an int literal, throws NullPointerException.
     */
    private Integer IS_RATE_ONLY;
    private Integer CURRENCY_ID;
    /**
     * CURRENCY, CURRENCY_DESC and CURRENCY_ID are separate copies, so setting the id does not
     * refresh the code or the description.
     */
    private String CURRENCY;
    private String CURRENCY_DESC;
    /**
     * RATE, TAX_PERCENTAGE, TAX_AMOUNT and TOTAL_AMOUNT are all Strings, and no getter derives one
     * from another. If RATE becomes "10" and QTY becomes "3", TOTAL_AMOUNT keeps whatever was last
     * set until a caller writes it.
     */
    private String RATE;
    private String TAX_PERCENTAGE;
    private String TAX_AMOUNT;
    private String TOTAL_AMOUNT;
    /**
     * CREATED_BY is a String while LAST_EDITED_BY is an Integer, so code comparing creator and
     * editor must convert one side first, and each *_USER field is a separate String set on its
     * own.
     */
    private String CREATED_BY;
    private String CREATED_BY_USER;
    private Integer LAST_EDITED_BY;
    private String LAST_EDITED_BY_USER;
    /**
     * Both timestamps are kept as unparsed Strings, so ordering them with compareTo works only if
     * every value uses the same fixed-width format.
     */
    private String CREATED_ON;
    private String LAST_EDITED_ON;
    /**
     * Like IS_RATE_ONLY, HAS_CHILD may be null, and it is never recomputed from other items.
     */
    private Integer HAS_CHILD;
    private String PARENT_BOQ_ITEM_CODE;
    private String PARENT_BOQ_ITEM_DESCRIPTION;
    /**
     * PARENT_ITEM_CODE_STRING is stored alongside PARENT_BOQ_ITEM_CODE, and nothing in this class
     * links the two.
     */
    private String PARENT_ITEM_CODE_STRING;
    /**
     * SPECIALISATION_ID and SPECIALISATION_NAME sit apart from ORDER_SPECIALISATION_ID, and none
     * of the three setters touches the others.
     */
    private Integer SPECIALISATION_ID;
    private String SPECIALISATION_NAME;

    public Integer getBOQ_ITEM_ID() {
        return BOQ_ITEM_ID;
    }

    public void setBOQ_ITEM_ID(Integer BOQ_ITEM_ID) {
        this.BOQ_ITEM_ID = BOQ_ITEM_ID;
    }

    public Integer getBOQ_ITEM_TYPE() {
        return BOQ_ITEM_TYPE;
    }

    public void setBOQ_ITEM_TYPE(Integer BOQ_ITEM_TYPE) {
        this.BOQ_ITEM_TYPE = BOQ_ITEM_TYPE;
    }

    public Integer getBOQ_PARENT_ITEM_ID() {
        return BOQ_PARENT_ITEM_ID;
    }

    public void setBOQ_PARENT_ITEM_ID(Integer BOQ_PARENT_ITEM_ID) {
        this.BOQ_PARENT_ITEM_ID = BOQ_PARENT_ITEM_ID;
    }

    public Integer getBOQ_ID() {
        return BOQ_ID;
    }

    public void setBOQ_ID(Integer BOQ_ID) {
        this.BOQ_ID = BOQ_ID;
    }

    public Integer getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(Integer LEVEL) {
        this.LEVEL = LEVEL;
    }

    public Integer getORDER_SPECIALISATION_ID() {
        return ORDER_SPECIALISATION_ID;
    }

    public void setORDER_SPECIALISATION_ID(Integer ORDER_SPECIALISATION_ID) {
        this.ORDER_SPECIALISATION_ID = ORDER_SPECIALISATION_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getBOQ_ITEM_CODE() {
        return BOQ_ITEM_CODE;
    }

    public void setBOQ_ITEM_CODE(String BOQ_ITEM_CODE) {
        this.BOQ_ITEM_CODE = BOQ_ITEM_CODE;
    }

    public String getBOQ_ITEM_DESCRIPTION() {
        return BOQ_ITEM_DESCRIPTION;
    }

    public void setBOQ_ITEM_DESCRIPTION(String BOQ_ITEM_DESCRIPTION) {
        this.BOQ_ITEM_DESCRIPTION = BOQ_ITEM_DESCRIPTION;
    }

    public Integer getBOQ_ITEM_STATUS() {
        return BOQ_ITEM_STATUS;
    }

    public void setBOQ_ITEM_STATUS(Integer BOQ_ITEM_STATUS) {
        this.BOQ_ITEM_STATUS = BOQ_ITEM_STATUS;
    }

    public Integer getUOM_ID() {
        return UOM_ID;
    }

    public void setUOM_ID(Integer UOM_ID) {
        this.UOM_ID = UOM_ID;
    }

    public String getUOM_CODE() {
        return UOM_CODE;
    }

    public void setUOM_CODE(String UOM_CODE) {
        this.UOM_CODE = UOM_CODE;
    }

    public String getMAKE() {
        return MAKE;
    }

    public void setMAKE(String MAKE) {
        this.MAKE = MAKE;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getQTY() {
        return QTY;
    }

    /**
     * Stores the reference as given, accepting null, an empty string or non-numeric text without
     * any check.
     */
    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public Integer getIS_RATE_ONLY() {
        return IS_RATE_ONLY;
    }

    public void setIS_RATE_ONLY(Integer IS_RATE_ONLY) {
        this.IS_RATE_ONLY = IS_RATE_ONLY;
    }

    public Integer getCURRENCY_ID() {
        return CURRENCY_ID;
    }

    public void setCURRENCY_ID(Integer CURRENCY_ID) {
        this.CURRENCY_ID = CURRENCY_ID;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public String getCURRENCY_DESC() {
        return CURRENCY_DESC;
    }

    public void setCURRENCY_DESC(String CURRENCY_DESC) {
        this.CURRENCY_DESC = CURRENCY_DESC;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getTAX_PERCENTAGE() {
        return TAX_PERCENTAGE;
    }

    public void setTAX_PERCENTAGE(String TAX_PERCENTAGE) {
        this.TAX_PERCENTAGE = TAX_PERCENTAGE;
    }

    public String getTAX_AMOUNT() {
        return TAX_AMOUNT;
    }

    public void setTAX_AMOUNT(String TAX_AMOUNT) {
        this.TAX_AMOUNT = TAX_AMOUNT;
    }

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getCREATED_BY_USER() {
        return CREATED_BY_USER;
    }

    public void setCREATED_BY_USER(String CREATED_BY_USER) {
        this.CREATED_BY_USER = CREATED_BY_USER;
    }

    public Integer getLAST_EDITED_BY() {
        return LAST_EDITED_BY;
    }

    public void setLAST_EDITED_BY(Integer LAST_EDITED_BY) {
        this.LAST_EDITED_BY = LAST_EDITED_BY;
    }

    public String getLAST_EDITED_BY_USER() {
        return LAST_EDITED_BY_USER;
    }

    public void setLAST_EDITED_BY_USER(String LAST_EDITED_BY_USER) {
        this.LAST_EDITED_BY_USER = LAST_EDITED_BY_USER;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    public Integer getHAS_CHILD() {
        return HAS_CHILD;
    }

    public void setHAS_CHILD(Integer HAS_CHILD) {
        this.HAS_CHILD = HAS_CHILD;
    }

    public String getPARENT_BOQ_ITEM_CODE() {
        return PARENT_BOQ_ITEM_CODE;
    }

    public void setPARENT_BOQ_ITEM_CODE(String PARENT_BOQ_ITEM_CODE) {
        this.PARENT_BOQ_ITEM_CODE = PARENT_BOQ_ITEM_CODE;
    }

    public String getPARENT_BOQ_ITEM_DESCRIPTION() {
        return PARENT_BOQ_ITEM_DESCRIPTION;
    }

    public void setPARENT_BOQ_ITEM_DESCRIPTION(String PARENT_BOQ_ITEM_DESCRIPTION) {
        this.PARENT_BOQ_ITEM_DESCRIPTION = PARENT_BOQ_ITEM_DESCRIPTION;
    }

    public String getPARENT_ITEM_CODE_STRING() {
        return PARENT_ITEM_CODE_STRING;
    }

    public void setPARENT_ITEM_CODE_STRING(String PARENT_ITEM_CODE_STRING) {
        this.PARENT_ITEM_CODE_STRING = PARENT_ITEM_CODE_STRING;
    }

    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }

    public void setSPECIALISATION_ID(Integer SPECIALISATION_ID) {
        this.SPECIALISATION_ID = SPECIALISATION_ID;
    }

    public String getSPECIALISATION_NAME() {
        return SPECIALISATION_NAME;
    }

    public void setSPECIALISATION_NAME(String SPECIALISATION_NAME) {
        this.SPECIALISATION_NAME = SPECIALISATION_NAME;
    }
}
