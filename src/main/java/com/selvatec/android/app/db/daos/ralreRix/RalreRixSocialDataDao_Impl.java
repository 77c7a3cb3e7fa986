/*
 * Room implementation of RalreRixSocialDataDao on the socialDataRalreRixFeed table (one row per
 * flow post id), completed by hand in the form Room 2.6.1 generates: an insert-or-replace adapter,
 * shared statements for the fixed UPDATE and DELETE queries, statements sized per call for the IN
 * lists, and a Flow that re-runs its SELECT whenever socialDataRalreRixFeed changes.
 */
package com.selvatec.android.app.db.daos.ralreRix;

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
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RalreRixSocialDataDao_Impl implements RalreRixSocialDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RalreRixSocialDataEntity> __insertionAdapterOfRalreRixSocialDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleSocialDataItem;

  private final SharedSQLiteStatement __preparedStmtOfLikePost;

  private final SharedSQLiteStatement __preparedStmtOfUnlikePost;

  private final SharedSQLiteStatement __preparedStmtOfAddOneReplyCount;

  private final SharedSQLiteStatement __preparedStmtOfRemoveOneReplyCount;

  private final SharedSQLiteStatement __preparedStmtOfRepostPost;

  private final SharedSQLiteStatement __preparedStmtOfUnrepostPost;

  private final SharedSQLiteStatement __preparedStmtOfShareRalreRix;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowPosts;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostsByInfluencerId;

  public RalreRixSocialDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRalreRixSocialDataEntity = new EntityInsertionAdapter<RalreRixSocialDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `socialDataRalreRixFeed` (`id`,`originalPostId`,`countOfLikes`,`countOfShares`,`countOfReplies`,`countOfReposts`,`didShare`,`didLike`,`didRepost`,`viewsCount`,`influencerId`,`savedTimeSpanInMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RalreRixSocialDataEntity entity) {
        statement.bindString(1, entity.getId());
        DaoStatements.bind(statement, 2, entity.getOriginalPostId());
        DaoStatements.bind(statement, 3, entity.getCountOfLikes());
        DaoStatements.bind(statement, 4, entity.getCountOfShares());
        DaoStatements.bind(statement, 5, entity.getCountOfReplies());
        DaoStatements.bind(statement, 6, entity.getCountOfReposts());
        DaoStatements.bind(statement, 7, entity.getDidShare());
        DaoStatements.bind(statement, 8, entity.getDidLike());
        DaoStatements.bind(statement, 9, entity.getDidRepost());
        DaoStatements.bind(statement, 10, entity.getViewsCount());
        DaoStatements.bind(statement, 11, entity.getInfluencerId());
        statement.bindLong(12, entity.getSavedTimeSpanInMillis());
      }
    };
    this.__preparedStmtOfDeleteSingleSocialDataItem = DaoStatements.shared(__db, "DELETE FROM socialDataRalreRixFeed where id = ?");
    this.__preparedStmtOfLikePost = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfLikes = countOfLikes + 1 , didLike = 1 WHERE id = ?");
    this.__preparedStmtOfUnlikePost = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfLikes = countOfLikes - 1, didLike = 0 WHERE id = ?");
    this.__preparedStmtOfAddOneReplyCount = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfReplies = countOfReplies + 1 WHERE id = ?");
    this.__preparedStmtOfRemoveOneReplyCount = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfReplies = countOfReplies - 1 WHERE id = ?");
    this.__preparedStmtOfRepostPost = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfReposts = countOfReposts + 1, didRepost = 1 WHERE id = ?");
    this.__preparedStmtOfUnrepostPost = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfReposts = countOfReposts - 1, didRepost = 0 WHERE id = ?");
    this.__preparedStmtOfShareRalreRix = DaoStatements.shared(__db, "UPDATE socialDataRalreRixFeed SET countOfShares = countOfShares + 1 WHERE id = ?");
    this.__preparedStmtOfDeleteAllFlowPosts = DaoStatements.shared(__db, "DELETE FROM socialDataRalreRixFeed");
    this.__preparedStmtOfDeletePostsByInfluencerId = DaoStatements.shared(__db, "DELETE FROM socialDataRalreRixFeed WHERE influencerId = ?");
  }

  @Override
  public Object insertSocialDataItem(final List<RalreRixSocialDataEntity> items,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.insert(__db, __insertionAdapterOfRalreRixSocialDataEntity, items, $completion);
  }

  @Override
  public Object deleteSomeSocialDataItems(final List<String> flowPostsIds,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, null, DaoStatements.inList("DELETE FROM socialDataRalreRixFeed where id in (", flowPostsIds.size()), $completion, flowPostsIds.toArray());
  }

  @Override
  public Object deleteSingleSocialDataItem(final String ralreRixId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteSingleSocialDataItem, null, $completion, ralreRixId);
  }

  @Override
  public Object likePost(final String ralreRixId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfLikePost, null, $completion, ralreRixId);
  }

  @Override
  public Object unlikePost(final String ralreRixId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUnlikePost, null, $completion, ralreRixId);
  }

  @Override
  public Object addOneReplyCount(final String ralreRixId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfAddOneReplyCount, null, $completion, ralreRixId);
  }

  @Override
  public Object removeOneReplyCount(final String ralreRixId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfRemoveOneReplyCount, null, $completion, ralreRixId);
  }

  @Override
  public Object repostPost(final String ralreRixId, final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfRepostPost, null, $completion, ralreRixId);
  }

  @Override
  public Object unrepostPost(final String ralreRixId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfUnrepostPost, null, $completion, ralreRixId);
  }

  @Override
  public Object shareRalreRix(final String ralreRixId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfShareRalreRix, null, $completion, ralreRixId);
  }

  @Override
  public Object deleteAllFlowPosts(final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeleteAllFlowPosts, null, $completion);
  }

  @Override
  public Object deletePostsByInfluencerId(final String influencerId,
      final Continuation<? super Unit> $completion) {
    return DaoStatements.execute(__db, __preparedStmtOfDeletePostsByInfluencerId, null, $completion, influencerId);
  }

  @Override
  public Flow<List<RalreRixSocialDataEntity>> getSocialDataRalreRixFeed(
      final List<String> flowPostsIds) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(DaoStatements.inList("SELECT * FROM socialDataRalreRixFeed WHERE id IN (", flowPostsIds.size()), flowPostsIds.size());
    int _argIndex = 1;
    for (String _item : flowPostsIds) {
      DaoStatements.bind(_statement, _argIndex++, _item);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"socialDataRalreRixFeed"}, new Callable<List<RalreRixSocialDataEntity>>() {
      @Override
      @NonNull
      public List<RalreRixSocialDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPostId");
          final int _cursorIndexOfCountOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfLikes");
          final int _cursorIndexOfCountOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfShares");
          final int _cursorIndexOfCountOfReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfReplies");
          final int _cursorIndexOfCountOfReposts = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfReposts");
          final int _cursorIndexOfDidShare = CursorUtil.getColumnIndexOrThrow(_cursor, "didShare");
          final int _cursorIndexOfDidLike = CursorUtil.getColumnIndexOrThrow(_cursor, "didLike");
          final int _cursorIndexOfDidRepost = CursorUtil.getColumnIndexOrThrow(_cursor, "didRepost");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfSavedTimeSpanInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "savedTimeSpanInMillis");
          final List<RalreRixSocialDataEntity> _result = new ArrayList<RalreRixSocialDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RalreRixSocialDataEntity(
                _cursor.getString(_cursorIndexOfId),
                DaoStatements.getString(_cursor, _cursorIndexOfOriginalPostId),
                DaoStatements.getLong(_cursor, _cursorIndexOfCountOfLikes),
                DaoStatements.getLong(_cursor, _cursorIndexOfCountOfShares),
                DaoStatements.getLong(_cursor, _cursorIndexOfCountOfReplies),
                DaoStatements.getLong(_cursor, _cursorIndexOfCountOfReposts),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidShare),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidLike),
                DaoStatements.getBoolean(_cursor, _cursorIndexOfDidRepost),
                DaoStatements.getLong(_cursor, _cursorIndexOfViewsCount),
                DaoStatements.getString(_cursor, _cursorIndexOfInfluencerId),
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
