/*
 * Room implementation of FeedSocialDataDao on the socialDataFeed table (one row per postId),
 * completed by hand in the form Room 2.6.1 generates: an insert-or-replace adapter, shared
 * statements for the fixed UPDATE and DELETE queries, a statement sized per call for the IN list,
 * and a Flow that re-runs its SELECT whenever socialDataFeed changes.
 */
package com.selvatec.android.app.db.daos.normalFeed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvatec.android.app.db.daos.DaoStatements;
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedSocialDataDao_Impl implements FeedSocialDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedSocialDataDomainEntity> __insertionAdapterOfFeedSocialDataDomainEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAPostFromSocialData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSocialData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDidLike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDidUnlike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDidShare;

  private final SharedSQLiteStatement __preparedStmtOfAddCountOfComments;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCountOfComments;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDidFollow;

  public FeedSocialDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedSocialDataDomainEntity = new EntityInsertionAdapter<FeedSocialDataDomainEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `socialDataFeed` (`postId`,`influencedId`,`countOfLikes`,`countOfShares`,`countOfComments`,`didShare`,`didLike`,`didFollow`,`showFollowingButton`,`savedTimeSpanInMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeedSocialDataDomainEntity entity) {
        statement.bindString(1, entity.getPostId());
        statement.bindString(2, entity.getInfluencedId());
        DaoStatements.bind(statement, 3, entity.getCountOfLikes());
        DaoStatements.bind(statement, 4, entity.getCountOfShares());
        DaoStatements.bind(statement, 5, entity.getCountOfComments());
        DaoStatements.bind(statement, 6, entity.getDidShare());
        DaoStatements.bind(statement, 7, entity.getDidLike());
        DaoStatements.bind(statement, 8, entity.getDidFollow());
        DaoStatements.bind(statement, 9, entity.getShowFollowingButton());
        statement.bindLong(10, entity.getSavedTimeSpanInMillis());
      }
    };
    this.__preparedStmtOfDeleteAPostFromSocialData = DaoStatements.shared(__db, "DELETE FROM socialDataFeed WHERE postId IN (?)");
    this.__preparedStmtOfDeleteAllSocialData = DaoStatements.shared(__db, "DELETE FROM socialDataFeed");
    this.__preparedStmtOfUpdateDidLike = DaoStatements.shared(__db, "UPDATE socialDataFeed SET didLike = true, postId = ? WHERE postId = ?");
    this.__preparedStmtOfUpdateDidUnlike = DaoStatements.shared(__db, "UPDATE socialDataFeed SET didLike = false, postId = ? WHERE postId = ?");
    this.__preparedStmtOfUpdateDidShare = DaoStatements.shared(__db, "UPDATE socialDataFeed SET didShare = 1, postId = ? WHERE postId = ?");
    this.__preparedStmtOfAddCountOfComments = DaoStatements.shared(__db, "UPDATE socialDataFeed SET countOfComments = countOfComments + 1, postId = ? WHERE postId = ?");
    this.__preparedStmtOfRemoveCountOfComments = DaoStatements.shared(__db, "UPDATE socialDataFeed SET countOfComments = countOfComments - 1, postId = ? WHERE postId = ?");
    this.__preparedStmtOfUpdateDidFollow = DaoStatements.shared(__db, "UPDATE socialDataFeed SET didFollow = ?, showFollowingButton = ? WHERE influencedId = ?");
  }

  @Override
  public Object insertSocialDataItem(final FeedSocialDataDomainEntity item,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.insert(__db, __insertionAdapterOfFeedSocialDataDomainEntity, item, $completion);
  }

  // One placeholder per id in the list, as Room expands an IN list parameter.
  @Override
  public Object deleteSomePostsOfSocialData(final List<String> postId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, null, DaoStatements.inList("DELETE FROM socialDataFeed WHERE postId IN (", postId.size()), $completion, postId.toArray());
  }

  @Override
  public Object deleteAPostFromSocialData(final String postId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteAPostFromSocialData, null, $completion, postId);
  }

  @Override
  public Object deleteAllSocialData(final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteAllSocialData, null, $completion);
  }

  // :postId appears twice in each of the next five queries, so it is bound at both places.
  @Override
  public Object updateDidLike(final String postId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUpdateDidLike, null, $completion, postId, postId);
  }

  @Override
  public Object updateDidUnlike(final String postId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUpdateDidUnlike, null, $completion, postId, postId);
  }

  @Override
  public Object updateDidShare(final String postId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUpdateDidShare, null, $completion, postId, postId);
  }

  @Override
  public Object addCountOfComments(final String postId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfAddCountOfComments, null, $completion, postId, postId);
  }

  @Override
  public Object removeCountOfComments(final String postId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfRemoveCountOfComments, null, $completion, postId, postId);
  }

  @Override
  public Object updateDidFollow(final String influenceId, final int newDidFollow,
      final int newShowFollowingButton, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUpdateDidFollow, null, $completion, newDidFollow, newShowFollowingButton, influenceId);
  }

  @Override
  public Flow<List<FeedSocialDataDomainEntity>> getSocialDataFeed(final String postId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM socialDataFeed WHERE postId IN (?)", 1);
    _statement.bindString(1, postId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"socialDataFeed"}, new Callable<List<FeedSocialDataDomainEntity>>() {
      @Override
      @NonNull
      public List<FeedSocialDataDomainEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfInfluencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencedId");
          final int _cursorIndexOfCountOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfLikes");
          final int _cursorIndexOfCountOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfShares");
          final int _cursorIndexOfCountOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfComments");
          final int _cursorIndexOfDidShare = CursorUtil.getColumnIndexOrThrow(_cursor, "didShare");
          final int _cursorIndexOfDidLike = CursorUtil.getColumnIndexOrThrow(_cursor, "didLike");
          final int _cursorIndexOfDidFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "didFollow");
          final int _cursorIndexOfShowFollowingButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showFollowingButton");
          final int _cursorIndexOfSavedTimeSpanInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "savedTimeSpanInMillis");
          final List<FeedSocialDataDomainEntity> _result = new ArrayList<FeedSocialDataDomainEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new FeedSocialDataDomainEntity(
                _cursor.getString(_cursorIndexOfPostId),
                _cursor.getString(_cursorIndexOfInfluencedId),
                DaoStatements.getInt(_cursor, _cursorIndexOfCountOfLikes),
                DaoStatements.getInt(_cursor, _cursorIndexOfCountOfShares),
                DaoStatements.getInt(_cursor, _cursorIndexOfCountOfComments),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidShare),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidLike),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidFollow),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfShowFollowingButton),
                _cursor.getLong(_cursorIndexOfSavedTimeSpanInMillis)));
          }
          return _result;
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
