/*
 * One system entry decoded by Gson, holding a numeric id, code, description and identifier
 * strings, and the order id and number it is linked to; it has a getter and a setter for each
 * field.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemList {
    /**
     * SystemId is a primitive int, so a reply without it decodes to 0, and setSystemId cannot
     * store a missing value.
     */
    @SerializedName("SystemId")
    @Expose
    private int SystemId;
    @SerializedName("SystemCode")
    @Expose
    private String SystemCode;
    @SerializedName("SystemDescription")
    @Expose
    private String SystemDescription;
    @SerializedName("SystemIdentifier")
    @Expose
    private String SystemIdentifier;
    /**
     * OrderId is a String here, while ObjectsProperties holds an Integer OrderId, so the two
     * values cannot be assigned to each other without converting.
     */
    @SerializedName("OrderId")
    @Expose
    private String OrderId;

    /**
     * OrderNumber is carried as text independently of OrderId; nothing here ties the two together.
     */
    @SerializedName("OrderNumber")
    @Expose
    private String OrderNumber;

    public int getSystemId() {
        return SystemId;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public String getSystemDescription() {
        return SystemDescription;
    }

    public String getSystemIdentifier() {
        return SystemIdentifier;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setSystemId(int systemId) {
        SystemId = systemId;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public void setSystemDescription(String systemDescription) {
        SystemDescription = systemDescription;
    }

    public void setSystemIdentifier(String systemIdentifier) {
        SystemIdentifier = systemIdentifier;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }
}
