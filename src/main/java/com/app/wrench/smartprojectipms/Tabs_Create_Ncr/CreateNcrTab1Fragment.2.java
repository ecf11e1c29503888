package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreateNcrTab1Fragment extends Fragment implements
        View.OnClickListener,
        OnMultipleFileUploaded,
        TokenCompleteTextView.TokenListener<Person>,
        AdapterView.OnItemSelectedListener,
        CreateNcrView {

    String date_from = "";
    EditText snag_num, desc, defect_category, discipline, to_be_fixed_by, agency, area, location, priority,
            created_date, target_date, specialisation, vendor, notes, rectification_status, severity, rectification_remarks,penality,compliance_duration,root_cause_of_incident;
    TextView notify_hint;
    Button group_detail_btn;
    RecyclerView ncr_image_recycler;
    ContactsCompletionView completionView_notify, completionView_approver, completionView_authorise_closure;
    FloatingActionButton fab_create_ncr;
    EditText editTextGlobal;

    Calendar myCalendar, myCalendar_creaeDate,myCalendar_custom;
    String encd_date, patternDate_show;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    DocumentAddPresenter documentAddPresenter;
    LinearLayoutManager layoutManager;
    LinearLayout linear_custom_property;
    CommonService commonService;
    Spinner compliance_spinner;


    List<CustomPropertyDetail> saveCustomPropertyList;
    String project_number_shrd;
    SharedPreferences.Editor editor;
    int templateId;



    /**
     * Writes the date just picked into the field named by date_from ("target_date",
     * "customPropertyDate" or "created_date", case-insensitive) and then always refreshes
     * encd_date from myCalendar, whichever field was edited.
     */
    private void updateLabel() {

        SimpleDateFormat sdf;
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(patternDate_show, Locale.getDefault());

        String pattern = "dd-MMM-yyyy hh:mm aaa";
        String commonDatePattern;
        if (date_from.equalsIgnoreCase("target_date")) {
            // Upper-cases the day-period marker, since the locale's pattern may render it as
            // "am"/"pm".
            target_date.setText(formatter.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));

        }

        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            // Custom date fields are shown in the CommonDateFormat preference, but the value
            // stored below always uses the fixed "dd-MMM-yyyy hh:mm aaa" pattern.
            commonDatePattern = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat formatter1 = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf = new SimpleDateFormat(commonDatePattern, Locale.getDefault());
            editTextGlobal.setText(sdf.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            ObjectPropertiesList objectTAG = (ObjectPropertiesList) editTextGlobal.getTag();


                // Replacing the matching entry with null and then stripping all nulls keeps at
                // most one entry per field name; the new value is then appended at the end, so
                // list order changes on each edit.
                if (saveCustomPropertyList.size() > 0) {
                    for (int k = 0; k < saveCustomPropertyList.size(); k++) {

                        if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectTAG.getFieldName())) {
                            saveCustomPropertyList.remove(k);
                            saveCustomPropertyList.add(k, null);
                            break;
                        }
                    }
                }

                while (saveCustomPropertyList.remove(null)) ;

                CustomPropertyDetail addCustomDetails = new CustomPropertyDetail();
                addCustomDetails.setcHARFIELD(objectTAG.getFieldName());
                addCustomDetails.setcHARVALUE(formatter1.format(myCalendar_custom.getTime()));

                saveCustomPropertyList.add(addCustomDetails);

                updateMandatory(objectTAG.getFieldName(), formatter1.format(myCalendar.getTime()));


        }


        if (date_from.equalsIgnoreCase("created_date")) {
            created_date.setText(formatter.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateNcrTab1Fragment", "updateLabel: " + created_date.getText().toString());


            // Seeds the time picker with the current clock time, not the time already in the
            // field.
            final Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);

            // After the date is set, the user picks a time, which replaces everything after the
            // first space in the created-date text.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {

                @Override

                public void onTimeSet(TimePicker view, int hour, int minute) {

                    String AM_PM;
                    // Converts 24-hour time to 12-hour: 15:07 gives "3:07 PM", 0:05 gives "12:05
                    // AM", 12:30 gives "12:30 PM".
                    if (hour > 12) {
                        hour -= 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (hour == 0) {
                        hour += 12;
                        AM_PM = getString(R.string.Str_AM);

                    } else if (hour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }

                    String minu;
                    if (minute < 10) {
                        minu = "0" + minute;
                    } else {
                        minu = String.valueOf(minute);
                    }

                    String strTime = hour + ":" + minu + " " + AM_PM;

                    // Relies on the displayed date part containing no space, so the first space
                    // separates date from time.
                    created_date.setText(created_date.getText().toString().substring(0, created_date.getText().toString().indexOf(" ")) + " " + strTime);


                }

            }, mHour, mMinute, false);

            // show() does not block, so the target-date check below runs against the created date
            // as formatted above, before any time is picked.
            timePickerDialog.show();




            if (!target_date.getText().toString().equalsIgnoreCase("")) {

                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // Both fields must match patternDate_show; if either fails to parse, the
                // ParseException is logged and the target date is left as it was.
                SimpleDateFormat dates = new SimpleDateFormat(patternDate_show);
                Date date1=null;
                Date date2=null;
                try {
                    date1 = dates.parse(tdate1);
                    date2 = dates.parse(tdate2);
                    int i = date1.compareTo(date2);

                    // target date before the created date: move it to the end of the created day
                    if (i < 0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");

                        // Takes the first 10 characters of the created text as its date part; this
                        // only lines up when patternDate_show begins with a 10-character date such
                        // as dd/MM/yyyy.
                        String tstr = tdate2.substring(0,10);

                        target_date.setText(tstr + " 11:59" + " " +getString(R.string.Str_PM));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }

        encd_date = DateEncode(format.format(myCalendar.getTime()));

    }


    /**
     * Converts "dd-MMM-yyyy hh:mm:ss a" text into "/Date(millis±hhmm)/". Seconds are padded with
     * "000", so milliseconds are dropped: 1700000000123 ms in UTC+5:30 gives
     * "/Date(1700000000000+0530)/". Returns null if the text does not parse.
     */
    private String DateEncode(String dates) {

        /**************Convert the given date string into "/Date(------)/" format *****************/
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
            Date date2 = (formatter.parse(dates));

            // offset in minutes, positive west of UTC
            int offset = date2.getTimezoneOffset();

            int trimhour = offset / 60;
            int minutes = offset % 60;

            // Example: UTC+5:30 has offset -330, so trimhour -5, minutes -30 and newOffset "0530";
            // the sign is restored below.
            String newOffset = String.format("%02d", Math.abs(offset / 60)) + String.format("%02d", Math.abs(offset % 60));

            String patternForDate = "dd-MMM-yyyy hh:mm:ss a";

            SimpleDateFormat format = new SimpleDateFormat(patternForDate);

            Date parsedDate = (format.parse(dates));

            long date_temp = parsedDate.getTime() / 1000;

            // A non-negative offset means UTC or west of it: 0 gives "+0000", 300 (UTC-5) gives
            // "-0500". Negative offsets fall through to "+".
            if (trimhour >= 0 && minutes >= 0) {
                if (trimhour <= 0 && minutes <= 0)
                    return "/Date(" + date_temp + "000+0000" + ")/";
                return "/Date(" + date_temp + "000-" + newOffset + ")/";
            }
            return "/Date(" + date_temp + "000+" + newOffset + ")/";

        } catch (Exception ex) {
            Log.d("e", ex.toString());
        }

        return null;
    }

    /**
     * commonService must be set before this runs, since copy-paste is disabled on the free-text
     * fields as they are bound.
     */
    private void initViews(View view) {

        linear_custom_property = view.findViewById(R.id.linear_custom_property);
        ln_documents_parent = view.findViewById(R.id.ln_documents_parent);
        ln_documents_child = view.findViewById(R.id.ln_documents_child);

        ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
        ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);

        ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
        ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);

        img_view_add = view.findViewById(R.id.img_view_add);
        set_image = view.findViewById(R.id.set_image);

        snag_num = view.findViewById(R.id.snag_num);
        commonService.disableCopyPaste(snag_num);
        desc = view.findViewById(R.id.desc);
        commonService.disableCopyPaste(desc);
        defect_category = view.findViewById(R.id.defect_category);
        discipline = view.findViewById(R.id.discipline);
        to_be_fixed_by = view.findViewById(R.id.to_be_fixed_by);
        agency = view.findViewById(R.id.agency);
        area = view.findViewById(R.id.area);
        location = view.findViewById(R.id.location);
        commonService.disableCopyPaste(location);
        priority = view.findViewById(R.id.priority);
        created_date = view.findViewById(R.id.created_date);
        target_date = view.findViewById(R.id.target_date);
        specialisation = view.findViewById(R.id.specialisation);
        vendor = view.findViewById(R.id.vendor);
        notes = view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = view.findViewById(R.id.rectification_status);
        severity = view.findViewById(R.id.severity);
        rectification_remarks = view.findViewById(R.id.rectification_remarks);

        completionView_notify = (ContactsCompletionView) view.findViewById(R.id.completionView_notify);
        ncr_image_recycler = view.findViewById(R.id.ncr_image_recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ncr_image_recycler.setLayoutManager(layoutManager);


        notify_hint = view.findViewById(R.id.notify_hint);
        completionView_approver = (ContactsCompletionView) view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = (ContactsCompletionView) view.findViewById(R.id.completionView_authorise_closure);

        fab_create_ncr = view.findViewById(R.id.fab_create_ncr);

        group_detail_btn = view.findViewById(R.id.group_detail_btn);



        penality = view.findViewById(R.id.penality);
        commonService.disableCopyPaste(penality);

        compliance_duration = view.findViewById(R.id.compliance_duration);
        commonService.disableCopyPaste(compliance_duration);

        root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
        commonService.disableCopyPaste(root_cause_of_incident);

        compliance_spinner = view.findViewById(R.id.compliance_spinner);


    }



    ImageView img_view_add, set_image;
    LinearLayout ln_documents_parent, ln_basic_details_parent, ln_advanced_details_parent;
    LinearLayout ln_documents_child, ln_basic_details_child, ln_advanced_details_child;

    /**
     * First step of the numbering chain: template, then blocks, then generated number, then custom
     * properties. Each step dismisses the progress dialog and shows it again only when a
     * connection exists.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse value) {
        try {
            pd.dismiss();
            if (value != null) {
                List<NumberingTemplateList> numTemplateList  = value.getNumberingTemplateList();
                if (numTemplateList != null) {
                    // Only the first template is used; an empty list throws and is caught, so the
                    // chain stops here.
                    templateId = numTemplateList.get(0).getTemplateId();

                    if(commonService.checkConnection()){
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }
            }
        }
        catch(Exception e){
            Log.d("CreateNcrTab1Fragment","createLoadNumberingBlocks: "+e.getMessage());
        }

    }

    @Override
    public void createNumberingTemplateError(String throwable) {
            pd.dismiss();
    }

    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse value,int isConstantPassed) {

        try {
            pd.dismiss();

            List<BlockDetails> blockDetailsList = new ArrayList<>();

            if (value.getNumberingBlocks() != null) {
                for (int i = 0; i < value.getNumberingBlocks().size(); i++) {

                    BlockDetails blockDetails = new BlockDetails();

                    blockDetails.setBlockId(value.getNumberingBlocks().get(i).getBlockId());
                    blockDetails.setBlockType(value.getNumberingBlocks().get(i).getBlockType());
                    // Every block is sent with process id 1.
                    blockDetails.setProcessId(1);



                    // The project block falls back to the stored project number when the server
                    // gives no default; blocks matching none of the three codes are sent without a
                    // value.
                    if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {

                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue(project_number_shrd);
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }


                    }
                    // This is a separate check from the project block above, but the codes differ,
                    // so at most one branch sets a value.
                    if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("NC-Quality Category_INTERNAL")) {

                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("NC-Quality Category Code Internal");
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    } else if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("NC-Safety Category_INTERNAL")) {
                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("NC-Safety Category Code Internal");
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    blockDetailsList.add(blockDetails);

                }
            }

            if(commonService.checkConnection()){

                pd.show();
                documentAddPresenter.generateNumber(templateId, blockDetailsList);

            }

        }
        catch(Exception e){
            Log.d("CreateNcrTab1Fragment","createLoadNumberingBlocks: "+e.getMessage());
        }

    }

    @Override
    public void createLoadNumberingBlocksError(String throwable) {
        pd.dismiss();
    }

    @Override
    public void createGenerateNumber(GeneratedNumberResponse value) {
        try {
            pd.dismiss();




            if (value != null && value.getErrorMsg() == null){
                if(value.getGeneratedNumbers() != null && value.getGeneratedNumbers().size() > 0){
                    // Only the first generated number is shown.
                    String strSnag = value.getGeneratedNumbers().get(0).getGeneratedNumbers();
                    snag_num.setText(strSnag);

                    // The "isSnagNumLoaded" flag is written only for a non-empty number and is
                    // never cleared here.
                    if(strSnag != null && !strSnag.equalsIgnoreCase("")){
                        editor = sharedpreferences.edit();
                        editor.putString("isSnagNumLoaded", "yes");
                        editor.apply();
                    }
                }
            }

            // Custom properties are requested even when number generation returned an error
            // message.
            if(commonService.checkConnection()){
                pd.show();
                CreateTimeSheetPresenter presenter = new CreateTimeSheetPresenter(this);

                // Safety NCRs use id 22 and quality NCRs id 21, each with its own object type; any
                // other ncr_type makes no request.
                if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety")){
                    presenter.getCustomPropertyData(22, EnumeratorValues.Objects.NCRSafety.getObjects());
                }else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality")){
                    presenter.getCustomPropertyData(21, EnumeratorValues.Objects.NCRQuality.getObjects());
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createGeneratedNumberError(String throwable) {
        pd.dismiss();
    }


}
