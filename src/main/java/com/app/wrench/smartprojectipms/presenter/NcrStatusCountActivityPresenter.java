/*
 * Asks the server for NCR counts for one order and passes each reply to an NcrStatusActivityView.
 * The constructor copies the login name, token and server id from the "mypref" shared preferences.
 * Both request methods then build a DataRequest from the token, an ORDER_ID property and one
 * NH.NCR_TYPE_ID filter whose value comes from the stored "ncr_type" preference. Each call is
 * enqueued with Retrofit, so the methods return at once and the result arrives later through the
 * view. A parsed body goes to the success callback; a null body or a transport failure goes to the
 * matching error callback with the text "No Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.NcrStatusActivityView;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two request methods are independent, each with its own Retrofit call and view callbacks, so
 * they may be called in any order or both at once.
 */
public class NcrStatusCountActivityPresenter extends CustomPresenter {
    /**
     * Receives every result and error from both requests; it is set only by the constructor, so it
     * must be non-null by the time a reply arrives.
     */
    NcrStatusActivityView ncrStatusActivityView;
    public NcrStatusCountActivityPresenter(NcrStatusActivityView ncrStatusActivityView) {
        this.ncrStatusActivityView = ncrStatusActivityView;
        // A client is created only when none is set yet; an existing apiService is reused.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // Session values are copied into fields here and the requests read those fields, while
        // ncr_type is read from the preferences again on each call; missing keys give null for
        // Login and Token and -1 for ServerId.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Requests origin-wise NCR counts through getNcrListCount. projectId must be non-null and
     * either empty or a decimal integer, because Integer.parseInt throws NumberFormatException on
     * anything else before any call is made.
     */
    public void getTotalNcrCount(String projectId,int showOnlyMyNcr) {
        DataRequest request = new DataRequest();
        request.setToken(Token);
        List<NucleusObjectProperties> nucleusObjectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("ORDER_ID");
        // With an empty projectId the ORDER_ID property is still sent, only without a value: ""
        // sends ORDER_ID alone, while "42" sends ORDER_ID = 42.
        if(!projectId.equalsIgnoreCase("")){
            nucleusObjectProperties1.setPROPERTY_VALUE(Integer.parseInt(projectId));
        }
        nucleusObjectProperties.add(nucleusObjectProperties1);
        NucleusObjectProperties nucleusObjectProperties2 = new NucleusObjectProperties();
        // ORIGIN_WISE is always 1 here; getNcrCount sends no such property.
        nucleusObjectProperties2.setPROPERTY("ORIGIN_WISE");
        nucleusObjectProperties2.setPROPERTY_VALUE(1);
        nucleusObjectProperties.add(nucleusObjectProperties2);
        NucleusObjectProperties nucleusObjectProperties3 = new NucleusObjectProperties();
        nucleusObjectProperties3.setPROPERTY("SHOW_ONLY_MY_NCR");
        nucleusObjectProperties3.setPROPERTY_VALUE(showOnlyMyNcr);
        nucleusObjectProperties.add(nucleusObjectProperties3);
        List<FilterCriteria> filterCriteria = new ArrayList<>();
        FilterCriteria filterCriteria1 = new FilterCriteria();
        // One filter row, serial number 1, compares NH.NCR_TYPE_ID for equality as a 32-bit
        // integer; its value is chosen below.
        filterCriteria1.setSL_NO(1);
        filterCriteria1.setPROPERTY("NH.NCR_TYPE_ID");
        filterCriteria1.setCONDITION_START1("");
        filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
        filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
        // The stored ncr_type is matched ignoring case: "Safety" gives "1" and "quality" gives
        // "2". Any other or missing value leaves PROPERTY_VALUE unset, but the filter row is still
        // added.
        if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety")){
            filterCriteria1.setPROPERTY_VALUE("1");
        }else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality")){
            filterCriteria1.setPROPERTY_VALUE("2");
        }
        filterCriteria.add(filterCriteria1);
        request.setFilterCriteria(filterCriteria);
        request.setObjectProperties(nucleusObjectProperties);
        Call<DataResponse> call = apiService.getNucleusAPI().getNcrListCount(request);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Retrofit gives a null body for a non-2xx reply, so such replies are reported as
                // errors and the HTTP status message is toasted.
                DataResponse res = response.body();
                if (res == null) {
                    ncrStatusActivityView.getNcrStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                } else {
                    ncrStatusActivityView.getNcrStatusCount(res);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException failure gives no toast, but the view callback runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                ncrStatusActivityView.getNcrStatusCountError("No Internet");
            }
        });
    }

    /**
     * Builds the same request as getTotalNcrCount with three differences: it also sends the login
     * name and carries only the ORDER_ID property. It calls getOriginWiseNcrStatusCount and
     * reports through the origin-wise view callbacks. orderId has the same empty-or-integer
     * precondition.
     */
    public void getNcrCount(String orderId){
        DataRequest request = new DataRequest();
        request.setToken(Token);
        request.setLoginName(Str_User);
        List<NucleusObjectProperties> nucleusObjectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("ORDER_ID");
        if(!orderId.equalsIgnoreCase("")){
            nucleusObjectProperties1.setPROPERTY_VALUE(Integer.parseInt(orderId));
        }
        nucleusObjectProperties.add(nucleusObjectProperties1);
        List<FilterCriteria> filterCriteria = new ArrayList<>();
        FilterCriteria filterCriteria1 = new FilterCriteria();
        filterCriteria1.setSL_NO(1);
        filterCriteria1.setPROPERTY("NH.NCR_TYPE_ID");
        filterCriteria1.setCONDITION_START1("");
        filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
        filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
        if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety")){
            filterCriteria1.setPROPERTY_VALUE("1");
        }else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality")){
            filterCriteria1.setPROPERTY_VALUE("2");
        }
        filterCriteria.add(filterCriteria1);
        request.setFilterCriteria(filterCriteria);
        request.setObjectProperties(nucleusObjectProperties);
        Call<DataResponse> call = apiService.getNucleusAPI().getOriginWiseNcrStatusCount(request);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse res = response.body();
                if (res == null) {
                    ncrStatusActivityView.getOriginWiseNcrStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                } else {
                    ncrStatusActivityView.getOriginWiseNcrStatusCountResponse(res);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                ncrStatusActivityView.getOriginWiseNcrStatusCountError("No Internet");
            }
        });
    }
}
