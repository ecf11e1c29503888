/*
 * Robolectric tests for adding a file from the device to a task's related files, and for marking
 * files in that tab. pick taps attach, and fromDevice answers the chooser: it captures the
 * ACTION_OPEN_DOCUMENT intent, writes a real file in the cache directory and returns its Uri as
 * the picker result. The tests then follow the upload to the TaskRelatedFile screen, or to a
 * refusal, and check the stub server's RelatedFiles, managedFiles and vaultFiles.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Attaching a file picked on the device to a task from its related-files tab (TaskRelatedFile). */
@RunWith(RobolectricTestRunner.class)
public class TaskRelatedFileTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls until the related-files list has exactly count rows and returns it, so the tab is
     * known to be loaded before the caller uses it.
     */
    static RecyclerView files(TaskDetailActivity detail, int count) {
        RecyclerView files = detail.findViewById(R.id.recycler_linear_related_file);
        StandIn.waitUntil(count + " related files", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == count);
        return files;
    }

    /** Taps attach on the related-files tab, chooses the device and picks a file of that name. */
    static void pick(TaskDetailActivity detail, String name) throws Exception {
        // The fixture task starts with one related file; waiting for it makes sure the tab has
        // loaded before attach is tapped.
        files(detail, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        detail.findViewById(R.id.attach_linear_related_file).performClick();
        fromDevice(detail, name);
    }

    /** Chooses the device in the chooser an attach opened and picks a file of that name. */
    static void fromDevice(TaskDetailActivity detail, String name) throws Exception {
        // Snags.dialog() is the chooser the attach opened; its folder image picks from the device.
        Snags.dialog().findViewById(R.id.img_chooser_folder).performClick();
        // The folder choice starts a document picker for result, and its intent is kept so the
        // result can be matched to it.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        // Takes the next plain started activity off its queue, so a later getNextStartedActivity
        // reflects only what starts after the pick.
        shadowOf(detail).getNextStartedActivity();
        // A small file is written in the app's cache so the upload has real content; its name
        // carries the extension the app checks.
        File file = new File(detail.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("pour record".getBytes(StandardCharsets.UTF_8));
        }
        // Delivers the picked file's Uri as the picker's OK result.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPickedFileIsUploadedAttachedWithItsPurposeAndShowsInTheTab() throws Exception {
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        pick(detail, "pour-record.pdf");
        // A picked file of an allowed type opens TaskRelatedFile, showing the file's name.
        TaskRelatedFile attach = StandIn.next(detail, TaskRelatedFile.class);
        assertEquals("pour-record.pdf", Tasks.text(attach, R.id.txt_file_name));
        Spinner purpose = attach.findViewById(R.id.spinner_purpose);
        // The purposes load asynchronously; three are offered.
        StandIn.waitUntil("purposes", () -> purpose.getAdapter() != null && purpose.getAdapter().getCount() == 3);
        // Position 2 is the purpose stored as "Site photo", asserted below.
        purpose.setSelection(2);
        ((EditText) attach.findViewById(R.id.et_remarks)).setText("Signed by the inspector");
        attach.findViewById(R.id.btn_submit).performClick();

        // Submitting returns to the task's detail screen, which now lists two files.
        TaskDetailActivity back = StandIn.next(attach, TaskDetailActivity.class);
        RecyclerView files = files(back, 2);
        assertNotNull(Tasks.withText(files, "pour-record.pdf"));
        JsonArray stored = Tasks.task(server, 1001).getAsJsonArray("RelatedFiles");
        // The new file is stored after the fixture's existing one, at index 1.
        JsonObject added = stored.get(1).getAsJsonObject();
        assertEquals("Site photo", added.get("Purpose").getAsString());
        assertEquals("Signed by the inspector", added.get("Remarks").getAsString());
        // The uploaded file is the last entry of managedFiles.
        assertEquals("pour-record.pdf", server.list("managedFiles").get(server.list("managedFiles").size() - 1).getAsJsonObject().get("FileName").getAsString());
    }

    @Test
    public void aFileOfARestrictedTypeIsRefusedBeforeItIsUploaded() throws Exception {
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        // An .exe is of a restricted type, so the pick ends in a CommonDialog instead of opening
        // the attach screen.
        pick(detail, "setup.exe");
        StandIn.waitUntil("restriction", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // No screen was started after the pick.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The file never reached the vault, and the task still has only its original related file.
        assertTrue(!server.store.getAsJsonObject("vaultFiles").has("setup.exe"));
        assertEquals(1, Tasks.task(server, 1001).getAsJsonArray("RelatedFiles").size());
    }

    /** After a bulk delete of two marked files, marking one of the files left offers replace again. */
    @Test
    public void replaceIsOfferedAgainForOneFileAfterABulkDelete() {
        // Two copies of the fixture's file with IDs 2 and 3 and their own names give the task
        // three related files.
        JsonArray stored = Tasks.task(server, 1001).getAsJsonArray("RelatedFiles");
        for (int id = 2; id <= 3; id++) {
            JsonObject file = stored.get(0).getAsJsonObject().deepCopy();
            file.addProperty("RelatedFileId", id);
            file.addProperty("FileId", id);
            file.addProperty("FileName", "pour-log-" + id + ".pdf");
            stored.add(file);
        }
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        RecyclerView files = files(detail, 3);
        View replace = detail.findViewById(R.id.relative_task_related_file_tab_bottom_sheet_replace);
        // Marking two rows by their images selects them for bulk actions; replace is hidden while
        // more than one file is marked.
        Tasks.row(files, 1).findViewById(R.id.linear_task_related_file_row_img).performClick();
        Tasks.row(files, 2).findViewById(R.id.linear_task_related_file_row_img).performClick();
        assertEquals(View.GONE, replace.getVisibility());

        detail.findViewById(R.id.relative_task_related_file_tab_bottom_sheet_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both marked files are removed from the store, leaving one.
        StandIn.waitUntil("files deleted", () -> Tasks.task(server, 1001).getAsJsonArray("RelatedFiles").size() == 1);
        // The list reloads with the one remaining file.
        files = files(detail, 1);
        Tasks.row(files, 0).findViewById(R.id.linear_task_related_file_row_img).performClick();
        // With exactly one file marked, replace is offered again, so the earlier marks did not
        // outlast the delete.
        assertEquals(View.VISIBLE, replace.getVisibility());
    }
}
