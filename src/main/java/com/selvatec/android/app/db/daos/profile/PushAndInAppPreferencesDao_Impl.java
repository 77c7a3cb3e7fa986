/*
 * Stores and reads the user's push and in-app preference record in the pushAndInAppPreferences
 * table of a RoomDatabase. It offers one observable read plus suspend insert and update calls. The
 * constructor prepares an insert adapter and an update adapter that bind the same three columns.
 * Both turn CitizenSettingsResponse into a string through one shared TypeWeAre8Converters
 * instance, and the read path uses that same instance to parse it back.
 * getMyPushAndInAppPreferences returns a Flow that re-runs its query whenever the table changes,
 * so each save or update makes it emit again. Each write runs inside its own transaction.
 */
package com.selvatec.android.app.db.daos.profile;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvatec.android.app.db.TypeWeAre8Converters;
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile;
import com.selvatec.android.data.CitizenSettingsResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushAndInAppPreferencesDao_Impl implements PushAndInAppPreferencesDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a save that collides with an existing row on a unique or primary
  // key replaces that row instead of failing.
  private final EntityInsertionAdapter<PushAndInAppPreferencesProfile> __insertionAdapterOfPushAndInAppPreferencesProfile;

  // One converter instance serves both adapters and the query, so the string written for
  // citizenSettings is always parsed by the same object that produced it.
  private final TypeWeAre8Converters __typeWeAre8Converters = new TypeWeAre8Converters();

  private final EntityDeletionOrUpdateAdapter<PushAndInAppPreferencesProfile> __updateAdapterOfPushAndInAppPreferencesProfile;

  public PushAndInAppPreferencesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushAndInAppPreferencesProfile = new EntityInsertionAdapter<PushAndInAppPreferencesProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pushAndInAppPreferences` (`pushAndInAppId`,`userId`,`citizenSettings`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final PushAndInAppPreferencesProfile value) {
        // Each nullable value is checked first, so a null field is bound as SQL NULL rather than
        // passed to bindString; placeholders are 1-based and follow the column list order.
        if (value.getPushAndInAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushAndInAppId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // The settings object is stored as the converter's string form; if the converter returns
        // null, the column gets NULL.
        final String _tmp = __typeWeAre8Converters.fromCitizenSettingsResponse(value.getCitizenSettings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfPushAndInAppPreferencesProfile = new EntityDeletionOrUpdateAdapter<PushAndInAppPreferencesProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 3 set the new values and placeholder 4 selects the row; OR ABORT makes
        // a constraint violation stop the statement and raise an error instead of skipping the
        // row.
        return "UPDATE OR ABORT `pushAndInAppPreferences` SET `pushAndInAppId` = ?,`userId` = ?,`citizenSettings` = ? WHERE `pushAndInAppId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final PushAndInAppPreferencesProfile value) {
        if (value.getPushAndInAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushAndInAppId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final String _tmp = __typeWeAre8Converters.fromCitizenSettingsResponse(value.getCitizenSettings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The key comes from the same getter as placeholder 1, so an update only rewrites the row
        // that already has this id and can never change the id itself. A null id binds NULL, and
        // `= NULL` matches no row.
        if (value.getPushAndInAppId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPushAndInAppId());
        }
      }
    };
  }

  // Empty because the converter is constructed directly in this class rather than supplied from
  // outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<PushAndInAppPreferencesProfile> getMyPushAndInAppPreferences() {
    // With LIMIT 1 and no ORDER BY, the table is read as holding a single record; if several rows
    // exist, which one comes back is not defined.
    final String _sql = "SELECT * FROM pushAndInAppPreferences LIMIT 1";
    // The statement takes no arguments and is acquired once, then reused on every re-run of the
    // flow; it is released only in finalize, when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true runs each query in a transaction, and the table array is what invalidation tracking
    // watches, so any write to pushAndInAppPreferences triggers a fresh call and a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"pushAndInAppPreferences"},
        new Callable<PushAndInAppPreferencesProfile>() {
          @Override
          protected void finalize()  {
            _statement.release();
          }

          @Override
          public PushAndInAppPreferencesProfile call() throws Exception{
            __db.beginTransaction();
            try {
              PushAndInAppPreferencesProfile _result = null;
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                // Columns are located by name, so the order of SELECT * doesn't matter, but a
                // missing column throws IllegalArgumentException and fails the flow.
                final int _cursorIndexOfPushAndInAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushAndInAppId");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfCitizenSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenSettings");
                // On an empty table moveToFirst returns false, _result stays null, and the flow
                // emits null rather than finishing or erroring.
                if (_cursor.moveToFirst()) {
                  final String _tmpPushAndInAppId;
                  if (_cursor.isNull(_cursorIndexOfPushAndInAppId)) {
                    _tmpPushAndInAppId = null;
                  } else {
                    _tmpPushAndInAppId = _cursor.getString(_cursorIndexOfPushAndInAppId);
                  }
                  final String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                  } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfCitizenSettings)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfCitizenSettings);
                  }
                  final CitizenSettingsResponse _tmpCitizenSettings;
                  // A NULL column reaches the converter as null; what comes back then is up to the
                  // converter.
                  _tmpCitizenSettings = __typeWeAre8Converters.toCitizenSettingsResponse(_tmp);
                  _result = new PushAndInAppPreferencesProfile(_tmpPushAndInAppId,_tmpUserId,_tmpCitizenSettings);
                }
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                // The cursor is closed in the inner finally before the outer finally ends the
                // transaction, and both run even when a conversion throws.
                _cursor.close();
              }
            } finally {
              __db.endTransaction();
            }
          }
        });
  }

  @Override
  public Object saveMyPushAndInAppPreferences(
      final PushAndInAppPreferencesProfile pushAndInAppPreferencesDao,
      final Continuation<? super Unit> continuation) {
    // CoroutinesRoom.execute suspends the caller until the callable finishes; the Object return
    // type follows the Kotlin suspend convention of returning either the result or a suspension
    // marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPushAndInAppPreferencesProfile.insert(pushAndInAppPreferencesDao);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMyPushAndInAppPreferences(
      final PushAndInAppPreferencesProfile pushAndInAppPreferencesDao,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here. Updating a
          // record that was never saved therefore completes without error and writes nothing; only
          // saveMyPushAndInAppPreferences creates the row.
          __updateAdapterOfPushAndInAppPreferencesProfile.handle(pushAndInAppPreferencesDao);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
