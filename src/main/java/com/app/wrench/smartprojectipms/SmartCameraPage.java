/*
 * Lets the user either take a photo through an external camera app or pick an existing image. Both
 * paths end with a file under the app's external files folder, and that file's path is passed to
 * PhotoEditing along with the Type_Of_Attachment extra this screen received. The camera writes
 * straight into that file through a FileProvider URI, while a picked image is copied into it
 * unchanged. photoFile links each request to its result, so it is saved and restored across
 * recreation. A cancelled or failed result leaves the user on this screen.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Takes a photo through the device's camera app, or takes an image file the user picks, saves it
 * as a JPEG and hands it to PhotoEditing, which posts or forwards it to the screen named by
 * Type_Of_Attachment.
 */
public class SmartCameraPage extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SmartCameraPage";
    /**
     * These request codes tell the two kinds of result apart in onActivityResult.
     */
    private static final int CAPTURE_CODE = 301;
    private static final int PICK_CODE = 302;
    Button camera_capture_btn, camera_pick_btn;
    String Type_Of_Attachment;
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_camera_page);
        Type_Of_Attachment = getIntent().getStringExtra("Type_Of_Attachment");
        // The camera app can outlast this activity. Restoring the path lets the result still find
        // the file the camera wrote into.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        camera_capture_btn = findViewById(R.id.camera_capture_btn);
        camera_pick_btn = findViewById(R.id.camera_pick_btn);
        camera_capture_btn.setOnClickListener(this);
        camera_pick_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new file name is made on every tap, so a second attempt never reuses the first file.
        // The file itself is created later, by the camera or by the copy.
        photoFile = newImageFile();
        if (view.getId() == R.id.camera_capture_btn) {
            // The authority string must match the FileProvider declared for this app, and the file
            // must lie under a path that provider shares.
            Uri outputUri = FileProvider.getUriForFile(this, "com.app.wrench.smartprojectipms.provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // This grants the camera app write access to the URI so it can store the full-size
            // image there.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAPTURE_CODE);
        } else if (view.getId() == R.id.camera_pick_btn) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancelled capture or pick, PhotoEditing is not opened and the name made in onClick
        // goes unused.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == PICK_CODE) {
                // The picked content is copied into photoFile in 8 KB chunks. Try-with-resources
                // closes both streams even when a read or write throws.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(photoFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // A capture also reaches this point, because the camera has already written photoFile
            // by the time it returns.
            if (requestCode == CAPTURE_CODE || requestCode == PICK_CODE) {
                Intent intent = new Intent(this, PhotoEditing.class);
                intent.putExtra("image_url", photoFile.getAbsolutePath());
                intent.putExtra("image_from", "SmartCameraPage");
                intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                startActivity(intent);
                // Finishing here means back from PhotoEditing does not return to this picker.
                finish();
            }
        } catch (IOException e) {
            // A failed copy is only logged, and the screen stays open.
            Log.d(TAG, "onActivityResult: " + e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved so that a recreated activity can still hand the right file to
        // PhotoEditing.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    private File newImageFile() {
        // getExternalFilesDir is app-specific storage. mkdirs changes nothing when the folder
        // already exists.
        File dir = new File(getExternalFilesDir("SmartProject") + File.separator + "Camera");
        dir.mkdirs();
        // A random UUID without dashes gives a 32-character hex name, so names do not collide in
        // practice.
        return new File(dir, UUID.randomUUID().toString().replace("-", "") + ".jpg");
    }
}
