/*
 * Checks the issue count screen's two views: first the user's own issues by status, then all
 * issues by discipline once the checkbox is ticked. It also checks that tapping one discipline's
 * open count opens the list filtered to that discipline.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IssueStatusCountActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** My issues of the project by status, then all of them by discipline, then one discipline's open issues. */
    @Test
    public void countsByStatusAndOriginOpenTheFilteredList() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        IssueStatusCountActivity count = NcrIssues.build(server, IssueStatusCountActivity.class,
                NcrIssues.project(IssueStatusCountActivity.class));
        // The counts arrive asynchronously, so the test waits on the total of 2; the other counts
        // are read after it.
        StandIn.waitUntil("my counts", () -> "2".equals(NcrIssues.text(count, R.id.total_tv_first)));
        assertEquals("1", NcrIssues.text(count, R.id.created_tv_first));
        assertEquals("1", NcrIssues.text(count, R.id.open_tv_first));
        assertEquals("0", NcrIssues.text(count, R.id.closed_tv_first));

        // Ticking the box switches to per-discipline rows; Mechanical is row 1, with one open
        // issue out of one.
        count.findViewById(R.id.myCheckBox).performClick();
        RecyclerView origins = NcrIssues.rows(count, R.id.issue_count_recycler_view, 2);
        View mechanical = NcrIssues.row(origins, 1);
        assertEquals("Mechanical", NcrIssues.text(mechanical, R.id.vendorName));
        assertEquals("1", NcrIssues.text(mechanical, R.id.open_tv));
        assertEquals("1", NcrIssues.text(mechanical, R.id.total_tv));
        mechanical.findViewById(R.id.ln_open).performClick();

        // The list opened from that open count shows only the late-delivery issue.
        IssueListActivity list = StandIn.next(count, IssueListActivity.class);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
        assertEquals("Late delivery of bearings", NcrIssues.text(NcrIssues.row(rows, 0), R.id.issue_list_description));
    }
}
