/*
 * Shared helpers for the task screen tests: they open a TaskList the way a tree folder does, wait
 * for its rows, and read texts from rows and views. row lays a RecyclerView out on a tall virtual
 * screen so that findViewByPosition can return rows, and column builds on it to read one field
 * from every row. withText and tap search a view tree for visible text, and task and percent read
 * a task's JSON from the stub server's store.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Test helpers for the task screens: the task list as a folder opens it, rows, texts. */
final class Tasks {
    /**
     * Folder numbers the tests pass as Folder_Number.
     */
    static final int MY_TASKS = 701, BRIDGE_TASKS = 702;

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Tasks() {
    }

    /** What a task folder of the tree starts (IconTreeItemHolder). */
    static TaskList list(String name, int folder, int criteria) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskList.class)
                .putExtra("Folder_Name", name).putExtra("Folder_Number", folder).putExtra("Folder_Criteria_id", criteria);
        // setup takes the activity through create, start and resume, so its list request is
        // already under way on return.
        return Robolectric.buildActivity(TaskList.class, intent).setup().get();
    }

    static RecyclerView rows(TaskList list) {
        // The list's RecyclerView; its adapter stays null until the first page arrives.
        return list.findViewById(R.id.task_recycler_view);
    }

    /**
     * Opens the folder and waits until it shows exactly count rows. On a timeout the error also
     * reports what the list did show, for example "7 tasks" followed by "5 rows" or "no adapter".
     */
    static TaskList loaded(String name, int folder, int criteria, int count) {
        TaskList list = list(name, folder, criteria);
        try {
            StandIn.waitUntil(count + " tasks", () -> rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + (rows(list).getAdapter() == null ? "no adapter" : rows(list).getAdapter().getItemCount() + " rows"));
        }
        return list;
    }

    /** A RecyclerView's row at a position, laid out as on a screen. */
    static View row(RecyclerView r, int position) {
        // Measured 1080 wide and up to 20000 tall, then laid out at least 20000 tall, so every row
        // within that height is bound and findViewByPosition can return it. A row below that
        // height is not laid out, and the assertion fails for it.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, Math.max(r.getMeasuredHeight(), 20000));
        View v = r.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, v);
        return v;
    }

    /**
     * Reads the text of view id from each row, in adapter order, using row to lay out each one.
     */
    static List<String> column(RecyclerView r, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) out.add(((TextView) row(r, i).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Plain read of a TextView's text below root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest view at or above the one showing text that handles clicks. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The first visible TextView under root showing exactly this text. */
    static TextView withText(View root, String text) {
        // A view that is not VISIBLE is skipped along with all its children, so text inside hidden
        // or gone parts is never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches only the exact text. The search is depth-first, and the first match in child
        // order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Tasks are found in the store's "tasks" list by TaskID, passed as a string.
     */
    static JsonObject task(StubServer server, int id) {
        return server.find("tasks", "TaskID", String.valueOf(id));
    }

    /**
     * The task's stored completion percentage as a double, as the app last saved it.
     */
    static double percent(StubServer server, int id) {
        return task(server, id).get("TaskPercentageCompletion").getAsDouble();
    }
}
