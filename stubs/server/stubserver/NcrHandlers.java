package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer.Call;

import static stubserver.AuthHandlers.fields;
import static stubserver.AuthHandlers.matches;
import static stubserver.AuthHandlers.process;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

/**
 * NCRs (and, through the same Kind, issues): lists with filters, status counts, details, create,
 * update, status changes, notify and remove, kept in the store collection the kind names; and their groups. Each
 * stored object holds its header fields and the ids of its users, images, files, documents and tasks.
 */
final class NcrHandlers {
    static final String NOT_FOUND = "The record does not exist.";
    static final String DUPLICATE = "The reference number already exists.";
    static final String BAD_STATUS = "Invalid status.";
    static final String[] STATUS_NAMES = {"", "Created", "Open", "Work In Progress", "Completed", "Closed", "Cancelled"};
    static final String[] COUNT_KEYS = {"TOTAL", "CREATED", "OPEN", "WORKINPROGRESS", "COMPLETED", "CLOSED", "CANCELLED"};

    /** Names of one kind's collection, keys and request lists. */
    static final class Kind {
        String collection, id, name, listKey, headerKey, lists, header, resolve, notify, closure, images, docs, files, tasks, logs, logHeader, logImages, mine;
        boolean typed;

        String f(String suffix) { return name + "_" + suffix; }

        /** The store collection of the kind's groups ("ncrGroups", "issueGroups"). */
        String groups() { return name.toLowerCase() + "Groups"; }
    }

    static final Kind NCR = kind("ncrs", "NCR", "nCRLists", "nCRHeader", "nCRResolveUsers", "nCRNotificationUsers", "nCRClosureUsers",
            "nCRImages", "nCRDocuments", "nCRFiles", "nCRTasks", "NCRProcessLogs", "nCRProcessHeader", "nCRProcessImages", "SHOW_ONLY_MY_NCR", true);

    private NcrHandlers() {
    }

    static Kind kind(String collection, String name, String lists, String header, String resolve, String notify, String closure, String images,
                     String docs, String files, String tasks, String logs, String logHeader, String logImages, String mine, boolean typed) {
        Kind k = new Kind();
        k.collection = collection; k.name = name; k.id = name + "_ID"; k.listKey = name + "_LIST"; k.headerKey = name + "_HEADER";
        k.lists = lists; k.header = header; k.resolve = resolve; k.notify = notify; k.closure = closure; k.images = images; k.docs = docs;
        k.files = files; k.tasks = tasks; k.logs = logs; k.logHeader = logHeader; k.logImages = logImages; k.mine = mine; k.typed = typed;
        return k;
    }

    static void register(StubServer s) {
        s.nucleus("DefectManagement/GetNCRList", c -> list(s, c, NCR));
        s.nucleus("DefectManagement/GetNCRListStatusCount", c -> statusCount(s, c, NCR));
        s.nucleus("DefectManagement/GetOriginWiseNCRStatusCount", c -> originCount(s, c, NCR));
        s.nucleus("DefectManagement/GetNCRDetails", c -> details(s, c, NCR));
        s.nucleus("DefectManagement/CreateNCR", c -> create(s, c, NCR));
        s.nucleus("DefectManagement/UpdateNCR", c -> update(s, c, NCR));
        s.nucleus("DefectManagement/RemoveNCR", c -> remove(s, c, NCR));
        s.nucleus("DefectManagement/ProcessNCR", c -> processLogs(s, c, NCR));
        s.nucleus("DefectManagement/NotifyNCR", c -> notifyUsers(s, c, NCR));
        s.nucleus("DefectManagement/GetNCRGroupList", c -> groupList(s, c, NCR));
        s.nucleus("DefectManagement/GetNCRGroupDetails", c -> SnagHandlers.groupDetails(s, c, NCR.groups(), NCR.f("GROUP_ID")));
    }

    // ---- answers ----

    /** The kind's objects of the order that meet the filter criteria (and the user's, when asked), as list rows. */
    static JsonObject list(StubServer s, Call c, Kind k) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : selected(s, c, k)) rows.add(fields(listRow(s, k, o, c.user)));
        return with(process(s, c, null), "DataList", with(new JsonObject(), k.listKey, rows));
    }

    /** Counts by status (0 = all) of the selected objects. */
    static JsonObject statusCount(StubServer s, Call c, Kind k) {
        int[] counts = new int[7];
        for (JsonObject o : selected(s, c, k)) {
            counts[0]++;
            counts[status(k, o)]++;
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty(k.f("STATUS"), i);
            r.addProperty("STATUS_COUNT", counts[i]);
            rows.add(fields(r));
        }
        return with(process(s, c, null), "DataList", with(new JsonObject(), k.f("STATUS"), rows));
    }

    /** One row per origin with its counts by status. */
    static JsonObject originCount(StubServer s, Call c, Kind k) {
        JsonObject byOrigin = new JsonObject();
        for (JsonObject o : selected(s, c, k)) {
            String origin = str(o, "ORIGIN_ID");
            if (!byOrigin.has(origin)) {
                JsonObject r = new JsonObject();
                r.addProperty("ORIGIN_ID", o.get("ORIGIN_ID").getAsInt());
                r.addProperty("ORIGIN_NAME", str(origin(s, o.get("ORIGIN_ID").getAsInt()), "ORIGIN_NAME"));
                r.addProperty("ORIGIN", 3);
                for (String key : COUNT_KEYS) r.addProperty(key, 0);
                byOrigin.add(origin, r);
            }
            JsonObject r = byOrigin.getAsJsonObject(origin);
            for (String key : new String[]{COUNT_KEYS[0], COUNT_KEYS[status(k, o)]}) r.addProperty(key, r.get(key).getAsInt() + 1);
        }
        JsonArray rows = new JsonArray();
        for (String origin : byOrigin.keySet()) rows.add(fields(byOrigin.getAsJsonObject(origin)));
        return with(process(s, c, null), "DataList", with(new JsonObject(), k.f("STATUS"), rows));
    }

    static JsonObject details(StubServer s, Call c, Kind k) {
        JsonObject o = find(s, k, property(c, k.id));
        if (o == null) return process(s, c, NOT_FOUND);
        JsonObject data = new JsonObject();
        data.add(k.headerKey, one(fields(header(s, k, o))));
        data.add("RESOLVE_USERS", userRows(s, k, o, "RESOLVE_USERS"));
        data.add("NOTIFICATION_USERS", userRows(s, k, o, "NOTIFICATION_USERS"));
        data.add("CLOSURE_USERS", userRows(s, k, o, "CLOSURE_USERS"));
        for (String key : new String[]{"IMAGES", "FILES", "DOCUMENTS", "TASKS"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(o, key)) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty(k.id, o.get(k.id).getAsInt());
                if (key.equals("IMAGES")) photo(s, r);
                rows.add(fields(r));
            }
            data.add(key, rows);
        }
        return with(process(s, c, null), "DataList", data);
    }

    /** Creates one object per list entry: status Created, the caller as creator, the lists' users and attachments. */
    static JsonObject create(StubServer s, Call c, Kind k) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, k.lists)) {
            JsonObject entry = e.getAsJsonObject(), h = entry.getAsJsonObject(k.header);
            String error = str(h, k.f("REF_NO")).trim().isEmpty() || str(h, k.f("DESCRIPTION")).trim().isEmpty() ? "Mandatory fields are not supplied."
                    : s.find(k.collection, k.f("REF_NO"), str(h, k.f("REF_NO"))) != null ? DUPLICATE : null;
            JsonObject o = null;
            if (error == null) {
                o = new JsonObject();
                o.addProperty(k.id, s.nextId(k.collection, k.id));
                copyHeader(h, o, k);
                // a date the user left unpicked comes as "" and is stored as none, as the server stores a null date
                for (String key : new java.util.ArrayList<>(o.keySet())) if (key.endsWith("_DATE") && o.get(key).isJsonPrimitive() && str(o, key).isEmpty()) o.remove(key);
                o.addProperty(k.f("STATUS"), 1);
                o.addProperty("CREATED_BY", c.user.get("UserID").getAsInt());
                if (!str(o, "CREATED_ON").matches("\\d{4}-\\d\\d-\\d\\d.*")) o.addProperty("CREATED_ON", now());
                o.addProperty("NOTIFICATION_STATUS", 0);
                for (String key : new String[]{"RESOLVE_USERS", "NOTIFICATION_USERS", "CLOSURE_USERS", "IMAGES", "FILES", "DOCUMENTS", "TASKS"}) o.add(key, new JsonArray());
                apply(s, k, o, entry);
                s.list(k.collection).add(o);
            }
            details.add(detail(entry, o == null ? 0 : o.get(k.id).getAsInt(), error));
        }
        return with(process(s, c, null), "ProcessDetails", details);
    }

    /** Header fields given with operation 1 change; users and attachments are added (odd operation) or removed (even). */
    static JsonObject update(StubServer s, Call c, Kind k) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, k.lists)) {
            JsonObject entry = e.getAsJsonObject(), h = entry.getAsJsonObject(k.header);
            JsonObject o = h == null ? null : find(s, k, str(h, k.id));
            String error = o == null ? NOT_FOUND : null;
            if (o != null) {
                JsonObject other = s.find(k.collection, k.f("REF_NO"), str(h, k.f("REF_NO")));
                if (other != null && other != o) error = DUPLICATE;
                else {
                    copyHeader(h, o, k);
                    o.addProperty("LAST_EDITED_BY", c.user.get("UserID").getAsInt());
                    o.addProperty("LAST_EDITED_ON", now());
                    apply(s, k, o, entry);
                }
            }
            details.add(detail(entry, o == null ? 0 : o.get(k.id).getAsInt(), error));
        }
        return with(process(s, c, null), "ProcessDetails", details);
    }

    static JsonObject remove(StubServer s, Call c, Kind k) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, k.lists)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject o = find(s, k, str(entry.getAsJsonObject(k.header), k.id));
            if (o != null) s.list(k.collection).remove(o);
            details.add(detail(entry, o == null ? 0 : o.get(k.id).getAsInt(), o == null ? NOT_FOUND : null));
        }
        return with(process(s, c, null), "ProcessDetails", details);
    }

    /** Status changes with comments, rectification and the attached images; each is logged. */
    static JsonObject processLogs(StubServer s, Call c, Kind k) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, k.logs)) {
            JsonObject entry = e.getAsJsonObject(), h = entry.getAsJsonObject(k.logHeader);
            JsonObject o = find(s, k, str(h, k.id));
            int next = h.has(k.f("STATUS")) && !h.get(k.f("STATUS")).isJsonNull() ? h.get(k.f("STATUS")).getAsInt() : 0;
            String error = o == null ? NOT_FOUND : next < 1 || next > 6 || next == status(k, o) ? BAD_STATUS : null;
            if (error == null) {
                o.addProperty(k.f("STATUS"), next);
                for (String key : new String[]{"RECTIFICATION_STATUS", "RECTIFICATION_REMARKS", "ACTUAL_FINISH_DATE"}) {
                    if (h.has(key) && !h.get(key).isJsonNull()) o.add(key, stored(key, h.get(key)));
                }
                for (JsonElement i : array(entry, k.logImages)) array(o, "IMAGES").add(attachment(s, i.getAsJsonObject(), c, 2));
                JsonObject log = new JsonObject();
                log.addProperty(k.f("STATUS"), next);
                log.addProperty("COMMENTS", str(h, "COMMENTS"));
                log.addProperty("USER_ID", c.user.get("UserID").getAsInt());
                log.addProperty("LOG_DATE", now());
                array(o, "LOG").add(log);
            }
            details.add(detail(entry, o == null ? 0 : o.get(k.id).getAsInt(), error));
        }
        return with(process(s, c, null), "ProcessDetails", details);
    }

    static JsonObject notifyUsers(StubServer s, Call c, Kind k) {
        JsonElement ids = propertyValue(c, k.id);
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject o = find(s, k, id.getAsString());
            if (o == null) return process(s, c, NOT_FOUND);
            o.addProperty("NOTIFICATION_STATUS", 1);
            o.addProperty("NOTIFICATION_SENT_ON", now());
        }
        return process(s, c, null);
    }

    /** The kind's groups of the order that meet the filter criteria (the NCR type), answered as defect groups are. */
    static JsonObject groupList(StubServer s, Call c, Kind k) {
        JsonArray rows = new JsonArray();
        for (JsonElement g : SnagHandlers.groups(s, k.groups(), "ORDER_ID", SnagHandlers.property(c, "ORDER_ID"))) {
            if (matches(g.getAsJsonObject(), c.body.getAsJsonArray("filterCriteria"))) rows.add(g);
        }
        return SnagHandlers.data(s, c, "GROUP_HEADER", SnagHandlers.rows(rows));
    }

    static final java.util.regex.Pattern NAME_LIKE = java.util.regex.Pattern.compile("TASK_NAME\\s+LIKE\\s+'%(.*?)%'(?:.*ORDER_ID\\s*=\\s*(\\d+))?", java.util.regex.Pattern.CASE_INSENSITIVE);

    static boolean byName(Call c) {
        return c.str("AdditionalConditions") != null && NAME_LIKE.matcher(c.str("AdditionalConditions")).find();
    }

    /** The task search an attach screen sends ("TASK_NAME LIKE '%..%'" and the project's ORDER_ID): ITEM_ID and ORDER_ID first, then the asked fields. */
    static JsonObject taskSearch(StubServer s, Call c) {
        java.util.regex.Matcher m = NAME_LIKE.matcher(c.str("AdditionalConditions"));
        m.find();
        return OfflineHandlers.tasks(s, c, t -> str(t, "TaskName").toLowerCase().contains(m.group(1).toLowerCase()) && (m.group(2) == null || m.group(2).equals(str(t, "ProjectID"))),
                "ITEM_ID", "ORDER_ID");
    }

    // ---- rows ----

    static JsonObject listRow(StubServer s, Kind k, JsonObject o, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty(k.id, o.get(k.id).getAsInt());
        r.addProperty("REF_NO", str(o, k.f("REF_NO")));
        r.addProperty("DESCRIPTION", str(o, k.f("DESCRIPTION")));
        for (String key : new String[]{"NOTIFICATION_STATUS", "ORIGIN_ID", "SEVERITY", "CREATED_BY", k.f("STATUS"), k.f("PRIORITY"), "NCR_TYPE_ID"}) {
            if (o.has(key) && !o.get(key).isJsonNull()) r.addProperty(key, o.get(key).getAsInt());
        }
        for (String key : new String[]{"CREATED_ON", "TARGET_DATE", "ACTUAL_FINISH_DATE", k.f("LOCATION")}) {
            if (o.has(key) && !o.get(key).isJsonNull() && !str(o, key).isEmpty()) r.addProperty(key, str(o, key));
        }
        JsonObject h = header(s, k, o);
        for (String key : new String[]{"AREA_CODE", "AREA_DESCRIPTION", "ORIGIN_CODE", "ORIGIN_NAME", "CATEGORY_CODE", "CATEGORY_DESCRIPTION"}) r.addProperty(key, str(h, key));
        r.addProperty("CREATED_BY_USER_NAME", str(h, "CREATED_BY_USER"));
        StringBuilder names = new StringBuilder();
        for (JsonElement id : array(o, "RESOLVE_USERS")) names.append(names.length() > 0 ? ", " : "").append(str(user(s, id.getAsInt()), "UserName"));
        r.addProperty("RESOLVE_USER", names.toString());
        r.addProperty("IS_FILE_ATTACHED", array(o, "FILES").size() + array(o, "DOCUMENTS").size() > 0 ? 1 : 0);
        r.addProperty("OPEN_IMAGE_COUNT", array(o, "IMAGES").size());
        r.addProperty("ROLES", user == null ? "" : String.join(", ", roles(k, o, user.get("UserID").getAsInt())));
        return r;
    }

    /** The stored header with the names of its project, origin, area, category, users, specialisation, vendor and package (WBS level). */
    static JsonObject header(StubServer s, Kind k, JsonObject o) {
        JsonObject h = new JsonObject();
        for (String key : o.keySet()) if (o.get(key).isJsonPrimitive()) h.add(key, o.get(key));
        JsonObject project = s.find("projects", "ORDER_ID", str(o, "ORDER_ID"));
        if (project != null) h.addProperty("ORDER_NO", str(project, "ORDER_NO"));
        JsonObject origin = origin(s, o.has("ORIGIN_ID") ? o.get("ORIGIN_ID").getAsInt() : 0);
        for (String key : new String[]{"ORIGIN_CODE", "ORIGIN_NAME"}) h.addProperty(key, str(origin, key));
        JsonObject area = s.find("areas", "AreaCodeId", str(o, "ORD_AREA_ID"));
        if (area != null) {
            h.addProperty("AREA_CODE", str(area, "AreaCode"));
            h.addProperty("AREA_DESCRIPTION", str(area, "AreaDescription"));
        }
        JsonObject category = s.find("snagCategories", "DEFECT_CATEGORY_ID", str(o, "DEFECT_CATEGORY_ID"));
        if (category != null) for (String key : new String[]{"CATEGORY_CODE", "CATEGORY_DESCRIPTION"}) h.addProperty(key, str(category, key));
        h.addProperty("CREATED_BY_USER", str(user(s, o.get("CREATED_BY").getAsInt()), "UserName"));
        if (o.has("APPROVER") && !o.get("APPROVER").isJsonNull()) {
            JsonObject approver = user(s, o.get("APPROVER").getAsInt());
            h.addProperty("APPROVER_USER", str(approver, "UserName"));
            h.addProperty("APPROVER_LOGIN", str(approver, "LoginName"));
        }
        JsonObject wbsTask = s.find("wbsTasks", "TaskId", str(o, "PARENT_TASK_ID"));
        if (wbsTask != null) {
            String[][] names = {{"WBS_ID", "WBSId"}, {"WBS_CODE", "WBSLevelCode"}, {"TASK_NAME", "TaskName"}, {"TASK_LEVEL", "TaskLevel"}};
            for (String[] n : names) h.add(n[0], wbsTask.get(n[1]));
        }
        SnagHandlers.vendorNames(s, h);
        h.addProperty(k.f("STATUS_STR"), STATUS_NAMES[status(k, o)]);
        if (!h.has("RECTIFICATION_STATUS")) h.addProperty("RECTIFICATION_STATUS", 0);
        return h;
    }

    static JsonArray userRows(StubServer s, Kind k, JsonObject o, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : array(o, key)) {
            JsonObject u = user(s, id.getAsInt());
            if (u == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty(k.id, o.get(k.id).getAsInt());
            r.addProperty("USER_ID", u.get("UserID").getAsInt());
            r.addProperty("LOGIN_NAME", str(u, "LoginName"));
            r.addProperty("USER_NAME", str(u, "UserName"));
            r.addProperty("ORIGIN_CODE", str(u, "OriginCode"));
            r.addProperty("ORIGIN_NAME", str(u, "OriginName"));
            if (key.equals("CLOSURE_USERS")) r.addProperty("IS_CLOSED", status(k, o) == 5 ? 1 : 0);
            rows.add(fields(r));
        }
        return rows;
    }

    static java.util.List<String> roles(Kind k, JsonObject o, int userId) {
        java.util.List<String> roles = new java.util.ArrayList<>();
        if (o.get("CREATED_BY").getAsInt() == userId) roles.add("Creator");
        if (o.has("APPROVER") && !o.get("APPROVER").isJsonNull() && o.get("APPROVER").getAsInt() == userId) roles.add("Approver");
        String[][] lists = {{"RESOLVE_USERS", "To Be Fixed By"}, {"CLOSURE_USERS", "Authorise Closure"}, {"NOTIFICATION_USERS", "Notify"}};
        for (String[] l : lists) for (JsonElement id : array(o, l[0])) if (id.getAsInt() == userId) roles.add(l[1]);
        return roles;
    }

    // ---- helpers ----

    /** The objects of the request's order that meet its filter criteria; with SHOW_ONLY_MY_..=1 only those the user has a role in. */
    static java.util.List<JsonObject> selected(StubServer s, Call c, Kind k) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String order = property(c, "ORDER_ID");
        boolean mine = "1".equals(property(c, k.mine));
        for (JsonElement e : s.list(k.collection)) {
            JsonObject o = e.getAsJsonObject();
            if (order != null && !order.equals(str(o, "ORDER_ID"))) continue;
            if (mine && (c.user == null || roles(k, o, c.user.get("UserID").getAsInt()).isEmpty())) continue;
            if (matches(o, c.body.getAsJsonArray("filterCriteria"))) out.add(o);
        }
        return out;
    }

    /** Header fields onto the stored object (see put). */
    static void copyHeader(JsonObject h, JsonObject o, Kind k) {
        for (String key : h.keySet()) {
            JsonElement v = h.get(key);
            if (v.isJsonNull() || key.equals("OPERATION_ID") || key.equals(k.id) || key.equals(k.f("STATUS"))) continue;
            put(o, key.replace("RECTIFICAION", "RECTIFICATION"), stored(key, v));
        }
    }

    /** A header value as stored: a date, which the app sends as "dd/MMM/yyyy hh:mm a", as the server answers it (see SnagHandlers.date). */
    static JsonElement stored(String key, JsonElement v) {
        return key.endsWith("_DATE") || key.equals("CREATED_ON") ? new JsonPrimitive(SnagHandlers.date(v.getAsString())) : v;
    }

    /** A header field onto the stored object; Integer.MIN_VALUE, which the app sends to clear one, removes it. */
    static void put(JsonObject o, String key, JsonElement v) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsInt() == Integer.MIN_VALUE) o.remove(key);
        else o.add(key, v);
    }

    /** Users, images, files, documents and tasks of a create or update entry: odd operations add, even ones remove. */
    static void apply(StubServer s, Kind k, JsonObject o, JsonObject entry) {
        String[][] users = {{k.resolve, "RESOLVE_USERS"}, {k.notify, "NOTIFICATION_USERS"}, {k.closure, "CLOSURE_USERS"}};
        for (String[] l : users) {
            for (JsonElement e : array(entry, l[0])) {
                JsonObject u = e.getAsJsonObject();
                JsonArray ids = array(o, l[1]);
                ids.remove(u.get("USER_ID"));
                if (u.get("OPERATION_ID").getAsInt() % 2 == 1) ids.add(u.get("USER_ID").getAsInt());
            }
        }
        String[][] attached = {{k.images, "IMAGES", "FILE_ID"}, {k.files, "FILES", "FILE_ID"}, {k.docs, "DOCUMENTS", "IDOC_ID"}, {k.tasks, "TASKS", "TASK_ID"}};
        for (String[] l : attached) {
            for (JsonElement e : array(entry, l[0])) {
                JsonObject a = e.getAsJsonObject();
                JsonArray rows = array(o, l[1]);
                if (a.get("OPERATION_ID").getAsInt() % 2 == 0) {
                    for (int i = rows.size() - 1; i >= 0; i--) if (str(rows.get(i).getAsJsonObject(), l[2]).equals(str(a, l[2]))) rows.remove(i);
                } else if (l[1].equals("DOCUMENTS")) {
                    JsonObject d = s.find("documents", "DocId", str(a, "IDOC_ID"));
                    JsonObject r = new JsonObject();
                    r.addProperty("IDOC_ID", a.get("IDOC_ID").getAsInt());
                    if (d != null) {
                        String[][] names = {{"DOC_NO", "DocNumber"}, {"DOC_DESCRIPTION", "DocDescr"}, {"USER_REV_NO_VALUE", "UserRevisionNumber"}, {"ORDER_NO", "ProjectNumber"}};
                        for (String[] n : names) r.addProperty(n[0], str(d, n[1]));
                        String[][] numbers = {{"ORDER_ID", "ProjectId"}, {"DOC_STATUS", "DocStatusId"}, {"INT_REV_NO", "DocumentInternalRevisionNumber"}, {"GENO_KEY", "GenoKey"}, {"VERSION_NO", "DocumentVersionNumber"}};
                        for (String[] n : numbers) r.addProperty(n[0], d.get(n[1]).getAsInt());
                    }
                    rows.add(r);
                } else if (l[1].equals("TASKS")) {
                    JsonObject t = s.find("tasks", "TaskID", str(a, "TASK_ID"));
                    JsonObject r = new JsonObject();
                    r.addProperty("TASK_ID", a.get("TASK_ID").getAsInt());
                    r.addProperty("TASK_NAME", t == null ? "" : str(t, "TaskName"));
                    rows.add(r);
                } else {
                    rows.add(attachment(s, a, null, l[1].equals("IMAGES") ? 1 : 0));
                }
            }
        }
    }

    /** An image row also carries the uploaded photo's content, which the edit tab shows. */
    static void photo(StubServer s, JsonObject r) {
        JsonObject file = s.find("managedFiles", "FileID", str(r, "FILE_ID"));
        JsonElement photo = file == null ? null : DocumentHandlers.stored(s, str(file, "FileUrl"));
        if (photo != null) r.add("BASE64_STRING", photo);
    }

    /** The file id the app sends or, where it sends 0 or none, that of the file it uploaded under TEMP_FILE_URL (0: none). */
    static int fileId(StubServer s, JsonObject a) {
        int id = a.has("FILE_ID") && !a.get("FILE_ID").isJsonNull() ? a.get("FILE_ID").getAsInt() : 0;
        return id != 0 ? id : uploaded(s, str(a, "TEMP_FILE_URL"));
    }

    /** An image or file row: its file id (a new one where the app sends none) and name. */
    static JsonObject attachment(StubServer s, JsonObject a, Call c, int imageType) {
        JsonObject r = new JsonObject();
        int id = fileId(s, a);
        if (id == 0) id = s.nextId("defectFiles", "FILE_ID");
        JsonObject file = new JsonObject();
        file.addProperty("FILE_ID", id);
        s.list("defectFiles").add(file);
        r.addProperty("FILE_ID", id);
        r.addProperty("ORIGINAL_F_NAME", str(a, "ORIGINAL_FILE_NAME"));
        if (imageType > 0) {
            r.addProperty("IMAGE_TYPE", imageType);
            r.addProperty("FILE_UPLOADED_ON", now());
        }
        return r;
    }

    /** A file the app uploaded (Upload.aspx) and names by its temp URL, kept as a managed file so that FileManager/DownloadFile finds it by the id answered (0: none given). */
    static int uploaded(StubServer s, String url) {
        if (url.isEmpty()) return 0;
        int id = Math.max(s.nextId("managedFiles", "FileID"), s.nextId("defectFiles", "FILE_ID"));
        JsonObject file = new JsonObject();
        file.addProperty("FileID", id);
        file.addProperty("FileName", url.substring(url.lastIndexOf('/') + 1));
        file.addProperty("FileUrl", url);
        s.list("managedFiles").add(file);
        return id;
    }

    static JsonObject detail(JsonObject entry, int objectId, String error) {
        JsonObject d = new JsonObject();
        d.addProperty("ProcessId", entry.has("PROCESS_ID") ? entry.get("PROCESS_ID").getAsInt() : 1);
        d.addProperty("ProcessStatus", error == null ? 1 : -1);
        d.addProperty("ObjectId", objectId);
        d.add("ErrorDetails", StubServer.errorDetails(error));
        return d;
    }

    static int status(Kind k, JsonObject o) {
        return o.get(k.f("STATUS")).getAsInt();
    }

    static JsonObject find(StubServer s, Kind k, String id) {
        return id == null ? null : s.find(k.collection, k.id, id.replaceAll("\\.0$", ""));
    }

    static JsonObject user(StubServer s, int id) {
        return s.find("users", "UserID", String.valueOf(id));
    }

    static JsonObject origin(StubServer s, int id) {
        JsonObject o = s.find("origins", "ORIGIN_ID", String.valueOf(id));
        return o == null ? new JsonObject() : o;
    }

    static JsonElement propertyValue(Call c, String name) {
        for (JsonElement e : array(c.body, "objectProperties")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "PROPERTY").equalsIgnoreCase(name)) return p.get("PROPERTY_VALUE");
        }
        return null;
    }

    static String property(Call c, String name) {
        JsonElement v = propertyValue(c, name);
        return v == null || v.isJsonNull() ? null : v.getAsString().replaceAll("\\.0$", "");
    }

    static JsonArray array(JsonObject o, String key) {
        if (o == null) return new JsonArray();
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            if (o.has(key) && !o.get(key).isJsonNull()) return new JsonArray();
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
