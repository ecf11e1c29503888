/*
 * Shows a dialog where the user picks one project from search results and returns the pick to a
 * listener. Each result row is a list of property name/value pairs, and it is turned into a
 * ProjectDetails with an order number, description and id, which ProjectSelectionAdapter lists and
 * filters by the search box text. The chosen project is kept in the caller's
 * projectDetailsListTemp, which the adapter rewrites on each row tap and OK hands back to the
 * listener together with checkBoxState. Toggling the checkbox starts a new search through
 * DocumentAddPresenter, and the presenter's answer comes back through getSearchObjectResponse or
 * getSearchObjectError, which rebuild the list or close the progress indicator.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.ProjectSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.ProjectSelectionDialogView;

import java.util.ArrayList;
import java.util.List;

public class ProjectSelectionDialog extends Dialog implements View.OnClickListener, ProjectSelectionDialogView {
    private static final String TAG = "ProjectSelectionDialog";
    EditText search_project_et;
    RecyclerView recycler_project;
    Button btn_cancel_dialog,btn_ok_dialog;
    List<List<SearchResultObjectInfo>> objectSearchResults;
    ProjectSelectionDialogListener projectSelectionDialogListener;
    List<ProjectDetails> projectDetailsList;
    ProjectSelectionAdapter projectSelectionAdapter;
    RecyclerView.LayoutManager layoutManager;
    int selectedPosition = -1;
    Context context;
    /**
     * When this is 1, onCreate disables the checkbox and its row so the user cannot start a reload
     * with the other checkbox state.
     */
    Integer projectSecurity;
    CommonService commonService;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    TextView heading_tv;
    CheckBox projectCheckBox;
    String order_id;
    /**
     * Selection list owned by the caller and changed in place. A row tap clears it and adds one
     * project, so it holds at most one entry after any tap, and onBindViewHolder highlights rows
     * against its first entry.
     */
    List<ProjectDetails> projectDetailsListTemp;
    LinearLayout ln_check_box;
    /**
     * Holds 1 when the checkbox is ticked and 0 otherwise. The toggle handler keeps it in step
     * with the checkbox, and OK sends it to the listener.
     */
    Integer checkBoxState;
    String heading;
    String fieldName;
    TransparentProgressDialog pd;


    /**
     * projectSecurity decides in onCreate whether the checkbox can be used, and checkBoxState
     * decides whether it starts ticked.
     */
    public ProjectSelectionDialog(Context context, List<List<SearchResultObjectInfo>> objectSearchResults, int projectSecurity, List<ProjectDetails> projectDetailsListTemp,String heading,Integer checkBoxState) {
        super(context);
        this.context = context;
        this.objectSearchResults = objectSearchResults;
        this.projectSecurity = projectSecurity;
        this.projectDetailsListTemp = projectDetailsListTemp;
        this.heading = heading;
        this.checkBoxState = checkBoxState;
    }

    /**
     * Sets projectSecurity to 0, so a dialog built this way always leaves the checkbox enabled.
     */
    public ProjectSelectionDialog(Context correspondenceActivity, List<List<SearchResultObjectInfo>> objectSearchResults, String heading, List<ProjectDetails> projectDetailsListTemp, Integer checkBoxState) {
        super(correspondenceActivity);
        this.context = correspondenceActivity;
        this.objectSearchResults = objectSearchResults;
        this.projectSecurity = 0;
        this.projectDetailsListTemp = projectDetailsListTemp;
        this.heading = heading;
        this.checkBoxState = checkBoxState;

    }

    /**
     * OK only hands the selection to this listener, so it must be set before the user presses OK.
     */
    public void setProjectSelectionDialogListener(ProjectSelectionDialogListener projectSelectionDialogListener) {
        this.projectSelectionDialogListener = projectSelectionDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.correspondence_project_dialog);
        try {
            commonService = new CommonService();
            pd=new TransparentProgressDialog(getContext());
            heading_tv = findViewById(R.id.heading_tv);
            search_project_et = findViewById(R.id.search_project_et);
            ln_check_box = findViewById(R.id.ln_check_box);
            projectCheckBox = findViewById(R.id.projectCheckBox);
            recycler_project = findViewById(R.id.recycler_project);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_project.setHasFixedSize(true);
            recycler_project.setLayoutManager(layoutManager);
            projectDetailsList = new ArrayList<>();
            // This default is replaced a few lines below by the value taken from checkBoxState.
            projectCheckBox.setChecked(true);
            heading_tv.setText(heading);
            if(projectSecurity == 1){
                ln_check_box.setEnabled(false);
                projectCheckBox.setEnabled(false);

            }else {
                ln_check_box.setEnabled(true);
                projectCheckBox.setEnabled(true);
            }
            if(checkBoxState == 1){
                projectCheckBox.setChecked(true);
            }
            else{
                projectCheckBox.setChecked(false);
            }

            // Toggling the checkbox reloads the project list with the new filter state
            ln_check_box.setOnClickListener(v -> {
                // The new state is the opposite of the current one. Unticking sends "0" to the
                // presenter and ticking sends "1". The progress dialog stays up until
                // getSearchObjectResponse or getSearchObjectError dismisses it.
                if (projectCheckBox.isChecked()) {
                    checkBoxState = 0;
                    projectCheckBox.setChecked(false);
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this, "0");
                    documentAddPresenter.getSearchObjectPre();
                    pd.show();
                } else {
                    checkBoxState = 1;
                    projectCheckBox.setChecked(true);
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this, "1");
                    documentAddPresenter.getSearchObjectPre();
                    pd.show();
                }
            });

            // Each inner list becomes one ProjectDetails. Property names are matched ignoring
            // case, unknown names are skipped, and if a name repeats the last value wins. For
            // example, the pairs ORDER_NO=P-100, order_description=Bridge and ORDER_ID=42 give
            // orderNo "P-100", description "Bridge" and orderId "42".
            for (int i = 0; i < objectSearchResults.size(); i++) {
                ProjectDetails projectDetails = new ProjectDetails();
                for (int j = 0; j < objectSearchResults.get(i).size(); j++) {
                    if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                        projectDetails.setOrderNo(objectSearchResults.get(i).get(j).getPropertyValue());
                    }
                    if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                        projectDetails.setOrderDescription(objectSearchResults.get(i).get(j).getPropertyValue());
                    }
                    if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                        projectDetails.setOrderId(objectSearchResults.get(i).get(j).getPropertyValue());
                    }
                }
                projectDetailsList.add(projectDetails);
            }


            search_project_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is lowercased here, and performFiltering lowercases only the
                    // project fields, so matching ignores case. Typing "AB" searches for "ab",
                    // which matches an order number such as "PRJ-ab1" or "PRJ-AB1".
                    projectSelectionAdapter.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }
            });
            // The adapter wraps projectDetailsList itself, not a copy. The text watcher above only
            // runs after the user types, so by then this adapter already exists.
            projectSelectionAdapter = new ProjectSelectionAdapter(projectDetailsList);
            recycler_project.setAdapter(projectSelectionAdapter);
            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

        } catch (Exception ex) {
            Log.d(TAG, "onCreate: " + ex.getMessage());
        }
    }

    @Override
    public void onClick(View sender) {
        try {
            int id = sender.getId();
            if (id == R.id.btn_cancel_dialog) {
                dismiss();
            } else if (id == R.id.btn_ok_dialog) {
                // With nothing selected, a toast is shown and the dialog stays open. Otherwise the
                // selection and checkbox state go to the listener before the dialog is dismissed.
                if(projectDetailsListTemp.size()==0)
                commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),context);
                    else {
                    projectSelectionDialogListener.projectSelectedReturn(projectDetailsListTemp, checkBoxState);
                    dismiss();
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "onClick: ");
        }
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            pd.dismiss();
            // The list is only rebuilt when commonService.showError returns true. The progress
            // dialog is dismissed either way.
            if (commonService.showError(searchObjectResponse.getErrorMsg(), context)) {
                objectSearchResults = searchObjectResponse.getObjectSearchResults();
                // The list is cleared in place and refilled from the new results, using the same
                // property mapping as onCreate.
                projectDetailsList.clear();
                for (int i = 0; i < objectSearchResults.size(); i++) {
                    ProjectDetails projectDetails = new ProjectDetails();
                    for (int j = 0; j < objectSearchResults.get(i).size(); j++) {
                        if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                            projectDetails.setOrderNo(objectSearchResults.get(i).get(j).getPropertyValue());
                        }
                        if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                            projectDetails.setOrderDescription(objectSearchResults.get(i).get(j).getPropertyValue());
                        }
                        if (objectSearchResults.get(i).get(j).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                            projectDetails.setOrderId(objectSearchResults.get(i).get(j).getPropertyValue());
                        }
                    }
                    projectDetailsList.add(projectDetails);
                }


                // A new adapter takes over, with its own filter, so the reloaded list is shown in
                // full.
                projectSelectionAdapter = new ProjectSelectionAdapter(projectDetailsList);
                recycler_project.setAdapter(projectSelectionAdapter);
            }
        } catch (Exception ex) {
            Log.d(TAG, "getSearchObjectResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSearchObjectError(String errorMsg) {
        try {
            // The error text is not shown here. This only closes the progress dialog opened by the
            // checkbox toggle.
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getSearchObjectError: " + ex.getMessage());
        }
    }


    /**
     * Binds projects to rows and filters them by order number or description. projectDetailsList
     * always holds every project, and mFilteredList holds the rows on screen. The two are the same
     * list until a filter publishes a new result.
     */
    public class ProjectSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        private List<ProjectDetails> projectDetailsList = new ArrayList<>();
        private List<ProjectDetails> mFilteredList = new ArrayList<>();
        private Filter mFilter;

        public ProjectSelectionAdapter(List<ProjectDetails> projectDetailsList) {
            this.projectDetailsList = projectDetailsList;
            // Both fields point at the same list, so before any search every project is shown.
            mFilteredList = projectDetailsList;
            Log.d(TAG, "ProjectSelectionAdapter: " + projectDetailsList);
            Log.d(TAG, "ProjectSelectionAdapter: " + mFilteredList);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_selection_dialog_row, parent, false);
            return new ProjectSelectionDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                ProjectSelectionDialogHolder projectSelectionDialogHolder = (ProjectSelectionDialogHolder) holder;
                projectSelectionDialogHolder.project_id_tv.setText(mFilteredList.get(position).getOrderNo());
                projectSelectionDialogHolder.project_description_tv.setText(mFilteredList.get(position).getOrderDescription());
                // Rows are never recycled, and the background is reset to white before the
                // highlight check. Every bind therefore starts from a plain row and then colours
                // only the row whose orderId equals the first selected project's orderId.
                holder.setIsRecyclable(false);
                projectSelectionDialogHolder.ln_row.setBackgroundColor(context.getResources().getColor(R.color.white));
                if (projectDetailsListTemp.size() > 0) {
                    if (mFilteredList.get(position).getOrderId().equals(projectDetailsListTemp.get(0).getOrderId())) {
                        projectSelectionDialogHolder.ln_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
                // The listener keeps the position from this bind, which indexes mFilteredList.
                // Tapping a row replaces the selection with that row's project, and
                // notifyDataSetChanged rebinds every row so that only the new row stays
                // highlighted.
                projectSelectionDialogHolder.ln_row.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        projectDetailsListTemp.clear();
                        projectSelectionDialogHolder.ln_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        projectDetailsListTemp.add(mFilteredList.get(position));
                        notifyDataSetChanged();
                    }
                });

            } catch (Exception ex) {
                Log.d(TAG, "onBindViewHolder: " + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered rows, not every project, so the list shrinks while a search is
            // active.
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // A single Filter is built on first use and reused. Each adapter instance has its own.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String charString = constraint.toString();
                    List<ProjectDetails> resultList;
                    // An empty constraint gives back the full list itself. Any other text gives a
                    // new list of the projects whose order number or description contains the
                    // text, and projects with null fields simply do not match on that field.
                    if (charString.isEmpty()) {
                        resultList = projectDetailsList;
                    } else {
                        List<ProjectDetails> filteredList = new ArrayList<>();
                        for (ProjectDetails label : projectDetailsList) {
                            if ((label.getOrderNo() != null && label.getOrderNo().toLowerCase().contains(charString))
                                    || (label.getOrderDescription() != null && label.getOrderDescription().toLowerCase().contains(charString))) {
                                filteredList.add(label);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The unchecked cast holds because performFiltering only ever stores a
                    // List<ProjectDetails> in values.
                    mFilteredList = (List<ProjectDetails>) results.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

    }

    /**
     * Holds the row container that takes taps and the highlight colour, plus the two text views
     * for the order number and description, found once when the row is inflated.
     */
    public class ProjectSelectionDialogHolder extends RecyclerView.ViewHolder {
        LinearLayout ln_row;
        TextView project_id_tv, project_description_tv;

        public ProjectSelectionDialogHolder(@NonNull View itemView) {
            super(itemView);
            ln_row = itemView.findViewById(R.id.ln_row);
            project_id_tv = itemView.findViewById(R.id.project_id_tv);
            project_description_tv = itemView.findViewById(R.id.project_description_tv);
        }
    }


}
