/*
 * Opens a named SQLite database at version 1 and reads every row of the events table, ordered by
 * creattime, into a JSON array of creattime and clickdata objects. Creation and upgrade do
 * nothing, so the table must already exist.
 */
package telecom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventDatabaseHelper extends SQLiteOpenHelper {

    public EventDatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    public final JSONArray loadEvents() {
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // The table name comes from DailyItemsContent.tableName(1), which gives EVENTS.
            cursor = readableDatabase.rawQuery("SELECT * FROM " + DailyItemsContent.tableName(1) + " ORDER BY creattime", null);
            while (cursor.moveToNext()) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("creattime", cursor.getString(cursor.getColumnIndex("creattime")));
                jSONObject.put("clickdata", cursor.getString(cursor.getColumnIndex("clickdata")));

                jSONArray.put(jSONObject);
            }
        } catch (Exception e) {
        } finally {
            // The catch above swallows every exception, so a failed read returns the rows gathered
            // so far, possibly none. The helper's database is closed after each load.
            close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return jSONArray;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int n, int n2) {
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }
}
