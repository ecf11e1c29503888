/*
 * Robolectric tests for a task's related-items tab. One links an existing document found through
 * Search; the other creates a new document from a picked file and refers it to the task. Both open
 * row 1 of My Tasks, which is task 1002, and end by checking its stored RelatedItems: LinkTypeId 0
 * for a linked document and 1 for a referred one. The second test reuses
 * TaskRelatedFileTest.fromDevice for the pick and DocumentAddTest for the document form.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** An existing document linked to a task from its related-items tab, through Search; a new one referred to it from a picked file. */
@RunWith(RobolectricTestRunner.class)
public class TaskRelatedItemTest {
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

    @Test
    public void theTasksReservedDocumentIsFoundAndLinked() {
        // Row 1 is task 1002, which starts with no related items.
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 1, R.id.task_list_linear_layout);
        // The empty-links message showing means the tab has loaded with nothing linked yet.
        StandIn.waitUntil("related items", () -> detail.findViewById(R.id.no_data_link_tv).isShown());
        detail.findViewById(R.id.attach_link_btn_wrench_document).performClick();
        Search search = StandIn.next(detail, Search.class);
        RecyclerView found = search.findViewById(R.id.search_list_recycler);
        // Search lists the one document reserved for this task.
        StandIn.waitUntil("the reserved document", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("NHB-DWG-0002", Tasks.text(Tasks.row(found, 0), R.id.doc_list_docno));
        // Tapping the genre icon marks the row and starts the search's action mode, whose send
        // item links the marked document.
        Tasks.row(found, 0).findViewById(R.id.list_item_genre_icon).performClick();
        search.actionMode.getMenu().performIdentifierAction(R.id.actionbar_send, 0);

        TaskDetailActivity back = StandIn.next(search, TaskDetailActivity.class);
        // Returning to the task shows the success toast.
        assertEquals(search.getString(R.string.Str_Document_Linked_Successfully), ShadowToast.getTextOfLatestToast());
        RecyclerView linked = back.findViewById(R.id.recycler_task_related_tab3);
        StandIn.waitUntil("the linked document", () -> linked.getAdapter() != null && linked.getAdapter().getItemCount() == 1);
        JsonArray items = Tasks.task(server, 1002).getAsJsonArray("RelatedItems");
        // The stored link points at the chosen document, with link type 0.
        assertEquals(1002, items.get(0).getAsJsonObject().get("DocId").getAsInt());
        assertEquals(0, items.get(0).getAsJsonObject().get("LinkTypeId").getAsInt());
    }

    @Test
    public void aNewDocumentIsAddedFromAPickedFileAndReferredToTheTask() throws Exception {
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 1, R.id.task_list_linear_layout);
        // The empty-references message showing means the tab has loaded.
        StandIn.waitUntil("related items", () -> detail.findViewById(R.id.no_data_refer_tv).isShown());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        detail.findViewById(R.id.attach_refer_btn).performClick();
        // Attach on the refer side first asks for a class in the genealogy tree; "Specifications"
        // is chosen and confirmed.
        View tree = Docs.genealogyTree();
        Docs.tap(tree, "Specifications");
        tree.getRootView().findViewById(R.id.btn_ok_genealogy_selection).performClick();
        // The file is picked from the device the same way as for related files.
        TaskRelatedFileTest.fromDevice(detail, "bearing-spec.pdf");

        // The picked file opens the document add form, which is saved with a new document number.
        DocumentAdd add = DocumentAddTest.next(detail);
        DocumentAddTest.save(add, "NHB-SPC-0009", "Bearing specification");

        // Saving returns to the task's detail screen, whose referred list then shows one document.
        TaskDetailActivity back = StandIn.next(add, TaskDetailActivity.class);
        RecyclerView referred = back.findViewById(R.id.recycler_task_related_tab3_refer);
        StandIn.waitUntil("the referred document", () -> referred.getAdapter() != null && referred.getAdapter().getItemCount() == 1);
        JsonArray items = Tasks.task(server, 1002).getAsJsonArray("RelatedItems");
        // The stored item points at the document just created, found on the server by its number.
        assertEquals(server.find("documents", "DocNumber", "NHB-SPC-0009").get("DocId").getAsInt(), items.get(0).getAsJsonObject().get("DocId").getAsInt());
        // A referred document is stored with link type 1, where a linked one has 0.
        assertEquals(1, items.get(0).getAsJsonObject().get("LinkTypeId").getAsInt());
    }
}
