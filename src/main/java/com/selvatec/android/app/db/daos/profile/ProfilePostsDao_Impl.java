/*
 * Stores and reads a user's profile posts in the SQLite table profilePosts through Room. Writes go
 * through one insert-or-replace adapter and three reusable update and delete statements. Each
 * write runs inside a transaction on Room's coroutine executor, and each statement is released
 * afterwards. Reads are Flows that rerun their SELECT whenever profilePosts changes and map every
 * row, field by field, into a ProfilePost. Booleans become 0 or 1, dates and mention lists pass
 * through one shared converter object, and two enums are stored by constant name. The two flags
 * set by updateProfilePostField decide whether a row appears in the failed Flow or the uploading
 * Flow.
 */
package com.selvatec.android.app.db.daos.profile;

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

import com.selvatec.android.app.db.TypeWeAre8Converters;
import com.selvatec.android.app.db.entities.ProfilePost;
import com.selvatec.android.data.MentionDetailsResponseDTO;
import com.selvatec.android.data.ModerationDecision;
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method works on the single profilePosts table and shares four objects built once in the
 * constructor: an insert adapter and three reusable statements. Write methods return Object
 * because they are Kotlin suspend functions seen from Java, and the caller's continuation is
 * passed straight through to CoroutinesRoom. Read methods return a Flow and do no database work
 * until it is collected. Column names appear as literal strings in the insert SQL and again in
 * every reader, so renaming a column means editing all of those places together.
 */
public final class ProfilePostsDao_Impl implements ProfilePostsDao {
  /**
   * The database that every statement, transaction and Flow is bound to. Each write method opens
   * and closes its own transaction on it. Each Flow registers with its invalidation tracker under
   * the table name profilePosts. That registration is how a write made here makes every collected
   * reading Flow run its query again and emit a new value.
   */
  private final RoomDatabase __db;

  /**
   * Used only by saveUploadedItem. It pairs the insert-or-replace SQL with the bind method below,
   * which writes all fifty ProfilePost fields into numbered placeholders. The adapter acquires,
   * executes and releases its own statement on each insert, so the calling method only has to
   * manage the transaction around it.
   */
  private final EntityInsertionAdapter<ProfilePost> __insertionAdapterOfProfilePost;

  /**
   * One converter instance shared by the insert binding and by all five readers. It turns the two
   * Date fields and the mention list to and from the text stored in their columns. The write side
   * and every read side must keep calling the same matching pair of methods, or stored values
   * would no longer read back as they were written.
   */
  private final TypeWeAre8Converters __typeWeAre8Converters = new TypeWeAre8Converters();

  /**
   * Reused across updateProfilePostField calls. It only ever writes the two upload flags, so every
   * other column of the targeted row keeps its stored value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfilePostField;

  /**
   * Backs delete. It removes rows whose id equals the single bound value and nothing else.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs deleteOldLocals. Its SQL compares only creationDateMilliseconds against the bound
   * cut-off, with no condition on isLocal or on any other column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldLocals;

  /**
   * Requires a non-null database, which every later call uses. Nothing queries the database here.
   * The anonymous classes only hold SQL text and binding logic, which are used later each time a
   * statement is acquired or an insert is run.
   */
  public ProfilePostsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfilePost = new EntityInsertionAdapter<ProfilePost>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifty columns and fifty placeholders. Placeholder n receives the value bound at index n
        // in bind, so the column order here and the indexes there must stay in step. OR REPLACE
        // means a new row that clashes with an existing one on a unique constraint replaces it
        // instead of failing. Saving the same post again therefore overwrites every column,
        // including counts and flags, with the new object's values.
        return "INSERT OR REPLACE INTO `profilePosts` (`id`,`mediaType`,`mediaWidth`,`mediaHeight`,`mediaImageUri`,`mediaAspectRatio`,`mediaVideoCoverImage`,`mediaVideoUriHls`,`mediaVideoKey`,`mediaVideoDuration`,`mediaVideoAspectRatio`,`mediaVideoCoverImageHeight`,`mediaVideoCoverImageWidth`,`externalLink`,`creationDate`,`publishedDate`,`norviTec`,`likes`,`shares`,`influencerId`,`creationDateMilliseconds`,`publishDateMilliseconds`,`influencerUsername`,`influencerProfileUrl`,`liked`,`shared`,`amIFollowing`,`videoUploadStatus`,`caption`,`coverImageWidth`,`coverImageHeight`,`coverImageAspectRatio`,`coverImageUri`,`latestLikeByFriendName`,`latestLikeByFriendId`,`latestShareByFriendName`,`commentsCount`,`latestCommentByFriendId`,`latestCommentByFriendName`,`commented`,`isInfluencerVerifiedCreator`,`sharingOptions`,`mentionDetails`,`isLocal`,`isUploading`,`privacy`,`mediaUploadCompleted`,`moderationDecision`,`rejectedReason`,`viewCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills each placeholder in column order; for example, caption is column 29 and is bound at
      // index 29. Absent nullable fields become SQL NULL, and nullable Booleans become NULL, 1 or
      // 0. The three primitive booleans are always 0 or 1. Dates and mentions go through the
      // converter, and the two enums are stored as their constant names.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfilePost entity) {
        // A null id is bound as NULL rather than skipped, and whether the insert then succeeds
        // depends on the table's own constraints. Such a row could never be reached by getItem,
        // delete or updateProfilePostField, because each of them compares id with an equality
        // test, and a NULL id never compares equal.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMediaType());
        }
        if (entity.getMediaWidth() == null) {
          statement.bindNull(3);
        } else {
          // Integer dimensions are widened to long for bindLong. A width of 1080 is stored as the
          // integer 1080 and read back later with getInt into an Integer.
          statement.bindLong(3, entity.getMediaWidth());
        }
        if (entity.getMediaHeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMediaHeight());
        }
        if (entity.getMediaImageUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMediaImageUri());
        }
        if (entity.getMediaAspectRatio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMediaAspectRatio());
        }
        if (entity.getMediaVideoCoverImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMediaVideoCoverImage());
        }
        if (entity.getMediaVideoUriHls() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMediaVideoUriHls());
        }
        if (entity.getMediaVideoKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMediaVideoKey());
        }
        if (entity.getMediaVideoDuration() == null) {
          statement.bindNull(10);
        } else {
          // Duration is stored as a plain integer with no unit conversion in this class, so
          // readers get back exactly the number the entity held when it was saved.
          statement.bindLong(10, entity.getMediaVideoDuration());
        }
        if (entity.getMediaVideoAspectRatio() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMediaVideoAspectRatio());
        }
        if (entity.getMediaVideoCoverImageHeight() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMediaVideoCoverImageHeight());
        }
        if (entity.getMediaVideoCoverImageWidth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getMediaVideoCoverImageWidth());
        }
        if (entity.getExternalLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getExternalLink());
        }
        // The Date is turned into text by the shared converter before binding, and a null result
        // stores NULL. This text is separate from creationDateMilliseconds, and only the
        // millisecond column drives ordering and deleteOldLocals. Nothing in this class keeps the
        // two values in agreement; that depends on whoever builds the ProfilePost.
        final String _tmp = __typeWeAre8Converters.dateToGson(entity.getCreationDate());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        // Published date uses the same conversion. It sits beside the separate
        // publishDateMilliseconds column, and no query in this class filters or sorts on either of
        // them.
        final String _tmp_1 = __typeWeAre8Converters.dateToGson(entity.getPublishedDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // Tri-state mapping for a nullable Boolean: null becomes NULL, true becomes 1 and false
        // becomes 0. Keeping NULL distinct from 0 lets every reader rebuild null instead of false,
        // so an unknown flag survives the round trip unchanged.
        final Integer _tmp_2;
        if (entity.getNorviTec() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getNorviTec() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        if (entity.getLikes() == null) {
          statement.bindNull(18);
        } else {
          // Counts are stored exactly as given, and a null count stays NULL. A missing count
          // therefore reads back as null, not as zero.
          statement.bindLong(18, entity.getLikes());
        }
        if (entity.getShares() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getShares());
        }
        if (entity.getInfluencerId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getInfluencerId());
        }
        if (entity.getCreationDateMilliseconds() == null) {
          statement.bindNull(21);
        } else {
          // This millisecond value decides the newest-first order of every list Flow and the
          // cut-off test in deleteOldLocals. A null here keeps the row out of every deletion by
          // deleteOldLocals and places it after all dated rows in those lists.
          statement.bindLong(21, entity.getCreationDateMilliseconds());
        }
        if (entity.getPublishDateMilliseconds() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPublishDateMilliseconds());
        }
        if (entity.getInfluencerUsername() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getInfluencerUsername());
        }
        if (entity.getInfluencerProfileUrl() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getInfluencerProfileUrl());
        }
        // Liked, shared and following use the same NULL, 1, 0 scheme as norviTec. On the way
        // back, any nonzero stored value reads as true.
        final Integer _tmp_3;
        if (entity.getLiked() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getLiked() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getShared() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getShared() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getAmIFollowing() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getAmIFollowing() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_5);
        }
        if (entity.getVideoUploadStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getVideoUploadStatus());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCaption());
        }
        if (entity.getCoverImageWidth() == null) {
          statement.bindNull(30);
        } else {
          // Cover image width, height and aspect ratio are bound as strings, and every reader
          // fetches them with getString. Changing their type on one side alone would break the
          // round trip.
          statement.bindString(30, entity.getCoverImageWidth());
        }
        if (entity.getCoverImageHeight() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getCoverImageHeight());
        }
        if (entity.getCoverImageAspectRatio() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getCoverImageAspectRatio());
        }
        if (entity.getCoverImageUri() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getCoverImageUri());
        }
        if (entity.getLatestLikeByFriendName() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getLatestLikeByFriendName());
        }
        if (entity.getLatestLikeByFriendId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getLatestLikeByFriendId());
        }
        if (entity.getLatestShareByFriendName() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLatestShareByFriendName());
        }
        if (entity.getCommentsCount() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getCommentsCount());
        }
        if (entity.getLatestCommentByFriendId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getLatestCommentByFriendId());
        }
        if (entity.getLatestCommentByFriendName() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getLatestCommentByFriendName());
        }
        final Integer _tmp_6;
        if (entity.getCommented() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getCommented() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.isInfluencerVerifiedCreator() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isInfluencerVerifiedCreator() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_7);
        }
        if (entity.getSharingOptions() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getSharingOptions());
        }
        // The whole mention list is flattened into a single text column by the converter, and a
        // null result stores NULL. Readers rebuild the list with the matching converter method, so
        // the two methods must stay a pair.
        final String _tmp_8 = __typeWeAre8Converters.listMentionToJson(entity.getMentionDetails());
        if (_tmp_8 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_8);
        }
        // isLocal, isUploading and mediaUploadCompleted are primitive booleans, so they are always
        // written as 0 or 1 and never as NULL. Readers rely on this and read these three columns
        // without a null check.
        final int _tmp_9 = entity.isLocal() ? 1 : 0;
        statement.bindLong(44, _tmp_9);
        final int _tmp_10 = entity.isUploading() ? 1 : 0;
        statement.bindLong(45, _tmp_10);
        if (entity.getPrivacy() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getPrivacy());
        }
        // Together with isUploading at index 45, this flag decides which Flows show the row.
        // Completed 0 with uploading 1 appears in getUploadingPosts. Completed 0 with uploading 0
        // appears in getFailedPosts. Completed 1 appears in neither, whatever the uploading flag
        // holds.
        final int _tmp_11 = entity.getMediaUploadCompleted() ? 1 : 0;
        statement.bindLong(47, _tmp_11);
        if (entity.getModerationDecision() == null) {
          statement.bindNull(48);
        } else {
          // Enums are stored by constant name through the private switch helpers, so renaming a
          // constant changes what is written and leaves older rows with text the readers reject. A
          // null enum is stored as NULL and never reaches the helper, which requires a non-null
          // value.
          statement.bindString(48, __ModerationDecision_enumToString(entity.getModerationDecision()));
        }
        if (entity.getRejectedReason() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, __RejectedReason_enumToString(entity.getRejectedReason()));
        }
        if (entity.getViewCount() == null) {
          statement.bindNull(50);
        } else {
          // View count is a Long, bound directly and read back with getLong. Large values keep
          // their full range, unlike the Integer counts bound above, which come back through
          // getInt.
          statement.bindLong(50, entity.getViewCount());
        }
      }
    };
    this.__preparedStmtOfUpdateProfilePostField = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets both flags in one statement, so no reader can see a row with only one of them
        // changed. The bind order is completion flag, then uploading flag, then id.
        final String _query = "UPDATE profilePosts SET mediaUploadCompleted = ?, isUploading = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by id only. Deleting an id that is not present changes nothing and raises no
        // error.
        final String _query = "DELETE FROM profilePosts WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldLocals = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only failed posts (both flags 0) go. Strict less-than comparison: with a cut-off of 1000,
        // a row at 999 is deleted and a row at exactly 1000 is kept. A row whose
        // creationDateMilliseconds is NULL is also kept, because comparing NULL yields NULL.
        final String _query = "DELETE FROM profilePosts WHERE isUploading = 0 AND mediaUploadCompleted = 0 AND  creationDateMilliseconds < (?)";
        return _query;
      }
    };
  }

  /**
   * Maps each ModerationDecision constant to its exact name, which is the text kept in the
   * moderationDecision column. __ModerationDecision_stringToEnum must accept the same set of
   * names, so a constant added to the enum needs a case in both helpers.
   */
  private String __ModerationDecision_enumToString(
      @NonNull final ModerationDecision _value) {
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
      // Reached only by a constant that has no case above. The exception propagates out of bind,
      // so setTransactionSuccessful is skipped and the whole insert is rolled back.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the mapping above with a case-sensitive string switch. The input is never null,
   * because every caller checks isNull before reading the column.
   */
  private ModerationDecision __ModerationDecision_stringToEnum(@NonNull final String _value) {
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
      // Any stored text outside the six names throws; for example, the lowercase unknown used by
      // RejectedReason does not match Unknown here. The exception escapes the reader's call, so
      // one such row makes the whole query run fail instead of being skipped.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * RejectedReason names mix lower case, snake case and capitalised words exactly as the constants
   * are declared. The stored text is the constant name verbatim, with no case folding, so
   * video_cover is written with its underscore and Comment with its capital.
   */
  private String __RejectedReason_enumToString(@NonNull final RejectedReason _value) {
    switch (_value) {
      case unknown:
      return "unknown";
      case Flow:
      return "Flow";
      case post:
      return "post";
      case caption:
      return "caption";
      case video_cover:
      return "video_cover";
      case external_links:
      return "external_links";
      case Comment:
      return "Comment";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of the helper above. Matching is exact, so Comment and comment are different strings
   * and only the first is accepted.
   */
  private RejectedReason __RejectedReason_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "unknown":
      return RejectedReason.unknown;
      case "Flow":
      return RejectedReason.Flow;
      case "post":
      return RejectedReason.post;
      case "caption":
      return RejectedReason.caption;
      case "video_cover":
      return RejectedReason.video_cover;
      case "external_links":
      return RejectedReason.external_links;
      case "Comment":
      return RejectedReason.Comment;
      default:
      // Unmatched text throws IllegalArgumentException and fails the surrounding read, just as
      // with moderation decisions.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Suspends until the row with this id has been removed. The true flag tells CoroutinesRoom to
   * use Room's transaction executor, and the callable still opens its own transaction so the
   * delete commits as one unit. The commit invalidates profilePosts, which makes every collected
   * reading Flow run its query again.
   */
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared statement for this call. The outer finally below hands it back even
        // when binding or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL. Since id = NULL is never true in SQL, nothing is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          // Order matters here: begin, execute, mark successful, then end. If executeUpdateDelete
          // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
          // The affected-row count is discarded, so callers cannot tell whether a row existed.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released only after the transaction has ended, in a finally that also covers a failure
          // to begin it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $continuation);
  }

  /**
   * Suspends while removing every failed row (isUploading 0 and mediaUploadCompleted 0) whose
   * creationDateMilliseconds is below timeStamp; uploaded and uploading posts stay. The call uses
   * the same executor and transaction pattern as delete.
   */
  @Override
  public Object deleteOldLocals(final long timeStamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The cut-off statement is acquired for this call only and released in the outer finally
        // once the transaction has closed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldLocals.acquire();
        int _argIndex = 1;
        // The cut-off is a primitive long, so it is always bound and never NULL. It must use the
        // same scale as the stored creationDateMilliseconds values, because the comparison is a
        // plain numeric one.
        _stmt.bindLong(_argIndex, timeStamp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Reached only when the delete did not throw. Without this call, endTransaction would
            // roll the deletion back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldLocals.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits every row of profilePosts regardless of privacy, newest first, as a fresh list each time
   * the table changes. No query runs until the Flow is collected. The same query object is reused
   * by every rerun for as long as the Flow's callable lives.
   */
  @Override
  public Flow getAllPostsWithoutPrivacy() {
    // Sorting DESC on creationDateMilliseconds puts larger values first and NULL last, so rows at
    // 300, NULL and 100 come out as 300, 100, NULL. Rows with equal values have no defined order
    // among themselves.
    final String _sql = "SELECT * FROM profilePosts ORDER BY creationDateMilliseconds DESC";
    // Pooled query object with zero arguments, matching the SQL's lack of placeholders. It goes
    // back to the pool in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the whole profilePosts table means any write to it triggers a rerun and a new
    // emission. The false flag runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profilePosts"}, new Callable<List<ProfilePost>>() {
      @Override
      public List<ProfilePost> call() throws Exception {
        // Runs the SELECT without a cancellation signal. The returned cursor is closed in the
        // finally below, even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop. Each lookup
          // throws if its column is missing, so a table lacking any of these fifty names fails the
          // run at once rather than on the first row.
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
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestLikeByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendName");
          final int _cursorIndexOfLatestLikeByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendId");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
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
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          // Sized to the row count up front. An empty table yields an empty list, never null.
          final List<ProfilePost> _result = new ArrayList<ProfilePost>(_cursor.getCount());
          // Each pass maps one row into a new ProfilePost. The loop ends when moveToNext returns
          // false after the last row, and it never runs at all for an empty result.
          while (_cursor.moveToNext()) {
            final ProfilePost _item;
            final String _tmpId;
            // Every nullable column is checked with isNull before reading. A primitive read could
            // never yield null, so checking first is what keeps absent values as null in the built
            // object.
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
              // Integer columns are read through getInt and boxed, so a stored 1080 becomes
              // Integer 1080 and NULL becomes null.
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
            // The date is read as text, or as null when the column is NULL, and handed to the
            // shared converter, which produces the Date. The isNull check happens here, before the
            // converter sees the value.
            final Date _tmpCreationDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final Date _tmpPublishedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            // Rebuilds the tri-state flag: NULL gives null, 0 gives false and any other integer
            // gives true, so a stored 2 would also read as true.
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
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
            final Integer _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            }
            final Integer _tmpShares;
            if (_cursor.isNull(_cursorIndexOfShares)) {
              _tmpShares = null;
            } else {
              _tmpShares = _cursor.getInt(_cursorIndexOfShares);
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
            // Millisecond timestamps are read with getLong into a Long, so values beyond the int
            // range are kept whole. This is the column the SQL sorts on.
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
            final Boolean _tmpLiked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLiked);
            }
            if (_tmp_3 == null) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _tmp_3 != 0;
            }
            final Boolean _tmpShared;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_4 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_4 != 0;
            }
            final Boolean _tmpAmIFollowing;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmIFollowing)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIFollowing);
            }
            if (_tmp_5 == null) {
              _tmpAmIFollowing = null;
            } else {
              _tmpAmIFollowing = _tmp_5 != 0;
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
            final String _tmpLatestLikeByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendName)) {
              _tmpLatestLikeByFriendName = null;
            } else {
              _tmpLatestLikeByFriendName = _cursor.getString(_cursorIndexOfLatestLikeByFriendName);
            }
            final String _tmpLatestLikeByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendId)) {
              _tmpLatestLikeByFriendId = null;
            } else {
              _tmpLatestLikeByFriendId = _cursor.getString(_cursorIndexOfLatestLikeByFriendId);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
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
            final Boolean _tmpCommented;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_6 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_6 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_7 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_7 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            // The mention text is passed to the converter even when it is null. What an absent
            // column turns into is therefore decided by the converter, not by this reader.
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_8);
            // No isNull check for the three primitive flags. bind always writes 0 or 1 for them,
            // and the entity field cannot hold null.
            final boolean _tmpIsLocal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_9 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_10 != 0;
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_11 != 0;
            // A non-null enum column goes through the string switch, which throws on unknown text.
            // That aborts the whole query run, not just this row.
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              _tmpModerationDecision = __ModerationDecision_stringToEnum(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              _tmpRejectedReason = __RejectedReason_stringToEnum(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            // Arguments are positional and must follow the order of ProfilePost's constructor.
            // Many neighbours share a type, such as the long runs of String fields, so swapping
            // two of them would compile and silently put values into the wrong fields.
            _item = new ProfilePost(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpLikes,_tmpShares,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpLiked,_tmpShared,_tmpAmIFollowing,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestLikeByFriendName,_tmpLatestLikeByFriendId,_tmpLatestShareByFriendName,_tmpCommentsCount,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a column lookup, a converter call or an enum conversion
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable itself is collected, because the
        // Flow reuses the same statement on every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose two upload flags are both 0, newest first, and reruns on every change to
   * profilePosts. A row enters this list when updateProfilePostField writes false and false for
   * its id. It leaves once either flag becomes 1.
   */
  @Override
  public Flow getFailedPosts() {
    // A row with completed 0 and uploading 0 is included. A row with completed 0 and uploading 1
    // is excluded and belongs to getUploadingPosts. A row with completed 1 is excluded whatever
    // isUploading holds.
    final String _sql = "SELECT * FROM profilePosts WHERE mediaUploadCompleted = 0 AND isUploading = 0  ORDER BY creationDateMilliseconds DESC";
    // No placeholders, so zero arguments; both filter values are written into the SQL as literals.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow is tied to the whole table, so saving or deleting an unrelated post also makes it
    // emit again, possibly with an unchanged list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profilePosts"}, new Callable<List<ProfilePost>>() {
      @Override
      public List<ProfilePost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reads the same fifty columns by the same names as the other readers. A renamed column
          // must change here, in the other readers and in the insert SQL together.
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
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestLikeByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendName");
          final int _cursorIndexOfLatestLikeByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendId");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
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
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          // Sized from the cursor's row count. When no row qualifies, the Flow emits an empty list
          // rather than nothing.
          final List<ProfilePost> _result = new ArrayList<ProfilePost>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfilePost _item;
            final String _tmpId;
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
            final Date _tmpCreationDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            // Creation date text becomes a Date through the same converter instance the insert
            // used to write it.
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final Date _tmpPublishedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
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
            final Integer _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            }
            final Integer _tmpShares;
            if (_cursor.isNull(_cursorIndexOfShares)) {
              _tmpShares = null;
            } else {
              _tmpShares = _cursor.getInt(_cursorIndexOfShares);
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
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
            final Boolean _tmpLiked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLiked);
            }
            if (_tmp_3 == null) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _tmp_3 != 0;
            }
            final Boolean _tmpShared;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_4 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_4 != 0;
            }
            final Boolean _tmpAmIFollowing;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmIFollowing)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIFollowing);
            }
            if (_tmp_5 == null) {
              _tmpAmIFollowing = null;
            } else {
              _tmpAmIFollowing = _tmp_5 != 0;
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
            final String _tmpLatestLikeByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendName)) {
              _tmpLatestLikeByFriendName = null;
            } else {
              _tmpLatestLikeByFriendName = _cursor.getString(_cursorIndexOfLatestLikeByFriendName);
            }
            final String _tmpLatestLikeByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendId)) {
              _tmpLatestLikeByFriendId = null;
            } else {
              _tmpLatestLikeByFriendId = _cursor.getString(_cursorIndexOfLatestLikeByFriendId);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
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
            final Boolean _tmpCommented;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_6 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_6 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_7 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_7 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_8);
            final boolean _tmpIsLocal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_9 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_10;
            // Given the WHERE clause, isUploading here and mediaUploadCompleted below are always
            // false for every row this Flow emits; only isLocal varies.
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_10 != 0;
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_11 != 0;
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              // A moderation decision stored with text outside the known names throws here. The
              // exception reaches the Flow's collector instead of a list, so one such row stops
              // every failed post from being delivered.
              _tmpModerationDecision = __ModerationDecision_stringToEnum(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              _tmpRejectedReason = __RejectedReason_stringToEnum(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            // Built with the same argument order as in the other list readers. Each row becomes a
            // separate object, and nothing is shared between rows.
            _item = new ProfilePost(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpLikes,_tmpShares,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpLiked,_tmpShared,_tmpAmIFollowing,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestLikeByFriendName,_tmpLatestLikeByFriendId,_tmpLatestShareByFriendName,_tmpCommentsCount,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release of the zero-argument query waits for the callable to be collected, as in the other
      // Flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single post with this id, or null when no row matches. It emits again on every
   * change to profilePosts; after this row is deleted, the next value is null.
   */
  @Override
  public Flow getItem(final String itemId) {
    final String _sql = "SELECT * FROM profilePosts WHERE id = ?";
    // One placeholder, so one argument. The id is bound once here, before the Flow is created, and
    // every rerun uses that same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, and id = NULL never matches, so the Flow then always emits null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // The callable returns a single ProfilePost rather than a list. The Flow type is raw here, so
    // the element type is known only from this callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profilePosts"}, new Callable<ProfilePost>() {
      @Override
      public ProfilePost call() throws Exception {
        // Runs the id query. The cursor may hold zero or more rows, of which at most the first is
        // used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups run even when no row matches, so a missing column throws before
          // moveToFirst is ever tried.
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
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestLikeByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendName");
          final int _cursorIndexOfLatestLikeByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendId");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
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
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          final ProfilePost _result;
          // Only the first row is used. If several rows shared the id, which one comes first is
          // not fixed, since the SQL has no ORDER BY. With no rows, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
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
            final Date _tmpCreationDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final Date _tmpPublishedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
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
            final Integer _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            }
            final Integer _tmpShares;
            if (_cursor.isNull(_cursorIndexOfShares)) {
              _tmpShares = null;
            } else {
              _tmpShares = _cursor.getInt(_cursorIndexOfShares);
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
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
            final Boolean _tmpLiked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLiked);
            }
            if (_tmp_3 == null) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _tmp_3 != 0;
            }
            final Boolean _tmpShared;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_4 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_4 != 0;
            }
            final Boolean _tmpAmIFollowing;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmIFollowing)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIFollowing);
            }
            if (_tmp_5 == null) {
              _tmpAmIFollowing = null;
            } else {
              _tmpAmIFollowing = _tmp_5 != 0;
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
            final String _tmpLatestLikeByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendName)) {
              _tmpLatestLikeByFriendName = null;
            } else {
              _tmpLatestLikeByFriendName = _cursor.getString(_cursorIndexOfLatestLikeByFriendName);
            }
            final String _tmpLatestLikeByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendId)) {
              _tmpLatestLikeByFriendId = null;
            } else {
              _tmpLatestLikeByFriendId = _cursor.getString(_cursorIndexOfLatestLikeByFriendId);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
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
            final Boolean _tmpCommented;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_6 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_6 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_7 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_7 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_8);
            final boolean _tmpIsLocal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_9 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_10 != 0;
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_11 != 0;
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              _tmpModerationDecision = __ModerationDecision_stringToEnum(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              _tmpRejectedReason = __RejectedReason_stringToEnum(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            // Same positional construction as the list readers, assigned straight to the result
            // because at most one object is built.
            _result = new ProfilePost(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpLikes,_tmpShares,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpLiked,_tmpShared,_tmpAmIFollowing,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestLikeByFriendName,_tmpLatestLikeByFriendId,_tmpLatestShareByFriendName,_tmpCommentsCount,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
          } else {
            // No matching row gives null, and the Flow emits that null as a value instead of
            // skipping the emission.
            _result = null;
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

  /**
   * Emits posts whose privacy column equals privacyFilter exactly, newest first. It reruns on any
   * change to the table, not only on changes to rows with this privacy value.
   */
  @Override
  public Flow getPosts(final String privacyFilter) {
    // Equality is exact and case-sensitive under SQLite's default comparison. Rows with NULL
    // privacy never match, so they appear only through getAllPostsWithoutPrivacy.
    final String _sql = "SELECT * FROM profilePosts WHERE privacy= ? ORDER BY creationDateMilliseconds DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, and privacy = NULL is never true, so the Flow then emits empty
    // lists.
    if (privacyFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, privacyFilter);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profilePosts"}, new Callable<List<ProfilePost>>() {
      @Override
      public List<ProfilePost> call() throws Exception {
        // Each rerun executes the same statement, with the filter that was bound before the Flow
        // was built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestLikeByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendName");
          final int _cursorIndexOfLatestLikeByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendId");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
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
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          // Sized from the count of matching rows. A filter value no row carries yields an empty
          // list on each emission.
          final List<ProfilePost> _result = new ArrayList<ProfilePost>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfilePost _item;
            final String _tmpId;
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
            final Date _tmpCreationDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final Date _tmpPublishedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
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
            final Integer _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            }
            final Integer _tmpShares;
            if (_cursor.isNull(_cursorIndexOfShares)) {
              _tmpShares = null;
            } else {
              _tmpShares = _cursor.getInt(_cursorIndexOfShares);
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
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
            final Boolean _tmpLiked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLiked);
            }
            if (_tmp_3 == null) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _tmp_3 != 0;
            }
            final Boolean _tmpShared;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_4 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_4 != 0;
            }
            final Boolean _tmpAmIFollowing;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmIFollowing)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIFollowing);
            }
            if (_tmp_5 == null) {
              _tmpAmIFollowing = null;
            } else {
              _tmpAmIFollowing = _tmp_5 != 0;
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
            final String _tmpLatestLikeByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendName)) {
              _tmpLatestLikeByFriendName = null;
            } else {
              _tmpLatestLikeByFriendName = _cursor.getString(_cursorIndexOfLatestLikeByFriendName);
            }
            final String _tmpLatestLikeByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendId)) {
              _tmpLatestLikeByFriendId = null;
            } else {
              _tmpLatestLikeByFriendId = _cursor.getString(_cursorIndexOfLatestLikeByFriendId);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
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
            final Boolean _tmpCommented;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_6 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_6 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_7 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_7 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_8);
            final boolean _tmpIsLocal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_9 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_10 != 0;
            // The privacy read back here always equals the filter, since only matching rows reach
            // the loop.
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_11 != 0;
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              _tmpModerationDecision = __ModerationDecision_stringToEnum(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              _tmpRejectedReason = __RejectedReason_stringToEnum(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            _item = new ProfilePost(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpLikes,_tmpShares,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpLiked,_tmpShared,_tmpAmIFollowing,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestLikeByFriendName,_tmpLatestLikeByFriendId,_tmpLatestShareByFriendName,_tmpCommentsCount,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the one-argument query once the callable is collected, together with its bound
        // filter.
        _statement.release();
      }
    });
  }

  /**
   * Emits posts with mediaUploadCompleted 0 and isUploading 1, newest first. Calling
   * updateProfilePostField with false and true moves a post into this list. A later call with true
   * and false takes it out of every upload list, while false and false moves it to getFailedPosts.
   */
  @Override
  public Flow getUploadingPosts() {
    // Both flag values are literals, so the query takes no arguments. A row with isUploading 1 but
    // mediaUploadCompleted also 1 is excluded.
    final String _sql = "SELECT * FROM profilePosts WHERE mediaUploadCompleted = 0 AND isUploading = 1  ORDER BY creationDateMilliseconds DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profilePosts"}, new Callable<List<ProfilePost>>() {
      @Override
      public List<ProfilePost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "shares");
          final int _cursorIndexOfInfluencerId = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerId");
          final int _cursorIndexOfCreationDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateMilliseconds");
          final int _cursorIndexOfPublishDateMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateMilliseconds");
          final int _cursorIndexOfInfluencerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerUsername");
          final int _cursorIndexOfInfluencerProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "influencerProfileUrl");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
          final int _cursorIndexOfVideoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadStatus");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfCoverImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageWidth");
          final int _cursorIndexOfCoverImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageHeight");
          final int _cursorIndexOfCoverImageAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageAspectRatio");
          final int _cursorIndexOfCoverImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUri");
          final int _cursorIndexOfLatestLikeByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendName");
          final int _cursorIndexOfLatestLikeByFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "latestLikeByFriendId");
          final int _cursorIndexOfLatestShareByFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "latestShareByFriendName");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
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
          final int _cursorIndexOfModerationDecision = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDecision");
          final int _cursorIndexOfRejectedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedReason");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          // When nothing is uploading, the Flow still emits, with an empty list.
          final List<ProfilePost> _result = new ArrayList<ProfilePost>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfilePost _item;
            final String _tmpId;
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
            final Date _tmpCreationDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __typeWeAre8Converters.gsonToDate(_tmp);
            final Date _tmpPublishedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            _tmpPublishedDate = __typeWeAre8Converters.gsonToDate(_tmp_1);
            final Boolean _tmpNorviTec;
            final Integer _tmp_2;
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
            final Integer _tmpLikes;
            if (_cursor.isNull(_cursorIndexOfLikes)) {
              _tmpLikes = null;
            } else {
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            }
            final Integer _tmpShares;
            if (_cursor.isNull(_cursorIndexOfShares)) {
              _tmpShares = null;
            } else {
              _tmpShares = _cursor.getInt(_cursorIndexOfShares);
            }
            final String _tmpInfluencerId;
            if (_cursor.isNull(_cursorIndexOfInfluencerId)) {
              _tmpInfluencerId = null;
            } else {
              _tmpInfluencerId = _cursor.getString(_cursorIndexOfInfluencerId);
            }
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
            final Boolean _tmpLiked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLiked);
            }
            if (_tmp_3 == null) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _tmp_3 != 0;
            }
            final Boolean _tmpShared;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_4 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_4 != 0;
            }
            final Boolean _tmpAmIFollowing;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmIFollowing)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAmIFollowing);
            }
            if (_tmp_5 == null) {
              _tmpAmIFollowing = null;
            } else {
              _tmpAmIFollowing = _tmp_5 != 0;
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
            final String _tmpLatestLikeByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendName)) {
              _tmpLatestLikeByFriendName = null;
            } else {
              _tmpLatestLikeByFriendName = _cursor.getString(_cursorIndexOfLatestLikeByFriendName);
            }
            final String _tmpLatestLikeByFriendId;
            if (_cursor.isNull(_cursorIndexOfLatestLikeByFriendId)) {
              _tmpLatestLikeByFriendId = null;
            } else {
              _tmpLatestLikeByFriendId = _cursor.getString(_cursorIndexOfLatestLikeByFriendId);
            }
            final String _tmpLatestShareByFriendName;
            if (_cursor.isNull(_cursorIndexOfLatestShareByFriendName)) {
              _tmpLatestShareByFriendName = null;
            } else {
              _tmpLatestShareByFriendName = _cursor.getString(_cursorIndexOfLatestShareByFriendName);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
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
            final Boolean _tmpCommented;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommented)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommented);
            }
            if (_tmp_6 == null) {
              _tmpCommented = null;
            } else {
              _tmpCommented = _tmp_6 != 0;
            }
            final Boolean _tmpIsInfluencerVerifiedCreator;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsInfluencerVerifiedCreator)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsInfluencerVerifiedCreator);
            }
            if (_tmp_7 == null) {
              _tmpIsInfluencerVerifiedCreator = null;
            } else {
              _tmpIsInfluencerVerifiedCreator = _tmp_7 != 0;
            }
            final String _tmpSharingOptions;
            if (_cursor.isNull(_cursorIndexOfSharingOptions)) {
              _tmpSharingOptions = null;
            } else {
              _tmpSharingOptions = _cursor.getString(_cursorIndexOfSharingOptions);
            }
            final List<MentionDetailsResponseDTO> _tmpMentionDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMentionDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMentionDetails);
            }
            _tmpMentionDetails = __typeWeAre8Converters.jsonToListMention(_tmp_8);
            final boolean _tmpIsLocal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_9 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_10;
            // Because of the WHERE clause, isUploading is always true and mediaUploadCompleted
            // always false for every row emitted here.
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_10 != 0;
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final boolean _tmpMediaUploadCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMediaUploadCompleted);
            _tmpMediaUploadCompleted = _tmp_11 != 0;
            final ModerationDecision _tmpModerationDecision;
            if (_cursor.isNull(_cursorIndexOfModerationDecision)) {
              _tmpModerationDecision = null;
            } else {
              // Unknown enum text throws here as well, so the uploading list fails as a whole
              // instead of dropping the one row.
              _tmpModerationDecision = __ModerationDecision_stringToEnum(_cursor.getString(_cursorIndexOfModerationDecision));
            }
            final RejectedReason _tmpRejectedReason;
            if (_cursor.isNull(_cursorIndexOfRejectedReason)) {
              _tmpRejectedReason = null;
            } else {
              _tmpRejectedReason = __RejectedReason_stringToEnum(_cursor.getString(_cursorIndexOfRejectedReason));
            }
            final Long _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
            }
            _item = new ProfilePost(_tmpId,_tmpMediaType,_tmpMediaWidth,_tmpMediaHeight,_tmpMediaImageUri,_tmpMediaAspectRatio,_tmpMediaVideoCoverImage,_tmpMediaVideoUriHls,_tmpMediaVideoKey,_tmpMediaVideoDuration,_tmpMediaVideoAspectRatio,_tmpMediaVideoCoverImageHeight,_tmpMediaVideoCoverImageWidth,_tmpExternalLink,_tmpCreationDate,_tmpPublishedDate,_tmpNorviTec,_tmpLikes,_tmpShares,_tmpInfluencerId,_tmpCreationDateMilliseconds,_tmpPublishDateMilliseconds,_tmpInfluencerUsername,_tmpInfluencerProfileUrl,_tmpLiked,_tmpShared,_tmpAmIFollowing,_tmpVideoUploadStatus,_tmpCaption,_tmpCoverImageWidth,_tmpCoverImageHeight,_tmpCoverImageAspectRatio,_tmpCoverImageUri,_tmpLatestLikeByFriendName,_tmpLatestLikeByFriendId,_tmpLatestShareByFriendName,_tmpCommentsCount,_tmpLatestCommentByFriendId,_tmpLatestCommentByFriendName,_tmpCommented,_tmpIsInfluencerVerifiedCreator,_tmpSharingOptions,_tmpMentionDetails,_tmpIsLocal,_tmpIsUploading,_tmpPrivacy,_tmpMediaUploadCompleted,_tmpModerationDecision,_tmpRejectedReason,_tmpViewCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally means an exception from any row still frees the cursor before it
          // reaches the collector.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends while writing the whole ProfilePost with insert-or-replace inside a transaction.
   * Every Flow watching profilePosts reruns afterwards. The saved post then shows in
   * getAllPostsWithoutPrivacy, in getPosts for its privacy value, and in the failed or uploading
   * list according to its two upload flags.
   */
  @Override
  public Object saveUploadedItem(final ProfilePost item,
      final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The adapter's insert runs between begin and end. An exception from bind, such as an enum
        // constant with no name case, skips setTransactionSuccessful, and the insert is rolled
        // back.
        __db.beginTransaction();
        try {
          // Every field is written, so an object with null counts or flags puts NULL over the
          // stored values of a clashing row; no field-by-field merge with the stored row takes
          // place.
          __insertionAdapterOfProfilePost.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  /**
   * Suspends while setting the two upload flags for one id, leaving every other column unchanged.
   * The flags decide list membership: false and true puts the post in getUploadingPosts, and false
   * and false puts it in getFailedPosts. True, with either second value, keeps it out of both. An
   * id with no row changes nothing and raises no error.
   */
  @Override
  public Object updateProfilePostField(final String id, final boolean mediaUploadCompleted,
      final boolean isUploading, final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePostField.acquire();
        int _argIndex = 1;
        // Booleans become 0 or 1 and are bound in placeholder order: index 1 is
        // mediaUploadCompleted, index 2 is isUploading and index 3 is the id, matching the UPDATE
        // text.
        final int _tmp = mediaUploadCompleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = isUploading ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        // A null id binds NULL, which matches no row, so the call updates nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is ignored. The change commits only after
            // setTransactionSuccessful, and the table change then reruns the watching Flows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Handed back after the transaction has ended, including when the update itself threw.
          __preparedStmtOfUpdateProfilePostField.release(_stmt);
        }
      }
    }, $continuation);
  }

  /**
   * Returns an empty list. The converter object this class uses is created directly in its field
   * initialiser, so none has to be supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
