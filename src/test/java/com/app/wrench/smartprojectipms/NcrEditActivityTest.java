package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Editing an NCR opened from the NCR list: its details are shown, changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class NcrEditActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void editDetailsFromList() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myNcrCheckd", "true").commit();
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 1).findViewById(R.id.ncr_list_linear_layout).performClick();
        NcrEditActivity screen = Snags.next(server, list, NcrEditActivity.class);
        EditText desc = screen.findViewById(R.id.desc);
        StandIn.waitUntil("the details", () -> desc.getText().toString().equals("Scaffold tag expired at pier 2"));
        assertEquals("PRJ-101-NCS-0002", NcrIssues.text(screen, R.id.ncr_num));
        assertEquals("Pier 2", NcrIssues.text(screen, R.id.location));

        desc.setText(" ");
        screen.findViewById(R.id.fab_create_ncr).performClick();
        assertEquals(screen.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());
        desc.setText("Scaffold tag renewed late at pier 2");
        ((EditText) screen.findViewById(R.id.location)).setText("Pier 2 east face");
        screen.findViewById(R.id.fab_create_ncr).performClick();
        StandIn.waitUntil("the update", () -> screen.getString(R.string.Str_Ncr_Updated_Successfully).equals(Snags.toast()));
        assertEquals("Scaffold tag renewed late at pier 2", server.find("ncrs", "NCR_ID", "2").get("NCR_DESCRIPTION").getAsString());
        assertEquals("Pier 2 east face", server.find("ncrs", "NCR_ID", "2").get("NCR_LOCATION").getAsString());
        assertEquals("PRJ-101-NCS-0002", server.find("ncrs", "NCR_ID", "2").get("NCR_REF_NO").getAsString());
    }
}
