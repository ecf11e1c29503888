/*
 * Asks the server for snag counts for one project and hands either the result or an error to a
 * SnagStatusActivityView. Both calls build a DataRequest that carries the session token read in
 * the constructor and a list of PROPERTY/PROPERTY_VALUE pairs. Each request is enqueued on the
 * nucleus API, so its answer arrives asynchronously through a Retrofit callback. A null body or a
 * transport failure goes to the matching error method with "No Internet", and a parsed body goes
 * to the matching success method. The constructor must run first, since it loads the token that
 * the requests carry.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SnagStatusActivityView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnagStatusCountActivityPresenter extends CustomPresenter {

    /**
     * Receives every success and error callback from both requests. It is set once in the
     * constructor.
     */
    SnagStatusActivityView snagStatusActivityView;

    public SnagStatusCountActivityPresenter(SnagStatusActivityView snagStatusActivityView) {

        this.snagStatusActivityView = snagStatusActivityView;

        // Creates an ApiService only when the inherited field is still null, so an instance that
        // is already present is reused.
        if (apiService == null){
            apiService = new ApiService();
        }

        commonService = new CommonService();

        // Login name, token and server id are read once here. Token stays null and serverId stays
        // -1 when those keys are absent, and this instance does not see later changes to the
        // preferences.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    public void getTotalSnagCount(String projectId, int myObservations){

        DataRequest request = new DataRequest();

        request.setToken(Token);

        List<NucleusObjectProperties> propertyList = new ArrayList<>();

        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();

        nucleusObjectProperties.setPROPERTY("ORDER_ID");

        // An empty projectId still sends the ORDER_ID pair, only without a value. A non-numeric id
        // such as "P1" makes parseInt throw NumberFormatException before anything is sent. For
        // "42" the pair is ORDER_ID=42.
        if(!projectId.equalsIgnoreCase("")) {
            nucleusObjectProperties.setPROPERTY_VALUE(Integer.parseInt(projectId));
        }

        propertyList.add(nucleusObjectProperties);

        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();

        nucleusObjectProperties1.setPROPERTY("ORIGIN_WISE");
        // ORIGIN_WISE is always sent as 1 in this request; getSnagCount sends no such pair.
        nucleusObjectProperties1.setPROPERTY_VALUE(1);

        propertyList.add(nucleusObjectProperties1);

        NucleusObjectProperties nucleusObjectProperties2 = new NucleusObjectProperties();

        nucleusObjectProperties2.setPROPERTY("SHOW_ONLY_MY_SNAG");
        // myObservations is passed through unchanged as the SHOW_ONLY_MY_SNAG value.
        nucleusObjectProperties2.setPROPERTY_VALUE(myObservations);

        propertyList.add(nucleusObjectProperties2);

        request.setObjectProperties(propertyList);

        apiService.getNucleusAPI().getSnagListCount(request).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                DataResponse dataResponse = response.body();

                // Retrofit leaves body() null for non-2xx replies, so that case lands here too.
                // The HTTP status message is toasted alongside the view error.
                if(dataResponse == null){
                    snagStatusActivityView.getSnagStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                }else {
                    snagStatusActivityView.getSnagStatusCount(dataResponse);
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException gets the view callback without a toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                snagStatusActivityView.getSnagStatusCountError("No Internet");
            }
        });

    }

    /**
     * Sends only the ORDER_ID pair to the origin-wise status count endpoint and reports through
     * the OriginWise view methods. Empty and non-numeric ids behave as they do in
     * getTotalSnagCount.
     */
    public void getSnagCount(String projectId){

        DataRequest request = new DataRequest();

        request.setToken(Token);

        List<NucleusObjectProperties> propertyList = new ArrayList<>();

        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();

        nucleusObjectProperties.setPROPERTY("ORDER_ID");

        if(!projectId.equalsIgnoreCase("")) {
            nucleusObjectProperties.setPROPERTY_VALUE(Integer.parseInt(projectId));
        }

        propertyList.add(nucleusObjectProperties);

        request.setObjectProperties(propertyList);

        apiService.getNucleusAPI().getOriginWiseSnagStatusCount(request).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                DataResponse dataResponse = response.body();

                if(dataResponse == null){
                    snagStatusActivityView.getOriginWiseSnagStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                }else {
                    snagStatusActivityView.getOriginWiseSnagStatusCountResponse(dataResponse);
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                snagStatusActivityView.getOriginWiseSnagStatusCountError("No Internet");
            }
        });

    }

}
