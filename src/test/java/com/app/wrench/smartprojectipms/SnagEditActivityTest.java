package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Editing a defect opened from the list. */
@RunWith(RobolectricTestRunner.class)
public class SnagEditActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Defect 2, opened from alice's list once its details show. */
    SnagEditActivity open() throws Exception {
        server = Snags.loggedIn("alice");
        StandIn.prefs().edit().putString("mySnagCheckd", "false").commit();
        SnagListActivity list = Snags.snagList(server, "101", 1, 0);
        RecyclerView rows = Snags.rows(list, R.id.item_list_recycler_view, 2);
        rows.getChildAt(1).findViewById(R.id.snag_list_linear_layout).performClick();
        SnagEditActivity edit = Snags.next(server, list, SnagEditActivity.class);
        EditText desc = edit.findViewById(R.id.desc);
        StandIn.waitUntil("the defect", () -> desc.getText().toString().equals("Loose handrail on deck") && desc.getTag() != null);
        return edit;
    }

    @Test
    public void descriptionEditedAndAnEmptyOneRefused() throws Exception {
        SnagEditActivity edit = open();
        EditText desc = edit.findViewById(R.id.desc);
        assertEquals("PRJ-101-SNG-0002", ((EditText) edit.findViewById(R.id.snag_num)).getText().toString());

        desc.setText(" ");
        edit.findViewById(R.id.fab_create_snag).performClick();
        assertEquals(edit.getString(R.string.Str_Specify_All_The_Fields), Snags.toast());

        desc.setText("Loose handrail on deck, east side");
        edit.findViewById(R.id.fab_create_snag).performClick();
        StandIn.waitUntil("the update", () -> edit.getString(R.string.Str_Snag_Updated_Successfully).equals(Snags.toast()));
        assertEquals("Loose handrail on deck, east side", server.find("snags", "SNAG_ID", "2").get("SNAG_DESCRIPTION").getAsString());
        assertEquals(12, server.find("snags", "SNAG_ID", "2").get("ORD_AREA_ID").getAsInt());
    }

    @Test
    public void filesAttachedInTheFilesTabEachDownloadAndOpen() throws Exception {
        SnagEditActivity edit = open();
        NcrEditActivityTest.pickFiles(edit, "handrail-fix.pdf", "torque-log.txt");
        StandIn.waitUntil("the attachment", () -> edit.getString(R.string.Str_File_Attached_Successfully).equals(Snags.toast()));
        RecyclerView files = Snags.rows(edit, R.id.recycler_files, 2);
        assertEquals("torque-log.txt", Snags.text(NcrIssues.row(files, 1), R.id.file_name_tv));
        assertEquals("torque-log.txt", NcrEditActivityTest.download(edit, NcrIssues.row(files, 1)));
    }
}
