package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A new correspondence written in CorrespondencePage, opened from the inbox's new-mail button as alice. */
@RunWith(RobolectricTestRunner.class)
public class CorrespondencePageTest {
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

    static CorrespondencePage newMail() {
        CorrespondenceList list = CorrespondenceListTest.loaded(501, "Inbox", 1, 3);
        list.findViewById(R.id.fab_correspondence_list).performClick();
        CorrespondencePage page = shown(CorrespondenceListTest.started(list));
        StandIn.waitUntil("the recipients to suggest", () -> to(page).getAdapter() != null);
        StandIn.waitUntil("the page shown once numbered", () -> page.findViewById(R.id.linear_top_correspondence).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Builds the page as a shown window with focus, where suggestions can drop down. */
    static CorrespondencePage shown(Intent intent) {
        assertEquals(CorrespondencePage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CorrespondencePage.class, intent).setup().windowFocusChanged(true).get();
    }

    static ContactsCompletionViewCorrespondence to(CorrespondencePage page) {
        return page.findViewById(R.id.completionViewTo);
    }

    /** Types part of a name, waits for the one suggestion left and takes it with the keyboard's Done key. */
    static void pick(ContactsCompletionViewCorrespondence field, String typed) {
        field.requestFocus();
        field.setSelection(field.length());
        field.getText().append(typed);
        StandIn.waitUntil("one suggestion for " + typed, () -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void recipientsAreTypedAndPickedAsTokens() {
        CorrespondencePage page = newMail();
        pick(to(page), "Bob");
        pick(to(page), "Car");
        assertEquals(2, to(page).getObjects().size());
        PersonCorrespondence first = to(page).getObjects().get(0);
        assertEquals("bob", first.getLoginName());
        assertEquals("carol", to(page).getObjects().get(1).getLoginName());
    }

    /**
     * Where the genealogy has no numbering template, send with two recipients and a subject goes
     * through the project resource and workflow checks, then stops on the missing correspondence
     * number: nothing is stored.
     */
    @Test
    public void sendingWithoutCorrespondenceNumberIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.list("documentNumbering").remove(server.find("documentNumbering", "GenoKey", "71"));
        CorrespondencePage page = newMail();
        pick(to(page), "Bob");
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pour on Monday");
        int mails = server.list("mails").size();
        page.findViewById(R.id.correspondence_send).performClick();
        String mandatory = page.getString(R.string.Str_Correspondence_Number_Is_Mandatory);
        StandIn.waitUntil("the number asked for", () -> Workflows.shown(mandatory));
        assertEquals(mails, server.list("mails").size());
    }

    /** The page's menu opens the correspondence settings, where a priority is picked from the list and cleared again. */
    @Test
    public void settingsOpenFromTheMenuAndTakeAPriority() {
        CorrespondencePage page = newMail();
        page.findViewById(R.id.correspondence_more).performClick();
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_settings));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CorrespondenceSetting.class.getName(), started.getComponent().getClassName());
        CorrespondenceSetting settings = Robolectric.buildActivity(CorrespondenceSetting.class, started).setup().get();
        settings.findViewById(R.id.correspondence_settings_priority_browse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view_single_selection);
        Workflows.layOut(list);
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.single_selection_dialog_linear_row).performClick();
        dialog.findViewById(R.id.btn_ok_single_selection).performClick();
        assertEquals(settings.getString(R.string.Str_Medium), ((TextView) settings.findViewById(R.id.correspondence_settings_priority)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.correspondence_settings_linear_priority_label).getVisibility());
        settings.findViewById(R.id.correspondence_settings_priority_clear).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.correspondence_settings_linear_priority_label).getVisibility());
    }

    /**
     * The menu's genealogy chooser offers only correspondence genealogies: a new mail moved to the
     * replies (no numbering template) takes their defaults, loses the letters' number, and is
     * stored there under the number typed.
     */
    @Test
    public void aCorrespondenceGenealogyIsPickedFromTheMenu() {
        CorrespondencePage page = newMail();
        page.findViewById(R.id.correspondence_more).performClick();
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_genealogy));
        View tree = Docs.genealogyTree();
        assertEquals(null, Docs.withText(tree, "Drawings"));
        Docs.tap(tree, "Letters");
        StandIn.waitUntil("the letters' child", () -> Docs.withText(tree, "Replies") != null);
        Docs.tap(tree, "Replies");
        tree.getRootView().findViewById(R.id.btn_ok_genealogy_selection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("the replies' defaults loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pour on Monday");
        CorrespondenceAdditionalInformationDialog info = info(page, "");
        assertEquals("Replies", field(info.getView(), "GENO_KEY").getText().toString());
        number(info, "PRJ-101-RPL-0002");
        send(page, "Confirmed.");
        StandIn.waitUntil("sent", () -> page.isFinishing());
        assertEquals(72, server.find("mails", "DocNumber", "PRJ-101-RPL-0002").get("GenoKey").getAsInt());
    }

    /** The menu's resources list the mail's recipients by kind; with none picked yet it only says so. */
    @Test
    public void resourcesListThePickedRecipients() {
        CorrespondencePage page = newMail();
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_resource));
        assertEquals(page.getString(R.string.Str_Resources_Are_Not_Available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        pick(to(page), "Bob");
        pick(to(page), "Car");
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_resource));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CorrespondenceResourceActivity.class.getName(), started.getComponent().getClassName());
        CorrespondenceResourceActivity resources = Robolectric.buildActivity(CorrespondenceResourceActivity.class, started).setup().get();
        RecyclerView list = resources.findViewById(R.id.recycler_to);
        Workflows.layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, resources.findViewById(R.id.relative_cc).getVisibility());
        Workflows.row(list, "Carol Otieno");
    }

    /** Opens the mail's details, taps reply or forward and builds the page it starts. */
    static CorrespondencePage answer(int button) {
        CorrespondenceDetails details = CorrespondenceDetailsTest.open(1, 2);
        details.findViewById(button).performClick();
        StandIn.waitUntil("the page started", () -> shadowOf(details).peekNextStartedActivity() != null);
        return shown(shadowOf(details).getNextStartedActivity());
    }

    /** Reply opens the page addressed to the mail's sender under "Re", forward with no recipient under "Fwd". */
    @Test
    public void replyAndForwardOpenThePageFromTheMail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CorrespondencePage reply = answer(R.id.img_reply);
        EditText subject = reply.findViewById(R.id.edit_subject);
        String re = reply.getString(R.string.Str_Re) + "Crane inspection report";
        StandIn.waitUntil("the sender as recipient", () -> to(reply).getObjects().size() == 1 && subject.getText().toString().equals(re));
        assertEquals("carol", to(reply).getObjects().get(0).getLoginName());
        CorrespondencePage forward = answer(R.id.img_forward);
        EditText fwdSubject = forward.findViewById(R.id.edit_subject);
        String fwd = forward.getString(R.string.Str_Fwd) + "Crane inspection report";
        StandIn.waitUntil("the forward's subject", () -> fwdSubject.getText().toString().equals(fwd));
        assertEquals(0, to(forward).getObjects().size());
    }

    /** A reply keeps the mail's project, shown in its additional information. */
    @Test
    public void aReplyKeepsTheMailsProject() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CorrespondencePage reply = answer(R.id.img_reply);
        StandIn.waitUntil("the sender as recipient", () -> to(reply).getObjects().size() == 1);
        assertEquals("PRJ-101", field(info(reply, "").getView(), "ORDER_ID").getText().toString());
    }

    /**
     * A forward of the seeded mail carries its files (both in the vault) and referenced documents
     * and its project: the recipient sees them on the mail's details.
     */
    @Test
    public void aForwardCarriesTheMailsFilesAndReferencedDocuments() {
        CorrespondencePage forward = answer(R.id.img_forward);
        RecyclerView files = forward.findViewById(R.id.recycler_attachment);
        StandIn.waitUntil("the mail's files", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) forward.findViewById(R.id.recycler_documents)).getAdapter().getItemCount());
        pick(to(forward), "Car");
        send(forward, "For your records.");
        StandIn.waitUntil("sent", () -> forward.isFinishing());
        JsonObject m = server.find("mails", "ParentDocId", "9002");
        assertEquals(101, m.get("ProjectId").getAsInt());
        assertEquals("Crane 2 passed inspection.", m.getAsJsonArray("Files").get(0).getAsJsonObject().get("Text").getAsString());
        assertEquals("PK\u0003\u0004 crane-photos.zip\n", m.getAsJsonArray("Files").get(1).getAsJsonObject().get("Text").getAsString());
        StandIn.logIn(server, "carol");
        CorrespondenceList inbox = CorrespondenceListTest.loaded(501, "Inbox", 1, 2);
        while (shadowOf(inbox).getNextStartedActivity() != null) ;
        CorrespondenceListTest.row(inbox, 0).performClick();
        CorrespondenceDetails d = StandIn.next(inbox, CorrespondenceDetails.class);
        StandIn.waitUntil("the files", () -> CorrespondenceDetailsTest.files(d).getAdapter() != null
                && CorrespondenceDetailsTest.files(d).getAdapter().getItemCount() == 2);
        assertEquals("crane-photos.zip", Docs.text(Docs.row(CorrespondenceDetailsTest.files(d), 1), R.id.file_name_tv));
        assertEquals("NHB-SPC-0001", Docs.text(Docs.row(d.findViewById(R.id.recycler_device_attach), 1), R.id.document_list_name));
    }

    /** The property's field in the additional information dialog, once it is laid out. */
    static EditText field(View v, String name) {
        if (v instanceof EditText && v.getTag() instanceof ObjectPropertiesList && ((ObjectPropertiesList) v.getTag()).getFieldName().equals(name)) return (EditText) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((android.view.ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the additional information from the top settings button, once its number field shows the number generated ("" where none is). */
    static CorrespondenceAdditionalInformationDialog info(CorrespondencePage page, String shown) {
        page.findViewById(R.id.correspondence_settings_top).performClick();
        CorrespondenceAdditionalInformationDialog[] dialog = new CorrespondenceAdditionalInformationDialog[1];
        StandIn.waitUntil("the number field showing " + shown, () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof CorrespondenceAdditionalInformationDialog) dialog[0] = (CorrespondenceAdditionalInformationDialog) f;
            return dialog[0] != null && dialog[0].getView() != null && field(dialog[0].getView(), "DOC_NO") != null && field(dialog[0].getView(), "DOC_NO").getText().toString().equals(shown);
        });
        return dialog[0];
    }

    /** Types the number into the dialog (unless null) and saves it. */
    static void number(CorrespondenceAdditionalInformationDialog dialog, String number) {
        if (number != null) field(dialog.getView(), "DOC_NO").setText(number);
        ((Toolbar) dialog.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        StandIn.waitUntil("the dialog closed", () -> !dialog.isAdded());
    }

    /** Attaches a file from the device through the attach menu's chooser. */
    static void attach(CorrespondencePage page, String name, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_menu_device));
        Snags.dialog().findViewById(R.id.img_chooser_folder).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        File file = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        RecyclerView files = page.findViewById(R.id.recycler_attachment);
        StandIn.waitUntil("the file attached", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
    }

    /** Presses send (storage granted, as the send asks for it) and answers the body editor's read-out with the typed text. */
    static void send(CorrespondencePage page, String body) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.correspondence_send).performClick();
        WebView editor = page.findViewById(R.id.webview_correspondence);
        StandIn.waitUntil("the body read", () -> shadowOf(editor).getLastEvaluatedJavascriptCallback() != null);
        Workflows.answer(editor, body);
    }

    /** A new mail to two people, with the next number its template generates in the additional information and a file, is stored sent and listed. */
    @Test
    public void aNewMailIsSentWithItsNumberAndFileAndShowsInSentItemsAndTheInbox() throws Exception {
        CorrespondencePage page = newMail();
        pick(to(page), "Bob");
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pier 4 formwork");
        number(info(page, "0005"), null);
        attach(page, "formwork.pdf", "Formwork drawing rev B");
        send(page, "Formwork goes up on Tuesday.");
        StandIn.waitUntil("sent", () -> page.isFinishing());
        assertEquals(page.getString(R.string.Str_Correspondence_Sent_Successfully), ShadowToast.getTextOfLatestToast());
        JsonObject m = server.find("mails", "DocNumber", "0005");
        assertEquals("alice", m.get("From").getAsString());
        assertEquals("[\"bob\",\"carol\"]", m.get("To").toString());
        assertEquals("Formwork goes up on Tuesday.", m.get("ShortMessage").getAsString());
        assertEquals("Formwork drawing rev B", m.getAsJsonArray("Files").get(0).getAsJsonObject().get("Text").getAsString());
        CorrespondenceList sent = CorrespondenceListTest.loaded(502, "Sent Items", 2, 2);
        assertEquals("Pier 4 formwork", CorrespondenceListTest.text(CorrespondenceListTest.row(sent, 0), R.id.correspondence_list_subject));
        StandIn.logIn(server, "carol");
        CorrespondenceList inbox = CorrespondenceListTest.loaded(501, "Inbox", 1, 2);
        assertEquals("Pier 4 formwork", CorrespondenceListTest.text(CorrespondenceListTest.row(inbox, 0), R.id.correspondence_list_subject));
    }

    /** A new mail is numbered from its genealogy's template as the page loads: sent as it is, it is stored under that number, used up. */
    @Test
    public void aNewMailIsSentUnderTheNumberGeneratedOnLoad() {
        CorrespondencePage page = newMail();
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pour on Monday");
        send(page, "Confirmed.");
        StandIn.waitUntil("sent", () -> page.isFinishing());
        assertEquals("Pour on Monday", server.find("mails", "DocNumber", "0004").get("MailSubject").getAsString());
        assertEquals(5, server.find("numberingTemplates", "TemplateId", "13").get("NextNumber").getAsInt());
    }

    /** A reply goes to the mail's sender in the reply genealogy, linked to the mail, which counts as replied; it is in the sender's Inbox. */
    @Test
    public void aSentReplyIsLinkedToTheMailAndMarksItReplied() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CorrespondencePage reply = answer(R.id.img_reply);
        StandIn.waitUntil("the sender as recipient", () -> to(reply).getObjects().size() == 1);
        number(info(reply, ""), "PRJ-101-RPL-0001");
        send(reply, "Thanks, noted.");
        StandIn.waitUntil("sent", () -> reply.isFinishing());
        JsonObject m = server.find("mails", "DocNumber", "PRJ-101-RPL-0001");
        assertEquals(9002, m.get("ParentDocId").getAsInt());
        assertEquals(72, m.get("GenoKey").getAsInt());
        assertEquals("[\"carol\"]", m.get("To").toString());
        assertEquals("[\"alice\"]", server.find("mails", "DocId", "9002").get("Replied").toString());
        StandIn.logIn(server, "carol");
        CorrespondenceList inbox = CorrespondenceListTest.loaded(501, "Inbox", 1, 2);
        assertEquals(reply.getString(R.string.Str_Re) + "Crane inspection report", CorrespondenceListTest.text(CorrespondenceListTest.row(inbox, 0), R.id.correspondence_list_subject));
    }

    /** The server refuses a number already used by a correspondence: its message is shown and nothing is stored. */
    @Test
    public void aCorrespondenceNumberInUseIsRefusedByTheServer() {
        CorrespondencePage page = newMail();
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pour on Monday");
        number(info(page, "0005"), "PRJ-101-LTR-0001");
        int mails = server.list("mails").size();
        send(page, "Confirmed.");
        String refused = "A correspondence with the given correspondence number is already existing in Wrench. Specify a new correspondence number.";
        StandIn.waitUntil("the refusal", () -> Workflows.shown(refused));
        assertEquals(mails, server.list("mails").size());
        assertEquals(false, page.isFinishing());
    }

    /**
     * A new mail in the bridge project referring to two documents found in search, with a follow-up
     * set for its recipient in the additional information: stored, and shown in the recipient's
     * inbox and mail.
     */
    @Test
    public void aNewMailIsSentWithReferencedDocumentsAndAFollowUpForItsRecipient() {
        CorrespondencePage page = newMail();
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pier 4 pour plan");
        CorrespondenceAdditionalInformationDialog info = info(page, "0005");
        field(info.getView(), "ORDER_ID").performClick();
        StandIn.waitUntil("the project dialog", () -> ShadowDialog.getLatestDialog() instanceof ProjectSelectionDialog);
        Dialog projects = ShadowDialog.getLatestDialog();
        View bridge = DashBoardTest.row((RecyclerView) projects.findViewById(R.id.recycler_project), 2, 0);
        assertEquals("PRJ-101", DashBoardTest.text(bridge, R.id.project_id_tv));
        bridge.findViewById(R.id.ln_row).performClick();
        projects.findViewById(R.id.btn_ok_dialog).performClick();
        info.getView().findViewById(R.id.correspondence_expected_set).performClick();
        StandIn.waitUntil("the follow-up dialog", () -> ShadowDialog.getLatestDialog() instanceof FollowUpForRecipentsDialog);
        Dialog followUp = ShadowDialog.getLatestDialog();
        ((EditText) followUp.findViewById(R.id.follow_up_dialog_editText)).setText("Confirm the pour plan");
        followUp.findViewById(R.id.btn_follow_up_dialog_ok).performClick();
        number(info, null);
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_menu_smartproject));
        SearchTest.pick(StandIn.next(page, Search.class), "NHB", 3, R.id.list_item_genre_icon, 0, 2);
        StandIn.waitUntil("two documents referred", () -> ((RecyclerView) page.findViewById(R.id.recycler_documents)).getAdapter().getItemCount() == 2);
        send(page, "Please confirm by Friday.");
        StandIn.waitUntil("sent", () -> page.isFinishing());
        JsonObject m = server.find("mails", "MailSubject", "Pier 4 pour plan");
        assertEquals(101, m.get("ProjectId").getAsInt());
        assertEquals("[1001,1003]", m.get("References").toString());
        JsonObject flag = m.getAsJsonObject("FollowUps").getAsJsonObject("carol");
        assertEquals("Confirm the pour plan", flag.get("FollowUpComments").getAsString());
        assertEquals(1, flag.get("FollowUpStatus").getAsInt());
        StandIn.logIn(server, "carol");
        CorrespondenceList inbox = CorrespondenceListTest.loaded(501, "Inbox", 1, 2);
        assertEquals("Confirm the pour plan", CorrespondenceListTest.text(CorrespondenceListTest.row(inbox, 0), R.id.correspondence_list_follow_up));
        while (shadowOf(inbox).getNextStartedActivity() != null) ;
        CorrespondenceListTest.row(inbox, 0).performClick();
        CorrespondenceDetails d = StandIn.next(inbox, CorrespondenceDetails.class);
        RecyclerView documents = d.findViewById(R.id.recycler_device_attach);
        StandIn.waitUntil("the referenced documents", () -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 2);
        assertEquals("NHB-SPC-0001", Docs.text(Docs.row(documents, 1), R.id.document_list_name));
        assertEquals(true, Docs.text(d, R.id.correspondence_mail_followUp).startsWith("Confirm the pour plan ("));
    }

    /** A mail opened for editing keeps the reference number it was loaded with, though other properties follow it. */
    @Test
    public void aMailOpenedForEditingKeepsItsReferenceNumber() {
        JsonArray properties = new JsonArray();
        for (String field : new String[]{"CORRESPONDENCE_REF_NO", "SITE_AREA"}) {
            JsonObject p = new JsonObject();
            p.addProperty("FieldName", field);
            p.addProperty("DefaultValue", field.equals("SITE_AREA") ? "North" : "PRJ-101-LTR-0001");
            properties.add(p);
        }
        server.find("mails", "DocId", "9004").add("CustomProperties", properties);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrespondencePage.class).putExtra("From", "Search")
                .putExtra("Operation", "Edit").putExtra("Document Id", 9004).putExtra("GenealogyKey", 71);
        CorrespondencePage page = shown(intent);
        StandIn.waitUntil("the mail's properties loaded", () -> page.displayDocumentDetailsResponseglobal != null);
        assertEquals("PRJ-101-LTR-0001", page.addBasicDocumentGlobal.getCorresRefNumber());
    }

    /** A mail opened from search for editing, its body changed: back asks before leaving. */
    @Test
    public void backAfterEditingTheBodyAsksBeforeLeaving() {
        StandIn.prefs().edit().putString("Document Mail Content", "<p>Please arrange passes.</p>").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrespondencePage.class).putExtra("From", "Search")
                .putExtra("Operation", "Edit").putExtra("Document Id", 9004).putExtra("GenealogyKey", 71);
        CorrespondencePage page = shown(intent);
        WebView editor = page.findViewById(R.id.webview_correspondence);
        StandIn.waitUntil("the body loaded", () -> shadowOf(editor).getLastLoadDataWithBaseURL() != null);
        page.onBackPressed();
        StandIn.waitUntil("the body read", () -> shadowOf(editor).getLastEvaluatedJavascriptCallback() != null);
        Workflows.answer(editor, "Please arrange passes for Monday.");
        assertEquals(false, page.isFinishing());
        assertEquals(page.getString(R.string.Str_Changes_You_Made_May_Not_Be_Saved), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
