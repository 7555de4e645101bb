package com.meldatro.apps.stamp.room.database;

import Q0.p_2;
import Q0.r_2;

import U0.h_2;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation covering the single table calculation_result_info.
 */
public final class DatabaseManager_Impl extends DatabaseManager {
   @Override
   public h_2 h(Q0.f_2 config) {
      r_2 _openCallback = new r_2(config, new r_2.b_2(1) {
         public void a(U0.g_2 db) {
            // This schema must match the column set checked in g(); changing one without the other
            // makes the check fail on open.
            db.s("CREATE TABLE IF NOT EXISTS `calculation_result_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored here equals the first hash passed to the open callback below; keep
            // the two identical.
            db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a091771dc916910135cfef08634ec1bd')");
         }

         public void b(U0.g_2 db) {
            // Drops only calculation_result_info, then calls b on each registered callback.
            db.s("DROP TABLE IF EXISTS `calculation_result_info`");
            List callbacks = DatabaseManager_Impl.this.h;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               p_2.b_2 callback = (p_2.b_2)iterator.next();
               callback.b(db);
            }
            }

         }

         public void c(U0.g_2 db) {
            List callbacks = DatabaseManager_Impl.this.h;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               p_2.b_2 callback = (p_2.b_2)iterator.next();
               callback.a(db);
            }
            }

         }

         public void d(U0.g_2 db) {
            // The database is stored before u(db) and the callbacks run, so they can use it.
            DatabaseManager_Impl.this.a = db;
            DatabaseManager_Impl.this.u(db);
            List callbacks = DatabaseManager_Impl.this.h;
            if (callbacks != null) {
			Iterator iterator = callbacks.iterator();

			while(iterator.hasNext()) {
               p_2.b_2 callback = (p_2.b_2)iterator.next();
               callback.c(db);
            }
            }

         }

         public void e(U0.g_2 db) {
         }

         public void f(U0.g_2 db) {
            S0.b_2.a(db);
         }

         public r_2.c_2 g(U0.g_2 db) {
            // Capacity 3 matches the three columns. The timestamp default CURRENT_TIMESTAMP must
            // match the CREATE TABLE statement.
            HashMap _columnsCalculationResultInfo = new HashMap(3);
            _columnsCalculationResultInfo.put("id", new S0.e_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            _columnsCalculationResultInfo.put("result_json", new S0.e_2.a_2("result_json", "TEXT", true, 0, (String)null, 1));
            _columnsCalculationResultInfo.put("timestamp", new S0.e_2.a_2("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
            HashSet _foreignKeysCalculationResultInfo = new HashSet(0);
            HashSet _indicesCalculationResultInfo = new HashSet(0);
            S0.e_2 _infoCalculationResultInfo = new S0.e_2("calculation_result_info", _columnsCalculationResultInfo, _foreignKeysCalculationResultInfo, _indicesCalculationResultInfo);
            S0.e_2 _existingCalculationResultInfo = S0.e_2.a(db, "calculation_result_info");
            // On any mismatch the result is false, with a message that shows the expected table
            // and the one found.
            if (!_infoCalculationResultInfo.equals(_existingCalculationResultInfo)) {
               return new r_2.c_2(false, "calculation_result_info(com.meldatro.apps.stamp.room.entity.CalculationResultInfo).\n Expected:\n" + _infoCalculationResultInfo + "\n Found:\n" + _existingCalculationResultInfo);
            } else {
               return new r_2.c_2(true, (String)null);
            }
         }
      }, "a091771dc916910135cfef08634ec1bd", "7e0d9e132e23ae466573ca42b9ba929f");
      h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
      return config.c.a(_sqliteConfig);
   }

   @Override
   public InvalidationTracker g() {
      HashMap _shadowTablesMap = new HashMap(0);
      HashMap _viewTables = new HashMap(0);
      // calculation_result_info is the only table tracked, with no shadow or view tables.
      InvalidationTracker _invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calculation_result_info");
      return _invalidationTracker;
   }

   public Map p() {
      HashMap _typeConvertersMap = new HashMap();
      // Each DAO is mapped to the converters its implementation declares as required.
      _typeConvertersMap.put(dao.CalculationResultInfoDao.class, dao.CalculationResultInfoDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(dao.CalculationResultDao.class, dao.CalculationResultDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   public Set o() {
      // No auto-migration specs are declared.
      HashSet _autoMigrationSpecsSet = new HashSet();
      return _autoMigrationSpecsSet;
   }

   public List j(Map autoMigrationSpecs) {
      // No auto-migrations are declared, so the list is always empty.
      ArrayList _autoMigrations = new ArrayList();
      return _autoMigrations;
   }
}
