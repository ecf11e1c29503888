/*
 * Shows a loading animation while it tries to sign the user back in with the credentials stored in
 * the "mypref" preferences, then moves to the next screen. onCreate picks one of three paths: with
 * no connection it opens the offline home page; with a stored token it first calls logout, and
 * getLogoutResponse then starts the login; otherwise it starts the login at once. The presenter
 * answers through the LoginPageView callbacks: loginResponseFromView for the standard login,
 * getNucleusLoginResponse and loginOperationSection for the Nucleus login, and getOtpResponseData
 * when an OTP is needed. These callbacks read the login action flag, write session values back to
 * the preferences, and open the home, change-password, terms, OTP, login or server-selection
 * screen, finishing this activity.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues.LoginActionFlag;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.UserInfoDetails;
import com.app.wrench.smartprojectipms.customDataClasses.LoginPage.LoginResponseCustom;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusErrorDetail;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.presenter.BaseActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.view.LoginPageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BackgroundLoadingActivity extends AppCompatActivity implements LoginPageView {
    /**
     * Delay in milliseconds for Handler.postDelayed on the success paths, so the loading image
     * stays up one more second before the next screen opens.
     */
    private static int SPLASH_TIME_OUT = 1000;
    /**
     * Filled once in onCreate from the preferences and reused by every login and OTP request and
     * by the values written back on success.
     */
    String userName_saved, pwd_saved, Token;
    /**
     * Fixed value passed to loginCheck.
     */
    String macAddress = "Android";
    SharedPreferences sharedpreferences;
    /**
     * Preferences file that holds the credentials, token and session values read and written by
     * this activity.
     */
    public static final String mypreference = "mypref";
    private static final String TAG = "BackgroundLoadingActivi";
    SharedPreferences.Editor editor;
    /**
     * Created in onCreate and dismissed on several result paths.
     */
    TransparentProgressDialog pd;
    LoginPagePresenter loginPagePresenter;

    CommonService commonService;
    ImageView loading_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are added before super.onCreate and setContentView, so the loading screen is
        // laid out across the whole screen, including behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_loading);

        this.commonService = new CommonService();

        // loading dialog initialization
        pd = new TransparentProgressDialog(this);

        // get saved data from sharedpreferance
        sharedpreferences = getSharedPreferences(mypreference, AppCompatActivity.MODE_PRIVATE);
        // Each value defaults to "" when nothing is stored, and an empty token selects the
        // direct-login branch below.
        userName_saved = sharedpreferences.getString("Username", "");
        pwd_saved = sharedpreferences.getString("Password", "");
        Token = sharedpreferences.getString("Token", "");

        loading_img = findViewById(R.id.loading_img);
        // The animated drawable is resized to 100 x 100 pixels before it is shown.
        Glide.with(this).load(R.drawable.loading_gif_img).apply(new RequestOptions().override(100, 100)).into(loading_img);

        // The presenter is given this activity as its LoginPageView.
        loginPagePresenter = new LoginPagePresenter(this);

        // With no connection the offline home page opens at once. A non-empty stored token is
        // logged out first, and the login then runs from getLogoutResponse. With no stored token
        // the login starts here.
        if (!this.commonService.checkConnection()) {
            this.commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            startActivity(new Intent(BackgroundLoadingActivity.this, OfflineHomePage.class));
            finish();
        } else if (!Token.equalsIgnoreCase("")) {
            // Logout API
            new BaseActivityPresenter(BackgroundLoadingActivity.this, "Background Loading").getLogoutValue();
        } else {
            // AutoLogin API hit
            if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
                // The stored isNucleusLogin flag picks the Nucleus login over loginCheck; it reads
                // as false when it was never written.
                loginPagePresenter.getNucleusLogin(userName_saved, pwd_saved, "");
            } else {
                loginPagePresenter.loginCheck(userName_saved, pwd_saved, macAddress, "");
            }
        }
    }

    /**
     * Routes the standard login result. With no error message and a non-null token, an empty token
     * means configureServerUrl must succeed before the action flag picks change-password, terms or
     * OTP. A non-empty token with action None stores the session and opens the home page after the
     * delay. With an error message, credential errors go to autoLoginFailed and other errors are
     * routed by the action flag.
     */
    @Override
    public void loginResponseFromView(LoginResponse loginResponse) {
        // clear caching data
        commonService.clerCahedData();

        // Clear the background-login-closed flag
        editor = sharedpreferences.edit();
        // BackgroundLoginClosed is removed on every login response, before any branch is taken.
        editor.remove("BackgroundLoginClosed");
        editor.apply();

        if (loginResponse.getErrorMsg() == null) {
            if (loginResponse.getToken() != null) {
                if (loginResponse.getToken().equalsIgnoreCase("")) {
                    // Only when configureServerUrl returns true is the action flag examined on the
                    // empty-token path.
                    if (this.commonService.configureServerUrl(loginResponse)) {
                        // ResetPassword keeps the saved password under Password_change, then opens
                        // ChangePassword with From set to "Login Page".
                        if (loginResponse.getLoginAction() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                            editor = sharedpreferences.edit();
                            editor.putString("Password_change", pwd_saved);
                            editor.apply();
                            Intent intent = new Intent(BackgroundLoadingActivity.this, ChangePassword.class);
                            intent.putExtra("From", "Login Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            pd.dismiss();
                            finish();
                        } else if (loginResponse.getLoginAction() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                            editor = sharedpreferences.edit();
                            editor.putString("LoginNameForPrivacyPolicy", userName_saved);
                            editor.putString("PasswordForPrivacyPolicy", pwd_saved);
                            editor.apply();
                            Intent intent = new Intent(BackgroundLoadingActivity.this, TermsAndConditionsActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        } else if (loginResponse.getLoginAction() == LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                            // A fresh presenter requests an OTP for the login name returned by the
                            // server, with the saved password; no screen is opened here.
                            loginPagePresenter = new LoginPagePresenter(this);
                            loginPagePresenter.getGenerateOtp(loginResponse.getLoginName(), pwd_saved, false);
                        }

                    }
                } else {
                    // A real token with action None starts a session. The token, server id, login
                    // name and user id are stored, and the two feature switches are reset to the
                    // string "false". The home page then opens after SPLASH_TIME_OUT.
                    if (loginResponse.getLoginAction() == LoginActionFlag.None.getLoginActionFlag()) {
                        editor = sharedpreferences.edit();
                        editor.putString("Token", loginResponse.getToken());
                        editor.putInt("ServerId", loginResponse.getServerId());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.putInt("UserId", loginResponse.getUserId());
                        editor.putString("Password_change", pwd_saved);
                        editor.putString("Task Related Item Enabled", "false");
                        editor.putString("Search window enabled", "false");
                        editor.apply();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(BackgroundLoadingActivity.this, HomePage.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        }, SPLASH_TIME_OUT);
                    } else if (loginResponse.getLoginAction() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                        editor = sharedpreferences.edit();
                        editor.putString("Password_change", pwd_saved);
                        editor.apply();
                        Intent intent = new Intent(BackgroundLoadingActivity.this, ChangePassword.class);
                        intent.putExtra("From", "Login Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                        editor = sharedpreferences.edit();
                        editor.putString("LoginNameForPrivacyPolicy", userName_saved);
                        editor.putString("PasswordForPrivacyPolicy", pwd_saved);
                        editor.apply();
                        Intent intent = new Intent(BackgroundLoadingActivity.this, TermsAndConditionsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    } else if (loginResponse.getLoginAction() == LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                        loginPagePresenter = new LoginPagePresenter(this);
                        loginPagePresenter.getGenerateOtp(loginResponse.getLoginName(), pwd_saved, false);
                    }
                }
            }
        } else {
            // Square brackets are replaced by spaces, so a text such as "[Invalid password]"
            // becomes " Invalid password " before the checks below.
            String errorMsg = loginResponse.getErrorMsg().toString();
            errorMsg = errorMsg.replaceAll("\\[|\\]", " ");

            // Credential errors return to the login page
            if (errorMsg.contains("Login Name") || errorMsg.contains("password")) {
                autoLoginFailed();
            } else {
                // For non-credential errors the action flag still decides, so a terms-pending or
                // OTP-required account is routed on even though the response carries an error.
                if (loginResponse.getLoginAction() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                    editor = sharedpreferences.edit();
                    editor.putString("LoginNameForPrivacyPolicy", userName_saved);
                    editor.putString("PasswordForPrivacyPolicy", pwd_saved);
                    editor.apply();
                    Intent intent = new Intent(BackgroundLoadingActivity.this, TermsAndConditionsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                } else if (loginResponse.getLoginAction() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                    Intent intent = new Intent(BackgroundLoadingActivity.this, ChangePassword.class);
                    intent.putExtra("From", "Login Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                } else {
                    // Both action None and any unlisted flag show the failed-auto-login toast and
                    // open the login page, the same result as autoLoginFailed.
                    if (loginResponse.getLoginAction() == LoginActionFlag.None.getLoginActionFlag()) {
                        commonService.showToast(getString(R.string.Str_Auto_Login_Attempt_Failed), MyApplication.getAppContext());
                        Intent i = new Intent(BackgroundLoadingActivity.this, LoginPage.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    } else if (loginResponse.getLoginAction() == LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                        loginPagePresenter = new LoginPagePresenter(this);
                        loginPagePresenter.getGenerateOtp(loginResponse.getLoginName(), pwd_saved, false);
                    } else {
                        commonService.showToast(getString(R.string.Str_Auto_Login_Attempt_Failed), MyApplication.getAppContext());
                        Intent i = new Intent(BackgroundLoadingActivity.this, LoginPage.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * An error equal to "Connection" in any letter case removes Server_URL and opens server
     * selection with the reverse animation. Any other error counts as a failed auto-login.
     */
    @Override
    public void loginResponseError(String error) {
        if (error.equalsIgnoreCase("Connection")) {
            editor = sharedpreferences.edit();
            editor.remove("Server_URL");
            editor.apply();
            //Navigate to select server page
            Intent i = new Intent(this, SelectServer.class);
            startActivity(i);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        } else {
            autoLoginFailed();
        }
    }

    /**
     * The control-settings callbacks take no action in this activity.
     */
    @Override
    public void controlSettingsResponseView(ControlSettingResponse controlSettingResponse) {

    }

    @Override
    public void controlSettingsError(String error) {

    }

    /**
     * Only the first process detail is read. If its error list is non-empty, the errors are shown
     * and then the login page opens. Otherwise OtpActivity opens with the saved credentials and
     * From set to "backgroundLogin". An exception, such as an empty process list, is only logged,
     * and the loading screen stays up.
     */
    @Override
    public void getOtpResponseData(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                showErrorsThenLogin(processResponse.getProcessDetails().get(0).getErrorDetails());
            } else {
                Intent intent = new Intent(BackgroundLoadingActivity.this, OtpActivity.class);
                intent.putExtra("UserName", userName_saved);
                intent.putExtra("Password", pwd_saved);
                intent.putExtra("From", "backgroundLogin");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getOtpResponseData: " + ex.getMessage());
        }
    }

    /**
     * Any OTP request error is treated as a failed auto-login.
     */
    @Override
    public void getOtpResponseDataError(String error) {
        try {
            pd.dismiss();
            autoLoginFailed();
        } catch (Exception ex) {
            Log.d(TAG, "getOtpResponseDataError: " + ex.getMessage());
        }
    }

    /**
     * Runs once the stored token has been logged out. The logout response content is not read, and
     * the same login choice as in onCreate is made with a fresh presenter.
     */
    @Override
    public void getLogoutResponse(LogoutResponse logoutResponse) {
        try {
            // AutoLogin API hit
            loginPagePresenter = new LoginPagePresenter(BackgroundLoadingActivity.this);
            if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
                loginPagePresenter.getNucleusLogin(userName_saved, pwd_saved, "");
            } else {
                loginPagePresenter.loginCheck(userName_saved, pwd_saved, macAddress, "");
            }
        } catch (Exception ex) {
            Log.d(TAG, "getLogoutResponse: " + ex.getMessage());
        }
    }

    /**
     * A logout error takes no action, so no login attempt follows it.
     */
    @Override
    public void getLogoutResponseError(String error) {

    }

    /**
     * If the first error message contains the accept-terms text, the response still goes to
     * loginOperationSection so its action flag can route to the terms screen. Any other errors are
     * shown before the login page opens. A response with no errors goes straight to
     * loginOperationSection.
     */
    @Override
    public void getNucleusLoginResponse(DataResponse dataResponse) {
        try {
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                if (dataResponse.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg().contains(getString(R.string.Str_Kindly_Accept_The_terms_And_Conditions_To_Proceed))) {
                    loginOperationSection(dataResponse);
                } else {
                    showErrorsThenLogin(dataResponse.getProcessDetails().get(0).getErrorDetails());
                }
            } else {
                loginOperationSection(dataResponse);
            }
        } catch (Exception ex) {
            // Any exception while reading the response dismisses the dialog and is logged, with no
            // navigation.
            pd.dismiss();
            Log.d(TAG, "getNucleusLoginResponse: " + ex.getMessage());
        }
    }

    /**
     * Handles a Nucleus login that passed the error check. It parses the LOGIN rows into
     * LoginResponseCustom objects, reads only the first row, and stores its token when present.
     * The action flag then decides the next screen. For None and ResetPassword, user info is
     * fetched and the login name is taken from its first row before the next screen opens after
     * SPLASH_TIME_OUT.
     */
    private void loginOperationSection(DataResponse dataResponse) {

        // Updating the cacheing controller for clearing cached values
        commonService.clerCahedData();

        // Clear the background-login-closed flag
        editor = sharedpreferences.edit();
        editor.remove("BackgroundLoginClosed");
        editor.apply();

        List<LoginResponseCustom> loginResponseData = new ArrayList<>();
        LoginResponseCustom loginResponseCustom = new LoginResponseCustom();
        // parseNucluesData is given a LoginResponseCustom instance, and its result is cast to a
        // list of that type, replacing the empty list created above.
        loginResponseData = (List<LoginResponseCustom>) commonService.parseNucluesData(dataResponse.getDataList().getLOGIN(), loginResponseCustom);

        // A null parse result only dismisses the dialog, as in the else branch at the end.
        if (loginResponseData != null) {

            // The token is written only when it is non-null and non-empty, so a stored token is
            // otherwise left unchanged.
            if (loginResponseData.get(0).getTOKEN() != null && !loginResponseData.get(0).getTOKEN().equalsIgnoreCase("")) {
                editor = sharedpreferences.edit();
                editor.putString("Token", loginResponseData.get(0).getTOKEN());
                editor.apply();
            }

            if (loginResponseData.get(0).getACTION_FLAG() == LoginActionFlag.None.getLoginActionFlag()) {

                loginPagePresenter = new LoginPagePresenter(BackgroundLoadingActivity.this);
                // getUserListData returns its DataResponse directly, so the user info is available
                // on the next line.
                DataResponse upData = loginPagePresenter.getUserListData(loginResponseData.get(0).getUSER_ID());
                if (upData.getDataList() != null && upData.getDataList().getUSER_INFO() != null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<UserInfoDetails> userListData = (List<UserInfoDetails>) commonService.parseNucluesData(upData.getDataList().getUSER_INFO(), userInfoDetails);

                    // The login name comes from the USER_INFO row, while UserId comes from the
                    // LOGIN row.
                    if (userListData != null && userListData.get(0).getUSER_ID() != null) {
                        editor = sharedpreferences.edit();
                        editor.putString("Login", userListData.get(0).getLOGIN_NAME());
                        editor.putInt("UserId", loginResponseData.get(0).getUSER_ID());
                        editor.putString("Password_change", pwd_saved);
                        editor.putString("Task Related Item Enabled", "false");
                        editor.putString("Search window enabled", "false");
                        editor.apply();
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(BackgroundLoadingActivity.this, HomePage.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }, SPLASH_TIME_OUT);
                    }
                }
            } else if (loginResponseData.get(0).getACTION_FLAG() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                loginPagePresenter = new LoginPagePresenter(BackgroundLoadingActivity.this);
                DataResponse upData = loginPagePresenter.getUserListData(loginResponseData.get(0).getUSER_ID());
                if (upData.getDataList() != null && upData.getDataList().getUSER_INFO() != null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<UserInfoDetails> userListData = (List<UserInfoDetails>) commonService.parseNucluesData(upData.getDataList().getUSER_INFO(), userInfoDetails);

                    if (userListData != null && userListData.get(0).getUSER_ID() != null) {
                        editor = sharedpreferences.edit();
                        editor.putString("Password_change", pwd_saved);
                        editor.putString("Login", userListData.get(0).getLOGIN_NAME());
                        editor.apply();

                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(BackgroundLoadingActivity.this, ChangePassword.class);
                            intent.putExtra("From", "Login Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }, SPLASH_TIME_OUT);
                    }
                }
            } else if (loginResponseData.get(0).getACTION_FLAG() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                editor = sharedpreferences.edit();
                editor.putString("LoginNameForPrivacyPolicy", userName_saved);
                editor.putString("PasswordForPrivacyPolicy", pwd_saved);
                // On this path the saved user name is also stored as Login, since no user info is
                // fetched.
                editor.putString("Login", userName_saved);
                editor.apply();

                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(BackgroundLoadingActivity.this, TermsAndConditionsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }, SPLASH_TIME_OUT);
            } else if (loginResponseData.get(0).getACTION_FLAG() == LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                editor = sharedpreferences.edit();
                editor.putString("Login", userName_saved);
                editor.apply();
                loginPagePresenter = new LoginPagePresenter(this);
                loginPagePresenter.getGenerateOtp(userName_saved, pwd_saved, false);
            }
        } else {
            pd.dismiss();
        }
    }

    /**
     * A "Connection" error, in any letter case, clears the server URLs, ServerId and
     * isNucleusLogin, so a later start uses loginCheck unless the flag is set again. Server
     * selection then opens. Any other error counts as a failed auto-login.
     */
    @Override
    public void getNucleusLoginResponseError(String error) {
        pd.dismiss();
        if (error.equalsIgnoreCase("Connection")) {
            editor = sharedpreferences.edit();
            editor.remove("Server_URL");
            editor.remove("NucleusServerUrl");
            editor.remove("ServerId");
            editor.remove("isNucleusLogin");
            editor.apply();
            //Navigate to select server page
            Intent i = new Intent(this, SelectServer.class);
            startActivity(i);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        } else {
            autoLoginFailed();
        }
    }
    // A failed auto-login returns to the login page with a toast.
    private void autoLoginFailed() {
        commonService.showToast(getString(R.string.Str_Auto_Login_Attempt_Failed), MyApplication.getAppContext());
        Intent i = new Intent(BackgroundLoadingActivity.this, LoginPage.class);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    // Show the collected errors, then return to the login page
    private void showErrorsThenLogin(List<NucleusErrorDetail> errorDetails) {
        // Messages are joined with a leading space, so two errors "A" and "B" give " A B".
        String errorMsg = "";
        for (int i = 0; i < errorDetails.size(); i++) {
            errorMsg = errorMsg + " " + errorDetails.get(i).getErrorMsg();
        }
        final CommonDialog cd = new CommonDialog(BackgroundLoadingActivity.this, errorMsg);
        cd.show();
        // The dialog cannot be closed by the back key or an outside touch, so it stays up until
        // its listener opens the login page.
        cd.setCancelable(false);
        cd.setCanceledOnTouchOutside(false);
        cd.setCommonDilaogListener(() -> {
            Intent i = new Intent(BackgroundLoadingActivity.this, LoginPage.class);
            startActivity(i);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });
    }
}
