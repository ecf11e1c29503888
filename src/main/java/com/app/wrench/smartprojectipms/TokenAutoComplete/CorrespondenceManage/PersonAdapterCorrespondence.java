/*
 * Supplies the suggestion rows for recipient entry. keepObject filters people by a
 * case-insensitive prefix match. getView fills a row from the layout id passed to the constructor
 * with login name, user name and, when present, the mail id.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.FilteredArrayAdapter;

public class PersonAdapterCorrespondence extends FilteredArrayAdapter<PersonCorrespondence> {

    private int layoutId;

    public PersonAdapterCorrespondence(Context context, int id, PersonCorrespondence[] people) {
        super(context, id, people);
        layoutId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given. Because rows are reused, each
        // branch below sets visibility again.
        if (convertView == null) {
            LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(layoutId, parent, false);
        }

        PersonCorrespondence p = getItem(position);
        ((TextView)convertView.findViewById(R.id.name)).setText(p.getLoginName());
        ((TextView)convertView.findViewById(R.id.username)).setText(p.getUserName());

        // External-mail people hide the email and user name rows and leave only the name. A null
        // isExternalMail would throw on unboxing.
        if (p.getExternalMail() == true) {
            ((TextView) convertView.findViewById(R.id.email)).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.username)).setVisibility(View.GONE);
        } else {
            // An empty mail id hides the email row. The constructor turns a null mail id into "",
            // but setMailId(null) would make this call throw.
            if (p.getMailId().equalsIgnoreCase("")) {
                ((TextView) convertView.findViewById(R.id.name)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.username)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.email)).setVisibility(View.GONE);
            } else {
                ((TextView) convertView.findViewById(R.id.name)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.email)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.username)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.email)).setText(p.getMailId());
            }
        }
        return convertView;
    }

    @Override
    protected boolean keepObject(PersonCorrespondence obj, String mask) {
        // Keeps a person when the mask begins their login name, user name or mail id. For example,
        // mask "Jo" is lowered to "jo" and keeps a user name "Joanna". A null login name or user
        // name throws here.
        mask = mask.toLowerCase();
        return obj.getLoginName().toLowerCase().startsWith(mask) || obj.getUserName().toLowerCase().startsWith(mask) || obj.getMailId().toLowerCase().startsWith(mask) ;
    }
}
