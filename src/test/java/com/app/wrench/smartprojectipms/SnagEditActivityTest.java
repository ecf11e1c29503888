/*
 * Robolectric tests of SnagEditActivity, reached the way a user reaches it: alice's defect list
 * for project 101, then a tap on one of its two rows. Tests that need extra data seed the stub
 * server first; open() then reuses that server. Each edit is checked twice, once through the
 * screen's toasts and rows and once through the record the stub server now holds. The static
 * helpers pickInSearch and attachDate drive the Search screen and a tab's document attach, and can
 * be called from other test classes.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Editing a defect opened from the list: its details, files and documents, tasks and package (WBS level). */
@RunWith(RobolectricTestRunner.class)
public class SnagEditActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Defect 2, opened from alice's list once its details show. */
    SnagEditActivity open() throws Exception {
        // Row 1 of the list is defect 2.
        return open(1, "Loose handrail on deck");
    }

    /** The defect of this row of alice's list (0: defect 1, which she approves; 1: defect 2, hers), once its details show. */
    SnagEditActivity open(int row, String description) throws Exception {
        // Only logs in when no test has done so already, so data seeded on the server before
        // calling open() is kept.
        if (server == null) server = Snags.loggedIn("alice");
        // "false" lists every defect of the project rather than only the user's, which gives the
        // two rows the next lines expect.
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        SnagListActivity list = Snags.snagList(server, "101", 1, 0);
        RecyclerView rows = Snags.rows(list, R.id.item_list_recycler_view, 2);
        rows.getChildAt(row).findViewById(R.id.snag_list_linear_layout).performClick();
        SnagEditActivity edit = Snags.next(server, list, SnagEditActivity.class);
        EditText desc = edit.findViewById(R.id.desc);
        // Waits for the description to match and for the field to carry a tag; this helper takes
        // both together as the sign that the details have shown.
        StandIn.waitUntil("the defect", () -> desc.getText().toString().equals(description) && desc.getTag() != null);
        return edit;
    }

    /** Defect 2, saved with vendor Acme Builders and specialisation Concrete, reopens showing both. */
    @Test
    public void descriptionEditedAndAnEmptyOneRefused() throws Exception {
        server = Snags.loggedIn("alice");
        // Seeded before open() so that the details loaded by the edit screen already hold the
        // vendor and specialisation ids.
        server.find("snags", "SNAG_ID", "2").addProperty("VENDOR_ID", 10);
        server.find("snags", "SNAG_ID", "2").addProperty("SPECIALISATION_ID", 2);
        SnagEditActivity edit = open();
        EditText desc = edit.findViewById(R.id.desc);
        assertEquals("PRJ-101-SNG-0002", ((EditText) edit.findViewById(R.id.snag_num)).getText().toString());
        assertEquals("Acme Builders", NcrIssues.text(edit, R.id.vendor));
        assertEquals("Concrete", NcrIssues.text(edit, R.id.specialisation));

        // A single space counts as an empty description, and the refusal toast is read at once
        // without waiting.
        desc.setText(" ");
        edit.findViewById(R.id.fab_create_snag).performClick();
        assertEquals(edit.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());

        desc.setText("Loose handrail on deck, east side");
        edit.findViewById(R.id.fab_create_snag).performClick();
        StandIn.waitUntil("the update", () -> edit.getString(R.string.Str_Snag_Updated_Successfully).equals(Snags.toast()));
        assertEquals("Loose handrail on deck, east side", server.find("snags", "SNAG_ID", "2").get("SNAG_DESCRIPTION").getAsString());
        // The saved record also holds ORD_AREA_ID 12, so the update sends the area along with the
        // description.
        assertEquals(12, server.find("snags", "SNAG_ID", "2").get("ORD_AREA_ID").getAsInt());
    }

    /** Defect 2, created at 12:30, shows that time as afternoon in the list and on the edit screen. */
    @Test
    public void aCreationTimeInTheNoonHourShowsAsAfternoon() throws Exception {
        server = Snags.loggedIn("alice");
        // Seeded as ISO local time; the list shows it as dd/MM/yyyy and the edit screen as
        // dd/MMM/yyyy, both with 12:30 PM, never 12:30 AM.
        server.find("snags", "SNAG_ID", "2").addProperty("CREATED_ON", "2024-06-10T12:30:00");
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        RecyclerView rows = Snags.rows(Snags.snagList(server, "101", 1, 0), R.id.item_list_recycler_view, 2);
        assertEquals("10/06/2024 12:30 PM", Snags.text(rows.getChildAt(1), R.id.snag_list_created_date));
        assertEquals("10/Jun/2024 12:30 PM", NcrIssues.text(open(), R.id.created_date));
    }

    @Test
    public void filesAttachedInTheFilesTabEachDownloadAndOpen() throws Exception {
        SnagEditActivity edit = open();
        // Two files are attached. Row 1, the second file, is both named and downloaded, and the
        // download helper returns the name of the file opened.
        NcrEditActivityTest.pickFiles(edit, "handrail-fix.pdf", "torque-log.txt");
        StandIn.waitUntil("the attachment", () -> edit.getString(R.string.Str_File_Attached_Successfully).equals(Snags.toast()));
        RecyclerView files = Snags.rows(edit, R.id.recycler_files, 2);
        assertEquals("torque-log.txt", Snags.text(NcrIssues.row(files, 1), R.id.file_name_tv));
        assertEquals("torque-log.txt", NcrEditActivityTest.download(edit, NcrIssues.row(files, 1)));
    }

    /** A photo taken on the edit screen is stored and shows there once the details come back with it. */
    @Test
    public void photoAddedShowsOnTheEditScreen() throws Exception {
        SnagEditActivity edit = open();
        // Goes through the camera option of the add-image button, then saves the photo from the
        // photo-editing screen.
        Snags.chooseCamera(edit.findViewById(R.id.img_view_add));
        Snags.photo(edit, "handrail.jpg").findViewById(R.id.fab_photo_editing).performClick();
        // The server record must end up with exactly one image before the recycler on the edit
        // screen is checked for one row.
        StandIn.waitUntil("the stored photo", () -> server.find("snags", "SNAG_ID", "2").getAsJsonArray("images").size() == 1);
        Snags.rows(edit, R.id.snag_image_recycler, 1);
        // Once a photo is listed, the single-image view is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.set_image).getVisibility());
    }

    /** Taps a tab's attach button, searches for the text and sends these rows of what it finds (picked by their icon). */
    static void pickInSearch(Activity screen, int attach, String text, int shown, int icon, int... picked) {
        // The attach button must be visible before it is clicked; otherwise the test fails here
        // instead of waiting in vain for Search.
        assertEquals(View.VISIBLE, screen.findViewById(attach).getVisibility());
        screen.findViewById(attach).performClick();
        SearchTest.pick(StandIn.next(screen, Search.class), text, shown, icon, picked);
    }

    com.google.gson.JsonArray snag1(String key) {
        // Reads an array, such as DOCUMENTS or TASKS, from defect 1's record on the stub server.
        return server.find("snags", "SNAG_ID", "1").getAsJsonArray(key);
    }

    @Test
    public void documentsFoundInSearchAttachedAndOneDetached() throws Exception {
        Workflows.freshEventBus();
        SnagEditActivity edit = open(0, "Cracked kerb at north ramp");
        // Searching "NHB" must find three documents; results 0 and 2 are attached, giving two rows
        // on the documents tab.
        pickInSearch(edit, R.id.attach_document_btn, "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        RecyclerView docs = Snags.rows(edit, R.id.recycler_documents, 2);
        assertEquals(edit.getString(R.string.Str_Document_Attached_Successfully), Snags.toast());
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 1), R.id.document_list_name));

        // Removing row 0 needs the confirmation dialog's positive button. Afterwards only
        // NHB-SPC-0001 is left, which the server holds as IDOC_ID 1003.
        NcrIssues.row(docs, 0).findViewById(R.id.doc_remove_btn).performClick();
        ((androidx.appcompat.app.AlertDialog) Snags.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        docs = Snags.rows(edit, R.id.recycler_documents, 1);
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 0), R.id.document_list_name));
        assertEquals(1003, snag1("DOCUMENTS").get(0).getAsJsonObject().get("IDOC_ID").getAsInt());
    }

    /** Dates NHB-SPC-0001 14:30 local time, attaches it on the screen's document tab and returns the date the tab kept for it. */
    static String[] attachDate(StubServer server, androidx.fragment.app.FragmentActivity screen, Class<?> tab) throws Exception {
        // Parsed in the default time zone, so the epoch milliseconds stand for 14:30 local time.
        // They are then written into the /Date(ms+0000)/ form that the documents feed uses.
        long created = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-10 14:30").getTime();
        server.find("documents", "DocNumber", "NHB-SPC-0001").addProperty("CreatedOn", "/Date(" + created + "+0000)/");
        // A one-element array, because the anonymous subclass below can only write to an
        // effectively final variable.
        String[] kept = new String[1];
        // Reflection swaps the tab fragment's commonService for a subclass that converts the time
        // as before but records the result in kept[0].
        java.lang.reflect.Field field = tab.getDeclaredField("commonService");
        field.setAccessible(true);
        // The first fragment of the given tab class in the activity's fragment manager is the one
        // patched.
        field.set(screen.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get(), new CommonService() {
            @Override
            public String convertSnagDocumentAttachFormat(String time) {
                return kept[0] = super.convertSnagDocumentAttachFormat(time);
            }
        });
        // Searching "concrete" must find exactly one document, the NHB-SPC-0001 dated above.
        pickInSearch(screen, R.id.attach_document_btn, "concrete", 1, R.id.list_item_genre_icon, 0);
        StandIn.waitUntil("the attachment", () -> screen.getString(R.string.Str_Document_Attached_Successfully).equals(Snags.toast()));
        return kept;
    }

    @Test
    public void aDocumentCreatedInTheAfternoonKeepsItsHourWhenAttached() throws Exception {
        Workflows.freshEventBus();
        SnagEditActivity edit = open(0, "Cracked kerb at north ramp");
        // The expected value keeps 14 as the hour of 14:30, not 02; the double space between date
        // and time is part of the converter's output.
        assertEquals("2024-06-10  14:30:00", attachDate(server, edit, com.app.wrench.smartprojectipms.Tabs_Edit_Snag.EditSnagFragment2.class)[0]);
    }

    @Test
    public void tasksFoundInSearchAttachedAndOneDetached() throws Exception {
        Workflows.freshEventBus();
        SnagEditActivity edit = open(0, "Cracked kerb at north ramp");
        // Searching "pier" finds two tasks and both are attached; row 1 is "Survey pier
        // positions".
        pickInSearch(edit, R.id.attach_task_btn, "pier", 2, R.id.list_item_genre_icon_task, 0, 1);
        RecyclerView tasks = Snags.rows(edit, R.id.recycler_tasks, 2);
        assertEquals(edit.getString(R.string.Str_Task_Attached_Successfully), Snags.toast());
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 1), R.id.task_list_name));

        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        // Confirms the removal of task row 0, leaving the task that the server holds as TASK_ID
        // 1004.
        NcrEditActivityTest.yes();
        tasks = Snags.rows(edit, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
        assertEquals(1004, snag1("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
    }

    /** A task attached and detached again is not attached once more with the next task picked. */
    @Test
    public void aDetachedTaskStaysDetachedWhenAnotherIsAttached() throws Exception {
        Workflows.freshEventBus();
        SnagEditActivity edit = open(0, "Cracked kerb at north ramp");
        // Only result 0 is attached this time, so after the detachment the tab must be empty.
        pickInSearch(edit, R.id.attach_task_btn, "pier", 2, R.id.list_item_genre_icon_task, 0);
        StandIn.waitUntil("the attachment", () -> edit.getString(R.string.Str_Task_Attached_Successfully).equals(Snags.toast()));
        RecyclerView tasks = Snags.rows(edit, R.id.recycler_tasks, 1);
        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        NcrEditActivityTest.yes();
        StandIn.waitUntil("the detachment", () -> edit.getString(R.string.Str_Task_Detached_Successfully).equals(Snags.toast()));
        Snags.rows(edit, R.id.recycler_tasks, 0);

        // Now only result 1 is picked. The server must then hold that task alone (1004), which
        // shows the detached task was not sent again.
        pickInSearch(edit, R.id.attach_task_btn, "pier", 2, R.id.list_item_genre_icon_task, 1);
        StandIn.waitUntil("the attachment", () -> edit.getString(R.string.Str_Task_Attached_Successfully).equals(Snags.toast()));
        assertEquals(1, snag1("TASKS").size());
        assertEquals(1004, snag1("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
        tasks = Snags.rows(edit, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
    }

    @Test
    public void packageShownIsClearedAndAnotherPickedFromTheWbs() throws Exception {
        Workflows.freshEventBus();
        server = Snags.loggedIn("alice");
        // Seeded so that the details show a package; task 503 appears as "A2 (Bearings)".
        server.find("snags", "SNAG_ID", "1").addProperty("PARENT_TASK_ID", 503);
        SnagEditActivity edit = open(0, "Cracked kerb at north ramp");
        EditText pack = edit.findViewById(R.id.package_task);
        StandIn.waitUntil("the package", () -> pack.getText().toString().equals("A2 (Bearings)"));
        // A touch released one pixel inside the field's right edge; the field treats this as
        // removing the package, unlike the plain click used further down.
        pack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pack.getRight() - 1, 1, 0));
        StandIn.waitUntil("the package removed", () -> edit.getString(R.string.Str_Package_Removed_Succefsully).equals(Snags.toast()));
        assertEquals("", pack.getText().toString());
        // Removing the package deletes PARENT_TASK_ID from the server record altogether, rather
        // than emptying it.
        assertFalse(server.find("snags", "SNAG_ID", "1").has("PARENT_TASK_ID"));

        pack.performClick();
        WbsLevelDialog wbs = CreateSnagPickersTest.dialog(WbsLevelDialog.class);
        // Walks three WBS levels down by their dialog labels, which have no space before the
        // bracket, while the field shows the chosen level with one.
        for (String level : new String[]{"A(Superstructure)", "A1(Deck)", "A1.1(Expansion joints)"}) CreateSnagPickersTest.tap(wbs, level);
        wbs.findViewById(R.id.btn_ok_wbs_level).performClick();
        StandIn.waitUntil("the package updated", () -> edit.getString(R.string.str_package_updated_successfully).equals(Snags.toast()));
        assertEquals("A1.1 (Expansion joints)", pack.getText().toString());
        // The level picked last, A1.1, is saved as the defect's parent task, 504.
        assertEquals(504, server.find("snags", "SNAG_ID", "1").get("PARENT_TASK_ID").getAsInt());
    }
}
