package com.app.wrench.smartprojectipms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Test helpers of the workflow screens: message editors, user and stage lists, the stand-in's runs. */
final class Workflows {
    private Workflows() {
    }

    /**
     * A new default EventBus, as a new app process has: screens of earlier tests never stopped,
     * so they would still be subscribed, and their sticky user selections would replay.
     */
    static void freshEventBus() throws Exception {
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The newest history row of the stand-in's workflow runs. */
    static JsonObject last(StubServer server) {
        return server.list("workflowRoutings").get(server.list("workflowRoutings").size() - 1).getAsJsonObject();
    }

    /**
     * The message editor is a WebView: the screen reads its body back through JavaScript. Answers
     * that read-out as a browser would, with the body the screen loaded (or the given text); like a
     * browser's parser it drops html and body tags found inside the body.
     */
    static void answer(WebView view, String typed) {
        String data = shadowOf(view).getLastLoadDataWithBaseURL().data;
        String div = (typed == null ? data : data.replaceAll(">.*</div>$", ">" + typed + "</div>")).replaceAll("</?(html|body)>", "");
        String html = ("<body>" + div.replace('\'', '"') + "</body>").replace("\"", "\\\"").replace("<", "\\u003C");
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + html + "\"");
        StandIn.waitUntil("read-out handled", () -> true);
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** Taps the user row showing the name in a user selection list. */
    static void clickRow(RecyclerView list, String name) {
        View text = row(list, name);
        while (text.getId() != R.id.user_selection_recycler_row) text = (View) text.getParent();
        text.performClick();
    }

    /** The text view showing the name in a list's laid-out rows. */
    static TextView row(RecyclerView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = find(list.getChildAt(i), name);
            if (found != null) return found;
        }
        throw new AssertionError("no row " + name);
    }

    static TextView find(View v, String name) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(name)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** The stand-in's workflow row of a document (0) or task (1). */
    static JsonObject object(StubServer server, int type, int id) {
        for (JsonElement e : server.list("workflowObjects")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ObjectType").getAsInt() == type && o.get("ObjectId").getAsInt() == id) return o;
        }
        return null;
    }

    static String users(JsonObject routing) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : routing.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : " ").append(u.get("LoginName").getAsString()).append(':').append(u.get("ResourceType").getAsInt());
        }
        return b.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String expected) {
        StandIn.waitUntil(expected, () -> text(a, id).equals(expected));
    }

    /** True when a message dialog (CommonDialog or CustomHtmlDialog) showing the text is open. */
    static boolean shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.txt_dialog_msg);
            if (d.isShowing() && msg != null && msg.getText().toString().trim().equals(text)) return true;
        }
        return false;
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The texts of a chip group's chips. */
    static String chips(ViewGroup group) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) b.append(i == 0 ? "" : ",").append(((TextView) group.getChildAt(i)).getText());
        return b.toString();
    }

    /** The documents' folder where the running workflows' documents are: Projects, Riverside Office Tower. */
    static DocumentList folder() {
        return DocumentTreeTest.loaded(7, "Projects", "Riverside Office Tower");
    }

    /** The row of a document list that shows the document number. */
    static View documentRow(DocumentList list, String number) {
        RecyclerView rows = DocumentTreeTest.list(list);
        return Docs.row(rows, Docs.column(rows, R.id.doc_list_docno).indexOf(number));
    }

    /** Taps the document's row in the workflows' folder and returns the details it opens. */
    static DocumentDetails document(String number) {
        DocumentList list = folder();
        documentRow(list, number).findViewById(R.id.document_list_linear_layout).performClick();
        return StandIn.next(list, DocumentDetails.class);
    }

    /** Opens the user selection from a screen, taps the named users on its Available tab and presses OK. */
    static UserSelectionWorkflow pickUsers(Activity from, String... names) {
        UserSelectionWorkflow select = StandIn.next(from, UserSelectionWorkflow.class);
        RecyclerView users = select.findViewById(R.id.workflow_recyclerview_user);
        StandIn.waitUntil("available users", () -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        for (String name : names) clickRow(users, name);
        select.findViewById(R.id.workflow_user_ok).performClick();
        return select;
    }
}
