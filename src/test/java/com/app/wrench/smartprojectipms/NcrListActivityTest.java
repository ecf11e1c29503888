/*
 * Drives the NCR list screen against a stub server with the user's own safety NCRs of project 101
 * loaded: a search that narrows and restores the rows, approval that goes ahead only when every
 * ticked NCR is Created, notifying and then deleting a ticked NCR, and a refused status screen for
 * a user with no role. Each test starts its server through myList, which keeps it in the field so
 * the After method can stop it.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NcrListActivityTest {
    /**
     * Set by myList in each test; it stays null if a test fails before a server starts, which is
     * why stop checks it.
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The list as the count screen opens it for all statuses of my safety NCRs. */
    NcrListActivity myList(String login) throws Exception {
        server = NcrIssues.loggedIn(login, "safety");
        // Written before the screen is built because onCreate makes its first request while build
        // holds the server.
        StandIn.prefs().edit().putString("myNcrCheckd", "true").commit();
        // Status 0 with property "1" is what brings both of the user's NCRs in these tests: row 0
        // is NCR 1 in Created and row 1 is NCR 2 already Open.
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        return NcrIssues.build(server, NcrListActivity.class, intent);
    }

    int status(int id) {
        // Reads NCR_STATUS straight from the server's ncrs collection; 2 is the value the list
        // shows as Open after a reload.
        return server.find("ncrs", "NCR_ID", "" + id).get("NCR_STATUS").getAsInt();
    }

    @Test
    public void searchThenApproveOnlyCreatedNcrs() throws Exception {
        NcrListActivity list = myList("alice");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        assertEquals("Created", NcrIssues.text(NcrIssues.row(rows, 0), R.id.ncr_list_status));
        // "scaffold" matches only the second NCR's description; the query must be cleared and both
        // rows awaited again before anything is ticked.
        list.searchview.setQuery("scaffold", false);
        NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
        list.searchview.setQuery("", false);
        rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);

        // Ticking both icons mixes a Created and an Open NCR; settle lets the icon flips finish so
        // the action mode sees both ticks.
        NcrIssues.row(rows, 0).findViewById(R.id.ncr_list_item_icon).performClick();
        NcrIssues.row(rows, 1).findViewById(R.id.ncr_list_item_icon).performClick();
        NcrIssues.settle();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Approve));
        // With one ticked NCR not in Created the screen shows a dialog instead of approving, so
        // NCR 2 keeps status 2.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, status(2));

        // A second click on row 1's icon unticks it, leaving only the Created NCR 1, which
        // approval then moves to status 2.
        NcrIssues.row(rows, 1).findViewById(R.id.ncr_list_item_icon).performClick();
        NcrIssues.settle();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Approve));
        StandIn.waitUntil("approval", () -> status(1) == 2);
        // The list is reloaded after the server answers, so row 0's status text is polled until it
        // reads Open.
        StandIn.waitUntil("reload", () -> "Open".equals(NcrIssues.text(NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 2), 0), R.id.ncr_list_status)));
    }

    @Test
    public void notifyThenRemoveSelectedNcr() throws Exception {
        NcrListActivity list = myList("alice");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 0).findViewById(R.id.ncr_list_item_icon).performClick();
        NcrIssues.settle();
        // Notify posts a request for the ticked NCR 1; success is seen only as a toast, and the
        // server then holds NOTIFICATION_STATUS 1.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Notify));
        StandIn.waitUntil("notified", () -> list.getString(R.string.Str_Notification_Request_Posted_Successfully).equals(Snags.toast()));
        assertEquals(1, server.find("ncrs", "NCR_ID", "1").get("NOTIFICATION_STATUS").getAsInt());

        rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 0).findViewById(R.id.ncr_list_item_icon).performClick();
        NcrIssues.settle();
        // Delete asks for confirmation first; only the positive button of that AlertDialog removes
        // NCR 1 from the server and leaves one row.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("removed", () -> server.find("ncrs", "NCR_ID", "1") == null);
        NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
    }

    /** Only the approver, the fixers and the closure users may change a status; a notified user may not. */
    @Test
    public void statusButtonOpensStatusScreenOnlyForUsersWithARole() throws Exception {
        NcrListActivity list = myList("bob");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        assertEquals("Scaffold tag expired at pier 2", NcrIssues.text(NcrIssues.row(rows, 1), R.id.ncr_list_description));
        // The check happens before any screen is started, so apart from the toast no activity is
        // queued.
        NcrIssues.row(rows, 1).findViewById(R.id.btn_ncr_list_status).performClick();
        StandIn.waitUntil("refusal", () -> list.getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
    }
}
