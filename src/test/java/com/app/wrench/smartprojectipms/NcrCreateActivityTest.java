/*
 * Robolectric tests of CreateNcrTabActivity, reached from the create button of NcrListActivity,
 * each saving an NCR to a StubServer and reading back what it stored. Every test starts with open,
 * which logs alice in for safety NCRs, sets project number PRJ-101, lists two NCRs and waits for
 * the generated number PRJ-101-NCS-0003. Each test then fills the required discipline and area
 * pickers and adds users, a photo, files, documents, a group or tasks. It presses create and
 * checks the record under its reference in the server's ncrs collection. The @After method stops
 * the server that open stored.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Creating a safety NCR from the NCR list: its number, fields, users, a photo, files and documents. */
@RunWith(RobolectricTestRunner.class)
public class NcrCreateActivityTest {
    /**
     * Stored by open(); it stays null if open fails before loggedIn returns, hence the null check
     * in stop.
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The create screen opened from the NCR list of project 101, once it shows the generated number. */
    CreateNcrTabActivity open() throws Exception {
        // Runs before any activity is built here; the last test posts to EventBus.getDefault()
        // directly.
        Workflows.freshEventBus();
        server = NcrIssues.loggedIn("alice", "safety");
        // The generated number waited for below starts with this project number: PRJ-101 followed
        // by -NCS-0003.
        StandIn.prefs().edit().putString("project_number_shrd", "PRJ-101").commit();
        // The extras ncr_Status 0 and ncr_Property "1" are the list filter; with them the list
        // shows two rows.
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        list.findViewById(R.id.fab_create_ncr).performClick();
        CreateNcrTabActivity screen = Snags.next(server, list, CreateNcrTabActivity.class);
        EditText number = screen.findViewById(R.id.snag_num);
        // open returns only once the number field reads PRJ-101-NCS-0003, so every test may assume
        // the generated number is loaded.
        StandIn.waitUntil("the generated number", () -> number.getText().toString().equals("PRJ-101-NCS-0003"));
        return screen;
    }

    @Test
    public void createFromListWithGeneratedNumberUsersAndPhoto() throws Exception {
        CreateNcrTabActivity screen = open();

        ((EditText) screen.findViewById(R.id.desc)).setText("Unsecured ladder at pier 4");
        // Only the description is filled at this point, so create is refused with the
        // required-field toast.
        screen.findViewById(R.id.fab_create_ncr).performClick();
        assertEquals(screen.getString(R.string.specify_req_field_str), Snags.toast());

        // Each picker opens a dialog, and pick chooses the row with the given text and confirms
        // with the OK button.
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Carol Otieno", R.id.btn_ok_dialog);

        // Expands the advanced details so the notify field can be filled.
        screen.findViewById(R.id.ln_advanced_details_parent).performClick();
        ContactsCompletionView notify = screen.findViewById(R.id.completionView_notify);
        NcrIssues.choose(notify, "Carol Otieno");

        // A camera photo is taken, edited and saved, leaving one row in the image list;
        // forgetStarted then drops earlier started intents, so the next one seen is the return to
        // the list.
        Snags.chooseCamera(screen.findViewById(R.id.img_view_add));
        Snags.photo(screen, "ladder.jpg").findViewById(R.id.fab_photo_editing).performClick();
        Snags.rows(screen, R.id.ncr_image_recycler, 1);
        NcrIssues.forgetStarted(screen);

        screen.findViewById(R.id.fab_create_ncr).performClick();
        // peekNextStartedActivity only looks at the intent and leaves it in place for Snags.next
        // to take.
        StandIn.waitUntil("the list again", () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        // Back on the list there are three rows: the two from before plus the new NCR.
        NcrIssues.rows(Snags.next(server, screen, NcrListActivity.class), R.id.item_list_recycler_view, 3);
        JsonObject ncr = server.find("ncrs", "NCR_REF_NO", "PRJ-101-NCS-0003");
        assertEquals("Unsecured ladder at pier 4", ncr.get("NCR_DESCRIPTION").getAsString());
        assertEquals(1, ncr.get("NCR_STATUS").getAsInt());
        // Carol Otieno is saved as user id 3, both as the user to resolve the NCR and as the user
        // notified.
        assertEquals("[3]", ncr.get("RESOLVE_USERS").toString());
        assertEquals("[3]", ncr.get("NOTIFICATION_USERS").toString());
        assertEquals(1, ncr.getAsJsonArray("IMAGES").size());
    }

    /** Files picked and documents found in Search on the files tab reach the new NCR and show on its edit screen. */
    @Test
    public void createWithFilesAndDocumentsShownOnItsEditScreen() throws Exception {
        CreateNcrTabActivity screen = open();
        ((EditText) screen.findViewById(R.id.desc)).setText("Harness anchor not load rated");
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        // Storage and camera permissions are granted before the files tab is used.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // Two files are picked, and both are listed on the files tab.
        NcrEditActivityTest.pickFiles(screen, "anchor.pdf", "load-test.txt");
        Snags.rows(screen, R.id.recycler_files, 2);

        screen.findViewById(R.id.attach_document_btn).performClick();
        // Search is opened from the attach button, and the two documents chosen there come back as
        // two rows.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        Snags.rows(screen, R.id.recycler_documents, 2);

        NcrIssues.forgetStarted(screen);
        screen.findViewById(R.id.fab_create_ncr).performClick();
        StandIn.waitUntil("the list again", () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        NcrListActivity list = Snags.next(server, screen, NcrListActivity.class);
        // The new NCR is the third row of the list, index 2.
        NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 3), 2).findViewById(R.id.ncr_list_linear_layout).performClick();
        NcrEditActivity edit = Snags.next(server, list, NcrEditActivity.class);
        RecyclerView files = Snags.rows(edit, R.id.recycler_files, 2);
        assertEquals("PRJ-101-NCS-0003", NcrIssues.text(edit, R.id.ncr_num));
        assertEquals("anchor.pdf", Snags.text(NcrIssues.row(files, 0), R.id.file_name_tv));
        // The second file's downloaded content equals its name, because pickFiles writes each
        // file's name as its bytes.
        assertEquals("load-test.txt", NcrEditActivityTest.download(edit, NcrIssues.row(files, 1)));
        RecyclerView docs = Snags.rows(edit, R.id.recycler_documents, 2);
        // NHB-SPC-0001 is the second document row, index 1.
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 1), R.id.document_list_name));
    }

    /** NCR groups lists the project's safety groups; picking one fills its area, discipline, vendor and users to notify. */
    @Test
    public void groupPickedFillsItsDefaults() throws Exception {
        CreateNcrTabActivity screen = open();
        screen.findViewById(R.id.group_detail_btn).performClick();
        GroupsDialog groups = CreateSnagPickersTest.dialog(GroupsDialog.class);
        // Edge protection shows but Concrete finish does not, so the dialog lists only the
        // project's safety groups.
        StandIn.waitUntil("the safety group", () -> Snags.withText(groups.getWindow().getDecorView(), "Edge protection") != null);
        assertNull(Snags.withText(groups.getWindow().getDecorView(), "Concrete finish"));
        CreateSnagTabActivityTest.pick(groups, "Edge protection", R.id.btn_ok_dialog);
        // The area reads as code(name), for example DECK(Main deck), once the group's defaults are
        // applied.
        StandIn.waitUntil("the group's defaults", () -> NcrIssues.text(screen, R.id.area).equals("DECK(Main deck)"));
        assertEquals("CIV(Civil)", NcrIssues.text(screen, R.id.discipline));
        assertEquals("Acme Builders", NcrIssues.text(screen, R.id.vendor));
        assertEquals("Carol Otieno", NcrIssues.notified(screen));
    }

    /** The server refuses a number that exists: its message shows, closing it leaves the screen open; another number is then created. */
    @Test
    public void anExistingNumberIsRefusedAndTheScreenStaysOpen() throws Exception {
        // A number already held by another NCR is typed over the generated one on the next line.
        CreateNcrTabActivity screen = open();
        ((EditText) screen.findViewById(R.id.snag_num)).setText("PRJ-101-NCS-0001");
        ((EditText) screen.findViewById(R.id.desc)).setText("Guard rail missing again");
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        screen.findViewById(R.id.fab_create_ncr).performClick();
        // The server's refusal shows in a dialog whose text contains "already exists"; its button
        // closes it.
        StandIn.waitUntil("the refusal", () -> CreateSnagTabActivityTest.dialogText(Snags.dialog()).contains("already exists"));
        Snags.dialog().findViewById(R.id.dialog_msg_button).performClick();
        NcrIssues.settle();
        // No screen is started and the server still holds four NCRs, so nothing was created.
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(4, server.list("ncrs").size());

        ((EditText) screen.findViewById(R.id.snag_num)).setText("PRJ-101-NCS-0004");
        // Only the number has changed; the fields kept from the refused attempt are enough to
        // create PRJ-101-NCS-0004.
        screen.findViewById(R.id.fab_create_ncr).performClick();
        Snags.next(server, screen, NcrListActivity.class);
        assertEquals("Guard rail missing again", server.find("ncrs", "NCR_REF_NO", "PRJ-101-NCS-0004").get("NCR_DESCRIPTION").getAsString());
    }

    /**
     * Finds the task with this TaskID in the server's tasks collection and maps its JSON to
     * SmartFolderTaskDetail with Gson, the type that TaskIssueEvent carries here.
     */
    SmartFolderTaskDetail task(int id) {
        return new com.google.gson.Gson().fromJson(server.find("tasks", "TaskID", String.valueOf(id)), SmartFolderTaskDetail.class);
    }

    /** Of two tasks attached one pick at a time, the one removed again on the tasks tab is not attached to the new NCR. */
    @Test
    public void aTaskRemovedAfterASecondPickIsNotAttached() throws Exception {
        CreateNcrTabActivity screen = open();
        ((EditText) screen.findViewById(R.id.desc)).setText("Formwork ties left in deck");
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);

        // What the task search hands back to the tasks tab, one pick at a time.
        EventBus.getDefault().post(new TaskIssueEvent(Arrays.asList(task(1001))));
        Snags.rows(screen, R.id.recycler_tasks, 1);
        // Each post carries one task, so this second post must add to the list rather than replace
        // it, as the two rows show.
        EventBus.getDefault().post(new TaskIssueEvent(Arrays.asList(task(1002))));
        // Removes the second row, which is task 1002.
        NcrIssues.row(Snags.rows(screen, R.id.recycler_tasks, 2), 1).findViewById(R.id.doc_remove_btn).performClick();
        Snags.rows(screen, R.id.recycler_tasks, 1);
        NcrIssues.forgetStarted(screen);

        screen.findViewById(R.id.fab_create_ncr).performClick();
        Snags.next(server, screen, NcrListActivity.class);
        JsonArray tasks = server.find("ncrs", "NCR_REF_NO", "PRJ-101-NCS-0003").getAsJsonArray("TASKS");
        // Only task 1001 is saved, so the removed task 1002 does not come back together with the
        // earlier pick.
        assertEquals(1, tasks.size());
        assertEquals(1001, tasks.get(0).getAsJsonObject().get("TASK_ID").getAsInt());
    }
}
