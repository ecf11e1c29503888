/*
 * One origin entry, holding an id, a short code and a description, as carried in the
 * OriginTypeLists array of OriginTypeResponse; it holds no logic beyond the accessors.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriginTypeList {

    /**
     * OriginId is a boxed Integer, so it reads null rather than 0 when the reply omits it, and
     * unboxing it into an int would then throw NullPointerException.
     */
    @SerializedName("OriginId")
    @Expose
    private Integer OriginId;
    @SerializedName("OriginCode")
    @Expose
    private String OriginCode;
    /**
     * Description and code are kept as received; nothing here trims them or checks that they are
     * non-empty.
     */
    @SerializedName("OriginDescription")
    @Expose
    private String OriginDescription;

    /**
     * 
     * @return
     *     The OriginId
     */
    public Integer getOriginId() {
        return OriginId;
    }

    /**
     * 
     * @param originId
     *     The OriginId
     */
    public void setOriginId(Integer originId) {
        this.OriginId = originId;
    }

    /**
     * 
     * @return
     *     The OriginCode
     */
    public String getOriginCode() {
        return OriginCode;
    }

    /**
     * 
     * @param originCode
     *     The OriginCode
     */
    public void setOriginCode(String originCode) {
        this.OriginCode = originCode;
    }

    /**
     * 
     * @return
     *     The OriginDescription
     */
    public String getOriginDescription() {
        return OriginDescription;
    }

    /**
     * 
     * @param originDescription
     *     The OriginDescription
     */
    public void setOriginDescription(String originDescription) {
        this.OriginDescription = originDescription;
    }

}
