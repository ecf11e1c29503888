/*
 * Retrofit GET to GetMobileService.php that sends the site name as the sitename query parameter,
 * URL-encoded, and returns a SelectServerModel. A null site name drops the parameter.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Authentication.SelectServerModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SelectServerInterface {
    @GET("GetMobileService.php")
    Call<SelectServerModel> getServerUrl(@Query("sitename") String sitename);
}
