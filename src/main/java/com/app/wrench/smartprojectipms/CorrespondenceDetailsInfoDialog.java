/*
 * Shows a full-screen dialog that lists a document's properties as collapsible cards, one card for
 * each property group. display() creates the fragment, shows it and attaches the
 * DisplayDocumentDetailsResponse as a serializable argument, which onCreate reads back into a
 * field. onViewCreated first collects the distinct groups in the order their ids first appear
 * among the properties and drops groups whose description is null. It then builds each card in
 * code: a header that shows or hides the body on tap, and a body of label, value and underline
 * rows for that group's properties. A card is added only when it has at least one row.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the parsed response for the fragment's lifetime, while the group lists and the
 * CommonService are replaced with fresh objects on each onViewCreated call.
 */
public class CorrespondenceDetailsInfoDialog extends DialogFragment {
    private static final String TAG = "CorrespondenceDetailsIn";
    CommonService commonService;
    private Toolbar toolbar;
    private LinearLayout linear_correspondence_info;
    /**
     * Ids of the groups found so far, in the order they first appear; used only while
     * deduplicating the properties.
     */
    private List<Integer> groups;
    private List<DocumentDetailsGroup> documentDetailsGroups;
    private CardView cardView_settings;

    /**
     * The argument key written here must match the key read in onCreate, or the response field
     * ends up null.
     */
    public static CorrespondenceDetailsInfoDialog display(FragmentManager fragmentManager, DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {
        CorrespondenceDetailsInfoDialog documentDetailsInfoDialog = new CorrespondenceDetailsInfoDialog();
        documentDetailsInfoDialog.show(fragmentManager, TAG);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DisplayDocumentDetailsResponse", displayDocumentDetailsResponse);
        documentDetailsInfoDialog.setArguments(bundle);
        return documentDetailsInfoDialog;
    }

    DisplayDocumentDetailsResponse displayDocumentDetailsResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // Expects the fragment to have been created through display(), which supplies the
        // arguments read here.
        displayDocumentDetailsResponse = (DisplayDocumentDetailsResponse) this.getArguments().getSerializable("DisplayDocumentDetailsResponse");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to fill the screen in both directions; skipped when the fragment
        // has no dialog.
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.correspondence_additional_information, container, false);
        // Kept in a field so that onViewCreated can configure the toolbar after inflation.
        toolbar = view.findViewById(R.id.toolbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(getString(R.string.Str_Additional_Information));

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.inflateMenu(R.menu.correspondence_detail_information_menu);
        toolbar.setNavigationIcon(null);
        // The listener ignores which item was tapped, so every item in the inflated menu closes
        // the dialog.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                dismiss();
                return true;
            }
        });

        linear_correspondence_info = view.findViewById(R.id.linear_correspondence_info);
        cardView_settings = view.findViewById(R.id.cardView_settings);
        cardView_settings.setVisibility(View.GONE);
        documentDetailsGroups = new ArrayList<>();
        groups = new ArrayList<>();
        // Used here only for getScreenSizes, which picks the text sizes below.
        commonService = new CommonService();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel sizes below are derived as n * density + 0.5, then truncated: at density 2.0, 10
        // dp gives 20.5, stored as 20; at 1.5 it gives 15.5, stored as 15.
        float dp = metrics.density;
        // Builds one DocumentDetailsGroup per distinct group id, in order of first appearance.
        // With property group ids 3, 5, 3 it yields groups [3, 5].
        for (int i = 0; i < displayDocumentDetailsResponse.getDocumentProperties().size(); i++) {
            // The first property always starts a new group.
            if (groups.size() == 0) {
                groups.add(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                documentDetailsGroup.setGroupId(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                documentDetailsGroup.setGroupDescription(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                documentDetailsGroup.setGroupDescriptionChinese(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                documentDetailsGroup.setGroupDescriptionSpanish(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                documentDetailsGroups.add(documentDetailsGroup);
            } else {
                int j = 0;
                // Linear search over the ids seen so far; j reaches groups.size() only when the
                // current id is new.
                while (j < groups.size() && groups.get(j) != displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId()) {
                    j++;
                }
                if (j == groups.size()) {
                    groups.add(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupId());
                    documentDetailsGroup.setGroupDescription(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescription());
                    documentDetailsGroup.setGroupDescriptionChinese(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                    documentDetailsGroup.setGroupDescriptionSpanish(displayDocumentDetailsResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                    documentDetailsGroups.add(documentDetailsGroup);
                }
            }
        }

        // Drop groups that have no description
        for (int i = 0; i < documentDetailsGroups.size(); i++) {
            // Overwrites the entry with null instead of removing it, so the indices after i do not
            // shift and no entry is skipped. Removing group 1 of [A, B, C] in place would move C
            // to index 1, and the loop would then pass it over.
            if (documentDetailsGroups.get(i).getGroupDescription() == null) {
                documentDetailsGroups.remove(i);
                documentDetailsGroups.add(i, null);
            }
        }
        // remove(null) deletes the first null and returns true, so the empty loop runs until no
        // null entries remain.
        while (documentDetailsGroups.remove(null)) {
        }

        // One LayoutParams instance is shared by many views created below.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int _10sdp = (int) (10 * dp + 0.5f);
        // A single instance is shared by every underline view, so the margin set on each row
        // applies to all of them.
        LinearLayout.LayoutParams viewUnderLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _10sdp);
        LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One card per remaining group, each holding a header and a body stacked vertically.
        for (int i = 0; i < documentDetailsGroups.size(); i++) {

            final CardView cardView = new CardView(getActivity());
            // cardViewParams is also one object shared by every card; each pass sets the same 10
            // dp margins on it again.
            cardViewParams.setMargins(_10sdp, _10sdp, _10sdp, _10sdp);
            cardView.setLayoutParams(cardViewParams);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            int _2sdp = (int) (2 * dp + 0.5f);
            cardView.setMaxCardElevation(_2sdp);
            int _8sdp = (int) (8 * dp + 0.5f);
            cardView.setRadius(_8sdp);

            final LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            final LinearLayout linearLayoutTop = new LinearLayout(getActivity());
            linearLayoutTop.setLayoutParams(layoutParams);
            int _15sdp = (int) (15 * dp + 0.5f);
            linearLayoutTop.setPadding(0, _15sdp, 0, _15sdp);
            linearLayoutTop.setOrientation(LinearLayout.VERTICAL);
            linearLayoutTop.setBackgroundColor(getResources().getColor(R.color.bg_screen1));
            final TextView cardViewHeader = new TextView(getActivity());
            cardViewHeader.setLayoutParams(layoutParams);
            // The header shows the group's default description, which the earlier pass guarantees
            // is non-null.
            cardViewHeader.setText(documentDetailsGroups.get(i).getGroupDescription());
            cardViewHeader.setTextColor(getResources().getColor(R.color.white));

            cardViewHeader.setGravity(8);
            // Text size follows three bands of getScreenSizes: above 8, above 7, otherwise. Field
            // labels use 19/17/15 sp in the same bands and values use 20/18/16 sp.
            if (commonService.getScreenSizes() > 8) {
                cardViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            } else if (commonService.getScreenSizes() > 7) {
                cardViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            } else {
                cardViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
            cardViewHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            cardViewHeader.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf"), Typeface.NORMAL);
            cardViewHeader.setSingleLine(true);
            linearLayoutTop.addView(cardViewHeader);
            final LinearLayout linearLayoutBottom = new LinearLayout(getActivity());
            int _6sdp = (int) (6 * dp + 0.5f);
            // The same linearLayoutParams object is shared by every body, so each one has a 6 dp
            // margin on the left and right.
            linearLayoutParams.setMargins(_6sdp, 0, _6sdp, 0);
            linearLayoutBottom.setLayoutParams(linearLayoutParams);
            linearLayoutBottom.setOrientation(LinearLayout.VERTICAL);
            // Counts the rows actually added to this card; it decides whether the card is shown at
            // all.
            int objectProperties = 0;
            for (int j = 0; j < displayDocumentDetailsResponse.getDocumentProperties().size(); j++) {
                // Scans the whole property list again for each group, so the work grows with
                // groups times properties.
                if (documentDetailsGroups.get(i).getGroupId() == displayDocumentDetailsResponse.getDocumentProperties().get(j).getGroupId()) {

                    // TRACK_MAIL and CONFIDENTIAL_MAIL properties are matched ignoring case and
                    // get no row, so they do not count toward objectProperties.
                    if (!displayDocumentDetailsResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("TRACK_MAIL")) {
                        if (!displayDocumentDetailsResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL")) {

                            objectProperties = objectProperties + 1;
                            LinearLayout linearLayoutProperty = new LinearLayout(getActivity());
                            linearLayoutProperty.setLayoutParams(layoutParams);
                            linearLayoutProperty.setOrientation(LinearLayout.VERTICAL);
                            int _3sdp = (int) (3 * dp + 0.5f);
                            linearLayoutProperty.setPadding(0, _3sdp, 0, _3sdp);

                            TextView fieldName = new TextView(getActivity());
                            fieldName.setLayoutParams(layoutParams);
                            // The label uses the field description, while the value below uses the
                            // display value rather than any raw value.
                            fieldName.setText(displayDocumentDetailsResponse.getDocumentProperties().get(j).getFieldDescription());
                            fieldName.setTextColor(getResources().getColor(R.color.text_color_label));
                            if (commonService.getScreenSizes() > 8) {
                                fieldName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                            } else if (commonService.getScreenSizes() > 7) {
                                fieldName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                            } else {
                                fieldName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                            }
                            fieldName.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf"), Typeface.NORMAL);

                            TextView fieldValue = new TextView(getActivity());
                            fieldValue.setLayoutParams(layoutParams);
                            fieldValue.setPadding(0, _2sdp, 0, _2sdp);
                            fieldValue.setText(displayDocumentDetailsResponse.getDocumentProperties().get(j).getDisplayValue());
                            fieldValue.setTextColor(getResources().getColor(R.color.text_color_black));
                            if (commonService.getScreenSizes() > 8) {
                                fieldValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                            } else if (commonService.getScreenSizes() > 7) {
                                fieldValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                            } else {
                                fieldValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                            }
                            fieldValue.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf"), Typeface.NORMAL);

                            final View viewUnderLineView = new View(getActivity());
                            int _1sdp = (int) (1 * dp + 0.5f);
                            viewUnderLine.setMargins(0, _1sdp, 0, 0);
                            viewUnderLineView.setLayoutParams(viewUnderLine);
                            viewUnderLineView.setBackground(getResources().getDrawable(R.drawable.underline));

                            linearLayoutProperty.addView(fieldName);
                            linearLayoutProperty.addView(fieldValue);
                            linearLayoutProperty.addView(viewUnderLineView);
                            // Rows are disabled and have no listeners, so they are read-only.
                            linearLayoutProperty.setEnabled(false);
                            linearLayoutBottom.addView(linearLayoutProperty);
                        }
                    }
                }
            }
            // The body starts visible, so the first tap on the header hides it and the next tap
            // shows it again.
            linearLayoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (linearLayoutBottom.getVisibility() == View.VISIBLE) {
                        linearLayoutBottom.setVisibility(View.GONE);
                    } else {
                        linearLayoutBottom.setVisibility(View.VISIBLE);
                    }
                }
            });
            // A group whose properties are all TRACK_MAIL or CONFIDENTIAL_MAIL produces no card,
            // even though its header and body were built.
            if (objectProperties > 0) {
                linearLayout.addView(linearLayoutTop);
                linearLayout.addView(linearLayoutBottom);
                cardView.addView(linearLayout);
                linear_correspondence_info.addView(cardView);
            }
        }
    }
}
