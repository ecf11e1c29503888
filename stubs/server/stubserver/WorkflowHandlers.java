package stubserver;

import static stubserver.AuthHandlers.is;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Call;

/**
 * Workflows of documents (object type 0) and tasks (1). Seed: "workflowTeams", their
 * "workflowStages", the "workflowLinks" between stages (with the routing subject and message),
 * the default "workflowStageUsers" of each stage, and "workflowObjects": each document or task
 * with its team, run and current stage and routing. Every send, bypass, forward, reassign,
 * complete or close adds a row to "workflowRoutings" (the run's history, with its users).
 */
final class WorkflowHandlers {
    static final String NOT_RECIPIENT = "You are not a recipient of the current stage of %s.";
    static final String NO_LINK = "%s cannot be sent from stage %s to stage %s.";
    static final String NO_TO_USER = "Select at least one To user for stage %s.";
    static final String NOT_ACTIVE = "%s has no active workflow.";
    static final String NOT_FINAL = "%s is not at the last stage of its workflow.";

    private WorkflowHandlers() {
    }

    static void register(StubServer s) {
        s.api("Workflow/PreValidateSend", c -> preValidate(s, c, c.body.getAsJsonObject("objectInfoRequest"), false));
        s.api("Workflow/PreValidateBulkForward", c -> preValidate(s, c, c.body, true));
        s.api("Workflow/GetWorkflowTeams", c -> teams(s, c));
        s.api("Workflow/GetNextStages", c -> nextStages(s, c));
        s.api("Workflow/GetWFTeamStageProperties", c -> stageProperties(s, c, c.integer("StageId", 0)));
        s.api("Workflow/GetWorkFlowTeamStages", c -> stageProperties(s, c, 0));
        s.api("Workflow/GetWFRunStageResources", c -> stageResources(s, c));
        s.api("Workflow/GetWFRoutingMessages", c -> routingMessages(s, c));
        s.api("Workflow/GetWorkflowRunStageStatus", c -> runStageStatus(s, c));
        s.api("Workflow/GetDefaultStageColors", c -> with(s.reply(c), "DefaultStageColors", AuthHandlers.one(s.store.get("workflowStageColors"))));
        s.api("Workflow/SendDocument", c -> send(s, c, 0));
        s.api("Workflow/SendTask", c -> send(s, c, 1));
        s.api("Document/ReleaseDocument", c -> complete(s, c, 0, "DocumentsToRelease", "DocId"));
        s.api("WBS/TaskComplete", c -> complete(s, c, 1, "TaskParametersForOperation", "TaskID"));
        s.api("Workflow/CloseDocument", c -> close(s, c, 0));
        s.api("Workflow/CloseTask", c -> close(s, c, 1));
        s.api("Workflow/GetWFStageUsers", c -> stageUsers(s, c));
        s.api("Utilities/GetUsersAndGroups", c -> usersAndGroups(s, c));
        s.api("Utilities/GetGroupUsers", c -> groupUsers(s, c));
        s.api("Workflow/GetConfiguredForwardMessage", c -> forwardMessage(s, c));
        s.api("Workflow/GetInformationforMailContent", c -> mailContent(s, c));
        s.api("Utilities/GetWebLinkConfiguration", c -> AuthHandlers.merge(s.reply(c), s.store.getAsJsonObject("workflowWebLinks")));
        s.api("Workflow/ForwardDocument", c -> forward(s, c, 0));
        s.api("Workflow/ForwardTask", c -> forward(s, c, 1));
        s.api("Workflow/GetWFRoutingDetails", c -> routingDetails(s, c));
        s.api("Workflow/Reassign", c -> reassign(s, c));
        s.api("Workflow/UpdateSequence", c -> updateSequence(s, c));
        s.api("Workflow/AssignWorkFlow", c -> assign(s, c));
        s.api("Workflow/HasWorkFlow", c -> hasWorkflow(s, c));
    }

    /**
     * What the caller may do with each object: send on while the current stage has further
     * stages, complete at the last stage, close where the caller is a Cc user only. An object
     * whose routing does not name the caller is refused; one without an active workflow has
     * team 0 and no reassign permission, and a forward of it is refused.
     */
    static JsonObject preValidate(StubServer s, Call c, JsonObject request, boolean forward) {
        int type = request.get("ObjectType").getAsInt();
        JsonObject o = s.reply(c);
        JsonArray infos = new JsonArray(), permissions = new JsonArray();
        String login = str(c.user, "LoginName");
        boolean send = false, complete = false, close = false;
        for (JsonElement e : request.getAsJsonArray("ObjectIds")) {
            int id = e.getAsJsonObject().get("ObjectId").getAsInt();
            JsonObject obj = object(s, type, id), info = new JsonObject(), permission = new JsonObject();
            info.addProperty("ObjectId", id);
            info.addProperty("ObjectType", String.valueOf(type));
            permission.addProperty("ObjectId", id);
            permission.addProperty("ReassignPermission", 0);
            permissions.add(permission);
            boolean active = obj != null && str(obj, "Status").equals("Active");
            if (!active && forward) {
                JsonObject row = row(s, type, id);
                o.getAsJsonArray("ErrorMsg").add(String.format(NOT_ACTIVE, obj != null ? name(obj) : row != null ? str(row, type == 1 ? "TaskName" : "DocNumber") : id));
                continue;
            }
            if (!active) {
                info.addProperty("WorkflowTeamId", 0);
                info.addProperty("RunId", 0);
                infos.add(info);
                continue;
            }
            JsonObject mine = routingUser(s, obj, login);
            if (mine == null) {
                o.getAsJsonArray("ErrorMsg").add(String.format(NOT_RECIPIENT, name(obj)));
                continue;
            }
            JsonObject stage = stage(s, obj.get("WorkflowTeamId").getAsInt(), obj.get("StageId").getAsInt());
            for (String k : new String[]{"DocumentNumber", "DocumentDescription", "TaskName", "OrderId", "WorkflowTeamId", "RunId", "RoutingId", "StageId"}) {
                if (obj.has(k)) info.add(k, obj.get(k));
            }
            info.addProperty("StageName", str(stage, "StageName"));
            info.addProperty("WorkflowTeamName", str(team(s, obj.get("WorkflowTeamId").getAsInt()), "WorkflowTeamName"));
            info.addProperty("RoutingSubId", mine.get("RoutingSubId").getAsInt());
            infos.add(info);
            permission.add("ReassignPermission", team(s, obj.get("WorkflowTeamId").getAsInt()).get("ReassignPermission"));
            if (mine.get("ResourceType").getAsInt() == 1) close = true;
            else if (links(s, obj).size() > 0 && !releasable(s, obj)) send = true;
            else complete = true;
            o.addProperty("OrderId", obj.get("OrderId").getAsInt());
            o.addProperty("WorkflowOperationType", firstStage(s, obj) ? 0 : 1);
        }
        if (o.getAsJsonArray("ErrorMsg").size() == 0) o.remove("ErrorMsg");
        o.addProperty("ShowSendUI", send);
        o.addProperty("ShowOptionComplete", complete && !send);
        o.addProperty("ShowCloseUI", close && !send && !complete);
        for (String k : new String[]{"ShowApproveByAllUI", "ShowIntermediateUI", "ShowSequenceUI"}) o.addProperty(k, false);
        o.add("PreValidatedWorkflowOperationObjectInfo", infos);
        o.add("ReassignPermission", permissions);
        return o;
    }

    static JsonObject teams(StubServer s, Call c) {
        JsonObject obj = object(s, c.integer("ObjectType", 0), c.integer("ObjectId", 0));
        int id = obj != null ? obj.get("WorkflowTeamId").getAsInt() : c.integer("WorkflowTeamId", 0);
        JsonArray list = new JsonArray();
        if (team(s, id) != null) list.add(team(s, id).deepCopy());
        return with(s.reply(c), "WorkflowTeamList", list);
    }

    /** The stages the run's current stage links to. */
    static JsonObject nextStages(StubServer s, Call c) {
        JsonObject obj = s.find("workflowObjects", "RunId", String.valueOf(c.integer("RunId", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject l : obj == null ? new JsonObject[0] : links(s, obj).toArray(new JsonObject[0])) {
            JsonObject n = new JsonObject();
            for (String k : new String[]{"LinkId", "LinkType", "LinkText", "DestinationStageId"}) n.add(k, l.get(k));
            n.addProperty("StageName", str(stage(s, l.get("WorkflowTeamId").getAsInt(), l.get("DestinationStageId").getAsInt()), "StageName"));
            list.add(n);
        }
        return with(s.reply(c), "NextStages", list);
    }

    /** The team's stages (one stage when StageId is given), with the team's name. */
    static JsonObject stageProperties(StubServer s, Call c, int stageId) {
        int teamId = c.integer("WorkflowTeamId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("workflowStages")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("WorkflowTeamId").getAsInt() != teamId || stageId != 0 && st.get("StageId").getAsInt() != stageId) continue;
            JsonObject p = st.deepCopy();
            p.addProperty("TeamName", str(team(s, teamId), "WorkflowTeamName"));
            list.add(p);
        }
        return with(s.reply(c), "WFTeamStageProperties", list);
    }

    /**
     * The users of each asked stage of each object's run, To (2) and Cc (1): those still holding
     * the current routing for the current stage, the team's stage users for another stage.
     */
    static JsonObject stageResources(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("stageResourceDetailsBulkCriteria")) {
            JsonObject crit = e.getAsJsonObject();
            JsonObject obj = object(s, crit.get("ObjectType").getAsInt(), crit.get("ObjectId").getAsInt());
            if (obj == null) continue;
            int stage = crit.get("StageID").getAsInt();
            boolean current = stage == obj.get("StageId").getAsInt() && routing(s, obj) != null;
            for (JsonElement u : current ? routing(s, obj).getAsJsonArray("Users") : s.list("workflowStageUsers")) {
                JsonObject su = u.getAsJsonObject();
                if (current ? su.get("Status").getAsInt() != 0
                        : su.get("WorkflowTeamId").getAsInt() != obj.get("WorkflowTeamId").getAsInt() || su.get("StageId").getAsInt() != stage) continue;
                JsonObject r = new JsonObject();
                r.add("RunID", obj.get("RunId"));
                r.add("ObjectType", obj.get("ObjectType"));
                r.add("ObjectID", obj.get("ObjectId"));
                r.addProperty("StageID", stage);
                r.addProperty("UserName", userName(s, str(su, "LoginName")));
                for (String k : new String[]{"LoginName", "ResourceType", "Sequence"}) r.add(k, su.get(k));
                list.add(r);
            }
        }
        return with(s.reply(c), "stageResourceDetailsBulk", list);
    }

    /** Subject and message of the link from the source stage to each destination stage. */
    static JsonObject routingMessages(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("RoutingMessagesCriteria")) {
            JsonObject crit = e.getAsJsonObject();
            JsonObject link = null;
            for (JsonElement l : s.list("workflowLinks")) {
                JsonObject x = l.getAsJsonObject();
                if (x.get("WorkflowTeamId").getAsInt() == crit.get("WorkflowTeamId").getAsInt() && x.get("DestinationStageId").getAsInt() == crit.get("DestinationStageId").getAsInt()
                        && (link == null || x.get("SourceStageId").getAsInt() == crit.get("SourceStageId").getAsInt())) link = x;
            }
            JsonObject m = new JsonObject();
            m.addProperty("RouteSubject", link == null ? "" : str(link, "RouteSubject"));
            m.addProperty("RouteMessage", link == null ? "" : str(link, "RouteMessage"));
            m.addProperty("CCMessage", link == null ? "" : str(link, "CCMessage"));
            m.add("ObjectType", crit.get("ObjectType"));
            list.add(m);
        }
        return with(s.reply(c), "RoutingMessagesList", list);
    }

    /** Each stage of the run's team: 1 passed, 0 current, 2 not reached (from the history). */
    static JsonObject runStageStatus(StubServer s, Call c) {
        JsonObject obj = object(s, c.integer("ObjectType", 0), c.integer("ObjectId", 0));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("workflowStages")) {
            JsonObject st = e.getAsJsonObject();
            if (obj == null || st.get("WorkflowTeamId").getAsInt() != obj.get("WorkflowTeamId").getAsInt()) continue;
            int id = st.get("StageId").getAsInt(), status = 2;
            for (JsonObject r : history(s, obj)) if (r.get("StageId").getAsInt() == id) status = 1;
            if (id == obj.get("StageId").getAsInt()) status = 0;
            JsonObject row = new JsonObject();
            row.addProperty("StageId", id);
            row.addProperty("Status", status);
            row.addProperty("IsHeld", 0);
            row.add("StageType", st.get("StageType"));
            row.add("ApprovalOfStage", st.get("ApprovalOfStage"));
            list.add(row);
        }
        return with(s.reply(c), "wfRunStageStatus", list);
    }

    /**
     * Sends each object on to the stage its SendStages entry names (a linked stage, or any other
     * stage of the team for a bypass, operation 2) with that stage's To and Cc users.
     */
    static JsonObject send(StubServer s, Call c, int type) {
        JsonObject o = s.reply(c);
        JsonArray statuses = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("sendRequestObjectInfo")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject obj = object(s, type, info.get("ObjectId").getAsInt());
            int pid = info.get("ProcessId").getAsInt();
            JsonObject stage = byProcess(c.body.getAsJsonArray("SendStages"), pid);
            String error = obj == null || !str(obj, "Status").equals("Active") ? String.format(NOT_ACTIVE, info.get("ObjectId")) : null;
            int dest = stage == null ? 0 : stage.get("StageId").getAsInt();
            if (error == null && routingUser(s, obj, str(c.user, "LoginName")) == null) error = String.format(NOT_RECIPIENT, name(obj));
            if (error == null && !canReach(s, obj, dest, c.integer("WFOperationType", 1) == 2)) {
                int team = obj.get("WorkflowTeamId").getAsInt();
                error = String.format(NO_LINK, name(obj), str(stage(s, team, obj.get("StageId").getAsInt()), "StageName"), dest == 0 ? "" : str(stage(s, team, dest), "StageName"));
            }
            JsonArray users = new JsonArray();
            for (JsonElement u : c.body.getAsJsonArray("WorkflowStageResource")) {
                JsonObject r = u.getAsJsonObject();
                if (r.get("ProcessId").getAsInt() == pid && r.get("StageId").getAsInt() == dest) users.add(r.deepCopy());
            }
            boolean hasTo = false;
            for (JsonElement u : users) hasTo |= u.getAsJsonObject().get("ResourceType").getAsInt() == 2;
            if (error == null && !hasTo) error = String.format(NO_TO_USER, str(stage(s, obj.get("WorkflowTeamId").getAsInt(), dest), "StageName"));
            if (error != null) {
                statuses.add(status(obj, info, type, error));
                continue;
            }
            route(s, c, obj, dest, c.integer("WFOperationType", 1) == 2 ? "Bypass" : "Send", str(stage, "TaskForNextStage"), str(stage, "RoutingComments"), users);
        }
        return failed(s, c, o, statuses, type);
    }

    /** Releases each object that stands at the last stage of its workflow: the run is completed and a document takes the status Released. */
    static JsonObject complete(StubServer s, Call c, int type, String list, String idKey) {
        JsonObject o = s.reply(c);
        for (JsonElement e : c.body.getAsJsonArray(list)) {
            JsonObject p = e.getAsJsonObject();
            if (type == 0 && CorrespondenceHandlers.send(s, p)) continue;
            JsonObject obj = object(s, type, p.get(idKey).getAsInt());
            if (obj == null || !str(obj, "Status").equals("Active")) o.getAsJsonArray("ErrorMsg").add(String.format(NOT_ACTIVE, p.get(idKey)));
            else if (links(s, obj).size() > 0 && !releasable(s, obj)) o.getAsJsonArray("ErrorMsg").add(String.format(NOT_FINAL, name(obj)));
            else {
                route(s, c, obj, obj.get("StageId").getAsInt(), "Complete", "", str(p, "Remarks"), new JsonArray());
                obj.addProperty("Status", "Completed");
                JsonObject doc = type == 0 ? row(s, type, p.get(idKey).getAsInt()) : null, released = doc == null ? null : s.find("documents", "DocStatus", "Released");
                if (doc != null) for (String k : new String[]{"DocStatusId", "DocStatus"}) doc.add(k, released.get(k));
            }
        }
        return o;
    }

    /**
     * Closes the caller's routing of each document or task (the path tells which; the app sends
     * object type 0 for both); the run closes when nobody else holds it.
     */
    static JsonObject close(StubServer s, Call c, int type) {
        JsonObject o = s.reply(c);
        JsonArray statuses = new JsonArray();
        String login = str(c.user, "LoginName");
        for (JsonElement e : c.body.getAsJsonArray("closeRequestInfo")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject obj = object(s, type, info.get("ObjectId").getAsInt());
            JsonObject mine = obj == null ? null : routingUser(s, obj, login);
            if (mine == null) {
                statuses.add(status(obj, info, type, String.format(NOT_RECIPIENT, obj == null ? info.get("ObjectId").toString() : name(obj))));
                continue;
            }
            mine.addProperty("Status", 1);
            boolean open = false;
            for (JsonElement u : routing(s, obj).getAsJsonArray("Users")) open |= u.getAsJsonObject().get("Status").getAsInt() == 0;
            JsonArray none = new JsonArray();
            route(s, c, obj, obj.get("StageId").getAsInt(), "Close", "", str(info, "Comments"), none);
            if (!open) obj.addProperty("Status", "Closed");
        }
        return failed(s, c, o, statuses, type);
    }

    /** The other users still holding the objects' routings (To users, not yet done). */
    static JsonObject stageUsers(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("WFRoutingIDs")) {
            JsonObject r = s.find("workflowRoutings", "RoutingId", e.getAsString());
            if (r == null) continue;
            for (JsonElement u : r.getAsJsonArray("Users")) {
                JsonObject ru = u.getAsJsonObject();
                if (ru.get("ResourceType").getAsInt() != c.integer("resourceType", 2) || ru.get("Status").getAsInt() != 0) continue;
                JsonObject d = new JsonObject();
                d.add("RouteSubID", ru.get("RoutingSubId"));
                d.add("Status", ru.get("Status"));
                d.add("SentTo", ru.get("LoginName"));
                d.addProperty("SentToUserName", userName(s, str(ru, "LoginName")));
                d.add("RouteSubType", ru.get("ResourceType"));
                list.add(d);
            }
        }
        return with(s.reply(c), "getWFStageUserDetails", list);
    }

    /** Enabled users, then their groups as "+Group" with the group code as login name. */
    static JsonObject usersAndGroups(StubServer s, Call c) {
        JsonArray list = new JsonArray(), groups = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (is(u, "IsDisabled")) continue;
            list.add(user(u, 2));
            for (JsonElement g : u.getAsJsonArray("userGroupDetails")) {
                JsonObject gd = g.getAsJsonObject();
                if (!seen.add(str(gd, "GroupCode"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("UserName", "+" + str(gd, "GroupDesc"));
                row.addProperty("LoginName", str(gd, "GroupCode"));
                row.add("UserGroupId", gd.get("GroupCode"));
                row.addProperty("ResourceType", 2);
                groups.add(row);
            }
        }
        list.addAll(groups);
        return with(s.reply(c), "UserListResponseCollection", list);
    }

    static JsonObject groupUsers(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean member = false;
            for (JsonElement g : u.getAsJsonArray("userGroupDetails")) {
                for (JsonElement id : c.body.getAsJsonArray("GroupIds")) member |= g.getAsJsonObject().get("GroupCode").getAsInt() == id.getAsInt();
            }
            if (member && !is(u, "IsDisabled")) list.add(user(u, 2));
        }
        return with(s.reply(c), "UserListResponseCollection", list);
    }

    /** The forward subject and message configured on the run's team. */
    static JsonObject forwardMessage(StubServer s, Call c) {
        JsonObject obj = s.find("workflowObjects", "RunId", String.valueOf(c.integer("RunId", 0)));
        JsonArray list = new JsonArray();
        if (obj != null) {
            JsonObject t = team(s, obj.get("WorkflowTeamId").getAsInt()), m = new JsonObject();
            m.addProperty("RouteSubject", str(t, "ForwardSubject"));
            m.addProperty("RouteMessage", str(t, "ForwardMessage"));
            m.addProperty("CCMessage", "");
            list.add(m);
        }
        return with(s.reply(c), "RoutingMessagesList", list);
    }

    /** GET ObjectId=1,2&ObjectType=0: the rows listed in a forward mail. */
    static JsonObject mailContent(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (String id : c.str("ObjectId").split(",")) {
            JsonObject obj = object(s, c.integer("ObjectType", 0), Integer.parseInt(id.trim()));
            if (obj == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("DocID", id.trim());
            m.addProperty("DocumentNumber", name(obj));
            m.addProperty("DocumentDescription", str(obj, obj.has("DocumentDescription") ? "DocumentDescription" : "TaskName"));
            m.addProperty("RevisionNumber", str(obj, "RevisionNumber"));
            list.add(m);
        }
        return with(s.reply(c), "mailcontent", list);
    }

    /** Adds the users to each object's current routing as To users (or sets the right of one already there). */
    static JsonObject forward(StubServer s, Call c, int type) {
        JsonObject o = s.reply(c);
        JsonArray statuses = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("ForwardRequestInfo")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject obj = object(s, type, info.get("ObjectId").getAsInt());
            if (obj == null || routingUser(s, obj, str(c.user, "LoginName")) == null) {
                statuses.add(status(obj, info, type, String.format(NOT_RECIPIENT, obj == null ? info.get("ObjectId").toString() : name(obj))));
                continue;
            }
            JsonArray users = new JsonArray();
            for (JsonElement u : c.body.getAsJsonArray("ForwardUserInfo")) {
                JsonObject fu = u.getAsJsonObject();
                if (fu.get("ProcessId").getAsInt() != info.get("ProcessId").getAsInt()) continue;
                JsonObject r = new JsonObject();
                r.add("LoginName", fu.get("LoginName"));
                r.addProperty("ResourceType", 2);
                r.add("CanForward", fu.get("CanForward"));
                users.add(r);
                JsonObject held = holder(routing(s, obj), str(fu, "LoginName"));
                if (held == null) addUser(routing(s, obj), r);
                else held.add("CanForward", fu.get("CanForward"));
            }
            JsonObject h = entry(s, c, obj, obj.get("StageId").getAsInt(), "Forward", str(info, "Subject"), str(info, "Message"), users);
            h.add("DueDate", info.get("DueDate"));
            h.add("ProgressAndClossure", info.get("ProgressAndClossure"));
        }
        return failed(s, c, o, statuses, type);
    }

    /** The users of the objects' current routings, in sequence. */
    static JsonObject routingDetails(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        JsonObject r = s.find("workflowRoutings", "RoutingId", String.valueOf(c.integer("RoutingId", 0)));
        if (r != null) {
            for (JsonElement u : r.getAsJsonArray("Users")) {
                JsonObject ru = u.getAsJsonObject(), d = new JsonObject();
                d.add("RunId", r.get("RunId"));
                d.add("RoutingId", r.get("RoutingId"));
                d.add("RoutingSubId", ru.get("RoutingSubId"));
                d.add("RouteSubType", ru.get("ResourceType"));
                d.add("Sequence", ru.get("Sequence"));
                d.addProperty("IsActiveSequence", 1);
                d.addProperty("IsActiveUser", ru.get("Status").getAsInt() == 0 ? 1 : 0);
                list.add(d);
            }
        }
        return with(s.reply(c), "wfRoutingDetails", list);
    }

    /** Adds (0), updates (1) or removes (2) users of each run's current routing. */
    static JsonObject reassign(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        for (JsonElement e : c.body.getAsJsonArray("ReassignRequestInformations")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject obj = s.find("workflowObjects", "RunId", info.get("RunId").getAsString());
            if (obj == null || !str(obj, "Status").equals("Active")) {
                o.getAsJsonArray("ErrorMsg").add(String.format(NOT_ACTIVE, info.get("RunId")));
                continue;
            }
            JsonObject routing = routing(s, obj);
            JsonArray changed = new JsonArray();
            for (JsonElement u : c.body.getAsJsonArray("ResourcesToReassign")) {
                JsonObject ru = u.getAsJsonObject();
                if (ru.get("ProcessId").getAsInt() != info.get("ProcessId").getAsInt()) continue;
                JsonObject held = holder(routing, str(ru, "LoginName"));
                int op = ru.get("OperationType").getAsInt();
                if (op == 2 && held != null) routing.getAsJsonArray("Users").remove(held);
                else if (op == 0 && held == null) addUser(routing, ru);
                else if (held != null) for (String k : new String[]{"ResourceType", "Sequence"}) if (ru.has(k)) held.add(k, ru.get(k));
                changed.add(ru.deepCopy());
            }
            entry(s, c, obj, obj.get("StageId").getAsInt(), "Reassign", "", str(info, "RoutingComments"), changed);
        }
        if (o.getAsJsonArray("ErrorMsg").size() == 0) o.remove("ErrorMsg");
        return o;
    }

    /** Sets the sequence (or another column) of users of each run's current routing. */
    static JsonObject updateSequence(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        for (JsonElement e : c.body.getAsJsonArray("UpdateRoutingDetails")) {
            JsonObject info = e.getAsJsonObject();
            JsonObject obj = s.find("workflowObjects", "RunId", info.get("RunId").getAsString());
            if (obj == null) continue;
            for (JsonElement u : c.body.getAsJsonArray("UpdateResourceDetails")) {
                JsonObject d = u.getAsJsonObject();
                if (d.get("ProcessId").getAsInt() != info.get("ProcessId").getAsInt()) continue;
                for (JsonElement x : routing(s, obj).getAsJsonArray("Users")) {
                    if (str(x.getAsJsonObject(), "LoginName").equalsIgnoreCase(str(d, "LoginName"))) x.getAsJsonObject().addProperty(str(d, "ColumnName"), Integer.parseInt(str(d, "Value")));
                }
            }
        }
        return o;
    }

    /**
     * Starts a run of the team for each object (a document of "documents" or a task of "tasks"):
     * at the team's first stage, or the stage asked for, held by the caller and the users sent.
     */
    static JsonObject assign(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        JsonArray results = new JsonArray();
        for (JsonElement e : c.body.getAsJsonArray("WorkflowDetails")) {
            JsonObject d = e.getAsJsonObject();
            int type = d.get("ObjectType").getAsInt(), id = d.get("ObjectId").getAsInt(), teamId = d.get("WorkflowTeamId").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("ObjectId", id);
            result.addProperty("ObjectType", type);
            JsonObject first = null;
            for (JsonElement st : s.list("workflowStages")) {
                JsonObject x = st.getAsJsonObject();
                if (x.get("WorkflowTeamId").getAsInt() == teamId && (first == null || x.get("StageType").getAsInt() == 1)) first = x;
            }
            int stage = c.integer("StageIdToRedirectOnStartWF", 0) > 0 ? c.integer("StageIdToRedirectOnStartWF", 0) : first == null ? 0 : first.get("StageId").getAsInt();
            JsonObject existing = object(s, type, id);
            if (team(s, teamId) == null || stage(s, teamId, stage) == null || existing != null && str(existing, "Status").equals("Active")) {
                result.addProperty("AssignWFSuccess", 0);
                result.addProperty("ErrorMessage", String.format(NOT_ACTIVE, id));
                o.getAsJsonArray("ErrorMsg").add(result.get("ErrorMessage").getAsString());
                results.add(result);
                continue;
            }
            JsonObject row = row(s, type, id), obj = new JsonObject();
            obj.addProperty("ObjectType", type);
            obj.addProperty("ObjectId", id);
            if (type == 1) obj.addProperty("TaskName", row == null ? String.valueOf(id) : str(row, "TaskName"));
            else {
                obj.addProperty("DocumentNumber", row == null ? String.valueOf(id) : str(row, "DocNumber"));
                obj.addProperty("DocumentDescription", row == null ? "" : str(row, "DocDescr"));
            }
            obj.addProperty("OrderId", row == null ? 0 : Integer.parseInt(str(row, type == 1 ? "ProjectID" : "ProjectId")));
            obj.addProperty("WorkflowTeamId", teamId);
            obj.addProperty("RunId", s.nextId("workflowObjects", "RunId"));
            obj.addProperty("StageId", stage);
            obj.addProperty("Status", "Active");
            if (existing != null) s.list("workflowObjects").remove(existing);
            s.list("workflowObjects").add(obj);
            JsonArray users = new JsonArray();
            JsonObject starter = new JsonObject();
            starter.addProperty("LoginName", str(c.user, "LoginName"));
            users.add(starter);
            for (JsonElement u : c.body.getAsJsonArray("WorkflowStageResource")) {
                JsonObject r = u.getAsJsonObject();
                if (r.get("ProcessId").getAsInt() == d.get("ProcessId").getAsInt() && !str(r, "LoginName").equalsIgnoreCase(str(c.user, "LoginName"))) users.add(r);
            }
            JsonObject r = entry(s, c, obj, stage, "Start", str(d, "MessageSubjectToUser"), str(d, "MessageContent"), new JsonArray());
            for (JsonElement u : users) addUser(r, u.getAsJsonObject());
            obj.add("RoutingId", r.get("RoutingId"));
            if (row != null) for (String k : new String[]{"RunId", "RoutingId"}) row.add(k, obj.get(k));
            if (row != null) row.addProperty("RoutingSubId", 1);
            result.addProperty("AssignWFSuccess", 1);
            result.add("RoutingId", r.get("RoutingId"));
            result.addProperty("RoutingSubId", 1);
            results.add(result);
        }
        if (o.getAsJsonArray("ErrorMsg").size() == 0) o.remove("ErrorMsg");
        return with(o, "assignWorkflow", results);
    }

    /** Whether the object runs a workflow, and its team. */
    static JsonObject hasWorkflow(StubServer s, Call c) {
        JsonObject obj = object(s, c.integer("ObjectType", 0), c.integer("ObjectId", 0)), o = s.reply(c);
        o.addProperty("HasWF", obj != null);
        o.addProperty("WFTeamId", obj == null ? 0 : obj.get("WorkflowTeamId").getAsInt());
        return o;
    }

    // ---- helpers ----

    static JsonObject object(StubServer s, int type, int id) {
        for (JsonElement e : s.list("workflowObjects")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ObjectType").getAsInt() == type && o.get("ObjectId").getAsInt() == id) return o;
        }
        return null;
    }

    /** The document (0) or task (1) as the lists show it. */
    static JsonObject row(StubServer s, int type, int id) {
        return type == 1 ? s.find("tasks", "TaskID", String.valueOf(id)) : s.find("documents", "DocId", String.valueOf(id));
    }

    static String name(JsonObject obj) {
        return str(obj, obj.has("DocumentNumber") ? "DocumentNumber" : "TaskName");
    }

    static JsonObject team(StubServer s, int id) {
        return s.find("workflowTeams", "WorkflowTeamId", String.valueOf(id));
    }

    static JsonObject stage(StubServer s, int team, int id) {
        for (JsonElement e : s.list("workflowStages")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("WorkflowTeamId").getAsInt() == team && st.get("StageId").getAsInt() == id) return st;
        }
        return null;
    }

    /** The links out of the object's current stage. */
    static java.util.List<JsonObject> links(StubServer s, JsonObject obj) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.list("workflowLinks")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("WorkflowTeamId").getAsInt() == obj.get("WorkflowTeamId").getAsInt() && l.get("SourceStageId").getAsInt() == obj.get("StageId").getAsInt()) list.add(l);
        }
        return list;
    }

    /** A stage marked FinalRelease may release its objects although it links on to further stages. */
    static boolean releasable(StubServer s, JsonObject obj) {
        JsonObject st = stage(s, obj.get("WorkflowTeamId").getAsInt(), obj.get("StageId").getAsInt());
        return st != null && st.has("FinalRelease") && st.get("FinalRelease").getAsBoolean();
    }

    static boolean canReach(StubServer s, JsonObject obj, int dest, boolean bypass) {
        if (bypass) return dest != obj.get("StageId").getAsInt() && stage(s, obj.get("WorkflowTeamId").getAsInt(), dest) != null;
        for (JsonObject l : links(s, obj)) if (l.get("DestinationStageId").getAsInt() == dest) return true;
        return false;
    }

    static boolean firstStage(StubServer s, JsonObject obj) {
        return history(s, obj).size() <= 1;
    }

    static java.util.List<JsonObject> history(StubServer s, JsonObject obj) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.list("workflowRoutings")) {
            if (e.getAsJsonObject().get("RunId").getAsInt() == obj.get("RunId").getAsInt()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject routing(StubServer s, JsonObject obj) {
        return s.find("workflowRoutings", "RoutingId", obj.get("RoutingId").getAsString());
    }

    /** The caller's open entry in the object's current routing. */
    static JsonObject routingUser(StubServer s, JsonObject obj, String login) {
        JsonObject r = routing(s, obj);
        if (r == null) return null;
        for (JsonElement u : r.getAsJsonArray("Users")) {
            JsonObject ru = u.getAsJsonObject();
            if (str(ru, "LoginName").equalsIgnoreCase(login) && ru.get("Status").getAsInt() == 0) return ru;
        }
        return null;
    }

    /** The user's entry in the routing, if any. */
    static JsonObject holder(JsonObject routing, String login) {
        for (JsonElement x : routing.getAsJsonArray("Users")) if (str(x.getAsJsonObject(), "LoginName").equalsIgnoreCase(login)) return x.getAsJsonObject();
        return null;
    }

    static void addUser(JsonObject routing, JsonObject from) {
        JsonObject ru = new JsonObject();
        ru.add("LoginName", from.get("LoginName"));
        ru.addProperty("ResourceType", from.has("ResourceType") ? from.get("ResourceType").getAsInt() : 2);
        ru.addProperty("Sequence", from.has("Sequence") && !from.get("Sequence").isJsonNull() ? from.get("Sequence").getAsInt() : 0);
        if (from.has("CanForward")) ru.add("CanForward", from.get("CanForward"));
        ru.addProperty("RoutingSubId", routing.getAsJsonArray("Users").size() + 1);
        ru.addProperty("Status", 0);
        routing.getAsJsonArray("Users").add(ru);
    }

    /** A history row of the run at the given stage, sent by the caller to the given users. */
    static JsonObject entry(StubServer s, Call c, JsonObject obj, int stage, String operation, String subject, String message, JsonArray users) {
        JsonObject r = new JsonObject();
        r.addProperty("RoutingId", s.nextId("workflowRoutings", "RoutingId"));
        r.add("RunId", obj.get("RunId"));
        r.addProperty("StageId", stage);
        r.addProperty("Operation", operation);
        r.addProperty("SentBy", str(c.user, "LoginName"));
        r.addProperty("Subject", subject);
        r.addProperty("Message", message);
        r.add("Users", users);
        s.list("workflowRoutings").add(r);
        return r;
    }

    /** Moves the run to the stage: the caller's routing is done and a new routing holds the users. */
    static void route(StubServer s, Call c, JsonObject obj, int stage, String operation, String subject, String message, JsonArray users) {
        JsonObject mine = routingUser(s, obj, str(c.user, "LoginName"));
        if (mine != null) mine.addProperty("Status", 1);
        JsonObject r = entry(s, c, obj, stage, operation, subject, message, new JsonArray());
        for (JsonElement u : users) addUser(r, u.getAsJsonObject());
        if (operation.equals("Send") || operation.equals("Bypass")) {
            obj.addProperty("StageId", stage);
            obj.add("RoutingId", r.get("RoutingId"));
        }
    }

    static JsonObject byProcess(JsonArray list, int pid) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("ProcessId").getAsInt() == pid) return e.getAsJsonObject();
        return null;
    }

    /** A per-object failure as DocumentOperationStatus (documents) or TaskOperationStatus (tasks). */
    static JsonObject status(JsonObject obj, JsonObject info, int type, String error) {
        JsonObject st = new JsonObject();
        st.add("ProcessId", info.get("ProcessId"));
        st.addProperty(type == 1 ? "TaskId" : "DocumentId", info.get("ObjectId").getAsInt());
        st.addProperty(type == 1 ? "TaskName" : "DocumentNumber", obj == null ? info.get("ObjectId").getAsString() : name(obj));
        st.addProperty(type == 1 ? "ErrorMessage" : "ProcessErrorMessage", error);
        st.addProperty("ProcessStatus", 0);
        return st;
    }

    /** The operation's answer: success, or the failures with their messages and status -1. */
    static JsonObject failed(StubServer s, Call c, JsonObject o, JsonArray statuses, int type) {
        if (statuses.size() == 0) {
            o.remove("ErrorMsg");
            return o;
        }
        for (JsonElement e : statuses) {
            JsonObject st = e.getAsJsonObject();
            o.getAsJsonArray("ErrorMsg").add(str(st, type == 1 ? "ErrorMessage" : "ProcessErrorMessage"));
        }
        o.addProperty("OperationStatus", -1);
        o.add(type == 1 ? "TaskOperationStatusCollection" : "DocumentOperationStatusCollection", statuses);
        return o;
    }

    static JsonObject user(JsonObject u, int resourceType) {
        JsonObject r = new JsonObject();
        r.add("UserId", u.get("UserID"));
        r.add("LoginName", u.get("LoginName"));
        r.add("UserName", u.get("UserName"));
        r.addProperty("CombineBothNames", 0);
        r.add("MailId", u.get("ExternalMailId"));
        r.addProperty("ResourceType", resourceType);
        return r;
    }

    static String userName(StubServer s, String login) {
        JsonObject u = s.find("users", "LoginName", login);
        return u == null ? login : str(u, "UserName");
    }
}
