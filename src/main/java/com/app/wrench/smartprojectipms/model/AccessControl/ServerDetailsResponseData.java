package com.app.wrench.smartprojectipms.model.AccessControl;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

/**
 * Reply wrapper holding a list of ServerDetailsList entries alongside the BaseResponse fields. It
 * has no annotations, so Gson matches the JSON key "ServerDetailsList" to the field name directly.
 */
public class ServerDetailsResponseData extends BaseResponse {

    /**
     * The field shares its name with its element type; inside this class the bare name in an
     * expression refers to the field.
     */
    private List<ServerDetailsList> ServerDetailsList;

    /**
     * @return The ServerDetailsList
     */
    public List<ServerDetailsList> getServerDetailsList() {
        return ServerDetailsList;
    }

    /**
     * @param serverDetailsList The ServerDetailsList
     */
    public void setServerDetailsList(List<ServerDetailsList> serverDetailsList) {
        this.ServerDetailsList = serverDetailsList;
    }

}
