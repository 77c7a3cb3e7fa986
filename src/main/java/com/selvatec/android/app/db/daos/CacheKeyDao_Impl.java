/*
 * Room implementation of CacheKeyDao on the cache_table table (cacheKey TEXT primary key, value
 * TEXT, timestamp INTEGER, indexed), completed by hand in the form Room 2.6.1 generates: an
 * insert-or-replace adapter, shared statements for the fixed UPDATE and DELETE queries, and Flows
 * that re-run their SELECT whenever cache_table changes.
 */
package com.selvatec.android.app.db.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvatec.android.app.db.entities.CacheKeyEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheKeyDao_Impl implements CacheKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheKeyEntity> __insertionAdapterOfCacheKeyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheKeyItems;

  private final SharedSQLiteStatement __preparedStmtOfUpdateValueForKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheKeyEntity = new EntityInsertionAdapter<CacheKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_table` (`cacheKey`,`value`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheKeyEntity entity) {
        statement.bindString(1, entity.getCacheKey());
        statement.bindString(2, entity.getValue());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteCacheKeyItems = DaoStatements.shared(__db, "DELETE FROM cache_table WHERE cacheKey = ?");
    this.__preparedStmtOfUpdateValueForKey = DaoStatements.shared(__db, "UPDATE cache_table SET value = ? WHERE cacheKey = ?");
    this.__preparedStmtOfDeleteExpiredData = DaoStatements.shared(__db, "DELETE from cache_table where timestamp <= ?");
    this.__preparedStmtOfDeleteAll = DaoStatements.shared(__db, "DELETE FROM cache_table");
  }

  @Override
  public Object insertCacheKeyItems(final CacheKeyEntity item,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.insert(__db, __insertionAdapterOfCacheKeyEntity, item, $completion);
  }

  @Override
  public Object deleteCacheKeyItems(final String textOfCacheKey,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteCacheKeyItems, null, $completion, textOfCacheKey);
  }

  // The new value is bound first, then the key, in the order of the placeholders.
  @Override
  public Object updateValueForKey(final String key, final String newValue,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUpdateValueForKey, null, $completion, newValue, key);
  }

  @Override
  public Object deleteExpiredData(final long expiryTime,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteExpiredData, null, $completion, expiryTime);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteAll, null, $completion);
  }

  @Override
  public Flow<CacheKeyEntity> getKey(final String cacheKey, final long now) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_table WHERE cacheKey = ? AND timestamp > ?", 2);
    _statement.bindString(1, cacheKey);
    _statement.bindLong(2, now);
    return createFlow(_statement);
  }

  @Override
  public Flow<CacheKeyEntity> getKeyIgnoreTimeStamp(final String cacheKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_table WHERE cacheKey = ?", 1);
    _statement.bindString(1, cacheKey);
    return createFlow(_statement);
  }

  // Emits the first matching row, or null when none matches, and again on every change to
  // cache_table. The query is released when the callable is collected.
  private Flow<CacheKeyEntity> createFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cache_table"}, new Callable<CacheKeyEntity>() {
      @Override
      @Nullable
      public CacheKeyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          if (_cursor.moveToFirst()) {
            return new CacheKeyEntity(_cursor.getString(_cursorIndexOfCacheKey), _cursor.getString(_cursorIndexOfValue), _cursor.getLong(_cursorIndexOfTimestamp));
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
