/*
 * Seeds the stub server with checklist triggers and checkpoint items for document 1001, opens that
 * document's details through DocumentDetailsTest.open, and checks the checklist history tab.
 * Triggers with a CLOSED_ON value appear as rows in the checklist list, and the checkpoint tree
 * shows the items of one chosen checklist at a time. Tapping a checklist row or a stage iteration
 * replaces what the tree shows. Each test gets its server from StandIn.start, logs in as alice,
 * and stops the server in stop.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** The checklist history tab of a document's details: the checklists closed on it. */
@RunWith(RobolectricTestRunner.class)
public class DocumentChecklistHistoryTest {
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

    /**
     * Adds a trigger row for object 1001 at revision 1 (user revision A), stage 2 "Review", closed
     * by Bob Newman. The arguments are spliced into the JSON text without escaping, so name and
     * closedOn must not contain double quotes or backslashes. An empty closedOn gives a trigger
     * the first test expects to stay out of the list.
     */
    void trigger(int id, int checklist, String name, String closedOn) {
        server.list("checklistTriggers").add(JsonParser.parseString("{\"CHECKLIST_TRIGGER_ID\": " + id + ", \"CHECKLIST_ID\": " + checklist
                + ", \"OBJECT_TYPE\": 0, \"OBJECT_ID\": 1001, \"OBJECT_REV_NO\": 1, \"USER_REV_NO_VALUE\": \"A\", \"STAGE_ID\": 2, \"STAGE_NAME\": \"Review\","
                + " \"TRIGGER_OBJECT_ID\": 1, \"ITEM_DESCRIPTION\": \"" + name + "\", \"CHECKLIST_STATUS\": 1, \"CLOSED_ON\": \"" + closedOn
                + "\", \"CLOSED_USER_ID\": 2, \"CLOSED_USER_NAME\": \"Bob Newman\"}"));
    }

    /**
     * Adds a checkpoint linked to its trigger and checklist by id. A null parent leaves out
     * PARENT_ITEM_ID altogether; otherwise the text is inserted unquoted, so "50" becomes the
     * number 50.
     */
    void item(int trigger, int checklist, int id, String parent, String text) {
        server.list("checklistItems").add(JsonParser.parseString("{\"CHECKLIST_TRIGGER_ID\": " + trigger + ", \"CHECKLIST_ID\": " + checklist
                + ", \"CHECKLIST_ITEM_ID\": " + id + (parent == null ? "" : ", \"PARENT_ITEM_ID\": " + parent)
                + ", \"ITEM_TYPE\": 0, \"ITEM_STATUS\": 1, \"ITEM_DESCRIPTION\": \"" + text + "\"}"));
    }

    @Test
    public void closedChecklistsOfTheDocumentAreListedWithTheirCheckpoints() {
        // Triggers 21 and 22 share a stage and a closing time, while trigger 23 has an empty
        // CLOSED_ON.
        trigger(21, 5, "Drawing checks", "2024-03-01 10:00:00");
        trigger(22, 6, "Title block checks", "2024-03-01 10:00:00");
        trigger(23, 7, "Still open", "");
        item(21, 5, 50, null, "Dimensions verified");
        // Item 51 is a child of item 50, so checklist 5 gets a two-level tree.
        item(21, 5, 51, "50", "Grid lines");
        item(22, 6, 60, null, "Revision cloud shown");

        DocumentDetails details = DocumentDetailsTest.open();
        RecyclerView checklists = details.findViewById(R.id.recycler_check_list_attached);
        View tree = details.findViewById(R.id.search_tree_id);
        // Checkpoints arrive asynchronously, and the first checklist's items are the ones shown
        // without any tap.
        StandIn.waitUntil("checkpoints", () -> Docs.withText(tree, "Dimensions verified") != null);
        assertEquals("A", Docs.text(details, R.id.et_revision_no));
        assertEquals("Review", Docs.text(details, R.id.et_workflow_stage));
        // Trigger 23, with no closing time, has no row here.
        assertEquals(Arrays.asList("Drawing checks", "Title block checks"), Docs.column(checklists, R.id.txt_checklist));
        assertEquals(Arrays.asList("Bob Newman", "Bob Newman"), Docs.column(checklists, R.id.txt_user));
        // The second checklist's checkpoint is not in the tree until its row is chosen.
        assertNull(Docs.withText(tree, "Revision cloud shown"));
        RecyclerView iterations = details.findViewById(R.id.recycler_stage_iteration);
        // Both closings fall on stage 2 at the same time and give a single iteration row.
        assertEquals(1, iterations.getAdapter().getItemCount());

        // Tapping the second row swaps the tree to checklist 6, and the wait plus the null check
        // show that checklist 5's items are removed.
        Docs.row(checklists, 1).performClick();
        StandIn.waitUntil("second checklist", () -> Docs.withText(tree, "Revision cloud shown") != null);
        assertNull(Docs.withText(tree, "Dimensions verified"));
    }

    /** Of two closings of one stage on a day, the one after noon is the latest iteration: choosing it lists its checklist. */
    @Test
    public void theClosingAfterNoonIsTheLatestIterationOfItsDay() {
        // Both closings fall on one day at 09:00 and 12:30, and they still give one iteration row.
        trigger(21, 5, "Morning checks", "2024-03-01 09:00:00");
        trigger(22, 6, "Noon checks", "2024-03-01 12:30:00");
        item(21, 5, 50, null, "Dimensions verified");
        item(22, 6, 60, null, "Revision cloud shown");

        DocumentDetails details = DocumentDetailsTest.open();
        RecyclerView checklists = details.findViewById(R.id.recycler_check_list_attached);
        View tree = details.findViewById(R.id.search_tree_id);
        // The tree starts on the 12:30 closing's checkpoint, not on the morning one.
        StandIn.waitUntil("checkpoints", () -> Docs.withText(tree, "Revision cloud shown") != null);
        RecyclerView iterations = details.findViewById(R.id.recycler_stage_iteration);
        assertEquals(1, iterations.getAdapter().getItemCount());

        // Choosing the single iteration narrows the checklist list to the 12:30 closing only.
        Docs.row(iterations, 0).performClick();
        assertEquals(Arrays.asList("Noon checks"), Docs.column(checklists, R.id.txt_checklist));
        StandIn.waitUntil("its checkpoints", () -> Docs.withText(tree, "Revision cloud shown") != null);
    }
}
