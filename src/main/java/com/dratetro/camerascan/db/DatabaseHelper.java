/*
 * Stores scan records in one SQLite table and reads them back as ScanHistroyModel objects. Callers
 * get the shared instance from getInstance, add rows with insert using ContentValues keyed by
 * column name, list rows newest first with queryAll, and empty the table with clearAll.
 */
package com.dratetro.camerascan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratetro.camerascan.entity.ScanHistroyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 识别记录数据库（单例），表 scan_history 的列名同 ScanHistroyModel 的字段名
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "scan_history.db";
    private static final String TABLE = "scan_history";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DatabaseHelper sInstance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Uses the application context, so the helper does not keep an activity alive.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the auto-incrementing _id orders the
        // records.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "imgPath TEXT, resultName TEXT, scanTime TEXT, "
                + "scanResult TEXT, scanType TEXT, idCardType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The keys in values must match the column names. SQLiteDatabase.insert returns -1 on failure
     * rather than throwing, and in that case no row is added.
     */
    public void insert(ContentValues values) {
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 全部记录，新的在前
     */
    public List<ScanHistroyModel> queryAll() {
        List<ScanHistroyModel> list = new ArrayList<>();
        // Sorting by _id descending puts the most recently inserted row first, e.g. ids 1, 2, 3
        // come back as 3, 2, 1. An empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC");
        try {
            // getColumnIndexOrThrow throws if a column is missing, and the finally block still
            // closes the cursor.
            while (cursor.moveToNext()) {
                list.add(ScanHistroyModel.builder()
                        .imgPath(cursor.getString(cursor.getColumnIndexOrThrow("imgPath")))
                        .resultName(cursor.getString(cursor.getColumnIndexOrThrow("resultName")))
                        .scanTime(cursor.getString(cursor.getColumnIndexOrThrow("scanTime")))
                        .scanResult(cursor.getString(cursor.getColumnIndexOrThrow("scanResult")))
                        .scanType(cursor.getString(cursor.getColumnIndexOrThrow("scanType")))
                        .idCardType(cursor.getString(cursor.getColumnIndexOrThrow("idCardType")))
                        .build());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void clearAll() {
        // Deletes every row but keeps the table. Because of AUTOINCREMENT, later ids continue past
        // the old maximum.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
