/*
 * Drives the document details screen for the first document of the North Harbour Bridge list
 * (NHB-DWG-0001, DocId 1001) against the stub server. open is the shared entry point: it loads the
 * list through DocumentTreeTest, taps the first row and waits for the properties tab, and the
 * checklist tests use it too. The tests cover the properties tab, the custom property editor, the
 * related file, comment and reference lists, adding references, attaching a comment file,
 * downloading a related file and a closed checklist's attachments. Helpers wait for a list to
 * reach an exact row count, find an edit field by its hint, and fire the toolbar's save action.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

/** A document's details and tabs, opened from a row of the document list. */
@RunWith(RobolectricTestRunner.class)
public class DocumentDetailsTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the list's first row (NHB-DWG-0001) and waits for its properties. */
    static DocumentDetails open() {
        // Brings up the document list already loaded at Projects, then North Harbour Bridge.
        DocumentList list = DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge");
        Docs.row(DocumentTreeTest.list(list), 0).findViewById(R.id.document_list_linear_layout).performClick();
        // StandIn.next gives back the DocumentDetails activity started by the row tap.
        DocumentDetails details = StandIn.next(list, DocumentDetails.class);
        View properties = details.findViewById(R.id.document_details_tab1_linear_main);
        // "S-01" is the stored Sheet reference custom property, so seeing it means the custom
        // properties have been loaded and shown.
        StandIn.waitUntil("properties", () -> Docs.withText(properties, "S-01") != null);
        return details;
    }

    /**
     * Returns the details activity's whole window decor view, which includes views outside the
     * content frame.
     */
    static View root(DocumentDetails details) {
        return details.getWindow().getDecorView();
    }

    @Test
    public void detailsShowPropertiesRelatedFilesCommentsAndReferencedDocuments() {
        DocumentDetails details = open();
        View properties = details.findViewById(R.id.document_details_tab1_linear_main);
        // Each label is checked on its own, and the assertion message names the text that is
        // missing.
        for (String shown : new String[]{"General Information", "NHB-DWG-0001", "General arrangement", "Drawings", "PRJ-101", "Work in progress", "Custom Properties"}) {
            assertNotNull(shown, Docs.withText(properties, shown));
        }
        RecyclerView related = details.findViewById(R.id.document_details_tab2_recyclerview1);
        RecyclerView comments = details.findViewById(R.id.document_details_tab2_recyclerview2);
        RecyclerView references = details.findViewById(R.id.document_details_tab2_recyclerview3);
        // Only the references list is waited on. The related and comment lists are read straight
        // after this wait.
        StandIn.waitUntil("referenced documents", () -> references.getAdapter() != null && references.getAdapter().getItemCount() == 2);
        // Docs.column reads the given text view of each row in adapter order, so the lists must
        // match in order.
        assertEquals(Arrays.asList("site-photo.jpg", "survey.xlsx"), Docs.column(related, R.id.document_details_tab2_txt_filename11));
        assertEquals(Arrays.asList("review-comments.pdf"), Docs.column(comments, R.id.document_details_tab2_txt_filename11));
        assertEquals(Arrays.asList("NHB-DWG-0002", "NHB-SPC-0001"), Docs.column(references, R.id.document_list_name));
    }

    @Test
    public void customPropertiesAreEditedAndAnEmptyMandatoryOneIsRefused() {
        DocumentDetails details = open();
        details.findViewById(R.id.txt_update_custom_properties).performClick();
        // The editor is a dialog fragment found by its tag, and it shows asynchronously, so the
        // test waits for it.
        StandIn.waitUntil("the editor", () -> details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD") != null);
        DialogFragment editor = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD");
        View form = editor.getView();
        EditText sheet = field(form, "Sheet reference"), checker = field(form, "Checked by");
        assertEquals("S-01", sheet.getText().toString());
        // Clearing Sheet reference and saving must be refused. The message is the property name
        // joined directly to Str_Is_mandatory, with no separator added by the test.
        sheet.setText("");
        save(form);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertNotNull(Docs.withText(refused.getWindow().getDecorView(), "Sheet reference" + details.getString(R.string.Str_Is_mandatory)));

        // The second save uses valid values. The properties tab showing S-02 signals that the save
        // went through before the server copy is read.
        sheet.setText("S-02");
        checker.setText("Bob Newman");
        save(form);
        StandIn.waitUntil("the saved value", () -> Docs.withText(details.findViewById(R.id.document_details_tab1_linear_main), "S-02") != null);
        // The server keeps the custom properties in editor order: index 0 is Sheet reference and
        // index 1 is Checked by.
        com.google.gson.JsonArray stored = server.find("documents", "DocId", "1001").getAsJsonArray("CustomProperties");
        assertEquals("S-02", stored.get(0).getAsJsonObject().get("DisplayValue").getAsString());
        assertEquals("Bob Newman", stored.get(1).getAsJsonObject().get("DisplayValue").getAsString());
    }

    /** A free-text custom property whose length the server leaves unset still takes what the user types. */
    @Test
    public void aCustomPropertyWithNoLengthKeepsWhatIsTyped() {
        // Removes Length from the stored Checked by property, index 1, before the details load, so
        // the editor receives that property with no length.
        server.find("documents", "DocId", "1001").getAsJsonArray("CustomProperties").get(1).getAsJsonObject().remove("Length");
        DocumentDetails details = open();
        details.findViewById(R.id.txt_update_custom_properties).performClick();
        StandIn.waitUntil("the editor", () -> details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD") != null);
        View form = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD")).getView();
        field(form, "Checked by").setText("Bob Newman");
        save(form);
        com.google.gson.JsonArray stored = server.find("documents", "DocId", "1001").getAsJsonArray("CustomProperties");
        // No UI change is checked here, so the test waits on the stub server's stored value.
        StandIn.waitUntil("the saved value", () -> "Bob Newman".equals(stored.get(1).getAsJsonObject().get("DisplayValue").getAsString()));
    }

    /**
     * Waits until the list has an adapter and exactly count rows. A list that holds more rows
     * keeps the wait going instead of passing.
     */
    static RecyclerView rows(DocumentDetails details, int listId, int count) {
        RecyclerView r = details.findViewById(listId);
        StandIn.waitUntil(count + " rows", () -> r.getAdapter() != null && r.getAdapter().getItemCount() == count);
        return r;
    }

    @Test
    public void aReferenceWithoutAFileIsAddedInTheDocumentsGenealogy() {
        // Robolectric's shadow application grants storage and camera, so permission checks on the
        // attach path succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DocumentDetails details = open();
        details.findViewById(R.id.attach_reference_document).performClick();
        // The options are shown in a BottomSheetDialog, and the test picks the entry for a
        // reference without a physical file.
        StandIn.waitUntil("the options", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Without_Physical_File).performClick();
        DocumentAdd add = DocumentAddTest.next(details);
        // The new document form is prefilled with "Drawings", the same category shown on
        // NHB-DWG-0001's properties tab.
        assertEquals("Drawings", DocumentAddTest.field(add, "GENO_KEY").getText().toString());
        DocumentAddTest.save(add, "NHB-DWG-0009", "Pier 3 bearing detail");
        // The saved reference is appended after the two seeded ones, giving three rows.
        RecyclerView references = rows(details, R.id.document_details_tab2_recyclerview3, 3);
        assertEquals(Arrays.asList("NHB-DWG-0002", "NHB-SPC-0001", "NHB-DWG-0009"), Docs.column(references, R.id.document_list_name));
    }

    @Test
    public void aDocumentFoundBySearchIsReferredAndShowsAmongTheReferences() {
        DocumentDetails details = open();
        RecyclerView references = rows(details, R.id.document_details_tab2_recyclerview3, 2);
        details.findViewById(R.id.attach_reference_search_document).performClick();
        // Opens search from the details screen and picks a result, and that result must come back
        // as ROT-DWG-0001.
        SearchTest.pick(StandIn.next(details, Search.class), "ROT", 1, R.id.list_item_genre_icon, 0);
        StandIn.waitUntil("three references", () -> references.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("NHB-DWG-0002", "NHB-SPC-0001", "ROT-DWG-0001"), Docs.column(references, R.id.document_list_name));
    }

    @Test
    public void aFileAttachedAsACommentShowsOnTheDetailsTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DocumentDetails details = open();
        details.findViewById(R.id.attach_comnt_btn).performClick();
        StandIn.waitUntil("the chooser", () -> ShadowDialog.getLatestDialog() instanceof ChooserDialog);
        // The folder option of the chooser dialog starts an activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_chooser_folder).performClick();
        // The intent started for a result is kept so that receiveResult can answer it.
        Intent chooser = shadowOf(details).getNextStartedActivityForResult().intent;
        // Robolectric also records starts for result in the plain started-activity queue, so this
        // pops that same start before StandIn.next looks for the following activity.
        shadowOf(details).getNextStartedActivity();
        // A real file in the cache directory is returned as a file Uri, as a picker would return
        // it.
        File file = new File(details.getCacheDir(), "pier-notes.txt");
        Files.write(file.toPath(), "Pier 3 notes".getBytes(StandardCharsets.UTF_8));
        shadowOf(details).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After the result a fresh DocumentDetails is started, and the assertions run on that new
        // instance.
        DocumentDetails back = StandIn.next(details, DocumentDetails.class);
        // The comments list now holds the seeded file and the new one, in that order.
        RecyclerView comments = rows(back, R.id.document_details_tab2_recyclerview2, 2);
        assertEquals(Arrays.asList("review-comments.pdf", "pier-notes.txt"), Docs.column(comments, R.id.document_details_tab2_txt_filename11));
    }

    @Test
    public void aRelatedFileRowIsSelectedForDownload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DocumentDetails details = open();
        View row = Docs.row(rows(details, R.id.document_details_tab2_recyclerview1, 2), 0);
        // The second line of the row starts with the Str_Added_By text, a space, and the
        // uploader's name.
        assertTrue(Docs.text(row, R.id.document_details_tab2_txt_filename12).startsWith(details.getString(R.string.Str_Added_By) + " Bob Newman"));
        row.findViewById(R.id.linear_document_details_tab2).performClick();
        // Tapping a row marks it selected with the selection colour. The cast assumes the row's
        // background is a plain ColorDrawable.
        assertEquals(details.getColor(R.color.background_selection_list), ((ColorDrawable) row.findViewById(R.id.linear_document_details_tab2).getBackground()).getColor());
        details.findViewById(R.id.relative_document_details_tab2_download).performClick();
        Intent[] view = new Intent[1];
        // Each poll pops one started activity, so any non-VIEW starts are skipped until the VIEW
        // intent for the file appears. The one-element array lets the lambda keep the intent it
        // found.
        StandIn.waitUntil("the file to open", () -> (view[0] = shadowOf(details).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(view[0].getAction()));
        // The download is stored under the app's external files dir at SmartProject/download.
        File file = new File(details.getExternalFilesDir("SmartProject"), "download/site-photo.jpg");
        // Reading as ISO_8859_1 maps each byte to one char, so the expected string matches the
        // served bytes one for one.
        assertEquals("\u00ff\u00d8\u00ff\u00e0 site-photo.jpg\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        // No dialog opened during the download, such as a progress dialog, may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d + " left showing", d.isShowing());
    }

    /** A closed checklist's attachments are read-only: selecting one and taking it back brings no add menu into their toolbar. */
    @Test
    public void aClosedChecklistsAttachmentsOfferNoAddAfterASelection() {
        // Seeds one closed trigger for document 1001, one checkpoint flagged HAS_ATTACHMENT, and
        // an attachment linked to trigger 21 and item 50.
        server.list("checklistTriggers").add(JsonParser.parseString("{\"CHECKLIST_TRIGGER_ID\": 21, \"CHECKLIST_ID\": 5, \"OBJECT_TYPE\": 0, \"OBJECT_ID\": 1001, \"OBJECT_REV_NO\": 1, \"USER_REV_NO_VALUE\": \"A\","
                + " \"STAGE_ID\": 2, \"STAGE_NAME\": \"Review\", \"TRIGGER_OBJECT_ID\": 1, \"ITEM_DESCRIPTION\": \"Drawing checks\", \"CHECKLIST_STATUS\": 1,"
                + " \"CLOSED_ON\": \"2024-03-01 10:00:00\", \"CLOSED_USER_ID\": 2, \"CLOSED_USER_NAME\": \"Bob Newman\"}"));
        server.list("checklistItems").add(JsonParser.parseString("{\"CHECKLIST_TRIGGER_ID\": 21, \"CHECKLIST_ID\": 5, \"CHECKLIST_ITEM_ID\": 50, \"ITEM_TYPE\": 0,"
                + " \"ITEM_STATUS\": 1, \"ITEM_DESCRIPTION\": \"Dimensions verified\", \"HAS_ATTACHMENT\": 1}"));
        server.list("checklistAttachments").add(JsonParser.parseString("{\"TRIGGER_ATTACHMENTS_ID\": 1, \"CHECKLIST_TRIGGER_ID\": 21, \"CHECKLIST_ITEM_ID\": 50,"
                + " \"FILE_ID\": 71, \"FILE_NAME\": \"review-comments.pdf\", \"ATTACHED_BY_USER_NAME\": \"Bob Newman\", \"ATTACHED_ON\": \"2024-03-01T10:00:00\"}"));
        DocumentDetails details = open();
        View tree = details.findViewById(R.id.search_tree_id);
        StandIn.waitUntil("the checkpoint", () -> Docs.withText(tree, "Dimensions verified") != null);
        ((View) Docs.withText(tree, "Dimensions verified").getParent()).findViewById(R.id.icon_attachment).performClick();
        CheckListAttachmentDialog[] attach = new CheckListAttachmentDialog[1];
        // The dialog is found by type among the fragments, and the wait also requires its view to
        // exist before the toolbar is read.
        StandIn.waitUntil("the attachments", () -> (attach[0] = (CheckListAttachmentDialog) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckListAttachmentDialog).findFirst().orElse(null)) != null && attach[0].getView() != null);
        Toolbar toolbar = attach[0].getView().findViewById(R.id.toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.action_create));

        RecyclerView files = attach[0].getView().findViewById(R.id.recycler_attachment);
        // A long click starts selection mode and the checkbox click takes the one selection back.
        // The toolbar must then return to the Str_Attachments title and still have no create item.
        Docs.row(files, 0).findViewById(R.id.img_attachment_view).performLongClick();
        Docs.row(files, 0).findViewById(R.id.checkbox_checklist).performClick();
        assertEquals(details.getString(R.string.Str_Attachments), toolbar.getTitle().toString());
        assertNull(toolbar.getMenu().findItem(R.id.action_create));
    }

    /**
     * Returns the first EditText, in Docs.all order, whose own hint matches, or whose nearest
     * TextInputLayout ancestor has a matching hint. The second check is needed because
     * TextInputLayout takes over its field's hint. The walk up stops when a parent is not a View.
     * If no field matches, an AssertionError names the hint.
     */
    static EditText field(View form, String hint) {
        for (EditText e : Docs.all(form, EditText.class)) {
            if (e.getHint() != null && e.getHint().toString().equals(hint)) return e;
            View p = (View) e.getParent();
            while (p != null && !(p instanceof com.google.android.material.textfield.TextInputLayout)) p = p.getParent() instanceof View ? (View) p.getParent() : null;
            if (p != null && hint.equals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) p).getHint()))) return e;
        }
        throw new AssertionError("no field " + hint);
    }

    static void save(View form) {
        // Fires the save menu item's action directly, without opening the menu.
        Toolbar toolbar = form.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    }
}
