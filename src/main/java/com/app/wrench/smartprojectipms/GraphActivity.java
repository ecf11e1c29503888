/*
 * Loads a project's S-curve through GraphPagePresenter and draws it with the nested ScurveView.
 * onCreate reads the project extras, shows the progress dialog and starts the request.
 * graphViewResponse builds period labels and adds the chart, or shows the no-data layout when no
 * rows come back. The details button stays disabled until a chart exists; it then sends the id,
 * number and labels to ScurveDetails and closes this screen.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.model.DashBoard.SCurveDetail;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveResponse;
import com.app.wrench.smartprojectipms.presenter.GraphPagePresenter;
import com.app.wrench.smartprojectipms.view.GraphPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one project's S-curve (cumulative planned, forecast and actual progress per period) and
 * opens the same figures as a table in ScurveDetails.
 */
public class GraphActivity extends BaseActivityNavigation implements GraphPageView {
    ActionBar actionbar;
    GraphPagePresenter graphPagePresenter;
    TextView pid_graph_tv;
    FrameLayout graph_container;
    RelativeLayout rl_no_data;
    Button btn_scurve_details;
    /**
     * Read from the "project_id" extra; it is used both for the request and for the ScurveDetails
     * intent.
     */
    int pid;
    String project_no;
    /**
     * Filled by graphViewResponse and passed by the details button, so it is valid only once the
     * button has been enabled.
     */
    ArrayList<String> periodLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        pid_graph_tv = findViewById(R.id.pid_graph_tv);
        graph_container = findViewById(R.id.graph_container);
        rl_no_data = findViewById(R.id.rl_no_data);
        btn_scurve_details = findViewById(R.id.btn_scurve_details);
        graphPagePresenter = new GraphPagePresenter(this);
        // Extras "project_id" (int) and "project_no" come from DashBoard and ScurveDetails.
        pid = (int) getIntent().getExtras().get("project_id");
        project_no = String.valueOf(getIntent().getExtras().get("project_no"));
        pid_graph_tv.setText(getString(R.string.Str_list_document_project_id) + " : " + project_no);
        // Enabled only after a non-empty response, so ScurveDetails never opens without period
        // labels.
        btn_scurve_details.setEnabled(false);
        btn_scurve_details.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScurveDetails.class);
            intent.putExtra("pid", pid);
            intent.putExtra("project_no", project_no);
            // Sent as a Serializable extra.
            intent.putExtra("xaxis", periodLabels);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });
        // With no connection a toast is shown, no request is made and the progress dialog is never
        // shown.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
        } else {
            pd.show();
            graphPagePresenter.getScurveDetails(pid);
        }
    }

    @Override
    public void onBackPressed() {
        // DashBoard finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, DashBoard.class));
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    @Override
    public void graphViewResponse(ScurveResponse scurveResponse) {
        pd.dismiss();
        List<SCurveDetail> sCurveDetails = scurveResponse.getSCurveDetails();
        if (sCurveDetails.size() > 0) {
            // The response carries no dates, so each period is labelled by its number.
            periodLabels.clear();
            for (int i = 0; i < sCurveDetails.size(); i++) {
                // Example: three rows give the labels "1", "2", "3".
                periodLabels.add(String.valueOf(i + 1));
            }
            // Adds a new chart view to the container on each non-empty response.
            graph_container.addView(new ScurveView(this, sCurveDetails, periodLabels));
            btn_scurve_details.setEnabled(true);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void graphViewError(String error) {
        // On error only the progress dialog is closed; the button stays disabled and the no-data
        // layout stays hidden.
        pd.dismiss();
    }

    /**
     * Plots the three cumulative progress figures against the periods, on a 0-100 % scale that
     * grows when a value is above 100.
     */
    static class ScurveView extends View {
        /**
         * Indexed by series: 0 planned, 1 forecast, 2 actual, as in value().
         */
        static final int[] COLORS = {Color.rgb(25, 118, 210), Color.rgb(243, 156, 18), Color.rgb(56, 142, 60)};
        final List<SCurveDetail> details;
        final List<String> labels;
        final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScurveView(Context context, List<SCurveDetail> details, List<String> labels) {
            super(context);
            this.details = details;
            this.labels = labels;
            axisPaint.setColor(Color.DKGRAY);
            axisPaint.setTextSize(28);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
        }

        /**
         * Returns the figure for series 0, 1 or any other index; it may be null, which breaks the
         * drawn line.
         */
        Double value(SCurveDetail detail, int series) {
            if (series == 0) return detail.getCumulativePlannedProgress();
            if (series == 1) return detail.getCumulativeForecastProgress();
            return detail.getCumulativeActualProgress();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The scale starts at 100 and grows to the largest value. Example: max 125 gives grid
            // labels 0, 31, 62, 93, 125, since int truncation drops the fractions.
            double max = 100;
            for (SCurveDetail detail : details) {
                for (int s = 0; s < 3; s++) {
                    Double v = value(detail, s);
                    if (v != null && v > max) max = v;
                }
            }
            // The 80-pixel left margin holds the scale labels drawn at x = 5; the 50-pixel bottom
            // margin holds the period labels.
            float left = 80, top = 20, right = getWidth() - 20, bottom = getHeight() - 50;
            for (int g = 0; g <= 4; g++) {
                // g = 0 is the bottom (0 %) and g = 4 is the top (max).
                float y = bottom - (bottom - top) * g / 4;
                canvas.drawLine(left, y, right, y, axisPaint);
                canvas.drawText(String.valueOf((int) (max * g / 4)), 5, y + 10, axisPaint);
            }
            canvas.drawLine(left, top, left, bottom, axisPaint);
            // With one period the step is 0, so the single point sits on the left axis instead of
            // dividing by zero.
            float step = details.size() > 1 ? (right - left) / (details.size() - 1) : 0;
            // Thins the labels to about eight. Example: 20 periods give labelEvery 2, so 1, 3, 5
            // and so on are shown; fewer than 16 periods show every label.
            int labelEvery = Math.max(1, details.size() / 8);
            for (int i = 0; i < details.size(); i += labelEvery) {
                canvas.drawText(labels.get(i), left + step * i - 8, bottom + 35, axisPaint);
            }
            for (int s = 0; s < 3; s++) {
                linePaint.setColor(COLORS[s]);
                Path path = new Path();
                boolean started = false;
                for (int i = 0; i < details.size(); i++) {
                    Double v = value(details.get(i), s);
                    if (v == null) {
                        // A null value ends the current stretch, so the next value starts a new
                        // subpath with moveTo instead of joining across the gap.
                        started = false;
                        continue;
                    }
                    float x = left + step * i;
                    // Example: top 20, bottom 550, max 100 and v 50 give y = 550 - 530 × 0.5 =
                    // 285.
                    float y = (float) (bottom - (bottom - top) * v / max);
                    if (started) path.lineTo(x, y);
                    else path.moveTo(x, y);
                    started = true;
                    // A dot marks each point, so a lone value between two nulls still shows even
                    // though its subpath has no segment.
                    canvas.drawCircle(x, y, 4, linePaint);
                }
                canvas.drawPath(path, linePaint);
            }
        }
    }
}
