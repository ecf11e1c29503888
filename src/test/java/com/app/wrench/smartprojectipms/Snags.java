package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Helpers for the defect (snag) screens' tests. */
final class Snags {
    private Snags() {
    }

    /** The user of this login name logged in on a fresh stand-in server. */
    static StubServer loggedIn(String login) throws Exception {
        StubServer server = StandIn.start();
        StandIn.logIn(server, login);
        return server;
    }

    /**
     * Builds a screen while holding the server, so that answers to calls made in onCreate wait
     * for onCreate to end (Retrofit answers on its own thread off Android).
     */
    static <T extends Activity> T build(StubServer server, Class<T> type, Intent intent) {
        synchronized (server) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** StandIn.next, building the next screen while holding the server. */
    static <T extends Activity> T next(StubServer server, Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        StandIn.waitUntil(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return build(server, type, started[0]);
    }

    /** The list's laid-out rows once it shows that many. */
    static RecyclerView rows(View screen, int listId, int count) {
        RecyclerView list = screen.findViewById(listId);
        StandIn.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static RecyclerView rows(Activity screen, int listId, int count) {
        return rows(screen.getWindow().getDecorView(), listId, count);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The snag list of a project as SnagStatusCountActivity opens it. */
    static SnagListActivity snagList(StubServer server, String orderId, int originId, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagListActivity.class)
                .putExtra("order_id", orderId).putExtra("project_number", "PRJ-" + orderId)
                .putExtra("project_description", "Project " + orderId).putExtra("origin_id", originId).putExtra("snag_Status", status);
        return build(server, SnagListActivity.class, intent);
    }

    /**
     * Takes a photo the way SmartCameraPage's "choose image" path receives one (an activity result
     * with a file Uri), then saves it unedited from PhotoEditing; returns the editing screen.
     */
    static PhotoEditing photo(Activity from, String name) throws Exception {
        SmartCameraPage camera = StandIn.next(from, SmartCameraPage.class);
        camera.findViewById(R.id.camera_pick_btn).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        File image = new File(camera.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return StandIn.next(camera, PhotoEditing.class);
    }

    /** Grants what the attach buttons ask for and picks "camera" in the chooser they open. */
    static void chooseCamera(View attach) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        attach.performClick();
        dialog().findViewById(R.id.img_chooser_camera).performClick();
    }

    /** Taps a date field and picks this day (month from 0) in the date picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks this time in the time picker that a date field opens after its day. */
    static void pickTime(int hour, int minute) {
        TimePickerDialog time = (TimePickerDialog) dialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The dialog shown last that still shows (progress spinners left out), once there is one. */
    static Dialog dialog() {
        Dialog[] found = new Dialog[1];
        StandIn.waitUntil("a dialog", () -> (found[0] = showing()) != null);
        return found[0];
    }

    static Dialog showing() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof TransparentProgressDialog)) return shown.get(i);
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root whose text is exactly this. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
