package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditNcrFragment1 extends Fragment implements NcrEditTab1View,
        View.OnClickListener, TokenCompleteTextView.TokenListener<Person>,  OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {

    NcrEdittab1Presner ncrEdittab1Presner;

    String date_from = "";

    Integer ncrId;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    TransparentProgressDialog pd;
    String patternDate_show;

    EditText target_date,created_date;

    CommonService commonService;

    ContactsCompletionView completionView_approver,completionView_notify,completionView_authorise_closure;

    Calendar myCalendar,myCalendar_creaeDate,myCalendar_custom;

    // custom property date
    DatePickerDialog.OnDateSetListener date;
    EditText editTextGlobal;

    NCRHeader ncrHeader;

    int globalCounter;
    List<String> pathLocal;

    List<CustomPropertyDetail> saveCustomPropertyList;

    public void updateLabel() {
        // The header gets month abbreviations (MMM), while the text fields show numeric months.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf_show = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.getDefault());

        // date_from records which picker opened, and so which calendar holds the chosen value.
        if(date_from.equalsIgnoreCase("target date")) {
            target_date.setText(sdf_show.format(myCalendar.getTime()).toUpperCase());
            ncrHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }

        if(date_from.equalsIgnoreCase("customPropertyDate")) {

            String patternDate = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            // Custom property values are stored as dd-MMM-yyyy, while the field shows the user's
            // pattern from preferences (default dd/MMM/yyyy hh:mm aaa).
            SimpleDateFormat sdf_customProperty = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf_show_customProperty = new SimpleDateFormat(patternDate, Locale.getDefault());
            // Some locales format the marker as lowercase am/pm, so it is forced to upper case to
            // match the other date fields.
            editTextGlobal.setText(sdf_show_customProperty.format(myCalendar_custom.getTime()).replace("am","AM").replace("pm","PM"));

            ObjectPropertiesList selectedCustomProperty = (ObjectPropertiesList) editTextGlobal.getTag();
            if(saveCustomPropertyList.size() > 0) {
                for(int i=0;i<saveCustomPropertyList.size(); i++) {
                    // Only the first entry for this field is dropped, and the new value is
                    // appended at the end, so the list keeps one entry per edited field but its
                    // order changes.
                    if(saveCustomPropertyList.get(i).getcHARFIELD().equals(selectedCustomProperty.getFieldName())) {
                        // The slot is nulled rather than removed, and every null is stripped
                        // afterwards, before the new entry is added.
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i,null);
                        break;
                    }
                }
            }

            // drop the placeholder left by the replaced entry
            while (saveCustomPropertyList.remove(null));
            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(selectedCustomProperty.getFieldName());
            customPropertyDetail.setcHARVALUE(sdf_customProperty.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);

            updateMandatory(selectedCustomProperty.getFieldName(),sdf_customProperty.format(myCalendar_custom.getTime()));
            snagEdited();
        }

        if(date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf_show.format(myCalendar_creaeDate.getTime()).toUpperCase());
            ncrHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();

            if(!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // Both fields were written with the display format, so this parse only succeeds if
                // patternDate_show matches that layout. On a ParseException the target date is
                // left unchanged.
                SimpleDateFormat format = new SimpleDateFormat(patternDate_show);
                try {
                    Date date1 = format.parse(tdate1);
                    Date date2 = format.parse(tdate2);
                    // If the target date falls before the new created date, the target moves to
                    // 11:59 PM on the created day.
                    if(date1.compareTo(date2)<0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");
                        // This takes the first 10 characters as the day, which only works while
                        // the display format begins with dd/MM/yyyy. For example, "05/03/2024
                        // 09:15 AM" gives "05/03/2024 11:59 PM".
                        String targetdateNewexportedDate = tdate2.substring(0,10) + " "+"11:59"+" "+getString(R.string.Str_PM);
                        target_date.setText(targetdateNewexportedDate);

                        SimpleDateFormat sdf_userFormat_receive = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa");
                        // The display text is parsed again so that the header gets the send format
                        // with a month abbreviation.
                        Date date = sdf_userFormat_receive.parse(target_date.getText().toString());
                        String sdf_userFormat_send_str_formated = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").format(date);
                        ncrHeader.setTARGET_DATE(sdf_userFormat_send_str_formated);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs only when a visible page is being hidden, so the keyboard and token dropdowns
        // do not stay over the next tab.
        if (isVisible() && !isVisibleToUser) {

            InputMethodManager inputMethodManager = (InputMethodManager)                     getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE );

            if ( getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null ) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(), 2);
            }

            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sticky events already posted are delivered as soon as the fragment registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky events are cleared on detach so that they are not delivered again to the next
        // subscriber that registers.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        DefectsStatusUpdationEvent stickyEvent_otherClass = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if(stickyEvent_otherClass != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent_otherClass);
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public void snagEdited() {
        editor = sharedpreferences.edit();
        // The flag marks unsaved edits and stays set until other code clears it. apply() writes it
        // in the background.
        editor.putBoolean("defectNcrEditPageStatus", true);
        editor.apply();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent event){
        Log.d("Message",event.getNewStatus()+"");

        // The NCR is reloaded after a status change, and the progress dialog stays up until the
        // presenter answers.
        ncrEdittab1Presner  = new NcrEdittab1Presner(this);
        ncrEdittab1Presner.getNcrDetails(ncrId, "Update Status");

        pd.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event){
        Log.d("Message",event.getImage());
        // Exactly one image is handled, so the list is reset and index 0 points to it.
        pathLocal.clear();
        globalCounter =0;
        String imageUri = event.getImage();
        Log.d("path",imageUri);
        // Control characters in the path are replaced with "/".
        imageUri = imageUri.replaceAll("\\p{C}", "/");
        pathLocal.add(imageUri);

        pd.show();
        // An empty message means every file passed the type and size checks. Rejected paths are
        // removed from the list next.
        String tyreSizeMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        if(tyreSizeMessage.equalsIgnoreCase("")) {
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this);
            uploadMultipleFileToVault.execute();
        } else {
            final CustomHtmlDialog alert = new CustomHtmlDialog(getContext(),tyreSizeMessage);
            alert.show();
            alert.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // Files that passed still upload after the warning is closed, but only if any
                    // remain.
                    if(pathLocal.size() > 0) {
                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this);
                        uploadMultipleFileToVault.execute();
                    }
                }
            });
        }
    }

}
