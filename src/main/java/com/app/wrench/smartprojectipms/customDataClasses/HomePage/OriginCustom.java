/*
 * Holds an origin's code, name and two numeric ids as a plain bean with no logic linking its
 * fields.
 */
package com.app.wrench.smartprojectipms.customDataClasses.HomePage;

public class OriginCustom {
    /**
     * The fields start with an uppercase letter, so the setters assign them without this; the
     * lowercase parameter names keep them from being shadowed.
     */
    private String OriginCode, OriginName;
    private Integer OriginCodeId, OriginId;

    public String getOriginCode() {
        return OriginCode;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public Integer getOriginCodeId() {
        return OriginCodeId;
    }

    public void setOriginCodeId(Integer originCodeId) {
        OriginCodeId = originCodeId;
    }

    public Integer getOriginId() {
        return OriginId;
    }

    public void setOriginId(Integer originId) {
        OriginId = originId;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }
}
