/*
 * Robolectric tests that edit a task's schedule, custom properties, remarks and manual progress,
 * then check what the app shows and what it stored. Before each test a fresh stub server is
 * started and a user logs in; after each test it is stopped. Each test opens the task from the My
 * Tasks list, drives its views by clicks and typed text, and waits on the server's stored task
 * JSON, because saves finish after the click returns. The static helpers dialog and save find the
 * custom-property fragment and press its toolbar save item.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.StubServer;

/** A task's schedule (EditTaskSchedule), custom properties (TaskCustomPropertyEditDialog), remarks and manual progress. */
@RunWith(RobolectricTestRunner.class)
public class TaskEditingTest {
    /**
     * Set in start and read by every test, which checks through it what the app actually saved.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        // The server has to be running before logIn, which signs the user in against it.
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        // Each test starts its own server in start, so stopping it here keeps one test's server
        // from outliving the test.
        server.stop();
    }

    @Test
    public void editTaskScheduleSetsTheCompletionWithinTheAllowedRange() {
        // Position 2 of the seven My Tasks rows, opened by its progress image; this is task 1004,
        // whose stored percentage is checked below.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 2, R.id.list_item_img_prgrss);
        View edit = detail.findViewById(R.id.edit);
        // The edit control is hidden until the detail screen has loaded, so it is clicked only
        // once it shows.
        StandIn.waitUntil("edit schedule", () -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        EditTaskSchedule schedule = StandIn.next(detail, EditTaskSchedule.class);
        // next_perc is the lowest percentage the schedule screen allows; 10.0 is the bound the
        // refusal toast below quotes.
        StandIn.waitUntil("allowed range", () -> schedule.next_perc == 10.0);
        ((EditText) schedule.findViewById(R.id.percentage)).setText("5");
        schedule.findViewById(R.id.btn_send).performClick();
        // Five is below the 10.0 bound, so send is refused with the less-than message followed by
        // "10.0.".
        assertEquals(schedule.getString(R.string.Str_percentage_less_than) + "10.0.", ShadowToast.getTextOfLatestToast());

        ((EditText) schedule.findViewById(R.id.percentage)).setText("40");
        ((EditText) schedule.findViewById(R.id.remarks)).setText("Piers 1-4 set out");
        // Forty is within range, so this send goes through together with the remarks typed above.
        schedule.findViewById(R.id.btn_send).performClick();
        // The save finishes after the click returns, so the test polls the stored percentage of
        // task 1004 until it reads 40.
        StandIn.waitUntil("schedule saved", () -> Tasks.percent(server, 1004) == 40.0);
        assertEquals("Piers 1-4 set out", Tasks.task(server, 1004).get("ProgressRemarks").getAsString());
    }

    @Test
    public void customPropertiesAreEditedAndAMandatoryOneCannotBeLeftEmpty() {
        // Row 0, opened by its row layout, is task 1001, whose CustomProperties are checked below.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        View root = detail.getWindow().getDecorView();
        // "Deck team" showing means the custom properties have loaded, which must happen before
        // their edit dialog opens.
        StandIn.waitUntil("details", () -> Tasks.withText(root, "Deck team") != null);
        detail.findViewById(R.id.txt_update_custom_properties).performClick();
        // dialog returns null until the fragment has a view, so this waits for the form to be
        // built.
        StandIn.waitUntil("dialog", () -> dialog(detail) != null);
        View form = dialog(detail).getView();
        EditText crew = (EditText) Tasks.withText(form, "Deck team");
        crew.setText("");
        // Saving with the mandatory property emptied is refused with a CustomHtmlDialog.
        save(form);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomHtmlDialog);
        // The second stored property still reads "Day", so the refused save sent nothing that
        // changed it.
        assertEquals("Day", Tasks.task(server, 1001).getAsJsonArray("CustomProperties").get(1).getAsJsonObject().get("Value").getAsString());

        crew.setText("Night crew");
        save(form);
        // After a valid save, the first stored property holds the new value.
        StandIn.waitUntil("saved", () -> "Night crew".equals(Tasks.task(server, 1001).getAsJsonArray("CustomProperties").get(0).getAsJsonObject().get("Value").getAsString()));
        // The detail screen reloads its properties and shows the saved value.
        StandIn.waitUntil("details reloaded", () -> Tasks.withText(root, "Night crew") != null);
    }

    /**
     * Returns the first TaskCustomPropertyEditDialog whose view exists, or null. A fragment that
     * has been added but has no view yet is skipped, so callers can poll until the form is usable.
     */
    static TaskCustomPropertyEditDialog dialog(TaskDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskCustomPropertyEditDialog && f.getView() != null) return (TaskCustomPropertyEditDialog) f;
        }
        return null;
    }

    /**
     * Runs the toolbar's save item directly, the same action a tap on it would trigger.
     */
    static void save(View form) {
        ((Toolbar) form.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
    }

    @Test
    public void remarksAreEditedAfterTheSecurityCheck() {
        // Row 0 is task 1001, whose stored Remarks are checked at the end.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        View tab = null;
        // The remarks tab is looked up among the activity's fragments; tab stays null if that
        // fragment is not attached.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof com.app.wrench.smartprojectipms.Tabs_Task.TaskRemarks) tab = f.getView();
        EditText remarks = tab.findViewById(R.id.txt_remarks);
        // The stored remarks are shown before editing starts.
        StandIn.waitUntil("remarks", () -> "Deck pour in two stages".equals(remarks.getText().toString()));
        View edit = tab.findViewById(R.id.edit_btn);
        edit.performClick();
        // The edit button's tag turns to "Tick" once the field can be edited, and a second click
        // on that same button saves.
        StandIn.waitUntil("editable", () -> "Tick".equals(edit.getTag()));
        remarks.setText("Second stage poured on Friday");
        edit.performClick();
        // The save is asynchronous, so the test polls task 1001's stored Remarks.
        StandIn.waitUntil("remarks saved", () -> "Second stage poured on Friday".equals(Tasks.task(server, 1001).get("Remarks").getAsString()));
    }

    @Test
    public void theManualProgressDialogOfADateTaskSetsItsPercentage() {
        // My Tasks with criteria 10 lists seven tasks, and loaded waits until all seven rows are
        // there.
        TaskList list = Tasks.loaded("My Tasks", Tasks.MY_TASKS, 10, 7);
        // Row 2's manual-progress image opens the manual rule dialog for task 1004.
        Tasks.row(Tasks.rows(list), 2).findViewById(R.id.list_item_img_manual).performClick();
        StandIn.waitUntil("manual rule dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialogPercentageManualRule);
        CustomDialogPercentageManualRule dialog = (CustomDialogPercentageManualRule) ShadowDialog.getLatestDialog();
        // The dialog names the task whose percentage is edited below.
        assertEquals("NHB-T-1004", Tasks.text(dialog.findViewById(android.R.id.content), R.id.task_name));
        // Sending with no percentage is refused with a toast, before anything is sent.
        dialog.findViewById(R.id.btn_send_update_qty).performClick();
        assertEquals(list.getString(R.string.Str_Enter_percentage), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.new_percentage)).setText("60");
        dialog.findViewById(R.id.btn_send_update_qty).performClick();
        // Sixty is stored on task 1004 once the request completes.
        StandIn.waitUntil("progress saved", () -> Tasks.percent(server, 1004) == 60.0);
        // The list row is refreshed to the new value, shown as a whole number.
        StandIn.waitUntil("row refreshed", () -> "Progress : 60 %".equals(Tasks.text(Tasks.row(Tasks.rows(list), 2), R.id.task_progress)));
        // dialog was already used above.
        assertNotNull(dialog);
    }

    @Test
    public void thePercentOfAScheduledTaskCannotBePickedOnItsDetails() {
        // The same row 2 task, opened by its row layout instead of its progress image.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 2, R.id.task_list_linear_layout);
        View root = detail.getWindow().getDecorView();
        StandIn.waitUntil("details", () -> Tasks.withText(root, "Percentage Completed") != null);
        ((ViewGroup) Tasks.withText(root, "Percentage Completed").getParent()).getChildAt(1).performClick();
        // For this task, picking a percentage is refused with a CommonDialog whose message names
        // workflow rules or linked items.
        assertEquals(detail.getString(R.string.Str_Completion_Percentage_Cannot_be_Updated_For_The_tasks_Which_have_Workflow_Rules_Or_Linked_Items),
                DocumentAddTest.message(CommonDialog.class));
    }

    /** A task kept with two decimals opens its manual progress dialog on a device whose locale writes a decimal comma. */
    @Test
    public void theManualProgressDialogOpensWithDecimalsInACommaLocale() {
        // Both properties go into the stored task before the list loads, so the app reads them
        // with the task.
        Tasks.task(server, 1004).addProperty("PercentageDecimalPrecision", 2);
        Tasks.task(server, 1004).addProperty("TaskPercentageCompletion", 12.5);
        TaskList list = Tasks.loaded("My Tasks", Tasks.MY_TASKS, 10, 7);
        // The default locale is shared by the whole JVM, so it is saved here and restored in
        // finally for the tests that follow.
        Locale before = Locale.getDefault();
        // The locale is switched after the list has loaded; only the dialog opened below is shown
        // under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            Tasks.row(Tasks.rows(list), 2).findViewById(R.id.list_item_img_manual).performClick();
            StandIn.waitUntil("manual rule dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialogPercentageManualRule
                    && ShadowDialog.getLatestDialog().isShowing());
            CustomDialogPercentageManualRule dialog = (CustomDialogPercentageManualRule) ShadowDialog.getLatestDialog();
            // 12.5 with precision 2 is written as "12,50", because a German locale uses a decimal
            // comma.
            assertEquals("12,50", Tasks.text(dialog.findViewById(android.R.id.content), R.id.earned_percentage));
        } finally {
            Locale.setDefault(before);
        }
    }
}
