/*
 * Loads the personal folder tree for documents, tasks or correspondence one level at a time, and
 * fetches correspondence genealogy details for three different screens. Each constructor stores
 * one view, reads login, token and server id from the "mypref" preferences, and tags strFrom with
 * the kind of view. addDocumentTree builds a list of property/value pairs, sends it to the nucleus
 * API for either the top level or one folder's children, and always reports back through
 * documentTreeView. getWrenchTypeCorrespondenceGenealogy uses strFrom to pick which stored view
 * receives its result. Both requests run asynchronously, so results arrive later through
 * callbacks.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.holder.IconTreeItemHolder;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.DocumentTreeView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentTreePresenter extends CustomPresenter {
    private DocumentTreeView documentTreeView;
    /**
     * Mode tag set by each constructor: "DocumentTree", "CorrespondenceList" or
     * "CorrespondenceDetails". getWrenchTypeCorrespondenceGenealogy matches against it to call the
     * one view field that constructor set; the other two stay null.
     */
    String strFrom = "";
    String Str_User, Token;
    Integer serverId;
    private CorrespondenceListView correspondenceListView;
    private CorrespondenceDetailsView correspondenceDetailsView;

    /**
     * Only this constructor sets documentTreeView, and every addDocumentTree callback goes to that
     * field, so tree loading needs a presenter built here.
     */
    public DocumentTreePresenter(DocumentTreeView documentTreeView) {
        commonService = new CommonService();
        this.documentTreeView = documentTreeView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        // These values are read once per instance. A missing "ServerId" gives -1, and a missing
        // login or token gives null.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "DocumentTree";
    }

    public DocumentTreePresenter(CorrespondenceListView correspondenceListView) {
        this.correspondenceListView = correspondenceListView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CorrespondenceList";
    }

    public DocumentTreePresenter(CorrespondenceDetailsView correspondenceDetailsView) {

        this.correspondenceDetailsView = correspondenceDetailsView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CorrespondenceDetails";
    }

    /**
     * When nodeType equals "parent" exactly, the top level is requested; the comparison is
     * case-sensitive and a null nodeType throws. Any other value requests the children of
     * nodeValue's folder. electronicVoucherId is compared against the DOCUMENT, TASK and
     * CORRESPONDENCE object types to choose the filter.
     */
    public void addDocumentTree(int electronicVoucherId, String nodeType, final IconTreeItemHolder.IconTreeItem nodeValue, final TreeNode node) {
        List<NucleusObjectProperties> documentTreeDetailsList = new ArrayList<>();
        if (nodeType.equals("parent")) {
            NucleusObjectProperties documentTreeDetails = new NucleusObjectProperties();
            // All three matching types store the same pair, OBJECT_TYPE set to the id itself. If
            // the id matches none of them, this object is still added to the list with no property
            // set.
            if (electronicVoucherId == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                documentTreeDetails.setPROPERTY("OBJECT_TYPE");
                documentTreeDetails.setPROPERTY_VALUE(electronicVoucherId);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                documentTreeDetails.setPROPERTY("OBJECT_TYPE");
                documentTreeDetails.setPROPERTY_VALUE(electronicVoucherId);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                documentTreeDetails.setPROPERTY("OBJECT_TYPE");
                documentTreeDetails.setPROPERTY_VALUE(electronicVoucherId);
            }
            documentTreeDetailsList.add(documentTreeDetails);

            // Top-level filters keep only folders at LEVEL_NUMBER 1 or orphans, of OBJECT_TYPE 0,
            // 1 or 19 respectively, plus OBJECT_TYPE -1. Document and task also limit
            // SYS_CRITERIA_ID to null or to 6 and 10 respectively; correspondence has no such
            // clause. An unmatched id adds no filter at all.
            NucleusObjectProperties documentTreeDetails1 = new NucleusObjectProperties();
            if (electronicVoucherId == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                documentTreeDetails1.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails1.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0 AND (LEVEL_NUMBER = 1 OR ORPHAN = 1)  AND ((OBJECT_TYPE=0  AND  OBJECT_SUB_TYPE<=0) OR OBJECT_TYPE=-1) AND (SYS_CRITERIA_ID IS NULL OR SYS_CRITERIA_ID=6) ");
                documentTreeDetailsList.add(documentTreeDetails1);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                documentTreeDetails1.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails1.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0 AND (LEVEL_NUMBER = 1 OR ORPHAN = 1)  AND ((OBJECT_TYPE=1  AND  OBJECT_SUB_TYPE<=1) OR OBJECT_TYPE=-1) AND (SYS_CRITERIA_ID IS NULL OR SYS_CRITERIA_ID=10)");
                documentTreeDetailsList.add(documentTreeDetails1);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                documentTreeDetails1.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails1.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0 AND (LEVEL_NUMBER = 1 OR ORPHAN = 1)  AND ((OBJECT_TYPE=19  AND  OBJECT_SUB_TYPE<=0) OR OBJECT_TYPE=-1)");
                documentTreeDetailsList.add(documentTreeDetails1);
                // Only correspondence adds CORRESPONDENCE_FOLDER_FILTER_CITERIA = 1. Example: the
                // list holds two entries for DOCUMENT, three for CORRESPONDENCE and one for an
                // unmatched id.
                NucleusObjectProperties documentTreeDetails2 = new NucleusObjectProperties();
                documentTreeDetails2.setPROPERTY("CORRESPONDENCE_FOLDER_FILTER_CITERIA");
                documentTreeDetails2.setPROPERTY_VALUE(1);
                documentTreeDetailsList.add(documentTreeDetails2);
            }

            NucleusGetPersonalFolderStructureRequest nucleusGetPersonalFolderStructureRequest = new NucleusGetPersonalFolderStructureRequest();
            nucleusGetPersonalFolderStructureRequest.setObjectProperties(documentTreeDetailsList);
            // Only the token is attached to this request; the login name and server id are not.
            nucleusGetPersonalFolderStructureRequest.setToken(Token);
            Call<NucleusGetPersonalFolderStructureResponse> call = null;

            // The top-level call goes through getNucleusAPI rather than getAPI. Its result goes to
            // documentTreeResponseFromView without any node information.
            call = apiService.getNucleusAPI().getNucleusPersonalFolderStructureCall(nucleusGetPersonalFolderStructureRequest);
            call.enqueue(new Callback<NucleusGetPersonalFolderStructureResponse>() {
                @Override
                public void onResponse(Call<NucleusGetPersonalFolderStructureResponse> call, Response<NucleusGetPersonalFolderStructureResponse> response) {
                    NucleusGetPersonalFolderStructureResponse responseDocument = response.body();
                    // A null body means a non-2xx reply. The HTTP message is toasted and the view
                    // gets the same "No Internet" error that network failures produce.
                    if (responseDocument == null) {
                        commonService.showToast(response.message(), MyApplication.getAppContext());
                        documentTreeView.documentTreeResponseError("No Internet");
                    } else {
                        documentTreeView.documentTreeResponseFromView(responseDocument);
                    }
                }

                @Override
                public void onFailure(Call<NucleusGetPersonalFolderStructureResponse> call, Throwable t) {
                    // IllegalStateException failures produce no toast, but the pending tree load
                    // still gets the error callback.
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        t.printStackTrace();
                    }
                    documentTreeView.documentTreeResponseError("No Internet");
                }
            });
        } else {
            // In the child branch, FOLDER_ID names the folder to expand and comes from
            // nodeValue.FolderNumber. nodeValue must therefore be non-null here, whereas the
            // parent branch never reads it.
            NucleusObjectProperties documentTreeDetails = new NucleusObjectProperties();
            documentTreeDetails.setPROPERTY("FOLDER_ID");

            documentTreeDetails.setPROPERTY_VALUE(nodeValue.FolderNumber);
            documentTreeDetailsList.add(documentTreeDetails);

            NucleusObjectProperties documentTreeDetails1 = new NucleusObjectProperties();
            documentTreeDetails1.setPROPERTY("PERSONAL_FOLDER_PROPERTIES");
            // PERSONAL_FOLDER_PROPERTIES is sent as an int array holding 10, and FETCH_MODE as 1.
            // Both values are the same for every child request.
            int[] PERSONAL_FOLDER_PROPERTIES = {10};
            documentTreeDetails1.setPROPERTY_VALUE(PERSONAL_FOLDER_PROPERTIES);
            documentTreeDetailsList.add(documentTreeDetails1);
            NucleusObjectProperties documentTreeDetails2 = new NucleusObjectProperties();
            documentTreeDetails2.setPROPERTY("FETCH_MODE");
            documentTreeDetails2.setPROPERTY_VALUE(1);
            documentTreeDetailsList.add(documentTreeDetails2);
            NucleusObjectProperties documentTreeDetails3 = new NucleusObjectProperties();
            // Child filters match the top-level ones except that they drop the LEVEL_NUMBER = 1 OR
            // ORPHAN = 1 clause. Example: a TASK child request carries four entries, a
            // CORRESPONDENCE one carries five, and an unmatched id carries three.
            if (electronicVoucherId == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                documentTreeDetails3.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails3.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0  AND ((OBJECT_TYPE=0  AND  OBJECT_SUB_TYPE<=0) OR OBJECT_TYPE=-1) AND (SYS_CRITERIA_ID IS NULL OR SYS_CRITERIA_ID=6)");
                documentTreeDetailsList.add(documentTreeDetails3);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                documentTreeDetails3.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails3.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0  AND ((OBJECT_TYPE=1  AND  OBJECT_SUB_TYPE<=1) OR OBJECT_TYPE=-1)  AND (SYS_CRITERIA_ID IS NULL OR SYS_CRITERIA_ID=10)");
                documentTreeDetailsList.add(documentTreeDetails3);
            } else if (electronicVoucherId == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                documentTreeDetails3.setPROPERTY("FILTER_CONDITION");
                documentTreeDetails3.setPROPERTY_VALUE("IS_HIDDEN = 0   AND   PARENT_IS_HIDDEN = 0  AND ((OBJECT_TYPE=19  AND  OBJECT_SUB_TYPE<=0) OR OBJECT_TYPE=-1)");
                documentTreeDetailsList.add(documentTreeDetails3);
                NucleusObjectProperties documentTreeDetails4 = new NucleusObjectProperties();
                documentTreeDetails4.setPROPERTY("CORRESPONDENCE_FOLDER_FILTER_CITERIA");
                documentTreeDetails4.setPROPERTY_VALUE(1);
                documentTreeDetailsList.add(documentTreeDetails4);
            }

            NucleusGetPersonalFolderStructureRequest nucleusGetPersonalFolderStructureRequest = new NucleusGetPersonalFolderStructureRequest();
            nucleusGetPersonalFolderStructureRequest.setObjectProperties(documentTreeDetailsList);
            nucleusGetPersonalFolderStructureRequest.setToken(Token);
            Call<NucleusGetPersonalFolderStructureResponse> call = null;

            // Children are fetched from a separate endpoint,
            // getNucleusChildPersonalFolderDetailsCall, using the same request and response types.
            call = apiService.getNucleusAPI().getNucleusChildPersonalFolderDetailsCall(nucleusGetPersonalFolderStructureRequest);
            call.enqueue(new Callback<NucleusGetPersonalFolderStructureResponse>() {
                @Override
                public void onResponse(Call<NucleusGetPersonalFolderStructureResponse> call, Response<NucleusGetPersonalFolderStructureResponse> response) {
                    NucleusGetPersonalFolderStructureResponse responseDocument = response.body();
                    if (responseDocument == null) {
                        commonService.showToast(response.message(), MyApplication.getAppContext());
                        documentTreeView.documentTreeResponseError("No Internet");
                    } else {
                        // Each request's callback captures its own final nodeValue and node, so
                        // the children are returned with the node that was expanded even if other
                        // nodes were expanded meanwhile.
                        documentTreeView.documentTreeResponseFromViewChild(responseDocument, nodeValue, node);
                    }
                }

                @Override
                public void onFailure(Call<NucleusGetPersonalFolderStructureResponse> call, Throwable t) {
                    // As in the top-level request, an IllegalStateException skips the toast but
                    // still reaches documentTreeResponseError. Parent and child loads share that
                    // callback, so the error alone does not tell the view which load failed.
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        t.printStackTrace();
                    }
                    documentTreeView.documentTreeResponseError("No Internet");
                }
            });

        }

    }

    /**
     * Requests genealogy details from getAPI with a fixed argument of -1. The outcome goes to
     * whichever view the constructor stored, matched through strFrom.
     */
    public void getWrenchTypeCorrespondenceGenealogy() {
        Call<GetWrenchTypeCorrespondenceGenealogyDetails> call = null;
        call = apiService.getAPI().getWrenchTypeCorrespondenceGenealogyDetails(-1);
        call.enqueue(new Callback<GetWrenchTypeCorrespondenceGenealogyDetails>() {
            @Override
            public void onResponse(Call<GetWrenchTypeCorrespondenceGenealogyDetails> call, Response<GetWrenchTypeCorrespondenceGenealogyDetails> response) {
                GetWrenchTypeCorrespondenceGenealogyDetails responseGetWrenchTypeCorrespondenceGenealogy = response.body();
                // A null body (a non-2xx reply) toasts the HTTP message before the view's error
                // callback is called with "No Internet". The three checks are independent, but at
                // most one matches because strFrom holds a single tag.
                if (responseGetWrenchTypeCorrespondenceGenealogy == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("DocumentTree")) {
                        documentTreeView.getWrenchTypeCorrespondenceGenealogyError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                        correspondenceListView.getWrenchTypeCorrespondenceGenealogyResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceDetails")) {
                        correspondenceDetailsView.getWrenchTypeCorrespondenceGenealogyResponseError("No Internet");
                    }

                } else {
                    if (strFrom.equalsIgnoreCase("DocumentTree")) {
                        documentTreeView.getWrenchTypeCorrespondenceGenealogyResponse(responseGetWrenchTypeCorrespondenceGenealogy);
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                        correspondenceListView.getWrenchTypeCorrespondenceGenealogyResponse(responseGetWrenchTypeCorrespondenceGenealogy);
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceDetails")) {
                        correspondenceDetailsView.getWrenchTypeCorrespondenceGenealogyResponse(responseGetWrenchTypeCorrespondenceGenealogy);
                    }
                }
            }


            @Override
            public void onFailure(Call<GetWrenchTypeCorrespondenceGenealogyDetails> call, Throwable t) {
                // Unlike the other failure handlers in these presenters, this one shows no toast
                // and prints no stack trace; only the matching view's error callback runs.
                if (strFrom.equalsIgnoreCase("DocumentTree")) {
                    documentTreeView.getWrenchTypeCorrespondenceGenealogyError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                    correspondenceListView.getWrenchTypeCorrespondenceGenealogyResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CorrespondenceDetails")) {
                    correspondenceDetailsView.getWrenchTypeCorrespondenceGenealogyResponseError("No Internet");
                }
            }
        });
    }

}
