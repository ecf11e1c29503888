/*
 * Shows the stored login name and offers two actions: opening ChangePassword, which replaces this
 * screen, and logging out through SettingsPresenter after a connection check passes. The progress
 * dialog pd, the preferences and the connection helper all come from BaseActivityNavigation. The
 * presenter answers through the SettingsView callbacks, and an error only closes the progress
 * dialog. Back restarts HomePage as the root of a new task instead of popping the stack.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.presenter.SettingsPresenter;
import com.app.wrench.smartprojectipms.view.SettingsView;

/**
 * Shows the signed-in user and offers the password change and log out. The logout answer is
 * handled by BaseActivityNavigation.getLogoutResponse, which SettingsView shares.
 */
public class SettingsActivity extends BaseActivityNavigation implements SettingsView {
    ActionBar actionbar;
    SettingsPresenter settingsPresenter;
    TextView settings_user_tv, settings_change_password_tv, settings_log_out_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The presenter gets this activity as its SettingsView, so its answers arrive in the
        // callbacks here.
        settingsPresenter = new SettingsPresenter(this);
        settings_user_tv = findViewById(R.id.settings_user_tv);
        settings_change_password_tv = findViewById(R.id.settings_change_password_tv);
        settings_log_out_tv = findViewById(R.id.settings_log_out_tv);
        // An empty string is shown when no login name was stored.
        settings_user_tv.setText(sharedpreferences.getString("Login_Name", ""));

        // ChangePassword with no "From" extra returns here on back.
        settings_change_password_tv.setOnClickListener(v -> {
            startActivity(new Intent(this, ChangePassword.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
            // Finishing this screen means any later return builds a fresh SettingsActivity, which
            // reads the login name again.
            finish();
        });
        settings_log_out_tv.setOnClickListener(v -> {
            // Offline, no request is sent and the user only sees the no-connection toast.
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
            } else {
                // The dialog stays up until the presenter answers, either in getLogoutError here
                // or in the shared logout handler.
                pd.show();
                settingsPresenter.getLogoutSettings();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        // NEW_TASK with CLEAR_TASK empties the task, so HomePage becomes its only activity and
        // back from there does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The exit and enter animations are reversed so the transition reads as going back.
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    @Override
    public void getLogoutError(String error) {
        // Only the spinner is closed, so the user stays on this screen and can try logging out
        // again.
        pd.dismiss();
    }
}
