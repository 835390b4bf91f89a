/*
 * RoomOpenHelper calls these hooks as the database is created, migrated, validated or opened.
 * createAllTables and dropAllTables hold the schema SQL. onValidateSchema rebuilds the same schema
 * as TableInfo and compares it with what is on disk. onCreate, onOpen and dropAllTables pass their
 * event on to the RoomDatabase.Callback lists read from databaseImpl.
 */
package app.color.tasks;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melnelia.ellerix.cache.db.MyDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room open-helper delegate for schema version 1, with two tables keyed by paintId. The table SQL,
 * onValidateSchema and the identity hash must change together.
 */
public final class MyDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * The database this delegate serves: onOpen hands it the connection, and each callback list is
     * read from it through a static MyDatabase_Impl accessor.
     */
    public final MyDatabase_Impl databaseImpl;

    public MyDatabaseOpenDelegate(MyDatabase_Impl myDatabase_Impl) {
        // super(1) records schema version 1, which the tables below describe.
        super(1);
        this.databaseImpl = myDatabase_Impl;
    }

    /**
     * Creates both tables and the identity row; it notifies no callback, which is left to
     * onCreate.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched, so an old layout under this name is
        // caught by onValidateSchema, not here.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ColorProgressEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `colorJson` TEXT NOT NULL, PRIMARY KEY(`paintId`))");
        // All twelve columns are NOT NULL with no default, so an insert must supply each one, and
        // a second row with the same paintId conflicts with the key.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ColorAttributeEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `rewardAd` INTEGER NOT NULL, `receivedGift` INTEGER NOT NULL, `waterMark` INTEGER NOT NULL, `hadPlay` INTEGER NOT NULL, `strengthenAdProgress` INTEGER NOT NULL, `strengthenAdShowed` INTEGER NOT NULL, `other` TEXT NOT NULL, PRIMARY KEY(`paintId`))");
        // room_master_table is left out of onValidateSchema and dropAllTables; it holds the single
        // identity row written next.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row. Room compares this hash on open, so it must change
        // with any schema edit.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c75002ec847590697ea784da7e6ddab4')");
    }

    /**
     * Drops only the two data tables; room_master_table and its hash stay.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ColorProgressEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ColorAttributeEntity`");
        // Callbacks run only after both tables are dropped. A null list skips notification.
        List list = MyDatabase_Impl.getCallbacksList(this.databaseImpl);
        if (list != null) {
            Iterator it = list.iterator();
            // Each callback receives the same connection, in list order.
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // onCreate reads its list through callbacksOf, while dropAllTables and onOpen use
        // getCallbacksList and getCallbacks; all three take databaseImpl.
        List list = MyDatabase_Impl.callbacksOf(this.databaseImpl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Order matters: the database is stored and the invalidation tracker is set up before any
        // callback runs.
        MyDatabase_Impl.setDatabase(this.databaseImpl, supportSQLiteDatabase);
        MyDatabase_Impl.initInvalidationTracker(this.databaseImpl, supportSQLiteDatabase);
        List list = MyDatabase_Impl.getCallbacks(this.databaseImpl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The expected columns must mirror createAllTables exactly: name, type, NOT NULL, primary
        // key position (1 only for paintId) and no default. The empty sets mean no foreign keys or
        // indices.
        HashMap hashMap = new HashMap(4);
        // Example: paintId is TEXT, NOT NULL, primary key position 1 and no default, matching
        // `paintId` TEXT NOT NULL and PRIMARY KEY(`paintId`) in createAllTables; the map's
        // capacity of 4 is this table's column count.
        hashMap.put("paintId", new TableInfo.Column("paintId", "TEXT", true, 1, null, 1));
        hashMap.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        hashMap.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
        hashMap.put("colorJson", new TableInfo.Column("colorJson", "TEXT", true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("ColorProgressEntity", hashMap, hashSet, hashSet2);
        // TableInfo.read inspects the table as it exists in the database, so this compares the
        // live schema, not the SQL strings above.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "ColorProgressEntity");
        // Validation stops at the first mismatched table, and the message shows the expected and
        // found layouts.
        if (!tableInfo.equals(read)) {
            // RoomOpenHelper turns a false result into an exception that carries this text, so the
            // open does not complete.
            return new RoomOpenHelper.ValidationResult(false, "ColorProgressEntity(com.melnelia.ellerix.cache.db.entity.ColorProgressEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // Capacity 12 matches the column count.
        HashMap hashMap2 = new HashMap(12);
        // paintId keys this table too, so a paintId has at most one row in each table, though no
        // constraint links the two rows.
        hashMap2.put("paintId", new TableInfo.Column("paintId", "TEXT", true, 1, null, 1));
        hashMap2.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        hashMap2.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, 1));
        hashMap2.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        hashMap2.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
        hashMap2.put("rewardAd", new TableInfo.Column("rewardAd", "INTEGER", true, 0, null, 1));
        hashMap2.put("receivedGift", new TableInfo.Column("receivedGift", "INTEGER", true, 0, null, 1));
        hashMap2.put("waterMark", new TableInfo.Column("waterMark", "INTEGER", true, 0, null, 1));
        hashMap2.put("hadPlay", new TableInfo.Column("hadPlay", "INTEGER", true, 0, null, 1));
        hashMap2.put("strengthenAdProgress", new TableInfo.Column("strengthenAdProgress", "INTEGER", true, 0, null, 1));
        hashMap2.put("strengthenAdShowed", new TableInfo.Column("strengthenAdShowed", "INTEGER", true, 0, null, 1));
        hashMap2.put("other", new TableInfo.Column("other", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("ColorAttributeEntity", hashMap2, hashSet3, hashSet4);
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "ColorAttributeEntity");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "ColorAttributeEntity(com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Both tables matched, so the open goes on with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Empty, so a migration ends with no extra step from this delegate.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
