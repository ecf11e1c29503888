/*
 * Answers document-related requests registered on the StubServer from JSON records held in the
 * server's store: folders, documents, genealogies, revision series and numbering data. Folder
 * rules and the app's SQL filter strings are tested against document fields through COLUMNS.
 * meetsFilter turns each recognised clause into T or F, then evaluates the remaining AND, OR and
 * parentheses with or, and and term, which share a one-element position array. Uploaded files are
 * kept base64-encoded under their file name in the store's "vaultFiles" object, which vault
 * creates on first use. TEMP/ requests decode them back, and download and missingFiles check that
 * same object.
 */
package stubserver;

import static stubserver.AuthHandlers.fields;
import static stubserver.AuthHandlers.process;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Call;

/**
 * Documents: the smart folder tree (folders and their rules are kept in "folders", whose rules
 * CorrespondenceHandlers serves), document lists and filters, file upload (Upload.aspx)
 * and served files (TEMP/), which the other handlers reuse: uploaded bytes are kept under the file name
 * in "vaultFiles" and served back under TEMP/ by that name.
 */
final class DocumentHandlers {
    /** Smart folder rule fields and SQL filter columns, and the document fields they test. */
    static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        COLUMNS.put("ORDER_NO", "ProjectId");
        COLUMNS.put("ORDER_ID", "ProjectId");
        COLUMNS.put("GEN_STR_DISP_STYLE_CODE", "GenoKey");
        COLUMNS.put("GENO_KEY", "GenoKey");
        COLUMNS.put("DOC_NO", "DocNumber");
        COLUMNS.put("DOC_DESCRIPTION", "DocDescr");
        COLUMNS.put("DOC_STATUS", "DocStatusId");
        COLUMNS.put("GENEALOGY_STRING", "DocGenealogy");
        COLUMNS.put("CREATED_BY", "CreatedBy");
        COLUMNS.put("MAIL_SUBJECT", "MailSubject");
        COLUMNS.put("RECIPIENTS_TO", "RecipientsTo");
        COLUMNS.put("RECIPIENTS_CC", "RecipientsCc");
    }

    private DocumentHandlers() {
    }

    static void register(StubServer s) {
        s.nucleus("PersonalFolder/GetPersonalFolderStructure", c -> folders(s, c, "PERSONAL_FOLDER_LEVEL_INFO"));
        s.nucleus("PersonalFolder/GetPersonalFolderDetails", c -> folders(s, c, "PERSONAL_FOLDER_LEVELS"));
        s.api("SmartFolder/GetSmartFolderDocDetails", c -> documentList(s, c));
        s.api("Document/GetDisplayDocumentDetails", c -> details(s, c));
        s.api("Document/UpdateDocument", c -> update(s, c));
        s.api("Document/GetSpecterDetails", c -> with(s.reply(c), "SpecterDetails", listOf(s, c, "Related")));
        s.api("Document/GetCommentsDetails", c -> with(s.reply(c), "commentsDetails", listOf(s, c, "Comments")));
        s.api("Document/GetReferencedDocDetails", c -> references(s, c));
        s.api("Document/PreValidateDownloadDocument", c -> with(s.reply(c), "DocumentList", missingFiles(s, c)));
        s.api("Document/DownloadDocument", c -> download(s, c));
        s.api("Document/DecryptQRCodestring", c -> decryptQrCode(s, c));
        s.api("Document/GetDocumentDetails", c -> documentInfo(s, c));
        s.api("Document/GetModuleRestrictedFileType", c -> with(s.reply(c), "restrictedFileTypeDetails", restrictedTypes(s)));
        s.api("administration/getMobileObjectProperties", c -> with(s.reply(c), "mobileObjectFieldSettings", s.list("documentFields").deepCopy()));
        s.api("Masters/GetRevisionSeriesDetails", c -> revisionSeries(s, c));
        s.api("Document/GetDocumentNumberingTemplate", c -> numberingTemplate(s, c));
        s.api("Document/GetDocumentNumberGenerationMappingValues", c -> mappingValues(s, c));
        s.api("NumberGeneration/GetDeletedNumbers", c -> with(s.reply(c), "DeletedNumbers", new JsonArray()));
        s.api("NumberGeneration/GetNextAutoNumber", c -> nextAutoNumber(s, c));
        s.api("NumberGeneration/GetLOVDetails", c -> lovDetails(s, c));
        s.api("NumberGeneration/GetNumberingBlockValue", c -> with(s.reply(c), "GenNoDetails", new JsonArray()));
        s.api("Project/GetProjectGenealogyAndWF", c -> projectWorkflows(s, c));
        s.api("Document/AddDocument", c -> add(s, c));
        s.api("DocumentSearch/GetSearchCriteria", c -> searchCriteria(s, c));
        s.api("Utilities/LoadGenealogy", c -> genealogies(s, c));
        s.api("Document/GetReferenceDocumentGenealogy", c -> referenceGenealogy(s, c));
        s.nucleus("PersonalFolder/PersonalFolderObjectLink", c -> process(s, c, null));
        s.web("SVC/Upload.aspx", c -> upload(s, c));
        s.web("TEMP/*", c -> servedFile(s, c));
    }

    /**
     * Top folders of an object type, or the children of FOLDER_ID, from the smart folders kept in
     * "folders" (ParentFolderNumber 0 or absent at the top); CHILD_EXISTS from the store.
     */
    static JsonObject folders(StubServer s, Call c, String key) {
        String type = property(c, "OBJECT_TYPE"), parent = property(c, "FOLDER_ID");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("folders")) {
            JsonObject f = e.getAsJsonObject();
            String above = f.has("ParentFolderNumber") ? str(f, "ParentFolderNumber") : "0";
            if (parent != null ? !above.equals(parent) : !above.equals("0") || !str(f, "FolderType").equals(type)) continue;
            JsonObject row = new JsonObject();
            row.add("FOLDER_ID", f.get("FolderNumber"));
            row.addProperty("PARENT_FOLDER_ID", Integer.parseInt(above));
            row.add("FOLDER_NAME", f.get("FolderName"));
            row.addProperty("LEVEL_NUMBER", parent == null ? 1 : 2);
            row.add("OBJECT_TYPE", f.get("FolderType"));
            row.add("SYS_CRITERIA_ID", f.get("FolderCriteriaId"));
            row.addProperty("CHILD_EXISTS", s.find("folders", "ParentFolderNumber", str(f, "FolderNumber")) != null ? 1 : 0);
            rows.add(fields(row));
        }
        return with(process(s, c, null), "DataList", with(new JsonObject(), key, rows));
    }

    /** The documents a folder's rules and the screen's filter select, a page at a time. */
    static JsonObject documentList(StubServer s, Call c) {
        JsonObject folder = s.find("folders", "FolderNumber", c.str("FolderId"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (folder != null && meetsRules(d, folder.getAsJsonArray("Rules")) && meetsFilter(d, c.str("FilterCriteria"))) found.add(d);
        }
        JsonObject o = s.reply(c);
        o.add("smartFolderDocDetails", page(found, c.integer("PageNum", 1), c.integer("PageSize", 25)));
        o.addProperty("totalCount", String.valueOf(found.size()));
        return o;
    }

    static boolean meetsRules(JsonObject d, JsonArray rules) {
        for (JsonElement e : rules) {
            JsonObject r = e.getAsJsonObject();
            String field = COLUMNS.get(str(r, "CriteriaFieldName"));
            if (field != null && !str(d, field).equalsIgnoreCase(str(r, "CriteriaInternalValue"))) return false;
        }
        return true;
    }

    static final Pattern CLAUSE = Pattern.compile("(?:\\w+\\.)?(\\w+)\\s*(LIKE|=|<>)\\s*(?:'((?:[^']|'')*)'|(-?\\d+))", Pattern.CASE_INSENSITIVE);

    /** "CASE WHEN ISNULL(COL,'')='' THEN '' ELSE COL END": the column, empty when it has no value. */
    static final Pattern CASE_COLUMN = Pattern.compile("(?i)CASE\\s+WHEN\\s+ISNULL\\(([\\w.]+),''\\)\\s*=\\s*''\\s+THEN\\s+''\\s+ELSE\\s+\\1\\s+END");

    /**
     * Reads the app's SQL filters: "COL LIKE 'x%'", "COL = n", "COL = 'x'" and "COL <> n" on known
     * columns (a column documents lack reads as empty, as does a CASE that empties a missing
     * value), joined by AND / OR in parentheses; other conditions (ISNULL(...), dates) hold.
     */
    static boolean meetsFilter(JsonObject d, String sql) {
        Matcher m = CLAUSE.matcher(sql == null ? "" : CASE_COLUMN.matcher(sql).replaceAll("$1"));
        StringBuffer logic = new StringBuffer();
        while (m.find()) {
            String field = COLUMNS.get(m.group(1).toUpperCase());
            String v = field == null ? "" : str(d, field).toLowerCase();
            String want = (m.group(3) != null ? m.group(3).replace("''", "'") : m.group(4)).toLowerCase();
            boolean ok = m.group(2).equalsIgnoreCase("LIKE") ? v.matches(want.replaceAll("[^%_]+", "\\\\Q$0\\\\E").replace("%", ".*").replace("_", "."))
                    : m.group(2).equals("=") == v.equals(want);
            m.appendReplacement(logic, ok ? " T " : " F ");
        }
        m.appendTail(logic);
        String rest = logic.toString().replaceAll("ISNULL\\([^)]*\\)\\s*(<>|=)\\s*\\d+", " T ").replaceAll("(?i)[\\w.]+ between '[^']*' and '[^']*'", " T ");
        String[] tokens = rest.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+");
        int[] at = {0};
        return tokens[0].isEmpty() || or(tokens, at);
    }

    static boolean or(String[] t, int[] at) {
        boolean v = and(t, at);
        while (at[0] < t.length && t[at[0]].equalsIgnoreCase("OR")) {
            at[0]++;
            v |= and(t, at);
        }
        return v;
    }

    static boolean and(String[] t, int[] at) {
        boolean v = term(t, at);
        while (at[0] < t.length && t[at[0]].equalsIgnoreCase("AND")) {
            at[0]++;
            v &= term(t, at);
        }
        return v;
    }

    static boolean term(String[] t, int[] at) {
        String tok = t[at[0]++];
        if (!tok.equals("(")) return !tok.equals("F");
        boolean v = or(t, at);
        at[0]++;
        return v;
    }

    static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray a = new JsonArray();
        int from = Math.max(pageNum - 1, 0) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) a.add(all.get(i).deepCopy());
        return a;
    }

    static JsonObject document(StubServer s, String id) {
        JsonObject d = s.find("documents", "DocId", id);
        return d != null ? d : s.find("mails", "DocId", id);
    }

    /** The document a request's documentOperationParameters name first. */
    static JsonObject operand(StubServer s, Call c) {
        JsonArray ops = c.body.getAsJsonArray("documentOperationParameters");
        return ops == null || ops.size() == 0 ? null : document(s, str(ops.get(0).getAsJsonObject(), "DocumentId"));
    }

    static JsonArray listOf(StubServer s, Call c, String key) {
        JsonObject d = operand(s, c);
        return d != null && d.has(key) ? d.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    static final String[][] GENERAL = {{"DOC_NO", "Document Number", "DocNumber"}, {"DOC_DESCRIPTION", "Description", "DocDescr"},
            {"USER_REV_NO", "Revision", "UserRevisionNumber"}, {"ORDER_NO", "Project", "ProjectNumber"},
            {"GENEALOGY", "Genealogy", "DocGenealogy"}, {"DOC_STATUS", "Status", "DocStatus"}, {"CREATED_BY", "Created By", "CreatedBy"}};

    /** The document's general properties (group 1) and its custom properties (group 2). */
    static JsonObject details(StubServer s, Call c) {
        JsonObject d = document(s, c.str("DocumentID"));
        if (d == null) return s.error(c, "The document does not exist.");
        JsonArray props = new JsonArray();
        for (String[] g : GENERAL) {
            JsonObject p = property(1, "General Information", g[0], g[1]);
            p.addProperty("DisplayValue", str(d, g[2]));
            props.add(p);
        }
        for (JsonElement e : d.has("CustomProperties") ? d.getAsJsonArray("CustomProperties") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            AuthHandlers.merge(p, property(2, "Custom Properties", str(p, "FieldName"), str(p, "FieldDescription")));
            p.addProperty("IsCustomProperty", 1);
            props.add(p);
        }
        JsonObject o = with(s.reply(c), "DocumentProperties", props);
        o.addProperty("EditPermissionDenied", false);
        o.addProperty("ProjectId", Integer.parseInt(str(d, "ProjectId")));
        o.addProperty("RevisionNumber", d.get("DocumentInternalRevisionNumber").getAsInt());
        o.addProperty("VersionNumber", Integer.parseInt(str(d, "DocumentVersionNumber")));
        o.addProperty("OriginalFileName", str(d, "FileName"));
        if (d.has("FollowUps")) CorrespondenceHandlers.display(d, str(c.user, "LoginName"), o);
        return o;
    }

    static JsonObject property(int group, String groupName, String field, String description) {
        JsonObject p = new JsonObject();
        p.addProperty("GroupId", group);
        p.addProperty("GroupDescription", groupName);
        p.addProperty("FieldName", field);
        p.addProperty("FieldDescription", description);
        return p;
    }

    /** Saves what the app edits: description and custom property values, by field name. */
    static JsonObject update(StubServer s, Call c) {
        JsonArray info = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("DocumentDetails")) {
            JsonObject u = e.getAsJsonObject(), d = document(s, str(u, "DocumentId"));
            if (d != null && u.has("DocumentDescription")) d.add("DocDescr", u.get("DocumentDescription"));
            JsonObject r = new JsonObject();
            r.add("ProcessId", u.get("ProcessId"));
            r.addProperty("ProcessStatus", d == null ? 0 : 1);
            r.addProperty("ProcessErrorMessage", d == null ? "The document does not exist." : "");
            r.add("DocumentId", u.get("DocumentId"));
            info.add(r);
        }
        JsonArray values = c.body.getAsJsonArray("CustomProperties");
        for (int i = 0; values != null && i < values.size(); i++) {
            JsonObject v = values.get(i).getAsJsonObject(), d = document(s, str(v, "ObjectId"));
            for (JsonElement e : d == null || !d.has("CustomProperties") ? new JsonArray() : d.getAsJsonArray("CustomProperties")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "FieldName").equals(str(v, "CustomPropertyFieldName"))) p.add("DisplayValue", v.get("CustomPropertyValue"));
            }
        }
        return with(s.reply(c), "UpdateDocumentsInfo", info);
    }

    /** The documents a document refers to, by the ids in its References. */
    static JsonObject references(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : listOf(s, c, "References")) {
            JsonObject d = document(s, id.getAsString()), r = new JsonObject();
            r.add("AssociatedDocumentId", d.get("DocId"));
            r.add("AssociatedDocumentInternalRevNumber", d.get("DocumentInternalRevisionNumber"));
            r.add("ReferenceDocumentCurrentRevisionNumber", d.get("DocumentInternalRevisionNumber"));
            r.add("ReferenceDocCurrentStatus", d.get("DocStatusId"));
            r.addProperty("ReferenceDocCurVersionNumber", Integer.parseInt(str(d, "DocumentVersionNumber")));
            r.add("DocumentNumber", d.get("DocNumber"));
            r.add("DocumentDescription", d.get("DocDescr"));
            r.add("RevisionNumber", d.get("RevisionNumber"));
            r.add("UserRevisionNumber", d.get("UserRevisionNumber"));
            r.add("AssociatedDocumentFileName", d.get("FileName"));
            r.add("CreatedBy", d.get("CreatedBy"));
            r.add("CreatedOn", d.get("CreatedOn"));
            r.addProperty("DocumentType", 0);
            rows.add(r);
        }
        return with(s.reply(c), "referencedDocDetails", rows);
    }

    /** Search result columns and the document fields they show. */
    static final String[][] RESULT = {{"ITEM_ID", "DocId"}, {"DOC_NO", "DocNumber"}, {"DOC_DESCRIPTION", "DocDescr"},
            {"REV_NO_VALUE", "RevisionNumber"}, {"USER_REV_NO_VALUE", "UserRevisionNumber"}, {"INT_REV_NO", "DocumentInternalRevisionNumber"},
            {"VERSION_NO", "DocumentVersionNumber"}, {"ORDER_NO", "ProjectNumber"}, {"ORDER_ID", "ProjectId"}, {"GENO_KEY", "GenoKey"},
            {"GENEALOGY_STRING", "DocGenealogy"}, {"DOC_STATUS", "DocStatusId"}, {"FILE_TYPE", "FileName"}, {"CREATED_ON", "CreatedOn"}};

    /**
     * Documents meeting the search's conditions (the quick search's text) and each criterion
     * (operator 8 contains, 4 from, 5 up to, others equal), a page at a time.
     */
    static JsonObject documentSearch(StubServer s, Call c) {
        JsonArray rows = new JsonArray(), criteria = c.body.getAsJsonArray("ObjectSearchCriteriaDetails");
        for (JsonElement e : s.list("documents")) {
            JsonObject d = e.getAsJsonObject();
            boolean ok = meetsFilter(d, c.str("AdditionalConditions"));
            for (int i = 0; ok && criteria != null && i < criteria.size(); i++) ok = meets(s, d, criteria.get(i).getAsJsonObject());
            if (!ok) continue;
            JsonArray row = new JsonArray();
            for (String[] r : RESULT) {
                JsonObject p = DashboardHandlers.property(r[0], r[0].equals("FILE_TYPE") ? str(d, r[1]).replaceAll("^.*\\.", "") : str(d, r[1]));
                if (r[0].equals("CREATED_ON")) p.add("DatePropertyValue", d.get(r[1]));
                row.add(p);
            }
            rows.add(row);
        }
        JsonObject o = s.reply(c);
        o.addProperty("SearchObjectType", 0);
        o.addProperty("TotalSearchResultCount", rows.size());
        JsonArray paging = c.body.getAsJsonArray("ObjectSearchDetails");
        JsonObject p = paging != null && paging.size() > 0 ? paging.get(0).getAsJsonObject() : new JsonObject();
        return with(o, "ObjectSearchResults", page(rows, p.has("PageNumber") ? p.get("PageNumber").getAsInt() : 1, p.has("RowCount") ? p.get("RowCount").getAsInt() : 25));
    }

    /** A criterion on a document field; Created By comes as the picked user's login, documents keep the user's name. */
    static boolean meets(StubServer s, JsonObject d, JsonObject criterion) {
        String field = COLUMNS.get(str(criterion, "FieldName"));
        if (field == null) return true;
        JsonObject user = field.equals("CreatedBy") ? s.find("users", "LoginName", str(criterion, "FieldValue")) : null;
        String v = str(d, field).toLowerCase(), want = (user != null ? str(user, "UserName") : str(criterion, "FieldValue")).toLowerCase();
        int op = criterion.get("Operator").getAsInt();
        return op == 8 ? v.contains(want.replace("*", "").replace("%", "")) : op == 4 ? v.compareTo(want) >= 0 : op == 5 ? v.compareTo(want) <= 0 : v.equals(want);
    }

    /** The documents asked for whose file is not in the vault. */
    static JsonArray missingFiles(StubServer s, Call c) {
        JsonArray missing = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("documentOperationParameters")) {
            JsonObject d = document(s, str(e.getAsJsonObject(), "DocumentId"));
            if (d == null || !vault(s).has(str(d, "FileName"))) missing.add(e.deepCopy());
        }
        return missing;
    }

    /** Each document's status; the file to fetch from TEMP/ is the (first) document's vault file. */
    static JsonObject download(StubServer s, Call c) {
        JsonArray status = new JsonArray();
        String path = "";
        int process = 1;
        for (JsonElement e : c.body.getAsJsonArray("documentOperationParameters")) {
            JsonObject d = document(s, str(e.getAsJsonObject(), "DocumentId")), r = new JsonObject();
            boolean there = d != null && vault(s).has(str(d, "FileName"));
            r.addProperty("ProcessId", process++);
            r.add("DocumentId", e.getAsJsonObject().get("DocumentId"));
            r.addProperty("DocumentNumber", d == null ? "" : str(d, "DocNumber"));
            r.addProperty("FileName", d == null ? "" : str(d, "FileName"));
            r.addProperty("ProcessStatus", there ? 1 : 0);
            r.addProperty("ProcessErrorMessage", there ? "" : "The file does not exist in the vault.");
            r.addProperty("CanCopy", there ? 1 : 0);
            r.addProperty("CanView", there ? 1 : 0);
            status.add(r);
            if (there && path.isEmpty()) path = str(d, "FileName");
        }
        JsonObject o = with(s.reply(c), "documentOperationStatus", status);
        o.addProperty("WebFilePath", path);
        return o;
    }

    /**
     * The stand-in's QR codes read "WRENCH##document id##internal revision##version"; an unknown
     * document gives id -1.
     */
    static JsonObject decryptQrCode(StubServer s, Call c) {
        String[] parts = c.str("QRContent").split("##");
        JsonObject d = parts.length == 4 ? document(s, parts[1]) : null, o = s.reply(c);
        o.addProperty("DocumentId", d == null ? -1 : d.get("DocId").getAsInt());
        o.addProperty("RevisionNo", d == null ? -1 : Integer.parseInt(parts[2]));
        o.addProperty("VersionNo", d == null ? -1 : Integer.parseInt(parts[3]));
        return o;
    }

    /** The documents' current details; success carries no ErrorMsg, as the QR screen tests for null. */
    static JsonObject documentInfo(StubServer s, Call c) {
        JsonArray info = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("documentOperationParameters")) {
            JsonObject d = document(s, str(e.getAsJsonObject(), "DocumentId"));
            if (d == null) return s.error(c, "The document does not exist.");
            JsonObject r = new JsonObject();
            r.add("DocumentId", d.get("DocId"));
            r.add("GenoKey", d.get("GenoKey"));
            r.add("DocumentNumber", d.get("DocNumber"));
            r.add("DocumentDescription", d.get("DocDescr"));
            r.add("InternalRevisionNumber", d.get("DocumentInternalRevisionNumber"));
            r.addProperty("VersionNumber", Integer.parseInt(str(d, "DocumentVersionNumber")));
            r.add("RevisionNoValue", d.get("RevisionNumber"));
            JsonObject i = with(new JsonObject(), "DocumentDetails", r);
            if (d.has("FollowUps")) i.add("CorrespondenceRecipients", CorrespondenceHandlers.recipients(s, d));
            info.add(i);
        }
        return with(AuthHandlers.ok(s, c), "DocumentInfo", info);
    }

    /** Upload.aspx: keeps the multipart body's file under its file name. */
    static String upload(StubServer s, Call c) {
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        String boundary = body.substring(0, body.indexOf("\r\n"));
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
        if (!m.find()) throw new IllegalArgumentException("no file in the upload");
        int start = body.indexOf("\r\n\r\n", m.end()) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        byte[] data = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        vault(s).addProperty(m.group(1), Base64.getEncoder().encodeToString(data));
        return m.group(1);
    }

    /** A file kept in the vault, served back by its name. */
    static byte[] servedFile(StubServer s, Call c) throws Exception {
        String name = URLDecoder.decode(c.path.substring(c.path.lastIndexOf('/') + 1), "UTF-8");
        if (!vault(s).has(name)) throw new IllegalArgumentException("no such file: " + name);
        return Base64.getDecoder().decode(vault(s).get(name).getAsString());
    }

    /** The vault's content (base64) of the file a TEMP/ address names, or null. */
    static JsonElement stored(StubServer s, String url) {
        return vault(s).get(url.substring(url.lastIndexOf('/') + 1));
    }

    static JsonObject vault(StubServer s) {
        if (!s.store.has("vaultFiles")) s.store.add("vaultFiles", new JsonObject());
        return s.store.getAsJsonObject("vaultFiles");
    }

    /** The vault's refused file types, none of them restricted by the module alone. */
    static JsonArray restrictedTypes(StubServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("restrictedFileTypes")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.add("Description", r.get("FileType"));
            r.addProperty("IsModuleRestrictionExists", 0);
            rows.add(r);
        }
        return rows;
    }

    static final String[][] NEW_DOCUMENT = {{"GENO_KEY", "Genealogy"}, {"ORDER_ID", "Project"}, {"DOC_NO", "Document Number"},
            {"DOC_DESCRIPTION", "Description"}, {"INT_REV_NO", "Revision"}};

    /**
     * A new document's properties: its genealogy, the project the parent folder's rules name, and
     * the revision series; success carries no ErrorMsg, as the app tests it for null.
     */
    static JsonObject newProperties(StubServer s, Call c, JsonObject g) {
        JsonObject folder = s.find("folders", "FolderNumber", c.str("ParentObjectId")), project = null;
        for (JsonElement e : folder == null ? new JsonArray() : folder.getAsJsonArray("Rules")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "CriteriaFieldName").equals("ORDER_NO")) project = s.find("projects", "ORDER_ID", str(r, "CriteriaInternalValue"));
        }
        JsonArray props = new JsonArray();
        for (String[] f : NEW_DOCUMENT) {
            JsonObject p = property(1, "General Information", f[0], f[1]);
            boolean geno = f[0].equals("GENO_KEY"), order = f[0].equals("ORDER_ID") && project != null;
            p.addProperty("DefaultValue", geno ? str(g, "Description") : order ? str(project, "ORDER_NO") : "");
            p.addProperty("DefaultValueInternal", geno ? str(g, "GenoKey") : order ? str(project, "ORDER_ID") : "");
            p.addProperty("DefaultValueInternalId", f[0].equals("INT_REV_NO") ? g.get("RevisionSeriesId").getAsInt() : 0);
            p.addProperty("IsCustomProperty", 0);
            p.addProperty("EnableEditor", 1);
            props.add(p);
        }
        JsonObject o = with(AuthHandlers.ok(s, c), "DocumentProperties", props);
        o.addProperty("ProjectId", project == null ? 0 : project.get("ORDER_ID").getAsInt());
        o.addProperty("GenealogyString", str(g, "Description"));
        return o;
    }

    /** The revision series asked for; series 0 (a genealogy that has none) is an empty one. */
    static JsonObject revisionSeries(StubServer s, Call c) {
        JsonObject r = s.find("revisionSeries", "RevisionSeriesID", c.str("RevisionSeriesId"));
        if (r == null && c.integer("RevisionSeriesId", 0) == 0) return with(s.reply(c), "RevisionSeriesDetailsResponseCollection", new JsonArray());
        if (r == null) return s.error(c, "The revision series does not exist.");
        return AuthHandlers.merge(s.reply(c), r);
    }

    /** The template a genealogy's documents of a project are numbered with by default (TemplateId 0: none). */
    static JsonObject numberingTemplate(StubServer s, Call c) {
        JsonObject o = s.reply(c), found = null;
        for (JsonElement e : s.list("documentNumbering")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "GenoKey").equals(c.str("GenealogyId")) && str(n, "ProjectId").equals(c.str("ProjectId"))) found = n;
        }
        o.addProperty("TemplateId", found == null ? 0 : found.get("TemplateId").getAsInt());
        o.addProperty("CanChangeNumberingLogic", found == null ? 1 : found.get("CanChangeNumberingLogic").getAsInt());
        o.addProperty("DisplayNumberGenerationUI", true);
        return o;
    }

    /** Values numbering blocks map: the project's number and the user's initials. */
    static JsonObject mappingValues(StubServer s, Call c) {
        JsonObject o = s.reply(c), project = s.find("projects", "ORDER_ID", c.str("ProjectId"));
        if (project != null) o.addProperty("ProjectNumber", str(project, "ORDER_NO"));
        o.addProperty("UserInitial", str(c.user, "UserName").replaceAll("\\B\\w+|\\s", ""));
        o.add("GenealogyLevels", new JsonArray());
        return o;
    }

    /** The template's next running number, padded to its autogenerate block's length; the number is used up. */
    static JsonObject nextAutoNumber(StubServer s, Call c) {
        JsonObject template = s.find("numberingTemplates", "TemplateId", c.str("TemplateId"));
        JsonObject block = s.find("numberingBlocks", "BlockId", c.str("BlockId"));
        if (template == null || block == null) return s.error(c, "The numbering template does not exist.");
        JsonObject n = new JsonObject();
        n.addProperty("RowId", 1);
        n.addProperty("GeneratedNumbers", NumberingHandlers.next(template, block));
        return with(s.reply(c), "GeneratedNumbers", AuthHandlers.one(n));
    }

    /** The values a LOV block offers ("Values" of the block in the seed). */
    static JsonObject lovDetails(StubServer s, Call c) {
        JsonObject block = s.find("numberingBlocks", "BlockId", c.str("BlockId"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : block != null && block.has("Values") ? block.getAsJsonArray("Values") : new JsonArray()) {
            JsonObject v = new JsonObject();
            v.add("Value", e);
            rows.add(v);
        }
        return with(s.reply(c), "LOVDetails", rows);
    }

    static JsonObject projectWorkflows(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("projectGenealogyWorkflows")) if (str(e.getAsJsonObject(), "ProjectId").equals(c.str("ProjectId"))) rows.add(e.deepCopy());
        return with(s.reply(c), "ProjectGenealogyAndWFDetails", rows);
    }

    /** Adds each basic document with its uploaded file and custom property values; the number must be new. */
    static JsonObject add(StubServer s, Call c) {
        if (c.body.has("AddCorrespondenceDocuments") && c.body.get("AddCorrespondenceDocuments").isJsonArray()) return CorrespondenceHandlers.add(s, c);
        JsonArray info = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("AddBasicDocuments")) {
            JsonObject a = e.getAsJsonObject(), r = new JsonObject();
            String number = str(a, "DocumentNumber");
            if (number.isEmpty() || s.find("documents", "DocNumber", number) != null) return s.error(c, number.isEmpty() ? "The document number is missing." : "The document number " + number + " already exists.");
            JsonObject g = s.find("genealogies", "GenoKey", str(a, "GenealogyId")), p = s.find("projects", "ORDER_ID", str(a, "ProjectId"));
            JsonObject d = new JsonObject();
            d.addProperty("DocId", s.nextId("documents", "DocId"));
            d.addProperty("DocNumber", number);
            d.addProperty("DocDescr", str(a, "DocumentDescription"));
            JsonObject series = s.find("revisionSeries", "RevisionSeriesID", str(a, "RevisionSeriesId"));
            String revision = "";
            for (JsonElement v : series == null ? new JsonArray() : series.getAsJsonArray("RevisionSeriesDetailsResponseCollection")) {
                if (str(v.getAsJsonObject(), "InternalRevisionNumber").equals(str(a, "RevisionNumberIndex"))) revision = str(v.getAsJsonObject(), "ExternalRevisionNumber");
            }
            d.addProperty("RevisionNumber", revision);
            d.addProperty("UserRevisionNumber", revision);
            d.addProperty("DocumentInternalRevisionNumber", 1);
            d.addProperty("DocumentVersionNumber", "1");
            d.addProperty("ProjectId", str(a, "ProjectId"));
            d.addProperty("ProjectNumber", p == null ? "" : str(p, "ORDER_NO"));
            d.addProperty("ProjectDescription", p == null ? "" : str(p, "ORDER_DESCRIPTION"));
            d.add("GenoKey", a.get("GenealogyId"));
            d.addProperty("DocGenealogy", g == null ? "" : str(g, "Description"));
            d.addProperty("DocStatusId", 0);
            d.addProperty("DocStatus", "Work in progress");
            d.addProperty("CreatedBy", str(c.user, "UserName"));
            d.addProperty("CreatedOn", "/Date(" + System.currentTimeMillis() + "+0000)/");
            d.addProperty("FileName", str(a, "FileName"));
            JsonArray custom = new JsonArray();
            for (JsonElement v : c.body.has("SaveCustomProperties") ? c.body.getAsJsonArray("SaveCustomProperties") : new JsonArray()) {
                JsonObject cp = new JsonObject();
                cp.add("FieldName", v.getAsJsonObject().get("CustomPropertyFieldName"));
                cp.add("DisplayValue", v.getAsJsonObject().get("CustomPropertyValue"));
                custom.add(cp);
            }
            d.add("CustomProperties", custom);
            s.list("documents").add(d);
            r.add("ProcessId", a.get("ProcessId"));
            r.addProperty("ProcessStatus", 1);
            r.addProperty("ProcessErrorMessage", "");
            r.add("DocumentId", d.get("DocId"));
            r.addProperty("FileId", 1);
            r.addProperty("DocumentNumber", number);
            info.add(r);
        }
        return with(AuthHandlers.ok(s, c), "AddDocumentInfo", info);
    }

    /** The criteria a search of the object type (0 documents, 1 tasks) offers, and no saved searches. */
    static JsonObject searchCriteria(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("searchCriteria")) if (str(e.getAsJsonObject(), "ObjectType").equals(c.str("SearchObjectType"))) rows.add(e.deepCopy());
        return with(with(s.reply(c), "ObjectSearchCriteria", rows), "SavedSearchCriteria", new JsonArray());
    }

    /**
     * The genealogies right under ParentGenoKey (0: the top level) that the pickers show:
     * correspondence ones (IsCorrespondenceGenealogy 1), the others (0) or all (-1).
     */
    static JsonObject genealogies(StubServer s, Call c) {
        int parent = c.integer("ParentGenoKey", 0), correspondence = c.integer("IsCorrespondenceGenealogy", -1);
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("genealogies")) {
            JsonObject g = e.getAsJsonObject(), r = new JsonObject();
            if (g.get("ParentGenoKey").getAsInt() != parent || correspondence != -1 && g.get("IsCorrespondenceGenealogy").getAsInt() != correspondence) continue;
            boolean children = s.find("genealogies", "ParentGenoKey", str(g, "GenoKey")) != null;
            r.add("GenoKey", g.get("GenoKey"));
            r.add("ParentGenoKey", g.get("ParentGenoKey"));
            r.add("LevelCode", g.get("GenoCode"));
            r.add("LevelDescription", g.get("Description"));
            r.add("GenealogyCombination", g.get("Description"));
            r.add("GenealogyString", g.get("Description"));
            r.addProperty("HasChild", children ? 1 : 0);
            r.addProperty("IsLeafLevel", children ? 0 : 1);
            r.add("CorrespondenceGenealogy", g.get("IsCorrespondenceGenealogy"));
            rows.add(r);
        }
        return with(s.reply(c), "GenealogyLists", rows);
    }

    /** A reference document goes into its parent document's genealogy. */
    static JsonObject referenceGenealogy(StubServer s, Call c) {
        JsonObject d = document(s, c.str("parentDocumentId"));
        if (d == null) return s.error(c, "The document does not exist.");
        JsonObject g = s.find("genealogies", "GenoKey", str(d, "GenoKey")), o = s.reply(c);
        o.add("GenealogyKey", d.get("GenoKey"));
        o.add("ParentGenealogyKey", d.get("GenoKey"));
        o.add("IsWrenchCorrespondence", g.get("IsCorrespondenceGenealogy"));
        o.addProperty("MultipleGenealogyKey", 0);
        return o;
    }

    /**
     * Files attached to a document (Document/AddAssociatedDocument on a document, the upload keeps
     * them in the vault): a comment (association type 1) or a related file, added by the caller now.
     */
    static JsonObject associate(StubServer s, Call c) {
        JsonObject d = document(s, str(c.body.getAsJsonArray("mainDocumentDetails").get(0).getAsJsonObject(), "MainDocumentId"));
        if (d == null) return s.error(c, "The document does not exist.");
        for (JsonElement e : c.body.getAsJsonArray("associatedDocumentDetails")) {
            JsonObject a = e.getAsJsonObject(), f = new JsonObject();
            boolean comment = a.get("AssociationType").getAsInt() == 1;
            f.addProperty("AssociatedId", TaskHandlers.array(d, "Related").size() + TaskHandlers.array(d, "Comments").size() + 1);
            f.add("AssociatedDocumentId", d.get("DocId"));
            f.add("FileName", a.get("FileName"));
            f.add("Description", a.get("Description"));
            f.addProperty("AssociationPurpose", comment ? "Comment" : "Specter");
            f.addProperty(comment ? "LinkObjectVersionNo" : "VersionNumber", 1);
            f.addProperty("CreatedBy", str(c.user, "UserName"));
            f.addProperty("CreatedOn", CorrespondenceHandlers.date(System.currentTimeMillis()));
            f.add("LastEditedBy", f.get("CreatedBy"));
            f.add("LastEditedOn", f.get("CreatedOn"));
            TaskHandlers.array(d, comment ? "Comments" : "Related").add(f);
        }
        return AuthHandlers.ok(s, c);
    }

    /** The value of a Nucleus request's objectProperties entry, or null. */
    static String property(Call c, String name) {
        JsonArray props = c.body.getAsJsonArray("objectProperties");
        for (int i = 0; props != null && i < props.size(); i++) {
            JsonObject p = props.get(i).getAsJsonObject();
            if (str(p, "PROPERTY").equals(name)) return p.get("PROPERTY_VALUE").getAsString().replaceAll("\\.0$", "");
        }
        return null;
    }
}
