/*
 * Exercises the create-defect screen from the list. The tests pick masters in their dialogs, name
 * users to notify, edit a photo, attach files, cancel an upload, drop a cancelled pick and refuse
 * a number that is already taken. Most tests log in, build the screen against the server and fill
 * the required fields through filled() and pick(). They then press the create button and check
 * either the server's stored data or what the screen shows. Helpers shared with other tests (pick,
 * clickable, dialogText) are static. Each test owns the server field, and stop() shuts it down
 * after each one.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.views.CustomEditText;
import com.app.wrench.smartprojectipms.views.CustomView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Creating a defect from the list: masters picked in their dialogs, users to notify and an edited photo. */
@RunWith(RobolectricTestRunner.class)
public class CreateSnagTabActivityTest {
    StubServer server;

    @After
    public void stop() {
        // A null check lets a test that fails before logging in, or never logs in, finish cleanup
        // without error.
        if (server != null) server.stop();
    }

    /** Taps the row showing this text in a picker dialog, then its OK button. */
    static void pick(Dialog dialog, String text, int okId) {
        View root = dialog.getWindow().getDecorView();
        // Rows can arrive after the dialog opens, so the test waits for the text first. okId
        // varies with the dialog, and a cancel button id can be passed to dismiss instead.
        StandIn.waitUntil(text + " listed", () -> Snags.withText(root, text) != null);
        clickable(Snags.withText(root, text)).performClick();
        dialog.findViewById(okId).performClick();
    }

    /**
     * Walks up from the matched text view to its nearest clickable ancestor, usually the list row
     * that owns the listener. Precondition: the view or an ancestor inside the window is
     * clickable.
     */
    static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /** The device's gallery, where PhotoEditing puts the picture it hands to the crop screen. */
    static void gallery() {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Registers content URIs with ids 0, 1 and 2 under the external images collection, each
        // backed by its own buffer.
        for (int id = 0; id < 3; id++) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            resolver.registerOutputStream(uri, saved);
            // The supplier copies the buffer each time the URI is opened, so a read sees whatever
            // was written to that id before it.
            resolver.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(saved.toByteArray()));
        }
    }

    static void touch(View view, int action, float x, float y) {
        // Sends a single-pointer event stamped with the current uptime and no meta state straight
        // to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void createWithMastersUsersAndAnEditedPhoto() throws Exception {
        server = Snags.loggedIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSnagTabActivity.class)
                .putExtra("order_id", "101").putExtra("project_number", "PRJ-101").putExtra("project_description", "North Harbour Bridge")
                .putExtra("snag_status", 0).putExtra("origin_id", 0);
        CreateSnagTabActivity screen = Snags.build(server, CreateSnagTabActivity.class, intent);
        ((EditText) screen.findViewById(R.id.snag_num)).setText("PRJ-101-SNG-0009");
        ((EditText) screen.findViewById(R.id.desc)).setText("Spalled concrete at expansion joint");
        screen.findViewById(R.id.fab_create_snag).performClick();
        // Pressing create before the required masters are picked must only show the required-field
        // toast.
        assertEquals(screen.getString(R.string.specify_req_field_str), Snags.toast());

        screen.findViewById(R.id.discipline).performClick();
        pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        screen.findViewById(R.id.defect_category).performClick();
        // Each dialog kind has its own confirm button id, so pick() is given the right one.
        pick(Snags.dialog(), "STR(Structural)", R.id.btn_ok);
        screen.findViewById(R.id.priority).performClick();
        pick(Snags.dialog(), screen.getString(R.string.Str_High), R.id.btn_single_item_dialog_ok);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        pick(Snags.dialog(), "Carol Otieno", R.id.btn_ok_dialog);
        // The field shows "CODE(Name)"; the regex keeps the name, turning "CIV(Civil)" into
        // "Civil". Text without that shape is left as it is.
        assertEquals("Civil", Snags.text(screen.getWindow().getDecorView(), R.id.discipline).replaceAll("^CIV\\((.*)\\)$", "$1"));
        assertEquals("Carol Otieno", Snags.text(screen.getWindow().getDecorView(), R.id.to_be_fixed_by));

        ContactsCompletionView notify = screen.findViewById(R.id.completionView_notify);
        // The notify field gets its adapter only once the user list has loaded.
        StandIn.waitUntil("users to notify", () -> notify.getAdapter() != null);
        notify.requestFocus();
        notify.setText("Carol");
        notify.showDropDown();
        StandIn.waitUntil("Carol offered", () -> notify.isPopupShowing());
        // The loop selects each matching row in turn, so the last one containing "Carol" is left
        // selected and is the one performCompletion takes.
        for (int i = 0; i < notify.getAdapter().getCount(); i++) {
            if (notify.getAdapter().getItem(i).toString().contains("Carol")) notify.setListSelection(i);
        }
        notify.performCompletion();

        Snags.chooseCamera(screen.findViewById(R.id.img_view_add));
        PhotoEditing editor = Snags.photo(screen, "joint.jpg");
        Toolbar tools = editor.findViewById(R.id.camera_toolbar);
        CustomView canvas = editor.findViewById(R.id.customView);
        tools.getMenu().performIdentifierAction(R.id.actionbar_draw, 0);
        // A down, move and up gesture on the canvas must record exactly one path.
        touch(canvas, MotionEvent.ACTION_DOWN, 20, 20);
        touch(canvas, MotionEvent.ACTION_MOVE, 120, 90);
        touch(canvas, MotionEvent.ACTION_UP, 120, 90);
        assertEquals(1, canvas.paths.size());
        tools.getMenu().performIdentifierAction(R.id.actionbar_title, 0);
        CustomEditText title = editor.findViewById(R.id.txt_photo_title);
        title.setText("Joint J4");
        // Confirming the title with the done action adds one entity to the canvas.
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, canvas.entities.size());
        // The URIs must be registered before cropping, because the editor hands the picture to the
        // crop screen through the gallery.
        gallery();
        tools.getMenu().performIdentifierAction(R.id.actionbar_crop, 0);
        // The crop intent the editor started is captured, and the crop activity is built from it
        // by hand.
        Intent cropping = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropImageActivity crop = org.robolectric.Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        Snags.withText(crop.getWindow().getDecorView(), "Crop").performClick();
        // The crop result is fed back to the editor. After that the assertion requires the drawn
        // path list to be empty.
        shadowOf(editor).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(0, canvas.paths.size());
        editor.findViewById(R.id.fab_photo_editing).performClick();
        // After saving, one image row must appear on the create screen. The queue of started
        // activities is then emptied so the editor launches do not mix with what create starts
        // later.
        Snags.rows(screen, R.id.snag_image_recycler, 1);
        while (shadowOf(screen).getNextStartedActivity() != null) ;

        screen.findViewById(R.id.fab_create_snag).performClick();
        Snags.next(server, screen, SnagListActivity.class);
        JsonObject snag = server.find("snags", "SNAG_REF_NO", "PRJ-101-SNG-0009");
        assertEquals("Spalled concrete at expansion joint", snag.get("SNAG_DESCRIPTION").getAsString());
        assertEquals(1, snag.get("SNAG_STATUS").getAsInt());
        assertEquals(1, snag.get("ORIGIN_ID").getAsInt());
        assertEquals(12, snag.get("ORD_AREA_ID").getAsInt());
        assertEquals(1, snag.get("DEFECT_CATEGORY_ID").getAsInt());
        assertEquals(2, snag.get("SNAG_PRIORITY").getAsInt());
        // The rectifier picked in its dialog and the user completed in the notify field must both
        // end up as the single id 3.
        assertEquals("[3]", snag.get("resolveUsers").toString());
        assertEquals("[3]", snag.get("notificationUsers").toString());
        JsonArray images = snag.getAsJsonArray("images");
        assertEquals(1, images.size());
        // A positive FILE_ID shows the image was stored on the server, not only kept locally.
        assertTrue(images.get(0).getAsJsonObject().get("FILE_ID").getAsInt() > 0);
    }

    /** A picked image whose stored Uri can no longer be read still opens an editor that saves. */
    @Test
    public void anImageWithoutItsStoredUriStillSaves() throws Exception {
        // An empty file is enough: the editor is given only a path and no stored Uri, and must
        // still write its copy.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        assertTrue(image.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditing.class)
                .putExtra("image_url", image.getPath()).putExtra("image_from", "DocumentList").putExtra("Type_Of_Attachment", "Document Add");
        PhotoEditing editor = Robolectric.buildActivity(PhotoEditing.class, intent).setup().get();
        editor.findViewById(R.id.fab_photo_editing).performClick();
        // The saved copy keeps the source file's name under upload/Image in the SmartProject
        // external files folder.
        assertTrue(new File(editor.getExternalFilesDir("SmartProject"), "upload/Image/" + image.getName()).exists());
    }

    /** Alice's create screen of project 101 with the number and description typed, the discipline and area picked. */
    CreateSnagTabActivity filled(String number, String description, String discipline, String area) throws Exception {
        // Unlike the other tests, this intent carries no snag_status or origin_id extras.
        server = Snags.loggedIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSnagTabActivity.class)
                .putExtra("order_id", "101").putExtra("project_number", "PRJ-101").putExtra("project_description", "North Harbour Bridge");
        CreateSnagTabActivity screen = Snags.build(server, CreateSnagTabActivity.class, intent);
        ((EditText) screen.findViewById(R.id.snag_num)).setText(number);
        ((EditText) screen.findViewById(R.id.desc)).setText(description);
        screen.findViewById(R.id.discipline).performClick();
        pick(Snags.dialog(), discipline, R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        pick(Snags.dialog(), area, R.id.btn_ok_dialog);
        return screen;
    }

    /** Files picked on the files tab reach the new defect and download from its edit screen, where a created date edited is saved. */
    @Test
    public void filesPickedOnCreateDownloadFromItsEditScreen() throws Exception {
        CreateSnagTabActivity screen = filled("PRJ-101-SNG-0009", "Weep hole blocked", "Civil", "DECK");
        // Storage and camera permissions are granted before the file picker is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        NcrEditActivityTest.pickFiles(screen, "drain-survey.txt");
        Snags.rows(screen, R.id.recycler_files, 1);
        NcrIssues.forgetStarted(screen);

        screen.findViewById(R.id.fab_create_snag).performClick();
        SnagListActivity list = Snags.next(server, screen, SnagListActivity.class);
        // The list must show five rows before the new defect is found by its description and
        // opened.
        clickable(Snags.withText(Snags.rows(list, R.id.item_list_recycler_view, 5), "Weep hole blocked")).performClick();
        SnagEditActivity edit = Snags.next(server, list, SnagEditActivity.class);
        RecyclerView files = Snags.rows(edit, R.id.recycler_files, 1);
        assertEquals("drain-survey.txt", NcrEditActivityTest.download(edit, NcrIssues.row(files, 0)));

        // The month argument is zero-based: 6 is July, so the field must read "02/JUL/2024" and
        // the stored CREATED_ON must start "2024-07-02T".
        Snags.pickDate(edit.findViewById(R.id.created_date), 2024, 6, 2);
        StandIn.waitUntil("the created date", () -> NcrIssues.text(edit, R.id.created_date).startsWith("02/JUL/2024"));
        edit.findViewById(R.id.fab_create_snag).performClick();
        StandIn.waitUntil("the update", () -> edit.getString(R.string.Str_Snag_Updated_Successfully).equals(Snags.toast()));
        assertTrue(server.find("snags", "SNAG_REF_NO", "PRJ-101-SNG-0009").get("CREATED_ON").getAsString().startsWith("2024-07-02T"));
    }

    /** Cancel pressed while a picked file is on its way: the server keeps none of it and the files tab lists nothing. */
    @Test
    public void aCancelledUploadIsNotKept() throws Exception {
        CreateSnagTabActivity screen = filled("PRJ-101-SNG-0009", "Weep hole blocked", "Civil", "DECK");
        // The vault file count is taken before the upload, so the test can prove none was added.
        int stored = server.store.getAsJsonObject("vaultFiles").size();
        File survey = new File(screen.getCacheDir(), "drain-survey.txt");
        // 8 << 20 is 8,388,608 zero bytes, enough that the upload is still sending when the server
        // is held.
        Files.write(survey.toPath(), new byte[8 << 20]);
        Runnable[] upload = new Runnable[1];
        // The AsyncTask's work is captured instead of run, so the test can start it on its own
        // thread at a chosen moment.
        ShadowPausedAsyncTask.overrideExecutor(r -> upload[0] = r);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(R.id.attach_files_btn).performClick();
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        // The array holds the chooser request, because the wait's lambda can only assign through
        // an effectively final reference.
        StandIn.waitUntil("the chooser", () -> (chooser[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // The chooser returns the big file as if the user had picked it.
        shadowOf(screen).receiveResult(chooser[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(survey)));
        // The stand-in serves one call at a time: while it holds this one, the upload fills the socket and waits.
        CountDownLatch held = new CountDownLatch(1), released = new CountDownLatch(1);
        // The handler signals that it holds the call, then blocks for up to 30 seconds until
        // released.
        CheckListActivityTest.replace(server, "/hold", c -> { held.countDown(); released.await(30, TimeUnit.SECONDS); return ""; });
        // The blocking request runs on its own thread, and its errors are ignored so the test is
        // not stopped.
        new Thread(() -> { try { new URL(server.webUrl() + "/hold").openStream().close(); } catch (IOException e) { } }).start();
        StandIn.waitUntil("the stand-in held", () -> held.getCount() == 0);
        Thread sending = new Thread(upload[0]);
        sending.start();
        // The upload shows a progress dialog, which is the newest dialog at this point.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waiting for progress above zero makes the cancel land mid-transfer, not before sending
        // starts.
        StandIn.waitUntil("the upload under way", () -> progress.getProgress() > 0);
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.waitUntil("the cancel", () -> !progress.isShowing());
        // The server is released only after the dialog closes. join() then waits for the upload
        // thread to end.
        released.countDown();
        sending.join();
        // Idling the main looper runs anything the cancelled task posted back before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, server.store.getAsJsonObject("vaultFiles").size());
        // A null adapter shows the files tab never listed the cancelled file.
        assertNull(((RecyclerView) screen.findViewById(R.id.recycler_files)).getAdapter());
    }

    /** A user picked in the to-be-rectified-by dialog and then cancelled is not taken by a later OK. */
    @Test
    public void aCancelledRectifierPickIsForgotten() throws Exception {
        CreateSnagTabActivity screen = filled("PRJ-101-SNG-0009", "Loose handrail", "Civil", "DECK");
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        pick(Snags.dialog(), "Carol Otieno", R.id.btn_ok_dialog);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        // The second pick taps another user but confirms with the cancel button id.
        pick(Snags.dialog(), "Bob Newman", R.id.btn_cancel_dialog);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        // OK pressed with nothing newly tapped must keep the first confirmed user, not the
        // cancelled one.
        Snags.dialog().findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("Carol Otieno", Snags.text(screen.getWindow().getDecorView(), R.id.to_be_fixed_by));
    }

    /** A reference number the project already uses is refused and nothing is created. */
    @Test
    public void aTakenNumberIsRefused() throws Exception {
        // Reference number 0001 is already used in the project, so create must be refused.
        CreateSnagTabActivity screen = filled("PRJ-101-SNG-0001", "Second crack", "Mechanical", "N-RAMP");
        int before = server.list("snags").size();
        screen.findViewById(R.id.fab_create_snag).performClick();
        // The refusal is read from every text in the newest dialog.
        StandIn.waitUntil("the refusal", () -> dialogText(Snags.dialog()).contains("already exists"));
        assertEquals(before, server.list("snags").size());
        // No activity may start, so the screen stays on create.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    static String dialogText(Dialog dialog) {
        // Joins the dialog's texts depth-first, one per line, so a substring check can span the
        // whole dialog.
        StringBuilder b = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        // Buttons and edit fields extend TextView, so their text is collected too.
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), b);
    }
}
