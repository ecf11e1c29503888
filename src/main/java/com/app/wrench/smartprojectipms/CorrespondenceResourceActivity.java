/*
 * Shows a correspondence's recipients grouped into To, Cc and Bcc sections, each a collapsible
 * list under a shared search box. onCreate restores three lists stored as JSON in the "mypref"
 * shared preferences. It splits the recipient entries by type and gives each non-empty section its
 * own filterable adapter. Typing in the search field runs every existing adapter's filter, and a
 * filter hides its section when nothing matches. Tapping the arrow on a non-user row opens a
 * member dialog filled from one of the two other restored lists, chosen by the "From" extra. The
 * activity also shows a snackbar while the network is lost, and removes the stored recipient list
 * when the user backs out.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceResourceActivityView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the three section headers and as the connectivity listener that
 * drives the snackbar. It also implements the presenter's view type. The three inner adapters read
 * and change its section layouts directly.
 */
public class CorrespondenceResourceActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, CorrespondenceResourceActivityView {
    /**
     * Tag for the debug log lines written by every catch block in this activity.
     */
    private static final String TAG = "CorrespondenceResourceA";
    /**
     * Section containers. Each is hidden when its list is empty at start, or when a search leaves
     * it with no match.
     */
    RelativeLayout relative_to, relative_cc, relative_bcc;
    /**
     * One list per recipient type; clicking the matching header text shows or hides it.
     */
    RecyclerView recycler_to, recycler_cc, recycler_bcc;
    EditText et_search;
    Toolbar recipient_details_toolbar;
    TextView txt_to, txt_cc, txt_bcc;
    private NestedScrollView recipient_scroll;

    /**
     * Each adapter stays null when its section had no entries at start, which is why the search
     * listener checks for null before filtering.
     */
    CorrespondenceResourceAdapterTo correspondenceResourceAdapterTo;
    CorrespondenceResourceAdapterCc correspondenceResourceAdapterCc;
    CorrespondenceResourceAdapterBcc correspondenceResourceAdapterBcc;
    /**
     * Filled in onCreate from correspondenceRecipientCustomList and handed to the adapters, which
     * keep these same list objects as their unfiltered source.
     */
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListTo;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListCc;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListBcc;
    /**
     * All recipient entries restored from preferences; once onCreate has passed the null checks,
     * it is an empty list rather than null when nothing was stored.
     */
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;
    /**
     * Recipients searched in the details mode of the member dialog, matched by group id and
     * numeric recipient type.
     */
    List<CorrespondenceRecipients> correspondenceRecipientsGlobal;
    /**
     * Person entries searched in the create mode of the member dialog, matched by user type id and
     * recipient type text.
     */
    List<PersonCorrespondence> personCorrespondenceListTemp;
    RecyclerView.LayoutManager layoutManagerTo, layoutManagerCc, layoutManagerBcc;

    /**
     * Name of the shared preferences file that holds the three JSON lists read in onCreate.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Consulted by the toolbar's back arrow. It is created in onCreate after that listener is
     * attached, which works because the lambda reads the field only when tapped.
     */
    CommonService commonService;

    /**
     * Finishes through the superclass first, then drops the stored recipient list so it is not
     * restored on the next open; the two other stored lists are left in place. apply writes in the
     * background, and any failure here is only logged.
     */
    public void onBackPressed() {
        super.onBackPressed();
        try {
            editor = sharedpreferences.edit();
            editor.remove("correspondenceRecipientCustomList");
            editor.apply();
            // Swaps in the custom exit and enter animations for the closing transition.
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }

    CorrespondencePresenter correspondencePresenter;
    /**
     * The snackbar shown on disconnect and its text view are kept so the later connected event can
     * recolour and dismiss that same bar.
     */
    private Snackbar snackbar = null;
    private TextView textViewSnackBar = null;
    /**
     * Created and registered in onResume, unregistered and set back to null in onPause.
     */
    private ConnectivityReceiver connectivityReceiver;
    int projectId;
    int restrictUsersOnSameOrigin;
    int genealogyKey;
    /**
     * Compared case-insensitively with "Correspondence create" and "Correspondence Details" to
     * pick the dialog mode; the three ints above are only read from the extras here.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_resource);

        // All setup runs in one try block, so any exception is logged and the steps after it are
        // skipped. For example, getExtras returns null when the intent carries no extras, and the
        // screen is then left partly built.
        try {
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            projectId = getIntent().getExtras().getInt("projectId");
            restrictUsersOnSameOrigin = getIntent().getExtras().getInt("restrictUsersOnSameOrigin");
            genealogyKey = getIntent().getExtras().getInt("genealogyKey");
            from = getIntent().getExtras().getString("From");
            relative_to = findViewById(R.id.relative_to);
            relative_cc = findViewById(R.id.relative_cc);
            relative_bcc = findViewById(R.id.relative_bcc);
            recycler_to = findViewById(R.id.recycler_to);
            recycler_cc = findViewById(R.id.recycler_cc);
            recycler_bcc = findViewById(R.id.recycler_bcc);
            et_search = findViewById(R.id.et_search);
            recipient_details_toolbar = findViewById(R.id.recipient_details_toolbar);
            txt_to = findViewById(R.id.txt_to);
            txt_cc = findViewById(R.id.txt_cc);
            txt_bcc = findViewById(R.id.txt_bcc);
            recipient_scroll = findViewById(R.id.recipient_scroll);

            // The back arrow leaves the screen only when commonService.checkConnection returns
            // true; otherwise the tap does nothing.
            recipient_details_toolbar.setNavigationOnClickListener(v -> {
                if (commonService.checkConnection()){
                    onBackPressed();
                }
            });


            // Each RecyclerView gets its own layout manager, because one instance cannot be
            // attached to two views.
            layoutManagerTo = new LinearLayoutManager(this);
            layoutManagerCc = new LinearLayoutManager(this);
            layoutManagerBcc = new LinearLayoutManager(this);

            recycler_to.setLayoutManager(layoutManagerTo);
            recycler_cc.setLayoutManager(layoutManagerCc);
            recycler_bcc.setLayoutManager(layoutManagerBcc);

            correspondenceRecipientCustomListTo = new ArrayList<>();
            correspondenceRecipientCustomListCc = new ArrayList<>();
            correspondenceRecipientCustomListBcc = new ArrayList<>();

            commonService = new CommonService();

            // Gson returns null when given the null default for a missing key, so each list is
            // replaced with an empty one below when nothing was stored.
            Gson gson = new Gson();
            String json = sharedpreferences.getString("correspondenceRecipientCustomList", null);
            correspondenceRecipientCustomList = gson.fromJson(json, new TypeToken<ArrayList<CorrespondenceRecipientCustom>>() {
            }.getType());

            json = sharedpreferences.getString("correspondenceRecipientsGlobal", null);
            correspondenceRecipientsGlobal = gson.fromJson(json, new TypeToken<ArrayList<CorrespondenceRecipients>>() {
            }.getType());

            json = sharedpreferences.getString("personCorrespondenceListTemp", null);
            personCorrespondenceListTemp = gson.fromJson(json, new TypeToken<ArrayList<PersonCorrespondence>>() {
            }.getType());

            if (personCorrespondenceListTemp == null) {
                personCorrespondenceListTemp = new ArrayList<>();
            }

            if (correspondenceRecipientCustomList == null) {
                correspondenceRecipientCustomList = new ArrayList<>();
            }

            if (correspondenceRecipientsGlobal == null) {
                correspondenceRecipientsGlobal = new ArrayList<>();
            }

            // Splits entries by recipient type, ignoring case. The three values differ, so each
            // entry lands in at most one list, and an entry with any other type is shown nowhere.
            // For example, types "to", "CC", "Bcc" and "Other" fill To, Cc and Bcc once each and
            // drop the last.
            for (CorrespondenceRecipientCustom correspondenceRecipientCustom : correspondenceRecipientCustomList) {
                if (correspondenceRecipientCustom.getRecipientType().equalsIgnoreCase("To")) {
                    correspondenceRecipientCustomListTo.add(correspondenceRecipientCustom);
                }

                if (correspondenceRecipientCustom.getRecipientType().equalsIgnoreCase("Cc")) {
                    correspondenceRecipientCustomListCc.add(correspondenceRecipientCustom);
                }

                if (correspondenceRecipientCustom.getRecipientType().equalsIgnoreCase("Bcc")) {
                    correspondenceRecipientCustomListBcc.add(correspondenceRecipientCustom);
                }
            }

            // A section that starts empty stays hidden for good, since no adapter is made for it
            // and so no filter can show it again.
            if (correspondenceRecipientCustomListTo.size() == 0) {
                relative_to.setVisibility(View.GONE);
            }
            if (correspondenceRecipientCustomListCc.size() == 0) {
                relative_cc.setVisibility(View.GONE);
            }
            if (correspondenceRecipientCustomListBcc.size() == 0) {
                relative_bcc.setVisibility(View.GONE);
            }

            // Adapters are created only for non-empty lists. notifyDataSetChanged right after
            // setAdapter just asks for a full bind of the initial rows.
            if (correspondenceRecipientCustomListTo.size() > 0) {
                correspondenceResourceAdapterTo = new CorrespondenceResourceAdapterTo(correspondenceRecipientCustomListTo);
                recycler_to.setAdapter(correspondenceResourceAdapterTo);
                correspondenceResourceAdapterTo.notifyDataSetChanged();
            }
            if (correspondenceRecipientCustomListCc.size() > 0) {
                correspondenceResourceAdapterCc = new CorrespondenceResourceAdapterCc(correspondenceRecipientCustomListCc);
                recycler_cc.setAdapter(correspondenceResourceAdapterCc);
                correspondenceResourceAdapterCc.notifyDataSetChanged();
            }

            if (correspondenceRecipientCustomListBcc.size() > 0) {
                correspondenceResourceAdapterBcc = new CorrespondenceResourceAdapterBcc(correspondenceRecipientCustomListBcc);
                recycler_bcc.setAdapter(correspondenceResourceAdapterBcc);
                correspondenceResourceAdapterBcc.notifyDataSetChanged();
            }

            // Each keystroke lowercases the query and passes it to every existing adapter's
            // filter. The filters compare it with lowercased display names, so the search ignores
            // case.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (correspondenceResourceAdapterTo != null)
                        correspondenceResourceAdapterTo.getFilter().filter(s.toString().toLowerCase());
                    if (correspondenceResourceAdapterCc != null)
                        correspondenceResourceAdapterCc.getFilter().filter(s.toString().toLowerCase());
                    if (correspondenceResourceAdapterBcc != null)
                        correspondenceResourceAdapterBcc.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The three header texts share this activity's onClick, which tells them apart by view
            // id.
            txt_to.setOnClickListener(this);
            txt_cc.setOnClickListener(this);
            txt_bcc.setOnClickListener(this);


        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.txt_to:
                    if (recycler_to.getVisibility() == View.VISIBLE) {
                        txt_to.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
                        recycler_to.setVisibility(View.GONE);
                    } else {
                        txt_to.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_new, 0, 0, 0);
                        recycler_to.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.txt_cc:
                    if (recycler_cc.getVisibility() == View.VISIBLE) {
                        txt_cc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
                        recycler_cc.setVisibility(View.GONE);
                    } else {
                        txt_cc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_new, 0, 0, 0);
                        recycler_cc.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.txt_bcc:
                    if (recycler_bcc.getVisibility() == View.VISIBLE) {
                        txt_bcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
                        recycler_bcc.setVisibility(View.GONE);
                    } else {
                        txt_bcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_new, 0, 0, 0);
                        recycler_bcc.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }

    /**
     * Opens a dialog of the members behind one grouped recipient row. Both mode checks run in
     * turn, but at most one can match, and any other From value opens nothing. Create mode passes
     * the matching person entries and null for the recipient list; details mode passes null and
     * the matching recipients.
     */
    private void loadCorrespondenceResourceDialog(CorrespondenceRecipientCustom resource) {
        if (from.equalsIgnoreCase("Correspondence create")) {
            List<PersonCorrespondence> personCorrespondences = new ArrayList<>();
            for (PersonCorrespondence personCorrespondence : personCorrespondenceListTemp) {
                // Keeps a person when its user type id equals the row's group id and its from text
                // equals the row's recipient type exactly, with case counted.
                if (personCorrespondence.getUserTypeId().equals(resource.getGroupId()) && personCorrespondence.getFrom().equals(resource.getRecipientType())) {
                    personCorrespondences.add(personCorrespondence);
                }
            }
            CorrespondenceResourceDialog correspondenceResourceDialog = new CorrespondenceResourceDialog(this, personCorrespondences, null, "Correspondence Create");
            correspondenceResourceDialog.show();
        }

        if (from.equalsIgnoreCase("Correspondence Details")) {
            List<CorrespondenceRecipients> correspondenceRecipients = new ArrayList<>();
            // Maps the row's type text to the enum's numeric value. It starts at To, so a type
            // matching none of the three searches the To recipients.
            int selectedType = EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType();
            if (resource.getRecipientType().equalsIgnoreCase("To")) {
                selectedType = EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType();
            }

            if (resource.getRecipientType().equalsIgnoreCase("Cc")) {
                selectedType = EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType();
            }

            if (resource.getRecipientType().equalsIgnoreCase("Bcc")) {
                selectedType = EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType();
            }

            // Keeps recipients whose user group id equals the row's group id and whose numeric
            // type equals selectedType; a Cc row lists only that group's Cc recipients.
            for (CorrespondenceRecipients correspondenceRecipient : correspondenceRecipientsGlobal) {
                if (correspondenceRecipient.getUserGroupId().equals(resource.getGroupId()) && correspondenceRecipient.getRecipientType() == selectedType) {
                    correspondenceRecipients.add(correspondenceRecipient);
                }
            }

            CorrespondenceResourceDialog correspondenceResourceDialog = new CorrespondenceResourceDialog(this, null, correspondenceRecipients, "Correspondence Details");
            correspondenceResourceDialog.show();
        }
    }

    /**
     * Adapter for the To section. mFilteredList starts as the same object as the source list and
     * is replaced by each filter result. Binding and getItemCount read only mFilteredList, never
     * the source.
     */
    private class CorrespondenceResourceAdapterTo extends RecyclerView.Adapter<ViewHolder> implements Filterable {
        private List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListTo;
        private List<CorrespondenceRecipientCustom> mFilteredList;
        private Filter mFilter;

        public CorrespondenceResourceAdapterTo(List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListTo) {
            this.correspondenceRecipientCustomListTo = correspondenceRecipientCustomListTo;
            this.mFilteredList = correspondenceRecipientCustomListTo;
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<CorrespondenceRecipientCustom> result;
                    if (charString.isEmpty()) {
                        result = correspondenceRecipientCustomListTo;
                    } else {
                        List<CorrespondenceRecipientCustom> filteredList = new ArrayList<>();
                        for (CorrespondenceRecipientCustom correspondenceRecipientCustom : correspondenceRecipientCustomListTo) {
                            if (correspondenceRecipientCustom.getDisplayName().toLowerCase().contains(charString)) {
                                filteredList.add(correspondenceRecipientCustom);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    mFilteredList = (List<CorrespondenceRecipientCustom>) filterResults.values;
                    if (mFilteredList.size() == 0) {
                        relative_to.setVisibility(View.GONE);
                    } else {
                        if (relative_to.getVisibility() == View.GONE) {
                            relative_to.setVisibility(View.VISIBLE);
                        }
                    }
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.correspondence_resource, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.resource_name.setText(mFilteredList.get(position).getDisplayName());
                holder.setIsRecyclable(false);
                // Only entries whose user type differs from the plain User value get a right-hand
                // arrow, and only rows with that arrow can open the member dialog.
                if (mFilteredList.get(position).getUserType() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                    holder.resource_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }

                // On a press, the listener looks up the entry at this bind's position in whatever
                // mFilteredList holds at that time.
                holder.resource_name.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Index 2 of getCompoundDrawables is the right-hand drawable, which is
                            // null on user rows, so their presses fall through to false.
                            if (holder.resource_name.getCompoundDrawables()[2] != null) {
                                // A press counts as on the arrow when its X within the view falls
                                // in a band as wide as the drawable at the view's right edge. For
                                // example, with width 600 and a 48 px drawable, X from 552 up is
                                // accepted.
                                // Returning true consumes the press; any other touch returns false
                                // and falls through.
                                if (event.getX() >= (holder.resource_name.getWidth() - holder.resource_name.getCompoundDrawables()[2].getBounds().width())) {
                                    // From the first arrow press on, this row's text no longer
                                    // reacts to long presses.
                                    holder.resource_name.setLongClickable(false);
                                    loadCorrespondenceResourceDialog(mFilteredList.get(position));
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }
    }

    /**
     * Cc counterpart of the To adapter, with the same filtering, binding and touch handling, but
     * working on the Cc list and showing or hiding the Cc section.
     */
    private class CorrespondenceResourceAdapterCc extends RecyclerView.Adapter<ViewHolder> implements Filterable {
        private List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListCc;
        private List<CorrespondenceRecipientCustom> mFilteredList;
        private Filter mFilter;

        public CorrespondenceResourceAdapterCc(List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListCc) {
            this.correspondenceRecipientCustomListCc = correspondenceRecipientCustomListCc;
            this.mFilteredList = correspondenceRecipientCustomListCc;
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            // Cached like the To filter; an empty query yields the Cc source list itself, and any
            // other query yields a new list of the display names that contain it.
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<CorrespondenceRecipientCustom> result;
                    if (charString.isEmpty()) {
                        result = correspondenceRecipientCustomListCc;
                    } else {
                        List<CorrespondenceRecipientCustom> filteredList = new ArrayList<>();
                        for (CorrespondenceRecipientCustom correspondenceRecipientCustom : correspondenceRecipientCustomListCc) {
                            if (correspondenceRecipientCustom.getDisplayName().toLowerCase().contains(charString)) {
                                filteredList.add(correspondenceRecipientCustom);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // An empty result hides the Cc section; a result with any match makes it
                    // visible again.
                    mFilteredList = (List<CorrespondenceRecipientCustom>) filterResults.values;
                    if (mFilteredList.size() == 0) {
                        relative_cc.setVisibility(View.GONE);
                    } else {
                        if (relative_cc.getVisibility() == View.GONE) {
                            relative_cc.setVisibility(View.VISIBLE);
                        }
                    }
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.correspondence_resource, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.resource_name.setText(mFilteredList.get(position).getDisplayName());
                holder.setIsRecyclable(false);
                // As in the To adapter, only non-user entries get the right arrow that makes them
                // open the member dialog.
                if (mFilteredList.get(position).getUserType() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                    holder.resource_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }

                holder.resource_name.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (holder.resource_name.getCompoundDrawables()[2] != null) {
                                // Same hit test as the To adapter: the press must land within the
                                // right drawable's width of the view's right edge.
                                if (event.getX() >= (holder.resource_name.getWidth() - holder.resource_name.getCompoundDrawables()[2].getBounds().width())) {
                                    holder.resource_name.setLongClickable(false);
                                    loadCorrespondenceResourceDialog(mFilteredList.get(position));
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }
    }

    /**
     * Bcc counterpart of the To adapter, working on the Bcc list and showing or hiding the Bcc
     * section.
     */
    private class CorrespondenceResourceAdapterBcc extends RecyclerView.Adapter<ViewHolder> implements Filterable {
        private List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListBcc;
        private List<CorrespondenceRecipientCustom> mFilteredList;
        private Filter mFilter;

        public CorrespondenceResourceAdapterBcc(List<CorrespondenceRecipientCustom> correspondenceRecipientCustomListBcc) {
            this.correspondenceRecipientCustomListBcc = correspondenceRecipientCustomListBcc;
            this.mFilteredList = correspondenceRecipientCustomListBcc;
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            // Cached like the other filters; for example, "an" keeps "Dana" and "Andre" from the
            // Bcc list.
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<CorrespondenceRecipientCustom> result;
                    if (charString.isEmpty()) {
                        result = correspondenceRecipientCustomListBcc;
                    } else {
                        List<CorrespondenceRecipientCustom> filteredList = new ArrayList<>();
                        for (CorrespondenceRecipientCustom correspondenceRecipientCustom : correspondenceRecipientCustomListBcc) {
                            if (correspondenceRecipientCustom.getDisplayName().toLowerCase().contains(charString)) {
                                filteredList.add(correspondenceRecipientCustom);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // An empty result hides the Bcc section; a result with any match makes it
                    // visible again.
                    mFilteredList = (List<CorrespondenceRecipientCustom>) filterResults.values;
                    if (mFilteredList.size() == 0) {
                        relative_bcc.setVisibility(View.GONE);
                    } else {
                        if (relative_bcc.getVisibility() == View.GONE) {
                            relative_bcc.setVisibility(View.VISIBLE);
                        }
                    }
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.correspondence_resource, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.resource_name.setText(mFilteredList.get(position).getDisplayName());
                holder.setIsRecyclable(false);
                if (mFilteredList.get(position).getUserType() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                    holder.resource_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }

                holder.resource_name.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (holder.resource_name.getCompoundDrawables()[2] != null) {
                                // Same right-edge hit test as the two other adapters, opening the
                                // member dialog for this Bcc row.
                                if (event.getX() >= (holder.resource_name.getWidth() - holder.resource_name.getCompoundDrawables()[2].getBounds().width())) {
                                    holder.resource_name.setLongClickable(false);
                                    loadCorrespondenceResourceDialog(mFilteredList.get(position));
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "onPause: ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Creates a receiver only when onPause has cleared the field. It then sets this
            // activity as the application's connectivity listener and registers the receiver for
            // connectivity change broadcasts.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilterNetwork = new IntentFilter();
            // Action string of the system broadcast sent when network connectivity changes.
            intentFilterNetwork.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intentFilterNetwork);
        } catch (Exception e) {
            Log.d(TAG, "onResume: ");
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * On a lost connection, a new snackbar that stays until dismissed is shown with red text,
     * anchored to the scroll view. On a restored connection, the bar from the last loss gets white
     * connected text and is dismissed after one second. If no loss was shown yet, the connected
     * event shows nothing.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }

            if (!isConnected) {
                // Each disconnect makes a new snackbar and overwrites the field, so the connected
                // path always acts on the latest one.
                snackbar = Snackbar.make(findViewById(R.id.recipient_scroll), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Copied to a final local so the timer thread dismisses this bar even if a new
                    // disconnect replaces the field during the wait.
                    final Snackbar connectedSnackbar = snackbar;
                    // A plain thread sleeps 1000 ms, so the connected text stays visible for about
                    // a second before the dismissal.
                    Thread timerThread = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    timerThread.start();
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "showSnack: " + e.getMessage());
        }
    }

    /**
     * Holds the single name text view of the correspondence_resource row layout, shared by all
     * three adapters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView resource_name;


        public ViewHolder(View itemView) {
            super(itemView);
            resource_name = itemView.findViewById(R.id.resource_name);
        }
    }
}
