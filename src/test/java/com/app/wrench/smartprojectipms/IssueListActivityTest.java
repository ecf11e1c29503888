/*
 * Exercises the issue list's selection mode. Each test builds the list as the count screen opens
 * it for the user's own issues, selects rows by tapping their icons, and fires the action mode's
 * menu items through the list's callback. It then reads the issue records back from the server.
 * myList must run first in each test, since it starts the server that stop shuts down and that
 * status reads.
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
public class IssueListActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The list as the count screen opens it for all statuses of my issues. */
    IssueListActivity myList(String login) throws Exception {
        server = NcrIssues.loggedIn(login, "safety");
        StandIn.prefs().edit().putString("myIssueCheckd", "true").commit();
        Intent intent = NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0);
        return NcrIssues.build(server, IssueListActivity.class, intent);
    }

    /**
     * Reads ISSUE_STATUS of one issue from the server; 2 is the code the list shows as Open.
     */
    int status(int id) {
        return server.find("issues", "ISSUE_ID", "" + id).get("ISSUE_STATUS").getAsInt();
    }

    @Test
    public void searchThenApproveOnlyCreatedIssues() throws Exception {
        IssueListActivity list = myList("alice");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        assertEquals("Created", NcrIssues.text(NcrIssues.row(rows, 0), R.id.issue_list_status));
        // Filtering on "bearings" leaves one row, and clearing the query must bring both rows
        // back.
        list.searchview.setQuery("bearings", false);
        NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
        list.searchview.setQuery("", false);
        rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);

        NcrIssues.row(rows, 0).findViewById(R.id.issue_list_item_icon).performClick();
        NcrIssues.row(rows, 1).findViewById(R.id.issue_list_item_icon).performClick();
        // Lets the taps settle so that actionMode exists before the callback is called with it.
        NcrIssues.settle();
        // Both rows are selected, and only row 0 is Created. Approval then shows a dialog and
        // leaves issue 2 at status 2.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Approve));
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, status(2));

        // Tapping row 1's icon again deselects it, leaving only the Created issue.
        NcrIssues.row(rows, 1).findViewById(R.id.issue_list_item_icon).performClick();
        NcrIssues.settle();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Approve));
        StandIn.waitUntil("approval", () -> status(1) == 2);
        // Issue 1 moves from Created to status 2, and the reloaded list shows it as Open.
        StandIn.waitUntil("reload", () -> "Open".equals(NcrIssues.text(NcrIssues.row(NcrIssues.rows(list, R.id.item_list_recycler_view, 2), 0), R.id.issue_list_status)));
    }

    @Test
    public void notifyThenRemoveSelectedIssue() throws Exception {
        IssueListActivity list = myList("alice");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 0).findViewById(R.id.issue_list_item_icon).performClick();
        NcrIssues.settle();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_Notify));
        StandIn.waitUntil("notified", () -> list.getString(R.string.Str_Notification_Request_Posted_Successfully).equals(Snags.toast()));
        // A notify request sets NOTIFICATION_STATUS of issue 1 to 1.
        assertEquals(1, server.find("issues", "ISSUE_ID", "1").get("NOTIFICATION_STATUS").getAsInt());

        // The rows are fetched anew after the notification rather than reusing the earlier views.
        rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 0).findViewById(R.id.issue_list_item_icon).performClick();
        NcrIssues.settle();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed, the record is gone from the server and the list drops to
        // one row.
        StandIn.waitUntil("removed", () -> server.find("issues", "ISSUE_ID", "1") == null);
        NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
    }

    /** Only the approver, the fixers and the closure users may change a status; a notified user may not. */
    @Test
    public void statusButtonOpensStatusScreenOnlyForUsersWithARole() throws Exception {
        IssueListActivity list = myList("bob");
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        assertEquals("Late delivery of bearings", NcrIssues.text(NcrIssues.row(rows, 1), R.id.issue_list_description));
        // Row 1 is issue 2, on which bob is not one of the roles allowed to change the status.
        NcrIssues.row(rows, 1).findViewById(R.id.btn_issue_list_status).performClick();
        StandIn.waitUntil("refusal", () -> list.getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status).equals(ShadowToast.getTextOfLatestToast()));
        // Refused with a toast only: no status screen is started.
        assertNull(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
    }
}
