package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        DocumentList list = DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge");
        Docs.row(DocumentTreeTest.list(list), 0).findViewById(R.id.document_list_linear_layout).performClick();
        DocumentDetails details = StandIn.next(list, DocumentDetails.class);
        View properties = details.findViewById(R.id.document_details_tab1_linear_main);
        StandIn.waitUntil("properties", () -> Docs.withText(properties, "S-01") != null);
        return details;
    }

    static View root(DocumentDetails details) {
        return details.getWindow().getDecorView();
    }

    @Test
    public void detailsShowPropertiesRelatedFilesCommentsAndReferencedDocuments() {
        DocumentDetails details = open();
        View properties = details.findViewById(R.id.document_details_tab1_linear_main);
        for (String shown : new String[]{"General Information", "NHB-DWG-0001", "General arrangement", "Drawings", "PRJ-101", "Work in progress", "Custom Properties"}) {
            assertNotNull(shown, Docs.withText(properties, shown));
        }
        RecyclerView related = details.findViewById(R.id.document_details_tab2_recyclerview1);
        RecyclerView comments = details.findViewById(R.id.document_details_tab2_recyclerview2);
        RecyclerView references = details.findViewById(R.id.document_details_tab2_recyclerview3);
        StandIn.waitUntil("referenced documents", () -> references.getAdapter() != null && references.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("site-photo.jpg", "survey.xlsx"), Docs.column(related, R.id.document_details_tab2_txt_filename11));
        assertEquals(Arrays.asList("review-comments.pdf"), Docs.column(comments, R.id.document_details_tab2_txt_filename11));
        assertEquals(Arrays.asList("NHB-DWG-0002", "NHB-SPC-0001"), Docs.column(references, R.id.document_list_name));
    }

    @Test
    public void customPropertiesAreEditedAndAnEmptyMandatoryOneIsRefused() {
        DocumentDetails details = open();
        details.findViewById(R.id.txt_update_custom_properties).performClick();
        StandIn.waitUntil("the editor", () -> details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD") != null);
        DialogFragment editor = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("DocumentCustomPropertyEditD");
        View form = editor.getView();
        EditText sheet = field(form, "Sheet reference"), checker = field(form, "Checked by");
        assertEquals("S-01", sheet.getText().toString());
        sheet.setText("");
        save(form);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertNotNull(Docs.withText(refused.getWindow().getDecorView(), "Sheet reference" + details.getString(R.string.Str_Is_mandatory)));

        sheet.setText("S-02");
        checker.setText("Bob Newman");
        save(form);
        StandIn.waitUntil("the saved value", () -> Docs.withText(details.findViewById(R.id.document_details_tab1_linear_main), "S-02") != null);
        com.google.gson.JsonArray stored = server.find("documents", "DocId", "1001").getAsJsonArray("CustomProperties");
        assertEquals("S-02", stored.get(0).getAsJsonObject().get("DisplayValue").getAsString());
        assertEquals("Bob Newman", stored.get(1).getAsJsonObject().get("DisplayValue").getAsString());
    }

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
        Toolbar toolbar = form.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    }
}
