/*
 * Lets a user whose session has ended log in again with the stored username, or give up and return
 * to the login page. onCreate reads the login name, username, password and remember flag from the
 * "mypref" preferences, and fills in the password box only when the remember flag is present and
 * not "false". Login goes through LoginPagePresenter, which answers through the LoginPageView
 * callbacks this dialog implements. On success the returned token is saved, the dialog closes, and
 * the SessionTimeoutDialogLisener is notified, so that listener must be set before a reply
 * arrives. Cancel removes a set of cached preference keys and restarts LoginPage in a new, cleared
 * task.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wrench.smartprojectipms.interfaces.SessionTimeoutDialogLisener;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.view.LoginPageView;

public class SessionTimeoutDialog extends Dialog implements View.OnClickListener, LoginPageView {

        EditText txtpassword;
        TextView login_name;

        Button login,cancel;
        Context context;
        String Str_login_name,Str_Pass1,Str_User1,Str_Remember;
        CommonService commonService;
        SharedPreferences sharedpreferences;
        /**
         * Name of the preferences file that holds both the saved login data read here and the
         * cached keys removed on cancel.
         */
        public static final String mypreference = "mypref";
        SharedPreferences.Editor editor;
        LoginPagePresenter loginPagePresenter;
        TransparentProgressDialog pd ;
        SessionTimeoutDialogLisener sessionTimeoutDialogLisener;

    /**
     * The context must be an Activity, because cancel casts it to start LoginPage.
     */
    public SessionTimeoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setSessionTimeoutDialogLisener(SessionTimeoutDialogLisener sessionTimeoutDialogLisener) {
        this.sessionTimeoutDialogLisener = sessionTimeoutDialogLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar; this must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.session_timeout);

        sharedpreferences = context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        pd = new TransparentProgressDialog(context);
        login_name=findViewById(R.id.login_name);
        txtpassword =  findViewById(R.id.txtpassword);

        cancel=findViewById(R.id.cancel);
        login= findViewById(R.id.login);
        login.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Each read returns null when the key is absent, so a missing Username reaches loginCheck
        // as null.
        Str_Remember = sharedpreferences.getString("Remember", null);
        Str_User1 = sharedpreferences.getString("Username", null);
        Str_Pass1 = sharedpreferences.getString("Password", null);
        Str_login_name= sharedpreferences.getString("Login_Name", null);
            login_name.setText(Str_login_name);
            commonService = new CommonService();
            loginPagePresenter = new LoginPagePresenter(this);
            // A failed connection check only shows a toast; the dialog still opens and login can
            // still be attempted.
            if (!commonService.checkConnection()) {
                commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
            }

            // When Remember is null or "false", the password box stays empty and must be typed in.
            if (!(Str_Remember == null) && !(Str_Remember.equals("false"))) {
                txtpassword.setText(Str_Pass1);

            }


    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {

            case R.id.login:
                // Sends the stored Username, not the displayed Login_Name, with the typed
                // password. The reply comes back in loginResponseFromView or loginResponseError.
                loginPagePresenter.loginCheck(Str_User1, txtpassword.getText().toString(), "Android", "");
                break;

            case R.id.cancel:
                // Clears only these cached keys. Username, Password, Remember and Login_Name are
                // not removed here.
                editor = sharedpreferences.edit();
                editor.remove("searchCriterionListtemp");
                editor.remove("searchCustomClassList");
                editor.remove("currentSearchObject");
                editor.remove("filterList");
                editor.remove("dashboard_resp_radarDetail");
                editor.remove("searchCriteriaDetailsList");
                editor.remove("searchCustomCriteriaDetailsList");
                editor.remove("searchCustomLovCriteriaDetailsList");
                editor.remove("Search String");
                editor.remove("urlProfile");
                editor.remove("Password_change");
                editor.remove("imgLoadValue");
                editor.remove("urlProfile_home");
                editor.apply();

                Activity activity = (Activity) context;
                // Dismisses before leaving so the dialog is not left attached to the activity it
                // was shown from.
                dismiss();
                Intent intent4 = new Intent(activity, LoginPage.class);
                // NEW_TASK with CLEAR_TASK finishes the existing task's activities, so Back cannot
                // return to screens from the expired session.
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent4);
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                break;

        }
    }

    @Override
    public void loginResponseFromView(LoginResponse loginResponse) {

        // A null error list means success. Otherwise the first message is shown and the dialog
        // stays open so the user can retry.
        if (loginResponse.getErrorMsg()==null)
        {

            // The new token is stored before the listener runs, so the listener's work happens
            // after saveToken has been called.
            commonService.saveToken(loginResponse.getToken(),context);
            dismiss();
            sessionTimeoutDialogLisener.reloginSuccess();
        }
        else {
            Toast.makeText(context, ""+loginResponse.getErrorMsg().get(0), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * loginResponseError shows the error. The remaining callbacks are required by LoginPageView and
     * do nothing in this dialog.
     */
    @Override
    public void loginResponseError(String errorResponse) {
        Toast.makeText(context, ""+errorResponse, Toast.LENGTH_LONG).show();
    }

    @Override
    public void controlSettingsResponseView(ControlSettingResponse controlSettingResponse) {


    }

    @Override
    public void controlSettingsError(String errorResponse) {

    }

    @Override
    public void getNucleusLoginResponse(DataResponse dataResponse) {

    }

    @Override
    public void getNucleusLoginResponseError(String errorResponse) {

    }

    @Override
    public void getOtpResponseData(ProcessResponse processResponse) {

    }

    @Override
    public void getOtpResponseDataError(String errorResponse) {

    }

    @Override
    public void getLogoutResponse(LogoutResponse logoutResponse) {

    }

    @Override
    public void getLogoutResponseError(String errorResponse) {

    }
}
