package stubserver;

import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.Call;

/**
 * Home dashboard: the project search (search object type 5) the dashboards and project pickers
 * use, the project radar of chosen projects, a project's S-curve, the reports dashboard and the
 * drawer's WorkAsOne address.
 */
final class DashboardHandlers {
    /** A project row's properties, before any other field asked for; the dashboard reads ORDER_ID seventh. */
    static final List<String> PROJECT_FIELDS = Arrays.asList("STATUS_DISPLAY", "ORDER_TYPE", "ORDER_NO", "ORDER_DESCRIPTION",
            "PROJECT_ENQUIRY", "LOGIN_NAME", "ORDER_ID");

    private DashboardHandlers() {
    }

    static void register(StubServer s) {
        s.api("DocumentSearch/SearchObject", c -> search(s, c));
        s.api("Dashboard/GetUserBasedProjectRadarDetails", c -> radar(s, c));
        s.api("DashBoard/GetStdRptSCurveDetails", c -> sCurve(s, c));
        s.api("Utilities/GetReportsforDashboard", c -> reports(s, c));
        s.api("Utilities/GenerateWorkAsOneURL", c -> workAsOne(s, c));
    }

    /** One route for every object type: projects are answered here, tasks by NcrHandlers or OfflineHandlers, documents by DocumentHandlers. */
    static JsonObject search(StubServer s, Call c) {
        int type = c.integer("SearchObjectType", -1);
        if (type == 5) return projectSearch(s, c);
        if (type == 1 && NcrHandlers.byName(c)) return NcrHandlers.taskSearch(s, c);
        if (type == 1) return OfflineHandlers.taskSearch(s, c);
        if (type == 0) return DocumentHandlers.documentSearch(s, c);
        return s.error(c, "Search of object type " + type + " is not answered by the stand-in server.");
    }

    /**
     * Projects meeting the criteria: LOGIN_NAME keeps those the user is a member of,
     * PROJECT_ENQUIRY "0" those that are not enquiries.
     */
    static JsonObject projectSearch(StubServer s, Call c) {
        String login = null;
        boolean noEnquiries = false;
        JsonArray criteria = c.body.getAsJsonArray("ObjectSearchCriteriaDetails");
        for (int i = 0; criteria != null && i < criteria.size(); i++) {
            JsonObject f = criteria.get(i).getAsJsonObject();
            if (str(f, "FieldName").equals("LOGIN_NAME")) login = str(f, "FieldValue");
            if (str(f, "FieldName").equals("PROJECT_ENQUIRY")) noEnquiries = str(f, "FieldValue").equals("0");
        }
        JsonArray asked = c.body.getAsJsonArray("ObjectSearchFilterDetails");
        // Four key columns, then the fields asked for in their order, or else the default columns.
        List<String> fields = new ArrayList<>(asked != null && asked.size() > 0 ? PROJECT_FIELDS.subList(0, 4) : PROJECT_FIELDS);
        for (int i = 0; asked != null && i < asked.size(); i++) fields.add(str(asked.get(i).getAsJsonObject(), "FieldName"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (login != null && !member(s, p, login) || noEnquiries && str(p, "PROJECT_ENQUIRY").equals("1")) continue;
            JsonArray row = new JsonArray();
            for (String field : fields) row.add(property(field, projectValue(p, field, login)));
            rows.add(row);
        }
        JsonObject o = s.reply(c);
        o.addProperty("SearchObjectType", 5);
        o.addProperty("TotalSearchResultCount", rows.size());
        return with(o, "ObjectSearchResults", rows);
    }

    static boolean member(StubServer s, JsonObject project, String login) {
        for (JsonElement e : s.list("projectMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "ORDER_ID").equals(str(project, "ORDER_ID")) && str(m, "LoginName").equalsIgnoreCase(login)) return true;
        }
        return false;
    }

    static String projectValue(JsonObject p, String field, String login) {
        if (field.equals("STATUS_DISPLAY")) return p.has("STATUS_DISPLAY") ? str(p, field) : "Active";
        if (field.equals("PROJECT_ENQUIRY")) return p.has(field) ? str(p, field) : "0";
        if (field.equals("LOGIN_NAME")) return login == null ? "" : login;
        return str(p, field);
    }

    static JsonObject property(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("PropertyName", name);
        o.addProperty("PropertyValue", value);
        o.addProperty("PropertyDataType", name.equals("ORDER_ID") ? "1" : "0");
        return o;
    }

    /** Planned and actual progress of each project named in OrderIds ("101,102"). */
    static JsonObject radar(StubServer s, Call c) {
        JsonArray details = new JsonArray();
        for (String id : c.str("OrderIds") == null ? new String[0] : c.str("OrderIds").split(",")) {
            JsonObject p = s.find("projects", "ORDER_ID", id.trim());
            if (p == null) continue;
            JsonObject d = new JsonObject();
            d.addProperty("ProjectId", p.get("ORDER_ID").getAsInt());
            d.addProperty("ProjectNo", str(p, "ORDER_NO"));
            d.addProperty("ProjectDescription", str(p, "ORDER_DESCRIPTION"));
            JsonObject progress = s.find("projectProgress", "ProjectId", id.trim());
            if (progress != null) {
                d.add("PlannedProgress", progress.get("PlannedProgress"));
                d.add("ActualProgress", progress.get("ActualProgress"));
            }
            details.add(d);
        }
        return with(s.reply(c), "ProjectRadarDetails", details);
    }

    /** The project's S-curve periods in order. */
    static JsonObject sCurve(StubServer s, Call c) {
        JsonArray periods = new JsonArray();
        for (JsonElement e : s.list("sCurves")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!str(p, "ProjectId").equals(c.str("ProjectId"))) continue;
            p.remove("ProjectId");
            periods.add(p);
        }
        return with(s.reply(c), "SCurveDetails", periods);
    }

    /** The reports configured for the user, each with its address on the web site. */
    static JsonObject reports(StubServer s, Call c) {
        JsonArray reports = new JsonArray();
        for (JsonElement e : s.list("dashboardReports")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "LoginName").equalsIgnoreCase(c.str("LoginName"))) continue;
            JsonObject o = new JsonObject();
            o.add("ConfigId", r.get("ConfigId"));
            o.addProperty("ReportName", str(r, "ReportName"));
            o.addProperty("ReportUrl", s.webUrl() + str(r, "ReportPath"));
            reports.add(o);
        }
        return with(s.reply(c), "Reports", reports);
    }

    /** The drawer's WorkAsOne entry: the user's sign-in address on the WorkAsOne site. */
    static JsonObject workAsOne(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        o.addProperty("URL", s.webUrl() + s.store.get("workAsOnePath").getAsString() + "?LoginName=" + c.str("LoginName"));
        return o;
    }
}
