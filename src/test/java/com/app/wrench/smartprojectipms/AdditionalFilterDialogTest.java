/*
 * Robolectric tests of the document list's additional filter, each against a fresh stub server
 * with alice logged in. openFilter and filtered wrap the two round trips: opening the dialog from
 * the list and waiting until it shows the folder's project, and applying the filter and waiting
 * until the new list holds the expected number of rows. Each test starts from the folder opened
 * through DocumentTreeTest.loaded and checks the document numbers or the refusal that result.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** The document list's additional filter, opened from its filter icon. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalFilterDialogTest {
    StubServer server;

    /**
     * A new server for each test, so no state from one test reaches another.
     */
    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    /**
     * Stopped after each test so the next test's start has a server of its own.
     */
    @After
    public void stop() {
        server.stop();
    }

    static AdditionalFilterDialog openFilter(DocumentList list) {
        list.findViewById(R.id.additional_filter_iv).performClick();
        AdditionalFilterDialog filter = StandIn.next(list, AdditionalFilterDialog.class);
        // The dialog counts as ready once the project id shows PRJ-101; the steps after this rely
        // on that.
        StandIn.waitUntil("the folder's project", () -> Docs.text(filter, R.id.project_id).equals("PRJ-101"));
        return filter;
    }

    static DocumentList filtered(AdditionalFilterDialog filter, int rows) {
        filter.findViewById(R.id.btn_filter).performClick();
        DocumentList list = StandIn.next(filter, DocumentList.class);
        // The adapter is null until the new list has loaded, so it is checked before its rows are
        // counted.
        StandIn.waitUntil(rows + " documents", () -> DocumentTreeTest.list(list).getAdapter() != null
                && DocumentTreeTest.list(list).getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void documentNumberAndStatusNarrowTheFolderAndStayForTheNextFilter() {
        DocumentList list = DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge");
        AdditionalFilterDialog filter = openFilter(list);
        ((EditText) filter.findViewById(R.id.doc_no)).setText("NHB-DWG");
        list = filtered(filter, 2);
        assertEquals(Arrays.asList("NHB-DWG-0001", "NHB-DWG-0002"), Docs.column(DocumentTreeTest.list(list), R.id.doc_list_docno));

        filter = openFilter(list);
        // The dialog opened from the filtered list still holds the number filtered on, which is
        // checked before it is cleared.
        assertEquals("NHB-DWG", Docs.text(filter, R.id.doc_no));
        ((EditText) filter.findViewById(R.id.doc_no)).setText("");
        filter.findViewById(R.id.doc_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        // Taps the status entry labelled Released in the single-choice list, then confirms it.
        Docs.tap(Docs.row(status.findViewById(R.id.recycler_single_item_dialog), 2), filter.getString(R.string.Str_Released));
        status.findViewById(R.id.btn_single_item_dialog_ok).performClick();
        assertEquals(filter.getString(R.string.Str_Released), Docs.text(filter, R.id.doc_status));
        // Status alone, with the number cleared, leaves one document.
        list = filtered(filter, 1);
        assertEquals(Collections.singletonList("NHB-SPC-0001"), Docs.column(DocumentTreeTest.list(list), R.id.doc_list_docno));
    }

    @Test
    public void aFilterWithNothingSetIsRefused() {
        AdditionalFilterDialog filter = openFilter(DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge"));
        ((TextView) filter.findViewById(R.id.project_id)).setText("");
        filter.findViewById(R.id.btn_filter).performClick();
        assertEquals(filter.getString(R.string.Str_additnl_filter_validation), ShadowToast.getTextOfLatestToast());
        // No activity was started, so no filtered list was opened.
        assertEquals(null, org.robolectric.Shadows.shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void aGenealogyPickedFromItsTreeNarrowsTheFolder() {
        AdditionalFilterDialog filter = openFilter(DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge"));
        filter.findViewById(R.id.doc_geneolgy).performClick();
        View tree = Docs.genealogyTree();
        // The tree does not offer Replies, but does offer Specifications.
        assertEquals(null, Docs.withText(tree, "Replies"));
        Docs.tap(tree, "Specifications");
        tree.getRootView().findViewById(R.id.btn_ok_genealogy_selection).performClick();
        // The chosen genealogy name appears in the field the tree was opened from.
        assertEquals("Specifications", Docs.text(filter, R.id.doc_geneolgy));
        DocumentList list = filtered(filter, 1);
        assertEquals(Collections.singletonList("NHB-SPC-0001"), Docs.column(DocumentTreeTest.list(list), R.id.doc_list_docno));
    }
}
