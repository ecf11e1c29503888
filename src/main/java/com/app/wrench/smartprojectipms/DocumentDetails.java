/*
 * Shows one document in three swipeable tabs (details, related items, checklists), taking the
 * document's identifiers from the launching intent's extras and passing chosen subsets into each
 * tab fragment as arguments. onCreate reads the extras and a few shared-preference values into
 * fields, builds the pager and picks the opening tab from the "From" extra. onBackPressed uses the
 * same fields plus flags in the "mypref" preferences to pick which screen to open next before
 * finishing. The connectivity receiver is registered in onResume and unregistered in onPause, and
 * its callbacks show or clear a connection snackbar.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Document.DocumentDetailsTab1;
import com.app.wrench.smartprojectipms.Tabs_Document.DocumentDetailsTab2;
import com.app.wrench.smartprojectipms.Tabs_Document.DocumentDetailsTab3;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

public class DocumentDetails extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener {
    DocumentPagerAdapter documentPagerAdapter;
    ViewPager document_details_pager;
    CharSequence Titles[];
    /**
     * Must match both the three entries in Titles and the three positions (0 to 2) handled by
     * DocumentPagerAdapter.getItem, since getCount returns this value.
     */
    int Numboftabs = 3;
    ConnectivityReceiver connectivityReceiver;
    /**
     * Kept across callbacks so a later "connected" event can update and dismiss the snackbar that
     * an earlier "no connection" event showed.
     */
    Snackbar snackbar = null;
    View touchView;
    /**
     * Set only when the disconnected snackbar is built; the connected path recolours the text
     * through this same reference.
     */
    TextView textViewSnackBar = null;
    public static final String mypreference = "mypref";
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Each of these holds -1 when the launching intent did not carry the matching extra.
     */
    int DocumentID, RevisionNo, GenoKey, VersionNo;
    int RoutingId, RoutingSubId;
    int RunId;
    CommonService commonService;
    String Token;
    String DocumentNumber, from, from2;
    String Str_Username;
    String Server_URL;
    String image_url, Type_Of_Attachment;
    String DocumentDescription;

    private TabLayout document_details_tab;

    /**
     * Read from preferences in onCreate and only used when back navigation returns to the Search
     * screen from a snag flow.
     */
    String fromSnag, order_id, project_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imgViewActionLogo.setVisibility(View.GONE);
        txt_action_logo.setVisibility(View.VISIBLE);

        // Intialize variables //
        connectivityReceiver = new ConnectivityReceiver();
        pd = new TransparentProgressDialog(this);
        pd.dismiss();

        // The same preference file is read again in onBackPressed for the navigation flags.
        sharedpreferences = getSharedPreferences(mypreference, MODE_PRIVATE);
        order_id = sharedpreferences.getString("order_id_shrd_doc", "");
        project_number = sharedpreferences.getString("project_number_shrd_doc", "");
        fromSnag = sharedpreferences.getString("fromSnag_shrd_doc", "");

        // Assigning ViewPager View and setting the adapter
        Titles = new String[]{getResources().getString(R.string.Str_Document_Details), getResources().getString(R.string.Str_Related_Items), getString(R.string.Str_CheckLists)};
        Bundle B = new Bundle();
        // getExtras returns null when the intent carries no extras, so this activity needs to be
        // started with at least one extra.
        Bundle extras = getIntent().getExtras();
        DocumentID = extras.getInt("DocumentID", -1);
        RevisionNo = extras.getInt("RevisionNo", -1);
        GenoKey = extras.getInt("GenoKey", -1);
        VersionNo = extras.getInt("VersionNo", -1);
        DocumentNumber = extras.getString("DocumentNo", "");
        RoutingId = extras.getInt("RoutingId", -1);
        RoutingSubId = extras.getInt("RoutingSubId", -1);
        from = extras.getString("From", "");
        from2 = extras.getString("From2", "");
        RunId = extras.getInt("RunId", -1);
        Type_Of_Attachment = extras.getString("Type_Of_Attachment","");
        image_url = extras.getString("Image_Url","");
        DocumentDescription = extras.getString("DocumentDescription","");
        // An empty description gives a title of just the number; otherwise the description is
        // appended in brackets, so number "A1" with description "Pump" shows "A1(Pump)".
        if(DocumentDescription.equalsIgnoreCase("")){
            txt_action_logo.setText(DocumentNumber);
        }else{
            txt_action_logo.setText(DocumentNumber+"("+DocumentDescription+")");
        }
        // The adapter is an inner class, so getItem reads the activity's fields when each fragment
        // is created rather than copying them here.
        documentPagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs);
        commonService = new CommonService();

        document_details_pager = findViewById(R.id.document_details_pager);
        document_details_tab = findViewById(R.id.document_details_tab);
        document_details_pager.setAdapter(documentPagerAdapter);
        // With three tabs, a limit of 2 keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        document_details_pager.setOffscreenPageLimit(2);

        // Opening from an attachment flow lands on the related-items tab (index 1) instead of the
        // details tab.
        if (from.equalsIgnoreCase("Attach")) {
            document_details_pager.setCurrentItem(1);
        }
        // This value is only sent by onBackPressed when returning from a reference view; resetting
        // from to "" makes a later back press take the folder/document-list route.
        if(from.equalsIgnoreCase("Document Attachment Reference View Back")){
            document_details_pager.setCurrentItem(1);
            from="";
        }


        // Called after the adapter is set so the tab strip takes its labels from getPageTitle.
        document_details_tab.setupWithViewPager(document_details_pager);
    }


    /**
     * Builds a fresh tab fragment for each position, each with its own argument bundle; the state
     * adapter may destroy and re-request fragments, and getItem rebuilds them from the current
     * fields.
     */
    class DocumentPagerAdapter extends FragmentStatePagerAdapter {
        CharSequence Titles[];
        int NumbOfTabs;


        /**
         * mTitles supplies the tab labels and mNumbOfTabsumb the page count reported by getCount.
         */
        public DocumentPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
            super(fm);

            this.Titles = mTitles;

            this.NumbOfTabs = mNumbOfTabsumb;

        }

        @Override
        public Fragment getItem(int position) {
            // The details tab is the only tab that receives the routing and run identifiers.
            if (position == 0) {
                DocumentDetailsTab1 tab1 = new DocumentDetailsTab1();
                Bundle bundle = new Bundle();
                bundle.putInt("DocumentID", DocumentID);
                bundle.putInt("RevisionNo", RevisionNo);
                bundle.putInt("GenoKey", GenoKey);
                bundle.putInt("VersionNo", VersionNo);
                bundle.putInt("RoutingId", RoutingId);
                bundle.putInt("RoutingSubId", RoutingSubId);
                bundle.putInt("RunId", RunId);
                bundle.putString("DocumentNo", DocumentNumber);
                bundle.putString("From", from);
                tab1.setArguments(bundle);
                return tab1;
            } else if (position == 1) {
                // The related-items tab also gets the attachment type, image URL and description
                // taken from the intent.
                DocumentDetailsTab2 tab2 = new DocumentDetailsTab2();
                Bundle bundle = new Bundle();
                bundle.putInt("DocumentID", DocumentID);
                bundle.putInt("RevisionNo", RevisionNo);
                bundle.putInt("GenoKey", GenoKey);
                bundle.putInt("VersionNo", VersionNo);
                bundle.putString("DocumentNo", DocumentNumber);
                bundle.putString("Type_Of_Attachment",Type_Of_Attachment);
                bundle.putString("Image_Url",image_url);
                bundle.putString("DocumentDescription",DocumentDescription);
                bundle.putString("From", from);
                tab2.setArguments(bundle);

                return tab2;

            } else if (position == 2) {
                // The checklists tab needs only the document ID, revision and origin.
                DocumentDetailsTab3 tab3 = new DocumentDetailsTab3();
                Bundle bundle = new Bundle();
                bundle.putInt("DocumentID", DocumentID);
                bundle.putInt("RevisionNo", RevisionNo);
                bundle.putString("From", from);
                tab3.setArguments(bundle);

                return tab3;
            } else {
                // Not reached while getCount returns 3, since the pager only asks for positions 0
                // to 2.
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes Titles directly, so position must stay below its length of three.
            return Titles[position];
        }

        @Override
        public int getCount() {
            return NumbOfTabs;
        }


    }

    @Override
    public void onBackPressed() {
        // Coming back from a reference view reopens this screen for the parent document, whose
        // fields were saved under the "Document_Details_*" preference keys; the stored
        // Folder_Number is passed as GenoKey.
        if(from.equalsIgnoreCase("Document Attachment Reference View")){
            int DocumentId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
            int RevisionNo = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
            int VersionNo = sharedpreferences.getInt("Document_Details_VersionNo", -1);
            int FolderNumber = sharedpreferences.getInt("Folder_Number", -1);
            String DocumentNo = sharedpreferences.getString("Document_Details_Document_NO","");
            Intent intent = new Intent(DocumentDetails.this, DocumentDetails.class);
            intent.putExtra("DocumentID", DocumentId);
            intent.putExtra("RevisionNo", RevisionNo);
            intent.putExtra("GenoKey", FolderNumber);
            intent.putExtra("VersionNo", VersionNo);
            intent.putExtra("DocumentNo", DocumentNo);
            // This From value makes the new instance open on tab 1 and then clear from, as
            // onCreate shows.
            intent.putExtra("From", "Document Attachment Reference View Back");
            intent.putExtra("DocumentDescription",sharedpreferences.getString("Document_Details_Document_Description",""));
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        // Each flag below is checked in a fixed order; the first one equal to "true" is removed so
        // it does not affect a later back press, then the activity navigates (or just finishes)
        // and returns, so later flags are left untouched.
        sharedpreferences = getSharedPreferences(mypreference, MODE_PRIVATE);
        String TaskRelatedItemEnabled = sharedpreferences.getString("Task Related Item Enabled", "false");
        String QRCodeEnabled = sharedpreferences.getString("QRCodeEnabled", "false");
        String SnagEditSearchEnabled = sharedpreferences.getString("Snag edit page search enabled", "false");
        String SnagCreationSearchEnabled = sharedpreferences.getString("Snag creation page search enabled", "false");
        String IssueEditSearchEnabled = sharedpreferences.getString("Issue edit page search enabled", "false");
        String SnagDefectAndNcrDocumentDetailsEditEnabled = sharedpreferences.getString("SnagDefectAndNcrDocumentDetailsEditEnabled", "false");
        String NcrDefectAndNcrDocumentDetailsEditEnabled = sharedpreferences.getString("NcrDefectAndNcrDocumentDetailsEditEnabled", "false");
        String IssueDefectAndNcrDocumentDetailsEditEnabled = sharedpreferences.getString("IssueDefectAndNcrDocumentDetailsEditEnabled", "false");
        String CorrespondencePageEnabled = sharedpreferences.getString("Correspondence page enabled", "false");

        if (QRCodeEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("QRCodeEnabled");
            editor.apply();
            Intent intentQRCode = new Intent(DocumentDetails.this, HomePage.class);
            startActivity(intentQRCode);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        // The NCR, issue and snag document-edit flags only finish this screen, returning to
        // whatever is beneath it on the back stack.
        if (NcrDefectAndNcrDocumentDetailsEditEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("NcrDefectAndNcrDocumentDetailsEditEnabled");
            editor.apply();
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        if (IssueDefectAndNcrDocumentDetailsEditEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("IssueDefectAndNcrDocumentDetailsEditEnabled");
            editor.apply();
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        if (CorrespondencePageEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("Correspondence page enabled");
            editor.apply();
            Intent intent = new Intent(DocumentDetails.this, Search.class);
            intent.putExtra("From", "CorrespondencePage");
            intent.putExtra("isOpen", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        if (SnagDefectAndNcrDocumentDetailsEditEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("SnagDefectAndNcrDocumentDetailsEditEnabled");
            editor.apply();
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        if (SnagEditSearchEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("Snag edit page search enabled");
            editor.apply();
            Intent intent = new Intent(DocumentDetails.this, Search.class);
            intent.putExtra("From", "Snag Edit page");
            intent.putExtra("isOpen", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        // Both the snag-creation flag and the issue-edit flag send the Search screen the same
        // "snag_attach" origin.
        if (SnagCreationSearchEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("Snag creation page search enabled");
            editor.apply();
            Intent intent = new Intent(DocumentDetails.this, Search.class);
            intent.putExtra("From", "snag_attach");
            intent.putExtra("isOpen", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }
        if (IssueEditSearchEnabled.equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.remove("Issue edit page search enabled");
            editor.apply();
            Intent intent = new Intent(DocumentDetails.this, Search.class);
            intent.putExtra("From", "snag_attach");
            intent.putExtra("isOpen", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
            return;
        }

        // The task flag is reset to "false" rather than removed, and from is overridden so the
        // task-detail branch below is taken.
        if(TaskRelatedItemEnabled.equalsIgnoreCase("true")){
            from = "Task Related Fragment";
            editor = sharedpreferences.edit();
            editor.putString("Task Related Item Enabled", "false");
            editor.apply();
        }else if (sharedpreferences.getString("Search window enabled document","false").equalsIgnoreCase("true")){
            from = "Search";
            if(sharedpreferences.getString("Search window enabled","false").equalsIgnoreCase("true")){
                if(from2.equalsIgnoreCase("Workflow")){
                }else {
                    editor = sharedpreferences.edit();
                    editor.putString("Search window enabled document","false");
                    editor.remove("Search window enabled document");
                    editor.apply();
                }
            }else {
                editor = sharedpreferences.edit();
                editor.putString("Search window enabled document","false");
                editor.remove("Search window enabled document");
                editor.apply();
            }
        }
        // These from branches are checked one after another, but since from holds one string at
        // most one of them matches; for "", "Attach" or "0" the document list is reopened only
        // when the folder name, number and criteria ID were all saved.
        if (from.equals("") || from.equals("Attach")||from.equalsIgnoreCase("0")) {
            int FolderNumber = sharedpreferences.getInt("Folder_Number", -1);
            int FolderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
            String Folder_Name = sharedpreferences.getString("Folder_Name", null);
            if(Folder_Name!=null&& FolderNumber!=-1&&FolderCriteriaId!=-1) {
                Intent intent = new Intent(DocumentDetails.this, DocumentList.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", FolderNumber);
                intent.putExtra("Folder_Criteria_id", FolderCriteriaId);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
            }
        }
        // From a snag flow the Search screen gets the saved order and project values, otherwise it
        // is opened on the document search.
        if (from.equals("Search")) {
            Intent intent = new Intent(DocumentDetails.this, Search.class);
            if (fromSnag.equalsIgnoreCase("fromSnag")) {
                intent.putExtra("From", "snag_attach");
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("fromSnag", fromSnag);
            } else {
                intent.putExtra("From", getString(R.string.Str_Document));
            }
            intent.putExtra("isOpen", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        }
        // Values "Task Related Fragment" or "1" return to the task whose details were stored under
        // the "NewTask*" preference keys, each defaulting to -1 or "" when absent.
        if(from.equals("Task Related Fragment")||from.equalsIgnoreCase("1")) {
            int FolderNumber = sharedpreferences.getInt("Folder_Number", -1);
            String Folder_Name = sharedpreferences.getString("Folder_Name", null);
            int NewTaskID = sharedpreferences.getInt("NewTaskID", -1);
            Intent intent = new Intent(DocumentDetails.this, TaskDetailActivity.class);
            intent.putExtra("Folder_Name", Folder_Name);
            intent.putExtra("Folder_Number", FolderNumber);
            intent.putExtra("Task_Id", NewTaskID);
            intent.putExtra("From", "Document Details");
            intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
            intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
            intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
            intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        }
        // Reached by every path that did not return early, so this screen is always closed, even
        // when no branch above started another activity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // onPause sets the receiver to null after unregistering, so a new one is created here
            // on every resume after the first.
            if(connectivityReceiver==null)
            {
                connectivityReceiver = new ConnectivityReceiver();
            }

            // Makes this activity the listener for connectivity changes, which arrive through
            // onNetworkConnectionChanged.
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver,intentFilter);

        }catch (Exception e)
        {
        }
    }

    @Override
    protected void onPause() {
        try {
            // The null check keeps a second pause without a resume from unregistering twice;
            // nulling the field tells onResume to build a new receiver.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * A lost connection shows an indefinite snackbar in red text; a restored one reuses the
     * existing snackbar, switches its text and colour, and dismisses it after about one second. If
     * no snackbar was shown before, a restored connection shows nothing.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }

            if (!isConnected) {
                // LENGTH_INDEFINITE keeps the warning visible until a later "connected" event
                // dismisses it.
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);

                // Changing message text color
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);

                snackbar.show();

            } else {
                // The connected path depends on an earlier disconnected event having created both
                // snackbar and textViewSnackBar.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Captured in a final local so the timer thread dismisses the snackbar that
                    // existed when this event arrived.
                    final Snackbar connectedSnackbar = snackbar;
                    Thread timer = new Thread() {
                        public void run() {

                            try {
                                // Gives the "connected" message about one second on screen before
                                // the snackbar is dismissed.
                                sleep(1000);

                                connectedSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    };
                    timer.start();

                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

}
