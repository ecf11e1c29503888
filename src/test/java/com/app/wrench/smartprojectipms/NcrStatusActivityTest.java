package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.event.ImageDataCamera2;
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
        NcrIssues.row(rows, 1).findViewById(R.id.btn_ncr_list_status).performClick();
        NcrStatusActivity status = StandIn.next(list, NcrStatusActivity.class);
        assertEquals("Open", NcrIssues.text(status, R.id.current_status_text_view));

        status.findViewById(R.id.ok_btn).performClick();
        assertEquals(status.getString(R.string.Str_SelectNew_Status), ShadowToast.getTextOfLatestToast());

        Spinner spinner = status.findViewById(R.id.spinner_status);
        assertEquals(3, spinner.getCount());
        spinner.setSelection(2);
        StandIn.waitUntil("completed chosen", () -> status.ncrStatus == 4);
        EventBus.getDefault().postSticky(new ImageDataCamera2(NcrIssues.photo("pier2.jpg")));
        NcrIssues.rows(status, R.id.fixed_recycler, 1);
        status.findViewById(R.id.ok_btn).performClick();
        StandIn.waitUntil("status stored", () -> server.find("ncrs", "NCR_ID", "2").get("NCR_STATUS").getAsInt() == 4);
        JsonObject ncr = server.find("ncrs", "NCR_ID", "2");
        assertEquals(1, ncr.getAsJsonArray("IMAGES").size());
        assertEquals("pier2.jpg", ncr.getAsJsonArray("IMAGES").get(0).getAsJsonObject().get("ORIGINAL_F_NAME").getAsString());
    }
}
