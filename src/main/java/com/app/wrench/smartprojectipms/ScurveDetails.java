package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.model.DashBoard.SCurveDetail;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveResponse;
import com.app.wrench.smartprojectipms.presenter.GraphPagePresenter;
import com.app.wrench.smartprojectipms.view.GraphPageView;
import com.app.wrench.smartprojectipms.widget.TableLayoutEx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one project's S-curve figures as a table built in code from the presenter's response.
 */
public class ScurveDetails extends BaseActivityNavigation implements GraphPageView{
    ActionBar actionbar;
    GraphPagePresenter graphPagePresenter;
    CommonService commonService;
    TextView pid_scurv_tv;
    int pid;
    TransparentProgressDialog pd;
    ArrayList<String> month;
    List<SCurveDetail> sCurveDetails;
    RelativeLayout rl_no_data;
   String project_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scurve_details);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        graphPagePresenter = new GraphPagePresenter(this);
        pid_scurv_tv = (TextView) findViewById(R.id.pid_scurv_tv);
        // Needs extras "pid" (int) and "project_no", plus "xaxis", the month labels used as row
        // headers.
        pid = (int) getIntent().getExtras().get("pid");
        project_no = String.valueOf(getIntent().getExtras().get("project_no"));
        month = (ArrayList<String>) getIntent().getSerializableExtra("xaxis");
        pid_scurv_tv.setText(getString(R.string.Str_list_document_project_id) + " : " + project_no);
        // Offline, no request is sent and no progress dialog is shown, so the table stays empty.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        } else {
            pd.show();
            graphPagePresenter.getScurveDetails(pid);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens GraphActivity again with the same project id and number, then finishes this
        // screen.
        Intent listInstrument = new Intent(this, GraphActivity.class);
        listInstrument.putExtra("project_id",pid);
        listInstrument.putExtra("project_no",project_no);
        startActivity(listInstrument);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
        super.onBackPressed();

    }

    @Override
    public void graphViewResponse(ScurveResponse scurveDetails) {
        sCurveDetails = scurveDetails.getSCurveDetails();
        // An empty detail list shows the no-data layout instead of the table.
        if (sCurveDetails.size() > 0) {
            initTableLayout();
        }else {
            rl_no_data.setVisibility(View.VISIBLE);
        }

        // The progress dialog is closed on both the response path and the error path.
        pd.dismiss();
    }

    @Override
    public void graphViewError(String error) {
        // On error only the progress dialog closes. No message is shown.
        pd.dismiss();
    }

    /**
     * Adds one header row, then one row per detail. The header order must match the cell order
     * below: month, then periodic and cumulative figures for planned, forecast and actual.
     */
    public void initTableLayout(){
        TableLayoutEx tl = (TableLayoutEx)  findViewById(R.id.custom_table_main);

        TableRow row = new TableRow(this);

        TextView tx = new TextView(this);
        tx.setText(" "+ getString(R.string.Str_Month) +" ");
        tx.setGravity(Gravity.CENTER);
        tx.setPadding(10, 20, 10, 20);
        tx.setTypeface(null, Typeface.BOLD);
        tx.setTextColor(Color.BLACK);
        row.addView(tx);

        TextView tx1 = new TextView(this);
        tx1.setText(" "+ getString(R.string.Str_Perodic_Planned_Progress)+" ");
        tx1.setTextColor(Color.BLACK);
        tx1.setTypeface(null, Typeface.BOLD);
        tx1.setPadding(10, 10, 10, 10);
        row.addView(tx1);

        TextView tx2 = new TextView(this);
        tx2.setText(" "+ getString(R.string.Str_Cumulative_Planned_Progress) +" ");
        tx2.setTextColor(Color.BLACK);
        tx2.setTypeface(null, Typeface.BOLD);
        tx2.setPadding(10, 10, 10, 10);
        row.addView(tx2);

        TextView tx3 = new TextView(this);
        tx3.setText(" " + getString(R.string.Str_Perodic_Forecast_Progress) + " ");
        tx3.setTextColor(Color.BLACK);
        tx3.setTypeface(null, Typeface.BOLD);
        tx3.setPadding(10, 10, 10, 10);
        row.addView(tx3);

        TextView tx4 = new TextView(this);
        tx4.setText(" " + getString(R.string.Str_Cumulative_Forecast_Progress) + " ");
        tx4.setTextColor(Color.BLACK);
        tx4.setTypeface(null, Typeface.BOLD);
        tx4.setPadding(10, 10, 10, 10);
        row.addView(tx4);

        TextView tx5 = new TextView(this);
        tx5.setText(" " + getString(R.string.Str_Perodic_Actual_Progress) + " ");
        tx5.setTextColor(Color.BLACK);
        tx5.setTypeface(null, Typeface.BOLD);
        tx5.setPadding(10, 10, 10, 10);
        row.addView(tx5);

        TextView tx6 = new TextView(this);
        tx6.setText(" " + getString(R.string.Str_Cumulative_Actual_Progress) + " ");
        tx6.setTextColor(Color.BLACK);
        tx6.setTypeface(null, Typeface.BOLD);
        tx6.setPadding(10, 10, 10, 10);
        row.addView(tx6);

        tl.addView(row);

        // month.get(i) requires "xaxis" to have at least as many labels as there are detail rows.
        for(int i=0;i<sCurveDetails.size();i++){



            TableRow row1 = new TableRow(this);
            TextView tx7 = new TextView(this);
            tx7.setText(""+ month.get(i));
            tx7.setPadding(10, 10, 10, 10);
            tx7.setTextColor(Color.BLACK);
            tx7.setGravity(Gravity.CENTER);

            row1.addView(tx7);

            TextView tx8 = new TextView(this);
            // Keeps at most two decimals and drops trailing zeros, e.g. 45.678 gives "45.68", 7.0
            // gives "7" and 123.4 gives "123.4".
            DecimalFormat df = new DecimalFormat("##.##");
            tx8.setText(""+ df.format(sCurveDetails.get(i).getPeriodicPlannedProgress()));
            tx8.setPadding(10, 10, 10, 10);
            tx8.setTextColor(Color.BLACK);
            tx8.setGravity(Gravity.CENTER);

            row1.addView(tx8);

            TextView tx9 = new TextView(this);
            tx9.setText(""+ df.format(sCurveDetails.get(i).getCumulativePlannedProgress()));
            tx9.setPadding(10, 10, 10, 10);
            tx9.setTextColor(Color.BLACK);
            tx9.setGravity(Gravity.CENTER);

            row1.addView(tx9);

            TextView tx10 = new TextView(this);
            tx10.setText(""+ df.format(sCurveDetails.get(i).getPeriodicForecastProgress()));
            tx10.setPadding(10, 10, 10, 10);
            tx10.setTextColor(Color.BLACK);
            tx10.setGravity(Gravity.CENTER);

            row1.addView(tx10);

            TextView tx11 = new TextView(this);
            tx11.setText(""+ df.format(sCurveDetails.get(i).getCumulativeForecastProgress()));
            tx11.setPadding(10, 10, 10, 10);
            tx11.setTextColor(Color.BLACK);
            tx11.setGravity(Gravity.CENTER);

            row1.addView(tx11);

            TextView tx12 = new TextView(this);
            tx12.setText(""+ df.format(sCurveDetails.get(i).getPeriodicActualProgress()));
            tx12.setPadding(10, 10, 10, 10);
            tx12.setTextColor(Color.BLACK);
            tx12.setGravity(Gravity.CENTER);

            row1.addView(tx12);

            TextView tx13 = new TextView(this);
            tx13.setText(""+ df.format(sCurveDetails.get(i).getCumulativeActualProgress()));
            tx13.setPadding(10, 10, 10, 10);
            tx13.setTextColor(Color.BLACK);
            tx13.setGravity(Gravity.CENTER);

            row1.addView(tx13);

            tl.addView(row1);
        }

    }
}
