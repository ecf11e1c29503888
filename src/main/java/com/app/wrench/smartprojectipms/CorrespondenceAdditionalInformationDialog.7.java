package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.fragment.app.DialogFragment;
import com.app.wrench.smartprojectipms.interfaces.FollowUpRecipientListener;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.CalculatedNextDate;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialog that receives presenter callbacks for follow-up options, next-date calculation, deleted
 * numbers and numbering blocks, plus date-picker results. Each result is written into
 * addCorrespondenceDocument and into the default values of getDocumentPropertiesResponse.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener
{
    //Edittext

    EditText correspondence_expected_set;
    EditText correspondence_expected_receive_back;
    Calendar calendar;
    Calendar calendar_receive;
    /**
     * This is set to the source field's label before the picker opens and is read in onDateSet.
     */
    String dateFrom = "";

    List<SaveCustomProperty> saveCustomPropertyList;
    EditText editTextCommon;
    SharedPreferences sharedpreferences;
    /**
     * Edit texts here are matched by their tag against property field names when generated numbers
     * arrive.
     */
    List<EditText> editTextCollectionList;

    //Switch
    private Switch correspondence_reply_required_switch;


    //Object
    AddCorrespondenceDocument addCorrespondenceDocument;
    DocumentAddPresenter documentAddPresenter;
    private int genealogyKey;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponseTemp;
    TransparentProgressDialog pd;
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;

    //Common Class
    CommonService commonService;

    //LinearLayout
    private LinearLayout linear_clear_followup;

    //Generate Number
    GetDeletedNumbersResponse getDeletedNumbersResponse;

    String followUpDate;
    String followUpTime;
    String followUpMessage;
    /**
     * This is passed as the template id when loading numbering blocks.
     */
    int templateIdDummy = -1;

    // true when deleted numbers are available
    boolean state;

    /**
     * This stays null until a follow-up is chosen in this dialog.
     */
    Integer followUpCleared;


    @Override
    public void getFollowupOptions(FollowupOptions followupOptions) {
        try {

            // Every callback dismisses the progress dialog first, so it closes whatever the
            // response holds. Exceptions are only logged.
            pd.dismiss();
            // Later steps run only when showError returns true for the response's error message.
            if (commonService.showError(followupOptions.getErrorMsg(), getContext())) {
                FollowUpForRecipentsDialog followUpForRecipentsDialog = new FollowUpForRecipentsDialog(getActivity(), followupOptions, followUpDate, followUpTime, followUpMessage, "Correspondence Page", null);
                followUpForRecipentsDialog.show();
                followUpForRecipentsDialog.setFollowUpRecipientListener(new FollowUpRecipientListener() {
                    @Override
                    public void getFollowUpRecipientDetails(String followUpComments, String followUpDueDate, String followUpTime1) {

                        followUpDate = followUpDueDate;
                        followUpTime = followUpTime1;
                        followUpMessage = followUpComments;


                        // The text field is filled before parsing. If the parse fails, the field
                        // still shows the picked value, but the document's follow-up date,
                        // comments and status and the clear link are left unchanged.
                        correspondence_expected_set.setText(followUpDate + " " + followUpTime);

                        String date = followUpDate + " " + followUpTime;
                        try {
                            // The picker's date and 12-hour time gain a seconds field before
                            // DateEncode. For example, "02:30 PM" is re-written as "02:30:00 PM",
                            // and the date separators change from "/" to "-".
                            SimpleDateFormat input = new SimpleDateFormat("dd/MMM/yyyy hh:mm a",Locale.getDefault());

// Parsing the date
                            Date datee = input.parse(date);
                            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a",Locale.getDefault());
                            date = output.format(datee);
                            Log.d("CorrespondenceAdditiona", "addDesign: "+commonService.DateEncode(date));
                            addCorrespondenceDocument.setFollowUpDueDate(commonService.DateEncode(date));

                            addCorrespondenceDocument.setFollowUpComments(followUpMessage);
                            // Status 1 together with followUpCleared = 0 records that a follow-up
                            // is now set, and the clear link becomes visible so it can be removed.
                            addCorrespondenceDocument.setFollowUpStatus(1);
                            linear_clear_followup.setVisibility(View.VISIBLE);
                            followUpCleared = 0;
                        } catch (Exception e) {
                            Log.d("CorrespondenceAdditiona", "getFollowUpRecipientDetails: ");
                        }

                    }
                });
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getFollowupOptions: "+e.getMessage());
        }
    }

    /**
     * Errors only close the progress dialog; the message is not shown.
     */
    @Override
    public void getFollowupError(String error) {
        try {


            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getFollowupError: "+e.getMessage());
        }
    }




    @Override
    public void getCalculateNextDateReponse(CalculatedNextDate calculatedNextDate) {
        try {
            pd.dismiss();
            if (commonService.showError(calculatedNextDate.getErrorMsg(), getContext())) {
                if (calculatedNextDate.getCalculatedDate() != null) {
                    String pattern = "dd/MMM/yyyy hh:mm aaa";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                    // The field shows the parsed date, while the document keeps the server's
                    // calculated value as returned.
                    correspondence_expected_receive_back.setText(commonService.DateParsor(calculatedNextDate.getCalculatedDate()));
                    addCorrespondenceDocument.setExpectedReplyReceiptDate(calculatedNextDate.getCalculatedDate());
                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE",0, simpleDateFormat.format(calendar_receive.getTime()), "", null);
                }


            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalculateNextDateReponse: "+e.getMessage());
        }

    }


    @Override
    public void getCalculateNextDateResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalculateNextDateResponseError: "+e.getMessage());
        }

    }



    @Override
    public void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse) {
        try {
            pd.dismiss();
            if(getDeletedNumbersResponse != null) {

                this.getDeletedNumbersResponse =  getDeletedNumbersResponse;

                // A null list leaves state at its previous value. Only a non-null list sets it:
                // empty gives false, otherwise true.
                if(getDeletedNumbersResponse.getDeletedNumbers() != null ) {
                    if (getDeletedNumbersResponse.getDeletedNumbers().size() == 0) {
                        state = false;

                    } else {
                        state = true;
                    }
                }




            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getDeletedNumbersResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse) {
        try{

            pd.dismiss();
            this.documentNumberGenerationFieldsResponse = documentNumberGenerationFieldsResponse;
            // This chains a second request: once the number-generation fields arrive, the
            // numbering blocks are loaded with templateIdDummy. The progress dialog is shown again
            // only when there is a connection; otherwise nothing further happens.
            if(commonService.checkConnection()) {
                pd.show();

                // A new presenter is created for each request and replaces the stored one.
                documentAddPresenter = new DocumentAddPresenter(this,"0");
                documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // dateFrom selects which field the picker was opened for. Any value other than these two
        // strings, including the initial empty one, makes this callback do nothing.
        if (dateFrom.equalsIgnoreCase("customProperty")) {
            // Only year, month and day change. The time of day already held by the calendar is
            // kept.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String pattern = "dd/MMM/yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat.format(calendar.getTime()));

            Log.d("CorrespondenceAdditiona", "onDateSet: "+sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));

            // The on-screen text uses the saved common date format, or this pattern when none is
            // stored. The value saved with the property always uses the date-only pattern above.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat1.format(calendar.getTime()));
            editTextCommon.setText(simpleDateFormat1.format(calendar.getTime()));


            // Existing entries for this field are nulled in place rather than removed, so the
            // indices ahead of the loop stay valid. The next loop then strips every null from the
            // list, including any that were there before. The view's tag must be a non-null
            // ObjectPropertiesList.
            ObjectPropertiesList tag = (ObjectPropertiesList) editTextCommon.getTag();
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(tag.getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                }
            }

            while (saveCustomPropertyList.remove(null)) ;

            // A new entry is built after the old one for the same field is removed, so at most one
            // entry per field name remains.
            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setCustomPropertyFieldName(tag.getFieldName());
            saveCustomProperty.setCustomPropertyValue(simpleDateFormat.format(calendar.getTime()));
            saveCustomProperty.setDataType(0);
            saveCustomProperty.setLovID(0);
            saveCustomProperty.setObjectId(genealogyKey);
            saveCustomProperty.setObjectType(10);
            saveCustomProperty.setProcessId(1);
            saveCustomPropertyList.add(saveCustomProperty);
            // Type 1 makes setDefaultValue match the custom property through the tag's internal
            // default value.
            setDefaultValue("custom",1, simpleDateFormat1.format(calendar.getTime()), "", tag);

        }


        if (dateFrom.equalsIgnoreCase("Expected Receive Back")) {
            calendar_receive.set(Calendar.YEAR, year);
            calendar_receive.set(Calendar.MONTH, month);
            calendar_receive.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String pattern = "dd/MMM/yyyy hh:mm aaa";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat.format(calendar_receive.getTime()));
            correspondence_expected_receive_back.setText(simpleDateFormat.format(calendar_receive.getTime()));
            // Picking a receive-back date implies a reply is required. The switch, the document
            // and both mapped properties are updated together so they agree.
            correspondence_reply_required_switch.setChecked(true);
            String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(calendar_receive.getTime());
            Log.d("CorrespondenceAdditiona", "addDesign: "+commonService.DateEncode(date));
            addCorrespondenceDocument.setExpectedReplyReceiptDate(commonService.DateEncode(date));
            addCorrespondenceDocument.setReplyRequired(1);

            // This format is only logged and feeds nothing else.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            Log.d("CorrespondenceAdditiona", "addDesign: "+simpleDateFormat1.format(calendar_receive.getTime()));

            setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE",0, simpleDateFormat.format(calendar_receive.getTime()), "", null);
            setDefaultValue("REPLY_REQUIRED",0, "Yes", "1", null);
        }

    }


    /**
     * Type 1 matches custom properties by their internal default value and needs
     * customPropertiesList to be non-null. Any other type matches by field name, ignoring case,
     * and sets both the shown value and the internal value. Every match is updated, not just the
     * first.
     */
    public void setDefaultValue(String fieldName, int type, String functionValue, String mapVal, ObjectPropertiesList customPropertiesList){

        if(type == 1) // custom property matched by its internal default value
        {
            // LovType 1 also falls into the else branch of the LovType 2 check below. That branch
            // writes the same default value again, so only the LOV ids are extra for type 1.
            if(customPropertiesList.getLovType()== 1) {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {
                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setLovIds(mapVal);
                        }

                    }
                }
            }
            if(customPropertiesList.getLovType()== 2) {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {
                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                        }

                    }
                }
            }
            else
            {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {

                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                        }

                    }

                }
            }
        }
        else
        {
            //So here set the default value of properties of which dynamic values are entered here ( calendar picks)
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponse);
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponseTemp);
            for (int i=0;i< getDocumentPropertiesResponse.getDocumentProperties().size();i++)
            { // find the updated property by field name
                if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase(fieldName)){
                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal(mapVal);

                }
            }
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponseTemp);
        }
    }

    @Override
    public void getNumberingBlockValueResponseView(GetNumberingBlockValueResponse getNumberingBlockValueResponse) {
        try {
            pd.dismiss();
            if (getNumberingBlockValueResponse != null) {


                for (int i = 0; i < getNumberingBlockValueResponse.getGenNoDetails().size(); i++) {

                    for (int j = 0; j < getDocumentPropertiesResponse.getDocumentProperties().size(); j++) {

                        if(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField() != null) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName() != null) {
                                // The mapping field is compared with the property field name
                                // ignoring case. The edit text tag below is matched with equals,
                                // which is case-sensitive. Every edit text with a matching tag
                                // gets the generated value.
                                if (getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName())) {


                                    for (int k = 0; k < editTextCollectionList.size(); k++) {
                                        if(editTextCollectionList.get(k).getTag().equals(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName()))
                                        {
                                            editTextCollectionList.get(k).setText(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingFieldValue());
                                        }

                                    }
                                }

                            }
                        }

                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getNumberingBlockValueError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void getDocumentNumberGenerationFieldsResponseError(String error) {


    }
}
