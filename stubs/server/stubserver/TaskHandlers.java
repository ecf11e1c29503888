/*
 * Answers the task endpoints from the in-memory store: tasks, their rules, folders, documents,
 * files, users and timesheets. Handlers change the stored objects in place and send copies back,
 * and StubServer runs each call under one lock, so no two updates overlap. WBS/UpdateProgress and
 * WBS/CreateRule both send each CreateRule entry whose ProcessId matches a task's request info to
 * applyRule. For a quantity task, applyRule first refuses a total above the budget. It then either
 * logs a child entry under a parent rule or sets the task's completion or earned quantity.
 * setPercent and recompute then derive the task's percentage and status. WBS/UpdateTask and the
 * related-file calls use process() to pick each request list's entries for one ProcessId.
 */
package stubserver;

import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Call;

/**
 * Tasks: a folder's tasks with their filters, a task's properties, schedule, rules and progress
 * (quantity, percentage, hybrid, bulk), custom properties, related files and items, resources,
 * remarks, checklists and timesheets.
 */
final class TaskHandlers {
    static final String[] PROGRESS_TYPES = {"Date", "Percentage", "Quantity", "Hybrid"};
    static final String[] STATUS = {"UnScheduled", "Scheduled", "Work In Progress", "Issued", "Completed"};
    static final String OVER_BUDGET = "The achieved quantity exceeds the budgeted quantity of the task.";

    private TaskHandlers() {
    }

    static void register(StubServer s) {
        // task folders stand in the smart folder tree beside the other object types' folders
        for (JsonElement f : s.list("taskFolders")) s.list("folders").add(f.deepCopy());
        s.api("SmartFolder/GetSmartFolderTaskDetails", c -> taskList(s, c));
        s.api("Project/GetProjectSettings", c -> projectSettings(s, c));
        s.api("project/GetProjectBasicDetails", c -> projectBasicDetails(s, c));
        s.api("WBS/GetTaskBasicDetails", c -> taskBasicDetails(s, c));
        s.api("WBS/GetDisplayTaskGeneralProperties", c -> taskProperties(s, c));
        s.api("WBS/GetTaskScheduleDetails", c -> taskSchedule(s, c));
        s.api("WBS/GetAssignedTaskRuleSet", c -> ruleSet(s, c));
        s.api("WBS/GetTaskRuleDetails", c -> ruleDetails(s, c));
        s.api("WBS/GettaskRulesForUpdateQuantity", c -> rulesForQuantity(s, c));
        s.api("WBS/GetDefaultNextPercentage", c -> nextPercentage(s, c));
        s.api("WBS/UpdateProgress", c -> updateProgress(s, c));
        s.api("WBS/CreateRule", c -> createRule(s, c));
        s.api("WBS/UpdateTask", c -> updateTask(s, c));
        s.api("WBS/GetTaskResouceDetails", c -> resources(s, c));
        s.api("WBS/GetTaskRelatedDocumentDetails", c -> relatedItems(s, c));
        s.api("WBS/GetTaskRelatedFiles", c -> with(s.reply(c), "taskRelatedFiles", array(task(s, c.str("TaskId")), "RelatedFiles")));
        s.api("Utilities/GetAssociationPurpose", c -> with(s.reply(c), "associationPurposeDetails", s.list("associationPurposes").deepCopy()));
        s.api("WBS/AttachTaskRelatedFiles", c -> relatedFiles(s, c, "AttachTaskRelatedFile"));
        s.api("WBS/UpdateTaskRelatedFiles", c -> relatedFiles(s, c, "UpdateTaskRelatedFile"));
        s.api("WBS/RemoveTaskRelatedFiles", c -> relatedFiles(s, c, "RemoveTaskRelatedFile"));
        s.api("FileManager/ManageFile", c -> manageFile(s, c));
        s.api("FileManager/DownloadFile", c -> downloadFile(s, c));
        s.api("WBS/PermissionToAddRelatedItemToTask", c -> taskOf(s, c) == null ? s.error(c, "The task does not exist.") : AuthHandlers.ok(s, c));
        s.api("Document/LinkDocumentToObject", c -> linkDocuments(s, c));
        s.api("TimeSheet/GetTaskDetailsForTimeSheet", c -> timesheetTask(s, c));
        s.api("Utilities/GetUserGroups", c -> userGroups(s, c));
        s.api("Utilities/GetCustomPropertyFieldNames", c -> with(s.reply(c), "customPropertyDetails", s.list("timesheetCustomProperties").deepCopy()));
        s.api("Utilities/GetActivity", c -> activities(s, c));
        s.api("Utilities/GetSubActivity", c -> subActivities(s, c));
        s.api("Utilities/GetSystem", c -> systems(s, c));
        s.api("TimeSheet/CreateTimesheet", c -> createTimesheet(s, c));
        s.api("TimeSheet/TimesheetSubmission", c -> submitTimesheet(s, c));
        s.api("Utilities/GetRestrictedFileTypes", c -> with(s.reply(c), "restrictedFileTypeDetails", s.list("restrictedFileTypes").deepCopy()));
    }

    // ---- tasks and folders ----

    static JsonObject task(StubServer s, String id) {
        return id == null ? null : s.find("tasks", "TaskID", id.trim());
    }

    static JsonObject taskOf(StubServer s, Call c) {
        String id = c.str("TaskID");
        if (id == null) id = c.str("TaskId");
        return task(s, id);
    }

    /** A task folder (criteria 10: the tasks sent to the caller) or one whose rules name a project. */
    static boolean inFolder(StubServer s, JsonObject t, int folderId, Call c) {
        JsonObject f = s.find("folders", "FolderNumber", String.valueOf(folderId));
        if (f == null || !str(f, "FolderType").equals("1")) return false;
        if (str(f, "FolderCriteriaId").equals("10")) return c.user != null && str(t, "SendTo").equalsIgnoreCase(str(c.user, "LoginName"));
        for (JsonElement e : f.getAsJsonArray("Rules")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "CriteriaFieldName").matches("ORDER_(ID|NO)") && !str(t, "ProjectID").equals(str(r, "CriteriaInternalValue"))) return false;
        }
        return true;
    }

    static final Pattern TERM = Pattern.compile("(\\w+)\\.(\\w+)\\s*(LIKE|=)\\s*('(?:[^']|'')*'|-?\\d+)", Pattern.CASE_INSENSITIVE);

    static String column(String name) {
        switch (name.toUpperCase(Locale.ROOT)) {
            case "TASK_NAME": return "TaskName";
            case "DOC_NO": return "ReservedDocNumber";
            case "ORDER_ID": return "ProjectID";
            case "STATUS": return "TaskStatus";
            case "TASK_ID": return "TaskID";
            case "GENO_KEY": return "DocumentGenoKey";
            case "USER_NAME": return "SentBy";
            case "PARENT_ID": return "WBSId";
            default: return name;
        }
    }

    /** The app's filter criteria: its LIKE / = terms, ANDed; with OR, any one LIKE term is enough. */
    static boolean matches(JsonObject t, String criteria) {
        if (criteria == null || criteria.trim().isEmpty()) return true;
        boolean or = criteria.toUpperCase(Locale.ROOT).contains(" OR ");
        boolean anyLike = false, likeSeen = false;
        Matcher m = TERM.matcher(criteria);
        while (m.find()) {
            String value = str(t, column(m.group(2)));
            String arg = m.group(4);
            if (m.group(3).equalsIgnoreCase("LIKE")) {
                String text = arg.substring(1, arg.length() - 1).replace("''", "'");
                String regex = ("\\Q" + text + "\\E").replace("%", "\\E.*\\Q");
                boolean ok = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
                likeSeen = true;
                anyLike |= ok;
                if (!or && !ok) return false;
            } else {
                String want = arg.startsWith("'") ? arg.substring(1, arg.length() - 1).replace("''", "'") : arg;
                if (!value.equalsIgnoreCase(want)) return false;
            }
        }
        return !or || !likeSeen || anyLike;
    }

    static JsonObject taskList(StubServer s, Call c) {
        int folder = c.integer("FolderId", -1);
        String criteria = c.str("FilterCriteria");
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (inFolder(s, t, folder, c) && matches(t, criteria)) all.add(t);
        }
        int size = c.integer("PageSize", 0), page = c.integer("PageNum", 1);
        JsonArray rows = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (size <= 0 || (i >= (page - 1) * size && i < page * size)) rows.add(all.get(i).deepCopy());
        }
        JsonObject o = with(s.reply(c), "smartFolderTaskDetails", rows);
        o.addProperty("totalCount", all.size());
        return o;
    }

    static JsonObject projectSettings(StubServer s, Call c) {
        JsonObject p = s.find("projectSettings", "ProjectId", c.str("ProjectId"));
        JsonObject settings = new JsonObject();
        if (p != null) settings = p.deepCopy();
        return with(s.reply(c), "projectSettings", settings);
    }

    /** The project's number and name, with no ErrorMsg (the add-document screen reads any ErrorMsg as a refusal). */
    static JsonObject projectBasicDetails(StubServer s, Call c) {
        JsonObject p = s.find("projects", "ORDER_ID", c.str("ProjectId"));
        JsonArray rows = new JsonArray();
        if (p != null) {
            JsonObject d = new JsonObject();
            d.addProperty("ProjectId", p.get("ORDER_ID").getAsInt());
            d.addProperty("ProjectNumber", str(p, "ORDER_NO"));
            d.addProperty("ProjectDescription", str(p, "ORDER_DESCRIPTION"));
            rows.add(d);
        }
        return with(AuthHandlers.ok(s, c), "ProjectsBasicDetails", rows);
    }

    static JsonObject taskBasicDetails(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        JsonObject b = new JsonObject();
        b.addProperty("TaskId", t.get("TaskID").getAsInt());
        b.addProperty("TaskName", str(t, "TaskName"));
        b.addProperty("OrderID", t.get("ProjectID").getAsInt());
        b.addProperty("OrderNo", str(t, "ProjectNumber"));
        b.addProperty("TaskProgressCapturingMode", t.get("ProgressCapturedAs").getAsInt());
        b.addProperty("TaskRevisionNumber", t.get("TaskRevisionNumber").getAsInt());
        b.addProperty("PercentageCompleted", t.get("TaskPercentageCompletion").getAsFloat());
        b.addProperty("PercentageDecimalPrecision", t.get("PercentageDecimalPrecision").getAsInt());
        b.addProperty("DocumentGenoKey", t.get("DocumentGenoKey").getAsInt());
        b.addProperty("Remarks", str(t, "Remarks"));
        b.addProperty("Status", Integer.parseInt(str(t, "TaskStatus")));
        JsonObject o = with(AuthHandlers.ok(s, c), "TaskBasicProperties", AuthHandlers.one(b));
        o.addProperty("IsLatesetRevision", true);
        o.addProperty("EditPermissionDenied", false);
        return o;
    }

    // ---- a task's properties ----

    static JsonObject property(int group, String groupName, String field, String label, String value, String internal) {
        JsonObject p = new JsonObject();
        p.addProperty("GroupId", group);
        p.addProperty("GroupDescription", groupName);
        p.addProperty("FieldName", field);
        p.addProperty("FieldDescription", label);
        p.addProperty("DisplayValue", value);
        p.addProperty("DefaultValue", value);
        p.addProperty("DefaultValueInternal", internal);
        for (String k : new String[]{"ControlType", "IsInternalID", "IsMultipleLOV", "LovType", "IsCustomProperty", "MandatoryProperty",
                "IsCorrespondenceProperty", "EnableEditor", "EnableBrowseButton", "EnableRemoveButton", "Precision", "Scale"}) p.addProperty(k, 0);
        p.addProperty("DataType", 1);
        p.addProperty("IsVisible", 1);
        p.addProperty("SerialNumber", 0);
        return p;
    }

    static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static JsonObject taskProperties(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        JsonArray props = new JsonArray();
        String g = "General Details";
        props.add(property(1, g, "TASK_NAME", "Task Name", str(t, "TaskName"), null));
        props.add(property(1, g, "TASK_OBJ_NO", "Task Number", str(t, "TaskObjectNo"), null));
        props.add(property(1, g, "ORDER_NO", "Project", str(t, "ProjectNumber"), str(t, "ProjectID")));
        props.add(property(1, g, "STATUS", "Task Status", STATUS[Integer.parseInt(str(t, "TaskStatus"))], str(t, "TaskStatus")));
        props.add(property(1, g, "PROGRESS_VALUE_TYPE", "Progress Measured In", PROGRESS_TYPES[t.get("ProgressCapturedAs").getAsInt()], null));
        props.add(property(1, g, "PERCENT_COMPLETED", "Percentage Completed", number(t.get("TaskPercentageCompletion").getAsDouble()), null));
        props.add(property(1, g, "BUDGETED_QUANTITY", "Budgeted Quantity", str(t, "BudgedtedQuantity"), null));
        props.add(property(1, g, "TASK_UOM", "Unit Of Measurement", str(t, "TaskUom"), null));
        props.add(property(1, g, "REMARKS", "Remarks", str(t, "Remarks"), null));
        if (t.has("CustomProperties")) {
            for (JsonElement e : t.getAsJsonArray("CustomProperties")) {
                JsonObject cp = e.getAsJsonObject();
                JsonObject p = property(2, "Custom Properties", str(cp, "FieldName"), str(cp, "FieldDescription"), str(cp, "Value"), null);
                p.addProperty("IsCustomProperty", 1);
                p.addProperty("MandatoryProperty", cp.get("Mandatory").getAsInt());
                p.addProperty("Length", 50);
                props.add(p);
            }
        }
        JsonObject o = with(s.reply(c), "TaskProperties", props);
        o.addProperty("TaskId", t.get("TaskID").getAsInt());
        o.addProperty("TaskRevisionNumber", t.get("TaskRevisionNumber").getAsInt());
        o.addProperty("ProjectId", t.get("ProjectID").getAsInt());
        o.addProperty("PercentageDecimalPrecision", t.get("PercentageDecimalPrecision").getAsInt());
        o.addProperty("Remarks", str(t, "Remarks"));
        o.addProperty("IsSummary", 0);
        o.addProperty("EditPermissionDenied", false);
        return o;
    }

    // ---- schedule and rules ----

    static JsonObject taskSchedule(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        JsonObject o = s.reply(c);
        o.add("PlannedStartDate", t.get("PlannedStartDate"));
        o.add("PlannedFinishDate", t.get("PlannedFinishDate"));
        o.add("ForecastStartDate", t.get("ForecastedStartDate"));
        o.add("ForecastFinishDate", t.get("ForecastedFinishDate"));
        o.add("ActualStartDate", t.get("ActualStartDate"));
        o.add("ActualFinishDate", t.get("ActualFinishDate"));
        return o;
    }

    static JsonObject ruleSet(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        JsonArray sets = new JsonArray();
        if (t != null && t.has("RuleSetID")) {
            JsonObject r = s.find("ruleSets", "RuleSetID", str(t, "RuleSetID"));
            if (r != null) sets.add(r.deepCopy());
        }
        return with(s.reply(c), "ProjectRules", sets);
    }

    static List<JsonObject> rules(StubServer s, int taskId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("rules")) {
            if (e.getAsJsonObject().get("TaskID").getAsInt() == taskId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject ruleDetails(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        JsonArray tasks = c.body.getAsJsonArray("TaskDetails");
        if (tasks != null) {
            for (JsonElement e : tasks) {
                for (JsonObject r : rules(s, Integer.parseInt(str(e.getAsJsonObject(), "TaskId")))) out.add(r.deepCopy());
            }
        }
        return with(s.reply(c), "TaskRulesInfo", out);
    }

    static JsonObject rulesForQuantity(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        JsonArray details = new JsonArray();
        for (JsonObject r : rules(s, t.get("TaskID").getAsInt())) {
            if (r.get("ParentRuleId").getAsInt() >= 0) continue;
            JsonObject d = new JsonObject();
            d.add("RuleID", r.get("RuleID"));
            d.add("RuleName", r.get("RuleName"));
            d.add("Percentage", r.get("Percentage"));
            d.add("ForecastedQuantity", r.get("ForecastedQuantity"));
            details.add(d);
        }
        JsonObject o = with(s.reply(c), "TaskRuleDetails", details);
        o.add("BudgetedQuantity", t.get("BudgedtedQuantity"));
        o.add("RemainingQuantity", t.get("RemainingQuantity"));
        if (!str(t, "EarnedQuantity").isEmpty()) o.addProperty("EarnedQuantity", Double.parseDouble(str(t, "EarnedQuantity")));
        o.addProperty("TaskUom", str(t, "TaskUom"));
        return o;
    }

    static JsonObject nextPercentage(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        double done = t.get("TaskPercentageCompletion").getAsDouble();
        JsonObject o = s.reply(c);
        o.addProperty("maxPercentage", 100.0);
        o.addProperty("nextPercetage", Math.min(100.0, done + 10));
        return o;
    }

    // ---- progress ----

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || str(o, key).isEmpty()) return 0;
        return e.getAsDouble();
    }

    /** Sets a task's percentage and status from its earned quantity or its rules. */
    static void setPercent(JsonObject t, double percent) {
        percent = Math.max(0, Math.min(100, Math.round(percent * 100) / 100.0));
        t.addProperty("TaskPercentageCompletion", percent);
        t.addProperty("PercentCompleted", percent);
        t.addProperty("TaskStatus", percent >= 100 ? "4" : percent > 0 ? "2" : str(t, "TaskStatus"));
    }

    static void earnQuantity(JsonObject t, double earned, JsonObject cr) {
        double base = cr.has("PreviousActualValue") && !cr.get("PreviousActualValue").isJsonNull() ? num(cr, "PreviousActualValue") : num(t, "EarnedQuantity");
        double total = base + earned, budget = num(t, "BudgedtedQuantity");
        t.addProperty("EarnedQuantity", number(total));
        t.addProperty("RemainingQuantity", Math.max(0, budget - total));
        if (budget > 0) setPercent(t, total * 100 / budget);
    }

    /** A rule's weighted share of the task: percentage rules by their earned percentage, hybrid ones by their quantity. */
    static void recompute(StubServer s, JsonObject t) {
        double percent = 0;
        for (JsonObject r : rules(s, t.get("TaskID").getAsInt())) {
            if (r.get("ParentRuleId").getAsInt() >= 0) continue;
            double share = t.get("ProgressCapturedAs").getAsInt() == 3 && num(r, "ForecastedQuantity") > 0
                    ? num(r, "AchievedQuantity") / num(r, "ForecastedQuantity") : num(r, "EarnedValue") / 100;
            percent += num(r, "Percentage") * Math.min(1, share);
        }
        setPercent(t, percent);
    }

    static JsonObject updateProgress(StubServer s, Call c) {
        JsonArray infos = c.body.getAsJsonArray("UpdateTaskRequestInfo");
        JsonArray created = c.body.getAsJsonArray("CreateRule");
        JsonArray results = new JsonArray();
        List<String> errors = new ArrayList<>();
        for (JsonElement ie : infos) {
            JsonObject info = ie.getAsJsonObject();
            JsonObject t = task(s, str(info, "TaskId"));
            if (t == null) continue;
            for (JsonElement ce : created) {
                JsonObject cr = ce.getAsJsonObject();
                if (!str(cr, "ProcessId").equals(str(info, "ProcessId"))) continue;
                String error = applyRule(s, t, cr);
                JsonObject r = new JsonObject();
                r.add("TaskId", t.get("TaskID"));
                r.addProperty("ProcessStatus", error == null ? 1 : 0);
                r.addProperty("Remarks", error == null ? "" : error);
                results.add(r);
                if (error != null) errors.add(error);
            }
        }
        JsonObject o = with(s.reply(c), "ProgressUpdateResult", results);
        for (String e : errors) o.getAsJsonArray("ErrorMsg").add(e);
        o.addProperty("OperationStatus", errors.isEmpty() ? 1 : -1);
        return o;
    }

    /** One progress entry: under a rule (percentage, quantity, hybrid), or the task's own (bulk quantity, completion percentage). */
    static String applyRule(StubServer s, JsonObject t, JsonObject cr) {
        double earned = num(cr, "EarnedValue");
        boolean quantity = t.get("ProgressCapturedAs").getAsInt() == 2;
        if (quantity && num(t, "BudgedtedQuantity") > 0
                && (cr.has("PreviousActualValue") && !cr.get("PreviousActualValue").isJsonNull() ? num(cr, "PreviousActualValue") : num(t, "EarnedQuantity")) + earned > num(t, "BudgedtedQuantity")) {
            return OVER_BUDGET;
        }
        String parentId = str(cr, "ParentRuleId");
        if (!parentId.isEmpty()) {
            JsonObject parent = s.find("rules", "RuleID", parentId);
            if (parent == null) return "The rule does not exist.";
            JsonObject entry = new JsonObject();
            entry.addProperty("TaskID", t.get("TaskID").getAsInt());
            entry.addProperty("RuleID", s.nextId("rules", "RuleID"));
            entry.addProperty("ParentRuleId", parent.get("RuleID").getAsInt());
            entry.addProperty("RuleName", str(cr, "RuleDescription"));
            entry.add("RuleTypeText", parent.get("RuleTypeText"));
            entry.addProperty("ActualFinishDate", str(cr, "ActualFinishDate"));
            entry.addProperty("EarnedValue", earned);
            entry.addProperty("Remarks", str(cr, "Remarks"));
            s.list("rules").add(entry);
            parent.addProperty("ActualFinishDate", str(cr, "ActualFinishDate"));
            if (quantity) {
                parent.addProperty("AchievedQuantity", num(parent, "AchievedQuantity") + earned);
                parent.addProperty("EarnedValue", num(parent, "AchievedQuantity"));
                earnQuantity(t, earned, cr);
            } else if (t.get("ProgressCapturedAs").getAsInt() == 3) {
                parent.addProperty("AchievedQuantity", num(parent, "AchievedQuantity") + earned);
                parent.addProperty("RemainingQuantity", Math.max(0, num(parent, "ForecastedQuantity") - num(parent, "AchievedQuantity")));
                parent.addProperty("EarnedValue", num(parent, "AchievedQuantity"));
                earnQuantity(t, earned, cr);
                recompute(s, t);
            } else {
                parent.addProperty("EarnedValue", Math.min(100, earned));
                recompute(s, t);
            }
        } else if (!str(cr, "CompletionPercentage").isEmpty()) {
            setPercent(t, Double.parseDouble(str(cr, "CompletionPercentage")));
            if (t.get("TaskPercentageCompletion").getAsDouble() >= 100) t.addProperty("ActualFinishDate", str(cr, "ActualFinishDate"));
        } else {
            earnQuantity(t, earned, cr);
        }
        if (!str(cr, "Remarks").isEmpty()) t.addProperty("ProgressRemarks", str(cr, "Remarks"));
        if (t.get("ActualStartDate") == null || t.get("ActualStartDate").isJsonNull()) t.addProperty("ActualStartDate", str(cr, "ActualFinishDate"));
        return null;
    }

    /** WBS/CreateRule: the manual-rule dialogs add a rule to the task (percentage) or a dated entry. */
    static JsonObject createRule(StubServer s, Call c) {
        JsonArray infos = c.body.getAsJsonArray("UpdateTaskRequestInfo");
        JsonArray out = new JsonArray();
        List<String> errors = new ArrayList<>();
        for (JsonElement ie : infos) {
            JsonObject info = ie.getAsJsonObject();
            JsonObject t = task(s, str(info, "TaskId"));
            if (t == null) continue;
            for (JsonElement ce : c.body.getAsJsonArray("CreateRule")) {
                JsonObject cr = ce.getAsJsonObject();
                if (!str(cr, "ProcessId").equals(str(info, "ProcessId"))) continue;
                String error = applyRule(s, t, cr);
                JsonObject d = new JsonObject();
                d.addProperty("ProcessId", cr.get("ProcessId").getAsInt());
                d.add("TaskId", t.get("TaskID"));
                d.addProperty("RuleDescription", str(cr, "RuleDescription"));
                d.addProperty("ErrorMessage", error == null ? "" : error);
                out.add(d);
                if (error != null) errors.add(error);
            }
        }
        // the manual-rule dialogs take any ErrorMsg, even empty, as a failure
        JsonObject o = with(errors.isEmpty() ? AuthHandlers.ok(s, c) : s.reply(c), "CreateRuleResponseList", out);
        for (String e : errors) o.getAsJsonArray("ErrorMsg").add(e);
        return o;
    }

    // ---- resources, related items and files ----

    static JsonArray array(JsonObject t, String key) {
        if (t == null) return new JsonArray();
        if (!t.has(key)) t.add(key, new JsonArray());
        return t.getAsJsonArray(key);
    }

    static JsonObject resources(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        if (t == null) return s.error(c, "The task does not exist.");
        JsonObject d = new JsonObject();
        d.add("TaskResources", array(t, "Resources").deepCopy());
        d.add("TaskAccessResources", new JsonArray());
        d.add("TaskResourceGroups", new JsonArray());
        JsonObject o = with(s.reply(c), "TaskResourceDetails", d);
        o.add("OrderID", t.get("ProjectID"));
        return o;
    }

    /** A task's linked (LinkTypeId 0) and referred (1) documents, from the documents store. */
    static JsonObject relatedItems(StubServer s, Call c) {
        JsonObject t = taskOf(s, c);
        JsonArray out = new JsonArray();
        for (JsonElement e : array(t, "RelatedItems")) {
            JsonObject link = e.getAsJsonObject();
            JsonObject d = s.find("documents", "DocId", str(link, "DocId"));
            if (d == null) continue;
            JsonObject r = new JsonObject();
            r.add("DocumentID", d.get("DocId"));
            r.add("DocumentNumber", d.get("DocNumber"));
            r.add("DocumentDescription", d.get("DocDescr"));
            r.add("GenoKey", d.get("GenoKey"));
            r.add("DocumentGenealogyString", d.get("DocGenealogy"));
            r.add("RevisionNumber", d.get("RevisionNumber"));
            r.add("RevisionNumberValue", d.get("RevisionNumber"));
            r.add("InternalRevisionNumber", d.get("DocumentInternalRevisionNumber"));
            r.addProperty("VersionNumber", 1);
            r.addProperty("SheetNumber", "");
            r.addProperty("Objecttype", 0);
            r.addProperty("ObjectTypeDescription", "Document");
            r.add("LinkTypeId", link.get("LinkTypeId"));
            r.addProperty("LinkTypeDescription", link.get("LinkTypeId").getAsInt() == 0 ? "Link" : "Refer");
            r.addProperty("Weightage", 0);
            out.add(r);
        }
        return with(s.reply(c), "RelatedDocumentsDetails", out);
    }

    /**
     * Links (relation type 0) or refers (1) documents to an object: to a task (parent type 1) as its
     * related items; to any other object in "objectLinks". No ErrorMsg (the add-document screen reads any as a refusal).
     */
    static JsonObject linkDocuments(StubServer s, Call c) {
        int relation = c.integer("ObjectRelationType", 0);
        JsonObject t = c.integer("ParentObjectType", -1) == 1 ? task(s, c.str("ParentObjectId")) : null;
        if (c.integer("ParentObjectType", -1) == 1 && t == null) return s.error(c, "The task does not exist.");
        JsonArray statuses = new JsonArray();
        int process = 1;
        for (JsonElement e : c.body.getAsJsonArray("linkDocumentToObjectDetails")) {
            JsonObject d = s.find("documents", "DocId", str(e.getAsJsonObject(), "DocumentId"));
            JsonObject st = new JsonObject();
            st.addProperty("ProcessId", process++);
            st.addProperty("DocumentId", e.getAsJsonObject().get("DocumentId").getAsInt());
            st.addProperty("DocumentNumber", d == null ? "" : str(d, "DocNumber"));
            st.addProperty("ProcessStatus", d == null ? 0 : 1);
            st.addProperty("ProcessErrorMessage", d == null ? "The document does not exist." : "");
            statuses.add(st);
            if (d == null) continue;
            JsonObject link = new JsonObject();
            link.add("DocId", d.get("DocId"));
            if (t != null) {
                link.addProperty("LinkTypeId", relation);
                array(t, "RelatedItems").add(link);
            } else {
                link.addProperty("ParentObjectType", c.integer("ParentObjectType", -1));
                link.addProperty("ParentObjectId", c.integer("ParentObjectId", -1));
                link.addProperty("ObjectRelationType", relation);
                s.list("objectLinks").add(link);
                CorrespondenceHandlers.refer(s, c, d.get("DocId"));
            }
        }
        return with(AuthHandlers.ok(s, c), "DocumentOperationStatusCollection", statuses);
    }

    /** Attach, replace or remove a task's related files (files already moved to the vault by ManageFile). */
    static JsonObject relatedFiles(StubServer s, Call c, String key) {
        JsonObject info = c.body.getAsJsonArray("UpdateTaskRequestInfo").get(0).getAsJsonObject();
        JsonObject t = task(s, str(info, "TaskId"));
        if (t == null) return s.error(c, "The task does not exist.");
        JsonArray files = array(t, "RelatedFiles");
        for (JsonObject f : process(c, key, str(info, "ProcessId"))) {
            String id = str(f, "RelatedFileId");
            for (int i = files.size() - 1; i >= 0 && !id.isEmpty(); i--) {
                if (str(files.get(i).getAsJsonObject(), "RelatedFileId").equals(id)) files.remove(i);
            }
            if (key.startsWith("Remove")) continue;
            JsonObject purpose = s.find("associationPurposes", "PurposeId", str(f, "PurposeId"));
            JsonObject r = new JsonObject();
            int next = 1;
            for (JsonElement e : s.list("tasks")) for (JsonElement x : array(e.getAsJsonObject(), "RelatedFiles")) next = Math.max(next, x.getAsJsonObject().get("RelatedFileId").getAsInt() + 1);
            r.addProperty("RelatedFileId", id.isEmpty() ? next : Integer.parseInt(id));
            r.add("TaskId", t.get("TaskID"));
            r.addProperty("FileId", next);
            r.addProperty("FileName", str(f, "FileName"));
            r.addProperty("Remarks", str(f, "Remarks"));
            r.addProperty("PurposeId", f.has("PurposeId") ? f.get("PurposeId").getAsInt() : 0);
            r.addProperty("Purpose", purpose == null ? "" : str(purpose, "PurposeDescription"));
            r.addProperty("AssociationPurpose", purpose == null ? "" : str(purpose, "PurposeDescription"));
            r.addProperty("AttachedBy", c.user == null ? "" : str(c.user, "UserName"));
            r.add("AttachedOn", date(System.currentTimeMillis()));
            r.add("LastEditedOn", date(System.currentTimeMillis()));
            r.addProperty("LastEditedBy", c.user == null ? "" : str(c.user, "UserName"));
            r.addProperty("GpsLocation", str(f, "GpsLocation"));
            files.add(r);
        }
        return with(s.reply(c), "taskOperationStatus", new JsonArray());
    }

    /** FileManager/ManageFile: registers a file uploaded to the vault (Upload.aspx) and answers its id. */
    static JsonObject manageFile(StubServer s, Call c) {
        String name = c.str("FileName");
        if (name == null || !DocumentHandlers.vault(s).has(name)) return s.error(c, "The file was not uploaded.");
        int id = s.nextId("managedFiles", "FileID");
        JsonObject file = new JsonObject();
        file.addProperty("FileID", id);
        file.addProperty("FileName", name);
        file.addProperty("FileUrl", c.str("FileURL"));
        s.list("managedFiles").add(file);
        JsonObject o = s.reply(c);
        o.addProperty("FileID", id);
        return o;
    }

    /** FileManager/DownloadFile: where a managed file (by its id) lies under the server's TEMP folder. */
    static JsonObject downloadFile(StubServer s, Call c) {
        JsonObject file = s.find("managedFiles", "FileID", str(c.body.getAsJsonArray("selectedObjects").get(0).getAsJsonObject(), "ObjectId"));
        if (file == null) return s.error(c, "The file does not exist.");
        String url = str(file, "FileUrl");
        JsonObject o = s.reply(c);
        o.addProperty("FilePath", "C:\\Vault\\TEMP\\" + url.substring(url.lastIndexOf('/') + 1));
        return o;
    }

    // ---- WBS/UpdateTask: dates, completion, custom properties, related files and items, resources ----

    static JsonObject updateTask(StubServer s, Call c) {
        JsonArray infos = c.body.getAsJsonArray("UpdateTaskRequestInfo");
        JsonArray statuses = new JsonArray();
        for (JsonElement ie : infos) {
            JsonObject info = ie.getAsJsonObject();
            JsonObject t = task(s, str(info, "TaskId"));
            if (t == null) return s.error(c, "The task does not exist.");
            String pid = str(info, "ProcessId");
            for (JsonObject d : process(c, "TaskDetails", pid)) {
                if (!str(d, "ActualStartDate").isEmpty()) t.addProperty("ActualStartDate", str(d, "ActualStartDate"));
                if (!str(d, "ActualFinishDate").isEmpty()) t.addProperty("ActualFinishDate", str(d, "ActualFinishDate"));
                if (!str(d, "CompletedPercentage").isEmpty()) setPercent(t, Double.parseDouble(str(d, "CompletedPercentage")));
                if (d.has("Remarks")) t.addProperty("Remarks", str(d, "Remarks"));
            }
            for (JsonObject r : process(c, "UpdateRule", pid)) {
                JsonObject rule = s.find("rules", "RuleID", str(r, "RuleId"));
                if (rule != null) rule.addProperty("ActualFinishDate", str(r, "ActualFinishDate"));
            }
            for (JsonObject p : process(c, "SaveCustomProperty", pid)) {
                for (JsonElement e : array(t, "CustomProperties")) {
                    if (str(e.getAsJsonObject(), "FieldName").equalsIgnoreCase(str(p, "CustomPropertyFieldName"))) {
                        e.getAsJsonObject().addProperty("Value", str(p, "CustomPropertyValue"));
                    }
                }
            }
            for (JsonObject r : process(c, "RemoveTaskRelatedItem", pid)) {
                JsonArray items = array(t, "RelatedItems");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (str(items.get(i).getAsJsonObject(), "DocId").equals(str(r, "ObjectId"))) items.remove(i);
                }
            }
            for (JsonObject r : process(c, "CreateTaskResource", pid)) {
                JsonObject u = s.find("users", "LoginName", str(r, "LoginName"));
                JsonObject res = new JsonObject();
                res.add("TaskID", t.get("TaskID"));
                res.addProperty("LoginName", str(r, "LoginName"));
                res.addProperty("UserName", u == null ? str(r, "LoginName") : str(u, "UserName"));
                res.addProperty("Duration", str(r, "Duration"));
                array(t, "Resources").add(res);
            }
            for (JsonObject r : process(c, "RemoveTaskResource", pid)) {
                JsonArray res = array(t, "Resources");
                for (int i = res.size() - 1; i >= 0; i--) {
                    if (str(res.get(i).getAsJsonObject(), "LoginName").equalsIgnoreCase(str(r, "LoginName"))) res.remove(i);
                }
            }
            JsonObject st = new JsonObject();
            st.addProperty("ProcessId", Integer.parseInt(pid));
            st.add("TaskId", t.get("TaskID"));
            st.addProperty("ProcessStatus", 1);
            st.addProperty("ErrorMessage", "");
            statuses.add(st);
        }
        return with(s.reply(c), "taskOperationStatus", statuses);
    }

    /** The entries of a request list that belong to one process (TaskDetails carry it as a number). */
    static List<JsonObject> process(Call c, String key, String pid) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = c.body.getAsJsonArray(key);
        if (a == null) return out;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            String p = str(o, "ProcessId");
            if (p.isEmpty() || p.equals(pid) || p.equals(pid + ".0")) out.add(o);
        }
        return out;
    }

    static JsonPrimitive date(long ms) {
        return new JsonPrimitive("/Date(" + ms + "+0000)/");
    }

    // ---- timesheets: a task's details, the caller's roles, activities, systems, saved and submitted time logs ----

    static JsonObject timesheetTask(StubServer s, Call c) {
        JsonObject t = task(s, c.str("ObjectId"));
        if (t == null) return s.error(c, "The task does not exist.");
        JsonObject o = s.reply(c);
        o.add("TaskId", t.get("TaskID"));
        o.addProperty("TaskName", str(t, "TaskName"));
        o.add("OrderId", t.get("ProjectID"));
        o.addProperty("OrderNo", str(t, "ProjectNumber"));
        o.addProperty("ReservedDocumentNumber", str(t, "ReservedDocNumber"));
        JsonObject discipline = s.find("origins", "ORIGIN_CODE", str(t, "DisciplineCode"));
        if (discipline != null) {
            o.addProperty("DisplnCode", str(discipline, "ORIGIN_CODE"));
            o.addProperty("DisplnName", str(discipline, "ORIGIN_NAME"));
        }
        return o;
    }

    /** The groups the caller belongs to in the project; isPrimary marks the caller's primary group. */
    static JsonObject userGroups(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        String login = str(c.user, "LoginName");
        for (JsonElement e : s.list("userGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.getAsJsonArray("Members").contains(new JsonPrimitive(login))) continue;
            JsonObject r = new JsonObject();
            r.add("GroupCode", g.get("GroupCode"));
            r.add("GroupDescription", g.get("GroupDescription"));
            r.add("GroupDescriptionPopUpDisplay", g.get("GroupDescription"));
            r.addProperty("GroupSelected", 0);
            r.addProperty("isPrimary", str(g, "PrimaryFor").equalsIgnoreCase(login) ? 1 : 0);
            out.add(r);
        }
        return with(s.reply(c), "UserGroupLists", out);
    }

    static JsonObject activities(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (c.str("DisciplineCode") != null && !str(a, "DisciplineCode").equalsIgnoreCase(c.str("DisciplineCode"))) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"ActivityId", "ActivityCode", "ActivityDescription"}) r.add(k, a.get(k));
            out.add(r);
        }
        return with(s.reply(c), "ActivityLists", out);
    }

    static JsonObject subActivities(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("subActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "ActivityId").equals(c.str("ActivityId"))) {
                JsonObject r = new JsonObject();
                r.add("SubActivityId", a.get("SubActivityId"));
                r.add("SubActivityDescription", a.get("SubActivityDescription"));
                out.add(r);
            }
        }
        return with(s.reply(c), "SubActivityList", out);
    }

    /** A project's systems (GET with projectId; -2 when no project is chosen: every system). */
    static JsonObject systems(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("systems")) {
            String project = c.str("projectId");
            if (project == null || project.equals("-2") || str(e.getAsJsonObject(), "OrderId").equals(project)) out.add(e.deepCopy());
        }
        return with(s.reply(c), "SystemLists", out);
    }

    static JsonObject createTimesheet(StubServer s, Call c) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("newTimeLogDetails")) {
            JsonObject log = e.getAsJsonObject().deepCopy();
            int id = s.nextId("timesheets", "TimeLogID");
            log.addProperty("TimeLogID", id);
            log.addProperty("LoginName", str(c.user, "LoginName"));
            log.addProperty("Status", "Saved");
            s.list("timesheets").add(log);
            ids.add(id);
        }
        return with(s.reply(c), "TimeLogID", ids);
    }

    static JsonObject submitTimesheet(StubServer s, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("timeLogSubmitDetails")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject log = s.find("timesheets", "TimeLogID", str(d, "TimesheetId"));
            if (log == null) return s.error(c, "The time log does not exist.");
            log.addProperty("Status", "Submitted");
            JsonObject r = new JsonObject();
            r.add("ProcessId", d.get("ProcessIdSubmit"));
            r.add("TimesheetId", log.get("TimeLogID"));
            r.addProperty("ProcessStatus", 1);
            r.addProperty("ProcessErrorMessage", "");
            out.add(r);
        }
        return with(s.reply(c), "timesheetOperationStatus", out);
    }
}
