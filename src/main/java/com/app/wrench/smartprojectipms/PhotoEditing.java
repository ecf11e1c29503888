/*
 * Shows a photo the user has just taken or picked, lets them draw on it, add and re-edit text
 * stickers, crop it and undo, and then saves the edited result and hands it to the screen that
 * asked for it. onCreate reads the image path, the image source and Type_Of_Attachment from the
 * intent extras and wires up the toolbar, colour slider, title field and send button. On send, the
 * connection state and the attachment type decide whether a location fix is taken first, through
 * Dexter permission requests, a Play services settings check and LocationManager updates.
 * MyLocationListener writes the fix into shared preferences and calls moveToOther. moveToOther
 * renders customView to a JPEG in the app's external files folder, then either starts the target
 * activity with the file path or posts a sticky EventBus event and finishes.
 * backControlFromNonCamera returns to the same targets without a path.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wrench.smartprojectipms.event.HasImageEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.ImageDataCamera2;
import com.app.wrench.smartprojectipms.font.Font;
import com.app.wrench.smartprojectipms.interfaces.KeyboardHeightObserver;
import com.app.wrench.smartprojectipms.layer.TextLayer;
import com.app.wrench.smartprojectipms.utils.FontProvider;
import com.app.wrench.smartprojectipms.views.ColorSeekBar;
import com.app.wrench.smartprojectipms.views.CustomEditText;
import com.app.wrench.smartprojectipms.views.CustomView;
import com.app.wrench.smartprojectipms.views.MotionEntity;
import com.app.wrench.smartprojectipms.views.TextEntity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PhotoEditing extends AppCompatActivity implements KeyboardHeightObserver, TextEditorDialogFragment.OnTextLayerCallback, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "PhotoEditing";
    Toolbar toolbar;
    MenuItem photoDeleteItem;
    CustomView customView;
    CustomEditText txt_photo_title;
    FloatingActionButton fab_photo_editing;
    /**
     * titleViewCounter becomes 1 while the title field is open, so onBackPressed closes that field
     * instead of leaving the screen. titleStatus 1 means colour slider changes recolour only the
     * title text; at 0 they also go to customView for drawing.
     */
    int titleViewCounter = 0, titleStatus = 0;
    ColorSeekBar colorSeekBar;
    FontProvider fontProvider;
    private float initialY;
    /**
     * Started once the layout has been posted, it reports to onKeyboardHeightChanged only while
     * resumed, because onPause detaches the observer and onResume reattaches it. It is closed in
     * onDestroy.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    private ViewGroup relativeView;
    RelativeLayout photoedit_relative;
    /**
     * Last keyboard height reported by the provider, in pixels. It is the base bottom margin for
     * the title field and colour slider, so they sit above the keyboard.
     */
    int new_height;
    /**
     * Request code for the location-settings resolution dialog started in the send flow;
     * onActivityResult matches on it to continue or to save without location.
     */
    private int REQUEST_CHECK_SETTINGS = 200;
    /**
     * Filled by MyLocationListener from the first fix and written to preferences as strings.
     */
    double currentLatitude, currentLongitude, altitude;
    /**
     * from comes from the "image_from" extra, and "SmartCameraPage" selects direct file decoding,
     * random output names and a return to SmartCameraPage on back. address starts empty and
     * changes only when the geocoder returns a result, and onNetworkConnectionChanged acts only
     * while it is still empty.
     */
    String from, address = "";
    /**
     * Name of the shared preferences file used by this screen, holding the image URI, the location
     * result and the folder, task and document keys read in moveToOther.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Both are non-null only between requesting location updates and the first fix;
     * MyLocationListener removes the updates and clears the manager so only one save happens per
     * request.
     */
    private LocationManager locationMangaer = null;
    private LocationListener locationListener = null;
    TransparentProgressDialog pd;
    CommonService commonService;
    ConnectivityReceiver connectivityReceiver;
    /**
     * image_url is the file path from the extras; Type_Of_Attachment picks the destination in
     * moveToOther and backControlFromNonCamera; cameraTurnedOn is compared case-insensitively with
     * "True" to decide whether location is collected.
     */
    String image_url, Type_Of_Attachment, cameraTurnedOn;
    /**
     * Latest colour from the slider, applied to new text layers and, while titleStatus is 0, to
     * drawing.
     */
    int colorValue;
    GoogleApiClient googleApiClient;

    /**
     * Builds the editing screen from the intent extras and installs every listener, so the rest of
     * the activity only reacts to user actions, results and callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_editing);

        // Any exception during setup is logged at the end and the remaining setup is skipped, so
        // the screen can come up only partly wired.
        try {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            toolbar = findViewById(R.id.camera_toolbar);
            // Menu item clicks from this toolbar menu are handled by the listener set further
            // down, keyed by item id.
            toolbar.inflateMenu(R.menu.camera_action_bar_menu);
            toolbar.setNavigationIcon(R.drawable.action_bar_back);

            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            pd = new TransparentProgressDialog(PhotoEditing.this);

            sharedpreferences = this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);

            Bundle bundle = this.getIntent().getExtras();

            if (bundle != null) {
                // Defaults: no image path, empty source, no attachment type, and the smart camera
                // treated as off.
                image_url = bundle.getString("image_url", null);
                from = bundle.getString("image_from", "");
                Type_Of_Attachment = bundle.getString("Type_Of_Attachment", null);
                cameraTurnedOn = bundle.getString("SmartCameraTurnedOn", "false");
            } else {
                Log.d("Error", "Parameters not passed");
            }


            // Used only to check that the image file exists before any decoding; when it does not,
            // the background stays empty.
            File file = new File(image_url);

            customView = findViewById(R.id.customView);

            customView.setMotionViewCallback(customViewCallback);

            fontProvider = new FontProvider(getResources());

            colorSeekBar = findViewById(R.id.colorSlider);

            fab_photo_editing = findViewById(R.id.fab_photo_editing);

            photoedit_relative = findViewById(R.id.photoedit_relative);

            txt_photo_title = findViewById(R.id.txt_photo_title);

            keyboardHeightProvider = new KeyboardHeightProvider(this);

            // Posting to the root layout defers the provider start until the view is attached and
            // laid out.
            findViewById(R.id.photoedit_relative).post(new Runnable() {
                public void run() {
                    keyboardHeightProvider.start();
                }
            });

            txt_photo_title.setBackgroundColor(Color.parseColor("#55000000"));

            if (file.exists()) {

                Bitmap bitmap = null;

                // Camera shots are decoded straight from the path; other sources are read through
                // the content URI saved in preferences under PhotoEditingImageUri.
                if (from.equalsIgnoreCase("SmartCameraPage")) {
                    bitmap = BitmapFactory.decodeFile(image_url);
                } else {
                    bitmap = getBitmapFromUri(Uri.parse(sharedpreferences.getString("PhotoEditingImageUri", "")));
                }

                // An image that cannot be read leaves the background empty; the rest of the screen
                // is still set up below.
                if (bitmap != null) {
                    Resources resource = getResources();

                    // Always scaled to exactly 2048 by 2048, whatever the original shape: a 4000
                    // by 3000 photo is shrunk by 0.512 across and about 0.683 down, so its
                    // proportions change.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 2048, 2048, true);

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource, scaledBitmap);

                    customView.setBackgroundDrawable(bitmapDrawable);
                }

            }

            // The slider has 100 positions over the colours in material_colors and starts at
            // position 10.
            colorSeekBar.setBarHeight(10f);
            colorSeekBar.setMaxPosition(100);
            colorSeekBar.setColorSeeds(R.array.material_colors);
            colorSeekBar.setColorBarPosition(10);

            // The Done key turns the typed text into a sticker: it hides the field and slider,
            // shows the send button again, adds the text to customView, clears the field and
            // toggles the keyboard. An empty field still adds a sticker with empty text.
            txt_photo_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        try {

                            txt_photo_title.setVisibility(View.GONE);
                            fab_photo_editing.setVisibility(View.VISIBLE);
                            colorSeekBar.setVisibility(View.GONE);

                            addTextSticker(txt_photo_title.getText().toString());
                            txt_photo_title.setText("");
                            InputMethodManager im = (InputMethodManager) PhotoEditing.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            im.toggleSoftInput(1, 0);

                        } catch (Exception e) {

                        }

                        // Reset even when the sticker step threw, so later slider moves go back to
                        // the drawing colour.
                        titleStatus = 0;

                    }

                    // Returning false leaves the editor free to run its own default handling for
                    // the action as well.
                    return false;

                }
            });

            colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    // The title text always takes the new colour; customView gets it only when no
                    // title is being typed.
                    colorValue = color;
                    txt_photo_title.setTextColor(colorValue);

                    if (titleStatus == 0) {
                        customView.setColorValue(colorValue);
                    }

                }
            });

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backControlFromNonCamera();
                }
            });

            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {

                        // The view is rendered with its drawings and stickers, inserted into the
                        // MediaStore to obtain a content URI, and handed to the cropper with a
                        // fixed 1:1 aspect ratio. The cropped image comes back in onActivityResult
                        // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        case R.id.actionbar_crop:

                            Bitmap bitmap = loadBitmapFromView(customView);
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            String path = MediaStore.Images.Media.insertImage(PhotoEditing.this.getContentResolver(), bitmap, "Title", null);
                            Uri urid = Uri.parse(path);

                            CropImage.activity(urid)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setAspectRatio(1, 1)
                                    .start(PhotoEditing.this);

                            break;

                        // Shows the colour slider and passes control to customView for freehand
                        // drawing in the current colour.
                        case R.id.actionbar_draw:

                            colorSeekBar.setVisibility(View.VISIBLE);

                            customView.drawInCanvas();

                            break;

                        // Opens the title field for typing. The keyboard is requested, and the
                        // slider's bottom margin is set to keyboard height plus field height so it
                        // sits above both: a 800 px keyboard and a 120 px field give a 920 px
                        // margin.
                        case R.id.actionbar_title:

                            fab_photo_editing.setVisibility(View.GONE);

                            txt_photo_title.setVisibility(View.VISIBLE);
                            txt_photo_title.requestFocus();

                            InputMethodManager im = (InputMethodManager) PhotoEditing.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            im.showSoftInput(txt_photo_title, 1);

                            titleViewCounter = 1;

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorSeekBar.getLayoutParams();

                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutParams.setMargins(0, toolbar.getHeight(), 0, new_height + (txt_photo_title.getHeight()));
                            } else {
                                layoutParams.setMargins(0, toolbar.getHeight(), 0, new_height + (txt_photo_title.getHeight()));
                            }

                            colorSeekBar.setLayoutParams(layoutParams);

                            colorSeekBar.setVisibility(View.VISIBLE);

                            titleStatus = 1;

                            customView.status = 0;

                            break;

                        // Calls customView.backAction and hides the slider, ending any colour
                        // picking.
                        case R.id.actionbar_undo:

                            customView.backAction();

                            colorSeekBar.setVisibility(View.GONE);

                            customView.status = 0;

                            break;

                    }

                    // Every click is reported as handled, including ids the switch does not list.
                    return true;

                }
            });

            // Send button. Offline, only OfflineBulkUpdateQuantity saves, and other types do
            // nothing. Online, the button is disabled first so repeated taps cannot start a second
            // location request or save, and it is enabled again only from
            // onNetworkConnectionChanged.
            fab_photo_editing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!commonService.checkConnection()) {

                        if (Type_Of_Attachment.equalsIgnoreCase("OfflineBulkUpdateQuantity")) {

                            fab_photo_editing.setEnabled(false);

                            sharedpreferences = PhotoEditing.this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            editor.putString("LocationGranted", "false");
                            editor.apply();
                            moveToOther();

                        }

                    } else {

                        fab_photo_editing.setEnabled(false);

                        sharedpreferences = PhotoEditing.this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);

                        // A location fix is collected only when the smart camera flag is set and
                        // the type is one of these eight. Because equalsIgnoreCase is used,
                        // "bulkUpdateQuantity" also matches "BulkUpdateQuantity". Any other type
                        // saves at once with LocationGranted false.
                        if (cameraTurnedOn.equalsIgnoreCase("True") && (Type_Of_Attachment.equalsIgnoreCase("Document Add") || Type_Of_Attachment.equalsIgnoreCase("Related Item Task List")
                                || Type_Of_Attachment.equalsIgnoreCase("Related Item") || Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")
                                || Type_Of_Attachment.equalsIgnoreCase("Related Item File") || Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace") ||
                                Type_Of_Attachment.equalsIgnoreCase("bulkUpdateQuantity") || Type_Of_Attachment.equalsIgnoreCase("Document Details Reference Attach"))) {

                            // Asks for fine and coarse location together. onSameThread delivers
                            // the listener callbacks on the thread that called check.
                            Dexter.withContext(PhotoEditing.this)
                                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                                            // With both permissions granted, the Play services
                                            // settings check tests whether a high-accuracy request
                                            // (10 s interval, 5 s fastest) can be met.
                                            // setAlwaysShow asks for the enable-location dialog to
                                            // be shown when settings need changing.
                                            if (report.areAllPermissionsGranted()) {

                                                googleApiClient = new GoogleApiClient.Builder(PhotoEditing.this).addApi(LocationServices.API).build();
                                                googleApiClient.connect();
                                                LocationRequest locationRequest = LocationRequest.create();
                                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                                locationRequest.setInterval(10000);
                                                locationRequest.setFastestInterval(5000);
                                                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                                                builder.setAlwaysShow(true);
                                                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

                                                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                                                    @Override
                                                    public void onResult(LocationSettingsResult result) {
                                                        final Status status = result.getStatus();
                                                        switch (status.getStatusCode()) {
                                                            // Settings already satisfy the request, so
                                                            // network-provider updates start at most every 5000
                                                            // ms or 5 m of movement, and MyLocationListener
                                                            // saves on the first fix.
                                                            case LocationSettingsStatusCodes.SUCCESS:
                                                                getProviderName();
                                                                locationMangaer = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                                locationListener = new MyLocationListener();
                                                                locationMangaer.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, locationListener);
                                                                break;
                                                            // The user is shown the system dialog to change
                                                            // location settings, and the answer arrives in
                                                            // onActivityResult under REQUEST_CHECK_SETTINGS.
                                                            // Status codes other than these two cases do nothing
                                                            // here.
                                                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                                                try {
                                                                    status.startResolutionForResult(PhotoEditing.this, REQUEST_CHECK_SETTINGS);
                                                                } catch (Exception e) {
                                                                    Log.d("e", e.getMessage());
                                                                }
                                                                break;

                                                        }
                                                    }
                                                });

                                            } else if (report.getDeniedPermissionResponses().size() > 0) {

                                                // With any permission denied, the photo is saved
                                                // without location and LocationGranted is recorded
                                                // as false.
                                                moveToOther();

                                                editor = sharedpreferences.edit();
                                                editor.putString("LocationGranted", "false");
                                                editor.apply();

                                            }

                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                            // Continues the request without showing a rationale,
                                            // so the system permission dialog appears directly.
                                            token.continuePermissionRequest();
                                        }
                                    })
                                    .withErrorListener(new PermissionRequestErrorListener() {
                                        @Override
                                        public void onError(DexterError error) {
                                            Log.d("Error", "Error occurred!");
                                        }
                                    })
                                    .onSameThread()
                                    .check();

                        } else {

                            editor = sharedpreferences.edit();
                            editor.putString("LocationGranted", "false");
                            editor.apply();
                            moveToOther();


                        }

                    }

                }
            });
        } catch (Exception e) {

            Log.d("PhotoEditing", "onCreate: " + e.getMessage());
        }
    }

    /**
     * Opens the URI read-only through the content resolver and decodes the bitmap from the file
     * descriptor, closing the descriptor afterwards. Any failure, such as an unknown URI or
     * missing permission, is logged and yields null, which onCreate treats as no background.
     */
    private Bitmap getBitmapFromUri(Uri uri) {

        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            Log.d("PhotoEditing", "getBitmapFromUri: " + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the edited view as a JPEG and routes its path by Type_Of_Attachment. The stored image
     * URI is removed first, the view is rendered, and the file is written. Then each type check is
     * tried in turn.
     */
    public void moveToOther() {

        editor = sharedpreferences.edit();
        editor.remove("PhotoEditingImageUri");
        editor.apply();

        // Rendered before the slider is hidden; the slider is not part of customView, so only the
        // photo, drawings and stickers are captured.
        Bitmap bitmap = loadBitmapFromView(customView);

        customView.status = 0;

        colorSeekBar.setVisibility(View.GONE);

        File _temp;

        // Both storage states resolve to the same folder: the app-specific external files
        // directory "SmartProject" with upload/Image below it.
        if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
            _temp = new File(getExternalFilesDir("SmartProject") + File.separator + "upload" + File.separator + "Image");
        } else {
            _temp = new File(getExternalFilesDir("SmartProject") + File.separator + "upload" + File.separator + "Image");

        }

        // make stays true when the folder already exists and turns false only if mkdirs fails, in
        // which case nothing is written and a toast is shown instead.
        boolean make = true;

        if (!_temp.exists()) {
            make = _temp.mkdirs();
        }

        if (make) {

            // A UUID without dashes gives a 32-character hex name such as "3f2a…" plus ".jpg", so
            // camera saves never collide.
            String images_random_id = UUID.randomUUID().toString().replace("-", "");
            String path = _temp.getAbsolutePath() + File.separator + images_random_id + ".jpg";

            try {

                // Camera shots get the random name, and other sources keep their original file
                // name. For image_url "/a/b/IMG_1.jpg", lastIndexOf("/") points at the last slash
                // and the substring is "IMG_1.jpg", so the file becomes <folder>/IMG_1.jpg and
                // replaces any earlier save with that name. A path with no slash gives -1, and the
                // whole string is used.
                if (from.equalsIgnoreCase("SmartCameraPage")) {
                    path = _temp.getAbsolutePath() + File.separator + images_random_id + ".jpg";
                } else {
                    path = this.image_url;
                    int start = path.lastIndexOf("/");
                    int end = path.length();
                    path = path.substring(start + 1, end);
                    path = _temp.getAbsolutePath() + File.separator + path;
                }

            } catch (Exception e) {
                // Any failure while deriving the name, such as a null image_url, falls back to the
                // random name.
                path = _temp.getAbsolutePath() + File.separator + images_random_id + ".jpg";
            }

            try {

                FileOutputStream out = new FileOutputStream(path);

                // Quality 100 is the maximum JPEG quality the compress call accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                sharedpreferences = this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);

                int doc_id = sharedpreferences.getInt("doc_id", -1);
                int doc_rev_no = sharedpreferences.getInt("doc_rev_no", -1);
                String doc_no = sharedpreferences.getString("doc_no", null);

                // Each type string appears in exactly one of the conditions below, so at most one
                // branch runs. finish does not return, so the remaining checks are still evaluated
                // but cannot match. A type that matches none leaves the file saved and the screen
                // open.
                if (Type_Of_Attachment.equalsIgnoreCase("Document Add")) {
                    int folder_id = sharedpreferences.getInt("Folder_Number", -1);
                    int distribution_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                    String folder_name = sharedpreferences.getString("Folder_Name", null);

                    // The single & evaluates all three tests. The folder name, number and criteria
                    // id must all be present, otherwise the file is saved but the user stays on
                    // this screen.
                    if (folder_name != null & folder_id != -1 & distribution_id != -1) {

                        Intent intent = new Intent(this, DocumentList.class);
                        intent.putExtra("Folder_Name", folder_name);
                        intent.putExtra("Folder_Number", folder_id);
                        intent.putExtra("Folder_Criteria_id", distribution_id);
                        intent.putExtra("Image_Url", path);
                        intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }

                }

                // Task-file attachments return to the task details screen, rebuilt from the task
                // keys in preferences, where -1 or "" stand for missing values.
                if (Type_Of_Attachment.equalsIgnoreCase("Related Item File") || Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace")) {
                    int smart_folder_id = sharedpreferences.getInt("TaskSmartFolderID", -1);
                    String smart_folder_name = sharedpreferences.getString("TaskSmartFolderName", "");
                    String task_name = sharedpreferences.getString("NewTaskName_Task_Detail", "");
                    int rep_id = sharedpreferences.getInt("NewTask_Routing_Id", -1);
                    int rep_no = sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1);
                    int run_id = sharedpreferences.getInt("NewTask_Run_Id", -1);
                    int task_id = sharedpreferences.getInt("NewTaskID", -1);

                    Intent intent = new Intent(this, TaskDetailActivity.class);
                    intent.putExtra("Folder_Number", smart_folder_id);
                    intent.putExtra("Task_Id", task_id);
                    intent.putExtra("Folder_Name", smart_folder_name);
                    intent.putExtra("Task_Name", task_name);
                    intent.putExtra("Task_Routing_Id", rep_id);
                    intent.putExtra("Task_Routing_SubId", rep_no);
                    intent.putExtra("Task_Rund_Id", run_id);

                    // From carries the type itself, so the task screen can tell adding a file from
                    // replacing one.
                    if (Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace")) {
                        intent.putExtra("From", "Related Item File Replace");
                    }

                    if (Type_Of_Attachment.equalsIgnoreCase("Related Item File")) {
                        intent.putExtra("From", "Related Item File");
                    }

                    intent.putExtra("Image_Url", path);
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();

                }

                // Same rule as Document Add: without all three folder values there is no
                // navigation.
                if (Type_Of_Attachment.equalsIgnoreCase("Document Attach")) {
                    int folder_id = sharedpreferences.getInt("Folder_Number", -1);
                    int distribution_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                    String folder_name = sharedpreferences.getString("Folder_Name", null);

                    if (folder_name != null & folder_id != -1 & distribution_id != -1) {

                        Intent intent = new Intent(this, DocumentList.class);
                        intent.putExtra("Folder_Name", folder_name);
                        intent.putExtra("Folder_Number", folder_id);
                        intent.putExtra("Folder_Criteria_id", distribution_id);
                        intent.putExtra("Image_Url", path);
                        intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }

                }

                // Returns to the search screen in document mode, with isOpen 1 and the saved path.
                if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {

                    Intent intent = new Intent(PhotoEditing.this, Search.class);
                    intent.putExtra("isOpen", 1);
                    intent.putExtra("Image_Url", path);
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    intent.putExtra("From", "Document");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("Document Details Attach")) {

                    int doc_id_update = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                    int doc_revision_no = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                    int doc_version_no = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                    // GenoKey is taken from the Folder_Number preference, not from a
                    // document-details key.
                    int doc_genoKey = sharedpreferences.getInt("Folder_Number", -1);
                    String doc_document_no = sharedpreferences.getString("Document_Details_Document_NO", "");
                    String doc_desc = sharedpreferences.getString("Document_Details_Document_Description", "");

                    Intent intent = new Intent(this, DocumentDetails.class);
                    intent.putExtra("DocumentID", doc_id_update);
                    intent.putExtra("RevisionNo", doc_revision_no);
                    intent.putExtra("GenoKey", doc_genoKey);
                    intent.putExtra("VersionNo", doc_version_no);
                    intent.putExtra("DocumentNo", doc_document_no);
                    intent.putExtra("From", "Attach");
                    intent.putExtra("Image_Url", path);
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    intent.putExtra("DocumentDescription", doc_desc);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();

                }

                // Task list attachments reopen TaskList with the smart folder name, number and
                // criteria id stored in preferences.
                if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List") || Type_Of_Attachment.equalsIgnoreCase("Task List Comment Attach")) {

                    int smart_folder_id = sharedpreferences.getInt("TaskSmartFolderID", -1);
                    int smart_criteria_id = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                    String smart_cutom_name = sharedpreferences.getString("TaskSmartFolderName", "");

                    Intent intent = new Intent(this, TaskList.class);
                    intent.putExtra("Folder_Name", smart_cutom_name);
                    intent.putExtra("Folder_Number", smart_folder_id);
                    intent.putExtra("Folder_Criteria_id", smart_criteria_id);
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    intent.putExtra("Image_Url", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();

                }

                // Task searches return to Search in task mode with the image path.
                if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search") || Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {

                    Intent intent = new Intent(PhotoEditing.this, Search.class);
                    intent.putExtra("isOpen", 1);
                    intent.putExtra("From", "Task");
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    intent.putExtra("Image_Url", path);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();

                }

                // For these types no screen is started. The path is posted as a sticky event and
                // the activity finishes, so the screen underneath resumes. Because the event is
                // sticky, a subscriber that registers after this point still receives the latest
                // one. Status types use ImageDataCamera2 and the others use ImageDataCamera.
                if (Type_Of_Attachment.equalsIgnoreCase("SnagStatus")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera2(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("createSnag")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("EditSnagImageAttach")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("EditIssueImageAttach")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("IssueStatus")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera2(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("EditNcrImageAttach")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("NcrStatus")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera2(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("BulkUpdateQuantity")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("CorrespondencePage")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                // The offline bulk update also gets a sticky HasImageEvent carrying "true"
                // alongside the path.
                if (Type_Of_Attachment.equalsIgnoreCase("OfflineBulkUpdateQuantity")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    EventBus.getDefault().postSticky(new HasImageEvent("true"));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("Related Item") || Type_Of_Attachment.equalsIgnoreCase("Task Attach")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("CheckListAttachDialog")) {
                    EventBus.getDefault().postSticky(new ImageDataCamera2(path));
                    finish();
                }

                if (Type_Of_Attachment.equalsIgnoreCase("Document Details Reference Attach")) {

                    EventBus.getDefault().postSticky(new ImageDataCamera(path));
                    finish();

                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            commonService.showToast(getString(R.string.Str_Image_Not_Saved), PhotoEditing.this);

        }

    }


    /**
     * Renders a view to a new bitmap. The view is measured with AT_MOST limits equal to its
     * current measured size and re-laid out at its current left and top. An ARGB_8888 bitmap of
     * its width and height is then created and drawn into. The view must already be laid out with
     * a non-zero size, because createBitmap rejects zero dimensions. A 1080 by 1920 view takes
     * 1080 × 1920 × 4 bytes, about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v) {

        v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(),
                View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(),
                        View.MeasureSpec.AT_MOST));
        v.layout(v.getLeft(), v.getTop(), v.getMeasuredWidth() + v.getLeft(),
                v.getMeasuredHeight() + v.getTop());
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Leaves the editor without saving. LocationGranted is removed, then the user goes back to the
     * camera or to the screen the type belongs to, with no Image_Url extra. For types outside
     * these checks, such as SnagStatus, nothing happens when the image did not come from the
     * camera.
     */
    private void backControlFromNonCamera() {

        sharedpreferences = this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.remove("LocationGranted");
        editor.apply();

        // Images from the camera return to SmartCameraPage with the same attachment type, so
        // another photo can be taken.
        if (from.equalsIgnoreCase("SmartCameraPage")) {

            Intent intent = new Intent(PhotoEditing.this, SmartCameraPage.class);
            intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
            startActivity(intent);
            finish();

        } else {

            if (Type_Of_Attachment.equalsIgnoreCase("Document Add")) {
                int folder_id = sharedpreferences.getInt("Folder_Number", -1);
                int distribution_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                String folder_name = sharedpreferences.getString("Folder_Name", null);

                // As on save, all three folder values are needed before DocumentList is reopened.
                if (folder_name != null & folder_id != -1 & distribution_id != -1) {

                    Intent intent = new Intent(this, DocumentList.class);
                    intent.putExtra("Folder_Name", folder_name);
                    intent.putExtra("Folder_Number", folder_id);
                    intent.putExtra("Folder_Criteria_id", distribution_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();

                }

            }

            if (Type_Of_Attachment.equalsIgnoreCase("Related Item File") || Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace")) {
                int smart_folder_id = sharedpreferences.getInt("TaskSmartFolderID", -1);
                String smart_folder_name = sharedpreferences.getString("TaskSmartFolderName", "");
                String task_name = sharedpreferences.getString("NewTaskName_Task_Detail", "");
                int rep_id = sharedpreferences.getInt("NewTask_Routing_Id", -1);
                int rep_no = sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1);
                int run_id = sharedpreferences.getInt("NewTask_Run_Id", -1);
                int task_id = sharedpreferences.getInt("NewTaskID", -1);

                Intent intent = new Intent(this, TaskDetailActivity.class);
                intent.putExtra("Folder_Number", smart_folder_id);
                intent.putExtra("Task_Id", task_id);
                intent.putExtra("Folder_Name", smart_folder_name);
                // The type itself is passed as From, matching the save path.
                intent.putExtra("From", Type_Of_Attachment);
                intent.putExtra("Task_Name", task_name);
                intent.putExtra("Task_Routing_Id", rep_id);
                intent.putExtra("Task_Routing_SubId", rep_no);
                intent.putExtra("Task_Rund_Id", run_id);

                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();

            }

            if (Type_Of_Attachment.equalsIgnoreCase("Document Attach")) {
                int folder_id = sharedpreferences.getInt("Folder_Number", -1);
                int distribution_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                String folder_name = sharedpreferences.getString("Folder_Name", null);

                if (folder_name != null & folder_id != -1 & distribution_id != -1) {

                    Intent intent = new Intent(this, DocumentList.class);
                    intent.putExtra("Folder_Name", folder_name);
                    intent.putExtra("Folder_Number", folder_id);
                    intent.putExtra("Folder_Criteria_id", distribution_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }

            }


            if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {

                Intent intent = new Intent(PhotoEditing.this, Search.class);
                intent.putExtra("isOpen", 1);
                intent.putExtra("From", "Document");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }


            if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search") || Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {

                Intent intent = new Intent(PhotoEditing.this, Search.class);
                intent.putExtra("isOpen", 1);
                intent.putExtra("From", "Task");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();

            }

            if (Type_Of_Attachment.equalsIgnoreCase("Document Details Attach")) {


                int doc_id_update = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                int doc_revision_no = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                int doc_version_no = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                int doc_genoKey = sharedpreferences.getInt("Folder_Number", -1);
                String doc_document_no = sharedpreferences.getString("Document_Details_Document_NO", "");
                String doc_desc = sharedpreferences.getString("Document_Details_Document_Description", "");

                Intent intent = new Intent(this, DocumentDetails.class);
                intent.putExtra("DocumentID", doc_id_update);
                intent.putExtra("RevisionNo", doc_revision_no);
                intent.putExtra("GenoKey", doc_genoKey);
                intent.putExtra("VersionNo", doc_version_no);
                intent.putExtra("DocumentNo", doc_document_no);
                intent.putExtra("From", "Attach");
                intent.putExtra("DocumentDescription", doc_desc);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();

            }


            if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List") || Type_Of_Attachment.equalsIgnoreCase("Task List Comment Attach")) {

                int smart_folder_id = sharedpreferences.getInt("TaskSmartFolderID", -1);
                int smart_criteria_id = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                String smart_cutom_name = sharedpreferences.getString("TaskSmartFolderName", "");

                Intent intent = new Intent(this, TaskList.class);
                intent.putExtra("Folder_Name", smart_cutom_name);
                intent.putExtra("Folder_Number", smart_folder_id);
                intent.putExtra("Folder_Criteria_id", smart_criteria_id);

                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();

            }

            // These types have no destination to rebuild, so the default back action pops to the
            // previous activity.
            if (Type_Of_Attachment.equalsIgnoreCase("OfflineBulkUpdateQuantity") || Type_Of_Attachment.equalsIgnoreCase("BulkUpdateQuantity")
                    || Type_Of_Attachment.equalsIgnoreCase("Task Attach") || Type_Of_Attachment.equalsIgnoreCase("Related Item")
                    || Type_Of_Attachment.equalsIgnoreCase("Document Details Reference Attach")) {
                super.onBackPressed();
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
            }

        }

    }

    /**
     * While a title is being typed, back only cancels it: the field is cleared, the send button
     * returns and the slider hides. Otherwise the stored image URI is removed and the screen is
     * left through backControlFromNonCamera.
     */
    @Override
    public void onBackPressed() {
        Log.d("Hello", "Hi");

        if (titleViewCounter == 1) {

            titleViewCounter = 0;

            txt_photo_title.setText("");
            fab_photo_editing.setVisibility(View.VISIBLE);
            colorSeekBar.setVisibility(View.GONE);

            titleStatus = 0;

        } else {

            editor = sharedpreferences.edit();
            editor.remove("PhotoEditingImageUri");
            editor.apply();

            backControlFromNonCamera();

        }

    }

    /**
     * Records the keyboard height every time, but moves the title field and slider only in
     * portrait with the keyboard open. On Android P and later the field gets 75 px more margin: a
     * 700 px keyboard gives a 775 px bottom margin there and 700 px on older versions. The slider
     * then sits at keyboard height plus field height.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

        new_height = height;

        if (orientation == Configuration.ORIENTATION_PORTRAIT && height > 0) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_photo_title.getLayoutParams();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.setMargins(0, 0, 0, new_height + 75);
            } else {
                layoutParams.setMargins(0, 0, 0, new_height);
            }

            txt_photo_title.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) colorSeekBar.getLayoutParams();
            layoutParams1.setMargins(0, toolbar.getHeight(), 0, new_height + (txt_photo_title.getHeight()));
            colorSeekBar.setLayoutParams(layoutParams1);

        }

    }

    /**
     * Stops keyboard reports and unregisters the connectivity receiver. The field is nulled so
     * onResume builds and registers a fresh receiver. Unregister errors are only logged.
     */
    @Override
    public void onPause() {
        super.onPause();

        keyboardHeightProvider.setKeyboardHeightObserver(null);

        try {

            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }

        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

    }

    /**
     * Makes this activity the application's connectivity listener and registers the receiver for
     * CONNECTIVITY_ACTION. Any exception is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();

        keyboardHeightProvider.setKeyboardHeightObserver(this);

        try {

            MyApplication.getInstance().setConnectivityListener(this);
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);


        } catch (Exception e) {

        }

    }

    /**
     * Closes the keyboard height provider created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        keyboardHeightProvider.close();

    }

    /**
     * Called in place of recreation for configuration changes the activity handles itself. The
     * slider gets a fixed bottom margin of 130 px in landscape and 225 px in portrait, whatever
     * the keyboard height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorSeekBar.getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.setMargins(0, toolbar.getHeight(), 0, 130);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.setMargins(0, toolbar.getHeight(), 0, 225);
        }

        colorSeekBar.setLayoutParams(layoutParams);

    }

    /**
     * Adds text as a movable sticker. The entity is sized to customView and added, then its centre
     * is moved up to half its y value. A sticker centred at y = 1000 ends up at y = 500.
     */
    protected void addTextSticker(String text) {
        TextLayer textLayer = createTextLayer(text);
        TextEntity textEntity = new TextEntity(textLayer, customView.getWidth(), customView.getHeight(), fontProvider);
        customView.addEntityAndPosition(textEntity);

        PointF center = textEntity.absoluteCenter();
        center.y = center.y * 0.5F;
        textEntity.moveCenterTo(center);

        customView.invalidate();
    }

    /**
     * Builds the layer for a new sticker in the current slider colour, at size 0.075F, with the
     * default font name from FontProvider.
     */
    private TextLayer createTextLayer(String text) {
        TextLayer textLayer = new TextLayer();

        Font font = new Font();
        font.setColor(colorValue);
        font.setSize(0.075F);


        font.setTypeface(fontProvider.getDefaultFontName());

        textLayer.setFont(font);
        textLayer.setText(text);

        return textLayer;
    }

    /**
     * Reached by double tapping an entity. A selected text sticker is turned back into an editable
     * title: its text goes into the field and the sticker is deleted, so Done re-adds it as a new
     * sticker in the current colour. If no text sticker is selected, nothing happens.
     */
    private void startTextEntityEditing() {
        TextEntity textEntity = currentTextEntity();

        if (textEntity != null) {

            fab_photo_editing.setVisibility(View.GONE);

            txt_photo_title.setVisibility(View.VISIBLE);
            txt_photo_title.requestFocus();

            txt_photo_title.setText(textEntity.getLayer().getText());
            deletTextEntity();

            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(txt_photo_title, 1);

            titleViewCounter = 1;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorSeekBar.getLayoutParams();

            // Only landscape gets a fixed 130 px slider margin here; in portrait the margin from
            // the last keyboard report stays.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.setMargins(0, toolbar.getHeight(), 0, 130);
            }

            colorSeekBar.setLayoutParams(layoutParams);

            colorSeekBar.setVisibility(View.VISIBLE);

            titleStatus = 1;

        }

    }

    /**
     * Deletes the selected entity only when it is a text sticker.
     */
    private void deletTextEntity() {
        TextEntity textEntity = currentTextEntity();

        if (textEntity != null) {
            customView.deletedSelectedEntity(textEntity);
        }
    }

    /**
     * Returns the selected entity when it is a TextEntity; with no view, no selection or a
     * non-text selection it returns null.
     */
    private TextEntity currentTextEntity() {
        if (customView != null && customView.getSelectedEntity() instanceof TextEntity) {
            return (TextEntity) customView.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * Callback from TextEditorDialogFragment. It updates the selected sticker's text and redraws,
     * doing nothing when no text sticker is selected or the text is unchanged.
     */
    @Override
    public void textChanged(String text) {
        TextEntity textEntity = currentTextEntity();

        if (textEntity != null) {
            TextLayer textLayer = textEntity.getLayer();

            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);

                textEntity.updateEntity();
                customView.invalidate();
            }

        }

    }

    /**
     * Plain selection needs no action here; only a double tap starts editing.
     */
    private final CustomView.CustomViewCallback customViewCallback = new CustomView.CustomViewCallback() {
        @Override
        public void onEntitySelected(MotionEntity entity) {
        }

        @Override
        public void onEntityDoubleTap(MotionEntity entity) {
            startTextEntityEditing();
        }
    };

    /**
     * When the connection comes back while no address has been found and the send button is still
     * disabled, location updates are stopped and the button is enabled again, so the user can send
     * again. Errors are printed and ignored.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        try {

            if (isConnected && address.equalsIgnoreCase("")) {
                if (!fab_photo_editing.isEnabled()) {
                    locationMangaer.removeUpdates(locationListener);
                    locationMangaer = null;

                    fab_photo_editing.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the first location fix. Latitude, longitude and altitude are stored,
     * reverse-geocoded to one address line, and all written to preferences with LocationGranted
     * "true" under the keys spelled as shown. Updates are then removed and the photo is saved
     * through moveToOther. A latitude of 12.5 is stored as the string "12.5".
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            altitude = location.getAltitude();

            Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());

            try {
                List<Address> list = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);
                // When the geocoder finds nothing, or throws an IOException (no geocoding service
                // or network trouble), address keeps its earlier value, which starts as "".
                if (list.size() > 0) {

                    address = list.get(0).getAddressLine(0);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            editor = sharedpreferences.edit();
            editor.putString("LocationGranted", "true");
            editor.putString("Lattitude", currentLatitude + "");
            editor.putString("Longitude", currentLongitude + "");
            editor.putString("Altitude", altitude + "");
            editor.putString("Address", address);
            editor.apply();

            // Removing updates and clearing the manager before saving keeps a second fix from
            // triggering another save.
            locationMangaer.removeUpdates(locationListener);
            locationMangaer = null;
            moveToOther();

        }

        /**
         * Provider state changes are only logged; waiting for a fix continues.
         */
        @Override
        public void onProviderDisabled(String provider) {
            Log.d("val", "Disabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("val", "Enabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("val", "StatusChanged");
        }
    }

    /**
     * Builds criteria that need speed but not altitude, bearing or cost, and asks LocationManager
     * for the best provider among those enabled. It returns the provider name, or null when none
     * fits.
     */
    String getProviderName() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(1);
        criteria.setAccuracy(1);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);


        return locationManager.getBestProvider(criteria, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Applies the crop result. All paints, paths and entities are cleared and the path counter
        // reset, because the cropped image was rendered from the view and already contains them as
        // pixels. The cropped bitmap becomes the new background without the 2048 by 2048 scaling
        // used in onCreate. Failures are only logged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (result != null) {
                try {

                    customView.setBackgroundResource(0);
                    customView.paints.clear();
                    customView.paths.clear();
                    customView.entities.clear();
                    customView.pathcounter = 0;
                    customView.invalidate();

                    Uri resultUri = result.getUri();
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    Resources resources = getResources();

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bmp);
                    customView.setBackgroundDrawable(bitmapDrawable);

                } catch (Exception e) {

                    Log.d("e", e.toString());
                }

            }

        }

        // Continues the send flow after the location-settings dialog. On OK, permissions are
        // checked again and network updates are requested; on cancel, the photo is saved without
        // location and LocationGranted is set to false.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // All required changes were successfully made
                    Dexter.withActivity(this)
                            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    if (report.areAllPermissionsGranted()) {

                                        locationMangaer = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                        locationListener = new MyLocationListener();
                                        // Same request as in the send flow: the network provider,
                                        // at most every 5000 ms or 5 m, with MyLocationListener
                                        // saving on the first fix.
                                        locationMangaer.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, locationListener);

                                    } else if (report.getDeniedPermissionResponses().size() > 0) {

                                        moveToOther();

                                        editor = sharedpreferences.edit();
                                        editor.putString("LocationGranted", "false");
                                        editor.apply();

                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Log.d("Error", "Error occurred!");
                                }
                            })
                            .onSameThread()
                            .check();

                    break;
                case Activity.RESULT_CANCELED:

                    moveToOther();

                    editor = sharedpreferences.edit();
                    editor.putString("LocationGranted", "false");
                    editor.apply();

                    break;
            }
        }

    }

}
