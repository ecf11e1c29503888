/*
 * A full-screen dialog that edits the custom properties of one task and sends them to the server.
 * The static display method shows the fragment and attaches the task details response, task id and
 * task name as arguments, which onCreate reads back. onViewCreated groups the task properties by
 * group id and builds one card per group, with an input for each custom property. Each input takes
 * either typed text or a number, date or list-of-values picker opened by controlOpener, and every
 * edit replaces that field's entries in saveCustomPropertyList and copies the text into the
 * property's display value through updateMandatory. The save action checks mandatory fields
 * against those display values and hands the pending list to TaskDetailPresenter; the presenter
 * callbacks below hide the progress dialog and either open a choice dialog or close the screen.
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
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.TaskCustomPropertyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetails;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskDetailPresenter;
import com.app.wrench.smartprojectipms.view.TaskCustomPropertyEditDialogView;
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
 * The presenters created in the save action and in callLovSection are given this instance, and
 * they report results through the TaskCustomPropertyEditDialogView methods near the end of the
 * class.
 */
public class TaskCustomPropertyEditDialog extends DialogFragment implements TaskCustomPropertyEditDialogView {

    private static final String TAG = "TaskCustomPropertyEditD";
    private Toolbar toolbar;
    /**
     * Container from the inflated layout; onViewCreated adds one card to it for each group that
     * has at least one custom property.
     */
    LinearLayout linear_custom_property;
    CommonService commonService;
    /**
     * Group ids already seen, kept in step with taskDetailsGroups_list so that each id gets
     * exactly one DocumentDetailsGroup, in the order the ids first appear.
     */
    List<Integer> groups;
    DisplayTaskDetailsResponse displayTaskDetailsResponse;
    List<DocumentDetailsGroup> taskDetailsGroups_list;
    /**
     * Pending edits sent on save. Text, number, date and clear edits keep one entry per field
     * name. List-of-values edits add one entry per checked value, all under the same field name.
     * Each edit first drops the field's older entries, so the newest entry sits at the end.
     */
    List<SaveCustomProperty> saveCustomPropertyList;
    List<CustomPropertyLOV> customPropertyLOVListTempNew;
    /**
     * Scratch list reused by getCustomPropertyResponse to hold the pending entries of the field
     * whose list of values is being opened; it is created in onCreateView and cleared before each
     * use.
     */
    List<SaveCustomProperty> saveCustomPropertyListTemp;
    /**
     * Set by controlOpener to "single Lov", "multiple Lov" or "wrench Lov" before a list-of-values
     * request. getCustomPropertyResponse reads it to choose the dialog, so a response matching
     * none of these opens nothing.
     */
    String customPropertyCalledFrom = "";
    /**
     * The input that controlOpener was last called for. The date callback and the list-of-values
     * response write into it and read its tag, so it must be set before either can run.
     */
    EditText editTextGlobal;
    /**
     * Shared by the date picker callback and updateLabel; it keeps its time of day between picks.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Task details taken from the arguments. Its task properties define the fields, and their
     * display values are changed in place by updateMandatory so that the save check sees the
     * current edits.
     */
    DisplayTaskDetailsResponse displayTaskDetailsResponseDialog;
    DocumentAddPresenter documentAddPresenter;
    /**
     * Progress dialog shown while an update or list-of-values request is pending; every presenter
     * callback dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * Comes from the "Task_Id" argument, -1 when absent; it is the object id on every
     * SaveCustomProperty entry and the task id in both requests.
     */
    int taskId;
    String taskName;
    public final static String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Read from the "TaskResourceTabProject" preference, -2 when unset, and passed only to the
     * list-of-values request.
     */
    private Integer projectId;
    SharedPreferences.Editor editor;

    /**
     * Called on back, on toolbar navigation and after a successful save without a null check, so a
     * caller must set it right after display returns.
     */
    TaskCustomPropertyDialogListener taskCustomPropertyDialogListener;

    /**
     * show only commits a fragment transaction, so onCreate runs later and finds the arguments set
     * just below. The response passed as timeSheetResponse is stored under the
     * "DisplayTaskDetailsResponse" key.
     */
    public static TaskCustomPropertyEditDialog display(FragmentManager fragmentManager, DisplayTaskDetailsResponse timeSheetResponse,int taskId,String taskName) {
        TaskCustomPropertyEditDialog taskCustomPropertyEditDialog = new TaskCustomPropertyEditDialog();
        taskCustomPropertyEditDialog.show(fragmentManager, TAG);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DisplayTaskDetailsResponse", timeSheetResponse);
        bundle.putInt("Task_Id",taskId);
        bundle.putString("Task_Name",taskName);
        taskCustomPropertyEditDialog.setArguments(bundle);
        return taskCustomPropertyEditDialog;
    }

    /**
     * Stores the listener that hears updateSuccess when the screen closes.
     */
    public void setTaskCustomPropertyEditDialogListener(TaskCustomPropertyDialogListener taskCustomPropertyDialogListener) {
        this.taskCustomPropertyDialogListener = taskCustomPropertyDialogListener;
    }

    /**
     * Applies the full-screen theme and loads the three arguments written by display; the task id
     * falls back to -1 and the name to an empty string when absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        displayTaskDetailsResponseDialog = new DisplayTaskDetailsResponse();
        displayTaskDetailsResponseDialog = (DisplayTaskDetailsResponse) getArguments().getSerializable("DisplayTaskDetailsResponse");
        taskId = getArguments().getInt("Task_Id", -1);
        taskName = getArguments().getString("Task_Name", "");
    }

    /**
     * Back press notifies the listener and dismisses without saving, the same as toolbar
     * navigation, so the caller hears updateSuccess even when nothing was sent.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                taskCustomPropertyDialogListener.updateSuccess();
                dismiss();
            }
        };
        return dialog;
    }

    /**
     * Stretches the dialog window to the full width and height once it exists; getDialog is null
     * when the fragment has no dialog, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inflates the layout, finds the toolbar and the card container, and reads the project id for
     * list-of-values requests. saveCustomPropertyListTemp is created here because
     * getCustomPropertyResponse clears it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.task_custom_property_edit_dialog, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        linear_custom_property = view.findViewById(R.id.linear_custom_property);
        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        projectId = sharedpreferences.getInt("TaskResourceTabProject", -2);
        saveCustomPropertyListTemp = new ArrayList<>();

        return view;
    }

    /**
     * Builds the toolbar and every input inside one try block. An exception is only logged, which
     * can leave the form partly built with later cards missing.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Hides the soft keyboard when the view is still attached to a window, then notifies
            // the listener and closes; pending edits in saveCustomPropertyList are dropped.
            toolbar.setNavigationOnClickListener(view1 -> {
                if (getView().getWindowToken() != null) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                taskCustomPropertyDialogListener.updateSuccess();
                dismiss();
            });

            toolbar.setTitle(R.string.Str_Custom_Properties);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.inflateMenu(R.menu.task_custom_property_edit_dialog_menu);
            // Runs only when checkConnection returns true; otherwise the click does nothing. Null
            // display values are first set to "" so the emptiness test below can call
            // equalsIgnoreCase without failing.
            toolbar.setOnMenuItemClickListener(item -> {
                if (commonService.checkConnection()) {
                    String emptyMandatoryField = "";
                    for (int n = 0; n < displayTaskDetailsResponseDialog.getTaskProperties().size(); n++) {
                        if (displayTaskDetailsResponseDialog.getTaskProperties().get(n).getDisplayValue() == null) {
                            displayTaskDetailsResponseDialog.getTaskProperties().get(n).setDisplayValue("");
                        }
                    }
                    // Collects the descriptions of custom, mandatory properties whose display
                    // value is empty, with any trailing "*" removed, joined by commas. For
                    // example, empty "Cost*" and "Site" give "Cost,Site".
                    for (int t = 0; t < displayTaskDetailsResponseDialog.getTaskProperties().size(); t++) {
                        if (displayTaskDetailsResponseDialog.getTaskProperties().get(t).getIsCustomProperty() == 1) {
                            if (displayTaskDetailsResponseDialog.getTaskProperties().get(t).getMandatoryProperty() == 1) {
                                if (displayTaskDetailsResponseDialog.getTaskProperties().get(t).getDisplayValue().equalsIgnoreCase("")) {
                                    if (emptyMandatoryField.equalsIgnoreCase("")) {
                                        if (displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().endsWith("*")) {
                                            emptyMandatoryField = emptyMandatoryField + displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().substring(0, displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().length() - 1);
                                        } else {
                                            emptyMandatoryField = emptyMandatoryField + displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription();
                                        }
                                    } else {
                                        if (displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().endsWith("*")) {
                                            emptyMandatoryField = emptyMandatoryField + "," + displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().substring(0, displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription().length() - 1);
                                        } else {
                                            emptyMandatoryField = emptyMandatoryField + "," + displayTaskDetailsResponseDialog.getTaskProperties().get(t).getFieldDescription();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No mandatory field is empty, so one request entry and one task entry are
                    // built, both with process id 1. The task id is sent as a string, and the
                    // pending list goes along. The progress dialog stays up until
                    // getUpdateTaskResponse or getUpdateTaskResponseError runs.
                    if (emptyMandatoryField.equalsIgnoreCase("")) {
                        List<UpdateTaskRequestInfo> updateTaskRequestInfo = new ArrayList<>();
                        UpdateTaskRequestInfo taskRequestInfo = new UpdateTaskRequestInfo();
                        taskRequestInfo.setProcessId("1");
                        taskRequestInfo.setTaskId(taskId + "");
                        updateTaskRequestInfo.add(taskRequestInfo);
                        List<TaskDetails> taskDetails = new ArrayList<>();
                        TaskDetails taskDetails1 = new TaskDetails();
                        taskDetails1.setTaskName(taskName);
                        taskDetails1.setProcessId(1);
                        taskDetails.add(taskDetails1);
                        TaskDetailPresenter taskDetailPresenter = new TaskDetailPresenter(this);
                        taskDetailPresenter.getUpdateTaskDetails(updateTaskRequestInfo, taskDetails, saveCustomPropertyList, null, null, null);
                        pd.show();
                    } else {
                        // A comma means more than one name was collected, so the plural message is
                        // appended. For example, "Cost,Site" gets Str_Are_Mandatory and "Cost"
                        // alone gets Str_Is_mandatory. The listener set on the message dialog does
                        // nothing.
                        if (emptyMandatoryField.contains(",")) {
                            emptyMandatoryField = emptyMandatoryField + getString(R.string.Str_Are_Mandatory);
                        } else {
                            emptyMandatoryField = emptyMandatoryField + getString(R.string.Str_Is_mandatory);
                        }
                        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), emptyMandatoryField);
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        });
                    }
                }
                // The click is reported as not consumed whether or not a request was sent.
                return false;
            });

            myCalendar = Calendar.getInstance();
            // Only year, month and day are replaced, so the time of day in myCalendar stays as it
            // was last set, which is the field's own time when controlOpener could parse it. The
            // formatted value therefore carries that time.
            date = (view1, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };

            // These are created after the listeners above are registered, but before any click or
            // date pick can reach them.
            commonService = new CommonService();
            groups = new ArrayList<>();
            saveCustomPropertyList = new ArrayList<>();
            taskDetailsGroups_list = new ArrayList<>();
            pd = new TransparentProgressDialog(getContext());

            // Builds the group list in order of first appearance. For example, property group ids
            // 5, 3, 5, 7 give groups 5, 3, 7. The first property always starts a group.
            for (int j = 0; j < displayTaskDetailsResponseDialog.getTaskProperties().size(); j++) {
                if (groups.size() == 0) {
                    groups.add(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId());
                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId());
                    documentDetailsGroup.setGroupDescription(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescription());
                    documentDetailsGroup.setGroupDescriptionChinese(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescriptionChinese()+"");
                    documentDetailsGroup.setGroupDescriptionSpanish(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescriptionSpanish()+"");;
                    taskDetailsGroups_list.add(documentDetailsGroup);
                } else {
                    // A linear search through the ids seen so far; count reaches groups.size()
                    // only when no id matched, and only then is a new group added.
                    int count;
                    for (count = 0; count < groups.size(); count++) {
                        if (groups.get(count).equals(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId())) {
                            break;
                        }
                    }
                    if (count == groups.size()) {
                        groups.add(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId());
                        DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                        documentDetailsGroup.setGroupId(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId());
                        documentDetailsGroup.setGroupDescription(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescription());
                        documentDetailsGroup.setGroupDescriptionChinese(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescriptionChinese()+"");
                        documentDetailsGroup.setGroupDescriptionSpanish(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupDescriptionSpanish()+"");;
                        taskDetailsGroups_list.add(documentDetailsGroup);
                    }
                }
            }

            // One card per group with its heading. The card is added to the container only if at
            // least one custom property of that group was placed in it (customFieldObject).
            for (int i = 0; i < taskDetailsGroups_list.size(); i++) {
                CardView cardView = new CardView(MyApplication.getAppContext());
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(0, 0, 0, 10);
                cardView.setPadding(0, 10, 0, 10);
                cardView.setLayoutParams(layoutParams2);
                cardView.setCardBackgroundColor(Color.WHITE);
                cardView.setMaxCardElevation(8);
                cardView.setId(View.generateViewId());
                cardView.setUseCompatPadding(true);
                cardView.setPreventCornerOverlap(false);
                cardView.setTag(taskDetailsGroups_list.get(i).getGroupDescription());

                LinearLayout linearLayoutOuter = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutOuter.setOrientation(LinearLayout.VERTICAL);
                linearLayoutOuter.setLayoutParams(layoutParams1);

                TextView heading = new TextView(MyApplication.getAppContext());
                heading.setId(View.generateViewId());
                heading.setLayoutParams(layoutParams1);
                Typeface type = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                heading.setTypeface(type, Typeface.BOLD);
                // The heading is 22sp when getScreenSizes is above 8, 20sp from 7 to 8, and 18sp
                // otherwise.
                if (commonService.getScreenSizes() > 8) {
                    heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                    heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                heading.setText(taskDetailsGroups_list.get(i).getGroupDescription());
                heading.setTextColor(getResources().getColor(R.color.common_card_heading));
                // 8dp converted to pixels and truncated after adding 1. At density 2.0 that is
                // (int)17.0 = 17 px, and the heading's left padding gets 8 more, 25 px.
                int dps = 8;
                final float scale = getResources().getDisplayMetrics().density;
                int padding = (int) (dps * scale + 1.0f);
                heading.setPadding(padding + 8, padding, padding, padding);
                linearLayoutOuter.addView(heading);

                LinearLayout linearLayout = new LinearLayout(MyApplication.getAppContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                boolean customFieldObject = false;
                for (int j = 0; j < displayTaskDetailsResponseDialog.getTaskProperties().size(); j++) {
                    if (taskDetailsGroups_list.get(i).getGroupId() == displayTaskDetailsResponseDialog.getTaskProperties().get(j).getGroupId()) {
                        // Only custom properties get an input; other properties are used only to
                        // build the groups.
                        if (displayTaskDetailsResponseDialog.getTaskProperties().get(j).getIsCustomProperty() == 1) {
                            final float scale1 = getResources().getDisplayMetrics().density;
                            // 3dp as pixels for the bottom margin. At density 3.0 this is
                            // (int)10.0 = 10.
                            int padd = (int) (3 * scale1 + 1.0f);
                            LinearLayout cont = new LinearLayout(MyApplication.getAppContext());
                            layoutParams.setMargins(4, 0, 4, padd);
                            cont.setLayoutParams(layoutParams);
                            cont.setOrientation(LinearLayout.VERTICAL);
                            //adding layouts
                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);
                            textInputLayout.setHint(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getFieldDescription());
                            textInputLayout.setLayoutParams(layoutParams1);
                            EditText editText = new EditText(MyApplication.getAppContext());
                            editText.setPadding(18, 10, 5, 5);
                            editText.setTypeface(type, Typeface.NORMAL);
                            editText.setSingleLine();
                            editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                            // The tag carries the TaskProperty itself, which updateLabel and
                            // getCustomPropertyResponse read back through editTextGlobal.
                            editText.setTag(displayTaskDetailsResponseDialog.getTaskProperties().get(j));
                            // The right-hand compound drawable is the clear icon whose bounds
                            // clearEditTextValue uses to detect a tap on it.
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            editText.setCompoundDrawablePadding(40);
                            clearEditTextValue(editText, displayTaskDetailsResponseDialog.getTaskProperties().get(j).getFieldName());
                            int finalJ1 = j;
                            commonService.disableCopyPaste(editText);
                            // Only data type 1 without a list of values is typed directly. Every
                            // other field has no cursor, cannot take focus, and opens
                            // controlOpener on click, which picks the number, date or
                            // list-of-values picker.
                            if (displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDataType() == 1 && displayTaskDetailsResponseDialog.getTaskProperties().get(j).getLovType() == 0) {
                            } else {
                                editText.setCursorVisible(false);
                                editText.setOnClickListener(v -> {
                                    controlOpener(displayTaskDetailsResponseDialog.getTaskProperties().get(finalJ1), editText);
                                });
                                editText.setFocusable(false);
                            }
                            // For fields with a length and no list of values, a counter and a
                            // length filter cap the input at that length, and a watcher records
                            // each change. The watcher is attached before the initial setText
                            // below, so that setText already creates the field's first pending
                            // entry with its loaded value.
                            if (displayTaskDetailsResponseDialog.getTaskProperties().get(j).getLength() != null && displayTaskDetailsResponseDialog.getTaskProperties().get(j).getLovType() == 0) {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editText.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        editText.setCursorVisible(true);
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getLength());
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getLength())});
                                int finalJ2 = j;
                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    // Marks the field's first pending entry as null and then
                                    // removes all nulls, then appends a new entry with the current
                                    // text. Marking instead of removing keeps indexes unchanged
                                    // while the loop is still running. The new text also becomes
                                    // the display value checked on save.
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int m = 0; m < saveCustomPropertyList.size(); m++) {
                                                if (saveCustomPropertyList.get(m).getCustomPropertyFieldName().equals(displayTaskDetailsResponseDialog.getTaskProperties().get(finalJ2).getFieldName())) {
                                                    saveCustomPropertyList.remove(m);
                                                    saveCustomPropertyList.add(m, null);
                                                    break;
                                                }
                                            }
                                        }
                                        while (saveCustomPropertyList.remove(null)) ;
                                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                        saveCustomProperty.setProcessId(1);
                                        saveCustomProperty.setCustomPropertyFieldName(displayTaskDetailsResponseDialog.getTaskProperties().get(finalJ2).getFieldName());
                                        saveCustomProperty.setCustomPropertyValue(s.toString());
                                        saveCustomProperty.setObjectId(taskId);
                                        saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                                        saveCustomPropertyList.add(saveCustomProperty);
                                        updateMandatory(displayTaskDetailsResponseDialog.getTaskProperties().get(finalJ2).getFieldName(), s.toString());
                                    }
                                });
                            } else {
                                // Without a watcher, these fields reach saveCustomPropertyList
                                // only through controlOpener's pickers or the clear icon.
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                            }
                            // Input text is 20sp when getScreenSizes is above 8 and 16sp
                            // otherwise.
                            if (commonService.getScreenSizes() > 8) {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }
                            editText.setTextColor(getResources().getColor(R.color.text_color_black));
                            // Date fields (data type 3) show their date value through DateParsor
                            // when one exists, and fall back to the display value otherwise.
                            if(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDataType() == 3){
                                if(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDateFieldValue() != null){
                                    editText.setText(commonService.DateParsor(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDateFieldValue()));
                                }else{
                                    editText.setText(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDisplayValue());
                                }
                            }else{
                                editText.setText(displayTaskDetailsResponseDialog.getTaskProperties().get(j).getDisplayValue());

                            }
                            textInputLayout.addView(editText);
                            cont.addView(textInputLayout);
                            linearLayout.addView(cont);
                            customFieldObject = true;
                        }
                    }
                }
                if (customFieldObject == true) {
                    linearLayoutOuter.addView(linearLayout);
                    cardView.addView(linearLayoutOuter);
                    linear_custom_property.addView(cardView);
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "onViewCreated: " + ex.getMessage());
        }
    }

    /**
     * Turns the right-hand icon into a clear button. Returning true on a tap over the icon
     * consumes the touch, so the field's click listener does not also open a picker. Other touches
     * return false and are handled as usual.
     */
    private void clearEditTextValue(EditText editTextName, String fieldName) {
        editTextName.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 is the right-hand compound drawable set in onViewCreated. A release
                // whose X within the view lies within that drawable's width of the view's right
                // edge counts as a tap on the clear icon.
                if (event.getX() >= (editTextName.getWidth() - editTextName.getCompoundDrawables()[2].getBounds().width())) {
                    editTextName.setLongClickable(false);
                    editTextName.setCursorVisible(false);
                    // A tap on an already empty field is consumed with no change. Otherwise
                    // setText("") fires the watcher of a text field, which adds an entry that the
                    // loop below removes again.
                    if (!editTextName.getText().toString().equalsIgnoreCase("")) {
                        editTextName.setText("");
                        if (saveCustomPropertyList.size() > 0) {
                            // All entries for the field are marked, matching the name
                            // case-insensitively and without stopping early, so every entry a
                            // multiple choice added is dropped. One entry with an empty value and
                            // list id 0 replaces them.
                            for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(fieldName)) {
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }
                            }
                        }

                        while (saveCustomPropertyList.remove(null)) ;
                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setCustomPropertyFieldName(fieldName);
                        saveCustomProperty.setCustomPropertyValue("");
                        saveCustomProperty.setLovID(0);
                        saveCustomProperty.setObjectId(taskId);
                        saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                        saveCustomPropertyList.add(saveCustomProperty);
                        // The empty display value makes a mandatory field fail the save check
                        // until it is filled again.
                        updateMandatory(fieldName, "");
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Copies text into the display value of every property whose field name matches
     * case-insensitively. The save action's mandatory check reads only these display values.
     */
    private void updateMandatory(String fieldName, String text) {
                for (int i = 0; i < displayTaskDetailsResponseDialog.getTaskProperties().size(); i++) {
                    if (displayTaskDetailsResponseDialog.getTaskProperties().get(i).getFieldName().equalsIgnoreCase(fieldName)) {
                        displayTaskDetailsResponseDialog.getTaskProperties().get(i).setDisplayValue(text);
                    }
                }
    }

    /**
     * Writes the picked date into editTextGlobal and replaces that field's pending entry. The
     * shown text uses the "CommonDateFormat" preference with lowercase am/pm changed to uppercase,
     * while the stored value and display value always use the fixed dd-MMM-yyyy hh:mm aaa pattern
     * in the default locale.
     */
    private void updateLabel() {
        try {
            String myFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat sdformat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            editTextGlobal.setText(sdf.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
            TaskProperty dataObjects1 = (TaskProperty) editTextGlobal.getTag();
            // Same replace-then-purge step as the text watcher; only the first matching entry is
            // replaced, and the new one is appended.
            if (saveCustomPropertyList.size() > 0) {
                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                    if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equals(dataObjects1.getFieldName())) {
                        saveCustomPropertyList.remove(k);
                        saveCustomPropertyList.add(k, null);
                        break;
                    }
                }
            }
            while (saveCustomPropertyList.remove(null)) ;
            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setProcessId(1);
            saveCustomProperty.setCustomPropertyFieldName(dataObjects1.getFieldName());
            String dateInF = sdformat.format(myCalendar.getTime());
            saveCustomProperty.setCustomPropertyValue(dateInF);
            saveCustomProperty.setObjectId(taskId);
            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
            saveCustomPropertyList.add(saveCustomProperty);
            updateMandatory(dataObjects1.getFieldName(), sdformat.format(myCalendar.getTime()));
        } catch (Exception e) {
            Log.d(TAG, "updateLabel: " + e.getMessage());
        }
    }


    /**
     * Stores the input in editTextGlobal first, because the date callback and the list-of-values
     * response find their target field there. The branches are chosen by data type and
     * list-of-values type; a field that matches none opens nothing.
     */
    public void controlOpener(TaskProperty dataObjects1, EditText editText) {
        try {
            editTextGlobal = editText;
            // Data types 0 and 2 without a list of values open a number picker set up with the
            // property's precision, scale, description and current text. A chosen value replaces
            // the pending entry, the shown text and the display value; cancel changes nothing.
            if (dataObjects1.getDataType() == 0 || dataObjects1.getDataType() == 2) {
                if (dataObjects1.getLovType() == 0) {
                    Context mContext = getContext();
                    Objects.requireNonNull(mContext);
                    int precisionValue = dataObjects1.getPrecision();
                    int scaleValue = dataObjects1.getScale();
                    String fieldName = dataObjects1.getFieldDescription();
                    String fieldValue = editText.getText().toString();
                    NumberPickerDialog numberPickerDialog1 = new NumberPickerDialog(mContext, precisionValue, scaleValue, fieldName, fieldValue);
                    numberPickerDialog1.show();
                    numberPickerDialog1.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String value) {
                            if (saveCustomPropertyList.size() > 0) {
                                for (int m = 0; m < saveCustomPropertyList.size(); m++) {
                                    if (saveCustomPropertyList.get(m).getCustomPropertyFieldName().equals(dataObjects1.getFieldName())) {
                                        saveCustomPropertyList.remove(m);
                                        saveCustomPropertyList.add(m, null);
                                        break;
                                    }
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(dataObjects1.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(value);
                            saveCustomProperty.setObjectId(taskId);
                            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                            saveCustomPropertyList.add(saveCustomProperty);
                            editText.setText(value);
                            updateMandatory(dataObjects1.getFieldName(), value);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }
            // Date fields parse the shown text with the preferred format. On a parse failure
            // myDate stays null and the picker starts from myCalendar as it is: the current time
            // at first, or the last picked date.
            if (dataObjects1.getDataType() == 3) {
                String dateValue = editText.getText().toString();
                String myFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                Date myDate = null;
                try {
                    myDate = sdf.parse(dateValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (myDate != null) {
                    // Seeding myCalendar here keeps the field's time of day, because the date
                    // callback replaces only year, month and day.
                    myCalendar.setTime(myDate);
                    String dbDate = DateFormat.format("dd", myDate).toString();
                    String dbMonth = DateFormat.format("MM", myDate).toString();
                    String dbYear = DateFormat.format("yyyy", myDate).toString();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date,
                            Integer.parseInt(dbYear), Integer.parseInt(dbMonth), Integer.parseInt(dbDate));
                    datePickerDialog.getDatePicker().updateDate(Integer.parseInt(dbYear), Integer.parseInt(dbMonth) - 1, Integer.parseInt(dbDate));
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                            date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            }
            // Type 1 with a single choice, type 1 with multiple choices, and type 2 each set
            // customPropertyCalledFrom and request values for the property's internal default id
            // and value. The reply arrives in getCustomPropertyResponse.
            if (dataObjects1.getLovType() == 1 && dataObjects1.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(dataObjects1.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(dataObjects1.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (dataObjects1.getLovType() == 1 && dataObjects1.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(dataObjects1.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(dataObjects1.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (dataObjects1.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(dataObjects1.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(dataObjects1.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d(TAG, "controlOpener: " + e.getMessage());
        }
    }

    /**
     * Creates a presenter for each request. It passes -1 and null for the arguments this screen
     * does not use, the task object type, projectId and taskId, and shows the progress dialog
     * until a callback dismisses it.
     */
    void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.ObjectType.TASK.getObjectType(), projectId, taskId, -1, null);
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "callLovSection: ");
        }
    }

    /**
     * Runs when the list-of-values request returns. If showError returns true, it builds the
     * values to pre-check and opens the dialog chosen by customPropertyCalledFrom, for the field
     * in editTextGlobal.
     */
    @Override
    public void getCustomPropertyResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                TaskProperty dataObjects1 = (TaskProperty) editTextGlobal.getTag();
                List<CustomPropertyLOV> cheDisplayedListTemp = new ArrayList<>();
                // For type 2, pre-checked values are those whose description equals, ignoring
                // case, one comma-separated part of the field's current text; values with no
                // description are skipped.
                if (dataObjects1.getLovType() == 2) {
                    String[] strSplit = editTextGlobal.getText().toString().split(",");
                    for (int i = 0; i < strSplit.length; i++) {
                        for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription() != null) {
                                if (strSplit[i].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription())) {
                                    cheDisplayedListTemp.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j));
                                }
                            }
                        }
                    }
                } else {
                    // For other types, pending entries for this field decide the checks. For
                    // example, pending list ids 4 and 9 against response ids 4, 7, 9 mark 4 and 9
                    // selected and 7 unselected. A list id of 0, as left by the clear icon,
                    // matches nothing. With no pending entry, the server's own selection flags are
                    // kept.
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(dataObjects1.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            int j = 0;
                            for (j = 0; j < saveCustomPropertyListTemp.size(); j++) {
                                if (saveCustomPropertyListTemp.get(j).getLovID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID() && saveCustomPropertyListTemp.get(j).getLovID() != 0) {
                                    customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                    break;
                                }
                            }
                            // j equals the list size only when the inner loop finished without a
                            // match, which means this value has no pending entry.
                            if (saveCustomPropertyListTemp.size() == j) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }
                    // Whatever is flagged selected after the step above becomes the dialog's
                    // pre-checked list.
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            cheDisplayedListTemp.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // Confirming a multiple choice drops every pending entry for the field, then adds
                // one entry per checked value with its description and list id. For example,
                // checked "A" and "B" give two entries and the text "A,B".
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogMultiple commonLovDialog2 = new CommonLovDialogMultiple(activity, customPropertyLOVResponse.getCustomPropertyLOVValues(), cheDisplayedListTemp, dataObjects1.getFieldDescription());
                    commonLovDialog2.show();
                    commonLovDialog2.setCommonLovDialogMultipleListener(checkedValue -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int m = 0; m < saveCustomPropertyList.size(); m++) {
                                if (saveCustomPropertyList.get(m).getCustomPropertyFieldName().equals(dataObjects1.getFieldName())) {
                                    saveCustomPropertyList.remove(m);
                                    saveCustomPropertyList.add(m, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        String strTest = "";
                        for (int i = 0; i < checkedValue.size(); i++) {
                            if (strTest.equalsIgnoreCase("")) {
                                strTest = strTest + checkedValue.get(i).getValueDescription();
                            } else {
                                strTest = strTest + "," + checkedValue.get(i).getValueDescription();
                            }
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(dataObjects1.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(checkedValue.get(i).getValueDescription());
                            saveCustomProperty.setLovID(checkedValue.get(i).getID());
                            saveCustomProperty.setObjectId(taskId);
                            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(strTest);
                        updateMandatory(dataObjects1.getFieldName(), strTest);
                    });
                }
                // Single choice and type 2 share one dialog. Type 2 shows getValue in the field
                // and stores the text joined so far in place of a list id. For example, checked
                // "X" then "Y" store "X" and then "X,Y". Type 1 shows and stores each description
                // with its list id.
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogSingle commonLovDialog2 = new CommonLovDialogSingle(activity, customPropertyLOVResponse.getCustomPropertyLOVValues(), cheDisplayedListTemp, dataObjects1.getFieldDescription(), dataObjects1.getLovType());
                    commonLovDialog2.show();
                    commonLovDialog2.setCommonLovDialogMultipleListener(checkedValue -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int m = 0; m < saveCustomPropertyList.size(); m++) {
                                if (saveCustomPropertyList.get(m).getCustomPropertyFieldName().equals(dataObjects1.getFieldName())) {
                                    saveCustomPropertyList.remove(m);
                                    saveCustomPropertyList.add(m, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        String strTest = "";
                        for (int i = 0; i < checkedValue.size(); i++) {
                            if (dataObjects1.getLovType() == 2) {
                                if (strTest.equalsIgnoreCase("")) {
                                    strTest = strTest + checkedValue.get(i).getValue();
                                } else {
                                    strTest = strTest + "," + checkedValue.get(i).getValue();
                                }
                            } else {
                                if (strTest.equalsIgnoreCase("")) {
                                    strTest = strTest + checkedValue.get(i).getValueDescription();
                                } else {
                                    strTest = strTest + "," + checkedValue.get(i).getValueDescription();
                                }
                            }
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(dataObjects1.getFieldName());
                            // For type 2 this description is overwritten on the next line by the
                            // joined text.
                            saveCustomProperty.setCustomPropertyValue(checkedValue.get(i).getValueDescription());
                            if (dataObjects1.getLovType() == 2) {
                                saveCustomProperty.setCustomPropertyValue(strTest);
                            } else {
                                saveCustomProperty.setLovID(checkedValue.get(i).getID());
                            }
                            saveCustomProperty.setObjectId(taskId);
                            saveCustomProperty.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        // The shown text and the display value are both set to the joined string,
                        // so an empty confirmation leaves a mandatory field failing the save
                        // check.
                        editTextGlobal.setText(strTest);
                        updateMandatory(dataObjects1.getFieldName(), strTest);
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponse: " + e.getMessage());
        }
    }

    /**
     * A failed list-of-values request only hides the progress dialog; the field and the pending
     * list stay as they were.
     */
    @Override
    public void getCustomPropertyResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponseError: " + e.getMessage());
        }
    }

    /**
     * When showError returns true, a toast is shown only if the first operation status reports
     * process status 1. The listener is then notified and the screen closes, whatever that status
     * was. When showError returns false, the screen stays open with its pending edits.
     */
    @Override
    public void getUpdateTaskResponse(UpdateTaskResponse updateTaskResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(updateTaskResponse.getErrorMsg(), getContext())) {
                if (updateTaskResponse.getTaskOperationStatus().size() > 0) {
                    if (updateTaskResponse.getTaskOperationStatus().get(0).getProcessStatus() == 1) {
                        commonService.showToast("Task details updated successfully.", getContext());
                    }
                }
                taskCustomPropertyDialogListener.updateSuccess();
                dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateTaskResponse: " + ex.getMessage());
        }
    }

    /**
     * A failed update only hides the progress dialog, so the form and saveCustomPropertyList stay
     * in place and the save can be pressed again.
     */
    @Override
    public void getUpdateTaskResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUpdateTaskResponseError: " + e.getMessage());
        }

    }
}
