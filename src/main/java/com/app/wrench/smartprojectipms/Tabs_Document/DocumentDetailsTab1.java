/*
 * Shows one document's properties as a strip of group tabs above a column of cards, one card per
 * property group, and offers download, workflow start and custom-property editing. onCreateView
 * reads the document identifiers from the fragment arguments, wires the floating button sheet, and
 * asks DocumentDetailsTab1Presenter to load the details. The presenter answers through
 * displayDocumentDetailsResponsepre, which collects the distinct group ids in first-seen order,
 * builds the tab adapter and the cards in that same order, and stores the response for the edit
 * dialog. Tabs and cards share previousColorChecker, the group id of the highlighted tab, so
 * tapping either one moves the highlight. A successful custom-property edit runs the same load
 * again.
 */
package com.app.wrench.smartprojectipms.Tabs_Document;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.DocumentCustomPropertyEditDialog;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.event.DisplayDocumentDetailEvent;
import com.app.wrench.smartprojectipms.interfaces.ApiInterface;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.DocumentCustomPropertyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab1;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.konifar.fab_transformation.FabTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DocumentDetailsTab1 extends Fragment implements DocumentDetailsViewTab1, View.OnClickListener {
    /**
     * Lays the tab strip out horizontally; set on recyclerViewTab in onCreateView.
     */
    LinearLayoutManager layoutManager;
    ApiInterface service;
    /**
     * Shown before each load request and dismissed in both presenter callbacks, success and error.
     */
    TransparentProgressDialog pd;
    RecyclerView recyclerViewTab;
    DocumentDetailsTab1Adapter documentDetailsTab1Adapter;
    DocumentDetailsTab1Presenter documentDetailsTab1Presenter;
    CommonService commonService;
    List<String> category;
    /**
     * Group ids already seen in the current response, kept in the same order and at the same
     * indexes as documentDetailsGroups; one entry per distinct id.
     */
    List<Integer> groups;
    /**
     * One entry per distinct property group, in first-seen order; it is both the tab adapter's
     * item list and the order in which cards are added to lm.
     */
    List<DocumentDetailsGroup> documentDetailsGroups;
    /**
     * Reused list that holds only the current document each time the download item is tapped.
     */
    List<SmartFolderDocDetails> selectList;
    String DocumentNumber, from;
    ScrollView scrollDocumentDetailsTab1;

    View view;
    /**
     * Vertical container of the group cards; its child at index n is the card for
     * documentDetailsGroups entry n, which the tab click handler relies on.
     */
    LinearLayout lm;
    FloatingActionButton fab;
    View overlay;
    CardView sheet;
    LinearLayout linear_sheet_download, linear_sheet_send, linear_sheet_attach;
    /**
     * Name of the private preferences file that holds the saved Login and Token values.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    private SharedPreferences sharedpreferences;
    /**
     * Group id of the highlighted tab; -1 means nothing has been tapped yet, and the adapter then
     * highlights the first group instead.
     */
    int previousColorChecker = -1;
    int currentColorChecker = -1;
    /**
     * Each is read from the fragment arguments and is -1 when the argument is absent.
     */
    int DocumentID, RevisionNo, GenoKey, VersionNo, RoutingId, RoutingSubId, RunId;
    /**
     * Last successful response, handed to the custom-property edit dialog; the edit link is only
     * made visible after this is set.
     */
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseGlobal;
    TextView txt_update_custom_properties;
    /**
     * Both come from the latest response and decide whether tapping the edit link shows a message
     * or the edit dialog.
     */
    boolean editPermissionDenied = false;
    String editPermissionDeniedMessage = "";
    /**
     * Reads the identifiers, finds the views, starts the first load when a connection exists, and
     * wires the button sheet; any exception is logged and the partly wired view is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document_details_tab1, container, false);
        try {
            // getArguments() returns null when no bundle was supplied, so these calls would throw
            // and the catch below would skip all remaining setup.
            DocumentID = getArguments().getInt("DocumentID", -1);
            RevisionNo = getArguments().getInt("RevisionNo", -1);
            GenoKey = getArguments().getInt("GenoKey", -1);
            VersionNo = getArguments().getInt("VersionNo", -1);
            RoutingId = getArguments().getInt("RoutingId", -1);
            RoutingSubId = getArguments().getInt("RoutingSubId", -1);
            RunId = getArguments().getInt("RunId", -1);
            DocumentNumber = getArguments().getString("DocumentNo", "");
            from = getArguments().getString("From", "");
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            category = new ArrayList<>();
            documentDetailsGroups = new ArrayList<>();
            groups = new ArrayList<>();
            commonService = new CommonService();
            documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(this);
            recyclerViewTab = view.findViewById(R.id.recycler_document_details_tab1);
            scrollDocumentDetailsTab1 = view.findViewById(R.id.scrollDocumentDetailsTab1);
            fab = view.findViewById(R.id.fab1);
            overlay = view.findViewById(R.id.overlay1);
            sheet = view.findViewById(R.id.sheet1);
            selectList = new ArrayList<>();
            linear_sheet_download = view.findViewById(R.id.fab_sheet_item_download);
            linear_sheet_send = view.findViewById(R.id.fab_sheet_item_send);

            txt_update_custom_properties = view.findViewById(R.id.txt_update_custom_properties);
            // The underline span covers the whole string, from 0 to its length.
            SpannableString content = new SpannableString(getString(R.string.Str_Update_Custom_Properties));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_update_custom_properties.setText(content);
            // Stays hidden until a response contains at least one custom property.
            txt_update_custom_properties.setVisibility(View.GONE);
            txt_update_custom_properties.setOnClickListener(this);

            lm = view.findViewById(R.id.document_details_tab1_linear_main);
            // Fixed size is allowed because the strip's own size does not depend on how many tabs
            // it holds.
            recyclerViewTab.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
            recyclerViewTab.setLayoutManager(layoutManager);
            pd = new TransparentProgressDialog(getActivity());
            // Without a connection no request is made and no dialog is shown, so the screen keeps
            // its empty layout.
            if (commonService.checkConnection()) {
                pd.show();
                documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(DocumentID, RevisionNo, GenoKey);
            }
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button being visible means the sheet is closed, so a tap morphs the
                    // button into the sheet and shows the overlay.
                    if (fab.getVisibility() == View.VISIBLE) {
                        FabTransformation.with(fab).setOverlay(overlay).transformTo(sheet);
                    }
                }
            });
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay only collapses the sheet when the button is hidden, that is,
                    // while the sheet is open.
                    if (fab.getVisibility() != View.VISIBLE) {
                        FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
                    }
                }
            });
            linear_sheet_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login and Token are null when they were never saved; they are passed to the
                    // request as they are.
                    sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    String Login = sharedpreferences.getString("Login", null);
                    String token = sharedpreferences.getString("Token", null);
                    // The request names exactly one object, this document, with its run and
                    // routing identifiers, typed as a document.
                    ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(DocumentID);
                    selectedObjects.setRunId(RunId);
                    selectedObjects.setRoutingId(RoutingId);
                    selectedObjects.setRoutingSubId(RoutingSubId);
                    selectedObjectsList.add(selectedObjects);
                    objectInfoRequest.setObjectIds(selectedObjectsList);
                    objectInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    objectInfoRequest.setLoginName(Login);
                    objectInfoRequest.setToken(token);
                    commonService.startWorkflow(getContext(), objectInfoRequest, 0);
                    // Closes the sheet after the workflow call has been started.
                    FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
                }
            });

            linear_sheet_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps exactly one entry, the current document, however many
                    // times the item is tapped.
                    selectList.clear();
                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(DocumentID);
                    smartFolderDocDetails.setDocumentInternalRevisionNumber(RevisionNo);
                    // The version number is sent as text, so -1 becomes "-1" when the argument was
                    // missing.
                    smartFolderDocDetails.setDocumentVersionNumber(VersionNo + "");
                    selectList.add(smartFolderDocDetails);

                    commonService.permissionDownloadOnly(getContext(), selectList);
                    // Closes the sheet once the download request has been handed off.
                    FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
                }

            });
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
        return view;
    }


    @Override
    public void displayDocumentDetailsResponsepre(DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {
        pd.dismiss();
        if (commonService.showError(displayDocumentDetailsResponse.getErrorMsg(), getContext())) {
            try {

                // Removes the cards of an earlier load, so a reload after an edit does not stack a
                // second set below the first.
                lm.removeAllViews();
                // Hands the whole response to any EventBus subscribers before this fragment builds
                // its own views.
                EventBus.getDefault().post(new DisplayDocumentDetailEvent(displayDocumentDetailsResponse));

                this.displayDocumentDetailsResponseGlobal = displayDocumentDetailsResponse;

                Boolean isCustomPropertyGroupFound = false;
                this.editPermissionDenied = displayDocumentDetailsResponse.isEditPermissionDenied();

                // A null message is replaced by an empty string, so the permission dialog always
                // receives a non-null text.
                if (displayDocumentDetailsResponse.getEditPermissionDeniedMessage() == null) {
                    this.editPermissionDeniedMessage = "";
                } else {
                    this.editPermissionDeniedMessage = displayDocumentDetailsResponse.getEditPermissionDeniedMessage();
                }


                // Splits properties into groups by id in the order ids first appear; for example,
                // group ids 5, 5, 2, 5 give groups [5, 2] and two DocumentDetailsGroup entries.
                for (int i = 0; i < displayDocumentDetailsResponse.getDocumentProperties().size(); i++) {
                    // The first property always starts a new group because no ids are known yet.
                    if (groups.size() == 0) {
                        groups.add(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                        DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                        documentDetailsGroup.setGroupId(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                        documentDetailsGroup.setGroupDescription(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                        documentDetailsGroup.setGroupDescriptionChinese(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                        documentDetailsGroup.setGroupDescriptionSpanish(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());




                        // The tab label is the text before the first space of the description; for
                        // "Basic Document Details" the space is at index 5, so the label is
                        // "Basic", and a description with no space is used whole.
                        int groupIdent = displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().indexOf(" ");
                        // The approval status group is matched ignoring case and gets the fixed
                        // short label instead of its first word.
                        if (!(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().equalsIgnoreCase(getString(R.string.Str_Approval_Status_Details)))) {
                            if (groupIdent == -1) {
                                documentDetailsGroup.setGroupShort(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                            } else {
                                documentDetailsGroup.setGroupShort(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().substring(0, groupIdent));
                            }
                        } else {
                            documentDetailsGroup.setGroupShort(getString(R.string.Str_ASC));
                        }
                        documentDetailsGroups.add(documentDetailsGroup);


                        // Any custom property sets the flag, whether its group is new or already
                        // known.
                        if (displayDocumentDetailsResponse.getDocumentProperties().get(i).getIsCustomProperty() == 1) {
                            isCustomPropertyGroupFound = true;
                        }

                    } else if (groups.size() >= 1) {
                        // checker ends at groups.size() when the group id is not yet known
                        int checker;
                        // Linear search of the known ids; it breaks at the index of a match.
                        for (checker = 0; checker < groups.size(); checker++) {
                            // Both sides are compared with ==; if getGroupId returns an Integer
                            // object rather than an int, this compares references, not values.
                            if (groups.get(checker) == (displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId())) {
                                break;
                            }
                        }
                        // No match was found, so this id is new and gets its own group entry built
                        // the same way as the first one.
                        if (checker == groups.size()) {
                            groups.add(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                            DocumentDetailsGroup doc = new DocumentDetailsGroup();
                            doc.setGroupId(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                            doc.setGroupDescription(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                            doc.setGroupDescriptionChinese(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                            doc.setGroupDescriptionSpanish(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());


                            int groupIdent = displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().indexOf(" ");

                            if (!(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().equalsIgnoreCase(getString(R.string.Str_Approval_Status_Details)))) {
                                if (groupIdent == -1) {
                                    doc.setGroupShort(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                                } else {
                                    doc.setGroupShort(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription().substring(0, groupIdent));
                                }

                            } else {
                                doc.setGroupShort(getString(R.string.Str_ASC));
                            }
                            documentDetailsGroups.add(doc);
                        }
                        // Checked for every property, including those whose group already exists.
                        if (displayDocumentDetailsResponse.getDocumentProperties().get(i).getIsCustomProperty() == 1) {
                            isCustomPropertyGroupFound = true;
                        }
                    }

                }

                // Shows the edit link when at least one property in the response is custom.
                if (isCustomPropertyGroupFound) {
                    txt_update_custom_properties.setVisibility(View.VISIBLE);

                }

                // When opened from the attachment reference view, editing and the button sheet are
                // both hidden, even if custom properties exist.
                if (from.equalsIgnoreCase("Document Attachment Reference View")) {
                    txt_update_custom_properties.setVisibility(View.GONE);
                    fab.setVisibility(View.GONE);
                }

            /*
             * Horizontal top tab group details
             * */

                documentDetailsTab1Adapter = new DocumentDetailsTab1Adapter(documentDetailsGroups);
                // The adapter's constructor reads the first group, so a response with no
                // properties throws here, the catch logs it, and no tabs or cards are built.
                recyclerViewTab.setAdapter(documentDetailsTab1Adapter);



            /*
             * Vertical card main group details
             * */


                for (int m = 0; m < documentDetailsGroups.size(); m++) {
                    // Final copies used by the card's click listener.
                    final int i = m;
                    final int groupId = documentDetailsGroups.get(m).getGroupId();
                    CardView cardview = new CardView(getContext());
                    cardview.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    cardview.setCardBackgroundColor(Color.WHITE);
                    cardview.setMaxCardElevation(8);
                    cardview.setId(View.generateViewId());

                    cardview.setUseCompatPadding(true);
                    cardview.setPreventCornerOverlap(false);

                    // Each card is tagged with its full group description.
                    cardview.setTag(documentDetailsGroups.get(m).getGroupDescription());
                    LinearLayout linear_layout_vertical = new LinearLayout(getContext());
                    LinearLayout.LayoutParams linear_layout_vertical_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    linear_layout_vertical.setOrientation(LinearLayout.VERTICAL);
                    linear_layout_vertical.setLayoutParams(linear_layout_vertical_params);

                    TextView txt_group_heading = new TextView(getContext());
                    txt_group_heading.setId(View.generateViewId());
                    txt_group_heading.setLayoutParams(linear_layout_vertical_params);
                    // Loads the bundled Roboto font, used for the heading and for every row in
                    // this card.
                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    txt_group_heading.setTypeface(typeface, Typeface.BOLD);
                    // Heading size depends on screen size: above 8 it is 22sp, from 7 to 8 it is
                    // 20sp, and below 7 it is 18sp.
                    if (commonService.getScreenSizes() > 8) {
                        txt_group_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                        txt_group_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        txt_group_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }

                    txt_group_heading.setText(documentDetailsGroups.get(m).getGroupDescription());
                    txt_group_heading.setTextColor(getResources().getColor(R.color.common_card_heading));

                    // Converts 8dp to pixels, rounding up by adding 1 before truncating; at
                    // density 2.0 this gives (int)(16 + 1.0) = 17px, and the left side gets 8
                    // more, 25px.
                    final float scale = getResources().getDisplayMetrics().density;
                    int padding_10dp = (int) (8 * scale + 1.0f);

                    txt_group_heading.setPadding(padding_10dp + 8, padding_10dp, padding_10dp, padding_10dp);
                    linear_layout_vertical.addView(txt_group_heading);


                    LinearLayout linear_layout_vertical_inner = new LinearLayout(getContext());
                    LinearLayout.LayoutParams linear_layout_vertical_inner_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linear_layout_vertical_inner.setLayoutParams(linear_layout_vertical_inner_params);
                    linear_layout_vertical_inner.setOrientation(LinearLayout.VERTICAL);




                    //Vertical card child details
                    for (int k = 0; k < displayDocumentDetailsResponse.getDocumentProperties().size(); k++) {

                        if (documentDetailsGroups.get(i).getGroupId() == displayDocumentDetailsResponse.getDocumentProperties().get(k).getGroupId()) {
                            // 3dp in pixels the same way; at density 2.0 it is (int)(6 + 1.0) =
                            // 7px, used as the bottom margin of each row.
                            float px = 3 * scale + 1.0f;
                            int padding_3dp = (int) (px);
                            LinearLayout linear_layout_sub_element_details = new LinearLayout(getContext());
                            // The same params object is also the inner container's, so these
                            // margins apply to it and to every row in this card.
                            linear_layout_vertical_inner_params.setMargins(4, 0, 4, padding_3dp);
                            linear_layout_sub_element_details.setLayoutParams(linear_layout_vertical_inner_params);
                            linear_layout_sub_element_details.setOrientation(LinearLayout.VERTICAL);
                            // The underline drawable gives each row its bottom divider.
                            linear_layout_sub_element_details.setBackground(getResources().getDrawable(R.drawable.underline));

                            TextView txt_vertical_label = new TextView(getContext());
                            txt_vertical_label.setPadding(18, 20, 5, 5);
                            txt_vertical_label.setTypeface(typeface, Typeface.NORMAL);
                            // Labels are 17sp on screens larger than 8 and 13sp otherwise.
                            if (commonService.getScreenSizes() > 8) {
                                txt_vertical_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            } else {
                                txt_vertical_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            }
                            txt_vertical_label.setTextColor(getResources().getColor(R.color.text_color_label));
                            txt_vertical_label.setText(displayDocumentDetailsResponse.getDocumentProperties().get(k).getFieldDescription());
                            TextView txt_vertical_label_description = new TextView(getContext());
                            txt_vertical_label_description.setPadding(18, 5, 5, 5);
                            txt_vertical_label_description.setTypeface(typeface, Typeface.NORMAL);
                            // Values are 20sp on screens larger than 8 and 16sp otherwise.
                            if (commonService.getScreenSizes() > 8) {
                                txt_vertical_label_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                txt_vertical_label_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }
                            txt_vertical_label_description.setTextColor(getResources().getColor(R.color.text_color_black));

                            // Properties of data type 3 that carry a date value are formatted with
                            // DateParsor; all others, and type 3 without a date, show the display
                            // value as sent.
                            if (displayDocumentDetailsResponse.getDocumentProperties().get(k).getDataType() == 3) {
                                if (displayDocumentDetailsResponse.getDocumentProperties().get(k).getDateFieldValue() != null) {
                                    String val = commonService.DateParsor(displayDocumentDetailsResponse.getDocumentProperties().get(k).getDateFieldValue());
                                    txt_vertical_label_description.setText(val);
                                } else {
                                    txt_vertical_label_description.setText(displayDocumentDetailsResponse.getDocumentProperties().get(k).getDisplayValue());
                                }
                            } else {
                                txt_vertical_label_description.setText(displayDocumentDetailsResponse.getDocumentProperties().get(k).getDisplayValue());
                            }
                            linear_layout_sub_element_details.addView(txt_vertical_label);
                            linear_layout_sub_element_details.addView(txt_vertical_label_description);
                            linear_layout_vertical_inner.addView(linear_layout_sub_element_details);
                        }
                    }

                    linear_layout_vertical.addView(linear_layout_vertical_inner);
                    cardview.addView(linear_layout_vertical);
                    // Tapping a card highlights its group's tab: it stores the group id, scrolls
                    // the strip to the matching position, and rebinds every tab so the old
                    // highlight is cleared.
                    cardview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            previousColorChecker = groupId;
                            recyclerViewTab.scrollToPosition(i);
                            documentDetailsTab1Adapter.notifyDataSetChanged();

                        }
                    });
                    lm.addView(cardview);
                }

            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

    }


    @Override
    public void displayDocumentDetailError(String failureResponse) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }


    /**
     * Binds one tab per group with an icon chosen by the group's description and highlights the
     * tab whose id matches previousColorChecker, or the first group while nothing has been chosen.
     */
    public class DocumentDetailsTab1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<DocumentDetailsGroup> items;
        ScrollView scrollView;
        /**
         * Id of the first group, taken in the constructor and used as the default highlight while
         * previousColorChecker is -1.
         */
        int val;

        public DocumentDetailsTab1Adapter(List<DocumentDetailsGroup> items) {
            this.items = items;
            // Requires at least one group; an empty list throws here.
            val = items.get(0).getGroupId();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates from the activity's inflater, so this runs only while the fragment is
            // attached.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.document_details_tab1_horizontal, parent, false);
            return new DocumentDetailsTab1Holder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            try {
                DocumentDetailsTab1Holder documentDetailsTab1Holder = (DocumentDetailsTab1Holder) holder;
                // Holders are not recycled, so every bound tab keeps its own view and listener.
                documentDetailsTab1Holder.setIsRecyclable(false);
                documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setText(items.get(position).getGroupShort());
                // Before any tap, every tab gets its plain icon and default color, and the first
                // group's tab gets the filled icon and the highlight color.
                if (previousColorChecker == -1) {
                    // Descriptions are matched exactly, with case, against the app's strings; any
                    // group that matches none falls through to the other-group icons.
                    if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Document_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_document_details));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_document_details_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Advanced_Document_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_advanced));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_advanced_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Custom_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_custom_details));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_custom_details_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_template_Details))) {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_template));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_template_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }

                    } else {
                        documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others));
                        if (val == items.get(position).getGroupId()) {
                            documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others_1));
                            documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                        }
                    }
                } else if (previousColorChecker == items.get(position).getGroupId()) {


                    if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Document_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_document_details_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Advanced_Document_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_advanced_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Custom_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_custom_details_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission_1));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_template_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_template_1));
                    } else {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others_1));
                    }


                    // Highlight color for the chosen tab.
                    documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(Color.parseColor("#28a4e9"));
                } else {

                    // Another group is chosen, so this tab gets its plain icon and the default
                    // color.
                    if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Basic_Document_Details))) {

                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_document_details));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Advanced_Document_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_advanced));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Approval_Status_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_approved));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_System_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_system));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Custom_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_custom_details));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Area_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_area));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_Submission_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_submission));
                    } else if (items.get(position).getGroupDescription().equals(getString(R.string.Str_template_Details))) {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_template));
                    } else {
                        documentDetailsTab1Holder.img_linear_document_detilas_tab1_list_img.setBackground(getResources().getDrawable(R.drawable.ic_others));
                    }

                    documentDetailsTab1Holder.txt_linear_document_details_tab_list_txt.setTextColor(getResources().getColor(R.color.horizotal_scroll_tab_item));
                }
                documentDetailsTab1Holder.linearLayout_document_details_horizonatl_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card at the same index in lm belongs to this tab's group, so its Y
                        // offset is where the scroll view moves to.
                        int y = (int) (lm.getChildAt(position).getY());
                        scrollDocumentDetailsTab1.setSmoothScrollingEnabled(true);
                        scrollDocumentDetailsTab1.scrollTo(0, y);
                        // Stores the tapped group and rebinds all tabs so exactly this one shows
                        // as highlighted.
                        previousColorChecker = items.get(position).getGroupId();
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            // One tab per distinct group.
            return items.size();
        }
    }


    /**
     * Holds the icon, label and clickable row of a single tab.
     */
    public class DocumentDetailsTab1Holder extends RecyclerView.ViewHolder {
        TextView txt_linear_document_details_tab_list_txt;
        ImageView img_linear_document_detilas_tab1_list_img;
        LinearLayout linearLayout_document_details_horizonatl_tab;

        public DocumentDetailsTab1Holder(View itemView) {
            super(itemView);
            img_linear_document_detilas_tab1_list_img = itemView.findViewById(R.id.img_linear_document_detilas_tab1_list_img);
            txt_linear_document_details_tab_list_txt = itemView.findViewById(R.id.txt_linear_document_details_tab_list_txt);
            linearLayout_document_details_horizonatl_tab = itemView.findViewById(R.id.linear_horizonatl_document_detail_tab1);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the custom-property link is handled here; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.txt_update_custom_properties:
                // When the response denied editing, the server's message is shown instead of the
                // editor and closing it does nothing more.
                if (editPermissionDenied) {
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), editPermissionDeniedMessage);
                    customHtmlDialog.show();
                    customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                        @Override
                        public void customHtmlDiloagClosed() {

                        }
                    });

                } else {
                    // Opens the editor with the stored response and this document's id, number and
                    // GenoKey.
                    final DocumentCustomPropertyEditDialog documentCustomPropertyEditDialog = DocumentCustomPropertyEditDialog.display(getActivity().getSupportFragmentManager(), displayDocumentDetailsResponseGlobal, DocumentID, DocumentNumber, GenoKey);
                    documentCustomPropertyEditDialog.setDocumentCustomPropertyEditDialogListener(new DocumentCustomPropertyDialogListener() {
                        @Override
                        public void updateSuccess() {
                            if (commonService.checkConnection()) {
                                pd.show();
                                documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(DocumentID, RevisionNo, GenoKey);
                            }
                        }
                    });
                }
                break;
        }
    }
}
