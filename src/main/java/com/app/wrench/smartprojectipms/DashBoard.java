/*
 * Shows a dashboard of planned and actual progress per project for the signed-in user. On create
 * it drops the cached search rows and radar details if the stored login differs. It then either
 * reads ORDER_ID values from the cached search rows or asks DocumentAddPresenter for search
 * objects. searchObjectValueResponse turns those into a comma-joined id string for
 * DashBoardPresenter, and its success callback fills the list and caches it as JSON. The progress
 * dialog pd is shown before each request and closed in the callbacks, while the floating button
 * and row taps hand data on to other screens.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.model.DashBoard.DashboardResponse;
import com.app.wrench.smartprojectipms.model.DashBoard.ProjectRadarDetail;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.presenter.DashBoardPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.DashBoardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DashBoard extends BaseActivityNavigation implements DashBoardView, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Name of the private SharedPreferences file that holds the login, the cached search rows and
     * the cached radar details.
     */
    public static final String mypreference;

    static {
        mypreference = "mypref";
    }

    RecyclerView recyclerView;
    DashboardAdapter adapter;
    CommonService commonService;
    RelativeLayout rl_dashboard;
    Snackbar snackbar = null;
    TransparentProgressDialog pd;
    /**
     * Latest dashboard rows; replaced in generateDataList and checked first by the floating button
     * before it falls back to the cached copy.
     */
    ArrayList<ProjectRadarDetail> radarDetails;
    ArrayList<ProjectRadarDetail> radarDetails4;
    ActionBar actionbar;
    DocumentAddPresenter documentAddPresenter;
    DashBoardPresenter dashBoardPresenter;
    /**
     * Comma-joined ORDER_ID values built with a leading comma, e.g. values 12 and 15 give
     * ",12,15"; the first character is cut off before the ids are sent.
     */
    String order_id = "";
    /**
     * Login read from preferences; it may be null when none is stored, in which case the
     * comparison below fails and both caches are cleared.
     */
    String Str_User;
    String compare_login_name;
    /**
     * Cached search result rows; each row must have at least seven entries because entry 6 is read
     * as the ORDER_ID property. Null means nothing is cached, which sends the screen to a fresh
     * search.
     */
    ArrayList<List<SearchResultObjectInfo>> filterList;
    @Override
    public void onBackPressed() {
        // Leaving is blocked while offline: only a toast is shown and the activity stays.
        if (!commonService.checkConnection())
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        else {
            // After the default back handling, HomePage is started explicitly with the reverse
            // animations and this activity is finished.
            super.onBackPressed();
            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        }
    }

    FloatingActionButton fab;
    ConnectivityReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        rl_dashboard = findViewById(R.id.rl_dashboard);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        pd = new TransparentProgressDialog(this);
        fab = findViewById(R.id.fab);
        documentAddPresenter = new DocumentAddPresenter(this);

        dashBoardPresenter = new DashBoardPresenter(this);

        Str_User = sharedpreferences.getString("Login", null);
        compare_login_name = sharedpreferences.getString("key_login_name_check_dashboard", "");
        // The caches belong to whoever last used the dashboard; if that login differs from the
        // current one, or no login is stored, both cached lists are removed, so getArrayList below
        // returns null and a fresh search runs.
        if (!compare_login_name.equalsIgnoreCase(Str_User)) {
            editor = sharedpreferences.edit();
            editor.remove("filterList");
            editor.remove("dashboard_resp_radarDetail");
            editor.commit();
        }

        filterList = getArrayList("filterList");
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                // Only entry 6 of each row is checked; a row whose entry 6 is some other property
                // adds nothing to order_id.
                if (filterList.get(i).get(6).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                    String order_id1 = filterList.get(i).get(6).getPropertyValue();
                    order_id = order_id + "," + order_id1;
                }
            }
        }

        // Three cases: no cache starts the search-then-dashboard request pair; an empty cache for
        // the same user shows the no-data view without any request; otherwise the collected ids go
        // straight to DashBoardPresenter.
        if (filterList == null)
            dashboardApi();
        else if (compare_login_name.equalsIgnoreCase(Str_User)) {
            if (filterList.size() == 0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout noDataLayout = new LinearLayout(this);
                noDataLayout.setOrientation(LinearLayout.VERTICAL);
                noDataLayout.setGravity(Gravity.CENTER);
                noDataLayout.setId(10002);

                ImageView noDataImage = new ImageView(this);
                TextView noDataText = new TextView(this);

                noDataText.setText(R.string.Str_No_data_found_New);
                noDataText.setTextSize(20);
                noDataText.setTypeface(Typeface.SANS_SERIF);
                noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                noDataImage.setImageResource(R.drawable.no_data_found);

                noDataLayout.addView(noDataImage, param);
                noDataLayout.addView(noDataText, param);
                // Margins, in pixels, are set on the params object shared by the image, the text
                // and the container after the children are added but before the container is added
                // to rl_dashboard.
                param.setMargins(0, 40, 0, 40);
                rl_dashboard.addView(noDataLayout, param);
            } else if (order_id != null) {
                // Strips the leading comma, e.g. ",12,15" becomes "12,15"; when no row held
                // ORDER_ID the empty string is sent unchanged.
                if (!order_id.equalsIgnoreCase("")) {
                    pd.show();
                    dashBoardPresenter.getDashboard(order_id.substring(1));
                } else {
                    pd.show();
                    dashBoardPresenter.getDashboard(order_id);
                }
            }
        }
        // Starts empty here; it becomes non-empty only when generateDataList stores a dashboard
        // response, which the button below checks first.
        radarDetails = new ArrayList<>();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonService.checkConnection()) {
                    commonService.showToast("No Internet Connection", DashBoard.this);
                } else {
                    // Prefers the in-memory rows; if none arrived but search rows are cached, the
                    // radar details saved by saveRadarArrayList are passed instead. Either way
                    // this activity is finished after the handoff.
                    if (!radarDetails.isEmpty()) {
                        Intent intent = new Intent(DashBoard.this, SearchDashboardActivity.class);
                        intent.putExtra("mylist", radarDetails);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    } else if (filterList != null) {
                        Intent intent = new Intent(DashBoard.this, SearchDashboardActivity.class);
                        // This can pass null when search rows are cached but no radar details were
                        // saved, since getRadarArrayList returns null for a missing key.
                        intent.putExtra("mylist", getRadarArrayList("dashboard_resp_radarDetail"));
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    } else {
                        if (!commonService.checkConnection())
                            commonService.showToast(getString(R.string.Str_No_Internet_Connection), DashBoard.this);
                        else
                            Toast.makeText(getApplicationContext(), "No projects to add", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is registered on each resume and removed in onPause; unregisterReceiver
        // throws for a receiver that is not registered, so the two calls must stay paired across
        // each resume and pause.
        receiver = new ConnectivityReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * A disconnect shows an indefinite snackbar kept in the snackbar field. A later connected
     * report reuses that snackbar for the connected text, dismisses it after about one second, and
     * reloads if no rows were shown and nothing is cached. A connected report with no earlier
     * snackbar does nothing.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color, duration;
        if (isConnected) {
            message = "Connected to Internet.";
            color = Color.WHITE;
        } else {
            message = "No internet connection.";
            color = Color.RED;
        }
        if (!isConnected) {
            duration = Snackbar.LENGTH_INDEFINITE;  // show indefinitely until we reconnect
            // Anchored on the floating button's view; the snackbar is kept in the field so the
            // reconnect branch can update and dismiss it.
            snackbar  = Snackbar.make(findViewById(R.id.fab), message, duration);
            View view = snackbar.getView();
            TextView textView = view.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
        } else if (snackbar != null) {
            // we must be reconnecting
            snackbar.setText(message);

            final Snackbar connectedBar = snackbar;
            // The one-second wait runs on a separate background thread, so the connected message
            // stays visible briefly without blocking the UI thread.
            Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                        connectedBar.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();

            // Reloads only when no dashboard rows have been bound and there is no cached search
            // list; with a cache present, nothing is fetched again here.
            if(adapter == null)
            {
                if(filterList ==null)
                    dashboardApi();
            }
            else if(adapter.responseArrayList == null) {
                if (filterList == null)
                    dashboardApi();
            }
        }
    }

    private boolean isConnectedToInternet(Context context){
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    private void loadFilterList(ArrayList<List<SearchResultObjectInfo>> filterList) {
        SearchObjectResponse searchObjectResponse = new SearchObjectResponse();
        searchObjectResponse.setObjectSearchResults(filterList);
        List<SearchObjectResponse> searchObjectResponseList = new ArrayList<>();
        for (int i=0;i<filterList.size();i++){
            searchObjectResponseList.add(searchObjectResponse);
        }
        ArrayList<ProjectRadarDetail> radarDetailsArrayList = getRadarArrayList("dashboard_resp_radarDetail");
        radarDetails4 = new ArrayList<>();
        for (int i=0; i<searchObjectResponseList.size();i++) {
            for (int j=0; j<radarDetailsArrayList.size();j++) {
                if (searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue().equals(radarDetailsArrayList.get(j).getProjectId() + "")) {
                    ProjectRadarDetail projectRadarDetail4 = new ProjectRadarDetail();
                    projectRadarDetail4.setProjectNo(radarDetailsArrayList.get(j).getProjectNo());
                    projectRadarDetail4.setProjectId(radarDetailsArrayList.get(j).getProjectId());
                    projectRadarDetail4.setProjectDescription(radarDetailsArrayList.get(j).getProjectDescription());
                    projectRadarDetail4.setPlannedProgress(radarDetailsArrayList.get(j).getPlannedProgress());
                    projectRadarDetail4.setActualProgress(radarDetailsArrayList.get(j).getActualProgress());
                    radarDetails4.add(projectRadarDetail4);
                }
            }
        }
        pd.dismiss();
        if(radarDetails4.size() == 0) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout noDataLayout = new LinearLayout(this);
            noDataLayout.setOrientation(LinearLayout.VERTICAL);
            noDataLayout.setId(10002);

            ImageView noDataImage = new ImageView(this);
            TextView noDataText = new TextView(this);

            noDataText.setText(R.string.Str_No_data_found_New);
            noDataText.setTextSize(20);
            noDataText.setTypeface(Typeface.SANS_SERIF);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            noDataImage.setImageResource(R.drawable.no_data_found);

            noDataLayout.addView(noDataImage, param);
            noDataLayout.addView(noDataText, param);
            param.setMargins(0, 40, 0, 40);
            rl_dashboard.addView(noDataLayout, param);
        }
        recyclerView = findViewById(R.id.card_recycler_view);
        adapter = new DashboardAdapter(this, radarDetails4);
        adapter.notifyDataSetChanged();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog shown here is closed in searchObjectValueError, or in dashBoardSuccess or
     * dashBoardError, which run after searchObjectValueResponse has requested the dashboard.
     */
    public void dashboardApi(){
        // Offline it only shows a toast and no dialog; online the search request is the first of
        // two, and its result arrives in searchObjectValueResponse.
        if (!commonService.checkConnection())
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        else {
            pd.show();
            documentAddPresenter.getSearchObjectPre();
        }
    }

    @Override
    public void dashBoardSuccess(DashboardResponse data) {
        // An empty project list shows the no-data view instead of the list; otherwise
        // generateDataList fills and caches it. The dialog is closed in both cases.
        if(data.getProjectRadarDetails().size() == 0) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout noDataLayout = new LinearLayout(this);
            noDataLayout.setOrientation(LinearLayout.VERTICAL);
            noDataLayout.setId(10002);

            ImageView noDataImage = new ImageView(this);
            TextView noDataText = new TextView(this);

            noDataText.setText(R.string.Str_No_data_found_New);
            noDataText.setTextSize(20);
            noDataText.setTypeface(Typeface.SANS_SERIF);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            noDataImage.setImageResource(R.drawable.no_data_found);

            noDataLayout.addView(noDataImage, param);
            noDataLayout.addView(noDataText, param);
            param.setMargins(0, 40, 0, 40);
            rl_dashboard.addView(noDataLayout, param);
        } else {
            generateDataList(data);
        }
        pd.dismiss();
    }

    @Override
    public void dashBoardError(String error) {
        // Errors only close the dialog; the screen keeps whatever it showed before.
        pd.dismiss();
    }

    @Override
    public void searchObjectValueResponse(SearchObjectResponse response) {
        // Same ORDER_ID collection as in onCreate, here from the live search result. Ids are
        // appended to the current order_id, so any ids already in the field stay in front.
        for (int i = 0; i < response.getObjectSearchResults().size(); i++) {
            if (response.getObjectSearchResults().get(i).get(6).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                String order_id1 = response.getObjectSearchResults().get(i).get(6).getPropertyValue();
                order_id = order_id + "," + order_id1;
            }
        }
        if (order_id != null) {
            // Cuts the leading comma before the request; with no ORDER_ID rows the empty string is
            // sent.
            if (!order_id.equalsIgnoreCase("")) {
                pd.show();
                dashBoardPresenter.getDashboard(order_id.substring(1));
            } else {
                pd.show();
                dashBoardPresenter.getDashboard(order_id);
            }
        }
    }

    @Override
    public void searchObjectValueError(String error) {
        // Ends the two-step load here: the dashboard is not requested and the dialog is closed.
        pd.dismiss();
    }

    private void generateDataList(DashboardResponse data) {
        // Copies the response rows into an ArrayList, which is both cached here and handed to
        // SearchDashboardActivity by the floating button. It is saved under the key the button
        // reads when the in-memory list is empty.
        radarDetails = new ArrayList<>(data.getProjectRadarDetails());
        saveRadarArrayList(radarDetails, "dashboard_resp_radarDetail");
        recyclerView = findViewById(R.id.card_recycler_view);
        adapter = new DashboardAdapter(this, radarDetails);
        adapter.notifyDataSetChanged();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Serializes the list to JSON under key; apply writes to disk asynchronously, while later
     * reads through the same preferences see the value at once.
     */
    private void saveRadarArrayList(ArrayList<ProjectRadarDetail> list, String key){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when key was never stored, because Gson yields null for a null string. The
     * TypeToken keeps the ProjectRadarDetail element type that erasure would otherwise lose.
     */
    public ArrayList<ProjectRadarDetail> getRadarArrayList(String key){
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<ProjectRadarDetail>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same pattern for the cached search rows; a missing key gives null, which onCreate treats as
     * no cache.
     */
    public ArrayList<List<SearchResultObjectInfo>> getArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<List<SearchResultObjectInfo>>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Binds each ProjectRadarDetail to a dash_row card with project number, description and two
     * progress bars. The list reference is kept as given, not copied.
     */
    public class DashboardAdapter extends
            RecyclerView.Adapter<DashboardAdapter.ViewHolder> {
        Context context;
        ArrayList<ProjectRadarDetail> responseArrayList;

        public DashboardAdapter(Context context,
                                ArrayList<ProjectRadarDetail> responseArrayList) {
            this.context = context;
            this.responseArrayList = responseArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Inflate the custom layout
            View object1 = inflater.inflate(R.layout.dash_row, parent, false);

            // Return a new holder instance
            return new ViewHolder(object1);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Concatenating with an empty string lets setText take the project number whatever its
            // type.
            holder.prjct_id.setText( responseArrayList.get(position).getProjectNo() + "");
            holder.prjct_desc.setText(responseArrayList.get(position).getProjectDescription());
            // String.valueOf turns a null progress value into the text "null", which is shown as 0
            // %. Any other value is parsed and truncated toward zero, e.g. 45.8 becomes "45 %" and
            // a bar level of 45.
            String planned_graph = String.valueOf(responseArrayList.get(position).getPlannedProgress());
            if(planned_graph.equalsIgnoreCase("null") || planned_graph.equals("null")){
                holder.planed_prgress_tv.setText(0 + " %");
                holder.progressBar_planned.setProgress(0);
            }
            else {
                double planned_graph_double = Double.parseDouble(planned_graph);
                holder.planed_prgress_tv.setText((int) planned_graph_double + " %");
                holder.progressBar_planned.setProgress((int) planned_graph_double);
            }

            // Same rule for the actual progress text and bar.
            String actual_graph = String.valueOf(responseArrayList.get(position).getActualProgress());
            if(actual_graph.equalsIgnoreCase("null") || actual_graph.equals("null")){
                holder.actual_prgress_tv.setText(0 + " %");
                holder.progressBar_actual.setProgress(0);
            }
            else {
                double actual_graph_double = Double.parseDouble(actual_graph);
                holder.actual_prgress_tv.setText((int) actual_graph_double + " %");
                holder.progressBar_actual.setProgress((int) actual_graph_double);
            }
        }

        @Override
        public int getItemCount() {
            return responseArrayList.size();
        }

        /**
         * Holds the row views and listens for taps on the whole row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            private TextView prjct_id;
            private TextView prjct_desc;
            private TextView planed_prgress_tv, actual_prgress_tv;
            ProgressBar progressBar_planned, progressBar_actual;

            public ViewHolder(View itemView) {
                super(itemView);
                prjct_id = itemView.findViewById(R.id.prjct_id);
                prjct_desc = itemView.findViewById(R.id.prjct_desc);
                planed_prgress_tv = itemView.findViewById(R.id.planed_prgress_tv);
                actual_prgress_tv = itemView.findViewById(R.id.actual_prgress_tv);
                progressBar_planned = itemView.findViewById(R.id.progressBar_planned);
                progressBar_actual = itemView.findViewById(R.id.progressBar_actual);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows the row's current adapter
                // position. Project id and number are passed to GraphActivity, then this dashboard
                // is finished.
                int position = getAdapterPosition();
                Intent i = new Intent(v.getContext(), GraphActivity.class);
                i.putExtra("project_id", responseArrayList.get(position).getProjectId());
                i.putExtra("project_no", responseArrayList.get(position).getProjectNo());
                DashboardAdapter.this.context.startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                DashBoard.this.finish();
            }
        }
    }
}
