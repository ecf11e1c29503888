package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import java.util.List;

public class Search extends BaseActivityNavigation implements SearchView,GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {
    CommonService commonService;
    RecyclerView search_list_recycler;
    SearchAdapter searchAdapter;
    RelativeLayout relative_search_list;
    List<SearchTask> searchTaskList;
    List<SearchDocument> searchDocumentList;
    int  objectType = 0;
    TextView txt_main_search;
    SharedPreferences sharedpreferences;
    String Type_Of_Attachment="";
    String image_url ="";
    TransparentProgressDialog pd;
    int obj_type,obj_sub_type;
    /**
     * Builds the result list from a search response, or shows an empty-result view when there are
     * no rows. It then sends any pending attachment upload and closes the progress dialog. Each
     * result row is a list of name/value properties, and only the names matched below are copied.
     */
    @Override
    public void searchObjectResponseback(SearchObjectResponse searchObjectResponse) {
        // An empty result list gets a generated empty-result view instead of a list. It also
        // clears the adapter so rows from an earlier search disappear.
        if(searchObjectResponse.getObjectSearchResults().size()==0)
        {
            // Removes any empty-result view left by an earlier response so repeated empty searches
            // do not stack views. The lookup uses the fixed id 10001 assigned below, and the outer
            // ScrollView is reached before its child of the same id.
            ScrollView scrollView = (ScrollView) findViewById(10001);
            if (scrollView != null)
                relative_search_list.removeViewInLayout(scrollView);

            ScrollView layout = new ScrollView(this);
            layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ViewGroup.LayoutParams lay_params;
            lay_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            layout.setLayoutParams(lay_params);
            // This id is what the removal above and in the results branch looks for, so both must
            // keep using the same value.
            layout.setId(10001);

            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setId(10001);
            ImageView nodata = new ImageView(this);

            TextView txt_nodata = new TextView(this);
            txt_nodata.setText(R.string.Str_No_data_found_New);
            txt_nodata.setTextColor(getResources().getColor(R.color.text_color_label));
            txt_nodata.setTypeface(Typeface.SANS_SERIF);
            txt_nodata.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Screens with a size value above 8 get a 700 by 700 scaled image and 24 sp text, and
            // smaller ones get the unscaled image and 20 sp text.
            if (commonService.getScreenSizes() > 8) {
                // The no_data_found resource must be a bitmap drawable, because the cast fails
                // otherwise.
                Bitmap srcBitmap = ((BitmapDrawable) this.getResources().
                        getDrawable(R.drawable.no_data_found)).getBitmap();
                nodata.setImageDrawable(new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(srcBitmap, 700, 700, true)));

                txt_nodata.setTextSize(24);
                // one shared params object is used for the image, the text and the container
                LinearLayout.LayoutParams lay_params_img;
                lay_params_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                ll.addView(nodata, lay_params_img);
                ll.addView(txt_nodata, lay_params_img);
                // Margins set after addView still apply because the views hold this same object.
                // The 50 is in pixels, not dp.
                lay_params_img.setMargins(0, 50, 0, 50);
                ll.setGravity(Gravity.CENTER);

                layout.addView(ll, lay_params_img);
            } else {
                nodata.setImageResource(R.drawable.no_data_found);
                txt_nodata.setTextSize(20);
                LinearLayout.LayoutParams lay_params_img;
                lay_params_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.addView(nodata, lay_params_img);
                ll.addView(txt_nodata, lay_params_img);
                lay_params_img.setMargins(0, 50, 0, 50);
                ll.setGravity(Gravity.CENTER);

                layout.addView(ll, lay_params_img);
            }
            relative_search_list.addView(layout);
            // A null adapter empties the list so the empty-result view is the only content shown.
            search_list_recycler.setAdapter(null);
        }
       else {
            txt_main_search.clearFocus();
            // Any earlier empty-result view is removed before real rows are shown so the two do
            // not overlap.
            ScrollView scrollView = (ScrollView) findViewById(10001);
            if (scrollView != null)
                relative_search_list.removeViewInLayout(scrollView);
            // An objectType of 0 maps rows to documents and 1 maps rows to tasks. Any other value
            // builds no list but still runs the upload check and dismisses the dialog.
            if (objectType == 0) {
                for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                    SearchDocument searchDocument = new SearchDocument();
                    for (int j = 0; j < searchObjectResponse.getObjectSearchResults().get(i).size(); j++) {
                        // A switch on a String throws NullPointerException if a property name is
                        // null. Unknown names are ignored, and if a name repeats in one row the
                        // last value wins.
                        switch (searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyName()) {
                            case "DOC_NO":
                                searchDocument.setDocumentNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_DESCRIPTION":
                                searchDocument.setDocumentDescription(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "REV_NO_VALUE":
                                searchDocument.setRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "USER_REV_NO_VALUE":
                                searchDocument.setExternallRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "INT_REV_NO":
                                searchDocument.setInternalRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "FILE_TYPE":
                                searchDocument.setFileType(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "ORDER_NO":
                                searchDocument.setProjectId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "ITEM_ID":
                                searchDocument.setDocumentId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CURRENT_STAGE":
                                searchDocument.setCurrentStage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "GENO_KEY":
                                searchDocument.setGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CREATED_ON":
                                // CREATED_ON is read through the date accessor, unlike every other
                                // document property.
                                searchDocument.setCreatedOn(searchObjectResponse.getObjectSearchResults().get(i).get(j).getDatePropertyValue());
                                break;

                            case "ORDER_ID":
                                searchDocument.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CORR_SOURCE":
                                searchDocument.setCorrespondenceSource(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "MAIL_SUBJECT":
                                searchDocument.setMailSubject(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "MAIL_FROM":
                                searchDocument.setMailFrom(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_STATUS":
                                searchDocument.setDocumentStatus(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                        }
                    }
                    // Rows are appended to the list held by the activity, and this method does not
                    // clear it first.
                    searchDocumentList.add(searchDocument);
                }
                // The document adapter is given the activity as well, while the task adapter below
                // gets only the list.
                searchAdapter = new SearchAdapter(searchDocumentList,Search.this);
                search_list_recycler.setAdapter(searchAdapter);
            }
            if (objectType == 1) {
                for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                    SearchTask searchTask = new SearchTask();

                    for (int j = 0; j < searchObjectResponse.getObjectSearchResults().get(i).size(); j++) {
                        switch (searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyName()) {
                            case "SHEET_NO":
                                searchTask.setSheetNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "BUDGETED_QUANTITY":
                                searchTask.setBudgetedQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "EARNED_QUANTITY":
                                searchTask.setCumulatedQuantitiy(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "TASK_UOM":
                                searchTask.setUom(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "GENO_KEY":
                                searchTask.setGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "FORECAST_QUANTITY":
                                searchTask.setForecastQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "TASK_REVNO":
                                searchTask.setTaskRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "REMAINING_QUANTITY":
                                searchTask.setRemainingQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "PERCENT_COMPLETED":
                                searchTask.setPercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "EARLY_PERCENT":
                                searchTask.setEarlyPercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "LATE_PERCENT":
                                searchTask.setLatePercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "PROGRESS_VALUE_TYPE":
                                searchTask.setProgressValue(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "RULE_SET_ID":
                                searchTask.setRuleSetId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "STATUS":
                                searchTask.setTaskStatus(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "TASK_NAME":
                                searchTask.setTaskName(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ITEM_ID":
                                searchTask.setTaskId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_NO":
                                searchTask.setReservedDocumentNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_ID":
                                searchTask.setOrderID(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_GENEALOGY_STRING":
                                searchTask.setDocumentGenealogyString(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_GENO_KEY":
                                searchTask.setDocumentGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_CODE":
                                searchTask.setWBS_LEVEL_CODE(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_DESC":
                                searchTask.setWBS_LEVEL_DESC(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_NO":
                                searchTask.setProjectId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_VIEW_ALL_RESOURCES":
                                searchTask.setInternalRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DECIMAL_PRECISION":
                                searchTask.setPrecision(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                        }
                    }
                    // Like the document branch, this appends to the activity's list without
                    // clearing it.
                    searchTaskList.add(searchTask);

                }
                searchAdapter = new SearchAdapter(searchTaskList);
                search_list_recycler.setAdapter(searchAdapter);
            }
        }
        Log.d("Hello" , "Hi");

        // An attachment request is only sent once a search response has arrived, and an empty type
        // means nothing is pending.
        if(!(Type_Of_Attachment.equals("")))
        {
            if((Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")))
            {
                Log.d("kkk", "1");
                // When no Document_geno_key is stored, -1 is passed.
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment,sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                // The type is reset right after the upload, so the later checks in this block fail
                // and later responses do not upload again. At most one upload runs per response.
                Type_Of_Attachment="";
            }
            if((Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")))
            {
                Log.d("kkk","2");
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment,sharedpreferences.getInt("Document_geno_key", -1), obj_type,obj_sub_type);
                Type_Of_Attachment="";
            }
            if((Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")))
            {
                Log.d("kkk","3");
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment, sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                Type_Of_Attachment="";
            }
        }
        // The dialog is dismissed on every path, empty or not, so it must already have been
        // created before a search response can arrive.
        pd.dismiss();

    }
}
