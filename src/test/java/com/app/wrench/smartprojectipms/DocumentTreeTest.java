/*
 * Drives the document tree screen under Robolectric against a stub server. It walks folders by
 * tapping their labels and checks the document list that a leaf opens. open builds the tree
 * activity. openFolder waits for each name in the path to appear and then taps it, and loaded also
 * waits until the list's adapter reports an exact row count. requests swaps in a presenter that
 * records each page request and sends it on only when a step allows it. search types into the
 * search bar and fires the keyboard search action.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.presenter.DocumentListPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The documents' smart folder tree, opened from the drawer's Documents entry as alice. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTreeTest {
    /**
     * The stub server for the running test; start replaces it every time, so no server state
     * carries from one test to the next.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        // Login is handed the server just started, so the start has to come first.
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What the drawer's Documents entry starts. */
    static DocumentTree open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentTree.class);
        intent.putExtra("IsDoc", 0);
        // setup() takes the activity through create, start and resume before get() returns it, so
        // the first folder request has already gone out when the caller begins waiting.
        return Robolectric.buildActivity(DocumentTree.class, intent).setup().get();
    }

    /** Opens the tree, then the folder path given, and returns the document list the leaf opens. */
    static DocumentList openFolder(String... path) {
        DocumentTree tree = open();
        View container = tree.findViewById(R.id.container);
        for (String name : path) {
            // Each folder level appears only after its request is answered, so the label is waited
            // for before it is tapped; the wait's description names the folder it got stuck on.
            StandIn.waitUntil("folder " + name, () -> Docs.withText(container, name) != null);
            Docs.tap(container, name);
        }
        // After the last tap on a leaf, this takes the DocumentList activity that the tree
        // started.
        return StandIn.next(tree, DocumentList.class);
    }

    static RecyclerView list(DocumentList list) {
        return list.findViewById(R.id.document_list_recycler);
    }

    static DocumentList loaded(int rows, String... path) {
        DocumentList list = openFolder(path);
        // The adapter can still be null before the first page is shown, so it is checked before
        // its count. The wait ends only on the exact count, so a list that shows more rows than
        // expected keeps waiting.
        StandIn.waitUntil(rows + " documents", () -> list(list).getAdapter() != null && list(list).getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void foldersOpenLevelByLevelAndALeafListsTheDocumentsItsRulesSelect() {
        DocumentTree tree = open();
        View container = tree.findViewById(R.id.container);
        StandIn.waitUntil("top folders", () -> Docs.withText(container, "Projects") != null);
        assertNotNull(Docs.withText(container, "Drawings"));
        // Only top-level folders are shown at first, so a project folder nested under Projects is
        // absent until Projects is tapped.
        assertNull("correspondence folders stay out of the documents tree", Docs.withText(container, "Inbox"));
        assertNull(Docs.withText(container, "North Harbour Bridge"));

        Docs.tap(container, "Projects");
        // The wait uses one child, and the tap uses another. This works because every project
        // folder under Projects comes back in the same answer.
        StandIn.waitUntil("project folders", () -> Docs.withText(container, "Riverside Office Tower") != null);
        Docs.tap(container, "North Harbour Bridge");
        DocumentList list = StandIn.next(tree, DocumentList.class);
        StandIn.waitUntil("documents", () -> list(list).getAdapter() != null && list(list).getAdapter().getItemCount() == 3);
        // The list's header shows the name of the folder that opened it.
        assertEquals("North Harbour Bridge", Docs.text(list, R.id.document_list_text_view_1));
        assertEquals(Arrays.asList("NHB-DWG-0001", "NHB-DWG-0002", "NHB-SPC-0001"), Docs.column(list(list), R.id.doc_list_docno));
        // Row indexes count from zero, so 1 is the second document.
        assertEquals("Pier foundations", Docs.text(Docs.row(list(list), 1), R.id.doc_list_desc));
    }

    @Test
    public void aFolderOfAnotherRuleListsOtherDocuments() {
        DocumentList list = loaded(3, "Drawings");
        assertEquals(Arrays.asList("NHB-DWG-0001", "NHB-DWG-0002", "ROT-DWG-0001"), Docs.column(list(list), R.id.doc_list_docno));
        // Row 2 is the third document in this list.
        assertEquals("PRJ-102", Docs.text(Docs.row(list(list), 2), R.id.doc_list_project));
    }

    @Test
    public void theListsSearchBarShowsOnlyTheDocumentsMatchingItsText() {
        DocumentList list = loaded(3, "Projects", "North Harbour Bridge");
        // Only one of the folder's three document numbers contains "0002".
        search(list, "0002", 1);
        assertEquals(Arrays.asList("NHB-DWG-0002"), Docs.column(list(list), R.id.doc_list_docno));
    }

    @Test
    public void theSearchBarKeepsToTheAdditionalFiltersDocuments() {
        DocumentTree tree = open();
        View container = tree.findViewById(R.id.container);
        StandIn.waitUntil("top folders", () -> Docs.withText(container, "Projects") != null);
        Docs.tap(container, "Projects");
        StandIn.waitUntil("project folders", () -> Docs.withText(container, "North Harbour Bridge") != null);
        // what the additional filter dialog saves for a status chosen on it
        StandIn.prefs().edit().putString("fromAdditionalFilter", "fromAdditionalFilter")
                .putString("additionalFilterCriteria", "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1) AND DOC_INFO.DOC_STATUS = 0").commit();
        // The preferences are stored before the leaf is tapped, so the list reads them when it
        // opens, and its first load already uses the stored criteria. That load shows 2 of the
        // folder's 3 documents, and the search then narrows them to 1.
        Docs.tap(container, "North Harbour Bridge");
        DocumentList list = StandIn.next(tree, DocumentList.class);
        StandIn.waitUntil("2 documents", () -> list(list).getAdapter() != null && list(list).getAdapter().getItemCount() == 2);
        search(list, "0001", 1);
        assertEquals(Arrays.asList("NHB-DWG-0001"), Docs.column(list(list), R.id.doc_list_docno));
    }

    /** With no additional filter stored, the next page of a search asks for what its first page asked, and clearing the search for what the folder first asked. */
    @Test
    public void theNextPageOfASearchAndItsClearingKeepTheirCriteria() {
        DocumentList list = loaded(3, "Projects", "North Harbour Bridge");
        List<String> asked = new ArrayList<>();
        // The recorder is installed after the first load, so asked holds only the later requests:
        // index 0 is the search's first page, 1 the next page and 2 the load after clearing.
        requests(list, (page, sql) -> asked.add(sql));
        search(list, "0002", 1);
        // Pagination is called directly rather than by scrolling, so exactly one next-page request
        // is recorded.
        list.performPagination();
        assertEquals(asked.get(0), asked.get(1));
        list.findViewById(R.id.searchbar_clear_button).performClick();
        // Because no additional filter is stored in this test, the cleared load asks for only the
        // bare base criteria, without the search text.
        assertEquals("(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)", asked.get(2));
    }

    /** A next page that fails is asked for again on the next scroll, not skipped. */
    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() {
        // Twenty copies of document 1001 are added, with ids 1100 to 1119, which brings the folder
        // to 23 documents. The first page shows 20 of them and leaves 3 for a second page.
        for (int i = 0; i < 20; i++) {
            JsonObject d = server.find("documents", "DocId", "1001").deepCopy();
            d.addProperty("DocId", 1100 + i);
            server.list("documents").add(d);
        }
        DocumentList list = loaded(20, "Projects", "North Harbour Bridge");
        List<Integer> asked = new ArrayList<>();
        requests(list, (page, sql) -> {
            asked.add(page);
            // Every request after the first is sent on to the real presenter.
            if (asked.size() > 1) return true;
            // The first request is not sent; instead the list is given a load error, as a failed
            // page would report it.
            list.documentListResponseFromViewLoadError("No Internet");
            return false;
        });
        list(list).scrollBy(0, 100000);
        // The small scroll back triggers a second next-page check. Both recorded requests ask for
        // page 2, which shows that the failed page number was not counted as loaded.
        list(list).scrollBy(0, -10);
        assertEquals(Arrays.asList(2, 2), asked);
        // 20 rows from the first page plus the 3 remaining documents make 23.
        StandIn.waitUntil("the second page", () -> list(list).getAdapter().getItemCount() == 23);
    }

    /** Hands each page and criteria the list asks for to the step, and sends the request where the step says so. */
    static void requests(DocumentList list, java.util.function.BiPredicate<Integer, String> send) {
        // The field is replaced on the live list, so only requests made after this call reach the
        // step.
        list.documentListPresenter = new DocumentListPresenter(list) {
            @Override
            public void addDocumentList(String folderId, int reviewStatus, int pageNum, int pageSize, int viewLoad, String sql) {
                // When the step returns false, the request is dropped, and no answer comes unless
                // the step supplies one itself.
                if (send.test(pageNum, sql)) super.addDocumentList(folderId, reviewStatus, pageNum, pageSize, viewLoad, sql);
            }
        };
    }

    /** Types the text in the list's search bar, searches, and waits for that many matches. */
    static void search(DocumentList list, String text, int matches) {
        EditText bar = list.findViewById(R.id.searchbar_edit_text);
        bar.setText(text);
        // This fires the same action the keyboard's search key sends.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is not null-checked here because callers pass only lists that have already
        // loaded.
        StandIn.waitUntil("the match", () -> list(list).getAdapter().getItemCount() == matches);
    }
}
