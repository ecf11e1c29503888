package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit-snag tab that shows the snag status, rectification details, closure users and images. After
 * a full reload it sends the shared snag data to the other tabs through EventBus.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText rectification_remarks, actual_finish_date;
    CommonService commonService;


    ImageView set_image;
    RecyclerView snag_image_recycler;
    EditText status;
    AppCompatSpinner spinner_rectification_status;
    List<SnagImages> snagImagesList;
    ContactsCompletionView completionView_authorise_closure;
    Integer snagStatus;
    boolean isAuthoriseClosure;
    SnagImageAdapater snagImageAdapater;
    List<SnagCustomFiles> snagFilesList;
    List<SnagTasksCustom> snagTaskList;
    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    boolean isApprover, isToBeFixedBy, isCreator;
    SnagDetailsPage snagDetailsPage;
    TransparentProgressDialog pd;
    Boolean flagStatus;

    @Override
    public void snagDetailsResponseUpdateStatus(DataResponse dataResponse) {
        try {
            // The dialog is dismissed first so it closes even when the response is empty or
            // parsing throws further down.
            pd.dismiss();
            // With no data list, nothing is updated and neither event is posted.
            if (dataResponse.getDataList() != null) {
                // flagStatus is true only while the tokens, header fields and images are being
                // repopulated. It is set back to false before fieldEnabler runs.
                flagStatus = true;
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    // Clears the existing closure tokens before the new set is added. Each pass
                    // rebuilds a Person from the head entry with the same tag and values used when
                    // tokens are added, then asks the view to remove that token.
                    while (snagDetailsClosureUsersList.size() > 0) {
                        Person person = new Person(snagDetailsClosureUsersList.get(0).getLOGIN_NAME(), snagDetailsClosureUsersList.get(0).getUSER_NAME(), snagDetailsClosureUsersList.get(0).getUSER_ID(), "snag_authoriseClosure", 0,
                                snagDetailsClosureUsersList.get(0).getIS_CLOSED()
                        );
                        snagDetailsClosureUsersList.remove(0);
                        // remove(null) returns true while any null remains, so this empty loop
                        // strips every null entry left in the list. The next pass's get(0) then
                        // reads a real user, and the outer loop ends once the list is empty.
                        while (snagDetailsClosureUsersList.remove(null)) {
                        }
                        completionView_authorise_closure.removeObjectSync(person);
                    }
                    SnagClosureCustomUsers custom = new SnagClosureCustomUsers();
                    // The old list is replaced by a freshly parsed one. Each entry's operationId
                    // is reset to 0 before its token is added.
                    snagDetailsClosureUsersList = (List<SnagClosureCustomUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), custom);
                    if (snagDetailsClosureUsersList.size() > 0) {
                        for (SnagClosureCustomUsers closureCustomUsers : snagDetailsClosureUsersList) {
                            closureCustomUsers.setOperationId(0);
                            Person person = new Person(closureCustomUsers.getLOGIN_NAME(), closureCustomUsers.getUSER_NAME(), closureCustomUsers.getUSER_ID(), "snag_authoriseClosure", 0,
                                    closureCustomUsers.getIS_CLOSED()
                            );
                            completionView_authorise_closure.addObjectSync(person);
                        }
                    }
                    completionView_authorise_closure.performCollapse(true);
                }
                if (dataResponse.getDataList().getSNAG_HEADER() != null) {
                    // Only the first header row is read. Each field is matched by name without
                    // regard to case, and names not listed here are ignored.
                    for (int i = 0; i < dataResponse.getDataList().getSNAG_HEADER().get(0).size(); i++) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                snagDetailsPage.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS_STR")) {
                            snagDetailsPage.setSnagStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                            status.setText(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS_STR")) {
                            snagDetailsPage.setRectificationStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS")) {

                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                snagDetailsPage.setRectificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                                // The rectification status number is used directly as the spinner
                                // position, so the spinner entries must stay in the same order as
                                // the status codes. For example, status 2 selects the third entry.
                                spinner_rectification_status.setSelection(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                            }
                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_REMARKS")) {
                            snagDetailsPage.setRectificationRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                            rectification_remarks.setText(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                        // This sets snagStatus, the value sent to the other tabs below. It is
                        // separate from the SNAG_STATUS check above, which sets the page object.
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                            snagStatus = Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")) {
                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                // The raw value is cleaned and converted, then every lowercase
                                // "am" or "pm" is upper-cased, so "10:30 am" shows as "10:30 AM".
                                actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue())).replace("am", "AM").replace("pm", "PM"));
                            } else {
                                // A null finish date blanks the field, so a date from an earlier
                                // load does not stay on screen.
                                actual_finish_date.setText("");
                            }
                        }
                    }
                }
                // The list is cleared before the IMAGES check, so a response without images leaves
                // it empty. The placeholder and adapter below are only changed when at least one
                // image was parsed.
                snagImagesList.clear();
                if (dataResponse.getDataList().getIMAGES() != null) {
                    // Each IMAGES entry is one row of name/value fields. Numeric fields are parsed
                    // only when non-null, text fields are copied as they are, and unknown names
                    // are skipped.
                    for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                        SnagImages images = new SnagImages();
                        for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                                images.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                                images.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                                images.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                                images.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                        }
                        snagImagesList.add(images);
                    }
                }
                // A new adapter is built over the refreshed list each time, and the empty-image
                // placeholder is hidden.
                if (snagImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    snagImageAdapater = new SnagImageAdapater(snagImagesList);
                    snag_image_recycler.setAdapter(snagImageAdapater);
                }
                // When TASKS is absent, the previously parsed snagTaskList is kept and posted
                // again below.
                if (dataResponse.getDataList().getTASKS() != null) {
                    SnagTasksCustom custom = new SnagTasksCustom();
                    snagTaskList = (List<SnagTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), custom);
                    Log.d("xx", snagTaskList.size() + "");
                }
                flagStatus = false;
                // Field enabling and both event posts run only after every section above has been
                // applied, so the other tabs receive the refreshed status and lists.
                fieldEnabler("Load");
                EventBus.getDefault().post(new SnagDetailsTransferFragment2(snagDetailsDocumentsList, snagFilesList, snagStatus, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator));
                EventBus.getDefault().post(new SnagDetailsTransferFragment3(snagDetailsPage.getTASK_NAME(), snagDetailsPage.getTASK_LEVEL(), snagDetailsPage.getWBS_CODE(), snagDetailsPage.getWBS_ID(), snagDetailsPage.getOrderId(), snagDetailsPage.getPARENT_TASK_ID(), snagTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, snagStatus));


            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailsResponseUpdateStatus: " + e.getMessage());
        }
    }


    @Override
    public void snagDetailResponseCondition(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Unlike the status update, the image list is cleared only when the response carries
            // IMAGES. Without them, the current images stay as they are.
            if (dataResponse.getDataList().getIMAGES() != null) {
                snagImagesList.clear();
                for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                    SnagImages images = new SnagImages();
                    // The fields are parsed the same way as in snagDetailsResponseUpdateStatus. A
                    // change to the image row format must be made in both places.
                    for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }

                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                            images.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                            images.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                            images.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                            images.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                    }
                    snagImagesList.add(images);
                }
                if (snagImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    snagImageAdapater = new SnagImageAdapater(snagImagesList);
                    snag_image_recycler.setAdapter(snagImageAdapater);
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailResponseCondition: " + e.getMessage());
        }
    }


    /**
     * An error only closes the progress dialog. All fields, tokens and lists keep their current
     * values.
     */
    @Override
    public void snagDetailError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailError: " + e.getMessage());
        }

    }
}
