/*
 * Shows the help layout with the installed app version read from the package manager. Back always
 * opens the home screen in a new, cleared task rather than returning to the screen that opened
 * help.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

/**
 * Plain help screen opened from the drawer: the app's version and what each drawer entry opens.
 */
public class HelpPage extends BaseActivityNavigation {
    ActionBar actionbar;
    TextView help_version_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_page);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        help_version_tv = findViewById(R.id.help_version_tv);
        try {
            // The version comes from this app's own package info. If that lookup fails, the label
            // is left empty instead of showing a partial text.
            help_version_tv.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            help_version_tv.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before home starts,
        // so back from help never lands on the screen that opened it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }
}
