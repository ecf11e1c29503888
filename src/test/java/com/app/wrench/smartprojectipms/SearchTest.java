/*
 * Tests the quick search screen, built with no extras, against a stub server with a logged-in
 * user. Helpers read the document numbers of result rows, type text and fire the keyboard's search
 * action, and tick rows and send them through the action mode. The tests cover input checks,
 * matches by number or description, and opening a workflow or details from results. They also
 * cover the no-data notice, taking tasks of two projects offline, retrying a failed next page, and
 * a task row without a WBS code. Two tests read the stub's private route table to wrap the real
 * search handler.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The quick document search, opened from the drawer's Search entry (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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

    /** The document numbers the result rows show. */
    static List<String> found(Search search) {
        RecyclerView r = search.findViewById(R.id.search_list_recycler);
        List<String> numbers = new ArrayList<>();
        // The adapter is checked on each pass, so a list not yet bound gives an empty result
        // instead of failing.
        for (int i = 0; r.getAdapter() != null && i < r.getAdapter().getItemCount(); i++) {
            android.view.View no = Docs.row(r, i).findViewById(R.id.doc_list_docno);
            // Rows without a document-number view are skipped rather than counted.
            if (no != null) numbers.add(((android.widget.TextView) no).getText().toString());
        }
        return numbers;
    }

    static void type(Search search, String text) {
        EditText box = search.findViewById(R.id.txt_main_search);
        box.setText(text);
        // The editor action with IME_ACTION_SEARCH stands in for pressing the keyboard's search
        // key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches this text, waits for this many rows, ticks these rows by their icon and sends them back to the screen that opened Search. */
    static void pick(Search search, String text, int shown, int icon, int... picked) {
        type(search, text);
        RecyclerView found = Snags.rows(search, R.id.search_list_recycler, shown);
        // Each picked index is clicked on the icon view passed in, so the same helper ticks
        // document rows or task rows.
        for (int row : picked) Docs.row(found, row).findViewById(icon).performClick();
        // Sends through the action mode's menu item, as the toolbar button would.
        search.actionMode.getMenu().performIdentifierAction(R.id.actionbar_send, 0);
    }

    @Test
    public void aTextFindsDocumentsByNumberOrDescription() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        // A lone space counts as no input and only raises the enter-valid-data toast.
        type(search, " ");
        assertEquals(search.getString(R.string.Str_Enter_Valid_Data), ShadowToast.getTextOfLatestToast());

        type(search, "DWG");
        StandIn.waitUntil("three drawings", () -> found(search).size() == 3);
        // Matches come back in this order: both NHB drawings before the ROT one.
        assertEquals(Arrays.asList("NHB-DWG-0001", "NHB-DWG-0002", "ROT-DWG-0001"), found(search));

        // The search for concrete can only match by description, here the specification's.
        type(search, "concrete");
        StandIn.waitUntil("the specification", () -> found(search).equals(Arrays.asList("NHB-SPC-0001")));
    }

    @Test
    public void aDocumentInAWorkflowIsFoundAndItsWorkflowOpensFromTheResults() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        // One row is expected; its genre icon ticks it, and sending opens the Workflow screen.
        pick(search, "DOC-702", 1, R.id.list_item_genre_icon, 0);
        Workflow wf = StandIn.next(search, Workflow.class);
        // The recipients field must come to show Carol Otieno, with Approval as the next stage.
        Workflows.waitText(wf, R.id.workflow_to, "Carol Otieno");
        assertEquals("Approval", Workflows.text(wf, R.id.workflow_next_stage));
    }

    @Test
    public void aSearchThatFindsNothingSaysSoUntilTheNextOneFindsRows() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        type(search, "DWG");
        StandIn.waitUntil("three drawings", () -> found(search).size() == 3);
        // A text with no matches must empty the list and bring up the no-data notice.
        type(search, "no such text");
        android.view.View screen = search.getWindow().getDecorView();
        StandIn.waitUntil("the notice", () -> Docs.withText(screen, search.getString(R.string.Str_No_data_found_New)) != null);
        assertEquals(0, found(search).size());
        type(search, "concrete");
        StandIn.waitUntil("the specification", () -> found(search).equals(Arrays.asList("NHB-SPC-0001")));
        // Once the next search finds a row, the notice text is no longer found on the screen.
        assertNull(Docs.withText(screen, search.getString(R.string.Str_No_data_found_New)));
    }

    @Test
    public void aFoundDocumentOpensItsDetails() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        type(search, "concrete");
        StandIn.waitUntil("the specification", () -> found(search).equals(Arrays.asList("NHB-SPC-0001")));
        Docs.row(search.findViewById(R.id.search_list_recycler), 0).findViewById(R.id.document_list_linear_layout).performClick();
        DocumentDetails details = StandIn.next(search, DocumentDetails.class);
        StandIn.waitUntil("its properties", () -> Docs.withText(details.findViewById(R.id.document_details_tab1_linear_main), "Concrete specification") != null);
    }

    /** Tasks of two projects taken offline store the settings of both projects. */
    @Test
    public void tasksOfTwoProjectsTakenOfflineStoreEachProjectsSettings() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        // The swap control opens a dialog where the task stage is chosen, so the search then looks
        // for tasks.
        search.findViewById(R.id.linear_swap).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_stage_task).performClick();
        type(search, "pour");
        RecyclerView found = Snags.rows(search, R.id.search_list_recycler, 2);
        for (int row = 0; row < 2; row++) Docs.row(found, row).findViewById(R.id.list_item_genre_icon_task).performClick();
        // The offline item goes through the callback directly rather than through the menu.
        search.callback.onActionItemClicked(search.actionMode, new RoboMenuItem(R.id.actionbar_offline));
        OfflineWorkTest.folderDialog();
        // One settings row per project is expected, so two in all.
        assertEquals(2, OfflineWorkTest.db().getProjectSettingsLabels("SELECT * FROM project_settings_table").size());
    }

    /** The stand-in's search route, for a test that wraps it. */
    StubServer.Handler searchRoute() throws Exception {
        // routes is private in StubServer, so reflection reads the map. Its keys are lower-cased,
        // so the lookup lower-cases the path too.
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get((StubServer.API + "DocumentSearch/SearchObject").toLowerCase());
    }

    /** A next page that fails is asked for again on the next scroll, not skipped. */
    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        // Twenty copies of document 1001, numbered NHB-DWG-0110 to NHB-DWG-0129, bring the DWG
        // matches to 23, more than one page.
        for (int i = 0; i < 20; i++) {
            // deepCopy leaves the stored document 1001 untouched while the copy is edited.
            com.google.gson.JsonObject d = server.find("documents", "DocId", "1001").deepCopy();
            d.addProperty("DocId", 1100 + i);
            d.addProperty("DocNumber", "NHB-DWG-01" + (10 + i));
            server.list("documents").add(d);
        }
        StubServer.Handler search = searchRoute();
        List<Integer> asked = new ArrayList<>();
        // The wrapper logs each request's page number. It throws on the second request only and
        // hands every other request to the saved handler.
        CheckListActivityTest.replace(server, StubServer.API + "DocumentSearch/SearchObject", c -> {
            asked.add(c.body.getAsJsonArray("ObjectSearchDetails").get(0).getAsJsonObject().get("PageNumber").getAsInt());
            if (asked.size() == 2) throw new IllegalStateException("page refused");
            return search.handle(c);
        });
        Search found = Robolectric.buildActivity(Search.class).setup().get();
        type(found, "DWG");
        RecyclerView rows = found.findViewById(R.id.search_list_recycler);
        // A page holds 20 rows, so the first page is full and more rows are expected.
        StandIn.waitUntil("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        // Scrolling far down reaches the end and asks for page 2, which fails.
        rows.scrollBy(0, 100000);
        // The progress bar must be gone too, so the failure does not leave the screen loading.
        StandIn.waitUntil("the refusal", () -> asked.size() == 2 && found.search_progressBar.getVisibility() != android.view.View.VISIBLE);
        // A small scroll back triggers the next request, which has to ask for page 2 again, not
        // page 3.
        rows.scrollBy(0, -10);
        StandIn.waitUntil("the next request", () -> asked.size() == 3);
        // Pages asked: 1, then 2 which failed, then 2 again.
        assertEquals(Arrays.asList(1, 2, 2), asked);
        // The retried page adds the last 3 rows: 20 + 3 = 23.
        StandIn.waitUntil("the last rows", () -> rows.getAdapter().getItemCount() == 23);
    }

    /** A task row whose WBS code comes back null shows its WBS description alone. */
    @Test
    public void aTaskWithoutAWbsCodeShowsItsWbsDescription() throws Exception {
        StubServer.Handler search = searchRoute();
        CheckListActivityTest.replace(server, StubServer.API + "DocumentSearch/SearchObject", c -> {
            // The real handler's reply is altered, setting every WBS_LEVEL_CODE property value to
            // JSON null.
            com.google.gson.JsonObject o = (com.google.gson.JsonObject) search.handle(c);
            for (com.google.gson.JsonElement row : o.getAsJsonArray("ObjectSearchResults"))
                for (com.google.gson.JsonElement p : row.getAsJsonArray())
                    if (p.getAsJsonObject().get("PropertyName").getAsString().equals("WBS_LEVEL_CODE")) p.getAsJsonObject().add("PropertyValue", com.google.gson.JsonNull.INSTANCE);
            return o;
        });
        Search found = Robolectric.buildActivity(Search.class).setup().get();
        found.findViewById(R.id.linear_swap).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_stage_task).performClick();
        type(found, "pour");
        RecyclerView rows = Snags.rows(found, R.id.search_list_recycler, 2);
        // With the code null, the first row's WBS field shows only the description, Deck.
        assertEquals("Deck", ((android.widget.TextView) Docs.row(rows, 0).findViewById(R.id.task_wbs_level)).getText().toString());
    }
}
