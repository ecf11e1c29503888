/*
 * Robolectric tests that open SnagStatusActivity for defect 2 as alice, pick a new status on its
 * spinner, and may attach a photo and a remark. They then press OK and read the defect back from
 * the stub server's store. status() logs the user in, fills the intent extras the screen reads and
 * builds the screen under the server's lock. choose() selects a spinner entry by its shown text.
 * Each test waits for the screen to finish before querying the server, and stop() shuts the server
 * down afterwards.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Changing a defect's status with a remark and a photo, as the list's status button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SnagStatusActivityTest {
    StubServer server;

    @After
    public void stop() {
        // server stays null if Snags.loggedIn threw before returning, so the check keeps @After
        // from hiding the first failure behind a NullPointerException.
        if (server != null) server.stop();
    }

    /** Alice fixes defect 2 (open), so she may set it to work in progress or completed. */
    SnagStatusActivity status() throws Exception {
        server = Snags.loggedIn("alice");
        // CurrentStatus 2 with only isToBeFixedBy set is the combination under which the tests
        // expect three status entries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnagStatusActivity.class)
                .putExtra("Description", "Loose handrail on deck").putExtra("CurrentStatus", 2).putExtra("SnagId", 2)
                .putExtra("isApprover", false).putExtra("isToBeFixedBy", true).putExtra("isAuthorizeClosure", false);
        return Snags.build(server, SnagStatusActivity.class, intent);
    }

    /**
     * Calls setSelection on every entry whose text matches, so with duplicate texts the last one
     * wins; if none matches, waitUntil fails after thirty seconds with the text in its message.
     */
    static void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) spinner.setSelection(i);
        }
        StandIn.waitUntil(text + " chosen", () -> spinner.getSelectedItem().toString().equals(text));
    }

    @Test
    public void completedWithARemarkAndAPhoto() throws Exception {
        SnagStatusActivity screen = status();
        Spinner statuses = screen.findViewById(R.id.spinner_status);
        assertEquals(3, statuses.getCount());

        // Pressing OK before a new status is picked only shows this toast; the screen stays open.
        screen.findViewById(R.id.ok_btn).performClick();
        assertEquals(screen.getString(R.string.Str_SelectNew_Status), Snags.toast());

        choose(statuses, screen.getString(R.string.Str_Completed));
        Snags.chooseCamera(screen.findViewById(R.id.add_image));
        // The photo goes from the camera chooser through SmartCameraPage to PhotoEditing, whose
        // save button hands it back, so the fixed list then shows one row.
        Snags.photo(screen, "handrail.jpg").findViewById(R.id.fab_photo_editing).performClick();
        Snags.rows(screen, R.id.fixed_recycler, 1);
        ((EditText) screen.findViewById(R.id.txt_status_comments)).setText("Handrail bolted and checked");
        screen.findViewById(R.id.ok_btn).performClick();

        StandIn.waitUntil("the update", () -> screen.isFinishing());
        JsonObject snag = server.find("snags", "SNAG_ID", "2");
        // Completed is stored as 4 here, and work in progress as 3 in the next test.
        assertEquals(4, snag.get("SNAG_STATUS").getAsInt());
        JsonObject log = snag.getAsJsonArray("log").get(0).getAsJsonObject();
        assertEquals("Handrail bolted and checked", log.get("COMMENTS").getAsString());
        JsonObject photo = log.getAsJsonArray("IMAGES").get(0).getAsJsonObject();
        assertTrue(photo.get("FILE_ID").getAsInt() > 0);
        // The file id must be positive, and of the stored file name only the extension is
        // compared.
        assertTrue(photo.get("ORIGINAL_F_NAME").getAsString().endsWith(".jpg"));
    }

    /** A rectification picked for completed is dropped once the status moves on to work in progress. */
    @Test
    public void rectificationOfAnotherStatusIsNotSent() throws Exception {
        SnagStatusActivity screen = status();
        Spinner statuses = screen.findViewById(R.id.spinner_status);
        Spinner rectification = screen.findViewById(R.id.spinner_rectification_status);
        choose(statuses, screen.getString(R.string.Str_Completed));
        choose(rectification, screen.getString(R.string.Str_Rectified));
        choose(statuses, screen.getString(R.string.Str_Work_In_Progress));
        // Moving the status on to work in progress is expected to put the rectification spinner
        // back at its first entry; the extra idle lets pending main-thread work run before OK is
        // pressed.
        StandIn.waitUntil("rectification back at select", () -> rectification.getSelectedItemPosition() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ok_btn).performClick();

        StandIn.waitUntil("the update", () -> screen.isFinishing());
        JsonObject snag = server.find("snags", "SNAG_ID", "2");
        assertEquals(3, snag.get("SNAG_STATUS").getAsInt());
        // Either an absent key or a JSON null counts as the rectification not being sent.
        assertTrue(!snag.has("RECTIFICATION_STATUS") || snag.get("RECTIFICATION_STATUS").isJsonNull());
    }
}
