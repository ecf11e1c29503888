package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    SnagHeader snagHeader;
    EditText target_date, agency, created_date, to_be_fixed_by, specialisation, discipline, vendor, area_description, area, penality, boq_item;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<AreaList> areaListsTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    String date_from = "";
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    SharedPreferences sharedpreferences;
    String patternDate_show;
    EditText editTextGlobal;
    Integer boq_id;
    List<CustomPropertyDetail> saveCustomPropertyList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    DatePickerDialog.OnDateSetListener date;


    // Tapping the right-hand drawable of the field clears it and resets the matching snag value.
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of the compound drawables is the right-hand one. A release counts as
                    // a tap on the clear icon when its x lies within that drawable's width of the
                    // field's right edge.
                    if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");

                            if (fromWhichEt.equalsIgnoreCase("defect_category")) {
                                snagEdited();
                                // Integer.MIN_VALUE marks the id as unset.
                                snagHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                snagEdited();
                                if (snagResolveCustomUsersList != null) {
                                    for (int i = 0; i < snagResolveCustomUsersList.size(); i++) {
                                        // Users are matched by login name against the first entry
                                        // of userDialogListTemp, so that list must not be empty
                                        // whenever snagResolveCustomUsersList is set.
                                        if (snagResolveCustomUsersList.get(i).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())) {
                                            snagResolveCustomUsersList.get(i).setOperationId(4);
                                        }
                                    }
                                }
                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");
                                // Clearing the fixer also clears the agency.
                                if (!agency.getText().toString().equalsIgnoreCase("")) {
                                    agency.setText("");
                                }

                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                snagEdited();
                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                snagHeader.setORIGIN_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                snagEdited();
                                areaListsTemp.clear();
                                area.setText("");
                                area_description.setText("");
                                snagHeader.setORD_AREA_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                snagEdited();
                                originListCustomClassListTemp.clear();
                                vendor.setText("");
                                snagHeader.setVENDOR_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                snagEdited();
                                specialisationCustomClassListTemp.clear();
                                specialisation.setText("");
                                snagHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("boq")) {
                                snagEdited();
                                boq_item.setText("");
                                boq_id = Integer.MIN_VALUE;
                                snagHeader.setBOQ_ITEM_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("penality")) {
                                snagEdited();
                                penality.setText("");
                                // The penalty is stored as text, so it is reset to an empty string
                                // rather than the id marker.
                                snagHeader.setPenality("");
                            }
                        }
                        // The tap on the icon is consumed even when the field is already empty, so
                        // it never reaches the field as a normal click.
                        return true;
                    }
                }
                // All other touches fall through to the field's default handling.
                return false;
            }
        });
    }


    public void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf01 = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.getDefault());
        if (date_from.equalsIgnoreCase("target date")) {
            // The field shows a numeric month. The header stores the month-name form from sdf.
            // Upper-casing turns the am/pm marker into AM/PM.
            target_date.setText(sdf01.format(myCalendar.getTime()).toUpperCase());
            snagHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            String commonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat sdf_temp = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf_custom = new SimpleDateFormat(commonDateFormat, Locale.getDefault());
            // Only am/pm is upper-cased here, so month names in the shared format keep their case.
            // The saved value is the same text that is shown.
            editTextGlobal.setText(sdf_custom.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            saveDateCustomProperty(sdf_custom.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));

            final int hour = myCalendar_custom.get(Calendar.HOUR_OF_DAY);
            final int minute = myCalendar_custom.get(Calendar.MINUTE);

            // After the date is picked, a 12-hour time picker opens, starting at the calendar's
            // current hour and minute.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    String am_pm;

                    // Turns the 24-hour picker value into 12-hour text: 0 becomes 12 AM, 12 stays
                    // 12 PM, and 15 becomes 3 PM. The hour is not zero-padded, but the minute is,
                    // so 15:05 gives "3:05 PM".
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                        am_pm = getString(R.string.Str_PM);
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = getString(R.string.Str_AM);
                    } else if (hourOfDay == 12) {
                        am_pm = getString(R.string.Str_PM);
                    } else {
                        am_pm = getString(R.string.Str_AM);
                    }

                    String theTime = hourOfDay + ":" + (minute < 10 ? ("0" + minute) : String.valueOf(minute)) + " " + am_pm;

                    // Keep the date part of the field and replace the time part with the picked time
                    String task1 = editTextGlobal.getText().toString().substring(0, editTextGlobal.getText().toString().indexOf(" "));
                    String finalDate = task1 + " " + theTime;
                    editTextGlobal.setText(finalDate);
                    saveDateCustomProperty(finalDate);
                }
            }, hour, minute, false);

            timePickerDialog.show();
        }

        if (date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf01.format(myCalendar_creaeDate.getTime()).toUpperCase());
            snagHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();

            // A target date earlier than the new created date is moved to the end of the created day
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();
                // patternDate_show must parse the "dd/MM/yyyy hh:mm aaa" display text written
                // above, or the comparison fails.
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                try {
                    if (sdf1.parse(tdate1).compareTo(sdf1.parse(tdate2)) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        // The first 10 characters are the "dd/MM/yyyy" part of the display text,
                        // which is always 10 characters long, so the time part is cut off.
                        String tdate3 = tdate2.substring(0, 10);
                        String finalDate = tdate3 + " " + "11:59" + " " + getString(R.string.Str_PM);
                        target_date.setText(finalDate);

                        // The fixed display text is parsed again so the header gets the month-name
                        // form it stores.
                        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa");
                        Date ddd = input.parse(target_date.getText().toString());
                        SimpleDateFormat output = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa");
                        String date1 = output.format(ddd);
                        snagHeader.setTARGET_DATE(date1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveDateCustomProperty(String finalDate) {
        // The field's tag must be the ObjectPropertiesList of the custom property the field stands
        // for.
        ObjectPropertiesList objectPropertiesList_save = (ObjectPropertiesList) editTextGlobal.getTag();

        // Replace any earlier value of this field with a null placeholder, then drop the placeholders
        if (saveCustomPropertyList.size() > 0) {
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList_save.getFieldName())) {
                    // Swapping in a null placeholder keeps the indexes in place, and the loop
                    // stops at the first match. The loop below then removes every null, including
                    // any that were already in the list.
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                    break;
                }
            }
        }
        while (saveCustomPropertyList.remove(null)) ;

        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
        customPropertyDetail.setcHARFIELD(objectPropertiesList_save.getFieldName());
        customPropertyDetail.setcHARVALUE(finalDate);
        // The new value is always added at the end, so a field that was edited moves to the back
        // of the list.
        saveCustomPropertyList.add(customPropertyDetail);
        updateMandatory(objectPropertiesList_save.getFieldName(), finalDate);
        snagEdited();

    }


}
