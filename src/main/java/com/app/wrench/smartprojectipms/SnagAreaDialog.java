/*
 * Shows a searchable list of areas in a dialog, lets the user pick one, and hands the pick to a
 * SnagAreaListener when OK is pressed. The dialog builds a SnagAreaAdapter over the full area
 * list. Typing in the search box runs the adapter's filter, which swaps the list the adapter
 * displays. Row taps and the OK button share areaListTemp: tapping an unselected row replaces its
 * contents with that row, tapping a selected row removes it, and OK passes the list on only if it
 * is not empty. The listener must be set with setSnagAreaListener before OK is pressed with a
 * selection.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;

import java.util.ArrayList;
import java.util.List;

public class SnagAreaDialog extends Dialog implements View.OnClickListener {

    /*widget*/
    TextView heading_tv;
    EditText code_search_et, desc_search_et;
    EditText search_area;
    Button btn_ok_dialog, btn_cancel_dialog;
    RecyclerView recycler_snag_area;
    /*adapter*/
    SnagAreaAdapter snagAreaAdapter;
    SnagAreaListener snagAreaListener;
    int selectedPosition=-1;
    Context context;
    /*list*/
    List<AreaList> areaLists, areaListTemp;
    /*layout*/
    RecyclerView.LayoutManager layoutManager;
    /*string*/
    String fieldName;
    /*object*/
    CommonService commonService;

    /**
     * Starts with an empty selection, so no row is highlighted until the user taps one.
     */
    public SnagAreaDialog(@NonNull Context context, List<AreaList> areaLists,String fieldName) {
        super(context);
        this.context=context;
        this.areaLists=areaLists;
        this.fieldName=fieldName;
        this.areaListTemp=new ArrayList<>();
    }

    /**
     * Uses the caller's list as the selection. Rows whose codes match its entries, ignoring case,
     * start highlighted, and taps and OK change that same list in place. The ArrayList made just
     * before is replaced at once.
     */
    public SnagAreaDialog(@NonNull Context context, List<AreaList> areaLists,String fieldName, List<AreaList> areaListTemp) {
        super(context);
        this.context=context;
        this.areaLists=areaLists;
        this.fieldName=fieldName;
        this.areaListTemp=new ArrayList<>();
        this.areaListTemp=areaListTemp;
    }

    public void setSnagAreaListener(SnagAreaListener snagAreaListener) {
        this.snagAreaListener = snagAreaListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be removed before setContentView, because Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.area_dialog);
        commonService=new CommonService();
        initViews();
        heading_tv.setText(fieldName);
        // The adapter starts out showing the whole areaLists list; the filter later swaps in a
        // narrower list.
        snagAreaAdapter =new SnagAreaAdapter(areaLists);
        snagAreaAdapter.notifyDataSetChanged();
        recycler_snag_area.setAdapter(snagAreaAdapter);
        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);
        search_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lowercased here because performFiltering compares it with the
                // lowercased code and description without lowering it again. For example, typing
                // "B1" filters on "b1" and matches code "AB12".
                snagAreaAdapter.getFilter().filter(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    private void initViews() {
        heading_tv = findViewById( R.id.heading_tv );
        code_search_et = findViewById( R.id.code_search_et );
        desc_search_et = findViewById( R.id.desc_search_et );
        search_area = findViewById(R.id.search_area);
        btn_ok_dialog = findViewById( R.id.btn_ok_dialog );
        btn_cancel_dialog = findViewById( R.id.btn_cancel_dialog );
        recycler_snag_area = findViewById(R.id.recycler_snag_area);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recycler_snag_area.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getContext());
        recycler_snag_area.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_dialog: {
                // An empty selection keeps the dialog open and shows a prompt instead of calling
                // the listener.
                if(areaListTemp.size()==0){
                    commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),getContext());
                }else {
                    // The listener receives the live selection list itself, not a copy.
                    snagAreaListener.snagAreaValueSelected( areaListTemp );
                    dismiss();
                }
            }
            break;
            case R.id.btn_cancel_dialog: {
                dismiss();
            }
            break;
        }
    }

    /**
     * Holds two lists: areaLists is the full set that the filter searches, and mFilteredList is
     * what is shown. Both refer to the same list until a non-empty query is filtered.
     */
    public class SnagAreaAdapter extends RecyclerView.Adapter<SnagAreaAdapter.ViewHolder> implements Filterable {
        List<AreaList> areaLists,mFilteredList;
        Filter mFilter;

        public SnagAreaAdapter(List<AreaList> areaLists) {
            this.areaLists = areaLists;
            mFilteredList = areaLists;
        }

        @NonNull
        @Override
        public SnagAreaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from( viewGroup.getContext()).inflate(R.layout.snag_area_row,viewGroup,false);
            return new SnagAreaAdapter.ViewHolder( view );
        }

        @Override
        public void onBindViewHolder(@NonNull SnagAreaAdapter.ViewHolder viewHolder, final int position) {
            viewHolder.code_tv.setText(mFilteredList.get(position).getAreaCode());
            viewHolder.desc_tv.setText(mFilteredList.get(position).getAreaDescription());
            // Keeping holders out of reuse means each bind starts from a freshly inflated row, so
            // a highlight set below is never carried over to another area's row.
            viewHolder.setIsRecyclable(false);
            // A row is highlighted when its code equals, ignoring case, the code of any selected
            // area.
            for (int i=0;i<areaListTemp.size();i++){
                if(mFilteredList.get(position).getAreaCode().equalsIgnoreCase(areaListTemp.get(i).getAreaCode())){
                    viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // k ends at the index of the tapped area in the selection, or at the
                    // selection's size when the area is not selected.
                    int k=0;
                    while (k<areaListTemp.size()){
                        if(areaListTemp.get(k).getAreaCode().equalsIgnoreCase(mFilteredList.get(position).getAreaCode())){
                            break;
                        }
                        k++;
                    }
                    // Not selected: the selection is cleared first, so after this branch it holds
                    // exactly this one area. The full rebind redraws the previously selected row
                    // without its highlight.
                    if(k==areaListTemp.size()) {
                        areaListTemp.clear();
                        areaListTemp.add(mFilteredList.get(position));
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();
                    } else {
                        // Already selected: the entry at k is replaced by null and then every null
                        // is removed, which takes the area out of the selection. Any nulls the
                        // list already held are removed too.
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        areaListTemp.remove(k);
                        areaListTemp.add(k,null);
                        while (areaListTemp.remove(null));
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }


        @Override
        public Filter getFilter() {
            // One Filter is created lazily and reused for every query.
            if (mFilter == null) mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<AreaList> resultList;
                    if (charString.isEmpty()) {
                        resultList = areaLists;
                    } else {
                        Log.d( "hi",charString );
                        List<AreaList> filteredList = new ArrayList<>();
                        for (AreaList suggest : areaLists) {
                            if (suggest.getAreaCode().toLowerCase().contains(charString) || suggest.getAreaDescription().toLowerCase().contains(charString) ) {
                                filteredList.add(suggest);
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
                    // Swapping mFilteredList changes both what is drawn and the positions that row
                    // taps use, so the rebind that follows is needed for taps to reach the right
                    // area.
                    mFilteredList = (List< AreaList >) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView code_tv, desc_tv;

            public ViewHolder(View itemView) {
                super( itemView );
                code_tv = itemView.findViewById(R.id.code_tv);
                desc_tv = itemView.findViewById(R.id.desc_tv);
            }
        }
    }
}
