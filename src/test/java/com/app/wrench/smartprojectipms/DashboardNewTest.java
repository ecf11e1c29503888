/*
 * Opens DashboardNew under Robolectric after open starts a StubServer and logs in the given user;
 * stop shuts the server down. alice's list has two reports, and tapping the second fires an
 * ACTION_VIEW intent for its page. bob has no reports and gets the view with id 10001.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The reports dashboard as the drawer's Dashboard entry opens it, behind a login. */
@RunWith(RobolectricTestRunner.class)
public class DashboardNewTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    DashboardNew open(String login) throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, login);
        return Robolectric.buildActivity(DashboardNew.class).setup().get();
    }

    @Test
    public void reportsAreListedAndOpenTheirPage() throws Exception {
        DashboardNew reports = open("alice");
        View second = DashBoardTest.row(reports, R.id.dashboard_recycler_view, 2, 1);
        assertEquals("9", DashBoardTest.text(second, R.id.config_id));
        assertEquals("Open defects by area", DashBoardTest.text(second, R.id.report_name));
        second.performClick();
        Intent page = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The expected link is built from server.webUrl(), tying it to the running server rather
        // than a fixed address.
        assertEquals(server.webUrl() + "/Reports/OpenDefects.aspx", page.getDataString());
    }

    @Test
    public void userWithoutReportsSeesNoData() throws Exception {
        DashboardNew reports = open("bob");
        // The wait alone would already pass; the assert states the outcome the test is named for.
        StandIn.waitUntil("the no-data view", () -> reports.findViewById(10001) != null);
        assertNotNull(reports.findViewById(10001));
    }
}
