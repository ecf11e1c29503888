/*
 * Opens the status screen from the NCR list as the fixer of the Open NCR 2 and saves new statuses
 * to the stub server. One test completes the NCR with a camera photo and checks the stored status
 * and image name; the other picks a rectification under Completed, switches to Work In Progress
 * and checks that the rectification is not stored. Both build the list with the same login,
 * preference and intent as NcrListActivityTest's myList, then reach the status screen through row
 * 1's status button.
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
public class NcrStatusActivityTest {
    /**
     * Started inside each test and stopped after it; null when a test fails before one starts.
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The fixer of an open NCR completes it with a photo from the camera. */
    @Test
    public void fixerCompletesNcrWithPhoto() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myNcrCheckd", "true").commit();
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        // Row 1 is NCR 2, the Open one; StandIn.next picks up the status screen this button
        // started.
        NcrIssues.row(rows, 1).findViewById(R.id.btn_ncr_list_status).performClick();
        NcrStatusActivity status = StandIn.next(list, NcrStatusActivity.class);
        assertEquals("Open", NcrIssues.text(status, R.id.current_status_text_view));

        // OK pressed before a new status is picked only shows a toast and sends nothing.
        status.findViewById(R.id.ok_btn).performClick();
        assertEquals(status.getString(R.string.Str_SelectNew_Status), ShadowToast.getTextOfLatestToast());

        Spinner spinner = status.findViewById(R.id.spinner_status);
        // For an Open NCR the fixer is offered three entries; index 2 is Completed, which sets
        // ncrStatus to 4.
        assertEquals(3, spinner.getCount());
        spinner.setSelection(2);
        StandIn.waitUntil("completed chosen", () -> status.ncrStatus == 4);
        // The camera result arrives as a sticky event, so the screen gets it though no camera ran,
        // and it adds one row to the fixed photos list.
        EventBus.getDefault().postSticky(new ImageDataCamera2(NcrIssues.photo("pier2.jpg")));
        NcrIssues.rows(status, R.id.fixed_recycler, 1);
        status.findViewById(R.id.ok_btn).performClick();
        // Saving is asynchronous, so the server is polled; afterwards the NCR holds exactly one
        // image whose original file name is the photo's.
        StandIn.waitUntil("status stored", () -> server.find("ncrs", "NCR_ID", "2").get("NCR_STATUS").getAsInt() == 4);
        JsonObject ncr = server.find("ncrs", "NCR_ID", "2");
        assertEquals(1, ncr.getAsJsonArray("IMAGES").size());
        assertEquals("pier2.jpg", ncr.getAsJsonArray("IMAGES").get(0).getAsJsonObject().get("ORIGINAL_F_NAME").getAsString());
    }

    /** The position of the entry showing this text. */
    static int position(Spinner spinner, String text) {
        // Compares each entry's toString ignoring case and fails with the text when none matches,
        // so a missing entry shows up as an AssertionError rather than a selection of -1.
        for (int i = 0; i < spinner.getCount(); i++) if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(text)) return i;
        throw new AssertionError("no " + text);
    }

    /** Rectified picked under Completed is not sent once the fixer moves the status to Work In Progress. */
    @Test
    public void rectificationIsNotSentAfterTheStatusMovesOn() throws Exception {
        server = NcrIssues.loggedIn("alice", "safety");
        StandIn.prefs().edit().putString("myNcrCheckd", "true").commit();
        Intent intent = NcrIssues.project(NcrListActivity.class).putExtra("ncr_Status", 0).putExtra("ncr_Property", "1");
        NcrListActivity list = NcrIssues.build(server, NcrListActivity.class, intent);
        RecyclerView rows = NcrIssues.rows(list, R.id.item_list_recycler_view, 2);
        NcrIssues.row(rows, 1).findViewById(R.id.btn_ncr_list_status).performClick();
        NcrStatusActivity status = StandIn.next(list, NcrStatusActivity.class);

        Spinner spinner = status.findViewById(R.id.spinner_status);
        // Choosing entries by text keeps the test independent of where each status sits in the
        // spinner.
        spinner.setSelection(position(spinner, status.getString(R.string.Str_Completed)));
        StandIn.waitUntil("completed chosen", () -> status.ncrStatus == 4);
        Spinner rectification = status.findViewById(R.id.spinner_rectification_status);
        rectification.setSelection(position(rectification, status.getString(R.string.Str_Rectified)));
        // Integer.valueOf(3).equals stays false instead of throwing while rectificationStatus is
        // still null; 3 is what Rectified sets.
        StandIn.waitUntil("rectified chosen", () -> Integer.valueOf(3).equals(status.rectificationStatus));
        spinner.setSelection(position(spinner, status.getString(R.string.Str_Work_In_Progress)));
        StandIn.waitUntil("work in progress chosen", () -> status.ncrStatus == 3);
        // Runs the main-thread work the last selection posted, so OK is pressed on the screen as
        // Work In Progress leaves it.
        shadowOf(Looper.getMainLooper()).idle();
        status.findViewById(R.id.ok_btn).performClick();
        StandIn.waitUntil("status stored", () -> server.find("ncrs", "NCR_ID", "2").get("NCR_STATUS").getAsInt() == 3);
        JsonElement rectified = server.find("ncrs", "NCR_ID", "2").get("RECTIFICATION_STATUS");
        // A missing or JSON-null RECTIFICATION_STATUS counts as not sent, as does any value other
        // than "3".
        assertNotEquals("3", rectified == null || rectified.isJsonNull() ? null : rectified.getAsString());
    }
}
