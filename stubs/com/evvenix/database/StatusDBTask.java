// Replacement for the maker's read-status store: an SQLite table of the topic ids the user has opened.
package com.evvenix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusDBTask extends SQLiteOpenHelper {

    private static StatusDBTask sInstance;

    private StatusDBTask(Context context) {
        super(context.getApplicationContext(), "status.db", null, 1);
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (sInstance == null) {
            sInstance = new StatusDBTask(context);
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topic_status (topic_id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void addTopicStatus(Context context, String topicId) {
        ContentValues values = new ContentValues();
        values.put("topic_id", topicId);
        db(context).insertWithOnConflict("topic_status", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Each id of the list that has been read, mapped to true. */
    public static Map<String, Boolean> getTopicStatusMap(Context context, List<String> topicIds) {
        Map<String, Boolean> read = new HashMap<String, Boolean>();
        for (String id : topicIds) {
            Cursor cursor = db(context).rawQuery("SELECT 1 FROM topic_status WHERE topic_id = ?", new String[]{id});
            if (cursor.moveToFirst()) {
                read.put(id, true);
            }
            cursor.close();
        }
        return read;
    }
}
