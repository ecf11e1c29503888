/*
 * Robolectric tests of the defect module menu (DefectNcrList) and the project list
 * (SnagProjectListActivity), each behind a stub-server login. The menu tests check that unlicensed
 * modules are hidden and that the connectivity receiver is registered again after a full
 * pause-to-resume cycle. The project tests filter the list by search or by the "my projects" box,
 * open a project and check the extras and preference handed to the status-count screen.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** Picking the defect module and a project. */
@RunWith(RobolectricTestRunner.class)
public class SnagProjectListActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    SnagProjectListActivity projects(String login) throws Exception {
        server = Snags.loggedIn(login);
        // The From extra carries the snag-list string, which tells the project list which module
        // opened it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagProjectListActivity.class)
                .putExtra("From", RuntimeEnvironment.getApplication().getString(R.string.Str_Snag_List));
        return Snags.build(server, SnagProjectListActivity.class, intent);
    }

    /** The server's licence flags refuse every module, so the module menu offers none. */
    @Test
    public void unlicensedModulesAreNotOffered() throws Exception {
        server = Snags.loggedIn("alice");
        // Both module entries carry ObjectLicenseEnabled 0, so the menu's adapter must end up with
        // no items.
        StandIn.prefs().edit().putString("moduleConfigurationInfoLists",
                "[{\"ObjectTypeId\":69,\"ObjectName\":\"Snag\",\"ObjectLicenseEnabled\":0},{\"ObjectTypeId\":70,\"ObjectName\":\"Issue\",\"ObjectLicenseEnabled\":0}]").commit();
        DefectNcrList menu = Robolectric.buildActivity(DefectNcrList.class).setup().get();
        RecyclerView list = menu.findViewById(R.id.ncr_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The module menu still listens for connectivity changes after the user leaves the app and comes back. */
    @Test
    public void theModuleMenuListensForConnectivityAgainAfterAResume() throws Exception {
        server = Snags.loggedIn("alice");
        ActivityController<DefectNcrList> menu = Robolectric.buildActivity(DefectNcrList.class).setup();
        // A full leave-and-return cycle of the activity, after which the registered receivers are
        // inspected.
        menu.pause().stop().restart().start().resume();
        boolean listening = false;
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // |= keeps the flag true once any registered receiver is a ConnectivityReceiver.
            listening |= registered.broadcastReceiver instanceof ConnectivityReceiver;
        }
        assertTrue(listening);
    }

    @Test
    public void myProjectsFilterBySearchAndOpenTheChosenProjectsCounts() throws Exception {
        SnagProjectListActivity screen = projects("alice");
        RecyclerView list = Snags.rows(screen, R.id.card_recycler_view_snag, 2);
        assertEquals("PRJ-101", Snags.text(list.getChildAt(0), R.id.prjct_id_snag));
        assertEquals("Riverside Office Tower", Snags.text(list.getChildAt(1), R.id.prjct_desc_snag));

        ((SearchView) screen.findViewById(R.id.search)).setQuery("river", false);
        list = Snags.rows(screen, R.id.card_recycler_view_snag, 1);
        list.getChildAt(0).performClick();
        SnagStatusCountActivity counts = Snags.next(server, screen, SnagStatusCountActivity.class);
        Intent opened = counts.getIntent();
        assertEquals("102", opened.getStringExtra("order_id"));
        assertEquals("PRJ-102", opened.getStringExtra("project_number"));
        // Opening a project also stores its number in project_number_shrd, besides passing it to
        // the next screen.
        assertEquals("PRJ-102", StandIn.prefs().getString("project_number_shrd", null));
    }

    /** Carol belongs to one project; unticking "my projects" lists every project in its other column layout. */
    @Test
    public void allProjectsWhenMyProjectsIsUnticked() throws Exception {
        SnagProjectListActivity screen = projects("carol");
        // carol's own list has one project; unticking the box must bring it to two, with PRJ-102
        // in row 1.
        Snags.rows(screen, R.id.card_recycler_view_snag, 1);
        CheckBox mine = screen.findViewById(R.id.myProjectCheckBox);
        mine.performClick();
        RecyclerView list = Snags.rows(screen, R.id.card_recycler_view_snag, 2);
        assertEquals("PRJ-102", Snags.text(list.getChildAt(1), R.id.prjct_id_snag));
        list.getChildAt(1).performClick();
        assertEquals("102", Snags.next(server, screen, SnagStatusCountActivity.class).getIntent().getStringExtra("order_id"));
    }
}
