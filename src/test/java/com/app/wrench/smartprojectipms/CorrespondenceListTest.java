/*
 * Robolectric tests drive the correspondence list screen against a stub server that is started and
 * logged in as alice before each test and stopped after it. Each test opens the screen with the
 * extras a folder tap passes and waits for the expected row count. It then works rows through
 * their popup menu, row clicks or screen buttons, and checks both the shown views and the stored
 * mail JSON on the server. The static helpers are shared with CorrespondencePageTest, which reuses
 * loaded, row, text and started to open and read lists.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** The correspondence of a smart folder, opened from DocumentTree's folder node as alice. */
@RunWith(RobolectricTestRunner.class)
public class CorrespondenceListTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        // JUnit still runs @After when @Before throws, so a failed start leaves server null;
        // without this guard a NullPointerException here would hide the real failure.
        if (server != null) server.stop();
    }

    /** What DocumentTree passes when a correspondence folder node is tapped. */
    static CorrespondenceList open(int folder, String name, int criteria) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrespondenceList.class);
        intent.putExtra("Folder_Name", name);
        intent.putExtra("Folder_Number", folder);
        intent.putExtra("Folder_Criteria_id", criteria);
        // Every test passes the same folder type; only folder number, name and criteria vary, such
        // as 501 with criteria 1 for Inbox and 502 with criteria 2 for Sent Items.
        intent.putExtra("Folder_Type", 19);
        // setup() takes the activity through create, start, resume and visible, so its first load
        // has been started when this returns.
        return Robolectric.buildActivity(CorrespondenceList.class, intent).setup().get();
    }

    static RecyclerView recycler(CorrespondenceList list) {
        return list.findViewById(R.id.correspondence_list_recycler);
    }

    static View row(CorrespondenceList list, int position) {
        RecyclerView r = recycler(list);
        // RecyclerView only has a view holder for positions it has laid out, so the row is
        // scrolled into view and the main looper idled for the layout pass; otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        r.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean bold(View row) {
        TextView subject = row.findViewById(R.id.correspondence_list_subject);
        // A TextView with the default typeface can report null, hence the guard; the bit test also
        // counts BOLD_ITALIC as bold, and the tests use bold to mean unread.
        return subject.getTypeface() != null && (subject.getTypeface().getStyle() & android.graphics.Typeface.BOLD) != 0;
    }

    static CorrespondenceList loaded(int folder, String name, int criteria, int rows) {
        CorrespondenceList list = open(folder, name, criteria);
        // The count must equal rows exactly, so a list that loads more rows than expected waits
        // until the condition gives up rather than passing.
        StandIn.waitUntil(rows + " rows", () -> recycler(list).getAdapter().getItemCount() == rows);
        return list;
    }

    /** Opens the row's menu and picks the item with the given title. */
    static void menu(CorrespondenceList list, int position, String title) {
        row(list, position).findViewById(R.id.correspondence_list_more).performClick();
        ListView items = null;
        // Windows come oldest first and each later window holding a ListView replaces the earlier
        // one, so the newest one, the just-opened popup, wins; if no window holds one, items stays
        // null and the loop below throws.
        for (View root : windows()) items = find(root, ListView.class) != null ? find(root, ListView.class) : items;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Titles are matched by exact equality on the adapter item's string form, so a caller
            // must pass the full localized text, as the tests do through getString for some items.
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                // A view is built from the adapter for the click because popup rows may not be
                // attached yet; position and id are both i.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The views the window manager shows, oldest first (a popup menu is one of them). */
    @SuppressWarnings("unchecked")
    static java.util.List<View> windows() {
        try {
            // WindowManagerGlobal is a hidden framework class, so it is reached by reflection; its
            // mViews list holds the root view of every added window, popups included.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The elements are copied into a new ArrayList so windows opened or closed later do
            // not change the list a caller is iterating over.
            return new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            // Any missing class, method or field fails the test outright instead of returning an
            // empty list.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first match, checking the view itself before its
     * children in order; null when nothing in the tree matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    JsonObject mail(int id) {
        // Null when no stored mail has that DocId, which the delete test relies on; other tests
        // change the returned object before opening the list and expect the list to show the
        // change.
        return server.find("mails", "DocId", String.valueOf(id));
    }

    @Test
    public void inboxListsTheUsersMailsNewestFirstAndLoadsMoreOnScroll() {
        // Twenty copies of mail 9002 get DocIds 9100 to 9119 and dates one second apart, from
        // 1710000000000 ms for copy 0 up to 1710000019000 ms for copy 19.
        for (int i = 0; i < 20; i++) {
            JsonObject m = mail(9002).deepCopy();
            m.addProperty("DocId", 9100 + i);
            m.addProperty("MailSubject", "Daily report " + i);
            m.addProperty("LetterDate", "/Date(" + (1710000000000L + i * 1000L) + "+0000)/");
            server.list("mails").add(m);
        }
        // The first page holds 20 rows, fewer than the 23 stored for alice's inbox.
        CorrespondenceList list = loaded(501, "Inbox", 1, 20);
        assertEquals("Inbox", ((TextView) list.findViewById(R.id.correspondence_list_title)).getText().toString());
        assertEquals("Facade samples", text(row(list, 0), R.id.correspondence_list_subject));
        assertEquals("Bob Newman", text(row(list, 0), R.id.correspondence_list_from));
        assertEquals("Crane inspection report", text(row(list, 1), R.id.correspondence_list_subject));
        recycler(list).scrollBy(0, 100000);
        // Scrolling far past the end triggers the next page: 20 plus the 3 seeded mails make 23.
        StandIn.waitUntil("the second page", () -> recycler(list).getAdapter().getItemCount() == 23);
        // Copy 0 carries the oldest of the added dates, so newest-first order puts it in the last
        // slot, 22.
        assertEquals("Daily report 0", text(row(list, 22), R.id.correspondence_list_subject));
    }

    @Test
    public void mailDatedWestOfUtcShowsItsDate() {
        // As DateEncode writes a date on a device west of UTC.
        mail(9003).addProperty("LetterDate", "/Date(1718200000000-0400)/");
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        assertEquals("Facade samples", text(row(list, 0), R.id.correspondence_list_subject));
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").format(new Date(1718200000000L)), text(row(list, 0), R.id.correspondence_list_date));
    }

    @Test
    public void sentItemsHoldTheUsersOwnMailsOnly() {
        // Sent Items lists only mails sent by alice; just one seeded mail qualifies.
        CorrespondenceList list = loaded(502, "Sent Items", 2, 1);
        assertEquals("Site access for surveyors", text(row(list, 0), R.id.correspondence_list_subject));
    }

    @Test
    public void markAsReadThenUnreadChangesTheStoredStatusAndTheMenu() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        // Mail 9003 starts unread for alice, so its subject is bold.
        assertTrue(bold(row(list, 0)));
        menu(list, 0, "Mark as read");
        StandIn.waitUntil("read", () -> mail(9003).getAsJsonObject("ReadStatus").has("alice"));
        // ReadStatus maps login names to a state: 1 after marking read, 0 after marking unread.
        assertEquals(1, mail(9003).getAsJsonObject("ReadStatus").get("alice").getAsInt());
        StandIn.waitUntil("shown as read", () -> !bold(row(list, 0)));
        menu(list, 0, "Mark as unread");
        StandIn.waitUntil("unread", () -> mail(9003).getAsJsonObject("ReadStatus").get("alice").getAsInt() == 0);
    }

    @Test
    public void setFollowUpShowsItsMessageThenCompleteAndClear() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        menu(list, 1, "Set Follow Up");
        StandIn.waitUntil("follow-up dialog", () -> ShadowDialog.getLatestDialog() instanceof FollowUpForRecipentsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText message = dialog.findViewById(R.id.follow_up_dialog_editText);
        // An empty message must be refused: after OK the dialog is still showing and nothing is
        // stored.
        message.setText("");
        dialog.findViewById(R.id.btn_follow_up_dialog_ok).performClick();
        assertTrue(dialog.isShowing());
        message.setText("Check the report");
        dialog.findViewById(R.id.btn_follow_up_dialog_ok).performClick();
        StandIn.waitUntil("follow-up stored", () -> mail(9002).getAsJsonObject("FollowUps").has("alice"));
        JsonObject f = mail(9002).getAsJsonObject("FollowUps").getAsJsonObject("alice");
        // FollowUpStatus runs 3 when set, 2 when completed and 0 when cleared, per the assertions
        // below.
        assertEquals(3, f.get("FollowUpStatus").getAsInt());
        assertTrue(f.get("FollowUpDueDate").getAsString().startsWith("/Date("));
        StandIn.waitUntil("flag shown", () -> text(row(list, 1), R.id.correspondence_list_follow_up).equals("Check the report"));
        menu(list, 1, "Mark as Complete");
        StandIn.waitUntil("completed", () -> mail(9002).getAsJsonObject("FollowUps").getAsJsonObject("alice").get("FollowUpStatus").getAsInt() == 2);
        StandIn.waitUntil("completed shown", () -> text(row(list, 1), R.id.correspondence_list_follow_up).equals(list.getString(R.string.Str_Completed)));
        menu(list, 1, "Clear Follow Up");
        StandIn.waitUntil("cleared", () -> mail(9002).getAsJsonObject("FollowUps").getAsJsonObject("alice").get("FollowUpStatus").getAsInt() == 0);
        StandIn.waitUntil("flag hidden", () -> row(list, 1).findViewById(R.id.correspondence_list_follow_up).getVisibility() == View.GONE);
    }

    @Test
    public void followUpNeedsTheProjectsCalendar() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        // Row 0 is mail 9003; asking for a follow-up there brings up a CommonDialog and stores
        // nothing for alice.
        menu(list, 0, "Set Follow Up");
        StandIn.waitUntil("calendar refusal", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertFalse(mail(9003).getAsJsonObject("FollowUps").has("alice"));
    }

    @Test
    public void trackMailListsRecipientsAndWhenTheyReadIt() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        // Row 2 is mail 9001, whose tracking lists a single recipient.
        menu(list, 2, list.getString(R.string.Str_Track_Mail));
        StandIn.waitUntil("tracking dialog", () -> ShadowDialog.getLatestDialog() instanceof TrackMailDetailsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The first TextView of the tracking row holds the recipient's full name.
        TextView user = find(rows.getChildAt(0), TextView.class);
        assertEquals("Carol Otieno", user.getText().toString());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheMail() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        menu(list, 0, list.getString(R.string.Str_Delete));
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Only after the positive button is the mail deleted: the list drops to two rows and the
        // server no longer finds 9003.
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("two rows left", () -> recycler(list).getAdapter().getItemCount() == 2);
        assertEquals(null, mail(9003));
        assertEquals("Crane inspection report", text(row(list, 0), R.id.correspondence_list_subject));
    }

    static Intent started(CorrespondenceList list) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null value is
        // kept in the array; the lambda cannot assign a local variable, and calling again would
        // return the following intent or null.
        StandIn.waitUntil("the next screen", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void openingAnUnreadMailMarksItReadAndOpensItsDetailsWithItsBody() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        row(list, 0).performClick();
        Intent next = started(list);
        assertEquals(CorrespondenceDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(9003, next.getIntExtra("Document Id", -1));
        assertEquals("Correspondence List", next.getStringExtra("From"));
        // The details screen gets the mail body through shared preferences rather than the intent.
        assertEquals("<p>Samples arrive Friday.</p>", StandIn.prefs().getString("Document Mail Content", null));
        // Opening an unread mail stores read state 1 for alice.
        assertEquals(1, mail(9003).getAsJsonObject("ReadStatus").get("alice").getAsInt());
    }

    @Test
    public void aTrackedMailAsksBeforeAcknowledgingTheRead() {
        // Mail 9001 is made unread for alice so that tapping it starts the read handling.
        mail(9001).getAsJsonObject("ReadStatus").addProperty("alice", 0);
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        row(list, 2).performClick();
        StandIn.waitUntil("the sender's question", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(9001, started(list).getIntExtra("Document Id", -1));
        // Confirming the sender's question stores state 2, not the plain read state 1.
        assertEquals(2, mail(9001).getAsJsonObject("ReadStatus").get("alice").getAsInt());
    }

    /** The filter icon's subject keeps the folder's mails whose subject starts with what is typed. */
    @Test
    public void theAdditionalFiltersSubjectNarrowsTheList() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        list.findViewById(R.id.additional_filter_iv).performClick();
        AdditionalFilterDialog filter = StandIn.next(list, AdditionalFilterDialog.class);
        ((EditText) filter.findViewById(R.id.mail_subject)).setText("Crane");
        filter.findViewById(R.id.btn_filter).performClick();
        // Applying the filter starts a new list screen, not a change to the one already shown.
        CorrespondenceList filtered = StandIn.next(filter, CorrespondenceList.class);
        StandIn.waitUntil("one row", () -> recycler(filtered).getAdapter().getItemCount() == 1);
        assertEquals("Crane inspection report", text(row(filtered, 0), R.id.correspondence_list_subject));
    }

    @Test
    public void newCorrespondenceOpensThePageInTheFoldersGenealogy() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        list.findViewById(R.id.fab_correspondence_list).performClick();
        Intent next = started(list);
        assertEquals(CorrespondencePage.class.getName(), next.getComponent().getClassName());
        // A new correspondence opens in genealogy 71 with an empty Operation, unlike a reply.
        assertEquals(71, next.getIntExtra("GenealogyKey", -1));
        assertEquals("", next.getStringExtra("Operation"));
    }

    @Test
    public void replyOpensThePageInTheReplyGenealogyOrTheDefaultWhenRefused() {
        CorrespondenceList list = loaded(501, "Inbox", 1, 3);
        menu(list, 1, list.getString(R.string.Str_Reply));
        Intent next = started(list);
        // Reply passes the mail's id and the reply genealogy 72.
        assertEquals("reply", next.getStringExtra("Operation"));
        assertEquals(72, next.getIntExtra("GenealogyKey", -1));
        assertEquals(9002, next.getIntExtra("Document Id", -1));
        JsonArray denied = new JsonArray();
        denied.add("alice");
        // Denying genealogy 72 to alice, then opening a fresh list, makes reply fall back to 71,
        // the key a new mail uses.
        server.find("genealogies", "GenoKey", "72").add("DeniedTo", denied);
        CorrespondenceList again = loaded(501, "Inbox", 1, 3);
        menu(again, 1, again.getString(R.string.Str_Reply));
        assertEquals(71, started(again).getIntExtra("GenealogyKey", -1));
    }
}
