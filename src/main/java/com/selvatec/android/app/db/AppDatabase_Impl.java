/*
 * Runs the app's local SQLite store through Room: it creates eight tables, checks an existing file
 * against the expected layout when it opens, hands out one lazily built DAO per table group, and
 * can wipe all rows. createOpenHelper registers a RoomOpenHelper delegate as the open helper's
 * callback. Room calls its create, drop, open, migrate and validate hooks while the file is being
 * opened. So the SQL in createAllTables, the table lists in dropAllTables, clearAllTables and
 * createInvalidationTracker, and the expectations in onValidateSchema must all describe the same
 * tables. The DAO getters use this instance as their database handle and its monitor as their
 * lock.
 */
package com.selvatec.android.app.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selvatec.android.app.db.daos.CacheKeyDao;
import com.selvatec.android.app.db.daos.CacheKeyDao_Impl;
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao;
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao_Impl;
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao;
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao_Impl;
import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao;
import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao_Impl;
import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao;
import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao_Impl;
import com.selvatec.android.app.db.daos.profile.ProfileDao;
import com.selvatec.android.app.db.daos.profile.ProfileDao_Impl;
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao;
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao_Impl;
import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao;
import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass that Room instantiates for the abstract AppDatabase. Every table, index and
 * DAO declared there gets its SQL and wiring here, so a schema change needs matching edits in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached ProfileDao, created on the first call to userDao(). It is volatile so that a thread
   * reading it outside the lock sees a fully constructed object, which the getter's double-checked
   * locking depends on.
   */
  private volatile ProfileDao _profileDao;

  /**
   * Cached FeedDomainDao, filled by feedDomainDao() under the same lock-and-volatile scheme. It
   * stays null until first requested.
   */
  private volatile FeedDomainDao _feedDomainDao;

  /**
   * Cached FeedSocialDataDao for feedSocialDataDao(). Within this class it is assigned only inside
   * that getter and never cleared.
   */
  private volatile FeedSocialDataDao _feedSocialDataDao;

  /**
   * Cached ProfilePostsDao returned by profilePostsDao(). All DAO fields share this instance's
   * monitor, so building one briefly blocks building another.
   */
  private volatile ProfilePostsDao _profilePostsDao;

  /**
   * Cached PushAndInAppPreferencesDao, returned by the getter named pushAndInAppPreferences().
   */
  private volatile PushAndInAppPreferencesDao _pushAndInAppPreferencesDao;

  /**
   * Cached CacheKeyDao, built on demand by cacheKeyDao().
   */
  private volatile CacheKeyDao _cacheKeyDao;

  /**
   * Cached RalreRixFeedDao. The getter that fills it is ralreRixMainFeedDao(), whose name does not
   * match the field.
   */
  private volatile RalreRixFeedDao _ralreRixFeedDao;

  /**
   * Cached RalreRixSocialDataDao, filled by ralreRixSocialDataFeedDao().
   */
  private volatile RalreRixSocialDataDao _ralreRixSocialDataDao;

  /**
   * Called by RoomDatabase during initialisation with the builder's configuration, and returns the
   * helper that opens the file. The delegate below is only registered as a callback, so none of
   * its hooks run when this method returns. They run when the database is first opened for reading
   * or writing.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 26 is the schema version the delegate reports. RoomOpenHelper compares it with the
    // file's stored version to choose between create, migrate or destructive drop, and plain open.
    // The two strings after the delegate are the expected identity hash and a legacy one. The
    // first must equal the value createAllTables writes into room_master_table, or the identity
    // check fails on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(26) {
      // Runs when the database file is new. Every statement uses IF NOT EXISTS, so a rerun on a
      // partly created file does not fail on tables already present. Types and NOT NULL clauses
      // here must agree with the TableInfo maps built in onValidateSchema, or later validation
      // reports the table as mismatched.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each NOT NULL here pairs with a true notNull flag in the userProfile map in
        // onValidateSchema. PRIMARY KEY(`id`) pairs with primary-key position 1 on id. A column
        // added here without a matching map entry makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userProfile` (`id` TEXT NOT NULL, `amIFollowing` INTEGER NOT NULL, `bio` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `profilePictureUri` TEXT, `communicationInterests` TEXT, `communicationPreference` TEXT, `communityCommunicationPreferences` TEXT, `communicationsCompleted` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `currencyIsoSymbol` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `eightWave` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `hasFriendRequest` INTEGER NOT NULL, `ipLocation` TEXT, `isEmailVerified` INTEGER NOT NULL, `isFacebookConnected` INTEGER NOT NULL, `isFriends` INTEGER NOT NULL, `isInstagramConnected` INTEGER NOT NULL, `isPMCEligible` INTEGER NOT NULL, `isPhoneNumberVerified` INTEGER NOT NULL, `isTikTokConnected` INTEGER NOT NULL, `isTwitterConnected` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `moderationStatus` TEXT NOT NULL, `name` TEXT NOT NULL, `notificationTimePreference` TEXT NOT NULL, `onboardingCompleted` INTEGER NOT NULL, `passions` TEXT NOT NULL, `paypalEmail` TEXT NOT NULL, `profileBackgroundPictureUri` TEXT NOT NULL, `profileCompleted` INTEGER NOT NULL, `username` TEXT NOT NULL, `wave` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `updatedTimestampEpochInMilliseconds` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `phoneCountryCode` TEXT NOT NULL, `phoneRegionCode` TEXT NOT NULL, `anthemId` TEXT, `thumbnailUrl` TEXT, `title` TEXT, `artist` TEXT, `openAnthemUrl` TEXT, `previewUrl` TEXT, `friendRequestId` TEXT, `friendRequestStatus` TEXT, `friendRequestCreatedAt` TEXT, `friendRequestCreatedAtInMilliseconds` TEXT, `isOutFriendRequest` INTEGER, `mentionPrivacyPreference` TEXT NOT NULL, `birthdayPrivacyPreference` TEXT, `isBirthdayEditable` INTEGER NOT NULL, `contactSuggestionsPreference` INTEGER, `contactSyncingPreference` INTEGER, `isInSupportedCountry` INTEGER, `externalLinksList` TEXT, `velleRelVisibility` TEXT NOT NULL, `mentionBioRequest` TEXT, `isMuted` INTEGER, PRIMARY KEY(`id`))");
        // mainFeed has a single text primary key, id. Only isLocal, isUploading, privacy and
        // mediaUploadCompleted are NOT NULL besides the key, so inserts may leave every other
        // column null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mainFeed` (`id` TEXT NOT NULL, `mediaType` TEXT, `mediaWidth` INTEGER, `mediaHeight` INTEGER, `mediaImageUri` TEXT, `mediaAspectRatio` TEXT, `mediaVideoCoverImage` TEXT, `mediaVideoUriHls` TEXT, `mediaVideoKey` TEXT, `mediaVideoDuration` INTEGER, `mediaVideoAspectRatio` TEXT, `mediaVideoCoverImageHeight` INTEGER, `mediaVideoCoverImageWidth` INTEGER, `externalLink` TEXT, `creationDate` TEXT, `publishedDate` TEXT, `norviTec` INTEGER, `influencerId` TEXT, `creationDateMilliseconds` INTEGER, `publishDateMilliseconds` INTEGER, `influencerUsername` TEXT, `influencerProfileUrl` TEXT, `videoUploadStatus` TEXT, `caption` TEXT, `coverImageWidth` TEXT, `coverImageHeight` TEXT, `coverImageAspectRatio` TEXT, `coverImageUri` TEXT, `latestShareByFriendName` TEXT, `latestCommentByFriendId` TEXT, `latestCommentByFriendName` TEXT, `commented` INTEGER, `isInfluencerVerifiedCreator` INTEGER, `sharingOptions` TEXT, `mentionDetails` TEXT, `isLocal` INTEGER NOT NULL, `isUploading` INTEGER NOT NULL, `privacy` TEXT NOT NULL, `mediaUploadCompleted` INTEGER NOT NULL, `uriSmallMedia` TEXT, `uriMediumMedia` TEXT, `uriSmallCover` TEXT, `uriMediumCover` TEXT, `blurHashMedia` TEXT, `blurHashCover` TEXT, `moderationDecision` TEXT, `rejectedReason` TEXT, `viewCount` INTEGER, PRIMARY KEY(`id`))");
        // profilePosts repeats most of the mainFeed media and author columns. It adds likes,
        // shares, commentsCount, liked, shared, amIFollowing and latestLike columns, and lacks the
        // small and medium uri and blurHash columns. The two tables are independent, with no
        // foreign key linking them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profilePosts` (`id` TEXT NOT NULL, `mediaType` TEXT, `mediaWidth` INTEGER, `mediaHeight` INTEGER, `mediaImageUri` TEXT, `mediaAspectRatio` TEXT, `mediaVideoCoverImage` TEXT, `mediaVideoUriHls` TEXT, `mediaVideoKey` TEXT, `mediaVideoDuration` INTEGER, `mediaVideoAspectRatio` TEXT, `mediaVideoCoverImageHeight` INTEGER, `mediaVideoCoverImageWidth` INTEGER, `externalLink` TEXT, `creationDate` TEXT, `publishedDate` TEXT, `norviTec` INTEGER, `likes` INTEGER, `shares` INTEGER, `influencerId` TEXT, `creationDateMilliseconds` INTEGER, `publishDateMilliseconds` INTEGER, `influencerUsername` TEXT, `influencerProfileUrl` TEXT, `liked` INTEGER, `shared` INTEGER, `amIFollowing` INTEGER, `videoUploadStatus` TEXT, `caption` TEXT, `coverImageWidth` TEXT, `coverImageHeight` TEXT, `coverImageAspectRatio` TEXT, `coverImageUri` TEXT, `latestLikeByFriendName` TEXT, `latestLikeByFriendId` TEXT, `latestShareByFriendName` TEXT, `commentsCount` INTEGER, `latestCommentByFriendId` TEXT, `latestCommentByFriendName` TEXT, `commented` INTEGER, `isInfluencerVerifiedCreator` INTEGER, `sharingOptions` TEXT, `mentionDetails` TEXT, `isLocal` INTEGER NOT NULL, `isUploading` INTEGER NOT NULL, `privacy` TEXT NOT NULL, `mediaUploadCompleted` INTEGER NOT NULL, `moderationDecision` TEXT, `rejectedReason` TEXT, `viewCount` INTEGER, PRIMARY KEY(`id`))");
        // Rows are keyed by pushAndInAppId, not userId. userId has no unique index, so as far as
        // the schema goes several rows may share one userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pushAndInAppPreferences` (`pushAndInAppId` TEXT NOT NULL, `userId` TEXT NOT NULL, `citizenSettings` TEXT, PRIMARY KEY(`pushAndInAppId`))");
        // socialDataFeed is keyed by postId. Besides the key, only influencedId and
        // savedTimeSpanInMillis are NOT NULL, so every insert must supply both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `socialDataFeed` (`postId` TEXT NOT NULL, `influencedId` TEXT NOT NULL, `countOfLikes` INTEGER, `countOfShares` INTEGER, `countOfComments` INTEGER, `didShare` INTEGER, `didLike` INTEGER, `didFollow` INTEGER, `showFollowingButton` INTEGER, `savedTimeSpanInMillis` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
        // One required text value and one required integer timestamp per cacheKey. The primary key
        // makes a second row with the same key a conflict rather than a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table` (`cacheKey` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))");
        // Non-unique index on timestamp, so filtering or sorting cache rows by time avoids a full
        // table scan. onValidateSchema expects exactly this index name and column, so renaming it
        // here alone breaks validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_table_timestamp` ON `cache_table` (`timestamp`)");
        // ralreRixMainFeed is keyed by flowId. creationDate, orderIndex and isContentUnavailable
        // are required, while the reply, repost, moderation and report columns stay nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ralreRixMainFeed` (`flowId` TEXT NOT NULL, `originalPostId` TEXT, `profileId` TEXT, `topLevelFlowId` TEXT, `profileFullName` TEXT, `profileIsCreator` INTEGER, `profileAvatarUri` TEXT, `profileUsername` TEXT, `contentText` TEXT, `contentMentionList` TEXT, `textLanguage` TEXT, `creationDate` TEXT NOT NULL, `replyParentId` TEXT, `replyProfileId` TEXT, `replyUsername` TEXT, `repostUsername` TEXT, `moderationDecision` TEXT, `reportDecision` TEXT, `orderIndex` INTEGER NOT NULL, `isContentUnavailable` INTEGER NOT NULL, `links` TEXT, PRIMARY KEY(`flowId`))");
        // socialDataRalreRixFeed is keyed by id. Its counts and did-flags are nullable INTEGERs,
        // and savedTimeSpanInMillis is the only other NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `socialDataRalreRixFeed` (`id` TEXT NOT NULL, `originalPostId` TEXT, `countOfLikes` INTEGER, `countOfShares` INTEGER, `countOfReplies` INTEGER, `countOfReposts` INTEGER, `didShare` INTEGER, `didLike` INTEGER, `didRepost` INTEGER, `viewsCount` INTEGER, `influencerId` TEXT, `savedTimeSpanInMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. dropAllTables never drops it and clearAllTables never
        // empties it, so the stored identity string survives both.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id shown means repeated creation overwrites the row
        // instead of adding a second one. The string must stay identical to the first hash
        // argument passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2773b40c1ea7ec33d30a93bf829def9e')");
      }

      // Used on a version change with no migration path when destructive fallback is allowed.
      // RoomOpenHelper then calls createAllTables to rebuild. The list must name the same eight
      // tables as createAllTables, or a dropped-out table keeps its old rows and columns through
      // the reset.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drop order does not matter because no table declares a foreign key; every foreign-key
        // set in onValidateSchema is empty. Dropping cache_table also drops its timestamp index,
        // so the index needs no statement of its own.
        db.execSQL("DROP TABLE IF EXISTS `userProfile`");
        db.execSQL("DROP TABLE IF EXISTS `mainFeed`");
        db.execSQL("DROP TABLE IF EXISTS `profilePosts`");
        db.execSQL("DROP TABLE IF EXISTS `pushAndInAppPreferences`");
        db.execSQL("DROP TABLE IF EXISTS `socialDataFeed`");
        db.execSQL("DROP TABLE IF EXISTS `cache_table`");
        db.execSQL("DROP TABLE IF EXISTS `ralreRixMainFeed`");
        db.execSQL("DROP TABLE IF EXISTS `socialDataRalreRixFeed`");
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added, hence the guard. Callbacks hear of the wipe only after all eight tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // At this point the tables are dropped but not yet recreated, so a callback must not
            // expect any app table to exist on db.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a fresh file. It only forwards to the registered
      // callbacks, which then see the complete new schema.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same null guard as in dropAllTables; with no callbacks registered the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback receives the same handle the tables were just created on.
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Publishes the open database to RoomDatabase first, so the tracker setup and the
        // callbacks below find an open handle.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection. It comes before the callbacks so
        // that writes they make can be noticed by observers of the eight tables.
        internalInitInvalidationTracker(db);
        // Callbacks are notified last, once the handle and tracker are in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Runs once per open, so a callback can issue queries through the database
            // immediately.
            _callback.onOpen(db);
          }
        }
      }

      // Called by RoomOpenHelper just before migration steps run on an existing file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search content-sync triggers left in the file, so migrations that
        // alter tables are not hindered by them. The schema here has no FTS tables, so nothing has
        // to be recreated afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds, table by table, the layout Room expects and compares it with what SQLite reports
      // for the open file. RoomOpenHelper calls this after migrations, and a false result makes
      // the open fail with the message built here. Checking stops at the first mismatch, so a file
      // with several bad tables reports only the earliest one in this order.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity equals the column count: exactly 63 entries are put below for
        // userProfile. Key order is irrelevant, because TableInfo compares columns as a map keyed
        // by name, not by position.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(63);
        // The arguments are name, SQL type, notNull, primary-key position, default value and
        // origin. Here id is TEXT, required, and position 1 of the key, matching PRIMARY
        // KEY(`id`). A 0 in the fourth slot, as on the following lines, means the column is not
        // part of the key.
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("amIFollowing", new TableInfo.Column("amIFollowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false in the notNull slot mirrors a column declared without NOT NULL. Changing
        // nullability on only one side, for example adding NOT NULL to profilePictureUri in the
        // CREATE statement alone, makes validation fail.
        _columnsUserProfile.put("profilePictureUri", new TableInfo.Column("profilePictureUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("communicationInterests", new TableInfo.Column("communicationInterests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("communicationPreference", new TableInfo.Column("communicationPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("communityCommunicationPreferences", new TableInfo.Column("communityCommunicationPreferences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("communicationsCompleted", new TableInfo.Column("communicationsCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("currencyIsoSymbol", new TableInfo.Column("currencyIsoSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("eightWave", new TableInfo.Column("eightWave", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("hasFriendRequest", new TableInfo.Column("hasFriendRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("ipLocation", new TableInfo.Column("ipLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isEmailVerified", new TableInfo.Column("isEmailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isFacebookConnected", new TableInfo.Column("isFacebookConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isFriends", new TableInfo.Column("isFriends", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isInstagramConnected", new TableInfo.Column("isInstagramConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isPMCEligible", new TableInfo.Column("isPMCEligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isPhoneNumberVerified", new TableInfo.Column("isPhoneNumberVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isTikTokConnected", new TableInfo.Column("isTikTokConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isTwitterConnected", new TableInfo.Column("isTwitterConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("moderationStatus", new TableInfo.Column("moderationStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("notificationTimePreference", new TableInfo.Column("notificationTimePreference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("onboardingCompleted", new TableInfo.Column("onboardingCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("passions", new TableInfo.Column("passions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("paypalEmail", new TableInfo.Column("paypalEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("profileBackgroundPictureUri", new TableInfo.Column("profileBackgroundPictureUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("profileCompleted", new TableInfo.Column("profileCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("wave", new TableInfo.Column("wave", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("updatedTimestampEpochInMilliseconds", new TableInfo.Column("updatedTimestampEpochInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneCountryCode", new TableInfo.Column("phoneCountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneRegionCode", new TableInfo.Column("phoneRegionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("anthemId", new TableInfo.Column("anthemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("openAnthemUrl", new TableInfo.Column("openAnthemUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("friendRequestId", new TableInfo.Column("friendRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("friendRequestStatus", new TableInfo.Column("friendRequestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("friendRequestCreatedAt", new TableInfo.Column("friendRequestCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("friendRequestCreatedAtInMilliseconds", new TableInfo.Column("friendRequestCreatedAtInMilliseconds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isOutFriendRequest", new TableInfo.Column("isOutFriendRequest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("mentionPrivacyPreference", new TableInfo.Column("mentionPrivacyPreference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("birthdayPrivacyPreference", new TableInfo.Column("birthdayPrivacyPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isBirthdayEditable", new TableInfo.Column("isBirthdayEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("contactSuggestionsPreference", new TableInfo.Column("contactSuggestionsPreference", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("contactSyncingPreference", new TableInfo.Column("contactSyncingPreference", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isInSupportedCountry", new TableInfo.Column("isInSupportedCountry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("externalLinksList", new TableInfo.Column("externalLinksList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("velleRelVisibility", new TableInfo.Column("velleRelVisibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("mentionBioRequest", new TableInfo.Column("mentionBioRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userProfile has no foreign keys. The empty expected set must match the empty set read
        // from the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        // No secondary indexes are expected on userProfile. An extra index found in the file would
        // make the comparison below fail.
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indexes into the value compared
        // below.
        final TableInfo _infoUserProfile = new TableInfo("userProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "userProfile");
        // Any difference in column set, type, nullability, key position, foreign keys or indexes
        // ends validation here.
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts side by side so the differing column can be located. RoomOpenHelper turns this
          // false result into an exception.
          return new RoomOpenHelper.ValidationResult(false, "userProfile(com.selvatec.android.app.db.entities.userProfile.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // mainFeed expects 48 columns. Only id, isLocal, isUploading, privacy and
        // mediaUploadCompleted are required, matching the NOT NULL clauses in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsMainFeed = new HashMap<String, TableInfo.Column>(48);
        _columnsMainFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaWidth", new TableInfo.Column("mediaWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaHeight", new TableInfo.Column("mediaHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaImageUri", new TableInfo.Column("mediaImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaAspectRatio", new TableInfo.Column("mediaAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoCoverImage", new TableInfo.Column("mediaVideoCoverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoUriHls", new TableInfo.Column("mediaVideoUriHls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoKey", new TableInfo.Column("mediaVideoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoDuration", new TableInfo.Column("mediaVideoDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoAspectRatio", new TableInfo.Column("mediaVideoAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoCoverImageHeight", new TableInfo.Column("mediaVideoCoverImageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaVideoCoverImageWidth", new TableInfo.Column("mediaVideoCoverImageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("externalLink", new TableInfo.Column("externalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("norviTec", new TableInfo.Column("norviTec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("influencerId", new TableInfo.Column("influencerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("creationDateMilliseconds", new TableInfo.Column("creationDateMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("publishDateMilliseconds", new TableInfo.Column("publishDateMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("influencerUsername", new TableInfo.Column("influencerUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("influencerProfileUrl", new TableInfo.Column("influencerProfileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("videoUploadStatus", new TableInfo.Column("videoUploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("coverImageWidth", new TableInfo.Column("coverImageWidth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("coverImageHeight", new TableInfo.Column("coverImageHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("coverImageAspectRatio", new TableInfo.Column("coverImageAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("coverImageUri", new TableInfo.Column("coverImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("latestShareByFriendName", new TableInfo.Column("latestShareByFriendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("latestCommentByFriendId", new TableInfo.Column("latestCommentByFriendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("latestCommentByFriendName", new TableInfo.Column("latestCommentByFriendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("commented", new TableInfo.Column("commented", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("isInfluencerVerifiedCreator", new TableInfo.Column("isInfluencerVerifiedCreator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("sharingOptions", new TableInfo.Column("sharingOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mentionDetails", new TableInfo.Column("mentionDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isLocal and isUploading are the first required non-key columns in mainFeed; every column
        // listed before them passes false for notNull.
        _columnsMainFeed.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("mediaUploadCompleted", new TableInfo.Column("mediaUploadCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("uriSmallMedia", new TableInfo.Column("uriSmallMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("uriMediumMedia", new TableInfo.Column("uriMediumMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("uriSmallCover", new TableInfo.Column("uriSmallCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("uriMediumCover", new TableInfo.Column("uriMediumCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("blurHashMedia", new TableInfo.Column("blurHashMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("blurHashCover", new TableInfo.Column("blurHashCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("moderationDecision", new TableInfo.Column("moderationDecision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("rejectedReason", new TableInfo.Column("rejectedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainFeed.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainFeed = new TableInfo("mainFeed", _columnsMainFeed, _foreignKeysMainFeed, _indicesMainFeed);
        final TableInfo _existingMainFeed = TableInfo.read(db, "mainFeed");
        if (!_infoMainFeed.equals(_existingMainFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "mainFeed(com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem).\n"
                  + " Expected:\n" + _infoMainFeed + "\n"
                  + " Found:\n" + _existingMainFeed);
        }
        // profilePosts expects 50 columns. Many names overlap with mainFeed, but each map is built
        // on its own, so a column change must be made in both tables where wanted.
        final HashMap<String, TableInfo.Column> _columnsProfilePosts = new HashMap<String, TableInfo.Column>(50);
        _columnsProfilePosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaWidth", new TableInfo.Column("mediaWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaHeight", new TableInfo.Column("mediaHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaImageUri", new TableInfo.Column("mediaImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaAspectRatio", new TableInfo.Column("mediaAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoCoverImage", new TableInfo.Column("mediaVideoCoverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoUriHls", new TableInfo.Column("mediaVideoUriHls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoKey", new TableInfo.Column("mediaVideoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoDuration", new TableInfo.Column("mediaVideoDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoAspectRatio", new TableInfo.Column("mediaVideoAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoCoverImageHeight", new TableInfo.Column("mediaVideoCoverImageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaVideoCoverImageWidth", new TableInfo.Column("mediaVideoCoverImageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("externalLink", new TableInfo.Column("externalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("norviTec", new TableInfo.Column("norviTec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("shares", new TableInfo.Column("shares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("influencerId", new TableInfo.Column("influencerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("creationDateMilliseconds", new TableInfo.Column("creationDateMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("publishDateMilliseconds", new TableInfo.Column("publishDateMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("influencerUsername", new TableInfo.Column("influencerUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("influencerProfileUrl", new TableInfo.Column("influencerProfileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("liked", new TableInfo.Column("liked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("shared", new TableInfo.Column("shared", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("amIFollowing", new TableInfo.Column("amIFollowing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("videoUploadStatus", new TableInfo.Column("videoUploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("coverImageWidth", new TableInfo.Column("coverImageWidth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("coverImageHeight", new TableInfo.Column("coverImageHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("coverImageAspectRatio", new TableInfo.Column("coverImageAspectRatio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("coverImageUri", new TableInfo.Column("coverImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("latestLikeByFriendName", new TableInfo.Column("latestLikeByFriendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("latestLikeByFriendId", new TableInfo.Column("latestLikeByFriendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("latestShareByFriendName", new TableInfo.Column("latestShareByFriendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("latestCommentByFriendId", new TableInfo.Column("latestCommentByFriendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("latestCommentByFriendName", new TableInfo.Column("latestCommentByFriendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("commented", new TableInfo.Column("commented", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("isInfluencerVerifiedCreator", new TableInfo.Column("isInfluencerVerifiedCreator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("sharingOptions", new TableInfo.Column("sharingOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mentionDetails", new TableInfo.Column("mentionDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("mediaUploadCompleted", new TableInfo.Column("mediaUploadCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("moderationDecision", new TableInfo.Column("moderationDecision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("rejectedReason", new TableInfo.Column("rejectedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePosts.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfilePosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfilePosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfilePosts = new TableInfo("profilePosts", _columnsProfilePosts, _foreignKeysProfilePosts, _indicesProfilePosts);
        final TableInfo _existingProfilePosts = TableInfo.read(db, "profilePosts");
        if (!_infoProfilePosts.equals(_existingProfilePosts)) {
          return new RoomOpenHelper.ValidationResult(false, "profilePosts(com.selvatec.android.app.db.entities.ProfilePost).\n"
                  + " Expected:\n" + _infoProfilePosts + "\n"
                  + " Found:\n" + _existingProfilePosts);
        }
        // pushAndInAppPreferences has three columns, and citizenSettings is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPushAndInAppPreferences = new HashMap<String, TableInfo.Column>(3);
        // pushAndInAppId is the sole primary-key column, at position 1. userId is required but has
        // position 0 and no index.
        _columnsPushAndInAppPreferences.put("pushAndInAppId", new TableInfo.Column("pushAndInAppId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushAndInAppPreferences.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushAndInAppPreferences.put("citizenSettings", new TableInfo.Column("citizenSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushAndInAppPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushAndInAppPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushAndInAppPreferences = new TableInfo("pushAndInAppPreferences", _columnsPushAndInAppPreferences, _foreignKeysPushAndInAppPreferences, _indicesPushAndInAppPreferences);
        final TableInfo _existingPushAndInAppPreferences = TableInfo.read(db, "pushAndInAppPreferences");
        if (!_infoPushAndInAppPreferences.equals(_existingPushAndInAppPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "pushAndInAppPreferences(com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile).\n"
                  + " Expected:\n" + _infoPushAndInAppPreferences + "\n"
                  + " Found:\n" + _existingPushAndInAppPreferences);
        }
        // socialDataFeed has ten columns. postId is the key, and influencedId and
        // savedTimeSpanInMillis are the other required ones.
        final HashMap<String, TableInfo.Column> _columnsSocialDataFeed = new HashMap<String, TableInfo.Column>(10);
        _columnsSocialDataFeed.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("influencedId", new TableInfo.Column("influencedId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("countOfLikes", new TableInfo.Column("countOfLikes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("countOfShares", new TableInfo.Column("countOfShares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("countOfComments", new TableInfo.Column("countOfComments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("didShare", new TableInfo.Column("didShare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("didLike", new TableInfo.Column("didLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("didFollow", new TableInfo.Column("didFollow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataFeed.put("showFollowingButton", new TableInfo.Column("showFollowingButton", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // savedTimeSpanInMillis must be NOT NULL in the file. A table where it was created
        // nullable fails this check even if every other column matches.
        _columnsSocialDataFeed.put("savedTimeSpanInMillis", new TableInfo.Column("savedTimeSpanInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialDataFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialDataFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialDataFeed = new TableInfo("socialDataFeed", _columnsSocialDataFeed, _foreignKeysSocialDataFeed, _indicesSocialDataFeed);
        final TableInfo _existingSocialDataFeed = TableInfo.read(db, "socialDataFeed");
        if (!_infoSocialDataFeed.equals(_existingSocialDataFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "socialDataFeed(com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity).\n"
                  + " Expected:\n" + _infoSocialDataFeed + "\n"
                  + " Found:\n" + _existingSocialDataFeed);
        }
        // cache_table is the only table here expected to carry a secondary index.
        final HashMap<String, TableInfo.Column> _columnsCacheTable = new HashMap<String, TableInfo.Column>(3);
        // cacheKey is position 1 of the primary key, and value and timestamp are required text and
        // integer columns.
        _columnsCacheTable.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1, for the single index added next.
        final HashSet<TableInfo.Index> _indicesCacheTable = new HashSet<TableInfo.Index>(1);
        // Expects an index named index_cache_table_timestamp, not unique, on timestamp in
        // ascending order, matching the CREATE INDEX in createAllTables. A different name,
        // uniqueness or sort order counts as a mismatch.
        _indicesCacheTable.add(new TableInfo.Index("index_cache_table_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoCacheTable = new TableInfo("cache_table", _columnsCacheTable, _foreignKeysCacheTable, _indicesCacheTable);
        final TableInfo _existingCacheTable = TableInfo.read(db, "cache_table");
        if (!_infoCacheTable.equals(_existingCacheTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_table(com.selvatec.android.app.db.entities.CacheKeyEntity).\n"
                  + " Expected:\n" + _infoCacheTable + "\n"
                  + " Found:\n" + _existingCacheTable);
        }
        // ralreRixMainFeed has 21 columns keyed by flowId, with creationDate, orderIndex and
        // isContentUnavailable required.
        final HashMap<String, TableInfo.Column> _columnsRalreRixMainFeed = new HashMap<String, TableInfo.Column>(21);
        // The key column is flowId rather than id. A migration that renames it must change this
        // map and the CREATE statement together.
        _columnsRalreRixMainFeed.put("flowId", new TableInfo.Column("flowId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("originalPostId", new TableInfo.Column("originalPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("topLevelFlowId", new TableInfo.Column("topLevelFlowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("profileFullName", new TableInfo.Column("profileFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("profileIsCreator", new TableInfo.Column("profileIsCreator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("profileAvatarUri", new TableInfo.Column("profileAvatarUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("profileUsername", new TableInfo.Column("profileUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("contentText", new TableInfo.Column("contentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("contentMentionList", new TableInfo.Column("contentMentionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("textLanguage", new TableInfo.Column("textLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("creationDate", new TableInfo.Column("creationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("replyParentId", new TableInfo.Column("replyParentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("replyProfileId", new TableInfo.Column("replyProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("replyUsername", new TableInfo.Column("replyUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("repostUsername", new TableInfo.Column("repostUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("moderationDecision", new TableInfo.Column("moderationDecision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("reportDecision", new TableInfo.Column("reportDecision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("isContentUnavailable", new TableInfo.Column("isContentUnavailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalreRixMainFeed.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRalreRixMainFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRalreRixMainFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRalreRixMainFeed = new TableInfo("ralreRixMainFeed", _columnsRalreRixMainFeed, _foreignKeysRalreRixMainFeed, _indicesRalreRixMainFeed);
        final TableInfo _existingRalreRixMainFeed = TableInfo.read(db, "ralreRixMainFeed");
        if (!_infoRalreRixMainFeed.equals(_existingRalreRixMainFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "ralreRixMainFeed(com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity).\n"
                  + " Expected:\n" + _infoRalreRixMainFeed + "\n"
                  + " Found:\n" + _existingRalreRixMainFeed);
        }
        // socialDataRalreRixFeed has 12 columns keyed by id, and savedTimeSpanInMillis is the
        // other required column.
        final HashMap<String, TableInfo.Column> _columnsSocialDataRalreRixFeed = new HashMap<String, TableInfo.Column>(12);
        // id alone is the key. originalPostId is also present but is nullable and has position 0.
        _columnsSocialDataRalreRixFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("originalPostId", new TableInfo.Column("originalPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("countOfLikes", new TableInfo.Column("countOfLikes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("countOfShares", new TableInfo.Column("countOfShares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("countOfReplies", new TableInfo.Column("countOfReplies", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("countOfReposts", new TableInfo.Column("countOfReposts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("didShare", new TableInfo.Column("didShare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("didLike", new TableInfo.Column("didLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("didRepost", new TableInfo.Column("didRepost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("influencerId", new TableInfo.Column("influencerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialDataRalreRixFeed.put("savedTimeSpanInMillis", new TableInfo.Column("savedTimeSpanInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialDataRalreRixFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialDataRalreRixFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialDataRalreRixFeed = new TableInfo("socialDataRalreRixFeed", _columnsSocialDataRalreRixFeed, _foreignKeysSocialDataRalreRixFeed, _indicesSocialDataRalreRixFeed);
        final TableInfo _existingSocialDataRalreRixFeed = TableInfo.read(db, "socialDataRalreRixFeed");
        if (!_infoSocialDataRalreRixFeed.equals(_existingSocialDataRalreRixFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "socialDataRalreRixFeed(com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity).\n"
                  + " Expected:\n" + _infoSocialDataRalreRixFeed + "\n"
                  + " Found:\n" + _existingSocialDataRalreRixFeed);
        }
        // Reached only when all eight tables matched; a true result lets the open continue and
        // needs no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2773b40c1ea7ec33d30a93bf829def9e", "0ff5aff79c8fe6b4a9ea454680d848ba");
    // Context and name come from the builder's configuration; in Room a null name gives an
    // in-memory database. _openHelper is the callback that receives the create, upgrade, downgrade
    // and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The factory is supplied by the builder and decides which SQLite implementation is used. The
    // helper is returned unopened, and the first request for a readable or writable database
    // triggers the delegate hooks above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table whose changes observers may watch. Observable DAO queries rely on this list
   * to know which writes should re-run them, so a new table must be named here too.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search tables, so the shadow-table map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view has to be mapped to the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must be written exactly as in createAllTables, including the underscore in
    // cache_table. Otherwise the tracker cannot relate observers to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userProfile","mainFeed","profilePosts","pushAndInAppPreferences","socialDataFeed","cache_table","ralreRixMainFeed","socialDataRalreRixFeed");
  }

  /**
   * Deletes every row of every app table while keeping the schema, then compacts the file. The
   * work is blocking, so it refuses to run on the main thread.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder; the deletes, checkpoint and VACUUM can take noticeable time.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed. That can itself run the create or
    // migration hooks before any delete happens.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a statement
      // fails, none are.
      super.beginTransaction();
      // DELETE without WHERE removes all rows. The order of these statements does not matter
      // because no table has foreign keys.
      _db.execSQL("DELETE FROM `userProfile`");
      _db.execSQL("DELETE FROM `mainFeed`");
      _db.execSQL("DELETE FROM `profilePosts`");
      _db.execSQL("DELETE FROM `pushAndInAppPreferences`");
      _db.execSQL("DELETE FROM `socialDataFeed`");
      _db.execSQL("DELETE FROM `cache_table`");
      _db.execSQL("DELETE FROM `ralreRixMainFeed`");
      _db.execSQL("DELETE FROM `socialDataRalreRixFeed`");
      // Success is marked only after the last delete. If any statement throws, this line is
      // skipped and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, even when a delete failed.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file. The query returns a
      // cursor that is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when write-ahead logging is off, rebuilding the file to release the space
      // freed by the deletes. It sits after endTransaction because SQLite cannot vacuum inside a
      // transaction.
      if (!_db.isWriteAheadLoggingEnabled()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room asks here for migrations it should build automatically. The list is always empty, so
   * every version step must come from migrations given to the builder or from destructive
   * fallback. The specs map is never read.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A fresh mutable list on each call, and nothing is ever added to it.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * No automatic-migration spec classes are required, so the builder does not need to receive any
   * spec instances.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through its static
   * getRequiredConverters. Room uses this map to check that converters the app must provide were
   * actually passed to the builder.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces and values come from their implementations. A DAO added to
    // AppDatabase needs its own entry here.
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDomainDao.class, FeedDomainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedSocialDataDao.class, FeedSocialDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfilePostsDao.class, ProfilePostsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushAndInAppPreferencesDao.class, PushAndInAppPreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheKeyDao.class, CacheKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RalreRixFeedDao.class, RalreRixFeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RalreRixSocialDataDao.class, RalreRixSocialDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the one ProfileDao bound to this database, building it on the first call.
   */
  @Override
  public ProfileDao userDao() {
    // Fast path without locking once the field is set. The volatile read ensures the object seen
    // is fully constructed.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      // Locks on the database instance, the same monitor every DAO getter here uses.
      synchronized(this) {
        // Re-checks under the lock. Without it, two threads that both saw null above would each
        // build a DAO and one would silently replace the other.
        if(_profileDao == null) {
          // Constructed with this database, so each DAO is tied to one database instance.
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  /**
   * Same lazy, double-checked creation as userDao(), for FeedDomainDao.
   */
  @Override
  public FeedDomainDao feedDomainDao() {
    if (_feedDomainDao != null) {
      return _feedDomainDao;
    } else {
      synchronized(this) {
        if(_feedDomainDao == null) {
          _feedDomainDao = new FeedDomainDao_Impl(this);
        }
        return _feedDomainDao;
      }
    }
  }

  /**
   * Same pattern for FeedSocialDataDao: the first caller builds it under the lock, and later
   * callers get the cached instance without locking.
   */
  @Override
  public FeedSocialDataDao feedSocialDataDao() {
    if (_feedSocialDataDao != null) {
      return _feedSocialDataDao;
    } else {
      synchronized(this) {
        if(_feedSocialDataDao == null) {
          _feedSocialDataDao = new FeedSocialDataDao_Impl(this);
        }
        return _feedSocialDataDao;
      }
    }
  }

  /**
   * ProfilePostsDao getter; repeated calls return the same object for the life of this database
   * instance.
   */
  @Override
  public ProfilePostsDao profilePostsDao() {
    if (_profilePostsDao != null) {
      return _profilePostsDao;
    } else {
      synchronized(this) {
        if(_profilePostsDao == null) {
          _profilePostsDao = new ProfilePostsDao_Impl(this);
        }
        return _profilePostsDao;
      }
    }
  }

  /**
   * The getter named pushAndInAppPreferences returns the PushAndInAppPreferencesDao, built lazily
   * like the others.
   */
  @Override
  public PushAndInAppPreferencesDao pushAndInAppPreferences() {
    if (_pushAndInAppPreferencesDao != null) {
      return _pushAndInAppPreferencesDao;
    } else {
      synchronized(this) {
        if(_pushAndInAppPreferencesDao == null) {
          _pushAndInAppPreferencesDao = new PushAndInAppPreferencesDao_Impl(this);
        }
        return _pushAndInAppPreferencesDao;
      }
    }
  }

  /**
   * CacheKeyDao getter using the same check, lock, re-check sequence.
   */
  @Override
  public CacheKeyDao cacheKeyDao() {
    if (_cacheKeyDao != null) {
      return _cacheKeyDao;
    } else {
      synchronized(this) {
        if(_cacheKeyDao == null) {
          _cacheKeyDao = new CacheKeyDao_Impl(this);
        }
        return _cacheKeyDao;
      }
    }
  }

  /**
   * The getter named ralreRixMainFeedDao fills the _ralreRixFeedDao field. Both the outer and
   * inner checks must test that same field.
   */
  @Override
  public RalreRixFeedDao ralreRixMainFeedDao() {
    if (_ralreRixFeedDao != null) {
      return _ralreRixFeedDao;
    } else {
      synchronized(this) {
        if(_ralreRixFeedDao == null) {
          _ralreRixFeedDao = new RalreRixFeedDao_Impl(this);
        }
        return _ralreRixFeedDao;
      }
    }
  }

  /**
   * RalreRixSocialDataDao getter, the last of the eight lazily created DAOs, with the same fast
   * path and locked re-check.
   */
  @Override
  public RalreRixSocialDataDao ralreRixSocialDataFeedDao() {
    if (_ralreRixSocialDataDao != null) {
      return _ralreRixSocialDataDao;
    } else {
      synchronized(this) {
        if(_ralreRixSocialDataDao == null) {
          _ralreRixSocialDataDao = new RalreRixSocialDataDao_Impl(this);
        }
        return _ralreRixSocialDataDao;
      }
    }
  }
}
