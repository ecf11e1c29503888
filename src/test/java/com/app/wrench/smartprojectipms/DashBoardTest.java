/*
 * Exercises the project dashboard under Robolectric against a StubServer. dashboard() starts the
 * server on first use in a test and reuses it for later logins. row() waits until a list's adapter
 * reports the expected count, then forces a measure and layout so its child views can be
 * inspected. Tests follow a project card to GraphActivity's S-curve and the ScurveDetails table,
 * and change the project choice through SearchDashboardActivity, stored under filterList. They
 * also check that pause and resume leave ConnectivityReceiver registrations balanced.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The project dashboard behind a login: radar rows, the S-curve and its table, choosing projects. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {
    /**
     * Stays null until a test starts a server, either through dashboard() or directly.
     */
    StubServer server;

    @After
    public void stop() {
        // Guarded because the field is only set once a test has started a server.
        if (server != null) server.stop();
    }

    DashBoard dashboard(String login) throws Exception {
        // Starting only when null lets a test log a second user into the same server and data, as
        // the carol test does.
        if (server == null) server = StandIn.start();
        StandIn.logIn(server, login);
        // setup drives the activity through its lifecycle up to visible before it is returned.
        return Robolectric.buildActivity(DashBoard.class).setup().get();
    }

    /** The list's row views, laid out; waits until the list shows that many. */
    static View row(Activity screen, int listId, int count, int index) {
        return row((RecyclerView) screen.findViewById(listId), count, index);
    }

    static View row(RecyclerView list, int count, int index) {
        // Waiting on the adapter count first ensures the expected rows exist before layout.
        StandIn.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // An explicit measure and layout at 1080 by 4000 pixels makes the list create its child
        // views. index is a child position, which matches the adapter position only while every
        // row fits within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void projectsShowTheirProgressAndOpenTheSCurveAndItsTable() throws Exception {
        DashBoard dashboard = dashboard("alice");
        View first = row(dashboard, R.id.card_recycler_view, 2, 0);
        assertEquals("PRJ-101", text(first, R.id.prjct_id));
        assertEquals("North Harbour Bridge", text(first, R.id.prjct_desc));
        // Progress shows as a whole number followed by a space and a percent sign.
        assertEquals("62 %", text(first, R.id.planed_prgress_tv));
        assertEquals("48 %", text(first, R.id.actual_prgress_tv));
        assertEquals("35 %", text(row(dashboard, R.id.card_recycler_view, 2, 1), R.id.actual_prgress_tv));

        first.performClick();
        GraphActivity graph = StandIn.next(dashboard, GraphActivity.class);
        assertEquals(graph.getString(R.string.Str_list_document_project_id) + " : PRJ-101", text(graph.getWindow().getDecorView(), R.id.pid_graph_tv));
        // The details button is enabled once the curve has loaded, and the graph container then
        // holds exactly one child.
        StandIn.waitUntil("the curve", () -> graph.findViewById(R.id.btn_scurve_details).isEnabled());
        assertEquals(1, ((android.view.ViewGroup) graph.findViewById(R.id.graph_container)).getChildCount());

        graph.findViewById(R.id.btn_scurve_details).performClick();
        ScurveDetails details = StandIn.next(graph, ScurveDetails.class);
        TableLayout table = details.findViewById(R.id.custom_table_main);
        // The table counts as complete at four child rows; the last row's cells 0, 2 and 6 are
        // read as text.
        StandIn.waitUntil("the table", () -> table.getChildCount() == 4);
        TableRow last = (TableRow) table.getChildAt(3);
        assertEquals("3", ((TextView) last.getChildAt(0)).getText().toString());
        assertEquals("62.5", ((TextView) last.getChildAt(2)).getText().toString());
        assertEquals("48.75", ((TextView) last.getChildAt(6)).getText().toString());
    }

    /** A project with no S-curve periods shows the no-data view and keeps the table closed. */
    @Test
    public void projectWithoutPeriodsShowsNoData() throws Exception {
        DashBoard dashboard = dashboard("alice");
        // The second card, PRJ-102, has no S-curve periods.
        row(dashboard, R.id.card_recycler_view, 2, 1).performClick();
        GraphActivity graph = StandIn.next(dashboard, GraphActivity.class);
        StandIn.waitUntil("no data", () -> graph.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // The details button stays disabled, so the table cannot be opened.
        assertFalse(graph.findViewById(R.id.btn_scurve_details).isEnabled());
    }

    @Test
    public void searchFromTheDashboardChoosesItsProjects() throws Exception {
        DashBoard dashboard = dashboard("alice");
        // Waiting for both cards first means the fab is tapped on a loaded dashboard.
        row(dashboard, R.id.card_recycler_view, 2, 0);
        dashboard.findViewById(R.id.fab).performClick();
        SearchDashboardActivity search = StandIn.next(dashboard, SearchDashboardActivity.class);
        View first = row(search, R.id.search_dashboard_recycler, 2, 0);
        // With no saved choice, every project starts checked in the search list.
        assertTrue(((CheckBox) first.findViewById(R.id.chk_project)).isChecked());
        ((EditText) search.findViewById(R.id.search_dashboard_et)).setText("riverside");
        View river = row(search, R.id.search_dashboard_recycler, 1, 0);
        assertEquals("PRJ-102", text(river, R.id.project_no_tv));
        river.findViewById(R.id.ln_row).performClick();
        ((EditText) search.findViewById(R.id.search_dashboard_et)).setText("");
        search.findViewById(R.id.btn_save_dashboard).performClick();

        DashBoard chosen = StandIn.next(search, DashBoard.class);
        View only = row(chosen, R.id.card_recycler_view, 1, 0);
        assertEquals("PRJ-101", text(only, R.id.prjct_id));
    }

    /** No project chosen shows the no-data view; the choice belongs to its user only. */
    @Test
    public void emptyChoiceShowsNoDataAndAnotherUserStartsAfresh() throws Exception {
        DashBoard dashboard = dashboard("alice");
        row(dashboard, R.id.card_recycler_view, 2, 0);
        dashboard.findViewById(R.id.fab).performClick();
        SearchDashboardActivity search = StandIn.next(dashboard, SearchDashboardActivity.class);
        // Tapping both rows unticks every project.
        row(search, R.id.search_dashboard_recycler, 2, 0).findViewById(R.id.ln_row).performClick();
        row(search, R.id.search_dashboard_recycler, 2, 1).findViewById(R.id.ln_row).performClick();
        search.findViewById(R.id.btn_save_dashboard).performClick();
        DashBoard none = StandIn.next(search, DashBoard.class);
        // The saved choice is stored as the empty JSON array "[]", and the new dashboard holds the
        // view with id 10002.
        assertNotNull(none.findViewById(10002));
        assertEquals("[]", StandIn.prefs().getString("filterList", null));

        // carol logs into the same server. Her filterList reads as null and both projects are
        // listed, so alice's choice does not carry over.
        DashBoard carols = dashboard("carol");
        assertEquals(null, StandIn.prefs().getString("filterList", null));
        assertEquals("PRJ-102", text(row(carols, R.id.card_recycler_view, 2, 1), R.id.prjct_id));
    }

    /** A failed project search closes its progress; a pause releases what the resume registered. */
    @Test
    public void failedSearchClosesTheProgressAndPausesReleaseTheReceiver() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // The SearchObject handler is replaced with one that throws, so the dashboard's project
        // search fails; pd, its progress dialog, must end up hidden.
        CheckListActivityTest.replace(server, StubServer.API + "DocumentSearch/SearchObject", c -> { throw new IllegalStateException("down"); });
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
        StandIn.waitUntil("the progress closed", () -> !controller.get().pd.isShowing());

        long registered = receivers();
        // Two pause and resume cycles must leave the count unchanged, so each resume's
        // registration is released by the following pause.
        controller.pause().resume().pause().resume();
        assertEquals(registered, receivers());
    }

    static long receivers() {
        // Counts only the application's registered receivers that are ConnectivityReceiver
        // instances.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof ConnectivityReceiver).count();
    }
}
