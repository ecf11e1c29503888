package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Add-document screen. The form is built at run time from field settings, and entered or mapped
 * values are gathered into addBasicDocument and saveCustomPropertyList.
 */
public class DocumentAdd extends BaseActivityNavigation
        implements DocumentAddView, ReverseMappingView, View.OnClickListener {

    LinearLayout linear_parent_document_add;
    TransparentProgressDialog pd;
    double currentLatitude, currentLongitude, altitude;
    String address;

    CommonService commonService;
    ArrayList<ObjectPropertiesList> objectPropertiesLists;

    List<CustomPropertyLOV> customPropertyLOVListtemp;
    List<ProjectDetails> projectDetailsListtemp;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    List<ApprovalRequirementList> approvalRequirementListListtemp;
    List<AreaList> areaListListtemp;
    List<SystemList> systemListListtemp;
    List<SheetSizeListResponse> sheetSizeListResponsestemp;

    SharedPreferences sharedpreferences;

    /**
     * Only projectId starts at -1. The two id keepers start at 0 until their rows are built.
     */
    int commonIdkeeperDocumentNo, commonIdKeeperRevision, projectId = -1;
    String server_url, image_url;
    /**
     * canChangeNumber 1 allows the document number to be edited. lcsStatus turns 1 once an LCS
     * series request has been sent.
     */
    int objectType, canChangeNumber = 1, revisionDialog = 1, lcsStatus = 0, geno_key;
    DocumentAddPresenter documentAddPresenter;
    AddBasicDocument addBasicDocument;
    int commonIdkeeperLcs;
    /**
     * -1 means the matching default was not found or was empty.
     */
    int mappedRevision = -1, mappedInternalRevision = -1, mappedLcsRevision = -1;
    int systemLinkStatus = 0, approvalLinkStatus = 0;
    String destination;
    List<SaveCustomProperty> saveCustomPropertyList;
    int commonIdKeeperdocumentNumber;
    List<EditText> editTextCollectionList;


    /**
     * Builds one form row for a single field setting and appends it to linear_parent_document_add.
     * INT_REV_NO and the three GPS_LATITUDE/LONGITUDE/ALTITUDE fields get no row: they only fill
     * addBasicDocument or send a revision series request. Calls run in the order the rows should
     * appear. Fields read here (objectPropertiesLists, addBasicDocument, server_url, image_url,
     * destination, saveCustomPropertyList and the *temp lists) must already be set.
     */
    public void addDesign(final MobileObjectFieldSettings mobileObjectFieldSettings) {
        Log.d("mob", "" + mobileObjectFieldSettings);

        if (mobileObjectFieldSettings.getFieldName().equals("INT_REV_NO"))
        {
            Log.d("Hello","Hi");
            int i = 0;
            for (i = 0;i < objectPropertiesLists.size();i++)
            {
                if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                {
                    // An empty internal default ends the scan with i on this entry. A non-empty
                    // one is parsed as the revision index, and Integer.parseInt throws
                    // NumberFormatException if it is not a whole number.
                    if (objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                    {
                        break;
                    }
                    // If several INT_REV_NO entries have values, the last one wins, because the
                    // loop keeps running after a match.
                    addBasicDocument.setRevisionNumberIndex(Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal()));
                    addBasicDocument.setRevisionSeriesId(objectPropertiesLists.get(i).getDefaultValueInternalId());
                }
            }

            // The loop above stops early only on an INT_REV_NO entry whose internal default is
            // empty, which leaves i on that entry. Only then does the request below run, with that
            // entry's internal id. When INT_REV_NO holds a value, the loop runs to the end, i
            // equals the size, and no request is sent from here.
            if (i != objectPropertiesLists.size())
            {
                for (int j = 0;j < objectPropertiesLists.size();j++)
                {
                    if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("GENO_KEY"))
                    {
                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                        {
                            geno_key = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                    {
                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                        {
                            projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                        }
                    }
                }
                // A fresh presenter is built for each request.
                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                // Series type "Internal" is requested with the internal id of the entry the loop
                // stopped on. geno_key and projectId keep their earlier values when their defaults
                // are empty.
                documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, objectPropertiesLists.get(i).getDefaultValueInternalId(), "Internal");
            }
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_LATITUDE"))
        {
            addBasicDocument.setGpsLatitude(currentLatitude);
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_LONGITUDE"))
        {
            addBasicDocument.setGpsLongitude(currentLongitude);
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_ALTITUDE"))
        {
            addBasicDocument.setGpsAltitude(altitude);
        }

        else
        {

            //--------------------------------------------------------------------------------
            //-------                   Horizontal Layout made                           -----
            //--------------------------------------------------------------------------------
            LinearLayout horizontal_layout = new LinearLayout(this);
            LinearLayout.LayoutParams linear_layout_params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes raw pixels, so these margins do not scale with screen density.
            linear_layout_params.setMargins(16, 10, 0, 0);
            horizontal_layout.setOrientation(LinearLayout.HORIZONTAL);
            horizontal_layout.setLayoutParams(linear_layout_params);

            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams text_input_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With width 0, the weights split the row: the text field takes 0.9 and the icon 0.1,
            // which is 90% and 10% of the row width.
            text_input_params.weight = (float) .9;


            TextInputLayout textinputlayout = new TextInputLayout(new ContextThemeWrapper(this, R.style.EditTextHintAddDocument));
            textinputlayout.setHintTextAppearance(R.style.MyTextInputLayout);
            textinputlayout.setPadding(16, 5, 0, 5);
            textinputlayout.setHint(mobileObjectFieldSettings.getFieldDescription());

            //--------------------------------------------------------------------------------
            //-------                   EditText made                          -----
            //--------------------------------------------------------------------------------

            final TextInputEditText text_input_edittext = new TextInputEditText(this);
            text_input_edittext.setId(View.generateViewId());

            text_input_edittext.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));

            text_input_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
            text_input_edittext.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf"), Typeface.NORMAL);
            text_input_edittext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
            text_input_edittext.setTag(mobileObjectFieldSettings.getFieldName());
            text_input_edittext.setEnabled(true);
            // Every created field is collected here, including read-only ones and the GENO_KEY
            // row.
            editTextCollectionList.add(text_input_edittext);


            // Screen sizes above 8 get 20sp text, the rest 16sp.
            if (commonService.getScreenSizes() > 8)
            {
                text_input_edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);
            }

            else
            {
                text_input_edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.0);
            }

            text_input_edittext.setPadding(0, 10, 10, 10);

            // Disabling long click prevents a long press on this field from starting text
            // selection.
            text_input_edittext.setLongClickable(false);

            // Returning false from onCreateActionMode cancels the selection action mode, so no
            // copy, cut or paste bar appears for the field.
            text_input_edittext.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });




            // Plain text custom properties are cut to the field size from the settings.
            if (mobileObjectFieldSettings.getControlType() == 0 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
            {
                text_input_edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mobileObjectFieldSettings.getFieldSize())});
            }

            // These view ids are kept so later code can find the document number, LCS and revision
            // rows again by id. View.generateViewId gives each row a distinct id.
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO"))
            {
                commonIdkeeperDocumentNo = text_input_edittext.getId();
            }

            //_________________________getting_lcs_edittext________________
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
            {
                commonIdkeeperLcs = text_input_edittext.getId();
            }
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
            {
                commonIdKeeperRevision = text_input_edittext.getId();
            }
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GPS_LOCATION"))
            {
                // The location text is the address known when this row is built. Its clear icon is
                // hidden further down.
                addBasicDocument.setGpsLocation(address);
                text_input_edittext.setText(address);
            }

            // Numeric custom properties start at "0", or at "0.0" when they allow decimals.
            if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
            {
                if (mobileObjectFieldSettings.getDecimalSize() == 0)
                {
                    text_input_edittext.setText("0");
                }
                else
                {
                    text_input_edittext.setText("0.0");
                }
            }

            textinputlayout.setLayoutParams(text_input_params);

            if (mobileObjectFieldSettings.getFieldName().equals("GENO_KEY"))
            {
                // -1 means no DOC_ORIGIN_TYPE default was found. In that case the origin type
                // falls back to the saved "Add Document Origin" preference, which is 0 when unset.
                int i = -1;
                if (objectPropertiesLists != null)
                {

                    for (int j = 0 ;j<objectPropertiesLists.size();j++)
                    {
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("GENO_KEY"))
                        {
                            // The GENO_KEY internal default must hold a whole number. There is no
                            // empty check here, so Integer.parseInt throws NumberFormatException
                            // on an empty or non-numeric value.
                            geno_key = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            addBasicDocument.setGenealogyId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                            text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                        }
                    }

                    for (int j = 0 ;j<objectPropertiesLists.size();j++)
                    {
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                mappedRevision = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                // The internal revision keeps the entry's internal id, not its
                                // parsed text. The external revision, by contrast, is the parsed
                                // value.
                                mappedInternalRevision = objectPropertiesLists.get(j).getDefaultValueInternalId();
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN_TYPE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                i = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                addBasicDocument.setDocumentOriginName(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }


                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
                        {
                            Log.d("Hello","Hi");
                            // An LCS series counts as mapped only when the text is non-empty and
                            // the internal id is non-zero. An id of 0 leaves mappedLcsRevision at
                            // -1.
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("") && objectPropertiesLists.get(j).getDefaultValueInternalId() != 0)
                            {
                                mappedLcsRevision = objectPropertiesLists.get(j).getDefaultValueInternalId();

                            }
                        }
                    }

                    // The choice of which revision series to request depends on what is mapped.
                    // With no external revision mapped, a mapped LCS series is preferred, and the
                    // internal revision series is the fallback. With an external revision mapped,
                    // only a mapped LCS series triggers a request, and the REV_NO_VALUE row sends
                    // its own request.
                    if (mappedRevision == -1)
                    {
                        Log.d("Hi","jee");
                        if (mappedLcsRevision != -1)
                        {
                            // lcsStatus = 1 records that the LCS series request has already gone
                            // out. When REV_NO_VALUE is built later, it checks this flag and skips
                            // a second request. This only works if GENO_KEY is laid out before
                            // REV_NO_VALUE.
                            lcsStatus = 1;
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            // Series type "External" is requested with the LCS series id.
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedLcsRevision, "External");
                        }
                        else if (mappedInternalRevision != -1)
                        {
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedInternalRevision, "External");
                        }
                    }
                    else
                    {
                        if (mappedLcsRevision != -1)
                        {
                            lcsStatus = 1;
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedLcsRevision, "External");
                        }
                    }


                }
                if (i == -1) {

                    // The stored origin type is used when none was mapped.
                    i = sharedpreferences.getInt("Add Document Origin", 0);
                    addBasicDocument.setDocumentOriginType(i);

                } else {
                    addBasicDocument.setDocumentOriginType(i);
                }
                // Process id and document type are fixed at 1 for documents added from this
                // screen.
                addBasicDocument.setProcessId(1);
                addBasicDocument.setDocumentType(1);

                // server_url must contain "SVC" with at least one character before it. The cut
                // drops "SVC" and the separator before it, so "host/app/SVC/x" gives "host/app"
                // and the file URL "host/app/TEMP/<image_url>". If "SVC" is missing, indexOf
                // returns -1 and substring(0, -2) throws StringIndexOutOfBoundsException. It also
                // throws if "SVC" is at position 0.
                i = server_url.indexOf("SVC");
                String demo = server_url.substring(0, i - 1);

                String temp_file = demo + "/TEMP/" + image_url;
                // The source, name and URL are set only for a non-empty image_url. Otherwise they
                // keep whatever addBasicDocument already held, and temp_file goes unused.
                if (!image_url.equalsIgnoreCase(""))
                {
                    addBasicDocument.setSourceLocation(image_url);
                    addBasicDocument.setFileName(image_url);
                    addBasicDocument.setFileURL(temp_file);
                }
                // The GENO_KEY row is display only: no focus, no cursor, no movement method, so
                // the mapped value cannot be edited.
                text_input_edittext.setFocusable(false);
                text_input_edittext.setActivated(false);
                text_input_edittext.setCursorVisible(false);
                text_input_edittext.setPressed(false);
                text_input_edittext.setMovementMethod(null);

                if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GENO_KEY"))
                {
                    text_input_edittext.setSingleLine(false);
                    text_input_edittext.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                }

                else
                {
                    text_input_edittext.setSingleLine();
                }

                //--------------------------------------------------------------------------------
                //-------                   Image View made                          -----
                //--------------------------------------------------------------------------------

                LinearLayout.LayoutParams image_view_params = new LinearLayout.LayoutParams(0, 50);
                image_view_params.gravity = Gravity.END;
                image_view_params.weight = (float) 0.1;


                ImageView image_view = new ImageView(this);
                image_view.setId(View.generateViewId());
                image_view.setClickable(true);
                image_view.setPadding(0, 0, 0, 0);
                image_view.setLayoutParams(image_view_params);
                image_view.setFocusable(true);
                textinputlayout.addView(text_input_edittext);

                horizontal_layout.addView(textinputlayout);
                horizontal_layout.addView(image_view);
            }


            else
            {

                // Pick-list, option and date style system fields cannot be typed into. They are
                // filled by the tap handlers below.
                if ((mobileObjectFieldSettings.getControlType() == 1 || mobileObjectFieldSettings.getControlType() == 2 ||
                        mobileObjectFieldSettings.getControlType() == 3) && mobileObjectFieldSettings.getIsCustomProperty() == 0)

                {
                    text_input_edittext.setFocusable(false);
                }

                // LOV custom properties (isLov 1 or 2) and control type 3 custom properties are
                // pick-only as well.
                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getIsLov() == 1)
                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getIsLov() == 2)
                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getControlType() == 3)
                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getControlType() == 4)
                {
                    if (mobileObjectFieldSettings.getIsCustomProperty() == 0)
                    {
                        // System numeric fields take digits only and at most 6 characters, so any
                        // typed value fits an int.
                        text_input_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                        text_input_edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
                    }

                    else
                    {
                        // Numeric custom properties are not typed in either. A tap opens
                        // controlOpener.
                        text_input_edittext.setFocusable(false);
                    }
                }

                // Only rows that can be typed into get the focus and text watchers. Pick-only rows
                // are filled through controlOpener and addProjectReset.
                if (mobileObjectFieldSettings.getControlType() == 0 || (mobileObjectFieldSettings.getControlType() == 4 &&
                        mobileObjectFieldSettings.getIsCustomProperty() == 0) || (mobileObjectFieldSettings.getControlType() == 2))
                {
                    text_input_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
                    {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            // The same block is applied when focus reaches DOC_NO another way, for
                            // example through IME navigation. Making the field unfocusable
                            // afterwards stops the dialog from reopening on every focus change.
                            if (b && mobileObjectFieldSettings.getFieldName().equals("DOC_NO") && canChangeNumber == 0) {
                                final CommonDialog dialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.show();

                                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                                text_input_edittext.setFocusable(false);

                            }
                        }
                    });

                    text_input_edittext.addTextChangedListener(new TextWatcher(){

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            Log.d("hello", mobileObjectFieldSettings.getFieldName());
                            if (mobileObjectFieldSettings.getFieldName().equals("DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("DOC_DESCRIPTION") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setDocumentDescription(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("CLIENT_DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setClientDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("VENDOR_DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setVendorDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("SHEET_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setSheetnumber(text_input_edittext.getText().toString());
                                Log.d("Sheetnumber", text_input_edittext.getText().toString());
                            }
                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // whole number. A system numeric field is limited to 6 digits, so at
                            // most 999999 and within int range.
                            if (mobileObjectFieldSettings.getFieldName().equals("NO_OF_SHEETS") && !text_input_edittext.getText().toString().equals(""))
                            {
                                addBasicDocument.setNumberofSheets(Integer.parseInt(text_input_edittext.getText().toString()));
                                Log.d("Sheetnumber", text_input_edittext.getText().toString());
                            }

                            // Custom properties keep at most one SaveCustomProperty per field
                            // name. An edit removes the old entry and appends a new one at the
                            // end, and emptying the text removes the entry without a replacement.
                            // Object type 10, process id 1 and geno_key as the object id are fixed
                            // for every entry.
                            if (mobileObjectFieldSettings.getIsCustomProperty() == 1)

                            {
                                int i = 0;
                                for (i = 0;i < saveCustomPropertyList.size();i++)
                                {
                                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                                    {
                                        saveCustomPropertyList.remove(i);
                                        if (!text_input_edittext.getText().toString().equals("")) {
                                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                            saveCustomProperty.setProcessId(1);
                                            saveCustomProperty.setObjectId(geno_key);
                                            saveCustomProperty.setObjectType(10);
                                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                            saveCustomProperty.setCustomPropertyValue(text_input_edittext.getText().toString());
                                            saveCustomPropertyList.add(saveCustomProperty);
                                        }
                                        break;
                                    }
                                }

                                // i equals the size only if no entry matched. The other case is
                                // that the matched entry was last and was dropped because the text
                                // is empty, and the empty check excludes that case. After a
                                // replacement, the size is unchanged and i stays below it.
                                if (i == saveCustomPropertyList.size() && !text_input_edittext.getText().toString().equals(""))
                                {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    saveCustomProperty.setCustomPropertyValue(text_input_edittext.getText().toString());
                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                            }
                        }
                    });


                    // Only a plain text (control type 0) DOC_NO row gets the numbering lookup and
                    // the tap-to-edit handling below.
                    if (mobileObjectFieldSettings.getControlType() == 0 && mobileObjectFieldSettings.getFieldName().equals("DOC_NO"))
                    {
                        // stays -1 only when neither a project nor a preset document number is mapped
                        int docType = -1;
                        commonIdKeeperdocumentNumber = text_input_edittext.getId();
                        if (objectPropertiesLists != null)
                        {
                            for (int j = 0 ;j<objectPropertiesLists.size();j++)
                            {
                                if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                                {
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        docType = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                                    }
                                }
                            }

                            for (int j = 0 ;j<objectPropertiesLists.size();j++)
                            {
                                if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_NO"))
                                {
                                    // A preset document number locks the field only for objectType
                                    // 1. For other object types the preset is ignored here and the
                                    // numbering request still runs.
                                    if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase("") && objectType == 1)
                                    {
                                        text_input_edittext.setText(objectPropertiesLists.get(j).getFieldName());
                                        addBasicDocument.setDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                        text_input_edittext.setFocusable(false);
                                        docType = 1;
                                    }
                                }
                            }
                        }
                        if (docType == -1) {
                            documentAddPresenter = new DocumentAddPresenter(this);
                            documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                        }
                        // The progress dialog is shown even when no numbering request was sent
                        // above.
                        pd.show();

                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // i reaches the list size only if no DOC_NO entry with a preset
                                // value for objectType 1 was found. Only then does a tap make the
                                // field editable and focus it.
                                int i;
                                // canChangeNumber 0 blocks editing the document number. The tap
                                // shows a message instead, and the field stays unfocusable.
                                if (canChangeNumber != 0)
                                {
                                    for ( i = 0;i < objectPropertiesLists.size();i++)
                                    {
                                        if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("DOC_NO"))
                                        {
                                            if (!objectPropertiesLists.get(i).getDefaultValue().equalsIgnoreCase("") && objectType == 1) {
                                                text_input_edittext.setFocusable(false);
                                                break;
                                            }
                                        }
                                    }
                                    if (i == objectPropertiesLists.size()) {
                                        text_input_edittext.setFocusable(true);
                                        text_input_edittext.setFocusableInTouchMode(true);
                                        text_input_edittext.requestFocus();
                                        text_input_edittext.setClickable(true);
                                    }
                                }
                                else
                                {
                                    final CommonDialog dialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                        @Override
                                        public void commonDialogClosed() {

                                        }
                                    });
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        });

                    }
                }

                else
                {
                    // A date data type takes precedence over the control type when picking the tap
                    // handler.
                    if (mobileObjectFieldSettings.getDataType() == 3)
                    {
                        text_input_edittext.setInputType(InputType.TYPE_CLASS_DATETIME);
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }

                    else if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
                    {
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }

                    else if (mobileObjectFieldSettings.getControlType() == 1)
                    {
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // revisionDialog is set to 0 only here, from a tap on the revision
                                // row, before controlOpener runs.
                                if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE"))
                                {
                                    revisionDialog = 0;
                                }
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }
                }

                // Sheet number starts at "1" in both the field and addBasicDocument. A mapped
                // SHEET_NO default in the loop below overrides it.
                if (mobileObjectFieldSettings.getFieldName().equals("SHEET_NO"))
                {
                    text_input_edittext.setText("1");
                    addBasicDocument.setSheetnumber("1");
                }



                // Copies each mapped default into the matching row and into addBasicDocument. The
                // pick-list rows also seed their *temp list with the preset item. Only entries
                // whose field name equals this row's field are used.
                if (objectPropertiesLists != null) {
                    int i;
                    for (int j = 0; j < objectPropertiesLists.size(); j++) {
                        if (mobileObjectFieldSettings.getFieldName().equals("ORDER_ID")
                                && objectPropertiesLists.get(j).getFieldName().equals("ORDER_ID"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("")) {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());

                                ProjectDetails projectDetails = new ProjectDetails();
                                projectDetails.setOrderId(objectPropertiesLists.get(j).getDefaultValueInternal());
                                projectDetailsListtemp.add(projectDetails);

                                addBasicDocument.setProjectId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                // Numbering is requested again once the project is known, unless
                                // an objectType 1 document already has a number.
                                if (!(objectType==1) || addBasicDocument.getDocumentNumber() == null)
                                {
                                    documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                                }
                                // Linked objectType 1 documents keep their project fixed.
                                if (objectType == 1 && destination.equalsIgnoreCase("Link"))
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("CLIENT_DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equals("CLIENT_DOC_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setClientDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("VENDOR_DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equals("VENDOR_DOC_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setVendorDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("DOC_DESCRIPTION")
                                && objectPropertiesLists.get(j).getFieldName().equals("DOC_DESCRIPTION"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setDocumentDescription(objectPropertiesLists.get(j).getDefaultValue());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("APR_REQ_DESC")
                                && objectPropertiesLists.get(j).getFieldName().equals("APR_REQ_DESC"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                // Cleared first, so the list holds only the mapped approval
                                // requirement.
                                approvalRequirementListListtemp.clear();
                                ApprovalRequirementList approvalRequirementList = new ApprovalRequirementList();
                                approvalRequirementList.setApprovalRequirementCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                approvalRequirementList.setApprovalRequirementDescription(objectPropertiesLists.get(j).getDefaultValue());
                                approvalRequirementListListtemp.add(approvalRequirementList);

                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setApprovalRequirementCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("AREA_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("AREA_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                // Cleared first, so the list holds only the mapped area. The
                                // description is taken from the AREA_DESCRIPTION entry, and the
                                // last match wins.
                                areaListListtemp.clear();
                                AreaList areaList = new AreaList();
                                areaList.setAreaCode(objectPropertiesLists.get(j).getDefaultValue());
                                areaList.setAreaCodeId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION"))
                                    {
                                        areaList.setAreaDescription(objectPropertiesLists.get(k).getDefaultValue());
                                    }
                                }
                                areaListListtemp.add(areaList);

                                addBasicDocument.setAreaCodeID(objectPropertiesLists.get(j).getDefaultValueInternal());
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SYSTEM_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SYSTEM_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                // Cleared first, so the list holds only the mapped system. The
                                // description comes from ORDER_SYSTEM_DESCRIPTION.
                                systemListListtemp.clear();
                                SystemList systemList = new SystemList();
                                systemList.setSystemId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                systemList.setSystemCode(objectPropertiesLists.get(j).getDefaultValue());
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("ORDER_SYSTEM_DESCRIPTION"))
                                    {
                                        systemList.setSystemDescription(objectPropertiesLists.get(k).getDefaultValue());
                                    }
                                }

                                systemListListtemp.add(systemList);

                                addBasicDocument.setSystemId(objectPropertiesLists.get(j).getDefaultValueInternal());
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SHEET_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setSheetnumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("LCS_STATUS_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {

                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setLifeCycleStatusCode(objectPropertiesLists.get(j).getDefaultValueInternal());


                                LifeCycleStatusList lifeCycleStatusList = new LifeCycleStatusList();
                                lifeCycleStatusList.setLCSCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                lifeCycleStatusList.setLCSDescription(objectPropertiesLists.get(j).getDefaultValue());
                                lifeCycleStatusList.setRevisionSeriesId(objectPropertiesLists.get(j).getDefaultValueInternalId());
                                // Unlike the area and system lists, this list is not cleared, so
                                // each call with a mapped LCS appends to it.
                                lifeCycleStatusListListtemp.add(lifeCycleStatusList);

                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                                // The LCS row id is set again here, as it was earlier in this
                                // method when the row was created.
                                commonIdkeeperLcs = text_input_edittext.getId();

                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("NO_OF_SHEETS")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("NO_OF_SHEETS"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setNumberofSheets(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValue()));
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("INT_REV_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                        {
                            documentAddPresenter = new DocumentAddPresenter(this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, objectPropertiesLists.get(j).getDefaultValueInternalId(), "Internal");
                        }
                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("REV_NO_VALUE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
                        {
                            // The revision row id is kept even when no default is mapped.
                            commonIdKeeperRevision = text_input_edittext.getId();
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                // lcsStatus is 1 only if the GENO_KEY row was built earlier and
                                // found a mapped LCS series. In that case the request already went
                                // out there, so none is sent here.
                                if (lcsStatus != 1)
                                {
                                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType,objectPropertiesLists.get(j).getDefaultValueInternalId(), "External");
                                }

                            }
                            else
                            {
                                // With an empty external revision default, the internal revision's
                                // series id is requested as type "External". One request is sent
                                // for each INT_REV_NO entry in the list.
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                                    {
                                        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType,objectPropertiesLists.get(k).getDefaultValueInternalId(), "External");
                                    }
                                }
                            }
                        }


                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_SIZE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SHEET_SIZE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setSheetSize(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));

                                SheetSizeListResponse sheetSizeListResponse = new SheetSizeListResponse();
                                sheetSizeListResponse.setSheetSize(objectPropertiesLists.get(j).getDefaultValue());
                                sheetSizeListResponse.setSheetSizeId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                sheetSizeListResponsestemp.add(sheetSizeListResponse);


                            }
                        }

                        else if (mobileObjectFieldSettings.getIsCustomProperty() == 1
                                && objectPropertiesLists.get(j).getIsCustomProperty() == 1
                                && mobileObjectFieldSettings.getFieldName().equals(objectPropertiesLists.get(j).getFieldName())
                                && objectPropertiesLists.get(j).getDefaultValue() != null
                                && !objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("")
                                && !objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                        {
                            text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());

                            if (mobileObjectFieldSettings.getIsLov() == 1)
                            {
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }

                            for (i = 0;i < saveCustomPropertyList.size();i++)
                            {
                                if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                                {
                                    // null keeps the slot until the replacement is added; nulls are removed below
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    if (mobileObjectFieldSettings.getIsLov() == 1)
                                    {
                                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                        {
                                            // getLovIds must hold a single whole number here. A
                                            // comma list like the one split below throws
                                            // NumberFormatException in Integer.parseInt.
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));

                                            // The characteristic id is the number after the first
                                            // five characters of the field name. For example,
                                            // XXXX_12 gives 12. A shorter name, or one with a
                                            // non-numeric tail, throws.
                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                            custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                            customPropertyLOVListtemp.add(custompropertylov);

                                        }
                                    }

                                    else if(mobileObjectFieldSettings.getIsLov() == 2)
                                    {
                                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                        {
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));

                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                            custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                            customPropertyLOVListtemp.add(custompropertylov);
                                        }

                                    }

                                    else
                                    {
                                        if (mobileObjectFieldSettings.getControlType() == 3)
                                        {
                                            // For control type 3, only the text before the first
                                            // space is saved. For example, "12 units" gives "12",
                                            // and a value without a space is saved whole.
                                            if (objectPropertiesLists.get(j).getDefaultValue().contains(" "))
                                            {
                                                saveCustomProperty.setCustomPropertyValue(
                                                        objectPropertiesLists.get(j).getDefaultValue().substring(0,objectPropertiesLists.get(j).getDefaultValue().indexOf(" ")));
                                            }
                                            else
                                            {
                                                saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                            }
                                        }
                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }
                                    }
                                    saveCustomPropertyList.add(saveCustomProperty);
                                    break;
                                }
                            }

                            // i equals the size only when no entry for this field existed. After a
                            // replacement, the list has grown by one (null placeholder plus new
                            // entry), so i stays below the size and nothing is added twice.
                            if (i == saveCustomPropertyList.size())
                            {
                                if (mobileObjectFieldSettings.getIsLov() == 1)
                                {
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        // A multi-select LOV keeps its ids and descriptions as
                                        // comma lists, split with any spaces around the commas
                                        // removed. For example, "3, 7" gives ["3", "7"]. One save
                                        // entry and one LOV entry are made per id. The description
                                        // list must have at least as many items as the id list, or
                                        // tambla1.get(k) throws IndexOutOfBoundsException.
                                        List<String> tambla = Arrays.asList(objectPropertiesLists.get(j).getLovIds().split("\\s*,\\s*"));
                                        List<String> tambla1 = Arrays.asList(objectPropertiesLists.get(j).getDefaultValue().split("\\s*,\\s*"));
                                        Log.d("test", "" + tambla);
                                        for (int k = 0; k < tambla.size(); k++) {
                                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                            saveCustomProperty.setProcessId(1);
                                            saveCustomProperty.setObjectId(geno_key);
                                            saveCustomProperty.setObjectType(10);
                                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                            saveCustomProperty.setLovID(Integer.parseInt(tambla.get(k)));


                                            saveCustomPropertyList.add(saveCustomProperty);

                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(tambla.get(k)));
                                            custompropertylov.setValueDescription(tambla1.get(k));

                                            customPropertyLOVListtemp.add(custompropertylov);

                                        }
                                    }
                                }

                                else if (mobileObjectFieldSettings.getIsLov() == 2)
                                {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        // With a LOV id, the id is saved. Without one, the shown
                                        // value is saved as plain text, and the LOV entry keeps no
                                        // id.
                                        if (!objectPropertiesLists.get(j).getLovIds().equalsIgnoreCase(""))
                                        {
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                        }

                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }

                                        int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                        CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                        custompropertylov.setCharId(charID);
                                        custompropertylov.setClassId(0);
                                        if (!objectPropertiesLists.get(j).getLovIds().equalsIgnoreCase(""))
                                        {
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                        }
                                        custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                        customPropertyLOVListtemp.add(custompropertylov);

                                        saveCustomPropertyList.add(saveCustomProperty);
                                    }

                                }

                                else {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    if (mobileObjectFieldSettings.getControlType() == 3)
                                    {
                                        if (objectPropertiesLists.get(j).getDefaultValue().contains(" "))
                                        {
                                            saveCustomProperty.setCustomPropertyValue(
                                                    objectPropertiesLists.get(j).getDefaultValue().substring(0,objectPropertiesLists.get(j).getDefaultValue().indexOf(" ")));
                                        }
                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }
                                    }
                                    else
                                    {
                                        saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                    }
                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                            }
                            while (saveCustomPropertyList.remove(null));

                        }
                    }
                }

                //--------------------------------------------------------------------------------
                //-------                   Image View made                          -----
                //--------------------------------------------------------------------------------

                LinearLayout.LayoutParams image_view_params = new LinearLayout.LayoutParams(0, 45);
                image_view_params.gravity = Gravity.CENTER;
                image_view_params.weight = (float) 0.1;

                ImageView image_view = new ImageView(this);
                image_view.setId(View.generateViewId());
                image_view.setClickable(true);
                image_view.setPadding(0, 20, 0, 0);
                image_view.setLayoutParams(image_view_params);
                image_view.setFocusable(true);

                // DOC_NO shows a "more" icon and the other rows a clear icon. Both call
                // clearDataOnImage with this row's id.
                if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO"))
                {
                    image_view.setImageResource(R.drawable.ic_more_horiz_black);
                }

                else
                {
                    image_view.setImageResource(R.drawable.ic_clear_black);
                }


                image_view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        clearDataOnImage(text_input_edittext.getId(), mobileObjectFieldSettings);
                    }
                });
                textinputlayout.addView(text_input_edittext);
                horizontal_layout.addView(textinputlayout);
                // The revision row keeps an empty icon view so its text field still takes 90% of
                // the width like the other rows.
                if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE"))
                {
                    image_view.setImageResource(0);

                    horizontal_layout.addView(image_view);
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    // For a linked objectType 1 document, the icon is hidden when DOC_NO has a
                    // preset value and editing is disabled. INVISIBLE still keeps its space in the
                    // row. Otherwise the loop runs to the end and the icon stays visible.
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        // INVISIBLE rather than GONE, so the text field keeps the same width as in
                        // the other rows.
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GPS_LOCATION"))
                {
                    // The location comes from the device, so its clear icon is hidden, but its
                    // slot is kept.
                    image_view.setVisibility(View.INVISIBLE);
                    horizontal_layout.addView(image_view);
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("CLIENT_DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("CLIENT_DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("VENDOR_DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("VENDOR_DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("SHEET_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("ORDER_ID") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("ORDER_ID") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("APR_REQ_DESC") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        // Approval and system rows check getEnableRemoveButton instead of
                        // getEnableEditor.
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("APR_REQ_DESC") && objectPropertiesLists.get(k).getEnableRemoveButton() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        // approvalLinkStatus becomes 1 only when the clear icon stays visible on a
                        // linked document.
                        approvalLinkStatus = 1;
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SYSTEM_CODE") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("SYSTEM_CODE") && objectPropertiesLists.get(k).getEnableRemoveButton() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        // systemLinkStatus becomes 1 only when the clear icon stays visible on a
                        // linked document.
                        systemLinkStatus = 1;
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }
                else
                {
                    horizontal_layout.addView(image_view);
                }

            }

            // Rows are appended in call order, so the order of addDesign calls is the order of the
            // form.
            linear_parent_document_add.addView(horizontal_layout);
        }
    }
}
