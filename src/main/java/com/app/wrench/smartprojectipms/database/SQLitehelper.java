/*
 * Keeps a local SQLite table of file attachments. Each row holds a file's name, path and size,
 * plus the document number, revision and id read from shared preferences when the row is inserted.
 * Rows are added with insertRecord, removed by their generated ID with deleteRecord, and read back
 * through selectCount or the Cursor from selectData. Each record method first fetches the database
 * from the helper into the shared database field.
 */
package com.app.wrench.smartprojectipms.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.wrench.smartprojectipms.MyApplication;

public class SQLitehelper extends SQLiteOpenHelper {

    /**
     * Holds whichever handle the most recent record method opened; every call overwrites it.
     */
    private SQLiteDatabase database;
    private static final String DATABASE_NAME = "smartproject_db";
    private static final String TABLE_NAME = "ATTACH";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_FIRST_NAME = "FILE_NAME";
    private static final String COLUMN_SECOND_NAME = "FILE_PATH";
    private static final String COLUMN_THIRD_NAME = "FILE_SIZE";
    private static final String COLUMN_FOURTH_NAME = "DOC_NO";
    private static final String COLUMN_FIFTH_NAME = "DOC_REV_NO";
    private static final String COLUMN_SIXTH_NAME = "DOC_ID";
    /**
     * No insert in this class sets this column, so it stays NULL in new rows.
     */
    private static final String COLUMN_LAST_NAME = "UPLOADED_SIZE";
    private static final int DATABASE_VERSION = 1;

    public SQLitehelper(Context context) {
        // The version passed here decides when onUpgrade runs: a number higher than the stored one
        // makes the framework call it on the next open.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Runs only when the database file does not exist yet. Every data column has VARCHAR (text)
     * affinity, so sizes and ids are stored as text. AUTOINCREMENT keeps IDs from being reused
     * after rows are deleted.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        //Create Table Here
        sqLiteDatabase.execSQL(" create table " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_FIRST_NAME + " VARCHAR" + "," + COLUMN_SECOND_NAME + " VARCHAR" + "," + COLUMN_THIRD_NAME + " VARCHAR" + "," +
                COLUMN_FOURTH_NAME + " VARCHAR" + "," + COLUMN_FIFTH_NAME + " VARCHAR" + "," + COLUMN_SIXTH_NAME +
                " VARCHAR" + "," + COLUMN_LAST_NAME + " VARCHAR" + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldversion, int newversion) {
        // Dropping before recreating means every stored attachment row is lost on a version
        // change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public void insertRecord(String copy_name, String copy_path, String file_size) {

        //Insert Values Here
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // A missing key falls back to -1, so that row's DOC_ID column gets the text "-1".
        int doc_id = sharedPreferences.getInt("doc_id", -1);

        int doc_rev_no = sharedPreferences.getInt("doc_rev_no", -1);

        String doc_no = sharedPreferences.getString("doc_no", null);

        database = this.getReadableDatabase();
        // values are bound; nulls are stored as the text "null" as before
        database.execSQL("INSERT INTO " + TABLE_NAME + "(" + COLUMN_FIRST_NAME + "," + COLUMN_SECOND_NAME + ","
                + COLUMN_THIRD_NAME + "," + COLUMN_FOURTH_NAME + "," + COLUMN_FIFTH_NAME + "," + COLUMN_SIXTH_NAME + ") VALUES(?,?,?,?,?,?)",
                new Object[]{String.valueOf(copy_name), String.valueOf(copy_path), String.valueOf(file_size), String.valueOf(doc_no), String.valueOf(doc_rev_no), String.valueOf(doc_id)});
        // Closing after each insert means the next record method reopens the database.
        database.close();
    }

    public void updateRecord() {
        database = this.getReadableDatabase();

        database.close();
    }

    public void deleteRecord(int ID) {
        //Delete Values Here
        database = this.getReadableDatabase();
        // A call with an ID that is not present deletes nothing and raises no error.
        database.execSQL("DELETE FROM " + TABLE_NAME + " WHERE ID=" + ID);
        database.close();
    }

    public int selectCount() {

        database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        // Counts every row in the table; for example, three inserts and one delete give 2.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns a cursor positioned before the first row and leaves the database open; the caller
     * owns the cursor and must close it.
     */
    public Cursor selectData()
    {
        database = this.getReadableDatabase();
        return database.rawQuery("SELECT * FROM " + TABLE_NAME, null);

    }
}
