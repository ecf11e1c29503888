/*
 * Response carrying a route subject, message and CC text, a mail-mapping flag, an object id and
 * type, a mail type code and a list of RoutingMessagesList entries that use the same keys. It has
 * getters only, so its values come only from deserialization.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutingMessages extends BaseResponse {

    @SerializedName("RouteSubject")
    @Expose
    private String RouteSubject;

    @SerializedName("RouteMessage")
    @Expose
    private String RouteMessage;

    @SerializedName("CCMessage")
    @Expose
    private String CCMessage;

    @SerializedName("PerformMailMapping")
    @Expose
    private Boolean PerformMailMapping;

    /**
     * Primitive int, so when ObjectId is missing from the JSON the field keeps its default 0 and
     * an absent value cannot be told from a real 0. ObjectType and MailType behave the same way.
     */
    @SerializedName("ObjectId")
    @Expose
    private int ObjectId;

    @SerializedName("ObjectType")
    @Expose
    private int ObjectType;

    @SerializedName("MailType")
    @Expose
    private int MailType;

    private List<RoutingMessagesList> RoutingMessagesList;


    public String getRouteSubject() {
        return RouteSubject;
    }

    public String getRouteMessage() {
        return RouteMessage;
    }

    public String getCCMessage() {
        return CCMessage;
    }

    public Boolean getPerformMailMapping() {
        return PerformMailMapping;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public int getMailType() {
        return MailType;
    }

    public List<RoutingMessagesList> getRoutingMessagesList() {
        return RoutingMessagesList;
    }
}
