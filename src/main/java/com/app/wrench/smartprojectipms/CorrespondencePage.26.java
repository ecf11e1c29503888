package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.ToolTipWidget.SimpleTooltip;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    String from;

    TransparentProgressDialog pd;

    ConnectivityReceiver connectivityReceiver;


    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList;

    RecyclerView recycler_attachment, recycler_documents;


    List<SmartFolderDocDetails> docSearchSelectListAdd, docSearchSelectListRemove;
    List<AssociatedDocumentDetails> associatedDocumentDetailsList, associatedDocumentDetailsListRemove;


    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onTokenIgnored(PersonCorrespondence item) {

    }

    @Override
    public void getGenealogyCorrespondanceErrorChild(String error) {

    }

    @Override
    public void getGenealogyCorrespondanceResponseChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 genealogyListResponse, final TreeNode p) {

    }


    /**
     * Adapter for the attachment list; it works on its own copies of the items, so removing a row
     * never touches the list passed in.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<AssociatedDocumentDetails> associatedDocumentDetailsList = new ArrayList<>();

        /**
         * Copies each item field by field into a new object, so changes made through this adapter
         * stay off the caller's objects. An empty list gives an empty adapter.
         */
        public FileAdapter(List<AssociatedDocumentDetails> list) {

            for (int i = 0; i < list.size(); i++) {
                AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                associatedDocumentDetails.setAssociationPurpose(list.get(i).getAssociationPurpose());
                associatedDocumentDetails.setAssociationType(list.get(i).getAssociationType());
                associatedDocumentDetails.setAutoAttach(list.get(i).getAutoAttach());
                associatedDocumentDetails.setDescription(list.get(i).getDescription());
                associatedDocumentDetails.setDocumentType(list.get(i).getDocumentType());
                associatedDocumentDetails.setDownloadFileid(list.get(i).getDownloadFileid());
                associatedDocumentDetails.setFileId(list.get(i).getFileId());
                associatedDocumentDetails.setFileName(list.get(i).getFileName());
                associatedDocumentDetails.setFileSize(list.get(i).getFileSize());
                associatedDocumentDetails.setFileType(list.get(i).getFileType());
                associatedDocumentDetails.setPDFCommentFileName(list.get(i).getPDFCommentFileName());
                associatedDocumentDetails.setProcessId(list.get(i).getProcessId());
                associatedDocumentDetails.setRoutingId(list.get(i).getRoutingId());
                associatedDocumentDetails.setRoutingSubId(list.get(i).getRoutingSubId());
                associatedDocumentDetails.setRunId(list.get(i).getRunId());
                associatedDocumentDetails.setSourceLocation(list.get(i).getSourceLocation());
                associatedDocumentDetails.setTempFileURL(list.get(i).getTempFileURL());
                associatedDocumentDetails.setTempWebFileURL(list.get(i).getTempWebFileURL());
                associatedDocumentDetails.setUserFilePath(list.get(i).getUserFilePath());
                associatedDocumentDetails.setWrenchDocumentId_Of_ExistingFile(list.get(i).getWrenchDocumentId_Of_ExistingFile());

                associatedDocumentDetailsList.add(associatedDocumentDetails);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CorrespondencePage.this).inflate(R.layout.file_row_correspondence, parent, false);
            FileHolder fileHolder = new FileHolder(v);
            return fileHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final FileHolder fileHolder = (FileHolder) holder;
            fileHolder.file_name_tv.setText(associatedDocumentDetailsList.get(position).getFileName());

            // Files without a download id get no download button.
            if (associatedDocumentDetailsList.get(position).getDownloadFileid() == null) {
                fileHolder.download_btn.setVisibility(View.GONE);
            }

            // A local file path takes precedence: the size comes from the file on disk, otherwise
            // from the stored size text. A null stored size leaves the description blank.
            if (associatedDocumentDetailsList.get(position).getUserFilePath() != null) {
                File f = new File(associatedDocumentDetailsList.get(position).getUserFilePath());
                // Picks the unit: below 1024 in kilobytes shows KB, else below 1024 in megabytes
                // shows MB, else GB.
                if (Double.parseDouble(commonService.getFileSizeInKiloBytes(f.length())) < 1024){
                    fileHolder.file_name_desc.setText(commonService.getFileSizeKiloBytes(f.length()));
                }
                else if (Double.parseDouble(commonService.getFileSizeInMegaBytes(f.length())) < 1024){
                    fileHolder.file_name_desc.setText(commonService.getFileSizeMegaBytes(f.length()));
                }
                else {
                    fileHolder.file_name_desc.setText(commonService.getFileSizeInGigaBytes(f.length()));
                }
            } else {
                if (associatedDocumentDetailsList.get(position).getFileSize() != null) {
                    // Integer.parseInt here requires the kilobyte and megabyte helpers to return
                    // whole-number text; a decimal value would throw NumberFormatException.
                    if (Integer.parseInt(commonService.getFileSizeInKiloBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize()))) < 1024){
                        fileHolder.file_name_desc.setText(commonService.getFileSizeKiloBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                    else if (Integer.parseInt(commonService.getFileSizeInMegaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize()))) < 1024) {
                        fileHolder.file_name_desc.setText(commonService.getFileSizeMegaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                    else {
                        fileHolder.file_name_desc.setText(commonService.getFileSizeInGigaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                }
            }

            fileHolder.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only items whose file id is not -1 are queued in
                    // associatedDocumentDetailsListRemove; the rest are just dropped from the
                    // list.
                    if (associatedDocumentDetailsList.get(position).getFileId() != -1) {
                        associatedDocumentDetailsListRemove.add(associatedDocumentDetailsList.get(position));
                    }

                    // The click handler captured position at bind time, so the full
                    // notifyDataSetChanged below is needed to rebind every row with fresh
                    // positions.
                    associatedDocumentDetailsList.remove(position);
                    FileAdapter.this.notifyDataSetChanged();

                    // Hides the list once the last attachment is removed.
                    if (associatedDocumentDetailsList.size() == 0) {
                        recycler_attachment.setVisibility(View.GONE);
                    }

                }
            });


            fileHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // When checkConnection reports no connection, no request is made here.
                    if (commonService.checkConnection()) {

                        // The shared parameter list is cleared first, so each download request
                        // carries exactly this one file.
                        associatedDocumentOperationParametersList.clear();
                        AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                        associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(position).getDownloadFileid());
                        associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(position).getFileId());

                        associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);

                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.getAssociatedDocumentDownloadPre(associatedDocumentOperationParametersList);
                        // The progress dialog opens once the request has been handed to the
                        // presenter.
                        pd.show();
                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            return associatedDocumentDetailsList.size();
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        TextView file_name_tv, file_name_desc;
        ImageView download_btn, remove_btn;
        LinearLayout linear_file_row;

        public FileHolder(View itemView) {
            super(itemView);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            download_btn = itemView.findViewById(R.id.download_btn);
            remove_btn = itemView.findViewById(R.id.remove_btn);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);
            file_name_desc = itemView.findViewById(R.id.file_name_desc);
        }

    }


    /**
     * Adapter for the linked documents. Its list is a new list holding the same item objects as
     * the caller's.
     */
    public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<SmartFolderDocDetails> docSearchSelectList = new ArrayList<>();

        public DocumentsAdapter(List<SmartFolderDocDetails> list) {

            for (int i = 0; i < list.size(); i++) {
                SmartFolderDocDetails folderDocDetails = (SmartFolderDocDetails) list.get(i);
                docSearchSelectList.add(folderDocDetails);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(CorrespondencePage.this).inflate(R.layout.correspondence_page_documents_row, parent, false);
            DocumentsHolder documentsHolder = new DocumentsHolder(v);

            return documentsHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final DocumentsHolder viewHolder = (DocumentsHolder) holder;
            // Rows are never recycled because binding changes visibility and layout params without
            // resetting them; a reused holder would carry those changes into another row.
            viewHolder.setIsRecyclable(false);

            viewHolder.document_list_name.setText(docSearchSelectList.get(position).getDocNumber());

            // Documents with a CorrSource of 1 get no download button and no revision section.
            if (docSearchSelectList.get(position).getCorrSource() == 1){
                viewHolder.list_item_img_download.setVisibility(View.GONE);
                viewHolder.ln_correspondence_doc_rev.setVisibility(View.GONE);
            }

            // A null or empty description hides the description view and gives the name the full
            // row with a 10px top margin.
            if (docSearchSelectList.get(position).getMainDocumentDescription() != null) {
                if (docSearchSelectList.get(position).getMainDocumentDescription().equalsIgnoreCase("")) {
                    viewHolder.document_list_description.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    params.setMargins(0, 10, 0, 0);
                    viewHolder.document_list_name.setLayoutParams(params);

                } else {
                    viewHolder.document_list_description.setText(docSearchSelectList.get(position).getMainDocumentDescription());
                }
            } else {
                viewHolder.document_list_description.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                params.setMargins(0, 10, 0, 0);
                viewHolder.document_list_name.setLayoutParams(params);

            }

            viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.expandableLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.expandableLayout.setVisibility(View.GONE);
                        viewHolder.btn_view.setBackground(getResources().getDrawable(R.drawable.ic_arrow_down_new));
                    } else {
                        viewHolder.expandableLayout.setVisibility(View.VISIBLE);
                        viewHolder.btn_view.setBackground(getResources().getDrawable(R.drawable.ic_arrow_up_new));
                    }
                }
            });

            viewHolder.doc_list_docno.setText(docSearchSelectList.get(position).getDocNumber());
            viewHolder.doc_list_desc.setText(docSearchSelectList.get(position).getMainDocumentDescription());
            viewHolder.doc_list_internal.setText(docSearchSelectList.get(position).getRevisionNumber());
            viewHolder.doc_list_project.setText(docSearchSelectList.get(position).getProjectNumber());

            // A null creation date leaves the date text as it was.
            if (docSearchSelectList.get(position).getCreatedOn() != null) {
                viewHolder.doc_list_createdon.setText(commonService.DateParsor(docSearchSelectList.get(position).getCreatedOn()));
            }

            // Status text must parse as an integer or parseInt throws. Only 0, 1, 3 and 4 set a
            // label; any other value leaves the text unchanged.
            if (docSearchSelectList.get(position).getDocStatus() != null) {

                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 0) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 1) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 3) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 4) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                }
            }

            viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every entry with this doc id is set to null in place instead of being
                    // removed, so the indexes stay stable while the loop runs and adjacent
                    // duplicates are not skipped.
                    for (int j = 0; j < docSearchSelectListAdd.size(); j++) {
                        if (docSearchSelectListAdd.get(j).getDocId() == docSearchSelectList.get(position).getDocId()) {

                            docSearchSelectListAdd.remove(j);
                            docSearchSelectListAdd.add(j, null);

                        }
                    }

                    while (docSearchSelectListAdd.remove(null)) ;

                    // Only documents not newly added are recorded for removal, and a doc id
                    // already in docSearchSelectListRemove is not added again. This runs before
                    // the row is removed because it reads the item at position.
                    if (docSearchSelectList.get(position).getNewelyAdded() == 0) {

                        int k;
                        for (k = 0; k < docSearchSelectListRemove.size(); k++) {
                            if (docSearchSelectListRemove.get(k).getDocId() == docSearchSelectList.get(position).getDocId()) {
                                break;
                            }
                        }
                        if (k == docSearchSelectListRemove.size()) {
                            docSearchSelectListRemove.add(docSearchSelectList.get(position));
                        }
                    }

                    // Only the first row with this doc id is removed from the adapter's own list.
                    for (int j = 0; j < docSearchSelectList.size(); j++) {
                        if (docSearchSelectList.get(j).getDocId() == docSearchSelectList.get(position).getDocId()) {

                            docSearchSelectList.remove(j);
                            docSearchSelectList.add(j, null);
                            break;
                        }
                    }

                    while (docSearchSelectList.remove(null)) ;

                    // A full refresh is needed because each row's handlers hold the position they
                    // were bound with.
                    DocumentsAdapter.this.notifyDataSetChanged();

                    if (docSearchSelectList.size() == 0) {
                        recycler_documents.setVisibility(View.GONE);
                    }
                }
            });

            // The download request carries a new item with only the doc id set.
            viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(docSearchSelectList.get(position).getDocId());
                        smartFolderDocDetailsList.add(smartFolderDocDetails);

                        commonService.permissionDownloadOnly(CorrespondencePage.this, smartFolderDocDetailsList);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return docSearchSelectList.size();
        }
    }

    public class DocumentsHolder extends RecyclerView.ViewHolder {

        RelativeLayout btn_document_list_expand;
        TextView document_list_name, document_list_description, doc_list_docno, doc_list_desc, doc_list_internal, doc_list_status, doc_list_project, doc_list_createdon;
        LinearLayout expandableLayout, ln_correspondence_doc_rev;
        View btn_view;
        ImageView doc_remove_btn, list_item_img_download;

        public DocumentsHolder(View itemView) {
            super(itemView);
            btn_document_list_expand = itemView.findViewById(R.id.btn_document_list_expand);
            doc_list_docno = itemView.findViewById(R.id.doc_list_docno);
            doc_list_desc = itemView.findViewById(R.id.doc_list_desc);
            doc_list_status = itemView.findViewById(R.id.doc_list_status);
            doc_list_internal = itemView.findViewById(R.id.doc_list_internal);
            doc_list_project = itemView.findViewById(R.id.doc_list_project);
            doc_list_createdon = itemView.findViewById(R.id.doc_list_createdon);
            list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
            doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);
            document_list_name = itemView.findViewById(R.id.document_list_name);
            document_list_description = itemView.findViewById(R.id.document_list_description);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            btn_view = itemView.findViewById(R.id.btn_view);
            ln_correspondence_doc_rev = itemView.findViewById(R.id.ln_correspondence_doc_rev);

        }
    }


    /**
     * Long-pressing a toolbar button shows its label as a tooltip. It always returns true, so the
     * long press is consumed even for ids not listed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {

            case R.id.correspondence_settings_top: {
                String value = getString(R.string.Str_Additional_Information);
                showToolTipForButton(value, R.id.correspondence_settings_top, v);
                break;
            }
            case R.id.correspondence_attach: {
                String value = getString(R.string.Str_Attach);
                showToolTipForButton(value, R.id.correspondence_attach, v);
                break;
            }
            case R.id.correspondence_send: {
                String value = getString(R.string.Str_Send);
                showToolTipForButton(value, R.id.correspondence_send, v);
                break;
            }
        }

        return true;
    }

    /**
     * Shows a non-animated tooltip below the view with the given id, with a transparent overlay.
     * The anchor is found by id in the activity layout, not taken from v.
     */
    private void showToolTipForButton(String title, int buttonId, View v) {
        View link_details = findViewById(buttonId);
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(v.getContext())
                .anchorView(link_details)
                .text(title)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(true)
                .build();
        tooltip.show();
    }
}
