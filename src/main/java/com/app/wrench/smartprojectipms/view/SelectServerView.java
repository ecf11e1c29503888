/*
 * Declares callbacks for choosing a server: server data returned with its URL, a chosen base URL
 * string, a URL validity result that takes both a URL and a base URL, and three String error
 * methods.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponseData;

public interface SelectServerView {
    void getServerDataResponse(ServerDetailsResponseData serverDetailsResponseData, String url);
    void getServerDataResponseError(String error);
    void selectServerError(String error);
    void selectServerUrlString(String baseUrl);
    void selectServerResponseError(String error);
    void isValidUrl(String url, String baseUrl);
}
