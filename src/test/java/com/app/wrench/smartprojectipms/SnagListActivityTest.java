/*
 * Robolectric tests of SnagListActivity for project 101, each opened through list(), which logs
 * alice in and sets the "my defects" preference before opening the list with an origin id and a
 * status. The tests cover the row contents, the search filter, the notify action of the selection
 * mode, the role check behind each row's status button, and the offline bar after a pause and
 * resume. Results are checked on screen and in the stub server's records.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/** The defect list of a project with its status and discipline filters, search, notify and status button. */
@RunWith(RobolectricTestRunner.class)
public class SnagListActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * mine is stored as the text "true" or "false" in mySnagCheckd and decides whether only
     * alice's defects are listed; originId and status are handed to Snags.snagList as given.
     */
    SnagListActivity list(String mine, int originId, int status) throws Exception {
        server = Snags.loggedIn("alice");
        StandIn.prefs().edit().putString("mySnagCheckd", mine).commit();
        return Snags.snagList(server, "101", originId, status);
    }

    @Test
    public void openDefectsSearchedAndNotified() throws Exception {
        SnagListActivity screen = list("false", 0, 2);
        RecyclerView rows = Snags.rows(screen, R.id.item_list_recycler_view, 2);
        assertEquals("PRJ-101-SNG-0002", Snags.text(rows.getChildAt(0), R.id.snag_list_number));
        assertEquals("Paint peeling on pier 2", Snags.text(rows.getChildAt(1), R.id.snag_list_description));
        assertEquals(screen.getString(R.string.Str_Open), Snags.text(rows.getChildAt(1), R.id.snag_list_status));

        ((SearchView) screen.findViewById(R.id.search)).setQuery("PAINT", false);
        rows = Snags.rows(screen, R.id.item_list_recycler_view, 1);
        // Tapping the row's icon selects it. The action mode's callback is then called directly
        // with a fake Notify menu item.
        rows.getChildAt(0).findViewById(R.id.snag_list_item_icon).performClick();
        screen.callback.onActionItemClicked(screen.actionMode, new RoboMenuItem(R.id.actionbar_Notify));
        StandIn.waitUntil("the notice", () -> screen.getString(R.string.Str_Notification_Request_Posted_Successfully).equals(Snags.toast()));
        // Only the selected defect, 4, is marked as notified; defect 1 keeps 0.
        assertEquals(1, server.find("snags", "SNAG_ID", "4").get("NOTIFICATION_STATUS").getAsInt());
        assertEquals(0, server.find("snags", "SNAG_ID", "1").get("NOTIFICATION_STATUS").getAsInt());
    }

    /** Only the user's defects, with the user's roles; a discipline without a status means all its defects. */
    @Test
    public void myDefectsOfADisciplineShowMyRoles() throws Exception {
        // With "my defects" on, origin 2 and status 0 give a single row, and its roles column
        // lists alice's role on that defect.
        SnagListActivity screen = list("true", 2, 0);
        RecyclerView rows = Snags.rows(screen, R.id.item_list_recycler_view, 1);
        assertEquals("Missing bolt covers", Snags.text(rows.getChildAt(0), R.id.snag_list_description));
        assertEquals("Authorize Closure", Snags.text(rows.getChildAt(0), R.id.snag_list_roles));
    }

    /** The status button opens the status screen only for a user whose role allows the change. */
    @Test
    public void statusChangeNeedsTheRightRole() throws Exception {
        SnagListActivity screen = list("false", 2, 0);
        RecyclerView rows = Snags.rows(screen, R.id.item_list_recycler_view, 2);
        // Row 1's status button is refused for alice's role, with a toast.
        rows.getChildAt(1).findViewById(R.id.btn_snag_list_status).performClick();
        StandIn.waitUntil("the refusal", () -> screen.getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status).equals(Snags.toast()));

        // Row 0 opens the status screen, passing defect 3, its current status 4 and the flag that
        // alice may authorize closure.
        rows.getChildAt(0).findViewById(R.id.btn_snag_list_status).performClick();
        Intent opened = Snags.next(server, screen, SnagStatusActivity.class).getIntent();
        assertEquals(3, opened.getIntExtra("SnagId", -1));
        assertEquals(4, opened.getIntExtra("CurrentStatus", -1));
        assertTrue(opened.getBooleanExtra("isAuthorizeClosure", false));
    }

    /** After the screen is paused and resumed, losing the connection still shows the offline bar. */
    @Test
    public void offlineBarAfterAPauseAndResume() throws Exception {
        server = Snags.loggedIn("alice");
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        // The intent is built by hand, with the same extras the list is opened with elsewhere, so
        // the controller can be kept for the pause and resume below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagListActivity.class)
                .putExtra("order_id", "101").putExtra("project_number", "PRJ-101")
                .putExtra("project_description", "Project 101").putExtra("origin_id", 0).putExtra("snag_Status", 2);
        ActivityController<SnagListActivity> controller;
        synchronized (server) {
            controller = Robolectric.buildActivity(SnagListActivity.class, intent).setup();
        }
        SnagListActivity screen = controller.get();
        Snags.rows(screen, R.id.item_list_recycler_view, 2);
        // The pause and resume happen before the connection drops, which is the order this test is
        // about.
        controller.pause().resume();

        OfflineWorkTest.connected(false);
        // With the connection marked lost, the broadcast is sent and the main looper drained so
        // that the registered receiver runs before the snackbar is checked.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.snackbar);
    }
}
