/*
 * Opens one mail from the inbox or sent items through CorrespondenceListTest.loaded and checks
 * CorrespondenceDetails. The checks cover its header fields, recipient lines, BCC row, follow-up
 * text, document list and attached-files list. Storage permission is granted before each test so
 * downloads can be written. Tests change the StubServer's store, or swap a route with
 * CheckListActivityTest.replace, before the mail is opened. They then check the screen and its
 * progress dialog pd. The open helper returns only once the attached-files list holds the expected
 * count.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/** One mail opened from the inbox as alice: its header, recipients, documents and files. */
@RunWith(RobolectricTestRunner.class)
public class CorrespondenceDetailsTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the inbox row and waits until the mail's attached files have loaded. */
    static CorrespondenceDetails open(int row, int files) {
        CorrespondenceList list = CorrespondenceListTest.loaded(501, "Inbox", 1, 3);
        CorrespondenceListTest.row(list, row).performClick();
        CorrespondenceDetails details = StandIn.next(list, CorrespondenceDetails.class);
        // Readiness is judged by the attached-files list and its count alone.
        StandIn.waitUntil("the attached files", () -> files(details).getAdapter() != null && files(details).getAdapter().getItemCount() == files);
        return details;
    }

    static RecyclerView files(CorrespondenceDetails d) {
        return d.findViewById(R.id.recycler_file_attach);
    }

    @Test
    public void aMailShowsItsHeaderRecipientsFollowUpDocumentsAndFiles() {
        JsonObject followUp = new JsonObject();
        // The follow-up is stored in the mail's FollowUps object, keyed by the login name.
        followUp.addProperty("FollowUpStatus", 3);
        followUp.addProperty("FollowUpComments", "Check the\nreport");
        // The due date is given in the /Date(milliseconds+offset)/ JSON form.
        followUp.addProperty("FollowUpDueDate", "/Date(1718110000000+0000)/");
        // Added to mail 9002, row 1 of the inbox, before it is opened.
        server.find("mails", "DocId", "9002").getAsJsonObject("FollowUps").add("alice", followUp);
        CorrespondenceDetails d = open(1, 2);
        assertEquals("Crane inspection report", Docs.text(d, R.id.correspondence_mail_name));
        assertEquals("Carol Otieno", Docs.text(d, R.id.txt_from));
        assertEquals("Alice Walker,Bob Newman", Docs.text(d, R.id.txt_to));
        // There are no CC recipients, so the CC line is empty and the BCC row is hidden.
        assertEquals("", Docs.text(d, R.id.txt_cc));
        assertEquals(View.GONE, d.findViewById(R.id.linear_bcc).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.correspondence_details_linear).getVisibility());
        // The newline in the comments is dropped, so the two words run together as Check
        // thereport, followed by the bracketed due date.
        assertEquals(true, Docs.text(d, R.id.correspondence_mail_followUp).startsWith("Check thereport ("));
        RecyclerView documents = d.findViewById(R.id.recycler_device_attach);
        assertEquals(2, documents.getAdapter().getItemCount());
        // Row 1 of the two linked documents.
        assertEquals("NHB-SPC-0001", Docs.text(Docs.row(documents, 1), R.id.document_list_name));
        assertEquals("crane-report.txt", Docs.text(Docs.row(files(d), 0), R.id.file_name_tv));
        assertEquals("crane-photos.zip", Docs.text(Docs.row(files(d), 1), R.id.file_name_tv));
    }

    /** The info button lists the mail's properties, its project and genealogy among them. */
    @Test
    public void theInfoShowsTheMailsProjectAndGenealogy() {
        CorrespondenceDetails d = open(1, 2);
        d.findViewById(R.id.img_additional_info).performClick();
        View[] info = new View[1];
        // The info fragment is found by tag and read once its view exists.
        StandIn.waitUntil("the info shown", () -> d.getSupportFragmentManager().findFragmentByTag("CorrespondenceDetailsIn") != null
                && (info[0] = d.getSupportFragmentManager().findFragmentByTag("CorrespondenceDetailsIn").getView()) != null);
        assertEquals("PRJ-101", value(info[0], "Project"));
        assertEquals("Letters", value(info[0], "Genealogy"));
    }

    /** The value shown under a property's label. */
    static String value(View root, String label) {
        // Reads the second child of the label's parent layout as the value.
        return ((TextView) ((ViewGroup) Docs.withText(root, label).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void anAttachedFileIsDownloadedAndOpenedAndOneMissingFromTheVaultIsRefused() throws Exception {
        // Removing the zip from the vault makes the second file's download fail while the first
        // still works.
        server.store.getAsJsonObject("vaultFiles").remove("crane-photos.zip");
        CorrespondenceDetails d = open(1, 2);
        Docs.row(files(d), 1).findViewById(R.id.download_btn).performClick();
        StandIn.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && Docs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The file does not exist in the vault.") != null);
        // The refused download starts no viewer and leaves no progress dialog showing.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertFalse(d.pd.isShowing());
        Docs.row(files(d), 0).findViewById(R.id.download_btn).performClick();
        Intent[] view = new Intent[1];
        // After download, the first file is opened through an ACTION_VIEW intent.
        StandIn.waitUntil("the file to open", () -> (view[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The file is saved under download in the app's SmartProject external files folder,
        // holding the vault's content.
        File file = new File(d.getExternalFilesDir("SmartProject"), "download/crane-report.txt");
        assertEquals("Crane 2 passed inspection.", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A mail whose recipients come back empty: the more menu offers the reader only its resources. */
    @Test
    public void theMoreMenuOfAMailWithNoRecipientsOffersOnlyItsResources() {
        // The list loads before the store is changed; the mail's details are fetched only when its
        // row is clicked.
        CorrespondenceList list = CorrespondenceListTest.loaded(501, "Inbox", 1, 3);
        // Replaces mail 9002's To list with an empty array.
        server.find("mails", "DocId", "9002").add("To", new JsonArray());
        CorrespondenceListTest.row(list, 1).performClick();
        CorrespondenceDetails d = StandIn.next(list, CorrespondenceDetails.class);
        StandIn.waitUntil("the attached files", () -> files(d).getAdapter() != null && files(d).getAdapter().getItemCount() == 2);
        d.findViewById(R.id.img_more).performClick();
        ListView items = null;
        // Walks every window and keeps the last ListView found, which is taken as the more menu's
        // list.
        for (View root : CorrespondenceListTest.windows()) items = CorrespondenceListTest.find(root, ListView.class) != null ? CorrespondenceListTest.find(root, ListView.class) : items;
        // The menu has a single entry, Resources.
        assertEquals(1, items.getAdapter().getCount());
        assertEquals(d.getString(R.string.Str_Resources), items.getAdapter().getItem(0).toString());
    }

    @Test
    public void aMailWithoutAttachmentsShowsEmptyListsAndTheSendersCopyShowsBcc() {
        // Logs in as a second user, whose sent items hold the mail.
        StandIn.logIn(server, "bob");
        CorrespondenceList list = CorrespondenceListTest.loaded(502, "Sent Items", 2, 2);
        CorrespondenceListTest.row(list, 0).performClick();
        CorrespondenceDetails d = StandIn.next(list, CorrespondenceDetails.class);
        // Only the adapter is awaited, since an empty list gives no count to wait for.
        StandIn.waitUntil("the attached files", () -> files(d).getAdapter() != null);
        assertEquals(0, files(d).getAdapter().getItemCount());
        assertNotNull(d.findViewById(R.id.linear_bcc));
        // The sender's copy shows the BCC row.
        assertEquals(View.VISIBLE, d.findViewById(R.id.linear_bcc).getVisibility());
        assertEquals("Alice Walker", Docs.text(d, R.id.txt_to));
    }

    /** The follow-up dates are refused: the message shows and the progress dialog goes away. */
    @Test
    public void aRefusedFollowUpLeavesNoProgressShowing() throws Exception {
        // Makes the follow-up calendar call return an error.
        CheckListActivityTest.replace(server, StubServer.API + "Document/GetCalanderDatesForFollowup", c -> server.error(c, "No calendar"));
        CorrespondenceDetails d = open(1, 2);
        // Calls the menu handler directly with the clear-follow-up item.
        d.onMenuItemClick(new RoboMenuItem(R.id.actionbar_clear_follow_up));
        StandIn.waitUntil("refusal shown", () -> ShadowDialog.getLatestDialog() instanceof CustomHtmlDialog);
        assertFalse(d.pd.isShowing());
    }

    /** The correspondence details come back empty: the recipients, documents and files still load. */
    @Test
    public void aMailWithNoCorrespondenceDetailsStillLoadsItsRecipientsAndFiles() throws Exception {
        // Takes the normal reply from server.reply and empties its CorrespondenceDetails array.
        CheckListActivityTest.replace(server, StubServer.API + "Document/GetCorrespondenceDetailsBasedOnDocumentId", c -> {
            JsonObject o = server.reply(c);
            o.add("CorrespondenceDetails", new JsonArray());
            return o;
        });
        CorrespondenceDetails d = open(1, 2);
        // Recipients and documents still show, so they load without the CorrespondenceDetails
        // array.
        assertEquals("Alice Walker,Bob Newman", Docs.text(d, R.id.txt_to));
        assertEquals(View.GONE, d.findViewById(R.id.linear_bcc).getVisibility());
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.recycler_device_attach)).getAdapter().getItemCount());
        assertFalse(d.pd.isShowing());
    }
}
