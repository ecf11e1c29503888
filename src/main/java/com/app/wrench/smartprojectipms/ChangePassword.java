/*
 * Runs the change-password screen: it validates the three password fields, sends the change
 * request through ResetPasswordPresenter, and gets the result back in resetPasswordResponse or
 * resetPasswordError. The "From" extra decides the layout and the exits. When it equals "Login
 * Page", the drawer is locked, and Back returns to LoginPage. After a server reply, gotoHomePage
 * can continue to HomePage. Any other value gives an up arrow, and Back goes to SettingsActivity.
 * On success, the new password is written to the "mypref" preferences, and then a dialog shows the
 * server's first warning message.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wrench.smartprojectipms.interfaces.CustomDialogChangePwdListener;
import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordResponse;
import com.app.wrench.smartprojectipms.presenter.ResetPasswordPresenter;
import com.app.wrench.smartprojectipms.view.ResetPasswordView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChangePassword extends BaseActivityNavigation implements View.OnClickListener, ResetPasswordView {

    /**
     * Navigation origin taken from the "From" extra. It stays "" when the extra is absent, and
     * both onBackPressed and the dialog listeners compare it case-insensitively against "Login
     * Page".
     */
    private String from = "";
    private Boolean validateCurrentPassword = true;
    /**
     * Account name taken from the "loginName" extra and passed unchanged as the third argument of
     * the reset request.
     */
    String loginName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        try {
            actionbar = getSupportActionBar();

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                from = extras.getString("From", "");
                loginName = extras.getString("loginName","");
            }

            // An empty origin means the screen was opened from inside the app, so it gets an up
            // arrow. Any origin value instead locks the inherited drawer closed, so the drawer
            // cannot be opened.
            if (from.equalsIgnoreCase("")) {

                actionbar.setDisplayHomeAsUpEnabled(true);
            }
            else
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


            // These helpers and views must exist before any click or presenter callback arrives,
            // because onClick and resetPasswordResponse use them without null checks.
            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            resetPasswordPresenter = new ResetPasswordPresenter(this);

            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            reset_btn = findViewById(R.id.reset_btn);
            current_pwd = findViewById(R.id.current_pwd);
            new_pwd = findViewById(R.id.new_pwd);
            confirm_pwd = findViewById(R.id.confirm_pwd);
            reset_btn.setOnClickListener(this);

        } catch (Exception e) {
            Log.d("e",e.toString());
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // The superclass handling runs first, and then an explicit destination is started and this
        // activity finished, so Back always lands on a known screen rather than only the previous
        // one.
        super.onBackPressed();
        try {
            if (from.equalsIgnoreCase("Login Page")) {
                startActivity(new Intent(ChangePassword.this, LoginPage.class));
                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                finish();
            } else {
                startActivity(new Intent(ChangePassword.this, SettingsActivity.class));
                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                finish();
            }
        } catch (Exception e){
            Log.d("e",e.toString());
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        try {
            int id = v.getId();

            if (id == R.id.reset_btn) {
                try {
                    // Hides the keyboard for each field in turn so that the toast or progress
                    // dialog that follows is not covered.
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(current_pwd.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(new_pwd.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(confirm_pwd.getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no connection, only an error toast is shown, and the fields are not read or
                // checked.
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString (R.string.Str_Show_Toast_Error), this);
                } else {

                    current_pwdStr = current_pwd.getText().toString();
                    new_pwdStr = new_pwd.getText().toString();
                    confirm_pwdStr = confirm_pwd.getText().toString();
                    saved_current_pwd_str = sharedpreferences.getString("Password_change", null);

                    // The checks run in order, and only the first failure is reported. For
                    // example, current "abc", new "abc", confirm "xyz" gives only the
                    // same-as-current toast, not the mismatch toast.
                    if (current_pwdStr.equals(new_pwdStr) && validateCurrentPassword) {
                        commonService.showToast(getString(R.string.Str_Current_Pwd_New_Pwd), ChangePassword.this);
                    } else if (!new_pwdStr.equals(confirm_pwdStr)) {
                        commonService.showToast(getString(R.string.Str_Confirm_New_Mismatch), ChangePassword.this);
                    } else {
                        // The progress dialog stays up until one of the two presenter callbacks
                        // dismisses it.
                        pd.show();
                        resetPasswordPresenter.getResetPasswordRequest(current_pwdStr, new_pwdStr,loginName);
                    }
                }

            }
        } catch (Exception e) {
            Log.d("e",e.toString());
        }

    }

    ActionBar actionbar;
    EditText current_pwd, new_pwd, confirm_pwd;
    String new_pwdStr, confirm_pwdStr, current_pwdStr, saved_current_pwd_str, warningMsg;
    InputMethodManager imm;
    Button reset_btn;

    CommonService commonService;
    TransparentProgressDialog pd;
    ResetPasswordPresenter resetPasswordPresenter;
    String err_msg;

    private SharedPreferences sharedpreferences;
    private static final String mypreference = "mypref";

    SharedPreferences.Editor editor;


    @Override
    public void resetPasswordResponse(ResetPasswordResponse resetPasswordResponse) {
        try {

            // Keeps only the first warning message. A null list or an empty list throws inside
            // this try block, and the catch turns either case into "".
            ArrayList<String> arrayList = new ArrayList<>(resetPasswordResponse.getWarningMsg());
            warningMsg = arrayList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            warningMsg = "";
        }
        try {
            err_msg = "";
            // The loop overwrites err_msg each time, so the last error message wins. For example,
            // ["A", "B"] leaves "B", and a null list leaves "".
            List<String> errorMessages = new ArrayList<>(resetPasswordResponse.getErrorMsg());
            for (int i =0; i<errorMessages.size();i++)
                err_msg = errorMessages.get(i);

        } catch (Exception e) {
            e.printStackTrace();
            err_msg = "";
        }
        try {

            // Each server message is matched case-insensitively against fixed text. The complexity
            // failure shows a dialog whose close listener does nothing, so the user stays on this
            // screen.
            if (err_msg.equalsIgnoreCase("The value provided for the password does not meet the length, complexity or history requirement.")) {
                final CustomDialog_changePwd cdd = new CustomDialog_changePwd(ChangePassword.this, err_msg);
                cdd.setCancelable(false);
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
                cdd.setCustomDialogChangePwdListener(new CustomDialogChangePwdListener() {
                    @Override
                    public void setCustomDialogChangePWdListener() {
                    }
                });
                pd.dismiss();
            }else if (err_msg.equalsIgnoreCase("")) {
                editor = sharedpreferences.edit();
                editor.putString("Password_change", new_pwdStr);
                editor.putString("Password", new_pwdStr);
                editor.apply();
                current_pwd.setText("");
                new_pwd.setText("");
                confirm_pwd.setText("");
                final CustomDialog_changePwd cdd = new CustomDialog_changePwd(ChangePassword.this, warningMsg);
                cdd.setCancelable(false);
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
                cdd.setCustomDialogChangePwdListener(new CustomDialogChangePwdListener() {
                    @Override
                    public void setCustomDialogChangePWdListener() {
                        // Only a change forced from the login page continues to the home page.
                        // From settings, the user stays here after closing the dialog.
                        if (from.equalsIgnoreCase("Login Page"))
                            gotoHomePage();
                    }
                });
                pd.dismiss();
            } else if (err_msg.equalsIgnoreCase("The entered current password is invalid.")) {
                commonService.showToast(err_msg, ChangePassword.this);
                pd.dismiss();
            } else {
                pd.dismiss();
                final CustomDialog_changePwd cdd = new CustomDialog_changePwd(ChangePassword.this, err_msg);
                cdd.setCancelable(false);
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
                cdd.setCustomDialogChangePwdListener(new CustomDialogChangePwdListener() {
                    @Override
                    public void setCustomDialogChangePWdListener() {
                        if (from.equalsIgnoreCase("Login Page"))
                            gotoHomePage();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("e",e.toString());
        }

    }

    @Override
    public void resetPasswordError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e",e.toString());
        }
    }


    /**
     * Finishes a login that was held back for the password change. The temporary
     * "Remember_Me_Enabled" flag becomes the persistent "Remember" value ("True" only when the
     * flag was "True", case-insensitive; otherwise "false") and is then removed, so it cannot
     * apply to a later login.
     */
    public void gotoHomePage() {
        editor = sharedpreferences.edit();

        String Remember_Me_Enabled = sharedpreferences.getString("Remember_Me_Enabled", "");
        Objects.requireNonNull(Remember_Me_Enabled);
        if (Remember_Me_Enabled.equalsIgnoreCase("True")) {
            editor.putString("Remember", "True");
        } else {
            editor.putString("Remember", "false");
        }
        editor.remove("Remember_Me_Enabled");
        editor.apply();

        startActivity(new Intent(ChangePassword.this, HomePage.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        pd.dismiss();
        finish();
    }
}
