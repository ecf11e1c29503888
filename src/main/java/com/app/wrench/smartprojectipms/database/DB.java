package com.app.wrench.smartprojectipms.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.project.ProjectSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the database class using local database in ipms
 */
public class DB {

    // database version
    public static final int DATABASE_VERSION = 2;

    // database name
    public static final String DATABASE_NAME = "myDB";

    // table name for task list
    public static final String TASK_LIST_TABLE = "task_list_table";

    // table name for offline image data
    public static final String BULK_UPDATE_IMAGE_TABLE = "bulk_update_image_table";

    // table name for offline quantity data(earned value)
    public static final String UPDATE_BULK_PROGRESS_TABLE = "update_bulk_progress_table";

    // table name for offline folder tasks
    public static final String FOLDER_TABLE = "folder_table";

    // table name for offline project settings
    public static final String PROJECT_SETTINGS_TABLE = "project_settings_table";

    // row ids in different tables
    public static final String ID = "id";
    /**
     * Every table's row id column is named "id", so deleteData's "ID = ?" and the ID lookups work
     * on any of these tables. folder_table declares this column without PRIMARY KEY, so the same
     * folder id can be stored more than once, and each copy is returned as its own row.
     */
    public static final String FolderID = "id";
    public static final String BulkUpdateImageID = "id";
    public static final String ProjectSettingsID = "id";
    public static final String BulkProgressID = "id";
    public static final String FolderName = "FolderName";
    public static final String ProjectSettingsProjectId = "ProjectSettingsProjectId";
    public static final String ProjectId = "ProjectId";
    public static final String TaskID = "TaskID";
    public static final String TaskName = "TaskName";
    public static final String BudgedtedQuantity = "BudgedtedQuantity";
    public static final String EarnedQuantity = "EarnedQuantity";
    public static final String ForcastQuantity = "ForcastQuantity";
    public static final String RemainingQuantity = "RemainingQuantity";
    public static final String TaskObjectNo = "TaskObjectNo";
    public static final String WBSLevelCode = "WBSLevelCode";
    public static final String WBSLevelDescription = "WBSLevelDescription";
    public static final String TaskUom = "TaskUom";
    public static final String TaskPercentageCompletion = "TaskPercentageCompletion";
    public static final String LoginName = "LoginName";
    public static final String ReservedDocNumber = "ReservedDocNumber";
    public static final String TaskStatus = "TaskStatus";
    public static final String ProjectNumber = "ProjectNumber";
    public static final String ProgressCapturedAs = "ProgressCapturedAs";
    public static final String DownloadedOn = "DownloadedOn";
    public static final String EarnedQuantityOriginal = "EarnedQuantityOriginal";
    public static final String LastBulkUpdateImageID = "LastBulkUpdateImageID";
    public static final String LastBulkProgressID = "LastBulkProgressID";
    public static final String Path = "path";
    // column added for error in image upload
    public static final String ImageUploadError = "ImageUploadError";
    // column added for error in quantity upload
    public static final String QuantityUploadError = "QuantityUploadError";
    // column for the project setting that enables the previous actual value
    public static final String EnablePreviousActualValue = "EnablePreviousActualValue";
    public static final String JSON_STR = "json_str";
    /**
     * "Taskid" and TaskID differ only in case. SQLite treats them as the same column name, so
     * TaskID-based WHERE clauses also reach this column.
     */
    public static final String BulkUpdateTaskID = "Taskid";
    public static final String BulkUpdateLoginName = "bulkUpdateLoginName";
    public static final String BulkProgressPreviousActualValue = "PreviousActualValue";
    public static final String BulkProgressTaskID = "Taskid";
    public static final String BulkProgressRemarks = "Remarks";
    public static final String BulkProgressLoginName = "LoginName";
    public static final String BulkProgressEarnedValue = "EarnedValue";
    public static final String AchievedDate = "AchievedDate";

    // table creation SQL statements
    // below is the query for creating task_list_table table in our database.
    public static final String CREATE_TASK_LIST_TABLE = " CREATE TABLE " + TASK_LIST_TABLE
            + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TaskID + " INTEGER, "
            + TaskName + " TEXT, "
            + BudgedtedQuantity + " TEXT, "
            + EarnedQuantity + " TEXT, "
            + RemainingQuantity + " TEXT, "
            + TaskObjectNo + " TEXT, "
            + WBSLevelCode + " TEXT, "
            + WBSLevelDescription + " TEXT, "
            + TaskUom + " TEXT, "
            + TaskPercentageCompletion + " REAL, "
            + LoginName + " TEXT, "
            + ReservedDocNumber + " TEXT, "
            + TaskStatus + " TEXT, "
            + ProjectNumber + " TEXT, "
            + ProgressCapturedAs + " INTEGER, "
            + ForcastQuantity + " TEXT, "
            + DownloadedOn + " TEXT, "
            + EarnedQuantityOriginal + " TEXT, "
            + LastBulkUpdateImageID + " TEXT, "
            + LastBulkProgressID + " TEXT, "
            + ProjectId + " INTEGER, "
            + JSON_STR + " TEXT "
            + ")";

    // below is the query for creating bulk_update_image_table table in our database.
    public static final String CREATE_BULK_UPDATE_IMAGE_TABLE = " CREATE TABLE " + BULK_UPDATE_IMAGE_TABLE
            + "("
            + BulkUpdateImageID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + BulkUpdateTaskID + " INTEGER, "
            + Path + " TEXT, "
            + ImageUploadError + " TEXT, "
            + BulkUpdateLoginName + " TEXT "
            + ")";

    // below is the query for creating update_bulk_progress_table table in our database.
    public static final String CREATE_UPDATE_BULK_PROGRESS_TABLE = " CREATE TABLE " + UPDATE_BULK_PROGRESS_TABLE
            + "("
            + BulkProgressID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + BulkProgressTaskID + " INTEGER, "
            + BulkProgressEarnedValue + " REAL, "
            + BulkProgressPreviousActualValue + " REAL, "
            + BulkProgressRemarks + " TEXT, "
            + BulkProgressLoginName + " TEXT, "
            + AchievedDate + " TEXT, "
            + QuantityUploadError + " TEXT "
            + ")";

    // below is the query for creating folder_table table in our database.
    public static final String CREATE_FOLDER_TABLE = " CREATE TABLE " + FOLDER_TABLE
            + "("
            + FolderID + " INTEGER, "
            + FolderName + " TEXT "
            + ")";

    // below is the query for creating project_settings_table table in our database.
    public static final String CREATE_PROJECT_SETTINGS_TABLE = " CREATE TABLE " + PROJECT_SETTINGS_TABLE
            + "("
            + ProjectSettingsID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ProjectSettingsProjectId + " INTEGER, "
            + EnablePreviousActualValue + " INTEGER "
            + ")";

    /**
     * These fields are set by openDatabase, isTableEmpty and deleteData, which create the helper
     * when it is not set yet and reopen the database. Every other method reads mdb directly, so openDatabase must be
     * called before any of them.
     */
    private SQLiteDatabase mdb;
    private DB.DatabaseHelper mdbHelper;
    private Context ctx;

    /**
     * Constructor
     * get the context.
     *
     * @param context based on the context the database is created.
     */
    public DB(Context context) {
        // Only the context is stored here; no database is opened until openDatabase.
        this.ctx = context;
    }

    /**
     * open database for writing and reading.
     */
    public DB openDatabase() throws SQLException {
        Log.i("DB", "databse open");
        if (mdbHelper == null)
            mdbHelper = new DB.DatabaseHelper(this.ctx);
        // The first getWritableDatabase on a new or older database runs onCreate or onUpgrade, so
        // schema errors surface here.
        mdb = mdbHelper.getWritableDatabase();
        return this;
    }

    /**
     * begin transaction on database
     */
    public void beginTransact() {
        Log.e("LocalDatabase", "beginTransact");
        // A plain BEGIN in SQLite is deferred, so no lock is taken until the first read or write.
        // Every statement until endTransact belongs to this one transaction.
        this.execSQL("BEGIN");
    }

    /**
     * end transaction on database
     */
    public void endTransact() {
        Log.e("LocalDatabase", "endTransact");
        // END is SQLite's alias for COMMIT, so everything since beginTransact is committed at
        // once.
        this.execSQL("END");
    }

    /**
     * close the database after using it
     */
    public void close() {
        // Closing the helper also closes mdb. Any later query needs openDatabase again, and
        // mdbHelper must already be set.
        this.mdbHelper.close();
    }

    public boolean isOpen() {
        // getWritableDatabase opens or creates the database when needed, so this returns true
        // after any successful call rather than reporting an earlier close. mdbHelper must already
        // be set by openDatabase.
        SQLiteDatabase db = this.mdbHelper.getWritableDatabase();
        if (db.isOpen()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * execute sql operation
     *
     * @param sql is the operation parameter
     */
    public void execSQL(String sql) {
        mdb.execSQL(sql);
    }

    /**
     * insert a row in any tables of database
     *
     * @param col       having column names of the table
     * @param Value     having values of columns of the table.
     * @param tableName table name.
     */
    public long insertRow(String[] col, String[] Value, String tableName) {
        // Columns and values are paired by index: col[i] receives Value[i].
        ContentValues values = new ContentValues();
        int size = col.length;
        // A Value array shorter than col is rejected before the database is touched. Extra values
        // beyond col.length are ignored.
        if (size > Value.length) {
            Log.i("insertRow", "FAILED to insert in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        }
        for (int i = 0; i < size; i++) {
            values.put(col[i], Value[i]);
        }
        // insert returns -1 on failure. On success this method returns 1 rather than the new row
        // id. Strings go into INTEGER and REAL columns as text, and SQLite's column affinity
        // converts numeric text such as "12" to a number.
        long id = this.mdb.insert(tableName, null, values);
        if (id < 0) {
            Log.e("insertRow", "FAILED to insert in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        } else {
            Log.i("insertRow", "row inserted in " + tableName);
            return 1;
        }
    }

    /**
     * update a row in any tables of database
     *
     * @param col       having column names of the table
     * @param Value     having values of columns of the table.
     * @param value     used as the where condition.
     * @param tableName table name.
     */
    public long updateRow(String[] col, String[] Value,
                          String value, String tableName) {
        // Columns and values are paired by index, as in insertRow.
        ContentValues values = new ContentValues();
        int size = col.length;
        if (size > Value.length) {
            Log.i("updateRow", "FAILED to update in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        }
        for (int i = 0; i < size; i++) {
            values.put(col[i], Value[i]);
        }
        // The WHERE column is always TaskID, whatever tableName is, so every row with that task id
        // is updated. SQLite column names ignore case, so this also matches the "Taskid" column of
        // the two bulk tables.
        long id = this.mdb.update(tableName, values, TaskID + " = ?",
                new String[]{value});
        if (id < 0) {
            Log.e("updateRow", "FAILED to update in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        } else {
            Log.i("updateRow", "row updated in " + tableName);
            return 1;
        }

    }

    /**
     * update a row in any tables of database
     *
     * @param col         having column names of the table
     * @param Value       having values of columns of the table.
     * @param value       used as the where condition.
     * @param columnWhere used as column in where condition.
     * @param tableName   table name.
     */
    public long updateRowDynamicColumnName(String[] col, String[] Value,
                                           String value, String columnWhere, String tableName) {
        // columnWhere is joined into the SQL text as a bare column name. Only the compared value
        // is bound as an argument.
        String updateCommand = columnWhere + " = ?";
        final String where = updateCommand;
        ContentValues values = new ContentValues();
        int size = col.length;
        if (size > Value.length) {
            Log.i("updateRow", "FAILED to update in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        }
        for (int i = 0; i < size; i++) {
            values.put(col[i], Value[i]);
        }
        // update returns the number of changed rows. When no row matches, the count is 0 and the
        // method still returns 1.
        long id = this.mdb.update(tableName, values, where,
                new String[]{value});
        if (id < 0) {
            Log.e("updateRow", "FAILED to update in " + tableName + "columns" + col + "and data:" + Value);
            return -1;
        } else {
            Log.i("updateRow", "row updated in " + tableName);
            return 1;
        }

    }

    /**
     * checks whether a table is empty
     *
     * @param tableName is the name of the table should be checked for empty.
     */
    public boolean isTableEmpty(String tableName) {
        if (mdbHelper == null)
            mdbHelper = new DB.DatabaseHelper(this.ctx);
        mdb = mdbHelper.getWritableDatabase();
        String count = "SELECT count(*) FROM " + tableName;

        // count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table,
        // where the count read is 0.
        Cursor mcursor = mdb.rawQuery(count, null);
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        if (icount > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Get smart folder task list from Database
     *
     * @return List of SmartFolderTaskDetail
     */
    public List<SmartFolderTaskDetail> getAllSmartFolderTaskLabels() {
        List<SmartFolderTaskDetail> labels = new ArrayList<SmartFolderTaskDetail>();
        String selectQuery = "SELECT  * FROM " + TASK_LIST_TABLE;
        Cursor mcursor = mdb.rawQuery(selectQuery, null);

        if (mcursor.moveToFirst()) {
            do {
                SmartFolderTaskDetail smartFolderTaskHolder = new SmartFolderTaskDetail();
                // The no-argument version always reads all of task_list_table, and every column
                // below exists in the CREATE statement.
                smartFolderTaskHolder.setOfflineId(mcursor.getInt((mcursor.getColumnIndex(ID))));
                smartFolderTaskHolder.setTaskID(mcursor.getInt((mcursor.getColumnIndex(TaskID))));
                smartFolderTaskHolder.setTaskName(mcursor.getString((mcursor.getColumnIndex(TaskName))));
                smartFolderTaskHolder.setBudgedtedQuantity(mcursor.getString((mcursor.getColumnIndex(BudgedtedQuantity))));
                smartFolderTaskHolder.setForcastQuantity(mcursor.getString((mcursor.getColumnIndex(ForcastQuantity))));
                smartFolderTaskHolder.setEarnedQuantity(mcursor.getString((mcursor.getColumnIndex(EarnedQuantity))));
                smartFolderTaskHolder.setRemainingQuantity(mcursor.getString((mcursor.getColumnIndex(RemainingQuantity))));
                smartFolderTaskHolder.setTaskObjectNo(mcursor.getString((mcursor.getColumnIndex(TaskObjectNo))));
                smartFolderTaskHolder.setWBSLevelCode(mcursor.getString((mcursor.getColumnIndex(WBSLevelCode))));
                smartFolderTaskHolder.setWBSLevelDescription(mcursor.getString((mcursor.getColumnIndex(WBSLevelDescription))));
                smartFolderTaskHolder.setTaskUom(mcursor.getString((mcursor.getColumnIndex(TaskUom))));
                // TaskPercentageCompletion is the only REAL column in this table that is read as a
                // number. The quantity columns are TEXT and are kept as strings.
                smartFolderTaskHolder.setTaskPercentageCompletion(mcursor.getFloat((mcursor.getColumnIndex(TaskPercentageCompletion))));
                smartFolderTaskHolder.setLoginName(mcursor.getString((mcursor.getColumnIndex(LoginName))));
                smartFolderTaskHolder.setReservedDocNumber(mcursor.getString((mcursor.getColumnIndex(ReservedDocNumber))));
                smartFolderTaskHolder.setTaskStatus(mcursor.getString((mcursor.getColumnIndex(TaskStatus))));
                smartFolderTaskHolder.setProjectNumber(mcursor.getString((mcursor.getColumnIndex(ProjectNumber))));
                smartFolderTaskHolder.setProgressCapturedAs(mcursor.getInt((mcursor.getColumnIndex(ProgressCapturedAs))));
                smartFolderTaskHolder.setDownloadedOn(mcursor.getString((mcursor.getColumnIndex(DownloadedOn))));
                smartFolderTaskHolder.setEarnedQuantityOriginal(mcursor.getString((mcursor.getColumnIndex(EarnedQuantityOriginal))));
                smartFolderTaskHolder.setLastBulkUpdateImageID(mcursor.getString((mcursor.getColumnIndex(LastBulkUpdateImageID))));
                smartFolderTaskHolder.setLastBulkProgressID(mcursor.getString((mcursor.getColumnIndex(LastBulkProgressID))));
                smartFolderTaskHolder.setProjectID(mcursor.getInt((mcursor.getColumnIndex(ProjectId))));
                // The JSON_STR column is what fills the folder name; no FolderName column exists
                // in task_list_table.
                smartFolderTaskHolder.setFolderName(mcursor.getString((mcursor.getColumnIndex(JSON_STR))));
                labels.add(smartFolderTaskHolder);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get smart folder task list  from Database as per selection query
     *
     * @param selectQuery the select query to run.
     * @return List of SmartFolderTaskDetail
     */
    public List<SmartFolderTaskDetail> getAllSmartFolderTaskLabels(String selectQuery, String... selectionArgs) {
        List<SmartFolderTaskDetail> labels = new ArrayList<SmartFolderTaskDetail>();
        // The query runs as given, with any bind arguments passed after it. It must return every
        // column read below, because getColumnIndex gives -1 for a missing column and reading
        // index -1 throws.
        Cursor mcursor = mdb.rawQuery(selectQuery, selectionArgs);
        if (mcursor.moveToFirst()) {
            do {
                SmartFolderTaskDetail smartFolderTaskHolder = new SmartFolderTaskDetail();
                smartFolderTaskHolder.setOfflineId(mcursor.getInt((mcursor.getColumnIndex(ID))));
                smartFolderTaskHolder.setTaskID(mcursor.getInt((mcursor.getColumnIndex(TaskID))));
                smartFolderTaskHolder.setTaskName(mcursor.getString((mcursor.getColumnIndex(TaskName))));
                smartFolderTaskHolder.setBudgedtedQuantity(mcursor.getString((mcursor.getColumnIndex(BudgedtedQuantity))));
                smartFolderTaskHolder.setForcastQuantity(mcursor.getString((mcursor.getColumnIndex(ForcastQuantity))));
                smartFolderTaskHolder.setEarnedQuantity(mcursor.getString((mcursor.getColumnIndex(EarnedQuantity))));
                smartFolderTaskHolder.setRemainingQuantity(mcursor.getString((mcursor.getColumnIndex(RemainingQuantity))));
                smartFolderTaskHolder.setTaskObjectNo(mcursor.getString((mcursor.getColumnIndex(TaskObjectNo))));
                smartFolderTaskHolder.setWBSLevelCode(mcursor.getString((mcursor.getColumnIndex(WBSLevelCode))));
                smartFolderTaskHolder.setWBSLevelDescription(mcursor.getString((mcursor.getColumnIndex(WBSLevelDescription))));
                smartFolderTaskHolder.setTaskUom(mcursor.getString((mcursor.getColumnIndex(TaskUom))));
                smartFolderTaskHolder.setTaskPercentageCompletion(mcursor.getFloat((mcursor.getColumnIndex(TaskPercentageCompletion))));
                smartFolderTaskHolder.setLoginName(mcursor.getString((mcursor.getColumnIndex(LoginName))));
                smartFolderTaskHolder.setReservedDocNumber(mcursor.getString((mcursor.getColumnIndex(ReservedDocNumber))));
                smartFolderTaskHolder.setTaskStatus(mcursor.getString((mcursor.getColumnIndex(TaskStatus))));
                smartFolderTaskHolder.setProjectNumber(mcursor.getString((mcursor.getColumnIndex(ProjectNumber))));
                smartFolderTaskHolder.setProgressCapturedAs(mcursor.getInt((mcursor.getColumnIndex(ProgressCapturedAs))));
                smartFolderTaskHolder.setDownloadedOn(mcursor.getString((mcursor.getColumnIndex(DownloadedOn))));
                smartFolderTaskHolder.setEarnedQuantityOriginal(mcursor.getString((mcursor.getColumnIndex(EarnedQuantityOriginal))));
                smartFolderTaskHolder.setLastBulkUpdateImageID(mcursor.getString((mcursor.getColumnIndex(LastBulkUpdateImageID))));
                smartFolderTaskHolder.setLastBulkProgressID(mcursor.getString((mcursor.getColumnIndex(LastBulkProgressID))));
                smartFolderTaskHolder.setProjectID(mcursor.getInt((mcursor.getColumnIndex(ProjectId))));
                smartFolderTaskHolder.setFolderName(mcursor.getString((mcursor.getColumnIndex(JSON_STR))));
                labels.add(smartFolderTaskHolder);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get offline update bulk progress items from database
     *
     * @param selectQuery the select query to run.
     * @return List of SmartFolderTaskDetail
     */
    public List<SmartFolderTaskDetail> getAllUpdateBulkProgressLabels(String selectQuery, String... selectionArgs) {
        List<SmartFolderTaskDetail> labels = new ArrayList<SmartFolderTaskDetail>();
        Cursor mcursor = mdb.rawQuery(selectQuery, selectionArgs);
        if (mcursor.moveToFirst()) {
            do {
                SmartFolderTaskDetail smartFolderTaskHolder = new SmartFolderTaskDetail();
                // BulkProgressID is "id", the AUTOINCREMENT key of update_bulk_progress_table.
                // Deleting a row never frees its number for reuse.
                smartFolderTaskHolder.setOfflineId(mcursor.getInt((mcursor.getColumnIndex(BulkProgressID))));
                smartFolderTaskHolder.setTaskID(mcursor.getInt((mcursor.getColumnIndex(BulkProgressTaskID))));
                // EarnedValue is a REAL column read as a string. A stored 12.5 comes back as
                // "12.5".
                smartFolderTaskHolder.setEditTextValue(mcursor.getString((mcursor.getColumnIndex(BulkProgressEarnedValue))));
                smartFolderTaskHolder.setRemarksEditTextValue(mcursor.getString((mcursor.getColumnIndex(BulkProgressRemarks))));
                smartFolderTaskHolder.setLoginName(mcursor.getString((mcursor.getColumnIndex(BulkProgressLoginName))));
                smartFolderTaskHolder.setBulkAchievedDate(mcursor.getString((mcursor.getColumnIndex(AchievedDate))));
                // PreviousActualValue exists only after the version-2 step or a fresh create.
                smartFolderTaskHolder.setPrevQtyEditTextValue(mcursor.getString((mcursor.getColumnIndex(BulkProgressPreviousActualValue))));
                smartFolderTaskHolder.setUploadQuantityError(mcursor.getString((mcursor.getColumnIndex(QuantityUploadError))));

                labels.add(smartFolderTaskHolder);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get offline folders from database
     *
     * @param selectQuery the select query to run.
     * @return List of OfflineFolder
     */
    public List<OfflineFolder> getAllFolderLabels(String selectQuery) {
        List<OfflineFolder> labels = new ArrayList<OfflineFolder>();
        Cursor mcursor = mdb.rawQuery(selectQuery, null);
        if (mcursor.moveToFirst()) {
            do {
                OfflineFolder offlineFolder = new OfflineFolder();
                offlineFolder.setFolderId(mcursor.getInt((mcursor.getColumnIndex(FolderID))));
                offlineFolder.setFolderName(mcursor.getString((mcursor.getColumnIndex(FolderName))));
                labels.add(offlineFolder);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get offline project settings from Database based on selection criteria
     *
     * @param selectQuery the select query to run.
     * @return List of ProjectSettings
     */
    public List<ProjectSettings> getProjectSettingsLabels(String selectQuery) {
        List<ProjectSettings> labels = new ArrayList<ProjectSettings>();
        Cursor mcursor = mdb.rawQuery(selectQuery, null);
        if (mcursor.moveToFirst()) {
            do {
                ProjectSettings projectSettings = new ProjectSettings();
                // ID and ProjectSettingsID are both "id", so this reads the settings row's own
                // key, not the project id.
                projectSettings.setProjectSettingsId(mcursor.getInt((mcursor.getColumnIndex(ID))));
                // SQLite has no boolean type, so the setting is stored and read as an integer.
                projectSettings.setEnablePreviousActualValue(mcursor.getInt((mcursor.getColumnIndex(EnablePreviousActualValue))));
                projectSettings.setProjectId(mcursor.getInt((mcursor.getColumnIndex(ProjectSettingsProjectId))));
                labels.add(projectSettings);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get offline update bulk image items from database
     *
     * @param selectQuery the select query to run.
     * @return List of SmartFolderTaskDetail
     */
    public List<SmartFolderTaskDetail> getAllUpdateBulkImageLabels(String selectQuery, String... selectionArgs) {
        List<SmartFolderTaskDetail> labels = new ArrayList<SmartFolderTaskDetail>();
        Cursor mcursor = mdb.rawQuery(selectQuery, selectionArgs);
        if (mcursor.moveToFirst()) {
            do {
                SmartFolderTaskDetail smartFolderTaskHolder = new SmartFolderTaskDetail();
                // The row id goes into the bulk image id field, not the offline id used by the
                // other readers.
                smartFolderTaskHolder.setBulkImageId(mcursor.getInt((mcursor.getColumnIndex(BulkUpdateImageID))));
                smartFolderTaskHolder.setTaskID(mcursor.getInt((mcursor.getColumnIndex(BulkUpdateTaskID))));
                smartFolderTaskHolder.setLoginName(mcursor.getString((mcursor.getColumnIndex(BulkUpdateLoginName))));
                smartFolderTaskHolder.setImagePath(mcursor.getString((mcursor.getColumnIndex(Path))));
                smartFolderTaskHolder.setUploadImageError(mcursor.getString((mcursor.getColumnIndex(ImageUploadError))));
                labels.add(smartFolderTaskHolder);
            } while (mcursor.moveToNext());
        }
        mcursor.close();
        return labels;
    }

    /**
     * Get data from Database for the given query.
     *
     * @param qry the query to run.
     * @return List of rows, each row as an array of Strings
     */
    public List<String[]> getUserData(String qry) throws SQLException {

        Log.v("GetUserData", "qry : " + qry);
        Cursor cur;
        cur = mdb.rawQuery(qry, null);
        cur.moveToFirst();
        List<String[]> dataList = new ArrayList<String[]>();

        if (cur != null) {
            // The loop is bounded by getCount, so an empty result gives an empty list.
            for (int i = 0; i < cur.getCount(); i++) {
                String row[] = new String[cur.getColumnCount()];
                for (int j = 0; j < cur.getColumnCount(); j++) {
                    // getString turns integers and reals into text, and a SQL NULL becomes a null
                    // element in the row.
                    row[j] = cur.getString(j);
                }
                dataList.add(row);
                cur.moveToNext();
            }
        }
        cur.close();
        // startsWith is case-sensitive, so only a query with exactly this lowercase prefix skips
        // the row-count log.
        if (!qry.startsWith("select count(c_code) from tbl_"))
            Log.i("getUserData",(dataList.size() + " rows returned"));
        return dataList;
    }

    /**
     * Get all records from a table
     *
     * @param tableName name of the table to be returned
     * @return all records from the table
     */
    public Cursor getAllRecords(String tableName) {
        String selectQuery = " SELECT * FROM " + tableName;

        // The caller owns the returned cursor and must close it.
        return mdb.rawQuery(selectQuery, null);
    }

    /**
     * delete a row entry from a table
     *
     * @param id        id of the row to be deleted.
     * @param tableName name of the table from which the row is to be deleted.
     * @return number of rows deleted.
     */
    public Integer deleteData(String id, String tableName) {
        if (mdbHelper == null)
            mdbHelper = new DB.DatabaseHelper(this.ctx);
        mdb = mdbHelper.getWritableDatabase();
        // The id string is compared with an INTEGER column. SQLite applies the column's affinity,
        // so "5" matches row id 5. Returns the number of rows removed, which is 0 when none
        // matched.
        return mdb.delete(tableName, "ID = ?", new String[]{id});
    }

    /**
     * delete row entries from a table
     *
     * @param id        the value to be matched.
     * @param value     the column used in the where condition.
     * @param tableName name of the table from which the rows are to be deleted.
     * @return -1 if there is deletion issue else 1.
     */
    public int deleteEntry(String id, String value, String tableName) {
        // value is the column name and id is the value matched. Every row with that value is
        // deleted.
        String where = value + " = ?";
        int numberOFEntriesDeleted = this.mdb.delete(
                tableName, where,
                new String[]{id});
        // A delete that matched nothing returns -1, the same result as a failure, even though no
        // error occurred.
        if (numberOFEntriesDeleted > 0) {
            Log.d("rowDeleted", "SUCCESS - numberOFEntriesDeleted: " + numberOFEntriesDeleted);
        } else {
            Log.d("rowDeleted", "FAILED - numberOFEntriesDeleted: " + numberOFEntriesDeleted);
            return -1;
        }
        return 1;
    }

    /**
     * execute a statement on the given database, used for deleting a table
     *
     * @param mDB        the database object.
     * @param table_name the SQL statement to execute.
     */
    public void deletedb(DB mDB, String table_name) {
        // table_name holds a full SQL statement, such as a DROP, and not a bare table name. It
        // runs on the given mDB rather than on this instance.
        mDB.execSQL(table_name);
        Log.d("xxxxxx", "table deleted from db");
    }

    /**
     * Removes the whole database file through SQLiteDatabase.deleteDatabase. Returns false when
     * the file was not deleted or any exception was caught.
     */
    public boolean deleteEntireDatabase(){
        try{
            Context context =this.ctx;
            String packageName = context.getApplicationContext().getPackageName();
            File external = Environment.getDataDirectory();
            // Environment.getDataDirectory() is "/data", so the resulting file is
            // /data/data/<package>/databases/myDB.
            String databasePath = "/data/"+packageName+"/databases/"+ DATABASE_NAME;
            boolean deleted = SQLiteDatabase.deleteDatabase(new File(external, databasePath));
            Log.d("deleteEntireDatabase", "" +deleted);
            return deleted;

        } catch (Exception e) {
            // Any failure is logged here, and the method falls through to return false.
            e.printStackTrace();
        }
        return false;
    }
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // When the stored version is lower than DATABASE_VERSION, the helper calls onUpgrade
            // on open. When it is higher, the default SQLiteOpenHelper downgrade throws, because
            // no onDowngrade is given here.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TASK_LIST_TABLE);
            db.execSQL(CREATE_BULK_UPDATE_IMAGE_TABLE);
            db.execSQL(CREATE_UPDATE_BULK_PROGRESS_TABLE);
            db.execSQL(CREATE_FOLDER_TABLE);
            db.execSQL(CREATE_PROJECT_SETTINGS_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // apply the schema changes of each version after the old one
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                switch (i) {
                    case 2:
                        // A database that was created at version 1 lacks these two columns, so
                        // this step adds them; a fresh install never runs onUpgrade because the
                        // CREATE statements already contain them. A new column therefore needs
                        // both its place in the CREATE string and a new case here with a higher
                        // DATABASE_VERSION, or new and upgraded installs end up with different
                        // tables.
                        db.execSQL("ALTER TABLE "+ TASK_LIST_TABLE +" ADD COLUMN "+ProjectId+" INTEGER;");
                        db.execSQL("ALTER TABLE "+ UPDATE_BULK_PROGRESS_TABLE +" ADD COLUMN "+BulkProgressPreviousActualValue+" REAL;");
                }
            }
        }
    }
}
