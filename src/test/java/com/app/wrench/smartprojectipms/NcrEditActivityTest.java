/*
 * Robolectric tests of NcrEditActivity opened from NcrListActivity, checking both the screen and
 * what the StubServer stores after each change. The @Before method resets the event bus, logs
 * alice in for safety NCRs and sets the myNcrCheckd preference. open then clicks a list row and
 * waits for the given description. Tests cover saving details; attaching and removing files,
 * documents and tasks; clearing and picking a WBS package; closing through NcrStatusActivity; a
 * refused duplicate number; and locked attach buttons. NcrCreateActivityTest also uses the static
 * helpers pickFiles and download.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** Editing an NCR opened from the NCR list: its details, files and documents, tasks and package (WBS level). */
@RunWith(RobolectricTestRunner.class)
public class NcrEditActivityTest {
    /**
     * Description of NCR 1; open waits for this text to know that the first row's details are
     * loaded.
     */
    static final String RAIL = "Missing guard rail on deck edge";
    StubServer server;

    @Before
    public void start() throws Exception {
        Workflows.freshEventBus();
        server = NcrIssues.loggedIn("alice", "safety");
        // Stored as the string "true" in StandIn's preferences before any screen is built.
        StandIn.prefs().edit().putString("myNcrCheckd", "true").commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the NCR of this row of the list (0: NCR 1, which Alice approves; 1: NCR 2, hers), once its details show. */
    NcrEditActivity open(int row, String description) {
        // Same list filter as the create tests, ncr_Status 0 and ncr_Property "1", which gives two
        // rows.
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 2), row).findViewById(R.id.ncr_list_linear_layout).performClick();
        NcrEditActivity screen = Snags.next(server, list, NcrEditActivity.class);
        // Returning only once the description matches keeps tests from reading fields before the
        // details arrive.
        StandIn.waitUntil("the details", () -> NcrIssues.text(screen, R.id.desc).equals(description));
        return screen;
    }

    /** NCR 2, saved with vendor Acme Builders and specialisation Concrete, reopens showing both. */
    @Test
    public void editDetailsFromList() throws Exception {
        // NCR 2 is changed on the server before opening, so the screen must load vendor 10 and
        // specialisation 2 and show them by name.
        server.find("ncrs", "NCR_ID", "2").addProperty("VENDOR_ID", 10);
        server.find("ncrs", "NCR_ID", "2").addProperty("SPECIALISATION_ID", 2);
        NcrEditActivity screen = open(1, "Scaffold tag expired at pier 2");
        EditText desc = screen.findViewById(R.id.desc);
        assertEquals("PRJ-101-NCS-0002", NcrIssues.text(screen, R.id.ncr_num));
        assertEquals("Pier 2", NcrIssues.text(screen, R.id.location));
        assertEquals("Acme Builders", NcrIssues.text(screen, R.id.vendor));
        assertEquals("Concrete", NcrIssues.text(screen, R.id.specialisation));

        // A description of a single space is refused with the specify-all-fields toast, so a
        // whitespace-only description counts as empty.
        desc.setText(" ");
        screen.findViewById(R.id.fab_create_ncr).performClick();
        assertEquals(screen.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());
        desc.setText("Scaffold tag renewed late at pier 2");
        ((EditText) screen.findViewById(R.id.location)).setText("Pier 2 east face");
        screen.findViewById(R.id.fab_create_ncr).performClick();
        // Waits for the updated toast before reading the server, because the save answers later.
        StandIn.waitUntil("the update", () -> screen.getString(R.string.Str_Ncr_Updated_Successfully).equals(Snags.toast()));
        assertEquals("Scaffold tag renewed late at pier 2", server.find("ncrs", "NCR_ID", "2").get("NCR_DESCRIPTION").getAsString());
        assertEquals("Pier 2 east face", server.find("ncrs", "NCR_ID", "2").get("NCR_LOCATION").getAsString());
        // The reference number is sent back unchanged.
        assertEquals("PRJ-101-NCS-0002", server.find("ncrs", "NCR_ID", "2").get("NCR_REF_NO").getAsString());
    }

    /** Taps Yes in the confirmation the remove buttons ask. */
    static void yes() {
        ((android.app.AlertDialog) Snags.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** What the stand-in server holds of NCR 1 under this key. */
    com.google.gson.JsonArray ncr1(String key) {
        // Returns NCR 1's array under key, such as FILES, DOCUMENTS or TASKS.
        return server.find("ncrs", "NCR_ID", "1").getAsJsonArray(key);
    }

    /** Picks files on the device from the files tab's attach button, as the document chooser hands them back. */
    static void pickFiles(Activity screen, String... names) throws Exception {
        // Granted before the tap, so the attach button goes on to start the chooser this helper
        // waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.attach_files_btn).performClick();
        // A one-element array lets the lambda keep the chooser request it pops.
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        StandIn.waitUntil("the chooser", () -> (chooser[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        Intent data = new Intent();
        for (String name : names) {
            // Each file is written to the cache dir with its own name as its bytes, so a
            // downloaded copy can later be checked by its content.
            File f = new File(screen.getCacheDir(), name);
            Files.write(f.toPath(), name.getBytes());
            // The first file creates the ClipData and later files are added as items, so several
            // files come back as one multiple selection.
            if (data.getClipData() == null) data.setClipData(ClipData.newRawUri(name, Uri.fromFile(f)));
            else data.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        // Delivers RESULT_OK with that data to the chooser request, as if the user had picked the
        // files.
        shadowOf(screen).receiveResult(chooser[0].intent, Activity.RESULT_OK, data);
    }

    @Test
    public void filesTabAttachesPickedFilesAndRemovesOne() throws Exception {
        NcrEditActivity screen = open(0, RAIL);
        // Of the three files, setup.exe is named in a dialog message and is not attached, leaving
        // two rows once the dialog is closed.
        pickFiles(screen, "rail-photo-log.pdf", "setup.exe", "rail-survey.txt");
        assertTrue(((TextView) Snags.dialog().findViewById(R.id.txt_dialog_msg)).getText().toString().contains("setup.exe"));
        Snags.dialog().findViewById(R.id.dialog_msg_button).performClick();
        RecyclerView files = Snags.rows(screen, R.id.recycler_files, 2);
        assertEquals(screen.getString(R.string.Str_File_Attached_Successfully), Snags.toast());
        assertEquals("rail-survey.txt", Snags.text(NcrIssues.row(files, 1), R.id.file_name_tv));
        // NCR 1 on the server gains the same two files.
        assertEquals(2, ncr1("FILES").size());

        // Removing a row needs the confirmation; after Yes, only rail-survey.txt remains on screen
        // and on the server, where its name is stored as ORIGINAL_F_NAME.
        NcrIssues.row(files, 0).findViewById(R.id.remove_btn).performClick();
        yes();
        files = Snags.rows(screen, R.id.recycler_files, 1);
        assertEquals("rail-survey.txt", Snags.text(NcrIssues.row(files, 0), R.id.file_name_tv));
        assertEquals("rail-survey.txt", ncr1("FILES").get(0).getAsJsonObject().get("ORIGINAL_F_NAME").getAsString());
        // Downloading the remaining file yields its own name as content.
        assertEquals("rail-survey.txt", download(screen, NcrIssues.row(files, 0)));
    }

    /** Taps the file row's download button (storage allowed) and waits for the fetched file to open: its content. */
    static String download(Activity screen, View row) throws Exception {
        // Write permission is granted before the tap, since the download is saved under the
        // external files dir.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_btn).getVisibility());
        row.findViewById(R.id.download_btn).performClick();
        Intent[] view = new Intent[1];
        // Pops started intents until one is ACTION_VIEW; any other intent popped on the way is
        // dropped.
        StandIn.waitUntil("the file to open", () -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(view[0].getAction()));
        // The file is read from the app's SmartProject external files dir, under download/, named
        // by the last path segment of the viewed URI.
        return new String(Files.readAllBytes(new File(screen.getExternalFilesDir("SmartProject"), "download/" + view[0].getData().getLastPathSegment()).toPath()));
    }

    @Test
    public void documentsTabAttachesDocumentsFoundInSearchAndDetachesOne() throws Exception {
        NcrEditActivity screen = open(0, RAIL);
        screen.findViewById(R.id.attach_document_btn).performClick();
        // The documents chosen in Search come back as two rows, the second being NHB-SPC-0001.
        SearchTest.pick(StandIn.next(screen, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        RecyclerView docs = Snags.rows(screen, R.id.recycler_documents, 2);
        assertEquals(screen.getString(R.string.Str_Document_Attached_Successfully), Snags.toast());
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 1), R.id.document_list_name));

        // After the first document is detached, the server keeps only IDOC_ID 1003, and the one
        // row left on screen is NHB-SPC-0001.
        NcrIssues.row(docs, 0).findViewById(R.id.doc_remove_btn).performClick();
        yes();
        docs = Snags.rows(screen, R.id.recycler_documents, 1);
        assertEquals("NHB-SPC-0001", Snags.text(NcrIssues.row(docs, 0), R.id.document_list_name));
        assertEquals(1003, ncr1("DOCUMENTS").get(0).getAsJsonObject().get("IDOC_ID").getAsInt());
    }

    @Test
    public void tasksTabAttachesTasksFoundInSearchAndDetachesOne() throws Exception {
        NcrEditActivity screen = open(0, RAIL);
        screen.findViewById(R.id.attach_task_btn).performClick();
        // Two tasks come back from the pier search; the second row is Survey pier positions.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 0, 1);
        RecyclerView tasks = Snags.rows(screen, R.id.recycler_tasks, 2);
        assertEquals(screen.getString(R.string.Str_Task_Attached_Successfully), Snags.toast());
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 1), R.id.task_list_name));

        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        yes();
        tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
        // Only task 1004 stays attached on the server.
        assertEquals(1004, ncr1("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
    }

    /** A task attached and detached again is not attached once more with the next task picked. */
    @Test
    public void aDetachedTaskStaysDetachedWhenAnotherIsAttached() throws Exception {
        NcrEditActivity screen = open(0, RAIL);
        screen.findViewById(R.id.attach_task_btn).performClick();
        // Only the first result is picked, so a single task row appears.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 0);
        RecyclerView tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        NcrIssues.row(tasks, 0).findViewById(R.id.doc_remove_btn).performClick();
        yes();
        // Zero rows remain once the removal is confirmed.
        Snags.rows(screen, R.id.recycler_tasks, 0);

        screen.findViewById(R.id.attach_task_btn).performClick();
        // The second pick takes the other result.
        SearchTest.pick(StandIn.next(screen, Search.class), "pier", 2, R.id.list_item_genre_icon_task, 1);
        // Waits for the server to hold a task, then requires exactly one, 1004, so the detached
        // task was not sent again.
        StandIn.waitUntil("the attachment", () -> ncr1("TASKS").size() > 0);
        assertEquals(1, ncr1("TASKS").size());
        assertEquals(1004, ncr1("TASKS").get(0).getAsJsonObject().get("TASK_ID").getAsInt());
        tasks = Snags.rows(screen, R.id.recycler_tasks, 1);
        assertEquals("Survey pier positions", Snags.text(NcrIssues.row(tasks, 0), R.id.task_list_name));
    }

    @Test
    public void packageShownFromTheStoreIsClearedAndAnotherPickedFromTheWbs() throws Exception {
        // Task 503 is set as NCR 1's package before opening, so the screen must fetch it and show
        // it as A2 (Bearings).
        server.find("ncrs", "NCR_ID", "1").addProperty("PARENT_TASK_ID", 503);
        NcrEditActivity screen = open(0, RAIL);
        EditText pack = screen.findViewById(R.id.package_task);
        StandIn.waitUntil("the package", () -> pack.getText().toString().equals("A2 (Bearings)"));
        // An ACTION_UP one pixel inside the right edge (x = getRight() - 1, y = 1) touches the
        // field at its right end, which removes the package.
        pack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pack.getRight() - 1, 1, 0));
        StandIn.waitUntil("the package removed", () -> screen.getString(R.string.Str_Package_Removed_Succefsully).equals(Snags.toast()));
        assertEquals("", pack.getText().toString());
        // Removal deletes PARENT_TASK_ID from NCR 1 on the server rather than leaving it blank.
        assertFalse(server.find("ncrs", "NCR_ID", "1").has("PARENT_TASK_ID"));

        pack.performClick();
        WbsLevelDialog wbs = CreateSnagPickersTest.dialog(WbsLevelDialog.class);
        // Walks the WBS tree one level at a time down to A1.1 before confirming.
        for (String level : new String[]{"A(Superstructure)", "A1(Deck)", "A1.1(Expansion joints)"}) CreateSnagPickersTest.tap(wbs, level);
        wbs.findViewById(R.id.btn_ok_wbs_level).performClick();
        StandIn.waitUntil("the package updated", () -> screen.getString(R.string.str_package_updated_successfully).equals(Snags.toast()));
        // The field shows the code and name with a space, A1.1 (Expansion joints), unlike the
        // dialog rows, and the server stores task 504.
        assertEquals("A1.1 (Expansion joints)", pack.getText().toString());
        assertEquals(504, server.find("ncrs", "NCR_ID", "1").get("PARENT_TASK_ID").getAsInt());
    }

    /** Alice authorises closure of NCR 1, completed: closed with a finish date on the status screen, it reopens showing its header. */
    @Test
    public void closedWithAFinishDateReopensWithItsDates() throws Exception {
        // NCR 1 is set to status 4 on the server before the list loads.
        server.find("ncrs", "NCR_ID", "1").addProperty("NCR_STATUS", 4);
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        // The status button on the first row opens NcrStatusActivity.
        NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 2), 0).findViewById(R.id.btn_ncr_list_status).performClick();
        NcrStatusActivity status = StandIn.next(list, NcrStatusActivity.class);
        ((Spinner) status.findViewById(R.id.spinner_status)).setSelection(2);
        // Spinner position 2 sets ncrStatus to 5, the value the server must hold below once the
        // NCR is closed.
        StandIn.waitUntil("closed chosen", () -> status.ncrStatus == 5);
        // Month 5 shows as Jun, so months count from zero: 2024, 5, 20 at 15:30 reads 20/Jun/2024
        // 3:30 PM.
        Snags.pickDate(status.findViewById(R.id.actual_finish_date), 2024, 5, 20);
        Snags.pickTime(15, 30);
        StandIn.waitUntil("the finish date picked", () -> NcrIssues.text(status, R.id.actual_finish_date).equals("20/Jun/2024 3:30 PM"));
        status.findViewById(R.id.ok_btn).performClick();
        StandIn.waitUntil("closed", () -> server.find("ncrs", "NCR_ID", "1").get("NCR_STATUS").getAsInt() == 5);

        NcrEditActivity screen = open(0, RAIL);
        // The edit screen pads the hour to 03:30 PM, where the status screen showed 3:30 PM.
        StandIn.waitUntil("the finish date", () -> NcrIssues.text(screen, R.id.actual_finish_date).equals("20/Jun/2024 03:30 PM"));
        // Target date, status, priority and severity are read back from the header after
        // reopening.
        assertEquals("20/Jun/2024 05:00 PM", NcrIssues.text(screen, R.id.target_date));
        assertEquals("Closed", NcrIssues.text(screen, R.id.status));
        assertEquals("High", NcrIssues.text(screen, R.id.priority));
        assertEquals("Medium", NcrIssues.text(screen, R.id.severity));
    }

    @Test
    public void aNumberAnotherNcrHasIsRefused() throws Exception {
        NcrEditActivity screen = open(0, RAIL);
        ((EditText) screen.findViewById(R.id.ncr_num)).setText("PRJ-101-NCS-0002");
        // PRJ-101-NCS-0002 already belongs to NCR 2.
        screen.findViewById(R.id.fab_create_ncr).performClick();
        StandIn.waitUntil("the refusal", () -> CreateSnagTabActivityTest.dialogText(Snags.dialog()).contains("already exists"));
        // NCR 1 keeps its own number on the server.
        assertEquals("PRJ-101-NCS-0001", server.find("ncrs", "NCR_ID", "1").get("NCR_REF_NO").getAsString());
    }

    /** NCR 2 is open: Alice, its creator and fixer but neither approver nor authorising closure, may no longer attach on its tabs. */
    @Test
    public void tabsLockedForItsCreatorOnceOpen() throws Exception {
        NcrEditActivity screen = open(1, "Scaffold tag expired at pier 2");
        View files = screen.findViewById(R.id.attach_files_btn);
        // The buttons become INVISIBLE, not GONE, once the lock applies, so the test waits for
        // that before the other checks.
        StandIn.waitUntil("the tabs locked", () -> files.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.attach_document_btn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.attach_task_btn).getVisibility());
        // The package field is disabled as well.
        assertFalse(screen.findViewById(R.id.package_task).isEnabled());
    }
}
