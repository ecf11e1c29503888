/*
 * Shows vendor origins in a searchable dialog and lets the user pick one, returning the pick
 * through a VendorDialogListener on OK. The working selection starts as a copy of the caller's
 * list and is shared by the dialog and its adapter, whose row clicks replace or clear it by
 * ORIGIN_ID. A checkbox row can reload the list: its click starts a CreateSnagPresenter request
 * and shows a progress dialog. The request uses either -1 or the first specialisation's id. The
 * presenter answers through the VendorDialogView callbacks, which swap in a new adapter and flip
 * the checkbox. Search text is lowercased and handed to the current adapter's filter.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.VendorDialogView;

import java.util.ArrayList;
import java.util.List;

public class VendorDialog extends Dialog implements View.OnClickListener, VendorDialogView {

    Context context;
    /**
     * Holds the list first shown. A reload puts its rows into a new adapter without changing this
     * field.
     */
    List<OriginListCustomClass> originListCustomClassList;
    List<SpecialisationCustomClass> specialisationCustomClassList;
    /**
     * Working selection, seeded from the caller. A click on an unselected row reduces it to that
     * single origin.
     */
    List<OriginListCustomClass> originListCustomClassListTemp;
    VendorDialogListener vendorDialogListener;
    TextView heading_tv;
    EditText search_et;
    RecyclerView recycler_vendor;
    RecyclerView.LayoutManager layoutManager;
    VendorAdapter vendorAdapter;
    Button btn_cancel_dialog,btn_ok_dialog;
    String fieldName;
    CommonService commonService;
    CheckBox check_specialisation;
    LinearLayout linear_check;
    TransparentProgressDialog pd;
    private static final String TAG = "VendorDialog";

    public VendorDialog(@NonNull Context context, List<OriginListCustomClass> originListCustomClasses,
                        List<OriginListCustomClass> originListCustomClasses1, String fieldName,
                        List<SpecialisationCustomClass> specialisationCustomClass) {
        super(context);
        this.context = context;
        this.originListCustomClassList = originListCustomClasses;
        this.originListCustomClassListTemp = new ArrayList<>();
        // Copied so that row clicks change only this dialog's list. The caller's list must be
        // non-null, because this line is outside any try block.
        this.originListCustomClassListTemp.addAll(originListCustomClasses1);
        this.fieldName = fieldName;
        this.specialisationCustomClassList = specialisationCustomClass;
    }

    public void setVendorDialogListener(VendorDialogListener vendorDialogListener){
        this.vendorDialogListener = vendorDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_dialog);

        // An exception anywhere in this setup is logged and the remaining steps are skipped,
        // leaving later views unwired.
        try {
            commonService = new CommonService();

            heading_tv = findViewById(R.id.heading_tv);
            search_et = findViewById(R.id.search_et);
            recycler_vendor = findViewById(R.id.recycler_vendor);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
            check_specialisation = findViewById(R.id.check_specialisation);
            linear_check = findViewById(R.id.linear_check);

            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

            // Shown by the checkbox row's click and dismissed by both presenter callbacks.
            pd = new TransparentProgressDialog(context);

            heading_tv.setText(fieldName);

            recycler_vendor.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_vendor.setLayoutManager(layoutManager);

            vendorAdapter = new VendorAdapter(originListCustomClassList);
            vendorAdapter.notifyDataSetChanged();
            recycler_vendor.setAdapter(vendorAdapter);

            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    vendorAdapter.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // With no specialisations, the row and the checkbox are disabled, so the click handler
            // below, which reads element 0, does not run on an empty list. Otherwise the box
            // starts checked.
            if(specialisationCustomClassList.size() == 0){
                linear_check.setEnabled(false);
                check_specialisation.setEnabled(false);
            }else{
                check_specialisation.setChecked(true);
            }

            linear_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new presenter is made per click, with this dialog as the view that
                    // receives getVendorResponse or getVendorResponseError.
                    CreateSnagPresenter createSnagPresenter = new CreateSnagPresenter(VendorDialog.this);

                    // The request depends on the state before the response flips it: checked asks
                    // with -1, and unchecked asks with the first specialisation's id.
                    if(check_specialisation.isChecked()){
                        createSnagPresenter.getOriginListPre(-1);
                    }else{
                        createSnagPresenter.getOriginListPre(specialisationCustomClassList.get(0).getSPECIALISATION_ID());
                    }

                    pd.show();
                }
            });
        }catch (Exception e){
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.btn_ok_dialog:
                {
                    // OK needs a non-empty selection; otherwise a toast is shown and the dialog
                    // stays open. If vendorDialogListener was never set, the call throws, and the
                    // catch below logs it without dismissing.
                    if (originListCustomClassListTemp.size() == 0){
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),context);
                    }else{
                        // The listener receives the dialog's own working list.
                        vendorDialogListener.getVendorDialogListener(originListCustomClassListTemp);
                        dismiss();
                    }

                }
                break;
                case R.id.btn_cancel_dialog:
                {
                    dismiss();
                }
                break;
            }
        }catch (Exception e){
            Log.d(TAG, "onClick: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();

            // The box is flipped before the error check, so it changes even when the response
            // carries errors; getVendorResponseError does not touch it. After a reload, unchecked
            // means the rows came from the -1 request and checked means they came from the
            // specialisation-id request.
            if(check_specialisation.isChecked()){
                check_specialisation.setChecked(false);
            }else{
                check_specialisation.setChecked(true);
            }

            // Only the first process detail's errors are checked. If any exist they are shown and
            // the current rows stay.
            if(dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0){
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),context);
            }else{
                OriginListCustomClass custom = new OriginListCustomClass();
                List<OriginListCustomClass> list = (List<OriginListCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), custom);

                // A null parse result becomes an empty list so the new adapter can still count
                // rows.
                if(list == null){
                    list = new ArrayList<>();
                }

                // The new adapter brings its own new filter, so text already in search_et is not
                // applied until it changes. The selection list is kept, so a selected origin stays
                // highlighted if it appears in the new rows.
                vendorAdapter = new VendorAdapter(list);
                vendorAdapter.notifyDataSetChanged();
                recycler_vendor.setAdapter(vendorAdapter);
            }


        }catch (Exception e){
            Log.d(TAG, "getVendorResponse: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String msg) {
        try {
            // Only the progress dialog is closed; the checkbox and the rows stay as they were.
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getVendorResponseError: "+e.getMessage());
        }
    }

    public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.ViewHolder> implements Filterable {

        /**
         * Shadows the dialog's field of the same name. It is this adapter's own unfiltered source,
         * which after a reload is the new list.
         */
        List<OriginListCustomClass> originListCustomClassList;
        List<OriginListCustomClass> mFilteredList;
        private Filter mFilter;

        public VendorAdapter(List<OriginListCustomClass> originListCustomClassList) {
            this.originListCustomClassList = originListCustomClassList;
            this.mFilteredList = originListCustomClassList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.vendor_dialog_row,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            try {
                // Only the first selected entry is compared, by ORIGIN_ID using equals.
                if(originListCustomClassListTemp.size() > 0){
                    if (mFilteredList.get(position).getORIGIN_ID().equals(originListCustomClassListTemp.get(0).getORIGIN_ID())){
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }

                holder.vendor_code.setText(mFilteredList.get(position).getORIGIN_CODE());
                holder.vendor_name.setText(mFilteredList.get(position).getORIGIN_NAME());

                // Non-recyclable so a highlighted holder is not reused for another row with its
                // background still set.
                holder.setIsRecyclable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i;
                        // The search ends with i equal to the size when the clicked origin is not
                        // in the selection.
                        for ( i = 0;i<originListCustomClassListTemp.size();i++){
                            if(originListCustomClassListTemp.get(i).getORIGIN_ID().equals(mFilteredList.get(position).getORIGIN_ID())){
                                break;
                            }
                        }

                        // Not selected: the selection is cleared first so it holds only this
                        // origin, and the full refresh rebinds every row.
                        if(i == originListCustomClassListTemp.size()){
                            originListCustomClassListTemp.clear();
                            originListCustomClassListTemp.add(mFilteredList.get(position));
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                            notifyDataSetChanged();
                        }else{
                            // Already selected: the entry is replaced by null and then all nulls
                            // are removed, which drops it from the selection.
                            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                            originListCustomClassListTemp.remove(i);
                            originListCustomClassListTemp.add(i,null);
                            while (originListCustomClassListTemp.remove(null)){}
                            notifyDataSetChanged();
                        }
                    }
                });
            }catch (Exception e){
                Log.d(TAG, "onBindViewHolder: "+e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<OriginListCustomClass> resultList;
                    // An empty query brings back the adapter's full source. Otherwise a row stays
                    // if its lowercased code or name contains the query. For example, "ab" keeps
                    // code "AB-12" and also name "Slab Works".
                    if (charString.isEmpty()) {
                        resultList = originListCustomClassList;
                    } else {
                        List<OriginListCustomClass> filteredList = new ArrayList<>();
                        for (OriginListCustomClass s : originListCustomClassList) {
                            if (s.getORIGIN_CODE().toLowerCase().contains(charString) ||
                                    s.getORIGIN_NAME().toLowerCase().contains(charString)){
                                filteredList.add(s);
                            }
                        }
                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the main thread and swaps the shown rows. getItemCount and click
                    // positions then refer to this filtered list.
                    mFilteredList = (List<OriginListCustomClass>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            TextView vendor_code,vendor_name;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                vendor_code = itemView.findViewById(R.id.vendor_code);
                vendor_name = itemView.findViewById(R.id.vendor_name);
            }
        }
    }
}
