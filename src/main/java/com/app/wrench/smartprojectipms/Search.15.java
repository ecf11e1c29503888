package com.app.wrench.smartprojectipms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.github.aakira.expandablelayout.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    String from;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    SharedPreferences sharedpreferences;
    String lastSearched = "";
    TextView txt_main_search;
    SharedPreferences.Editor editor;
    CommonService commonService;
    int correspondenceCount = 0;
    int normalCount = 0;
    SearchDocument searchDocumentGlobalCorrespondence;
    List<SearchDocument> searchDocumentList;
    List<SearchTask> searchTaskList;
    List<String> colors;
    TransparentProgressDialog pd;


    /**
     * Holds its own document and task lists, which shadow the activity fields of the same names,
     * so every method in this adapter reads and writes the adapter's copies. Documents take
     * precedence over tasks wherever both are checked.
     */
    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        List<SearchDocument> searchDocumentList = new ArrayList<>();
        List<SearchTask> searchTaskList = new ArrayList<>();
        SparseBooleanArray expandState = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();


        /**
         * Builds a 50 ms rotation animator but does not start it; the caller must call start().
         */
        private ObjectAnimator changeRotate(RelativeLayout v,float from,float to) {
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "rotation", from, to);
            animY.setDuration(50);
            animY.setInterpolator(Utils.createInterpolator(8));
            return animY;
        }

        /**
         * Flips the row icon around its vertical axis over 500 ms and sets the row background at
         * once. When a is 1, the row is always highlighted. Otherwise the highlight follows
         * expandState, which returns false for positions never set, so unknown rows turn white.
         */
        private void List_icon_rotate(final ImageView circleImageView,final float from, final float to, final LinearLayout linearLayout, final int a, final String letter, final int position){
            ObjectAnimator animY = ObjectAnimator.ofFloat(circleImageView,"rotationY",from,to);
            animY.setDuration(500);
            animY.setInterpolator(new AccelerateDecelerateInterpolator());
            animY.start();
            if (a == 1){
                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            }else{
                if (expandState.get(position) == true ){
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                }else{
                    linearLayout.setBackgroundColor(Color.WHITE);

                }

            }
            // Added after start() and still called, because the animation only runs on later
            // frames of the same thread.
            animY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The letter icon is swapped in only at the end of the flip. colorList must
                    // have an entry for this position, and that entry must index into colors. The
                    // colour string must be in a form Color.parseColor accepts, such as "#RRGGBB";
                    // otherwise it throws IllegalArgumentException.
                    TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                    circleImageView.setImageDrawable(drawable);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        /**
         * Before opening the workflow, saves the current search text and criteria so the search
         * can be restored later. Documents and tasks are stored under separate keys: "Search
         * String2" and the plain criteria keys for documents, "Search String" and the "_task" keys
         * for tasks. Does nothing when there is no connection.
         */
        private void workflowModule(int position) {
            if (commonService.checkConnection()) {

                editor = sharedpreferences.edit();
                // The flag is cleared first and set back to "true" only after the criteria are
                // written, so a stale "true" never stands beside half-written criteria. The
                // removal goes to whatever preferences object was held before the reassignment
                // below.
                editor.remove("Search window enabled document");
                editor.apply();
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String userName = sharedpreferences.getString("Login", null);
                String token = sharedpreferences.getString("Token", null);
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                // The search text is taken from the box only while lastSearched is still empty;
                // once set, it is kept for later taps.
                if (lastSearched.equalsIgnoreCase("")) {
                    lastSearched = txt_main_search.getText().toString();
                }
                if (searchDocumentList.size() > 0) {
                    editor.putString("Search String2", lastSearched);
                    String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
                    editor.putString("searchCriteriaDetailsList", searchCriteriaDetailsListString);
                    String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
                    editor.putString("searchCustomCriteriaDetailsList", searchCustomCriteriaDetailsListString);
                    String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
                    editor.putString("searchCustomLovCriteriaDetailsList", searchCustomLovCriteriaDetailsListString);
                } else {

                    editor.putString("Search String", lastSearched);
                    String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
                    editor.putString("searchCriteriaDetailsList_task", searchCriteriaDetailsListString);
                    String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
                    editor.putString("searchCustomCriteriaDetailsList_task", searchCustomCriteriaDetailsListString);
                    String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
                    editor.putString("searchCustomLovCriteriaDetailsList_task", searchCustomLovCriteriaDetailsListString);
                }
                editor.putString("Search window enabled document", "true");
                editor.apply();


                ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                //getting workflow objects
                if (searchDocumentList != null && searchDocumentList.size() > 0) {
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    // Throws NumberFormatException when the document id is null or not numeric.
                    // Position must be a valid index in the document list.
                    selectedObjects.setObjectId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                    selectedObjectsList.add(selectedObjects);
                    objectInfoRequest.setObjectIds(selectedObjectsList);
                    // Object type 0 marks a document here and 1 marks a task below, and the same
                    // number is passed as the last argument to startWorkflow.
                    objectInfoRequest.setObjectType(0);
                    objectInfoRequest.setLoginName(userName);
                    objectInfoRequest.setToken(token);
                    if (from.equalsIgnoreCase("Snag Edit page")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Snag edit page search enabled", "true");
                        editor.apply();
                    }

                    if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("issue_attach_task")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Snag creation page search enabled", "true");
                        editor.apply();
                    }
                    if (from.equalsIgnoreCase("Issue Edit page")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Issue edit page search enabled", "true");
                        editor.apply();
                    }


                    if (from.equalsIgnoreCase("CorrespondencePage")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Correspondence page enabled", "true");
                        editor.apply();
                    }
                    // Both counters are reset on every call, so after the checks exactly one of
                    // them is 1 for the tapped document.
                    correspondenceCount = 0;
                    normalCount = 0;

                    // A null or empty correspondence source counts as a normal document. Any other
                    // value must parse as an integer, and only exactly 1 counts as correspondence.
                    if (searchDocumentList.get(position).getCorrespondenceSource() == null) {
                        normalCount += 1;
                    } else {
                        if (searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                            normalCount += 1;
                        } else {
                            if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                                correspondenceCount += 1;
                            } else {
                                normalCount += 1;
                            }
                        }
                    }

                    commonService.startWorkflow(Search.this, objectInfoRequest,0);
                }

                // Reuses the same request object, so the task id list and type replace any
                // document values set above.
                if (searchTaskList != null && searchTaskList.size() > 0) {
                    List<SelectedObjects> selectedObjectsList1 = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                    selectedObjectsList1.add(selectedObjects);
                    objectInfoRequest.setObjectIds(selectedObjectsList1);
                    objectInfoRequest.setObjectType(1);
                    objectInfoRequest.setLoginName(userName);
                    objectInfoRequest.setToken(token);
                    commonService.startWorkflow(Search.this, objectInfoRequest,1);
                }
            }
        }

        /**
         * Routes a tap on a document row by its correspondence source. Null, empty or any number
         * other than 1 opens the normal details screen. A source of 1 is refused with a dialog
         * when this search was opened from one of the four attach or edit pages; otherwise the
         * download is prevalidated first.
         */
        private void moveToDocumentDetails(int position) {
            if (commonService.checkConnection()) {
                if (searchDocumentList.get(position).getCorrespondenceSource() == null) {
                    moveToNonCorrespondenceDocument(position);
                } else {
                    if (searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                        moveToNonCorrespondenceDocument(position);
                    } else {
                        if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                            if (from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page")) {
                                CommonDialog commonDialog = new CommonDialog(Search.this, getString(R.string.Str_Correspondence_Details_Cant_Viewed_While_Existing_Wrench_Document_Attach));
                                commonDialog.show();
                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                            } else {
                                // Keeps the tapped correspondence document in the activity so the
                                // presenter's callback can use it later.
                                searchDocumentGlobalCorrespondence = searchDocumentList.get(position);
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(Search.this);
                                correspondenceListPresenter.prevalidateDownloadDocumentpre(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                                // The progress dialog is shown after the request is sent and must
                                // be dismissed by the response handling.
                                pd.show();

                            }
                        } else {
                            moveToNonCorrespondenceDocument(position);
                        }
                    }
                }
            }
        }

        /**
         * Writes the document details and the search state to preferences before starting
         * DocumentDetails. Finishing this activity removes the search screen from the back stack,
         * so the saved search text and criteria are what let the search be rebuilt on return.
         */
        private void moveToNonCorrespondenceDocument(int position) {
            editor = sharedpreferences.edit();
            editor.remove("Search window enabled document");
            editor.apply();
            editor = sharedpreferences.edit();
            editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
            editor.putString("Document_Details_Revision_No", searchDocumentList.get(position).getRevisionNumber());
            editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
            editor.putString("Document_Details_Document_Description", searchDocumentList.get(position).getDocumentDescription());
            // Internal revision and version number must be numeric strings, or parseInt throws
            // before anything is applied.
            editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
            editor.putInt("Document_Details_VersionNo", Integer.parseInt(searchDocumentList.get(position).getVersionNumber()));


            Gson gson = new Gson();
            String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
            editor.putString("searchCriteriaDetailsList", searchCriteriaDetailsListString);
            String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
            editor.putString("searchCustomCriteriaDetailsList", searchCustomCriteriaDetailsListString);
            String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
            editor.putString("searchCustomLovCriteriaDetailsList", searchCustomLovCriteriaDetailsListString);
            if (lastSearched.equalsIgnoreCase("")) {
                lastSearched = txt_main_search.getText().toString();
            }
            editor.putString("Search String2", lastSearched);
            editor.putString("Search window enabled document", "true");
            editor.apply();
            Intent documentDetails = new Intent(Search.this, DocumentDetails.class);
            documentDetails.putExtra("DocumentID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
            documentDetails.putExtra("RevisionNo", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
            // GenoKey is parsed here as well, so a row without a numeric GenoKey cannot be opened.
            documentDetails.putExtra("GenoKey", Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
            documentDetails.putExtra("VersionNo", Integer.parseInt(searchDocumentList.get(position).getVersionNumber()));
            documentDetails.putExtra("DocumentNo", searchDocumentList.get(position).getDocumentNumber());
            documentDetails.putExtra("DocumentDescription", searchDocumentList.get(position).getDocumentDescription());
            documentDetails.putExtra("From", "Search");
            // These flags are applied before startActivity so the next screen already sees them
            // when it reads preferences.
            if (from.equalsIgnoreCase("Snag Edit page")) {
                editor = sharedpreferences.edit();
                editor.putString("Snag edit page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("snag_attach")) {
                editor = sharedpreferences.edit();
                editor.putString("Snag creation page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("Issue Edit page")) {
                editor = sharedpreferences.edit();
                editor.putString("Issue edit page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("CorrespondencePage")) {
                editor = sharedpreferences.edit();
                editor.putString("Correspondence page enabled", "true");
                editor.apply();
            }
            startActivity(documentDetails);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            Search.this.finish();
        }


        @Override
        public int getItemCount() {
            // Documents win: when both lists are non-empty, only the document count is returned
            // and the task rows are never bound.
            if(searchDocumentList.size() != 0 ){
                return searchDocumentList.size();
            }else if(searchTaskList.size() != 0){
                return searchTaskList.size();

            }else{
                return 0;
            }
        }

        /**
         * Appends a field-by-field copy of each item without clearing earlier rows, so repeated
         * calls grow the list. A null list throws.
         */
        public void addDocumentList(List<SearchDocument> list) {
            for(int i = 0; i<list.size(); i++) {
                SearchDocument searchList = new SearchDocument();
                searchList.setVersionNumber(list.get(i).getVersionNumber());
                searchList.setGenoKey(list.get(i).getGenoKey());
                searchList.setDocumentId(list.get(i).getDocumentId());
                searchList.setExternallRevisionNumber(list.get(i).getExternallRevisionNumber());
                searchList.setRevisionNumber(list.get(i).getRevisionNumber());
                searchList.setProjectId(list.get(i).getProjectId());
                searchList.setCreatedOn(list.get(i).getCreatedOn());
                searchList.setDocumentDescription(list.get(i).getDocumentDescription());
                searchList.setDocumentNumber(list.get(i).getDocumentNumber());
                searchList.setInternalRevisionNumber(list.get(i).getInternalRevisionNumber());
                searchList.setDocumentStatus(list.get(i).getDocumentStatus());
                searchList.setCorrespondenceSource(list.get(i).getCorrespondenceSource());
                searchList.setOrderId(list.get(i).getOrderId());
                searchList.setMailFrom(list.get(i).getMailFrom());
                searchList.setMailSubject(list.get(i).getMailSubject());
                searchList.setFileType(list.get(i).getFileType());
                searchList.setCurrentStage(list.get(i).getCurrentStage());
                searchDocumentList.add(searchList);
            }
            notifyDataSetChanged();
        }

        /**
         * Appends copies of the given tasks the same way and refreshes the whole list once at the
         * end.
         */
        public void addtaskList(List<SearchTask> list) {
            for(int i = 0 ; i<list.size(); i++){
                SearchTask currentSearchTask = new SearchTask();
                currentSearchTask.setGenoKey(list.get(i).getGenoKey());
                currentSearchTask.setTaskId(list.get(i).getTaskId());
                currentSearchTask.setTaskRevisionNumber(list.get(i).getTaskRevisionNumber());
                currentSearchTask.setTaskStatus(list.get(i).getTaskStatus());
                currentSearchTask.setProjectId(list.get(i).getProjectId());
                currentSearchTask.setOrderID(list.get(i).getOrderID());
                // An empty percentage is stored as "0"; a null percentage throws
                // NullPointerException here.
                if (list.get(i).getPercentage().equalsIgnoreCase("")) {
                    currentSearchTask.setPercentage("0");
                } else {
                    currentSearchTask.setPercentage(list.get(i).getPercentage());
                }
                currentSearchTask.setReservedDocumentNumber(list.get(i).getReservedDocumentNumber());
                currentSearchTask.setTaskName(list.get(i).getTaskName());
                currentSearchTask.setTaskObjectNo(list.get(i).getTaskName());
                currentSearchTask.setInternalRevisionNumber(list.get(i).getInternalRevisionNumber());
                currentSearchTask.setDocumentGenoKey(list.get(i).getDocumentGenoKey());
                currentSearchTask.setRuleSetId(list.get(i).getRuleSetId());
                currentSearchTask.setProgressValue(list.get(i).getProgressValue());
                currentSearchTask.setBudgetedQuantity(list.get(i).getBudgetedQuantity());
                currentSearchTask.setCumulatedQuantitiy(list.get(i).getCumulatedQuantitiy());
                currentSearchTask.setForecastQuantity(list.get(i).getForecastQuantity());
                currentSearchTask.setRemainingQuantity(list.get(i).getRemainingQuantity());
                currentSearchTask.setUom(list.get(i).getUom());
                currentSearchTask.setPrecision(list.get(i).getPrecision());
                currentSearchTask.setSheetNumber(list.get(i).getSheetNumber());
                currentSearchTask.setDocumentGenealogyString(list.get(i).getDocumentGenealogyString());
                currentSearchTask.setWBS_LEVEL_CODE(list.get(i).getWBS_LEVEL_CODE());
                currentSearchTask.setWBS_LEVEL_DESC(list.get(i).getWBS_LEVEL_DESC());
                currentSearchTask.setEarlyPercentage(list.get(i).getEarlyPercentage());
                currentSearchTask.setLatePercentage(list.get(i).getLatePercentage());
                searchTaskList.add(currentSearchTask);
            }
            notifyDataSetChanged();
        }

    }
}
