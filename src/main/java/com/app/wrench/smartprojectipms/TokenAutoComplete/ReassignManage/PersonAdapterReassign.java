/*
 * Supplies the dropdown rows for reassign suggestions. A person is kept when its login name, user
 * name or mail id starts with the typed text, ignoring case. Each row shows the login name, and
 * shows or hides the user name and mail rows according to the external-mail flag and whether a
 * mail id is present.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.ReassignManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.FilteredArrayAdapter;

public class PersonAdapterReassign extends FilteredArrayAdapter<PersonReassign> {

    /**
     * Kept so getView can inflate rows itself with the same layout given to the base adapter.
     */
    private int layoutId;

    public PersonAdapterReassign(Context context, int layoutId, PersonReassign[] people) {
        super(context, layoutId, people);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated only when none is passed in.
        if (convertView == null) {
            LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(layoutId, parent, false);
        }

        PersonReassign p = getItem(position);
        ((TextView)convertView.findViewById(R.id.name)).setText(p.getLoginName());
        ((TextView)convertView.findViewById(R.id.username)).setText(p.getUserName());
        // Every branch sets visibility explicitly because a recycled row may still carry the state
        // of an earlier person. External-mail entries show only the name row.
        if(p.getExternalMail()){
            ((TextView)convertView.findViewById(R.id.email)).setVisibility(View.GONE);
            ((TextView)convertView.findViewById(R.id.username)).setVisibility(View.GONE);
        }else{
            // Needs a non-null mail id; the full constructor stores an empty string when given
            // null.
            if(p.getMailId().equalsIgnoreCase("")){
                ((TextView)convertView.findViewById(R.id.name)).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.username)).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.email)).setVisibility(View.GONE);
            }else{
                ((TextView)convertView.findViewById(R.id.name)).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.email)).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.username)).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.email)).setText(p.getMailId());
            }
        }


        return convertView;
    }

    @Override
    protected boolean keepObject(PersonReassign obj, String mask) {
        // Only prefixes count: mask "Sm" keeps user name "Smith" and login "smithj" but not login
        // "asmith".
        mask = mask.toLowerCase();
        return obj.getLoginName().toLowerCase().startsWith(mask) || obj.getUserName().toLowerCase().startsWith(mask) || obj.getMailId().toLowerCase().startsWith(mask);
    }
}
