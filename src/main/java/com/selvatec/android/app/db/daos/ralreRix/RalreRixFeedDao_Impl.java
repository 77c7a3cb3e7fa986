/*
 * Keeps a locally stored feed of flow posts in the ralreRixMainFeed table through Room, and reads
 * it back together with per-post social counts from socialDataRalreRixFeed. Writes go through one
 * insertion adapter and four shared statements, each run by CoroutinesRoom.execute inside a
 * transaction so the calling coroutine suspends instead of blocking. Reads are Kotlin Flows that
 * run their query again whenever a watched table changes. Enum columns are stored as their
 * constant names by four private switch helpers, while mentions, creation date and links are
 * turned into strings and back by one shared converter instance. The joined query first collects
 * post keys, batch-loads the matching social rows through fetchSocialData, and then pairs each
 * post with its row.
 */
package com.selvatec.android.app.db.daos.ralreRix;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvatec.android.app.db.TypeWeAre8Converters;
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixFeedItemWithSocial;
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity;
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity;
import com.selvatec.android.data.MentionDetailsResponseDTO;
import com.selvatec.android.data.ModerationDecision;
import com.selvatec.android.data.ReportDecision;
import com.selvatec.android.data.domain.DateRalreRix;
import com.selvatec.android.data.ralreRix.Link;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All statement fields below are built once in the constructor against the same __db and are
 * reused by every call, so the DAO keeps no per-call state apart from what each method creates
 * locally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RalreRixFeedDao_Impl implements RalreRixFeedDao {
  private final RoomDatabase __db;

  // Writes whole RalreRixMainFeedEntity rows; onlySave passes it a full list in a single call.
  private final EntityInsertionAdapter<RalreRixMainFeedEntity> __insertionAdapterOfRalreRixMainFeedEntity;

  // One converter instance handles every write and read of the mention, creation date and links
  // columns, so both directions of each conversion go through the same object.
  private final TypeWeAre8Converters __typeWeAre8Converters = new TypeWeAre8Converters();

  // Reused by deleteAllFlowPosts; acquire hands out the compiled statement and release must return
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowPosts;

  // Reused by deleteRalreRix; its single placeholder is bound on every call before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRalreRix;

  // Reused by updateContentAndMentions, which binds four placeholders on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContentAndMentions;

  // Reused by deletePostsByInfluencerId; its single placeholder takes the profileId value.
  private final SharedSQLiteStatement __preparedStmtOfDeletePostsByInfluencerId;

  // Each anonymous subclass only supplies SQL text and, for the adapter, the binding; a statement
  // is compiled when it is first acquired, not here.
  public RalreRixFeedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding is position-based, so any change to the column list in createQuery must be mirrored
    // in bind, and the reverse.
    this.__insertionAdapterOfRalreRixMainFeedEntity = new EntityInsertionAdapter<RalreRixMainFeedEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on its primary or a
        // unique key makes SQLite delete the old row and insert the new one, so saving the same
        // post twice overwrites it instead of failing. The 21 placeholders follow the column list
        // in order.
        return "INSERT OR REPLACE INTO `ralreRixMainFeed` (`flowId`,`originalPostId`,`profileId`,`topLevelFlowId`,`profileFullName`,`profileIsCreator`,`profileAvatarUri`,`profileUsername`,`contentText`,`contentMentionList`,`textLanguage`,`creationDate`,`replyParentId`,`replyProfileId`,`replyUsername`,`repostUsername`,`moderationDecision`,`reportDecision`,`orderIndex`,`isContentUnavailable`,`links`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RalreRixMainFeedEntity entity) {
        // Parameter positions are 1-based and follow the column list above; each nullable text
        // getter that returns null binds SQL NULL instead of calling bindString.
        if (entity.getFlowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFlowId());
        }
        if (entity.getOriginalPostId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginalPostId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        if (entity.getTopLevelFlowId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTopLevelFlowId());
        }
        if (entity.getProfileFullName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProfileFullName());
        }
        // The nullable Boolean is stored as 1, 0 or NULL, so an unknown value stays different from
        // false. On read, NULL returns null and any nonzero integer returns true.
        final Integer _tmp;
        if (entity.getProfileIsCreator() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getProfileIsCreator() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getProfileAvatarUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfileAvatarUri());
        }
        if (entity.getProfileUsername() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProfileUsername());
        }
        if (entity.getContentText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContentText());
        }
        // The mention list is written as the string the converter returns; if the converter
        // returns null, the column gets NULL.
        final String _tmp_1 = __typeWeAre8Converters.listMentionToJson(entity.getContentMentionList());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (entity.getTextLanguage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTextLanguage());
        }
        // The creation date is also stored as the converter's string, so reading it back depends
        // on jsonToRalreRixCreationDate accepting that same format.
        final String _tmp_2 = __typeWeAre8Converters.listRalreRixCreationDateToJson(entity.getCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        if (entity.getReplyParentId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getReplyParentId());
        }
        if (entity.getReplyProfileId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getReplyProfileId());
        }
        if (entity.getReplyUsername() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getReplyUsername());
        }
        if (entity.getRepostUsername() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRepostUsername());
        }
        // Enums are stored by exact constant name through the switch helpers. Renaming a constant
        // would make rows already stored unreadable, because the reverse helper throws on any name
        // it does not list.
        if (entity.getModerationDecision() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, RalreRixFeedDao_Impl.this.moderationDecisionToString(entity.getModerationDecision()));
        }
        if (entity.getReportDecision() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, RalreRixFeedDao_Impl.this.reportDecisionToString(entity.getReportDecision()));
        }
        // orderIndex and isContentUnavailable are primitives, so they are always bound and never
        // NULL; the flag is stored as 1 for true and 0 for false.
        statement.bindLong(19, entity.getOrderIndex());
        final int _tmp_5 = entity.isContentUnavailable() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        // Links are written as the converter's string, or NULL when the converter returns null.
        final String _tmp_6 = __typeWeAre8Converters.fromLinksList(entity.getLinks());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
      }
    };
    // Has no WHERE clause, so every row of ralreRixMainFeed is removed; socialDataRalreRixFeed is
    // not touched.
    this.__preparedStmtOfDeleteAllFlowPosts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ralreRixMainFeed";
        return _query;
      }
    };
    // The single placeholder is compared with flowId, so only that post's row is removed.
    this.__preparedStmtOfDeleteRalreRix = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ralreRixMainFeed WHERE flowId = ?";
        return _query;
      }
    };
    // Only the three content columns change, on the row whose flowId is the WHERE value.
    this.__preparedStmtOfUpdateContentAndMentions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ralreRixMainFeed SET contentText = ?, contentMentionList = ?, links = ? WHERE flowId = ?";
        return _query;
      }
    };
    // Rows are matched on profileId, so the value bound here must be a profile id.
    this.__preparedStmtOfDeletePostsByInfluencerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ralreRixMainFeed WHERE profileId = ?";
        return _query;
      }
    };
  }

  // Returns the exact constant name for the moderationDecision column. The default branch is
  // reached only for a constant not listed here; binding then throws IllegalArgumentException,
  // which aborts the insert before setTransactionSuccessful, so that whole transaction rolls back.
  private String moderationDecisionToString(@NonNull final ModerationDecision _value) {
    switch (_value) {
      case Unknown:
      return "Unknown";
      case RejectionAppealed:
      return "RejectionAppealed";
      case DefaultApproved:
      return "DefaultApproved";
      case ModeratorApproved:
      return "ModeratorApproved";
      case MachineRejected:
      return "MachineRejected";
      case ModeratorRejected:
      return "ModeratorRejected";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of moderationDecisionToString, used when reading rows. Matching is exact and
  // case-sensitive, so stored text such as "unknown" throws IllegalArgumentException and fails the
  // whole list query instead of skipping that row.
  private ModerationDecision stringToModerationDecision(@NonNull final String _value) {
    switch (_value) {
      case "Unknown":
      return ModerationDecision.Unknown;
      case "RejectionAppealed":
      return ModerationDecision.RejectionAppealed;
      case "DefaultApproved":
      return ModerationDecision.DefaultApproved;
      case "ModeratorApproved":
      return ModerationDecision.ModeratorApproved;
      case "MachineRejected":
      return ModerationDecision.MachineRejected;
      case "ModeratorRejected":
      return ModerationDecision.ModeratorRejected;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Same scheme as moderationDecisionToString for the reportDecision column; each constant is
  // stored under its own name.
  private String reportDecisionToString(@NonNull final ReportDecision _value) {
    switch (_value) {
      case None:
      return "None";
      case Restored:
      return "Restored";
      case Restricted:
      return "Restricted";
      case RestrictionAppealed:
      return "RestrictionAppealed";
      case Dismissed:
      return "Dismissed";
      case Removed:
      return "Removed";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of reportDecisionToString; any stored text outside the six names throws and fails the
  // read that met it.
  private ReportDecision stringToReportDecision(@NonNull final String _value) {
    switch (_value) {
      case "None":
      return ReportDecision.None;
      case "Restored":
      return ReportDecision.Restored;
      case "Restricted":
      return ReportDecision.Restricted;
      case "RestrictionAppealed":
      return ReportDecision.RestrictionAppealed;
      case "Dismissed":
      return ReportDecision.Dismissed;
      case "Removed":
      return ReportDecision.Removed;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Fills the values of _map in place: each key is a post flowId and its value becomes the
  // socialDataRalreRixFeed row whose id equals that key. Keys with no matching row keep their
  // current value, which is the null put there by getRalreRixFeedWithSocial. It runs inside that
  // method's transaction, so it reads the same data as the main query.
  private void fetchSocialData(@NonNull final ArrayMap<String, RalreRixSocialDataEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means no post had a non-null flowId, so no query is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits one statement to 999 bound parameters by default, so larger maps are handed to
    // RelationUtil, which splits them into sub-maps of at most 999 keys, calls this method again
    // for each one, and copies the results back. For example, 2,500 keys are fetched in three
    // batches: 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSocialData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN list with one placeholder per key. For example, 3 keys give "IN (?,?,?)" and
    // an _argCount of 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`originalPostId`,`countOfLikes`,`countOfShares`,`countOfReplies`,`countOfReposts`,`didShare`,`didLike`,`didRepost`,`viewsCount`,`influencerId`,`savedTimeSpanInMillis` FROM `socialDataRalreRixFeed` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys from index 1 in the key set's iteration order. The order does not matter, because
    // results are matched back by their id column, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block below, including on the early return when the id
    // column is missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result of -1 means the cursor has no id column; the method then returns and the map
      // values stay unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit SELECT column order above, so reordering that
      // list requires updating these indices.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOriginalPostId = 1;
      final int _cursorIndexOfCountOfLikes = 2;
      final int _cursorIndexOfCountOfShares = 3;
      final int _cursorIndexOfCountOfReplies = 4;
      final int _cursorIndexOfCountOfReposts = 5;
      final int _cursorIndexOfDidShare = 6;
      final int _cursorIndexOfDidLike = 7;
      final int _cursorIndexOfDidRepost = 8;
      final int _cursorIndexOfViewsCount = 9;
      final int _cursorIndexOfInfluencerId = 10;
      final int _cursorIndexOfSavedTimeSpanInMillis = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Only ids that were asked for are stored; the null check keeps a NULL id out of the map.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpOriginalPostId;
          if (_cursor.isNull(_cursorIndexOfOriginalPostId)) {
            _tmpOriginalPostId = null;
          } else {
            _tmpOriginalPostId = _cursor.getString(_cursorIndexOfOriginalPostId);
          }
          final Long _tmpCountOfLikes;
          if (_cursor.isNull(_cursorIndexOfCountOfLikes)) {
            _tmpCountOfLikes = null;
          } else {
            _tmpCountOfLikes = _cursor.getLong(_cursorIndexOfCountOfLikes);
          }
          final Long _tmpCountOfShares;
          if (_cursor.isNull(_cursorIndexOfCountOfShares)) {
            _tmpCountOfShares = null;
          } else {
            _tmpCountOfShares = _cursor.getLong(_cursorIndexOfCountOfShares);
          }
          final Long _tmpCountOfReplies;
          if (_cursor.isNull(_cursorIndexOfCountOfReplies)) {
            _tmpCountOfReplies = null;
          } else {
            _tmpCountOfReplies = _cursor.getLong(_cursorIndexOfCountOfReplies);
          }
          final Long _tmpCountOfReposts;
          if (_cursor.isNull(_cursorIndexOfCountOfReposts)) {
            _tmpCountOfReposts = null;
          } else {
            _tmpCountOfReposts = _cursor.getLong(_cursorIndexOfCountOfReposts);
          }
          final Integer _tmpDidShare;
          if (_cursor.isNull(_cursorIndexOfDidShare)) {
            _tmpDidShare = null;
          } else {
            _tmpDidShare = _cursor.getInt(_cursorIndexOfDidShare);
          }
          // Booleans are read from integer columns: NULL stays null, 0 becomes false and any other
          // value becomes true.
          final Boolean _tmpDidShare_1;
          if (_tmpDidShare == null) {
            _tmpDidShare_1 = null;
          } else {
            _tmpDidShare_1 = _tmpDidShare != 0;
          }
          final Integer _tmpDidLike;
          if (_cursor.isNull(_cursorIndexOfDidLike)) {
            _tmpDidLike = null;
          } else {
            _tmpDidLike = _cursor.getInt(_cursorIndexOfDidLike);
          }
          final Boolean _tmpDidLike_1;
          if (_tmpDidLike == null) {
            _tmpDidLike_1 = null;
          } else {
            _tmpDidLike_1 = _tmpDidLike != 0;
          }
          final Integer _tmpDidRepost;
          if (_cursor.isNull(_cursorIndexOfDidRepost)) {
            _tmpDidRepost = null;
          } else {
            _tmpDidRepost = _cursor.getInt(_cursorIndexOfDidRepost);
          }
          final Boolean _tmpDidRepost_1;
          if (_tmpDidRepost == null) {
            _tmpDidRepost_1 = null;
          } else {
            _tmpDidRepost_1 = _tmpDidRepost != 0;
          }
          final Long _tmpViewsCount;
          if (_cursor.isNull(_cursorIndexOfViewsCount)) {
            _tmpViewsCount = null;
          } else {
            _tmpViewsCount = _cursor.getLong(_cursorIndexOfViewsCount);
          }
          final String _tmpInfluencerId;
          if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
            _tmpInfluencerId = null;
          } else {
            _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
          }
          // Unlike the other fields, this one is read as a primitive long with no isNull check.
          final long _tmpSavedTimeSpanInMillis;
          _tmpSavedTimeSpanInMillis = _cursor.getLong(_cursorIndexOfSavedTimeSpanInMillis);
          final RalreRixSocialDataEntity _item_1 = new RalreRixSocialDataEntity(_tmpId,_tmpOriginalPostId,_tmpCountOfLikes,_tmpCountOfShares,_tmpCountOfReplies,_tmpCountOfReposts,_tmpDidShare_1,_tmpDidLike_1,_tmpDidRepost_1,_tmpViewsCount,_tmpInfluencerId,_tmpSavedTimeSpanInMillis);
          // Replaces the placeholder null for this key; if two rows had the same id, the later row
          // in the cursor would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Suspends until the table is empty. Passing true as the transaction flag makes CoroutinesRoom
  // run the callable off the caller's thread on Room's transaction executor.
  @Override
  public Object deleteAllFlowPosts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Release in the outer finally returns the shared statement even if the delete throws;
        // otherwise every later acquire would have to compile a new statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlowPosts.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Success is marked only after the update returns. If executeUpdateDelete throws, this
            // step is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllFlowPosts.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the row whose flowId equals the argument. A null argument binds NULL, and because "= NULL" is never true in SQL, nothing
  // is deleted.
  @Override
  public Object deleteRalreRix(final String flowId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRalreRix.acquire();
        int _argIndex = 1;
        if (flowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, flowId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRalreRix.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row whose profileId equals influencerId; a null argument matches no row. The
  // matching social rows are left in their own table.
  @Override
  public Object deletePostsByInfluencerId(final String influencerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostsByInfluencerId.acquire();
        int _argIndex = 1;
        if (influencerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, influencerId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePostsByInfluencerId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the flowId of every row, and emits again whenever ralreRixMainFeed is invalidated. The
  // query has no ORDER BY, so the order is not defined, and a NULL flowId shows up as a null
  // element.
  @Override
  public Flow<List<String>> getAllRalreRixIds() {
    final String _sql = "SELECT flowId FROM ralreRixMainFeed";
    // One RoomSQLiteQuery object is kept for the Flow's whole life and reused on every run of the
    // query; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no wrapping transaction; a single SELECT already reads one consistent snapshot.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ralreRixMainFeed"}, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from getCount so it does not grow while rows are copied.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable itself is garbage collected, since the
      // Flow has no other point at which its use ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all rows sorted ascending by orderIndex, and emits again on any change to
  // ralreRixMainFeed; rows with equal orderIndex come in no fixed order.
  @Override
  public Flow<List<RalreRixMainFeedEntity>> getRalreRixFeed() {
    final String _sql = "SELECT * FROM ralreRixMainFeed ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ralreRixMainFeed"}, new Callable<List<RalreRixMainFeedEntity>>() {
      @Override
      @NonNull
      public List<RalreRixMainFeedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name because SELECT * does not fix column order; a missing
          // column throws IllegalArgumentException here instead of reading the wrong data.
          final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
          final int _cursorIndexOfOriginalPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPostId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTopLevelFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelFlowId");
          final int _cursorIndexOfProfileFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileFullName");
          final int _cursorIndexOfProfileIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "profileIsCreator");
          final int _cursorIndexOfProfileAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatarUri");
          final int _cursorIndexOfProfileUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUsername");
          final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
          final int _cursorIndexOfContentMentionList = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMentionList");
          final int _cursorIndexOfTextLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLanguage");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfReplyParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyParentId");
          final int _cursorIndexOfReplyProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyProfileId");
          final int _cursorIndexOfReplyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "replyUsername");
          final int _cursorIndexOfRepostUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "repostUsername");
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfReportDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDecision");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfIsContentUnavailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isContentUnavailable");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final List<RalreRixMainFeedEntity> _result = new ArrayList<RalreRixMainFeedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RalreRixMainFeedEntity _item;
            final String _tmpFlowId;
            if (_cursor.isNull(_cursorIndexOfFlowId)) {
              _tmpFlowId = null;
            } else {
              _tmpFlowId = _cursor.getString(_cursorIndexOfFlowId);
            }
            final String _tmpOriginalPostId;
            if (_cursor.isNull(_cursorIndexOfOriginalPostId)) {
              _tmpOriginalPostId = null;
            } else {
              _tmpOriginalPostId = _cursor.getString(_cursorIndexOfOriginalPostId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpTopLevelFlowId;
            if (_cursor.isNull(_cursorIndexOfTopLevelFlowId)) {
              _tmpTopLevelFlowId = null;
            } else {
              _tmpTopLevelFlowId = _cursor.getString(_cursorIndexOfTopLevelFlowId);
            }
            final String _tmpProfileFullName;
            if (_cursor.isNull(_cursorIndexOfProfileFullName)) {
              _tmpProfileFullName = null;
            } else {
              _tmpProfileFullName = _cursor.getString(_cursorIndexOfProfileFullName);
            }
            final Integer _tmpProfileIsCreator;
            if (_cursor.isNull(_cursorIndexOfProfileIsCreator)) {
              _tmpProfileIsCreator = null;
            } else {
              _tmpProfileIsCreator = _cursor.getInt(_cursorIndexOfProfileIsCreator);
            }
            final Boolean _tmpProfileIsCreator_1;
            if (_tmpProfileIsCreator == null) {
              _tmpProfileIsCreator_1 = null;
            } else {
              _tmpProfileIsCreator_1 = _tmpProfileIsCreator != 0;
            }
            final String _tmpProfileAvatarUri;
            if (_cursor.isNull(_cursorIndexOfProfileAvatarUri)) {
              _tmpProfileAvatarUri = null;
            } else {
              _tmpProfileAvatarUri = _cursor.getString(_cursorIndexOfProfileAvatarUri);
            }
            final String _tmpProfileUsername;
            if (_cursor.isNull(_cursorIndexOfProfileUsername)) {
              _tmpProfileUsername = null;
            } else {
              _tmpProfileUsername = _cursor.getString(_cursorIndexOfProfileUsername);
            }
            final String _tmpContentText;
            if (_cursor.isNull(_cursorIndexOfContentText)) {
              _tmpContentText = null;
            } else {
              _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
            }
            final List<MentionDetailsResponseDTO> _tmpContentMentionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentMentionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentMentionList);
            }
            // The converter is called even when the column is NULL, so what a missing mention list
            // becomes is decided by jsonToListMention.
            _tmpContentMentionList = __typeWeAre8Converters.jsonToListMention(_tmp);
            final String _tmpTextLanguage;
            if (_cursor.isNull(_cursorIndexOfTextLanguage)) {
              _tmpTextLanguage = null;
            } else {
              _tmpTextLanguage = _cursor.getString(_cursorIndexOfTextLanguage);
            }
            final DateRalreRix _tmpCreationDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreationDate);
            }
            // As with mentions, a NULL creation date is passed to the converter as a null string.
            _tmpCreationDate = __typeWeAre8Converters.jsonToRalreRixCreationDate(_tmp_1);
            final String _tmpReplyParentId;
            if (_cursor.isNull(_cursorIndexOfReplyParentId)) {
              _tmpReplyParentId = null;
            } else {
              _tmpReplyParentId = _cursor.getString(_cursorIndexOfReplyParentId);
            }
            final String _tmpReplyProfileId;
            if (_cursor.isNull(_cursorIndexOfReplyProfileId)) {
              _tmpReplyProfileId = null;
            } else {
              _tmpReplyProfileId = _cursor.getString(_cursorIndexOfReplyProfileId);
            }
            final String _tmpReplyUsername;
            if (_cursor.isNull(_cursorIndexOfReplyUsername)) {
              _tmpReplyUsername = null;
            } else {
              _tmpReplyUsername = _cursor.getString(_cursorIndexOfReplyUsername);
            }
            final String _tmpRepostUsername;
            if (_cursor.isNull(_cursorIndexOfRepostUsername)) {
              _tmpRepostUsername = null;
            } else {
              _tmpRepostUsername = _cursor.getString(_cursorIndexOfRepostUsername);
            }
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              // A stored name that the enum does not have makes stringToModerationDecision throw,
              // so the whole emission fails.
              _tmpModerationDecision = stringToModerationDecision(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final ReportDecision _tmpReportDecision;
            if (_cursor.isNull(_cursorIndexOfReportDecision)) {
              _tmpReportDecision = null;
            } else {
              _tmpReportDecision = stringToReportDecision(_cursor.getString(_cursorIndexOfReportDecision));
            }
            // orderIndex and isContentUnavailable are read with no null checks; the flag is true
            // for any nonzero value.
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final boolean _tmpIsContentUnavailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsContentUnavailable);
            _tmpIsContentUnavailable = _tmp_4 != 0;
            final List<Link> _tmpLinks;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLinks);
            }
            _tmpLinks = __typeWeAre8Converters.toLinksList(_tmp_5);
            // Arguments follow the entity constructor's parameter order, the same order as the
            // INSERT column list.
            _item = new RalreRixMainFeedEntity(_tmpFlowId,_tmpOriginalPostId,_tmpProfileId,_tmpTopLevelFlowId,_tmpProfileFullName,_tmpProfileIsCreator_1,_tmpProfileAvatarUri,_tmpProfileUsername,_tmpContentText,_tmpContentMentionList,_tmpTextLanguage,_tmpCreationDate,_tmpReplyParentId,_tmpReplyProfileId,_tmpReplyUsername,_tmpRepostUsername,_tmpModerationDecision,_tmpReportDecision,_tmpOrderIndex,_tmpIsContentUnavailable,_tmpLinks);
            _result.add(_item);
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

  // Returns the same ordered rows as getRalreRixFeed, each paired with the socialDataRalreRixFeed
  // row whose id equals the post's flowId, or with null when there is no such row. The Flow
  // watches both tables, so a change to any social count makes the whole list emit again.
  @Override
  public Flow<List<RalreRixFeedItemWithSocial>> getRalreRixFeedWithSocial() {
    final String _sql = "SELECT * FROM ralreRixMainFeed ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true makes the callable run in a transaction, so the main query and the batched social query
    // read the same state.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"socialDataRalreRixFeed","ralreRixMainFeed"}, new Callable<List<RalreRixFeedItemWithSocial>>() {
      @Override
      @NonNull
      public List<RalreRixFeedItemWithSocial> call() throws Exception {
        // This transaction covers both cursors. setTransactionSuccessful runs only after every
        // item is built; the work is read-only, so ending without it changes nothing.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
            final int _cursorIndexOfOriginalPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPostId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTopLevelFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelFlowId");
            final int _cursorIndexOfProfileFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileFullName");
            final int _cursorIndexOfProfileIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "profileIsCreator");
            final int _cursorIndexOfProfileAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatarUri");
            final int _cursorIndexOfProfileUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUsername");
            final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
            final int _cursorIndexOfContentMentionList = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMentionList");
            final int _cursorIndexOfTextLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLanguage");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfReplyParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyParentId");
            final int _cursorIndexOfReplyProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyProfileId");
            final int _cursorIndexOfReplyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "replyUsername");
            final int _cursorIndexOfRepostUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "repostUsername");
            final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
            final int _cursorIndexOfReportDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDecision");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfIsContentUnavailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isContentUnavailable");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
            // First pass: collects the distinct non-null flowIds as keys with null values.
            // Duplicate flowIds collapse into one key; for example, rows a, b, a give the keys {a,
            // b}.
            final ArrayMap<String, RalreRixSocialDataEntity> _collectionSocialDataItem = new ArrayMap<String, RalreRixSocialDataEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfFlowId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfFlowId);
              }
              if (_tmpKey != null) {
                _collectionSocialDataItem.put(_tmpKey, null);
              }
            }
            // Moves back to before the first row, so the second pass starts at row 0 after the map
            // has been filled.
            _cursor.moveToPosition(-1);
            // After this call, each key holds its social row, or still null when
            // socialDataRalreRixFeed has no row with that id.
            RalreRixFeedDao_Impl.this.fetchSocialData(_collectionSocialDataItem);
            final List<RalreRixFeedItemWithSocial> _result = new ArrayList<RalreRixFeedItemWithSocial>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RalreRixFeedItemWithSocial _item;
              final RalreRixMainFeedEntity _tmpMainPost;
              final String _tmpFlowId;
              if (_cursor.isNull(_cursorIndexOfFlowId)) {
                _tmpFlowId = null;
              } else {
                _tmpFlowId = _cursor.getString(_cursorIndexOfFlowId);
              }
              final String _tmpOriginalPostId;
              if (_cursor.isNull(_cursorIndexOfOriginalPostId)) {
                _tmpOriginalPostId = null;
              } else {
                _tmpOriginalPostId = _cursor.getString(_cursorIndexOfOriginalPostId);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpTopLevelFlowId;
              if (_cursor.isNull(_cursorIndexOfTopLevelFlowId)) {
                _tmpTopLevelFlowId = null;
              } else {
                _tmpTopLevelFlowId = _cursor.getString(_cursorIndexOfTopLevelFlowId);
              }
              final String _tmpProfileFullName;
              if (_cursor.isNull(_cursorIndexOfProfileFullName)) {
                _tmpProfileFullName = null;
              } else {
                _tmpProfileFullName = _cursor.getString(_cursorIndexOfProfileFullName);
              }
              final Integer _tmpProfileIsCreator;
              if (_cursor.isNull(_cursorIndexOfProfileIsCreator)) {
                _tmpProfileIsCreator = null;
              } else {
                _tmpProfileIsCreator = _cursor.getInt(_cursorIndexOfProfileIsCreator);
              }
              final Boolean _tmpProfileIsCreator_1;
              if (_tmpProfileIsCreator == null) {
                _tmpProfileIsCreator_1 = null;
              } else {
                _tmpProfileIsCreator_1 = _tmpProfileIsCreator != 0;
              }
              final String _tmpProfileAvatarUri;
              if (_cursor.isNull(_cursorIndexOfProfileAvatarUri)) {
                _tmpProfileAvatarUri = null;
              } else {
                _tmpProfileAvatarUri = _cursor.getString(_cursorIndexOfProfileAvatarUri);
              }
              final String _tmpProfileUsername;
              if (_cursor.isNull(_cursorIndexOfProfileUsername)) {
                _tmpProfileUsername = null;
              } else {
                _tmpProfileUsername = _cursor.getString(_cursorIndexOfProfileUsername);
              }
              final String _tmpContentText;
              if (_cursor.isNull(_cursorIndexOfContentText)) {
                _tmpContentText = null;
              } else {
                _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
              }
              final List<MentionDetailsResponseDTO> _tmpContentMentionList;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfContentMentionList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfContentMentionList);
              }
              _tmpContentMentionList = __typeWeAre8Converters.jsonToListMention(_tmp);
              final String _tmpTextLanguage;
              if (_cursor.isNull(_cursorIndexOfTextLanguage)) {
                _tmpTextLanguage = null;
              } else {
                _tmpTextLanguage = _cursor.getString(_cursorIndexOfTextLanguage);
              }
              final DateRalreRix _tmpCreationDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCreationDate);
              }
              _tmpCreationDate = __typeWeAre8Converters.jsonToRalreRixCreationDate(_tmp_1);
              final String _tmpReplyParentId;
              if (_cursor.isNull(_cursorIndexOfReplyParentId)) {
                _tmpReplyParentId = null;
              } else {
                _tmpReplyParentId = _cursor.getString(_cursorIndexOfReplyParentId);
              }
              final String _tmpReplyProfileId;
              if (_cursor.isNull(_cursorIndexOfReplyProfileId)) {
                _tmpReplyProfileId = null;
              } else {
                _tmpReplyProfileId = _cursor.getString(_cursorIndexOfReplyProfileId);
              }
              final String _tmpReplyUsername;
              if (_cursor.isNull(_cursorIndexOfReplyUsername)) {
                _tmpReplyUsername = null;
              } else {
                _tmpReplyUsername = _cursor.getString(_cursorIndexOfReplyUsername);
              }
              final String _tmpRepostUsername;
              if (_cursor.isNull(_cursorIndexOfRepostUsername)) {
                _tmpRepostUsername = null;
              } else {
                _tmpRepostUsername = _cursor.getString(_cursorIndexOfRepostUsername);
              }
              final ModerationDecision _tmpModerationDecision;
              if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
                _tmpModerationDecision = null;
              } else {
                _tmpModerationDecision = stringToModerationDecision(_cursor.getString(_cursorIndexOfModerationDecision));
              }
              final ReportDecision _tmpReportDecision;
              if (_cursor.isNull(_cursorIndexOfReportDecision)) {
                _tmpReportDecision = null;
              } else {
                _tmpReportDecision = stringToReportDecision(_cursor.getString(_cursorIndexOfReportDecision));
              }
              final int _tmpOrderIndex;
              _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
              final boolean _tmpIsContentUnavailable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsContentUnavailable);
              _tmpIsContentUnavailable = _tmp_4 != 0;
              final List<Link> _tmpLinks;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLinks);
              }
              _tmpLinks = __typeWeAre8Converters.toLinksList(_tmp_5);
              _tmpMainPost = new RalreRixMainFeedEntity(_tmpFlowId,_tmpOriginalPostId,_tmpProfileId,_tmpTopLevelFlowId,_tmpProfileFullName,_tmpProfileIsCreator_1,_tmpProfileAvatarUri,_tmpProfileUsername,_tmpContentText,_tmpContentMentionList,_tmpTextLanguage,_tmpCreationDate,_tmpReplyParentId,_tmpReplyProfileId,_tmpReplyUsername,_tmpRepostUsername,_tmpModerationDecision,_tmpReportDecision,_tmpOrderIndex,_tmpIsContentUnavailable,_tmpLinks);
              final RalreRixSocialDataEntity _tmpSocialData;
              // flowId is read again as the lookup key. A NULL flowId gets no social data, and
              // rows with the same flowId share one RalreRixSocialDataEntity instance.
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfFlowId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfFlowId);
              }
              if (_tmpKey_1 != null) {
                _tmpSocialData = _collectionSocialDataItem.get(_tmpKey_1);
              } else {
                _tmpSocialData = null;
              }
              _item = new RalreRixFeedItemWithSocial(_tmpMainPost,_tmpSocialData);
              _result.add(_item);
            }
            // Reached only when every row converted without an exception; a throw skips it and the
            // finally blocks close the cursor and end the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces every entity in the list within one transaction, so if any bind throws,
  // none of the rows are kept. Rows not in the list are left alone, and an empty list writes
  // nothing.
  @Override
  public Object onlySave(final List<RalreRixMainFeedEntity> item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRalreRixMainFeedEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Any DAO method called from that body that begins its own transaction is nested inside this
  // one, so an exception anywhere in the body rolls back all of its writes.
  @Override
  public Object saveFeedAndRemoveOld(final List<RalreRixMainFeedEntity> list,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RalreRixFeedDao.super.saveFeedAndRemoveOld(list, __cont), $completion);
  }

  // Rewrites contentText, contentMentionList and links for the row whose flowId equals the
  // argument; all other columns, including orderIndex, keep their values. Null
  // content arguments bind NULL, but a null flowId matches no row.
  @Override
  public Object updateContentAndMentions(final String flowId, final String newContentText,
      final List<MentionDetailsResponseDTO> newContentMentionList, final List<Link> newLinks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Values are bound to placeholders 1 to 4 in the order of the SET list, with the WHERE
        // value last; changing the SQL means renumbering these.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentAndMentions.acquire();
        int _argIndex = 1;
        if (newContentText == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newContentText);
        }
        _argIndex = 2;
        // The mention list and the links go through the same converters the insert adapter uses,
        // so updated rows read back in the same way as inserted ones.
        final String _tmp = __typeWeAre8Converters.listMentionToJson(newContentMentionList);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = __typeWeAre8Converters.fromLinksList(newLinks);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        if (flowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, flowId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateContentAndMentions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns no classes: the only converter this DAO uses is created in its own field, so nothing
  // has to be given to the database builder.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
