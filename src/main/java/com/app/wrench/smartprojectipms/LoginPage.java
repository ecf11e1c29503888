/*
 * Drives the sign-in screen. It restores the saved login name, password and remember-me state from
 * the "mypref" preferences, and asks the presenter for control settings that pick the hint on the
 * user name field. On the button press it saves the typed credentials and starts a login through
 * the presenter; if a token is already stored, the old session is logged out first and the login
 * is resent from getLogoutResponse or getLogoutResponseError. loginCheck answers in
 * loginResponseFromView, while getNucleusLogin answers in getNucleusLoginResponse, which passes
 * parsed rows to loginOperationSection. Each answer is routed by its login action flag to the home
 * page, the terms page, the change-password page or an OTP request, and pd is dismissed by the
 * callbacks as they finish.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.UserInfoDetails;
import com.app.wrench.smartprojectipms.customDataClasses.LoginPage.LoginResponseCustom;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.presenter.BaseActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.view.LoginPageView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoginPage extends AppCompatActivity implements LoginPageView {

    /**
     * Tag for the debug log lines written when a handler catches an exception and only logs it.
     */
    private static final String TAG = "LoginPage";
    Button btnLogin;
    EditText euser, epass;
    /**
     * Name of the private SharedPreferences file that every value on this screen is read from and
     * written to, such as Username, Password, Remember, Token, Login and UserId.
     */
    public static final String mypreference = "mypref";
    /**
     * In-memory copy of the stored session token, with "" meaning no session. A non-empty value
     * makes the login button log out first, and getLogoutResponse resets it to "".
     */
    String Token;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Device identifier passed as the third argument of every loginCheck call. It is always the
     * fixed text "Android" on this screen.
     */
    String macAddress = "Android";
    CheckBox check_rem;
    CommonService commonService;
    String from;
    /**
     * Progress dialog shown when a login starts and dismissed by whichever callback ends the
     * attempt, whether with an error or a screen change.
     */
    TransparentProgressDialog pd;
    /**
     * Presenter whose calls report back through the LoginPageView methods below. Several branches
     * replace it with a new instance bound to this activity before issuing the next call.
     */
    LoginPagePresenter loginPagePresenter;

    /**
     * Layout wrapping the user name field. controlSettingsResponseView changes its hint according
     * to which login kinds the server enables.
     */
    TextInputLayout textInputLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are added before super.onCreate and setContentView, so the layout is
        // drawn with them from the start and can extend past the screen insets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        try {

            // Extras are absent when the activity is launched without any, so from falls back to
            // "", which matches neither "BackGroundLogin" nor "OTP Page" below.
            Bundle bundle = getIntent().getExtras();

            String from;
            if (bundle != null) {
                from = bundle.getString("From", "");
            } else {
                from = "";
            }
            commonService = new CommonService();
            euser = findViewById(R.id.txtlogin);
            epass = findViewById(R.id.txtpassword);
            btnLogin = findViewById(R.id.btn_login);
            check_rem = findViewById(R.id.LoginCheckBox);
            textInputLayout = findViewById(R.id.textInputLayoutUserName);

            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);

            // After a failed background login, the stored error text is shown once and its key is
            // removed, so the same toast does not appear on the next launch.
            if (from.equalsIgnoreCase("BackGroundLogin")) {
                if (!Objects.requireNonNull(sharedpreferences.getString("BackgroundLoginError", "")).equalsIgnoreCase("")) {
                    commonService.showToast(sharedpreferences.getString("BackgroundLoginError", ""), LoginPage.this);
                    editor = sharedpreferences.edit();
                    editor.remove("BackgroundLoginError");
                    editor.apply();
                }
            }

            // Comparison is case-insensitive, so "True" and "true" both tick the box; a missing
            // key reads as "" and leaves it unticked.
            if (Objects.requireNonNull(sharedpreferences.getString("Remember_Me_Enabled", "")).equalsIgnoreCase("True")) {
                check_rem.setChecked(true);
            } else {
                check_rem.setChecked(false);
            }

            pd = new TransparentProgressDialog(LoginPage.this);

            sharedpreferences.getString("Server_URL", null);
            // Values written by the previous button press. A null username shows an empty field,
            // so the cursor position set below is 0.
            String username = sharedpreferences.getString("Username", null);
            String password = sharedpreferences.getString("Password", null);
            String remember = sharedpreferences.getString("Remember", null);
            Token = sharedpreferences.getString("Token", "");
            euser.setText(username);
            euser.setSelection(euser.getText().toString().length());
            // Coming back from the OTP page refills the password even when remember-me is off.
            if (from.equalsIgnoreCase("OTP Page")) {
                epass.setText(password);
            }
            // A stored Remember of "true" in any case refills the password and ticks the box,
            // overriding the Remember_Me_Enabled state set above. It is written only after a login
            // with action None.
            if (remember != null && remember.equalsIgnoreCase("true")) {
                epass.setText(password);
                check_rem.setChecked(true);
            }
            loginPagePresenter = new LoginPagePresenter(this);

            // All three branches end in the same getLoginControlSettings call. Only a Remember
            // other than the exact text "false" also resets the user name and moves the cursor to
            // the end of the password, or to the user name when the password is empty.
            if (remember != null) {

                if (!remember.equals("false")) {
                    euser.setText(username);
                    if (epass.getText().toString().equals("")) {
                        euser.setSelection(euser.getText().length());
                    } else {
                        epass.setSelection(epass.getText().length());
                    }
                    /*------------Control Setting Api Called------------*/
                    loginPagePresenter.getLoginControlSettings();

                } else {
                    loginPagePresenter.getLoginControlSettings();

                }
            } else {
                loginPagePresenter.getLoginControlSettings();
            }


            // Runs on every edit but acts only when the user name becomes empty; it then also
            // clears the password and unticks remember-me.
            euser.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (euser.getText().toString().equalsIgnoreCase("")) {
                        epass.setText("");
                        check_rem.setChecked(false);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // pd is shown first, then the no-connection check and the empty-name check each show a
            // toast and dismiss it. An empty password is not checked here and is sent as it is.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    pd.show();
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error),LoginPage.this);
                        pd.dismiss();
                    } else if (euser.getText().toString().equals("")) {
                        commonService.showToast(getString(R.string.Str_Enter_Valid_login_name),LoginPage.this);
                        pd.dismiss();
                    } else {
                        // Hides the soft keyboard using the window token of the login layout
                        // before the request starts.
                        LinearLayout linearLogin = findViewById(R.id.linear_login);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linearLogin.getWindowToken(), 0);
                        // The credentials are saved before any answer arrives, with Remember
                        // forced to "false". It becomes "True" only on a successful login with
                        // action None and the box ticked, so a failed attempt leaves Remember at
                        // "false".
                        editor = sharedpreferences.edit();
                        editor.putString("Username", euser.getText().toString());
                        editor.putString("Password", epass.getText().toString());
                        editor.putString("Remember", "false");
                        if (check_rem.isChecked()) {
                            editor.putString("Remember_Me_Enabled", "True");
                        } else {
                            editor.putString("Remember_Me_Enabled","false");
                        }

                        editor.apply();
                        if (!Token.equalsIgnoreCase("")) {
                            // An old session exists: log it out first, login continues in getLogoutResponse
                            new BaseActivityPresenter(LoginPage.this, "Login Page").getLogoutValue();
                        } else {
                            // isNucleusLogin, default false, picks the login API. getNucleusLogin
                            // answers in getNucleusLoginResponse, and loginCheck answers in
                            // loginResponseFromView; both get "" as their last argument.
                            if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
                                loginPagePresenter.getNucleusLogin(euser.getText().toString(), epass.getText().toString(), "");
                            } else {
                                loginPagePresenter.loginCheck(euser.getText().toString(), epass.getText().toString(), macAddress, "");

                            }
                        }
                        pd.show();
                    }
                }
            });
            // If MainActivity.getInstance() returns an activity, it is finished, so pressing back
            // from this screen does not return to it.
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "onCreate: "+ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the data cached by commonService after the default back handling, then finishes
        // this activity.
        commonService.clerCahedData();
        finish();
    }

    @Override
    public void loginResponseFromView(LoginResponse loginResponse) {

        // Every response, success or failure, first clears cached data, drops
        // BackgroundLoginClosed and saves the current checkbox state again.
        commonService.clerCahedData();
        editor = sharedpreferences.edit();
        editor.remove("BackgroundLoginClosed");
        if (check_rem.isChecked()) {
            editor.putString("Remember_Me_Enabled", "True");
        } else {
            editor.putString("Remember_Me_Enabled","false");
        }

        editor.apply();
        // The response takes one of three shapes. An error message routes by action flag; a
        // non-null token is either "" for authentication only or a full session; with both null,
        // only pd is dismissed.
        if (loginResponse.getErrorMsg() != null) {
            pd.dismiss();
            // The error value is turned into text and every square bracket is replaced by a space,
            // so "[Invalid password]" becomes " Invalid password ".
            String errorString = (loginResponse.getErrorMsg().toString()).replaceAll("\\[|\\]"," ");
            // A message containing "Login Name" or "password" (case-sensitive) is treated as a
            // credential error and shown as a toast, without looking at the action flag.
            if (errorString.contains("Login Name") || errorString.contains("password") ) {
                commonService.showToast(errorString, LoginPage.this);
                pd.dismiss();
            } else {
                // For privacy policy pending, the typed name and password are kept under the
                // ...ForPrivacyPolicy keys and the server's login name under Login.
                // TermsAndConditionsActivity is then opened and this screen finishes.
                if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {/*privacy policy action acceptance*/

                    editor = sharedpreferences.edit();
                    editor.putString("LoginNameForPrivacyPolicy", euser.getText().toString());
                    editor.putString("PasswordForPrivacyPolicy", epass.getText().toString());
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.apply();

                    startActivity(new Intent(LoginPage.this, TermsAndConditionsActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {/*change password action acceptance*/

                    // The typed password is kept as Password_change, and ChangePassword gets the
                    // extra From "Login Page".
                    editor = sharedpreferences.edit();
                    editor.putString("Password_change", epass.getText().toString());
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.apply();
                    Intent activityChangePassword = new Intent(LoginPage.this, ChangePassword.class);
                    activityChangePassword.putExtra("From", "Login Page");
                    startActivity(activityChangePassword);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {/*otp action acceptance*/

                    // This screen stays open and pd keeps showing; getOtpResponseData or
                    // getOtpResponseDataError dismisses it once the OTP request returns.
                    editor = sharedpreferences.edit();
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.apply();

                    loginPagePresenter = new LoginPagePresenter(this);
                    loginPagePresenter.getGenerateOtp(euser.getText().toString(), epass.getText().toString(), false);
                } else {
                    // Any other action flag shows the cleaned error text.
                    commonService.showToast(errorString, LoginPage.this);
                }
            }
        } else if (loginResponse.getToken() != null) {
            if (loginResponse.getToken().equalsIgnoreCase("")) { // Condition for Only Authentication
                // No token is stored in this branch, and only ResetPassword,
                // PrivacyPolicyAcceptancePending and OTPRequired are routed. When
                // configureServerUrl returns false, pd is simply dismissed.
                if (commonService.configureServerUrl(loginResponse)) {
                    if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {/*change password action acceptance*/

                        pd.dismiss();
                        editor = sharedpreferences.edit();
                        editor.putString("Password_change", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();
                        Intent activityChangePassword = new Intent(LoginPage.this, ChangePassword.class);
                        activityChangePassword.putExtra("From", "Login Page");
                        startActivity(activityChangePassword);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();

                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {/*privacy policy action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("LoginNameForPrivacyPolicy", euser.getText().toString());
                        editor.putString("PasswordForPrivacyPolicy", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();

                        startActivity(new Intent(LoginPage.this, TermsAndConditionsActivity.class));
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) { /*otp action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();

                        loginPagePresenter = new LoginPagePresenter(this);
                        loginPagePresenter.getGenerateOtp(euser.getText().toString(), epass.getText().toString(), false);
                    }
                }else {
					pd.dismiss();
				}
            } else {
                // Both outcomes of configureServerUrl store the session the same way: Token,
                // ServerId, Login, UserId, the typed password as Password_change, and two feature
                // flags reset to "false". They differ in pd handling and in which action flags are
                // routed.
                boolean isErrorAtConfig = commonService.configureServerUrl(loginResponse);
                if (isErrorAtConfig) {
                    editor = sharedpreferences.edit();
                    editor.putString("Token", loginResponse.getToken());
                    editor.putInt("ServerId", loginResponse.getServerId());
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.putInt("UserId", loginResponse.getUserId());
                    editor.putString("Password_change", epass.getText().toString());
                    editor.putString("Task Related Item Enabled", "false");
                    editor.putString("Search window enabled", "false");
                    editor.apply();
                    // Action None is the only way this method reaches HomePage. Remember is
                    // written "True" here only when the box is ticked, which is what lets onCreate
                    // refill the password next time.
                    if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {/*Nothing action acceptance*/

                        editor = sharedpreferences.edit();
                        if (check_rem.isChecked()) {
                            editor.putString("Remember", "True");
                        } else {
                            editor.putString("Remember","false");
                        }
                        editor.apply();
                        Intent i = new Intent(LoginPage.this, HomePage.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {/*privacy policy action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("LoginNameForPrivacyPolicy", euser.getText().toString());
                        editor.putString("PasswordForPrivacyPolicy", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();

                        startActivity(new Intent(LoginPage.this, TermsAndConditionsActivity.class));
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {/*change password action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("Password_change", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();
                        Intent activityChangePassword = new Intent(LoginPage.this, ChangePassword.class);
                        activityChangePassword.putExtra("From", "Login Page");
                        startActivity(activityChangePassword);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();

                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {/*otp action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();
                        loginPagePresenter = new LoginPagePresenter(this);
                        loginPagePresenter.getGenerateOtp(euser.getText().toString(), epass.getText().toString(), false);
                    }

                } else {
                    // pd is dismissed before routing here, and this branch has no OTPRequired
                    // case, so that flag ends with no screen change.
                    pd.dismiss();
                    editor = sharedpreferences.edit();
                    editor.putString("Token", loginResponse.getToken());
                    editor.putInt("ServerId", loginResponse.getServerId());
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.putInt("UserId", loginResponse.getUserId());
                    editor.putString("Password_change", epass.getText().toString());
                    editor.putString("Task Related Item Enabled", "false");
                    editor.putString("Search window enabled", "false");
                    editor.apply();
                    if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {/*Nothing action acceptance*/

                        editor = sharedpreferences.edit();
                        if (check_rem.isChecked()) {
                            editor.putString("Remember", "True");
                        } else {
                            editor.putString("Remember","false");
                        }
                        editor.apply();
                        Intent i = new Intent(LoginPage.this, HomePage.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {/*privacy policy action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("LoginNameForPrivacyPolicy", euser.getText().toString());
                        editor.putString("PasswordForPrivacyPolicy", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();

                        startActivity(new Intent(LoginPage.this, TermsAndConditionsActivity.class));
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();
                    } else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {/*change password action acceptance*/

                        editor = sharedpreferences.edit();
                        editor.putString("Password_change", epass.getText().toString());
                        editor.putString("Login", loginResponse.getLoginName());
                        editor.apply();
                        Intent activityChangePassword = new Intent(LoginPage.this, ChangePassword.class);
                        activityChangePassword.putExtra("From", "Login Page");
                        startActivity(activityChangePassword);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        pd.dismiss();
                        finish();

                    }
                }
            }
        } else {
            // Neither an error message nor a token: the attempt ends quietly with pd dismissed.
            pd.dismiss();
        }
    }

    @Override
    public void loginResponseError(String errorResponse) {
        pd.dismiss();
        // "Connection" in any case is taken as an unreachable server. Server_URL is removed and
        // SelectServer opens with the reverse animation; any other error only dismisses pd, with
        // no message.
        if (errorResponse.equalsIgnoreCase("Connection")) {
            editor = sharedpreferences.edit();
            editor.remove("Server_URL");
            editor.apply();
            Intent i = new Intent(LoginPage.this, SelectServer.class);
            startActivity(i);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        }
    }

    @Override
    public void controlSettingsResponseView(ControlSettingResponse controlSettingResponse) {
        // Flags equal to 1 count as enabled. Both enabled gives the combined hint, one gives its
        // own hint, and neither leaves the layout's default hint.
        if (controlSettingResponse.getEmailLoginEnabled() == 1 && controlSettingResponse.getPhoneLoginEnabled() == 1) {
            textInputLayout.setHint(getString(R.string.Str_Login_name_Mobile_number_Email));
        } else if (controlSettingResponse.getEmailLoginEnabled() == 1) {
            textInputLayout.setHint(getString(R.string.Str_Login_Name_Email));
        } else if (controlSettingResponse.getPhoneLoginEnabled() == 1) {
            textInputLayout.setHint(getString(R.string.Str_Login_Name_Mobile_Number));
        }
        // StrongPassword is saved whichever hint was chosen.
        editor = sharedpreferences.edit();
        editor.putInt("StrongPassword", controlSettingResponse.getIsStrongPasswordEnforced());
        editor.apply();

    }

    @Override
    public void controlSettingsError(String error) {

    }

    @Override
    public void getOtpResponseData(ProcessResponse processResponse) {
        try{
            pd.dismiss();
            // Only the first process detail is checked. Any errors are shown through
            // showNucleusError and this screen stays; an empty error list opens OtpActivity with
            // the typed name and password. An empty details list throws, and the exception is only
            // logged after pd was dismissed.
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), LoginPage.this);
            } else {
                Intent activityOtpPage = new Intent(LoginPage.this, OtpActivity.class);
                activityOtpPage.putExtra("UserName", euser.getText().toString());
                activityOtpPage.putExtra("Password", epass.getText().toString());
                startActivity(activityOtpPage);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        }
        catch (Exception ex){
            Log.d(TAG, "getOtpResponseData: "+ex.getMessage());
        }

    }

    @Override
    public void getOtpResponseDataError(String error) {
        try{
            // Only ends the wait; no message is shown.
            pd.dismiss();
        }
        catch (Exception e){
            Log.d(TAG, "getOtpResponseDataError: "+e.getMessage());
        }

    }

    @Override
    public void getLogoutResponse(LogoutResponse logoutResponse) {
      try{
          // Reached after the logout started by the button. The logoutResponse argument is not
          // read, so getLogoutResponseError can pass null. The stored and in-memory tokens are
          // dropped, then the same API choice as the click handler is repeated with the current
          // field text.
          editor = sharedpreferences.edit();
          editor.remove("Token");
          editor.apply();
          Token = "";
          loginPagePresenter = new LoginPagePresenter(this);

          if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
              loginPagePresenter.getNucleusLogin(euser.getText().toString(), epass.getText().toString(), "");
          } else {
              loginPagePresenter.loginCheck(euser.getText().toString(), epass.getText().toString(), macAddress, "");
          }
      }
      catch (Exception ex){
          Log.d(TAG, "getLogoutResponse: "+ex.getMessage());
      }
    }

    @Override
    public void getLogoutResponseError(String error) {
        try{
            // A failed logout is handled like a successful one: the local token is dropped and the
            // login goes ahead.
            getLogoutResponse(null);
        }
        catch (Exception ex){
            Log.d(TAG, "getLogoutResponseError: "+ex.getMessage());
        }
    }

    @Override
    public void getNucleusLoginResponse(DataResponse dataResponse) {
        try{
            // Only the first process detail is checked. If its first error message contains the
            // localized terms-and-conditions text, the response is still treated as a login
            // result; any other error list is shown through showNucleusError.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                if (dataResponse.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg().contains(getString(R.string.Str_Kindly_Accept_The_terms_And_Conditions_To_Proceed))) {
                    // pd is already dismissed on this path, and loginOperationSection can then
                    // open the terms page.
                    loginOperationSection(dataResponse);
                } else {
                    commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), LoginPage.this);
                }

            } else {
                loginOperationSection(dataResponse);
            }
        }
        catch (Exception ex){
            // Any failure, such as an empty details list or an exception thrown inside
            // loginOperationSection, ends the attempt with pd dismissed.
            pd.dismiss();
            Log.d(TAG, "getNucleusLoginResponse: "+ex.getMessage());
        }
    }

    @Override
    public void getNucleusLoginResponseError(String errorMsg) {
        try{
            pd.dismiss();
            // Clears more keys than loginResponseError: NucleusServerUrl, ServerId and
            // isNucleusLogin as well. The next button press after a server is chosen then defaults
            // to loginCheck unless isNucleusLogin is set again.
            if (errorMsg.equalsIgnoreCase("Connection")) {
                editor = sharedpreferences.edit();
                editor.remove("Server_URL");
                editor.remove("NucleusServerUrl");
                editor.remove("ServerId");
                editor.remove("isNucleusLogin");
                editor.apply();
                Intent i = new Intent(LoginPage.this, SelectServer.class);
                startActivity(i);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        catch (Exception e){
            Log.d(TAG, "getNucleusLoginResponseError: "+e.getMessage());
        }
    }

    /**
     * Routes the parsed LOGIN rows by the first row's ACTION_FLAG: None leads to HomePage,
     * ResetPassword to ChangePassword, privacy pending to the terms page, and OTPRequired to an
     * OTP request.
     */
    private void loginOperationSection(DataResponse dataResponse) {

        // Same preparation as at the start of loginResponseFromView.
        commonService.clerCahedData();
        editor = sharedpreferences.edit();
        editor.remove("BackgroundLoginClosed");
        editor.putString("Remember_Me_Enabled", check_rem.isChecked() ? "True" : "false");
        editor.apply();

        List<Object> loginResponseList = new ArrayList<>();

        LoginResponseCustom loginResponseCustom = new LoginResponseCustom();

        // parseNucluesData fills rows shaped like the given LoginResponseCustom. A null result
        // ends the attempt with pd dismissed. A non-null list must have at least one row, since
        // get(0) follows.
        loginResponseList = (List<Object>) commonService.parseNucluesData(dataResponse.getDataList().getLOGIN(), loginResponseCustom);

        if (loginResponseList == null) {
            pd.dismiss();
            return;
        }

        // The token is saved only when it is non-empty, so a null or "" TOKEN leaves any stored
        // Token unchanged.
        if (((LoginResponseCustom) loginResponseList.get(0)).getTOKEN() != null && !((LoginResponseCustom) loginResponseList.get(0)).getTOKEN().equalsIgnoreCase("")) {

            editor = sharedpreferences.edit();
            editor.putString("Token", ((LoginResponseCustom) loginResponseList.get(0)).getTOKEN());
            editor.apply();
        }

        if (((LoginResponseCustom) loginResponseList.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {/*Nothing action acceptance*/

            loginPagePresenter = new LoginPagePresenter(this);
            // getUserListData returns its DataResponse directly, not through a callback. Its
            // USER_INFO rows supply the login name saved under Login, while UserId comes from the
            // login row.
            DataResponse userListDataResponse = loginPagePresenter.getUserListData(((LoginResponseCustom) loginResponseList.get(0)).getUSER_ID());
            if (userListDataResponse.getDataList() != null && userListDataResponse.getDataList().getUSER_INFO() != null) {

                UserInfoDetails userInfoDetails = new UserInfoDetails();
                List<Object> userInfoList = (List<Object>) commonService.parseNucluesData(userListDataResponse.getDataList().getUSER_INFO(), userInfoDetails);

                // Navigation happens only when the first user row has a USER_ID. Otherwise the
                // user stays on this screen with pd dismissed and no message.
                if (userInfoList != null && ((UserInfoDetails) userInfoList.get(0)).getUSER_ID() != null) {
                    editor = sharedpreferences.edit();
                    editor.putString("Login", ((UserInfoDetails) userInfoList.get(0)).getLOGIN_NAME());
                    editor.putInt("UserId", ((LoginResponseCustom) loginResponseList.get(0)).getUSER_ID());
                    editor.putString("Password_change", epass.getText().toString());
                    editor.putString("Task Related Item Enabled", "false");
                    editor.putString("Search window enabled", "false");
                    editor.apply();

                    editor = sharedpreferences.edit();
                    if (check_rem.isChecked()) {
                        editor.putString("Remember", "True");
                    } else {
                        editor.putString("Remember","false");
                    }

                    editor.apply();
                    startActivity(new Intent(LoginPage.this, HomePage.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
            // Runs on both outcomes, including after finish() was called for the home page.
            pd.dismiss();
        } else if (((LoginResponseCustom) loginResponseList.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {
            loginPagePresenter = new LoginPagePresenter(LoginPage.this);
            // Uses the same user lookup as the None branch. On a match, the typed password and the
            // looked-up login name are saved, and ChangePassword opens with From "Login Page".
            DataResponse userListDataResponse = loginPagePresenter.getUserListData(((LoginResponseCustom) loginResponseList.get(0)).getUSER_ID());
            if (userListDataResponse.getDataList() != null && userListDataResponse.getDataList().getUSER_INFO() != null) {

                UserInfoDetails userInfoDetails = new UserInfoDetails();
                List<Object> userInfoList = (List<Object>) commonService.parseNucluesData(userListDataResponse.getDataList().getUSER_INFO(), userInfoDetails);

                if (userInfoList != null && ((UserInfoDetails) userInfoList.get(0)).getUSER_ID() != null){
                    editor = sharedpreferences.edit();
                    editor.putString("Password_change", epass.getText().toString());
                    editor.putString("Login", ((UserInfoDetails) userInfoList.get(0)).getLOGIN_NAME());
                    editor.apply();

                    Intent activityChangePassword = new Intent(LoginPage.this, ChangePassword.class);
                    activityChangePassword.putExtra("From", "Login Page");
                    startActivity(activityChangePassword);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
            pd.dismiss();

        } else if (((LoginResponseCustom) loginResponseList.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {

            editor = sharedpreferences.edit();
            // Unlike loginResponseFromView, Login here holds the typed text, not a name returned
            // by the server.
            editor.putString("LoginNameForPrivacyPolicy", euser.getText().toString());
            editor.putString("PasswordForPrivacyPolicy", epass.getText().toString());
            editor.putString("Login", euser.getText().toString());
            editor.apply();

            startActivity(new Intent(LoginPage.this, TermsAndConditionsActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
            pd.dismiss();
            finish();
        } else if (((LoginResponseCustom) loginResponseList.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {

            editor = sharedpreferences.edit();
            // Login again holds the typed text. pd stays up until getOtpResponseData or
            // getOtpResponseDataError dismisses it.
            editor.putString("Login", euser.getText().toString());
            editor.apply();

            loginPagePresenter = new LoginPagePresenter(this);
            loginPagePresenter.getGenerateOtp(euser.getText().toString(), epass.getText().toString(), false);
        } else {
            // Any other action flag ends the attempt with pd dismissed and no message.
            pd.dismiss();
        }
    }

}
