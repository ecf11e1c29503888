/*
 * Lets the user choose a numbering template and build a number from its blocks, or pick a
 * previously deleted number instead, and hands the result back through a sticky EventBus event.
 * Loading is a chain of presenter calls where each callback starts the next step. Templates fill
 * the spinner. A selection fetches the generation fields, which then fetch the template's blocks,
 * and each block becomes one text field; deleted numbers are requested alongside. Generating is
 * two calls: the next auto number fills the Autogenerate fields, then every field value is sent to
 * build the final number. Shared fields such as templateId, numberingBlocksResponseList and the
 * parallel editTextCollectionList carry state between these asynchronous steps, so they are filled
 * in that order.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.event.NumberingTemplateEvent;
import com.app.wrench.smartprojectipms.interfaces.WrenchBlockAndLovListener;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.DeletedNumbers;
import com.app.wrench.smartprojectipms.model.NumberGeneration.DependentDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.LOVDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.view.NumberingTemplateView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own spinner listener, click listener and NumberingTemplateView. Every presenter
 * result therefore arrives in one of the callback methods below. Apart from the two
 * custom-property callbacks, each one dismisses the shared progress dialog pd before doing
 * anything else.
 */
public class NumberingTemplate extends AppCompatActivity implements AdapterView.OnItemSelectedListener, NumberingTemplateView, View.OnClickListener {

    private static final String TAG = "NumberingTemplate";
    Toolbar toolbar;
    String Str_User;
    /**
     * Name of the private SharedPreferences file. Its Login entry becomes Str_User, which is
     * written into blocks mapped to LOGIN_NAME.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    CommonService commonService;
    TransparentProgressDialog pd;
    Spinner numbering_spinner;
    Button btn_ok, btn_cancel;
    LinearLayout linear_numbering_dynamic, ln_deleted_number;
    RelativeLayout rl_search;
    private int genealogyKey = -1;
    CreateSnagPresenter createSnagPresenter;
    NumberingTemplatePresenter numberingTemplatePresenter;
    DocumentAddPresenter documentAddPresenter;
    List<NumberingTemplateList> numberingTemplateList;
    List<NumberingTemplateList> numberingTemplateListsDefault;
    /**
     * One EditText per block, in block order. Index i matches block i of
     * numberingBlocksResponseList.get(0), and genNumberMethod, the picker listeners and
     * getNextAutoNumberResponseView all read values by that shared index.
     */
    List<EditText> editTextCollectionList;
    /**
     * Holds the current template's blocks response at index 0 only. It is cleared and refilled
     * each time blocks load, and genNumberMethod treats an empty list as no template loaded.
     */
    List<NumberingBlocksResponse> numberingBlocksResponseList;
    List<GetDocumentPropertiesResponse> getDocumentPropertiesResponsesList;
    /**
     * Values chosen so far in the LOV and WRENCH pickers across all blocks. Each value is tagged
     * with its block description so a picker can reopen with its earlier choice preselected.
     * Clearing a field removes that block's entries.
     */
    List<LOVDetails> lovDetailsListTempGlobal;
    List<DeletedNumbers> deletedNumbersList;
    /**
     * Preselection handed to the LOV dialog: the entries of lovDetailsListTempGlobal for the block
     * being picked, replaced by the user's new choice.
     */
    List<LOVDetails> lovDetailsListTemp;
    /**
     * Same role as lovDetailsListTemp, but for WRENCH blocks.
     */
    List<LOVDetails> wrenchBlockListTemp;
    List<String> stringListLov;
    GetDeletedNumbersResponse getDeletedNumbersResponse;
    LinearLayoutManager layoutManager;
    RecyclerView recycler_deleted_no;
    DeletedNumberAdapter deletedNumberAdapter;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    /**
     * A value of zero disables the template spinner so the preselected template cannot be changed.
     * Any other value leaves the spinner usable.
     */
    int canChangeNumber;
    int parentObjectType;
    /**
     * Always overwritten from the intent in onCreate. Bundle.getInt gives 0 when the extra is
     * missing, so this start value never lasts past onCreate.
     */
    int projectId = -2;
    Calendar calendar;
    /**
     * SimpleDateFormat pattern shared by every Date block. A Date block that has a format
     * overwrites it while fields are built, so the date picker and the today-date default use the
     * pattern of the last such block processed.
     */
    String patternDate_show = "";
    EditText date_et, generate_num_et;
    EditText editTextDate;
    EditText editTextLov;
    EditText editTextWrench;
    /**
     * Description of the LOV or WRENCH block whose picker was opened last. The response callbacks
     * tag returned values with it, and lovDetailsListTempGlobal is searched by it.
     */
    String fieldNameCustomGlobal = "";
    /**
     * "ok" when generation was started from the OK button, so createGenerateNumber returns the
     * number and closes the screen. "gen_num" when it was started by tapping the generated-number
     * field, which only displays the result.
     */
    String fromWhichButton = "";
    List<SaveCustomProperty> saveCustomPropertyList;
    /**
     * Sent as the parent object id with the generation-fields request. It keeps -2 unless a
     * non-zero taskId arrives in the intent.
     */
    int parentObjectId = -2;
    String userRevisionNumber = "";
    String revisionNumber = "";
    String sheetNumber = "";
    EditText editTextAutogenerate;
    int taskId = -1;
    /**
     * When above zero, this is a template id to preselect, and the spinner lists the server
     * templates with no placeholder row. At zero or below, a placeholder row with id -1 is put
     * first. onItemSelected must test the same condition so that positions map to the list the
     * adapter shows.
     */
    int templateIdDummy = -1;
    /**
     * "true" only while a generation was started by tapping an Autogenerate field. In that case
     * getNextAutoNumberResponseView stops after filling the auto numbers instead of going on to
     * request the full number.
     */
    String fromAutoGenerate = "";
    /**
     * Allows exactly one retry of the template request without a project id when the
     * project-scoped request returns no templates. Flipping it to "false" before the retry stops a
     * second empty result from retrying again.
     */
    String callNumberingTemplateApiOnceMore = "true";
    /**
     * Holds the spinner position last handled by onItemSelected. The value -1 marks the first,
     * automatic selection after the adapter is set.
     */
    int iCurrentSelection;
    int objectType;
    int templateId;
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    int geno_key;
    /**
     * The deleted number tapped in the list. OK returns it while the deleted list is showing.
     * Every template selection resets it to empty.
     */
    String deletedNumberSelected = "";
    SearchView search;
    TextView search_name_tv;
    Button toggle_gen_del_btn;
    /**
     * true shows the deleted-number list, false shows the block fields and the generated number.
     * checkLayoutVisibility applies it, and the caller's extra, the toggle button and the
     * deleted-numbers response all change it.
     */
    boolean state = false;
    /**
     * Caller's choice of whether the generate/deleted toggle button appears; it is applied on the
     * first automatic template selection.
     */
    boolean showHideBtn = false;
    /**
     * When non-empty on entry, the first blocks load skips the deleted-numbers request. Any later
     * user selection in the spinner clears it, so the request resumes from then on.
     */
    String showGenNumOnly = "";
    String from = "";
    /**
     * Value written into a PROJ_NO block when the document properties include ORDER_ID. An empty
     * string, which is the default when the extra is missing, leaves the block untouched.
     */
    String projectIdToSendToNumbrTemplte = "";

    /**
     * Wires the views and listeners, reads the caller's extras and starts the loading chain by
     * requesting templates. getExtras() must not be null. The extras from and
     * GetDocumentPropertiesResponse are dereferenced later, and so is saveCustomPropertyList when
     * from is document or correspondence, so the caller has to supply them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbering_template);

        toolbar = findViewById(R.id.number_template_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        calendar = Calendar.getInstance();
        myCalendar = Calendar.getInstance();

        numbering_spinner = findViewById(R.id.numbering_spinner);
        // Read before any adapter is set, so the spinner reports AdapterView.INVALID_POSITION (-1)
        // here. onItemSelected relies on that -1 to recognise the first selection.
        iCurrentSelection = numbering_spinner.getSelectedItemPosition();
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);
        ln_deleted_number = findViewById(R.id.ln_deleted_number);
        rl_search = findViewById(R.id.rl_search);
        search = findViewById(R.id.search);
        search_name_tv = findViewById(R.id.search_name_tv);
        // Tapping anywhere on the search row expands the SearchView, not only its icon.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setIconified(false);
            }
        });
        search.setQueryHint(getResources().getString(R.string.Str_Search));
        // Shows the label again when search closes. Returning false lets SearchView carry out its
        // default collapse.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                search_name_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Hides the label while the search field is expanded so the field can use the row.
        search.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_name_tv.setVisibility(View.GONE);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycler_deleted_no = findViewById(R.id.recycler_deleted_no);
        recycler_deleted_no.setLayoutManager(layoutManager);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        numbering_spinner.setOnItemSelectedListener(this);
        createSnagPresenter = new CreateSnagPresenter(this);
        documentAddPresenter = new DocumentAddPresenter(this);
        numberingTemplatePresenter = new NumberingTemplatePresenter(this);
        numberingTemplateList = new ArrayList<>();
        numberingTemplateListsDefault = new ArrayList<>();
        editTextCollectionList = new ArrayList<>();
        numberingBlocksResponseList = new ArrayList<>();
        getDocumentPropertiesResponsesList = new ArrayList<>();
        lovDetailsListTempGlobal = new ArrayList<>();
        deletedNumbersList = new ArrayList<>();
        lovDetailsListTemp = new ArrayList<>();
        wrenchBlockListTemp = new ArrayList<>();
        stringListLov = new ArrayList<>();
        linear_numbering_dynamic = findViewById(R.id.linear_numbering_dynamic);
        generate_num_et = findViewById(R.id.generate_num_et);
        // Builds the shared date listener before any Date field exists. Date fields created later
        // pass that listener to their picker.
        datepickerForCreate();
        generate_num_et.setOnClickListener(this);

        // Both values are Serializable extras and are null when absent. The deleted-numbers
        // response is only used on the first template selection.
        getDocumentPropertiesResponse = (GetDocumentPropertiesResponse) getIntent().getSerializableExtra("GetDocumentPropertiesResponse");
        getDeletedNumbersResponse = (GetDeletedNumbersResponse) getIntent().getSerializableExtra("getDeletedNumbersResponse");
        objectType = getIntent().getExtras().getInt("objectType");
        geno_key = getIntent().getExtras().getInt("geno_key");
        projectId = getIntent().getExtras().getInt("projectId");
        from = getIntent().getExtras().getString("from");
        projectIdToSendToNumbrTemplte = getIntent().getExtras().getString("projectIdToSendToNumbrTemplte", "");
        saveCustomPropertyList = (List<SaveCustomProperty>) getIntent().getSerializableExtra("saveCustomPropertyList");
        // getInt returns 0 for a missing key, so a missing taskId reads as 0 and leaves
        // parentObjectId at -2 below.
        taskId = getIntent().getExtras().getInt("taskId");
        canChangeNumber = getIntent().getExtras().getInt("canChangeNumber");
        templateIdDummy = getIntent().getExtras().getInt("templateIdDummy");
        userRevisionNumber = getIntent().getExtras().getString("userRevisionNumber");
        revisionNumber = getIntent().getExtras().getString("revisionNumber");
        sheetNumber = getIntent().getExtras().getString("sheetNumber");
        state = getIntent().getExtras().getBoolean("state");
        showHideBtn = getIntent().getExtras().getBoolean("showHideBtn");
        showGenNumOnly = getIntent().getExtras().getString("showGenNumOnly");

        //capture parent object

        parentObjectType = objectType;
        if (taskId != 0) {
            parentObjectId = taskId;
        }
        // The list holds exactly one element: the caller's properties response.
        // createLoadNumberingBlocks walks element 0's document properties, so a missing extra
        // would put null here and break block building.
        getDocumentPropertiesResponsesList.clear();
        getDocumentPropertiesResponsesList.add(getDocumentPropertiesResponse);
        toggle_gen_del_btn = findViewById(R.id.toggle_gen_del_btn);
        // The label names the view the button switches to. While the deleted list shows (state
        // true), it reads "Generate Number".
        toggle_gen_del_btn.setText(state ? "Generate Number" : "Deleted Number");
        checkLayoutVisibility();

        // Flips between the two panels and relabels the button. The hidden panel keeps its
        // contents, so switching back loses nothing.
        toggle_gen_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state) {
                    state = false;
                } else {
                    state = true;
                }
                toggle_gen_del_btn.setText(state ? "Generate Number" : "Deleted Number");
                checkLayoutVisibility();
            }
        });
        // Without a connection no request is sent, the spinner stays empty, and the rest of the
        // chain never starts.
        if (commonService.checkConnection()) {
            //call create numbering template api
            pd.show();
            createSnagPresenter.getNumberingTemplatePre(projectId + "", objectType);
        }

    }

    /**
     * Exactly one of the two panels is visible at a time. onClick uses the visibility of
     * generate_num_et to decide whether OK generates a number or returns a deleted number.
     */
    private void checkLayoutVisibility() {
        if (state) {
            ln_deleted_number.setVisibility(View.VISIBLE);
            linear_numbering_dynamic.setVisibility(View.GONE);
            generate_num_et.setVisibility(View.GONE);
        } else {
            ln_deleted_number.setVisibility(View.GONE);
            linear_numbering_dynamic.setVisibility(View.VISIBLE);
            generate_num_et.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs a query listener that filters the deleted-number list as the user types. The text
     * is lowercased first to match the adapter's lowercase comparison. It must only be called
     * after deletedNumberAdapter is assigned, which both of its callers do, and each call replaces
     * the previous listener.
     */
    private void searchText(SearchView search) {
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                deletedNumberAdapter.getFilter().filter(newText.toLowerCase());
                return false;
            }
        });
    }

    /**
     * Creates the single OnDateSetListener used by every Date field's picker. The field to write
     * into is chosen by the click handler through editTextDate.
     */
    private void datepickerForCreate() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Date dob_date = myCalendar.getTime();
                // Writing the picked date into myCalendar makes it persist, so the next picker
                // opens on the last date chosen rather than today.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }
        };
    }

    /**
     * Formats myCalendar with the shared patternDate_show and uppercases the result, the same way
     * the today-date default is shown. editTextDate is always set before a picker opens, because
     * pickers only open from a Date field's click.
     */
    private void updateLabel() {
        String myFormat = patternDate_show;
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        editTextDate.setText(sdf.format(myCalendar.getTime()).toUpperCase());
    }

    /**
     * Handles both the automatic first selection and later user choices. It resolves templateId
     * from the list the adapter shows, resets the generated and deleted selections, and asks for
     * the generation fields. That response then loads the template's blocks.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Showing selected spinner item
        String item = parent.getItemAtPosition(position).toString();

        // First pass only: applies the caller's toggle visibility, label and any deleted numbers
        // passed in the intent. This lets the list appear before any network response arrives.
        if (iCurrentSelection == -1) {
            if (showHideBtn) {
                toggle_gen_del_btn.setVisibility(View.VISIBLE);
            } else {
                toggle_gen_del_btn.setVisibility(View.GONE);
            }
            toggle_gen_del_btn.setText(state ? "Generate Number" : "Deleted Number");

            // A null response, a null list or an empty list all leave the current adapter,
            // possibly none, in place.
            if (getDeletedNumbersResponse != null) {
                if (getDeletedNumbersResponse.getDeletedNumbers() != null) {
                    if (getDeletedNumbersResponse.getDeletedNumbers().size() > 0) {
                        deletedNumbersList.clear();
                        deletedNumbersList = getDeletedNumbersResponse.getDeletedNumbers();
                        deletedNumberAdapter = new DeletedNumberAdapter(deletedNumbersList);
                        deletedNumberAdapter.notifyDataSetChanged();
                        recycler_deleted_no.setAdapter(deletedNumberAdapter);
                        searchText(search);
                    }
                }
            }
        } else {
            // Any selection after the first is a user choice, so deleted numbers are requested
            // again from then on.
            showGenNumOnly = "";
        }

        iCurrentSelection = position;
        deletedNumberSelected = "";

        // Picks from the same list the adapter was built from. For example, with templates A (id
        // 7) and B (id 9) and templateIdDummy 0, the spinner shows the placeholder, A, B, and
        // position 2 gives templateId 9. With templateIdDummy 9 it shows A, B, and position 1
        // gives 9.
        if (templateIdDummy > 0) {
            templateId = numberingTemplateList.get(position).getTemplateId();
            Log.d("xx", templateId + "");
        } else {
            templateId = numberingTemplateListsDefault.get(position).getTemplateId();
            Log.d("xx", templateId + "");
        }
        // The placeholder row (id -1) has no deleted numbers, so the list is emptied.
        // genNumberMethod also refuses to generate with this id.
        if (templateId == -1) {
            deletedNumbersList.clear();
            deletedNumberAdapter = new DeletedNumberAdapter(deletedNumbersList);
            deletedNumberAdapter.notifyDataSetChanged();
            recycler_deleted_no.setAdapter(deletedNumberAdapter);
        }

        // The generated number is cleared first so a value from the previous template cannot be
        // returned. The generation-fields callback then loads this template's blocks.
        if (commonService.checkConnection()) {
            //call document number generation fields api
            pd.show();
            //clear generated number
            generate_num_et.setText("");
            numberingTemplatePresenter.getDocumentNumberGenerationFieldsPre(geno_key, parentObjectId, projectId, parentObjectType);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills the spinner with the server's templates. An empty result triggers one retry with an
     * empty project id instead. Setting the adapter causes the spinner to report a selection,
     * which starts the rest of the chain through onItemSelected.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse numberingTemplateResponse) {
        try {
            pd.dismiss();
            if (numberingTemplateResponse != null) {
                if (commonService.showError(numberingTemplateResponse.getErrorMsg(), this)) {
                    numberingTemplateList = numberingTemplateResponse.getNumberingTemplateList();
                    // Example: with no templates for the project, the first call retries with ""
                    // and clears the flag. If the second call is also empty, nothing is shown and
                    // no further request is made.
                    if (numberingTemplateList.size() == 0) {
                        if (callNumberingTemplateApiOnceMore.equalsIgnoreCase("true")) {
                            callNumberingTemplateApiOnceMore = "false";
                            createSnagPresenter.getNumberingTemplatePre("", objectType);
                        }
                    } else {
                        //check spinner is clickable or not
                        if (canChangeNumber == 0) {
                            numbering_spinner.setEnabled(false);
                            numbering_spinner.setClickable(false);
                        } else {
                            numbering_spinner.setEnabled(true);
                            numbering_spinner.setClickable(true);
                        }
                        numberingTemplateListsDefault.clear();
                        // The placeholder goes first so that, with no template given, the initial
                        // automatic selection lands on "select" and nothing is generated until the
                        // user chooses.
                        if (templateIdDummy <= 0) {

                            NumberingTemplateList obj = new NumberingTemplateList();
                            obj.setTemplateDescription(getString(R.string.str_select_number_template));
                            obj.setTemplateId(-1);
                            numberingTemplateListsDefault.add(obj);
                            if (numberingTemplateList.size() > 0) {
                                numberingTemplateListsDefault.addAll(numberingTemplateList);
                            }
                        }

                        ArrayAdapter<NumberingTemplateList> dataAdapter2;
                        // Creating adapter for spinner
                        if (templateIdDummy > 0) {
                            dataAdapter2 = new ArrayAdapter<NumberingTemplateList>(this, android.R.layout.simple_spinner_item, numberingTemplateList);
                        } else {
                            dataAdapter2 = new ArrayAdapter<NumberingTemplateList>(this, android.R.layout.simple_spinner_item, numberingTemplateListsDefault);
                        }
                        // Drop down layout style - list view with radio button
                        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        numbering_spinner.setAdapter(dataAdapter2);
                        // Selects the row whose id equals templateIdDummy. If several rows match,
                        // the last one wins. If none match, the spinner stays on row 0.
                        if (templateIdDummy > 0) {
                            for (int i = 0; i < numberingTemplateList.size(); i++) {
                                if (numberingTemplateList.get(i).getTemplateId() == templateIdDummy) {
                                    numbering_spinner.setSelection(i);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.d(TAG, "createLoadNumberingBlocks: " + exception.getMessage());
        }
    }

    @Override
    public void createNumberingTemplateError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the form from the template's blocks. For each block it creates a hinted text field
     * and picks an initial value from several sources in a fixed order. It then attaches the
     * picker, clear or auto-number behaviour that fits the block type. It also requests deleted
     * numbers for the template unless showGenNumOnly is set.
     */
    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse numberingBlocksResponse, int templateID) {
        pd.dismiss();
        Log.d("qrn", documentNumberGenerationFieldsResponse + "");
        if (numberingBlocksResponse != null) {
            // Both lists are cleared together so that field index i keeps matching block i for the
            // new template.
            editTextCollectionList.clear();
            numberingBlocksResponseList.clear();
            numberingBlocksResponseList.add(numberingBlocksResponse);

            if (linear_numbering_dynamic.getChildCount() > 0)
                linear_numbering_dynamic.removeAllViews();

            List<NumberingBlockDetails> numberingBlockDetailsList = new ArrayList<>();
            // The deleted-numbers request sends each block's default value, not what the user
            // typed, in block order. Its answer arrives in getDeletedNumbersResponseView while the
            // fields below are being built.
            if (showGenNumOnly.equalsIgnoreCase("")) {
                //request the deleted numbers for this template
                numberingBlockDetailsList.clear();

                for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {
                    NumberingBlockDetails numberingBlockDetails = new NumberingBlockDetails();
                    numberingBlockDetails.setBlockId(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockId());
                    numberingBlockDetails.setBlockValue(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                    numberingBlockDetails.setDisplayOrder(numberingBlocksResponse.getNumberingBlocks().get(i).getDisplayOrder());
                    numberingBlockDetailsList.add(numberingBlockDetails);
                }
                if (commonService.checkConnection()) {
                    pd.show();
                    numberingTemplatePresenter.getDeletedNumbersPre(templateID, numberingBlockDetailsList);
                }
            }

            // blockIndex is captured as a final copy so the LOV and WRENCH click handlers can
            // still look up their own block after the loop has moved on.
            for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {
                final int blockIndex = i;
                float scale = getResources().getDisplayMetrics().density;

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Converts 10dp to pixels with rounding. At density 2.0 this gives (10 × 2.0) +
                // 0.5 = 20.5, which becomes 20 px. The value is used both as the underline height
                // and as the field's left and top padding.
                final int height = (int) ((10 * scale) + 0.5f);
                LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //container holding the TextInputLayout and its underline
                LinearLayout.LayoutParams ll_parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout mLinearLayout = new LinearLayout(this);
                // 6dp side margin for each block's container. At density 2.0 that is 12 px on each
                // side.
                final int sidepadding = (int) ((6 * scale) + 0.5f);
                ll_parm.setMargins(sidepadding, 0, sidepadding, 0);
                mLinearLayout.setLayoutParams(ll_parm);
                mLinearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams text_layout_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                text_layout_params.weight = 1;

                // The themed wrapper gives the floating label its style. The hint is the block's
                // description, which is also the key used for picker selections.
                final TextInputLayout til_edittext_chars_value = new TextInputLayout(new ContextThemeWrapper(this, R.style.TextLabel_new_design_snag_edit));
                final int dpValue = 2; // margin in dips
                float d = this.getResources().getDisplayMetrics().density;
                int margin = (int) (dpValue * d + 0.5f);
                til_edittext_chars_value.setPadding(0, margin, 0, 0);

                til_edittext_chars_value.setHint(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockDescription());

                final TextInputEditText editTextChar = new TextInputEditText(NumberingTemplate.this);

                //give the field a unique view id
                int generatedId = View.generateViewId();
                editTextChar.setId(generatedId);

                // The block default value is the first source of the field's text. Later steps
                // below can overwrite it.
                if (!numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                    editTextChar.setText(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                }
                // The block type is stored as the view tag. getNextAutoNumberResponseView reads
                // the tag to find the Autogenerate fields among all the fields.
                editTextChar.setTag(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType());

                //length filter
                if (!numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Date")) {
                    int fromPosition = numberingBlocksResponse.getNumberingBlocks().get(i).getBlockLength();
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(fromPosition);
                    editTextChar.setFilters(FilterArray);
                }

                // The right-hand icon gives clearEditTextValue a target to touch. Autogenerate
                // fields get no icon, and clearEditTextValue is not attached to them.
                if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Date")) {
                    editTextChar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
                    editTextChar.setCompoundDrawablePadding(40);
                } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate")) {
                    editTextChar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    editTextChar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                    editTextChar.setCompoundDrawablePadding(40);
                }

                // Everything in this loop runs once per document property. If the caller's
                // property list is empty, none of it runs for the block: no mapped value is filled
                // in and no picker or auto-number click handler is attached.
                for (int u = 0; u < getDocumentPropertiesResponsesList.get(0).getDocumentProperties().size(); u++) {

                    //fill the value from the mapped field
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName() != null) {

                        if (documentNumberGenerationFieldsResponse != null) {

                            if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DOC_ORIGIN_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getDocumentOriginCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getDocumentOriginCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("AREA_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getAreaCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getAreaCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SENDER_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PARENT_DOC_NO")) {
                                if (documentNumberGenerationFieldsResponse.getParentDocNumber() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getParentDocNumber());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                if (documentNumberGenerationFieldsResponse.getProjectNumber() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getProjectNumber());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("RECEIVER_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getReceiverCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getReceiverCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                if (documentNumberGenerationFieldsResponse.getSystemCode() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getSystemCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("INITIAL")) {
                                if (documentNumberGenerationFieldsResponse.getUserInitial() != null) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getUserInitial());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LEAF_LEVEL")) {
                                if (documentNumberGenerationFieldsResponse.getGenealogyLevels() != null && documentNumberGenerationFieldsResponse.getGenealogyLevels().size() > 0) {
                                    editTextChar.setText(documentNumberGenerationFieldsResponse.getGenealogyLevels().get(0).getLevelCode());
                                }
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("REVISION_NO")) {
                                editTextChar.setText(revisionNumber);
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("USER_REV_NO")) {
                                editTextChar.setText(userRevisionNumber);
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LOGIN_NAME")) {
                                editTextChar.setText(Str_User);
                            } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SHEET_NO")) {
                                editTextChar.setText(sheetNumber);
                            }
                        }


                        // If the mapping name matches one of the document's property field names,
                        // the text goes back to the block's default value, replacing a value set
                        // above.
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase(getDocumentPropertiesResponsesList.get(0).getDocumentProperties().get(u).getFieldName())) {
                            editTextChar.setText(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                        }

                        // A PROJ_NO block is overwritten with the caller's project value whenever
                        // ORDER_ID is among the document properties and that value is non-empty.
                        // This runs after the generation-fields value, so it takes precedence.
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                            for (int w = 0; w < getDocumentPropertiesResponsesList.get(0).getDocumentProperties().size(); w++) {
                                if (getDocumentPropertiesResponsesList.get(0).getDocumentProperties().get(w).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                    if (!projectIdToSendToNumbrTemplte.equalsIgnoreCase("")) {
                                        editTextChar.setText(projectIdToSendToNumbrTemplte);
                                    }
                                }
                            }
                        }


                    }

                    // These four block types are filled through pickers or the server, so typing
                    // is blocked and a tap opens the matching handler instead.
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate") || numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("WRENCH") || numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("LOV") || numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Date")) {
                        editTextChar.setFocusable(false);
                        editTextChar.setCursorVisible(false);
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Date")) {
                            editTextChar.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            // SimpleDateFormat treats uppercase D as day in year, so every D in
                            // the server pattern is turned into d (day in month). For example,
                            // "DD" becomes "dd", while all other letters are passed through
                            // unchanged.
                            if (numberingBlocksResponse.getNumberingBlocks().get(i).getDateFormat() != null) {
                                String df = numberingBlocksResponse.getNumberingBlocks().get(i).getDateFormat();
                                if (df.contains("D")) {
                                    patternDate_show = df.replace('D', 'd');
                                } else {
                                    patternDate_show = df;
                                }
                            }

                            // An empty Date field starts with today's date in the shared pattern,
                            // uppercased to match what updateLabel writes.
                            if (editTextChar.getText().toString().equalsIgnoreCase("")) {
                                SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                                String currentDateandTime = sdf.format(new Date());
                                editTextChar.setText(currentDateandTime.toUpperCase());
                            }
                            // Remembers which field the shared date listener should write to, then
                            // opens the picker on myCalendar's current date.
                            editTextChar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    editTextDate = editTextChar;
                                    new DatePickerDialog(NumberingTemplate.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("LOV")) {
                            // Sends the current text of every field together with this block's id,
                            // because the LOV request takes the whole form, not only the clicked
                            // block. editTextLov and fieldNameCustomGlobal record the target field
                            // and its key for getLOVDetailsResponse.
                            editTextChar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    editTextLov = editTextChar;
                                    List<BlockDetails> blockDetailsList = new ArrayList<>();
                                    blockDetailsList.clear();
                                    // editTextCollectionList is complete by the time a user can
                                    // tap, so index i gives block i's current text.
                                    for (int i = 0; i < numberingBlocksResponseList.get(0).getNumberingBlocks().size(); i++) {
                                        BlockDetails blockDetails = new BlockDetails();
                                        blockDetails.setBlockId(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId());
                                        blockDetails.setProcessId(1);
                                        blockDetails.setBlockType(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType());
                                        blockDetails.setBlockValue(editTextCollectionList.get(i).getText().toString());
                                        blockDetailsList.add(blockDetails);
                                    }
                                    if (commonService.checkConnection()) {
                                        //call lov api
                                        pd.show();
                                        fieldNameCustomGlobal = numberingBlocksResponse.getNumberingBlocks().get(blockIndex).getBlockDescription();
                                        numberingTemplatePresenter.getLOVDetailsPre(blockDetailsList, numberingBlocksResponse.getNumberingBlocks().get(blockIndex).getBlockId(), templateID);
                                    }
                                }
                            });
                        } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("WRENCH")) {
                            // Same pattern as the LOV handler, but it calls the WRENCH values
                            // request, and editTextWrench records the target field for
                            // getWrenchValuesResponse.
                            editTextChar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    editTextWrench = editTextChar;
                                    List<BlockDetails> blockDetailsList = new ArrayList<>();
                                    blockDetailsList.clear();
                                    for (int i = 0; i < numberingBlocksResponseList.get(0).getNumberingBlocks().size(); i++) {
                                        BlockDetails blockDetails = new BlockDetails();
                                        blockDetails.setBlockId(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId());
                                        blockDetails.setProcessId(1);
                                        blockDetails.setBlockType(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType());
                                        blockDetails.setBlockValue(editTextCollectionList.get(i).getText().toString());
                                        blockDetailsList.add(blockDetails);
                                    }
                                    if (commonService.checkConnection()) {
                                        //call wrench block api
                                        pd.show();
                                        fieldNameCustomGlobal = numberingBlocksResponse.getNumberingBlocks().get(blockIndex).getBlockDescription();
                                        numberingTemplatePresenter.getWrenchValuesPre(blockDetailsList, numberingBlocksResponse.getNumberingBlocks().get(blockIndex).getBlockId(), templateID);
                                    }
                                }
                            });
                        } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate")) {
                            // Tapping an Autogenerate field runs the auto-number request only.
                            // Setting fromAutoGenerate stops the callback before the full number
                            // is generated.
                            editTextChar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    fromAutoGenerate = "true";
                                    genNumberMethod();
                                }
                            });
                        }
                    } else {
                        // Plain text and numeric blocks stay typeable.
                        editTextChar.setFocusable(true);
                        editTextChar.setCursorVisible(true);
                    }
                }

                // The caller's saved custom properties take precedence over every earlier source.
                // A document property is matched by its field name; the last matching entry wins.
                if (from.equalsIgnoreCase("document")) {
                    for (int u = 0; u < saveCustomPropertyList.size(); u++) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName() != null && saveCustomPropertyList.get(u).getCustomPropertyFieldName() != null) {
                            if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase(saveCustomPropertyList.get(u).getCustomPropertyFieldName())) {
                                editTextChar.setText(saveCustomPropertyList.get(u).getCustomPropertyValue());
                            }
                        }
                    }
                } else if (from.equalsIgnoreCase("correspondence")) {
                    String customPropCorr = "";
                    for (int u = 0; u < saveCustomPropertyList.size(); u++) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName() != null) {
                            String check = "CHAR_" + saveCustomPropertyList.get(u).getCharId();
                            if (numberingBlocksResponse.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase(check)) {
                                if (customPropCorr.equalsIgnoreCase("")) {
                                    customPropCorr = saveCustomPropertyList.get(u).getCustomPropertyValue();
                                } else {
                                    customPropCorr = customPropCorr + "," + saveCustomPropertyList.get(u).getCustomPropertyValue();
                                }
                                editTextChar.setText(customPropCorr);
                            }
                        }
                    }
                }

                // Set before the input type so that input-type changes below do not bring back
                // multi-line input.
                editTextChar.setSingleLine();

                // Applied after the Date branch, so a block's data type sets its final input type.
                // A data type other than Alphabet or Numeric keeps whatever was set earlier.
                if (numberingBlocksResponse.getNumberingBlocks().get(i).getDataType().equalsIgnoreCase("Alphabet")) {
                    editTextChar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    editTextChar.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else if (numberingBlocksResponse.getNumberingBlocks().get(i).getDataType().equalsIgnoreCase("Numeric")) {
                    editTextChar.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTextChar.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                editTextChar.setBackground(null);
                Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                editTextChar.setTypeface(typeface, Typeface.NORMAL);
                // Text size steps with commonService.getScreenSizes(): above 8 gives 20sp, above 7
                // gives 18sp, and anything else gives 16sp.
                if (commonService.getScreenSizes() > 8) {
                    editTextChar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else if (commonService.getScreenSizes() > 7) {
                    editTextChar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    editTextChar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                editTextChar.setEnabled(true);
                editTextChar.setPadding(height, height, 0, 0);
                // Long press and the text-selection toolbar are turned off. Returning false from
                // onCreateActionMode stops the selection action mode from starting, so field text
                // cannot be cut, copied or pasted.
                editTextChar.setLongClickable(false);
                editTextChar.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
                // Only fields that have a right-hand icon get the clear handler, because it reads
                // that icon's width.
                if (!numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate")) {
                    clearEditTextValue(editTextChar, numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType(), numberingBlocksResponse.getNumberingBlocks().get(i).getBlockDescription());
                }
                // Added in block order to keep index i aligned with block i.
                editTextCollectionList.add(editTextChar);

                // A thin underline replaces the EditText's background, which was removed above. It
                // is placed 1dp below the input layout.
                View view = new View(this);
                int dpValue2 = 1;
                float density = this.getResources().getDisplayMetrics().density;
                float anotherMargin = (dpValue2 * density + 0.5f);
                view_param.setMargins(0, (int) anotherMargin, 0, 0);
                view.setLayoutParams(view_param);
                view.setBackground(getResources().getDrawable(R.drawable.underline));
                til_edittext_chars_value.addView(editTextChar);
                mLinearLayout.addView(til_edittext_chars_value);
                mLinearLayout.addView(view);
                linear_numbering_dynamic.addView(mLinearLayout);
            }

        }
    }

    /**
     * Makes a touch on the field's right-hand icon clear the block's value. For LOV and WRENCH
     * fields it also clears their preselection list. For every type, including Date, it removes
     * this block's entries from lovDetailsListTempGlobal. fieldName is the block description, the
     * same key the picker callbacks tag values with.
     */
    private void clearEditTextValue(EditText et, String blockType, String fieldName) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables() is the right drawable; the order is left, top,
                // right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts as hitting the icon when it lands within the icon's width
                    // from the right edge. For example, a 600 px wide field with a 48 px icon
                    // accepts x of 552 or more.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        // A Date field keeps its text, because a Date block must always hold a
                        // date.
                        if (!blockType.equalsIgnoreCase("Date")) {
                            if (blockType.equalsIgnoreCase("WRENCH")) {
                                wrenchBlockListTemp.clear();
                                if (!et.getText().toString().equalsIgnoreCase("")) {
                                    et.setText("");
                                }
                            } else if (blockType.equalsIgnoreCase("LOV")) {
                                lovDetailsListTemp.clear();
                                if (!et.getText().toString().equalsIgnoreCase("")) {
                                    et.setText("");
                                }
                            } else {
                                if (!et.getText().toString().equalsIgnoreCase("")) {
                                    et.setText("");
                                }
                            }
                        }
                        // Matching entries are replaced by null instead of being removed. This
                        // keeps the indices stable while the loop runs.
                        for (int i = 0; i < lovDetailsListTempGlobal.size(); i++) {
                            if (lovDetailsListTempGlobal.get(i).getFieldName().equals(fieldName)) {
                                lovDetailsListTempGlobal.remove(i);
                                lovDetailsListTempGlobal.add(i, null);
                            }
                        }
                        while (lovDetailsListTempGlobal.remove(null)) ;
                        // Returning true consumes the touch, so the field's click handler, which
                        // opens a picker, does not also run.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void createLoadNumberingBlocksError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes the first generated number into every Autogenerate field. If the request came from an
     * Autogenerate tap, it stops there. Otherwise it sends every field's current text, now
     * including the auto number, to generate the full number.
     */
    @Override
    public void getNextAutoNumberResponseView(GetNextAutoNumberResponse getNextAutoNumberResponse) {
        try {
            pd.dismiss();
            if (fromAutoGenerate.equalsIgnoreCase("true")) {
                for (int i = 0; i < editTextCollectionList.size(); i++) {
                    //check if any auto generate fields are there or not and if yes set auto generate values.
                    if (editTextCollectionList.get(i).getTag().toString().equalsIgnoreCase("Autogenerate")) {
                        // When a template has several Autogenerate fields, they all receive the
                        // same first value from the response.
                        editTextCollectionList.get(i).setText(getNextAutoNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }
            } else {

                for (int i = 0; i < editTextCollectionList.size(); i++) {
                    //check if any auto generate fields are there or not and if yes set auto generate values.
                    if (editTextCollectionList.get(i).getTag().toString().equalsIgnoreCase("Autogenerate")) {
                        editTextCollectionList.get(i).setText(getNextAutoNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }
                // Unlike genNumberMethod, this snapshot sends the Autogenerate fields' new values
                // rather than empty strings.
                List<BlockDetails> blockDetailsList = new ArrayList<>();
                blockDetailsList.clear();
                for (int i = 0; i < numberingBlocksResponseList.get(0).getNumberingBlocks().size(); i++) {
                    BlockDetails blockDetails = new BlockDetails();
                    blockDetails.setBlockId(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId());
                    blockDetails.setProcessId(1);
                    blockDetails.setBlockType(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType());
                    blockDetails.setBlockValue(editTextCollectionList.get(i).getText().toString());
                    blockDetailsList.add(blockDetails);
                }

                if (commonService.checkConnection()) {
                    pd.show();
                    documentAddPresenter.generateNumber(templateId, blockDetailsList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNextAutoNumberResponseErrorView(String s) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the final number. Only when the OK button started generation and the number is
     * non-empty does it return the number with templateId and close. Starting from the number
     * field leaves the screen open.
     */
    @Override
    public void createGenerateNumber(GeneratedNumberResponse generatedNumberResponse) {
        try {
            pd.dismiss();

            if (commonService.showError(generatedNumberResponse.getErrorMsg(), this)) {
                // on success
                generate_num_et.setText(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());

                if (fromWhichButton.equalsIgnoreCase("ok")) {
                    if (!generate_num_et.getText().toString().equalsIgnoreCase("")) {
                        // A sticky post keeps the event in EventBus, so a subscriber that
                        // registers afterwards, such as the previous screen when it resumes, still
                        // receives it.
                        EventBus.getDefault().postSticky(new NumberingTemplateEvent
                                (generate_num_et.getText().toString(), templateId));
                        onBackPressed();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void createGeneratedNumberError(String s) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the selection dialog for the LOV block whose picker was tapped, preselecting any
     * earlier choice for that block. An empty list shows a toast instead.
     */
    @Override
    public void getLOVDetailsResponse(GetLOVDetailsResponse getLOVDetailsResponse) {
        try {
            pd.dismiss();
            if (getLOVDetailsResponse != null) {
                if (getLOVDetailsResponse.getlOVDetails() != null) {
                    if (getLOVDetailsResponse.getlOVDetails().size() == 0) {
                        commonService.showToast(getString(R.string.str_lov_not_available), this);
                    } else {
                        //tag each value with the current block's field name
                        for (LOVDetails obj : getLOVDetailsResponse.getlOVDetails()) {
                            obj.setFieldName(fieldNameCustomGlobal);
                        }
                        // Builds the preselection from the values previously chosen for this block
                        // only.
                        lovDetailsListTemp.clear();
                        for (int i = 0; i < lovDetailsListTempGlobal.size(); i++) {
                            if (lovDetailsListTempGlobal.get(i).getFieldName().equals(fieldNameCustomGlobal)) {
                                lovDetailsListTemp.add(lovDetailsListTempGlobal.get(i));
                            }
                        }

                        WrenchBlockAndLovDialog wrenchBlockAndLovDialog = new WrenchBlockAndLovDialog(this, getLOVDetailsResponse.getlOVDetails(), "LOV", lovDetailsListTemp);
                        wrenchBlockAndLovDialog.setCancelable(true);
                        wrenchBlockAndLovDialog.setCanceledOnTouchOutside(false);
                        wrenchBlockAndLovDialog.show();
                        // The listener is attached after show(), but it is only invoked when the
                        // user confirms a choice, which happens later.
                        wrenchBlockAndLovDialog.setWrenchBlockAndLovListener(new WrenchBlockAndLovListener() {
                            @Override
                            public void wrenchBlockAndLovValueSelected(List<LOVDetails> lovDetailsList) {

                                lovDetailsListTemp.clear();
                                lovDetailsListTemp.addAll(lovDetailsList);
                                // The field shows the first selected value, and that value is the
                                // one recorded in lovDetailsListTempGlobal.
                                editTextLov.setText(lovDetailsList.get(0).getValue() + "");

                                //to avoid duplicate checking.
                                int i = 0;
                                // The linear search stops at the first entry with an equal value.
                                // Reaching the end (i == size) means no entry matched, so the
                                // value is added. The comparison is by value only, so an equal
                                // value already stored for another block also prevents the add.
                                while (i < lovDetailsListTempGlobal.size() && !lovDetailsListTempGlobal.get(i).getValue().equals(lovDetailsList.get(0).getValue())) {
                                    i++;
                                }
                                if (lovDetailsListTempGlobal.size() == i) {
                                    lovDetailsList.get(0).setFieldName(fieldNameCustomGlobal);
                                    lovDetailsListTempGlobal.add(lovDetailsList.get(0));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getLOVDetailsResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same steps as getLOVDetailsResponse, but for WRENCH blocks. The preselection goes through
     * wrenchBlockListTemp, the chosen value goes into editTextWrench, and the dialog is titled
     * "Wrench Block".
     */
    @Override
    public void getWrenchValuesResponse(GetWrenchValuesResponse getWrenchValuesResponse) {
        try {
            pd.dismiss();
            if (getWrenchValuesResponse != null) {
                if (getWrenchValuesResponse.getlOVDetails() != null) {
                    if (getWrenchValuesResponse.getlOVDetails().size() == 0) {
                        commonService.showToast(getString(R.string.str_wrenchblock_not_available), this);
                    } else {
                        //tag each value with the current block's field name
                        for (LOVDetails obj : getWrenchValuesResponse.getlOVDetails()) {
                            obj.setFieldName(fieldNameCustomGlobal);
                        }
                        wrenchBlockListTemp.clear();
                        for (int i = 0; i < lovDetailsListTempGlobal.size(); i++) {
                            if (lovDetailsListTempGlobal.get(i).getFieldName().equals(fieldNameCustomGlobal)) {
                                wrenchBlockListTemp.add(lovDetailsListTempGlobal.get(i));
                            }
                        }

                        WrenchBlockAndLovDialog wrenchBlockAndLovDialog = new WrenchBlockAndLovDialog(this, getWrenchValuesResponse.getlOVDetails(), "Wrench Block", wrenchBlockListTemp);
                        wrenchBlockAndLovDialog.setCancelable(true);
                        wrenchBlockAndLovDialog.setCanceledOnTouchOutside(false);
                        wrenchBlockAndLovDialog.show();
                        wrenchBlockAndLovDialog.setWrenchBlockAndLovListener(new WrenchBlockAndLovListener() {
                            @Override
                            public void wrenchBlockAndLovValueSelected(List<LOVDetails> lovDetailsList) {
                                wrenchBlockListTemp.clear();
                                wrenchBlockListTemp.addAll(lovDetailsList);
                                editTextWrench.setText(lovDetailsList.get(0).getValue() + "");
                                //to avoid duplicate checking.
                                int i = 0;
                                while (i < lovDetailsListTempGlobal.size() && !lovDetailsListTempGlobal.get(i).getValue().equals(lovDetailsList.get(0).getValue())) {
                                    i++;
                                }
                                if (lovDetailsListTempGlobal.size() == i) {
                                    lovDetailsList.get(0).setFieldName(fieldNameCustomGlobal);
                                    lovDetailsListTempGlobal.add(lovDetailsList.get(0));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getWrenchValuesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Required by NumberingTemplateView, but custom property lists are not used on this screen.
     */
    @Override
    public void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse, ObjectPropertiesList combo2) {
        //do nothing
    }

    @Override
    public void getCustomPropertyLovError(String s) {
        //do nothing
    }

    /**
     * Stores the generation fields for createLoadNumberingBlocks, which reads them when filling
     * mapped blocks. It then requests the blocks of the current templateId. The response is stored
     * before the error check, so a failed response is also kept.
     */
    @Override
    public void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse) {
        try {
            pd.dismiss();
            this.documentNumberGenerationFieldsResponse = documentNumberGenerationFieldsResponse;
            if (commonService.showError(documentNumberGenerationFieldsResponse.getErrorMsg(), this)) {
                //call load numbering blocks api
                if (commonService.checkConnection()) {
                    pd.show();
                    documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDocumentNumberGenerationFieldsResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the opening panel from the template's deleted numbers. With none, the generator
     * shows and the toggle is hidden. With some, the deleted list shows with the toggle, and the
     * list and its search filter are rebuilt.
     */
    @Override
    public void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(getDeletedNumbersResponse.getErrorMsg(), this)) {
                if (getDeletedNumbersResponse.getDeletedNumbers().size() == 0) {
                    state = false;
                    checkLayoutVisibility();
                    toggle_gen_del_btn.setVisibility(View.GONE);
                } else {
                    state = true;
                    checkLayoutVisibility();
                    toggle_gen_del_btn.setVisibility(View.VISIBLE);
                }
                toggle_gen_del_btn.setText(state ? "Generate Number" : "Deleted Number");

                // When the response is empty, the previous adapter and search filter are left as
                // they were.
                if (getDeletedNumbersResponse.getDeletedNumbers().size() > 0) {
                    deletedNumbersList.clear();
                    deletedNumbersList = getDeletedNumbersResponse.getDeletedNumbers();
                    deletedNumberAdapter = new DeletedNumberAdapter(deletedNumbersList);
                    deletedNumberAdapter.notifyDataSetChanged();
                    recycler_deleted_no.setAdapter(deletedNumberAdapter);
                    searchText(search);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDeletedNumbersResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists deleted numbers with single selection and text filtering. responseList keeps the full
     * list for filtering, while mFilteredList holds the rows currently shown.
     */
    public class DeletedNumberAdapter extends RecyclerView.Adapter<DeletedNumberAdapter.ViewHolder> implements Filterable {
        List<DeletedNumbers> responseList, mFilteredList;
        private Filter mFilter;
        /**
         * Position of the selected row in the current filtered list; -1 means none is selected.
         * Only that row is drawn highlighted.
         */
        int index = -1;

        /**
         * Both fields start as the same list, so before any filtering the full list is shown.
         */
        public DeletedNumberAdapter(List<DeletedNumbers> blockDetails) {
            this.responseList = blockDetails;
            mFilteredList = blockDetails;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delete_number_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Turning off recycling ensures each row's click handler and background always come
            // from this bind call.
            holder.setIsRecyclable(false);
            holder.del_num_tv.setText(mFilteredList.get(position).getDeletedNumbers());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped number for the OK button, then redraws every row so the
                    // old highlight clears and the new one appears.
                    index = position;
                    deletedNumberSelected = mFilteredList.get(position).getDeletedNumbers();

                    notifyDataSetChanged();
                }
            });
            if (index == position) {
                holder.ln_row.setBackgroundColor(Color.parseColor("#d2d2d2"));
            } else {
                holder.ln_row.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView del_num_tv;
            LinearLayout ln_row;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                del_num_tv = itemView.findViewById(R.id.del_num_tv);
                ln_row = itemView.findViewById(R.id.ln_row);

            }
        }

        /**
         * The filter is created once and reused for every query.
         */
        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<DeletedNumbers> resultList;
                    // An empty query restores the full list.
                    if (charString.isEmpty()) {
                        //If search is empty then return the full or Original list
                        resultList = responseList;
                    } else {
                        List<DeletedNumbers> filteredList = new ArrayList<>();
                        for (DeletedNumbers deletedNumbers : responseList) {
                            // Case-insensitive match: the query is lowercased by searchText and
                            // each number is lowercased here. For example, "ab" matches
                            // "DOC-AB-01".
                            if ((deletedNumbers.getDeletedNumbers().toLowerCase().contains(charString))) {
                                filteredList.add(deletedNumbers);
                            }
                        }
                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // performFiltering runs off the main thread; the list is assigned here on the
                    // main thread before the refresh.
                    mFilteredList = (List<DeletedNumbers>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }

    /**
     * OK either generates a number or returns the selected deleted number, depending on which
     * panel is visible. Cancel closes the screen without posting a result. Tapping the
     * generated-number field only generates and displays the number.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                fromAutoGenerate = "";
                fromWhichButton = "ok";
                // A visible generated-number field means the generator panel is showing. If the
                // deleted list is showing instead, OK returns deletedNumberSelected, which may be
                // empty when nothing was tapped.
                if (generate_num_et.getVisibility() == View.VISIBLE) {
                    genNumberMethod();
                } else {
                    EventBus.getDefault().postSticky(new NumberingTemplateEvent(deletedNumberSelected, templateId));
                    onBackPressed();
                }
                break;

            case R.id.btn_cancel:
                onBackPressed();
                break;

            case R.id.generate_num_et:
                fromAutoGenerate = "";
                fromWhichButton = "gen_num";
                genNumberMethod();
                break;
        }
    }

    /**
     * Starts generation by sending every block's id, type and value, with Autogenerate blocks sent
     * empty and also listed as dependent details. The answer arrives in
     * getNextAutoNumberResponseView, which fills the auto numbers and, unless fromAutoGenerate is
     * set, requests the full number.
     */
    private void genNumberMethod() {
        // No number can be built before a real template is chosen and its blocks have loaded.
        if (templateId == -1 || numberingBlocksResponseList.isEmpty()) {
            commonService.showToast(getString(R.string.str_select_number_template), this);
        } else {
            List<BlockDetails> blockDetailsList = new ArrayList<>();
            List<DependentDetails> dependentDetailsList = new ArrayList<>();
            blockDetailsList.clear();
            dependentDetailsList.clear();
            // Ends as the id of the last Autogenerate block, or -1 if there is none. For example,
            // blocks (11, text "AB") and (12, Autogenerate) give block details (11,"AB") and
            // (12,""), dependents [12], and autoBlockId 12.
            int autoBlockId = -1;
            for (int i = 0; i < numberingBlocksResponseList.get(0).getNumberingBlocks().size(); i++) {
                BlockDetails blockDetails = new BlockDetails();
                blockDetails.setBlockId(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId());
                blockDetails.setProcessId(1);
                blockDetails.setBlockType(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType());
                if (numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate")) {
                    blockDetails.setBlockValue("");
                } else {
                    blockDetails.setBlockValue(editTextCollectionList.get(i).getText().toString());
                }
                //autogenerate blocks are also sent as dependent details
                if (numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockType().equalsIgnoreCase("Autogenerate")) {
                    DependentDetails dependentDetails = new DependentDetails();
                    dependentDetails.setProcessId(1);
                    autoBlockId = numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId();
                    dependentDetails.setBlockId(numberingBlocksResponseList.get(0).getNumberingBlocks().get(i).getBlockId());
                    dependentDetailsList.add(dependentDetails);
                }
                blockDetailsList.add(blockDetails);
            }

            if (commonService.checkConnection()) {
                //call get next autonumber api
                pd.show();
                documentAddPresenter.getNextAutoNumberPre(autoBlockId, templateId, blockDetailsList, dependentDetailsList);
            }
        }
    }
}
