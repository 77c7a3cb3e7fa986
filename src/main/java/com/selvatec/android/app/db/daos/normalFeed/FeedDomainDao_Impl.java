/*
 * Stores feed posts in the mainFeed table and reads them back, turning each FeedDomainItem into
 * one 48-column row and back again. Every write (bulk insert, clearing the whole table, deleting
 * one post) is a suspending call that runs its statement inside a database transaction. getAllFeed
 * instead returns a Flow that reruns its SELECT whenever mainFeed changes. Both paths share one
 * TypeWeAre8Converters instance for dates and mention lists, and four private switch helpers store
 * the two enums as their constant names. Any value bind writes must therefore be one the read path
 * can turn back into an object. saveFeed wraps the interface's own default logic in a single
 * transaction.
 */
package com.selvatec.android.app.db.daos.normalFeed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.selvatec.android.app.db.TypeWeAre8Converters;
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem;
import com.selvatec.android.data.MentionDetailsResponseDTO;
import com.selvatec.android.data.ModerationDecision;
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The insertion adapter and the two delete statements are built once in the constructor against
 * the same __db. The DAO methods reuse them, so the SQL is compiled once rather than on every
 * call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDomainDao_Impl implements FeedDomainDao {
  // Every statement, transaction and Flow in this class goes through this one database, so writes
  // and the getAllFeed observer see the same tables.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and rebinds it for each item. Only onlySave uses it.
  private final EntityInsertionAdapter<FeedDomainItem> __insertionAdapterOfFeedDomainItem;

  // A reusable statement with no arguments. Each use must acquire it and then release it in a
  // finally block so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // A reusable statement with a single id argument. It is rebound on every deletePost call, so a
  // value bound in one call never carries into the next.
  private final SharedSQLiteStatement __preparedStmtOfDeletePost;

  // Created with the DAO and called directly by bind and getAllFeed. getRequiredConverters returns
  // an empty list, so nothing outside the class has to supply it.
  private final TypeWeAre8Converters __typeWeAre8Converters = new TypeWeAre8Converters();

  public FeedDomainDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedDomainItem = new EntityInsertionAdapter<FeedDomainItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // When a new row collides with an existing row on a primary key or unique column, the old
        // row is replaced instead of the insert failing. There are 48 columns and 48 placeholders,
        // and bind fills them by position, so viewCount, the 48th column, is bound at index 48.
        // Adding a column means changing this list, the placeholders, bind, the cursor lookups and
        // the constructor call in getAllFeed together.
        return "INSERT OR REPLACE INTO `mainFeed` (`id`,`mediaType`,`mediaWidth`,`mediaHeight`,`mediaImageUri`,`mediaAspectRatio`,`mediaVideoCoverImage`,`mediaVideoUriHls`,`mediaVideoKey`,`mediaVideoDuration`,`mediaVideoAspectRatio`,`mediaVideoCoverImageHeight`,`mediaVideoCoverImageWidth`,`externalLink`,`creationDate`,`publishedDate`,`norviTec`,`influencerId`,`creationDateMilliseconds`,`publishDateMilliseconds`,`influencerUsername`,`influencerProfileUrl`,`videoUploadStatus`,`caption`,`coverImageWidth`,`coverImageHeight`,`coverImageAspectRatio`,`coverImageUri`,`latestShareByFriendName`,`latestCommentByFriendId`,`latestCommentByFriendName`,`commented`,`isInfluencerVerifiedCreator`,`sharingOptions`,`mentionDetails`,`isLocal`,`isUploading`,`privacy`,`mediaUploadCompleted`,`uriSmallMedia`,`uriMediumMedia`,`uriSmallCover`,`uriMediumCover`,`blurHashMedia`,`blurHashCover`,`moderationDecision`,`rejectedReason`,`viewCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedDomainItem value) {
        // Bind indexes are 1-based and follow the column order of the INSERT. A null field becomes
        // SQL NULL rather than a default such as 0 or an empty string, so the read path can
        // restore it as null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getMediaType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMediaType());
        }
        if (value.getMediaWidth() == null) {
          statement.bindNull(3);
        } else {
          // An Integer is widened to long for binding. Every int fits, so getAllFeed can read it
          // back with getInt without loss.
          statement.bindLong(3, value.getMediaWidth());
        }
        if (value.getMediaHeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getMediaHeight());
        }
        if (value.getMediaImageUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMediaImageUri());
        }
        if (value.getMediaAspectRatio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMediaAspectRatio());
        }
        if (value.getMediaVideoCoverImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMediaVideoCoverImage());
        }
        if (value.getMediaVideoUriHls() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMediaVideoUriHls());
        }
        if (value.getMediaVideoKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMediaVideoKey());
        }
        if (value.getMediaVideoDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getMediaVideoDuration());
        }
        if (value.getMediaVideoAspectRatio() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getMediaVideoAspectRatio());
        }
        if (value.getMediaVideoCoverImageHeight() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getMediaVideoCoverImageHeight());
        }
        if (value.getMediaVideoCoverImageWidth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getMediaVideoCoverImageWidth());
        }
        if (value.getExternalLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getExternalLink());
        }
        // The Date is stored as text from dateToGson. Whatever that converter returns, including
        // null for a missing date, decides between a text value and NULL here.
        final String _tmp = __typeWeAre8Converters.dateToGson(value.getCreationDate());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        // publishedDate goes through the same converter, so both date columns share one text
        // format that gsonToDate must be able to parse back.
        final String _tmp_1 = __typeWeAre8Converters.dateToGson(value.getPublishedDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        final Integer _tmp_2;
        // A nullable Boolean has three stored states. null becomes NULL, true becomes 1 and false
        // becomes 0. getAllFeed keeps this distinction, so a missing flag does not come back as
        // false.
        if (value.getNorviTec() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getNorviTec() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        if (value.getInfluencerId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getInfluencerId());
        }
        if (value.getCreationDateMilliseconds() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getCreationDateMilliseconds());
        }
        if (value.getPublishDateMilliseconds() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getPublishDateMilliseconds());
        }
        if (value.getInfluencerUsername() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getInfluencerUsername());
        }
        if (value.getInfluencerProfileUrl() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getInfluencerProfileUrl());
        }
        if (value.getVideoUploadStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getVideoUploadStatus());
        }
        if (value.getCaption() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getCaption());
        }
        // Cover image width and height are bound as strings, unlike mediaWidth and mediaHeight,
        // which are bound as numbers. The read path uses getString for them, so both sides agree.
        if (value.getCoverImageWidth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getCoverImageWidth());
        }
        if (value.getCoverImageHeight() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getCoverImageHeight());
        }
        if (value.getCoverImageAspectRatio() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getCoverImageAspectRatio());
        }
        if (value.getCoverImageUri() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getCoverImageUri());
        }
        if (value.getLatestShareByFriendName() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getLatestShareByFriendName());
        }
        if (value.getLatestCommentByFriendId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getLatestCommentByFriendId());
        }
        if (value.getLatestCommentByFriendName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getLatestCommentByFriendName());
        }
        // commented and isInfluencerVerifiedCreator use the same null, 1 or 0 encoding as
        // norviTec.
        final Integer _tmp_3;
        if (value.getCommented() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCommented() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isInfluencerVerifiedCreator() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isInfluencerVerifiedCreator() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_4);
        }
        if (value.getSharingOptions() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getSharingOptions());
        }
        // The whole mention list is stored in one text column produced by listMentionToJson.
        // jsonToListMention in getAllFeed rebuilds it, so the two converters must stay inverse to
        // each other.
        final String _tmp_5 = __typeWeAre8Converters.listMentionToJson(value.getMentionDetails());
        if (_tmp_5 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_5);
        }
        // isLocal and isUploading are primitive booleans. They are always written as 0 or 1 and
        // never as NULL, which lets the read path skip its isNull check for them.
        final int _tmp_6 = value.isLocal() ? 1 : 0;
        statement.bindLong(36, _tmp_6);
        final int _tmp_7 = value.isUploading() ? 1 : 0;
        statement.bindLong(37, _tmp_7);
        if (value.getPrivacy() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, value.getPrivacy());
        }
        // mediaUploadCompleted is primitive as well, so its column also only ever receives 0 or 1.
        final int _tmp_8 = value.getMediaUploadCompleted() ? 1 : 0;
        statement.bindLong(39, _tmp_8);
        if (value.getUriSmallMedia() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.getUriSmallMedia());
        }
        if (value.getUriMediumMedia() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.getUriMediumMedia());
        }
        if (value.getUriSmallCover() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.getUriSmallCover());
        }
        if (value.getUriMediumCover() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, value.getUriMediumCover());
        }
        if (value.getBlurHashMedia() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, value.getBlurHashMedia());
        }
        if (value.getBlurHashCover() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, value.getBlurHashCover());
        }
        // The null check comes first because the helper takes a non-null value and switches on it.
        // The enum is stored as its exact constant name, so ModeratorApproved is written as the
        // text "ModeratorApproved".
        if (value.getModerationDecision() == null) {
          statement.bindNull(46);
        } else {
          final String _tmp_9 = FeedDomainDao_Impl.this.moderationDecisionEnumToString(value.getModerationDecision());
          statement.bindString(46, _tmp_9);
        }
        // Same rule for rejectedReason. For example, video_cover is written as "video_cover" and
        // Comment as "Comment", with the case kept.
        if (value.getRejectedReason() == null) {
          statement.bindNull(47);
        } else {
          final String _tmp_10 = FeedDomainDao_Impl.this.rejectedReasonEnumToString(value.getRejectedReason());
          statement.bindString(47, _tmp_10);
        }
        // viewCount is the last placeholder. A Long is bound with bindLong directly, and null
        // becomes NULL.
        if (value.getViewCount() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.getViewCount());
        }
      }
    };
    // Has no WHERE clause, so it removes every row in mainFeed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mainFeed";
        return _query;
      }
    };
    // The single placeholder is filled by deletePost. Rows whose id differs are untouched.
    this.__preparedStmtOfDeletePost = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mainFeed where id = ?";
        return _query;
      }
    };
  }

  // Always returns an empty list because the only converter this DAO uses is the instance it
  // creates itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    // With the true flag, Room runs the callable as a transaction on its own dispatcher, and the
    // caller suspends until it returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared statement. The outer finally must give it back even if the transaction
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          // The update runs between beginTransaction and endTransaction. If executeUpdateDelete
          // throws, setTransactionSuccessful is never reached and endTransaction rolls the change
          // back.
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded. Clearing a table that is already empty
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the statement is returned after a success, a
          // rollback or an exception alike.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePost(final String id, final Continuation<? super Unit> $completion) {
    // Runs in a transaction on Room's dispatcher like delete, and suspends until the single-row
    // delete finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePost.acquire();
        // The query has one placeholder, so the id always goes to index 1.
        int _argIndex = 1;
        // A null id binds NULL. In SQL, "id = NULL" is never true, so that call deletes no rows
        // rather than failing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // An id that matches no row deletes nothing and still returns Unit normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePost.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<FeedDomainItem>> getAllFeed() {
    // There is no ORDER BY, so row order is whatever SQLite returns. Callers that need an order
    // must sort the list themselves.
    final String _sql = "SELECT * FROM mainFeed";
    // Takes no arguments. It is acquired once per getAllFeed call and reused for every emission of
    // the returned Flow, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means the read is not wrapped in a transaction. The table list {"mainFeed"}
    // makes Room rerun the callable and emit a fresh list whenever that table is written, for
    // example after onlySave, delete or deletePost commits.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"mainFeed"}, new Callable<List<FeedDomainItem>>() {
      @Override
      public List<FeedDomainItem> call() throws Exception {
        // The cursor comes from DBUtil.query with the shared statement. The finally
        // block closes it even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop, rather than for every
          // row. Renaming a column in the INSERT requires the matching name to change here too.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfMediaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaWidth");
          final int _cursorIndexOfMediaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaHeight");
          final int _cursorIndexOfMediaImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaImageUri");
          final int _cursorIndexOfMediaAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaAspectRatio");
          final int _cursorIndexOfMediaVideoCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoCoverImage");
          final int _cursorIndexOfMediaVideoUriHls = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoUriHls");
          final int _cursorIndexOfMediaVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoKey");
          final int _cursorIndexOfMediaVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoDuration");
          final int _cursorIndexOfMediaVideoAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoAspectRatio");
          final int _cursorIndexOfMediaVideoCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoCoverImageHeight");
          final int _cursorIndexOfMediaVideoCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVideoCoverImageWidth");
          final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfNorviTec = CursorUtil.getColumnIndexOrThrow(_cursor, "norviTec");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfLatestCommentByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCommentByFriendId");
          final int _cursorIndexOfLatestCommentByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCommentByFriendName");
          final int _cursorIndexOfCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "commented");
          final int _cursorIndexOfIsInfluencerVerifiedCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isInfluencerVerifiedCreator");
          final int _cursorIndexOfSharingOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingOptions");
          final int _cursorIndexOfMentionDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionDetails");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfMediaUploadCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadCompleted");
          final int _cursorIndexOfUriSmallMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "uriSmallMedia");
          final int _cursorIndexOfUriMediumMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "uriMediumMedia");
          final int _cursorIndexOfUriSmallCover = CursorUtil.getColumnIndexOrThrow(_cursor, "uriSmallCover");
          final int _cursorIndexOfUriMediumCover = CursorUtil.getColumnIndexOrThrow(_cursor, "uriMediumCover");
          final int _cursorIndexOfBlurHashMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "blurHashMedia");
          final int _cursorIndexOfBlurHashCover = CursorUtil.getColumnIndexOrThrow(_cursor, "blurHashCover");
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null.
          final List<FeedDomainItem> _result = new ArrayList<FeedDomainItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedDomainItem _item;
            final String _tmpId;
            // Each nullable column is checked with isNull before it is read, so NULL stays null
            // instead of turning into 0 or some other default.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMediaType;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            }
            final Integer _tmpMediaWidth;
            if (_cursor.isNull(_cursorIndexOfMediaWidth)) {
              _tmpMediaWidth = null;
            } else {
              // The value was written from an Integer, so it always fits back into getInt.
              _tmpMediaWidth = _cursor.getInt(_cursorIndexOfMediaWidth);
            }
            final Integer _tmpMediaHeight;
            if (_cursor.isNull(_cursorIndexOfMediaHeight)) {
              _tmpMediaHeight = null;
            } else {
              _tmpMediaHeight = _cursor.getInt(_cursorIndexOfMediaHeight);
            }
            final String _tmpMediaImageUri;
            if (_cursor.isNull(_cursorIndexOfMediaImageUri)) {
              _tmpMediaImageUri = null;
            } else {
              _tmpMediaImageUri = _cursor.getString(_cursorIndexOfMediaImageUri);
            }
            final String _tmpMediaAspectRatio;
            if (_cursor.isNull(_cursorIndexOfMediaAspectRatio)) {
              _tmpMediaAspectRatio = null;
            } else {
              _tmpMediaAspectRatio = _cursor.getString(_cursorIndexOfMediaAspectRatio);
            }
            final String _tmpMediaVideoCoverImage;
            if (_cursor.isNull(_cursorIndexOfMediaVideoCoverImage)) {
              _tmpMediaVideoCoverImage = null;
            } else {
              _tmpMediaVideoCoverImage = _cursor.getString(_cursorIndexOfMediaVideoCoverImage);
            }
            final String _tmpMediaVideoUriHls;
            if (_cursor.isNull(_cursorIndexOfMediaVideoUriHls)) {
              _tmpMediaVideoUriHls = null;
            } else {
              _tmpMediaVideoUriHls = _cursor.getString(_cursorIndexOfMediaVideoUriHls);
            }
            final String _tmpMediaVideoKey;
            if (_cursor.isNull(_cursorIndexOfMediaVideoKey)) {
              _tmpMediaVideoKey = null;
            } else {
              _tmpMediaVideoKey = _cursor.getString(_cursorIndexOfMediaVideoKey);
            }
            final Integer _tmpMediaVideoDuration;
            if (_cursor.isNull(_cursorIndexOfMediaVideoDuration)) {
              _tmpMediaVideoDuration = null;
            } else {
              _tmpMediaVideoDuration = _cursor.getInt(_cursorIndexOfMediaVideoDuration);
            }
            final String _tmpMediaVideoAspectRatio;
            if (_cursor.isNull(_cursorIndexOfMediaVideoAspectRatio)) {
              _tmpMediaVideoAspectRatio = null;
            } else {
              _tmpMediaVideoAspectRatio = _cursor.getString(_cursorIndexOfMediaVideoAspectRatio);
            }
            final Integer _tmpMediaVideoCoverImageHeight;
            if (_cursor.isNull(_cursorIndexOfMediaVideoCoverImageHeight)) {
              _tmpMediaVideoCoverImageHeight = null;
            } else {
              _tmpMediaVideoCoverImageHeight = _cursor.getInt(_cursorIndexOfMediaVideoCoverImageHeight);
            }
            final Integer _tmpMediaVideoCoverImageWidth;
            if (_cursor.isNull(_cursorIndexOfMediaVideoCoverImageWidth)) {
              _tmpMediaVideoCoverImageWidth = null;
            } else {
              _tmpMediaVideoCoverImageWidth = _cursor.getInt(_cursorIndexOfMediaVideoCoverImageWidth);
            }
            final String _tmpExternalLink;
            if (_cursor.isNull(_cursorIndexOfExternalLink)) {
              _tmpExternalLink = null;
            } else {
              _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
            }
            // creationDate is read as raw text and handed to gsonToDate even when it is null. The
            // converter decides what a missing date becomes.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            final Date _tmpCreationDate;
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            final Date _tmpPublishedDate;
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
            // Decoded in two steps. NULL stays null, and otherwise any nonzero value is true, so 1
            // becomes true and 0 becomes false.
            if (_cursor.isNull(_cursorIndexOfNorviTec)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNorviTec);
            }
            if (_tmp_2 == null) {
              _tmpNorviTec = null;
            } else {
              _tmpNorviTec = _tmp_2 != 0;
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
            // The millisecond timestamps are Long values read with getLong, so values beyond the
            // int range are kept whole.
            final Long _tmpCreationDateMilliseconds;
            if (_cursor.isNull(_cursorIndexOfCreationDateMilliseconds)) {
              _tmpCreationDateMilliseconds = null;
            } else {
              _tmpCreationDateMilliseconds = _cursor.getLong(_cursorIndexOfCreationDateMilliseconds);
            }
            final Long _tmpPublishDateMilliseconds;
            if (_cursor.isNull(_cursorIndexOfPublishDateMilliseconds)) {
              _tmpPublishDateMilliseconds = null;
            } else {
              _tmpPublishDateMilliseconds = _cursor.getLong(_cursorIndexOfPublishDateMilliseconds);
            }
            final String _tmpInfluencerUsername;
            if (_cursor.isNull(_cursorIndexOfInfluencerUsername)) {
              _tmpInfluencerUsername = null;
            } else {
              _tmpInfluencerUsername = _cursor.getString(_cursorIndexOfInfluencerUsername);
            }
            final String _tmpInfluencerProfileUrl;
            if (_cursor.isNull(_cursorIndexOfInfluencerProfileUrl)) {
              _tmpInfluencerProfileUrl = null;
            } else {
              _tmpInfluencerProfileUrl = _cursor.getString(_cursorIndexOfInfluencerProfileUrl);
            }
            final String _tmpVideoUploadStatus;
            if (_cursor.isNull(_cursorIndexOfVideoUploadStatus)) {
              _tmpVideoUploadStatus = null;
            } else {
              _tmpVideoUploadStatus = _cursor.getString(_cursorIndexOfVideoUploadStatus);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            // Read as text to match bind, which stored cover image dimensions as strings.
            final String _tmpCoverImageWidth;
            if (_cursor.isNull(_cursorIndexOfCoverImageWidth)) {
              _tmpCoverImageWidth = null;
            } else {
              _tmpCoverImageWidth = _cursor.getString(_cursorIndexOfCoverImageWidth);
            }
            final String _tmpCoverImageHeight;
            if (_cursor.isNull(_cursorIndexOfCoverImageHeight)) {
              _tmpCoverImageHeight = null;
            } else {
              _tmpCoverImageHeight = _cursor.getString(_cursorIndexOfCoverImageHeight);
            }
            final String _tmpCoverImageAspectRatio;
            if (_cursor.isNull(_cursorIndexOfCoverImageAspectRatio)) {
              _tmpCoverImageAspectRatio = null;
            } else {
              _tmpCoverImageAspectRatio = _cursor.getString(_cursorIndexOfCoverImageAspectRatio);
            }
            final String _tmpCoverImageUri;
            if (_cursor.isNull(_cursorIndexOfCoverImageUri)) {
              _tmpCoverImageUri = null;
            } else {
              _tmpCoverImageUri = _cursor.getString(_cursorIndexOfCoverImageUri);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final String _tmpLatestCommentByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestCommentByFriendId)) {
              _tmpLatestCommentByFriendId = null;
            } else {
              _tmpLatestCommentByFriendId = _cursor.getString(_cursorIndexOfLatestCommentByFriendId);
            }
            final String _tmpLatestCommentByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestCommentByFriendName)) {
              _tmpLatestCommentByFriendName = null;
            } else {
              _tmpLatestCommentByFriendName = _cursor.getString(_cursorIndexOfLatestCommentByFriendName);
            }
            // commented and isInfluencerVerifiedCreator are decoded exactly like norviTec, so
            // all three keep their null state.
            final Boolean _tmpCommented;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_3 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_3 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_4 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_4 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            // The raw mention JSON is read first and converted afterwards, so a NULL column still
            // reaches jsonToListMention as null.
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_5);
            // No isNull check here, because bind always writes 0 or 1 for this column. getInt's
            // value is turned straight into a primitive boolean.
            final boolean _tmpIsLocal;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_6 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_7 != 0;
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            // mediaUploadCompleted is decoded the same way as isLocal and isUploading, with
            // nonzero meaning true.
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_8 != 0;
            final String _tmpUriSmallMedia;
            if (_cursor.isNull(_cursorIndexOfUriSmallMedia)) {
              _tmpUriSmallMedia = null;
            } else {
              _tmpUriSmallMedia = _cursor.getString(_cursorIndexOfUriSmallMedia);
            }
            final String _tmpUriMediumMedia;
            if (_cursor.isNull(_cursorIndexOfUriMediumMedia)) {
              _tmpUriMediumMedia = null;
            } else {
              _tmpUriMediumMedia = _cursor.getString(_cursorIndexOfUriMediumMedia);
            }
            final String _tmpUriSmallCover;
            if (_cursor.isNull(_cursorIndexOfUriSmallCover)) {
              _tmpUriSmallCover = null;
            } else {
              _tmpUriSmallCover = _cursor.getString(_cursorIndexOfUriSmallCover);
            }
            final String _tmpUriMediumCover;
            if (_cursor.isNull(_cursorIndexOfUriMediumCover)) {
              _tmpUriMediumCover = null;
            } else {
              _tmpUriMediumCover = _cursor.getString(_cursorIndexOfUriMediumCover);
            }
            final String _tmpBlurHashMedia;
            if (_cursor.isNull(_cursorIndexOfBlurHashMedia)) {
              _tmpBlurHashMedia = null;
            } else {
              _tmpBlurHashMedia = _cursor.getString(_cursorIndexOfBlurHashMedia);
            }
            final String _tmpBlurHashCover;
            if (_cursor.isNull(_cursorIndexOfBlurHashCover)) {
              _tmpBlurHashCover = null;
            } else {
              _tmpBlurHashCover = _cursor.getString(_cursorIndexOfBlurHashCover);
            }
            // NULL stays null. Any other text must exactly match a constant name, because
            // moderationDecisionStringToEnum throws IllegalArgumentException otherwise. That
            // exception escapes the callable, so one unreadable row fails the whole emission, not
            // just that item.
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfModerationDecision);
              _tmpModerationDecision = FeedDomainDao_Impl.this.moderationDecisionStringToEnum(_tmp_9);
            }
            // Same rule for rejectedReason. An unrecognised stored string makes the entire query
            // throw rather than skipping the row.
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfRejectedReason);
              _tmpRejectedReason = FeedDomainDao_Impl.this.rejectedReasonStringToEnum(_tmp_10);
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            // The 48 arguments are passed in column order, and this order must match
            // FeedDomainItem's constructor exactly. Many neighbouring parameters share a type,
            // such as String or Integer, so a reordering here could still compile while silently
            // swapping fields.
            _item = new FeedDomainItem(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestShareByFriendName,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpUriSmallMedia,_tmpUriMediumMedia,_tmpUriSmallCover,_tmpUriMediumCover,_tmpBlurHashMedia,_tmpBlurHashCover,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
            _result.add(_item);
          }
          // Each rerun builds and returns a new list, so an emitted list is not changed by later
          // database writes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is finalized, after the Flow no
      // longer holds it, and not after each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object onlySave(final List<FeedDomainItem> item,
      final Continuation<? super Unit> $completion) {
    // Runs in a transaction on Room's dispatcher and suspends until every item is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is written in one transaction, so either every item is stored or, if one
        // insert throws, none are. An empty list commits without changing anything.
        __db.beginTransaction();
        try {
          // Each item is bound through the adapter's bind and inserted with INSERT OR REPLACE. Two
          // items in the same list that share a key leave only the later one stored.
          __insertionAdapterOfFeedDomainItem.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // withTransaction suspends until the default method finishes. If that method throws, everything
  // it wrote through this database is rolled back together instead of being left half-applied.
  @Override
  public Object saveFeed(final List<FeedDomainItem> list,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FeedDomainDao.super.saveFeed(list, __cont), $completion);
  }

  // Maps each constant to its exact name for storage, for example MachineRejected to
  // "MachineRejected". The default branch is reached only by a constant that has no case here. It
  // throws, which aborts the insert and, through onlySave's transaction, the rest of that batch.
  private String moderationDecisionEnumToString(@NonNull final ModerationDecision _value) {
    switch (_value) {
      case Unknown: return "Unknown";

      case RejectionAppealed: return "RejectionAppealed";

      case DefaultApproved: return "DefaultApproved";

      case ModeratorApproved: return "ModeratorApproved";

      case MachineRejected: return "MachineRejected";

      case ModeratorRejected: return "ModeratorRejected";

      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse of moderationDecisionEnumToString, matching case-sensitively, so
  // "ModeratorRejected" maps back while "moderatorRejected" throws. Every string the
  // enum-to-string helper produces has a case here, so values written by bind always read back.
  private ModerationDecision moderationDecisionStringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Unknown": return ModerationDecision.Unknown;

      case "RejectionAppealed": return ModerationDecision.RejectionAppealed;

      case "DefaultApproved": return ModerationDecision.DefaultApproved;

      case "ModeratorApproved": return ModerationDecision.ModeratorApproved;

      case "MachineRejected": return ModerationDecision.MachineRejected;

      case "ModeratorRejected": return ModerationDecision.ModeratorRejected;

      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The names are stored verbatim with their mixed casing, for example external_links as
  // "external_links" and Flow as "Flow". Changing a constant's text here would leave existing rows
  // unreadable by rejectedReasonStringToEnum.
  private String rejectedReasonEnumToString(@NonNull final RejectedReason _value) {
    switch (_value) {
      case unknown: return "unknown";

      case Flow: return "Flow";

      case post: return "post";

      case caption: return "caption";

      case video_cover: return "video_cover";

      case external_links: return "external_links";

      case Comment: return "Comment";

      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse mapping is case-sensitive, so "Comment" returns Comment and "comment" throws. Any
  // new RejectedReason constant needs a case in both helpers, or rows carrying it can be written
  // but make getAllFeed throw.
  private RejectedReason rejectedReasonStringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "unknown": return RejectedReason.unknown;

      case "Flow": return RejectedReason.Flow;

      case "post": return RejectedReason.post;

      case "caption": return RejectedReason.caption;

      case "video_cover": return RejectedReason.video_cover;

      case "external_links": return RejectedReason.external_links;

      case "Comment": return RejectedReason.Comment;

      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
