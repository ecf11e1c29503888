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

/** Editing an issue opened from the issue list: its details are shown, changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class IssueEditActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void editDetailsFromList() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myIssueCheckd", "true").commit();
        Intent intent = NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0);
        IssueListActivity list = NcrIssues.build(server, IssueListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 1).findViewById(R.id.issue_list_linear_layout).performClick();
        IssueEditActivity screen = Snags.next(server, list, IssueEditActivity.class);
        EditText desc = screen.findViewById(R.id.desc);
        StandIn.waitUntil("the details", () -> desc.getText().toString().equals("Late delivery of bearings"));
        assertEquals("PRJ-101-ISS-0002", NcrIssues.text(screen, R.id.issue_num));
        assertEquals("Laydown yard", NcrIssues.text(screen, R.id.location));

        desc.setText(" ");
        screen.findViewById(R.id.fab_create_issue).performClick();
        assertEquals(screen.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());
        desc.setText("Bearings delivered two weeks late");
        ((EditText) screen.findViewById(R.id.location)).setText("Laydown yard B");
        screen.findViewById(R.id.fab_create_issue).performClick();
        StandIn.waitUntil("the update", () -> screen.getString(R.string.Str_Issue_Updated_Successfully).equals(Snags.toast()));
        assertEquals("Bearings delivered two weeks late", server.find("issues", "ISSUE_ID", "2").get("ISSUE_DESCRIPTION").getAsString());
        assertEquals("Laydown yard B", server.find("issues", "ISSUE_ID", "2").get("ISSUE_LOCATION").getAsString());
        assertEquals("PRJ-101-ISS-0002", server.find("issues", "ISSUE_ID", "2").get("ISSUE_REF_NO").getAsString());
    }
}
