/*
 * Room database implementation covering two tables, ColorProgressEntity and ColorAttributeEntity,
 * with one lazily created DAO for each. createOpenHelper passes schema work to
 * MyDatabaseOpenDelegate through a RoomOpenHelper. createInvalidationTracker names the tables that
 * Room watches for changes. clearAllTables empties both tables in one transaction and then
 * checkpoints and compacts the file.
 */
package com.melnelia.ellerix.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.color.tasks.MyDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ColorAttributeDao;
import dao.ColorProgressDao;

public final class MyDatabase_Impl extends MyDatabase {
   /**
    * Volatile, so that the double-checked reads in the DAO getters see a fully constructed DAO on
    * other threads.
    */
   public volatile ColorAttributeDao _colorAttributeDao;
   public volatile ColorProgressDao _colorProgressDao;

   // Accessors for the protected RoomDatabase state, used from outside this package
   public static List getCallbacks(MyDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCallbacksList(MyDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List callbacksOf(MyDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(MyDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   /**
    * Forwards to Room's internal tracker setup on the given database, so that writes to the tables
    * named in createInvalidationTracker are reported.
    */
   public static void initInvalidationTracker(MyDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.internalInitInvalidationTracker(database);
   }

   @Override
   public final void clearAllTables() {
      // Room throws on the main thread unless main-thread queries are allowed, because deleting
      // and vacuuming can block.
      super.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         // Both deletes commit together or roll back together.
         writableDatabase.execSQL("DELETE FROM `ColorProgressEntity`");
         writableDatabase.execSQL("DELETE FROM `ColorAttributeEntity`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs in finally, so it happens even after a failed delete. A full WAL checkpoint
         // copies the log into the main file before compaction.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
         // still open.
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, so only the two named tables are tracked.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "ColorProgressEntity", "ColorAttributeEntity");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // When the database opens, RoomOpenHelper compares these two strings with the identity hash
      // stored in it.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new MyDatabaseOpenDelegate(this), "c75002ec847590697ea784da7e6ddab4", "85e81a06bde72f01e1922294ba83f211");
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(openHelper).build();
      // The configured factory builds the real SQLite helper, and RoomOpenHelper receives its open
      // and upgrade callbacks.
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public final ColorAttributeDao attributeDao() {
      // The unlocked read serves later calls. The locked recheck ensures that racing threads
      // create only one DAO.
      if (this._colorAttributeDao != null) {
         return this._colorAttributeDao;
      }
      synchronized (this) {
         if (this._colorAttributeDao == null) {
            this._colorAttributeDao = new ColorAttributeDao(this);
         }
         return this._colorAttributeDao;
      }
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // No auto-migrations are declared, so a new empty list is returned on each call.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // Each DAO maps to an empty list, meaning neither needs a type converter.
      converters.put(ColorProgressDao.class, Collections.emptyList());
      converters.put(ColorAttributeDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final ColorProgressDao progressDao() {
      // Same double-checked pattern as attributeDao, and it shares the same lock on this.
      if (this._colorProgressDao != null) {
         return this._colorProgressDao;
      }
      synchronized (this) {
         if (this._colorProgressDao == null) {
            this._colorProgressDao = new ColorProgressDao(this);
         }
         return this._colorProgressDao;
      }
   }
}
