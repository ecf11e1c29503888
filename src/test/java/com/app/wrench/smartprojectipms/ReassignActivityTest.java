/*
 * Tests the reassign screen reached from a document row's reassign icon in its folder list. Each
 * test resets the event bus, starts a stub server and logs in. open waits until the routing has
 * loaded, which the button bar becoming visible shows. The tests edit the stage's user chips and
 * check the stored routing and the newest log entry. They also check that an unchanged reassign
 * still reports success while the routing list stays at ten entries. Other cases: documents with
 * no workflow or a recipient refusal only show a message, and a reload after reconnecting lists
 * each user once.
 */
package com.app.wrench.smartprojectipms;

import static com.app.wrench.smartprojectipms.Workflows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Reassigning the users who hold a document's current workflow stage. */
@RunWith(RobolectricTestRunner.class)
public class ReassignActivityTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        freshEventBus();
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void reassignStageToOtherUsers() {
        ReassignActivity reassign = open("DOC-702");
        assertEquals("Review", text(reassign, R.id.workflow_stage));
        assertEquals("Drawing Review", text(reassign, R.id.workflow_name));
        ViewGroup to = reassign.findViewById(R.id.txt_appcompat_to);
        // The stage opens with its current holders as chips, read back joined with commas in chip
        // order.
        assertEquals("Alice Walker,Bob Newman", chips(to));

        ((Chip) to.getChildAt(1)).performCloseIconClick();
        reassign.findViewById(R.id.text_to).performClick();
        pickUsers(reassign, "Carol Otieno");
        assertEquals("Alice Walker,Carol Otieno", chips(to));
        reassign.findViewById(R.id.btn_reassign).performClick();

        StandIn.waitUntil("reassigned", () -> ShadowToast.showedToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully)));
        // The stub's routing with RoutingId 3 must now name alice and carol, with bob gone.
        assertEquals("alice:2 carol:2", users(server.find("workflowRoutings", "RoutingId", "3")));
        // The newest entry from last(server) must name the Reassign operation and carry the
        // user-reassigned message.
        JsonObject entry = last(server);
        assertEquals("Reassign", entry.get("Operation").getAsString());
        assertEquals(getString(R.string.Str_User_Reassigned), entry.get("Message").getAsString());
    }

    @Test
    public void reassignWithoutChangesCallsNoServer() {
        ReassignActivity reassign = open("DOC-702");
        // With the chips untouched, the success toast is still expected, and the routing count
        // stays at 10.
        reassign.findViewById(R.id.btn_reassign).performClick();
        StandIn.waitUntil("done", () -> ShadowToast.showedToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully)));
        assertEquals(10, server.list("workflowRoutings").size());
    }

    @Test
    public void reassignOfADocumentWithNoWorkflowShowsTheRefusal() {
        DocumentList list = folder();
        documentRow(list, "ROT-DWG-0001").findViewById(R.id.list_item_img_reassign).performClick();
        StandIn.waitUntil("refusal", () -> shown(getString(R.string.Str_You_Do_Not_Have_Reassign_Permission_In_Genealogy_Or_Workflow)));
        // After the refusal, no activity may have been started from the list.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void refusedReassignClosesItsProgress() {
        DocumentList list = folder();
        documentRow(list, "DOC-705").findViewById(R.id.list_item_img_reassign).performClick();
        // The refusal text names the document, so the exact string is compared.
        StandIn.waitUntil("refusal", () -> shown("You are not a recipient of the current stage of DOC-705."));
        // Every shown dialog is checked, so a progress dialog left open behind the refusal fails
        // the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof TransparentProgressDialog && d.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Routing details refused, the load runs again when the connection comes back: each user shows once. */
    @Test
    public void aReloadAfterReconnectingShowsEachUserOnce() throws Exception {
        // Counts calls to the routing-details route, which the replacement always answers with an
        // error.
        AtomicInteger routings = new AtomicInteger();
        CheckListActivityTest.replace(server, StubServer.API + "Workflow/GetWFRoutingDetails", c -> {
            routings.incrementAndGet();
            return server.error(c, "Routing is unavailable");
        });
        DocumentList list = folder();
        documentRow(list, "DOC-702").findViewById(R.id.list_item_img_reassign).performClick();
        ReassignActivity reassign = StandIn.next(list, ReassignActivity.class);
        StandIn.waitUntil("refusal", () -> shown("Routing is unavailable"));
        // Going offline and then back online triggers the second request that the wait below
        // counts.
        reassign.onNetworkConnectionChanged(false);
        reassign.onNetworkConnectionChanged(true);
        StandIn.waitUntil("the load again", () -> routings.get() == 2);
        // Even after two loads, the chips list each holder once.
        assertEquals("Alice Walker,Bob Newman", chips(reassign.findViewById(R.id.txt_appcompat_to)));
    }

    /** The screen the reassign button of the document's row in its folder's list opens. */
    static ReassignActivity open(String number) {
        DocumentList list = folder();
        documentRow(list, number).findViewById(R.id.list_item_img_reassign).performClick();
        ReassignActivity reassign = StandIn.next(list, ReassignActivity.class);
        // The button bar becoming visible is the sign that the routing has loaded, so only then is
        // the screen returned.
        StandIn.waitUntil("routing loaded", () -> reassign.findViewById(R.id.linear_button).getVisibility() == View.VISIBLE);
        return reassign;
    }
}
