/*
 * Collects many named JSON sections, under keys such as MODULE_DETAILS, SNAG_LIST and LOGIN, into
 * one object that Gson fills from a single JSON block. Each section is a JSON array of arrays,
 * held as a list of lists. The inner elements are Common_Format except in the snag,
 * defect-category, temp-path and discipline sections, which bind to their own classes. Sections
 * are independent: keys present in the JSON are filled and the rest stay null, so callers check
 * each getter before use. Getters and setters pass the stored list itself, with no copying.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Temp_Path;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data_List {
    /**
     * The field name ModuleDetails differs from its key MODULE_DETAILS because Gson goes only by
     * the annotation, so renaming the field is harmless but editing the string breaks parsing. The
     * explicit null matches Java's default, and an empty JSON array gives an empty outer list
     * rather than null.
     */
    @SerializedName("MODULE_DETAILS")
    @Expose
    private List<List<Common_Format>> ModuleDetails = null;
    /**
     * Kept as generic Common_Format rows; the typed NCRTask class is not used by this section.
     */
    @SerializedName("TASKS")
    @Expose
    private List<List<Common_Format>> TASKS = null;
    @SerializedName("NCR_STATUS")
    @Expose
    private List<List<Common_Format>> NCR_STATUS = null;
    @SerializedName("ISSUE_STATUS")
    @Expose
    private List<List<Common_Format>> ISSUE_STATUS = null;
    /**
     * Gson binds each inner element to Snag_List's own fields, so extra keys in those JSON objects
     * are ignored and missing ones stay at their defaults.
     */
    @SerializedName("SNAG_LIST")
    @Expose
    private List<List<Snag_List>> SNAG_LIST = null;
    /**
     * Inner elements parse as DefectCategoryListModel, each a FieldName, ValueType and Value
     * triple, so every inner array is a set of such triples.
     */
    @SerializedName("DEFECT_CATEGORY_LIST")
    @Expose
    private List<List<DefectCategoryListModel>> DEFECT_CATEGORY_LIST = null;
    /**
     * Inner elements bind to Temp_Path rather than Common_Format.
     */
    @SerializedName("TEMP_PATH")
    @Expose
    private List<List<Temp_Path>> TEMP_PATH = null;
    /**
     * Discipline_Mstr has the same three fields as DefectCategoryListModel, so both sections share
     * one JSON shape while staying separate Java types.
     */
    @SerializedName("DISCIPLINE_MSTR")
    @Expose
    private List<List<Discipline_Mstr>> DISCIPLINE_MSTR = null;
    @SerializedName("SNAG_HEADER")
    @Expose
    private List<List<Common_Format>> SNAG_HEADER = null;
    /**
     * Generic Common_Format rows; the typed NCRResolveUser class is not used here.
     */
    @SerializedName("RESOLVE_USERS")
    @Expose
    private List<List<Common_Format>> RESOLVE_USERS = null;
    @SerializedName("NOTIFICATION_USERS")
    @Expose
    private List<List<Common_Format>> NOTIFICATION_USERS = null;
    @SerializedName("CLOSURE_USERS")
    @Expose
    private List<List<Common_Format>> CLOSURE_USERS = null;
    @SerializedName("IMAGES")
    @Expose
    private List<List<Common_Format>> IMAGES = null;
    @SerializedName("DOCUMENTS")
    @Expose
    private List<List<Common_Format>> DOCUMENTS = null;
    @SerializedName("FILES")
    @Expose
    private List<List<Common_Format>> FILES = null;
    @SerializedName("SNAG_STATUS")
    @Expose
    private List<List<Common_Format>> SNAG_STATUS = null;
    /**
     * The key is GROUP_HEADER but the field and its accessors use gROUPHEADER, so a search for the
     * key name will not find the getter, which is getgROUPHEADER.
     */
    @SerializedName("GROUP_HEADER")
    @Expose
    private List<List<Common_Format>> gROUPHEADER = null;
    @SerializedName("ISSUE_LIST")
    @Expose
    private List<List<Common_Format>> ISSUE_LIST = null;
    @SerializedName("ISSUE_HEADER")
    @Expose
    private List<List<Common_Format>> ISSUE_HEADER = null;
    @SerializedName("NCR_LIST")
    @Expose
    private List<List<Common_Format>> NCR_LIST = null;
    @SerializedName("NCR_HEADER")
    @Expose
    private List<List<Common_Format>> NCR_HEADER = null;
    @SerializedName("DISTRIBUTION_LIST")
    @Expose
    private List<List<Common_Format>> DISTRIBUTION_LIST = null;
    @SerializedName("DL_DETAILS")
    @Expose
    private List<List<Common_Format>> DL_DETAILS = null;
    @SerializedName("DL_USER_EXTERNAL")
    @Expose
    private List<List<Common_Format>> DL_USER_EXTERNAL = null;
    @SerializedName("DL_GROUPS")
    @Expose
    private List<List<Common_Format>> DL_GROUPS = null;
    @SerializedName("DL_USER")
    @Expose
    private List<List<Common_Format>> DL_USER = null;
    @SerializedName("USER_LIST")
    @Expose
    private List<List<Common_Format>> USER_LIST = null;
    @SerializedName("USER_INFO")
    @Expose
    private List<List<Common_Format>> USER_INFO = null;
    @SerializedName("SPECIALISATION_MASTER")
    @Expose
    private List<List<Common_Format>> SPECIALISATION_MASTER = null;
    /**
     * Unlike its neighbours, this key is mixed case. Gson key matching is case-sensitive, so a
     * differently cased key in the JSON would leave this field null.
     */
    @SerializedName("OriginList")
    @Expose
    private List<List<Common_Format>> OriginList = null;
    @SerializedName("BOQ_ITEM_DETAILS")
    @Expose
    private List<List<Common_Format>> BOQ_ITEM_DETAILS = null;
    @SerializedName("BOQ_ITEM_IMAGES")
    @Expose
    private List<List<Common_Format>> BOQ_ITEM_IMAGES = null;
    @SerializedName("BOQ_ITEM_ATTACHMENTS")
    @Expose
    private List<List<Common_Format>> BOQ_ITEM_ATTACHMENTS = null;
    @SerializedName("BOQ_ITEM_RATESPLITUP")
    @Expose
    private List<List<Common_Format>> BOQ_ITEM_RATESPLITUP = null;
    @SerializedName("TRIGGER_HEADER")
    @Expose
    private List<List<Common_Format>> TRIGGER_HEADER = null;
    @SerializedName("TRIGGER_DETAILS")
    @Expose
    private List<List<Common_Format>> TRIGGER_DETAILS = null;
    @SerializedName("CHECKLIST_HEADER")
    @Expose
    private List<List<Common_Format>> CHECKLIST_HEADER = null;
    @SerializedName("CHECKLIST_DETAILS")
    @Expose
    private List<List<Common_Format>> CHECKLIST_DETAILS = null;
    @SerializedName("CHECKLIST_ATTACHMENT_DETAILS")
    @Expose
    private List<List<Common_Format>> CHECKLIST_ATTACHMENT_DETAILS = null;
    @SerializedName("CHECKLIST_TRIGGER_ATTACHMENT_DETAILS")
    @Expose
    private List<List<Common_Format>> CHECKLIST_TRIGGER_ATTACHMENT_DETAILS = null;
    @SerializedName("LOGIN")
    @Expose
    private List<List<Common_Format>> LOGIN = null;

    /**
     * Returns the stored reference, not a copy, so adding rows to the returned list changes this
     * object and what Gson later writes from it.
     */
    public List<List<Common_Format>> getModuleDetails() {
        return ModuleDetails;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment already targets
     * the field without this.
     */
    public void setModuleDetails(List<List<Common_Format>> moduleDetails) {
        ModuleDetails = moduleDetails;
    }

    public List<List<Common_Format>> getTASKS() {
        return TASKS;
    }

    /**
     * Each setter stores the caller's list as it is. Passing null removes the section, and Gson's
     * default settings then leave the key out when serializing.
     */
    public void setTASKS(List<List<Common_Format>> TASKS) {
        this.TASKS = TASKS;
    }

    public List<List<Common_Format>> getNCR_STATUS() {
        return NCR_STATUS;
    }

    public void setNCR_STATUS(List<List<Common_Format>> NCR_STATUS) {
        this.NCR_STATUS = NCR_STATUS;
    }

    public List<List<Common_Format>> getISSUE_STATUS() {
        return ISSUE_STATUS;
    }

    public void setISSUE_STATUS(List<List<Common_Format>> ISSUE_STATUS) {
        this.ISSUE_STATUS = ISSUE_STATUS;
    }

    /**
     * Returns null when SNAG_LIST was absent, and calling get(0) on a null or empty result throws,
     * so check both before reading the first inner list.
     */
    public List<List<Snag_List>> getSNAG_LIST() {
        return SNAG_LIST;
    }

    public void setSNAG_LIST(List<List<Snag_List>> SNAG_LIST) {
        this.SNAG_LIST = SNAG_LIST;
    }

    public List<List<DefectCategoryListModel>> getDEFECT_CATEGORY_LIST() {
        return DEFECT_CATEGORY_LIST;
    }

    public void setDEFECT_CATEGORY_LIST(List<List<DefectCategoryListModel>> DEFECT_CATEGORY_LIST) {
        this.DEFECT_CATEGORY_LIST = DEFECT_CATEGORY_LIST;
    }

    /**
     * Elements of the inner lists are Temp_Path objects, not Common_Format.
     */
    public List<List<Temp_Path>> getTEMP_PATH() {
        return TEMP_PATH;
    }

    public void setTEMP_PATH(List<List<Temp_Path>> TEMP_PATH) {
        this.TEMP_PATH = TEMP_PATH;
    }

    /**
     * Same null and empty rules as the other getters; the inner elements are Discipline_Mstr.
     */
    public List<List<Discipline_Mstr>> getDISCIPLINE_MSTR() {
        return DISCIPLINE_MSTR;
    }

    public void setDISCIPLINE_MSTR(List<List<Discipline_Mstr>> DISCIPLINE_MSTR) {
        this.DISCIPLINE_MSTR = DISCIPLINE_MSTR;
    }

    public List<List<Common_Format>> getSNAG_HEADER() {
        return SNAG_HEADER;
    }

    public void setSNAG_HEADER(List<List<Common_Format>> SNAG_HEADER) {
        this.SNAG_HEADER = SNAG_HEADER;
    }

    public List<List<Common_Format>> getRESOLVE_USERS() {
        return RESOLVE_USERS;
    }

    public void setRESOLVE_USERS(List<List<Common_Format>> RESOLVE_USERS) {
        this.RESOLVE_USERS = RESOLVE_USERS;
    }

    public List<List<Common_Format>> getNOTIFICATION_USERS() {
        return NOTIFICATION_USERS;
    }

    public void setNOTIFICATION_USERS(List<List<Common_Format>> NOTIFICATION_USERS) {
        this.NOTIFICATION_USERS = NOTIFICATION_USERS;
    }

    public List<List<Common_Format>> getCLOSURE_USERS() {
        return CLOSURE_USERS;
    }

    public void setCLOSURE_USERS(List<List<Common_Format>> CLOSURE_USERS) {
        this.CLOSURE_USERS = CLOSURE_USERS;
    }

    public List<List<Common_Format>> getIMAGES() {
        return IMAGES;
    }

    public void setIMAGES(List<List<Common_Format>> IMAGES) {
        this.IMAGES = IMAGES;
    }

    public List<List<Common_Format>> getDOCUMENTS() {
        return DOCUMENTS;
    }

    public void setDOCUMENTS(List<List<Common_Format>> DOCUMENTS) {
        this.DOCUMENTS = DOCUMENTS;
    }

    public List<List<Common_Format>> getFILES() {
        return FILES;
    }

    public void setFILES(List<List<Common_Format>> FILES) {
        this.FILES = FILES;
    }

    public List<List<Common_Format>> getSNAG_STATUS() {
        return SNAG_STATUS;
    }

    public void setSNAG_STATUS(List<List<Common_Format>> SNAG_STATUS) {
        this.SNAG_STATUS = SNAG_STATUS;
    }

    /**
     * The accessor name follows the field, not the GROUP_HEADER key.
     */
    public List<List<Common_Format>> getgROUPHEADER() {
        return gROUPHEADER;
    }

    public void setgROUPHEADER(List<List<Common_Format>> gROUPHEADER) {
        this.gROUPHEADER = gROUPHEADER;
    }

    public List<List<Common_Format>> getISSUE_LIST() {
        return ISSUE_LIST;
    }

    public void setISSUE_LIST(List<List<Common_Format>> ISSUE_LIST) {
        this.ISSUE_LIST = ISSUE_LIST;
    }

    public List<List<Common_Format>> getISSUE_HEADER() {
        return ISSUE_HEADER;
    }

    public void setISSUE_HEADER(List<List<Common_Format>> ISSUE_HEADER) {
        this.ISSUE_HEADER = ISSUE_HEADER;
    }

    public List<List<Common_Format>> getNCR_LIST() {
        return NCR_LIST;
    }

    public void setNCR_LIST(List<List<Common_Format>> NCR_LIST) {
        this.NCR_LIST = NCR_LIST;
    }

    public List<List<Common_Format>> getNCR_HEADER() {
        return NCR_HEADER;
    }

    public void setNCR_HEADER(List<List<Common_Format>> NCR_HEADER) {
        this.NCR_HEADER = NCR_HEADER;
    }

    public List<List<Common_Format>> getDISTRIBUTION_LIST() {
        return DISTRIBUTION_LIST;
    }

    public void setDISTRIBUTION_LIST(List<List<Common_Format>> DISTRIBUTION_LIST) {
        this.DISTRIBUTION_LIST = DISTRIBUTION_LIST;
    }

    public List<List<Common_Format>> getDL_DETAILS() {
        return DL_DETAILS;
    }

    public void setDL_DETAILS(List<List<Common_Format>> DL_DETAILS) {
        this.DL_DETAILS = DL_DETAILS;
    }

    public List<List<Common_Format>> getDL_USER_EXTERNAL() {
        return DL_USER_EXTERNAL;
    }

    public void setDL_USER_EXTERNAL(List<List<Common_Format>> DL_USER_EXTERNAL) {
        this.DL_USER_EXTERNAL = DL_USER_EXTERNAL;
    }

    public List<List<Common_Format>> getDL_GROUPS() {
        return DL_GROUPS;
    }

    public void setDL_GROUPS(List<List<Common_Format>> DL_GROUPS) {
        this.DL_GROUPS = DL_GROUPS;
    }

    public List<List<Common_Format>> getDL_USER() {
        return DL_USER;
    }

    public void setDL_USER(List<List<Common_Format>> DL_USER) {
        this.DL_USER = DL_USER;
    }

    public List<List<Common_Format>> getUSER_LIST() {
        return USER_LIST;
    }

    public void setUSER_LIST(List<List<Common_Format>> USER_LIST) {
        this.USER_LIST = USER_LIST;
    }

    public List<List<Common_Format>> getUSER_INFO() {
        return USER_INFO;
    }

    public void setUSER_INFO(List<List<Common_Format>> USER_INFO) {
        this.USER_INFO = USER_INFO;
    }

    public List<List<Common_Format>> getSPECIALISATION_MASTER() {
        return SPECIALISATION_MASTER;
    }

    public void setSPECIALISATION_MASTER(List<List<Common_Format>> SPECIALISATION_MASTER) {
        this.SPECIALISATION_MASTER = SPECIALISATION_MASTER;
    }

    /**
     * Backs the mixed-case OriginList key.
     */
    public List<List<Common_Format>> getOriginList() {
        return OriginList;
    }

    /**
     * As in setModuleDetails, the parameter originList differs from the field only in case, so no
     * this qualifier is needed.
     */
    public void setOriginList(List<List<Common_Format>> originList) {
        OriginList = originList;
    }

    public List<List<Common_Format>> getBOQ_ITEM_DETAILS() {
        return BOQ_ITEM_DETAILS;
    }

    public void setBOQ_ITEM_DETAILS(List<List<Common_Format>> BOQ_ITEM_DETAILS) {
        this.BOQ_ITEM_DETAILS = BOQ_ITEM_DETAILS;
    }

    public List<List<Common_Format>> getBOQ_ITEM_IMAGES() {
        return BOQ_ITEM_IMAGES;
    }

    public void setBOQ_ITEM_IMAGES(List<List<Common_Format>> BOQ_ITEM_IMAGES) {
        this.BOQ_ITEM_IMAGES = BOQ_ITEM_IMAGES;
    }

    public List<List<Common_Format>> getBOQ_ITEM_ATTACHMENTS() {
        return BOQ_ITEM_ATTACHMENTS;
    }

    public void setBOQ_ITEM_ATTACHMENTS(List<List<Common_Format>> BOQ_ITEM_ATTACHMENTS) {
        this.BOQ_ITEM_ATTACHMENTS = BOQ_ITEM_ATTACHMENTS;
    }

    public List<List<Common_Format>> getBOQ_ITEM_RATESPLITUP() {
        return BOQ_ITEM_RATESPLITUP;
    }

    public void setBOQ_ITEM_RATESPLITUP(List<List<Common_Format>> BOQ_ITEM_RATESPLITUP) {
        this.BOQ_ITEM_RATESPLITUP = BOQ_ITEM_RATESPLITUP;
    }

    public List<List<Common_Format>> getTRIGGER_HEADER() {
        return TRIGGER_HEADER;
    }

    public void setTRIGGER_HEADER(List<List<Common_Format>> TRIGGER_HEADER) {
        this.TRIGGER_HEADER = TRIGGER_HEADER;
    }

    public List<List<Common_Format>> getTRIGGER_DETAILS() {
        return TRIGGER_DETAILS;
    }

    public void setTRIGGER_DETAILS(List<List<Common_Format>> TRIGGER_DETAILS) {
        this.TRIGGER_DETAILS = TRIGGER_DETAILS;
    }

    public List<List<Common_Format>> getCHECKLIST_HEADER() {
        return CHECKLIST_HEADER;
    }

    public void setCHECKLIST_HEADER(List<List<Common_Format>> CHECKLIST_HEADER) {
        this.CHECKLIST_HEADER = CHECKLIST_HEADER;
    }

    public List<List<Common_Format>> getCHECKLIST_DETAILS() {
        return CHECKLIST_DETAILS;
    }

    public void setCHECKLIST_DETAILS(List<List<Common_Format>> CHECKLIST_DETAILS) {
        this.CHECKLIST_DETAILS = CHECKLIST_DETAILS;
    }

    public List<List<Common_Format>> getCHECKLIST_ATTACHMENT_DETAILS() {
        return CHECKLIST_ATTACHMENT_DETAILS;
    }

    public void setCHECKLIST_ATTACHMENT_DETAILS(List<List<Common_Format>> CHECKLIST_ATTACHMENT_DETAILS) {
        this.CHECKLIST_ATTACHMENT_DETAILS = CHECKLIST_ATTACHMENT_DETAILS;
    }

    public List<List<Common_Format>> getCHECKLIST_TRIGGER_ATTACHMENT_DETAILS() {
        return CHECKLIST_TRIGGER_ATTACHMENT_DETAILS;
    }

    public void setCHECKLIST_TRIGGER_ATTACHMENT_DETAILS(List<List<Common_Format>> CHECKLIST_TRIGGER_ATTACHMENT_DETAILS) {
        this.CHECKLIST_TRIGGER_ATTACHMENT_DETAILS = CHECKLIST_TRIGGER_ATTACHMENT_DETAILS;
    }

    /**
     * Returns null whenever the JSON carried no LOGIN key, like every other section.
     */
    public List<List<Common_Format>> getLOGIN() {
        return LOGIN;
    }

    public void setLOGIN(List<List<Common_Format>> LOGIN) {
        this.LOGIN = LOGIN;
    }

}
