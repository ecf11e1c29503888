/*
 * Robolectric tests that route documents and tasks through their workflows. Each test opens the
 * Workflow screen from a document's details or a task's detail, picks users, stages or sequences,
 * sends, completes or closes, and then checks the stub server's routings and object state. Before
 * each test the event bus is refreshed and a new server is started with a logged-in user. Most
 * helpers come statically from Workflows; object and last are instance methods here because they
 * need this test's server.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.app.wrench.smartprojectipms.Workflows.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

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

/** Sending documents and tasks through their workflows from their detail screens, opened from their lists. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
    /**
     * Assigned in start; null if starting the server threw.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        // Runs before the server starts and before any screen is built.
        freshEventBus();
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        // If start failed before server was assigned, the null check keeps the original failure
        // from being hidden by a NullPointerException here.
        if (server != null) server.stop();
    }

    @Test
    public void assignWorkflowToDocumentAndPickStageUsers() {
        Workflow wf = openFromDocument("DOC-701");
        // The stage defaults load asynchronously, so the To field is waited for before the other
        // fields are read.
        waitText(wf, R.id.workflow_to, "Bob Newman");
        assertEquals("Review", text(wf, R.id.workflow_next_stage));
        assertEquals("Carol Otieno", text(wf, R.id.workflow_cc));
        waitText(wf, R.id.workflow_subject, "Please review");

        wf.findViewById(R.id.workflow_to).performClick();
        // Tapping To asks for a message first; this text is later stored as the routing's message,
        // wrapped in html and body tags.
        answer(wf.findViewById(R.id.workflow_msg), "Please review the drawing.");
        UserSelectionWorkflow select = StandIn.next(wf, UserSelectionWorkflow.class);
        RecyclerView users = select.findViewById(R.id.workflow_recyclerview_user);
        StandIn.waitUntil("available users", () -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        // Two more users are added to the stage's default recipient.
        clickRow(users, "Carol Otieno");
        clickRow(users, "Alice Walker");
        select.findViewById(R.id.workflow_user_ok).performClick();

        Workflow picked = StandIn.next(select, Workflow.class);
        // The picked users follow the default recipient in the To field.
        waitText(picked, R.id.workflow_to, "Bob Newman,Carol Otieno,Alice Walker");
        ((EditText) picked.findViewById(R.id.workflow_subject)).setText("");
        send(picked);
        StandIn.waitUntil("Str_Subject_Field", () -> ShadowToast.showedToast(getString(R.string.Str_Subject_Field)));
        // The refused send left the document at stage 1.
        assertEquals(1, object(0, 701).get("StageId").getAsInt());

        ((EditText) picked.findViewById(R.id.workflow_subject)).setText("Review the foundation layout");
        send(picked);
        // A valid send moves document 701 to stage 2; type 0 is used for documents and 1 for tasks
        // throughout.
        StandIn.waitUntil("document sent", () -> object(0, 701).get("StageId").getAsInt() == 2);
        // The routing that was created is found through the RoutingId now stored on the document.
        JsonObject routing = server.find("workflowRoutings", "RoutingId", object(0, 701).get("RoutingId").getAsString());
        assertEquals("Review the foundation layout", routing.get("Subject").getAsString());
        assertEquals("<html><body>Please review the drawing.</body></html>", routing.get("Message").getAsString());
        assertEquals("bob:2 carol:2 alice:2 carol:1", users(routing));
        StandIn.waitUntil("Str_Document_Sent_Successfully", () -> ShadowToast.showedToast(getString(R.string.Str_Document_Sent_Successfully)));
    }

    /** A refused lookup of a picked group's members shows its message and leaves no progress blocking cancel. */
    @Test
    public void aRefusedGroupLookupClosesItsProgress() throws Exception {
        // The group-members endpoint is replaced to answer with an error before the screen opens.
        CheckListActivityTest.replace(server, StubServer.API + "Utilities/GetGroupUsers", c -> server.error(c, "Groups are unavailable"));
        Workflow wf = openFromDocument("DOC-701");
        waitText(wf, R.id.workflow_subject, "Please review");
        wf.findViewById(R.id.workflow_to).performClick();
        answer(wf.findViewById(R.id.workflow_msg), null);
        // A group is picked; looking up its members is refused by the replaced endpoint.
        Workflow picked = StandIn.next(pickUsers(wf, "+Inspectors"), Workflow.class);
        StandIn.waitUntil("refusal", () -> shown("Groups are unavailable"));
        // The refusal closes the progress dialog, so it no longer blocks cancel.
        assertFalse(picked.pd.isShowing());
    }

    /** Two groups picked together both add their members. */
    @Test
    public void twoGroupsPickedTogetherBothAddTheirMembers() throws Exception {
        Workflow wf = openFromDocument("DOC-701");
        waitText(wf, R.id.workflow_subject, "Please review");
        wf.findViewById(R.id.workflow_to).performClick();
        answer(wf.findViewById(R.id.workflow_msg), null);
        Workflow picked = StandIn.next(pickUsers(wf, "+Inspectors", "+Managers"), Workflow.class);
        // The members of both groups end up in To.
        waitText(picked, R.id.workflow_to, "Bob Newman,Carol Otieno");
    }

    @Test
    public void sendTaskOnToNextStage() {
        // Row 4 of My Tasks is task 801, whose workflow stage is the one sent here.
        Workflow wf = openFromTask(4);
        waitText(wf, R.id.workflow_to, "Bob Newman");
        assertEquals("Site Check", text(wf, R.id.workflow_next_stage));
        assertEquals("Pour slab", text(wf, R.id.workflow_document));
        waitText(wf, R.id.workflow_subject, "Check on site");
        send(wf);
        // The send moves task 801 to stage 12.
        StandIn.waitUntil("task sent", () -> object(1, 801).get("StageId").getAsInt() == 12);
        JsonObject routing = server.find("workflowRoutings", "RoutingId", object(1, 801).get("RoutingId").getAsString());
        assertEquals("bob:2", users(routing));
        assertEquals("<html><body>Please check the task on site.</body></html>", routing.get("Message").getAsString());
        StandIn.waitUntil("Str_Task_Sent_Successfully", () -> ShadowToast.showedToast(getString(R.string.Str_Task_Sent_Successfully)));
    }

    @Test
    public void sendIsRefusedWhenTheDocumentMovedOnMeanwhile() {
        Workflow wf = openFromDocument("DOC-702");
        waitText(wf, R.id.workflow_to, "Carol Otieno");
        waitText(wf, R.id.workflow_subject, "Please approve");
        // The stored stage is changed after the screen has loaded, as if someone else had moved
        // the document on, so the send is checked against the current stage.
        object(0, 702).addProperty("StageId", 3);
        send(wf);
        StandIn.waitUntil("refusal", () -> shown("DOC-702\n\nDOC-702 cannot be sent from stage Approval to stage Approval."));
        // The refused send added no routing to the list.
        assertEquals(10, server.list("workflowRoutings").size());
    }

    @Test
    public void documentWhoseStageHoldsOthersIsRefused() {
        DocumentDetails details = document("DOC-705");
        sendAction(details);
        StandIn.waitUntil("refusal", () -> shown("You are not a recipient of the current stage of DOC-705."));
        // The refusal is shown on the details screen and no Workflow screen is started.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void completeDocumentAtItsLastStage() {
        Workflow wf = openFromDocument("DOC-703");
        // At its last stage the send button reads Complete, and the document number is shown in
        // the second layout.
        assertEquals(getString(R.string.Str_Complete), text(wf, R.id.workflow_send));
        assertEquals("DOC-703", text(wf, R.id.workflow_document2));
        wf.findViewById(R.id.workflow_send).performClick();
        // Complete with no comment is refused with a dialog asking for one.
        assertTrue(shown(getString(R.string.Str_Enter_Comments)));
        ((EditText) wf.findViewById(R.id.workflow_msg2)).setText("Released for construction");
        wf.findViewById(R.id.workflow_send).performClick();
        // With a comment, the document's status becomes Completed.
        StandIn.waitUntil("document completed", () -> object(0, 703).get("Status").getAsString().equals("Completed"));
        // The latest workflow record holds the Complete operation and the comment.
        JsonObject last = last();
        assertEquals("Complete", last.get("Operation").getAsString());
        assertEquals("Released for construction", last.get("Message").getAsString());
        StandIn.waitUntil("Str_Item_Completed", () -> ShadowToast.showedToast(getString(R.string.Str_Item_Completed)));
    }

    @Test
    public void completeTaskAtItsLastStage() {
        Workflow wf = openFromTask(5);
        // Row 5 is task 802, which is at its last stage.
        assertEquals("Fix rebar", text(wf, R.id.workflow_document2));
        ((EditText) wf.findViewById(R.id.workflow_msg2)).setText("Rebar fixed");
        wf.findViewById(R.id.workflow_send).performClick();
        StandIn.waitUntil("task completed", () -> object(1, 802).get("Status").getAsString().equals("Completed"));
        assertEquals("Rebar fixed", last().get("Message").getAsString());
    }

    @Test
    public void closeDocumentWorkflow() {
        DocumentDetails details = document("DOC-704");
        sendAction(details);
        // For DOC-704, Send opens the close dialog instead of the Workflow screen.
        StandIn.waitUntil("close dialog", () -> ShadowDialog.getLatestDialog() instanceof WorkflowCloseDialog);
        Dialog close = ShadowDialog.getLatestDialog();
        ((EditText) close.findViewById(R.id.comment_close_dialog_resource)).setText("Seen, no remarks");
        close.findViewById(R.id.btn_close_ok).performClick();
        StandIn.waitUntil("document closed", () -> object(0, 704).get("Status").getAsString().equals("Closed"));
        assertEquals("Seen, no remarks", last().get("Message").getAsString());
        StandIn.waitUntil("closed", () -> ShadowToast.showedToast(getString(R.string.Str_Document_Closed)));

        // Once the workflow is closed, Send again reports that there is no active workflow.
        sendAction(details);
        StandIn.waitUntil("no workflow", () -> shown(getString(R.string.Str_No_Active_Workflow)));
    }

    @Test
    public void closeTaskWorkflow() {
        // Row 6 is task 803; its workflow button opens the close dialog.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 6, R.id.task_list_linear_layout);
        taskAction(detail);
        StandIn.waitUntil("close dialog", () -> ShadowDialog.getLatestDialog() instanceof WorkflowCloseDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_ok).performClick();
        StandIn.waitUntil("task closed", () -> object(1, 803).get("Status").getAsString().equals("Closed"));
        // Closing with no comment stores the text of Str_OK as the message.
        assertEquals(getString(R.string.Str_OK), last().get("Message").getAsString());
        StandIn.waitUntil("closed", () -> ShadowToast.showedToast(getString(R.string.Str_Task_Closed)));
    }

    @Test
    public void bypassStageShowsTheStagesByHistoryAndSendsAsBypass() {
        Workflow wf = openFromDocument("DOC-702");
        waitText(wf, R.id.workflow_to, "Carol Otieno");
        waitText(wf, R.id.workflow_subject, "Please approve");
        wf.findViewById(R.id.workflow_bypass).performClick();
        StandIn.waitUntil("stages", () -> ShadowDialog.getLatestDialog() instanceof BypassDialog);
        Dialog bypass = ShadowDialog.getLatestDialog();
        RecyclerView stages = bypass.findViewById(R.id.recycler_view_bypass);
        // The dialog's list is not laid out by itself, so it is laid out before its rows are read.
        layOut(stages);
        assertEquals(2, stages.getAdapter().getItemCount());
        // Stages are coloured by history: green for Originator, white for Release.
        assertEquals(Color.rgb(0, 128, 0), background(row(stages, "Originator")));
        assertEquals(Color.WHITE, background(row(stages, "Release")));
        bypass.findViewById(R.id.btn_bypass_ok).performClick();
        // OK with no stage chosen is refused with a toast.
        StandIn.waitUntil("Str_Select_A_Stage_New", () -> ShadowToast.showedToast(getString(R.string.Str_Select_A_Stage_New)));

        row(stages, "Release").performClick();
        bypass.findViewById(R.id.btn_bypass_ok).performClick();
        // Choosing Release sets it as the next stage and turns the send button into Bypass.
        assertEquals("Release", text(wf, R.id.workflow_next_stage));
        assertEquals(getString(R.string.Str_Bypass_New), text(wf, R.id.workflow_send));
        // The Release stage's recipient and subject load after the bypass choice.
        waitText(wf, R.id.workflow_to, "Alice Walker");
        waitText(wf, R.id.workflow_subject, "Ready for release");
        send(wf);
        // Sending moves the document to stage 4, and the record's operation is Bypass.
        StandIn.waitUntil("bypassed", () -> object(0, 702).get("StageId").getAsInt() == 4);
        assertEquals("Bypass", last().get("Operation").getAsString());
        assertEquals("alice:2", users(last()));
    }

    @Test
    public void pickUsersOnBothTabsAndTheirSequenceForASequentialStage() {
        Workflow wf = openFromDocument("DOC-702");
        waitText(wf, R.id.workflow_to, "Carol Otieno");
        // The sequence control appears for a sequential stage, so the test waits for it before
        // going on.
        StandIn.waitUntil("sequence asked", () -> wf.findViewById(R.id.workflow_sequence).getVisibility() == View.VISIBLE);
        waitText(wf, R.id.workflow_subject, "Please approve");
        wf.findViewById(R.id.workflow_to).performClick();
        answer(wf.findViewById(R.id.workflow_msg), null);
        UserSelectionWorkflow select = StandIn.next(wf, UserSelectionWorkflow.class);
        RecyclerView selected = select.findViewById(R.id.workflow_recyclerview_user_tab2);
        // The Selected tab starts with the stage's default recipient.
        assertEquals(1, selected.getAdapter().getItemCount());
        row(selected, "Carol Otieno");
        RecyclerView available = select.findViewById(R.id.workflow_recyclerview_user);
        StandIn.waitUntil("available users", () -> available.getAdapter() != null && available.getAdapter().getItemCount() > 0);
        clickRow(available, "Bob Newman");
        // A user already on the Selected tab is not offered on the available tab.
        assertNull(find(available, "Carol Otieno"));
        select.findViewById(R.id.workflow_user_ok).performClick();

        Workflow picked = StandIn.next(select, Workflow.class);
        waitText(picked, R.id.workflow_to, "Carol Otieno,Bob Newman");
        // The sequence control opens a dialog with one sequence field per picked user.
        picked.findViewById(R.id.workflow_sequence).performClick();
        Dialog sequence = ShadowDialog.getLatestDialog();
        RecyclerView rows = sequence.findViewById(R.id.recycler_view_sequence);
        // The order is reversed, giving the default recipient 2 and the added user 1.
        sequenceOf(rows, "Carol Otieno").setText("2");
        sequenceOf(rows, "Bob Newman").setText("1");
        sequence.findViewById(R.id.btn_sequence_ok).performClick();
        send(picked);
        StandIn.waitUntil("document sent", () -> object(0, 702).get("StageId").getAsInt() == 3);
        JsonObject routing = server.find("workflowRoutings", "RoutingId", object(0, 702).get("RoutingId").getAsString());
        // Users are stored in the order they were picked, each with the sequence entered for it.
        assertEquals("carol:2 bob:2", users(routing));
        assertEquals(2, routing.getAsJsonArray("Users").get(0).getAsJsonObject().get("Sequence").getAsInt());
        assertEquals(1, routing.getAsJsonArray("Users").get(1).getAsJsonObject().get("Sequence").getAsInt());
    }

    /** The Selected tab's select-all box is ticked again once the one user unticked there is ticked again. */
    @Test
    public void selectedTabSelectAllFollowsItsRows() {
        Workflow wf = openFromDocument("DOC-702");
        waitText(wf, R.id.workflow_to, "Carol Otieno");
        waitText(wf, R.id.workflow_subject, "Please approve");
        wf.findViewById(R.id.workflow_to).performClick();
        answer(wf.findViewById(R.id.workflow_msg), null);
        UserSelectionWorkflow select = StandIn.next(wf, UserSelectionWorkflow.class);
        RecyclerView selected = select.findViewById(R.id.workflow_recyclerview_user_tab2);
        CheckBox all = select.findViewById(R.id.workflow_user_checkbox3);
        // With every selected user ticked, the select-all box starts ticked.
        assertTrue(all.isChecked());
        clickRow(selected, "Carol Otieno");
        // Unticking the one selected user unticks the select-all box.
        assertFalse(all.isChecked());
        clickRow(selected, "Carol Otieno");
        // Ticking the user again ticks select-all again.
        assertTrue(all.isChecked());
    }

    // ---- helpers ----

    /** The document's details from its folder's list, then its Send action. */
    static Workflow openFromDocument(String number) {
        // Opens the document's details through its folder list, then presses Send and takes the
        // Workflow screen that starts.
        DocumentDetails details = document(number);
        sendAction(details);
        return StandIn.next(details, Workflow.class);
    }

    static void sendAction(DocumentDetails details) {
        // The send item only exists once the document tab is built, so the test waits for it.
        StandIn.waitUntil("document tab", () -> details.findViewById(R.id.fab_sheet_item_send) != null);
        details.findViewById(R.id.fab_sheet_item_send).performClick();
    }

    /** The task of a My Tasks row (the running workflows' tasks follow the four others), then its workflow button. */
    static Workflow openFromTask(int row) {
        // Opens the row's task from My Tasks, then presses its workflow button and takes the
        // Workflow screen that starts.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, row, R.id.task_list_linear_layout);
        taskAction(detail);
        return StandIn.next(detail, Workflow.class);
    }

    static void taskAction(TaskDetailActivity detail) {
        // The workflow button only exists once the task tab is built, so the test waits for it.
        StandIn.waitUntil("task tab", () -> detail.findViewById(R.id.fab_task_detail_frgmnt) != null);
        detail.findViewById(R.id.fab_task_detail_frgmnt).performClick();
    }

    /** The sequence field of a user's row in the sequence dialog. */
    static EditText sequenceOf(RecyclerView rows, String name) {
        // row finds the view showing the user's name; its parent is the row, which holds the
        // sequence field.
        return ((ViewGroup) row(rows, name).getParent()).findViewById(R.id.sequence_number);
    }

    JsonObject object(int type, int id) {
        // Reads the stored document or task from this test's server; type 0 is used for documents
        // and 1 for tasks.
        return Workflows.object(server, type, id);
    }

    JsonObject last() {
        // The latest workflow record on this test's server.
        return Workflows.last(server);
    }

    /** Presses Send and answers the message editor's read-out with what it shows. */
    static void send(Workflow wf) {
        // Each press of Send is followed by the message editor, which is answered before the send
        // goes ahead.
        wf.findViewById(R.id.workflow_send).performClick();
        answer(wf.findViewById(R.id.workflow_msg), null);
    }
}
