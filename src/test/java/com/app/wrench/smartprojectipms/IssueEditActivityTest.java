/*
 * Drives the issue edit screen by way of the issue list. open logs a user into a server that holds
 * issue data, may change issue 1's package and closure users, builds the list, taps a row and
 * waits for the description to fill in. Each test then works on that screen and checks two things:
 * the rows the screen shows, and the issue record the server holds, found by ISSUE_ID. The server
 * sits in a field so the @After method can stop it. closureUsers must be set before open runs,
 * because open copies it into issue 1 only at that point.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;

import stubserver.StubServer;

/** Editing an issue opened from the issue list: its details, photos, files, documents, tasks and package (WBS level). */
@RunWith(RobolectricTestRunner.class)
public class IssueEditActivityTest {
    /**
     * Set only by open, so it stays null when a test fails before opening; stop checks for that.
     */
    StubServer server;
    /** Users that issue 1 has as closure users besides alice, set before the screen opens. */
    int[] closureUsers = {};

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The issue in this row of alice's issue list of project 101, opened for editing once its details show. */
    IssueEditActivity open(int row) throws Exception {
        // A package id of 0 means issue 1 keeps the package the server starts with.
        return open(row, 0);
    }

    /** The same, issue 1 having the WBS level of this id (0: none) as its package. */
    IssueEditActivity open(int row, int parentTaskId) throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        // Only issue 1 is changed, so a package id passed while opening row 1 has no effect on the
        // issue shown.
        if (parentTaskId != 0) server.find("issues", "ISSUE_ID", "1").addProperty("PARENT_TASK_ID", parentTaskId);
        // Each id is appended to the CLOSURE_USERS array, so the closure user already there stays;
        // the default empty array adds nothing.
        for (int id : closureUsers) server.find("issues", "ISSUE_ID", "1").getAsJsonArray("CLOSURE_USERS").add(id);
        // Stored as the string "true", not a boolean, so the list opens in the same state as
        // IssueListActivityTest.myList.
        StandIn.prefs().edit().putString("myIssueCheckd", "true").commit();
        // Status 0 together with the project extras opens the list for every status of the user's
        // issues.
        Intent intent = NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0);
        IssueListActivity list = NcrIssues.build(server, IssueListActivity.class, intent);
        // Waits for the 2 issues to be listed before tapping, so the click lands on a bound row.
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, row).findViewById(R.id.issue_list_linear_layout).performClick();
        // The edit screen is taken as the activity the list starts after the row click.
        IssueEditActivity screen = Snags.next(server, list, IssueEditActivity.class);
        EditText desc = screen.findViewById(R.id.desc);
        // The description fills only once the issue details arrive, so every test starts from
        // loaded fields rather than empty ones.
        StandIn.waitUntil("the details", () -> desc.getText().length() > 0);
        return screen;
    }

    @Test
    public void filesAttachedAndRemoved() throws Exception {
        IssueEditActivity screen = open(0);
        // Three files are picked, one of them an .exe; a dialog follows and is dismissed before
        // the rows are read.
        NcrEditActivityTest.pickFiles(screen, "bearing-spec.pdf", "setup.exe", "site-note.txt");
        StandIn.waitUntil("the restriction", () -> Snags.showing() instanceof CustomHtmlDialog);
        Snags.showing().findViewById(R.id.dialog_msg_button).performClick();
        RecyclerView files = Snags.rows(screen, R.id.recycler_files, 2);
        assertEquals("bearing-spec.pdf", Snags.text(NcrIssues.row(files, 0), R.id.file_name_tv));
        // Only 2 of the 3 are stored; the rows left after the removal show that the pdf and the
        // txt were kept and the .exe was not.
        assertEquals(2, server.find("issues", "ISSUE_ID", "1").getAsJsonArray("FILES").size());

        // Removing row 0 (the pdf) must also drop it from the server, leaving site-note.txt as the
        // only FILES entry.
        NcrIssues.row(files, 0).findViewById(R.id.remove_btn).performClick();
        NcrEditActivityTest.yes();
        StandIn.waitUntil("the removal", () -> screen.getString(R.string.Str_File_Removed_Successfully).equals(Snags.toast()));
        files = Snags.rows(screen, R.id.recycler_files, 1);
        assertEquals("site-note.txt", Snags.text(NcrIssues.row(files, 0), R.id.file_name_tv));
        assertEquals("site-note.txt", server.find("issues", "ISSUE_ID", "1").getAsJsonArray("FILES").get(0).getAsJsonObject().get("ORIGINAL_F_NAME").getAsString());
        // Downloading the remaining row yields that file's name, which ties the row to the stored
        // file.
        assertEquals("site-note.txt", NcrEditActivityTest.download(screen, NcrIssues.row(files, 0)));
    }

    @Test
    public void aDocumentCreatedInTheAfternoonKeepsItsDateWhenAttached() throws Exception {
        IssueEditActivity screen = open(0);
        // attachDate returns the dates shown, and [0] is the first one. The expected time is an
        // afternoon hour, so a 12-hour pattern would turn 14:30 into 02:30 and fail.
        assertEquals("2024-06-10  14:30:00", SnagEditActivityTest.attachDate(server, screen, com.app.wrench.smartprojectipms.Tabs_Edit_Issue.EditIssueFragment2.class)[0]);
    }

    @Test
    public void documentsAttachedFromSearchAndDetached() throws Exception {
        IssueEditActivity screen = open(0);
        screen.findViewById(R.id.attach_document_btn).performClick();
        // The trailing numbers are the result positions ticked. Two are ticked and the list then
        // holds two documents, so issue 1 starts with none.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        StandIn.waitUntil("the attachment", () -> screen.getString(R.string.Str_Document_Attached_Successfully).equals(Snags.toast()));
        RecyclerView docs = Snags.rows(screen, R.id.recycler_documents, 2);
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 1), R.id.document_list_name));

        // Detaching row 0 leaves NHB-SPC-0001, which was row 1; the server then keeps only IDOC_ID
        // 1003, the id of that number.
        NcrIssues.row(docs, 0).findViewById(R.id.doc_remove_btn).performClick();
        NcrEditActivityTest.yes();
        StandIn.waitUntil("the detachment", () -> screen.getString(R.string.Str_Document_Detached).equals(Snags.toast()));
        docs = Snags.rows(screen, R.id.recycler_documents, 1);
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 0), R.id.document_list_name));
        assertEquals(1003, server.find("issues", "ISSUE_ID", "1").getAsJsonArray("DOCUMENTS").get(0).getAsJsonObject().get("IDOC_ID").getAsInt());
    }

    @Test
    public void tasksAttachedFromSearchAndDetached() throws Exception {
        IssueEditActivity screen = open(0);
        screen.findViewById(R.id.attach_task_btn).performClick();
        // Results 0 and 1 of the 2 found for "pier" are ticked, giving two task rows.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 0, 1);
        StandIn.waitUntil("the attachment", () -> screen.getString(R.string.Str_Task_Attached_Successfully).equals(Snags.toast()));
        RecyclerView tasks = Snags.rows(screen, R.id.recycler_tasks, 2);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 1), R.id.task_list_name));

        // Tasks reuse the documents' doc_remove_btn id for their remove button.
        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        NcrEditActivityTest.yes();
        StandIn.waitUntil("the detachment", () -> screen.getString(R.string.Str_Task_Detached_Successfully).equals(Snags.toast()));
        tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
        // After row 0 is detached, the remaining task, Survey pier positions, is TASK_ID 1004 on
        // the server.
        assertEquals(1004, server.find("issues", "ISSUE_ID", "1").getAsJsonArray("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
    }

    /** A task attached and detached again is not attached once more with the next task picked. */
    @Test
    public void aDetachedTaskStaysDetachedWhenAnotherIsAttached() throws Exception {
        IssueEditActivity screen = open(0);
        screen.findViewById(R.id.attach_task_btn).performClick();
        // Only result 0 is ticked here, so exactly one task is attached.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 0);
        StandIn.waitUntil("the attachment", () -> screen.getString(R.string.Str_Task_Attached_Successfully).equals(Snags.toast()));
        RecyclerView tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        NcrEditActivityTest.yes();
        StandIn.waitUntil("the detachment", () -> screen.getString(R.string.Str_Task_Detached_Successfully).equals(Snags.toast()));
        // Waiting for zero rows makes sure the detach has reached the list before the second
        // attach begins.
        Snags.rows(screen, R.id.recycler_tasks, 0);

        screen.findViewById(R.id.attach_task_btn).performClick();
        // Result 1 is ticked now. A TASKS count of 1, with id 1004 (result 1, as the previous test
        // shows), proves that result 0 did not come back with it.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 1);
        StandIn.waitUntil("the attachment", () -> screen.getString(R.string.Str_Task_Attached_Successfully).equals(Snags.toast()));
        assertEquals(1, server.find("issues", "ISSUE_ID", "1").getAsJsonArray("TASKS").size());
        assertEquals(1004, server.find("issues", "ISSUE_ID", "1").getAsJsonArray("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
        tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
    }

    /** Of two closure users, only the one taken out of the field is removed by the save. */
    @Test
    public void onlyTheClosureUserTakenOutIsRemoved() throws Exception {
        // Adds user 3, so issue 1 has two closure users: the one it already has and 3.
        closureUsers = new int[]{3};
        IssueEditActivity screen = open(0);
        ContactsCompletionView closure = screen.findViewById(R.id.completionView_authorise_closure);
        StandIn.waitUntil("both closure users", () -> closure.getObjects().size() == 2);
        // removeObjectSync takes carol's token out at once, so the save that follows sees only the
        // other user.
        for (Person p : closure.getObjects()) if (p.getName().equals("carol")) closure.removeObjectSync(p);
        screen.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the update", () -> screen.getString(R.string.Str_Issue_Updated_Successfully).equals(Snags.toast()));
        // Only [1] is left, so carol is user 3 here; her id alone is dropped and user 1 stays.
        assertEquals("[1]", server.find("issues", "ISSUE_ID", "1").getAsJsonArray("CLOSURE_USERS").toString());
    }

    @Test
    public void storedPackageShownClearedAndAnotherPickedFromTheWbs() throws Exception {
        // Issue 1 starts with WBS level 503 as its package, and the field must show it as A2
        // (Bearings).
        IssueEditActivity screen = open(0, 503);
        EditText pack = screen.findViewById(R.id.package_task);
        StandIn.waitUntil("the stored package", () -> pack.getText().toString().equals("A2 (Bearings)"));
        // A touch released one pixel inside the field's right edge clears the package. The plain
        // click below opens the WBS picker instead, so the field tells the two apart by where the
        // touch lands.
        pack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pack.getRight() - 1, 1, 0));
        StandIn.waitUntil("the package removed", () -> screen.getString(R.string.Str_Package_Removed_Succefsully).equals(Snags.toast()));
        assertEquals("", pack.getText().toString());
        // Clearing removes the PARENT_TASK_ID key from the server record, not just the text in the
        // field.
        assertFalse(server.find("issues", "ISSUE_ID", "1").has("PARENT_TASK_ID"));

        pack.performClick();
        WbsLevelDialog wbs = CreateSnagPickersTest.dialog(WbsLevelDialog.class);
        // Tapping the parent level and then its child picks A1(Deck). The dialog lists it with no
        // space before the bracket, and the field shows it with one.
        for (String level : new String[]{"A(Superstructure)", "A1(Deck)"}) CreateSnagPickersTest.tap(wbs, level);
        wbs.findViewById(R.id.btn_ok_wbs_level).performClick();
        StandIn.waitUntil("the package set", () -> screen.getString(R.string.str_package_updated_successfully).equals(Snags.toast()));
        assertEquals("A1 (Deck)", pack.getText().toString());
        // 502 is the id stored for A1 (Deck), the level that was picked.
        assertEquals(502, server.find("issues", "ISSUE_ID", "1").get("PARENT_TASK_ID").getAsInt());
    }

    @Test
    public void photoAddedThenOpenedInTheImageViewer() throws Exception {
        IssueEditActivity screen = open(0);
        // The camera is chosen as the source; the photo editor's save button then adds the photo.
        Snags.chooseCamera(screen.findViewById(R.id.img_view_add));
        Snags.photo(screen, "cracked-bearing.jpg").findViewById(R.id.fab_photo_editing).performClick();
        RecyclerView images = Snags.rows(screen, R.id.issue_image_recycler, 1);
        // The row can show before the upload is done, so the server's IMAGES is polled on its own.
        StandIn.waitUntil("the stored photo", () -> server.find("issues", "ISSUE_ID", "1").getAsJsonArray("IMAGES").size() == 1);
        NcrIssues.row(images, 0).findViewById(R.id.issue_img_view).performClick();
        StandIn.waitUntil("the image viewer", () -> Snags.showing() instanceof IssueViewImageDialog);
        // The download button must be visible in the viewer for this user.
        assertEquals(View.VISIBLE, Snags.showing().findViewById(R.id.download_btn).getVisibility());
        // Glide draws the photo fitted to the viewer's width in place of its small placeholder.
        ImageView viewer = Snags.showing().findViewById(R.id.img_view);
        StandIn.waitUntil("the photo drawn", () -> viewer.getDrawable() != null && viewer.getDrawable().getIntrinsicWidth() == viewer.getWidth());
    }

    /** An open issue (status 2) keeps attaching for its approver and closure users only: alice created it and fixes it. */
    @Test
    public void attachingClosedToACreatorOfAnOpenIssue() throws Exception {
        IssueEditActivity screen = open(1);
        // The buttons are hidden only once the user's roles arrive, so the first check waits and
        // the other two read the settled state; INVISIBLE keeps their space in the layout.
        StandIn.waitUntil("the roles applied", () -> screen.findViewById(R.id.attach_files_btn).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.attach_document_btn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.attach_task_btn).getVisibility());
    }

    @Test
    public void editDetailsFromList() throws Exception {
        IssueEditActivity screen = open(1);
        EditText desc = screen.findViewById(R.id.desc);
        assertEquals("Late delivery of bearings", desc.getText().toString());
        assertEquals("PRJ-101-ISS-0002", NcrIssues.text(screen, R.id.issue_num));
        assertEquals("Laydown yard", NcrIssues.text(screen, R.id.location));

        // A single space counts as empty. The save is refused on the spot, with a toast checked
        // without any wait.
        desc.setText(" ");
        screen.findViewById(R.id.fab_create_issue).performClick();
        assertEquals(screen.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());
        desc.setText("Bearings delivered two weeks late");
        ((EditText) screen.findViewById(R.id.location)).setText("Laydown yard B");
        screen.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the update", () -> screen.getString(R.string.Str_Issue_Updated_Successfully).equals(Snags.toast()));
        // Description and location are written to issue 2, the issue in row 1.
        assertEquals("Bearings delivered two weeks late", server.find("issues", "ISSUE_ID", "2").get("ISSUE_DESCRIPTION").getAsString());
        assertEquals("Laydown yard B", server.find("issues", "ISSUE_ID", "2").get("ISSUE_LOCATION").getAsString());
        // The reference number, which the user does not edit here, is the same after the update.
        assertEquals("PRJ-101-ISS-0002", server.find("issues", "ISSUE_ID", "2").get("ISSUE_REF_NO").getAsString());
    }
}
