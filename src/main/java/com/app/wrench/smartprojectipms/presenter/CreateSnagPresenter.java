/*
 * Connects the snag, issue and NCR screens to the backend. Each public method builds a request
 * object, enqueues it on apiService through Retrofit, and hands the parsed body or an error back
 * to the screen that created the presenter. Each of the nine constructors stores one view
 * interface, loads the login, token and server id from the "mypref" shared preferences, and fixes
 * strFrom. Every callback compares strFrom with equalsIgnoreCase to pick which view to call. A
 * null body shows the HTTP status message as a toast and then calls the view's error method. A
 * transport failure shows a generic error toast, unless it is an IllegalStateException, and then
 * calls the same error method.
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
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.ObjectProperty;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagDocument;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagFile;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagTask;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.UserListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.BoqView;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.app.wrench.smartprojectipms.view.FixedByView;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.app.wrench.smartprojectipms.view.NumberingTemplateView;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.app.wrench.smartprojectipms.view.VendorDialogView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields apiService, commonService, sharedpreferences, Str_User, Token and serverId are
 * inherited from CustomPresenter and filled in by each constructor below. The request methods that
 * send a token, a login or a server id read these copies rather than reading preferences again.
 * Calls are independent and may run in any order or overlap, since no method stores anything from
 * a response on the presenter.
 */
public class CreateSnagPresenter extends CustomPresenter {
    /**
     * Only one of these view fields is assigned, by whichever constructor was called, and the
     * other nine stay null. A callback is safe only when it touches the field that matches
     * strFrom, which is why every delivery below is guarded by a strFrom test.
     */
    private CreateSnagView createSnagView;
    private CreateIssueView createIssueView;
    private CreateNcrView createNcrView;
    private SnagEditTab1View editSnagView;
    private IssueEditTab1View issueEditTab1View;
    private NcrEditTab1View ncrEditTab1View;
    private NumberingTemplateView numberingTemplateView;
    private VendorDialogView vendorDialogView;
    private BoqView boqView;
    private FixedByView fixedByView;
    // Identifies which view created this presenter and so receives the callbacks
    String strFrom;

    /**
     * Presenter for the snag creation screen. The tag "Create" routes numbering, category,
     * specialisation, origin, user detail, master data, user list and BOQ results to
     * createSnagView. getCreateSnagPre, getSnagGroupListPre and getSnagGroupDetailsPre call
     * createSnagView with no strFrom test, so they are meant for a presenter built here.
     */
    public CreateSnagPresenter(CreateSnagView createSnagView) {
        this.createSnagView = createSnagView;
        // apiService is created only when it is still null, so an instance that is already present
        // is reused. commonService, by contrast, is replaced by a new one on every construction.
        if (apiService == null) {

            apiService = new ApiService();
        }
        commonService = new CommonService();
        // These values are read once, here. A token or login saved later is not seen by this
        // presenter until a new one is built. Missing keys give null for Login and Token and -1
        // for ServerId, and those values are then sent as they are.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Create";
    }

    /**
     * getUsersPreSnag is the only method that tests for the tag "FixedByDialog". getUserListPre
     * calls fixedByView without testing strFrom, so it relies on the presenter having been built
     * by this constructor.
     */
    public CreateSnagPresenter(FixedByView fixedByView) {
        this.fixedByView = fixedByView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "FixedByDialog";
    }

    /**
     * The CreateIssue tag receives numbering with module 70, as well as categories,
     * specialisations, origins, user details, master data, BOQ lists, and user lists keyed with
     * the snag_ prefixes.
     */
    public CreateSnagPresenter(CreateIssueView createIssueView) {
        this.createIssueView = createIssueView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CreateIssue";
    }

    /**
     * For this tag the numbering request also carries an object type taken from the ncr_type
     * preference. getBoqDetails has no CreateNcr branch, so a BOQ call from this presenter shows
     * at most a toast.
     */
    public CreateSnagPresenter(CreateNcrView createNcrView) {
        this.createNcrView = createNcrView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CreateNcr";
    }

    /**
     * getNumberingTemplatePre tests only the create tags and numberingTemplate. A numbering call
     * from an edit presenter therefore sends a request with no module set and passes nothing back
     * to the view.
     */
    public CreateSnagPresenter(SnagEditTab1View editSnagView) {
        this.editSnagView = editSnagView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Edit";
    }

    /**
     * This view's user-list keys are issue_fixedby, issue_notify and issue_approver rather than
     * the snag_ ones. User details and master data reach it through getUserDetailsResponse and
     * getmasterDataResponse.
     */
    public CreateSnagPresenter(IssueEditTab1View issueEditTab1View) {
        this.issueEditTab1View = issueEditTab1View;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Issue Edit";
    }

    /**
     * Like the issue edit presenter, but the user-list keys use the ncr_ prefix and results go to
     * ncrEditTab1View.
     */
    public CreateSnagPresenter(NcrEditTab1View ncrEditTab1View) {
        this.ncrEditTab1View = ncrEditTab1View;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Ncr Edit";
    }

    /**
     * Only getNumberingTemplatePre answers this view. The tag also switches that method into the
     * branch that sends template id 0, a default order id of -2 and the caller's object type.
     */
    public CreateSnagPresenter(NumberingTemplateView numberingTemplateView) {
        this.numberingTemplateView = numberingTemplateView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "numberingTemplate";
    }

    /**
     * Only getOriginListPre tests for this tag, and it delivers the origin list to
     * vendorDialogView through its vendor callbacks.
     */
    public CreateSnagPresenter(VendorDialogView vendorDialogView) {
        this.vendorDialogView = vendorDialogView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Vendor Dialog";
    }

    /**
     * Only getBoqDetails tests for this tag; every other method leaves this presenter with at most
     * a toast.
     */
    public CreateSnagPresenter(BoqView boqView) {
        this.boqView = boqView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "boq Dialog";
    }

    /**
     * Asks the API which numbering template to use. strFrom chooses the module code: 69 for
     * Create, 70 for CreateIssue and 71 for CreateNcr. orderID must not be null. When it is not
     * empty it must parse as an int, or parseInt throws NumberFormatException before anything is
     * sent. objectType is read only in the numberingTemplate branch.
     */
    public void getNumberingTemplatePre(String orderID, int objectType) {
        NumberingTemplateRequest numberingTemplateRequest = new NumberingTemplateRequest();
        if (strFrom.equalsIgnoreCase("Create")) {
            numberingTemplateRequest.setModules(69);
        } else if (strFrom.equalsIgnoreCase("CreateIssue")) {
            numberingTemplateRequest.setModules(70);
        } else if (strFrom.equalsIgnoreCase("CreateNcr")) {
            numberingTemplateRequest.setModules(71);
            // ncr_type defaults to the empty string, so a missing or unrecognised value leaves the
            // object type unset. The match ignores case, so "SAFETY" also gives 1 and "Quality"
            // gives 2.
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                numberingTemplateRequest.setObjectType(1);
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                numberingTemplateRequest.setObjectType(2);
            }
        } else if (strFrom.equalsIgnoreCase("numberingTemplate")) {
            // -2 is the order id sent when the caller has none. The positive check below
            // overwrites it, so orderID "15" sends 15, while "0" or "-4" keep -2.
            numberingTemplateRequest.setTemplateId(0);
            numberingTemplateRequest.setOrderId(-2);
            numberingTemplateRequest.setObjectType(objectType);
            // For example, objectType 19 sends modules 19 and object type 19, while objectType 7
            // sends modules 0 and object type 7.
            if (objectType == 19) {
                numberingTemplateRequest.setModules(objectType);
            } else {
                numberingTemplateRequest.setModules(0);
            }
            numberingTemplateRequest.setCanChangeNumberingTemplate(0);
        }
        // This check runs after the branch above so that a real order id replaces the -2 default.
        // An empty orderID skips the parse entirely, and zero or negative values are parsed but
        // not sent.
        if (!orderID.equalsIgnoreCase("")) {
            if (Integer.parseInt(orderID) > 0) {
                numberingTemplateRequest.setOrderId(Integer.parseInt(orderID));
            }
        }
        // This call goes through getAPI rather than getNucleusAPI, and no token is placed on this
        // request object.
        apiService.getAPI().getNumberingTemplateResponseCall(numberingTemplateRequest).enqueue(new Callback<NumberingTemplateResponse>() {
            @Override
            public void onResponse(Call<NumberingTemplateResponse> call, Response<NumberingTemplateResponse> response) {
                // Retrofit leaves body() null when the HTTP status is not successful, so the toast
                // below shows that status's message rather than any error payload.
                NumberingTemplateResponse numberingTemplateResponse = response.body();
                if (numberingTemplateResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // These are separate ifs rather than else-ifs. Because strFrom holds a single
                    // value, at most one of them fires; for an edit, dialog or boq presenter none
                    // does, and only the toast appears.
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.createNumberingTemplateError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.createNumberingTemplateError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.createNumberingTemplateError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.createNumberingTemplateError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.createNumberingTemplate(numberingTemplateResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.createNumberingTemplate(numberingTemplateResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.createNumberingTemplate(numberingTemplateResponse);
                    }
                    if (strFrom.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.createNumberingTemplate(numberingTemplateResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<NumberingTemplateResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast. Every other
                // method in this class handles IllegalStateException the same way.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Every failure reports the same "No Internet" text, whatever the Throwable was,
                // so the view cannot tell a timeout from a conversion error.
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.createNumberingTemplateError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.createNumberingTemplateError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.createNumberingTemplateError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("numberingTemplate")) {
                    numberingTemplateView.createNumberingTemplateError("No Internet");
                }
            }
        });
    }

    /**
     * Fetches defect categories with only the token set. It serves the three create tags and the
     * three edit tags. The create views use createDefectCategoryResponse and the edit views use
     * their own names, including getDefectCtegoryResponse on the snag edit view.
     */
    public void getDefectCategoryPre() {
        DataRequest dataRequest = new DataRequest();
        dataRequest.setToken(Token);
        apiService.getNucleusAPI().getDefectCategoryList(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // A null body still reaches the matching view through its error method, so the
                // screen can leave its waiting state. FixedByDialog, numberingTemplate, Vendor
                // Dialog and boq Dialog presenters get only the toast.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.createDefectCategoryError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.createDefectCategoryError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.createDefectCategoryError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getDefectCategoryError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getDefectCategoryError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getDefectCategoryError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.createDefectCategoryResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.createDefectCategoryResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.createDefectCategoryResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getDefectCtegoryResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getDefectCategoryResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getDefectCategoryResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Failure uses the same routing as a null body. The toast and stack trace are
                // skipped only for IllegalStateException.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.createDefectCategoryError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.createDefectCategoryError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.createDefectCategoryError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getDefectCategoryError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getDefectCategoryError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getDefectCategoryError("No Internet");
                }
            }
        });
    }

    /**
     * Requests one master list through getMaster, selected by a single MASTER_ID property with
     * value 114. The result goes to the specialisation callbacks of the three create tags and the
     * three edit tags.
     */
    public void getSpecialisation() {
        DataRequest dataRequest = new DataRequest();
        List<NucleusObjectProperties> objectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        // There is no filter criteria list here; the lone object property is the whole selection
        // sent with the token.
        nucleusObjectProperties.setPROPERTY("MASTER_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(114);
        objectProperties.add(nucleusObjectProperties);
        dataRequest.setObjectProperties(objectProperties);
        dataRequest.setToken(Token);
        apiService.getNucleusAPI().getMaster(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // With a null body, every served view gets getSpecialisationResponseError, so both
                // empty results and failures end in the same error call.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getSpecialisationResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getSpecialisationResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getSpecialisationResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getSpecialisationResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getSpecialisationResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getSpecialisationResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getSpecialisationResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getSpecialisationResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getSpecialisationResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getSpecialisationResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getSpecialisationResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getSpecialisationResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.getSpecialisationResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.getSpecialisationResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.getSpecialisationResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getSpecialisationResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getSpecialisationResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getSpecialisationResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Loads origins whose ORIGIN_TYPE is 1 and delivers them through each view's getVendorResponse
     * and getVendorResponseError. Passing -1 for specialisationID sends no filter. Any other
     * value, including 0, adds one criterion.
     */
    public void getOriginListPre(int specialisationID) {
        DataRequest dataRequest = new DataRequest();

        List<NucleusObjectProperties> objectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("ORIGIN_TYPE");
        nucleusObjectProperties.setPROPERTY_VALUE(1);
        objectProperties.add(nucleusObjectProperties);
        // For example, specialisationID 7 gives one criterion: property OSL.SPECIALISATION_ID,
        // operator 1, serial 1, data type 0, value "7" as a string, wrapped by "(" and ")".
        if (specialisationID != -1) {
            // iv supplies the data type, and i supplies both the operator and the serial number of
            // the single criterion.
            Integer iv = 0;
            Integer i = 1;

            List<FilterCriteria> filterCriteria = new ArrayList<>();
            FilterCriteria filterCriteria1 = new FilterCriteria();
            filterCriteria1.setOPERATOR(i);
            filterCriteria1.setCONDITION_END1(")");
            filterCriteria1.setPROPERTY("OSL.SPECIALISATION_ID");
            filterCriteria1.setCONDITION_START1("(");
            filterCriteria1.setSL_NO(i);
            filterCriteria1.setDATA_TYPE(iv);
            filterCriteria1.setPROPERTY_VALUE(specialisationID + "");
            filterCriteria.add(filterCriteria1);
            dataRequest.setFilterCriteria(filterCriteria);
        }

        // Object properties are attached on both paths, so ORIGIN_TYPE 1 is sent whether or not a
        // specialisation filter was added.
        dataRequest.setObjectProperties(objectProperties);
        dataRequest.setToken(Token);
        apiService.getNucleusAPI().getOriginListResponse(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getVendorResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getVendorResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getVendorResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getVendorResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getVendorResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getVendorResponseError("No Internet");
                    }
                    // Besides the six create and edit tags, the vendor dialog also receives this
                    // list.
                    if (strFrom.equalsIgnoreCase("Vendor Dialog")) {
                        vendorDialogView.getVendorResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getVendorResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Vendor Dialog")) {
                        vendorDialogView.getVendorResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // The toast rule is the same as in the other methods, but this method does not
                // print a stack trace.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getVendorResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Vendor Dialog")) {
                    vendorDialogView.getVendorResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Fetches details for the given login through getAPI, passing the login directly into the call
     * with no request object or token. The Issue Edit and Ncr Edit views receive results through
     * getUserDetailsResponse and getUserDetailsError; the other four tags use
     * getUserDetailResponseView and getUserDetailResponseError.
     */
    public void getUserDetailsPre(String login) {
        Log.d("Hello", "Hi");
        apiService.getAPI().getUserDetailsCall(login).enqueue(new Callback<GetUserDetailsResponse>() {

            @Override
            public void onResponse(Call<GetUserDetailsResponse> call, Response<GetUserDetailsResponse> response) {
                GetUserDetailsResponse userDetailsResponse = response.body();
                // A null body goes to the error method of whichever of the six tags matches.
                // Dialog, numbering and boq presenters see only the toast.
                if (userDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getUserDetailResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getUserDetailResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getUserDetailResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getUserDetailResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getUserDetailsError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getUserDetailsError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getUserDetailResponseView(userDetailsResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getUserDetailResponseView(userDetailsResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getUserDetailResponseView(userDetailsResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getUserDetailResponseView(userDetailsResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getUserDetailsResponse(userDetailsResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getUserDetailsResponse(userDetailsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserDetailsResponse> call, Throwable t) {
                // Failure routing matches the null-body routing, with the same
                // IllegalStateException exception for the toast and the trace.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.getUserDetailResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.getUserDetailResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.getUserDetailResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getUserDetailResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getUserDetailsError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getUserDetailsError("No Internet");
                }
            }
        });
    }

    /**
     * Builds a SnagListRequest that holds exactly one SnagList and posts it with getCreateSnag.
     * Scalar arguments fill the header. Images, documents, tasks and attachments become child
     * rows, each with SNAG_ID 0 and a fixed operation id. The user lists and custom properties are
     * passed in as given, null included. Results always go to createSnagView, which is null in any
     * presenter not built with the CreateSnagView constructor.
     */
    public void getCreateSnagPre(int opertaionId, String orderId, String snagReftNo, String snagDescription, int snagDefectCategory,
                                 int originID, int ordAreaId, String snagLocation, int snagProority, String creationDate, String targetDate,
                                 String snadRemarks, int sevrity, List<SnagResolveUser> resolveUsersList, List<SnagNotificationUser> notificationUserList,
                                 List<SnagClosureUser> closureUserList, List<SnagStatusFiles> Images,
                                 List<Integer> documentslist, List<SnagStatusFiles> fileAttachmentlist, Integer approverId,
                                 Integer boqItemId, Integer specialisationId, Integer vendorId,
                                 List<Integer> taskList, String penality, String cause, int parentTaskId, double complianceDuration, int complianceType, List<CustomPropertyDetail> customPropertyDetail) {
        SnagListRequest snaglistRequest = new SnagListRequest();
        snaglistRequest.setToken(Token);
        SnagHeader snagHeader = new SnagHeader();
        snagHeader.setOPERATION_ID(opertaionId);
        // A null or empty orderId leaves ORDER_ID unset rather than 0. A non-numeric value throws
        // NumberFormatException here, before any request is built or sent.
        if (orderId != null && !orderId.equalsIgnoreCase("")) {
            snagHeader.setORDER_ID(Integer.valueOf(orderId));
        }

        snagHeader.setSNAG_REF_NO(snagReftNo);
        snagHeader.setSNAG_DESCRIPTION(snagDescription);
        // A defect category of 0 is treated as none and leaves the field unset. parentTaskId 0 is
        // handled the same way below.
        if (snagDefectCategory != 0) {
            snagHeader.setDEFECT_CATEGORY_ID(snagDefectCategory);
        }

        snagHeader.setORIGIN_ID(originID);
        snagHeader.setORD_AREA_ID(ordAreaId);
        snagHeader.setSNAG_LOCATION(snagLocation);
        snagHeader.setSNAG_PRIORITY(snagProority);
        snagHeader.setCREATED_ON(creationDate);
        snagHeader.setTARGET_DATE(targetDate);
        snagHeader.setSNAG_REMARKS(snadRemarks);
        snagHeader.setSEVERITY(sevrity);
        // The boxed approver, BOQ item, vendor and specialisation ids are passed through
        // unchanged, so a null stays null in the header.
        snagHeader.setAPPROVER(approverId);
        snagHeader.setBOQ_ITEM_ID(boqItemId);
        snagHeader.setVENDOR_ID(vendorId);
        snagHeader.setSPECIALISATION_ID(specialisationId);
        snagHeader.setRoot_cause(cause);
        snagHeader.setPenality(penality);
        if (parentTaskId != 0) {
            snagHeader.setParent_task_id(parentTaskId);
        }
        // Compliance duration and its type are always set, so a caller with no compliance data
        // still sends its zeros.
        snagHeader.setCompliance_duration(complianceDuration);
        snagHeader.setCompliance_duration_type(complianceType);

        List<SnagImage> snagImagesList = new ArrayList<>();
        // A null Images list gives an empty image list in the request rather than a null one. The
        // documents, tasks and attachments loops below behave the same way.
        if (Images != null) {
            for (int i = 0; i < Images.size(); i++) {
                // replaceAll takes a regular expression, so "\\\\" matches one backslash. For
                // example, C:\pics\a.jpg becomes C:/pics/a.jpg, and File.getName then returns
                // a.jpg, which is sent as ORIGINAL_FILE_NAME.
                String originalPath = Images.get(i).getFileName().replaceAll("\\\\", "/");
                File file = new File(originalPath);

                String encodedFile = "";
                SnagImage snagImage = new SnagImage();
                // Images use operation id 9, keep the FILE_ID supplied by the caller, and send
                // IMAGE_TYPE explicitly as null.
                snagImage.setOPERATION_ID(9);
                snagImage.setSNAG_ID(0);
                snagImage.setFILE_ID(Images.get(i).getFileId());
                snagImage.setIMAGE_TYPE(null);
                snagImage.setORIGINAL_FILE_NAME(file.getName());
                {
                    int size = (int) file.length();
                    byte[] bytes = new byte[size];
                    try {
                        FileInputStream buf = new FileInputStream(file);
                        buf.read(bytes, 0, bytes.length);
                        buf.close();
                        encodedFile = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    } catch (Exception e) {
                        Log.d("e", e.getMessage());
                    }
                }
                snagImagesList.add(snagImage);
            }
        }
        List<SnagDocument> snagDocuments = new ArrayList<>();
        // Each document id becomes its own row with operation id 11. Duplicate ids in
        // documentslist produce duplicate rows, because nothing here removes them.
        if (documentslist != null) {
            for (int i = 0; i < documentslist.size(); i++) {
                SnagDocument snagDocuments1 = new SnagDocument();
                snagDocuments1.setIDOC_ID(documentslist.get(i));
                snagDocuments1.setSNAG_ID(0);
                snagDocuments1.setOPERATION_ID(11);
                snagDocuments.add(snagDocuments1);
            }
        }

        List<SnagTask> snagTaskList = new ArrayList<>();
        // Each task id becomes a row with operation id 15, in the same order as taskList.
        if (taskList != null) {
            for (int i = 0; i < taskList.size(); i++) {
                SnagTask snagTask1 = new SnagTask();
                snagTask1.setTASK_ID(taskList.get(i));
                snagTask1.setSNAG_ID(0);
                snagTask1.setOPERATION_ID(15);
                snagTaskList.add(snagTask1);
            }
        }

        List<SnagFile> snagFileList = new ArrayList<>();
        // Attachments always send FILE_ID 0 and operation id 13. The local path supplies only
        // ORIGINAL_FILE_NAME; the content is referenced by TEMP_FILE_URL.
        if (fileAttachmentlist != null) {
            for (int i = 0; i < fileAttachmentlist.size(); i++) {
                String originalPath = fileAttachmentlist.get(i).getFileName().replaceAll("\\\\", "/");
                File file = new File(originalPath);

                SnagFile fileAttachment = new SnagFile();

                fileAttachment.setOPERATION_ID(13);
                fileAttachment.setSNAG_ID(0);
                fileAttachment.setFILE_ID(0);
                fileAttachment.setORIGINAL_FILE_NAME(file.getName());

                // TEMP_FILE_URL is the tempUrl_Formated preference followed by the temp file name.
                // For example, prefix P/ and name 42.pdf give P/42.pdf. A missing preference
                // defaults to the empty string, which leaves just the name.
                fileAttachment.setTEMP_FILE_URL(sharedpreferences.getString("tempUrl_Formated", "") + fileAttachmentlist.get(i).getTempFileName());
                snagFileList.add(fileAttachment);
            }
        }

        // All four child lists are attached even when they are empty. PROCESS_ID is fixed at 1 for
        // this creation call.
        SnagList snaglist = new SnagList();
        snaglist.setSnagHeader(snagHeader);
        snaglist.setSnagResolveUsers(resolveUsersList);
        snaglist.setSnagNotificationUsers(notificationUserList);
        snaglist.setSnagClosureUsers(closureUserList);
        snaglist.setSnagImages(snagImagesList);
        snaglist.setSnagDocuments(snagDocuments);
        snaglist.setSnagTasks(snagTaskList);
        snaglist.setSnagFiles(snagFileList);
        snaglist.setPROCESS_ID(1);
        snaglist.setCustomPropertyDetails(customPropertyDetail);
        // The request carries a list, but this method always sends a list with a single element.
        List<SnagList> listSnag = new ArrayList<>();
        listSnag.add(snaglist);
        snaglistRequest.setSnagLists(listSnag);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(snaglistRequest);
        apiService.getNucleusAPI().getCreateSnag(snaglistRequest).enqueue(new Callback<ProcessResponse>() {

            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();
                // The outcome goes only to createSnagView, with no strFrom check, for both a null
                // body and a success.
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createSnagView.getCreateSnagResponseError("No Internet");
                } else {
                    createSnagView.getCreateSnagResponseView(processResponse);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createSnagView.getCreateSnagResponseError("No Internet");
            }
        });

    }

    /**
     * Requests master 90, filtered by the literal criteria string "ORIGIN =3" and sent with the
     * token. Create views get the getNewDiscipline callbacks. The snag edit view gets
     * getMasterDataResponse, and the issue and NCR edit views get getmasterDataResponse.
     */
    public void getMasterDataPre() {
        GetMasterDataRequest getMasterDataRequest = new GetMasterDataRequest();
        getMasterDataRequest.setMasterId(90);
        getMasterDataRequest.setCriteria("ORIGIN =3");
        getMasterDataRequest.setToken(Token);
        apiService.getNucleusAPI().getMasterData(getMasterDataRequest).enqueue(new Callback<GetMasterDataResponse>() {

            @Override
            public void onResponse(Call<GetMasterDataResponse> call, Response<GetMasterDataResponse> response) {
                // Dialog, numbering and boq presenters get only the toast when the body is null,
                // because none of them is tested for below.
                GetMasterDataResponse getMasterDataResponse = response.body();
                if (getMasterDataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getNewDisciplineError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getNewDisciplineError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getNewDisciplineError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getMasterDataError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getmasterDataError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getmasterDataError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getNewDisciplineResponse(getMasterDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getNewDisciplineResponse(getMasterDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        createNcrView.getNewDisciplineResponse(getMasterDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getMasterDataResponse(getMasterDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getmasterDataResponse(getMasterDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getmasterDataResponse(getMasterDataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMasterDataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.getNewDisciplineError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.getNewDisciplineError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    createNcrView.getNewDisciplineError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getMasterDataError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getmasterDataError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getmasterDataError("No Internet");
                }
            }
        });
    }

    /**
     * Fetches users for one picker, named by checked. type, when it is not empty, is a project id
     * string that must parse as an int. For fixed-by pickers, preferences decide whether the
     * project filter applies and whether origin filtering is added; every other key filters by
     * project whenever type is given. The callbacks route by both strFrom and checked.
     */
    public void getUsersPreSnag(String checked, String type, String origin) {
        UserListRequest userListRequest = new UserListRequest();
        // Login and server id come from the values loaded by the constructor, so a null login or a
        // -1 server id is sent as it is.
        userListRequest.setToken(Token);
        userListRequest.setLoginName(Str_User);
        userListRequest.setServerId(serverId);

        // Fixed-by keys of all three kinds take this branch for any presenter, even when the
        // callbacks ignore that key. For example, ncr_fixedby from a Create presenter sends the
        // request but delivers nothing back.
        if (checked.equalsIgnoreCase("snag_fixedby") || checked.equalsIgnoreCase("ncr_fixedby") || checked.equalsIgnoreCase("issue_fixedby")) {
            // The project id is sent only when userProjCheckd is "true" or missing, since it
            // defaults to "true", and type is not empty. Any other value, not only "false", skips
            // it.
            String userProject = sharedpreferences.getString("userProjCheckd", "true");
            if (userProject.equalsIgnoreCase("true")) {
                if (!type.equalsIgnoreCase("")) {
                    userListRequest.setProjectId(Integer.valueOf(type));
                }
            } else if (userProject.equalsIgnoreCase("false")) {

            }
            // vendorDefectFilter defaults to "false". Only a stored "true" (in any case) adds
            // origin filtering 1, and only for fixed-by pickers.
            String vendorDefectFilter = sharedpreferences.getString("vendorDefectFilter","false");
            if(vendorDefectFilter.equalsIgnoreCase("true")){
                userListRequest.setOriginFiltering(1);
            }
        } else {
            if (!type.equalsIgnoreCase("")) {
                userListRequest.setProjectId(Integer.valueOf(type));
            }
        }
        // User lists come from getAPI, not getNucleusAPI, and are posted as a UserListRequest
        // rather than a DataRequest.
        apiService.getAPI().getUserListresponseCall(userListRequest).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse userListResponse = response.body();

                if (userListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // On the create screen, notify and approver share getSnagUserError, while
                    // fixed-by has its own error method. A key outside these three gets only the
                    // toast.
                    if (strFrom.equalsIgnoreCase("Create")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createSnagView.getSnagFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            createSnagView.getSnagUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createSnagView.getSnagUserError("No Internet");
                        }
                    }
                    // The fixed-by dialog is answered whatever checked holds, unlike every other
                    // tag here.
                    if (strFrom.equalsIgnoreCase("FixedByDialog")) {
                        fixedByView.fixedByUsersError("No Internet");
                    }
                    // The issue and NCR create screens are also keyed with the snag_ prefixes, not
                    // issue_ or ncr_.
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createIssueView.getFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            createIssueView.getUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createIssueView.getUserError("No Internet");
                        }
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createNcrView.getFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            createNcrView.getUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createNcrView.getUserError("No Internet");
                        }
                    }
                    // The snag edit screen separates notify from approver: notify goes to
                    // getSnagNotifyUserError and approver to getSnagUserError.
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            editSnagView.getSnagFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            editSnagView.getSnagNotifyUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            editSnagView.getSnagUserError("No Internet");
                        }
                    }
                    // Issue Edit matches only the issue_ keys, so a snag_ key from this presenter
                    // is sent but never delivered.
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        if (checked.equalsIgnoreCase("issue_fixedby")) {
                            issueEditTab1View.getSnagFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("issue_notify")) {
                            issueEditTab1View.getSnagNotifyUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("issue_approver")) {
                            issueEditTab1View.getSnagUserError("No Internet");
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        if (checked.equalsIgnoreCase("ncr_fixedby")) {
                            ncrEditTab1View.getSnagFixedByUsersError("No Internet");
                        } else if (checked.equalsIgnoreCase("ncr_notify")) {
                            ncrEditTab1View.getSnagNotifyUserError("No Internet");
                        } else if (checked.equalsIgnoreCase("ncr_approver")) {
                            ncrEditTab1View.getSnagUserError("No Internet");
                        }
                    }
                } else {
                    // The success routing mirrors the error routing above: the same tag and key
                    // pairs, with notify and approver merged on the create screens.
                    if (strFrom.equalsIgnoreCase("Create")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createSnagView.getSnagFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_notify")) {

                            createSnagView.getSnagUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createSnagView.getSnagUserResponse(userListResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("FixedByDialog")) {
                        fixedByView.fixedByUsersResponse(userListResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createIssueView.getFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            createIssueView.getUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createIssueView.getUserResponse(userListResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("CreateNcr")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            createNcrView.getFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            createNcrView.getUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            createNcrView.getUserResponse(userListResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        if (checked.equalsIgnoreCase("snag_fixedby")) {
                            editSnagView.getSnagFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_notify")) {
                            editSnagView.getSnagNotifyUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("snag_approver")) {
                            editSnagView.getSnagUserResponse(userListResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        if (checked.equalsIgnoreCase("issue_fixedby")) {
                            issueEditTab1View.getSnagFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("issue_notify")) {
                            issueEditTab1View.getSnagNotifyUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("issue_approver")) {
                            issueEditTab1View.getSnagUserResponse(userListResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        if (checked.equalsIgnoreCase("ncr_fixedby")) {
                            ncrEditTab1View.getSnagFixedByUsersResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("ncr_notify")) {
                            ncrEditTab1View.getSnagNotifyUserResponse(userListResponse);
                        } else if (checked.equalsIgnoreCase("ncr_approver")) {
                            ncrEditTab1View.getSnagUserResponse(userListResponse);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Failure takes the same strFrom and checked routing as a null body, so each
                // picker can clear its own loading state.
                if (strFrom.equalsIgnoreCase("Create")) {
                    if (checked.equalsIgnoreCase("snag_fixedby")) {
                        createSnagView.getSnagFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_notify")) {
                        createSnagView.getSnagUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_approver")) {
                        createSnagView.getSnagUserError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("FixedByDialog")) {
                    fixedByView.fixedByUsersError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    if (checked.equalsIgnoreCase("snag_fixedby")) {
                        createIssueView.getFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_notify")) {
                        createIssueView.getUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_approver")) {
                        createIssueView.getUserError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("CreateNcr")) {
                    if (checked.equalsIgnoreCase("snag_fixedby")) {
                        createNcrView.getFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_notify")) {
                        createNcrView.getUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_approver")) {
                        createNcrView.getUserError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    if (checked.equalsIgnoreCase("snag_fixedby")) {
                        editSnagView.getSnagFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_notify")) {
                        editSnagView.getSnagNotifyUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("snag_approver")) {
                        editSnagView.getSnagUserError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    if (checked.equalsIgnoreCase("issue_fixedby")) {
                        issueEditTab1View.getSnagFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("issue_notify")) {
                        issueEditTab1View.getSnagNotifyUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("issue_approver")) {
                        issueEditTab1View.getSnagUserError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    if (checked.equalsIgnoreCase("ncr_fixedby")) {
                        ncrEditTab1View.getSnagFixedByUsersError("No Internet");
                    } else if (checked.equalsIgnoreCase("ncr_notify")) {
                        ncrEditTab1View.getSnagNotifyUserError("No Internet");
                    } else if (checked.equalsIgnoreCase("ncr_approver")) {
                        ncrEditTab1View.getSnagUserError("No Internet");
                    }
                }
            }
        });
    }

    /**
     * Lists snag groups for an order through a single ORDER_ID property and answers only
     * createSnagView. orderId must not be null. An empty string still sends the property, with no
     * value set, and a non-numeric one throws NumberFormatException before the call.
     */
    public void getSnagGroupListPre(String orderId) {
        GetSnagGroupListRequest getSnagGroupListRequest = new GetSnagGroupListRequest();

        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("ORDER_ID");

        // The property name is set before this test, so the request always contains ORDER_ID, with
        // or without a value.
        if (!orderId.equalsIgnoreCase("")) {
            objectProperty.setPROPERTYVALUE(Integer.valueOf(orderId));
        }

        List<ObjectProperty> objectProperties = new ArrayList<>();
        objectProperties.add(objectProperty);
        getSnagGroupListRequest.setObjectProperties(objectProperties);
        getSnagGroupListRequest.setToken(Token);
        apiService.getNucleusAPI().getSnagGroupList(getSnagGroupListRequest).enqueue(new Callback<GetSnagGroupListResponse>() {

            @Override
            public void onResponse(Call<GetSnagGroupListResponse> call, Response<GetSnagGroupListResponse> response) {
                GetSnagGroupListResponse getSnagGroupListResponse = response.body();
                if (getSnagGroupListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // There is no strFrom test here, so a presenter built for any other view
                    // reaches a null createSnagView.
                    createSnagView.getSnagGroupListError("No Internet");
                } else {
                    createSnagView.getSnagGroupListResp(getSnagGroupListResponse);
                }
            }

            @Override
            public void onFailure(Call<GetSnagGroupListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createSnagView.getSnagGroupListError("No Internet");
            }
        });
    }

    /**
     * Fetches one group by SNAG_GROUP_ID. The Integer goes into the property unchanged, null
     * included. Only createSnagView is answered, on both the null-body path and the failure path.
     */
    public void getSnagGroupDetailsPre(Integer integer) {
        GetSnagGroupDetailsRequest getSnagGroupDetailsRequest = new GetSnagGroupDetailsRequest();

        List<ObjectProperty> objectProperties = new ArrayList<>();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("SNAG_GROUP_ID");
        objectProperty.setPROPERTYVALUE(integer);
        objectProperties.add(objectProperty);
        getSnagGroupDetailsRequest.setObjectProperties(objectProperties);

        getSnagGroupDetailsRequest.setToken(Token);
        apiService.getNucleusAPI().getSnagGroupDetails(getSnagGroupDetailsRequest).enqueue(new Callback<GetSnagGroupDetailsResponse>() {

            @Override
            public void onResponse(Call<GetSnagGroupDetailsResponse> call, Response<GetSnagGroupDetailsResponse> response) {
                GetSnagGroupDetailsResponse getSnagGroupDetailsResponse = response.body();
                if (getSnagGroupDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createSnagView.getSnagGroupDetailsError("No Internet");
                } else {
                    createSnagView.getSnagGroupDetailsResp(getSnagGroupDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<GetSnagGroupDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createSnagView.getSnagGroupDetailsError("No Internet");
            }
        });
    }

    /**
     * Fetches BOQ lines for an order, optionally narrowed by SM.SPECIALISATION_ID, where -1 means
     * no filter. The result reaches Create, boq Dialog, CreateIssue and the three edit tags.
     * CreateNcr, FixedByDialog, numberingTemplate and Vendor Dialog presenters see only the toast.
     */
    public void getBoqDetails(int orderid, int specialisationId) {
        DataRequest dataRequest = new DataRequest();
        List<NucleusObjectProperties> objecProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperty = new NucleusObjectProperties();

        // orderid is an int here, so unlike the string-based methods it can't fail to parse, and 0
        // is sent as it is.
        nucleusObjectProperty.setPROPERTY("ORDER_ID");
        nucleusObjectProperty.setPROPERTY_VALUE(orderid);
        objecProperties.add(nucleusObjectProperty);

        // For example, specialisationId 4 gives one criterion on SM.SPECIALISATION_ID with
        // operator 1, serial 1, data type 0 and parentheses. The value is passed as the int 4, not
        // as the string "4" used in getOriginListPre.
        if (specialisationId != -1) {
            Integer iv = 0;
            Integer i = 1;

            List<FilterCriteria> filterCriteria = new ArrayList<>();
            FilterCriteria filterCriteria1 = new FilterCriteria();
            filterCriteria1.setOPERATOR(i);
            filterCriteria1.setCONDITION_END1(")");
            filterCriteria1.setPROPERTY("SM.SPECIALISATION_ID");
            filterCriteria1.setCONDITION_START1("(");
            filterCriteria1.setSL_NO(i);
            filterCriteria1.setDATA_TYPE(iv);
            filterCriteria1.setPROPERTY_VALUE(specialisationId);
            filterCriteria.add(filterCriteria1);
            dataRequest.setFilterCriteria(filterCriteria);
        }

        // ORDER_ID is always sent. The filter list is attached only when a specialisation was
        // given.
        dataRequest.setObjectProperties(objecProperties);
        dataRequest.setToken(Token);

        apiService.getNucleusAPI().getBoqOrderList(dataRequest).enqueue(new Callback<DataResponse>() {

            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse boqDataResponse = response.body();
                if (boqDataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getBoqResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("boq Dialog")) {
                        boqView.getBoqResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getBoqResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getBoqResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getBoqResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getBoqResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Create")) {
                        createSnagView.getBoqResponse(boqDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("boq Dialog")) {
                        boqView.getBoqResponse(boqDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("CreateIssue")) {
                        createIssueView.getBoqResponse(boqDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Edit")) {
                        editSnagView.getBoqResponse(boqDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit")) {
                        issueEditTab1View.getBoqResponse(boqDataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                        ncrEditTab1View.getBoqResponse(boqDataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // The failure path reaches the same six views as a null body, with the same
                // IllegalStateException rule.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Create")) {
                    createSnagView.getBoqResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("boq Dialog")) {
                    boqView.getBoqResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CreateIssue")) {
                    createIssueView.getBoqResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Edit")) {
                    editSnagView.getBoqResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit")) {
                    issueEditTab1View.getBoqResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit")) {
                    ncrEditTab1View.getBoqResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Chooses its filter criteria by which of orderID and specialisationId are empty, then sends
     * them through getUserListResponse. Results go to fixedByView without a strFrom test, so only
     * a FixedByDialog presenter can receive them. specialisationId is only tested for emptiness
     * and its value is never put in the request. Both arguments must be non-null.
     */
    public void getUserListPre(String orderID, String specialisationId, String origin) {
        DataRequest dataRequest = new DataRequest();

        List<FilterCriteria> filterlistCriteria = new ArrayList<>();
        FilterCriteria filterCriteria = new FilterCriteria();
        // When both are given, three criteria are built, all with serial 1. For example, orderID
        // "12" and origin "V" give ORES.ORDER_ID is-any-of "12", then AND ORG.ORIGIN equals "1",
        // then AND ORG.ORIGIN_CODE equals "V".
        if (!orderID.equalsIgnoreCase("") && !specialisationId.equalsIgnoreCase("")) {
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
            filterCriteria.setCONDITION_END1("");
            filterCriteria.setPROPERTY("ORES.ORDER_ID");
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setSL_NO(1);
            // The order id is sent as string data, so a list-shaped value passes through the
            // is-any-of operator without any parsing here.
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(orderID);
            filterlistCriteria.add(filterCriteria);

            FilterCriteria filterCriteria2 = new FilterCriteria();
            filterCriteria2.setSL_NO(1);
            filterCriteria2.setPROPERTY("ORG.ORIGIN");
            // The later criteria begin with "AND" in CONDITION_START1, which joins them to the
            // criterion before. The first criterion's start is left empty because nothing precedes
            // it.
            filterCriteria2.setCONDITION_START1("AND");
            filterCriteria2.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria2.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria2.setPROPERTY_VALUE("1");
            filterlistCriteria.add(filterCriteria2);

            FilterCriteria filterCriteria3 = new FilterCriteria();
            filterCriteria3.setSL_NO(1);
            filterCriteria3.setPROPERTY("ORG.ORIGIN_CODE");
            filterCriteria3.setCONDITION_START1("AND");
            filterCriteria3.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria3.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria3.setPROPERTY_VALUE(origin);
            filterlistCriteria.add(filterCriteria3);

        } else if (!orderID.equalsIgnoreCase("") && specialisationId.equalsIgnoreCase("")) {
            // With only an order id there is a single order criterion; origin is not used on this
            // path.
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
            filterCriteria.setCONDITION_END1("");
            filterCriteria.setPROPERTY("ORES.ORDER_ID");
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setSL_NO(1);
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(orderID);
            filterlistCriteria.add(filterCriteria);
        } else if (orderID.equalsIgnoreCase("") && !specialisationId.equalsIgnoreCase("")) {
            // With only a specialisation, the ORIGIN criterion reuses the first FilterCriteria
            // object and gets an empty start, since it comes first. ORIGIN_CODE then follows with
            // AND.
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("ORG.ORIGIN");
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria.setPROPERTY_VALUE("1");
            filterlistCriteria.add(filterCriteria);

            FilterCriteria filterCriteria4 = new FilterCriteria();
            filterCriteria4.setSL_NO(1);
            filterCriteria4.setPROPERTY("ORG.ORIGIN_CODE");
            filterCriteria4.setCONDITION_START1("AND");
            filterCriteria4.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria4.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            filterCriteria4.setPROPERTY_VALUE(origin);
            filterlistCriteria.add(filterCriteria4);

        } else if (orderID.equalsIgnoreCase("")) {
            if (!specialisationId.equalsIgnoreCase("")) {

            }
        }
        // When both arguments are empty no branch adds anything and an empty criteria list is
        // sent, so the request carries only the token.
        dataRequest.setFilterCriteria(filterlistCriteria);
        dataRequest.setToken(Token);
        apiService.getNucleusAPI().getUserListResponse(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResp = response.body();
                if (dataResp == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Both the null-body path and the failure path end in
                    // getUserListDetailsResponseError, so the dialog always gets an answer.
                    fixedByView.getUserListDetailsResponseError("No Internet");
                } else {
                    fixedByView.getUserListDetailsResponse(dataResp);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // As in getOriginListPre, the toast follows the usual IllegalStateException rule,
                // but no stack trace is printed.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                fixedByView.getUserListDetailsResponseError("No Internet");
            }
        });
    }
}
