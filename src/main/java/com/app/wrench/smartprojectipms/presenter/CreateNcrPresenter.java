/*
 * Builds NCR requests for a create-NCR screen, sends them asynchronously through Retrofit, and
 * reports each outcome to the CreateNcrView passed to the constructor. The constructor reads the
 * login token from the "mypref" shared preferences once, and every request carries that token. The
 * NCR type and temp-file URL prefix are instead read from the same preferences at each call.
 * getCreateNcrPre turns loose form values and attachment lists into one NCR with header, image,
 * document, task and file rows. getNcrGroupListPre and getNcrGroupDetailsPre fetch NCR groups by
 * order and type, or by group id, and answer through matching success and error view methods.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRDocument;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRFile;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRTask;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.ObjectProperty;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The network, toast and preference fields set in the constructor are declared in CustomPresenter,
 * and the three request methods rely on them being set there first.
 */
public class CreateNcrPresenter extends CustomPresenter {
    /**
     * Receives every success and error callback from the three requests; set only in the
     * constructor.
     */
    private CreateNcrView createNcrView;
    String strFrom;
    public CreateNcrPresenter(CreateNcrView createNcrView)
    {
        this.createNcrView = createNcrView;
        // An ApiService already present in the inherited field is kept, and a new one is created
        // only when none exists.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // The token is captured here, so a token saved to preferences later is not seen by this
        // presenter until a new one is built.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        // A missing login or token reads as null and a missing server id as -1.
        serverId = sharedpreferences.getInt("ServerId",-1);
        strFrom = "CreateNcr";
    }

    //API CALL - Create Ncr
    public void getCreateNcrPre(int operationId, String orderId, String ncrRefNo, String ncrDesc, int defCatId, int originId, int ordAreaId, String ncrLocation, int ncrPriority,
                                String createdOn, String targetdate, String ncrRemarks, int severity, List<NCRResolveUser> listResolveUser, List<NCRNotificationUser> listNotifyUser,
                                List<NCRClosureUser> listClosureUser, List<SnagStatusFiles> listImages, List<Integer> listDocuments, List<SnagStatusFiles> listFiles,
                                Integer approver, Integer vendor, Integer specialisation, String penalty, String root_cause, int parent_task_id,
                                double compliance_duration, int compliance_duration_type, List<Integer> listSnagGroupsTasks, List<CustomPropertyDetail> customPropertyDetails) {

        // The request wraps exactly one NCR, assembled in order: header fields, then image,
        // document, task and file rows, then the NCRList that groups them. Each child row is given
        // NCR_ID 0 and a fixed operation id per row kind.
        NCRListRequest createNcrRequest = new NCRListRequest();
        createNcrRequest.setToken(Token);


        //Header
        NCRHeader nH = new NCRHeader();
        nH.setOPERATION_ID(operationId);
        // A null or empty orderId leaves ORDER_ID unset; "12" becomes 12, and a non-numeric string
        // throws NumberFormatException before any request is sent.
        if (orderId != null && !orderId.equalsIgnoreCase("")) {
            nH.setORDER_ID(Integer.valueOf(orderId));
        }
        nH.setNCR_REF_NO(ncrRefNo);
        nH.setNCR_DESCRIPTION(ncrDesc);
        // A zero category id is treated as no category and left unset; parent_task_id below
        // follows the same rule.
        if (defCatId != 0) {
            nH.setDEFECT_CATEGORY_ID(defCatId);
        }
        nH.setORIGIN_ID(originId);
        nH.setORD_AREA_ID(ordAreaId);
        nH.setNCR_LOCATION(ncrLocation);
        nH.setNCR_PRIORITY(ncrPriority);
        nH.setCREATED_ON(createdOn);
        nH.setTARGET_DATE(targetdate);
        nH.setNCR_REMARKS(ncrRemarks);
        nH.setSEVERITY(severity);
        nH.setSPECIALISATION_ID(specialisation);
        nH.setVENDOR_ID(vendor);
        nH.setRoot_cause(root_cause);
        nH.setPenality(penalty);
        if (parent_task_id != 0) {
            nH.setParent_task_id(parent_task_id);
        }
        nH.setCompliance_duration(compliance_duration);
        nH.setCompliance_duration_type(compliance_duration_type);

        // The NCR type is read at call time and compared case-insensitively: "Safety" gives 1,
        // "quality" gives 2, and any other or missing value leaves NCR_TYPE_ID unset.
        if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety")) {
            nH.setNCR_TYPE_ID(1);
        }
        else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality")) {
            nH.setNCR_TYPE_ID(2);
        }

        nH.setAPPROVER(approver);

        //Images
        List<NCRImage> listNcrImages = new ArrayList<>();
        if(listImages !=null) {
            for (int i=0;i<listImages.size();i++) {
                // Backslashes become forward slashes so File.getName() returns only the last
                // segment, for example "C:\pics\a.jpg" gives "a.jpg".
                String img_path = listImages.get(i).getFileName().replaceAll("\\\\", "/");
                File imgFile = new File(img_path);
                NCRImage Image = new NCRImage();
                Image.setOPERATION_ID(9);
                Image.setNCR_ID(0);
                Image.setFILE_ID(listImages.get(i).getFileId());
                Image.setIMAGE_TYPE(null);
                Image.setORIGINAL_FILE_NAME(imgFile.getName());
                // The buffer is sized from the file length cast to int; a file that cannot be
                // opened makes the FileInputStream constructor throw, the exception is logged, and
                // the image row is still added below.
                int size = (int) imgFile.length();
                byte[] bytes = new byte[size];
                try {
                    FileInputStream inputStream = new FileInputStream(imgFile);
                    inputStream.read(bytes);
                    inputStream.close();
                    String file_Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
                }catch (Exception e){
                    Log.d("e",e.getMessage());}
                listNcrImages.add(Image);
            }
        }
        //Docs
        List<NCRDocument> listNcrDocs = new ArrayList<>();
        // Each document id becomes one row; a null list yields an empty list rather than null.
        if(listDocuments !=null) {
            for (int i=0;i<listDocuments.size();i++)
            {
                NCRDocument doc = new NCRDocument();
                doc.setIDOC_ID(listDocuments.get(i));
                doc.setNCR_ID(0);
                doc.setOPERATION_ID(11);
                listNcrDocs.add(doc);
            }
        }
        //Tasks
        List<NCRTask> listNcrTasks = new ArrayList<>();
        // Each snag group task id becomes one task row, so the NCR is linked to the tasks chosen
        // on the screen.
        if(listSnagGroupsTasks !=null) {
            for (int i=0;i<listSnagGroupsTasks.size();i++)
            {
                NCRTask task = new NCRTask();
                task.setTASK_ID(listSnagGroupsTasks.get(i));
                task.setNCR_ID(0);
                task.setOPERATION_ID(15);
                listNcrTasks.add(task);
            }
        }

        //Files
        List<NCRFile> listNcrFiles = new ArrayList<>();
        if(listFiles!=null) {
            for (int i=0;i<listFiles.size();i++) {
                // File rows are built from the same kind of path handling as images, but only the
                // name is taken from the local path.
                String file_path = listFiles.get(i).getFileName().replaceAll("\\\\", "/");
                File f = new File(file_path);
                NCRFile File = new NCRFile();
                File.setOPERATION_ID(13);
                File.setNCR_ID(0);
                // File rows send FILE_ID 0 and point at the uploaded copy instead. TEMP_FILE_URL
                // is the "tempUrl_Formated" preference followed by the temp name: prefix "P/" and
                // name "x.pdf" give "P/x.pdf". A missing preference leaves just the bare name.
                File.setFILE_ID(0);
                File.setORIGINAL_FILE_NAME(f.getName());
                File.setTEMP_FILE_URL(sharedpreferences.getString("tempUrl_Formated","")+listFiles.get(i).getTempFileName());
                listNcrFiles.add(File);
            }
        }

        // The user lists and custom properties are passed through as given, so they may be null,
        // while the four lists built above are never null.
        NCRList nL = new NCRList();
        nL.setnCRHeader(nH);
        nL.setnCRResolveUsers(listResolveUser);
        nL.setnCRNotificationUsers(listNotifyUser);
        nL.setnCRClosureUsers(listClosureUser);
        nL.setnCRImages(listNcrImages);
        nL.setnCRDocuments(listNcrDocs);
        nL.setnCRFiles(listNcrFiles);
        nL.setCustomPropertyDetails(customPropertyDetails);
        nL.setnCRTasks(listNcrTasks);
        nL.setPROCESS_ID(1);

        List<NCRList> listNcr = new ArrayList<>();
        listNcr.add(nL);
        createNcrRequest.setnCRLists(listNcr);

        Gson gson = new Gson();
        String json = gson.toJson(createNcrRequest);

        // The call runs asynchronously and Retrofit on Android delivers these callbacks on the
        // main thread, so the view methods can update the UI directly.
        apiService.getNucleusAPI().getCreateNcr(createNcrRequest).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse createNcrResp = response.body();
                // Retrofit returns a null body for non-2xx responses, so the toast shows the HTTP
                // status message while the view still receives "No Internet".
                if (createNcrResp == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    createNcrView.getCreateNcrResponseError("No Internet");
                }
                else {
                    createNcrView.getCreateNcrResponseView(createNcrResp);
                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Every failure, toasted or not, ends in the view's error callback so the screen
                // can leave its waiting state.
                createNcrView.getCreateNcrResponseError("No Internet");
            }
        });

    }


    /**
     * orderId is dereferenced directly, so a null throws NullPointerException; an empty string
     * sends the ORDER_ID property with no value.
     */
    public void getNcrGroupListPre(String orderId) {

        GetSnagGroupListRequest getNcrGroupListRequest = new GetSnagGroupListRequest();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("ORDER_ID");
        if(!orderId.equalsIgnoreCase(""))
            objectProperty.setPROPERTYVALUE(Integer.valueOf(orderId));
        List<ObjectProperty> objectPropertyList = new ArrayList<>();
        objectPropertyList.add(objectProperty);

        // The request carries a single filter, SL_NO 1, bracketed by "(" and ")", of the form
        // (NGH.NCR_TYPE_ID = value) with the value typed as Int32.
        FilterCriteria filterCriteria = new FilterCriteria();
        filterCriteria.setSL_NO(1);
        filterCriteria.setCONDITION_START1("(");
        filterCriteria.setCONDITION_START2(null);
        filterCriteria.setPROPERTY("NGH.NCR_TYPE_ID");
        filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
        // Same type mapping as in getCreateNcrPre; for any other "ncr_type" the filter is still
        // sent but PROPERTY_VALUE stays unset.
        if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety"))
        {
            filterCriteria.setPROPERTY_VALUE("1");
        }
        else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality"))
        {
            filterCriteria.setPROPERTY_VALUE("2");
        }

        filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
        filterCriteria.setCONDITION_END1(")");
        filterCriteria.setCONDITION_END2(null);

        List<FilterCriteria> filterCriteriaList = new ArrayList<FilterCriteria>();
        filterCriteriaList.add(filterCriteria);


        getNcrGroupListRequest.setObjectProperties(objectPropertyList);
        getNcrGroupListRequest.setFilterCriteria(filterCriteriaList);
        getNcrGroupListRequest.setToken(Token);
        // A null body is reported as "No Internet" with the HTTP message toasted, and a non-null
        // body goes to getNcrGroupListResp.
        apiService.getNucleusAPI().getNCRGroupList(getNcrGroupListRequest).enqueue(new Callback<GetSnagGroupListResponse>() {
            @Override
            public void onResponse(Call<GetSnagGroupListResponse> call, Response<GetSnagGroupListResponse> response) {
                GetSnagGroupListResponse getNCRGroupListResponse = response.body();
                if (getNCRGroupListResponse == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    createNcrView.getNcrGroupListError("No Internet");
                }
                else
                {
                    createNcrView.getNcrGroupListResp(getNCRGroupListResponse);
                }
            }
            @Override
            public void onFailure(Call<GetSnagGroupListResponse> call, Throwable t) {
                // IllegalStateException failures skip the toast and stack trace but still reach
                // the error callback.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createNcrView.getNcrGroupListError("No Internet");
            }
        });

    }

    /**
     * The group id is sent unchanged as the NCR_GROUP_ID property, so a null id is passed to the
     * server as is.
     */
    public void getNcrGroupDetailsPre(Integer ncr_group_id)
    {
        GetSnagGroupDetailsRequest getSnagGroupDetailsRequest = new GetSnagGroupDetailsRequest();
        List<ObjectProperty> objectProperties = new ArrayList<>();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("NCR_GROUP_ID");
        objectProperty.setPROPERTYVALUE(ncr_group_id);
        objectProperties.add(objectProperty);
        getSnagGroupDetailsRequest.setObjectProperties(objectProperties);
        getSnagGroupDetailsRequest.setToken(Token);

        // Success goes to getNcrGroupDetailsResp, and both a null body and a failure go to
        // getNcrGroupDetailsError with "No Internet".
        apiService.getNucleusAPI().getNCRGroupDetails(getSnagGroupDetailsRequest).enqueue(new Callback<GetSnagGroupDetailsResponse>() {
            @Override
            public void onResponse(Call<GetSnagGroupDetailsResponse> call, Response<GetSnagGroupDetailsResponse> response) {
                GetSnagGroupDetailsResponse getNCRGroupDetailsResponse = response.body();
                if (getNCRGroupDetailsResponse == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    createNcrView.getNcrGroupDetailsError("No Internet");
                }
                else
                {
                    createNcrView.getNcrGroupDetailsResp(getNCRGroupDetailsResponse);
                }
            }
            @Override
            public void onFailure(Call<GetSnagGroupDetailsResponse> call, Throwable t) {
                // Only failures other than IllegalStateException show the error toast and print
                // the stack trace.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createNcrView.getNcrGroupDetailsError("No Internet");
            }
        });
    }
}
