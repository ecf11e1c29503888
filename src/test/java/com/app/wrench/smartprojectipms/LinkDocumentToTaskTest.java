/*
 * Checks that a document found by typing its number into the Search screen, opened from a task's
 * related items, gets linked to that task. Before starts a server and logs in for each test, and
 * After stops it. The test goes from the task list to the detail screen, links through the search,
 * and compares the DocId values in task 1002's RelatedItems on the server.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** A document found by a typed search in the Search a task's related-items tab opens, linked to the task (a task's attach search matches whole document numbers). */
@RunWith(RobolectricTestRunner.class)
public class LinkDocumentToTaskTest {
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
    public void aDocumentFoundByItsNumberIsLinkedToTheTask() {
        TaskDetailActivity detail = TaskDetailActivityTest.open(Tasks.MY_TASKS, 7, 1, R.id.task_list_linear_layout);
        // The empty-state text shows that the related tab has loaded with nothing linked yet.
        StandIn.waitUntil("related items", () -> detail.findViewById(R.id.no_data_link_tv).isShown());
        detail.findViewById(R.id.attach_link_btn_wrench_document).performClick();
        Search search = StandIn.next(detail, Search.class);
        // Before anything is typed, the search already lists one document; typing must replace it
        // with exactly the typed number.
        StandIn.waitUntil("the reserved document", () -> SearchTest.found(search).size() == 1);

        SearchTest.type(search, "NHB-DWG-0001");
        StandIn.waitUntil("the typed document", () -> SearchTest.found(search).equals(Arrays.asList("NHB-DWG-0001")));
        RecyclerView found = search.findViewById(R.id.search_list_recycler);
        Tasks.row(found, 0).findViewById(R.id.list_item_genre_icon).performClick();
        // Sends the ticked document through the action mode's send item, as the menu would.
        search.actionMode.getMenu().performIdentifierAction(R.id.actionbar_send, 0);

        TaskDetailActivity back = StandIn.next(search, TaskDetailActivity.class);
        // The success toast is read after the detail screen has come back.
        assertEquals(search.getString(R.string.Str_Document_Linked_Successfully), ShadowToast.getTextOfLatestToast());
        RecyclerView linked = back.findViewById(R.id.recycler_task_related_tab3);
        // The adapter can be null until the linked list loads, hence the null check.
        StandIn.waitUntil("the linked documents", () -> linked.getAdapter() != null && linked.getAdapter().getItemCount() == 1);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : Tasks.task(server, 1002).getAsJsonArray("RelatedItems")) ids.add(e.getAsJsonObject().get("DocId").getAsInt());
        // Only DocId 1001 is linked, so the typed document is the only one added and the earlier
        // listed document is not.
        assertEquals(Arrays.asList(1001), ids);
    }
}
