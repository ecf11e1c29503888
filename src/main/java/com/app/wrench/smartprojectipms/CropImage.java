/*
 * Displays the activity_crop_image layout on creation and defines no other behaviour, fields or
 * handling of intent extras.
 */
package com.app.wrench.smartprojectipms;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CropImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
    }
}
