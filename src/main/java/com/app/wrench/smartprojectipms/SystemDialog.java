/*
 * Shows a searchable, single-choice list of systems in a dialog and hands the chosen entry back
 * through a SystemDialogListener when OK is tapped. The constructor seeds the current choice with
 * at most the first entry of the caller's selection list. The inner adapter reads and changes that
 * same systemListsTemp list on each row tap and uses it to shade the matching row. Typing in the
 * search box lowercases the text and runs the adapter's filter, which swaps the rows shown without
 * touching the choice. The listener must be set before the user taps OK.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.SystemDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;

import java.util.ArrayList;
import java.util.List;

public class SystemDialog extends Dialog implements View.OnClickListener {

  private static final String TAG = "SystemDialog";

  private List<SystemList> systemLists;
  /**
   * Holds the current choice, zero or one entry, and is shared with the adapter. It is a list of
   * its own, so adding or removing entries does not alter the caller's list.
   */
  private List<SystemList> systemListsTemp;
  RecyclerView.LayoutManager layoutManager;
  private RecyclerView recycler_system;
  private Button btn_cancel_dialog, btn_ok_dialog;
  private Context context;
  private SystemDialogListener systemDialogListener;
  private SystemDialogAdapter systemDialogAdapter;
  private EditText search_et;
  private CommonService commonService;

  /**
   * systemLists is kept by reference and shown as is. systemListsTemp must not be null, and only
   * its first entry is copied, so passing [A, B] preselects A alone and an empty list starts with
   * nothing chosen.
   */
  public SystemDialog(Context context, List<SystemList> systemLists, List<SystemList> systemListsTemp) {
    super(context);
    this.context = context;
    this.systemLists = systemLists;
    this.systemListsTemp = new ArrayList<SystemList>();

    if(systemListsTemp.size()>0) {
      this.systemListsTemp.add(systemListsTemp.get(0));
    }

  }

  public void setSystemDialogListener(SystemDialogListener systemDialogListener){
    this.systemDialogListener = systemDialogListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try{
      // requestWindowFeature only takes effect before setContentView, so this order has to stay.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.system_dialog);
      commonService = new CommonService();
      search_et = findViewById(R.id.search_et);
      btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
      btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
      recycler_system = findViewById(R.id.recycler_system);
      recycler_system.setHasFixedSize(true);
      layoutManager = new LinearLayoutManager(getContext());
      recycler_system.setLayoutManager((LinearLayoutManager) layoutManager);
      btn_cancel_dialog.setOnClickListener(this);
      btn_ok_dialog.setOnClickListener(this);
      systemDialogAdapter = new SystemDialogAdapter(systemLists);
      systemDialogAdapter.notifyDataSetChanged();
      recycler_system.setAdapter(systemDialogAdapter);

      search_et.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The query is lowercased here because performFiltering lowercases only each code and
          // description. Typing "PU" filters with "pu" and so matches a code such as "PUMP-1".
          systemDialogAdapter.getFilter().filter(s.toString().toLowerCase());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }catch (Exception e){
      Log.d(TAG, "onCreate: "+e.getMessage());
    }
  }

  @Override
  public void onClick(View v) {

    try{
      int id = v.getId();

      if(id == R.id.btn_cancel_dialog) {
        this.dismiss();
      }
      else if(id == R.id.btn_ok_dialog) {
        // With nothing chosen, OK only shows a toast and the dialog stays open. With a choice, the
        // shared list itself goes to the listener, which must already have been set.
        if (systemListsTemp.size() > 0) {
          systemDialogListener.getSystemData(systemListsTemp);
          this.dismiss();
        }
        else {
          commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),context);
        }
      }
    }catch (Exception e){
      Log.d(TAG, "onClick: "+e.getMessage());
    }
  }

  /**
   * Binds rows from mFilteredList, which starts as the full list and is replaced by each filter
   * pass. Row taps edit the dialog's systemListsTemp, so the choice survives any change of filter.
   */
  public class SystemDialogAdapter extends RecyclerView.Adapter<SystemDialogAdapter.ViewHolder> implements Filterable {

    private List<SystemList> systemLists;
    private List<SystemList> mFilteredList;
    private Filter mFilter;

    public SystemDialogAdapter(List<SystemList> systemLists) {
      this.systemLists = systemLists;
      this.mFilteredList = this.systemLists;
    }

    @Override
    public SystemDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.system_dialog_row, viewGroup, false);
      return new SystemDialogAdapter.ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final SystemDialogAdapter.ViewHolder holder, final int i) {
      try{
        // A row is shaded when its code equals the chosen entry's code. Rows are matched by code,
        // not by object identity.
        if (systemListsTemp.size() > 0) {
          if (mFilteredList.get(i).getSystemCode().equals(systemListsTemp.get(0).getSystemCode())) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
          }
        }

        holder.system_code.setText(mFilteredList.get(i).getSystemCode());
        holder.system_name.setText(mFilteredList.get(i).getSystemDescription());
        // Holders are not recycled, so a row that scrolls away is dropped rather than reused for
        // another item.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(v -> {
          // j ends at the index of the tapped row's code in the selection, or at the selection's
          // size when the row is not chosen.
          int j=0;

          for (j = 0; j < systemListsTemp.size(); j++) {
            if (systemListsTemp.get(j).getSystemCode().equals(mFilteredList.get(i).getSystemCode())) {
              break;
            }
          }

          // Tapping a row that is not chosen replaces the whole selection with that row, which
          // keeps a single choice. Every row is then asked to rebind against the new choice.
          if (j == systemListsTemp.size()) {
            systemListsTemp.clear();
            systemListsTemp.add(mFilteredList.get(i));
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
            notifyDataSetChanged();
          }

          else {
            // Tapping the chosen row unchooses it: entry j becomes null and every null is then
            // removed. In the single-choice case this leaves the selection empty.
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            systemListsTemp.remove(j);
            systemListsTemp.add(j,null);
            while (systemListsTemp.remove(null)) {
            }
            notifyDataSetChanged();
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

    public Filter getFilter() {
      // The filter is built once and reused. Filter runs performFiltering on a worker thread and
      // publishResults on the main thread.
      if (mFilter == null) mFilter = new Filter() {
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
          String charString = charSequence.toString();
          List<SystemList> result;
          // An empty query yields the full list itself, not a copy, so clearing the search box
          // restores every row.
          if (charString.isEmpty()) {
            result = systemLists;
          } else {
            List<SystemList> filteredList = new ArrayList<>();
            for (SystemList searchDataOBJ1 : systemLists) {
              // A system matches when the query appears anywhere in its lowercased code or
              // description. For the query "val", a description of "Main Valve" matches.
              if (searchDataOBJ1.getSystemCode().toLowerCase().contains(charString) || (searchDataOBJ1.getSystemDescription().toLowerCase().contains(charString))) {
                filteredList.add(searchDataOBJ1);
              }
            }
            result = filteredList;
          }
          Filter.FilterResults filterResults = new Filter.FilterResults();
          filterResults.values = result;
          return filterResults;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
          // Only the rows shown change; systemLists and the selection stay as they were.
          mFilteredList = (List<SystemList>) filterResults.values;
          notifyDataSetChanged();
        }
      };
      return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      TextView system_code, system_name;
      public ViewHolder(View itemView) {
        super(itemView);
        system_code = itemView.findViewById(R.id.system_code);
        system_name = itemView.findViewById(R.id.system_name);
      }
    }
  }
}
