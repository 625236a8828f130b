/*
 * Robolectric tests that drive the diary screens: writing, listing, reading, editing, deleting and
 * sharing entries. They also check that an empty entry is refused and that the list and sync
 * buttons need stored entries. The static helpers insert rows straight through DataHelper, read
 * text from views, click buttons found by their place in a layout, and check which activity was
 * started next. SyncTest reuses insert and text. The tests expect each one to start with an empty
 * table, as entry(1) and entry(2) show.
 */
package no.galnelia.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Adds a row with a fixed timestamp, used for both date and created, and closes its helper.
     * Returns the new _id.
     */
    static long insert(String title, String body) {
        DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
        long id = dh.insert("2026-12-16 10:00:00", title, body);
        dh.close();
        return id;
    }

    /**
     * The helper is left open so that the returned cursor stays readable. Tests read it by column
     * index: 0 _id, 1 date, 2 title, 3 body.
     */
    static Cursor entry(long id) {
        return new DataHelper(RuntimeEnvironment.getApplication()).getEntry(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the last view of the layout that holds the given view: the save or the options button. */
    static void clickLastBeside(Activity activity, int id) {
        ViewGroup layout = (ViewGroup) activity.findViewById(id).getParent();
        // Relies on the button being the last child of the given view's parent. If the layout
        // order changes, a different view is clicked.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
    }

    static Intent started(Activity activity, Class<?> next) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so two
        // calls check two starts in order. If nothing was started, the null intent fails here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ReadEntry readEntry(long id) {
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(ReadEntry.class, new Intent().putExtra("EntryID", id)).setup().get();
    }

    /** Long-presses the entry on the read screen and picks the context menu's item at that position. */
    static void contextItem(ReadEntry read, int position) {
        ListView lv = read.findViewById(R.id.a_list);
        // Each read screen shows a single entry, so child 0 is that entry. The tests below use
        // menu position 0 to delete, 1 to edit and 2 to share.
        lv.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cast expects the context menu to be the latest dialog and an AlertDialog. The
        // position is passed as both the position and the id.
        menu.getListView().performItemClick(null, position, position);
    }

    @Test
    public void startShowsMainScreenWithTitleBar() {
        diary main = Robolectric.buildActivity(diary.class).setup().get();
        assertEquals("Diary", text(main, R.id.myTitle));
        assertNotNull(main.findViewById(R.id.write));
    }

    @Test
    public void optionsMenuOpensWriteAndSync() {
        diary main = Robolectric.buildActivity(diary.class).setup().get();
        // The last view beside the write button is the options button. Idling the main looper lets
        // the menu open before getOptionsMenu is checked.
        clickLastBeside(main, R.id.write);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(main).getOptionsMenu());
        shadowOf(main).clickMenuItem(R.id.options_write);
        started(main, Write.class);
        shadowOf(main).clickMenuItem(R.id.options_sync);
        started(main, Sync.class);
    }

    @Test
    public void writeStoresEntryAndShowsList() {
        Write write = Robolectric.buildActivity(Write.class).setup().get();
        ((TextView) write.findViewById(R.id.entry_title)).setText("Monday");
        ((TextView) write.findViewById(R.id.entry_body)).setText("It rained.");
        // The save button sits last beside the title field. A successful save starts the list
        // screen and finishes the write screen.
        clickLastBeside(write, R.id.entry_title);
        started(write, EntryList.class);
        assertTrue(write.isFinishing());
        Cursor c = entry(1);
        assertTrue(c.moveToFirst());
        assertEquals("Monday", c.getString(2));
        assertEquals("It rained.", c.getString(3));
    }

    @Test
    public void writeFillsTheEmptyFieldAndRefusesAnEmptyEntry() {
        Write write = Robolectric.buildActivity(Write.class).setup().get();
        clickLastBeside(write, R.id.entry_title);
        // With both fields empty, only a toast is shown: nothing is stored and no screen starts.
        assertEquals("empty entry", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(write).getNextStartedActivity());
        ((TextView) write.findViewById(R.id.entry_title)).setText("Only a title");
        clickLastBeside(write, R.id.entry_title);
        Cursor c = entry(1);
        assertTrue(c.moveToFirst());
        // A lone title also ends up in the body column (3). Below, a lone body also ends up as the
        // title (column 2), so the empty field is filled from the other one.
        assertEquals("Only a title", c.getString(3));
        write = Robolectric.buildActivity(Write.class).setup().get();
        ((TextView) write.findViewById(R.id.entry_body)).setText("Only a body");
        clickLastBeside(write, R.id.entry_title);
        c = entry(2);
        assertTrue(c.moveToFirst());
        assertEquals("Only a body", c.getString(2));
    }

    @Test
    public void entriesAndSyncNeedEntries() {
        diary main = Robolectric.buildActivity(diary.class).setup().get();
        main.findViewById(R.id.entries).performClick();
        // With an empty table both buttons only toast. Once a row exists, the same clicks start
        // the list and sync screens.
        assertEquals("No entries. Nothing to show. Write something first.", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.sync).performClick();
        assertEquals("No entries. Nothing to sync. Write something first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        insert("Monday", "It rained.");
        main.findViewById(R.id.entries).performClick();
        started(main, EntryList.class);
        main.findViewById(R.id.sync).performClick();
        started(main, Sync.class);
    }

    @Test
    public void listShowsEntriesAndTapOpensOne() {
        insert("Monday", "It rained.");
        long id = insert("Tuesday", "Sun.");
        EntryList list = Robolectric.buildActivity(EntryList.class).setup().get();
        ListView lv = list.findViewById(R.id.a_list);
        // setup lays out the list, so both rows exist as child views. text(list, R.id.date) finds
        // the first row's date view.
        assertEquals(2, lv.getChildCount());
        assertEquals("2026-12-16 10:00:00", text(list, R.id.date));
        assertEquals("Tuesday", ((TextView) lv.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // getItemIdAtPosition gives row 1's _id, which must come back as the EntryID extra.
        lv.performItemClick(lv.getChildAt(1), 1, lv.getItemIdAtPosition(1));
        Intent intent = started(list, ReadEntry.class);
        assertEquals(id, intent.getLongExtra("EntryID", -1));
        ReadEntry read = Robolectric.buildActivity(ReadEntry.class, intent).setup().get();
        assertEquals("2026-12-16 10:00:00", text(read, R.id.date));
        assertEquals("Tuesday", text(read, R.id.title));
        assertEquals("Sun.", text(read, R.id.entry));
    }

    @Test
    public void deleteRemovesEntryFromTheList() {
        insert("Monday", "It rained.");
        long id = insert("Tuesday", "Sun.");
        // The list is paused, as when another screen covers it, so resuming it later runs a fresh
        // query.
        ActivityController<EntryList> list = Robolectric.buildActivity(EntryList.class).setup().pause();
        // back on the read screen from another one, such as the share chooser
        ReadEntry read = Robolectric.buildActivity(ReadEntry.class, new Intent().putExtra("EntryID", id)).setup()
                .pause().stop().restart().start().resume().get();
        // Item 0 deletes the entry, finishes the read screen and removes the row. The resumed list
        // then has one item left.
        contextItem(read, 0);
        assertTrue(read.isFinishing());
        assertTrue(!entry(id).moveToFirst());
        ListView lv = list.resume().get().findViewById(R.id.a_list);
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void editStoresNewTextAndListShowsIt() {
        long id = insert("Monday", "It rained.");
        ActivityController<EntryList> list = Robolectric.buildActivity(EntryList.class).setup().pause();
        ReadEntry read = readEntry(id);
        // Item 1 finishes the read screen and starts EditEntry. This test then builds EditEntry
        // from that same started intent.
        contextItem(read, 1);
        assertTrue(read.isFinishing());
        EditEntry edit = Robolectric.buildActivity(EditEntry.class, started(read, EditEntry.class)).setup().get();
        assertEquals("Monday", text(edit, R.id.entry_title));
        assertEquals("It rained.", text(edit, R.id.entry_body));
        ((TextView) edit.findViewById(R.id.entry_title)).setText("Monday morning");
        ((TextView) edit.findViewById(R.id.entry_body)).setText("It snowed.");
        // Saving writes both fields and finishes the edit screen. Column 3 of the row then holds
        // the new body.
        clickLastBeside(edit, R.id.entry_title);
        assertTrue(edit.isFinishing());
        Cursor c = entry(id);
        assertTrue(c.moveToFirst());
        assertEquals("It snowed.", c.getString(3));
        list.resume();
        // Idling the main looper lets the list's views bind to the new cursor before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Monday morning", text(list.get(), R.id.title));
    }

    @Test
    public void shareSendsTitleAndBody() {
        long id = insert("Monday", "It rained.");
        ReadEntry read = readEntry(id);
        // Item 2 starts a chooser that wraps the ACTION_SEND intent as its EXTRA_INTENT.
        contextItem(read, 2);
        Intent chooser = shadowOf(read).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Monday", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It rained.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
