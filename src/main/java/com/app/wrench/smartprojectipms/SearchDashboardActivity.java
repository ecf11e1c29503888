/*
 * onCreate seeds selectedIds with the ids of the projects now on the dashboard and asks
 * DocumentAddPresenter for the project list. searchObjectValueResponse stores every row in
 * projects; filterProjects derives shownProjects from them, and the adapter binds shownProjects.
 * selectedIds, keyed by the ORDER_ID text, is shared by checkbox binding, row taps and
 * saveSelection, so ticks survive filtering. Back and save both return to DashBoard and finish
 * this screen; only save writes "filterList".
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.model.DashBoard.ProjectRadarDetail;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.SearchDashboardView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user pick which projects DashBoard shows. The projects on the dashboard now ("mylist")
 * start ticked; saving stores the ticked result rows under "filterList", which DashBoard reads.
 */
public class SearchDashboardActivity extends BaseActivityNavigation implements SearchDashboardView {
    ActionBar actionbar;
    DocumentAddPresenter documentAddPresenter;
    EditText search_dashboard_et;
    RecyclerView search_dashboard_recycler;
    Button btn_save_dashboard;
    /**
     * projects is the full server list and shownProjects the part matching the search text.
     * selectedIds holds ORDER_ID values, matched against the dashboard's project ids as text.
     */
    List<List<SearchResultObjectInfo>> projects = new ArrayList<>();
    List<List<SearchResultObjectInfo>> shownProjects = new ArrayList<>();
    Set<String> selectedIds = new HashSet<>();
    ProjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dashboard);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        search_dashboard_et = findViewById(R.id.search_dashboard_et);
        search_dashboard_recycler = findViewById(R.id.search_dashboard_recycler);
        btn_save_dashboard = findViewById(R.id.btn_save_dashboard);

        ArrayList<ProjectRadarDetail> radarDetails = (ArrayList<ProjectRadarDetail>) getIntent().getSerializableExtra("mylist");
        if (radarDetails != null) {
            for (ProjectRadarDetail detail : radarDetails) {
                // Example: project id 57 becomes "57", which ticks the row whose ORDER_ID is "57".
                selectedIds.add(detail.getProjectId() + "");
            }
        }
        adapter = new ProjectAdapter();
        search_dashboard_recycler.setLayoutManager(new LinearLayoutManager(this));
        search_dashboard_recycler.setAdapter(adapter);
        search_dashboard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterProjects(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Saving is possible only once the project list has arrived.
        btn_save_dashboard.setEnabled(false);
        btn_save_dashboard.setOnClickListener(v -> saveSelection());

        // With no connection nothing is requested, so the list stays empty and save stays
        // disabled.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        } else {
            pd.show();
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getSearchObjectPre();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns without storing anything, so "filterList" keeps its earlier value.
        openDashBoard();
    }

    private void openDashBoard() {
        startActivity(new Intent(this, DashBoard.class));
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    private void saveSelection() {
        ArrayList<List<SearchResultObjectInfo>> filterList = new ArrayList<>();
        // The full list is walked, so ticked projects hidden by the current filter are still
        // saved, in the server's order. Ticked ids with no matching row are dropped.
        for (List<SearchResultObjectInfo> project : projects) {
            if (selectedIds.contains(propertyValue(project, "ORDER_ID"))) {
                filterList.add(project);
            }
        }
        editor = sharedpreferences.edit();
        // Each save replaces the earlier stored list.
        editor.putString("filterList", new Gson().toJson(filterList));
        editor.apply();
        openDashBoard();
    }

    /**
     * The first property whose name matches, ignoring case, wins; a missing property or a null
     * value gives "". Rows without ORDER_ID therefore all share the id "" and tick together.
     */
    private String propertyValue(List<SearchResultObjectInfo> project, String name) {
        for (SearchResultObjectInfo info : project) {
            if (info.getPropertyName().equalsIgnoreCase(name)) {
                return info.getPropertyValue() == null ? "" : info.getPropertyValue();
            }
        }
        return "";
    }

    /**
     * Example: the text "ab" keeps a row whose ORDER_NO is "AB-12", since the caller lowercases
     * the text and both fields are lowercased here. Empty text keeps every row.
     */
    private void filterProjects(String text) {
        shownProjects = new ArrayList<>();
        for (List<SearchResultObjectInfo> project : projects) {
            if (propertyValue(project, "ORDER_NO").toLowerCase().contains(text)
                    || propertyValue(project, "ORDER_DESCRIPTION").toLowerCase().contains(text)) {
                shownProjects.add(project);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchObjectValueResponse(SearchObjectResponse searchObjectResponse) {
        pd.dismiss();
        if (commonService.showError(searchObjectResponse.getErrorMsg(), this)) {
            projects = searchObjectResponse.getObjectSearchResults();
            // Text typed while the list was loading is applied as soon as the list arrives.
            filterProjects(search_dashboard_et.getText().toString().toLowerCase());
            btn_save_dashboard.setEnabled(true);
        }
    }

    @Override
    public void searchObjectValueError(String error) {
        // After a failed request, save stays disabled and the list stays empty.
        pd.dismiss();
    }

    class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_dashboard_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            List<SearchResultObjectInfo> project = shownProjects.get(position);
            holder.project_no_tv.setText(propertyValue(project, "ORDER_NO"));
            holder.project_desc_tv.setText(propertyValue(project, "ORDER_DESCRIPTION"));
            // The tick comes from selectedIds on every bind, so recycled rows show the right
            // state.
            holder.chk_project.setChecked(selectedIds.contains(propertyValue(project, "ORDER_ID")));
        }

        @Override
        public int getItemCount() {
            return shownProjects.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ln_row;
            CheckBox chk_project;
            TextView project_no_tv, project_desc_tv;

            ViewHolder(View itemView) {
                super(itemView);
                ln_row = itemView.findViewById(R.id.ln_row);
                chk_project = itemView.findViewById(R.id.chk_project);
                project_no_tv = itemView.findViewById(R.id.project_no_tv);
                project_desc_tv = itemView.findViewById(R.id.project_desc_tv);
                ln_row.setOnClickListener(v -> {
                    String id = propertyValue(shownProjects.get(getAdapterPosition()), "ORDER_ID");
                    // Set.remove returns false when the id is absent, so it is added instead; each
                    // tap toggles the id. notifyItemChanged then rebinds the row to show the new
                    // tick.
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    notifyItemChanged(getAdapterPosition());
                });
            }
        }
    }
}
