/*
 * Covers adding a document from the "Bridge drawings" smart-folder list under Robolectric. Before
 * each test, a StubServer is started, alice is logged in, and storage and camera permissions are
 * granted. pick waits for the folder's genealogy key, taps add and the chooser's folder icon, then
 * answers the file chooser with a small file written to the cache. open follows that with next,
 * which waits for the add screen's tagged fields. Tests check the vault upload, template-generated
 * numbers, refusals for a duplicate number, a missing genealogy, an oversize file and a missing
 * revision series, and that no second upload follows a search.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Adding a document from a smart folder's list: its file goes to the vault, its number comes from a numbering template. */
@RunWith(RobolectricTestRunner.class)
public class DocumentAddTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // Granted before any screen opens, so the chooser and upload paths run with both
        // permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps add on the "Bridge drawings" list, picks a file from the device and returns the add screen the upload opens. */
    static DocumentAdd open(DocumentList list, String fileName) throws Exception {
        pick(list, fileName);
        return next(list);
    }

    /** The add screen this screen started, once its fields show. */
    static DocumentAdd next(Activity from) {
        DocumentAdd add = StandIn.next(from, DocumentAdd.class);
        // Fields are found by tag, and DOC_DESCRIPTION being present is taken as the add screen's
        // fields having been built.
        StandIn.waitUntil("the document's fields", () -> field(add, "DOC_DESCRIPTION") != null);
        return add;
    }

    /** Types the document's number and description and taps OK. */
    static void save(DocumentAdd add, String number, String description) {
        field(add, "DOC_NO").setText(number);
        field(add, "DOC_DESCRIPTION").setText(description);
        add.findViewById(R.id.btn_document_add_ok).performClick();
    }

    static void pick(DocumentList list, String fileName) throws Exception {
        // The add button is tapped only after the preferences hold 11 under Document_geno_key.
        StandIn.waitUntil("the folder's genealogy", () -> StandIn.prefs().getInt("Document_geno_key", -1) == 11);
        list.findViewById(R.id.fab_document_list).performClick();
        StandIn.waitUntil("the chooser", () -> ShadowDialog.getLatestDialog() instanceof ChooserDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_chooser_folder).performClick();
        // The chooser was started for a result, and that start also sits on the plain
        // started-activities queue. Draining it there means later getNextStartedActivity checks,
        // such as the size test's assertNull, see only what happens after the pick.
        Intent chooser = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).getNextStartedActivity();
        // The file holds fixed short text in the list's cache dir and is returned as a file URI
        // with RESULT_OK, as a picker would return it.
        File file = new File(list.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("deck plan".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static EditText field(Activity a, String name) {
        // findViewWithTag searches the whole window and gives null when no view has the tag, which
        // the wait in next relies on.
        return a.getWindow().getDecorView().findViewWithTag(name);
    }

    /** The button beside a field of the add screen. */
    static View button(EditText field) {
        // Climbs parents from the field to the first horizontal LinearLayout and returns its
        // second child, the button on the field's row.
        View v = field;
        while (!(v instanceof LinearLayout && ((LinearLayout) v).getOrientation() == LinearLayout.HORIZONTAL)) v = (View) v.getParent();
        return ((ViewGroup) v).getChildAt(1);
    }

    @Test
    public void aDocumentIsAddedWithItsUploadedFileAndTheNumberItsTemplateGenerates() throws Exception {
        DocumentList list = DocumentTreeTest.loaded(2, "Bridge drawings");
        DocumentAdd add = open(list, "deck-plan.pdf");
        // The file's name is already a key of vaultFiles when the add screen's fields show.
        assertTrue(server.store.getAsJsonObject("vaultFiles").has("deck-plan.pdf"));
        assertEquals("Drawings", field(add, "GENO_KEY").getText().toString());
        assertEquals("PRJ-101", field(add, "ORDER_ID").getText().toString());

        // OK with no number yet is refused with a CommonDialog; dismissing it leaves the add
        // screen open for the numbering flow.
        add.findViewById(R.id.btn_document_add_ok).performClick();
        assertTrue("no number yet", ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().dismiss();

        button(field(add, "DOC_NO")).performClick();
        NumberingTemplate numbering = StandIn.next(add, NumberingTemplate.class);
        Spinner templates = numbering.findViewById(R.id.numbering_spinner);
        // The project has three templates, index 2 being General documents; selection 1 is made
        // without animation.
        StandIn.waitUntil("the project's templates", () -> templates.getAdapter() != null && templates.getAdapter().getCount() == 3);
        assertEquals("General documents", templates.getAdapter().getItem(2).toString());
        templates.setSelection(1, false);
        LinearLayout blocks = numbering.findViewById(R.id.linear_numbering_dynamic);
        // The chosen template builds five EditText blocks; block 0 shows the project and block 2
        // takes the discipline.
        StandIn.waitUntil("the template's blocks", () -> Docs.all(blocks, EditText.class).size() == 5);
        EditText discipline = Docs.all(blocks, EditText.class).get(2);
        assertEquals("PRJ-101", Docs.all(blocks, EditText.class).get(0).getText().toString());

        discipline.performClick();
        // The discipline block opens a single-selection list offering CIV, STR and ELE; row 1 plus
        // OK writes STR into the block.
        StandIn.waitUntil("the discipline values", () -> ShadowDialog.getLatestDialog() instanceof WrenchBlockAndLovDialog);
        Dialog values = ShadowDialog.getLatestDialog();
        RecyclerView rows = values.findViewById(R.id.recycler_view_single_selection);
        assertEquals(Arrays.asList("CIV", "STR", "ELE"), Docs.column(rows, R.id.single_selectiion_dialog_row_text_view));
        Docs.row(rows, 1).findViewById(R.id.single_selection_dialog_linear_row).performClick();
        values.findViewById(R.id.btn_ok_single_selection).performClick();
        assertEquals("STR", discipline.getText().toString());

        numbering.findViewById(R.id.btn_ok).performClick();
        // OK on the numbering screen writes PRJ-101-STR-0003 into DOC_NO: the project, the chosen
        // discipline and 0003. The template's stored NextNumber then reads 4.
        StandIn.waitUntil("the generated number", () -> field(add, "DOC_NO").getText().toString().equals("PRJ-101-STR-0003"));
        field(add, "DOC_DESCRIPTION").setText("Deck plan");
        add.findViewById(R.id.btn_document_add_ok).performClick();

        // Saving opens a new DocumentList showing the folder's two existing numbers followed by
        // the new one.
        DocumentList next = StandIn.next(add, DocumentList.class);
        RecyclerView documents = DocumentTreeTest.list(next);
        StandIn.waitUntil("3 documents", () -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("NHB-DWG-0001", "NHB-DWG-0002", "PRJ-101-STR-0003"), Docs.column(documents, R.id.doc_list_docno));
        // The stored record keeps the typed description and the uploaded file's name, and starts
        // at revision A.
        JsonObject stored = server.find("documents", "DocNumber", "PRJ-101-STR-0003");
        assertEquals("Deck plan", stored.get("DocDescr").getAsString());
        assertEquals("deck-plan.pdf", stored.get("FileName").getAsString());
        assertEquals("A", stored.get("RevisionNumber").getAsString());
        assertEquals(4, server.find("numberingTemplates", "TemplateId", "11").get("NextNumber").getAsInt());
    }

    /** The list the photo editor opens to add its photo uploads the photo once: a search of the list afterwards uploads nothing. */
    @Test
    public void aSearchAfterThePhotoWentToTheAddScreenUploadsItNoMore() throws Exception {
        DocumentTreeTest.loaded(2, "Bridge drawings"); // stores the folder the photo editor and the upload read
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deck-photo.jpg");
        Files.write(photo.toPath(), "deck photo".getBytes(StandardCharsets.UTF_8));
        // The list is built directly with the extras the photo editor supplies, naming the photo
        // in Image_Url and "Document Add" as the attachment type; it starts DocumentAdd by itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentList.class).putExtra("Folder_Name", "Bridge drawings")
                .putExtra("Folder_Number", 605).putExtra("Folder_Criteria_id", 0).putExtra("Image_Url", photo.getPath()).putExtra("Type_Of_Attachment", "Document Add");
        DocumentList list = Robolectric.buildActivity(DocumentList.class, intent).setup().get();
        Intent[] add = new Intent[1];
        StandIn.waitUntil("the add screen", () -> (add[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(DocumentAdd.class.getName(), add[0].getComponent().getClassName());

        List<String> uploads = new ArrayList<>();
        // commonService is swapped only after the add screen has started, so only uploads from
        // later actions are recorded; the override still calls the real upload.
        list.commonService = new CommonService() {
            @Override
            public void uploadDocumentNewApi(Context context, String filepath, String from, int moduleId, int requiredParameter, int orderId) {
                uploads.add(filepath);
                super.uploadDocumentNewApi(context, filepath, from, moduleId, requiredParameter, orderId);
            }
        };
        DocumentTreeTest.search(list, "0002", 1);
        // The search must record no upload at all.
        assertEquals(new ArrayList<String>(), uploads);
    }

    /** A plain file whose name has "zip" in it (not a .zip) is uploaded as itself, not opened as an archive entry. */
    @Test
    public void aFileWithZipInItsNameIsUploaded() throws Exception {
        // zipline-plan.pdf contains "zip" in its name but is an ordinary file, and its own name
        // must show up in vaultFiles.
        open(DocumentTreeTest.loaded(2, "Bridge drawings"), "zipline-plan.pdf");
        assertTrue(server.store.getAsJsonObject("vaultFiles").has("zipline-plan.pdf"));
    }

    @Test
    public void aTypedNumberThatAlreadyExistsIsRefusedAndNothingIsAdded() throws Exception {
        DocumentAdd add = open(DocumentTreeTest.loaded(2, "Bridge drawings"), "deck-plan.pdf");
        // Waits until the revision series id is set, so the save runs with the series in place, as
        // in the successful add.
        StandIn.waitUntil("the genealogy's revision series", () -> add.addBasicDocument.getRevisionSeriesId() != null);
        int documents = server.list("documents").size();
        save(add, "NHB-DWG-0001", "Deck plan");
        StandIn.waitUntil("the refusal", () -> message(CustomHtmlDialog.class) != null);
        assertEquals("The document number NHB-DWG-0001 already exists.", message(CustomHtmlDialog.class));
        // The document count is unchanged and no screen is started after the refusal.
        assertEquals(documents, server.list("documents").size());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void addingStopsBeforeTheAddScreenWhenTheFolderNamesNoGenealogyOrTheFileIsTooLarge() throws Exception {
        // The "North Harbour Bridge" folder under Projects has no genealogy, so add is refused at
        // once with Str_Genealogy_not_found.
        DocumentList project = DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge");
        project.findViewById(R.id.fab_document_list).performClick();
        assertEquals(project.getString(R.string.Str_Genealogy_not_found), message(CommonDialog.class));
        ShadowDialog.getLatestDialog().dismiss();

        // MaxAllowedFileSize is set to 4 before the list loads; the pick is refused with the size
        // message formatted with 4.
        server.store.getAsJsonObject("applicationConfiguration").addProperty("MaxAllowedFileSize", 4);
        DocumentList list = DocumentTreeTest.loaded(2, "Bridge drawings");
        pick(list, "deck-plan.pdf");
        StandIn.waitUntil("the size refusal", () -> message(CommonDialog.class) != null);
        assertEquals(list.getString(R.string.Str_File_Size_Restriction, 4), message(CommonDialog.class));
        // No add screen is started, and the file never reaches vaultFiles.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(!server.store.getAsJsonObject("vaultFiles").has("deck-plan.pdf"));
    }

    @Test
    public void aGenealogyWithoutRevisionSeriesCannotAddDocuments() throws Exception {
        // RevisionSeriesId 0 on genealogy 11 means the add screen opens, but the save is refused
        // with Str_Revision_Series_Not_Supplied and nothing is stored.
        server.find("genealogies", "GenoKey", "11").addProperty("RevisionSeriesId", 0);
        DocumentAdd add = open(DocumentTreeTest.loaded(2, "Bridge drawings"), "deck-plan.pdf");
        int documents = server.list("documents").size();
        save(add, "NHB-DWG-0009", "Deck plan");
        assertEquals(add.getString(R.string.Str_Revision_Series_Not_Supplied), message(CommonDialog.class));
        assertEquals(documents, server.list("documents").size());
    }

    /** Clearing the project asks again for the revision series; a reply with no body (here the stand-in's 404) leaves the screen open. */
    @Test
    public void clearingTheProjectSurvivesARevisionRequestAnsweredWithoutABody() throws Exception {
        DocumentAdd add = open(DocumentTreeTest.loaded(2, "Bridge drawings"), "deck-plan.pdf");
        // The button beside ORDER_ID clears the project; the "Not Found" toast marks the reply to
        // the revision request having been handled.
        button(field(add, "ORDER_ID")).performClick();
        StandIn.waitUntil("the revision request's answer", () -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field(add, "ORDER_ID").getText().toString());
        // The cleared field and an unfinished activity show the screen stayed open.
        assertTrue(!add.isFinishing());
    }

    /** The text of the last shown dialog of the type (CommonDialog, CustomHtmlDialog) still showing, or null. */
    static String message(Class<? extends Dialog> type) {
        Dialog found = null;
        // found is overwritten on each match, so the latest shown matching dialog that is still
        // showing wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = d;
        // Docs.text is called on the message view itself, whose findViewById matches its own id.
        return found == null ? null : Docs.text(found.findViewById(R.id.txt_dialog_msg), R.id.txt_dialog_msg);
    }

    /** With no numbering template for the project, OK on the numbering screen asks for a template. */
    @Test
    public void okWithoutAnyNumberingTemplateAsksForOne() throws Exception {
        while (server.list("numberingTemplates").size() > 0) server.list("numberingTemplates").remove(0);
        DocumentList list = DocumentTreeTest.loaded(2, "Bridge drawings");
        DocumentAdd add = open(list, "deck-plan.pdf");
        button(field(add, "DOC_NO")).performClick();
        NumberingTemplate numbering = StandIn.next(add, NumberingTemplate.class);
        // callNumberingTemplateApiOnceMore reading "false" with pd hidden marks the template
        // request as settled with no template to choose.
        StandIn.waitUntil("no templates found", () -> numbering.callNumberingTemplateApiOnceMore.equals("false") && !numbering.pd.isShowing());
        numbering.findViewById(R.id.btn_ok).performClick();
        // OK with nothing selected leaves the numbering screen in place and raises the
        // select-template toast.
        assertEquals(numbering.getString(R.string.str_select_number_template), ShadowToast.getTextOfLatestToast());
    }
}
