/*
 * Builds HomePage for a logged-in user on a fresh stub server. It checks the header's name and
 * group, the module grid left after the licence answer, the dashboard cell and logout. home starts
 * the server and logs in before building the activity, so the page's first requests reach that
 * server. Each test picks its own login through home, and stop only stops a server that was
 * started.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    HomePage home(String login) throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, login);
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    static String text(HomePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Name and group come from the server; unlicensed modules (the stand-in refuses all) stay out of the grid,
     * and the offline home launched later without a connection leaves its Tasks tile out.
     */
    @Test
    public void homePageShowsTheUserAndOnlyLicensedModules() throws Exception {
        HomePage home = home("carol");
        StandIn.waitUntil("the user's group", () -> text(home, R.id.txt_home_user_group).equals("Managers"));
        // The grid is taken as settled once the Offline entry has gone, which happens only after
        // the licence answer arrives.
        StandIn.waitUntil("the licence answer", () -> !LoginPageTest.grid(home).contains("Offline"));
        assertEquals("Carol Otieno", text(home, R.id.txt_home_user_name));
        // The display name is also saved to the preferences under Login_Name.
        assertEquals("Carol Otieno", StandIn.prefs().getString("Login_Name", null));
        assertEquals(Arrays.asList("Documents", "Tasks", "Correspondence", "Search", "Dashboard", "QR Code"), LoginPageTest.grid(home));
        // The offline home is a separate activity, built here without a connection.
        assertEquals(View.GONE, OfflineWorkTest.offlineHome().findViewById(R.id.task_tile).getVisibility());
    }

    /** The grid's dashboard cell opens the project dashboard (the drawer's entry opens the reports). */
    @Test
    public void dashboardCellOpensTheProjectDashboard() throws Exception {
        HomePage home = home("alice");
        GridView grid = home.findViewById(R.id.home_grid);
        int cell = LoginPageTest.grid(home).indexOf("Dashboard");
        // The cell index is passed as both the position and the id of the click.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        DashBoard dashboard = StandIn.next(home, DashBoard.class);
        assertEquals("PRJ-101", DashBoardTest.text(DashBoardTest.row(dashboard, R.id.card_recycler_view, 2, 0), R.id.prjct_id));
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        HomePage home = home("alice");
        home.drawerMenu.performIdentifierAction(R.id.nav_log_out, 0);
        LoginPage login = StandIn.next(home, LoginPage.class);
        // Logging out removes the stored token.
        assertNull(StandIn.prefs().getString("Token", null));
        LoginPageTest.logIn(login, "alice", "Alice#2024");
        // Logging in again from the login screen reaches the home page once more.
        StandIn.next(login, HomePage.class);
    }
}
