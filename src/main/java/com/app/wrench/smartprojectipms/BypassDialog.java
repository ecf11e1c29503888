/*
 * Shows a dialog that lists workflow stages the user may jump to, and hands the chosen stage back
 * through a listener. The constructor stores the stage, run-status, next-stage and color lists and
 * decodes the color settings. onCreate binds the views and builds the adapter, whose constructor
 * filters the stages into the rows shown. Tapping a row replaces the one-entry selection list that
 * the adapter and the dialog share. OK re-checks that selection before calling bypassDialogValue,
 * while Cancel calls bypassDialogValueNotSelected; setBypassDialogListener has to be called before
 * either button is pressed.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.BypassDialogListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColor;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BypassDialog extends Dialog implements View.OnClickListener {
    private Button bypass_button_ok, bypass_button_cancel,btn_row1,btn_row2;
    BypassDialogListener bypassDialogListener;
    private RecyclerView recycler_view_bypass;
    BypassDialogAdapter bypassDialogAdapter;
    CommonService commonService;
    Activity activity;
    LinearLayoutManager layoutManager;
    List<WFTeamStageProperties> wfTeamStagePropertiesList;
    List<WFRunStageStatus> wfRunStageStatusList;
    List<DefaultStageColor> defaultStageColorList;
    /**
     * Stages reachable as regular next steps; a stage whose id is a destination here is never
     * offered as a bypass row or accepted by OK.
     */
    List<GetNextStage> getNextStageList;
    /**
     * Channels from 0 to 255 for completed and default stages: "fill" is the row background and
     * "for" the text color. With no color settings they fall back to white fill with black text.
     */
    int red_complete_fill,green_complete_fill,blue_complete_fill;
    int red_complete_for,green_complete_for,blue_complete_for;
    int red_default_fill,green_default_fill,blue_default_fill;
    int red_default_for,green_default_for,blue_default_for;
    /**
     * Id of the stage the workflow is on now; OK rejects a selection that matches it.
     */
    int current_stage;
    private LinearLayout linear_info_row1,linear_info_row2;
    TextView txt_bypass_not_available;
    /**
     * Holds the selected stage. It is seeded with the stage passed to the constructor, then
     * emptied and refilled with one row's stage on each tap. Stages held here when the adapter is
     * built are left out of its rows.
     */
    List<WFTeamStageProperties> wfTeamStagePropertiesListTemp,wfTeamStagePropertiesSelectedList;
    /**
     * Extra next-step entries whose destination stages are removed from the rows; it is never null
     * after the constructor.
     */
    List<GetNextStage> getNextStagetemp;
    /**
     * Adapter position of the last tapped row, or -1 before any tap; it decides which row shows
     * the tick.
     */
    int previous=-1;
    /**
     * A non-null wfTeamStageProperties becomes the preselected stage, and a null getNextStagetemp
     * is treated as empty. Colors are decoded here, so they are ready before onCreate binds any
     * rows.
     */
    public BypassDialog(@NonNull Context context,List<WFTeamStageProperties> wfTeamStagePropertiesList,List<WFRunStageStatus> wfRunStageStatusList,List<GetNextStage> getNextStageList,List<DefaultStageColor> defaultStageColorList,int current_stage,WFTeamStageProperties wfTeamStageProperties,List<GetNextStage> getNextStagetemp) {
        super(context);
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        activity= (Activity) context;
        this.wfTeamStagePropertiesList=wfTeamStagePropertiesList;
        this.wfRunStageStatusList=wfRunStageStatusList;
        this.defaultStageColorList=defaultStageColorList;
        this.getNextStageList=getNextStageList;
        this.current_stage=current_stage;
        this.wfTeamStagePropertiesListTemp=new ArrayList<>();
        this.getNextStagetemp=getNextStagetemp;
        if(this.getNextStagetemp==null){
            this.getNextStagetemp=new ArrayList<>();
        }
        if(wfTeamStageProperties!=null){
            this.wfTeamStagePropertiesListTemp.add(wfTeamStageProperties);
        }
        if(defaultStageColorList.size()==0){
            red_complete_fill=255;  green_complete_fill=255;blue_complete_fill=255;
            red_complete_for=0; green_complete_for=0; blue_complete_for=0;
            red_default_fill=255; green_default_fill=255; blue_default_fill=255;
            red_default_for=0; green_default_for=0; blue_default_for=0;
        }else {
            // Colors are stored as BGR integers: red in the low byte, blue in the third
            red_complete_fill = defaultStageColorList.get(0).getCompletedStageFillColor().intValue() % 256;
            // For example, 65280 gives red 65280 % 256 = 0, green 65280 / 256 % 256 = 255 and blue
            // 65280 / 65536 % 256 = 0. Only the first color entry is read.
            green_complete_fill = defaultStageColorList.get(0).getCompletedStageFillColor().intValue() / 256 % 256;
            blue_complete_fill = defaultStageColorList.get(0).getCompletedStageFillColor().intValue() / 65536 % 256;
            red_complete_for = defaultStageColorList.get(0).getCompletedStageForeColor().intValue() % 256;
            green_complete_for = defaultStageColorList.get(0).getCompletedStageForeColor().intValue() / 256 % 256;
            blue_complete_for = defaultStageColorList.get(0).getCompletedStageForeColor().intValue() / 65536 % 256;
            red_default_fill = defaultStageColorList.get(0).getDefaultStageFillColor().intValue() % 256;
            green_default_fill = defaultStageColorList.get(0).getDefaultStageFillColor().intValue() / 256 % 256;
            blue_default_fill = defaultStageColorList.get(0).getDefaultStageFillColor().intValue() / 65536 % 256;
            red_default_for = defaultStageColorList.get(0).getDefaultStageForeColor().intValue() % 256;
            green_default_for = defaultStageColorList.get(0).getDefaultStageForeColor().intValue()/ 256 % 256;
            blue_default_for = defaultStageColorList.get(0).getDefaultStageForeColor().intValue() / 65536 % 256;
        }

    }

    /**
     * Must be called before the buttons are used, because onClick calls the listener without a
     * null check.
     */
    public void setBypassDialogListener(BypassDialogListener bypassDialogListener){
        this.bypassDialogListener=bypassDialogListener;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_bypass_cancel:
                bypassDialogListener.bypassDialogValueNotSelected();
                dismiss();
                break;
            case R.id.btn_bypass_ok:
                // An empty selection means no row was tapped and no stage was passed in, so the
                // user is asked to pick one.
                if(wfTeamStagePropertiesListTemp.size()>0){
                    List<WFTeamStageProperties> bypassStageList = new ArrayList<>();
                    // Rebuilds the candidate set. A stage stays only when the inner loop runs to
                    // the end without finding it among the getNextStageList destinations, which
                    // leaves j equal to the list size.
                    for (int i = 0; i < wfTeamStagePropertiesList.size(); i++) {
                        int j;
                        for (j = 0; j < getNextStageList.size(); j++) {
                            if (wfTeamStagePropertiesList.get(i).getStageId().equals(getNextStageList.get(j).getDestinationStageId())) {
                                break;
                            }
                        }
                        if (j == getNextStageList.size()) {
                            bypassStageList.add(wfTeamStagePropertiesList.get(i));
                        }
                    }
                    // Swapping the entry for null instead of removing it keeps later indices in
                    // place during this forward loop. The loop below then strips the nulls.
                    for(int i=0;i<bypassStageList.size();i++){
                        if(bypassStageList.get(i).getStageId().intValue()==current_stage){
                            bypassStageList.remove(i);
                            bypassStageList.add(i,null);
                        }
                    }
                    while(bypassStageList.remove(null));
                    // The selection is accepted if any of its stages is still a candidate. Unlike
                    // the rows shown, this check excludes current_stage but keeps stages with run
                    // status 0 and those in getNextStagetemp.
                    Boolean isExist= false;
                    for(int i=0;i<bypassStageList.size();i++){
                      for(int j=0;j<wfTeamStagePropertiesListTemp.size();j++){
                          if(Objects.equals(wfTeamStagePropertiesListTemp.get(j).getStageId(),bypassStageList.get(i).getStageId())){
                                isExist=true;
                          }
                      }
                    }
                    if(isExist) {
                        // The listener receives the dialog's own selection list, not a new list.
                        bypassDialogListener.bypassDialogValue(wfTeamStagePropertiesListTemp);
                        dismiss();
                    }else {
                        commonService.showToast(activity.getString(R.string.Str_Select_A_Stage_New), activity);
                    }
                }
                else{
                    commonService.showToast(activity.getString(R.string.Str_Select_A_Stage_New), activity);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bypass_dialog_list);
        try {
            // Window styling errors are only logged, so the dialog still opens.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        }catch(Exception e){
            Log.d("Error",""+e);
        }
        // Created here, so the toasts in onClick depend on onCreate having run.
        commonService=new CommonService();
        linear_info_row1=findViewById(R.id.linear_info_row1);
        linear_info_row2=findViewById(R.id.linear_info_row2);
        btn_row1=findViewById(R.id.btn_row1);
        btn_row2=findViewById(R.id.btn_row2);
        bypass_button_ok=findViewById(R.id.btn_bypass_ok);
        bypass_button_cancel=findViewById(R.id.btn_bypass_cancel);
        txt_bypass_not_available=findViewById(R.id.txt_bypass_not_available);
        recycler_view_bypass=findViewById(R.id.recycler_view_bypass);
        layoutManager=new LinearLayoutManager(activity);
        recycler_view_bypass.setLayoutManager(layoutManager);
        recycler_view_bypass.setHasFixedSize(true);
        // The adapter constructor may hide the list and show txt_bypass_not_available, so it must
        // run after those views are looked up above.
        bypassDialogAdapter=new BypassDialogAdapter(wfTeamStagePropertiesList);
        recycler_view_bypass.setAdapter(bypassDialogAdapter);


        bypass_button_ok.setOnClickListener(this);
        bypass_button_cancel.setOnClickListener(this);
        // With color settings, the two legend swatches show the completed and default fill colors.
        // Without them, the legend rows are hidden and the list gets the
        // search_recycler_view_background drawable with 1-pixel padding on the left, top and
        // right.
        if (defaultStageColorList.size()>0){
            btn_row1.setBackgroundColor(Color.rgb(red_complete_fill,green_complete_fill,blue_complete_fill));
            btn_row2.setBackgroundColor(Color.rgb(red_default_fill,green_default_fill,blue_default_fill));
        }else {
            linear_info_row1.setVisibility(View.GONE);
            linear_info_row2.setVisibility(View.GONE);
            recycler_view_bypass.setBackground(activity.getResources().getDrawable(R.drawable.search_recycler_view_background));
            recycler_view_bypass.setPadding(1,1,1,0);
        }
    }

    /**
     * Builds its rows from the full stage list in four filter passes, then shows each stage name
     * with completion colors and at most one tick.
     */
    public class BypassDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        List<WFTeamStageProperties> bypassStageList=new ArrayList<>();
        public BypassDialogAdapter(List<WFTeamStageProperties> list){

            // Pass 1: keep stages that are not a destination of any getNextStageList entry. The
            // inner loop reaches the list size only when no entry matched.
            for(int i=0;i<list.size();i++){
                int j;
                for(j=0;j<getNextStageList.size();j++){
                    if(list.get(i).getStageId().equals(getNextStageList.get(j).getDestinationStageId())){
                        break;
                    }
                }
                if(j==getNextStageList.size()){
                    bypassStageList.add(list.get(i));
                }
            }
            Log.d("test","test");

            // Pass 2: drop a stage if any run-status entry for it has status 0. For example, rows
            // [1, 3] with an entry {stage 3, status 0} leave [1].
            for(int i=0;i<bypassStageList.size();i++){
                for(int j=0;j<wfRunStageStatusList.size();j++){
                    if(wfRunStageStatusList.get(j).getStageId().equals(bypassStageList.get(i).getStageId())){
                        if(wfRunStageStatusList.get(j).getStatus().intValue()==0){
                            bypassStageList.remove(i);
                            bypassStageList.add(i,null);
                            break;
                        }
                    }
                }
            }

            while (bypassStageList.remove(null));

            // Pass 3: drop stages already in the selection list.
            for(int i=0;i<bypassStageList.size();i++){
                for(int j=0;j<wfTeamStagePropertiesListTemp.size();j++){
                    if(wfTeamStagePropertiesListTemp.get(j).getStageId().equals(bypassStageList.get(i).getStageId())){
                        bypassStageList.remove(i);
                        bypassStageList.add(i,null);
                    }
                }
            }
            while(bypassStageList.remove(null));

            // Pass 4: for each getNextStagetemp entry, drop the first row whose id equals that
            // entry's destination. The null sweep runs inside the loop, so the next search sees
            // compacted indices.
            for(int i=0;i<getNextStagetemp.size();i++){
              int j;
              for(j=0;j<bypassStageList.size();j++){
                  if(getNextStagetemp.get(i).getDestinationStageId().equals(bypassStageList.get(j).getStageId())){
                      break;
                  }
              }
              if(j!=bypassStageList.size()){
                  bypassStageList.remove(j);
                  bypassStageList.add(j,null);
              }
              while(bypassStageList.remove(null));
            }
            Log.d("test",""+bypassStageList);
            // With no rows left, the not-available message replaces the list.
            if(bypassStageList.size()==0){
                txt_bypass_not_available.setVisibility(View.VISIBLE);
                recycler_view_bypass.setVisibility(View.GONE);
            }
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(activity).inflate(R.layout.bypass_dialog_row,parent,false);
            return new BypassDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BypassDialogHolder bypassDialogHolder= (BypassDialogHolder) holder;
            bypassDialogHolder.bypass_stage_text.setText(bypassStageList.get(position).getStageName());
            int j;
            // Completed colors apply when a status entry for this stage has status 1, 3 or 4, and
            // the break leaves j below the list size. Entries with other statuses let the scan
            // continue.
            for(j=0;j<wfRunStageStatusList.size();j++){
                if(wfRunStageStatusList.get(j).getStageId().equals(bypassStageList.get(position).getStageId())){
                    if(wfRunStageStatusList.get(j).getStatus().intValue()==1
                            || wfRunStageStatusList.get(j).getStatus().intValue()==3
                            || wfRunStageStatusList.get(j).getStatus().intValue()==4){
                        bypassDialogHolder.bypass_stage_text.setBackgroundColor(Color.rgb(red_complete_fill,green_complete_fill,blue_complete_fill));
                        bypassDialogHolder.bypass_stage_text.setTextColor(Color.rgb(red_complete_for,green_complete_for,blue_complete_for));
                        break;
                    }
                }
            }
            if (j==wfRunStageStatusList.size()){ // No completed status found: use default colors
                bypassDialogHolder.bypass_stage_text.setBackgroundColor(Color.rgb(red_default_fill,green_default_fill,blue_default_fill));
                bypassDialogHolder.bypass_stage_text.setTextColor(Color.rgb(red_default_for,green_default_for,blue_default_for));
            }
            // Rows are recycled, so every branch sets both the checked state and the tick
            // drawable. After a tap only the tapped position is ticked; before any tap, the row
            // matching the first selected stage is ticked.
            if (previous != -1 && previous == position) {
                bypassDialogHolder.bypass_stage_text.setChecked(true);
                bypassDialogHolder.bypass_stage_text.setCheckMarkDrawable(R.drawable.ic_tick_black);
            } else if(previous == -1 && wfTeamStagePropertiesListTemp.size()>0){
                if(Objects.equals(wfTeamStagePropertiesListTemp.get(0).getStageId(),bypassStageList.get(position).getStageId())){
                    bypassDialogHolder.bypass_stage_text.setChecked(true);
                    bypassDialogHolder.bypass_stage_text.setCheckMarkDrawable(R.drawable.ic_tick_black);
                }
                else{
                    bypassDialogHolder.bypass_stage_text.setChecked(false);
                    bypassDialogHolder.bypass_stage_text.setCheckMarkDrawable(null);
                }
            } else{
                bypassDialogHolder.bypass_stage_text.setChecked(false);
                bypassDialogHolder.bypass_stage_text.setCheckMarkDrawable(null);
            }

            // The listener captures the position from this bind. The row list does not change
            // after construction, so it still points at the same stage.
            bypassDialogHolder.bypass_stage_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bypassDialogHolder.bypass_stage_text.setChecked(true);
                    bypassDialogHolder.bypass_stage_text.setCheckMarkDrawable(R.drawable.ic_tick_black);
                    // A tap makes this row's stage the only selection. When another row may
                    // already show a tick, from an earlier tap or a preselected stage,
                    // notifyDataSetChanged rebinds every row to clear it. With nothing selected
                    // before, only this row changes, so no refresh is needed.
                    if(previous!=-1){
                        wfTeamStagePropertiesListTemp.clear();
                        wfTeamStagePropertiesListTemp.add(bypassStageList.get(position));
                        previous=position;
                        notifyDataSetChanged();
                    }else if(wfTeamStagePropertiesListTemp.size()>0){
                        wfTeamStagePropertiesListTemp.clear();
                        wfTeamStagePropertiesListTemp.add(bypassStageList.get(position));
                        previous=position;
                        notifyDataSetChanged();
                    }else{
                        wfTeamStagePropertiesListTemp.clear();
                        wfTeamStagePropertiesListTemp.add(bypassStageList.get(position));
                        previous=position;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return bypassStageList.size();
        }
    }

    public class BypassDialogHolder extends RecyclerView.ViewHolder{
        CheckedTextView bypass_stage_text;
        View bypass_dialog_view;
        public BypassDialogHolder(@NonNull View itemView) {
            super(itemView);
            bypass_stage_text=itemView.findViewById(R.id.bypass_stage_text);
            bypass_dialog_view=itemView.findViewById(R.id.bypass_dialog_view);
            // Without color settings, each row's divider view gets a fixed color and a height of 1
            // pixel.
            if(defaultStageColorList.size()==0){
                bypass_dialog_view.setBackgroundColor(Color.parseColor("#DDDDDD"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                );
                bypass_dialog_view.setLayoutParams(params);
            }
        }
    }
}
