/*
 * Opens the status screen from the status button of the second row of the user's issue list,
 * drives its spinners and checks what the server stores for issue 2. The first test completes the
 * issue with a camera photo, which is posted as a sticky EventBus event. The second checks that a
 * rectification picked under Completed is not sent with a later Work In Progress save.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.event.ImageDataCamera2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IssueStatusActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The fixer of an open issue completes it with a photo from the camera. */
    @Test
    public void fixerCompletesIssueWithPhoto() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myIssueCheckd", "true").commit();
        Intent intent = NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0);
        IssueListActivity list = NcrIssues.build(server, IssueListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 1).findViewById(R.id.btn_issue_list_status).performClick();
        IssueStatusActivity status = StandIn.next(list, IssueStatusActivity.class);
        // Issue 2 starts as Open.
        assertEquals("Open", NcrIssues.text(status, R.id.current_status_text_view));

        status.findViewById(R.id.ok_btn).performClick();
        // Pressing OK before a new status is picked is refused with a toast.
        assertEquals(status.getString(R.string.Str_SelectNew_Status), ShadowToast.getTextOfLatestToast());

        Spinner spinner = status.findViewById(R.id.spinner_status);
        // The spinner offers 3 entries, and position 2 is the one that sets issueStatus to 4
        // (Completed).
        assertEquals(3, spinner.getCount());
        spinner.setSelection(2);
        StandIn.waitUntil("completed chosen", () -> status.issueStatus == 4);
        // postSticky keeps the event for a subscriber that reads it later; one photo row must then
        // appear in the fixed recycler.
        EventBus.getDefault().postSticky(new ImageDataCamera2(NcrIssues.photo("yard.jpg")));
        NcrIssues.rows(status, R.id.fixed_recycler, 1);
        status.findViewById(R.id.ok_btn).performClick();
        // Saving stores status 4, along with the one photo under its file name.
        StandIn.waitUntil("status stored", () -> server.find("issues", "ISSUE_ID", "2").get("ISSUE_STATUS").getAsInt() == 4);
        JsonObject issue = server.find("issues", "ISSUE_ID", "2");
        assertEquals(1, issue.getAsJsonArray("IMAGES").size());
        assertEquals("yard.jpg", issue.getAsJsonArray("IMAGES").get(0).getAsJsonObject().get("ORIGINAL_F_NAME").getAsString());
    }

    /** Rectified picked under Completed is not sent once the fixer moves the status to Work In Progress. */
    @Test
    public void rectificationIsNotSentAfterTheStatusMovesOn() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myIssueCheckd", "true").commit();
        Intent intent = NcrIssues.project(IssueListActivity.class).putExtra("issue_Status", 0);
        IssueListActivity list = NcrIssues.build(server, IssueListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 1).findViewById(R.id.btn_issue_list_status).performClick();
        IssueStatusActivity status = StandIn.next(list, IssueStatusActivity.class);

        Spinner spinner = status.findViewById(R.id.spinner_status);
        // Entries are found by their label rather than by position.
        spinner.setSelection(NcrStatusActivityTest.position(spinner, status.getString(R.string.Str_Completed)));
        StandIn.waitUntil("completed chosen", () -> status.issueStatus == 4);
        Spinner rectification = status.findViewById(R.id.spinner_rectification_status);
        rectification.setSelection(NcrStatusActivityTest.position(rectification, status.getString(R.string.Str_Rectified)));
        // rectificationStatus is an Integer compared with equals, so it may be null before any
        // choice.
        StandIn.waitUntil("rectified chosen", () -> Integer.valueOf(3).equals(status.rectificationStatus));
        spinner.setSelection(NcrStatusActivityTest.position(spinner, status.getString(R.string.Str_Work_In_Progress)));
        StandIn.waitUntil("work in progress chosen", () -> status.issueStatus == 3);
        // Drains the main looper so that the Work In Progress selection has finished before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        status.findViewById(R.id.ok_btn).performClick();
        StandIn.waitUntil("status stored", () -> server.find("issues", "ISSUE_ID", "2").get("ISSUE_STATUS").getAsInt() == 3);
        JsonElement rectified = server.find("issues", "ISSUE_ID", "2").get("RECTIFICATION_STATUS");
        // A missing or JSON-null RECTIFICATION_STATUS both become null and pass; only "3",
        // Rectified, fails.
        assertNotEquals("3", rectified == null || rectified.isJsonNull() ? null : rectified.getAsString());
    }
}
