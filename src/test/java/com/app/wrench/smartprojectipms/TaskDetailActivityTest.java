/*
 * Robolectric tests of TaskDetailActivity and the three progress screens it opens from its
 * schedule rules. Before each test a stub server is started and alice is logged in. open() loads a
 * task folder through Tasks, taps a part of one row and builds the detail screen, and rules()
 * waits for the schedule tab's rule list. The update tests fill the percentage, quantity or hybrid
 * screen and press send. They then poll the server's store until the task's percentage reaches the
 * expected value before checking the rule's stored fields.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A task opened from the task list: its tabs, and progress by percentage, quantity and hybrid rules. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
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

    /** Taps a task row's part (the row itself, or its progress icon) and returns the task screen it opens. */
    static TaskDetailActivity open(int folder, int count, int row, int part) {
        // The third argument is 10 for MY_TASKS and 0 for any other folder; count is the number of
        // rows the folder must show.
        TaskList list = Tasks.loaded("tasks", folder, folder == Tasks.MY_TASKS ? 10 : 0, count);
        // part is either the row's layout or its progress icon; the tests expect both to open the
        // detail screen.
        Tasks.row(Tasks.rows(list), row).findViewById(part).performClick();
        return StandIn.next(list, TaskDetailActivity.class);
    }

    static RecyclerView rules(TaskDetailActivity detail, int count) {
        RecyclerView r = detail.findViewById(R.id.recycler_task_schedule_tab2);
        // The rules come from a server answer, so at first the adapter may be missing or hold a
        // different count.
        StandIn.waitUntil(count + " rules", () -> r.getAdapter() != null && r.getAdapter().getItemCount() == count);
        return r;
    }

    @Test
    public void aTaskOpensWithItsDetailsScheduleResourcesItemsFilesAndRemarks() {
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 0, R.id.task_list_linear_layout);
        View root = detail.getWindow().getDecorView();
        // Details load asynchronously; once the team name shows, the header fields are read.
        StandIn.waitUntil("details", () -> Tasks.withText(root, "Deck team") != null);
        assertEquals("NHB-T-1001", Tasks.text(detail, R.id.txt_action_logo));
        assertNotNull(Tasks.withText(root, "Pour deck slab"));
        assertEquals("Concrete works", Tasks.text(detail, R.id.ruleset));
        RecyclerView rules = rules(detail, 2);
        assertEquals("Formwork", Tasks.text(Tasks.row(rules, 0), R.id.RuleName));
        RecyclerView resources = detail.findViewById(R.id.recycler_task_resources);
        StandIn.waitUntil("resources", () -> resources.getAdapter() != null && resources.getAdapter().getItemCount() == 2);
        RecyclerView linked = detail.findViewById(R.id.recycler_task_related_tab3);
        RecyclerView referred = detail.findViewById(R.id.recycler_task_related_tab3_refer);
        // Linked and referred items load into separate lists, and both must reach one row.
        StandIn.waitUntil("related items", () -> linked.getAdapter() != null && linked.getAdapter().getItemCount() == 1
                && referred.getAdapter() != null && referred.getAdapter().getItemCount() == 1);
        RecyclerView files = detail.findViewById(R.id.recycler_linear_related_file);
        StandIn.waitUntil("related files", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        assertNotNull(Tasks.withText(root, "deck-pour-plan.pdf"));
        // Remarks are compared by polling, so the test ends only once they arrive.
        StandIn.waitUntil("remarks", () -> "Deck pour in two stages".equals(Tasks.text(detail, R.id.txt_remarks)));
    }

    @Test
    public void progressByPercentageUnderARuleRaisesTheTasksPercentage() {
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 1, R.id.list_item_img_prgrss);
        RecyclerView rules = rules(detail, 2);
        assertEquals("Fixing", Tasks.text(Tasks.row(rules, 1), R.id.RuleName));
        Tasks.row(rules, 1).findViewById(R.id.edit_btn).performClick();
        PercentageUpdateScheduleActivity update = StandIn.next(detail, PercentageUpdateScheduleActivity.class);
        update.findViewById(R.id.btn_send_update_prcntge).performClick();
        // Sending with no percentage only shows this toast and keeps the screen open.
        assertEquals(update.getString(R.string.Str_Enter_New_Percentage), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.new_percentage)).setText("50");
        update.findViewById(R.id.btn_send_update_prcntge).performClick();
        // After 50 percent is entered on rule 4, task 1002 must reach exactly 65; the doubles are
        // compared with ==.
        StandIn.waitUntil("percentage saved", () -> Tasks.percent(server, 1002) == 65.0);
        assertEquals(50.0, server.find("rules", "RuleID", "4").get("EarnedValue").getAsDouble(), 0);
        StandIn.waitUntil("screen closed", update::isFinishing);
    }

    @Test
    public void progressByQuantityIsCheckedAgainstThePreviousQuantityThenEarned() {
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 0, R.id.list_item_img_prgrss);
        RecyclerView rules = rules(detail, 2);
        Tasks.row(rules, 0).findViewById(R.id.edit_btn).performClick();
        TaskRuleForUpdateQuantityActivity update = StandIn.next(detail, TaskRuleForUpdateQuantityActivity.class);
        // The quantities load after the screen opens, so the test waits for the cumulated 20.0
        // before reading the others.
        StandIn.waitUntil("quantities", () -> "20.0".equals(Tasks.text(update, R.id.cumulated_quantity)));
        assertEquals("Formwork", Tasks.text(update, R.id.rule_name));
        assertEquals("100.0", Tasks.text(update, R.id.budgeted_quantity));

        ((EditText) update.findViewById(R.id.new_quantity)).setText("30");
        update.findViewById(R.id.btn_send_update_qty).performClick();
        // A new quantity of 30 against 20 cumulated is refused with this toast.
        assertEquals(update.getString(R.string.Str_Previous_Achieved_Quantity_Cannot_Be_Lesser_Than_Earned_Quantity), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.new_quantity)).setText("15");
        ((EditText) update.findViewById(R.id.remarks)).setText("First lift");
        update.findViewById(R.id.btn_send_update_qty).performClick();
        // 20 cumulated plus 15 new gives 35, which the rule's achieved quantity, the task's earned
        // quantity and the task's percentage must all show.
        StandIn.waitUntil("quantity saved", () -> Tasks.percent(server, 1001) == 35.0);
        assertEquals("35", Tasks.task(server, 1001).get("EarnedQuantity").getAsString());
        assertEquals(35.0, server.find("rules", "RuleID", "1").get("AchievedQuantity").getAsDouble(), 0);
    }

    @Test
    public void progressOfAHybridRuleAddsItsQuantity() {
        // Row 2 of the bridge folder is task 1003, and its rule row 1 opens the hybrid screen.
        TaskDetailActivity detail = open(Tasks.BRIDGE_TASKS, 5, 2, R.id.list_item_img_prgrss);
        RecyclerView rules = rules(detail, 2);
        Tasks.row(rules, 1).findViewById(R.id.edit_btn).performClick();
        HybridUpdateScheduleActivity update = StandIn.next(detail, HybridUpdateScheduleActivity.class);
        assertEquals("Fix in place", Tasks.text(update, R.id.rule_name));
        // Sending with no quantity only shows a toast.
        update.findViewById(R.id.btn_send_update_hybrid).performClick();
        assertEquals(update.getString(R.string.Str_Please_Enter_new_Quantity), ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.new_quantity)).setText("4");
        update.findViewById(R.id.btn_send_update_hybrid).performClick();
        // A quantity of 4 is stored on rule 7, and the task's earned quantity reads 9 with its
        // percentage at 45.
        StandIn.waitUntil("hybrid saved", () -> Tasks.percent(server, 1003) == 45.0);
        assertEquals(4.0, server.find("rules", "RuleID", "7").get("AchievedQuantity").getAsDouble(), 0);
        assertEquals("9", Tasks.task(server, 1003).get("EarnedQuantity").getAsString());
    }

    /** A rule that already has an actual finish date sends that shown date when none is picked. */
    @Test
    public void progressByPercentageKeepsTheShownActualFinishDate() {
        // The date is set on rule 4 in the server's store before the screen loads, so it is the
        // value shown; afterwards only its millisecond prefix is compared, so any offset suffix
        // may differ.
        server.find("rules", "RuleID", "4").addProperty("ActualFinishDate", "/Date(1737590400000+0000)/");
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 1, R.id.list_item_img_prgrss);
        Tasks.row(rules(detail, 2), 1).findViewById(R.id.edit_btn).performClick();
        PercentageUpdateScheduleActivity update = StandIn.next(detail, PercentageUpdateScheduleActivity.class);
        ((EditText) update.findViewById(R.id.new_percentage)).setText("50");
        update.findViewById(R.id.btn_send_update_prcntge).performClick();
        StandIn.waitUntil("percentage saved", () -> Tasks.percent(server, 1002) == 65.0);
        assertTrue(server.find("rules", "RuleID", "4").get("ActualFinishDate").getAsString().startsWith("/Date(1737590400000"));
    }

    /** A hybrid rule that already has an actual finish date sends that shown date when none is picked. */
    @Test
    public void progressOfAHybridRuleKeepsTheShownActualFinishDate() {
        // The same check as above for hybrid rule 7 of task 1003.
        server.find("rules", "RuleID", "7").addProperty("ActualFinishDate", "/Date(1737590400000+0000)/");
        TaskDetailActivity detail = open(Tasks.BRIDGE_TASKS, 5, 2, R.id.list_item_img_prgrss);
        Tasks.row(rules(detail, 2), 1).findViewById(R.id.edit_btn).performClick();
        HybridUpdateScheduleActivity update = StandIn.next(detail, HybridUpdateScheduleActivity.class);
        ((EditText) update.findViewById(R.id.new_quantity)).setText("4");
        update.findViewById(R.id.btn_send_update_hybrid).performClick();
        StandIn.waitUntil("hybrid saved", () -> Tasks.percent(server, 1003) == 45.0);
        assertTrue(server.find("rules", "RuleID", "7").get("ActualFinishDate").getAsString().startsWith("/Date(1737590400000"));
    }

    @Test
    public void aRefusedProgressShowsTheServersMessage() {
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 0, R.id.list_item_img_prgrss);
        Tasks.row(rules(detail, 2), 1).findViewById(R.id.edit_btn).performClick();
        TaskRuleForUpdateQuantityActivity update = StandIn.next(detail, TaskRuleForUpdateQuantityActivity.class);
        StandIn.waitUntil("quantities", () -> "20.0".equals(Tasks.text(update, R.id.cumulated_quantity)));
        ((EditText) update.findViewById(R.id.prev_quantity)).setText("95");
        ((EditText) update.findViewById(R.id.new_quantity)).setText("90");
        // With the previous quantity set to 95 and the new one to 90, the server refuses the
        // update, and its message must appear in a CustomHtmlDialog.
        update.findViewById(R.id.btn_send_update_qty).performClick();
        StandIn.waitUntil("refusal", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof CustomHtmlDialog);
        // The refusal leaves task 1001 at its earlier 20 percent.
        assertEquals(20.0, Tasks.percent(server, 1001), 0);
    }

    /** A quantity task with nothing earned yet shows Not Set as its cumulated quantity, and Send still saves. */
    @Test
    public void progressByQuantityIsSavedWhenNothingIsEarnedYet() {
        // Removing EarnedQuantity from task 1001 before loading makes the screen show the Not Set
        // string.
        Tasks.task(server, 1001).remove("EarnedQuantity");
        TaskDetailActivity detail = open(Tasks.MY_TASKS, 7, 0, R.id.list_item_img_prgrss);
        Tasks.row(rules(detail, 2), 0).findViewById(R.id.edit_btn).performClick();
        TaskRuleForUpdateQuantityActivity update = StandIn.next(detail, TaskRuleForUpdateQuantityActivity.class);
        StandIn.waitUntil("quantities", () -> update.getString(R.string.Str_Not_Set).equals(Tasks.text(update, R.id.cumulated_quantity)));
        ((EditText) update.findViewById(R.id.prev_quantity)).setText("10");
        ((EditText) update.findViewById(R.id.new_quantity)).setText("5");
        update.findViewById(R.id.btn_send_update_qty).performClick();
        // With previous 10 and new 5 typed, task 1001 must end at 15 percent.
        StandIn.waitUntil("quantity saved", () -> Tasks.percent(server, 1001) == 15.0);
    }
}
