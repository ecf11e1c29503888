/*
 * Shows a list of projects for one of four categories (snag, issue, safety non-conformance or
 * quality non-conformance) and opens that category's status screen for the tapped project. On
 * creation it asks DocumentAddPresenter for the project-security setting, and that reply sets up
 * the "my projects" checkbox and starts the first list load through SnagProjectListPresenter. Each
 * list reply builds a new SnagAdapter. The checkbox state is stored as the "myProjCheckd" string
 * in shared preferences and copied into checked_or_not, which decides which row indexes hold the
 * order number, description and id. A search view filters the adapter, and a connectivity receiver
 * shows a snack bar and restarts the screen when the network comes back.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagProjectListPresenter;
import com.app.wrench.smartprojectipms.view.SnagProjectListView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class SnagProjectListActivity extends BaseActivityNavigation implements SnagProjectListView, ConnectivityReceiver.ConnectivityReceiverListener {
    ActionBar actionbar;
    /**
     * Progress overlay shown before each server call or navigation and dismissed in the response,
     * error and destroy callbacks.
     */
    TransparentProgressDialog pd;
    SnagProjectListPresenter snagProjectListPresenter;
    Bundle bundle;
    /**
     * from holds the category passed in the "From" extra; it picks both the heading text and the
     * status screen opened when a row is tapped.
     */
    String from;RelativeLayout rl_search;
    RecyclerView recyclerView;
    CommonService commonService;
    SearchView searchview;
    SnagAdapter snagAdapter;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the shared-preferences file that carries "myProjCheckd", "project_number_shrd" and
     * "ncr_type" to other screens.
     */
    public static final String mypreference = "mypref";
    DocumentAddPresenter documentAddPresenter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Copy of the latest server rows; each row is a list of property name/value pairs that the
     * adapter reads by fixed index.
     */
    ArrayList<List<SearchResultObjectInfo>> results;
    /**
     * Project number cut to at most nine characters and saved as "project_number_shrd" when a row
     * is tapped.
     */
    String pjct_num_trim;
    CheckBox myProjectCheckBox;
    TextView projects_tv;
    ConnectivityReceiver connectivityReceiver;
    /**
     * Stays null until the first disconnection, so showSnack restarts the screen only on a
     * reconnect that follows an offline bar.
     */
    Snackbar snackbar = null;
    LinearLayout ln_project_list_main;
    TextView heading_tv;
    /**
     * checked_or_not is read from preferences in onCreate and again in every SnagAdapter
     * constructor; "true" selects the my-projects column layout and "false" the other one, with
     * "true" as the fallback when the key is absent.
     */
    LinearLayout ln_nodata;String default_checked_val = "true";
    String checked_or_not;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snag_project_list);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService=new CommonService();
        pd=new TransparentProgressDialog(SnagProjectListActivity.this);
        // The dialog is built and hidden at once so that later show and dismiss calls always have
        // an instance.
        pd.dismiss();
        sharedpreferences = getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        connectivityReceiver = new ConnectivityReceiver();
        snagProjectListPresenter = new SnagProjectListPresenter(this);
        documentAddPresenter = new DocumentAddPresenter(this);
        // Fetch the project security setting when online
        if (commonService.checkConnection()) {
            pd.show();
            // The reply arrives in getEnableProjectSecurityResponse, which performs the first list
            // load; with no connection neither call is made and nothing loads until the checkbox
            // is clicked or a reconnect restarts the screen.
            documentAddPresenter.getEnabledProjectSecurity();

        }
        initViews();
        // For make default case true checkbox
        editor = sharedpreferences.edit();
        editor.putString("myProjCheckd", "true");
        editor.apply();
        checked_or_not=sharedpreferences.getString("myProjCheckd",default_checked_val);
    }
    // Resets the search view and reloads the project list; called on checkbox click and after the project security response.
    private void callPresenter()
    {
        searchview.setQuery("",false);
        searchview.setIconified(true);
        // Removing the child views drops rows of the old layout before the reply installs a fresh
        // adapter.
        recyclerView.removeAllViewsInLayout();
        if (commonService.checkConnection()) {
            // Dismissed again in snagProjectListViewResponse or snagProjectListViewError.
            pd.show();
            // Get snag list
            snagProjectListPresenter.getSnagObjectPre();
        }
    }
    // Goes back to the defect/NCR list and finishes the current activity
    @Override
    public void onBackPressed() {
        // With no connection the press is ignored and the screen stays open.
        if (commonService.checkConnection()) {
            super.onBackPressed();
            // A new DefectNcrList is started explicitly and this screen finished, so back always
            // leads to that list whatever the back stack holds.
            startActivity(new Intent(SnagProjectListActivity.this, DefectNcrList.class));
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        }
    }
    private void initViews()
    {
        heading_tv=findViewById(R.id.heading_tv);
        ln_project_list_main=findViewById(R.id.ln_project_list_main);
        rl_search=findViewById(R.id.rl_search);
        projects_tv=findViewById(R.id.projects_tv);
        searchview = findViewById(R.id.search);
        myProjectCheckBox=findViewById(R.id.myProjectCheckBox);
        ln_nodata=findViewById(R.id.ln_nodata);
        // when click on checkbox
        myProjectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state; only the preference is written here, and checked_or_not catches up when
                // the reply builds a new SnagAdapter.
                boolean checked = ((CheckBox) v).isChecked();

                if (checked){
                    editor = sharedpreferences.edit();
                    editor.putString("myProjCheckd", "true");
                    editor.apply();
                    callPresenter();
                }
                else
                    {
                        editor = sharedpreferences.edit();
                        editor.putString("myProjCheckd", "false");
                        editor.apply();
                        callPresenter();
                    }
                }
        });
        // getting string extra
        bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("From", "");
            }
            // The four checks are independent; a "From" value matching none of them leaves the
            // layout's default heading.
            if (from.equalsIgnoreCase(getString(R.string.Str_Snag_List)))
            {
                heading_tv.setText(R.string.Str_snag);
            }
            if (from.equalsIgnoreCase(getString(R.string.Str_Issue_List)))
            {
                heading_tv.setText(R.string.Str_issue);
            }
            if (from.equalsIgnoreCase(getString(R.string.Str_Safety_Non_Conformance)))
            {
                heading_tv.setText(R.string.str_non_con_safety);
            }
            if (from.equalsIgnoreCase(getString(R.string.Str_Quality_Non_Conformance)))
            {
                heading_tv.setText(R.string.non_con_quality);
            }
        // on click of search layout
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the search row expands the search view, which also fires the
                // search-click listener below.
                searchview.setIconified(false);
            }
        });
        // when click on the search view cross button
        searchview.setQueryHint("Search...");
        // Replaces the default close-button handling so one tap both clears the text and collapses
        // the view.
        searchview.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchview.setQuery("",false);
                searchview.setIconified(true);
            }
        });
        // when click on seach view close
        searchview.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                projects_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // when click on searchview
        searchview.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // projects_tv is hidden while the search is expanded and shown again by the close
                // listener above.
                projects_tv.setVisibility(View.GONE);
            }
        });
// Get recycler view defination
        recyclerView = findViewById(R.id.card_recycler_view_snag);
        // Tells RecyclerView that adapter changes never resize the view itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        }
        // Attaches the query listener that filters the project list
        private void search (SearchView searchView){
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to the search view's default handling;
                    // filtering already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    String text = s;
                    // Lowercased here because performFiltering compares it against lowercased
                    // names and values without lowercasing the query again.
                    snagAdapter.getFilter().filter(text.toLowerCase()); // Filter recyclerview according to searchview filter
                    return true;
                }
            });
        }

        // Saves the token and shows the returned project list
        @Override
        public void snagProjectListViewResponse (SearchObjectResponse searchObjectResponse){
            Log.d("rrr",sharedpreferences.getString("myProjCheckd", ""));
                    // This method will save token if it is changed
                    if (commonService.saveToken(searchObjectResponse.getToken(), SnagProjectListActivity.this)) {
                        // When saveToken returns false the rows are ignored, but the dialog is
                        // still dismissed below.
                        List<List<SearchResultObjectInfo>> data = searchObjectResponse.getObjectSearchResults();
                        if (data != null) {
                            // results is replaced rather than cleared, so an adapter built from an
                            // earlier reply keeps its own list.
                            results = new ArrayList<>();
                            results.addAll(data);
                            // Example: a reply with zero rows hides the search row, shows the
                            // no-data view and hides the recycler; one or more rows reverse all
                            // three.
                            if (results.size() == 0) {
                                rl_search.setVisibility(View.GONE);
                            } else if (rl_search.getVisibility() == View.GONE) {
                                rl_search.setVisibility(View.VISIBLE);
                            }
                            if (results.size() == 0) {
                                ln_nodata.setVisibility(View.VISIBLE);
                                // An adapter is still installed for an empty reply, so the
                                // recycler reports zero items.
                                snagAdapter = new SnagAdapter(results);
                                snagAdapter.notifyDataSetChanged();
                                recyclerView.setAdapter(snagAdapter);
                                recyclerView.setVisibility(View.GONE);
                            }
                            else
                                {
                                ln_nodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                snagAdapter = new SnagAdapter(results);
                                snagAdapter.notifyDataSetChanged();
                                recyclerView.setAdapter(snagAdapter);
                                // The query listener reads the snagAdapter field, so it always
                                // filters the newest adapter even though it is attached on each
                                // non-empty reply.
                                search(searchview);
                            }
                        }
                    }
            // Runs whether or not the token check passed or rows were present.
            pd.dismiss();
        }

        @Override
        public void snagProjectListViewError (String error){
            // The error text is not shown; only the dialog is closed.
            pd.dismiss();
        }
        // Applies the project security setting to the checkbox and loads the project list
        @Override
        public void getEnableProjectSecurityResponse (EnableProjectSecurityResponse enableProjectSecurityResponse){
            pd.dismiss();
                if (enableProjectSecurityResponse != null) {
                    // A value of 1 forces my-projects mode: the flag is stored as "true" and the
                    // checkbox is locked checked; any other value leaves it editable.
                    if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    editor = sharedpreferences.edit();
                    editor.putString("myProjCheckd", "true");
                    editor.apply();
                    myProjectCheckBox.setChecked(true);
                    myProjectCheckBox.setEnabled(false);
                    } else {
                     myProjectCheckBox.setEnabled(true);
                        }
                    // Both branches reload the list; a null reply, or a flag other than "true" or
                    // "false", skips the first load.
                    if (!checked_or_not.equalsIgnoreCase(""))
                    {
                        if (checked_or_not.equalsIgnoreCase("true"))
                        {
                            myProjectCheckBox.setChecked(true);
                            callPresenter();
                        }
                        else if (checked_or_not.equalsIgnoreCase("false"))
                        {
                            myProjectCheckBox.setChecked(false);
                            callPresenter();
                        }
                    }
                    }
    }
    @Override
    public void getEnableProjectSecurityError (String error){
          pd.dismiss();
    }
    // Recycler view data set to adapter
    public class SnagAdapter extends RecyclerView.Adapter<SnagAdapter.ViewHolder> implements Filterable {
    /**
     * responseArrayList is the full reply and mFilteredList the rows shown; they start as the same
     * list and differ only after a non-empty query.
     */
    private ArrayList<List<SearchResultObjectInfo>> responseArrayList, mFilteredList;
    private Filter mFilter;
    /**
     * Set by the latest row tap and passed as extras to the next screen.
     */
    String order_id, project_number, project_description;

    public SnagAdapter(ArrayList<List<SearchResultObjectInfo>> responseArrayList) {
        this.responseArrayList = responseArrayList;
        this.mFilteredList = responseArrayList;
        // Re-reading the flag here keeps the column indexes in step with the checkbox state that
        // requested this reply, since checkbox clicks write only to preferences.
        checked_or_not=sharedpreferences.getString("myProjCheckd",default_checked_val);
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snag_projectlist_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView prjct_id_snag, prjct_desc_snag;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            prjct_id_snag = view.findViewById(R.id.prjct_id_snag);
            prjct_desc_snag = view.findViewById(R.id.prjct_desc_snag);
        }

        @Override
        public void onClick (View view){
            // The position indexes mFilteredList, so a tap while filtered reads the row shown, not
            // the row at that position in the full reply.
            int pos = getAdapterPosition();
            // Column layout differs by mode: unchecked rows carry ORDER_NO at 2, ORDER_DESCRIPTION
            // at 3 and ORDER_ID at 6; checked rows carry ORDER_ID at 4, ORDER_NO at 5 and
            // ORDER_DESCRIPTION at 6; each value is taken only when the name at that index
            // matches.
            if (checked_or_not.equalsIgnoreCase("false")) {
                if (mFilteredList.get(pos).get(6).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                    order_id = mFilteredList.get(pos).get(6).getPropertyValue();
                }
                if (mFilteredList.get(pos).get(2).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                    project_number = mFilteredList.get(pos).get(2).getPropertyValue();
                }
                if (mFilteredList.get(pos).get(3).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                    project_description = mFilteredList.get(pos).get(3).getPropertyValue();
                }
            }
             else if (checked_or_not.equalsIgnoreCase("true"))
                    {
                        if (mFilteredList.get(pos).get(4).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                            order_id = mFilteredList.get(pos).get(4).getPropertyValue();
                        }
                        if (mFilteredList.get(pos).get(5).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                            project_number = mFilteredList.get(pos).get(5).getPropertyValue();
                        }
                        if (mFilteredList.get(pos).get(6).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                            project_description = mFilteredList.get(pos).get(6).getPropertyValue();
                        }
                    }
            if (commonService.checkConnection()) {
                if (project_number != null && !project_number.equalsIgnoreCase("")) {
                    // Example: "ABCDEFGHIJK" (11 characters) becomes "ABCDEFGHI"; a number of nine
                    // or fewer characters is kept whole.
                    if (project_number.length() > 9) {
                        pjct_num_trim = project_number.substring(0, 9);
                    } else {
                        pjct_num_trim = project_number;
                    }
                }
                editor = sharedpreferences.edit();
                editor.putString("project_number_shrd", pjct_num_trim);
                editor.apply();
                // The same "From" string that set the heading decides the target; every branch
                // passes the same three extras and finishes this screen.
                if (from.equalsIgnoreCase(getString(R.string.Str_Snag_List))) {
                    pd.show();
                    Intent intent = new Intent(view.getContext(), SnagStatusCountActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                if (from.equalsIgnoreCase(getString(R.string.Str_Issue_List))) {
                    pd.show();
                    Intent intent = new Intent(view.getContext(), IssueStatusCountActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                // Both non-conformance categories open the same screen and are told apart by
                // "ncr_type" in preferences and the "property_value" extra, "1" for safety and "2"
                // for quality.
                if (from.equalsIgnoreCase(getString(R.string.Str_Safety_Non_Conformance))) {
                    pd.show();
                    editor = sharedpreferences.edit();
                    editor.putString("ncr_type", "safety");
                    editor.apply();
                    Intent intent = new Intent(view.getContext(), NcrStatusCountActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);
                    intent.putExtra("property_value", "1");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                if (from.equalsIgnoreCase(getString(R.string.Str_Quality_Non_Conformance))) {
                    pd.show();
                    editor = sharedpreferences.edit();
                    editor.putString("ncr_type", "quality");
                    editor.apply();
                    Intent intent = new Intent(view.getContext(), NcrStatusCountActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);
                    intent.putExtra("property_value", "2");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder,int position){
        // Reads the same mode-dependent indexes as the tap handler; when the name at an index does
        // not match, that text view is left as it is.
        if (checked_or_not.equalsIgnoreCase("false")) {
            if (mFilteredList.get(position).get(2).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                holder.prjct_id_snag.setText(mFilteredList.get(position).get(2).getPropertyValue());
            }
            if (mFilteredList.get(position).get(3).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                holder.prjct_desc_snag.setText(mFilteredList.get(position).get(3).getPropertyValue());
            }
            }
            else if (checked_or_not.equalsIgnoreCase("true"))
                    {
                        if (mFilteredList.get(position).get(5).getPropertyName().equalsIgnoreCase("ORDER_NO")) {
                            holder.prjct_id_snag.setText(mFilteredList.get(position).get(5).getPropertyValue());
                        }
                        if (mFilteredList.get(position).get(6).getPropertyName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                            holder.prjct_desc_snag.setText(mFilteredList.get(position).get(6).getPropertyValue());
                        }
                    }
    }

    @Override
    public int getItemCount () {
        // Counts the filtered list, so the recycler shows only matching rows.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter () {
        // The filter is created once per adapter and reused; each reply builds a new adapter and
        // therefore a new filter.
        if (mFilter == null) mFilter = new Filter() {
            @Override
            protected FilterResults performFiltering (CharSequence charSequence){
                // Android runs performFiltering off the main thread, so it only builds a list and
                // leaves view changes to publishResults.
                String charString = charSequence.toString();
                ArrayList<List<SearchResultObjectInfo>> resultList;
                // An empty query restores the full reply, for example after the close button
                // clears the text.
                if (charString.isEmpty()) {
                    resultList = responseArrayList;
                } else {
                    ArrayList<List<SearchResultObjectInfo>> filteredList = new ArrayList<>();
                    for (List<SearchResultObjectInfo> androidVersion : responseArrayList) {
                        if (checked_or_not.equalsIgnoreCase("false")) {
                            // A row matches when the lowercased name or value at either shown
                            // index contains the query; since names are matched too, a query such
                            // as "order" matches each row whose name there is ORDER_NO.
                            if (androidVersion.get(2).getPropertyName().toLowerCase().contains(charString) || androidVersion.get(2).getPropertyValue().toLowerCase().contains(charString)
                                    || androidVersion.get(3).getPropertyName().toLowerCase().contains(charString) || androidVersion.get(3).getPropertyValue().toLowerCase().contains(charString)) {
                                filteredList.add(androidVersion);
                            }
                        } else if (checked_or_not.equalsIgnoreCase("true"))
                        {
                            if (androidVersion.get(6).getPropertyName().toLowerCase().contains(charString) || androidVersion.get(6).getPropertyValue().toLowerCase().contains(charString)
                                    || androidVersion.get(5).getPropertyName().toLowerCase().contains(charString) || androidVersion.get(5).getPropertyValue().toLowerCase().contains(charString)) {
                                filteredList.add(androidVersion);
                        }
                    }
                }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
            @Override
            protected void publishResults (CharSequence charSequence, FilterResults filterResults){
                // Runs on the main thread; swaps the shown list and redraws before adjusting
                // visibility.
                mFilteredList = (ArrayList<List<SearchResultObjectInfo>>) filterResults.values;
                notifyDataSetChanged();
                // Visibility changes only on a switch: zero matches hides the list and shows the
                // no-data view, and any match restores the list.
                if (mFilteredList.size() == 0) {
                    if (recyclerView.getVisibility() != View.GONE) {
                        recyclerView.setVisibility(View.GONE);
                        ln_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ln_nodata.setVisibility(View.GONE);
                    }
                }
            }
        };
        return mFilter;
    }
}

    @Override
    protected void onDestroy () {
        // Dismissing before super keeps the progress dialog from outliving the activity's window.
        pd.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onResume () {
        super.onResume();
        // Hands this activity to the application object as the connectivity listener each time it
        // resumes.
        MyApplication.getInstance().setConnectivityListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // onPause sets the receiver to null, so a new one is created on each resume before it is
        // registered.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        registerReceiver(connectivityReceiver, intentFilter);
    }
    @Override
    protected void onPause () {
        // unregisterReceiver throws for a receiver that is not registered; the catch prints it so
        // super.onPause still runs.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }
    @Override
    public void onNetworkConnectionChanged (boolean isConnected){
        showSnack(isConnected);
    }

    // Shows the connectivity state in a snack bar and reloads the screen when the connection returns
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        // The offline message uses red text on an indefinite bar, which stays until a reconnect
        // dismisses it.
        if (isConnected) {
            message = getString(R.string.Str_Connected_To_Internet);
            color = Color.WHITE;
        } else {
            message = getString(R.string.Str_No_Internet_Connection);
            color = Color.RED;
        }
        try {
            if (!isConnected) {
                snackbar = Snackbar
                        .make(ln_project_list_main, message, Snackbar.LENGTH_INDEFINITE);

                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(color);
                snackbar.show();

            } else {
                // Acts only after an offline bar has been shown; a connected callback with no bar
                // does nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    // The bar switches to the connected message and is dismissed one second later
                    // on a separate thread while the screen restarts with its own intent, so
                    // onCreate reloads the security setting and the list.
                    Thread t = new Thread() {

                        public void run() {
                            try {
                                sleep(1000);
                                snackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    t.start();
                    /*Restart the activity to reload its content*/
                    Intent intent = getIntent();
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Finishing removes this instance so only the restarted screen remains.
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
