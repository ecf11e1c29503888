package stubserver;

import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Call;

/**
 * Offline work coming back: the task search (object type 1) that refreshes stored tasks by id
 * (and finds the task a new document is referred to).
 * Quantities and files go through TaskHandlers' WBS/UpdateProgress and WBS/AttachTaskRelatedFiles.
 */
final class OfflineHandlers {
    /** Task search fields and the task properties they show. */
    static final String[][] TASK_FIELDS = {{"ITEM_ID", "TaskID"}, {"TASK_NAME", "TaskName"}, {"TASK_REVNO", "TaskRevisionNumber"}, {"PERCENT_COMPLETED", "TaskPercentageCompletion"},
            {"STATUS", "TaskStatus"}, {"ORDER_ID", "ProjectID"}, {"ORDER_NO", "ProjectNumber"}, {"PROGRESS_VALUE_TYPE", "ProgressCapturedAs"}, {"RULE_SET_ID", "RuleSetID"},
            {"DOC_NO", "ReservedDocNumber"}, {"DOC_GENO_KEY", "DocumentGenoKey"}, {"DOC_GENEALOGY_STRING", "DocumentGenealogy"}, {"WBS_LEVEL_CODE", "WBSLevelCode"},
            {"WBS_LEVEL_DESC", "WBSLevelDescription"}, {"TASK_UOM", "TaskUom"}, {"BUDGETED_QUANTITY", "BudgedtedQuantity"}, {"EARNED_QUANTITY", "EarnedQuantity"},
            {"FORECAST_QUANTITY", "ForcastQuantity"}, {"REMAINING_QUANTITY", "RemainingQuantity"}, {"EARLY_PERCENT", "EarlyPercentage"}, {"LATE_PERCENT", "LatePercentage"},
            {"DECIMAL_PRECISION", "PercentageDecimalPrecision"}};
    static final Pattern IDS = Pattern.compile("TASK_ID\\s+IN\\s*\\(([^)]*)\\)", Pattern.CASE_INSENSITIVE);

    private OfflineHandlers() {
    }

    /** Tasks named in "TASK_ID IN (..)" or by the criterion Task_Id, each row ITEM_ID first, then the asked fields. */
    static JsonObject taskSearch(StubServer s, Call c) {
        Matcher m = IDS.matcher(c.str("AdditionalConditions") == null ? "" : c.str("AdditionalConditions"));
        List<String> ids = m.find() ? new ArrayList<>(Arrays.asList(m.group(1).replace(" ", "").split(","))) : new ArrayList<>();
        JsonArray criteria = c.body.getAsJsonArray("ObjectSearchCriteriaDetails");
        for (int i = 0; criteria != null && i < criteria.size(); i++) {
            JsonObject f = criteria.get(i).getAsJsonObject();
            if (str(f, "FieldName").equals("Task_Id")) ids.add(str(f, "FieldValue"));
        }
        return tasks(s, c, t -> ids.contains(str(t, "TaskID")), "ITEM_ID");
    }

    /** The tasks that pass, each row these fields first, then the asked ones ("" where a task has none). */
    static JsonObject tasks(StubServer s, Call c, Predicate<JsonObject> wanted, String... first) {
        List<String> fields = new ArrayList<>(Arrays.asList(first));
        JsonArray asked = c.body.getAsJsonArray("ObjectSearchFilterDetails");
        for (int i = 0; asked != null && i < asked.size(); i++) fields.add(str(asked.get(i).getAsJsonObject(), "FieldName"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!wanted.test(t)) continue;
            JsonArray row = new JsonArray();
            for (String field : fields) {
                String value = "";
                for (String[] f : TASK_FIELDS) if (f[0].equals(field)) value = str(t, f[1]);
                row.add(DashboardHandlers.property(field, value));
            }
            rows.add(row);
        }
        JsonObject o = s.reply(c);
        o.addProperty("SearchObjectType", 1);
        o.addProperty("TotalSearchResultCount", rows.size());
        return with(o, "ObjectSearchResults", rows);
    }
}
