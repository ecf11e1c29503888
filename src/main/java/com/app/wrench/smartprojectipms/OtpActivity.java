/*
 * Collects a four-digit one-time code and finishes the login begun on the previous screen, using
 * the user name and password passed in the intent extras. The "isNucleusLogin" preference picks
 * one of two flows. LoginPagePresenter.loginCheck answers through loginResponse, and
 * getNucleusLogin answers through getNucleusLoginResponse and then loginOperationSection. In
 * either flow the login action flag of the result routes the user to ChangePassword,
 * TermsAndConditionsActivity or HomePage, after the token, user id, login name and related flags
 * are stored in the shared "mypref" preferences. The loginInProgress flag is set when a login
 * request starts and cleared in every login callback.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues.LoginActionFlag;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.UserInfoDetails;
import com.app.wrench.smartprojectipms.customDataClasses.LoginPage.LoginResponseCustom;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.otp.PinEntryEditText;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.view.OtpActivityView;

import java.util.ArrayList;
import java.util.List;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener, OtpActivityView {
    Toolbar toolbar_otp;
    PinEntryEditText pinEntryEditText;
    Button btn_resend;
    CheckBox chk_email;
    LinearLayout linear_email;
    TextView txt_verification_message;
    /**
     * Filled from the "UserName", "Password" and "From" extras. They stay empty strings when the
     * intent has no extras, but a bundle that lacks UserName or Password sets them to null.
     */
    String userName = "", password = "", from = "";
    CommonService commonService;
    private static final String TAG = "OtpActivity";
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    TransparentProgressDialog pd;
    LoginPagePresenter loginPagePresenter;
    SharedPreferences.Editor editor;
    /**
     * Guards startLoginProcess. It is set there and reset by loginResponse, loginResponseError,
     * getNucleusLoginResponse and getNucleusLoginResponseError.
     */
    private boolean loginInProgress = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Any exception during setup is only logged, so the views and listeners after the failing
        // step stay unset.
        try {
            toolbar_otp = findViewById(R.id.toolbar_otp);
            pinEntryEditText = findViewById(R.id.pin_entry_text);
            btn_resend = findViewById(R.id.btn_resend);
            chk_email = findViewById(R.id.chk_email);
            linear_email = findViewById(R.id.linear_email);
            txt_verification_message = findViewById(R.id.txt_verification_message);
            pinEntryEditText.requestFocus();
            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            if (getIntent().getExtras() != null) {
                userName = getIntent().getExtras().getString("UserName");
                password = getIntent().getExtras().getString("Password");
                from = getIntent().getExtras().getString("From", "");
            }
            // Outside the Nucleus flow the e-mail choice is hidden, and the prompt says the code
            // was sent to the e-mail address.
            if (sharedpreferences.getBoolean("isNucleusLogin", false) == false) {
                linear_email.setVisibility(View.GONE);
                txt_verification_message.setText(getString(R.string.Str_Please_Enter_Otp__Sent_On_Email_Id));
            }
            // Going back removes the stored Token first. A background login only closes this
            // screen; otherwise the login page is reopened with "OTP Page" as its source.
            toolbar_otp.setNavigationOnClickListener((View v) -> {
                editor = sharedpreferences.edit();
                editor.remove("Token");
                editor.apply();
                if (from.equalsIgnoreCase("backgroundLogin"))
                    finish();
                else {
                    Intent intent = new Intent(OtpActivity.this, LoginPage.class);
                    intent.putExtra("From", "OTP Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            });
            btn_resend.setOnClickListener(this);
            linear_email.setOnClickListener(this);


            pinEntryEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Submits automatically once four characters are entered. With no connection
                    // nothing happens on this path, while the keyboard action path below shows a
                    // toast instead.
                    if (s.length() == 4) {
                        if (commonService.checkConnection()) {
                            startLoginProcess(pinEntryEditText.getText().toString());
                        }
                    }
                }
            });


            pinEntryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Next, Done and Previous all submit, and startLoginProcess rejects a code
                    // that is not four characters long. Returning true consumes the action; any
                    // other action is left to the default handling.
                    if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_PREVIOUS)) {
                        if (commonService.checkConnection()) {
                            startLoginProcess(pinEntryEditText.getText().toString());
                        } else {
                            commonService.showToast(getString(R.string.Str_Show_Toast_Error), OtpActivity.this);
                        }

                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());

        }
    }

    /**
     * Sends the code to the flow chosen by "isNucleusLogin" and shows the progress dialog. A call
     * made while a request is pending is ignored. For example, typing 1234 fires afterTextChanged
     * and sets loginInProgress, so a Done press right after returns early and the code is not sent
     * twice.
     */
    void startLoginProcess(String s) {
        if (loginInProgress) {
            return;
        }
        if (s.length() == 4) {
            loginInProgress = true;
            loginPagePresenter = new LoginPagePresenter(this);
            // The plain flow also passes "Android" with the code; the Nucleus flow sends only the
            // credentials and the code.
            if (sharedpreferences.getBoolean("isNucleusLogin", false) == false) {
                loginPagePresenter.loginCheck(userName, password, "Android", s.toString());
            } else {
                loginPagePresenter.getNucleusLogin(userName, password, s.toString());
            }
            pd.show();
        } else {
            commonService.showToast(getString(R.string.Str_Please_Enter_A_Valid_OTP), OtpActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the e-mail row toggles its checkbox, so the whole row works as the checkbox.
        // Clicks from any other view besides these two are ignored.
        if (id != R.id.btn_resend) {
            if (id == R.id.linear_email) {
                if (chk_email.isChecked()) {
                    chk_email.setChecked(false);
                } else {
                    chk_email.setChecked(true);

                }
            }
        } else {
            if (commonService.checkConnection()) {
                loginPagePresenter = new LoginPagePresenter(this);
                // The current checkbox state is passed along with the credentials in the resend
                // request.
                loginPagePresenter.getGenerateOtp(userName, password, chk_email.isChecked());
                pd.show();
            } else {

                commonService.showToast(getString(R.string.Str_Show_Toast_Error), OtpActivity.this);
            }
        }
    }

    @Override
    public void getOtpResponseData(ProcessResponse isSuccess) {
        try {
            pd.dismiss();
            // Only the first process detail is inspected. If it holds error entries they are
            // shown; otherwise a success toast appears.
            if (isSuccess.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(isSuccess.getProcessDetails().get(0).getErrorDetails(), OtpActivity.this);
            } else {
                commonService.showToast(getString(R.string.Str_Otp_Successfully_Sent_Check_Your_Mail), OtpActivity.this);

            }
        } catch (Exception e) {
            Log.d(TAG, "getOtpResponseData: " + e.getMessage());

        }
    }

    @Override
    public void getOtpResponseDataError(String message) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d(TAG, "getOtpResponseDataError: " + e.getMessage());

        }
    }

    @Override
    public void loginResponse(LoginResponse loginResponse) {
        try {
            // Cleared before anything else, so a rejected code can be retyped and sent again.
            loginInProgress = false;
            pd.dismiss();
            // The branches below run only when showError returns true for the response's error
            // message.
            if (commonService.showError(loginResponse.getErrorMsg(), this)) {
                editor = sharedpreferences.edit();
                editor.putString("Token", loginResponse.getToken());
                editor.apply();
                // ResetPassword stores the password, identity and feature flags, then sends the
                // user to ChangePassword instead of the home page.
                if (loginResponse.getLoginAction() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                    pd.dismiss();
                    editor = sharedpreferences.edit();
                    editor.putString("Password_change", password);
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.putInt("ServerId", loginResponse.getServerId());
                    editor.putInt("UserId", loginResponse.getUserId());
                    editor.putString("Task Related Item Enabled", "false");
                    editor.putString("Search window enabled", "false");
                    editor.apply();
                    Intent intent = new Intent(OtpActivity.this, ChangePassword.class);
                    intent.putExtra("From", "Login Page");
                    intent.putExtra("loginName", loginResponse.getLoginName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                } else if (loginResponse.getLoginAction() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                    editor = sharedpreferences.edit();
                    editor.putString("LoginNameForPrivacyPolicy", loginResponse.getLoginName());
                    editor.putString("PasswordForPrivacyPolicy", password);
                    editor.apply();
                    startActivity(new Intent(OtpActivity.this, TermsAndConditionsActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                } else if (loginResponse.getLoginAction() == LoginActionFlag.None.getLoginActionFlag()) {
                    editor = sharedpreferences.edit();
                    editor.putString("Token", loginResponse.getToken());
                    editor.putInt("ServerId", loginResponse.getServerId());
                    editor.putString("Login", loginResponse.getLoginName());
                    editor.putInt("UserId", loginResponse.getUserId());
                    editor.putString("Password_change", password);
                    editor.putString("Task Related Item Enabled", "false");
                    editor.putString("Search window enabled", "false");
                    // Only the string "True", ignoring case, sets Remember to "True". A missing
                    // key reads as "", which gives "false".
                    if (sharedpreferences.getString("Remember_Me_Enabled", "").equalsIgnoreCase("True")) {
                        editor.putString("Remember", "True");
                    } else {
                        editor.putString("Remember", "false");
                    }
                    editor.remove("Remember_Me_Enabled");
                    editor.apply();

                    commonService.clerCahedData();

                    startActivity(new Intent(OtpActivity.this, HomePage.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    pd.dismiss();
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "loginResponse: " + e.getMessage());

        }
    }

    @Override
    public void loginResponseError(String message) {
        try {
            loginInProgress = false;
            pd.dismiss();
            commonService.showToast(message, OtpActivity.this);
        } catch (Exception e) {
            Log.d(TAG, "loginResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getNucleusLoginResponse(DataResponse isSuccess) {
        try {
            loginInProgress = false;
            pd.dismiss();
            // An error whose message contains the terms-and-conditions text is not shown. It is
            // handled like a success, so loginOperationSection can route the user to the terms
            // screen.
            if (isSuccess.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                if (isSuccess.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg().contains(getString(R.string.Str_Kindly_Accept_The_terms_And_Conditions_To_Proceed))) {
                    loginOperationSection(isSuccess);
                } else
                    commonService.showNucleusError(isSuccess.getProcessDetails().get(0).getErrorDetails(), OtpActivity.this);
            } else {
                loginOperationSection(isSuccess);
            }
        } catch (Exception e) {
            Log.d(TAG, "getNucleusLoginResponse: " + e.getMessage());

        }
    }

    @Override
    public void getNucleusLoginResponseError(String message) {
        try {
            loginInProgress = false;
            pd.dismiss();
            commonService.showToast(message, OtpActivity.this);
        } catch (Exception e) {
            Log.d(TAG, "getNucleusLoginResponseError: " + e.getMessage());

        }
    }

    /**
     * Parses the LOGIN data of a Nucleus response into LoginResponseCustom records and acts on the
     * first one. A non-empty token is stored first, and then the action flag decides the next
     * screen. For None and ResetPassword the user record is fetched with getUserListData, whose
     * return value is used directly. The screen changes only when that record has a user id;
     * otherwise the dialog is dismissed and the user stays here.
     */
    private void loginOperationSection(DataResponse data) {
        DataResponse data1;
        List<Object> loginDataList = new ArrayList<>();
        LoginResponseCustom loginResponseCustom = new LoginResponseCustom();
        // A null list only dismisses the dialog; otherwise element 0 of the list is read.
        loginDataList = commonService.parseNucluesData(data.getDataList().getLOGIN(), loginResponseCustom);
        if (loginDataList != null) {
            if (((LoginResponseCustom) loginDataList.get(0)).getTOKEN() != null && !((LoginResponseCustom) loginDataList.get(0)).getTOKEN().equalsIgnoreCase("")) {
                editor = sharedpreferences.edit();
                editor.putString("Token", ((LoginResponseCustom) loginDataList.get(0)).getTOKEN());
                editor.apply();
            }
            if (((LoginResponseCustom) loginDataList.get(0)).getACTION_FLAG() == LoginActionFlag.None.getLoginActionFlag()) {
                loginPagePresenter = new LoginPagePresenter(this);
                data1 = loginPagePresenter.getUserListData(((LoginResponseCustom) loginDataList.get(0)).getUSER_ID());
                if (data1.getDataList() != null && data1.getDataList().getUSER_INFO() != null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<Object> userInfo = commonService.parseNucluesData(data1.getDataList().getUSER_INFO(), userInfoDetails);
                    if (userInfo != null) {
                        if (((UserInfoDetails) userInfo.get(0)).getUSER_ID() != null) {
                            editor = sharedpreferences.edit();
                            editor.putString("Login", ((UserInfoDetails) userInfo.get(0)).getLOGIN_NAME());
                            // The user id comes from the login record, while the login name comes
                            // from the user-info record.
                            editor.putInt("UserId", ((LoginResponseCustom) loginDataList.get(0)).getUSER_ID());
                            editor.putString("Password_change", password);
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            editor.apply();
                            // The Remember value is added after the first apply, and the second
                            // apply on the same editor writes it together with the removal of
                            // "Remember_Me_Enabled".
                            if (sharedpreferences.getString("Remember_Me_Enabled", "").equalsIgnoreCase("True")) {
                                editor.putString("Remember", "True");
                            } else {
                                editor.putString("Remember", "false");
                            }
                            editor.remove("Remember_Me_Enabled");
                            editor.apply();

                            commonService.clerCahedData();

                            startActivity(new Intent(OtpActivity.this, HomePage.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                }
                pd.dismiss();
            } else if (((LoginResponseCustom) loginDataList.get(0)).getACTION_FLAG() == LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                loginPagePresenter = new LoginPagePresenter(this);
                data1 = loginPagePresenter.getUserListData(((LoginResponseCustom) loginDataList.get(0)).getUSER_ID());
                if (data1.getDataList() != null && data1.getDataList().getUSER_INFO() != null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<Object> userInfo = commonService.parseNucluesData(data1.getDataList().getUSER_INFO(), userInfoDetails);
                    if (userInfo != null) {
                        if (((UserInfoDetails) userInfo.get(0)).getUSER_ID() != null) {
                            editor = sharedpreferences.edit();
                            editor.putString("Password_change", password);
                            editor.putString("Login", ((UserInfoDetails) userInfo.get(0)).getLOGIN_NAME());
                            editor.putInt("UserId", ((LoginResponseCustom) loginDataList.get(0)).getUSER_ID());
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            editor.apply();
                            Intent intent = new Intent(OtpActivity.this, ChangePassword.class);
                            intent.putExtra("From", "Login Page");
                            // Unlike the plain flow, ChangePassword receives the user name that
                            // was typed, not a name returned by the server.
                            intent.putExtra("loginName", userName);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                }
                pd.dismiss();
            } else if (((LoginResponseCustom) loginDataList.get(0)).getACTION_FLAG() == LoginActionFlag.PrivacyPolicyAcceptancePending.getLoginActionFlag()) {
                editor = sharedpreferences.edit();
                // The terms screen receives the typed user name and password.
                editor.putString("LoginNameForPrivacyPolicy", userName);
                editor.putString("PasswordForPrivacyPolicy", password);
                editor.apply();
                startActivity(new Intent(OtpActivity.this, TermsAndConditionsActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                pd.dismiss();
                finish();
            } else {
                pd.dismiss();
            }
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar arrow, the back key keeps the stored token and does not open the
        // login page.
        super.onBackPressed();

    }
}
