/*
 * Runs the offline side of the app against a stub server and the app's local SQLite tables: tasks
 * ticked on the online task list are kept in a named folder, then with the connection off the
 * folder screen, task list, bulk quantity screen and task detail work from local rows. Upload
 * tests switch the connection back on and check that stored quantities and photos reach the server
 * and leave the device, that a refused quantity stays, and that a queued comment is attached once.
 * Most tests begin with deckWorksKept; some write rows straight into the tables with store so they
 * skip the bulk quantity screen.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.database.SQLitehelper;
import com.app.wrench.smartprojectipms.event.HasImageEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.service.AttachIntentService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Offline work: tasks kept in a folder from the task list, the offline folders (just behind the
 * licence gate of the offline home) and their tasks, quantities and photos stored offline, and
 * all of it sent when the connection is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineWorkTest {
    /**
     * Null until a test starts the server; stop skips it then.
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Opens a new DB handle on each call, so every read sees what screens and services wrote since
     * the last one.
     */
    static DB db() {
        return new DB(RuntimeEnvironment.getApplication()).openDatabase();
    }

    static void connected(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network to a connected Wi-Fi NetworkInfo or to null; in the tests below
        // the upload button shows the error toast with null and sends with a connection.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static AlertDialog folderDialog() {
        // The same dialog names a new folder and renames one; the wait requires an AlertDialog
        // with the name field that is showing, since another dialog, such as the long-click menu,
        // may be the latest one first.
        StandIn.waitUntil("the folder dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.autoTextView) != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Keeps two of alice's tasks (1001, 1002) in an offline folder of that name, as the task list does. */
    void keepTasks(String folder) throws Exception {
        // My Tasks with criteria 10 lists seven tasks for this user; the loop walks all seven rows
        // and ticks the icons of the two tasks with these names.
        Intent i = new Intent().putExtra("Folder_Name", "My Tasks").putExtra("Folder_Number", Tasks.MY_TASKS).putExtra("Folder_Criteria_id", 10);
        TaskList list = Robolectric.buildActivity(TaskList.class, i).setup().get();
        for (int r = 0; r < 7; r++) {
            View row = DashBoardTest.row(list, R.id.task_recycler_view, 7, r);
            String name = DashBoardTest.text(row, R.id.task_list_name);
            if (name.equals("Pour deck slab") || name.equals("Install bearings")) row.findViewById(R.id.list_item_genre_icon_task).performClick();
        }
        // The offline action opens the folder-name dialog; OK with the name empty must give the
        // empty-name toast and leave the dialog open, and only the second OK, with a name, stores
        // the folder and its tasks.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_offline));
        AlertDialog dialog = folderDialog();
        dialog.findViewById(R.id.buttonOk).performClick();
        assertEquals(list.getString(R.string.Str_empty_folder_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.autoTextView)).setText(folder);
        dialog.findViewById(R.id.buttonOk).performClick();
    }

    /** Starts the stand-in with alice logged in and her two tasks kept in the folder "Deck works". */
    void deckWorksKept() throws Exception {
        // The server starts and the user logs in before the task list is built, since that list
        // loads from the server.
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        keepTasks("Deck works");
    }

    /** Launched without a connection as a remembered user: the offline home. */
    static OfflineHomePage offlineHome() {
        connected(false);
        StandIn.prefs().edit().putString("Remember", "true").commit();
        BackgroundLoadingActivity loading = Robolectric.buildActivity(BackgroundLoadingActivity.class).setup().get();
        return StandIn.next(loading, OfflineHomePage.class);
    }

    /**
     * Starts offline just behind the licence gate, as the offline home's Tasks tile opens the
     * folders, and opens the folder at that place of the list.
     */
    OfflineTaskListActivity offlineFolder(String folder, int folders, int index) {
        connected(false);
        // This value makes the folder screen behave as opened from the offline home's Tasks tile;
        // the row helper then waits for exactly that many folders.
        StandIn.prefs().edit().putString("fromWhere", "offlineHomePage").commit();
        OfflineFolderActivity list = Robolectric.buildActivity(OfflineFolderActivity.class).setup().get();
        View row = DashBoardTest.row(list, R.id.folder_list_recycler_view, folders, index);
        // The name check guards the index, since the folder list's order decides which row is
        // tapped.
        assertEquals(folder, DashBoardTest.text(row, R.id.folder_name_tv));
        row.findViewById(R.id.ln_top).performClick();
        return StandIn.next(list, OfflineTaskListActivity.class);
    }

    @Test
    public void tasksAreKeptInAnOfflineFolder() throws Exception {
        deckWorksKept();
        // Kept tasks are task_list_table rows whose json_str holds the folder name, each tagged
        // with the login that kept it; folder_table gets one row.
        List<SmartFolderTaskDetail> kept = db().getAllSmartFolderTaskLabels("SELECT * FROM task_list_table where json_str = ?", "Deck works");
        assertEquals(2, kept.size());
        assertEquals("alice", kept.get(0).getLoginName());
        assertEquals(1, db().getAllFolderLabels("select * from folder_table").size());
    }

    /** Offline: the folders (sorted) and a folder's tasks, searched. */
    @Test
    public void offlineHomeListsFoldersAndTheirTasks() throws Exception {
        deckWorksKept();
        DB db = db();
        // A second folder is inserted directly and task 1002 is moved into it by rewriting its
        // json_str, leaving 1001 alone in Deck works.
        db.insertRow(new String[]{"id", "FolderName"}, new String[]{"5", "Bearings"}, "folder_table");
        db.updateRowDynamicColumnName(new String[]{"json_str"}, new String[]{"Bearings"}, "1002", "TaskID", "task_list_table");

        // Bearings sorts before Deck works, so it is row 0 of two and lists only task 1002.
        OfflineTaskListActivity tasks = offlineFolder("Bearings", 2, 0);
        View only = DashBoardTest.row(tasks, R.id.task_list_recycler_view, 1, 0);
        assertEquals("NHB-T-1002", DashBoardTest.text(only, R.id.task_name_tv));
        // Back from a folder's tasks starts the folder screen again, which is why StandIn.next
        // finds a new OfflineFolderActivity to tap.
        tasks.onBackPressed();
        OfflineFolderActivity folders = StandIn.next(tasks, OfflineFolderActivity.class);
        DashBoardTest.row(folders, R.id.folder_list_recycler_view, 2, 1).findViewById(R.id.ln_top).performClick();
        OfflineTaskListActivity deck = StandIn.next(folders, OfflineTaskListActivity.class);
        DashBoardTest.row(deck, R.id.task_list_recycler_view, 1, 0);
        // The folder name is shown in search_name_tv on the window, outside the list rows.
        assertEquals("Deck works", DashBoardTest.text(deck.getWindow().getDecorView(), R.id.search_name_tv));
    }

    /** Quantities and a photo are stored offline; a zero quantity is refused. */
    @Test
    public void quantitiesAndPhotosAreStoredOffline() throws Exception {
        deckWorksKept();
        OfflineTaskListActivity tasks = offlineFolder("Deck works", 1, 0);
        // Both tasks are ticked so the bulk screen gets two rows; only the first is given a
        // quantity, so one progress row is stored.
        View first = DashBoardTest.row(tasks, R.id.task_list_recycler_view, 2, 0);
        ((CheckBox) first.findViewById(R.id.select_cb)).setChecked(true);
        ((CheckBox) DashBoardTest.row(tasks, R.id.task_list_recycler_view, 2, 1).findViewById(R.id.select_cb)).setChecked(true);
        tasks.findViewById(R.id.update_qty_btn).performClick();
        OfflineBulkUpdateQuantity update = StandIn.next(tasks, OfflineBulkUpdateQuantity.class);

        View row = DashBoardTest.row(update, R.id.task_list_recycler_view, 2, 0);
        ((EditText) row.findViewById(R.id.quantity_et)).setText("0");
        // A quantity of 0 is refused by the save button with a toast and nothing is stored for it.
        update.findViewById(R.id.fab_update_qty).performClick();
        assertEquals(update.getString(R.string.Str_qtyCannotBeZero), ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.quantity_et)).setText("15");
        ((EditText) row.findViewById(R.id.remarks_et)).setText("first bay poured");
        // Granting these up front lets the chooser's camera entry start the camera screen without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.add_image).performClick();
        StandIn.waitUntil("the chooser", () -> ShadowDialog.getLatestDialog() instanceof ChooserDialogRelatedLink);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_chooser_camera).performClick();
        Intent camera = shadowOf(update).getNextStartedActivity();
        assertEquals(SmartCameraPage.class.getName(), camera.getComponent().getClassName());
        // Type_Of_Attachment tells the camera which screen the photo goes back to.
        assertEquals("OfflineBulkUpdateQuantity", camera.getStringExtra("Type_Of_Attachment"));
        // the photo editor hands the saved photo back as it does for this screen
        String photo = photo("bay1.jpg");
        // Both events are sticky, so the bulk screen, still open behind the camera, gets the photo
        // path and the has-image flag as if the editor had posted them.
        EventBus.getDefault().postSticky(new ImageDataCamera(photo));
        EventBus.getDefault().postSticky(new HasImageEvent("true"));
        update.findViewById(R.id.fab_update_qty).performClick();
        assertEquals(update.getString(R.string.Str_updatedSuccessfully), ShadowToast.getTextOfLatestToast());

        List<SmartFolderTaskDetail> stored = db().getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table");
        assertEquals(1, stored.size());
        // Parsed as a number so that the stored text passes whether it reads 15 or 15.0.
        assertEquals(15.0, Double.parseDouble(stored.get(0).getEditTextValue()), 0.001);
        assertEquals("first bay poured", stored.get(0).getRemarksEditTextValue());
        List<SmartFolderTaskDetail> photos = db().getAllUpdateBulkImageLabels("SELECT * FROM bulk_update_image_table");
        assertEquals(1, photos.size());
        assertEquals(photo, photos.get(0).getImagePath());
        // The photo row is tied to its progress row through the task id.
        assertEquals(stored.get(0).getTaskID(), photos.get(0).getTaskID());
    }

    /** A kept task with no forecast quantity takes a quantity like any other. */
    @Test
    public void aTaskWithoutForecastStoresItsQuantity() throws Exception {
        deckWorksKept();
        for (String id : new String[]{"1001", "1002"}) {
            // ForcastQuantity is set to null for both kept tasks directly in the table, so the
            // bulk screen opens tasks with no forecast at all.
            db().updateRowDynamicColumnName(new String[]{"ForcastQuantity"}, new String[]{null}, id, "TaskID", "task_list_table");
        }
        OfflineTaskListActivity tasks = offlineFolder("Deck works", 1, 0);
        ((CheckBox) DashBoardTest.row(tasks, R.id.task_list_recycler_view, 2, 0).findViewById(R.id.select_cb)).setChecked(true);
        tasks.findViewById(R.id.update_qty_btn).performClick();
        OfflineBulkUpdateQuantity update = StandIn.next(tasks, OfflineBulkUpdateQuantity.class);
        // Only the first task was ticked, so the bulk screen has one row.
        View row = DashBoardTest.row(update, R.id.task_list_recycler_view, 1, 0);
        ((EditText) row.findViewById(R.id.quantity_et)).setText("15");
        update.findViewById(R.id.fab_update_qty).performClick();
        assertEquals(update.getString(R.string.Str_updatedSuccessfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table").size());
    }

    static String photo(String name) throws Exception {
        // Writes eight fixed bytes to a file in the app's files directory and returns its absolute
        // path for the storage and upload tests.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getAbsolutePath();
    }

    static void store(int taskId, String quantity, String photo) {
        DB db = db();
        // Inserts a progress row, and with a photo path an image row for the same task, as the
        // bulk quantity screen stores them; PreviousActualValue is left empty.
        db.insertRow(new String[]{"Taskid", "EarnedValue", "Remarks", "LoginName", "AchievedDate", "PreviousActualValue"},
                new String[]{"" + taskId, quantity, "offline entry", "alice", "/Date(1736208000000+0000)/", ""}, "update_bulk_progress_table");
        if (photo != null) db.insertRow(new String[]{"Taskid", "path", "bulkUpdateLoginName"}, new String[]{"" + taskId, photo, "alice"}, "bulk_update_image_table");
    }

    /**
     * A task's stored quantities and photos show on its detail; back online, upload sends them and
     * sent rows leave the device.
     */
    @Test
    public void storedUpdatesAndFilesAreSentWhenTheConnectionReturns() throws Exception {
        deckWorksKept();
        // Task 1001 gets 15 and a photo, task 1002 gets 2 and no photo.
        store(1001, "15", photo("bay1.jpg"));
        store(1002, "2", null);
        OfflineTaskListActivity list = offlineFolder("Deck works", 1, 0);
        ((SearchView) list.findViewById(R.id.search)).setQuery("1001", false);
        // The query narrows the folder to task 1001, whose flag is shown because it has stored
        // updates.
        View deck = DashBoardTest.row(list, R.id.task_list_recycler_view, 1, 0);
        assertEquals("NHB-T-1001", DashBoardTest.text(deck, R.id.task_name_tv));
        assertEquals(View.VISIBLE, deck.findViewById(R.id.flag_img).getVisibility());
        deck.findViewById(R.id.ln_top).performClick();
        OfflineBulkUpdateDetailActivity detail = StandIn.next(list, OfflineBulkUpdateDetailActivity.class);
        // The detail lists the one stored date and the one stored file for the task; back then
        // starts a new task list screen.
        DashBoardTest.row(detail, R.id.recycler_dates, 1, 0);
        DashBoardTest.row(detail, R.id.recycler_files, 1, 0);
        detail.onBackPressed();
        OfflineTaskListActivity tasks = StandIn.next(detail, OfflineTaskListActivity.class);

        // Upload sends only once the connection is on.
        connected(true);
        tasks.findViewById(R.id.upload_btn).performClick();
        // The image table empties as files are sent, and the wait also needs the success toast, so
        // both parts have finished before the tables are read.
        StandIn.waitUntil("everything sent", () -> db().getAllUpdateBulkImageLabels("SELECT * FROM bulk_update_image_table").isEmpty()
                && tasks.getString(R.string.Str_updatedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, db().getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table").size());
        // The expected 35 is the 20 the server holds for task 1001 plus the stored 15; the local
        // task row is refreshed to the same value.
        assertEquals(35.0, server.find("tasks", "TaskID", "1001").get("EarnedQuantity").getAsDouble(), 0.001);
        assertTrue(server.find("tasks", "TaskID", "1001").getAsJsonArray("RelatedFiles").toString().contains("bay1.jpg"));
        List<SmartFolderTaskDetail> refreshed = db().getAllSmartFolderTaskLabels("SELECT * FROM task_list_table where TaskID = ?", "1001");
        assertEquals(35.0, Double.parseDouble(refreshed.get(0).getEarnedQuantity().toString()), 0.001);
        // After the upload no stored update is left, so the first row's flag is hidden.
        assertEquals(View.GONE, DashBoardTest.row(tasks, R.id.task_list_recycler_view, 2, 0).findViewById(R.id.flag_img).getVisibility());
    }

    /** A stored photo whose name has "zip" in it (not a .zip) is sent as itself, not opened as an archive entry. */
    @Test
    public void aStoredPhotoWithZipInItsNameIsSent() throws Exception {
        // The file name contains "zip" but ends in .jpg; the test passes when its image row is
        // gone and the name reaches the task's RelatedFiles.
        deckWorksKept();
        store(1001, "15", photo("zipline-bay.jpg"));
        OfflineTaskListActivity tasks = offlineFolder("Deck works", 1, 0);
        connected(true);
        tasks.findViewById(R.id.upload_btn).performClick();
        StandIn.waitUntil("the photo sent", () -> db().getAllUpdateBulkImageLabels("SELECT * FROM bulk_update_image_table").isEmpty());
        assertTrue(server.find("tasks", "TaskID", "1001").getAsJsonArray("RelatedFiles").toString().contains("zipline-bay.jpg"));
    }

    /** Without a connection upload only says so; a quantity the server refuses stays stored. */
    @Test
    public void unsentAndRefusedQuantitiesStayStored() throws Exception {
        deckWorksKept();
        store(1001, "500", null);
        OfflineTaskListActivity tasks = offlineFolder("Deck works", 1, 0);
        // Without a connection the button only shows the error toast and leaves the row stored.
        tasks.findViewById(R.id.upload_btn).performClick();
        assertEquals(tasks.getString(R.string.Str_Show_Toast_Error), ShadowToast.getTextOfLatestToast());

        connected(true);
        // Online, the server refuses 500 for task 1001 and the answer shows in a CustomHtmlDialog;
        // the row stays stored and the server keeps 20.
        tasks.findViewById(R.id.upload_btn).performClick();
        StandIn.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof CustomHtmlDialog);
        assertEquals(1, db().getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table").size());
        assertEquals("20", server.find("tasks", "TaskID", "1001").get("EarnedQuantity").getAsString());
    }

    /**
     * A comment waiting in the attach queue is started again (a reconnect) while its first upload
     * still runs: it is attached to its document once.
     */
    @Test
    public void aQueuedCommentStartedTwiceIsAttachedOnce() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // The document the comment belongs to is set in preferences before the service runs.
        StandIn.prefs().edit().putInt("doc_id", 1002).putInt("doc_rev_no", 0).putString("doc_no", "NHB-DWG-0002").commit();
        SQLitehelper queue = new SQLitehelper(RuntimeEnvironment.getApplication());
        queue.insertRecord("site-note.jpg", photo("site-note.jpg"), "8");
        // The service handles the same queued row twice, standing for a restart while the first
        // upload is still going.
        Robolectric.buildIntentService(AttachIntentService.class, new Intent()).create().handleIntent();
        Robolectric.buildIntentService(AttachIntentService.class, new Intent()).create().handleIntent();
        StandIn.waitUntil("the comment attached", () -> queue.selectCount() == 0);
        // Once the queue is empty the test waits two more seconds of wall-clock time, so a second
        // upload, had one started, could reach the server before the comments are counted.
        long settle = System.currentTimeMillis() + 2000;
        StandIn.waitUntil("the uploads settled", () -> System.currentTimeMillis() > settle);
        assertEquals(1, server.find("documents", "DocId", "1002").getAsJsonArray("Comments").size());
    }

    /** A folder renamed twice without leaving the screen takes its tasks along both times. */
    @Test
    public void aFolderRenamedTwiceKeepsItsTasks() throws Exception {
        deckWorksKept();
        connected(false);
        StandIn.prefs().edit().putString("fromWhere", "offlineHomePage").commit();
        OfflineFolderActivity folders = Robolectric.buildActivity(OfflineFolderActivity.class).setup().get();
        for (String name : new String[]{"Deck A", "Deck B"}) {
            // A long click opens a menu dialog whose edit entry opens the name dialog; the loop
            // renames the same row twice without leaving the screen.
            DashBoardTest.row(folders, R.id.folder_list_recycler_view, 1, 0).findViewById(R.id.ln_top).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.edit_tv).performClick();
            AlertDialog rename = folderDialog();
            ((EditText) rename.findViewById(R.id.autoTextView)).setText(name);
            rename.findViewById(R.id.buttonOk).performClick();
            assertEquals(name, DashBoardTest.text(DashBoardTest.row(folders, R.id.folder_list_recycler_view, 1, 0), R.id.folder_name_tv));
        }
        // Both tasks follow the second name, and folder_table's first row is named Deck B.
        assertEquals(2, db().getAllSmartFolderTaskLabels("SELECT * FROM task_list_table where json_str = ?", "Deck B").size());
        assertEquals("Deck B", db().getAllFolderLabels("select * from folder_table").get(0).getFolderName());
    }
}
