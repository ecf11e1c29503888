/*
 * Tests closing defects from the snag list. Icons select rows, the close action of the list's
 * action mode opens CloseDefectActivity, and the finish date is set through Snags.pickDate and
 * Snags.pickTime before OK sends it. The StubServer's snag records show the outcome: status 5 with
 * the finish date for a closed snag, and status 1 for one left open. Each test logs in on its own
 * through Snags.loggedIn, so stop checks for null.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/** Closing defects chosen in the list, with their actual finish date. */
@RunWith(RobolectricTestRunner.class)
public class CloseDefectActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Of two civil defects the open one closes; the one still awaiting approval is refused by name. */
    @Test
    public void closesTheApprovedAndNamesTheRefused() throws Exception {
        server = Snags.loggedIn("alice");
        // Stored as the string false before the list is built, so the list reads it when it loads.
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        SnagListActivity list = Snags.snagList(server, "101", 1, 0);
        RecyclerView rows = Snags.rows(list, R.id.item_list_recycler_view, 2);
        rows.getChildAt(0).findViewById(R.id.snag_list_item_icon).performClick();
        rows.getChildAt(1).findViewById(R.id.snag_list_item_icon).performClick();
        // The close action is fired through the list's callback and action mode directly.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_close));
        CloseDefectActivity close = StandIn.next(list, CloseDefectActivity.class);

        // The month is zero-based as in Android's date picker, so 5 is the sixth month, shown as
        // Jun.
        Snags.pickDate(close.findViewById(R.id.actual_finish_date), 2024, 5, 20);
        Snags.pickTime(15, 30);
        // Hour 15 and minute 30 show in 12-hour form as 3:30 PM after the day, month abbreviation
        // and year.
        assertEquals("20/Jun/2024 3:30 PM", ((TextView) close.findViewById(R.id.actual_finish_date)).getText().toString());
        close.findViewById(R.id.btn_ok_dialog).performClick();

        StandIn.waitUntil("the refusal", () -> Snags.dialog() instanceof CustomHtmlDialog);
        String message = ((TextView) Snags.dialog().findViewById(R.id.txt_dialog_msg)).getText().toString();
        // Snag 1 still awaits approval, so the server names it in the refusal while snag 2 closes.
        assertTrue(message, message.contains("PRJ-101-SNG-0001") && message.contains("approved before"));
        assertEquals(5, server.find("snags", "SNAG_ID", "2").get("SNAG_STATUS").getAsInt());
        // Sent in ISO form without seconds offset or zone: the picked day at 15:30.
        assertEquals("2024-06-20T15:30:00", server.find("snags", "SNAG_ID", "2").get("ACTUAL_FINISH_DATE").getAsString());
        // Snag 1 stays at status 1.
        assertEquals(1, server.find("snags", "SNAG_ID", "1").get("SNAG_STATUS").getAsInt());
    }

    /** With the time picker cancelled, the picked day is still the finish date that is sent. */
    @Test
    public void aDayPickedWithoutATimeIsSent() throws Exception {
        server = Snags.loggedIn("alice");
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        SnagListActivity list = Snags.snagList(server, "101", 1, 0);
        RecyclerView rows = Snags.rows(list, R.id.item_list_recycler_view, 2);
        rows.getChildAt(1).findViewById(R.id.snag_list_item_icon).performClick();
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_close));
        CloseDefectActivity close = StandIn.next(list, CloseDefectActivity.class);

        Snags.pickDate(close.findViewById(R.id.actual_finish_date), 2024, 5, 20);
        ((TimePickerDialog) Snags.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        close.findViewById(R.id.btn_ok_dialog).performClick();

        // Waits until the finish date is no longer JSON null on the server.
        StandIn.waitUntil("finish date stored", () -> !server.find("snags", "SNAG_ID", "2").get("ACTUAL_FINISH_DATE").isJsonNull());
        assertEquals(5, server.find("snags", "SNAG_ID", "2").get("SNAG_STATUS").getAsInt());
        // Only the day part is checked, since no time was chosen.
        assertTrue(server.find("snags", "SNAG_ID", "2").get("ACTUAL_FINISH_DATE").getAsString().startsWith("2024-06-20"));
    }
}
