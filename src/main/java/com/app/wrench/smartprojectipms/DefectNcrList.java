/*
 * Builds a menu of defect and non-conformance modules from the module configuration list cached as
 * JSON in the "mypref" preferences, and sends a tapped entry to SnagProjectListActivity with a
 * "From" extra naming the module. onCreate parses and sorts the cached list, keeps licensed
 * entries with object type ids 69, 70, 78 or 79, and fills parallel lists of labels, icons and
 * type ids that NcrAdapter reads by position. While resumed, a ConnectivityReceiver is registered
 * and the activity listens through MyApplication, showing an indefinite snackbar when the network
 * drops and dismissing it a second after it returns.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.HomePage.ModuleDetailsCustom;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfigurationInfoList;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefectNcrList extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * Kept across calls so the connected update can reuse and dismiss the snackbar created when
     * the network was lost.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    /**
     * Created in onCreate and onResume, registered in onResume, then unregistered and cleared in
     * onPause.
     */
    ConnectivityReceiver connectivityReceiver;

    public static final String mypreference = "mypref";
    ActionBar actionbar;
    CommonService commonService;
    /**
     * Object type id for each displayed row, aligned by index with moduleNcrListsToDisplay; the
     * click handler picks the target module from it.
     */
    List<Integer> itemList;
    ArrayList<ModuleConfigurationInfoList> moduleConfigurationInfoLists;
    List<ModuleDetailsCustom> moduleNcrLists;
    /**
     * Row labels; its size sets the adapter's item count.
     */
    ArrayList<String> moduleNcrListsToDisplay;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Back returns to HomePage with reversed slide animations and finishes this screen, with no
     * connection check.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defect_ncr_list);
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        try {
            connectivityReceiver=new ConnectivityReceiver();

            ArrayList<String> imgFNameList=new ArrayList<String>();
            ArrayList<Integer> imgIdList=new ArrayList<Integer>();
            itemList = new ArrayList<>();
            moduleNcrLists = new ArrayList<>();
            moduleNcrListsToDisplay = new ArrayList<>();
            Gson gson=new Gson();
            // A missing key gives null, which Gson turns into a null list; both null checks below
            // then leave the menu empty.
            String json=sharedpreferences.getString("moduleConfigurationInfoLists",null);
            Type type=new TypeToken<ArrayList<ModuleConfigurationInfoList>>(){}.getType();
            moduleConfigurationInfoLists=gson.fromJson(json,type);
            // Sorting ascending by object type id fixes the row order; for example, enabled
            // entries with ids 79, 69 and 70 show as 69, 70, 79.
            if (moduleConfigurationInfoLists!=null)
            Collections.sort(moduleConfigurationInfoLists, new Comparator<ModuleConfigurationInfoList>() {
                @Override
                public int compare(final ModuleConfigurationInfoList object1, final ModuleConfigurationInfoList object2) {
                    return Integer.valueOf(object1.getObjectTypeId()).compareTo(object2.getObjectTypeId());
                }
            });
            if (moduleConfigurationInfoLists!=null) {
                for (int i = 0; i < moduleConfigurationInfoLists.size(); i++) {
                    // An entry counts only when its type id is one of the four and its license
                    // flag equals 1; each qualifying entry appends exactly one icon, one id and
                    // one label, keeping the three lists index-aligned, and duplicate ids give
                    // duplicate rows.
                    if ((moduleConfigurationInfoLists.get(i).getObjectTypeId() == 69 || moduleConfigurationInfoLists.get(i).getObjectTypeId() == 70 || moduleConfigurationInfoLists.get(i).getObjectTypeId() == 78 || moduleConfigurationInfoLists.get(i).getObjectTypeId() == 79) && moduleConfigurationInfoLists.get(i).getObjectLicenseEnabled() == 1) {
                        imgFNameList.add(moduleConfigurationInfoLists.get(i).getObjectname());
                        // Ids 69 and 70 get fixed English labels, while 78 and 79 show the
                        // configured object name.
                        if (moduleConfigurationInfoLists.get(i).getObjectTypeId() == 69) {
                            imgIdList.add(R.drawable.snag);
                            itemList.add(moduleConfigurationInfoLists.get(i).getObjectTypeId());
                            moduleNcrListsToDisplay.add("Snag List");
                        }
                        if (moduleConfigurationInfoLists.get(i).getObjectTypeId() == 70) {
                            imgIdList.add(R.drawable.ic_issue_snag);
                            itemList.add(moduleConfigurationInfoLists.get(i).getObjectTypeId());
                            moduleNcrListsToDisplay.add("Issues");
                        }
                        if (moduleConfigurationInfoLists.get(i).getObjectTypeId() == 78) {
                            imgIdList.add(R.drawable.ic_snag_safety_shield);
                            itemList.add(moduleConfigurationInfoLists.get(i).getObjectTypeId());
                            moduleNcrListsToDisplay.add(moduleConfigurationInfoLists.get(i).getObjectname());
                        }
                        if (moduleConfigurationInfoLists.get(i).getObjectTypeId() == 79) {
                            imgIdList.add(R.drawable.ic_snag_quality_not_good);
                            itemList.add(moduleConfigurationInfoLists.get(i).getObjectTypeId());
                            moduleNcrListsToDisplay.add(moduleConfigurationInfoLists.get(i).getObjectname());
                        }
                    }
                }
            }

            imgFNameList.add(getString(R.string.Str_Snag_List));
            imgFNameList.add(getString(R.string.Str_Quality_Non_Conformance));
            imgFNameList.add(getString(R.string.Str_Safety_Non_Conformance));
            imgFNameList.add(getString(R.string.Str_Issue_List));
            imgIdList.add(R.drawable.snag);
            imgIdList.add(R.drawable.ic_snag_quality_good);
            imgIdList.add(R.drawable.ic_snag_safety_shield);
            imgIdList.add(R.drawable.ic_issue_snag);

            RecyclerView recyclerView = findViewById(R.id.ncr_recycler_view);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            // The adapter holds these lists by reference and reads them by position on each bind.
            NcrAdapter ncrAdapter = new NcrAdapter(moduleNcrListsToDisplay, imgIdList, itemList);
            recyclerView.setAdapter(ncrAdapter);
        } catch (Exception e)
        {
            // Any exception while parsing or building is only logged; if it happens before
            // setAdapter, the list shows no rows.
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener and receiver on every resume, pairing with the unregister in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            // onPause clears the field, so a new receiver is created here on every resume after
            // the first.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        }
        catch (Exception ex) {

        }
    }

    @Override
    protected void onPause() {
        // Unregistering only a non-null receiver and then clearing it keeps a later pause from
        // unregistering the same receiver twice.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }catch (Exception ex) {
            Log.d("e",ex.getMessage());
        }

        super.onPause();
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Reaches this activity through the listener set on MyApplication while it is resumed.
        showSnack(isConnected);
    }

    /**
     * Offline: a new indefinite snackbar with red text is shown on defect_ncr_relative. Online: if
     * one was shown earlier, its text switches to the connected message in white_new and it is
     * dismissed after one second; with no earlier snackbar nothing appears.
     */
    private void showSnack(boolean isConnected) {

        String message;
        int color;

        try {

            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color =getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.defect_ncr_relative), message, Snackbar.LENGTH_INDEFINITE);
                textViewSnackBar = snackbar.getView().findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();


            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);

                    // Final local copy lets the anonymous thread capture this snackbar even if the
                    // field is replaced later.
                    final Snackbar connectedSnackbar = snackbar;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // A plain thread sleeps one second off the main thread before
                                // dismissing, so the connected message stays visible briefly.
                                sleep(1000);
                                connectedSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();

                }

            }
        }catch(Exception ex){
            Log.d("e",ex.toString());
        }
    }


    /**
     * Shows one ncr_row per label, taking icon and label by position from parallel lists; tapping
     * a row clears saved edit-page state and opens SnagProjectListActivity for that module.
     */
    public class NcrAdapter extends RecyclerView.Adapter<NcrAdapter.ViewHolder> {

        ArrayList<String> nameList;
        ArrayList<Integer> imgIdList;
        List<Integer> itemList;

        public NcrAdapter(ArrayList<String> nameList, ArrayList<Integer> imgIdList, List<Integer> itemList) {
            this.nameList = nameList;
            this.imgIdList = imgIdList;
            this.itemList = itemList;
        }

        @Override
        public NcrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ncr_row, parent, false);
            return new NcrAdapter.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(NcrAdapter.ViewHolder holder, final int position) {

            try {
                holder.img.setImageResource(imgIdList.get(position));
                holder.tv_name.setText(nameList.get(position));

                // The listener is set on every bind and captures this bind's position, so the type
                // id read on tap matches the row as bound.
                holder.relative_ncr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // This activity finishes right after starting the next one below.
                        pd.show();
                        // Edit-state keys shared by all modules are removed first; each branch
                        // below removes its own module's keys, and one apply call writes every
                        // change.
                        editor=sharedpreferences.edit();
                        editor.remove("defectNcrEditPageStatus");
                        editor.remove("IssueDefectAndNcrDocumentDetailsEditEnabled");
                        editor.remove("SnagDefectAndNcrDocumentDetailsEditEnabled");
                        editor.remove("NcrDefectAndNcrDocumentDetailsEditEnabled");
                        Intent intent = new Intent(DefectNcrList.this, SnagProjectListActivity.class);
                        // Exactly one branch matches, since itemList holds only ids 69, 70, 78 and
                        // 79; 78 and 79 both clear "Ncr Edit Page Loaded" and differ only in the
                        // "From" label.
                        if (itemList.get(position)==69){
                            intent.putExtra("From", getString(R.string.Str_Snag_List));
                            editor.remove("Snag Edit Page Loaded");
                            editor.remove("isSnagNumLoaded");
                        }
                        if (itemList.get(position)==79){
                            intent.putExtra("From", getString(R.string.Str_Quality_Non_Conformance));
                            editor.remove("Ncr Edit Page Loaded");
                            editor.remove("isSnagNumLoaded");
                        }
                        if (itemList.get(position)==78){
                            intent.putExtra("From", getString(R.string.Str_Safety_Non_Conformance));
                            editor.remove("Ncr Edit Page Loaded");
                            editor.remove("isSnagNumLoaded");
                        }
                        if (itemList.get(position)==70)
                        {
                            intent.putExtra("From", getString(R.string.Str_Issue_List));
                            editor.remove("Issue Edit Page Loaded");
                            editor.remove("isSnagNumLoaded");
                        }
                        // apply writes to disk asynchronously, but the in-memory preferences
                        // already reflect the removals when the next activity reads them.
                        editor.apply();
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // Row count comes from nameList, so imgIdList and itemList must hold an entry at every
            // displayed position.
            return nameList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView tv_name;
            RelativeLayout relative_ncr;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.img);
                tv_name = view.findViewById(R.id.tv_name);
                relative_ncr=view.findViewById(R.id.relative_ncr);
            }

        }

    }
}
