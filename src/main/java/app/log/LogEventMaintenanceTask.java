/*
 * apply expects a different argument type for each op code. It takes a SQLiteDatabase for code 0
 * and a Cursor for every other code, so a mismatched argument throws ClassCastException. The
 * cursor codes walk every row and report each one to the shared PlanChoice, while code 0 runs two
 * statements on the database.
 */
package app.log;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Op code 0 clears dropped log events and stamps the metrics upload time;
// the other codes record dropped event counts read from a cursor.
public final class LogEventMaintenanceTask implements DailyItemsContent {
    public final PlanChoice $clearPendingEventsAndUpdateLastMaintenanceTime$1;
    public final int $opCode;

    /**
     * magnitude is stored as the op code that selects the branch in apply.
     */
    public LogEventMaintenanceTask(PlanChoice preferenceFactory, final int magnitude) {
        this.$opCode = magnitude;
        this.$clearPendingEventsAndUpdateLastMaintenanceTime$1 = preferenceFactory;
    }

    @Override
    public final Object apply(Object argument) {
        switch ($opCode) {
            // Any code other than 0 and 1 lands here and reports the reason MAX_RETRIES_REACHED.
            default: {
                final PlanChoice clearPendingEventsAndUpdateLastMaintenanceTime$1 = $clearPendingEventsAndUpdateLastMaintenanceTime$1;
                final Cursor cursor = (Cursor) argument;
                // Column 0 is read as the count and column 1 as the string passed through. The
                // cursor is left open after its last row.
                while (cursor.moveToNext()) {
                    final int count = cursor.getInt(0);
                    final String name = cursor.getString(1);
                    clearPendingEventsAndUpdateLastMaintenanceTime$1.recordLogEventDropped(
                        count, events.ClickableDelayModifier.MAX_RETRIES_REACHED, name);
                }
                return null;
            }
            // Same loop with the reason MESSAGE_TOO_OLD. For example, a row (3, "x") yields
            // recordLogEventDropped(3, MESSAGE_TOO_OLD, "x").
            case 1: {
                final PlanChoice clearPendingEventsAndUpdateLastMaintenanceTime$1 = $clearPendingEventsAndUpdateLastMaintenanceTime$1;
                final Cursor cursor = (Cursor) argument;
                while (cursor.moveToNext()) {
                    final int count = cursor.getInt(0);
                    final String name = cursor.getString(1);
                    clearPendingEventsAndUpdateLastMaintenanceTime$1.recordLogEventDropped(
                        count, events.ClickableDelayModifier.MESSAGE_TOO_OLD, name);
                }
                return null;
            }
            case 0: {
                final SQLiteDatabase sQLiteDatabase3 = (SQLiteDatabase) argument;
                final PlanChoice clearPendingEventsAndUpdateLastMaintenanceTime$2 = $clearPendingEventsAndUpdateLastMaintenanceTime$1;
                // Removes every dropped-event row before the time stamp is written.
                sQLiteDatabase3.compileStatement(
                    "DELETE FROM log_event_dropped").execute();
                // The time is appended into the SQL text. wallClock must be a clock.WallClock, or
                // the cast throws.
                sQLiteDatabase3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((clock.WallClock) clearPendingEventsAndUpdateLastMaintenanceTime$2.wallClock).getTime()).execute();
                // All three branches return null, so callers get no value back from apply.
                return null;
            }
        }
    }
}
