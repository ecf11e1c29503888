/*
 * Answers the defect-management, master, security, file and WBS routes that register binds on the
 * StubServer. Each handler reads the request body and builds its reply from the server's named
 * in-memory lists. Create, update, process, notify and remove change the "snags" list in place, so
 * later list, count and detail calls see those changes. Per-item results come back as
 * ProcessDetails rows, with status 1 for success and -1 with a message for failure.
 */
package stubserver;

import static stubserver.AuthHandlers.fields;
import static stubserver.AuthHandlers.is;
import static stubserver.AuthHandlers.matches;
import static stubserver.AuthHandlers.one;
import static stubserver.AuthHandlers.process;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Call;

/**
 * Defects (snags): counts by status, the snag list with its filters, create, details, edit, status
 * changes (approve, progress, close), notify and remove; the masters the create and edit screens
 * pick from (disciplines and vendors, categories, areas, users), project security and registering
 * uploaded files.
 */
final class SnagHandlers {
    static final String[] STATUS = {"", "Created", "Open", "Work In Progress", "Completed", "Closed", "Cancelled"};
    static final String DUPLICATE = "Snag reference number already exists in the project.";
    static final String NOT_APPROVED = "The snag must be approved before it is closed.";
    /** The snag's documents and tasks as NcrHandlers keeps an NCR's (its users, images and files go through change()). */
    static final NcrHandlers.Kind ATTACHED = NcrHandlers.kind("snags", "SNAG", "snagLists", "snagHeader", "", "", "", "", "snagDocuments", "", "snagTasks", "", "", "", "", false);

    private SnagHandlers() {
    }

    static void register(StubServer s) {
        s.api("Utilities/GetEnableProjectSecurity", c -> projectSecurity(s, c));
        s.api("Security/CheckSecurity", c -> checkSecurity(s, c));
        s.api("Utilities/GetArea", c -> areas(s, c));
        s.api("Utilities/GetUsers", c -> users(s, c));
        s.api("FileManager/ManageFileBulk", c -> manageFiles(s, c));
        s.nucleus("DefectManagement/GetOriginWiseSnagStatusCount", c -> originCounts(s, c));
        s.nucleus("DefectManagement/GetSnagListStatusCount", c -> statusCounts(s, c));
        s.nucleus("DefectManagement/GetSnagList", c -> snagList(s, c));
        s.nucleus("DefectManagement/GetSnagDetails", c -> snagDetails(s, c));
        s.nucleus("DefectManagement/CreateSnag", c -> createSnag(s, c));
        s.nucleus("DefectManagement/UpdateSnag", c -> updateSnag(s, c));
        s.nucleus("DefectManagement/ProcessSnag", c -> processSnag(s, c));
        s.nucleus("DefectManagement/NotifySnag", c -> notifySnag(s, c));
        s.nucleus("DefectManagement/RemoveSnag", c -> removeSnag(s, c));
        s.nucleus("Master/GetMasterData", c -> masterData(s, c));
        s.nucleus("Master/GetDefectCategoryList", c -> data(s, c, "DEFECT_CATEGORY_LIST", rows(s.list("snagCategories"))));
        s.nucleus("Master/GetOriginList", c -> data(s, c, "OriginList", rows(s.list("origins"))));
        s.nucleus("DefectManagement/GetSnagGroupList", c -> data(s, c, "GROUP_HEADER", rows(groups(s, "snagGroups", "ORDER_ID", property(c, "ORDER_ID")))));
        s.nucleus("DefectManagement/GetSnagGroupDetails", c -> groupDetails(s, c, "snagGroups", "SNAG_GROUP_ID"));
        s.nucleus("Master/GetMasterList", c -> data(s, c, "SPECIALISATION_MASTER", rows(property(c, "MASTER_ID") == 114 ? s.list("specialisations") : new JsonArray())));
        s.nucleus("BillOfQuantity/GetOrderBOQItemList", c -> boqItems(s, c));
        s.api("WBS/GetProjectBasedWBSDetails", c -> projectWbs(s, c));
        s.api("WBS/GetWBSDetails", c -> wbsDetails(s, c));
    }

    // ---- security, masters ----

    static JsonObject projectSecurity(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        o.addProperty("EnableProjectSecurity", c.user == null ? 0 : c.user.get("EnableProjectSecurity").getAsInt());
        return o;
    }

    /** Access unless the seed denies this user the object (module) on this project. */
    static JsonObject checkSecurity(StubServer s, Call c) {
        for (JsonElement e : s.list("securityDenied")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("Object").getAsInt() == c.integer("Object", 0) && d.get("ObjectId").getAsInt() == c.integer("ObjectId", 0)
                    && str(d, "LoginName").equalsIgnoreCase(c.str("LoginName"))) return s.error(c, str(d, "Message"));
        }
        JsonObject o = s.reply(c);
        o.addProperty("SecurityAccess", 1);
        return o;
    }

    static JsonObject areas(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            if (e.getAsJsonObject().get("ProjectId").getAsInt() == c.integer("OrderId", 0)) list.add(e.deepCopy());
        }
        return with(s.reply(c), "AreaList", list);
    }

    /** Users to notify or to pick: the project's members when a project is given. */
    static JsonObject users(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (is(u, "IsDisabled") || c.integer("ProjectId", 0) > 0 && !member(s, c.integer("ProjectId", 0), str(u, "LoginName"))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("UserId", u.get("UserID").getAsInt());
            r.addProperty("LoginName", str(u, "LoginName"));
            r.addProperty("UserName", str(u, "UserName"));
            r.addProperty("MailId", str(u, "ExternalMailId"));
            r.addProperty("ResourceType", 1);
            list.add(r);
        }
        return with(s.reply(c), "UserListResponseCollection", list);
    }

    /** Registers uploaded temporary files as vault files and answers their ids in order. */
    static JsonObject manageFiles(StubServer s, Call c) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : array(c.body, "ManageFileRequest")) {
            JsonObject f = e.getAsJsonObject(), file = new JsonObject();
            int id = s.nextId("managedFiles", "FileID");
            file.addProperty("FileID", id);
            file.addProperty("FileName", str(f, "FileName"));
            file.addProperty("FileUrl", str(f, "FileURL"));
            s.list("managedFiles").add(file);
            JsonObject r = new JsonObject();
            r.addProperty("FileID", id);
            r.addProperty("FileUrl", str(f, "FileURL"));
            r.addProperty("ProcessStatus", 1);
            answer.add(r);
        }
        JsonObject o = with(s.reply(c), "FileResponse", answer);
        o.remove("ErrorMsg");
        return o;
    }

    /** Master 90 with "ORIGIN =3": the disciplines among the origins. */
    static JsonObject masterData(StubServer s, Call c) {
        String criteria = c.str("Criteria") == null ? "" : c.str("Criteria").replace(" ", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("origins")) {
            if (criteria.isEmpty() || criteria.equals("ORIGIN=" + e.getAsJsonObject().get("ORIGIN").getAsInt())) list.add(e);
        }
        return data(s, c, "ORIGIN", rows(list));
    }

    // ---- groups, BOQ ----

    static JsonArray groups(StubServer s, String collection, String key, int value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list(collection)) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (g.get(key).getAsInt() != value) continue;
            g.remove("notificationUsers");
            list.add(g);
        }
        return list;
    }

    /** The group's defaults with the names of its area, discipline, approver, specialisation and vendor, and its users to notify. */
    static JsonObject groupDetails(StubServer s, Call c, String collection, String idKey) {
        int id = property(c, idKey);
        JsonArray header = groups(s, collection, idKey, id), notify = new JsonArray();
        for (JsonElement e : header) {
            JsonObject g = e.getAsJsonObject();
            JsonObject area = s.find("areas", "AreaCodeId", str(g, "ORD_AREA_ID")), origin = s.find("origins", "ORIGIN_ID", str(g, "ORIGIN_ID"));
            JsonObject approver = s.find("users", "UserID", str(g, "APPROVER"));
            if (area != null) g.addProperty("AREA_CODE", str(area, "AreaCode"));
            if (area != null) g.addProperty("AREA_DESCRIPTION", str(area, "AreaDescription"));
            if (origin != null) g.addProperty("ORIGIN_CODE", str(origin, "ORIGIN_CODE"));
            if (origin != null) g.addProperty("ORIGIN_NAME", str(origin, "ORIGIN_NAME"));
            if (approver != null) g.addProperty("APPROVER_NAME", str(approver, "UserName"));
            vendorNames(s, g);
        }
        JsonObject group = s.find(collection, idKey, String.valueOf(id));
        for (JsonElement u : group == null ? new JsonArray() : array(group, "notificationUsers")) {
            JsonObject user = s.find("users", "UserID", u.getAsString()), r = new JsonObject();
            r.addProperty("USER_ID", user.get("UserID").getAsInt());
            r.addProperty("LOGIN_NAME", str(user, "LoginName"));
            r.addProperty("USER_NAME", str(user, "UserName"));
            notify.add(r);
        }
        JsonObject o = data(s, c, "GROUP_HEADER", rows(header));
        o.getAsJsonObject("DataList").add("NOTIFICATION_USERS", rows(notify));
        return o;
    }

    /** The names of the specialisation and vendor that a group's or a header's ids point at. */
    static void vendorNames(StubServer s, JsonObject g) {
        JsonObject spec = s.find("specialisations", "SPECIALISATION_ID", str(g, "SPECIALISATION_ID")), vendor = s.find("origins", "ORIGIN_ID", str(g, "VENDOR_ID"));
        if (spec != null) g.addProperty("SPECIALISATION_NAME", str(spec, "SPECIALISATION_NAME"));
        if (vendor != null) g.addProperty("VENDOR_CODE", str(vendor, "ORIGIN_CODE"));
        if (vendor != null) g.addProperty("VENDOR_NAME", str(vendor, "ORIGIN_NAME"));
    }

    /** The project's BOQ items, only those of one specialisation when the filter names one. */
    static JsonObject boqItems(StubServer s, Call c) {
        int spec = -1;
        for (JsonElement e : array(c.body, "filterCriteria")) {
            if (str(e.getAsJsonObject(), "PROPERTY").equals("SM.SPECIALISATION_ID")) spec = (int) e.getAsJsonObject().get("PROPERTY_VALUE").getAsDouble();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("boqItems")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("ORDER_ID").getAsInt() == property(c, "ORDER_ID") && (spec == -1 || b.get("SPECIALISATION_ID").getAsInt() == spec)) list.add(b);
        }
        return data(s, c, "BOQ_ITEM_DETAILS", rows(list));
    }

    /** The project's WBS (GET with ProjectID). */
    static JsonObject projectWbs(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("wbs")) {
            if (e.getAsJsonObject().get("ORDER_ID").getAsInt() == c.integer("ProjectID", 0)) list.add(e.deepCopy());
        }
        JsonObject o = s.reply(c);
        o.remove("ErrorMsg");
        return with(o, "getWBSList", list);
    }

    /** A WBS's tasks: its first two levels, or the children of one task (the filters the app sends). */
    static JsonObject wbsDetails(StubServer s, Call c) {
        String filter = "";
        for (JsonElement e : array(c.body, "wbsFilter")) if (e.getAsJsonObject().get("Condition").getAsInt() == 5) filter = str(e.getAsJsonObject(), "Value");
        java.util.regex.Matcher parent = java.util.regex.Pattern.compile("PARENT_ID, 0\\) =(\\d+)").matcher(filter);
        int parentId = parent.find() ? Integer.parseInt(parent.group(1)) : -1;
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("wbsTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("WBSId").getAsInt() != c.integer("WBSId", 0)) continue;
            if (parentId == -1 ? t.get("TaskLevel").getAsInt() <= 1 : t.get("ParentId").getAsInt() == parentId) list.add(t.deepCopy());
        }
        JsonObject o = s.reply(c);
        o.remove("ErrorMsg");
        return with(o, "wbsTaskCollection", list);
    }

    // ---- counts and list ----

    static JsonObject originCounts(StubServer s, Call c) {
        int order = property(c, "ORDER_ID");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("origins")) {
            JsonObject origin = e.getAsJsonObject();
            int[] count = new int[7];
            for (JsonObject snag : snags(s, order, null)) {
                if (snag.get("ORIGIN_ID").getAsInt() != origin.get("ORIGIN_ID").getAsInt()) continue;
                count[0]++;
                count[snag.get("SNAG_STATUS").getAsInt()]++;
            }
            if (count[0] == 0) continue;
            JsonObject r = new JsonObject();
            r.addProperty("ORIGIN_ID", origin.get("ORIGIN_ID").getAsInt());
            r.addProperty("ORIGIN_NAME", str(origin, "ORIGIN_NAME"));
            r.addProperty("ORIGIN", origin.get("ORIGIN").getAsInt());
            String[] names = {"TOTAL", "CREATED", "OPEN", "WORKINPROGRESS", "COMPLETED", "CLOSED", "CANCELLED"};
            for (int i = 0; i < names.length; i++) r.addProperty(names[i], count[i]);
            rows.add(fields(r));
        }
        return data(s, c, "SNAG_STATUS", rows);
    }

    /** Counts by status (0 = all) of the project's snags, or only the user's when asked. */
    static JsonObject statusCounts(StubServer s, Call c) {
        int[] count = new int[7];
        for (JsonObject snag : snags(s, property(c, "ORDER_ID"), property(c, "SHOW_ONLY_MY_SNAG") == 1 ? c.user : null)) {
            count[0]++;
            count[snag.get("SNAG_STATUS").getAsInt()]++;
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < count.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("SNAG_STATUS", i);
            r.addProperty("STATUS_COUNT", count[i]);
            rows.add(fields(r));
        }
        return data(s, c, "SNAG_STATUS", rows);
    }

    static JsonObject snagList(StubServer s, Call c) {
        boolean mine = property(c, "SHOW_ONLY_MY_SNAG") == 1;
        JsonArray rows = new JsonArray();
        for (JsonObject snag : snags(s, property(c, "ORDER_ID"), mine ? c.user : null)) {
            JsonObject r = new JsonObject();
            r.addProperty("SNAG_ID", snag.get("SNAG_ID").getAsInt());
            r.addProperty("REF_NO", str(snag, "SNAG_REF_NO"));
            r.addProperty("DESCRIPTION", str(snag, "SNAG_DESCRIPTION"));
            for (String k : new String[]{"NOTIFICATION_STATUS", "SNAG_STATUS", "SNAG_PRIORITY", "SEVERITY", "ORIGIN_ID"}) r.addProperty(k, snag.get(k).getAsInt());
            for (String k : new String[]{"CREATED_ON", "TARGET_DATE", "SNAG_LOCATION", "ACTUAL_FINISH_DATE"}) r.add(k, snag.get(k));
            JsonObject h = header(s, snag);
            for (String k : new String[]{"CATEGORY_CODE", "CATEGORY_DESCRIPTION", "AREA_CODE", "AREA_DESCRIPTION", "ORIGIN_CODE", "ORIGIN_NAME"}) r.add(k, h.get(k));
            r.addProperty("RESOLVE_USER", names(s, snag.getAsJsonArray("resolveUsers")));
            r.addProperty("IS_FILE_ATTACHED", snag.getAsJsonArray("files").size() + array(snag, "DOCUMENTS").size() > 0 ? 1 : 0);
            r.addProperty("OPEN_IMAGE_COUNT", snag.getAsJsonArray("images").size());
            if (mine) r.addProperty("ROLES", roles(snag, c.user));
            if (matches(r, c.body.getAsJsonArray("filterCriteria"))) rows.add(fields(r));
        }
        return data(s, c, "SNAG_LIST", rows);
    }

    // ---- one snag ----

    static JsonObject snagDetails(StubServer s, Call c) {
        JsonObject snag = s.find("snags", "SNAG_ID", String.valueOf(property(c, "SNAG_ID")));
        if (snag == null) return process(s, c, "The snag does not exist.");
        JsonObject d = new JsonObject();
        d.add("SNAG_HEADER", one(fields(header(s, snag))));
        d.add("RESOLVE_USERS", userRows(s, snag, "resolveUsers"));
        d.add("NOTIFICATION_USERS", userRows(s, snag, "notificationUsers"));
        d.add("CLOSURE_USERS", userRows(s, snag, "closureUsers"));
        JsonArray images = new JsonArray();
        for (JsonElement e : snag.getAsJsonArray("images")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("SNAG_ID", snag.get("SNAG_ID").getAsInt());
            NcrHandlers.photo(s, i);
            images.add(fields(i));
        }
        d.add("IMAGES", images);
        d.add("FILES", rows(snag.getAsJsonArray("files")));
        d.add("DOCUMENTS", rows(array(snag, "DOCUMENTS")));
        d.add("TASKS", rows(array(snag, "TASKS")));
        return with(process(s, c, null), "DataList", d);
    }

    /** Creates each snag in status Created; a reference number is unique within its project. */
    static JsonObject createSnag(StubServer s, Call c) {
        JsonObject answer = s.reply(c);
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, "snagLists")) {
            JsonObject in = e.getAsJsonObject(), h = in.getAsJsonObject("snagHeader");
            int order = h.get("ORDER_ID").getAsInt();
            boolean duplicate = false;
            for (JsonObject other : snags(s, order, null)) duplicate |= str(other, "SNAG_REF_NO").equalsIgnoreCase(str(h, "SNAG_REF_NO"));
            if (duplicate) {
                details.add(detail(in, -1, DUPLICATE));
                continue;
            }
            JsonObject snag = new JsonObject();
            snag.addProperty("SNAG_ID", s.nextId("snags", "SNAG_ID"));
            snag.addProperty("CREATED_BY", c.user.get("UserID").getAsInt());
            snag.addProperty("SNAG_STATUS", 1);
            snag.addProperty("NOTIFICATION_STATUS", 0);
            for (String k : new String[]{"ORDER_ID", "DEFECT_CATEGORY_ID", "ORIGIN_ID", "ORD_AREA_ID", "SNAG_PRIORITY", "SEVERITY"}) snag.addProperty(k, h.has(k) ? h.get(k).getAsInt() : 0);
            for (String k : new String[]{"SNAG_REF_NO", "SNAG_DESCRIPTION", "SNAG_LOCATION", "SNAG_REMARKS", "APPROVER", "BOQ_ITEM_ID", "VENDOR_ID", "SPECIALISATION_ID", "PARENT_TASK_ID"}) snag.add(k, h.has(k) ? h.get(k) : JsonNull.INSTANCE);
            snag.addProperty("CREATED_ON", date(str(h, "CREATED_ON").isEmpty() ? null : str(h, "CREATED_ON")));
            snag.add("TARGET_DATE", str(h, "TARGET_DATE").isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(date(str(h, "TARGET_DATE"))));
            snag.add("ACTUAL_FINISH_DATE", JsonNull.INSTANCE);
            for (String k : new String[]{"resolveUsers", "notificationUsers", "closureUsers", "images", "files", "log"}) snag.add(k, new JsonArray());
            s.list("snags").add(snag);
            change(s, c, snag, in);
            details.add(detail(in, 1, null));
        }
        return with(answer, "ProcessDetails", details);
    }

    /** Edits the header fields sent (the package too) and adds or removes users, images, files, documents and tasks. */
    static JsonObject updateSnag(StubServer s, Call c) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, "snagLists")) {
            JsonObject in = e.getAsJsonObject(), h = in.getAsJsonObject("snagHeader");
            JsonObject snag = s.find("snags", "SNAG_ID", str(h, "SNAG_ID"));
            if (snag == null) {
                details.add(detail(in, -1, "The snag does not exist."));
                continue;
            }
            if (h.has("OPERATION_ID") && h.get("OPERATION_ID").getAsInt() == 1) {
                for (String k : new String[]{"SNAG_REF_NO", "SNAG_DESCRIPTION", "DEFECT_CATEGORY_ID", "ORIGIN_ID", "ORD_AREA_ID", "SNAG_LOCATION",
                        "SNAG_PRIORITY", "SNAG_REMARKS", "SEVERITY", "APPROVER", "BOQ_ITEM_ID", "VENDOR_ID", "SPECIALISATION_ID"}) {
                    if (h.has(k)) snag.add(k, h.get(k));
                }
                for (String k : new String[]{"TARGET_DATE", "CREATED_ON"}) if (h.has(k)) snag.addProperty(k, date(str(h, k)));
                if (h.has("PARENT_TASK_ID")) NcrHandlers.put(snag, "PARENT_TASK_ID", h.get("PARENT_TASK_ID"));
            }
            change(s, c, snag, in);
            NcrHandlers.apply(s, ATTACHED, snag, in);
            details.add(detail(in, 1, null));
        }
        return with(s.reply(c), "ProcessDetails", details);
    }

    /** Status changes with comments, rectification and photos; closing needs an approved snag. */
    static JsonObject processSnag(StubServer s, Call c) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, "snagProcessLogs")) {
            JsonObject in = e.getAsJsonObject(), h = in.getAsJsonObject("snagProcessHeader");
            JsonObject snag = s.find("snags", "SNAG_ID", str(h, "SNAG_ID"));
            int status = h.has("SNAG_STATUS") ? h.get("SNAG_STATUS").getAsInt() : 0;
            if (snag == null || status == 0) {
                details.add(detail(in, -1, "The snag or its new status is missing."));
                continue;
            }
            if (status == 5 && snag.get("SNAG_STATUS").getAsInt() == 1) {
                details.add(detail(in, -1, NOT_APPROVED));
                continue;
            }
            snag.addProperty("SNAG_STATUS", status);
            if (status == 5) snag.add("CLOSED_BY", c.user.get("UserID"));
            for (String k : new String[]{"RECTIFICATION_STATUS", "RECTIFICATION_REMARKS"}) if (h.has(k)) snag.add(k, h.get(k));
            if (!str(h, "ACTUAL_FINISH_DATE").isEmpty()) snag.addProperty("ACTUAL_FINISH_DATE", date(str(h, "ACTUAL_FINISH_DATE")));
            JsonObject log = new JsonObject();
            log.addProperty("SNAG_STATUS", status);
            log.addProperty("USER_ID", c.user.get("UserID").getAsInt());
            log.add("COMMENTS", h.get("COMMENTS"));
            log.addProperty("LOG_DATE", date(null));
            JsonArray files = new JsonArray();
            for (JsonElement i : array(in, "SnagProcessImages")) files.add(image(s, c, i.getAsJsonObject()));
            log.add("IMAGES", files);
            snag.getAsJsonArray("log").add(log);
            details.add(detail(in, 1, null));
        }
        return with(s.reply(c), "ProcessDetails", details);
    }

    static JsonObject notifySnag(StubServer s, Call c) {
        JsonArray props = c.body.getAsJsonArray("objectProperties");
        for (JsonElement id : props.get(0).getAsJsonObject().getAsJsonArray("PROPERTY_VALUE")) {
            JsonObject snag = s.find("snags", "SNAG_ID", id.getAsString());
            if (snag != null) snag.addProperty("NOTIFICATION_STATUS", 1);
        }
        return process(s, c, null);
    }

    static JsonObject removeSnag(StubServer s, Call c) {
        JsonArray details = new JsonArray();
        for (JsonElement e : array(c.body, "snagLists")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject snag = s.find("snags", "SNAG_ID", str(in.getAsJsonObject("snagHeader"), "SNAG_ID"));
            if (snag != null) s.list("snags").remove(snag);
            details.add(detail(in, snag == null ? -1 : 1, snag == null ? "The snag does not exist." : null));
        }
        return with(s.reply(c), "ProcessDetails", details);
    }

    // ---- helpers ----

    /** Applies the user, image and file operations of a create or update (add 3/5/7/9/13, remove 4/6/8/10/14). */
    static void change(StubServer s, Call c, JsonObject snag, JsonObject in) {
        String[][] lists = {{"snagResolveUsers", "resolveUsers", "3"}, {"snagNotificationUsers", "notificationUsers", "5"}, {"snagClosureUsers", "closureUsers", "7"}};
        for (String[] l : lists) {
            JsonArray ids = snag.getAsJsonArray(l[1]);
            for (JsonElement e : array(in, l[0])) {
                JsonObject u = e.getAsJsonObject();
                JsonElement id = u.get("USER_ID");
                ids.remove(id);
                if (u.get("OPERATION_ID").getAsInt() == Integer.parseInt(l[2])) ids.add(id);
            }
        }
        for (JsonElement e : array(in, "snagImages")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("OPERATION_ID").getAsInt() == 9) snag.getAsJsonArray("images").add(image(s, c, i));
            else removeFile(snag.getAsJsonArray("images"), i);
        }
        for (JsonElement e : array(in, "snagFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("OPERATION_ID").getAsInt() == 13) snag.getAsJsonArray("files").add(image(s, c, f));
            else removeFile(snag.getAsJsonArray("files"), f);
        }
    }

    static JsonObject image(StubServer s, Call c, JsonObject in) {
        JsonObject i = new JsonObject();
        i.addProperty("FILE_ID", NcrHandlers.fileId(s, in));
        i.addProperty("ORIGINAL_F_NAME", str(in, "ORIGINAL_FILE_NAME"));
        i.addProperty("IMAGE_TYPE", 0);
        i.addProperty("UPLOADED_BY", c.user.get("UserID").getAsInt());
        i.addProperty("UPLOADED_BY_USER", str(c.user, "UserName"));
        i.addProperty("FILE_UPLOADED_ON", date(null));
        return i;
    }

    static void removeFile(JsonArray list, JsonObject f) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("FILE_ID").getAsInt() == f.get("FILE_ID").getAsInt()) list.remove(i);
        }
    }

    /** The snag as the details' SNAG_HEADER row, with the names of what its ids point at. */
    static JsonObject header(StubServer s, JsonObject snag) {
        JsonObject h = new JsonObject();
        for (String k : snag.keySet()) if (!snag.get(k).isJsonArray()) h.add(k, snag.get(k));
        h.addProperty("SNAG_STATUS_STR", STATUS[snag.get("SNAG_STATUS").getAsInt()]);
        JsonObject project = s.find("projects", "ORDER_ID", str(snag, "ORDER_ID"));
        h.addProperty("ORDER_NO", project == null ? "" : str(project, "ORDER_NO"));
        JsonObject cat = s.find("snagCategories", "DEFECT_CATEGORY_ID", str(snag, "DEFECT_CATEGORY_ID"));
        h.addProperty("CATEGORY_CODE", cat == null ? "" : str(cat, "CATEGORY_CODE"));
        h.addProperty("CATEGORY_DESCRIPTION", cat == null ? "" : str(cat, "CATEGORY_DESCRIPTION"));
        JsonObject area = s.find("areas", "AreaCodeId", str(snag, "ORD_AREA_ID"));
        h.addProperty("AREA_CODE", area == null ? "" : str(area, "AreaCode"));
        h.addProperty("AREA_DESCRIPTION", area == null ? "" : str(area, "AreaDescription"));
        JsonObject origin = s.find("origins", "ORIGIN_ID", str(snag, "ORIGIN_ID"));
        h.addProperty("ORIGIN_CODE", origin == null ? "" : str(origin, "ORIGIN_CODE"));
        h.addProperty("ORIGIN_NAME", origin == null ? "" : str(origin, "ORIGIN_NAME"));
        JsonObject creator = s.find("users", "UserID", str(snag, "CREATED_BY"));
        h.addProperty("CREATED_BY_USER", creator == null ? "" : str(creator, "UserName"));
        JsonObject approver = s.find("users", "UserID", str(snag, "APPROVER"));
        h.addProperty("APPROVER_USER", approver == null ? "" : str(approver, "UserName"));
        vendorNames(s, h);
        JsonObject named = NcrHandlers.header(s, ATTACHED, snag);
        for (String k : new String[]{"WBS_ID", "WBS_CODE", "TASK_NAME", "TASK_LEVEL"}) if (named.has(k)) h.add(k, named.get(k));
        return h;
    }

    static JsonArray userRows(StubServer s, JsonObject snag, String list) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : snag.getAsJsonArray(list)) {
            JsonObject u = s.find("users", "UserID", id.getAsString());
            if (u == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("SNAG_ID", snag.get("SNAG_ID").getAsInt());
            r.addProperty("USER_ID", u.get("UserID").getAsInt());
            r.addProperty("LOGIN_NAME", str(u, "LoginName"));
            r.addProperty("USER_NAME", str(u, "UserName"));
            r.addProperty("ORIGIN_CODE", str(u, "OriginCode"));
            r.addProperty("ORIGIN_NAME", str(u, "OriginName"));
            if (list.equals("closureUsers")) r.addProperty("IS_CLOSED", u.get("UserID").equals(snag.get("CLOSED_BY")) ? 1 : 0);
            rows.add(fields(r));
        }
        return rows;
    }

    /** The project's snags; with a user, only those the user created, approves, fixes or closes. */
    static List<JsonObject> snags(StubServer s, int order, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("snags")) {
            JsonObject snag = e.getAsJsonObject();
            if (snag.get("ORDER_ID").getAsInt() == order && (user == null || !roles(snag, user).isEmpty())) list.add(snag);
        }
        return list;
    }

    static String roles(JsonObject snag, JsonObject user) {
        JsonElement id = user.get("UserID");
        StringBuilder r = new StringBuilder();
        if (snag.get("CREATED_BY").equals(id)) r.append("Creator, ");
        if (id.equals(snag.get("APPROVER"))) r.append("Approver, ");
        if (snag.getAsJsonArray("resolveUsers").contains(id)) r.append("To Be Fixed By, ");
        if (snag.getAsJsonArray("closureUsers").contains(id)) r.append("Authorize Closure, ");
        return r.length() == 0 ? "" : r.substring(0, r.length() - 2);
    }

    static String names(StubServer s, JsonArray ids) {
        StringBuilder b = new StringBuilder();
        for (JsonElement id : ids) {
            JsonObject u = s.find("users", "UserID", id.getAsString());
            if (u != null) b.append(b.length() == 0 ? "" : ", ").append(str(u, "UserName"));
        }
        return b.toString();
    }

    static boolean member(StubServer s, int order, String login) {
        for (JsonElement e : s.list("projectMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("ORDER_ID").getAsInt() == order && str(m, "LoginName").equalsIgnoreCase(login)) return true;
        }
        return false;
    }

    /** A Nucleus answer carrying one DataList key. */
    static JsonObject data(StubServer s, Call c, String key, JsonArray rows) {
        return with(process(s, c, null), "DataList", with(new JsonObject(), key, rows));
    }

    static JsonArray rows(JsonArray objects) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : objects) rows.add(fields(e.getAsJsonObject()));
        return rows;
    }

    static JsonObject detail(JsonObject in, int status, String error) {
        JsonObject d = new JsonObject();
        d.addProperty("ProcessId", in.has("PROCESS_ID") ? in.get("PROCESS_ID").getAsInt() : 1);
        d.addProperty("ProcessStatus", status);
        d.add("ErrorDetails", StubServer.errorDetails(error));
        return d;
    }

    /** The integer value of a request's object property (0 when absent). */
    static int property(Call c, String name) {
        for (JsonElement e : array(c.body, "objectProperties")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "PROPERTY").equals(name) && p.has("PROPERTY_VALUE") && p.get("PROPERTY_VALUE").isJsonPrimitive()) return (int) p.get("PROPERTY_VALUE").getAsDouble();
        }
        return 0;
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The app sends dates as "dd/MMM/yyyy hh:mm a"; the server answers "yyyy-MM-ddTHH:mm:ss". */
    static String date(String sent) {
        Date d = new Date();
        if (sent != null) {
            try {
                d = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.ENGLISH).parse(sent);
            } catch (Exception e) {
                return sent;
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(d);
    }
}
