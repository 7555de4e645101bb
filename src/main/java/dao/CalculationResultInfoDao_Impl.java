/*
 * Stores and lists CalculationResultInfo rows. insert binds an entity's three fields into a
 * prepared INSERT inside a transaction and returns the new rowid. getAll maps each row back into
 * an entity by column name, in ascending id order. Both block the caller and refuse to run inside
 * a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldatro.apps.stamp.room.entity.CalculationResultInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CalculationResultInfoDao, in the form Room 2.6 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalculationResultInfoDao_Impl implements CalculationResultInfoDao {
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<CalculationResultInfo> __insertionAdapterOfCalculationResultInfo;

   public CalculationResultInfoDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // The adapter owns the compiled INSERT and binds each entity to it before it runs.
      this.__insertionAdapterOfCalculationResultInfo = new EntityInsertionAdapter<CalculationResultInfo>(__db) {
         @Override
         protected String createQuery() {
            // An id of 0 becomes null, so SQLite assigns the next id.
            return "INSERT OR ABORT INTO `calculation_result_info` (`id`,`result_json`,`timestamp`) VALUES (nullif(?, 0),?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, CalculationResultInfo entity) {
            // Positions 1 to 3 follow the column list of the INSERT above.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getResultJson());
            // The timestamp is always bound from the entity, so the column's CURRENT_TIMESTAMP
            // default is never used on this path.
            statement.bindLong(3, entity.getTimestamp());
         }
      };
   }

   @Override
   public long insert(final CalculationResultInfo info) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // With OR ABORT, an explicit id that already exists throws. setTransactionSuccessful is
         // then skipped, and endTransaction rolls back.
         final long _result = __insertionAdapterOfCalculationResultInfo.insertAndReturnId(info);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public List<CalculationResultInfo> getAll() {
      final String _sql = "SELECT * FROM calculation_result_info ORDER BY id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Columns are found by name, so the order of SELECT * does not matter; a missing column
         // throws.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "result_json");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         // An empty table yields an empty list.
         final List<CalculationResultInfo> _result = new ArrayList<CalculationResultInfo>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final CalculationResultInfo _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResultJson = _cursor.getString(_cursorIndexOfResultJson);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Arguments follow the entity's constructor order: id, result_json, timestamp.
            _item = new CalculationResultInfo(_tmpId, _tmpResultJson, _tmpTimestamp);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         // Released after the cursor closes, returning the query object to Room's pool.
         _statement.release();
      }
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
