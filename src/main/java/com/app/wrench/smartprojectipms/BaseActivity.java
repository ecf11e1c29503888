/*
 * Base activity that handles LogoutListener's session logout by finishing itself and starting the
 * login page; its onCreate and onUserInteraction overrides only call through to AppCompatActivity.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.interfaces.LogoutListener;

public class BaseActivity extends AppCompatActivity implements LogoutListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onSessionLogout() {
        finish();
        finish();
        Intent i = new Intent(BaseActivity.this, LoginPage.class);
        startActivity(i);
    }
}
