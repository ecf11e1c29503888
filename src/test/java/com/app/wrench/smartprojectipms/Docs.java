package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the document screens' tests: finding views by text and laying out lists. */
final class Docs {
    /** The tree of the genealogy chooser that a tap has opened. */
    static View genealogyTree() {
        StandIn.waitUntil("the genealogies", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof GenealogyDialog);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.search_tree_id);
    }

    private Docs() {
    }

    /** The first view under root (itself included) that is a TextView showing exactly text. */
    static TextView withText(View root, String text) {
        for (TextView t : all(root, TextView.class)) if (t.getText().toString().equals(text)) return t;
        return null;
    }

    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    /** Clicks the nearest view at or above the one showing text that handles clicks. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View row(RecyclerView r, int position) {
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 8000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts the list's rows show in the view with the given id. */
    static List<String> column(RecyclerView r, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) texts.add(text(row(r, i), id));
        return texts;
    }
}
