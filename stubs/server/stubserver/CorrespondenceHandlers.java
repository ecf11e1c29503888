package stubserver;

import static stubserver.AuthHandlers.ok;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;

import stubserver.StubServer.Call;

/**
 * Correspondence: a smart folder's rules and its mails a page at a time, read status, follow-up,
 * mail tracking and track-mail prompts, and the genealogies a new correspondence or a reply gets.
 * Mails keep per-user state (ReadStatus, ReadOn, Replied, FollowUps) keyed by login name.
 */
final class CorrespondenceHandlers {
    static final String NO_MAIL = "The correspondence does not exist.";
    static final String NO_ACCESS = "You do not have permission on this genealogy.";
    static final String DUPLICATE = "A correspondence with the given correspondence number is already existing in Wrench. Specify a new correspondence number.";

    private CorrespondenceHandlers() {
    }

    static void register(StubServer s) {
        s.api("Utilities/GetSmartFolderRuleCriteriaMappingValues", c -> rules(s, c));
        s.api("SmartFolder/GetSmartFolderCorrespondenceDetails", c -> list(s, c));
        s.api("Utilities/ChangeObjectReadStatus", c -> readStatus(s, c));
        s.api("Masters/getConfiguredCalendarID", c -> calendar(s, c));
        s.api("Document/GetCalanderDatesForFollowup", c -> followUpDates(s, c));
        s.api("Document/GetFollowUpDates", c -> setFollowUp(s, c));
        s.api("Document/GetMailTrackingDetails", c -> tracking(s, c));
        s.api("Document/GetDocumentTrackMailSettings", c -> trackMailPrompts(s, c));
        s.api("Document/GetCorrespondenceReplyGenealogy", c -> replyGenealogy(s, c));
        s.api("Document/GetWrenchTypeCorrespondenceGenealogyDetails", c -> defaultGenealogy(s, c));
        s.api("Utilities/GetDocGenealogyProperties", c -> genealogyProperties(s, c));
        s.api("Security/BulkCheckSecurity", c -> security(s, c));
        s.api("Document/DeleteDocument", c -> delete(s, c));
        s.api("Document/GetCorrespondenceDetailsBasedOnDocumentId", c -> details(s, c));
        s.api("Document/GetRelatedFileDetails", c -> files(s, c));
        s.api("Document/PreValidateDownloadAssociatedDocument", c -> attachments(s, c, true));
        s.api("Document/DownloadAssociatedDocument", c -> attachments(s, c, false));
        s.api("PersonalSettings/GetTrackMailSettings", c -> mailSettings(s, c));
        s.api("Document/GetAddDocumentProperties", c -> newProperties(s, c));
        s.api("Document/GetGenealogyDistributionUsers", c -> distributionUsers(s, c));
        s.nucleus("Master/GetDistributionListForCorrespondance", c -> with(AuthHandlers.process(s, c, null), "DataList", new JsonObject()));
        s.api("Utilities/GetExternalMailIDs", c -> externalMails(s, c));
        s.api("Project/GetProjectResouces", c -> resources(s, c));
        s.api("Document/AddAssociatedDocument", c -> attach(s, c));
        for (JsonElement e : s.list("mails")) file(s, e.getAsJsonObject());
    }

    /** The project's members ("projectMembers") and its external contacts, whom a mail is checked against before it goes. */
    static JsonObject resources(StubServer s, Call c) {
        int project = c.integer("ProjectId", -1);
        JsonArray members = new JsonArray(), external = new JsonArray();
        for (JsonElement e : s.list("projectMembers")) {
            if (e.getAsJsonObject().get("ORDER_ID").getAsInt() != project) continue;
            JsonObject r = new JsonObject();
            r.addProperty("LoginName", str(e.getAsJsonObject(), "LoginName"));
            r.addProperty("UserName", userName(s, str(e.getAsJsonObject(), "LoginName")));
            members.add(r);
        }
        for (JsonElement e : s.list("externalContacts")) if (e.getAsJsonObject().get("ProjectId").getAsInt() == project) external.add(e.getAsJsonObject().deepCopy());
        JsonObject o = with(s.reply(c), "ProjectResources", members);
        o.add("ProjectExternalResources", external);
        return o;
    }

    static JsonObject folder(StubServer s, int number) {
        return s.find("folders", "FolderNumber", String.valueOf(number));
    }

    static JsonObject mail(StubServer s, int docId) {
        return s.find("mails", "DocId", String.valueOf(docId));
    }

    static String login(Call c) {
        return str(c.user, "LoginName");
    }

    static String userName(StubServer s, String login) {
        JsonObject u = s.find("users", "LoginName", login);
        return u == null ? login : str(u, "UserName");
    }

    static boolean has(JsonArray a, String login) {
        for (JsonElement e : a) if (e.getAsString().equalsIgnoreCase(login)) return true;
        return false;
    }

    static String names(StubServer s, JsonArray logins) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : logins) b.append(b.length() == 0 ? "" : "; ").append(userName(s, e.getAsString()));
        return b.toString();
    }

    static JsonObject rules(StubServer s, Call c) {
        JsonObject f = folder(s, c.integer("SmartFolderID", -1));
        return with(s.reply(c), "SmartFolderRuleCriteria", f == null ? new JsonArray() : f.getAsJsonArray("Rules").deepCopy());
    }

    /** Inbox (criteria 1) holds mails to or copied to the user, sent items (2) the user's own; both meet the folder's rules (a genealogy's, its children too). */
    static boolean inFolder(StubServer s, JsonObject folder, JsonObject m, String login) {
        int criteria = folder.get("FolderCriteriaId").getAsInt();
        if (m.has("Sent") && m.get("Sent").getAsInt() == 0) return false;
        boolean mine = criteria == 2 ? str(m, "From").equalsIgnoreCase(login)
                : criteria == 1 ? has(m.getAsJsonArray("To"), login) || has(m.getAsJsonArray("Cc"), login) : false;
        for (JsonElement e : folder.getAsJsonArray("Rules")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "CriteriaFieldName").equals("GEN_STR_DISP_STYLE_CODE") && !under(s, str(m, "GenoKey"), str(r, "CriteriaInternalValue"))) return false;
        }
        return mine;
    }

    /** Whether the genealogy is the given one or below it (through ParentGenoKey). */
    static boolean under(StubServer s, String genoKey, String rule) {
        for (JsonObject g = s.find("genealogies", "GenoKey", genoKey); g != null; g = s.find("genealogies", "GenoKey", str(g, "ParentGenoKey"))) {
            if (str(g, "GenoKey").equals(rule)) return true;
        }
        return genoKey.equals(rule);
    }

    /** One row as the list reads it, with the caller's own read and follow-up state. */
    static JsonObject row(StubServer s, JsonObject m, String login) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"DocId", "DocNumber", "GenoKey", "MailSubject", "ShortMessage", "LetterDate", "TrackMail", "Confidential"}) r.add(k, m.get(k));
        r.addProperty("ProjectId", str(m, "ProjectId"));
        r.addProperty("MailFrom", userName(s, str(m, "From")));
        r.addProperty("MailTo", names(s, m.getAsJsonArray("To")));
        r.addProperty("MailCc", names(s, m.getAsJsonArray("Cc")));
        r.addProperty("ReceiptDate", str(m, "LetterDate"));
        r.addProperty("DocumentVersionNumber", "1");
        r.addProperty("DocumentInternalRevisionNumber", 0);
        JsonObject read = m.getAsJsonObject("ReadStatus");
        boolean isRead = str(m, "From").equalsIgnoreCase(login) || read.has(login) && read.get(login).getAsInt() != 0;
        r.addProperty("MailReadReplyStatus", has(m.getAsJsonArray("Replied"), login) ? 2 : isRead ? 1 : 0);
        JsonObject f = m.getAsJsonObject("FollowUps").getAsJsonObject(login);
        r.addProperty("FollowUpStatus", f == null ? "0" : str(f, "FollowUpStatus"));
        r.addProperty("FollowUpComments", f == null ? "" : str(f, "FollowUpComments"));
        r.addProperty("FollowUpDueDate", f == null ? "" : str(f, "FollowUpDueDate"));
        return r;
    }

    /** The mail as the list's FilterCriteria reads it, its recipients as logins ("a;b;"). */
    static JsonObject columns(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("RecipientsTo", logins(m.getAsJsonArray("To")));
        v.addProperty("RecipientsCc", logins(m.getAsJsonArray("Cc")));
        return v;
    }

    /** The folder's mails that meet the FilterCriteria, newest first, one page of PageSize from PageNum (1-based). */
    static JsonObject list(StubServer s, Call c) {
        JsonObject f = folder(s, c.integer("FolderId", -1));
        if (f == null) return s.error(c, "The folder does not exist.");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.list("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (inFolder(s, f, m, login(c)) && DocumentHandlers.meetsFilter(columns(m), c.str("FilterCriteria"))) found.add(m);
        }
        found.sort((a, b) -> Long.compare(millis(str(b, "LetterDate")), millis(str(a, "LetterDate"))));
        int size = c.integer("PageSize", 20), from = (c.integer("PageNum", 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) rows.add(row(s, found.get(i), login(c)));
        JsonObject o = with(s.reply(c), "smartFolderDocDetails", rows);
        o.addProperty("totalCount", String.valueOf(found.size()));
        return o;
    }

    static JsonObject readStatus(StubServer s, Call c) {
        int status = c.integer("ReadStatus", 1);
        for (JsonElement e : c.body.getAsJsonArray("selectedObjects")) {
            JsonObject m = mail(s, e.getAsJsonObject().get("ObjectId").getAsInt());
            if (m == null) return s.error(c, NO_MAIL);
            m.getAsJsonObject("ReadStatus").addProperty(login(c), status);
            if (status == 0) m.getAsJsonObject("ReadOn").remove(login(c));
            else m.getAsJsonObject("ReadOn").addProperty(login(c), date(System.currentTimeMillis()));
        }
        return s.reply(c);
    }

    static JsonObject calendar(StubServer s, Call c) {
        JsonObject cal = s.find("calendars", "ProjectId", String.valueOf(c.integer("ProjectId", -1)));
        JsonObject o = s.reply(c);
        o.addProperty("CalendarId", cal == null ? 0 : cal.get("CalendarId").getAsInt());
        o.addProperty("WeekStartOn", cal == null ? 0 : cal.get("WeekStartOn").getAsInt());
        return o;
    }

    /** Today's end of day, tomorrow, this week's and next week's last working day, at 5 pm. */
    static JsonObject followUpDates(StubServer s, Call c) {
        Calendar day = Calendar.getInstance(TimeZone.getDefault());
        day.set(Calendar.HOUR_OF_DAY, 17);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonObject o = s.reply(c);
        o.addProperty("Today", date(day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_MONTH, 1);
        o.addProperty("Tomorrow", date(day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_MONTH, -1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) day.add(Calendar.DAY_OF_MONTH, 1);
        o.addProperty("ThisWeek", date(day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_MONTH, 7);
        o.addProperty("NextWeek", date(day.getTimeInMillis()));
        return o;
    }

    /** FolloupId 9 flags (status from IsRecipient), 8 clears, 6 completes the caller's follow-up. */
    static JsonObject setFollowUp(StubServer s, Call c) {
        int id = c.integer("FolloupId", 0);
        for (JsonElement e : c.body.getAsJsonArray("CorrespondenceDocId")) {
            JsonObject m = mail(s, e.getAsInt());
            if (m == null) return s.error(c, NO_MAIL);
            JsonObject f = new JsonObject();
            f.addProperty("FollowUpStatus", id == 9 ? c.integer("IsRecipient", 3) : id == 6 ? 2 : 0);
            if (id == 9) {
                f.addProperty("FollowUpComments", c.str("FollowUpComments"));
                f.addProperty("FollowUpDueDate", c.str("DueDate"));
            }
            m.getAsJsonObject("FollowUps").add(login(c), f);
        }
        return s.reply(c);
    }

    /** The recipients who have read the mail, and when. */
    static JsonObject tracking(StubServer s, Call c) {
        JsonObject m = mail(s, c.integer("ObjectId", -1));
        if (m == null) return s.error(c, NO_MAIL);
        JsonArray rows = new JsonArray();
        JsonArray to = m.getAsJsonArray("To").deepCopy();
        to.addAll(m.getAsJsonArray("Cc"));
        for (JsonElement e : to) {
            if (!m.getAsJsonObject("ReadOn").has(e.getAsString())) continue;
            JsonObject r = new JsonObject();
            r.addProperty("Users", e.getAsString());
            r.addProperty("UsersName", userName(s, e.getAsString()));
            r.addProperty("ReadOn", str(m.getAsJsonObject("ReadOn"), e.getAsString()));
            rows.add(r);
        }
        return with(s.reply(c), "mailTrackingDetails", rows);
    }

    /** An unread mail to the caller asks how to mark it read: the sender's prompt where tracked, else plain read. */
    static JsonObject trackMailPrompts(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("documentTrackMail")) {
            JsonObject m = mail(s, e.getAsJsonObject().get("DocumentId").getAsInt());
            if (m == null) return s.error(c, NO_MAIL);
            JsonObject read = m.getAsJsonObject("ReadStatus");
            boolean recipient = has(m.getAsJsonArray("To"), login(c)) || has(m.getAsJsonArray("Cc"), login(c));
            if (!recipient || read.has(login(c)) && read.get(login(c)).getAsInt() != 0) continue;
            JsonObject r = new JsonObject();
            r.addProperty("promptTrackMail", m.get("TrackMail").getAsInt() == 1 ? m.get("PromptTrackMail").getAsInt() : 1);
            r.addProperty("CorrespondenceId", m.get("DocId").getAsInt());
            r.addProperty("DocumentId", m.get("DocId").getAsInt());
            r.addProperty("SendersName", userName(s, str(m, "From")));
            r.addProperty("Subject", str(m, "MailSubject"));
            rows.add(r);
        }
        return with(s.reply(c), "promptDocumentTrackMailDetails", rows);
    }

    /** A reply goes into the reply genealogy of the parent's genealogy. */
    static JsonObject replyGenealogy(StubServer s, Call c) {
        JsonObject m = mail(s, c.integer("parentCorrespondenceDocumentId", -1));
        if (m == null) return s.error(c, NO_MAIL);
        JsonObject g = s.find("genealogies", "GenoKey", str(m, "GenoKey"));
        JsonObject o = s.reply(c);
        o.addProperty("GenealogyKey", g == null ? 0 : g.get("ReplyGenoKey").getAsInt());
        o.addProperty("ParentGenealogyKey", m.get("GenoKey").getAsInt());
        o.addProperty("IsWrenchCorrespondence", 1);
        return o;
    }

    static JsonObject defaultGenealogy(StubServer s, Call c) {
        JsonObject g = s.find("genealogies", "Default", "1");
        JsonObject o = s.reply(c);
        o.addProperty("DefaultGenoKey", g == null ? 0 : g.get("GenoKey").getAsInt());
        return o;
    }

    static JsonObject genealogyProperties(StubServer s, Call c) {
        JsonObject g = s.find("genealogies", "GenoKey", String.valueOf(c.integer("genoKey", -1)));
        if (g == null) return s.error(c, "The genealogy does not exist.");
        JsonObject o = s.reply(c);
        o.addProperty("IsCorrespondenceGenealogy", g.get("IsCorrespondenceGenealogy").getAsInt());
        o.addProperty("CorrespondenceSource", g.has("CorrespondenceSource") ? g.get("CorrespondenceSource").getAsInt() : 1);
        return o;
    }

    /** Access to each object, refused to users a genealogy lists under DeniedTo. */
    static JsonObject security(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        boolean permitted = true;
        for (JsonElement e : c.body.getAsJsonArray("SelectedObjects")) {
            int id = e.getAsJsonObject().get("ObjectId").getAsInt();
            JsonObject g = s.find("genealogies", "GenoKey", String.valueOf(id));
            boolean denied = g != null && g.has("DeniedTo") && has(g.getAsJsonArray("DeniedTo"), login(c));
            JsonObject r = new JsonObject();
            r.addProperty("ObjectId", id);
            r.addProperty("SecurityAccess", denied ? 0 : 1);
            r.addProperty("FailureMessage", denied ? NO_ACCESS : "");
            rows.add(r);
            permitted &= !denied;
        }
        JsonObject o = with(s.reply(c), "SecurityResponse", rows);
        o.addProperty("AllObjectsPermitted", permitted ? 1 : 0);
        return o;
    }

    /**
     * A mail is downloaded and shown as a document (DocumentHandlers): its body is its file in the
     * vault, its attached files' Text theirs.
     */
    static void file(StubServer s, JsonObject m) {
        m.addProperty("FileName", str(m, "DocNumber") + ".html");
        m.addProperty("DocDescr", str(m, "MailSubject"));
        m.addProperty("CreatedBy", str(m, "From"));
        JsonObject p = s.find("projects", "ORDER_ID", str(m, "ProjectId")), g = s.find("genealogies", "GenoKey", str(m, "GenoKey"));
        m.addProperty("ProjectNumber", p == null ? "" : str(p, "ORDER_NO"));
        m.addProperty("DocGenealogy", g == null ? "" : str(g, "Description"));
        m.addProperty("DocumentVersionNumber", "1");
        m.addProperty("DocumentInternalRevisionNumber", 0);
        if (!m.has("Bcc")) m.add("Bcc", new JsonArray());
        if (!m.has("Files")) m.add("Files", new JsonArray());
        if (!m.has("References")) m.add("References", new JsonArray());
        DocumentHandlers.vault(s).addProperty(str(m, "FileName"), Base64.getEncoder().encodeToString(str(m, "Message").getBytes(StandardCharsets.UTF_8)));
        for (JsonElement e : m.getAsJsonArray("Files")) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("Text")) DocumentHandlers.vault(s).addProperty(str(f, "FileName"), Base64.getEncoder().encodeToString(str(f, "Text").getBytes(StandardCharsets.UTF_8)));
        }
    }

    static String logins(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a) b.append(e.getAsString()).append(';');
        return b.toString();
    }

    /** The mail's header: sender, recipients' logins ("a;b;"), subject, body and date. */
    static JsonObject details(StubServer s, Call c) {
        JsonObject m = mail(s, c.integer("DocumentId", -1));
        if (m == null) return s.error(c, NO_MAIL);
        JsonObject d = new JsonObject();
        d.add("CorrespondenceId", m.get("DocId"));
        d.add("DocumentID", m.get("DocId"));
        d.add("CorrespondenceNumber", m.get("DocNumber"));
        d.add("CorrespondenceGenealogyId", m.get("GenoKey"));
        d.add("OrderID", m.get("ProjectId"));
        d.add("OrderNo", m.get("ProjectNumber"));
        d.add("TrackMail", m.get("TrackMail"));
        d.add("From", m.get("From"));
        d.addProperty("FromUserName", userName(s, str(m, "From")));
        String[][] kinds = {{"To", "To"}, {"Cc", "CC"}, {"Bcc", "BCC"}};
        for (String[] k : kinds) {
            String value = m.getAsJsonArray(k[0]).size() == 0 ? null : logins(m.getAsJsonArray(k[0]));
            d.addProperty(k[0].equals("Cc") ? "CC" : k[0], value);
            d.addProperty("CorrespondenceRecipients" + k[1], value);
        }
        d.add("Subject", m.get("MailSubject"));
        d.add("MailBody", m.get("Message"));
        d.add("IssueDate", m.get("LetterDate"));
        return with(s.reply(c), "CorrespondenceDetails", AuthHandlers.one(d));
    }

    /** Recipients as Document/GetDocumentDetails gives them for a mail: type 0 To, 1 Cc, 2 Bcc; internal users. */
    static JsonArray recipients(StubServer s, JsonObject m) {
        JsonArray rows = new JsonArray();
        String[] kinds = {"To", "Cc", "Bcc"};
        for (int t = 0; t < kinds.length; t++) {
            for (JsonElement e : m.getAsJsonArray(kinds[t])) {
                JsonObject r = new JsonObject();
                r.addProperty("LoginName", e.getAsString());
                r.addProperty("UserName", userName(s, e.getAsString()));
                r.addProperty("RecipientType", t);
                r.addProperty("RecipientMode", 1);
                r.addProperty("UserGroupId", 0);
                rows.add(r);
            }
        }
        return rows;
    }

    /** The caller's follow-up and the mail's confidentiality, as Document/GetDisplayDocumentDetails gives them. */
    static void display(JsonObject m, String login, JsonObject o) {
        JsonObject f = m.getAsJsonObject("FollowUps").getAsJsonObject(login);
        o.addProperty("FollowUpStatus", f == null ? 0 : f.get("FollowUpStatus").getAsInt());
        o.addProperty("CorrespondenceFollowUpComments", f == null ? "" : str(f, "FollowUpComments"));
        o.addProperty("CorrespondenceFollowUpDueDateTime", f == null ? "" : str(f, "FollowUpDueDate"));
        o.addProperty("IsConfidential", m.get("Confidential").getAsInt() == 1);
    }

    /** The files attached to the mail the request names. */
    static JsonObject files(StubServer s, Call c) {
        JsonObject m = DocumentHandlers.operand(s, c);
        if (m == null || !m.has("Files")) return s.error(c, NO_MAIL);
        JsonArray rows = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("Files")) {
            JsonObject f = e.getAsJsonObject(), r = new JsonObject();
            r.add("AssociatedId", f.get("AssoID"));
            r.add("FileId", f.get("AssoID"));
            r.add("AssociatedDocumentId", m.get("DocId"));
            r.add("FileName", f.get("FileName"));
            r.addProperty("FileSize", String.valueOf(str(f, "Text").length()));
            r.add("CreatedBy", m.get("From"));
            r.add("CreatedOn", m.get("LetterDate"));
            rows.add(r);
        }
        return with(s.reply(c), "relatedFileDetails", rows);
    }

    /**
     * An attached file's download (a mail's file, or a document's related or comment file by its
     * AssociatedId): refused when it is not in the vault, else each file's status and the first's
     * name to fetch from TEMP/ (the download with no ErrorMsg, which the details tab shows when present).
     */
    static JsonObject attachments(StubServer s, Call c, boolean check) {
        String path = "";
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("assoDocumentOperationParameters")) {
            JsonObject p = e.getAsJsonObject(), m = DocumentHandlers.document(s, str(p, "AssociatedDocumentId")), found = null;
            for (String k : new String[]{"Files", "Related", "Comments"}) {
                for (JsonElement f : m == null || !m.has(k) ? new JsonArray() : m.getAsJsonArray(k)) {
                    if (f.getAsJsonObject().get(k.equals("Files") ? "AssoID" : "AssociatedId").getAsInt() == p.get("AssoID").getAsInt()) found = f.getAsJsonObject();
                }
            }
            if (found == null || !DocumentHandlers.vault(s).has(str(found, "FileName"))) return s.error(c, "The file does not exist in the vault.");
            if (path.isEmpty()) path = str(found, "FileName");
            JsonObject r = new JsonObject();
            r.add("AssociatedId", p.get("AssoID"));
            r.add("FileName", found.get("FileName"));
            r.add("DocumentNumber", m.get("DocNumber"));
            r.addProperty("ProcessStatus", 1);
            r.addProperty("ProcessErrorMessage", "");
            rows.add(r);
        }
        JsonObject o = check ? s.reply(c) : ok(s, c);
        if (!check) with(o, "associatedDocumentOperationResponse", rows).addProperty("WebFilePath", path);
        return o;
    }

    static JsonObject delete(StubServer s, Call c) {
        JsonArray statuses = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("deleteDocument")) {
            JsonObject m = mail(s, e.getAsJsonObject().get("DocId").getAsInt());
            if (m == null) return s.error(c, NO_MAIL);
            s.list("mails").remove(m);
            JsonObject st = new JsonObject();
            st.add("DocumentId", m.get("DocId"));
            st.add("DocumentNumber", m.get("DocNumber"));
            st.addProperty("ProcessId", e.getAsJsonObject().get("ProcessId").getAsInt());
            st.addProperty("ProcessStatus", 1);
            statuses.add(st);
        }
        return with(s.reply(c), "DocumentOperationStatusCollection", statuses);
    }

    /** The caller's mail settings ("mailSettings" by LoginName), all off when none are kept. */
    static JsonObject mailSettings(StubServer s, Call c) {
        JsonObject m = s.find("mailSettings", "LoginName", login(c)), o = s.reply(c);
        for (String k : new String[]{"TrackAllOutgoingMail", "PromptTrackMail", "CanUseOthersPublicDl"}) o.addProperty(k, m == null || !m.has(k) ? 0 : m.get(k).getAsInt());
        return o;
    }

    /** The properties a new correspondence in the genealogy starts with: field, description, default shown, default kept. */
    static final String[][] NEW_MAIL = {{"GENO_KEY", "Genealogy"}, {"ORDER_ID", "Project"}, {"DOC_NO", "Correspondence Number"},
            {"MAIL_SUBJECT", "Subject"}, {"TRACK_MAIL", "Track Mail"}, {"CONFIDENTIAL_MAIL", "Confidential"}, {"AGEING_DAYS_PRIORITY", "Priority"}};

    static JsonObject newProperties(StubServer s, Call c) {
        JsonObject g = s.find("genealogies", "GenoKey", String.valueOf(c.integer("GenoKey", -1)));
        if (g == null) return s.error(c, "The genealogy does not exist.");
        if (g.get("IsCorrespondenceGenealogy").getAsInt() == 0) return DocumentHandlers.newProperties(s, c, g);
        JsonArray props = new JsonArray();
        for (String[] f : NEW_MAIL) {
            JsonObject p = DocumentHandlers.property(1, "General Information", f[0], f[1]);
            boolean geno = f[0].equals("GENO_KEY"), flag = f[0].equals("CONFIDENTIAL_MAIL");
            p.addProperty("DefaultValue", geno ? str(g, "Description") : flag ? "0" : "");
            p.addProperty("DefaultValueInternal", geno ? str(g, "GenoKey") : flag ? "0" : "");
            p.addProperty("IsCustomProperty", 0);
            p.addProperty("IsVisible", 1);
            props.add(p);
        }
        JsonObject o = with(s.reply(c), "DocumentProperties", props);
        o.addProperty("GenerateNumberOnlyOnRelease", 0);
        o.addProperty("RestrictCorresUsersSameOrigin", 0);
        o.addProperty("GenealogyString", str(g, "Description"));
        return o;
    }

    /** Users a genealogy sends to by default ("Distribution": login and UserType 0 To, 1 Cc). */
    static JsonObject distributionUsers(StubServer s, Call c) {
        JsonObject g = s.find("genealogies", "GenoKey", String.valueOf(c.integer("GenoKey", -1)));
        JsonArray users = new JsonArray();
        for (JsonElement e : g != null && g.has("Distribution") ? g.getAsJsonArray("Distribution") : new JsonArray()) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("UserName", userName(s, str(u, "LoginName")));
            users.add(u);
        }
        JsonObject o = with(s.reply(c), "distributionUser", users);
        o.add("distributionUserGroup", new JsonArray());
        return o;
    }

    /** External contacts ("externalContacts") of the project, or of every project for -2. */
    static JsonObject externalMails(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        int project = c.integer("ProjectId", -2);
        for (JsonElement e : s.list("externalContacts")) {
            JsonObject x = e.getAsJsonObject();
            if (project <= 0 || x.get("ProjectId").getAsInt() == project) rows.add(x.deepCopy());
        }
        return with(s.reply(c), "externalMailIDs", rows);
    }

    /** An uploaded file's text, by the name its TEMP/ address ends in. */
    static String uploaded(StubServer s, String url) {
        JsonElement b = DocumentHandlers.stored(s, url);
        return b == null ? "" : new String(Base64.getDecoder().decode(b.getAsString()), StandardCharsets.UTF_8);
    }

    /**
     * A new correspondence (Document/AddDocument with AddCorrespondenceDocuments), kept unsent
     * until it is released: its recipients by RecipientType (0 To, 1 Cc, 2 Bcc), its body the
     * uploaded file, a follow-up for each To and Cc recipient.
     */
    static JsonObject add(StubServer s, Call c) {
        JsonObject a = c.body.getAsJsonArray("AddBasicDocuments").get(0).getAsJsonObject();
        JsonObject d = c.body.getAsJsonArray("AddCorrespondenceDocuments").get(0).getAsJsonObject(), m = new JsonObject();
        if (s.find("mails", "DocNumber", str(a, "DocumentNumber")) != null) return s.error(c, DUPLICATE);
        m.addProperty("DocId", s.nextId("mails", "DocId"));
        m.addProperty("DocNumber", str(a, "DocumentNumber"));
        m.addProperty("ProjectId", str(a, "ProjectId").isEmpty() ? 0 : a.get("ProjectId").getAsInt());
        m.add("GenoKey", a.get("GenealogyId"));
        m.addProperty("From", login(c));
        JsonArray[] kinds = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonElement e : c.body.getAsJsonArray("AddCorrespondenceRecipients")) kinds[e.getAsJsonObject().get("RecipientType").getAsInt()].add(str(e.getAsJsonObject(), "Recipients"));
        m.add("To", kinds[0]);
        m.add("Cc", kinds[1]);
        m.add("Bcc", kinds[2]);
        m.addProperty("MailSubject", str(d, "MailSubject"));
        m.addProperty("ShortMessage", str(d, "ShortMessage"));
        m.addProperty("Message", uploaded(s, str(a, "FileURL")));
        m.addProperty("LetterDate", date(System.currentTimeMillis()));
        m.addProperty("TrackMail", str(d, "TrackMail").equals("1") ? 1 : 0);
        JsonObject settings = s.find("mailSettings", "LoginName", login(c));
        m.addProperty("PromptTrackMail", settings == null ? 0 : settings.get("PromptTrackMail").getAsInt());
        m.addProperty("Confidential", str(d, "ConfidentialMail").equals("1") ? 1 : 0);
        m.addProperty("ParentDocId", str(d, "ParentCorrespondenceID").isEmpty() ? 0 : d.get("ParentCorrespondenceID").getAsInt());
        m.add("ReadStatus", new JsonObject());
        m.add("ReadOn", new JsonObject());
        m.add("Replied", new JsonArray());
        m.add("FollowUps", new JsonObject());
        JsonArray to = kinds[0].deepCopy();
        to.addAll(kinds[1]);
        for (JsonElement e : str(d, "FollowUpStatus").matches("[1-9]\\d*") ? to : new JsonArray()) {
            JsonObject f = new JsonObject();
            f.add("FollowUpStatus", d.get("FollowUpStatus"));
            f.addProperty("FollowUpComments", str(d, "FollowUpComments"));
            f.addProperty("FollowUpDueDate", str(d, "FollowUpDueDate"));
            m.getAsJsonObject("FollowUps").add(e.getAsString(), f);
        }
        m.addProperty("Sent", 0);
        s.list("mails").add(m);
        file(s, m);
        JsonObject r = new JsonObject();
        r.add("ProcessId", a.get("ProcessId"));
        r.addProperty("ProcessStatus", 1);
        r.add("DocumentId", m.get("DocId"));
        r.addProperty("FileId", 1);
        r.add("DocumentNumber", m.get("DocNumber"));
        return with(s.reply(c), "AddDocumentInfo", AuthHandlers.one(r));
    }

    /** Files attached to a new correspondence (Document/AddAssociatedDocument), their text from the upload, kept in the vault under their names; a document's go to DocumentHandlers. */
    static JsonObject attach(StubServer s, Call c) {
        JsonObject m = mail(s, c.body.getAsJsonArray("mainDocumentDetails").get(0).getAsJsonObject().get("MainDocumentId").getAsInt());
        if (m == null) return DocumentHandlers.associate(s, c);
        JsonArray added = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("associatedDocumentDetails")) {
            JsonObject f = new JsonObject();
            f.addProperty("AssoID", m.getAsJsonArray("Files").size() + 1);
            f.add("FileName", e.getAsJsonObject().get("FileName"));
            f.addProperty("Text", uploaded(s, str(e.getAsJsonObject(), "TempFileURL")));
            DocumentHandlers.vault(s).addProperty(str(f, "FileName"), Base64.getEncoder().encodeToString(str(f, "Text").getBytes(StandardCharsets.UTF_8)));
            m.getAsJsonArray("Files").add(f);
            added.add(f.deepCopy());
        }
        return with(s.reply(c), "AddedAssociatedDocuments", added);
    }

    /** A document referred to a correspondence or a document (Document/LinkDocumentToObject, parent type 0) joins its references. */
    static void refer(StubServer s, Call c, JsonElement docId) {
        JsonObject m = c.integer("ParentObjectType", -1) == 0 ? DocumentHandlers.document(s, c.str("ParentObjectId")) : null;
        if (m != null) TaskHandlers.array(m, "References").add(docId);
    }

    /**
     * A correspondence released with SendCorrespondence 1 (Document/ReleaseDocument) is sent: it
     * shows in its folders from now, and its parent counts as replied by the sender.
     */
    static boolean send(StubServer s, JsonObject release) {
        JsonObject m = mail(s, release.get("DocId").getAsInt());
        if (m == null || !str(release, "SendCorrespondence").equals("1")) return false;
        m.addProperty("Sent", 1);
        m.addProperty("LetterDate", date(System.currentTimeMillis()));
        JsonObject parent = mail(s, m.get("ParentDocId").getAsInt());
        if (parent != null && !has(parent.getAsJsonArray("Replied"), str(m, "From"))) parent.getAsJsonArray("Replied").add(str(m, "From"));
        return true;
    }

    static String date(long millis) {
        return "/Date(" + millis + "+0000)/";
    }

    static long millis(String date) {
        return date.isEmpty() ? 0 : Long.parseLong(date.replaceAll("^/Date\\((-?\\d+).*$", "$1"));
    }
}
