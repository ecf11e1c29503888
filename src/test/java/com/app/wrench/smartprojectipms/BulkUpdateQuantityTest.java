/*
 * Exercises bulk quantity updates end to end. Rows of the My Tasks list are selected by their
 * icons, and the bulk-quantity action of the list's action mode opens BulkUpdateQuantity. Values
 * typed into each row's quantity field are saved when the update button is pressed. Results are
 * checked on the StubServer's task records through Tasks.percent and Tasks.task, and on screen
 * through toasts, row text and the error dialog. The open helper builds the same path for any set
 * of row indexes and returns once the screen lists as many rows as were picked.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Several quantity tasks selected on the task list and their quantities updated at once. */
@RunWith(RobolectricTestRunner.class)
public class BulkUpdateQuantityTest {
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

    @Test
    public void twoSelectedQuantityTasksAreUpdatedTogether() {
        TaskList list = Tasks.loaded("My Tasks", Tasks.MY_TASKS, 10, 7);
        Tasks.row(Tasks.rows(list), 0).findViewById(R.id.list_item_genre_icon_task).performClick();
        Tasks.row(Tasks.rows(list), 1).findViewById(R.id.list_item_genre_icon_task).performClick();
        Tasks.row(Tasks.rows(list), 3).findViewById(R.id.list_item_genre_icon_task).performClick();
        // The action is fired through the list's callback and action mode directly rather than by
        // clicking a menu view.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_bulk_qty));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // One of the three picked rows is not a quantity task, so a validation alert comes first;
        // accepting it goes on with the other two.
        assertEquals(list.getString(R.string.Str_non_quantity_task_validation), ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BulkUpdateQuantity bulk = StandIn.next(list, BulkUpdateQuantity.class);
        RecyclerView rows = bulk.findViewById(R.id.task_list_recycler_view);
        StandIn.waitUntil("two tasks", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("NHB-T-1001", Tasks.text(Tasks.row(rows, 0), R.id.task_name_expand));

        ((EditText) Tasks.row(rows, 0).findViewById(R.id.quantity_et)).setText("5");
        ((EditText) Tasks.row(rows, 1).findViewById(R.id.quantity_et)).setText("60");
        bulk.findViewById(R.id.fab_update_qty).performClick();
        // Typing 60 moves task 1006's earned quantity from 100 (the value the refusal test shows
        // unchanged) to 160. At 40 percent, that implies a budget of 400.
        StandIn.waitUntil("quantities saved", () -> Tasks.percent(server, 1006) == 40.0);
        // Task 1001 gets the 5 typed into row 0.
        assertEquals(25.0, Tasks.percent(server, 1001), 0);
        assertEquals("160", Tasks.task(server, 1006).get("EarnedQuantity").getAsString());
    }

    /** The bulk update screen opened for these quantity rows of My Tasks, once it shows them. */
    static BulkUpdateQuantity open(int... picked) {
        TaskList list = Tasks.loaded("My Tasks", Tasks.MY_TASKS, 10, 7);
        for (int p : picked) Tasks.row(Tasks.rows(list), p).findViewById(R.id.list_item_genre_icon_task).performClick();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_bulk_qty));
        BulkUpdateQuantity bulk = StandIn.next(list, BulkUpdateQuantity.class);
        RecyclerView rows = bulk.findViewById(R.id.task_list_recycler_view);
        // The wait ends only when the row count equals the number of picked indexes.
        StandIn.waitUntil("the tasks", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == picked.length);
        return bulk;
    }

    @Test
    public void aBulkUpdateIsConfirmedAndTheRowsShowTheNewQuantity() {
        // Picks row 0 alone, which the first test shows is task 1001.
        BulkUpdateQuantity bulk = open(0);
        RecyclerView rows = bulk.findViewById(R.id.task_list_recycler_view);
        ((EditText) Tasks.row(rows, 0).findViewById(R.id.quantity_et)).setText("5");
        bulk.findViewById(R.id.fab_update_qty).performClick();
        StandIn.waitUntil("confirmation", () -> bulk.getString(R.string.Str_updatedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        // After the save the row's earned text refreshes to 25.
        StandIn.waitUntil("new quantity", () -> Tasks.text(Tasks.row(rows, 0), R.id.earned_tv).equals("25"));
    }

    /** Only the second row has a value and the server refuses it: its remarks show under its name. */
    @Test
    public void aRefusedSecondRowShowsTheServersRemarks() {
        // Picks rows 0 and 3; the assertions below tie the second screen row to task 1006, named
        // Pave approach road.
        BulkUpdateQuantity bulk = open(0, 3);
        RecyclerView rows = bulk.findViewById(R.id.task_list_recycler_view);
        ((EditText) Tasks.row(rows, 1).findViewById(R.id.quantity_et)).setText("350");
        bulk.findViewById(R.id.fab_update_qty).performClick();
        StandIn.waitUntil("the refusal", () -> Snags.showing() instanceof CustomHtmlDialog);
        // The dialog text is read with CreateSnagTabActivityTest's helper.
        String shown = CreateSnagTabActivityTest.dialogText(Snags.showing());
        assertTrue(shown, shown.contains("Pave approach road") && shown.contains("The achieved quantity exceeds the budgeted quantity of the task."));
        // Still 100: the refusal leaves the stored quantity untouched.
        assertEquals("100", Tasks.task(server, 1006).get("EarnedQuantity").getAsString());
    }

    /** A row left empty after a filled one is not sent with it. */
    @Test
    public void anEmptyRowAfterAFilledOneIsLeftOut() {
        // Turns off EnablePreviousActualValue for project 101 before the screen loads.
        server.find("projectSettings", "ProjectId", "101").addProperty("EnablePreviousActualValue", 0);
        BulkUpdateQuantity bulk = open(0, 3);
        RecyclerView rows = bulk.findViewById(R.id.task_list_recycler_view);
        // Takes a JSON snapshot of task 1006, compared whole afterwards to show nothing about it
        // changed.
        String untouched = Tasks.task(server, 1006).toString();
        ((EditText) Tasks.row(rows, 0).findViewById(R.id.quantity_et)).setText("5");
        bulk.findViewById(R.id.fab_update_qty).performClick();
        // Waiting on task 1001 makes sure the save happened before the untouched row is compared.
        StandIn.waitUntil("quantity saved", () -> Tasks.percent(server, 1001) == 25.0);
        assertEquals(untouched, Tasks.task(server, 1006).toString());
    }
}
