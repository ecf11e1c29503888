/*
 * Robolectric tests for the task list: opening a task folder from the drawer tree, the rows it
 * shows, search and filter criteria, paging when a request fails, and attaching a comment to a
 * linked document. Each test gets its own stub server and a logged-in user, and checks rows
 * through the Tasks helpers, which lay out the RecyclerView and read its row texts. The paging
 * test replaces the list's presenter to fail one request and records which page numbers are asked
 * for.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The task list: a task folder of the drawer's Tasks tree, its search and the tasks it lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    /**
     * Set in start; the paging test also adds tasks to its store before the list asks for more.
     */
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
    public void theTasksTreeOpensMyTasksWithTheTasksSentToMe() {
        // With IsDoc set to 1, the tree lists task folders rather than document folders, which the
        // assertions below rely on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentTree.class).putExtra("IsDoc", 1);
        DocumentTree tree = Robolectric.buildActivity(DocumentTree.class, intent).setup().get();
        View container = tree.findViewById(R.id.container);
        // The folders load asynchronously, so the test waits until "My Tasks" is shown before
        // looking for the second folder.
        StandIn.waitUntil("task folders", () -> Tasks.withText(container, "My Tasks") != null);
        assertNotNull(Tasks.withText(container, "North Harbour Bridge tasks"));
        Tasks.tap(container, "My Tasks");
        // Tapping a folder starts TaskList, and StandIn.next takes that started screen.
        TaskList list = StandIn.next(tree, TaskList.class);
        // Polls until the adapter exists and holds all seven tasks.
        StandIn.waitUntil("my tasks", () -> Tasks.rows(list).getAdapter() != null && Tasks.rows(list).getAdapter().getItemCount() == 7);
        assertEquals("My Tasks", Tasks.text(list, R.id.folder_name_task_tv));
        // The expected names are in the order the list shows them.
        assertEquals(Arrays.asList("Pour deck slab", "Install bearings", "Survey pier positions", "Pave approach road",
                "Pour slab", "Fix rebar", "Cure concrete"), Tasks.column(Tasks.rows(list), R.id.task_list_name));
        View first = Tasks.row(Tasks.rows(list), 0);
        // Each row names who sent the task and its progress, shown as a whole number.
        assertEquals("Sent By : Carol Otieno", Tasks.text(first, R.id.task_stage_name));
        assertEquals("Progress : 20 %", Tasks.text(first, R.id.task_progress));
    }

    @Test
    public void aProjectFolderListsThatProjectsTasksAndSearchNarrowsThem() {
        // Criteria 0 on the project folder lists its five tasks.
        TaskList list = Tasks.loaded("North Harbour Bridge tasks", Tasks.BRIDGE_TASKS, 0, 5);
        list.findViewById(R.id.linear_task_list_img_search).performClick();
        EditText search = list.findViewById(R.id.searchbar_edit_text);
        // An empty search is refused with a toast and sends no query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(list.getString(R.string.Str_Enter_Valid_Data), ShadowToast.getTextOfLatestToast());

        search.setText("pier");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query "pier" narrows five tasks to the two whose names contain it.
        StandIn.waitUntil("search", () -> Tasks.rows(list).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Fix pier rebar", "Survey pier positions"), Tasks.column(Tasks.rows(list), R.id.task_list_name));
    }

    @Test
    public void theAdditionalFilterCriteriaSelectTasksByStatus() {
        // Filter criteria are read from preferences when the list opens, so they are written
        // first; commit makes the write complete before the activity starts. Only one of the
        // folder's tasks matches.
        StandIn.prefs().edit().putString("fromAdditionalFilter", "fromAdditionalFilter").putString("additionalFilterCriteria", " WD.STATUS = 1").commit();
        TaskList list = Tasks.loaded("North Harbour Bridge tasks", Tasks.BRIDGE_TASKS, 0, 1);
        assertEquals("Survey pier positions", Tasks.text(Tasks.row(Tasks.rows(list), 0), R.id.task_list_name));
    }

    /** A next page that fails is asked for again on the next scroll, not skipped. */
    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() {
        // Twenty copies of task 1001 get new IDs 1100 to 1119, so the folder holds 25 tasks, more
        // than the 20 the first page shows.
        for (int i = 0; i < 20; i++) {
            JsonObject t = Tasks.task(server, 1001).deepCopy();
            t.addProperty("TaskID", 1100 + i);
            server.list("tasks").add(t);
        }
        TaskList list = Tasks.loaded("North Harbour Bridge tasks", Tasks.BRIDGE_TASKS, 0, 20);
        List<Integer> asked = new ArrayList<>();
        // The presenter is swapped after the first page has loaded, so only next-page requests
        // reach it. The first call fails through taskViewError as an offline error would; later
        // calls go to the real presenter.
        list.smartFolderTaskPresenter = new SmartFolderTaskPresenter(list) {
            @Override
            public void getTaskListDetails(Integer folderId, int pageNum, int pageSize, int folderCriteria, int progress, String filterCriteria) {
                asked.add(pageNum);
                if (asked.size() == 1) list.taskViewError("No Internet");
                else super.getTaskListDetails(folderId, pageNum, pageSize, folderCriteria, progress, filterCriteria);
            }
        };
        // Scrolling to the bottom asks for page 2, which fails. Scrolling back a little asks
        // again.
        Tasks.rows(list).scrollBy(0, 100000);
        Tasks.rows(list).scrollBy(0, -10);
        // Both requests ask for page 2, so the failure did not advance the page number.
        assertEquals(Arrays.asList(2, 2), asked);
        // The retry succeeds and adds the last five tasks to the first twenty.
        StandIn.waitUntil("the second page", () -> Tasks.rows(list).getAdapter().getItemCount() == 25);
    }

    @Test
    public void attachCommentOnATaskWithALinkedDocumentOffersTheChooserForThatDocument() {
        // Storage and camera permissions are granted up front, as on a device where the user has
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TaskList list = Tasks.loaded("My Tasks", Tasks.MY_TASKS, 10, 7);
        // Row 0's more button opens a dialog of actions, and its comment-attach item is tapped.
        Tasks.row(Tasks.rows(list), 0).findViewById(R.id.list_item_img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_task_list_comment_attach).performClick();
        StandIn.waitUntil("the chooser", () -> ShadowDialog.getLatestDialog() instanceof ChooserDialog);
        // Before offering the chooser, the app saves the linked document's number in preferences
        // under this key.
        assertEquals("NHB-DWG-0001", StandIn.prefs().getString("Document_Details_Document_NO", ""));
    }
}
