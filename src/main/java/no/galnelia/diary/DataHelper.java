/*
 * Keeps diary entries in one SQLite table and wraps the queries the screens use. The constructor
 * opens a writable database, creating the table through onCreate on first use, and every method
 * shares that database. Each instance should be closed with close() when its owner is done.
 * getEntry and getAllEntries return open cursors, which the caller then owns.
 */
package no.galnelia.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelper {
    private static final String DATABASE_NAME = "diary.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "entries";
    private final OpenHelper openHelper;
    private final SQLiteDatabase db;

    public DataHelper(Context context) {
        this.openHelper = new OpenHelper(context);
        this.db = this.openHelper.getWritableDatabase();
    }

    /**
     * Counts rows with a COUNT query and returns the number as a decimal string, so an empty table
     * gives "0".
     */
    public String GetNumentries() {
        return Long.toString(DatabaseUtils.queryNumEntries(this.db, TABLE_NAME));
    }

    /**
     * The same text is stored in both created and date. The return value is the new row's _id, or
     * -1 if SQLite rejects the insert.
     */
    public long insert(String date, String title, String body) {
        ContentValues values = new ContentValues();
        values.put("created", date);
        values.put("date", date);
        values.put("title", title);
        values.put("body", body);
        return this.db.insert(TABLE_NAME, null, values);
    }

    /**
     * Changes only title and body. An id with no row updates nothing and raises no error.
     */
    public void update(long id, String title, String body) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("body", body);
        this.db.update(TABLE_NAME, values, "_id = ?", new String[]{Long.toString(id)});
    }

    /**
     * The cursor holds one row when the id matches and is empty otherwise. Its columns are 0 _id,
     * 1 date, 2 title and 3 body.
     */
    public Cursor getEntry(long id) {
        return this.db.query(TABLE_NAME, new String[]{"_id", "date", "title", "body"}, "_id = ?",
                new String[]{Long.toString(id)}, null, null, null);
    }

    /**
     * Returns every column of every row. There is no ORDER BY, so SQLite picks the order. The
     * result includes _id, which SimpleCursorAdapter requires.
     */
    public Cursor getAllEntries() {
        return this.db.query(TABLE_NAME, null, null, null, null, null, null);
    }

    public void deleteEntry(String id) {
        this.db.delete(TABLE_NAME, "_id = ?", new String[]{id});
    }

    public void close() {
        this.openHelper.close();
    }

    /**
     * onUpgrade runs only when DATABASE_VERSION is raised above the version stored in the file.
     * Because its body is empty, such a raise would leave the old table as it is.
     */
    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so _id is assigned
            // automatically and is the value insert returns.
            db.execSQL("CREATE TABLE " + TABLE_NAME
                    + " (_id INTEGER PRIMARY KEY, created TEXT, date TEXT, title TEXT, body TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
