package com.app.wrench.smartprojectipms.Tabs_Task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TaskCustomPropertyEditDialog;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.event.TaskDetailEvent;
import com.app.wrench.smartprojectipms.event.TaskDetailsTransferSchedule;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.TaskCustomPropertyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.TaskDetailPresenter;
import com.app.wrench.smartprojectipms.view.TaskDetailView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the TaskDetailView for the presenter. Each presenter callback, success or error, ends
 * by dismissing the one shared TransparentProgressDialog pd.
 */
public class TaskDetailFragment extends Fragment implements TaskDetailView, View.OnClickListener {

    /**
     * Resolved once, when the class is initialised, from the application context, so it holds the
     * text in the locale that was active at that moment.
     */
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_Task_Details);

    /**
     * Stores the group id of the tab to highlight, not a position. -1 means nothing has been
     * picked yet, and the adapter then highlights the group at position 0.
     */
    int previousColorChecker = -1;
    /**
     * Stores the card position from the last card tap, and is otherwise only copied into
     * previousColorChecker.
     */
    int currentColorChecker = -1;
    TaskDetailAdapter taskDetailAdapter;
    View view;

    ScrollView scrollTaskDetailsTab1;
    LinearLayout lm;
    View overlay;
    LinearLayout linear_sheet_attach;
    FloatingActionButton fab;
    CardView sheet;
    TextView txt_update_custom_properties;

    /**
     * Name of the preferences file. The same file is opened through the application context and
     * through the activity, so both handles see the same keys.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Task identity read from the fragment arguments. It is used for the details request, the
     * workflow start, the percentage update and the keys written to preferences.
     */
    int Task_Id;
    int routing_id;
    int routing_sub_id;
    int run_id;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Group ids in first-seen order, kept index-aligned with taskDetailsGroups_list, so index i in
     * both lists refers to the same group.
     */
    List<Integer> groups;
    List<DocumentDetailsGroup> taskDetailsGroups_list;
    /**
     * Last details response received. onClick hands it to the custom property edit dialog.
     */
    DisplayTaskDetailsResponse displayTaskDetailsResponseGlobal;
    TransparentProgressDialog pd;
    TaskDetailPresenter taskDetailPresenter;
    CommonService commonService;

    String msg;
    /**
     * Number of decimals used when formatting the three percentage fields, taken from each
     * response.
     */
    int decimal_precision;
    /**
     * Last completion percentage parsed on a tap. It keeps its earlier value when the field's
     * display value is empty.
     */
    double prgrss = 0.0;
    /**
     * Filled from the BUDGETED_QUANTITY and TASK_UOM properties. They are fields, so they keep the
     * values from an earlier response, or stay null, when a new response lacks those properties.
     */
    String displayVal_budgeted_qty, displayVal_uom;
    private static final String TAG = "TaskDetailFragment";
    String Task_Name;


    /**
     * Only calls the superclass. Loading is started from onResume, not from visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated outside the try so that a view is still returned when the setup below throws
        // partway.
        view = inflater.inflate(R.layout.task_detail_fragment, container, false);

        // Any exception during setup is only logged. Fields assigned after the failing step keep
        // their Java defaults, for example Task_Id stays 0 rather than -1.
        try{

            fab = view.findViewById(R.id.fab_task_detail_frgmnt);
            sheet = view.findViewById(R.id.sheet2);
            overlay = view.findViewById(R.id.overlay2);
            linear_sheet_attach = view.findViewById(R.id.fab_sheet_item_attach2);
            txt_update_custom_properties = view.findViewById(R.id.txt_update_custom_properties);
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            // The label is underlined over its full length and stays hidden until a response
            // contains a custom property.
            SpannableString content = new SpannableString(getString(R.string.Str_Update_Custom_Properties));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_update_custom_properties.setText(content);
            txt_update_custom_properties.setVisibility(View.GONE);


            // Reads the login and token from preferences at tap time, so the current values are
            // used. It then wraps this task's id, routing ids and run id in a one-element object
            // list and asks CommonService to start the workflow, passing the object type and mode
            // values given here as they are.
            fab.setOnClickListener((View v) -> {

                sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                String user_name = sharedpreferences.getString("Login", null);
                String Token = sharedpreferences.getString("Token", null);

                ObjectInfoRequest ob = new ObjectInfoRequest();
                List<SelectedObjects> selected_obj = new ArrayList<>();

                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(Task_Id);
                selectedObjects.setRoutingId(routing_id);
                selectedObjects.setRoutingSubId(routing_sub_id);
                selectedObjects.setRunId(run_id);

                selected_obj.add(selectedObjects);

                ob.setObjectIds(selected_obj);
                ob.setObjectType(1);
                ob.setLoginName(user_name);
                ob.setToken(Token);

                commonService.startWorkflow(getContext(), ob, 1);

            });


            // Setting a listener, even an empty one, makes the view clickable, so taps on it are
            // consumed instead of reaching the views behind it.
            overlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            // Same as the overlay: the attach row takes taps but does nothing with them.
            linear_sheet_attach.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            // The argument keys must match, spelling included, the keys the creator of the
            // fragment puts in. A missing key yields -1 for ids and an empty name, and
            // getArguments() returning null throws into the catch below.
            Task_Id = getArguments().getInt("Task_Id", -1);
            Task_Name = getArguments().getString("Task_Name", "");

            routing_id = getArguments().getInt("Task_Routing_Id", -1);
            routing_sub_id = getArguments().getInt("Task_Routing_SubId", -1);
            run_id = getArguments().getInt("Task_Rund_Id", -1);


            sharedpreferences = getActivity().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Created once per view creation. taskDetailViewResponse appends to these lists and
            // never clears them, so a second response on the same view only adds groups it has not
            // seen yet.
            groups = new ArrayList<>();
            taskDetailsGroups_list = new ArrayList<>();

            scrollTaskDetailsTab1 = view.findViewById(R.id.scrollTaskDetailsTab1);
            lm = view.findViewById(R.id.task_details_tab1_linear_main);

            // Must run before any response arrives, because taskDetailViewResponse sets the
            // adapter on recyclerView.
            initView(view);

            // The fragment itself is the listener, and onClick tells this view apart by its id.
            txt_update_custom_properties.setOnClickListener(this);

        } catch (Exception e) {
            Log.d("test", e.toString());
        }


        return view;


    }

    /**
     * Each resume builds a new presenter and requests the details again, so coming back to the
     * fragment reloads it. The progress dialog is shown only after the request is sent and is
     * dismissed by the callbacks. With no connection nothing is requested and no dialog appears.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (commonService.checkConnection()) {
            try {

                taskDetailPresenter = new TaskDetailPresenter(this);
                taskDetailPresenter.getTaskViewDetails("" + Task_Id);
                pd.show();

            } catch (Exception e) {

            }

        }
    }

    /**
     * Sets up the tab strip as a horizontal list. It must run before the adapter is attached in
     * taskDetailViewResponse.
     */
    private void initView(View view) {
        try {

            recyclerView = view.findViewById(R.id.recycler_task_details_tab1);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Handles the details response in one pass: it saves the data, collects the distinct groups
     * and the special fields, enables the custom property link, posts events, attaches the tab
     * adapter, then builds the cards. Any exception stops the build at that point, and the code
     * after the catch still dismisses pd.
     */
    @Override
    public void taskDetailViewResponse(DisplayTaskDetailsResponse displayTaskDetailsResponse) {

        try {
            // Once the fragment is detached, getString and getResources throw, so the method
            // closes the dialog and leaves before touching resources.
            if (!isAdded()) {
                pd.dismiss();
                return;
            }
            // Removes the cards from a previous response so that a reload does not stack
            // duplicates.
            lm.removeAllViews();
            displayTaskDetailsResponseGlobal = displayTaskDetailsResponse;
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            Gson gson1 = new Gson();
            // Stores the property list as JSON, together with the task identity and revision,
            // under fixed keys in the shared preferences file. Anything reading them back depends
            // on these exact key strings.
            String json1 = gson1.toJson(displayTaskDetailsResponse.getTaskProperties());
            editor.putString("TaskPrperties", json1);
            editor.putInt("NewTaskID", Task_Id);
            editor.putInt("TaskRevisionNumber", displayTaskDetailsResponse.getTaskRevisionNumber());
            editor.putString("NewTaskName_Task_Detail", Task_Name);

            editor.putInt("NewTask_Routing_Id", routing_id);
            editor.putInt("NewTask_Routing_Sub_Id", routing_sub_id);
            editor.putInt("NewTask_Run_Id", run_id);

            // apply() writes in the background, and the values are visible in memory at once to
            // later reads of the same preferences.
            editor.apply();


            decimal_precision = displayTaskDetailsResponse.getPercentageDecimalPrecision();
            // Set when any property has an IsCustomProperty of 1. Both branches of the group logic
            // below check it, so every property is examined.
            Boolean isCustomProperty = false;
            // One pass over the properties does two jobs: it picks up fields by name, and it
            // builds the list of distinct groups.
            for (int i = 0; i < displayTaskDetailsResponse.getTaskProperties().size(); i++) {

                String field_code = displayTaskDetailsResponse.getTaskProperties().get(i).getFieldName();

                // Each ORDER_NO property sends its internal value to getProjectBasicDetails. That
                // response only dismisses pd.
                if (field_code.equalsIgnoreCase("ORDER_NO")) {

                    String amount = displayTaskDetailsResponse.getTaskProperties().get(i).getDefaultValueInternal();
                    taskDetailPresenter.getProjectBasicDetails(amount, getContext());

                }

                // Posts the display value of PROGRESS_VALUE_TYPE on the default EventBus for
                // whatever subscribes to MessageEvent.
                if (field_code.equalsIgnoreCase("PROGRESS_VALUE_TYPE")) {

                    String str = displayTaskDetailsResponse.getTaskProperties().get(i).getDisplayValue();
                    EventBus.getDefault().post(new MessageEvent(str));

                }

                if (field_code.equalsIgnoreCase("BUDGETED_QUANTITY")) {

                    displayVal_budgeted_qty = displayTaskDetailsResponse.getTaskProperties().get(i).getDisplayValue();

                }

                if (field_code.equalsIgnoreCase("TASK_UOM")) {

                    displayVal_uom = displayTaskDetailsResponse.getTaskProperties().get(i).getDisplayValue();

                }

                if (field_code.equalsIgnoreCase("DOC_GENEALOGY_STRING")) {

                    // The stored genealogy value is the internal value parsed as an int, or -1
                    // when it is null. A non-numeric value makes Integer.parseInt throw, which
                    // aborts the rest of the build through the outer catch.
                    if (displayTaskDetailsResponse.getTaskProperties().get(i).getDefaultValueInternal() != null) {

                        editor = sharedpreferences.edit();
                        editor.putInt("Task Genealogy", Integer.parseInt(displayTaskDetailsResponse.getTaskProperties().get(i).getDefaultValueInternal()));
                        editor.apply();

                    } else {

                        editor = sharedpreferences.edit();
                        editor.putInt("Task Genealogy", -1);
                        editor.apply();

                    }

                }

                // The first property of a fresh list always opens a group. Later properties open
                // one only when their id is not already in groups. For example, group ids 5, 5, 2,
                // 5, 7 give groups [5, 2, 7].
                if (groups.size() == 0) {

                    groups.add(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupId());

                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupId());
                    documentDetailsGroup.setGroupDescription(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription());
                    // Concatenating with "" turns a null translation into the text "null" rather
                    // than leaving it null.
                    documentDetailsGroup.setGroupDescriptionChinese("" + displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescriptionChinese());
                    documentDetailsGroup.setGroupDescriptionSpanish("" + displayTaskDetailsResponse
                            .getTaskProperties().get(i).getGroupDescriptionSpanish());
                    // The short tab label is the description up to its first space, so "Budget
                    // Details" gives "Budget". A description with no space is used whole, and the
                    // approval status group gets the fixed Str_ASC text instead.
                    int index = displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().indexOf(" ");

                    if (displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().equalsIgnoreCase(getString(R.string.Str_Approval_Status_Code_Details))) {

                        documentDetailsGroup.setGroupShort(getString(R.string.Str_ASC));

                    } else {

                        if (index != -1) {

                            documentDetailsGroup.setGroupShort(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().substring(0, index));

                        } else {

                            documentDetailsGroup.setGroupShort(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription());

                        }

                    }
                    taskDetailsGroups_list.add(documentDetailsGroup);

                    if(displayTaskDetailsResponse.getTaskProperties().get(i).getIsCustomProperty()==1){
                        isCustomProperty = true;
                    }

                } else {

                    int pos = 0;
                    // Linear search of the ids seen so far. Ending with pos equal to the size
                    // means the id is new.
                    for (; pos < groups.size(); pos++) {

                        if (groups.get(pos).equals(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupId())) {

                            break;

                        }
                    }
                    // Builds the new group the same way as the first-group branch, so both
                    // branches must be changed together.
                    if (pos == groups.size()) {

                        groups.add(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupId());
                        DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();

                        documentDetailsGroup.setGroupId(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupId());
                        documentDetailsGroup.setGroupDescription(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription());
                        documentDetailsGroup.setGroupDescriptionChinese("" + displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescriptionChinese());
                        documentDetailsGroup.setGroupDescriptionSpanish("" + displayTaskDetailsResponse
                                .getTaskProperties().get(i).getGroupDescriptionSpanish());
                        int index = displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().indexOf(" ");

                        if (displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().equalsIgnoreCase(getString(R.string.Str_Approval_Status_Code_Details))) {

                            documentDetailsGroup.setGroupShort(getString(R.string.Str_ASC));

                        } else {

                            if (index != -1) {

                                documentDetailsGroup.setGroupShort(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription().substring(0, index));

                            } else {

                                documentDetailsGroup.setGroupShort(displayTaskDetailsResponse.getTaskProperties().get(i).getGroupDescription());

                            }

                        }
                        taskDetailsGroups_list.add(documentDetailsGroup);
                    }

                    if(displayTaskDetailsResponse.getTaskProperties().get(i).getIsCustomProperty()==1){
                        isCustomProperty = true;
                    }

                }

            }

            // Only ever turns the link on. A later response without custom properties leaves it
            // visible.
            if(isCustomProperty){
                txt_update_custom_properties.setVisibility(View.VISIBLE);
            }

            // Sends the budgeted quantity and unit together, either of which may be null.
            EventBus.getDefault().post(new TaskDetailEvent(displayVal_budgeted_qty, displayVal_uom));
            // The adapter gets the same list object the fragment keeps appending to. Its
            // constructor reads element 0, so an empty group list throws here and no cards are
            // built.
            taskDetailAdapter = new TaskDetailAdapter(taskDetailsGroups_list);
            recyclerView.setAdapter(taskDetailAdapter);

            // Cards are added to lm in group order, so child i of lm is the card for tab position
            // i. The tab click handler uses lm.getChildAt(position) and depends on this.
            for (int i = 0; i < taskDetailsGroups_list.size(); i++) {

                final CardView cardView = new CardView(MyApplication.getAppContext());
                cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                cardView.setCardBackgroundColor(Color.WHITE);

                cardView.setMaxCardElevation(8);
                cardView.setId(View.generateViewId());

                cardView.setUseCompatPadding(true);
                cardView.setPreventCornerOverlap(false);

                // The tag carries the group description, so the card can be found by its group
                // name.
                cardView.setTag(taskDetailsGroups_list.get(i).getGroupDescription());

                LinearLayout linearLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(layoutParams);


                TextView textView = new TextView(MyApplication.getAppContext());
                textView.setId(View.generateViewId());
                textView.setLayoutParams(layoutParams);
                // The font is loaded from assets once per group and reused for the heading and
                // every row in that card.
                Typeface customfont = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                textView.setTypeface(customfont, Typeface.BOLD);

                // The heading size steps with CommonService.getScreenSizes(): above 8 gives 22sp,
                // from 7 to 8 gives 20sp, and anything smaller gives 18sp.
                if (commonService.getScreenSizes() > 8.0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                } else if (commonService.getScreenSizes() >= 7.0 && commonService.getScreenSizes() <= 8.0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

                textView.setText(taskDetailsGroups_list.get(i).getGroupDescription());
                textView.setTextColor(getResources().getColor(R.color.common_card_heading));
                final float scale = getResources().getDisplayMetrics().density;

                // Converts 8dp to pixels and adds 1. With a density of 2.0 that is 8*2+1 = 17px,
                // and the left side gets 8 more, so 25px.
                int padding = (int) (8 * scale + 1);
                textView.setPadding(8 + padding, padding, padding, padding);
                linearLayout.addView(textView);

                LinearLayout linearLayoutInner = new LinearLayout(MyApplication.getAppContext());
                // Container for the property rows of this group. Its LayoutParams object is reused
                // below for every row.
                LinearLayout.LayoutParams layoutParamsInner =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayoutInner.setLayoutParams(layoutParamsInner);

                linearLayoutInner.setOrientation(LinearLayout.VERTICAL);

                // Scans every property for every group, so rows appear under a card in response
                // order and the work grows with groups times properties.
                for (int j = 0; j < displayTaskDetailsResponse.getTaskProperties().size(); j++) {

                    if (taskDetailsGroups_list.get(i).getGroupId() == displayTaskDetailsResponse.getTaskProperties().get(j).getGroupId()) {

                        float scale1 = getResources().getDisplayMetrics().density;
                        LinearLayout linearLayout_inner = new LinearLayout(MyApplication.getAppContext());


                        // All rows and their container share this one LayoutParams object, so
                        // these margins (4px at the sides and 3dp+1px at the bottom) apply to all
                        // of them.
                        layoutParamsInner.setMargins(4, 0, 4, (int) ((3 * scale1) + 1));
                        linearLayout_inner.setLayoutParams(layoutParamsInner);
                        linearLayout_inner.setOrientation(LinearLayout.VERTICAL);

                        // The underline drawable behind each row separates one property from the
                        // next.
                        linearLayout_inner.setBackground(getResources().getDrawable(R.drawable.underline));


                        // textView1 is the field label and textView2 below is the value. Values
                        // are drawn 3sp larger than labels at each screen size.
                        TextView textView1 = new TextView(MyApplication.getAppContext());
                        textView1.setPadding(18, 20, 5, 5);
                        textView1.setTypeface(customfont, Typeface.NORMAL);

                        if (commonService.getScreenSizes() > 8.0) {

                            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                        } else {

                            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                        }

                        textView1.setTextColor(getResources().getColor(R.color.text_color_label));
                        textView1.setText(displayTaskDetailsResponse.getTaskProperties().get(j).getFieldDescription());


                        TextView textView2 = new TextView(MyApplication.getAppContext());
                        textView2.setPadding(18, 5, 5, 5);
                        textView2.setTypeface(customfont, Typeface.NORMAL);

                        if (commonService.getScreenSizes() > 8.0) {

                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                        } else {

                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        }

                        textView2.setTextColor(getResources().getColor(R.color.text_color_black));

                        //for DataType works

                        if (displayTaskDetailsResponse.getTaskProperties().get(j).getDataType() == 3) {

                            // For properties of data type 3, the date field value is formatted
                            // with DateParsor when present, and the plain display value is used
                            // when it is null.
                            if (displayTaskDetailsResponse.getTaskProperties().get(j).getDateFieldValue() != null) {

                                textView2.setText(commonService.DateParsor(displayTaskDetailsResponse.getTaskProperties().get(j).getDateFieldValue()));

                            } else {

                                textView2.setText(displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue());

                            }

                        } else {

                            textView2.setText(displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue());

                        }

                        //end of DataType
                        if (displayTaskDetailsResponse.getTaskProperties().get(j).getFieldName().equalsIgnoreCase("PERCENT_COMPLETED") || displayTaskDetailsResponse.getTaskProperties().get(j).getFieldName().equalsIgnoreCase("CONTRIBUTION_TO_PROJECT") || displayTaskDetailsResponse.getTaskProperties().get(j).getFieldName().equalsIgnoreCase("CONTRIBUTION_TO_PARENT")) {

                            // PERCENT_COMPLETED, CONTRIBUTION_TO_PROJECT and
                            // CONTRIBUTION_TO_PARENT are reformatted to decimal_precision below.
                            // Only PERCENT_COMPLETED gets the edit icon and the tap handler.
                            if (displayTaskDetailsResponse.getTaskProperties().get(j).getFieldName().equalsIgnoreCase("PERCENT_COMPLETED")) {

                                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_24dp, 0);

                            }

                            Log.d("xx", displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue() + "\n" + this.decimal_precision);

                            // With zero precision the value is rounded to a whole number, so
                            // "45.5" shows as 46. Empty values keep the text already set.
                            if (decimal_precision == 0) {


                                if (!displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue().equals("")) {

                                    textView2.setText("" + Math.round(Double.parseDouble(displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue())));


                                }


                            } else {

                                if (!displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue().equals("")) {

                                    // The integer part is taken by truncating the double, and the
                                    // fraction comes from the double's string form. For example,
                                    // "45.5" with a precision of 2 gives fraction "5", padded to
                                    // "45.50", while "33.3333" with a precision of 1 is cut to
                                    // "33.3" without rounding.
                                    double doble = Double.parseDouble(displayTaskDetailsResponse.getTaskProperties().get(j).getDisplayValue());

                                    int m1 = (int) doble;

                                    // Pad or cut the fraction digits to the configured decimal precision
                                    String valueText = "" + doble;
                                    if (valueText.contains(".")) {

                                        String str_2 = valueText.substring(valueText.indexOf(".") + 1, valueText.length());


                                        // A full-length substring, so str_3 starts equal to str_2
                                        // and is then padded.
                                        String str_3 = str_2.substring(0, str_2.length());

                                        if (str_3.length() < decimal_precision) {

                                            // Appends zeros until the fraction has
                                            // decimal_precision digits: fraction "5" at precision
                                            // 3 becomes "500".
                                            for (int i1 = str_3.length(); i1 < decimal_precision; i1++) {

                                                str_3 = str_3 + "0";

                                            }
                                            textView2.setText(m1 + "." + str_3);

                                        } else {

                                            // The fraction is long enough, so it is cut to
                                            // decimal_precision digits instead.
                                            String second = "";

                                            second = m1 + "." + str_2.substring(0, decimal_precision);
                                            textView2.setText("" + second);

                                        }


                                    }


                                }


                            }

                            if (displayTaskDetailsResponse.getTaskProperties().get(j).getFieldName().equalsIgnoreCase("PERCENT_COMPLETED")) {

                                // Captured so that the tap handler reads the row's property from
                                // the response in effect when the card was built.
                                int finalJ = j;
                                textView2.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // Re-reads the current value on each tap. When it is
                                        // empty, prgrss keeps the value from the previous tap, or
                                        // 0.0.
                                        if (!displayTaskDetailsResponse.getTaskProperties().get(finalJ).getDisplayValue().equalsIgnoreCase("")) {
                                            prgrss = Double.parseDouble(
                                                    displayTaskDetailsResponse.getTaskProperties().get(finalJ).getDisplayValue());
                                        }

                                        // Truncated to an int only for the checks below, so 99.9
                                        // becomes 99 and is not blocked as complete.
                                        int percentCompleted = (int) prgrss;
                                        int isDocumentTask = 0;
                                        int isScheduled = 0;

                                        // Finds document and scheduled tasks by comparing the
                                        // field description and display value with fixed English
                                        // text, ignoring case, across all properties.
                                        for (int x = 0; x < displayTaskDetailsResponse.getTaskProperties().size(); x++) {

                                            if (displayTaskDetailsResponse.getTaskProperties().get(x).getFieldDescription().equalsIgnoreCase("Document Task") && displayTaskDetailsResponse.getTaskProperties().get(x).getDisplayValue().equalsIgnoreCase("Yes")) {

                                                isDocumentTask = 1;

                                            }

                                            if (displayTaskDetailsResponse.getTaskProperties().get(x).getFieldDescription().equalsIgnoreCase("Task Status") && displayTaskDetailsResponse.getTaskProperties().get(x).getDisplayValue().equalsIgnoreCase("Scheduled")) {

                                                isScheduled = 1;

                                            }
                                        }

                                        // The checks run in this order: a task at 100 is refused
                                        // first, then document or scheduled tasks, and only after
                                        // that does the picker open.
                                        if (percentCompleted == 100) {

                                            msg = getString(R.string.Str_Task_Attained_Maximum_percentage);
                                            CommonDialog commonDialog = new CommonDialog(getContext(), msg);
                                            commonDialog.show();
                                            commonDialog.setCancelable(false);
                                            commonDialog.setCanceledOnTouchOutside(false);

                                        } else {

                                            if ((isDocumentTask == 1 || isScheduled == 1) && percentCompleted !=100) {

                                                msg = getString(R.string.Str_Completion_Percentage_Cannot_be_Updated_For_The_tasks_Which_have_Workflow_Rules_Or_Linked_Items);
                                                CommonDialog commonDialog = new CommonDialog(getContext(), msg);
                                                commonDialog.show();
                                                commonDialog.setCancelable(false);
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {

                                                    @Override
                                                    public void commonDialogClosed() {

                                                    }
                                                });

                                            } else {

                                                // Opens the picker with the current display value as
                                                // its starting value. The two numeric arguments are
                                                // passed to NumberPickerDialog as they are.
                                                NumberPickerDialog pickerDialog = new NumberPickerDialog(getContext(),
                                                        8, 5, getString(R.string.Str_percentage_completion),
                                                        displayTaskDetailsResponse.getTaskProperties().get(finalJ).getDisplayValue());
                                                pickerDialog.show();

                                                pickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {

                                                    @Override
                                                    public void numberpickerdialogvalue(String data) {

                                                        Log.d("xxx vv", data);
                                                        // With no connection, the chosen value is dropped
                                                        // without any message.
                                                        if (commonService.checkConnection()) {

                                                            try {

                                                                // The chosen value must be strictly greater than
                                                                // prgrss to be sent. An equal value gets the
                                                                // already-achieved message, and a lower one names
                                                                // the current value, for example "... 40.0 %." for
                                                                // 40. A non-numeric value throws and is swallowed.
                                                                if (prgrss == Double.parseDouble(data)) {

                                                                    msg = getString(R.string.Str_Entered_Percentage_Already_Achieved);
                                                                    CommonDialog commonDialog = new CommonDialog(getContext(), msg);
                                                                    commonDialog.show();
                                                                    commonDialog.setCancelable(false);
                                                                    commonDialog.setCanceledOnTouchOutside(false);


                                                                } else if (prgrss > Double.parseDouble(data)) {

                                                                    msg = getString(R.string.Str_Task_has_already_attained) + " " + prgrss + " %.";
                                                                    CommonDialog commonDialog = new CommonDialog(getContext(), msg);
                                                                    commonDialog.show();
                                                                    commonDialog.setCancelable(false);
                                                                    commonDialog.setCanceledOnTouchOutside(false);

                                                                } else {

                                                                    // Shows pd before sending the update.
                                                                    // updateTaskCompletionViewResponse or
                                                                    // updateTaskCompletionViewError closes it.
                                                                    pd.show();
                                                                    taskDetailPresenter.getUpdateTaskCompletionPercentage("" + Task_Id, data);

                                                                }

                                                            } catch (Exception e) {

                                                            }


                                                        }


                                                    }

                                                    @Override
                                                    public void numberpickerdialogCanceled() {

                                                    }
                                                });

                                            }

                                        }

                                    }
                                });
                            }

                        }


                        // Each row holds the label above the value, and the row joins the group's
                        // container.
                        linearLayout_inner.addView(textView1);
                        linearLayout_inner.addView(textView2);
                        linearLayoutInner.addView(linearLayout_inner);


                    }
                }

                linearLayout.addView(linearLayoutInner);
                cardView.addView(linearLayout);

                // Effectively final copies so the lambda can use the loop position and the group
                // id.
                int final_i = i;
                int finalDocument_group = taskDetailsGroups_list.get(final_i).getGroupId();
                // Tapping a card scrolls the tab strip to this card's position.
                // currentColorChecker takes the position, and previousColorChecker is set to this
                // card's group id last, which overrides the value copied into it just before, so
                // the adapter highlights this group's tab on rebind.
                cardView.setOnClickListener((View view) -> {

                    if (currentColorChecker != -1)
                        previousColorChecker = currentColorChecker;
                    currentColorChecker = final_i;
                    previousColorChecker = finalDocument_group;
                    recyclerView.scrollToPosition(final_i);
                    taskDetailAdapter.notifyDataSetChanged();

                });

                // Adding the card here, after the tab adapter was set, keeps card index i aligned
                // with tab position i.
                lm.addView(cardView);
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

        // This is reached whether or not the build finished, so the dialog always closes.
        try {
            pd.dismiss();

        } catch (Exception e) {

        }


    }

    /**
     * On error the cards from any earlier response stay on screen, and only the dialog is closed.
     */
    @Override
    public void taskDetailViewError(String response) {
        try {
            pd.dismiss();

        } catch (Exception e) {

        }

    }

    /**
     * Draws one tab per group, with an icon and the short label. The tab's look depends on the
     * fragment's previousColorChecker, and tapping a tab scrolls the card stack to the card at the
     * same position.
     */
    public class TaskDetailAdapter extends RecyclerView.Adapter<TaskDetailAdapter.ViewHolder> {

        int firstGroupId;
        List<DocumentDetailsGroup> taskDetailsGroups_list;

        public TaskDetailAdapter(List<DocumentDetailsGroup> taskDetailsGroups_list) {


            this.taskDetailsGroups_list = taskDetailsGroups_list;
            // Position 0's group is the default highlight until a tab or card is tapped. This read
            // throws if the list is empty.
            firstGroupId = this.taskDetailsGroups_list.get(0).getGroupId();


        }

        @Override
        public TaskDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_detail_horizontal_tab1_row, parent, false);
            return new TaskDetailAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TaskDetailAdapter.ViewHolder holder, final int position) {
            // Holders are never reused. Each notifyDataSetChanged rebinds every tab with fresh
            // listeners, so icons and colours from another position are not carried over.
            holder.setIsRecyclable(false);
            holder.txt_linear_task_details_tab_list_txt.setText(taskDetailsGroups_list.get(position).getGroupShort());

            // With no selection yet, the icon is chosen by matching the full group description
            // against localized strings, and groups that match none get the "others" icon. Each
            // tab gets the grey colour and the inactive icon, and only the first group's tab
            // switches to the active icon and blue.
            if (previousColorChecker == -1) {

                if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Task_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.home_task_0));

                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.home_task_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));

                    }

                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Document_Task_Details))) {


                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.document_0));

                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.document_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }

                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Code_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved));

                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }

                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system));
                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }
                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Origin_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_origin));
                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_origin_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }
                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area));
                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }
                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission));
                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }
                } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_budget_Details))) {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.budget_0));
                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.budget_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                    }
                } else {

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                    holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others));

                    if (firstGroupId == taskDetailsGroups_list.get(position).getGroupId()) {

                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others_1));
                        holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));

                    }
                }

            } else {

                // Once a selection exists, the tab whose group id equals previousColorChecker gets
                // the active icon and blue text, and every other tab gets the inactive icon and
                // grey text.
                if (previousColorChecker == taskDetailsGroups_list.get(position).getGroupId()) {

                    if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Task_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.home_task_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Document_Task_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.document_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Code_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Origin_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_origin_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission_1));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_budget_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.budget_1));


                    } else {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others_1));


                    }

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));


                } else {

                    if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Task_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.home_task_0));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Document_Task_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.document_0));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Code_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Origin_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_origin));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission));


                    } else if (taskDetailsGroups_list.get(position).getGroupDescription().equals(getString(R.string.Str_budget_Details))) {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.budget_0));


                    } else {


                        holder.img_linear_task_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others));


                    }

                    holder.txt_linear_task_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));


                }

            }

            // Tapping a tab reads the Y offset of the card at the same index in lm and scrolls the
            // card stack there. It then records this tab's group as selected and rebinds every tab
            // to move the highlight.
            holder.linear_horizonatl_task_detail_tab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (int) lm.getChildAt(position).getY();
                    scrollTaskDetailsTab1.setSmoothScrollingEnabled(true);
                    scrollTaskDetailsTab1.scrollTo(0, pos);
                    previousColorChecker = taskDetailsGroups_list.get(position).getGroupId();
                    notifyDataSetChanged();

                }

            });


        }

        @Override
        public int getItemCount() {

            // One tab per collected group, read from the shared list, so groups appended by a
            // later response appear after the next data change.
            return taskDetailsGroups_list.size();
        }

        /**
         * Holds the row's clickable container, its icon and its short label, all looked up once
         * from the inflated row layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView img_linear_task_detilas_tab1_list_img;
            TextView txt_linear_task_details_tab_list_txt;
            LinearLayout linear_horizonatl_task_detail_tab1;

            public ViewHolder(View view) {
                super(view);

                linear_horizonatl_task_detail_tab1 = view.findViewById(R.id.linear_horizonatl_task_detail_tab1);
                img_linear_task_detilas_tab1_list_img = view.findViewById(R.id.img_linear_task_detilas_tab1_list_img);
                txt_linear_task_details_tab_list_txt = view.findViewById(R.id.txt_linear_task_details_tab_list_txt);


            }
        }
    }

    /**
     * Treats the update as successful when the first error message is empty. If the error list is
     * missing or empty, the lookup throws, msg_err stays "", and the update is treated as
     * successful.
     */
    @Override
    public void updateTaskCompletionViewResponse(UpdateTaskCompletionResponse updateTaskCompletionResponse) {

        String msg_err = "";
        try {

            msg_err = updateTaskCompletionResponse.getErrorMsg().get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (msg_err.equalsIgnoreCase("")) {

            pd.dismiss();

            // Detaching and re-attaching destroys and recreates the fragment's view. onCreateView
            // and onResume run again, so the lists are rebuilt and the details are requested
            // afresh.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            // Tells any TaskDetailsTransferSchedule subscriber that the percentage changed.
            EventBus.getDefault().post(new TaskDetailsTransferSchedule());

        } else {

            pd.dismiss();

            // The server's message is shown in an HTML dialog that can only be closed through its
            // own control.
            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), msg_err);

            customHtmlDialog.setCanceledOnTouchOutside(false);
            customHtmlDialog.setCancelable(false);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {

                @Override
                public void customHtmlDiloagClosed() {

                }
            });


        }


    }

    /**
     * A failed update only closes the dialog, and the previous value stays on screen.
     */
    @Override
    public void updateTaskCompletionViewError(String response) {
        try {
            pd.dismiss();

        } catch (Exception e) {

        }
    }

    /**
     * Receives the reply to the ORDER_NO request made while building. Apart from iterating the
     * project list, its only effect is closing pd, and dismissing a dialog that is already closed
     * has no effect.
     */
    @Override
    public void getProjectBasicDetailsViewResponse(GetProjectBasicDetailsResponse getProjectBasicDetailsResponse) {


        for (int i = 0; i < getProjectBasicDetailsResponse.getProjectsBasicDetails().size(); i++) {

        }


        pd.dismiss();

    }

    /**
     * A failed project-details request only closes pd.
     */
    @Override
    public void getProjectBasicDetailsViewError(String response) {
        pd.dismiss();

    }

    /**
     * Handles taps on the custom property link only, which is the one view registered with this
     * listener.
     */
    @Override
    public void onClick(View v) {

        try{

            if(v.getId() == R.id.txt_update_custom_properties){

                // Passes the last stored response and the task id and name to the edit dialog.
                // getActivity() returning null, or a tap before any response, ends in the catch.
                TaskCustomPropertyEditDialog.display(getActivity().getSupportFragmentManager(), displayTaskDetailsResponseGlobal, Task_Id, Task_Name).
                        setTaskCustomPropertyEditDialogListener(new TaskCustomPropertyDialogListener() {
                            @Override
                            public void updateSuccess() {

                                // After a successful edit, a new presenter requests the details
                                // again. taskDetailViewResponse then clears and rebuilds the cards
                                // while the group lists keep their entries.
                                taskDetailPresenter = new TaskDetailPresenter(TaskDetailFragment.this);
                                taskDetailPresenter.getTaskViewDetails("" + Task_Id);
                                pd.show();

                            }
                        });
            }
        }catch (Exception e){
            Log.d(TAG, "onClick: "+e.getMessage());
        }

    }
}
