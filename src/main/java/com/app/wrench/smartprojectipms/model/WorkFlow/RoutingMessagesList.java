/*
 * One routing-message entry inside RoutingMessages, with the same keys as that class's top-level
 * fields. Its ids and type codes are boxed Integers, so missing values read as null rather than 0;
 * it has getters only.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutingMessagesList {

    @SerializedName("RouteSubject")
    @Expose
    private String routeSubject;
    @SerializedName("RouteMessage")
    @Expose
    private String routeMessage;
    /**
     * The getter is getcCMessage, following the field's lower-case c; the JSON key remains
     * CCMessage.
     */
    @SerializedName("CCMessage")
    @Expose
    private String cCMessage;
    @SerializedName("PerformMailMapping")
    @Expose
    private Boolean performMailMapping;
    /**
     * A null here means the key was absent, which the int ObjectId in RoutingMessages cannot
     * express.
     */
    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    @SerializedName("MailType")
    @Expose
    private Integer mailType;

    public String getRouteSubject() {
        return routeSubject;
    }

    public String getRouteMessage() {
        return routeMessage;
    }

    public String getcCMessage() {
        return cCMessage;
    }

    public Boolean getPerformMailMapping() {
        return performMailMapping;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public Integer getMailType() {
        return mailType;
    }

}
