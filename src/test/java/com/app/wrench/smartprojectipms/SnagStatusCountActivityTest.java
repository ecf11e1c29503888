/*
 * Robolectric tests of SnagStatusCountActivity against an in-process stub server. counts() logs a
 * user in and builds the screen for project 101, and count() reads a number from anywhere in its
 * window. The first test reads the user's own counts, switches to all defects, reads the
 * per-discipline rows and follows one into SnagListActivity. The second checks that create starts
 * no screen for a project where alice lacks the right.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Counts of a project's defects by status, the user's own or all of them by discipline. */
@RunWith(RobolectricTestRunner.class)
public class SnagStatusCountActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    SnagStatusCountActivity counts(String login) throws Exception {
        server = Snags.loggedIn(login);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagStatusCountActivity.class)
                .putExtra("order_id", "101").putExtra("project_number", "PRJ-101").putExtra("project_description", "North Harbour Bridge");
        return Snags.build(server, SnagStatusCountActivity.class, intent);
    }

    static String count(SnagStatusCountActivity screen, int id) {
        return Snags.text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void myCountsThenAllByDisciplineAndOpenTheOpenOnes() throws Exception {
        SnagStatusCountActivity screen = counts("alice");
        // Counts arrive after the server answers, so the test waits for the total before reading
        // the per-status fields; 3 is 1 created plus 1 open plus 1 completed plus 0 closed.
        StandIn.waitUntil("my counts", () -> count(screen, R.id.total_tv_first).equals("3"));
        assertEquals("1", count(screen, R.id.created_tv_first));
        assertEquals("1", count(screen, R.id.open_tv_first));
        assertEquals("1", count(screen, R.id.completed_tv_first));
        assertEquals("0", count(screen, R.id.closed_tv_first));

        screen.findViewById(R.id.mySnagCheckBox).performClick();
        // Clicking the box switches from the user's defects to all of the project's, which raises
        // the total to 4.
        StandIn.waitUntil("all counts", () -> count(screen, R.id.total_tv_first).equals("4"));
        assertEquals("2", count(screen, R.id.open_tv_first));
        RecyclerView origins = Snags.rows(screen, R.id.vendor_projects_recycler_view_snag, 2);
        // rows() measured and laid out the list, so both rows exist as children and index 1 is the
        // second discipline.
        View mechanical = origins.getChildAt(1);
        assertEquals("Mechanical", Snags.text(mechanical, R.id.vendorName));
        assertEquals("1", Snags.text(mechanical, R.id.completed_tv));
        assertEquals("1", Snags.text(mechanical, R.id.open_tv));

        mechanical.findViewById(R.id.ln_open).performClick();
        Intent opened = StandIn.next(screen, SnagListActivity.class).getIntent();
        // The open cell passes the discipline's origin id and the open status, 2, to the list
        // screen.
        assertEquals(2, opened.getIntExtra("origin_id", -1));
        assertEquals(2, opened.getIntExtra("snag_Status", -1));
    }

    @Test
    public void createIsRefusedWithoutTheRight() throws Exception {
        server = Snags.loggedIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagStatusCountActivity.class)
                .putExtra("order_id", "102").putExtra("project_number", "PRJ-102").putExtra("project_description", "Riverside Office Tower");
        SnagStatusCountActivity screen = Snags.build(server, SnagStatusCountActivity.class, intent);
        screen.findViewById(R.id.fab_create_snag_frm_count).performClick();
        // Waits for a dialog that is not a progress spinner, then checks that no screen was
        // started.
        Snags.dialog();
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
