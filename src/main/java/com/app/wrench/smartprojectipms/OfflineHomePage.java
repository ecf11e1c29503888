/*
 * Shows the offline-mode home screen. It reads the shared "mypref" preferences, labels the user as
 * "Offline Mode" and offers a single task tile. Tapping the tile records "offlineHomePage" under
 * "fromWhere" in those preferences and then opens OfflineFolderActivity, so the next screen can
 * tell where it was launched from. The tile is hidden when the stored set of unlicensed modules
 * contains "offline".
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;

public class OfflineHomePage extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file. OtpActivity uses the same name, so keys written there, such as
     * "Login", are the ones read here.
     */
    public static final String mypreference = "mypref";
    String Str_User;
    CardView task_tile;
    TextView home_user_name;
    SharedPreferences.Editor editor;
    CircleImageView cir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_home_page);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        // initView must run before the next lines, because they dereference the views it looks up.
        initView();
        home_user_name.setText("Offline Mode");
        task_tile.setOnClickListener(this);
        // The home page stored the modules it found unlicensed: the tile stays out, as in the drawer.
        if (sharedpreferences.getStringSet("unlicensedModules", new HashSet<>()).contains("offline")) {
            task_tile.setVisibility(View.GONE);
        }
        cir.setImageResource(R.drawable.ic_person_black_24dp);
    }

    private void initView() {
        task_tile = findViewById(R.id.task_tile);
        home_user_name = findViewById(R.id.home_user_name);
        cir = findViewById(R.id.profile_image);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.task_tile) {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // the activity started next already reads "offlineHomePage".
            editor = sharedpreferences.edit();
            editor.putString("fromWhere", "offlineHomePage");
            editor.apply();
            startActivity(new Intent(OfflineHomePage.this, OfflineFolderActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
