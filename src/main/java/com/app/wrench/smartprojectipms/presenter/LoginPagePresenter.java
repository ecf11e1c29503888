/*
 * Sends login-related requests to the backend (control settings, a standard login, a "nucleus"
 * login, OTP generation and a user lookup) and passes each result to whichever one of five view
 * interfaces the presenter was built with. Each constructor stores its view and sets fromWhere to
 * a tag, and every callback compares that tag with equalsIgnoreCase to decide which view method to
 * call. A request whose callbacks have no branch for the current tag reaches no view, though a
 * toast may still be shown. initializeBlock runs once from each constructor and loads the token
 * and server id from the "mypref" preferences, and later requests use those stored values. Most
 * methods are asynchronous through Retrofit's enqueue. getUserListData and
 * getNucleusBackgroundLogin instead block the caller until a synchronous call on a worker thread
 * has finished.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.model.AccessControl.NucleusLoginRequest;
import com.app.wrench.smartprojectipms.model.Authentication.LoginRequest;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.Authentication.WrenchOtpRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AcceptPrivacyPolicyView;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogView;
import com.app.wrench.smartprojectipms.view.CommonServiceView;
import com.app.wrench.smartprojectipms.view.LoginPageView;
import com.app.wrench.smartprojectipms.view.OtpActivityView;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPagePresenter extends CustomPresenter {
    /**
     * Log tag used only by the two blocking methods.
     */
    private static final String TAG = "LoginPagePresenter";
    /**
     * fromWhere is set by exactly one constructor to "login", "otpPage", "acceptPrivacyPolicy",
     * "checkListDialog" or "commonService" and is never changed afterwards. Token is read once in
     * initializeBlock and is null if nothing is stored, and loginCheck and getUserListData send it
     * as it was at construction.
     */
    String fromWhere = "", Token;
    /**
     * Only the view passed to the chosen constructor is non-null and the other four stay null, so
     * every view call has to sit behind a matching fromWhere check.
     */
    private LoginPageView loginPageView;
    private OtpActivityView otpActivityView;
    private AcceptPrivacyPolicyView acceptPrivacyPolicyView;
    private CheckListDetailDialogView checkListDetailDialogView;
    private CommonServiceView commonServiceView;

    /**
     * Presenter for the login screen, which receives control-settings, login, nucleus-login and
     * OTP results.
     */
    public LoginPagePresenter(LoginPageView loginPageView) {
        this.loginPageView = loginPageView;
        fromWhere = "login";
        initializeBlock();
    }

    /**
     * Presenter for the OTP screen; loginCheck only sends the OTP when the presenter was built
     * through this constructor.
     */
    public LoginPagePresenter(OtpActivityView otpActivityView) {
        this.otpActivityView = otpActivityView;
        fromWhere = "otpPage";
        initializeBlock();
    }

    /**
     * Presenter for the privacy-policy screen, which receives login, nucleus-login and OTP results
     * but not control settings.
     */
    public LoginPagePresenter(AcceptPrivacyPolicyView acceptPrivacyPolicyView) {
        this.acceptPrivacyPolicyView = acceptPrivacyPolicyView;
        fromWhere = "acceptPrivacyPolicy";
        initializeBlock();
    }

    /**
     * Presenter for the checklist dialog, which is only routed results from
     * getLoginControlSettings.
     */
    public LoginPagePresenter(CheckListDetailDialogView checkListDetailDialogView) {
        this.checkListDetailDialogView = checkListDetailDialogView;
        fromWhere = "checkListDialog";
        initializeBlock();
    }

    public LoginPagePresenter(CommonServiceView commonServiceView) {
        this.commonServiceView = commonServiceView;
        fromWhere = "commonService";
        initializeBlock();
    }

    /**
     * sharedpreferences, commonService, apiService and serverId are not declared in this class and
     * are assigned here for use by every request method.
     */
    private void initializeBlock() {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        commonService = new CommonService();
        // Keeps an apiService that is already set and creates a new ApiService only when the field
        // is null.
        apiService = apiService == null ? new ApiService() : apiService;
        Token = sharedpreferences.getString("Token", null);
        // When no server id is stored, -1 is used, and getNucleusLogin and
        // getNucleusBackgroundLogin send that value as SERVER_ID.
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Fetches the control settings and hands the body to the login screen or the checklist dialog;
     * presenters with any other tag get no view callback from this request.
     */
    public void getLoginControlSettings() {
        apiService.getAPI().getControlSettingsResponsCall().enqueue(new Callback<ControlSettingResponse>() {
            @Override
            public void onResponse(Call<ControlSettingResponse> call, Response<ControlSettingResponse> response) {
                ControlSettingResponse data = response.body();
                // Retrofit leaves body() null when the response is not successful or carries no
                // body, so the toast shows the HTTP status message and the view gets the "No
                // Internet" error.
                if (data == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.controlSettingsError("No Internet");
                    }
                    if (fromWhere.equalsIgnoreCase("checkListDialog")) {
                        checkListDetailDialogView.getControlSettingError("No Internet");
                    }
                } else {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.controlSettingsResponseView(data);
                    }
                    if (fromWhere.equalsIgnoreCase("checkListDialog")) {
                        checkListDetailDialogView.getControlSettingResponse(data);
                    }
                }

            }

            @Override
            public void onFailure(Call<ControlSettingResponse> call, Throwable t) {
                // No toast is shown here, unlike the null-body branch; the failure is only printed
                // and reported to the view.
                t.printStackTrace();
                if (fromWhere.equalsIgnoreCase("login")) {
                    loginPageView.controlSettingsError("No Internet");
                }
                if (fromWhere.equalsIgnoreCase("checkListDialog")) {
                    checkListDetailDialogView.getControlSettingError("No Internet");
                }

            }
        });

    }

    /**
     * Builds a LoginRequest from the given credentials and the stored Token and sends it
     * asynchronously. ServerId is always sent as -1 here instead of the stored serverId, and the
     * otp argument is ignored unless the tag is "otpPage".
     */
    public void loginCheck(String loginName, String password, String androidId, String otp) {
        // The preferences are fetched again, but Token is not re-read, so the request still
        // carries the token loaded at construction.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        sharedpreferences.getString("Server_URL", null);
        LoginRequest data = new LoginRequest();
        data.setLoginName(loginName);
        data.setPassword(password);
        data.setServerId(-1);
        data.setToken(Token);
        // Example: with tag "otpPage" and otp "1234" the request gets NeedsOTP true and OTP
        // "1234"; with tag "login" neither field is set.
        if (fromWhere.equalsIgnoreCase("otpPage")) {
            data.setNeedsOTP(true);
            data.setOTP(otp);
        }
        data.setWorkStationId(androidId);
        // The password is sent exactly as the caller passed it, with the encrypted flag set to 0.
        data.setPasswordEncrypted(0);
        apiService.getAPI().getLoginResponseCall(data).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse data = response.body();
                // The null-body branch routes to the login, privacy-policy and OTP views only, and
                // a presenter tagged "checkListDialog" or "commonService" gets just the toast.
                if (data == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseError("No Internet");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseError("No Internet");
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponseError("No Internet");
                    }
                } else {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseFromView(data);
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseFromView(data);
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponse(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // ConnectException, SocketTimeoutException and NoRouteToHostException give the
                // login and privacy-policy views the code "Connection", but give the OTP view "No
                // Internet". Any other throwable shows the generic error toast and sends "No
                // Internet" to all three.
                if (t instanceof ConnectException) {
                    Log.d("t", t.getMessage());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponseError("No Internet");
                    }
                } else if (t instanceof SocketTimeoutException) {
                    Log.d("t", t.getMessage());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponseError("No Internet");
                    }
                } else if (t instanceof NoRouteToHostException) {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseError("Connection");
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponseError("No Internet");
                    }
                } else {
                    // The generic error toast is shown only for throwables that are not one of the
                    // three connection exceptions above.
                    commonService.showErrorToast(MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.loginResponseError("No Internet");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.loginResponseError("No Internet");
                    } else if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.loginResponseError("No Internet");
                    }
                }
            }
        });
    }


    /**
     * Performs the nucleus login asynchronously. otp must not be null, because equalsIgnoreCase is
     * called on it before any request is built. An empty otp leaves the OTP field unset.
     */
    public void getNucleusLogin(String loginname, String password, String otp) {
        TimeZone tz = TimeZone.getDefault();
        NucleusLoginRequest data = new NucleusLoginRequest();
        data.setLOGIN_NAME(loginname);
        if (!otp.equalsIgnoreCase("")) {
            data.setOTP(otp);
        }
        data.setPASSWORD(password);
        data.setIS_PASSWORD_ENCRYPTED(0);
        data.setSERVER_ID(serverId);
        // The time zone is sent as the display name of the device's default zone, as returned by
        // TimeZone.getDisplayName() in the default locale.
        data.setTIME_ZONE_ID(tz.getDisplayName());
        // The workstation is always the literal "Android", whereas loginCheck sends the caller's
        // androidId.
        data.setWORKSTATION_ID("Android");
        apiService.getNucleusAPI().getLoginDetailsCall(data).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse data = response.body();
                // Every error message sent from this callback, apart from the "Connection" code,
                // is the localized Str_No_Internet_Connection string rather than the literal "No
                // Internet" used by the other requests.
                if (data == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                } else {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponse(data);
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponse(data);
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponse(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // For the three connection exceptions the login view gets the literal
                // "Connection", while the privacy-policy and OTP views get the localized
                // no-internet string.
                if (t instanceof ConnectException) {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponseError("Connection");
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }

                } else if (t instanceof SocketTimeoutException) {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponseError("Connection");
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                } else if (t instanceof NoRouteToHostException) {
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponseError("Connection");
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                } else {
                    // Only unrecognised throwables show the generic error toast, and all three
                    // views then get the localized no-internet string.
                    commonService.showErrorToast(MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getNucleusLoginResponseError(MyApplication.getAppContext().getString(R.string.Str_No_Internet_Connection));
                    }

                }
            }
        });
    }

    /**
     * Looks up one user by id with the basic user properties and returns the response body. The
     * caller is blocked until the worker thread ends, so a call from the UI thread freezes it for
     * the length of the request. The result is null if building or executing the request throws,
     * or if Retrofit gives no body.
     */
    public DataResponse getUserListData(Integer userId) {
        // One-element array so the anonymous thread can hand its result back; the captured local
        // is effectively final, while its slot stays writable.
        DataResponse[] userList = new DataResponse[1];


        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        DataRequest request = new DataRequest();
                        List<NucleusObjectProperties> objectPropertiesList = new ArrayList<>();
                        // A single object property asks the service for the basic user property
                        // set.
                        NucleusObjectProperties objectProperties = new NucleusObjectProperties();
                        objectProperties.setPROPERTY("USER_PROPERTIES");
                        objectProperties.setPROPERTY_VALUE(EnumeratorValues.UserProperties.Basic.getUserProperties());
                        objectPropertiesList.add(objectProperties);
                        request.setObjectProperties(objectPropertiesList);
                        // Exactly one filter criterion is sent, with SL_NO 1. Example: userId 42
                        // gives the filter "UM.USER_ID" equal to 42, typed as Int32, with empty
                        // start conditions, an empty first end condition and a null second end
                        // condition.
                        List<FilterCriteria> filterCriteria = new ArrayList<>();
                        FilterCriteria criteria = new FilterCriteria();
                        criteria.setCONDITION_END1("");
                        criteria.setCONDITION_END2(null);
                        criteria.setCONDITION_START1("");
                        criteria.setCONDITION_START2("");
                        criteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                        criteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                        criteria.setPROPERTY("UM.USER_ID");
                        criteria.setPROPERTY_VALUE(userId);
                        criteria.setSL_NO(1);
                        filterCriteria.add(criteria);
                        request.setFilterCriteria(filterCriteria);
                        request.setToken(Token);
                        // execute() runs the call synchronously on this worker thread, so the
                        // Retrofit callbacks and view routing used elsewhere in this class are not
                        // involved.
                        Response<DataResponse> checkResponse = apiService.getNucleusAPI().getUserListResponse(request).execute();
                        userList[0] = checkResponse.body();
                    } catch (Exception e) {
                        // Any exception, including one from a null userId or a network error, is
                        // only logged, and userList[0] stays null.
                        Log.d(TAG, "run: " + e.getMessage());

                    }
                }
            };
            thread.start();

            // join waits for the worker to finish and makes its write to userList[0] visible to
            // this thread. If the waiting thread is interrupted, the catch below runs, and null
            // can be returned while the request is still in flight.
            thread.join();
        } catch (Exception e) {
            Log.d(TAG, "getUserListData: ");
        } finally {
            // Returning from finally returns whatever userList[0] holds at that moment and
            // discards any exception from the try block.
            return userList[0];
        }
    }

    /**
     * Asks the nucleus service to generate an OTP, sending loginName as AUTHENTICATION_ID and
     * mobileNo as AUTHENTICATION_PASSWORD. OTP_SOURCE is set to 0 only when fromOtp is true;
     * otherwise that field is left at whatever the new request object holds.
     */
    public void getGenerateOtp(String loginName, String mobileNo, boolean fromOtp) {
        WrenchOtpRequest request = new WrenchOtpRequest();
        request.setAUTHENTICATION_ID(loginName);
        request.setAUTHENTICATION_PASSWORD(mobileNo);
        // The encrypted flag is 0, as in the other login requests, so mobileNo is sent exactly as
        // passed.
        request.setIS_PASSWORD_ENCRYPTED(0);
        if (fromOtp) {
            request.setOTP_SOURCE(0);
        }
        apiService.getNucleusAPI().getGeneratedOTPDetails(request).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse response1 = response.body();
                // A null body shows the HTTP status message as a toast and reports "No Internet"
                // to the login, OTP or privacy-policy view, whichever matches the tag.
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getOtpResponseDataError("No Internet");
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getOtpResponseDataError("No Internet");
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getOtpResponseDataError("No Internet");
                    }
                } else {
                    // The ProcessResponse is passed on unchanged; whether the OTP was actually
                    // generated is left for the view to read from it.
                    if (fromWhere.equalsIgnoreCase("login")) {
                        loginPageView.getOtpResponseData(response1);
                    }
                    if (fromWhere.equalsIgnoreCase("otpPage")) {
                        otpActivityView.getOtpResponseData(response1);
                    }
                    if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.getOtpResponseData(response1);
                    }
                }

            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // Every failure, an IllegalStateException too, reaches the view as an error
                // callback, without a toast.
                if (fromWhere.equalsIgnoreCase("login")) {
                    loginPageView.getOtpResponseDataError("No Internet");
                }
                if (fromWhere.equalsIgnoreCase("otpPage")) {
                    otpActivityView.getOtpResponseDataError("No Internet");
                }
                if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                    acceptPrivacyPolicyView.getOtpResponseDataError("No Internet");
                }
            }
        });
    }

    /**
     * Performs the same nucleus login request as getNucleusLogin, but synchronously, and returns
     * the body instead of calling a view. No toast is shown on any outcome. The result is null
     * when the request fails, when the body is null, or when otp is null, because the resulting
     * exception is caught inside the worker thread.
     */
    public DataResponse getNucleusBackgroundLogin(String loginname, String password, String otp) {
        // Same one-element-array hand-off as in getUserListData: the worker writes slot 0 and the
        // caller reads it after join.
        DataResponse[] checkList = new DataResponse[1];


        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        TimeZone tz = TimeZone.getDefault();
                        NucleusLoginRequest data = new NucleusLoginRequest();
                        data.setLOGIN_NAME(loginname);
                        // As in getNucleusLogin, an empty otp leaves the OTP field out of the
                        // request.
                        if (!otp.equalsIgnoreCase("")) {
                            data.setOTP(otp);
                        }
                        data.setPASSWORD(password);
                        data.setIS_PASSWORD_ENCRYPTED(0);
                        // serverId is read from the field when the worker runs, which is the value
                        // loaded by initializeBlock unless it has since been changed.
                        data.setSERVER_ID(serverId);
                        data.setTIME_ZONE_ID(tz.getDisplayName());
                        data.setWORKSTATION_ID("Android");
                        // Blocks this worker thread until the server answers or the call throws.
                        Response<DataResponse> checkResponse = apiService.getNucleusAPI().getLoginDetailsCall(data).execute();
                        checkList[0] = checkResponse.body();
                    } catch (Exception e) {
                        // The exception message is not logged, so a failed background login leaves
                        // only this debug line and a null result.
                        Log.d(TAG, "run: ");

                    }
                }
            };
            thread.start();

            // The caller waits here for the whole login round trip. As in getUserListData, an
            // interruption ends the wait early and may return null.
            thread.join();
        } catch (Exception e) {
            Log.d(TAG, "getUserListData: ");
        } finally {
            // A return in finally discards any exception from the try block, so the caller sees
            // only the body or null and never a thrown error.
            return checkList[0];
        }
    }
}
