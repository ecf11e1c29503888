/*
 * Renders one checklist item as a tree row with a status checkbox, a remarks icon and an
 * attachment icon, and also serves as the presenter's callback view for loading that item's
 * attachments. Tapping the attachment icon saves the item's context, detail and id into fields and
 * starts a trigger-details request. The response callback then reads those saved fields, so it
 * depends on a preceding click on the same holder. It keeps only the clicked item's attachments
 * and resolves each file to a server URL through a download call. It then stores the list in
 * shared preferences as JSON and opens the attachment dialog.
 */
package com.app.wrench.smartprojectipms.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.app.wrench.smartprojectipms.CheckListAttachmentDialog;
import com.app.wrench.smartprojectipms.CheckListsRemarksDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DocumentDetails;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TaskDetailActivity;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerAttachmentDetails;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListDetailCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogHolderView;
import com.github.johnkil.print.PrintView;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class CheckListDetailDialogHolder extends TreeNode.BaseNodeViewHolder<CheckListDetailDialogHolder.CheckListTreeItem>
implements CheckListDetailDialogHolderView{
    private static final String TAG = "CheckListDetailDialogHo";
    private PrintView arrowView;
    private CheckBox chk_node;
    private TextView node_value;
    private ImageView icon_right,icon_attachment;
    /**
     * The clicked item's context, detail and id are copied here on click so the later response
     * callback knows which item and screen it serves.
     */
    private Context contextGlobal;
    private CheckListDetailCustom checkListDetailCustomGlobal;
    private Integer checkListItemIdGlobal;
    private CommonService commonService;
    private SharedPreferences sharedpreferences;
    /**
     * Created on each attachment click and dismissed by whichever response callback runs.
     */
    TransparentProgressDialog pd;
    SharedPreferences.Editor editor;
    private static final String mypreference = "mypref";

    /**
     * Per-node payload: text labels the row, checkListDetailCustom drives checkbox and icon state,
     * and context is used for the dialogs and the request.
     */
    public static class CheckListTreeItem {
        public int icon;
        public int checkListItemId;
        public String text;
        public int objectType;

        public CheckListDetailCustom checkListDetailCustom;
        public Context context;


        public CheckListTreeItem(int icon, int checkListItemId, String text, int objectType, CheckListDetailCustom checkListDetailCustom, Context context) {
            this.icon = icon;
            this.checkListItemId = checkListItemId;
            this.text = text;
            this.objectType = objectType;
            this.checkListDetailCustom = checkListDetailCustom;
            this.context = context;
        }
    }

    public CheckListDetailDialogHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode treeNode, final CheckListTreeItem checkListTreeItem) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view= inflater.inflate(R.layout.checklist_tree_node, null, false);
        arrowView=view.findViewById(R.id.arrow_icon);
        chk_node=view.findViewById(R.id.chk_node);
        node_value=view.findViewById(R.id.node_value);
        icon_right=view.findViewById(R.id.icon_right);
        icon_attachment=view.findViewById(R.id.icon_attachment);

        // The checkbox only reflects the stored status; disabling it keeps the user from changing
        // it in this tree.
        chk_node.setEnabled(false);
        chk_node.setClickable(false);
        // Item types 1 and 2 are shown as expandable rows with no checkbox and the arrow kept; any
        // other type is a leaf whose checkbox is ticked when ITEM_STATUS is 1 and whose arrow is
        // hidden.
        if(checkListTreeItem.checkListDetailCustom.getITEM_TYPE().equals(1)||checkListTreeItem.checkListDetailCustom.getITEM_TYPE().equals(2)) {
            chk_node.setVisibility(View.GONE);
        }
        else
        {
            if(checkListTreeItem.checkListDetailCustom.getITEM_STATUS().equals(1)) {
                chk_node.setChecked(true);
            }
            arrowView.setVisibility(View.GONE);
        }


        // The remarks icon stays visible only when the remarks text is non-null and non-empty;
        // INVISIBLE keeps the icon's space in the layout.
        if(checkListTreeItem.checkListDetailCustom.getITEM_REMARKS()==null)
            icon_right.setVisibility(View.INVISIBLE);
        else if(checkListTreeItem.checkListDetailCustom.getITEM_REMARKS().equalsIgnoreCase(""))
            icon_right.setVisibility(View.INVISIBLE);

        // The attachment icon stays visible only when HAS_ATTACHMENT is non-null and not 0.
        if(checkListTreeItem.checkListDetailCustom.getHAS_ATTACHMENT()==null)
            icon_attachment.setVisibility(View.INVISIBLE);
        else if(checkListTreeItem.checkListDetailCustom.getHAS_ATTACHMENT().equals(0))
            icon_attachment.setVisibility(View.INVISIBLE);

        icon_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // These fields must be set before the request goes out, because the response
                // callback reads them instead of the tree item.
                contextGlobal=checkListTreeItem.context;
                checkListDetailCustomGlobal=checkListTreeItem.checkListDetailCustom;
                checkListItemIdGlobal=checkListTreeItem.checkListItemId;
                pd=new TransparentProgressDialog(checkListTreeItem.context);
                commonService=new CommonService();
                CheckListPresenter checkListPresenter=new CheckListPresenter(CheckListDetailDialogHolder.this);
                // Sends the request with this holder as the callback view, so the reply arrives in
                // getCheckListTriggerDetailsResponse or getCheckListTriggerDetailsResponseError,
                // both of which dismiss pd.
                checkListPresenter.getCheckListTriggerDetails(checkListTreeItem.checkListDetailCustom.getCHECKLIST_TRIGGER_ID(),1);
                pd.show();
            }
        });

        // Shows the item's remarks text in a dialog titled with the Remarks string.
        icon_right.setOnClickListener(v -> {
            CheckListsRemarksDialog checkListsRemarksDialog=new CheckListsRemarksDialog(checkListTreeItem.context,checkListTreeItem.checkListDetailCustom.getITEM_REMARKS(),context.getString(R.string.Str_Remarks));
            checkListsRemarksDialog.show();
        });

        node_value.setText(checkListTreeItem.text);
        return view;
    }

    /**
     * Shows the down arrow when expanded and the right arrow when collapsed; any exception from
     * the call is logged and ignored.
     */
    @Override
    public void toggle(boolean active) {
        try
        {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }
        catch (Exception e)
        {
            Log.d("Error","No child");
        }
    }

    @Override
    public void getCheckListTriggerDetailsResponse(DataResponse dataResponse) {
        try{
            // Only the first process detail is checked; a non-empty error list shows the server
            // errors in place of the attachment dialog.
            if(dataResponse.getProcessDetails().get(0).getErrorDetails().size()>0)
            {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),contextGlobal);
            }
            else
            {
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                        Context.MODE_PRIVATE);
                CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails=new CheckListTriggerAttachmentDetails();
                // A null parse result is treated as an empty attachment list.
                List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList=(List<CheckListTriggerAttachmentDetails>)commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_TRIGGER_ATTACHMENT_DETAILS(),checkListTriggerAttachmentDetails);
                if(checkListTriggerAttachmentDetailsList==null)
                    checkListTriggerAttachmentDetailsList=new ArrayList<>();

                // Keeps only attachments whose CHECKLIST_ITEM_ID equals the clicked item's id,
                // then puts them back into the same list object.
                List<CheckListTriggerAttachmentDetails> itemAttachments=new ArrayList<>();
                for(CheckListTriggerAttachmentDetails cd:checkListTriggerAttachmentDetailsList)
                {
                    if(cd.getCHECKLIST_ITEM_ID().equals(checkListItemIdGlobal))
                    {
                        itemAttachments.add(cd);
                    }
                }
                checkListTriggerAttachmentDetailsList.clear();
                checkListTriggerAttachmentDetailsList.addAll(itemAttachments);

                List<SelectedObjects> selectedObjectsList=new ArrayList<>();
                for(final CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails1:checkListTriggerAttachmentDetailsList)
                {
                    // One list is reused and cleared on each pass, so every download request
                    // carries exactly one file id.
                    selectedObjectsList.clear();
                    SelectedObjects selectedObjects=new SelectedObjects();
                    selectedObjects.setObjectId(checkListTriggerAttachmentDetails1.getFILE_ID());
                    selectedObjectsList.add(selectedObjects);

                    CommonServicePresenter commonServicePresenter=new CommonServicePresenter(CheckListDetailDialogHolder.this);
                    // The download call hands back its response directly, so the files are
                    // resolved one after another inside this loop.
                    DownloadFileResponse downloadFileResponse= commonServicePresenter.getDownloadFileBackGround(selectedObjectsList);


                    // A null or empty file path leaves the attachment with an empty image URL.
                    if(downloadFileResponse.getFilePath()==null)
                    {
                        checkListTriggerAttachmentDetails1.setImageUrl("");
                    }
                    else if(downloadFileResponse.getFilePath().equalsIgnoreCase(""))
                    {
                        checkListTriggerAttachmentDetails1.setImageUrl("");
                    }
                    else
                    {
                        // Keeps the path after "TEMP" plus one separator and turns backslashes
                        // into slashes. It cuts Server_URL just before the slash that precedes
                        // "SVC" and joins the two with "/TEMP/". Example: path D:\x\TEMP\a\b.jpg
                        // and Server_URL S/SVC/x give S/TEMP/a/b.jpg. If Server_URL has no "SVC",
                        // the substring call throws and the catch below shows the error toast.
                        String tempfileUrlOld=downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().lastIndexOf("TEMP")+5,downloadFileResponse.getFilePath().length());
                        tempfileUrlOld=tempfileUrlOld.replace("\\","/");
                        String Server_URL=sharedpreferences.getString("Server_URL","");
                        String temptempfileUrlOld=Server_URL.substring(0,Server_URL.indexOf("SVC")-1);
                        tempfileUrlOld=temptempfileUrlOld+"/TEMP/"+tempfileUrlOld;
                        checkListTriggerAttachmentDetails1.setImageUrl(tempfileUrlOld);
                    }
                }

                // The filtered list, now with image URLs, is saved as JSON under
                // checkListTriggerAttachmentDetailsList before the dialog opens; apply updates the
                // in-memory preferences at once and writes to disk in the background.
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                String jsonText = gson.toJson(checkListTriggerAttachmentDetailsList);
                editor.putString("checkListTriggerAttachmentDetailsList", jsonText);
                editor.apply();
                pd.dismiss();

                // The fragment manager comes from whichever of the two activity types the clicked
                // item's context is; for any other context fm stays null and is passed on as is.
                FragmentManager fm=null;
                if (contextGlobal instanceof TaskDetailActivity) {
                    fm = ((TaskDetailActivity) contextGlobal).getSupportFragmentManager();
                }

                if (contextGlobal instanceof DocumentDetails) {
                    fm = ((DocumentDetails) contextGlobal).getSupportFragmentManager();
                }

                CheckListAttachmentDialog.display(fm,0,0,checkListDetailCustomGlobal.getCHECKLIST_TRIGGER_ID(),checkListItemIdGlobal,"Details");

            }

        }
        catch (Exception e)
        {
            // Any failure while handling the response, including a response with no process
            // details, dismisses the progress dialog and shows the error toast.
            pd.dismiss();
            Log.d(TAG, "getCheckListTriggerDetailsResponse: "+e.getMessage());
            commonService.showErrorToast(contextGlobal);
        }
    }

    /**
     * Dismisses the progress dialog started by the attachment click; a failure while dismissing is
     * only logged.
     */
    @Override
    public void getCheckListTriggerDetailsResponseError(String s) {
        try{
            pd.dismiss();
        }
        catch (Exception e)
        {
            Log.d(TAG, "getCheckListTriggerDetailsResponseError: "+e.getMessage());
        }
    }
}
