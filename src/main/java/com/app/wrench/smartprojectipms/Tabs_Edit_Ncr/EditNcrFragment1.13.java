package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;

public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>,
        OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    boolean isToBeFixedBy, isApprover, isCreator, isAuthoriseClosure;
    View view;
    Integer ncrStatus;


    /**
     * Non-static so it can read the fragment's role flags and ncrStatus; it reads them once, when
     * the holder is built, so a holder keeps the visibility it was built with.
     */
    public class NcrImageHolder extends RecyclerView.ViewHolder {
        ImageView remove_img, ncr_img_view, download_img;
        LinearLayout linear_fixed, linear_add;

        public NcrImageHolder(View itemView) {
            super(itemView);


            ncr_img_view = itemView.findViewById(R.id.ncr_img_view);
            remove_img = itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);

            // Start with everything shown and enabled; each rule below only hides, so the button
            // stays only if no rule matches.
            remove_img.setVisibility(View.VISIBLE);
            ncr_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);

            // Hide the remove button for users with none of the editing roles
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }
            // Unboxing means a null ncrStatus throws NullPointerException, so it must be set
            // before any holder is created. Status 6 hides removal for every role.
            if (ncrStatus == 6) {
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }

            // In these statuses only approvers and closure authorisers may remove images
            if (ncrStatus == 2 || ncrStatus == 3) {
                if (!(isApprover || isAuthoriseClosure)) {
                    remove_img.setVisibility(View.GONE);
                    remove_img.setEnabled(false);
                }
            }
            // Same rule as statuses 2 and 3.
            if (ncrStatus == 4 || ncrStatus == 5) {
                if (!(isApprover || isAuthoriseClosure)) {
                    remove_img.setVisibility(View.GONE);
                    remove_img.setEnabled(false);
                }
            }
        }
    }
}
