package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: keeps its instance for SelectServer and LoginPage, which finish it, and hands on to
 * SelectServer.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        startActivity(new Intent(MainActivity.this, SelectServer.class));
    }

}
