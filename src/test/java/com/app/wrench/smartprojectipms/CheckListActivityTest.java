/*
 * Tests the checklist flow reached from a task row's more-sheet. CheckListActivity lists
 * checklists, and a group's button opens CheckListDetailDialog with its checkpoints. The dialog's
 * toolbar menu either saves them or opens CheckListAttachmentDialog for the selected checkpoint.
 * Results are read from the StubServer's checklistItems and checklistAttachments stores, where
 * rows 0 and 1 of the Formwork group are items 12 and 13. Each helper builds on the one before,
 * and replace swaps a server route by reflection so a test can make one call fail.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/** A task's checklist from the task list: its checkpoints' status and remarks, and files attached to one. */
@RunWith(RobolectricTestRunner.class)
public class CheckListActivityTest {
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

    /** Taps "Checklist" in a task row's more-sheet. */
    static TaskList askChecklist(int row) {
        // Loads My Tasks with the same arguments as the bulk-update tests; row picks the task
        // whose more-sheet opens.
        TaskList list = Tasks.loaded("tasks", Tasks.MY_TASKS, 10, 7);
        Tasks.row(Tasks.rows(list), row).findViewById(R.id.list_item_img_more).performClick();
        // The more-sheet is the latest dialog right after the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_task_checkList).performClick();
        return list;
    }

    /** Opens the first task's checklist, expands it and opens the checkpoints of its "Formwork" group. */
    static CheckListDetailDialog checkpoints(int count) {
        CheckListActivity checklist = StandIn.next(askChecklist(0), CheckListActivity.class);
        View root = checklist.getWindow().getDecorView();
        // Tapping the checklist's name expands it, and its groups then load.
        Tasks.tap(root, "Pre-pour inspection");
        StandIn.waitUntil("groups", () -> Tasks.withText(root, "Formwork") != null);
        ((View) Tasks.withText(root, "Formwork").getParent()).findViewById(R.id.buttonsContainer).performClick();
        CheckListDetailDialog[] dialog = new CheckListDetailDialog[1];
        // The fragment is looked up by tag on each poll. It is accepted only once its view exists
        // and its list holds exactly count rows.
        StandIn.waitUntil(count + " checkpoints", () -> (dialog[0] = (CheckListDetailDialog) checklist.getSupportFragmentManager().findFragmentByTag("CheckLstDetailDialog")) != null
                && dialog[0].getView() != null && items(dialog[0]).getAdapter() != null && items(dialog[0]).getAdapter().getItemCount() == count);
        return dialog[0];
    }

    static RecyclerView items(DialogFragment dialog) {
        return dialog.getView().findViewById(R.id.recycler_check_list);
    }

    static void menu(DialogFragment dialog, int item) {
        ((Toolbar) dialog.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    static JsonObject item(StubServer server, int id) {
        // Looks up a checkpoint record by its CHECKLIST_ITEM_ID given as text.
        return server.find("checklistItems", "CHECKLIST_ITEM_ID", String.valueOf(id));
    }

    @Test
    public void checkpointsAreTickedAndRemarkedAndSaved() {
        CheckListDetailDialog dialog = checkpoints(2);
        RecyclerView items = items(dialog);
        assertEquals("Forms cleaned and oiled", Tasks.text(Tasks.row(items, 0), R.id.txt_item_description));
        assertEquals("Spec 03 11 00", Tasks.text(Tasks.row(items, 0), R.id.txt_item_reference));
        // Row 0 (item 12) is ticked; row 1 (item 13) gets its other icon and a remark.
        Tasks.row(items, 0).findViewById(R.id.chk_check_list).performClick();
        Tasks.row(items, 1).findViewById(R.id.img_check_List).performClick();
        ((EditText) Tasks.row(items, 1).findViewById(R.id.et_remarks)).setText("Spacers missing at grid C");
        menu(dialog, R.id.action_save);

        // Item 12 reaching status 1 shows the tick was saved.
        StandIn.waitUntil("checkpoints saved", () -> item(server, 12).get("ITEM_STATUS").getAsInt() == 1);
        assertEquals("Spacers missing at grid C", item(server, 13).get("ITEM_REMARKS").getAsString());
        // Item 13 keeps status 0 while its remark is stored.
        assertEquals(0, item(server, 13).get("ITEM_STATUS").getAsInt());
        StandIn.waitUntil("saved message", () -> RuntimeEnvironment.getApplication().getString(R.string.Str_Check_Points_Saved_Successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openCheckpointsAreMarkedNotApplicableWhenTheChecklistMustBeCompleted() {
        // Both control settings are set before the checklist screens load.
        server.store.getAsJsonObject("controlSettings").addProperty("ChecklistMustBeCompleted", 1);
        server.store.getAsJsonObject("controlSettings").addProperty("AllowAutoCloseCheckpoints", 1);
        CheckListDetailDialog dialog = checkpoints(2);
        Tasks.row(items(dialog), 0).findViewById(R.id.chk_check_list).performClick();
        menu(dialog, R.id.action_save);
        // With only item 12 ticked, saving brings a prompt about the open checkpoint; accepting it
        // goes on.
        StandIn.waitUntil("open checkpoints prompt", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("checkpoints saved", () -> item(server, 12).get("ITEM_STATUS").getAsInt() == 1);
        // The open checkpoint is saved with the NA string as its remark, while the ticked one gets
        // an empty remark.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Str_NA), item(server, 13).get("ITEM_REMARKS").getAsString());
        assertEquals("", item(server, 12).get("ITEM_REMARKS").getAsString());
    }

    /** Picks spacers.jpg for the second checkpoint in its attachment dialog, and returns that dialog. */
    CheckListAttachmentDialog attachPhoto() throws Exception {
        CheckListDetailDialog dialog = checkpoints(2);
        // Selecting the second checkpoint ties the attachment dialog to item 13.
        Tasks.row(items(dialog), 1).findViewById(R.id.constraint_horizontal).performClick();
        menu(dialog, R.id.action_attachment);
        CheckListAttachmentDialog[] attach = new CheckListAttachmentDialog[1];
        // The attachment dialog is found by type among the activity's fragments, not by tag.
        StandIn.waitUntil("attachments", () -> (attach[0] = (CheckListAttachmentDialog) dialog.getActivity().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CheckListAttachmentDialog).findFirst().orElse(null)) != null && attach[0].getView() != null);

        // Storage and camera permissions are granted first so the create action does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        menu(attach[0], R.id.action_create);
        // Chooses the folder option in the source chooser.
        Snags.dialog().findViewById(R.id.img_chooser_folder).performClick();
        Activity host = attach[0].getActivity();
        // The picker intent is taken from the for-result queue so the result below can be matched
        // to it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // Drains the same start from the plain started-activity queue.
        shadowOf(host).getNextStartedActivity();
        File photo = new File(host.getCacheDir(), "spacers.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes are enough for a non-empty file.
            out.write(new byte[]{1, 2, 3, 4});
        }
        // Returns the file's URI as the picker's result, which leads to the upload.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return attach[0];
    }

    @Test
    public void aPhotoIsAttachedToTheSelectedCheckpoint() throws Exception {
        CheckListAttachmentDialog attach = attachPhoto();
        Activity host = attach.getActivity();

        StandIn.waitUntil("attachment added", () -> host.getString(R.string.Str_Attachment_Added_Successfully).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one attachment record results, tied to item 13 and named after the file.
        assertEquals(1, server.list("checklistAttachments").size());
        JsonObject added = server.list("checklistAttachments").get(0).getAsJsonObject();
        assertEquals(13, added.get("CHECKLIST_ITEM_ID").getAsInt());
        assertEquals("spacers.jpg", added.get("FILE_NAME").getAsString());
        assertEquals("spacers.jpg", Tasks.text(attach.getView(), R.id.txt_attachment_name));
    }

    /** Puts h in place of the stand-in's handler for this path (StubServer.API or NUCLEUS plus the call). */
    @SuppressWarnings("unchecked")
    static void replace(StubServer server, String path, StubServer.Handler h) throws Exception {
        // routes is private, so it is reached by reflection; the new handler serves later calls to
        // that path on this server.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, StubServer.Handler>) routes.get(server)).put(path.toLowerCase(), h);
    }

    /** The vault refuses the uploaded photo: its message shows and the progress dialog goes away. */
    @Test
    public void aRefusedUploadLeavesNoProgressShowing() throws Exception {
        // Replaced before attachPhoto so the upload itself gets the error reply.
        replace(server, StubServer.API + "FileManager/ManageFileBulk", c -> server.error(c, "Vault is full"));
        CheckListAttachmentDialog attach = attachPhoto();

        StandIn.waitUntil("refusal shown", () -> ShadowDialog.getLatestDialog() instanceof CustomHtmlDialog);
        // The attachment dialog's pd must be closed once the refusal shows.
        assertFalse(attach.pd.isShowing());
    }

    @Test
    public void aTaskWithoutChecklistsSaysSo() {
        // Row 1's task has no checklists: a toast shows and no activity starts.
        TaskList list = askChecklist(1);
        StandIn.waitUntil("no checklists", () -> list.getString(R.string.Str_No_CheckLists_Found).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A tick not yet saved stays when the attachments of another checkpoint are opened and closed. */
    @Test
    public void anUnsavedTickStaysWhenTheAttachmentsClose() {
        CheckListDetailDialog dialog = checkpoints(2);
        // Item 12 is ticked but not saved before row 1's attachments are opened.
        Tasks.row(items(dialog), 0).findViewById(R.id.chk_check_list).performClick();
        Tasks.row(items(dialog), 1).findViewById(R.id.constraint_horizontal).performClick();
        menu(dialog, R.id.action_attachment);
        CheckListAttachmentDialog[] attach = new CheckListAttachmentDialog[1];
        StandIn.waitUntil("attachments", () -> (attach[0] = (CheckListAttachmentDialog) dialog.getActivity().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CheckListAttachmentDialog).findFirst().orElse(null)) != null && attach[0].getView() != null);
        // Back on the attachment dialog closes it and leaves the detail dialog open.
        attach[0].getDialog().onBackPressed();
        StandIn.waitUntil("attachments closed", () -> attach[0].getDialog() == null || !attach[0].getDialog().isShowing());

        menu(dialog, R.id.action_save);
        StandIn.waitUntil("saved message", () -> RuntimeEnvironment.getApplication().getString(R.string.Str_Check_Points_Saved_Successfully).equals(ShadowToast.getTextOfLatestToast()));
        // The tick made before the attachments opened is the one saved.
        assertEquals(1, item(server, 12).get("ITEM_STATUS").getAsInt());
    }
}
