/*
 * Implements the abstract Room database for the calculation_result_info table. It builds the
 * SQLite open helper, whose delegate creates, drops, opens and validates the schema, and sets up
 * change tracking for that one table. It also hands out the two DAOs. Room calls createOpenHelper
 * and createInvalidationTracker while building the database. App code then uses the DAO accessors
 * and clearAllTables.
 */
package com.meldatro.apps.stamp.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;

import dao.CalculationResultDao;
import dao.CalculationResultDao_Impl;
import dao.CalculationResultInfoDao;
import dao.CalculationResultInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
   private volatile CalculationResultInfoDao _calculationResultInfoDao;

   private volatile CalculationResultDao _calculationResultDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 given to the delegate is the schema version and matches version = 1 on
      // DatabaseManager.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // This schema must match the column set checked in onValidateSchema(); changing one without the other
            // makes the check fail on open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `calculation_result_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row holding the identity hash; RoomOpenHelper
            // compares the stored value with the first hash passed to it below when the file is
            // opened.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a091771dc916910135cfef08634ec1bd')");
         }

         public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops only calculation_result_info, then calls onDestructiveMigration on each registered callback.
            db.execSQL("DROP TABLE IF EXISTS `calculation_result_info`");
            List callbacks = DatabaseManager_Impl.this.mCallbacks;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
               callback.onDestructiveMigration(db);
            }
            }

         }

         // Runs each registered callback's onCreate with the new database; the null check skips
         // the loop when no callback list is set.
         public void onCreate(SupportSQLiteDatabase db) {
            List callbacks = DatabaseManager_Impl.this.mCallbacks;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
               callback.onCreate(db);
            }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored before internalInitInvalidationTracker(db) and the callbacks run, so they can use it.
            DatabaseManager_Impl.this.mDatabase = db;
            DatabaseManager_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = DatabaseManager_Impl.this.mCallbacks;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
               callback.onOpen(db);
            }
            }

         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Removes FTS sync triggers before migrations run; this schema declares no FTS tables.
         public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Builds the expected shape of calculation_result_info: id is NOT NULL at primary-key
            // position 1, the other two columns are NOT NULL at position 0 (not in the key),
            // timestamp defaults to CURRENT_TIMESTAMP, and there are no foreign keys or indices.
            HashMap _columnsCalculationResultInfo = new HashMap(3);
            _columnsCalculationResultInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsCalculationResultInfo.put("result_json", new TableInfo.Column("result_json", "TEXT", true, 0, (String)null, 1));
            _columnsCalculationResultInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
            HashSet _foreignKeysCalculationResultInfo = new HashSet(0);
            HashSet _indicesCalculationResultInfo = new HashSet(0);
            TableInfo _infoCalculationResultInfo = new TableInfo("calculation_result_info", _columnsCalculationResultInfo, _foreignKeysCalculationResultInfo, _indicesCalculationResultInfo);
            TableInfo _existingCalculationResultInfo = TableInfo.read(db, "calculation_result_info");
            // Any difference from the table read from the file, such as a missing column or
            // another default, gives a failed result whose message lists the expected and found
            // table.
            if (!_infoCalculationResultInfo.equals(_existingCalculationResultInfo)) {
               return new RoomOpenHelper.ValidationResult(false, "calculation_result_info(com.meldatro.apps.stamp.room.entity.CalculationResultInfo).\n Expected:\n" + _infoCalculationResultInfo + "\n Found:\n" + _existingCalculationResultInfo);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "a091771dc916910135cfef08634ec1bd", "7e0d9e132e23ae466573ca42b9ba929f");
      // The SQLite helper comes from Room's factory with the database name and this callback, so
      // each create, upgrade and open of the file goes through the delegate above.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap _shadowTablesMap = new HashMap(0);
      HashMap _viewTables = new HashMap(0);
      // Only calculation_result_info is observed; there are no FTS shadow tables or views to map.
      InvalidationTracker _invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calculation_result_info");
      return _invalidationTracker;
   }

   public Map getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      // Maps each DAO class to the type converters its implementation reports needing.
      _typeConvertersMap.put(CalculationResultInfoDao.class, CalculationResultInfoDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(CalculationResultDao.class, CalculationResultDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   public Set getRequiredAutoMigrationSpecs() {
      // No auto-migration specs or auto migrations exist, so this and getAutoMigrations return
      // empty collections.
      HashSet _autoMigrationSpecsSet = new HashSet();
      return _autoMigrationSpecsSet;
   }

   public List getAutoMigrations(Map autoMigrationSpecs) {
      ArrayList _autoMigrations = new ArrayList();
      return _autoMigrations;
   }

   @Override
   public void clearAllTables() {
      // Throws if called on the main thread, since the delete and VACUUM below block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // The delete runs in a transaction that the finally block always ends, even if the delete
         // throws.
         _db.execSQL("DELETE FROM `calculation_result_info`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The WAL checkpoint copies pending changes into the main file before VACUUM rebuilds it
         // to give back freed space. SQLite rejects VACUUM inside a transaction, so it is skipped
         // when one is still open.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public CalculationResultInfoDao calculationResultInfoDao() {
      // Double-checked creation: the unlocked read returns the DAO once built, and the check
      // inside the lock on this makes one CalculationResultInfoDao_Impl per database.
      if (_calculationResultInfoDao != null) {
         return _calculationResultInfoDao;
      } else {
         synchronized(this) {
            if(_calculationResultInfoDao == null) {
               _calculationResultInfoDao = new CalculationResultInfoDao_Impl(this);
            }
            return _calculationResultInfoDao;
         }
      }
   }

   @Override
   public CalculationResultDao calculationResultDao() {
      // Same pattern as calculationResultInfoDao, creating one CalculationResultDao_Impl per
      // database.
      if (_calculationResultDao != null) {
         return _calculationResultDao;
      } else {
         synchronized(this) {
            if(_calculationResultDao == null) {
               _calculationResultDao = new CalculationResultDao_Impl(this);
            }
            return _calculationResultDao;
         }
      }
   }
}
