package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Call;

import static stubserver.AuthHandlers.str;
import static stubserver.AuthHandlers.with;

/**
 * Numbering shared by documents, snags, NCRs and issues: the templates of a module (and object
 * type) from the seed, their blocks, and numbers made of the blocks' values in display order,
 * where a "Sequence" block (or an "Autogenerate" one given no value) takes the template's next
 * running number. Also the custom properties of an object type.
 */
final class NumberingHandlers {
    private NumberingHandlers() {
    }

    static void register(StubServer s) {
        s.api("NumberGeneration/LoadNumberingTemplates", c -> templates(s, c));
        s.api("NumberGeneration/LoadNumberingBlocks", c -> with(s.reply(c), "NumberingBlocks", blocks(s, c.integer("TemplateId", 0))));
        s.api("NumberGeneration/GenerateNumber", c -> generate(s, c));
        s.api("CustomProperties/GetCustomProperty", c -> customProperties(s, c));
    }

    /** Templates of the request's module and object type (0 = any), its project's first, then those of every project (ORDER_ID 0). */
    static JsonObject templates(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (int order : new int[]{c.integer("OrderId", 0), 0}) {
            for (JsonElement e : s.list("numberingTemplates")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("Modules").getAsInt() != c.integer("Modules", 0) || t.get("ORDER_ID").getAsInt() != order) continue;
                if (t.get("Objectype").getAsInt() != 0 && t.get("Objectype").getAsInt() != c.integer("Objectype", 0)) continue;
                JsonObject r = new JsonObject();
                for (String key : new String[]{"TemplateId", "TemplateDescription", "InternalDocumentNumber"}) r.add(key, t.get(key));
                rows.add(r);
            }
            if (order == 0) break;
        }
        JsonObject o = with(s.reply(c), "NumberingTemplateList", rows);
        o.addProperty("DefaultTemplateID", rows.size() > 0 ? rows.get(0).getAsJsonObject().get("TemplateId").getAsInt() : 0);
        return o;
    }

    static JsonArray blocks(StubServer s, int templateId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("numberingBlocks")) if (e.getAsJsonObject().get("TemplateId").getAsInt() == templateId) rows.add(e.deepCopy());
        return rows;
    }

    /** ObjectCount numbers: each block's given value (else its default), a sequence block (or an autogenerate block given no value) the template's next number. */
    static JsonObject generate(StubServer s, Call c) {
        int templateId = c.integer("TemplateId", 0);
        JsonArray blocks = blocks(s, templateId);
        if (blocks.size() == 0) return s.error(c, "The numbering template does not exist.");
        JsonObject template = s.find("numberingTemplates", "TemplateId", String.valueOf(templateId));
        JsonArray numbers = new JsonArray();
        for (int row = 1; row <= Math.max(1, c.integer("ObjectCount", 1)); row++) {
            StringBuilder number = new StringBuilder();
            for (JsonElement e : blocks) {
                JsonObject b = e.getAsJsonObject();
                boolean running = str(b, "BlockType").equalsIgnoreCase("Sequence") || str(b, "BlockType").equalsIgnoreCase("Autogenerate") && value(c, b).isEmpty();
                number.append(running ? next(template, b) : value(c, b));
            }
            JsonObject r = new JsonObject();
            r.addProperty("RowId", row);
            r.addProperty("GeneratedNumbers", number.toString());
            r.addProperty("Remarks", "");
            numbers.add(r);
        }
        JsonObject o = with(s.reply(c), "GeneratedNumbers", numbers);
        o.remove("ErrorMsg");
        return o;
    }

    /** The template's next running number, padded to the block's length; the number is used up. */
    static String next(JsonObject template, JsonObject block) {
        int next = template.has("NextNumber") ? template.get("NextNumber").getAsInt() : 1;
        template.addProperty("NextNumber", next + 1);
        return String.format("%0" + Math.max(1, block.get("BlockLength").getAsInt()) + "d", next);
    }

    /** The value the request gives the block, or the block's default where it gives none. */
    static String value(Call c, JsonObject block) {
        JsonArray given = c.body.has("BlockDetails") && c.body.get("BlockDetails").isJsonArray() ? c.body.getAsJsonArray("BlockDetails") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("BlockId").getAsInt() == block.get("BlockId").getAsInt() && !str(g, "BlockValue").isEmpty()) return str(g, "BlockValue");
        }
        return str(block, "DefaultValue");
    }

    /** The custom properties the seed gives the object type (and object, 0 = every object). */
    static JsonObject customProperties(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("customProperties")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("ObjectType").getAsInt() != c.integer("ObjectType", 0)) continue;
            if (p.get("ObjectId").getAsInt() != 0 && p.get("ObjectId").getAsInt() != c.integer("ObjectId", 0)) continue;
            JsonObject r = p.deepCopy();
            r.remove("ObjectType");
            r.remove("ObjectId");
            rows.add(r);
        }
        return with(with(s.reply(c), "CustomProperties", rows), "CustomPropertyLovDetails", new JsonArray());
    }
}
