/*
 * Shows an activity with a table of S-curve progress values for one project. onCreate reads the
 * project id, the project number and the month labels ("xaxis") from the intent. If a connection
 * is available, it shows a progress dialog and asks GraphPagePresenter for the details. The
 * presenter answers through graphViewResponse or graphViewError, and both dismiss the dialog. A
 * non-empty response builds a header row and then one row per detail, with the month taken from
 * the intent list at the same index. Back returns to GraphActivity with the project id and number.
 */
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

public class ScurveDetails extends BaseActivityNavigation implements GraphPageView{
    ActionBar actionbar;
    GraphPagePresenter graphPagePresenter;
    CommonService commonService;
    TextView pid_scurv_tv;
    /**
     * The id arrives as extra "pid" and is sent back to GraphActivity as "project_id" when the
     * user goes back.
     */
    int pid;
    TransparentProgressDialog pd;
    /**
     * Month labels run in parallel with sCurveDetails, since row i shows month.get(i). The list
     * needs at least as many entries as there are details.
     */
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
        rl_no_data = findViewById(R.id.rl_no_data);
        graphPagePresenter = new GraphPagePresenter(this);
        pid_scurv_tv = findViewById(R.id.pid_scurv_tv);
        // The "pid" extra must be present and hold an Integer for this unboxing cast. project_no
        // goes through String.valueOf, so a missing extra becomes the text "null".
        pid = (int) getIntent().getExtras().get("pid");
        project_no = String.valueOf(getIntent().getExtras().get("project_no"));
        month = (ArrayList<String>) getIntent().getSerializableExtra("xaxis");
        pid_scurv_tv.setText(getString(R.string.Str_list_document_project_id) + " : " + project_no);
        // Offline, only a toast appears: no request is made, no progress dialog is shown, and the
        // table stays empty.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        } else {
            pd.show();
            graphPagePresenter.getScurveDetails(pid);
        }
    }

    @Override
    public void onBackPressed() {
        // GraphActivity is started again with the same project id and number, using the
        // exit2/enter2 transition, and this activity then finishes.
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
        // An empty list shows the no-data layout instead of a table. The progress dialog is
        // dismissed on both paths.
        if (sCurveDetails.size() > 0) {
            initTableLayout();
        }else {
            rl_no_data.setVisibility(View.VISIBLE);
        }

        pd.dismiss();
    }

    @Override
    public void graphViewError(String error) {
        // On error the dialog is only dismissed; the screen shows neither a table nor the no-data
        // layout.
        pd.dismiss();
    }

    /**
     * Rows are appended to the table, so a second call adds a second header and a second copy of
     * every row.
     */
    public void initTableLayout(){
        TableLayoutEx tl = findViewById(R.id.custom_table_main);

        // The header order is month, then periodic and cumulative values for planned, forecast and
        // actual. The data cells below follow the same order, so the two blocks must be changed
        // together.
        TableRow row = new TableRow(this);

        TextView tx = new TextView(this);
        tx.setText(" "+ getString(R.string.Str_Month) +" ");
        tx.setGravity(Gravity.CENTER);
        // The month header gets 20 px of vertical padding against 10 for the other cells, which
        // makes the header row taller.
        tx.setPadding(10, 20, 10, 20);
        tx.setTypeface(null, Typeface.BOLD);
        tx.setTextColor(Color.BLACK);
        row.addView(tx);

        TextView periodicPlannedHeader = new TextView(this);
        periodicPlannedHeader.setText(" "+ getString(R.string.Str_Perodic_Planned_Progress)+" ");
        periodicPlannedHeader.setTextColor(Color.BLACK);
        periodicPlannedHeader.setTypeface(null, Typeface.BOLD);
        periodicPlannedHeader.setPadding(10, 10, 10, 10);
        row.addView(periodicPlannedHeader);

        TextView cumulativePlannedHeader = new TextView(this);
        cumulativePlannedHeader.setText(" "+ getString(R.string.Str_Cumulative_Planned_Progress) +" ");
        cumulativePlannedHeader.setTextColor(Color.BLACK);
        cumulativePlannedHeader.setTypeface(null, Typeface.BOLD);
        cumulativePlannedHeader.setPadding(10, 10, 10, 10);
        row.addView(cumulativePlannedHeader);

        TextView periodicForecastHeader = new TextView(this);
        periodicForecastHeader.setText(" " + getString(R.string.Str_Perodic_Forecast_Progress) + " ");
        periodicForecastHeader.setTextColor(Color.BLACK);
        periodicForecastHeader.setTypeface(null, Typeface.BOLD);
        periodicForecastHeader.setPadding(10, 10, 10, 10);
        row.addView(periodicForecastHeader);

        TextView cumulativeForecastHeader = new TextView(this);
        cumulativeForecastHeader.setText(" " + getString(R.string.Str_Cumulative_Forecast_Progress) + " ");
        cumulativeForecastHeader.setTextColor(Color.BLACK);
        cumulativeForecastHeader.setTypeface(null, Typeface.BOLD);
        cumulativeForecastHeader.setPadding(10, 10, 10, 10);
        row.addView(cumulativeForecastHeader);

        TextView periodicActualHeader = new TextView(this);
        periodicActualHeader.setText(" " + getString(R.string.Str_Perodic_Actual_Progress) + " ");
        periodicActualHeader.setTextColor(Color.BLACK);
        periodicActualHeader.setTypeface(null, Typeface.BOLD);
        periodicActualHeader.setPadding(10, 10, 10, 10);
        row.addView(periodicActualHeader);

        TextView cumulativeActualHeader = new TextView(this);
        cumulativeActualHeader.setText(" " + getString(R.string.Str_Cumulative_Actual_Progress) + " ");
        cumulativeActualHeader.setTextColor(Color.BLACK);
        cumulativeActualHeader.setTypeface(null, Typeface.BOLD);
        cumulativeActualHeader.setPadding(10, 10, 10, 10);
        row.addView(cumulativeActualHeader);

        tl.addView(row);

        // Each detail becomes one row. The loop is bounded by sCurveDetails, not by month.
        for(int i=0;i<sCurveDetails.size();i++){



            TableRow row1 = new TableRow(this);
            TextView monthCell = new TextView(this);
            monthCell.setText(""+ month.get(i));
            monthCell.setPadding(10, 10, 10, 10);
            monthCell.setTextColor(Color.BLACK);
            monthCell.setGravity(Gravity.CENTER);

            row1.addView(monthCell);

            TextView periodicPlannedCell = new TextView(this);
            // "##.##" keeps at most two decimals and drops trailing zeros without limiting the
            // integer digits. For example, 33.333 shows as "33.33", 12.5 as "12.5", 7.0 as "7" and
            // 150.0 as "150".
            DecimalFormat df = new DecimalFormat("##.##");
            periodicPlannedCell.setText(""+ df.format(sCurveDetails.get(i).getPeriodicPlannedProgress()));
            periodicPlannedCell.setPadding(10, 10, 10, 10);
            periodicPlannedCell.setTextColor(Color.BLACK);
            periodicPlannedCell.setGravity(Gravity.CENTER);

            row1.addView(periodicPlannedCell);

            TextView cumulativePlannedCell = new TextView(this);
            cumulativePlannedCell.setText(""+ df.format(sCurveDetails.get(i).getCumulativePlannedProgress()));
            cumulativePlannedCell.setPadding(10, 10, 10, 10);
            cumulativePlannedCell.setTextColor(Color.BLACK);
            cumulativePlannedCell.setGravity(Gravity.CENTER);

            row1.addView(cumulativePlannedCell);

            TextView periodicForecastCell = new TextView(this);
            periodicForecastCell.setText(""+ df.format(sCurveDetails.get(i).getPeriodicForecastProgress()));
            periodicForecastCell.setPadding(10, 10, 10, 10);
            periodicForecastCell.setTextColor(Color.BLACK);
            periodicForecastCell.setGravity(Gravity.CENTER);

            row1.addView(periodicForecastCell);

            TextView cumulativeForecastCell = new TextView(this);
            cumulativeForecastCell.setText(""+ df.format(sCurveDetails.get(i).getCumulativeForecastProgress()));
            cumulativeForecastCell.setPadding(10, 10, 10, 10);
            cumulativeForecastCell.setTextColor(Color.BLACK);
            cumulativeForecastCell.setGravity(Gravity.CENTER);

            row1.addView(cumulativeForecastCell);

            TextView periodicActualCell = new TextView(this);
            periodicActualCell.setText(""+ df.format(sCurveDetails.get(i).getPeriodicActualProgress()));
            periodicActualCell.setPadding(10, 10, 10, 10);
            periodicActualCell.setTextColor(Color.BLACK);
            periodicActualCell.setGravity(Gravity.CENTER);

            row1.addView(periodicActualCell);

            TextView cumulativeActualCell = new TextView(this);
            cumulativeActualCell.setText(""+ df.format(sCurveDetails.get(i).getCumulativeActualProgress()));
            cumulativeActualCell.setPadding(10, 10, 10, 10);
            cumulativeActualCell.setTextColor(Color.BLACK);
            cumulativeActualCell.setGravity(Gravity.CENTER);

            row1.addView(cumulativeActualCell);

            tl.addView(row1);
        }

    }
}
