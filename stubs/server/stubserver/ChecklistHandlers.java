package stubserver;

import static stubserver.AuthHandlers.fields;
import static stubserver.AuthHandlers.process;
import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Call;

/**
 * Checklists triggered on an object (a task, a document): their groups and checkpoints
 * ("checklistItems", ITEM_TYPE 0 a checkpoint, other types a group), the checkpoints' status and
 * remarks, and the files attached to them ("checklistAttachments", files of "managedFiles").
 */
final class ChecklistHandlers {
    static final int ADD_ATTACHMENT = 17, REMOVE_ATTACHMENT = 18;

    private ChecklistHandlers() {
    }

    static void register(StubServer s) {
        s.nucleus("Checklist/GetTriggeredCheckLists", c -> triggered(s, c));
        s.nucleus("Checklist/GetCheckListTriggerDetails", c -> triggerDetails(s, c));
        s.nucleus("Checklist/UpdateTriggeredChecklist", c -> update(s, c));
        s.nucleus("Checklist/GetChecklistHistory", c -> history(s, c));
    }

    static JsonObject data(StubServer s, Call c, JsonObject lists) {
        return with(process(s, c, null), "DataList", lists);
    }

    static JsonArray rows(Iterable<JsonElement> objects) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : objects) rows.add(fields(e.getAsJsonObject()));
        return rows;
    }

    /** The triggered checklists' items of an object that meet the filter (level, parent, type). */
    static JsonObject triggered(StubServer s, Call c) {
        String type = DocumentHandlers.property(c, "OBJECT_TYPE"), id = DocumentHandlers.property(c, "OBJECT_ID");
        JsonArray items = new JsonArray();
        for (JsonElement t : s.list("checklistTriggers")) {
            JsonObject trigger = t.getAsJsonObject();
            if (!str(trigger, "OBJECT_TYPE").equals(type) || !str(trigger, "OBJECT_ID").equals(id)) continue;
            for (JsonElement e : s.list("checklistItems")) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "CHECKLIST_TRIGGER_ID").equals(str(trigger, "CHECKLIST_TRIGGER_ID"))
                        && AuthHandlers.matches(item, c.body.getAsJsonArray("filterCriteria"))) items.add(row(s, item));
            }
        }
        return data(s, c, with(new JsonObject(), "TRIGGER_DETAILS", rows(items)));
    }

    static JsonObject row(StubServer s, JsonObject item) {
        JsonObject r = item.deepCopy();
        r.addProperty("HAS_ATTACHMENT", hasAttachment(s, item) ? 1 : 0);
        return r;
    }

    static boolean hasAttachment(StubServer s, JsonObject item) {
        for (JsonElement e : attachments(s, item.get("CHECKLIST_TRIGGER_ID").getAsInt())) {
            if (str(e.getAsJsonObject(), "CHECKLIST_ITEM_ID").equals(str(item, "CHECKLIST_ITEM_ID"))) return true;
        }
        return false;
    }

    static JsonArray attachments(StubServer s, int triggerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("checklistAttachments")) {
            if (e.getAsJsonObject().get("CHECKLIST_TRIGGER_ID").getAsInt() == triggerId) out.add(e);
        }
        return out;
    }

    /** The object's closed checklists (CHECKLIST_HEADER) and their items (CHECKLIST_DETAILS). */
    static JsonObject history(StubServer s, Call c) {
        String type = DocumentHandlers.property(c, "OBJECT_TYPE"), id = DocumentHandlers.property(c, "OBJECT_ID");
        JsonArray headers = new JsonArray(), details = new JsonArray();
        for (JsonElement t : s.list("checklistTriggers")) {
            JsonObject trigger = t.getAsJsonObject();
            if (!str(trigger, "OBJECT_TYPE").equals(type) || !str(trigger, "OBJECT_ID").equals(id) || str(trigger, "CLOSED_ON").isEmpty()
                    || !AuthHandlers.matches(trigger, c.body.getAsJsonArray("filterCriteria"))) continue;
            headers.add(trigger);
            for (JsonElement e : s.list("checklistItems")) {
                if (str(e.getAsJsonObject(), "CHECKLIST_TRIGGER_ID").equals(str(trigger, "CHECKLIST_TRIGGER_ID"))) details.add(e);
            }
        }
        JsonObject lists = with(new JsonObject(), "CHECKLIST_HEADER", rows(headers));
        return data(s, c, with(lists, "CHECKLIST_DETAILS", rows(details)));
    }

    /** One trigger's attachments, with their files' names. */
    static JsonObject triggerDetails(StubServer s, Call c) {
        String id = DocumentHandlers.property(c, "CHECKLIST_TRIGGER_ID");
        if (s.find("checklistTriggers", "CHECKLIST_TRIGGER_ID", id) == null) {
            return with(process(s, c, "The checklist does not exist."), "DataList", new JsonObject());
        }
        return data(s, c, with(new JsonObject(), "CHECKLIST_TRIGGER_ATTACHMENT_DETAILS", rows(attachments(s, Integer.parseInt(id)))));
    }

    /** Saves checkpoints' status and remarks, and adds or removes their attachments. */
    static JsonObject update(StubServer s, Call c) {
        for (JsonElement te : c.body.getAsJsonArray("checklistTransaction")) {
            JsonObject t = te.getAsJsonObject();
            JsonObject header = t.getAsJsonObject("checklistTransactionHeader");
            JsonObject trigger = s.find("checklistTriggers", "CHECKLIST_TRIGGER_ID", str(header, "CHECKLIST_TRIGGER_ID"));
            if (trigger == null) return process(s, c, "The checklist does not exist.");
            for (JsonElement de : array(t, "checklistTransactionDetails")) {
                JsonObject d = de.getAsJsonObject();
                for (JsonElement e : s.list("checklistItems")) {
                    JsonObject item = e.getAsJsonObject();
                    if (str(item, "CHECKLIST_TRIGGER_ID").equals(str(d, "CHECKLIST_TRIGGER_ID")) && str(item, "CHECKLIST_ITEM_ID").equals(str(d, "CHECKLIST_ITEM_ID"))) {
                        item.addProperty("ITEM_STATUS", d.get("ITEM_STATUS").getAsInt());
                        item.addProperty("ITEM_REMARKS", str(d, "ITEM_REMARKS"));
                    }
                }
            }
            for (JsonElement ae : array(t, "checklistTriggerAttachments")) {
                JsonObject a = ae.getAsJsonObject();
                if (a.get("OPERATION_ID").getAsInt() == ADD_ATTACHMENT) add(s, c, trigger, a);
                if (a.get("OPERATION_ID").getAsInt() == REMOVE_ATTACHMENT) {
                    JsonArray all = s.list("checklistAttachments");
                    for (int i = all.size() - 1; i >= 0; i--) {
                        if (str(all.get(i).getAsJsonObject(), "TRIGGER_ATTACHMENTS_ID").equals(str(a, "TRIGGER_ATTACHMENTS_ID"))) all.remove(i);
                    }
                }
            }
        }
        return process(s, c, null);
    }

    static void add(StubServer s, Call c, JsonObject trigger, JsonObject a) {
        JsonObject file = s.find("managedFiles", "FileID", str(a, "FILE_ID"));
        JsonObject r = new JsonObject();
        r.addProperty("TRIGGER_ATTACHMENTS_ID", s.nextId("checklistAttachments", "TRIGGER_ATTACHMENTS_ID"));
        r.add("CHECKLIST_TRIGGER_ID", trigger.get("CHECKLIST_TRIGGER_ID"));
        r.addProperty("CHECKLIST_ITEM_ID", a.get("CHECKLIST_ITEM_ID").getAsInt());
        r.addProperty("FILE_ID", a.get("FILE_ID").getAsInt());
        r.addProperty("FILE_NAME", file == null ? "" : str(file, "FileName"));
        r.add("ATTACHED_BY", c.user.get("UserID"));
        r.addProperty("ATTACHED_BY_USER_NAME", str(c.user, "UserName"));
        r.addProperty("ATTACHED_ON", java.time.LocalDateTime.now().withNano(0).toString());
        s.list("checklistAttachments").add(r);
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
