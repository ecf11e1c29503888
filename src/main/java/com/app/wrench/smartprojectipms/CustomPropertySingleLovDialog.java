/*
 * Shows a dialog where the user picks one entry from a list of value/description pairs, and
 * reports the chosen ID and text to a listener. A constructor copies the entries into
 * customPropertyLOVList and seeds internalValue and displayValue from an earlier selection.
 * onCreate then wires two text boxes that filter the list case-insensitively. The inner adapter
 * highlights the selected row and updates the shared selection fields when a row is tapped. The OK
 * and Cancel buttons call the listener and dismiss the dialog, so
 * customPropertySingleLovDialogListener must be called before either button is pressed.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertySingleLovListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.ArrayList;
import java.util.List;

public class CustomPropertySingleLovDialog extends Dialog implements
        android.view.View.OnClickListener {

    private EditText edit_txt_custom_property_single_lov1,edit_txt_custom_property_single_lov2;
    private TextView txt_custom_property_single_lov;
    private RecyclerView recycler_view_custom_property_single_lov;
    private Activity activity;
    LinearLayoutManager layoutManager;
    private Button btn_ok_custom_property_single_lov, btn_cancel_custom_property_single_lov;
    /**
     * Full, unfiltered list of entries; both filters read from it and build a new list, so this
     * one is never narrowed.
     */
    private List<CustomPropertyLOV> customPropertyLOVList=new ArrayList<>();
    CommonService commonService;
    Context context;
    /**
     * Current lowercase text of the value box and the description box; each watcher also reads the
     * other's query so the two filters combine.
     */
    String query1="",query2="";
    CustomPropertyAdapter customPropertyAdapter;
    /**
     * -1 means nothing is selected, and OK refuses to close while it stays -1; 0 makes
     * onBindViewHolder match the selected row by text instead of by ID.
     */
    private int internalValue=-1;
    /**
     * Text handed back to the listener together with internalValue; displayString is the heading
     * shown above the list.
     */
    private String displayValue="",displayString;
    int LovType=0;
    CustomPropertySingleLovListener customPropertySingleLovListener;

    /**
     * Copies every entry unchanged and takes the preselection from the first element of
     * displayList; with an empty displayList the selection stays -1 and "".
     */
    public CustomPropertySingleLovDialog(List<CustomPropertyLOV> customPropertyLOV,Activity activity, String displayString, List<SearchCustomClass> displayList,float value,int LovType) {
        super(activity);
        this.activity = activity;
        context=activity.getApplicationContext();
        this.LovType =LovType;
        customPropertyLOVList.addAll(customPropertyLOV);
        this.displayString = displayString;
        if (displayList.size() > 0) {

            internalValue = displayList.get(0).getInternalId();
            displayValue = displayList.get(0).getDescription();

        }
        commonService = new CommonService();
    }

    /**
     * Keeps only entries whose ID is not 0, e.g. IDs [0, 5, 7] become [5, 7]; the preselection
     * again comes from the first element of displayList.
     */
    public CustomPropertySingleLovDialog(List<CustomPropertyLOV> customPropertyLOV,Activity activity, String displayString, List<SearchCustomClass> displayList,int LovType) {
        super(activity);
        this.activity = activity;
        context=activity.getApplicationContext();
        for(int i=0;i<customPropertyLOV.size();i++)
        {
            if(customPropertyLOV.get(i).getID()!=0)
            {
                customPropertyLOVList.add(customPropertyLOV.get(i));
            }
        }

        this.displayString = displayString;
        if (displayList.size() > 0) {

            internalValue = displayList.get(0).getInternalId();
            displayValue = displayList.get(0).getDescription();

        }
        commonService = new CommonService();
    }

    /**
     * Both branches of the loop add the entry, so every element is copied whatever its ID or Type.
     */
    public CustomPropertySingleLovDialog(List<CustomPropertyLOV> customPropertyLOV,Activity activity, String displayString, List<CustomPropertyLOV> displayList,int Type,int CharId) {
        super(activity);
        this.activity = activity;
        context=activity.getApplicationContext();
        for(int i=0;i<customPropertyLOV.size();i++)
        {
            if(customPropertyLOV.get(i).getID()!=0 && Type!=2)
            {
                customPropertyLOVList.add(customPropertyLOV.get(i));
            }
            else
            {
                customPropertyLOVList.add(customPropertyLOV.get(i));
            }
        }

        this.displayString = displayString;
        // Takes the selection from the displayList entry whose CharId equals CharId; if several
        // match, the last one wins, and if none match the selection stays -1.
        for (int i = 0; i < displayList.size(); i++) {
            if(displayList.get(i).getCharId()==CharId)
            {
                internalValue = displayList.get(i).getID();
                displayValue = displayList.get(i).getValueDescription();
            }
        }
        commonService = new CommonService();
    }

    /**
     * Stores the callback used by onClick for both OK and Cancel.
     */
    public void customPropertySingleLovDialogListener(CustomPropertySingleLovListener customPropertySingleLovListener) {
        this.customPropertySingleLovListener = customPropertySingleLovListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_property_single_lov);
        try {
            // Clears the window background so only the layout's own drawing shows; a failure here
            // is only logged and the dialog still opens.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error", "" + e);
        }
        edit_txt_custom_property_single_lov1 = findViewById(R.id.edit_txt_custom_property_single_lov1);
        edit_txt_custom_property_single_lov2 = findViewById(R.id.edit_txt_custom_property_single_lov2);
        txt_custom_property_single_lov = findViewById(R.id.txt_custom_property_single_lov);
        recycler_view_custom_property_single_lov = findViewById(R.id.recycler_view_custom_property_single_lov);
        btn_cancel_custom_property_single_lov = findViewById(R.id.btn_cancel_custom_property_single_lov);
        btn_ok_custom_property_single_lov = findViewById(R.id.btn_ok_custom_property_single_lov);
        // Rows stack vertically; the list's size does not depend on its contents, so the
        // RecyclerView can skip relayout when an adapter is swapped.
        layoutManager = new LinearLayoutManager(activity);
        recycler_view_custom_property_single_lov.setLayoutManager(layoutManager);
        recycler_view_custom_property_single_lov.setHasFixedSize(true);

        btn_ok_custom_property_single_lov.setOnClickListener(this);
        btn_cancel_custom_property_single_lov.setOnClickListener(this);
        edit_txt_custom_property_single_lov1.setHint("Value");
        edit_txt_custom_property_single_lov2.setHint("Description");

        txt_custom_property_single_lov.setText(displayString);


        // On each change to the value box, builds a new filtered list and a new adapter. With an
        // empty description query only the value is matched; otherwise both must match. Example:
        // query1 "ab" with query2 "" keeps entries whose value contains "ab", such as "TAB".
        edit_txt_custom_property_single_lov1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                query1 = s.toString().toLowerCase();
                String item_name="",short_name="";
                List<CustomPropertyLOV> pendingwork_filtered_models1 = new ArrayList<>();
                for (int i = 0; i < customPropertyLOVList.size(); i++) {
                    // Lowercasing both sides makes the contains test case-insensitive.
                    item_name =  customPropertyLOVList.get(i).getValue().toLowerCase();
                    if(query2.equals(""))
                    {
                        if (item_name.contains(query1)) {
                            pendingwork_filtered_models1.add(customPropertyLOVList.get(i));
                        }
                    }
                    else
                    {
                        short_name =  customPropertyLOVList.get(i).getDescription().toLowerCase();
                        if (item_name.contains(query1) && short_name.contains(query2)) {
                            pendingwork_filtered_models1.add(customPropertyLOVList.get(i));
                        }
                    }

                }
                // A fresh adapter over the filtered copy replaces the one in the field, so row
                // positions now refer to the filtered list.
                customPropertyAdapter = new CustomPropertyAdapter(pendingwork_filtered_models1);
                recycler_view_custom_property_single_lov.setAdapter(customPropertyAdapter);
                customPropertyAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirror of the value-box watcher for the description box: matches the description alone
        // while query1 is empty, otherwise both fields. Example: query1 "a" and query2 "x" keep
        // only entries whose value contains "a" and whose description contains "x".
        edit_txt_custom_property_single_lov2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                query2 = s.toString().toLowerCase();
                String item_name="",short_name="";
                List<CustomPropertyLOV> pendingwork_filtered_models1 = new ArrayList<>();
                for (int i = 0; i < customPropertyLOVList.size(); i++) {

                    short_name =  customPropertyLOVList.get(i).getDescription().toLowerCase();
                    if(query1.equals(""))
                    {
                        if (short_name.contains(query2)) {
                            pendingwork_filtered_models1.add(customPropertyLOVList.get(i));
                        }

                    }
                    else
                    {
                        item_name =  customPropertyLOVList.get(i).getValue().toLowerCase();
                        if (short_name.contains(query2) && item_name.contains(query1)) {
                            pendingwork_filtered_models1.add(customPropertyLOVList.get(i));
                        }

                    }

                }
                customPropertyAdapter = new CustomPropertyAdapter(pendingwork_filtered_models1);
                recycler_view_custom_property_single_lov.setAdapter(customPropertyAdapter);
                customPropertyAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initial adapter shows the whole list until the user types in either box.
        customPropertyAdapter = new CustomPropertyAdapter(customPropertyLOVList);
        recycler_view_custom_property_single_lov.setAdapter(customPropertyAdapter);

    }

    /**
     * Binds the entries held in customPropertyLOVList to two-column rows; this field is the list
     * passed in, either the full list or a filtered copy, and it shadows the dialog's field of the
     * same name.
     */
    public class CustomPropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<CustomPropertyLOV> customPropertyLOVList;

        public CustomPropertyAdapter(List<CustomPropertyLOV> customPropertyLOVList) {
            this.customPropertyLOVList=customPropertyLOVList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.custom_property_single_lov_row, parent, false);
            return new CustomPropertySingleLovDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final CustomPropertySingleLovDialogHolder customPropertySingleLovDialogHolder = (CustomPropertySingleLovDialogHolder) holder;
            customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setText(customPropertyLOVList.get(position).getValue());
            customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setText(customPropertyLOVList.get(position).getDescription());
            // When internalValue is 0 the selected row is found by comparing getValueDescription
            // with displayValue; otherwise it is found by ID equality with internalValue.
            if(internalValue==0)
            {
                if(customPropertyLOVList.get(position).getValueDescription().equals(displayValue))
                {
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                }
                else
                {
                    // Non-selected rows get the border drawable back, because recycled holders
                    // would otherwise keep the highlight from an earlier binding.
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                }
            }
            else
            {
                if (customPropertyLOVList.get(position).getID() == internalValue) {

                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                }
                else
                {
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                }
            }

            // Tapping a row highlights it at once and stores its ID and text as the selection. If
            // a row was already selected (internalValue not -1), notifyDataSetChanged rebinds
            // every row so the old highlight is cleared. On the first pick nothing is rebound,
            // since no row matched -1 before. If the tapped entry's ID is 0, later binds match by
            // text.
            customPropertySingleLovDialogHolder.custom_property_single_lov_linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    customPropertySingleLovDialogHolder.custom_property_single_lov_row_text2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                     if (internalValue != -1) {
                        // position is the value captured when this row was bound, used to index
                        // the adapter's own list.
                        internalValue = customPropertyLOVList.get(position).getID();
                        displayValue = customPropertyLOVList.get(position).getValueDescription();
                        notifyDataSetChanged();
                    } else {
                        internalValue = customPropertyLOVList.get(position).getID();
                        displayValue = customPropertyLOVList.get(position).getValueDescription();
                    }

                }
            });
        }



        @Override
        public int getItemCount() {
            // Row count follows the list this adapter was built with, so it shrinks with
            // filtering.
            return customPropertyLOVList.size();
        }
    }

    /**
     * Caches the row container and its two text views so binding does not look them up again.
     */
    public class CustomPropertySingleLovDialogHolder extends RecyclerView.ViewHolder {

        LinearLayout custom_property_single_lov_linear_row;
        TextView  custom_property_single_lov_row_text1,custom_property_single_lov_row_text2;

        public CustomPropertySingleLovDialogHolder(View view) {
            super(view);
            custom_property_single_lov_linear_row=view.findViewById(R.id.custom_property_single_lov_linear_row);
            custom_property_single_lov_row_text1 = view.findViewById(R.id.custom_property_single_lov_row_text1);
            custom_property_single_lov_row_text2 = view.findViewById(R.id.custom_property_single_lov_row_text2);
        }
    }

    /**
     * Handles the OK and Cancel buttons registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel tells the listener first and then closes the dialog, leaving any selection
            // unreported.
            case R.id.btn_cancel_custom_property_single_lov:
                customPropertySingleLovListener.customPropertySingleLovDialogCncel();
                dismiss();
                break;

            case R.id.btn_ok_custom_property_single_lov:
                // With no selection, OK shows a toast and keeps the dialog open; otherwise the
                // listener receives displayValue and internalValue before the dialog is dismissed.
                if (internalValue==-1) {

                    commonService.showToast(activity.getString(R.string.Str_Select_An_Item),activity);
                } else {
                    customPropertySingleLovListener.customPropertySingleLovDialogValue(displayValue,internalValue);
                    dismiss();
                }
                break;

        }
    }
}
