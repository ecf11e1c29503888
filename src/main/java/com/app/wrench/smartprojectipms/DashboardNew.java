/*
 * Shows dashboard reports fetched through DashboardNewPresenter and opens a tapped report's URL in
 * a Custom Tab. onCreate binds the views and, only when CommonService reports a connection, shows
 * the progress dialog and asks the presenter for data. The presenter answers through
 * dashBoardNewSuccess or dashBoardNewError, and both dismiss that dialog. A non-empty result feeds
 * DashboardAdapter, while an empty one builds a no-data image and label in code on the root
 * layout.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardResponse;
import com.app.wrench.smartprojectipms.model.Utilities.Report;
import com.app.wrench.smartprojectipms.presenter.DashboardNewPresenter;
import com.app.wrench.smartprojectipms.view.DashboardNewView;

import java.util.List;

public class DashboardNew extends BaseActivityNavigation implements DashboardNewView {

    ActionBar actionbar;
    /**
     * Progress dialog shown before the request in onCreate and dismissed by whichever presenter
     * callback arrives.
     */
    TransparentProgressDialog pd;
    CommonService commonService;
    DashboardNewPresenter dashboardNewPresenter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView dashboard_recycler_view;
    RelativeLayout rl_dashboard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard_new);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Views are bound before the request starts, because dashBoardNewSuccess uses rl_dashboard
        // and dashboard_recycler_view.
        initViews();
        pd = new TransparentProgressDialog(DashboardNew.this);
        dashboardNewPresenter = new DashboardNewPresenter(this);
        // When offline only a toast appears: no request is made, the progress dialog is never
        // shown and the list stays empty.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), DashboardNew.this);
        } else {
            pd.show();
            dashboardNewPresenter.getDashboardNew();
        }
    }
    private void initViews() {

        rl_dashboard = findViewById(R.id.rl_dashboard);
        dashboard_recycler_view = findViewById(R.id.dashboard_recycler_view);
        dashboard_recycler_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getApplicationContext());
        dashboard_recycler_view.setLayoutManager(layoutManager);
    }


    /**
     * Back is refused while offline, with only a toast; when online, HomePage starts as the root
     * of a fresh task and this activity finishes.
     */
    public void onBackPressed() {
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), DashboardNew.this);
        } else {

            super.onBackPressed();
            Intent intent = new Intent(this, HomePage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();

        }
    }

    @Override
    public void dashBoardNewSuccess(GetReportsforDashboardResponse getReportsforDashboardResponse) {
        // Dismissed first so the spinner closes even when building the views below throws.
        pd.dismiss();
        try {
            List<Report> reportList = getReportsforDashboardResponse.getReports();
             // A null report list throws here and, like any failure below, is only logged, leaving
             // neither rows nor a no-data view.
             if (reportList.size() == 0) {
                // The empty case builds a ScrollView holding a vertical LinearLayout with the
                // no_data_found image above the no-data label.
                ScrollView sv = new ScrollView(this);
                sv.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                sv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                sv.setId(10001);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(10001);
                ImageView nodata = new ImageView(this);
                TextView noDataTv = new TextView(this);
                noDataTv.setText(R.string.Str_No_Data_Available);
                noDataTv.setTextColor(getResources().getColor(R.color.text_color_label));
                noDataTv.setTypeface(Typeface.SANS_SERIF);
                noDataTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                // Screens above 8.0 by getScreenSizes get the image rescaled to a 700 by 700
                // bitmap, 24 sp text and match-parent height; smaller screens keep the drawable's
                // own size with 20 sp text and wrap-content height.
                if (commonService.getScreenSizes() > 8.0) {
                    Drawable icon = getResources().getDrawable(R.drawable.no_data_found);
                    // The cast assumes the resource decodes to a BitmapDrawable; any other
                    // drawable type throws and lands in the catch.
                    Bitmap bitmap = (((BitmapDrawable) icon).getBitmap());
                    nodata.setImageDrawable(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 700, 700, true)));
                    noDataTv.setTextSize(24);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    linearLayout.addView(nodata, lParams);
                    linearLayout.addView(noDataTv, lParams);
                    // One LayoutParams object is passed to both children and to the ScrollView's
                    // child, so this margin of 50 pixels top and bottom is set on that shared
                    // object.
                    lParams.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    sv.addView(linearLayout, lParams);
                } else {
                    nodata.setImageResource(R.drawable.no_data_found);
                    noDataTv.setTextSize(20);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.addView(nodata, lParams);
                    linearLayout.addView(noDataTv, lParams);
                    lParams.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                     sv.addView(linearLayout, lParams);
                }
                rl_dashboard.addView(sv);
                } else {
                // A non-empty list gets an adapter with one row per report, in list order.
                DashboardNew.DashboardAdapter dashboardAdapter = new DashboardNew.DashboardAdapter(reportList);
                dashboard_recycler_view.setAdapter(dashboardAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dashBoardNewError(String errMsg) {
        // Only the spinner closes; errMsg is not shown and the screen keeps whatever it had.
        pd.dismiss();
    }
    /**
     * Binds each Report to a dashboard_new_row showing its config id and name; the row's
     * ViewHolder opens the report on tap.
     */
    public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {
        List<Report> reportList;

        public DashboardAdapter(List<Report> reportList) {
            this.reportList  =   reportList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dashboard_new_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Concatenation turns whatever getConfigId returns into a String before it is set as
            // text.
            holder.config_id.setText(""+reportList.get(position).getConfigId());
            holder.report_name.setText(reportList.get(position).getReportName());
        }


        @Override
        public int getItemCount() {
            return reportList.size();
        }

        /**
         * Each row view is its own click listener, registered once in the constructor rather than
         * on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView config_id,report_name;
            public ViewHolder(View view) {
                super(view);
                config_id = view.findViewById(R.id.config_id);
                report_name = view.findViewById(R.id.report_name);
                view.setOnClickListener(this);
            }
            @Override
            public void onClick( View view) {
                // The position is read at tap time, so it matches the row's current place in
                // reportList.
                int position = getAdapterPosition();
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), DashboardNew.this);
                } else {
                    // When online the report URL opens in a Custom Tab whose toolbar uses
                    // colorPrimary.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(DashboardNew.this, Uri.parse(reportList.get(position).getReportUrl()));
                }
            }
        }

    }
}
