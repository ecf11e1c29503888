/*
 * Groups integer codes for operations, object kinds, statuses, filters and properties into nested
 * enums. Each constant stores an explicit int, set once by the enum's implicitly private
 * constructor and read back through a getX() getter. The codes are assigned by hand rather than by
 * position, so they skip values, start at -2, -1 or 1 in several enums, and in Objects appear out
 * of numeric order. Code that sends, stores or compares these values has to use the getter, or the
 * field where it is public, rather than ordinal() or declaration order.
 */
package com.app.wrench.smartprojectipms.Enumeratorhandler;

/**
 * Only a holder for the nested enums; it has no state or methods of its own, so each enum is
 * referenced as EnumeratorValues.Name.
 */
public class EnumeratorValues {

    /**
     * Codes are not positional: UpdateChecklistRules has ordinal 10 but code 11, and no constant
     * holds 10, so from that constant on every ordinal() is one below its code.
     */
    public enum NucleusOperations {

        Create(0),
        Update(1),
        Remove(2),
        CreateChecklistRuleFilter(3),
        RemoveCheckListRuleFilter(4),
        CreateManualAssignChecklist(5),
        RemoveManualAssignChecklist(6),
        CreateAutoAssignChecklist(7),
        CreateChecklistRules(8),
        RemoveChecklistRules(9),
        UpdateChecklistRules(11),
        CreateManualCheckpointAssign(12),
        UpdateManualCheckpointAssign(13),
        RemoveManualCheckpointAssign(14),
        CreateChecklistTrigger(15),
        UpdateChecklistTrigger(16),
        AddChecklistTriggerAttachmet(17),
        RemoveChecklistTriggerAttachment(18);

        /**
         * Public, so callers may read the code here or through getNucleusOperations(); the field
         * can share the enum's name because Java keeps type and variable names apart, and the
         * constructor parameter's different casing is what lets the bare assignment reach the
         * field.
         */
        public int NucleusOperations;

        NucleusOperations(int nucleusOperations) {
            NucleusOperations = nucleusOperations;
        }

        public int getNucleusOperations() {
            return NucleusOperations;
        }
    }
    public enum ChecklistProperties{
        Header(0),
        ItemDetails(1),
        LinkedGroups(2),
        Attachments(3),
        Images(4);

        public int ChecklistProperties;

        ChecklistProperties(int checkListProperties) {
            ChecklistProperties = checkListProperties;
        }

        public int getChecklistProperties() {
            return ChecklistProperties;
        }
    }
    /**
     * Because None comes first with code -1, each constant from Document to Enquiry has an
     * ordinal() one above its code (Enquiry: ordinal 29, code 28); after that the codes jump to 31
     * for PrintRequest, so numeric order and declaration order differ.
     */
    public enum Objects {
        None(-1),
        Document(0),
        Task(1),
        Part(2),
        ChangeRequest(3),
        ChangeNote(4),
        Project(5),
        WorkBreakdownStructure(6),
        Masters(7),
        ProductStructure(8),
        Meeting(9),
        Genealogy(10),
        LineItem(11),
        Workflow(12),
        Transmittal(13),
        TimeSheet(14),
        BOMItem(15),
        Reports(16),
        CertificationBreakdownStructure(17),
        Ideation(18),
        Correspondence(19),
        Users(20),
        ActionItem(21),
        DashBoard(22),
        TransmittalType(23),
        Mail(24),
        OutBox(25),
        FactoryOrder(26),
        PersonalFolder(27),
        Enquiry(28),
        PrintRequest(31),
        ScanRequest(32),
        ProjectType(33),
        /**
         * Inside Objects, a bare System in an expression resolves to this constant rather than
         * java.lang.System, so any method added to this enum must write java.lang.System to reach
         * the class.
         */
        System(34),
        BOMUsage(35),
        ProjectSystem(36),
        ProjectOrderType(37),
        UserOrigin(38),
        Submittal(39),
        Package(40),
        SubmittalType(41),
        Minutes(43),
        TaskRule(44),
        Area(45),
        ProjectArea(46),
        RuleSet(47),
        Rule(48),
        File(49),
        Link(50),
        PartPlant(51),
        UserGroup(52),
        CommentResponseSheet(53),
        Cost(54),
        General(55),
        Viewer(56),
        Utility(57),
        View(58),
        CustomProperty(61),
        CustomPropertyLOV(62),
        CostBudgetLineitem(63),
        CostCommitment(64),
        FileManager(65),
        Search(68),
        Snag(69),
        Issues(70),
        NonConformance(71),
        Risk(72),
        RiskAction(73),
        DefectGroup(74),
        NCRSafety(78),
        NCRQuality(79),
        NCRSafetyGroup(80),
        NCRQualityGroup(81),
        TaskEventLog(82),
        VendorPrequalification(84),
        /**
         * Specialisation and BOQ hold 29 and 30, which sit numerically between Enquiry (28) and
         * PrintRequest (31) although they are declared near the end; a lookup that compares
         * getObjects() across values() still finds them.
         */
        Specialisation(29),
        BOQ(30),
        Vendor(85),
        LiveCommenting(86),
        BillOfQuantityItem(87),
        CostChangeRequest(88),
        CostChangeOrder(89),
        Tender(90),

        /**
         * Holds 91, the largest code here; 42, 59, 60, 66, 67, 75 to 77 and 83 belong to no
         * constant, so a received value among them matches nothing.
         */
        JointMeasurementSheet(91);

        public int Objects;

        Objects(int objects) {
            Objects = objects;
        }

        /**
         * Returns the assigned code, for example -1 for None and 0 for Document, never the
         * ordinal.
         */
        public int getObjects() {
            return Objects;
        }
    }

    public enum Timeline {

        Normal(0),
        Overtime(1);

        public int Timeline;

        Timeline(int timeline) {
            Timeline = timeline;
        }

        public int getTimeline() {
            return Timeline;
        }
    }

    /**
     * Document 0, Task 1, Transmittal 13, TimeSheet 14, Reports 16 and Submittal 39 match the
     * Objects codes of the same names, but General is 30 here and 55 in Objects, so mapping
     * between the two enums by name does not keep the code for General.
     */
    public enum FolderType{
        Document(0),
        Task(1),
        Transmittal(13),
        TimeSheet(14),
        Reports(16),
        General(30),
        Submittal(39),
        Default(-1);

        public int FolderType;

        FolderType(int folderType) {
            FolderType = folderType;
        }

        public int getFolderType() {
            return FolderType;
        }
    }

    /**
     * Codes run from 0 to 15 with no gaps in declaration order, so ordinal() equals the code for
     * every constant.
     */
    public enum DocumentProperties{
        General(0),
        Attachments(1),
        References(2),
        VersionHistory(3),
        RevisionHistory(4),
        LCSHistory(5),
        UsageInformation(6),
        Specter(7),
        Comments(8),
        ClientComments(9),
        Markups(10),
        SquadcheckComments(11),
        RelatedFiles(12),
        LinkedTasks(13),
        OperationLog(14),
        CorrespondenceRecients(15);
        public int DocumentProperties;
        DocumentProperties(int Properties){
            DocumentProperties= Properties;
        }
        public int getDocumentProperties(){
            return DocumentProperties;
        }
    }

    /**
     * Codes start at 1, so each is ordinal() + 1 (Equal is ordinal 0, code 1) and no constant
     * holds 0.
     */
    public enum Operator {

        Equal(1),
        StartsWith(2),
        NotEqual(3),
        EndsWith(4),
        Contains(5),
        IsEmpty(6),
        GreaterThan(7),
        LessThan(8),
        GreaterThanOrEqual(9),
        LessThanOrEqual(10),
        DoesNotContain(11),
        IsNotEmpty(12),
        IsAnyOf(13),
        NoneOf(14);

        public int Operator;
        Operator(int operator) {
            Operator = operator;
        }

        public int getOperator() {
            return Operator;
        }
    }

    /**
     * Codes run 1 to 11, one above each ordinal, so 0 matches no constant.
     */
    public enum UserProperties {

        All(1),
        Basic(2),
        PersonalSettings(3),
        UserList(4),
        UserInfo(5),
        UserPlants(6),
        UserGroups(7),
        UserAuthenticationDetails(8),
        UserRoles(9),
        UserCustomProperty(10),
        UserSettings(11);

        public int UserProperties;

        UserProperties(int userProperties) {
            UserProperties = userProperties;
        }

        public int getUserProperties() {
            return UserProperties;
        }
    }

    /**
     * Status codes run from 1 for Created to 6 for Cancelled, so a 0 matches no status.
     */
    public enum SnagStatus{
        Created(1),
        Open(2),
        WorkInProgress(3),
        Completed(4),
        Closed(5),
        Cancelled(6);
        public int SnagStatus;
        SnagStatus(int status) {
            SnagStatus = status;
        }
        public int getSnagStatus() {
            return SnagStatus;
        }
    }

    public enum FileComposition {

        File(0),
        Folder(1);

        public int FileComposition;

        FileComposition(int fileComposition) {
            FileComposition = fileComposition;
        }

        public int getFileComposition() {
            return FileComposition;
        }
    }
    public enum CorrespondenceFollowUp{
        None(0),
        RecipientFlagged(1),
        Completed(2),
        SenderFlagged(3);

        /**
         * Unlike most enums here, the code field is private, so from outside the enum
         * getCorrespondenceFollowUp() is the only way to read it; the same holds for
         * CorrespondenceReadStatus, MailReadRepliedStatus, ObjectType, DocumentType,
         * AssociationType and RelationType.
         */
        private int CorrespondenceFollowUp;

        CorrespondenceFollowUp(int follow) {
            CorrespondenceFollowUp = follow;
        }

        public int getCorrespondenceFollowUp() {
            return CorrespondenceFollowUp;
        }
    }
    public enum CorrespondenceReadStatus{
        UnRead(0),
        Read(1),
        ReadAcknowledged(2),
        UnReadButAcknowledged(3);

        private int CorrespondenceReadStatus;

        CorrespondenceReadStatus(int readStatus) {
            CorrespondenceReadStatus = readStatus;
        }

        public int getCorrespondenceReadStatus() {
            return CorrespondenceReadStatus;
        }
    }
    public enum MailReadRepliedStatus{
        UnRead(0),
        Read(1),
        Replied(2);

        private int MailReadRepliedStatus;

        MailReadRepliedStatus(int readRepliedStatus) {
            MailReadRepliedStatus = readRepliedStatus;
        }

        public int getMailReadRepliedStatus() {
            return MailReadRepliedStatus;
        }
    }

    /**
     * Two constants sit below zero (ShowWF -2, None -1), so Assign, code 0, has ordinal 2, and
     * each later ordinal exceeds its code by two, up to AutoSend with code 20 and ordinal 22.
     */
    public enum Operations {

        ShowWF( - 2),
        None( - 1),
        Assign(0),
        Send(1),
        Bypass(2),
        ReDirect(3),
        Forward(4),
        Close(5),
        Complete(6),
        Hold(7),
        Resume(8),
        Acknowledge(9),
        Regret(10),
        Reassign(11),
        PercentageUpdation(12),
        WFRobos(13),
        Flush(14),
        ClearOutbox(15),
        UpdateRoutingDetails(16),
        ActivateStage(17),
        DeActivateStage(18),
        ForceClose(19),
        AutoSend(20);

        public int Operations;
        Operations(int operations) {
            Operations = operations;
        }

        public int getOperations() {
            return Operations;
        }
    }

    /**
     * Its three codes (0, 1, 19) equal those of Objects.Document, Objects.Task and
     * Objects.Correspondence, so a value from getObjectType() reads the same as the matching
     * getObjects() code.
     */
    public enum ObjectType {
        DOCUMENT(0), TASK(1), CORRESPONDENCE(19);

        private int objectType;

        ObjectType(int objectType) {
            this.objectType = objectType;

        }
        public int getObjectType() {
            return objectType;
        }
    }

    public enum OriginType {
        Customer(0),
        Vendor(1),
        OtherUnits(2),
        Discipline(3);

        public int OriginType;

        OriginType(int originType) {
            OriginType = originType;
        }

        public int getOriginType() {
            return OriginType;
        }
    }

    public enum ReassignStageResourceOperationType {

        Add(0),
        Update(1),
        Remove(2),
        Reopen(3);

        public int ReassignStageResourceOperationType;
        ReassignStageResourceOperationType(int resourceOperationType) {
            ReassignStageResourceOperationType = resourceOperationType;
        }

        public int getReassignStageResourceOperationType() {
            return ReassignStageResourceOperationType;
        }
    }
    /**
     * Inside DataTypes, a bare String, Boolean or Double in an expression such as
     * String.valueOf(x) names the constant rather than the java.lang class; type positions such as
     * a declared parameter type still mean the class.
     */
    public enum DataTypes {

        Int32(0),
        String(1),
        Decimal(2),
        DateTime(3),
        Boolean(4),
        Single(5),
        Double(6);

        public int DataTypes;
        DataTypes(int type) {
            DataTypes = type;
        }

        public int getDataTypes() {
            return DataTypes;
        }
    }
    /**
     * Codes 0 to 3 follow declaration order, so ordinal() matches each code.
     */
    public enum ProgressClosureValues {

        DontBlockProgressAndClosure(0),
        BlockProgressOfCurrentStage(1),
        BlockClosure(2),
        BlockProgressOfAllActiveStages(3);

        public int ProgressClosureValues;
        ProgressClosureValues(int closureValues) {
            ProgressClosureValues = closureValues;
        }

        public int getProgressClosureValues() {
            return ProgressClosureValues;
        }
    }

    /**
     * Codes start at 1 here, while CorrespondenceUserType starts at 0 and gives DistributionList
     * code 2 instead of 3, so a code from one of these two enums cannot be passed as the other.
     */
    public enum CorrespondenceRecipientGroupType {
        None(1),
        UserGroup(2),
        DistributionList(3);

        public int CorrespondenceRecipientGroupType;

        CorrespondenceRecipientGroupType(int GroupType) {
            CorrespondenceRecipientGroupType = GroupType;
        }
        public int getCorrespondenceRecipientGroupType() {
            return CorrespondenceRecipientGroupType;
        }
    }

    /**
     * Only 1 and 2 are defined, so 0 matches neither mode.
     */
    public enum CorrespondenceRecipientMode {
        Internal(1),
        External(2);

        public int CorrespondenceRecipientMode;

        CorrespondenceRecipientMode(int Mode) {
            CorrespondenceRecipientMode = Mode;
        }
        public int getCorrespondenceRecipientMode() {
            return CorrespondenceRecipientMode;
        }
    }

    /**
     * To, Cc and Bcc take 0, 1 and 2 in order, unlike the recipient mode and group type enums,
     * which start at 1.
     */
    public enum CorrespondenceRecipientType {
        To(0),
        Cc(1),
        Bcc(2);

        public int CorrespondenceRecipientType;

        CorrespondenceRecipientType(int Type) {
            CorrespondenceRecipientType = Type;
        }
        public int getCorrespondenceRecipientType() {
            return CorrespondenceRecipientType;
        }
    }

    public enum CorrespondenceUserType {
        User(0),
        Group(1),
        DistributionList(2),
        ExternalMail(3);

        public int CorrespondenceUserType;

        CorrespondenceUserType(int Type) {
            CorrespondenceUserType = Type;
        }
        public int getCorrespondenceUserType() {
            return CorrespondenceUserType;
        }
    }

    /**
     * None is -1 and MainDocument starts at 1, so no constant holds 0; from MainDocument (ordinal
     * 1, code 1) to RasterexAnnotationFile (46) the codes run without gaps and each equals its
     * ordinal.
     */
    public enum DocumentType {
        None(-1),
        MainDocument(1),
        Correspondence(2),
        SquadCheck(3),
        CRMS(4),
        ClientComment(5),
        Attachment(6),
        Comment(7),
        Specter(8),
        Markup(9),
        Annotations(10),
        WFDesign(11),
        ViewLayout(12),
        ReportFile(13),
        DocumentTemplate(14),
        TransmittalTemplate(15),
        ReportTemplate(16),
        TransmittalReport(17),
        TransmittalAttachment(18),
        MailAttachments(19),
        TransAckAttachments(20),
        IntStatusCodeStampFile(21),
        AppStatusCodeStampFile(22),
        UserSignatureFile(23),
        UserImageFile(24),
        GenealogyImageFile(25),
        ActionItemAttachment(26),
        BlogAttachment(27),
        PunchListFile(28),
        ImageFile(29),
        ScannedDocument(30),
        CNAttachment(31),
        BulkImportedFile(32),
        ReferenceDocument(33),
        PDFCommentFile(34),
        PDFConsolidatedCommentFile(35),
        PDFReviewComment(36),
        Submittal(37),
        SubmittalReport(38),
        AutocadProfile(39),
        EmailSignature(40),
        Orphan(41),
        PDFCommentExported(42),
        TaskRelatedFile(43),
        ReportImageFile(44),
        ForgeCommentFile(45),
        RasterexAnnotationFile(46);
        private int DocumentType;

        DocumentType(int Type) {
            DocumentType = Type;
        }

        public int getDocumentType() {
            return DocumentType;
        }
    }

    /**
     * Codes are sparse: after Comment (1) come 4, 6 and 8, then 9 to 14, so 2, 3, 5 and 7 belong
     * to no constant, and no constant's ordinal() equals its code.
     */
    public enum AssociationType {
        None(-1),
        Markup(0),
        Comment(1),
        Spector(4),
        Attachment(6),
        WorflowFile(8),
        Annotations(9),
        SquadCheckComments(10),
        ClientComment(11),
        Others(12),
        Reference(13),
        RequestForInformation(14);
        private int AssociationType;

        AssociationType(int Type) {
            AssociationType = Type;
        }

        public int getAssociationType() {
            return AssociationType;
        }
    }

    /**
     * LinkRefer is its own code, 2, rather than a combination of flags: Link (0) OR Refer (1)
     * gives 1, which is Refer.
     */
    public enum RelationType {
        Link(0),
        Refer(1),
        LinkRefer(2);
        private int RelationType;

        RelationType(int Type) {
            RelationType = Type;
        }

        public int getRelationType() {
            return RelationType;
        }
    }

    /**
     * Only 0 (Date) and 2 (Quantity) exist, so 1 matches nothing and Quantity's ordinal (1)
     * differs from its code.
     */
    public enum ProgressMeasuredIn {

        Date(0),
        Quantity(2);
        public int ProgressMeasuredIn;

        ProgressMeasuredIn(int progressMeasuredIn) {
            ProgressMeasuredIn = progressMeasuredIn;
        }

        public int getProgressMeasuredIn() {
            return ProgressMeasuredIn;
        }
    }

    /**
     * Codes 0 to 3 follow declaration order with no gaps.
     */
    public enum LoginActionFlag {

        None(0),
        ResetPassword(1),
        PrivacyPolicyAcceptancePending(2),
        OTPRequired(3);
        public int LoginActionFlag;

        LoginActionFlag(int loginActionFlag) {
            LoginActionFlag = loginActionFlag;
        }

        public int getLoginActionFlag() {
            return LoginActionFlag;
        }
    }

    /**
     * No constant holds 2, so Released (3) and Obsoleted (4) have ordinals 2 and 3, one below
     * their codes.
     */
    public enum DocumentStatus{
        WorkInProgress(0),
        Issued(1),
        Released(3),
        Obsoleted(4);

        public int DocumentStatus;
        DocumentStatus(int Status) {
            DocumentStatus = Status;
        }

        public int getDocumentStatus() {
            return DocumentStatus;
        }
    }

    /**
     * Codes 0 to 5 follow declaration order, so ordinal() equals each code here. Reading the value
     * through getGenealogyFilterCriteria() keeps a sent code unchanged if a constant is later
     * inserted in the middle.
     */
    public enum GenealogyFilterCriteria{

        DisplayAll(0),
        DisplayGenealogiesHavingAddPermission(1),
        DisplayAllWithAddPermission(2),
        DisplayDefaultGenealogy(3),
        DisplayWrenchCorrespondenceOnly(4),
        DisplayDocumentGenealogiesOnly(5);

        public int GenealogyFilterCriteria;
        GenealogyFilterCriteria(int Criteria) {
            GenealogyFilterCriteria = Criteria;
        }

        public int getGenealogyFilterCriteria() {
            return GenealogyFilterCriteria;
        }
    }
}
