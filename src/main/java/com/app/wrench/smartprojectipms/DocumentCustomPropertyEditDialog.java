/*
 * Shows a full-screen dialog where the user edits a document's custom properties and then saves
 * them to the server. The property list from the arguments is grouped by group id into one card
 * per group, and each custom property becomes a text field. Free-text fields are typed into, while
 * numeric, date and list-of-values fields open a picker when tapped. Every edit is queued in
 * saveCustomPropertyList as SaveCustomProperty entries keyed by field name, and updateMandatory
 * copies the new text back into the property's display value. The toolbar menu checks mandatory
 * fields against those display values and hands the queue to DocumentAddPresenter, whose replies
 * return through the view callbacks at the end.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.interfaces.DocumentCustomPropertyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.DocumentCustomPropertyEditDialogView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The dialog also serves as the presenter's view, so LOV lookups and the final update both report
 * back into this same instance, which then updates its own fields and queue.
 */
public class DocumentCustomPropertyEditDialog extends DialogFragment implements DocumentCustomPropertyEditDialogView {
    private Toolbar toolbar;
    /**
     * Property list read from the arguments. Its display values are overwritten as the user edits,
     * and the save step reads them to find mandatory fields that are still empty.
     */
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseDialog;
    /**
     * Distinct group ids in first-seen order, used only to skip duplicates while
     * docDetailsGroups_list is built.
     */
    List<Integer> groups;
    List<DocumentDetailsGroup> docDetailsGroups_list;
    LinearLayout linear_custom_property;
    private static final String TAG = "DocumentCustomPropertyEditD";
    CommonService commonService;
    DocumentAddPresenter documentAddPresenter;
    TransparentProgressDialog pd;
    /**
     * Set by controlOpener just before a LOV request to "single Lov", "multiple Lov" or "wrench
     * Lov". getCustomPropertyResponse reads it to choose which selection dialog to open.
     */
    String customPropertyCalledFrom = "";
    /**
     * Read from the arguments in onCreate. documentId is stamped on every queued entry, and
     * GenoKey is sent as the genealogy id string when saving.
     */
    int documentId, GenoKey;
    /**
     * The field whose picker or LOV request was opened last. The date listener and the LOV
     * response write their result into it and read its tag to find the property, so a later tap
     * changes the target.
     */
    EditText editTextGlobal;
    /**
     * Starts at the moment it is created. The date listener overwrites only year, month and day,
     * so the hour and minute that get saved are the ones it already held.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Pending edits sent on save. saveCustomPropertyListTemp is scratch space that
     * getCustomPropertyResponse clears and refills with one field's entries.
     */
    List<SaveCustomProperty> saveCustomPropertyList, saveCustomPropertyListTemp;
    public static final String mypreference = "mypref";
    private Integer projectId;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    List<CustomPropertyLOV> customPropertyLOVListTempNew;
    /**
     * Every close path calls this listener without a null check, so it must be set through
     * setDocumentCustomPropertyEditDialogListener before the user can close the dialog.
     */
    DocumentCustomPropertyDialogListener documentCustomPropertyDialogListener;
    String docName;

    /**
     * show() commits its transaction asynchronously, so the arguments attached below are already
     * in place when onCreate reads them. The caller should register the listener on the returned
     * instance.
     */
    public static DocumentCustomPropertyEditDialog display(FragmentManager fragmentManager, DisplayDocumentDetailsResponse displayDocumentDetailsResponse, int documentId, String documentTitle, int GenoKey) {
        DocumentCustomPropertyEditDialog documentCustomPropertyEditDialog = new DocumentCustomPropertyEditDialog();
        documentCustomPropertyEditDialog.show(fragmentManager, TAG);

        Bundle args = new Bundle();
        args.putSerializable("DisplayDocumentDetailsResponse", displayDocumentDetailsResponse);
        args.putInt("documentId", documentId);
        args.putString("docName", documentTitle);
        args.putInt("GenoKey", GenoKey);
        documentCustomPropertyEditDialog.setArguments(args);

        return documentCustomPropertyEditDialog;
    }

    public void setDocumentCustomPropertyEditDialogListener(DocumentCustomPropertyDialogListener mDocumentCustomPropertyDialogListener) {
        this.documentCustomPropertyDialogListener = mDocumentCustomPropertyDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme. onStart also stretches the window to fill the screen in both
        // directions.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        displayDocumentDetailsResponseDialog = new DisplayDocumentDetailsResponse();
        displayDocumentDetailsResponseDialog = (DisplayDocumentDetailsResponse) getArguments().getSerializable("DisplayDocumentDetailsResponse");
        // Missing keys fall back to -2 for the document id, an empty title and -1 for GenoKey.
        documentId = getArguments().getInt("documentId", -2);
        docName = getArguments().getString("docName", "");
        GenoKey = getArguments().getInt("GenoKey", -1);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key closes the dialog the same way the toolbar navigation does: the listener is
        // told to refresh and nothing is sent to the server.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                documentCustomPropertyDialogListener.updateSuccess();
                dismiss();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs on every start, so the window is stretched again after the dialog returns from
            // the background.
            dialog.getWindow().setLayout(width, height);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.document_custom_property_edit_dialog, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        linear_custom_property = view.findViewById(R.id.linear_custom_property);
        sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Project id used in every LOV request; it is -2 when the preference was never written.
        projectId = sharedpreferences.getInt("documentProjectId", -2);
        saveCustomPropertyListTemp = new ArrayList<>();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only while the view is still attached to a window, since
                // a null token cannot be passed on.
                if (getView().getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                documentCustomPropertyDialogListener.updateSuccess();
                dismiss();
            }
        });
        toolbar.setTitle(R.string.Str_Custom_Properties);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.inflateMenu(R.menu.task_custom_property_edit_dialog_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The whole save runs only when a connection is available. A second check just
                // before the request guards the call itself.
                if (commonService.checkConnection()) {

                    // Null display values become empty strings so the mandatory test below can
                    // call equalsIgnoreCase on every entry.
                    for (int k = 0; k < displayDocumentDetailsResponseDialog.getDocumentProperties().size(); k++) {
                        if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getDisplayValue() == null) {
                            displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).setDisplayValue("");
                        }
                    }
                    String Str_mandatory_Field = "";
                    // Collects the descriptions of custom mandatory properties that are still
                    // empty, dropping one trailing asterisk and joining the names with commas. For
                    // example, an empty "Area*" and an empty "Zone" give "Area,Zone".
                    for (int k = 0; k < displayDocumentDetailsResponseDialog.getDocumentProperties().size(); k++) {
                        if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getIsCustomProperty() == 1 && displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getMandatoryProperty() == 1 && displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getDisplayValue().equalsIgnoreCase("")) {
                            if (Str_mandatory_Field.equalsIgnoreCase("")) {
                                if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().endsWith("*")) {
                                    Str_mandatory_Field = Str_mandatory_Field + displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().substring(0, displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().length() - 1);
                                } else {
                                    Str_mandatory_Field = Str_mandatory_Field + displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription();
                                }

                            } else {
                                if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().endsWith("*")) {
                                    Str_mandatory_Field = Str_mandatory_Field + "," + displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().substring(0, displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription().length() - 1);
                                } else {
                                    Str_mandatory_Field = Str_mandatory_Field + "," + displayDocumentDetailsResponseDialog.getDocumentProperties().get(k).getFieldDescription();
                                }

                            }
                        }
                    }
                    if (Str_mandatory_Field.equalsIgnoreCase("")) {
                        // Builds one UpdateDocumentDetails with process id 1, the document id and
                        // GenoKey as text, and sends it with the whole edit queue. The reply
                        // arrives in getUpdateDocumentResponse, which also hides the progress
                        // dialog.
                        List<UpdateDocumentDetails> updateDocumentDetails = new ArrayList<>();
                        UpdateDocumentDetails updateDocumentDetails1 = new UpdateDocumentDetails();
                        updateDocumentDetails1.setProcessId(1);
                        updateDocumentDetails1.setDocumentId(documentId);
                        updateDocumentDetails1.setGenealogyId(GenoKey + "");
                        updateDocumentDetails.add(updateDocumentDetails1);
                        if (commonService.checkConnection()) {
                            pd.show();
                            documentAddPresenter = new DocumentAddPresenter(DocumentCustomPropertyEditDialog.this);
                            documentAddPresenter.updateDocumentDetailsPre(updateDocumentDetails, saveCustomPropertyList);
                        }
                    } else {
                        // A comma marks more than one name, so "Area,Zone" gets Str_Are_Mandatory
                        // appended, while "Area" alone gets Str_Is_mandatory.
                        if (Str_mandatory_Field.contains(",")) {
                            Str_mandatory_Field = Str_mandatory_Field + getString(R.string.Str_Are_Mandatory);
                        } else {
                            Str_mandatory_Field = Str_mandatory_Field + getString(R.string.Str_Is_mandatory);
                        }
                        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), Str_mandatory_Field);
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        });
                    }
                }
                // All the work is done above; false just leaves the menu event marked as not
                // consumed.
                return false;
            }
        });
        myCalendar = Calendar.getInstance();
        // One listener serves every date field. It writes the picked day into myCalendar, and
        // updateLabel then reads editTextGlobal to know which field to fill.
        date = (view1, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };
        // The menu listener above uses commonService and pd. It runs only after a tap, and by then
        // the objects created here already exist.
        commonService = new CommonService();
        groups = new ArrayList<>();
        saveCustomPropertyList = new ArrayList<>();
        docDetailsGroups_list = new ArrayList<>();
        pd = new TransparentProgressDialog(getContext());
        // Builds one DocumentDetailsGroup per distinct group id, in first-seen order. The inner
        // loop counts known groups until it finds a match, so l equals groups.size() only when the
        // id is new. For example, ids 5, 5 and 7 give groups [5, 7].
        for (int i = 0; i < displayDocumentDetailsResponseDialog.getDocumentProperties().size(); i++) {
            if (groups.size() == 0) {
                groups.add(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupId());
                DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                documentDetailsGroup.setGroupId(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupId());
                documentDetailsGroup.setGroupDescription(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescription());
                // Concatenating with "" always stores a string; when the getter returns null, the
                // stored text is "null".
                documentDetailsGroup.setGroupDescriptionChinese("" + displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescriptionChinese());
                documentDetailsGroup.setGroupDescriptionSpanish(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                docDetailsGroups_list.add(documentDetailsGroup);
            } else {
                int l = 0;
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).equals(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupId())) {
                        break;
                    }
                    l++;
                }
                if (l == groups.size()) {
                    groups.add(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupId());
                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupId());
                    documentDetailsGroup.setGroupDescription(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescription());
                    documentDetailsGroup.setGroupDescriptionChinese("" + displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescriptionChinese());
                    documentDetailsGroup.setGroupDescriptionSpanish(displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                    docDetailsGroups_list.add(documentDetailsGroup);
                }
            }
        }

        // One card per group. A card is added to the screen only if at least one custom property
        // landed in it, as tracked by isCustom.
        for (int m = 0; m < docDetailsGroups_list.size(); m++) {
            final CardView card = new CardView(MyApplication.getAppContext());
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(0, 0, 0, 10);
            card.setPadding(0, 10, 0, 10);
            card.setLayoutParams(cardParams);
            card.setCardBackgroundColor(Color.WHITE);
            card.setMaxCardElevation(8f);
            card.setId(View.generateViewId());
            card.setUseCompatPadding(true);
            card.setPreventCornerOverlap(false);
            card.setTag(docDetailsGroups_list.get(m).getGroupDescription());
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(linearLayoutParams);

            TextView textView_category = new TextView(MyApplication.getAppContext());
            textView_category.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView_category.setLayoutParams(layoutParams);
            Typeface typefaceAlllist = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
            textView_category.setTypeface(typefaceAlllist, Typeface.BOLD);

            // Heading size follows getScreenSizes: above 8 gives 22sp, 7 to 8 gives 20sp, and
            // anything else gives 18sp.
            if (commonService.getScreenSizes() > 8) {
                textView_category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                textView_category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                textView_category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            textView_category.setText(docDetailsGroups_list.get(m).getGroupDescription());
            textView_category.setTextColor(getResources().getColor(R.color.common_card_heading));
            int dps = 8;
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 8dp to pixels, adding 1 before truncation. At density 2.0 this gives
            // (int)(16 + 1) = 17px, and the left edge gets 8 more, for 25px.
            int padding_in_px = (int) (dps * scale + 1f);
            textView_category.setPadding(padding_in_px + 8, padding_in_px, padding_in_px, padding_in_px);

            linearLayout.addView(textView_category);

            LinearLayout linearLayoutInfo = new LinearLayout(MyApplication.getAppContext());
            LinearLayout.LayoutParams linearLayoutInfoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutInfo.setLayoutParams(linearLayoutInfoParams);
            linearLayoutInfo.setOrientation(LinearLayout.VERTICAL);
            boolean isCustom = false;
            for (int n = 0; n < displayDocumentDetailsResponseDialog.getDocumentProperties().size(); n++) {

                // Only custom properties whose group id equals this card's id become rows.
                // Non-custom properties are never shown.
                if (docDetailsGroups_list.get(m).getGroupId() == displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getGroupId() && displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getIsCustomProperty() == 1) {
                    int dp = 3;
                    final float linearScale = getResources().getDisplayMetrics().density;
                    int linear_padding_in_dp = (int) (dp * linearScale + 1f);

                    LinearLayout linearLayoutHorizontal = new LinearLayout(MyApplication.getAppContext());
                    // setMargins changes the one params object that linearLayoutInfo and every row
                    // of this card share.
                    linearLayoutInfoParams.setMargins(4, 0, 4, linear_padding_in_dp);

                    linearLayoutHorizontal.setLayoutParams(linearLayoutInfoParams);
                    linearLayoutHorizontal.setOrientation(LinearLayout.VERTICAL);

                    TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                    textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                    int paddingA = 16, paddingB = 5, paddingC = 16, paddingD = 10;
                    textInputLayout.setPadding(paddingA, paddingB, paddingC, paddingD);
                    textInputLayout.setHint(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getFieldDescription());
                    textInputLayout.setLayoutParams(layoutParams);

                    EditText editText_details = new EditText(MyApplication.getAppContext());
                    editText_details.setPadding(18, 10, 5, 5);
                    editText_details.setTypeface(typefaceAlllist, Typeface.NORMAL);
                    editText_details.setSingleLine();
                    editText_details.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                    // The tag carries the property object. updateLabel and
                    // getCustomPropertyResponse read it back through editTextGlobal.
                    editText_details.setTag(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n));
                    // This right-hand icon is the area that clearEditTextValue hit-tests to clear
                    // the field.
                    editText_details.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                    editText_details.setCompoundDrawablePadding(40);
                    clearEditTextValue(editText_details, displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getFieldName());
                    commonService.disableCopyPaste(editText_details);

                    // Only free text (data type 1 with no LOV) can be typed into. Every other
                    // field loses cursor and focus and opens its editor through controlOpener on
                    // tap. finalN holds the index for the lambda.
                    if (!(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDataType() == 1 && displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLovType() == 0)) {
                        editText_details.setCursorVisible(false);
                        int finalN = n;
                        editText_details.setOnClickListener(v -> controlOpener(displayDocumentDetailsResponseDialog.getDocumentProperties().get(finalN), editText_details));
                        editText_details.setFocusable(false);
                    }
                    // Any non-LOV property with a length gets a counter, a LengthFilter capped at
                    // that length, and a watcher that queues each change. The watcher is attached
                    // before setText below, so the field's initial value is queued as well.
                    if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLength() != null && displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLovType() == 0) {
                        editText_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        editText_details.setOnFocusChangeListener((v, hasFocus) -> {
                            if (hasFocus) {
                                editText_details.setCursorVisible(true);
                            }
                        });
                        textInputLayout.setCounterEnabled(true);
                        textInputLayout.setCounterMaxLength(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLength());
                        editText_details.setFilters(new InputFilter[]{new InputFilter.LengthFilter(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLength())});
                        editText_details.addTextChangedListener(queueOnChange(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getFieldName()));
                    } else {
                        editText_details.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        editText_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        // Free text without a length still gets the watcher. Other field types
                        // reaching this branch are queued only by their pickers.
                        if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDataType() == 1 && displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getLovType() == 0) {
                            editText_details.addTextChangedListener(queueOnChange(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getFieldName()));
                        }
                    }
                    // Field text is 20sp when getScreenSizes is above 8 and 16sp otherwise.
                    if (commonService.getScreenSizes() > 8) {
                        editText_details.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        editText_details.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                    editText_details.setTextColor(getResources().getColor(R.color.text_color_black));
                    // Date properties (type 3) show their date value through DateParsor when one
                    // exists, and otherwise show the display value.
                    if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDataType() == 3) {

                        if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDateFieldValue() != null) {
                            editText_details.setText(commonService.DateParsor(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDateFieldValue()));
                        } else {
                            editText_details.setText(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDisplayValue());
                        }
                    } else {
                        editText_details.setText(displayDocumentDetailsResponseDialog.getDocumentProperties().get(n).getDisplayValue());
                    }
                    textInputLayout.addView(editText_details);
                    linearLayoutHorizontal.addView(textInputLayout);
                    linearLayoutInfo.addView(linearLayoutHorizontal);
                    isCustom = true;
                }
            }
            if (isCustom) {
                linearLayout.addView(linearLayoutInfo);
                card.addView(linearLayout);
                linear_custom_property.addView(card);
            }
        }
    }

    /**
     * Opens the editor that fits the tapped property's data type and LOV type. The checks are
     * separate ifs rather than else-ifs, so a property that matches several opens each matching
     * editor. Data types 0 and 2 without a LOV open a NumberPickerDialog seeded with the
     * property's precision, scale and current text.
     */
    private void controlOpener(ObjectPropertiesList controlTag, EditText editText_details) {
        try {
            editTextGlobal = editText_details;
            if ((controlTag.getDataType() == 0 || controlTag.getDataType() == 2) && controlTag.getLovType() == 0) {
                NumberPickerDialog numberPickerDialog = new NumberPickerDialog(Objects.requireNonNull(getContext()), controlTag.getPrecision(), controlTag.getScale(), controlTag.getFieldDescription(), editText_details.getText().toString());
                numberPickerDialog.show();
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String number) {
                        // The matching entry is replaced with null rather than removed, so indices
                        // stay stable during the scan. The while loop below then deletes every
                        // null, leaving the list one entry shorter before the new value is added.
                        if (saveCustomPropertyList.size() > 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(controlTag.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    break;
                                }
                            }
                        }
                        while (saveCustomPropertyList.remove(null));
                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setCustomPropertyFieldName(controlTag.getFieldName());
                        saveCustomProperty.setCustomPropertyValue(number);
                        saveCustomProperty.setObjectId(documentId);
                        saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        saveCustomPropertyList.add(saveCustomProperty);
                        editText_details.setText(number);
                        updateMandatory(controlTag.getFieldName(), number);

                    }

                    @Override
                    public void numberpickerdialogCanceled() {

                    }
                });
            }

            // Dates: the field's text is parsed with the stored CommonDateFormat (the default
            // pattern shown applies when none is stored) to seed the picker. Empty or unparsable
            // text falls back to myCalendar's current day.
            if (controlTag.getDataType() == 3) {
                String dateTime = editText_details.getText().toString();
                String CommonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat sdf = new SimpleDateFormat(CommonDateFormat, Locale.getDefault());
                Date d = null;
                try {
                    d = sdf.parse(dateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (d != null) {
                    // The "MM" pattern gives months 1 to 12 while the picker counts from 0, so
                    // updateDate passes month - 1. For example, text in May gives month 5 and
                    // updateDate(year, 4, day), which overrides the month given to the
                    // constructor.
                    int day = Integer.parseInt(android.text.format.DateFormat.format("dd", d).toString());
                    int month = Integer.parseInt(android.text.format.DateFormat.format("MM", d).toString());
                    int year = Integer.parseInt(android.text.format.DateFormat.format("yyyy", d).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, year, month, day);
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, day);
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            }

            // LOV type 1 with a single choice becomes "single Lov", type 1 with multiple choices
            // becomes "multiple Lov", and type 2 becomes "wrench Lov". All three send the same
            // request, built from the property's default value internal id and name.
            if (controlTag.getLovType() == 1 && controlTag.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(controlTag.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(controlTag.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (controlTag.getLovType() == 1 && controlTag.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(controlTag.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(controlTag.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (controlTag.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(controlTag.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(controlTag.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d(TAG, "controlOpener: " + e.getMessage());
        }
    }

    /**
     * Requests the value list using the document object type, the stored project id and the
     * document id. The progress dialog stays up until getCustomPropertyResponse or its error
     * callback dismisses it.
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), projectId, documentId, -1, null);
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "callLovSection: ");
        }
    }

    /**
     * Makes the close icon clear the field. A finger lift inside the rightmost strip as wide as
     * the icon, for example x ≥ 552 on a 600px field with a 48px icon, is consumed here. Index 2
     * of getCompoundDrawables is the right drawable set in onViewCreated.
     */
    private void clearEditTextValue(EditText editText_details, String FIELD_NAME) {
        editText_details.setOnTouchListener((v, event) -> {
            final int rightDrawable = 2;// index of the right drawable
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (editText_details.getWidth() - editText_details.getCompoundDrawables()[rightDrawable].getBounds().width())) {
                    editText_details.setLongClickable(false);
                    editText_details.setCursorVisible(false);
                    // An already empty field queues nothing, but the touch is still consumed.
                    if (editText_details.getText().toString().equalsIgnoreCase("")) {
                    } else {
                        // For watched fields, setText("") fires the watcher, which queues an empty
                        // value; the loop below then replaces that entry.
                        editText_details.setText("");
                        // Unlike the other replace loops, this one has no break, so every entry
                        // for the field is dropped, including several LOV picks, before one empty
                        // entry with LOV id 0 is queued.
                        for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(FIELD_NAME)) {
                                saveCustomPropertyList.remove(i);
                                saveCustomPropertyList.add(i, null);
                            }
                        }
                        while (saveCustomPropertyList.remove(null));
                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setCustomPropertyFieldName(FIELD_NAME);
                        saveCustomProperty.setCustomPropertyValue("");
                        saveCustomProperty.setLovID(0);
                        saveCustomProperty.setObjectId(documentId);
                        saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        saveCustomPropertyList.add(saveCustomProperty);
                        updateMandatory(FIELD_NAME, "");
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Shows the picked date in the user's CommonDateFormat with am/pm in capitals, but queues it
     * in the fixed pattern "dd-MMM-yyyy hh:mm aaa". The fixed-pattern text is also what
     * updateMandatory stores as the display value. Both formats use the default locale.
     */
    private void updateLabel() {
        try {
            String commonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(commonDateFormat, Locale.getDefault());
            editTextGlobal.setText(dateFormat1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));

            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
            if (saveCustomPropertyList.size() > 0) {
                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i, null);
                        break;
                    }
                }
            }
            while (saveCustomPropertyList.remove(null));
            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setProcessId(1);
            saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
            saveCustomProperty.setCustomPropertyValue(dateFormat.format(myCalendar.getTime()));
            saveCustomProperty.setObjectId(documentId);
            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
            saveCustomPropertyList.add(saveCustomProperty);
            updateMandatory(objectPropertiesList.getFieldName(), dateFormat.format(myCalendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the value into the display value of every property whose field name matches, ignoring
     * case, so the mandatory check on save sees the current edit.
     */
    private void updateMandatory(String FIELD_NAME, String numberPickerDialogvalue) {
        for (int i = 0; i < displayDocumentDetailsResponseDialog.getDocumentProperties().size(); i++) {
            if (displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase(FIELD_NAME)) {
                displayDocumentDetailsResponseDialog.getDocumentProperties().get(i).setDisplayValue(numberPickerDialogvalue);
            }
        }
    }

    /**
     * Continues only when commonService.showError returns true for the reply's error message. The
     * property being edited comes from editTextGlobal's tag, and the local list declared below
     * holds the values to preselect.
     */
    @Override
    public void getCustomPropertyResponse(CustomPropertyLOVResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> customPropertyLOVListTempNew = new ArrayList<>();
                // For LOV type 2, a value is preselected when its description equals one
                // comma-separated piece of the current text, ignoring case. For example, the text
                // "A,B" preselects the entries described as A and B.
                if (objectPropertiesList.getLovType() == 2) {
                    String[] editTextSplit = editTextGlobal.getText().toString().split(",");
                    for (int l = 0; l < editTextSplit.length; l++) {
                        for (int k = 0; k < response.getCustomPropertyLOVValues().size(); k++) {
                            if (response.getCustomPropertyLOVValues().get(k).getValueDescription() != null) {
                                if (editTextSplit[l].equalsIgnoreCase(response.getCustomPropertyLOVValues().get(k).getValueDescription())) {
                                    customPropertyLOVListTempNew.add(response.getCustomPropertyLOVValues().get(k));
                                }
                            }
                        }
                    }
                } else {
                    // For other types, if the queue holds entries for this field, the isSelected
                    // flags are rebuilt from them. A value is selected when a queued nonzero LOV
                    // id equals its ID, and cleared otherwise. With no queued entries, the flags
                    // from the server stand.
                    saveCustomPropertyListTemp.clear();
                    for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                        if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(j));
                        }
                    }
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int i = 0; i < response.getCustomPropertyLOVValues().size(); i++) {
                            int m;
                            for (m = 0; m < saveCustomPropertyListTemp.size(); m++) {
                                if (saveCustomPropertyListTemp.get(m).getLovID() == response.getCustomPropertyLOVValues().get(i).getID() && saveCustomPropertyListTemp.get(m).getLovID() != 0) {
                                    response.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                    break;
                                }
                            }
                            // m reaches the list size only when the inner loop ran to the end
                            // without a break, meaning no queued id matched this value.
                            if (saveCustomPropertyListTemp.size() == m) {
                                response.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }
                    for (int i = 0; i < response.getCustomPropertyLOVValues().size(); i++) {
                        if (response.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            customPropertyLOVListTempNew.add(response.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // The multiple-choice dialog replaces all of this field's entries with one entry
                // per chosen value, each carrying its LOV id, and shows the descriptions joined by
                // commas. For example, picking Red (id 4) and Blue (id 9) queues two entries and
                // shows "Red,Blue". An empty pick leaves no entry and an empty field.
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple(Objects.requireNonNull(getActivity()), response.getCustomPropertyLOVValues(), customPropertyLOVListTempNew, objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(customPropertyLOVListNew -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int ll = 0; ll < saveCustomPropertyList.size(); ll++) {
                                if (saveCustomPropertyList.get(ll).getCustomPropertyFieldName().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(ll);
                                    saveCustomPropertyList.add(ll, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        String editTextStringValues = "";
                        for (int l = 0; l < customPropertyLOVListNew.size(); l++) {
                            if (editTextStringValues.equalsIgnoreCase("")) {
                                editTextStringValues = editTextStringValues + customPropertyLOVListNew.get(l).getValueDescription();
                            } else {
                                editTextStringValues = editTextStringValues + "," + customPropertyLOVListNew.get(l).getValueDescription();
                            }
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(customPropertyLOVListNew.get(l).getValueDescription());
                            saveCustomProperty.setLovID(customPropertyLOVListNew.get(l).getID());
                            saveCustomProperty.setObjectId(documentId);
                            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(editTextStringValues);
                        updateMandatory(objectPropertiesList.getFieldName(), editTextStringValues);
                    });
                }

                // Single and wrench LOVs share the single-choice dialog, which receives the LOV
                // type. Its callback clears this field's entries the same way before queueing the
                // new choice.
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle(Objects.requireNonNull(getActivity()), response.getCustomPropertyLOVValues(), customPropertyLOVListTempNew, objectPropertiesList.getFieldDescription(), objectPropertiesList.getLovType());
                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(customPropertyLOVList -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int ll = 0; ll < saveCustomPropertyList.size(); ll++) {
                                if (saveCustomPropertyList.get(ll).getCustomPropertyFieldName().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(ll);
                                    saveCustomPropertyList.add(ll, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        String editTextStringValues = "";
                        for (int l = 0; l < customPropertyLOVList.size(); l++) {
                            // Type 2 shows each value's getValue text, and every entry stores the
                            // whole joined text as its value with no LOV id. Other types show and
                            // store each description together with its ID.
                            if (objectPropertiesList.getLovType() == 2) {
                                if (editTextStringValues.equalsIgnoreCase("")) {
                                    editTextStringValues = editTextStringValues + customPropertyLOVList.get(l).getValue();
                                } else {
                                    editTextStringValues = editTextStringValues + "," + customPropertyLOVList.get(l).getValue();
                                }
                            } else {
                                if (editTextStringValues.equalsIgnoreCase("")) {
                                    editTextStringValues = editTextStringValues + customPropertyLOVList.get(l).getValueDescription();
                                } else {
                                    editTextStringValues = editTextStringValues + "," + customPropertyLOVList.get(l).getValueDescription();
                                }
                            }
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(customPropertyLOVList.get(l).getValueDescription());
                            if (objectPropertiesList.getLovType() == 2) {
                                saveCustomProperty.setCustomPropertyValue(editTextStringValues);
                            } else {
                                saveCustomProperty.setLovID(customPropertyLOVList.get(l).getID());
                            }
                            saveCustomProperty.setObjectId(documentId);
                            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(editTextStringValues);
                        updateMandatory(objectPropertiesList.getFieldName(), editTextStringValues);
                    });
                }

            }
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponse: " + e.getMessage());
        }
    }

    /**
     * On a failed LOV request only the progress dialog is hidden; the field and the queue stay as
     * they were.
     */
    @Override
    public void getCustomPropertyResponseError(String errorResponse) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponseError: " + e.getMessage());
        }
    }

    /**
     * Continues only when showError returns true. A success toast appears only when the first
     * result has process status 1, but either way the listener is notified and the dialog closes.
     */
    @Override
    public void getUpdateDocumentResponse(UpdateDocumentsResponse updateDocumentsResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(updateDocumentsResponse.getErrorMsg(), getContext())) {
                if (updateDocumentsResponse.getUpdateDocumentsInfo().size() > 0) {
                    if (updateDocumentsResponse.getUpdateDocumentsInfo().get(0).getProcessStatus() == 1) {
                        commonService.showToast("Document details updated successfully.", getContext());
                    }
                }
                documentCustomPropertyDialogListener.updateSuccess();
                dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateDocResponse: " + ex.getMessage());
        }
    }

    /**
     * On a failed update the progress dialog is hidden and the dialog stays open with its queue
     * intact, so saving can be tried again.
     */
    @Override
    public void getUpdateDocumentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUpdateDocResponseError: " + e.getMessage());
        }
    }

    // Queues the typed value of a field for saving, one entry per field.
    private TextWatcher queueOnChange(final String fieldName) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Replaces the field's first queued entry with one holding the full current text.
                // Each keystroke therefore overwrites that field's entry instead of adding a new
                // one, and the display value follows.
                if (saveCustomPropertyList.size() > 0) {
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(fieldName)) {
                            saveCustomPropertyList.remove(i);
                            saveCustomPropertyList.add(i, null);
                            break;
                        }
                    }
                }
                while (saveCustomPropertyList.remove(null));
                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                saveCustomProperty.setProcessId(1);
                saveCustomProperty.setCustomPropertyFieldName(fieldName);
                saveCustomProperty.setCustomPropertyValue(s.toString());
                saveCustomProperty.setObjectId(documentId);
                saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                saveCustomPropertyList.add(saveCustomProperty);
                updateMandatory(fieldName, s.toString());
            }
        };
    }
}
