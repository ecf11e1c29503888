/*
 * Creates issues from the issue list of one project against a stub server. It checks what the
 * server stores and what the new issue's edit screen shows. open logs in, stores the preferences
 * the list reads, opens the list with its two rows and taps create, waiting for the generated
 * reference number. fill sets the four mandatory fields through their pickers. createAndEdit
 * submits the issue, takes the list that opens again and opens its third row. Tests read the
 * stored issue from the server's issues list by its reference number.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Creating an issue from the issue list: its number, fields, users, a photo, files, documents and the tasks it links. */
@RunWith(RobolectricTestRunner.class)
public class IssueCreateActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** A task as the task search reads it from the server. */
    SmartFolderTaskDetail task(int id) {
        // The server's task record is turned into the model class with Gson, in the same shape the
        // task search delivers.
        return new com.google.gson.Gson().fromJson(server.find("tasks", "TaskID", String.valueOf(id)), SmartFolderTaskDetail.class);
    }

    /** The create screen opened from alice's issue list of project 101, once it shows the generated number. */
    CreateIssueTabActivity open() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        // The preferences are committed before the list is built, so the list reads them when it
        // starts.
        StandIn.prefs().edit().putString("myIssueCheckd", "true").putString("project_number_shrd", "PRJ-101").commit();
        IssueListActivity list = NcrIssues.build(server, IssueListActivity.class, NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0));
        // This waits for the list's two existing rows before create is tapped.
        NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        list.findViewById(R.id.fab_create_issue).performClick();
        CreateIssueTabActivity screen = Snags.next(server, list, CreateIssueTabActivity.class);
        EditText number = screen.findViewById(R.id.snag_num);
        // With two issues listed, the generated number ends in 0003.
        StandIn.waitUntil("the generated number", () -> number.getText().toString().equals("PRJ-101-ISS-0003"));
        return screen;
    }

    @Test
    public void createFromListWithUsersPhotoAndTasks() throws Exception {
        CreateIssueTabActivity screen = open();
        ((EditText) screen.findViewById(R.id.desc)).setText("Bearing shop drawings not approved");
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.fab_create_issue).performClick();
        // At this point the area and the user to fix it are still empty, so create only shows the
        // required-field toast.
        assertEquals(screen.getString(R.string.specify_req_field_str), Snags.toast());
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Carol Otieno", R.id.btn_ok_dialog);
        screen.findViewById(R.id.ln_advanced_details_parent).performClick();
        // The notify field sits under the advanced details, which are opened first.
        NcrIssues.choose((ContactsCompletionView) screen.findViewById(R.id.completionView_notify), "Carol Otieno");

        // What the task search hands back to the tasks tab once two tasks are picked.
        EventBus.getDefault().post(new TaskIssueEvent(Arrays.asList(task(1001), task(1002))));
        // Both posted tasks appear as rows on the tasks tab.
        Snags.rows(screen, R.id.recycler_tasks, 2);

        Snags.chooseCamera(screen.findViewById(R.id.img_view_add));
        Snags.photo(screen, "drawings.jpg").findViewById(R.id.fab_photo_editing).performClick();
        // The edited photo becomes one row in the issue's images.
        Snags.rows(screen, R.id.issue_image_recycler, 1);

        IssueEditActivity edit = createAndEdit(screen);
        RecyclerView linked = Snags.rows(edit, R.id.recycler_tasks, 2);
        assertEquals("Pour deck slab", Snags.text(NcrIssues.row(linked, 0), R.id.task_list_name));
        JsonObject issue = server.find("issues", "ISSUE_REF_NO", "PRJ-101-ISS-0003");
        assertEquals("Bearing shop drawings not approved", issue.get("ISSUE_DESCRIPTION").getAsString());
        // The user chosen to fix the issue and the user chosen to notify are the same person, so
        // both arrays hold the same single id.
        assertEquals("[3]", issue.get("RESOLVE_USERS").toString());
        assertEquals("[3]", issue.get("NOTIFICATION_USERS").toString());
        assertEquals(1, issue.getAsJsonArray("IMAGES").size());
        assertEquals(2, issue.getAsJsonArray("TASKS").size());
        assertEquals("Install bearings", issue.getAsJsonArray("TASKS").get(1).getAsJsonObject().get("TASK_NAME").getAsString());
    }

    /** The mandatory fields: description, discipline, area and the user to fix it. */
    static void fill(CreateIssueTabActivity screen, String description) {
        ((EditText) screen.findViewById(R.id.desc)).setText(description);
        screen.findViewById(R.id.discipline).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Civil", R.id.btn_ok_dialog);
        screen.findViewById(R.id.area).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "DECK", R.id.btn_ok_dialog);
        screen.findViewById(R.id.to_be_fixed_by).performClick();
        CreateSnagTabActivityTest.pick(Snags.dialog(), "Carol Otieno", R.id.btn_ok_dialog);
    }

    /** Creates the issue, then opens the new one (the list's third row) for editing. */
    IssueEditActivity createAndEdit(CreateIssueTabActivity screen) {
        // Earlier started activities are cleared, so the wait below sees only what the create
        // button starts.
        NcrIssues.forgetStarted(screen);
        screen.findViewById(R.id.fab_create_issue).performClick();
        // peek leaves the intent in place, so Snags.next can still take it.
        StandIn.waitUntil("the list again", () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        IssueListActivity list = Snags.next(server, screen, IssueListActivity.class);
        EventBus.getDefault().removeStickyEvent(ImageDataCamera.class); // as the closing create screen's tab does on detach
        // The new issue is the third row, index 2, after the two existing ones.
        NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 3), 2).findViewById(R.id.issue_list_linear_layout).performClick();
        return Snags.next(server, list, IssueEditActivity.class);
    }

    @Test
    public void createWithFilesAndDocumentsShownOnItsEditScreen() throws Exception {
        CreateIssueTabActivity screen = open();
        fill(screen, "Bearing seat levels out of tolerance");
        // Storage and camera permissions are granted before files are picked.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        NcrEditActivityTest.pickFiles(screen, "levels.pdf", "setup.exe", "survey.txt");
        StandIn.waitUntil("the restriction", () -> Snags.showing() instanceof CustomHtmlDialog);
        // Of the three files, the executable is refused in an HTML dialog that names it.
        assertTrue(CreateSnagTabActivityTest.dialogText(Snags.showing()).contains("setup.exe"));
        Snags.showing().findViewById(R.id.dialog_msg_button).performClick();
        // After the dialog is closed, the two accepted files remain.
        Snags.rows(screen, R.id.recycler_files, 2);

        screen.findViewById(R.id.attach_document_btn).performClick();
        // Searching for "NHB" expects three results, and the first and third are picked in one
        // visit.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        Snags.rows(screen, R.id.recycler_documents, 2);

        IssueEditActivity edit = createAndEdit(screen);
        RecyclerView files = Snags.rows(edit, R.id.recycler_files, 2);
        assertEquals("levels.pdf", Snags.text(NcrIssues.row(files, 0), R.id.file_name_tv));
        assertEquals("survey.txt", NcrEditActivityTest.download(edit, NcrIssues.row(files, 1)));
        RecyclerView docs = Snags.rows(edit, R.id.recycler_documents, 2);
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 1), R.id.document_list_name));
    }

    /** Documents attached in two turns, the second then removed again: only the first is linked. */
    @Test
    public void aDocumentRemovedAfterASecondAttachIsNotLinked() throws Exception {
        CreateIssueTabActivity screen = open();
        fill(screen, "Abutment drawing superseded");
        screen.findViewById(R.id.attach_document_btn).performClick();
        // The first visit picks the first result.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0);
        Snags.rows(screen, R.id.recycler_documents, 1);
        screen.findViewById(R.id.attach_document_btn).performClick();
        // The second visit picks the third result.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 2);
        RecyclerView docs = Snags.rows(screen, R.id.recycler_documents, 2);
        // Row 1 is the document added on the second visit.
        NcrIssues.row(docs, 1).findViewById(R.id.doc_remove_btn).performClick();
        Snags.rows(screen, R.id.recycler_documents, 1);

        NcrIssues.forgetStarted(screen);
        screen.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the list again", () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject issue = server.find("issues", "ISSUE_REF_NO", "PRJ-101-ISS-0003");
        // Only the document from the first visit is stored with the issue.
        assertEquals(1, issue.getAsJsonArray("DOCUMENTS").size());
    }

    /**
     * The created date picked (not today) and the target date reach the new issue and show on its edit screen;
     * a created date moved past the target moves the target to 11:59 PM of the created day, on the edit screen
     * too, which saves it so.
     */
    @Test
    public void pickedDatesShownOnItsEditScreen() throws Exception {
        CreateIssueTabActivity screen = open();
        fill(screen, "Bearing plinth cast low");
        // The month argument counts from zero: 5 is shown as Jun and 6 as Jul.
        Snags.pickDate(screen.findViewById(R.id.created_date), 2024, 5, 3);
        Snags.pickTime(8, 15);
        StandIn.waitUntil("the created date", () -> NcrIssues.text(screen, R.id.created_date).equals("03/Jun/2024 8:15 AM"));
        Snags.pickDate(screen.findViewById(R.id.target_date), 2024, 5, 28);
        // A target date picked without a time is set to 11:59 PM.
        StandIn.waitUntil("the target date", () -> NcrIssues.text(screen, R.id.target_date).equals("28/Jun/2024 11:59 PM"));
        Snags.pickDate(screen.findViewById(R.id.created_date), 2024, 5, 30);
        Snags.pickTime(9, 40);
        StandIn.waitUntil("the created date", () -> NcrIssues.text(screen, R.id.created_date).equals("30/Jun/2024 9:40 AM"));
        // Moving the created date past the target pulls the target to 11:59 PM of the created day.
        assertEquals("30/Jun/2024 11:59 PM", NcrIssues.text(screen, R.id.target_date));

        IssueEditActivity edit = createAndEdit(screen);
        // The edit screen pads the hour to two digits, unlike the create screen.
        StandIn.waitUntil("the created date", () -> NcrIssues.text(edit, R.id.created_date).equals("30/Jun/2024 09:40 AM"));
        assertEquals("30/Jun/2024 11:59 PM", NcrIssues.text(edit, R.id.target_date));
        Snags.pickDate(edit.findViewById(R.id.created_date), 2024, 6, 2);
        // The edit screen moves the target in the same way, but shows the month in capitals.
        StandIn.waitUntil("the target moved", () -> NcrIssues.text(edit, R.id.target_date).equals("02/JUL/2024 11:59 PM"));
        edit.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the update", () -> edit.getString(R.string.Str_Issue_Updated_Successfully).equals(Snags.toast()));
        // The server stores the moved target in ISO form, with 11:59 PM written as 23:59:00.
        assertEquals("2024-07-02T23:59:00", server.find("issues", "ISSUE_REF_NO", "PRJ-101-ISS-0003").get("TARGET_DATE").getAsString());
    }

    /** Issue groups lists the project's groups; picking one fills its area, discipline, specialisation and users to notify. */
    @Test
    public void groupPickedFillsItsDefaults() throws Exception {
        CreateIssueTabActivity screen = open();
        screen.findViewById(R.id.group_detail_btn).performClick();
        GroupsDialog groups = CreateSnagPickersTest.dialog(GroupsDialog.class);
        CreateSnagTabActivityTest.pick(groups, "Design queries", R.id.btn_ok_dialog);
        // A group that is not in the project's list does not appear in the dialog.
        assertNull(Snags.withText(groups.getWindow().getDecorView(), "Permits"));
        // Area and discipline are shown as a code followed by a name in parentheses.
        StandIn.waitUntil("the group's defaults", () -> NcrIssues.text(screen, R.id.area).equals("N-RAMP(North ramp)"));
        assertEquals("MEC(Mechanical)", NcrIssues.text(screen, R.id.discipline));
        assertEquals("Drainage", NcrIssues.text(screen, R.id.specialisation));
        assertEquals("Bob Newman", NcrIssues.notified(screen));
    }

    @Test
    public void aNumberThatAlreadyExistsIsRefused() throws Exception {
        CreateIssueTabActivity screen = open();
        ((EditText) screen.findViewById(R.id.snag_num)).setText("PRJ-101-ISS-0001");
        fill(screen, "Second record of the abutment drawing");
        screen.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the refusal", () -> Snags.showing() instanceof CommonDialogNcr);
        // The expected message begins with a space, as the dialog shows it.
        assertEquals(" The reference number already exists.", Snags.text(Snags.showing().getWindow().getDecorView(), R.id.txt_dialog_msg));
        assertEquals(3, server.list("issues").size());
        // The server still holds three issues, and the existing issue keeps its description.
        assertEquals("Drawing revision missing for abutment", server.find("issues", "ISSUE_REF_NO", "PRJ-101-ISS-0001").get("ISSUE_DESCRIPTION").getAsString());
    }

    /** Opened without an order id, a tap on the area field neither crashes nor leaves a spinner up. */
    @Test
    public void areaTapWithoutAnOrderIdIsIgnored() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        android.content.Intent intent = NcrIssues.project(CreateIssueTabActivity.class);
        // Removing order_id is what this test needs: a create screen opened without an order id.
        intent.removeExtra("order_id");
        CreateIssueTabActivity screen = NcrIssues.build(server, CreateIssueTabActivity.class, intent);
        java.util.function.LongSupplier spinners = () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof TransparentProgressDialog && shown.isShowing()).count();
        long before = spinners.getAsLong();
        screen.findViewById(R.id.area).performClick();
        // An unchanged count means the tap left no spinner up.
        assertEquals(before, spinners.getAsLong());
    }
}
