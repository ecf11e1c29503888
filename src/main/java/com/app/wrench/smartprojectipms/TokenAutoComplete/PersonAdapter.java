/*
 * Feeds Person rows to a filtering array adapter. getView fills a reused or newly inflated row
 * with the person's two names. keepObject decides, ignoring case, whether a person stays listed
 * for the typed mask.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.R;

/**
 * Suggestions for a defect, NCR or issue token field: login name and user name, filtered by prefix.
 */
public class PersonAdapter extends FilteredArrayAdapter<Person> {

    /**
     * The row layout that getView inflates when there is no row to reuse.
     */
    private int layoutId;

    public PersonAdapter(Context context, int layoutId, Person[] people) {
        super(context, layoutId, people);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null only when no earlier row can be reused; a reused row just has both
        // texts overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Person p = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(p.getName());
        ((TextView) convertView.findViewById(R.id.username)).setText(p.getUserName());
        return convertView;
    }

    @Override
    protected boolean keepObject(Person obj, String mask) {
        // The mask is lowered once, and both names are lowered before the prefix test. So mask
        // "jo" keeps a person named "John Smith" but not "Anna Jones", because only the start of
        // each whole string is matched.
        mask = mask.toLowerCase();
        return obj.getName().toLowerCase().startsWith(mask) || obj.getUserName().toLowerCase().startsWith(mask);
    }
}
