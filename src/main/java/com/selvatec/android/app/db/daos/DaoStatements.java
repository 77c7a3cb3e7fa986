/*
 * Shared steps of the hand-completed Room _Impl classes (CacheKeyDao_Impl, FeedSocialDataDao_Impl,
 * RalreRixSocialDataDao_Impl): runs one UPDATE or DELETE, or an entity insert, inside a transaction
 * on Room's executor, the way Room's generated code does for a suspending DAO method;
 * builds an IN list; binds one nullable value; reads one nullable column.
 */
package com.selvatec.android.app.db.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class DaoStatements {
  private DaoStatements() {
  }

  /**
   * Uses the shared statement when one is given, else compiles sql (an IN list sized for this
   * call).
   */
  public static Object execute(@NonNull final RoomDatabase db,
      @Nullable final SharedSQLiteStatement shared, @Nullable final String sql,
      @NonNull final Continuation<? super Unit> $completion, final Object... args) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = shared != null ? shared.acquire() : db.compileStatement(sql);
        try {
          for (int _i = 0; _i < args.length; _i++) {
            bind(_stmt, _i + 1, args[_i]);
          }
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          if (shared != null) {
            shared.release(_stmt);
          }
        }
      }
    }, $completion);
  }

  /** Inserts one entity, or each entity of an Iterable, through the adapter in one transaction. */
  public static <T> Object insert(@NonNull final RoomDatabase db,
      @NonNull final EntityInsertionAdapter<T> adapter, @NonNull final Object items,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          if (items instanceof Iterable) {
            adapter.insert((Iterable<? extends T>) items);
          } else {
            adapter.insert((T) items);
          }
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /** Room's SharedSQLiteStatement for one fixed statement. */
  @NonNull
  public static SharedSQLiteStatement shared(@NonNull final RoomDatabase db, @NonNull final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        return sql;
      }
    };
  }

  /** The query text up to "(", then one placeholder per list item, as Room expands an IN list. */
  @NonNull
  public static String inList(@NonNull final String head, final int size) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    StringUtil.appendPlaceholders(_stringBuilder, size);
    _stringBuilder.append(")");
    return _stringBuilder.toString();
  }

  /** Strings bind as text, numbers as integers, booleans as 1 or 0 and null as NULL. */
  public static void bind(@NonNull final SupportSQLiteProgram statement, final int index,
      @Nullable final Object value) {
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof Number) {
      statement.bindLong(index, ((Number) value).longValue());
    } else if (value instanceof Boolean) {
      statement.bindLong(index, (Boolean) value ? 1 : 0);
    } else {
      statement.bindString(index, (String) value);
    }
  }

  @Nullable
  public static String getString(@NonNull final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Nullable
  public static Long getLong(@NonNull final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  @Nullable
  public static Integer getInt(@NonNull final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  /** An INTEGER column read back as a flag: NULL stays null, 0 is false, anything else true. */
  @Nullable
  public static Boolean getBoolean(@NonNull final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }
}
