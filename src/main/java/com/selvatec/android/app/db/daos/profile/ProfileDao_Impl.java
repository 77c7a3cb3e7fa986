/*
 * Keeps a user profile in the userProfile table through Room and exposes it to Kotlin coroutines.
 * saveMyProfile writes a UserProfile with an insert-or-replace statement whose 63 placeholders are
 * filled in a fixed column order. delete empties the table, and both writes run inside a
 * transaction through CoroutinesRoom.execute. getMyProfile and getUsersWithPushAndInAppPreferences
 * return Flows that re-run their query whenever a watched table changes and decode the columns
 * back into a UserProfile; the second also attaches the matching pushAndInAppPreferences row
 * through a keyed batch lookup. One shared converter instance turns lists and nested objects into
 * stored strings and back, so the write and read paths must use matching converter pairs.
 */
package com.selvatec.android.app.db.daos.profile;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvatec.android.app.db.TypeWeAre8Converters;
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile;
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences;
import com.selvatec.android.app.db.entities.userProfile.UserProfile;
import com.selvatec.android.data.CitizenSettingsResponse;
import com.selvatec.android.data.ExternalLinkDomain;
import com.selvatec.android.data.InfluencerProfileDto;
import com.selvatec.android.data.IpLocationResponse;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ProfileDao on top of one RoomDatabase, with fixed SQL text for every operation. The
 * suppression covers the raw Flow return types and the deprecated finalize overrides that hand
 * pooled queries back. Every column name and placeholder index here must agree with the
 * userProfile table and the UserProfile constructor, because nothing checks that agreement except
 * at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
    // Every statement, transaction and Flow in this class goes through this database. Its
    // invalidation tracker is what makes the Flows re-emit after saveMyProfile or delete commit a
    // change to userProfile.
    private final RoomDatabase __db;
    // Holds the insert-or-replace statement for UserProfile and compiles it on first use rather
    // than in the constructor. Each call to insert acquires the statement, runs the bind method
    // below for one entity, executes it and releases it, so repeated saves reuse one compiled
    // statement.
    private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;
    // Shared holder for the statement that clears the table. delete acquires it and always
    // releases it in a finally block, so consecutive deletes can reuse one compiled statement
    // instead of compiling the DELETE each time.
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    // One converter instance serves both directions: the bind method uses it to turn lists and
    // nested objects into strings, and the cursor readers use it to rebuild them. A column written
    // by one converter method must be read by its partner, for example listToJson with jsonToList,
    // or the stored text will not decode.
    private final TypeWeAre8Converters __typeWeAre8Converters = new TypeWeAre8Converters();
    // Only creates the statement holders and compiles no SQL, so building this object does not
    // touch the database file. The anonymous subclasses capture _db, and each one compiles its SQL
    // later, on its first acquire.
    public ProfileDao_Impl(@NonNull final RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(_db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a key be deleted and replaced by the
                // new values, so saving the same profile twice leaves one row holding the latest
                // data. The 63 column names, the 63 question marks and the bind indexes 1 to 63
                // below must stay in the same order. Adding a field needs a new column name, one
                // more placeholder and a bind call at the matching index, or values will land in
                // the wrong columns.
                return "INSERT OR REPLACE INTO `userProfile` (`id`,`amIFollowing`,`bio`,`birthDate`,`profilePictureUri`,`communicationInterests`,`communicationPreference`,`communityCommunicationPreferences`,`communicationsCompleted`,`countryCode`,`currencyIsoSymbol`,`currencySymbol`,`eightWave`,`emailAddress`,`firstName`,`gender`,`hasFriendRequest`,`ipLocation`,`isEmailVerified`,`isFacebookConnected`,`isFriends`,`isInstagramConnected`,`isPMCEligible`,`isPhoneNumberVerified`,`isTikTokConnected`,`isTwitterConnected`,`lastName`,`moderationStatus`,`name`,`notificationTimePreference`,`onboardingCompleted`,`passions`,`paypalEmail`,`profileBackgroundPictureUri`,`profileCompleted`,`username`,`wave`,`updatedDate`,`updatedTimestampEpochInMilliseconds`,`phoneNumber`,`phoneCountryCode`,`phoneRegionCode`,`anthemId`,`thumbnailUrl`,`title`,`artist`,`openAnthemUrl`,`previewUrl`,`friendRequestId`,`friendRequestStatus`,`friendRequestCreatedAt`,`friendRequestCreatedAtInMilliseconds`,`isOutFriendRequest`,`mentionPrivacyPreference`,`birthdayPrivacyPreference`,`isBirthdayEditable`,`contactSuggestionsPreference`,`contactSyncingPreference`,`isInSupportedCountry`,`externalLinksList`,`velleRelVisibility`,`mentionBioRequest`,`isMuted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the placeholders by their 1-based position. Nullable strings bind NULL when
            // the getter returns null. Primitive booleans become 1 or 0, and nullable Booleans
            // become NULL, 1 or 0. Lists and nested objects first pass through the converter and
            // are stored as one string each. The statement is reused, but every index is bound on
            // every call, so no value is left over from the previous profile.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserProfile entity) {
                // Position 1 is id. A null id is bound as NULL here rather than rejected, so
                // whether such a row is accepted depends on how the userProfile table defines that
                // column.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // amIFollowing is a primitive boolean and can never be null, so it always binds as
                // 1 for true or 0 for false with no null branch. The readers turn any nonzero
                // value back into true.
                final int _tmp = entity.getAmIFollowing() ? 1 : 0;
                statement.bindLong(2, _tmp);
                if (entity.getBio() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBio());
                }
                if (entity.getBirthDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBirthDate());
                }
                if (entity.getProfilePictureUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getProfilePictureUri());
                }
                // Position 6 holds a list flattened to a single string. If the converter returns
                // null, the column gets NULL, and the reader later passes that null to jsonToList,
                // so what a missing list turns into on the way back is decided by the converter.
                final String _tmp_1 = __typeWeAre8Converters.listToJson(entity.getCommunicationInterests());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // Position 7 uses the same list-to-string path as position 6. Both are decoded by
                // jsonToList in the queries below.
                final String _tmp_2 = __typeWeAre8Converters.listToJson(entity.getCommunicationPreference());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                // Positions 6, 7, 8 and 32 all go through listToJson and come back through
                // jsonToList. Changing the text format of one method without its partner would
                // break all four columns on the next read.
                final String _tmp_3 = __typeWeAre8Converters.listToJson(entity.getCommunityCommunicationPreferences());
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_3);
                }
                // Position 9 is a plain flag. Positions 2, 9, 17, 19 to 26, 31, 35 and 56 all use
                // this 1 or 0 encoding for primitive booleans, and each is read back with getInt
                // and a nonzero test.
                final int _tmp_4 = entity.getCommunicationsCompleted() ? 1 : 0;
                statement.bindLong(9, _tmp_4);
                // Positions 10 to 16 are optional text values copied as they are. Each falls back
                // to NULL when its getter returns null, and the readers turn NULL back into null.
                if (entity.getCountryCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCountryCode());
                }
                if (entity.getCurrencyIsoSymbol() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCurrencyIsoSymbol());
                }
                if (entity.getCurrencySymbol() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCurrencySymbol());
                }
                if (entity.getEightWave() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getEightWave());
                }
                if (entity.getEmailAddress() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEmailAddress());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getFirstName());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getGender());
                }
                // hasFriendRequest is primitive, so position 17 always holds 1 or 0, while the
                // friend-request details at 49 to 53 are all optional.
                final int _tmp_5 = entity.getHasFriendRequest() ? 1 : 0;
                statement.bindLong(17, _tmp_5);
                // The IP location object is turned into one string by iplocationToGson, and the
                // queries rebuild it with gsonToIpLocation. A null result from the converter
                // leaves position 18 as NULL.
                final String _tmp_6 = __typeWeAre8Converters.iplocationToGson(entity.getIpLocation());
                if (_tmp_6 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_6);
                }
                // Eight primitive flags follow at positions 19 to 26. Their getters use the
                // is-prefix instead of get, but they bind the same way, as 1 or 0.
                final int _tmp_7 = entity.isEmailVerified() ? 1 : 0;
                statement.bindLong(19, _tmp_7);
                final int _tmp_8 = entity.isFacebookConnected() ? 1 : 0;
                statement.bindLong(20, _tmp_8);
                final int _tmp_9 = entity.isFriends() ? 1 : 0;
                statement.bindLong(21, _tmp_9);
                final int _tmp_10 = entity.isInstagramConnected() ? 1 : 0;
                statement.bindLong(22, _tmp_10);
                final int _tmp_11 = entity.isPMCEligible() ? 1 : 0;
                statement.bindLong(23, _tmp_11);
                final int _tmp_12 = entity.isPhoneNumberVerified() ? 1 : 0;
                statement.bindLong(24, _tmp_12);
                final int _tmp_13 = entity.isTikTokConnected() ? 1 : 0;
                statement.bindLong(25, _tmp_13);
                final int _tmp_14 = entity.isTwitterConnected() ? 1 : 0;
                statement.bindLong(26, _tmp_14);
                // Positions 27 to 30 go back to optional text, each with the same null-to-NULL
                // fallback.
                if (entity.getLastName() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getLastName());
                }
                if (entity.getModerationStatus() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getModerationStatus());
                }
                if (entity.getName() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getName());
                }
                if (entity.getNotificationTimePreference() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getNotificationTimePreference());
                }
                // onboardingCompleted at 31 is another primitive flag, stored as 1 or 0.
                final int _tmp_15 = entity.getOnboardingCompleted() ? 1 : 0;
                statement.bindLong(31, _tmp_15);
                // Position 32 is the fourth list column and shares the listToJson and jsonToList
                // pairing with positions 6 to 8.
                final String _tmp_16 = __typeWeAre8Converters.listToJson(entity.getPassions());
                if (_tmp_16 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp_16);
                }
                // Positions 33 and 34 are optional text.
                if (entity.getPaypalEmail() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getPaypalEmail());
                }
                if (entity.getProfileBackgroundPictureUri() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getProfileBackgroundPictureUri());
                }
                // profileCompleted at 35 is a primitive flag.
                final int _tmp_17 = entity.getProfileCompleted() ? 1 : 0;
                statement.bindLong(35, _tmp_17);
                // Positions 36 to 38 are optional text. updatedDate is stored as text, apart from
                // the numeric timestamp bound just after it.
                if (entity.getUsername() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.getUsername());
                }
                if (entity.getWave() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.getWave());
                }
                if (entity.getUpdatedDate() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.getUpdatedDate());
                }
                // The timestamp is a primitive long, so it is bound directly with no null check,
                // and the column always gets an integer. For example, a value of 1000 is stored as
                // 1000 and comes back unchanged through getLong in the readers.
                statement.bindLong(39, entity.getUpdatedTimestampEpochInMilliseconds());
                // Positions 40 to 42 hold the phone fields as optional text.
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, entity.getPhoneNumber());
                }
                if (entity.getPhoneCountryCode() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, entity.getPhoneCountryCode());
                }
                if (entity.getPhoneRegionCode() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, entity.getPhoneRegionCode());
                }
                // Positions 43 to 48 are six optional anthem strings. Each one is independent, so
                // any of them may be NULL while the others are set.
                if (entity.getAnthemId() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, entity.getAnthemId());
                }
                if (entity.getThumbnailUrl() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, entity.getThumbnailUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, entity.getTitle());
                }
                if (entity.getArtist() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, entity.getArtist());
                }
                if (entity.getOpenAnthemUrl() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, entity.getOpenAnthemUrl());
                }
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, entity.getPreviewUrl());
                }
                // Positions 49 to 51 are optional friend-request text values.
                if (entity.getFriendRequestId() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, entity.getFriendRequestId());
                }
                if (entity.getFriendRequestStatus() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, entity.getFriendRequestStatus());
                }
                if (entity.getFriendRequestCreatedAt() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, entity.getFriendRequestCreatedAt());
                }
                // friendRequestCreatedAtInMilliseconds is a String on the entity and is bound with
                // bindString. Position 52 therefore holds text, and the readers use getString
                // rather than getLong for it.
                if (entity.getFriendRequestCreatedAtInMilliseconds() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, entity.getFriendRequestCreatedAtInMilliseconds());
                }
                // A nullable Boolean is mapped in two steps: first to an Integer that is null, 1
                // or 0, then bound as NULL or as a long. This keeps three states in the column, so
                // an unknown value at position 53 stays distinct from false when it is read back.
                final Integer _tmp_18;
                if (entity.isOutFriendRequest() == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = entity.isOutFriendRequest() ? 1 : 0;
                }
                if (_tmp_18 == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, _tmp_18);
                }
                // Positions 54 and 55 are optional text preferences.
                if (entity.getMentionPrivacyPreference() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindString(54, entity.getMentionPrivacyPreference());
                }
                if (entity.getBirthdayPrivacyPreference() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindString(55, entity.getBirthdayPrivacyPreference());
                }
                // isBirthdayEditable at 56 is primitive, unlike the nullable Booleans around it,
                // so it never stores NULL.
                final int _tmp_19 = entity.isBirthdayEditable() ? 1 : 0;
                statement.bindLong(56, _tmp_19);
                // Positions 57, 58 and 59 use the same three-state NULL, 1 or 0 encoding as 53.
                // For example, a null contactSuggestionsPreference stores NULL, and Boolean.FALSE
                // stores 0.
                final Integer _tmp_20;
                if (entity.getContactSuggestionsPreference() == null) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = entity.getContactSuggestionsPreference() ? 1 : 0;
                }
                if (_tmp_20 == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindLong(57, _tmp_20);
                }
                final Integer _tmp_21;
                if (entity.getContactSyncingPreference() == null) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = entity.getContactSyncingPreference() ? 1 : 0;
                }
                if (_tmp_21 == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindLong(58, _tmp_21);
                }
                final Integer _tmp_22;
                if (entity.isInSupportedCountry() == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = entity.isInSupportedCountry() ? 1 : 0;
                }
                if (_tmp_22 == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindLong(59, _tmp_22);
                }
                // The external links list is flattened by listExternalLinkToJson and read back
                // with jsonToListExternalLink. A null converter result leaves position 60 as NULL.
                final String _tmp_23 = __typeWeAre8Converters.listExternalLinkToJson(entity.getExternalLinksList());
                if (_tmp_23 == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindString(60, _tmp_23);
                }
                // velleRelVisibility at 61 is optional text.
                if (entity.getVelleRelVisibility() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, entity.getVelleRelVisibility());
                }
                // The bio mention list is stored at 62 through listBioMentionToJson, and the
                // readers decode it with jsonToBioListMention.
                final String _tmp_24 = __typeWeAre8Converters.listBioMentionToJson(entity.getMentionBioRequest());
                if (_tmp_24 == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindString(62, _tmp_24);
                }
                // isMuted fills the last placeholder, 63, with the three-state encoding. The
                // highest index bound here must equal the number of question marks in createQuery,
                // which is 63.
                final Integer _tmp_25;
                if (entity.isMuted() == null) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = entity.isMuted() ? 1 : 0;
                }
                if (_tmp_25 == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindLong(63, _tmp_25);
                }
            }
        };
        // The statement has no WHERE clause, so running it removes every row in userProfile,
        // whatever its id.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(_db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM userProfile";
                return _query;
            }
        };
    }

    // Suspends until the table is cleared. The true flag tells CoroutinesRoom.execute that the
    // callable writes inside a transaction. After the commit, Room marks userProfile as changed,
    // so the getMyProfile Flow re-runs and emits null.
    @Override
    public Object delete(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in the outer
                // finally. This pairing holds even when the delete or the commit throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                try {
                    // The delete runs inside an explicit transaction, so its change becomes
                    // visible, and triggers invalidation, only at endTransaction.
                    __db.beginTransaction();
                    try {
                        // The affected-row count is dropped. Clearing a table that is already
                        // empty is not an error, and the transaction still commits.
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction is what commits the delete. If
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the change back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // endTransaction runs on both the success path and the failure path, so no
                        // transaction is left open on this connection.
                        __db.endTransaction();
                    }
                } finally {
                    // The statement goes back to its holder even after a failure, so the next
                    // delete can reuse it.
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    // Returns a Flow of UserProfile, or null when the table is empty. The query object is acquired
    // once here and reused by every emission. Room runs call again each time userProfile is
    // reported changed, for example after saveMyProfile or delete commits.
    @Override
    public Flow getMyProfile() {
        // LIMIT 1 with no ORDER BY returns whichever row SQLite produces first, so the Flow
        // carries at most one profile.
        final String _sql = "SELECT * FROM userProfile LIMIT 1";
        // The query has no placeholders, so the pooled query is acquired with an argument count of
        // 0 and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means this read does not open its own transaction. The table array lists what the
        // Flow observes: only a change to userProfile re-runs it, and changes to other tables do
        // not.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"userProfile"}, new Callable<UserProfile>() {
            @Override
            public UserProfile call() throws Exception {
                // Runs the query without a cancellation signal. The cursor is closed in the
                // finally block below, whether decoding succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the order of columns
                    // that SELECT * returns does not matter. If a column is missing,
                    // getColumnIndexOrThrow throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
                    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
                    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                    final int _cursorIndexOfProfilePictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUri");
                    final int _cursorIndexOfCommunicationInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationInterests");
                    final int _cursorIndexOfCommunicationPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationPreference");
                    final int _cursorIndexOfCommunityCommunicationPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "communityCommunicationPreferences");
                    final int _cursorIndexOfCommunicationsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationsCompleted");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCurrencyIsoSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyIsoSymbol");
                    final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
                    final int _cursorIndexOfEightWave = CursorUtil.getColumnIndexOrThrow(_cursor, "eightWave");
                    final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfHasFriendRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFriendRequest");
                    final int _cursorIndexOfIpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ipLocation");
                    final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
                    final int _cursorIndexOfIsFacebookConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isFacebookConnected");
                    final int _cursorIndexOfIsFriends = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriends");
                    final int _cursorIndexOfIsInstagramConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstagramConnected");
                    final int _cursorIndexOfIsPMCEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPMCEligible");
                    final int _cursorIndexOfIsPhoneNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneNumberVerified");
                    final int _cursorIndexOfIsTikTokConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isTikTokConnected");
                    final int _cursorIndexOfIsTwitterConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isTwitterConnected");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfModerationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationStatus");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNotificationTimePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimePreference");
                    final int _cursorIndexOfOnboardingCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardingCompleted");
                    final int _cursorIndexOfPassions = CursorUtil.getColumnIndexOrThrow(_cursor, "passions");
                    final int _cursorIndexOfPaypalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalEmail");
                    final int _cursorIndexOfProfileBackgroundPictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackgroundPictureUri");
                    final int _cursorIndexOfProfileCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCompleted");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfWave = CursorUtil.getColumnIndexOrThrow(_cursor, "wave");
                    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                    final int _cursorIndexOfUpdatedTimestampEpochInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestampEpochInMilliseconds");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCountryCode");
                    final int _cursorIndexOfPhoneRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneRegionCode");
                    final int _cursorIndexOfAnthemId = CursorUtil.getColumnIndexOrThrow(_cursor, "anthemId");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                    final int _cursorIndexOfOpenAnthemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openAnthemUrl");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
                    final int _cursorIndexOfFriendRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestId");
                    final int _cursorIndexOfFriendRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestStatus");
                    final int _cursorIndexOfFriendRequestCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestCreatedAt");
                    final int _cursorIndexOfFriendRequestCreatedAtInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestCreatedAtInMilliseconds");
                    final int _cursorIndexOfIsOutFriendRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutFriendRequest");
                    final int _cursorIndexOfMentionPrivacyPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionPrivacyPreference");
                    final int _cursorIndexOfBirthdayPrivacyPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPrivacyPreference");
                    final int _cursorIndexOfIsBirthdayEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBirthdayEditable");
                    final int _cursorIndexOfContactSuggestionsPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSuggestionsPreference");
                    final int _cursorIndexOfContactSyncingPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSyncingPreference");
                    final int _cursorIndexOfIsInSupportedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSupportedCountry");
                    final int _cursorIndexOfExternalLinksList = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinksList");
                    final int _cursorIndexOfVelleRelVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "velleRelVisibility");
                    final int _cursorIndexOfMentionBioRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionBioRequest");
                    final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
                    final UserProfile _result;
                    // If the table is empty, for example right after delete, moveToFirst returns
                    // false and the Flow emits null rather than a profile.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // Each nullable text column is tested with isNull first, so a stored NULL
                        // becomes a Java null instead of whatever getString would return for it.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpAmIFollowing;
                        final int _tmp;
                        // Any nonzero stored value maps to true. For example, 1 gives true and 0
                        // gives false, matching the 1 or 0 written by bind.
                        _tmp = _cursor.getInt(_cursorIndexOfAmIFollowing);
                        _tmpAmIFollowing = _tmp != 0;
                        final String _tmpBio;
                        if (_cursor.isNull(_cursorIndexOfBio)) {
                            _tmpBio = null;
                        } else {
                            _tmpBio = _cursor.getString(_cursorIndexOfBio);
                        }
                        final String _tmpBirthDate;
                        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
                            _tmpBirthDate = null;
                        } else {
                            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                        }
                        final String _tmpProfilePictureUri;
                        if (_cursor.isNull(_cursorIndexOfProfilePictureUri)) {
                            _tmpProfilePictureUri = null;
                        } else {
                            _tmpProfilePictureUri = _cursor.getString(_cursorIndexOfProfilePictureUri);
                        }
                        final List<String> _tmpCommunicationInterests;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCommunicationInterests)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCommunicationInterests);
                        }
                        // jsonToList receives null when the column is NULL, so the converter
                        // decides whether a missing list comes back as null or as something else.
                        _tmpCommunicationInterests = __typeWeAre8Converters.jsonToList(_tmp_1);
                        final List<String> _tmpCommunicationPreference;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCommunicationPreference)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCommunicationPreference);
                        }
                        _tmpCommunicationPreference = __typeWeAre8Converters.jsonToList(_tmp_2);
                        final List<String> _tmpCommunityCommunicationPreferences;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCommunityCommunicationPreferences)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCommunityCommunicationPreferences);
                        }
                        _tmpCommunityCommunicationPreferences = __typeWeAre8Converters.jsonToList(_tmp_3);
                        final boolean _tmpCommunicationsCompleted;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCommunicationsCompleted);
                        _tmpCommunicationsCompleted = _tmp_4 != 0;
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCurrencyIsoSymbol;
                        if (_cursor.isNull(_cursorIndexOfCurrencyIsoSymbol)) {
                            _tmpCurrencyIsoSymbol = null;
                        } else {
                            _tmpCurrencyIsoSymbol = _cursor.getString(_cursorIndexOfCurrencyIsoSymbol);
                        }
                        final String _tmpCurrencySymbol;
                        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                            _tmpCurrencySymbol = null;
                        } else {
                            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                        }
                        final String _tmpEightWave;
                        if (_cursor.isNull(_cursorIndexOfEightWave)) {
                            _tmpEightWave = null;
                        } else {
                            _tmpEightWave = _cursor.getString(_cursorIndexOfEightWave);
                        }
                        final String _tmpEmailAddress;
                        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                            _tmpEmailAddress = null;
                        } else {
                            _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                        }
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpGender;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        }
                        final boolean _tmpHasFriendRequest;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasFriendRequest);
                        _tmpHasFriendRequest = _tmp_5 != 0;
                        final IpLocationResponse _tmpIpLocation;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfIpLocation)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfIpLocation);
                        }
                        // gsonToIpLocation rebuilds the object written by iplocationToGson at
                        // position 18, and receives null when that column is NULL.
                        _tmpIpLocation = __typeWeAre8Converters.gsonToIpLocation(_tmp_6);
                        final boolean _tmpIsEmailVerified;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
                        _tmpIsEmailVerified = _tmp_7 != 0;
                        final boolean _tmpIsFacebookConnected;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFacebookConnected);
                        _tmpIsFacebookConnected = _tmp_8 != 0;
                        final boolean _tmpIsFriends;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriends);
                        _tmpIsFriends = _tmp_9 != 0;
                        final boolean _tmpIsInstagramConnected;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsInstagramConnected);
                        _tmpIsInstagramConnected = _tmp_10 != 0;
                        final boolean _tmpIsPMCEligible;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfIsPMCEligible);
                        _tmpIsPMCEligible = _tmp_11 != 0;
                        final boolean _tmpIsPhoneNumberVerified;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPhoneNumberVerified);
                        _tmpIsPhoneNumberVerified = _tmp_12 != 0;
                        final boolean _tmpIsTikTokConnected;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfIsTikTokConnected);
                        _tmpIsTikTokConnected = _tmp_13 != 0;
                        final boolean _tmpIsTwitterConnected;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsTwitterConnected);
                        _tmpIsTwitterConnected = _tmp_14 != 0;
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpModerationStatus;
                        if (_cursor.isNull(_cursorIndexOfModerationStatus)) {
                            _tmpModerationStatus = null;
                        } else {
                            _tmpModerationStatus = _cursor.getString(_cursorIndexOfModerationStatus);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpNotificationTimePreference;
                        if (_cursor.isNull(_cursorIndexOfNotificationTimePreference)) {
                            _tmpNotificationTimePreference = null;
                        } else {
                            _tmpNotificationTimePreference = _cursor.getString(_cursorIndexOfNotificationTimePreference);
                        }
                        final boolean _tmpOnboardingCompleted;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfOnboardingCompleted);
                        _tmpOnboardingCompleted = _tmp_15 != 0;
                        final List<String> _tmpPassions;
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfPassions)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfPassions);
                        }
                        _tmpPassions = __typeWeAre8Converters.jsonToList(_tmp_16);
                        final String _tmpPaypalEmail;
                        if (_cursor.isNull(_cursorIndexOfPaypalEmail)) {
                            _tmpPaypalEmail = null;
                        } else {
                            _tmpPaypalEmail = _cursor.getString(_cursorIndexOfPaypalEmail);
                        }
                        final String _tmpProfileBackgroundPictureUri;
                        if (_cursor.isNull(_cursorIndexOfProfileBackgroundPictureUri)) {
                            _tmpProfileBackgroundPictureUri = null;
                        } else {
                            _tmpProfileBackgroundPictureUri = _cursor.getString(_cursorIndexOfProfileBackgroundPictureUri);
                        }
                        final boolean _tmpProfileCompleted;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(_cursorIndexOfProfileCompleted);
                        _tmpProfileCompleted = _tmp_17 != 0;
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpWave;
                        if (_cursor.isNull(_cursorIndexOfWave)) {
                            _tmpWave = null;
                        } else {
                            _tmpWave = _cursor.getString(_cursorIndexOfWave);
                        }
                        final String _tmpUpdatedDate;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmpUpdatedDate = null;
                        } else {
                            _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
                        }
                        final long _tmpUpdatedTimestampEpochInMilliseconds;
                        // The timestamp is read with getLong and no isNull test, matching the
                        // unconditional bindLong in the insert.
                        _tmpUpdatedTimestampEpochInMilliseconds = _cursor.getLong(_cursorIndexOfUpdatedTimestampEpochInMilliseconds);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpPhoneCountryCode;
                        if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                            _tmpPhoneCountryCode = null;
                        } else {
                            _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                        }
                        final String _tmpPhoneRegionCode;
                        if (_cursor.isNull(_cursorIndexOfPhoneRegionCode)) {
                            _tmpPhoneRegionCode = null;
                        } else {
                            _tmpPhoneRegionCode = _cursor.getString(_cursorIndexOfPhoneRegionCode);
                        }
                        final String _tmpAnthemId;
                        if (_cursor.isNull(_cursorIndexOfAnthemId)) {
                            _tmpAnthemId = null;
                        } else {
                            _tmpAnthemId = _cursor.getString(_cursorIndexOfAnthemId);
                        }
                        final String _tmpThumbnailUrl;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmpThumbnailUrl = null;
                        } else {
                            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpArtist;
                        if (_cursor.isNull(_cursorIndexOfArtist)) {
                            _tmpArtist = null;
                        } else {
                            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                        }
                        final String _tmpOpenAnthemUrl;
                        if (_cursor.isNull(_cursorIndexOfOpenAnthemUrl)) {
                            _tmpOpenAnthemUrl = null;
                        } else {
                            _tmpOpenAnthemUrl = _cursor.getString(_cursorIndexOfOpenAnthemUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpFriendRequestId;
                        if (_cursor.isNull(_cursorIndexOfFriendRequestId)) {
                            _tmpFriendRequestId = null;
                        } else {
                            _tmpFriendRequestId = _cursor.getString(_cursorIndexOfFriendRequestId);
                        }
                        final String _tmpFriendRequestStatus;
                        if (_cursor.isNull(_cursorIndexOfFriendRequestStatus)) {
                            _tmpFriendRequestStatus = null;
                        } else {
                            _tmpFriendRequestStatus = _cursor.getString(_cursorIndexOfFriendRequestStatus);
                        }
                        final String _tmpFriendRequestCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfFriendRequestCreatedAt)) {
                            _tmpFriendRequestCreatedAt = null;
                        } else {
                            _tmpFriendRequestCreatedAt = _cursor.getString(_cursorIndexOfFriendRequestCreatedAt);
                        }
                        final String _tmpFriendRequestCreatedAtInMilliseconds;
                        if (_cursor.isNull(_cursorIndexOfFriendRequestCreatedAtInMilliseconds)) {
                            _tmpFriendRequestCreatedAtInMilliseconds = null;
                        } else {
                            // This value was stored with bindString, so it is read back as text
                            // with getString.
                            _tmpFriendRequestCreatedAtInMilliseconds = _cursor.getString(_cursorIndexOfFriendRequestCreatedAtInMilliseconds);
                        }
                        final Boolean _tmpIsOutFriendRequest;
                        final Integer _tmp_18;
                        // This is a three-state read. NULL stays null through both temporaries;
                        // otherwise 0 gives false and any other value gives true. For example, a
                        // stored 1 yields Boolean.TRUE, and a stored NULL yields null instead of
                        // false.
                        if (_cursor.isNull(_cursorIndexOfIsOutFriendRequest)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getInt(_cursorIndexOfIsOutFriendRequest);
                        }
                        final Boolean _tmp_19;
                        if (_tmp_18 == null) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _tmp_18 != 0;
                        }
                        _tmpIsOutFriendRequest = _tmp_19;
                        final String _tmpMentionPrivacyPreference;
                        if (_cursor.isNull(_cursorIndexOfMentionPrivacyPreference)) {
                            _tmpMentionPrivacyPreference = null;
                        } else {
                            _tmpMentionPrivacyPreference = _cursor.getString(_cursorIndexOfMentionPrivacyPreference);
                        }
                        final String _tmpBirthdayPrivacyPreference;
                        if (_cursor.isNull(_cursorIndexOfBirthdayPrivacyPreference)) {
                            _tmpBirthdayPrivacyPreference = null;
                        } else {
                            _tmpBirthdayPrivacyPreference = _cursor.getString(_cursorIndexOfBirthdayPrivacyPreference);
                        }
                        final boolean _tmpIsBirthdayEditable;
                        final int _tmp_20;
                        // isBirthdayEditable is a primitive, so it is read without the null step
                        // used for the Boolean columns around it.
                        _tmp_20 = _cursor.getInt(_cursorIndexOfIsBirthdayEditable);
                        _tmpIsBirthdayEditable = _tmp_20 != 0;
                        final Boolean _tmpContactSuggestionsPreference;
                        final Integer _tmp_21;
                        // Positions 57 to 59 are decoded with the same Integer-then-Boolean steps
                        // as isOutFriendRequest, so NULL, 0 and nonzero become null, false and
                        // true.
                        if (_cursor.isNull(_cursorIndexOfContactSuggestionsPreference)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfContactSuggestionsPreference);
                        }
                        final Boolean _tmp_22;
                        if (_tmp_21 == null) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _tmp_21 != 0;
                        }
                        _tmpContactSuggestionsPreference = _tmp_22;
                        final Boolean _tmpContactSyncingPreference;
                        final Integer _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfContactSyncingPreference)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getInt(_cursorIndexOfContactSyncingPreference);
                        }
                        final Boolean _tmp_24;
                        if (_tmp_23 == null) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _tmp_23 != 0;
                        }
                        _tmpContactSyncingPreference = _tmp_24;
                        final Boolean _tmpIsInSupportedCountry;
                        final Integer _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfIsInSupportedCountry)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getInt(_cursorIndexOfIsInSupportedCountry);
                        }
                        final Boolean _tmp_26;
                        if (_tmp_25 == null) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _tmp_25 != 0;
                        }
                        _tmpIsInSupportedCountry = _tmp_26;
                        final List<ExternalLinkDomain> _tmpExternalLinksList;
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfExternalLinksList)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfExternalLinksList);
                        }
                        // jsonToListExternalLink undoes listExternalLinkToJson from the insert,
                        // and a NULL column gives it null.
                        _tmpExternalLinksList = __typeWeAre8Converters.jsonToListExternalLink(_tmp_27);
                        final String _tmpVelleRelVisibility;
                        if (_cursor.isNull(_cursorIndexOfVelleRelVisibility)) {
                            _tmpVelleRelVisibility = null;
                        } else {
                            _tmpVelleRelVisibility = _cursor.getString(_cursorIndexOfVelleRelVisibility);
                        }
                        final List<InfluencerProfileDto.MentionDetailsOnBioResponseDto> _tmpMentionBioRequest;
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfMentionBioRequest)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfMentionBioRequest);
                        }
                        // jsonToBioListMention rebuilds the bio mention list written by
                        // listBioMentionToJson.
                        _tmpMentionBioRequest = __typeWeAre8Converters.jsonToBioListMention(_tmp_28);
                        final Boolean _tmpIsMuted;
                        final Integer _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfIsMuted)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getInt(_cursorIndexOfIsMuted);
                        }
                        // This is the same three-state mapping, written as one conditional: NULL
                        // becomes null, 0 becomes false and anything else becomes true.
                        _tmpIsMuted = _tmp_29 == null ? null : _tmp_29 != 0;
                        // Arguments are passed by position, so their order must match the
                        // UserProfile constructor exactly. Swapping two neighbours of the same
                        // type, such as firstName and gender, would still compile but would put
                        // each value in the wrong field.
                        _result = new UserProfile(_tmpId,_tmpAmIFollowing,_tmpBio,_tmpBirthDate,_tmpProfilePictureUri,_tmpCommunicationInterests,_tmpCommunicationPreference,_tmpCommunityCommunicationPreferences,_tmpCommunicationsCompleted,_tmpCountryCode,_tmpCurrencyIsoSymbol,_tmpCurrencySymbol,_tmpEightWave,_tmpEmailAddress,_tmpFirstName,_tmpGender,_tmpHasFriendRequest,_tmpIpLocation,_tmpIsEmailVerified,_tmpIsFacebookConnected,_tmpIsFriends,_tmpIsInstagramConnected,_tmpIsPMCEligible,_tmpIsPhoneNumberVerified,_tmpIsTikTokConnected,_tmpIsTwitterConnected,_tmpLastName,_tmpModerationStatus,_tmpName,_tmpNotificationTimePreference,_tmpOnboardingCompleted,_tmpPassions,_tmpPaypalEmail,_tmpProfileBackgroundPictureUri,_tmpProfileCompleted,_tmpUsername,_tmpWave,_tmpUpdatedDate,_tmpUpdatedTimestampEpochInMilliseconds,_tmpPhoneNumber,_tmpPhoneCountryCode,_tmpPhoneRegionCode,_tmpAnthemId,_tmpThumbnailUrl,_tmpTitle,_tmpArtist,_tmpOpenAnthemUrl,_tmpPreviewUrl,_tmpFriendRequestId,_tmpFriendRequestStatus,_tmpFriendRequestCreatedAt,_tmpFriendRequestCreatedAtInMilliseconds,_tmpIsOutFriendRequest,_tmpMentionPrivacyPreference,_tmpBirthdayPrivacyPreference,_tmpIsBirthdayEditable,_tmpContactSuggestionsPreference,_tmpContactSyncingPreference,_tmpIsInSupportedCountry,_tmpExternalLinksList,_tmpVelleRelVisibility,_tmpMentionBioRequest,_tmpIsMuted);
                    } else {
                        _result = null;
                    }
                    // The result is either the decoded first row or null. Any rows after the first
                    // are never read.
                    return _result;
                } finally {
                    // The cursor is closed on every run, but the query object is not, because the
                    // Flow reuses it for the next emission.
                    _cursor.close();
                }
            }

            // The pooled query cannot be released after each run, because the Flow runs it again
            // on every change. Instead it is handed back to RoomSQLiteQuery's pool when this
            // callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the first profile row paired with its preferences row, or null when userProfile is
    // empty. It watches both tables, so a change to pushAndInAppPreferences re-runs the read even
    // when the profile itself has not changed.
    @Override
    public Flow getUsersWithPushAndInAppPreferences() {
        // The SQL is the same as getMyProfile. The preferences are not joined in SQL but loaded by
        // a second query once the profile ids are known.
        final String _sql = "SELECT * FROM userProfile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // true makes Room treat this callable as running inside a transaction. The call method
        // opens that transaction itself, so both queries read from one consistent database state.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"pushAndInAppPreferences","userProfile"}, new Callable<UserAndPushAndInAppPreferences>() {
            @Override
            @NonNull
            public UserAndPushAndInAppPreferences call() throws Exception {
                // Wrapping both reads in one transaction means a write cannot land between loading
                // the profile and loading its preferences, which would otherwise pair a profile
                // with preferences from a different moment.
                __db.beginTransaction();
                try {
                    // The cursor is closed by the inner finally before endTransaction runs in the
                    // outer one, so it is always released while the transaction is still open.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // The same name lookups as in getMyProfile. A renamed column throws here
                        // before the relation is loaded.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfAmIFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "amIFollowing");
                        final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
                        final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                        final int _cursorIndexOfProfilePictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUri");
                        final int _cursorIndexOfCommunicationInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationInterests");
                        final int _cursorIndexOfCommunicationPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationPreference");
                        final int _cursorIndexOfCommunityCommunicationPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "communityCommunicationPreferences");
                        final int _cursorIndexOfCommunicationsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationsCompleted");
                        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                        final int _cursorIndexOfCurrencyIsoSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyIsoSymbol");
                        final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
                        final int _cursorIndexOfEightWave = CursorUtil.getColumnIndexOrThrow(_cursor, "eightWave");
                        final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                        final int _cursorIndexOfHasFriendRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFriendRequest");
                        final int _cursorIndexOfIpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ipLocation");
                        final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
                        final int _cursorIndexOfIsFacebookConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isFacebookConnected");
                        final int _cursorIndexOfIsFriends = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriends");
                        final int _cursorIndexOfIsInstagramConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstagramConnected");
                        final int _cursorIndexOfIsPMCEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPMCEligible");
                        final int _cursorIndexOfIsPhoneNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneNumberVerified");
                        final int _cursorIndexOfIsTikTokConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isTikTokConnected");
                        final int _cursorIndexOfIsTwitterConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isTwitterConnected");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                        final int _cursorIndexOfModerationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationStatus");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfNotificationTimePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimePreference");
                        final int _cursorIndexOfOnboardingCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardingCompleted");
                        final int _cursorIndexOfPassions = CursorUtil.getColumnIndexOrThrow(_cursor, "passions");
                        final int _cursorIndexOfPaypalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalEmail");
                        final int _cursorIndexOfProfileBackgroundPictureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackgroundPictureUri");
                        final int _cursorIndexOfProfileCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCompleted");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final int _cursorIndexOfWave = CursorUtil.getColumnIndexOrThrow(_cursor, "wave");
                        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                        final int _cursorIndexOfUpdatedTimestampEpochInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestampEpochInMilliseconds");
                        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                        final int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCountryCode");
                        final int _cursorIndexOfPhoneRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneRegionCode");
                        final int _cursorIndexOfAnthemId = CursorUtil.getColumnIndexOrThrow(_cursor, "anthemId");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                        final int _cursorIndexOfOpenAnthemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "openAnthemUrl");
                        final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
                        final int _cursorIndexOfFriendRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestId");
                        final int _cursorIndexOfFriendRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestStatus");
                        final int _cursorIndexOfFriendRequestCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestCreatedAt");
                        final int _cursorIndexOfFriendRequestCreatedAtInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestCreatedAtInMilliseconds");
                        final int _cursorIndexOfIsOutFriendRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutFriendRequest");
                        final int _cursorIndexOfMentionPrivacyPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionPrivacyPreference");
                        final int _cursorIndexOfBirthdayPrivacyPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPrivacyPreference");
                        final int _cursorIndexOfIsBirthdayEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBirthdayEditable");
                        final int _cursorIndexOfContactSuggestionsPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSuggestionsPreference");
                        final int _cursorIndexOfContactSyncingPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSyncingPreference");
                        final int _cursorIndexOfIsInSupportedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSupportedCountry");
                        final int _cursorIndexOfExternalLinksList = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinksList");
                        final int _cursorIndexOfVelleRelVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "velleRelVisibility");
                        final int _cursorIndexOfMentionBioRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionBioRequest");
                        final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
                        // Maps each profile id to its preferences. It is filled in two stages:
                        // first every key gets a null value, then the helper replaces each value
                        // that has a matching row.
                        final ArrayMap<String, PushAndInAppPreferencesProfile> _collectionTempPushAndInAppPreferences = new ArrayMap<String, PushAndInAppPreferencesProfile>();
                        // The first pass over the cursor only collects ids. Duplicate ids collapse
                        // into one key, and with LIMIT 1 there is at most one.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfId);
                            }
                            // A profile with a null id adds no key, so no lookup runs for it, and
                            // its result later carries null preferences.
                            if (_tmpKey != null) {
                                _collectionTempPushAndInAppPreferences.put(_tmpKey, null);
                            }
                        }
                        // Rewinds the cursor to before the first row, because the collecting loop
                        // above left it past the last row.
                        _cursor.moveToPosition(-1);
                        // After this call, each key maps to a PushAndInAppPreferencesProfile, or
                        // still to null when no preferences row has that userId.
                        __fetchRelationshippushAndInAppPreferencesAscomWeare8AndroidAppDbEntitiesUserProfilePushAndInAppPreferencesProfile(_collectionTempPushAndInAppPreferences);
                        final UserAndPushAndInAppPreferences _result;
                        // The second pass decodes only the first row, which is the same row whose
                        // id was collected above.
                        if (_cursor.moveToFirst()) {
                            final UserProfile _tmpUserProfile;
                            final String _tmpId;
                            // The decoding from here to the UserProfile constructor repeats
                            // getMyProfile step for step. A change to a column's type or converter
                            // must be made in both readers, as well as in bind.
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final boolean _tmpAmIFollowing;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfAmIFollowing);
                            _tmpAmIFollowing = _tmp != 0;
                            final String _tmpBio;
                            if (_cursor.isNull(_cursorIndexOfBio)) {
                                _tmpBio = null;
                            } else {
                                _tmpBio = _cursor.getString(_cursorIndexOfBio);
                            }
                            final String _tmpBirthDate;
                            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
                                _tmpBirthDate = null;
                            } else {
                                _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                            }
                            final String _tmpProfilePictureUri;
                            if (_cursor.isNull(_cursorIndexOfProfilePictureUri)) {
                                _tmpProfilePictureUri = null;
                            } else {
                                _tmpProfilePictureUri = _cursor.getString(_cursorIndexOfProfilePictureUri);
                            }
                            final List<String> _tmpCommunicationInterests;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfCommunicationInterests)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfCommunicationInterests);
                            }
                            _tmpCommunicationInterests = __typeWeAre8Converters.jsonToList(_tmp_1);
                            final List<String> _tmpCommunicationPreference;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCommunicationPreference)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfCommunicationPreference);
                            }
                            _tmpCommunicationPreference = __typeWeAre8Converters.jsonToList(_tmp_2);
                            final List<String> _tmpCommunityCommunicationPreferences;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCommunityCommunicationPreferences)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfCommunityCommunicationPreferences);
                            }
                            _tmpCommunityCommunicationPreferences = __typeWeAre8Converters.jsonToList(_tmp_3);
                            final boolean _tmpCommunicationsCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfCommunicationsCompleted);
                            _tmpCommunicationsCompleted = _tmp_4 != 0;
                            final String _tmpCountryCode;
                            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                            }
                            final String _tmpCurrencyIsoSymbol;
                            if (_cursor.isNull(_cursorIndexOfCurrencyIsoSymbol)) {
                                _tmpCurrencyIsoSymbol = null;
                            } else {
                                _tmpCurrencyIsoSymbol = _cursor.getString(_cursorIndexOfCurrencyIsoSymbol);
                            }
                            final String _tmpCurrencySymbol;
                            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                                _tmpCurrencySymbol = null;
                            } else {
                                _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                            }
                            final String _tmpEightWave;
                            if (_cursor.isNull(_cursorIndexOfEightWave)) {
                                _tmpEightWave = null;
                            } else {
                                _tmpEightWave = _cursor.getString(_cursorIndexOfEightWave);
                            }
                            final String _tmpEmailAddress;
                            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                                _tmpEmailAddress = null;
                            } else {
                                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                            }
                            final String _tmpFirstName;
                            if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }
                            final String _tmpGender;
                            if (_cursor.isNull(_cursorIndexOfGender)) {
                                _tmpGender = null;
                            } else {
                                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                            }
                            final boolean _tmpHasFriendRequest;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasFriendRequest);
                            _tmpHasFriendRequest = _tmp_5 != 0;
                            final IpLocationResponse _tmpIpLocation;
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfIpLocation)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfIpLocation);
                            }
                            // Same IP-location decoding as in getMyProfile, and it depends on the
                            // same converter pair.
                            _tmpIpLocation = __typeWeAre8Converters.gsonToIpLocation(_tmp_6);
                            final boolean _tmpIsEmailVerified;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
                            _tmpIsEmailVerified = _tmp_7 != 0;
                            final boolean _tmpIsFacebookConnected;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFacebookConnected);
                            _tmpIsFacebookConnected = _tmp_8 != 0;
                            final boolean _tmpIsFriends;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriends);
                            _tmpIsFriends = _tmp_9 != 0;
                            final boolean _tmpIsInstagramConnected;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfIsInstagramConnected);
                            _tmpIsInstagramConnected = _tmp_10 != 0;
                            final boolean _tmpIsPMCEligible;
                            final int _tmp_11;
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsPMCEligible);
                            _tmpIsPMCEligible = _tmp_11 != 0;
                            final boolean _tmpIsPhoneNumberVerified;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPhoneNumberVerified);
                            _tmpIsPhoneNumberVerified = _tmp_12 != 0;
                            final boolean _tmpIsTikTokConnected;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsTikTokConnected);
                            _tmpIsTikTokConnected = _tmp_13 != 0;
                            final boolean _tmpIsTwitterConnected;
                            final int _tmp_14;
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsTwitterConnected);
                            _tmpIsTwitterConnected = _tmp_14 != 0;
                            final String _tmpLastName;
                            if (_cursor.isNull(_cursorIndexOfLastName)) {
                                _tmpLastName = null;
                            } else {
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            }
                            final String _tmpModerationStatus;
                            if (_cursor.isNull(_cursorIndexOfModerationStatus)) {
                                _tmpModerationStatus = null;
                            } else {
                                _tmpModerationStatus = _cursor.getString(_cursorIndexOfModerationStatus);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpNotificationTimePreference;
                            if (_cursor.isNull(_cursorIndexOfNotificationTimePreference)) {
                                _tmpNotificationTimePreference = null;
                            } else {
                                _tmpNotificationTimePreference = _cursor.getString(_cursorIndexOfNotificationTimePreference);
                            }
                            final boolean _tmpOnboardingCompleted;
                            final int _tmp_15;
                            _tmp_15 = _cursor.getInt(_cursorIndexOfOnboardingCompleted);
                            _tmpOnboardingCompleted = _tmp_15 != 0;
                            final List<String> _tmpPassions;
                            final String _tmp_16;
                            if (_cursor.isNull(_cursorIndexOfPassions)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = _cursor.getString(_cursorIndexOfPassions);
                            }
                            _tmpPassions = __typeWeAre8Converters.jsonToList(_tmp_16);
                            final String _tmpPaypalEmail;
                            if (_cursor.isNull(_cursorIndexOfPaypalEmail)) {
                                _tmpPaypalEmail = null;
                            } else {
                                _tmpPaypalEmail = _cursor.getString(_cursorIndexOfPaypalEmail);
                            }
                            final String _tmpProfileBackgroundPictureUri;
                            if (_cursor.isNull(_cursorIndexOfProfileBackgroundPictureUri)) {
                                _tmpProfileBackgroundPictureUri = null;
                            } else {
                                _tmpProfileBackgroundPictureUri = _cursor.getString(_cursorIndexOfProfileBackgroundPictureUri);
                            }
                            final boolean _tmpProfileCompleted;
                            final int _tmp_17;
                            _tmp_17 = _cursor.getInt(_cursorIndexOfProfileCompleted);
                            _tmpProfileCompleted = _tmp_17 != 0;
                            final String _tmpUsername;
                            if (_cursor.isNull(_cursorIndexOfUsername)) {
                                _tmpUsername = null;
                            } else {
                                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                            }
                            final String _tmpWave;
                            if (_cursor.isNull(_cursorIndexOfWave)) {
                                _tmpWave = null;
                            } else {
                                _tmpWave = _cursor.getString(_cursorIndexOfWave);
                            }
                            final String _tmpUpdatedDate;
                            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                                _tmpUpdatedDate = null;
                            } else {
                                _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
                            }
                            final long _tmpUpdatedTimestampEpochInMilliseconds;
                            // The timestamp is read with getLong here as well, matching the
                            // primitive long in the entity.
                            _tmpUpdatedTimestampEpochInMilliseconds = _cursor.getLong(_cursorIndexOfUpdatedTimestampEpochInMilliseconds);
                            final String _tmpPhoneNumber;
                            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                                _tmpPhoneNumber = null;
                            } else {
                                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                            }
                            final String _tmpPhoneCountryCode;
                            if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                                _tmpPhoneCountryCode = null;
                            } else {
                                _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                            }
                            final String _tmpPhoneRegionCode;
                            if (_cursor.isNull(_cursorIndexOfPhoneRegionCode)) {
                                _tmpPhoneRegionCode = null;
                            } else {
                                _tmpPhoneRegionCode = _cursor.getString(_cursorIndexOfPhoneRegionCode);
                            }
                            final String _tmpAnthemId;
                            if (_cursor.isNull(_cursorIndexOfAnthemId)) {
                                _tmpAnthemId = null;
                            } else {
                                _tmpAnthemId = _cursor.getString(_cursorIndexOfAnthemId);
                            }
                            final String _tmpThumbnailUrl;
                            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                                _tmpThumbnailUrl = null;
                            } else {
                                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpArtist;
                            if (_cursor.isNull(_cursorIndexOfArtist)) {
                                _tmpArtist = null;
                            } else {
                                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                            }
                            final String _tmpOpenAnthemUrl;
                            if (_cursor.isNull(_cursorIndexOfOpenAnthemUrl)) {
                                _tmpOpenAnthemUrl = null;
                            } else {
                                _tmpOpenAnthemUrl = _cursor.getString(_cursorIndexOfOpenAnthemUrl);
                            }
                            final String _tmpPreviewUrl;
                            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                                _tmpPreviewUrl = null;
                            } else {
                                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                            }
                            final String _tmpFriendRequestId;
                            if (_cursor.isNull(_cursorIndexOfFriendRequestId)) {
                                _tmpFriendRequestId = null;
                            } else {
                                _tmpFriendRequestId = _cursor.getString(_cursorIndexOfFriendRequestId);
                            }
                            final String _tmpFriendRequestStatus;
                            if (_cursor.isNull(_cursorIndexOfFriendRequestStatus)) {
                                _tmpFriendRequestStatus = null;
                            } else {
                                _tmpFriendRequestStatus = _cursor.getString(_cursorIndexOfFriendRequestStatus);
                            }
                            final String _tmpFriendRequestCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfFriendRequestCreatedAt)) {
                                _tmpFriendRequestCreatedAt = null;
                            } else {
                                _tmpFriendRequestCreatedAt = _cursor.getString(_cursorIndexOfFriendRequestCreatedAt);
                            }
                            final String _tmpFriendRequestCreatedAtInMilliseconds;
                            if (_cursor.isNull(_cursorIndexOfFriendRequestCreatedAtInMilliseconds)) {
                                _tmpFriendRequestCreatedAtInMilliseconds = null;
                            } else {
                                _tmpFriendRequestCreatedAtInMilliseconds = _cursor.getString(_cursorIndexOfFriendRequestCreatedAtInMilliseconds);
                            }
                            final Boolean _tmpIsOutFriendRequest;
                            final Integer _tmp_18;
                            if (_cursor.isNull(_cursorIndexOfIsOutFriendRequest)) {
                                _tmp_18 = null;
                            } else {
                                // The nullable Boolean columns keep their three states in this
                                // reader too, so NULL still becomes null rather than false.
                                _tmp_18 = _cursor.getInt(_cursorIndexOfIsOutFriendRequest);
                            }
                            final Boolean _tmp_19;
                            if (_tmp_18 == null) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = _tmp_18 != 0;
                            }
                            _tmpIsOutFriendRequest = _tmp_19;
                            final String _tmpMentionPrivacyPreference;
                            if (_cursor.isNull(_cursorIndexOfMentionPrivacyPreference)) {
                                _tmpMentionPrivacyPreference = null;
                            } else {
                                _tmpMentionPrivacyPreference = _cursor.getString(_cursorIndexOfMentionPrivacyPreference);
                            }
                            final String _tmpBirthdayPrivacyPreference;
                            if (_cursor.isNull(_cursorIndexOfBirthdayPrivacyPreference)) {
                                _tmpBirthdayPrivacyPreference = null;
                            } else {
                                _tmpBirthdayPrivacyPreference = _cursor.getString(_cursorIndexOfBirthdayPrivacyPreference);
                            }
                            final boolean _tmpIsBirthdayEditable;
                            final int _tmp_20;
                            _tmp_20 = _cursor.getInt(_cursorIndexOfIsBirthdayEditable);
                            _tmpIsBirthdayEditable = _tmp_20 != 0;
                            final Boolean _tmpContactSuggestionsPreference;
                            final Integer _tmp_21;
                            if (_cursor.isNull(_cursorIndexOfContactSuggestionsPreference)) {
                                _tmp_21 = null;
                            } else {
                                _tmp_21 = _cursor.getInt(_cursorIndexOfContactSuggestionsPreference);
                            }
                            final Boolean _tmp_22;
                            if (_tmp_21 == null) {
                                _tmp_22 = null;
                            } else {
                                _tmp_22 = _tmp_21 != 0;
                            }
                            _tmpContactSuggestionsPreference = _tmp_22;
                            final Boolean _tmpContactSyncingPreference;
                            final Integer _tmp_23;
                            if (_cursor.isNull(_cursorIndexOfContactSyncingPreference)) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = _cursor.getInt(_cursorIndexOfContactSyncingPreference);
                            }
                            final Boolean _tmp_24;
                            if (_tmp_23 == null) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = _tmp_23 != 0;
                            }
                            _tmpContactSyncingPreference = _tmp_24;
                            final Boolean _tmpIsInSupportedCountry;
                            final Integer _tmp_25;
                            if (_cursor.isNull(_cursorIndexOfIsInSupportedCountry)) {
                                _tmp_25 = null;
                            } else {
                                _tmp_25 = _cursor.getInt(_cursorIndexOfIsInSupportedCountry);
                            }
                            final Boolean _tmp_26;
                            if (_tmp_25 == null) {
                                _tmp_26 = null;
                            } else {
                                _tmp_26 = _tmp_25 != 0;
                            }
                            _tmpIsInSupportedCountry = _tmp_26;
                            final List<ExternalLinkDomain> _tmpExternalLinksList;
                            final String _tmp_27;
                            if (_cursor.isNull(_cursorIndexOfExternalLinksList)) {
                                _tmp_27 = null;
                            } else {
                                _tmp_27 = _cursor.getString(_cursorIndexOfExternalLinksList);
                            }
                            _tmpExternalLinksList = __typeWeAre8Converters.jsonToListExternalLink(_tmp_27);
                            final String _tmpVelleRelVisibility;
                            if (_cursor.isNull(_cursorIndexOfVelleRelVisibility)) {
                                _tmpVelleRelVisibility = null;
                            } else {
                                _tmpVelleRelVisibility = _cursor.getString(_cursorIndexOfVelleRelVisibility);
                            }
                            final List<InfluencerProfileDto.MentionDetailsOnBioResponseDto> _tmpMentionBioRequest;
                            final String _tmp_28;
                            if (_cursor.isNull(_cursorIndexOfMentionBioRequest)) {
                                _tmp_28 = null;
                            } else {
                                _tmp_28 = _cursor.getString(_cursorIndexOfMentionBioRequest);
                            }
                            _tmpMentionBioRequest = __typeWeAre8Converters.jsonToBioListMention(_tmp_28);
                            final Boolean _tmpIsMuted;
                            final Integer _tmp_29;
                            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
                                _tmp_29 = null;
                            } else {
                                _tmp_29 = _cursor.getInt(_cursorIndexOfIsMuted);
                            }
                            _tmpIsMuted = _tmp_29 == null ? null : _tmp_29 != 0;
                            // This profile is built the same way as the getMyProfile result, and
                            // then wrapped together with its preferences below.
                            _tmpUserProfile = new UserProfile(_tmpId,_tmpAmIFollowing,_tmpBio,_tmpBirthDate,_tmpProfilePictureUri,_tmpCommunicationInterests,_tmpCommunicationPreference,_tmpCommunityCommunicationPreferences,_tmpCommunicationsCompleted,_tmpCountryCode,_tmpCurrencyIsoSymbol,_tmpCurrencySymbol,_tmpEightWave,_tmpEmailAddress,_tmpFirstName,_tmpGender,_tmpHasFriendRequest,_tmpIpLocation,_tmpIsEmailVerified,_tmpIsFacebookConnected,_tmpIsFriends,_tmpIsInstagramConnected,_tmpIsPMCEligible,_tmpIsPhoneNumberVerified,_tmpIsTikTokConnected,_tmpIsTwitterConnected,_tmpLastName,_tmpModerationStatus,_tmpName,_tmpNotificationTimePreference,_tmpOnboardingCompleted,_tmpPassions,_tmpPaypalEmail,_tmpProfileBackgroundPictureUri,_tmpProfileCompleted,_tmpUsername,_tmpWave,_tmpUpdatedDate,_tmpUpdatedTimestampEpochInMilliseconds,_tmpPhoneNumber,_tmpPhoneCountryCode,_tmpPhoneRegionCode,_tmpAnthemId,_tmpThumbnailUrl,_tmpTitle,_tmpArtist,_tmpOpenAnthemUrl,_tmpPreviewUrl,_tmpFriendRequestId,_tmpFriendRequestStatus,_tmpFriendRequestCreatedAt,_tmpFriendRequestCreatedAtInMilliseconds,_tmpIsOutFriendRequest,_tmpMentionPrivacyPreference,_tmpBirthdayPrivacyPreference,_tmpIsBirthdayEditable,_tmpContactSuggestionsPreference,_tmpContactSyncingPreference,_tmpIsInSupportedCountry,_tmpExternalLinksList,_tmpVelleRelVisibility,_tmpMentionBioRequest,_tmpIsMuted);
                            final PushAndInAppPreferencesProfile _tmpPushAndInAppPreferencesProfile;
                            final String _tmpKey_1;
                            // The id is read again to serve as the lookup key. It is the same
                            // value that was collected in the first pass, so the lookup matches
                            // exactly the key the helper filled.
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            }
                            if (_tmpKey_1 != null) {
                                // get returns null when the helper found no preferences row for
                                // this id, so the wrapper may hold a profile whose preferences are
                                // null.
                                _tmpPushAndInAppPreferencesProfile = _collectionTempPushAndInAppPreferences.get(_tmpKey_1);
                            } else {
                                _tmpPushAndInAppPreferencesProfile = null;
                            }
                            // Pairs the profile with its preferences, which may be null; the
                            // profile itself is never null on this branch.
                            _result = new UserAndPushAndInAppPreferences(_tmpUserProfile,_tmpPushAndInAppPreferencesProfile);
                        } else {
                            // An empty userProfile table yields a null emission, and the
                            // transaction still ends normally.
                            _result = null;
                        }
                        // Marks the read-only transaction successful before returning. If any
                        // decoding above throws, this line is skipped and endTransaction rolls
                        // back, which undoes nothing here because no row was written.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The pooled query is released only when the callable is garbage collected, for the
            // same reason as in getMyProfile.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Suspends until the profile is written. Because the statement is insert-or-replace, a second
    // save of the same profile overwrites the first instead of failing. On commit, both Flows
    // above re-run, since they observe userProfile.
    @Override
    public Object saveMyProfile(final UserProfile profile,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The insert runs in its own transaction, so observers see the new row only after
                // endTransaction commits it.
                __db.beginTransaction();
                try {
                    // insert acquires the compiled statement, fills positions 1 to 63 through
                    // bind, executes it and releases the statement again.
                    __insertionAdapterOfUserProfile.insert(profile);
                    // Marking success before endTransaction is what commits the insert. If bind or
                    // the insert throws, this line is skipped and the row is rolled back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Fills the values of _map in place. Each key is a userId and receives the
    // pushAndInAppPreferences row whose userId matches. The caller must first put every key with a
    // null value. Keys with no matching row keep null, and rows whose userId is not a key are
    // ignored.
    private void __fetchRelationshippushAndInAppPreferencesAscomWeare8AndroidAppDbEntitiesUserProfilePushAndInAppPreferencesProfile(
            @NonNull final ArrayMap<String, PushAndInAppPreferencesProfile> _map) {
        // keySet is a view of the map's keys, so the loop that binds parameters below iterates
        // over exactly the keys the caller put in.
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs and the map stays empty.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite caps the number of bound parameters, so large key sets are fetched in batches.
        if (_map.size() > 999) {
            // recursiveFetchArrayMap splits the map into smaller maps, calls this method on each
            // one and copies the filled values back. For example, 2500 keys are fetched in several
            // rounds instead of one oversized IN list.
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshippushAndInAppPreferencesAscomWeare8AndroidAppDbEntitiesUserProfilePushAndInAppPreferencesProfile(map);
                return Unit.INSTANCE;
            });
            // Returns once all batches are done, so the single-query path below runs only for maps
            // of 999 keys or fewer.
            return;
        }
        // Builds the SQL text for this key set. For example, three keys produce "... WHERE
        // `userId` IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `pushAndInAppId`,`userId`,`citizenSettings` FROM `pushAndInAppPreferences` WHERE `userId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no fixed parameters, so the argument count is just the number of keys. For
        // three keys that is 3, bound at indexes 1 to 3.
        final int _argCount = 0 + _inputSize;
        // Pooled queries are reused by argument count, and this one is sized for this batch.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order. Results are matched by the userId column,
        // not by position, so that order does not affect which entry a row fills.
        for (String _item : __mapKeySet) {
            // The caller only adds non-null ids, so with the calls shown in this class this branch
            // is not taken.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query runs against the transaction the caller opened, so it sees the same data as
        // the profile read.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 when userId is absent. In that case the method returns at
            // once, and every key keeps its null value.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The positions are fixed to match the order of the SELECT list above: pushAndInAppId,
            // userId, citizenSettings. Reordering that list without changing these numbers would
            // read the wrong columns.
            final int _cursorIndexOfPushAndInAppId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfCitizenSettings = 2;
            while(_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Rows whose userId is null or not a key are skipped. If two rows share a userId,
                // the later one overwrites the earlier, so only one preferences object is kept per
                // user.
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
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
                    final CitizenSettingsResponse _tmpCitizenSettings;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCitizenSettings)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCitizenSettings);
                    }
                    // toCitizenSettingsResponse rebuilds the settings object from its stored text,
                    // and receives null when the column is NULL.
                    _tmpCitizenSettings = __typeWeAre8Converters.toCitizenSettingsResponse(_tmp);
                    final PushAndInAppPreferencesProfile _item_1 = new PushAndInAppPreferencesProfile(_tmpPushAndInAppId,_tmpUserId,_tmpCitizenSettings);
                    // Replaces the placeholder null for this key. This is the only way the helper
                    // hands results back to its caller.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed even when the method returns early because the userId column is
            // missing.
            _cursor.close();
        }
    }

    // Returns an empty list, so no converter instance has to be supplied from outside.
    // __typeWeAre8Converters is created in this class with its no-argument constructor.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
