/*
 * Supplies suggestions from a fixed item array, keeping only the items that a subclass's
 * keepObject accepts for the typed text. Each filter pass scans the full original items rather
 * than the list currently shown, so typing more narrows the results and deleting text brings items
 * back.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suggestion adapter whose filter keeps the items keepObject() accepts for the typed text.
 */
public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {

    private final List<T> originalObjects;
    private Filter filter;

    public FilteredArrayAdapter(Context context, int resource, T[] objects) {
        // The adapter gets its own ArrayList because clear() and addAll() in publishResults need a
        // growable list; a fixed-size Arrays.asList view would throw
        // UnsupportedOperationException.
        super(context, resource, new ArrayList<>(Arrays.asList(objects)));
        originalObjects = Arrays.asList(objects);
    }

    protected abstract boolean keepObject(T obj, String mask);

    @Override
    public Filter getFilter() {
        // One Filter is created on the first call and reused on every later call.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence chars) {
                    List<T> kept = new ArrayList<>();
                    for (T object : originalObjects) {
                        // A null constraint keeps every item; for example, with five items and two
                        // matching the mask, count is 2.
                        if (chars == null || keepObject(object, chars.toString())) kept.add(object);
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Turning off auto-notify makes clear() and addAll() trigger one refresh
                    // instead of two; ArrayAdapter.notifyDataSetChanged also sets the flag back to
                    // true.
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
