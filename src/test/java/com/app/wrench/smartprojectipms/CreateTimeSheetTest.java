/*
 * Drives the timesheet screen under Robolectric against a StubServer that start launches and logs
 * alice into before each test, and that stop shuts down afterwards. Tests reach the screen as a
 * user would: they tap the more icon on the first row of the loaded task list, then the time-sheet
 * entry of the dialog that opens. They fill fields through their list dialogs and then read what
 * the server's "timesheets" list holds. The open and choose helpers carry the shared navigation.
 * The cases are submit, save, a task with no discipline, a task removed from the server, and a
 * role choice emptied before OK.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A timesheet for a task, opened from the task list's more-sheet: activity, sub-activity, duration, role and system. */
@RunWith(RobolectricTestRunner.class)
public class CreateTimeSheetTest {
    /**
     * Reassigned by start before each test and stopped after it; tests read stored records through
     * server.list rather than through the screen.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        // The server must be running before logIn, which is handed it.
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Loads the task list with the arguments shown and taps row 0's more icon, then the time-sheet
     * entry. It returns only when the form's scroll view is visible, so callers can read the
     * task's fields at once.
     */
    static CreateTimeSheet open() {
        TaskList list = Tasks.loaded("tasks", Tasks.MY_TASKS, 10, 7);
        Tasks.row(Tasks.rows(list), 0).findViewById(R.id.list_item_img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_task_time_sheet).performClick();
        CreateTimeSheet sheet = StandIn.next(list, CreateTimeSheet.class);
        // Without this wait, assertions could run before the task's details reach the form.
        StandIn.waitUntil("the form", () -> sheet.findViewById(R.id.time_sheet_scroll).getVisibility() == View.VISIBLE);
        return sheet;
    }

    /** Taps a field, then the row showing the text in the list dialog it opens, then OK. */
    static void choose(CreateTimeSheet sheet, int field, int list, int count, String text) {
        sheet.findViewById(field).performClick();
        // A one-element array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        Dialog[] dialog = new Dialog[1];
        // The condition holds only once a dialog is showing, it contains the list, and the list's
        // adapter reports exactly count rows. A short or half-loaded list keeps the wait going
        // instead of being tapped.
        StandIn.waitUntil(count + " choices", () -> (dialog[0] = Snags.showing()) != null && dialog[0].findViewById(list) != null
                && ((RecyclerView) dialog[0].findViewById(list)).getAdapter().getItemCount() == count);
        RecyclerView rows = dialog[0].findViewById(list);
        // Every row is checked and each one whose text matches is tapped. Tapping an already
        // selected row toggles it, which the empty-role test relies on.
        for (int i = 0; i < count; i++) {
            View row = Tasks.row(rows, i);
            if (Tasks.withText(row, text) != null) row.performClick();
        }
        // OK is pressed even if no row matched, so a wrong text shows up in the assertions that
        // follow rather than here.
        dialog[0].findViewById(R.id.btn_ok_dialog).performClick();
    }

    @Test
    public void aTimesheetWithActivityDurationRoleAndSystemIsSubmitted() {
        CreateTimeSheet sheet = open();
        // The task's name, project, discipline and default role are already shown when open
        // returns.
        assertEquals("Pour deck slab", Tasks.text(sheet, R.id.time_sheet_task_name));
        assertEquals("PRJ-101", Tasks.text(sheet, R.id.time_sheet_project));
        assertEquals("Civil", Tasks.text(sheet, R.id.time_sheet_discipline));
        assertEquals("Site engineers", Tasks.text(sheet, R.id.time_sheet_roles));

        // An empty form must be refused with the mandatory-fields dialog, and nothing may reach
        // the server.
        sheet.findViewById(R.id.btn_submit).performClick();
        Dialog refusal = Snags.dialog();
        assertTrue(refusal instanceof CommonDialog);
        // Only the end of the message is fixed to Str_Are_Mandatory; the text before it is left
        // unchecked.
        assertTrue(Tasks.text(refusal.getWindow().getDecorView(), R.id.txt_dialog_msg).endsWith(sheet.getString(R.string.Str_Are_Mandatory)));
        refusal.findViewById(R.id.dialog_msg_button).performClick();
        assertEquals(0, server.list("timesheets").size());

        // The date picker is accepted with its positive button, keeping whatever date it opened
        // with.
        sheet.findViewById(R.id.time_sheet_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two activities are offered for this Civil task; the no-discipline test sees three.
        choose(sheet, R.id.time_sheet_activity, R.id.recycler_activity, 2, "Inspection");
        assertEquals("Inspection", Tasks.text(sheet, R.id.time_sheet_activity));
        choose(sheet, R.id.time_sheet_sub_activity, R.id.recycler_sub_activity, 2, "Rebar check");
        // The duration dialog's picker is set to 2 h 30 min. The form shows this as "02:30", while
        // the stored record holds "02.30" with a dot.
        sheet.findViewById(R.id.time_sheet_actual_duration).performClick();
        Dialog duration = Snags.dialog();
        ((TimePicker) duration.findViewById(R.id.simpleTimePicker)).setHour(2);
        ((TimePicker) duration.findViewById(R.id.simpleTimePicker)).setMinute(30);
        duration.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("02:30", Tasks.text(sheet, R.id.time_sheet_actual_duration));
        // Replaces the preselected role, so the form's role text changes from Site engineers.
        choose(sheet, R.id.time_sheet_roles, R.id.recycler_roles, 2, "Quality inspectors");
        assertEquals("Quality inspectors", Tasks.text(sheet, R.id.time_sheet_roles));
        choose(sheet, R.id.time_sheet_system, R.id.recycler_system, 2, "PIER-S");
        ((EditText) sheet.findViewById(R.id.time_sheet_description)).setText("Rebar at pier 3");
        sheet.findViewById(R.id.btn_submit).performClick();

        // The activity finishing marks the submission as done; the toast and the record are read
        // only after that.
        StandIn.waitUntil("submitted", sheet::isFinishing);
        assertEquals(sheet.getString(R.string.Str_Submitted_Successfully), ShadowToast.getTextOfLatestToast());
        // The single stored record carries the ids behind the chosen names: Inspection is activity
        // 2, Rebar check is sub-activity 12 and PIER-S is system 2. The task and its project are
        // ids 1001 and 101.
        JsonObject log = server.list("timesheets").get(0).getAsJsonObject();
        assertEquals("Submitted", log.get("Status").getAsString());
        assertEquals(2, log.get("ActivityId").getAsInt());
        assertEquals(12, log.get("SubActivityId").getAsInt());
        assertEquals("02.30", log.get("Duration").getAsString());
        assertEquals(2, log.get("SystemId").getAsInt());
        assertEquals(1001, log.get("TaskId").getAsInt());
        assertEquals(101, log.get("OrderId").getAsInt());
        assertEquals("Rebar at pier 3", log.get("Remarks").getAsString());
    }

    @Test
    public void aSavedTimesheetStaysUnsubmitted() {
        CreateTimeSheet sheet = open();
        sheet.findViewById(R.id.time_sheet_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Site supervision is stored as activity 1.
        choose(sheet, R.id.time_sheet_activity, R.id.recycler_activity, 2, "Site supervision");
        sheet.findViewById(R.id.time_sheet_actual_duration).performClick();
        // OK on the duration dialog without touching the picker is enough for a save to go
        // through.
        Snags.dialog().findViewById(R.id.btn_ok_dialog).performClick();
        // Save rather than submit leaves the stored status as "Saved".
        sheet.findViewById(R.id.btn_save).performClick();
        StandIn.waitUntil("saved", sheet::isFinishing);
        assertEquals(sheet.getString(R.string.Str_Saved_Successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Saved", server.list("timesheets").get(0).getAsJsonObject().get("Status").getAsString());
        assertEquals(1, server.list("timesheets").get(0).getAsJsonObject().get("ActivityId").getAsInt());
    }

    /** A task with no discipline, and no origin kept for the user: every activity is offered and the timesheet still saves. */
    @Test
    public void aTimesheetForATaskWithNoDisciplineIsSaved() {
        // Removing DisciplineCode from task 1001 in the server's store before opening makes the
        // screen work without a discipline.
        Tasks.task(server, 1001).remove("DisciplineCode");
        CreateTimeSheet sheet = open();
        // open waits only for the form; the role text is awaited as well, so the task's details
        // have arrived before they are asserted.
        StandIn.waitUntil("the task's details", () -> "Site engineers".equals(Tasks.text(sheet, R.id.time_sheet_roles)));
        assertEquals("Pour deck slab", Tasks.text(sheet, R.id.time_sheet_task_name));
        assertEquals("", Tasks.text(sheet, R.id.time_sheet_discipline));
        sheet.findViewById(R.id.time_sheet_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three activities are offered here, against two for a Civil task, and Pipe fitting is
        // stored as activity 3.
        choose(sheet, R.id.time_sheet_activity, R.id.recycler_activity, 3, "Pipe fitting");
        sheet.findViewById(R.id.time_sheet_actual_duration).performClick();
        Snags.dialog().findViewById(R.id.btn_ok_dialog).performClick();
        sheet.findViewById(R.id.btn_save).performClick();
        StandIn.waitUntil("saved", sheet::isFinishing);
        assertEquals(sheet.getString(R.string.Str_Saved_Successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.list("timesheets").get(0).getAsJsonObject().get("ActivityId").getAsInt());
    }

    /** The task is gone from the server by the time the timesheet opens: its error is shown and the screen is not left behind a progress spinner. */
    @Test
    public void aTaskGoneFromTheServerLeavesNoProgressShown() {
        TaskList list = Tasks.loaded("tasks", Tasks.MY_TASKS, 10, 7);
        // The task is removed after the list has loaded, so the row is still there to tap while
        // the server no longer holds the task.
        server.list("tasks").remove(Tasks.task(server, 1001));
        Tasks.row(Tasks.rows(list), 0).findViewById(R.id.list_item_img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_task_time_sheet).performClick();
        // open is not used, because the form never becomes visible in this case.
        CreateTimeSheet sheet = StandIn.next(list, CreateTimeSheet.class);
        StandIn.waitUntil("the error", () -> Snags.showing() instanceof CustomHtmlDialog);
        boolean progressOfTheSheet = false;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            Context owner = shown.getContext();
            while (owner instanceof ContextWrapper && owner != sheet) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown instanceof TransparentProgressDialog && owner == sheet) {
                progressOfTheSheet = true;
                // Every progress dialog owned by the sheet must be hidden once the error shows.
                assertFalse(shown.isShowing());
            }
        }
        // At least one such dialog must have been found, so the check above cannot pass vacuously.
        assertTrue(progressOfTheSheet);
    }

    /** OK with the preselected role tapped off asks for a role and keeps the dialog and the role shown. */
    @Test
    public void rolesOkWithNoRoleChosenAsksForOne() {
        CreateTimeSheet sheet = open();
        // Choosing the preselected role again taps it off, leaving no role selected when OK is
        // pressed.
        choose(sheet, R.id.time_sheet_roles, R.id.recycler_roles, 2, "Site engineers");
        assertEquals(sheet.getString(R.string.Str_Please_Select_An_Item), ShadowToast.getTextOfLatestToast());
        // The roles dialog remains the latest dialog and still shows, since the refusal is a
        // toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Site engineers", Tasks.text(sheet, R.id.time_sheet_roles));
    }
}
