/*
 * Checks the NCR status count screen against the stub server: the user's own counts for one NCR
 * type first, per-discipline counts for all NCRs once the checkbox is clicked, and the filtered
 * list that one count opens. A second test loads quality NCRs to show their counts come only from
 * that type.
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
public class NcrStatusCountActivityTest {
    /**
     * Started in each test and stopped after it when set.
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** My safety NCRs of the project by status, then all of them by discipline, then one discipline's open NCRs. */
    @Test
    public void countsByStatusAndOriginOpenTheFilteredList() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        NcrStatusCountActivity count = NcrIssues.build(server, NcrStatusCountActivity.class,
                NcrIssues.project(NcrStatusCountActivity.class).putExtra("property_value", "1"));
        // Counts arrive after the screen's request returns, so the total is awaited; once it shows
        // 2 the rest read one Created, one Open and none Closed.
        StandIn.waitUntil("my counts", () -> "2".equals(NcrIssues.text(count, R.id.total_tv_first)));
        assertEquals("1", NcrIssues.text(count, R.id.created_tv_first));
        assertEquals("1", NcrIssues.text(count, R.id.open_tv_first));
        assertEquals("0", NcrIssues.text(count, R.id.closed_tv_first));

        // Clicking the box switches to all NCRs grouped by discipline; the second of two rows is
        // Mechanical with one open of one in total.
        count.findViewById(R.id.myCheckBox).performClick();
        RecyclerView origins = NcrIssues.rows(count, R.id.ncr_count_recycler_view, 2);
        View mechanical = NcrIssues.row(origins, 1);
        assertEquals("Mechanical", NcrIssues.text(mechanical, R.id.vendorName));
        assertEquals("1", NcrIssues.text(mechanical, R.id.open_tv));
        assertEquals("1", NcrIssues.text(mechanical, R.id.total_tv));
        // The open cell of that row opens the list holding only that discipline's open NCRs, here
        // the single scaffold NCR.
        mechanical.findViewById(R.id.ln_open).performClick();

        NcrListActivity list = StandIn.next(count, NcrListActivity.class);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 1);
        assertEquals("Scaffold tag expired at pier 2", NcrIssues.text(NcrIssues.row(rows, 0), R.id.ncr_list_description));
    }

    /** Quality NCRs are counted apart from safety ones. */
    @Test
    public void qualityCountsOnlyQualityNcrs() throws Exception {
        server = NcrIssues.loggedIn("alice", "quality");
        NcrStatusCountActivity count = NcrIssues.build(server, NcrStatusCountActivity.class,
                NcrIssues.project(NcrStatusCountActivity.class).putExtra("property_value", "2"));
        // With the quality type the one NCR counted is in Work In Progress, so Created shows 0.
        StandIn.waitUntil("my counts", () -> "1".equals(NcrIssues.text(count, R.id.total_tv_first)));
        assertEquals("1", NcrIssues.text(count, R.id.wrk_in_prgrss_tv_first));
        assertEquals("0", NcrIssues.text(count, R.id.created_tv_first));
    }
}
