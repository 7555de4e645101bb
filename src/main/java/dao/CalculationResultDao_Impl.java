/*
 * Runs two fixed queries on the Room database and blocks the calling thread. deleteAll reuses one
 * shared DELETE statement inside a transaction, and getResults reads the single result_json column
 * row by row. Neither may be called from inside a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CalculationResultDao, in the form Room 2.6 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalculationResultDao_Impl implements CalculationResultDao {
   private final RoomDatabase __db;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public CalculationResultDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // The shared statement compiles the DELETE once and hands it out through acquire and
      // release.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            return "DELETE FROM calculation_result_info";
         }
      };
   }

   @Override
   public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
         __db.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         // Released in the outer finally, so the statement goes back even when the transaction
         // throws.
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public List<String> getResults() {
      final String _sql = "SELECT result_json FROM calculation_result_info ORDER BY id DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // An empty table gives an empty list, not null.
         final List<String> _result = new ArrayList<String>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // Column 0 is result_json, the only column selected; rows arrive newest id first.
            final String _item = _cursor.getString(0);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         // The query object goes back to Room's pool only after the cursor is closed.
         _statement.release();
      }
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
