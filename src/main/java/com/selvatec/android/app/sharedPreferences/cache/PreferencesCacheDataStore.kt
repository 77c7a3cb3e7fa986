/*
 * Gives every Context one shared DataStore, through the preferencesDataStore delegate, persisted
 * to the cacheKeyRequest_prefs file.
 *
 * Keeps a set of cache-invalidation flags and a stored app version, and clears a database-backed
 * key/value cache. Each value is kept twice: in an in-memory map owned by a
 * DataStorePrefDelegation, which every getter reads, and in a Preferences DataStore, where writes
 * are saved in the background. loadPreferences must run first: it copies the stored values into
 * the map on a background coroutine, and getters read only that map. Invalidation follows one
 * pattern: an invalidateCache* call sets a flag to true, and the matching getInvalidate* call
 * reads it with false as the default. The database operations go through CacheKeyDao on
 * GlobalScope, so callers cannot wait for them.
 */
package com.selvatec.android.app.sharedPreferences.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.sharedPreferences.DataStorePrefDelegation
import com.selvatec.android.app.sharedPreferences.IDataStorePref
import com.selvatec.android.app.sharedPreferences.getValueFlow
import com.selvatec.android.data.CacheKeyScreensEnum
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal val Context._cacheDataStore: DataStore<Preferences> by preferencesDataStore(name = "cacheKeyRequest_prefs")

class PreferencesCacheDataStore(
    val context: Context,
    val dao: CacheKeyDao
) : IPreferencesCacheInteractor, IDataStorePref {

    /**
     * Values written by put and read by loadPreferences live in this store. It comes from the
     * Context extension _cacheDataStore, so every instance built from the same context sees the
     * same underlying preferences.
     */
    override val dataStore: DataStore<Preferences> = context._cacheDataStore

    /**
     * Holds the in-memory map and performs the shared get/set/save work. Most IDataStorePref
     * members below simply forward to it, so the map returned by inMemoryPreference is the one
     * every getter reads.
     */
    private val delegate by lazy { DataStorePrefDelegation(dataStore) }

    /**
     * Each flag has a string constant and a Preferences.Key built from that same constant. The
     * string is the key in the in-memory map and the Key names the DataStore entry, so both stores
     * use one name. Renaming a constant therefore changes the on-disk name, and values saved under
     * the old name are no longer found.
     */
    private companion object {


        // The stored name of the app-version entry differs from the constant's identifier. Only
        // the string value matters for lookups in memory and on disk.
        private const val APP_VERSION = "INVALIDATE_VERSION"
        private const val ALL_PASSIONS = "ALL_PASSIONS"

        private const val TRANSACTION_HISTORY_INVALIDAION = "TRANSACTION_HISTORY_INVALIDAION"
        private const val FRIENDS_LIST_INVALIDAION = "FRIENDS_LIST_INVALIDAION"
        private const val PENDING_LIST_INVALIDAION = "PENDING_LIST_INVALIDAION"
        private const val FRIEND_SUGG_INVALIDATION = "FRIEND_SUGG_INVALIDATION"

        private const val MY_SOCIAL_OVERVIEW = "MY_SOCIAL_OVERVIEW"
        private const val UNSEEN_PENDING_REQUEST = "UNSEEN_PENDING_REQUEST"
        private const val IS_PASSWORD_SET = "IS_PASSWORD_sET"
        private const val RELEVANT_CITIZENS = "RELEVANT_CITIZENS"
        private const val RELEVANT_CREATORS = "RELEVANT_CREATORS"
        private const val SUGGESTED_CREATORS = "SUGGESTED_CREATORS"
        private const val MY_LOVE_METER_FEED = "MY_LOVE_METER_FEED"
        private const val MY_FOLLOWERS_LIST = "MY_FOLLOWERS_LIST"
        private const val MY_FOLLOWING_LIST = "MY_FOLLOWING_LIST"
        private const val ALL_NOTIFICATIONS_FIRST_TAB =
            "ALL_NOTIFICATIONS_FIRST_TAB"
        private const val MY_PROFILE_POSTS = "MY_PROFILE_POSTS"
        private const val MUTE_CITIZENS = "MUTE_CITIZENS"
        private const val PLEDGE_LIST_INVALIDATION = "PLEDGE_LIST_INVALIDATION"
        private const val MY_FLOW_POSTS_MY_PROFILE_INVALIDATION = "MY_FLOW_POSTS_MY_PROFILE_INVALIDATION"

        // This is the only string-typed entry. All the other keys are booleanPreferencesKey flags.
        private val APP_VERSION_PREF = stringPreferencesKey(APP_VERSION)


        private val TRANSACTION_HISTORY_INVALIDAION_PREF =
            booleanPreferencesKey(TRANSACTION_HISTORY_INVALIDAION)
        private val FRIENDS_LIST_INVALIDAION_PREF =
            booleanPreferencesKey(FRIENDS_LIST_INVALIDAION)

        private val PENDING_LIST_INVALIDAION_PREF =
            booleanPreferencesKey(PENDING_LIST_INVALIDAION)

        private val FRIEND_SUGG_INVALIDATION_PREF =
            booleanPreferencesKey(FRIEND_SUGG_INVALIDATION)

        private val MY_SOCIAL_OVERVIEW_PREF = booleanPreferencesKey(MY_SOCIAL_OVERVIEW)
        private val UNSEEN_PENDING_REQUEST_PREF =
            booleanPreferencesKey(UNSEEN_PENDING_REQUEST)
        private val MUTE_CITIZENS_PREF = booleanPreferencesKey(MUTE_CITIZENS)
        private val MY_PROFILE_POSTS_PREF = booleanPreferencesKey(MY_PROFILE_POSTS)
        private val ALL_NOTIFICATIONS_FIRST_TAB_PREF =
            booleanPreferencesKey(ALL_NOTIFICATIONS_FIRST_TAB)
        private val MY_FOLLOWING_LIST_PREF = booleanPreferencesKey(MY_FOLLOWING_LIST)

        private val MY_FOLLOWERS_LIST_PREF = booleanPreferencesKey(MY_FOLLOWERS_LIST)
        private val MY_LOVE_METER_FEED_PREF = booleanPreferencesKey(MY_LOVE_METER_FEED)

        private val SUGGESTED_CREATORS_PREF = booleanPreferencesKey(SUGGESTED_CREATORS)

        private val RELEVANT_CREATORS_PREF = booleanPreferencesKey(RELEVANT_CREATORS)

        private val RELEVANT_CITIZENS_PREF = booleanPreferencesKey(RELEVANT_CITIZENS)

        private val IS_PASSWORD_SET_PREF = booleanPreferencesKey(IS_PASSWORD_SET)

        private val PLEDGE_LIST_PREF = booleanPreferencesKey(PLEDGE_LIST_INVALIDATION)
        private val FLOW_POSTS_MY_PROFILE_PREF = booleanPreferencesKey(MY_FLOW_POSTS_MY_PROFILE_INVALIDATION)
    }

    /**
     * Returns the map entry only if it is a String. A missing key or a value of another type gives
     * null. Any exception raised while reading the map gives an empty string instead.
     */
    private fun getString(key: String): String? {
        return try {
            inMemoryPreference[key] as? String
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Stores a value read from disk only when the map has no entry for the key yet, so a value
     * set in memory while loading is kept.
     */
    private fun loadValue(key: String, value: Any?) {
        if (!inMemoryPreference.containsKey(key)) inMemoryPreference[key] = value
    }

    /**
     * Writes the in-memory map before persisting, so a read straight after put sees the new value
     * even though the DataStore edit has not run. The edit goes through safeSavePreference, so put
     * returns without waiting for the disk write.
     */
    private fun <T : Any> put(key: String, value: T, pref: Preferences.Key<T>) {
        inMemoryPreference[key] = value
        safeSavePreference {
            dataStore.edit {
                it[pref] = value
            }
        }
    }


    /**
     * Turns the null from getString into an empty string. Callers therefore always get a non-null
     * value, and "" means no app version has been loaded or saved.
     */
    override val appVersion: String
        get() {
            return getString(APP_VERSION) ?: ""
        }

    /**
     * All getInvalidate* methods read through the delegate's getBoolean with default false. An
     * unset flag, or one read before loadPreferences has filled the map, is passed to the delegate
     * with false as the value to fall back on. The Boolean? return type is wider than what
     * getBoolean returns.
     */
    override var invalidateActivePledges: Boolean?
        get() {
            return getBoolean(PLEDGE_LIST_INVALIDATION, false)
        }
        set(value) {
            setBoolean(PLEDGE_LIST_INVALIDATION, PLEDGE_LIST_PREF, value)
        }

    override var invalidateAllNotifications: Boolean?
        get() {
            return getBoolean(ALL_NOTIFICATIONS_FIRST_TAB, false)
        }
        set(value) {
            setBoolean(ALL_NOTIFICATIONS_FIRST_TAB, ALL_NOTIFICATIONS_FIRST_TAB_PREF, value)
        }

    override var invalidateCreatorsSuggestions: Boolean?
        get() {
            return getBoolean(SUGGESTED_CREATORS, false)
        }
        set(value) {
            setBoolean(SUGGESTED_CREATORS, SUGGESTED_CREATORS_PREF, value)
        }

    override var invalidateRalreRixOnMyProfile: Boolean?
        get() {
            return getBoolean(MY_FLOW_POSTS_MY_PROFILE_INVALIDATION, false)
        }
        set(value) {
            setBoolean(MY_FLOW_POSTS_MY_PROFILE_INVALIDATION, FLOW_POSTS_MY_PROFILE_PREF, value)
        }

    override var invalidateFriendSuggestions: Boolean?
        get() {
            return getBoolean(FRIEND_SUGG_INVALIDATION, false)
        }
        set(value) {
            setBoolean(FRIEND_SUGG_INVALIDATION, FRIEND_SUGG_INVALIDATION_PREF, value)
        }

    override var invalidateFriendsList: Boolean?
        get() {
            return getBoolean(FRIENDS_LIST_INVALIDAION, false)
        }
        set(value) {
            setBoolean(FRIENDS_LIST_INVALIDAION, FRIENDS_LIST_INVALIDAION_PREF, value)
        }

    override var allPassions: List<String>?
        get() = getString(ALL_PASSIONS)?.split(",")?.filter { it.isNotEmpty() }
        set(value) {
            put(ALL_PASSIONS, value.orEmpty().joinToString(","), stringPreferencesKey(ALL_PASSIONS))
        }

    override var invalidateIsPasswordSet: Boolean?
        get() {
            return getBoolean(IS_PASSWORD_SET, false)
        }
        set(value) {
            setBoolean(IS_PASSWORD_SET, IS_PASSWORD_SET_PREF, value)
        }

    override var invalidateMuteCitizens: Boolean?
        get() {
            return getBoolean(MUTE_CITIZENS, false)
        }
        set(value) {
            setBoolean(MUTE_CITIZENS, MUTE_CITIZENS_PREF, value)
        }

    override var invalidateMyFollowersList: Boolean?
        get() {
            return getBoolean(MY_FOLLOWERS_LIST, false)
        }
        set(value) {
            setBoolean(MY_FOLLOWERS_LIST, MY_FOLLOWERS_LIST_PREF, value)
        }

    override var invalidateMyFollowingList: Boolean?
        get() {
            return getBoolean(MY_FOLLOWING_LIST, false)
        }
        set(value) {
            setBoolean(MY_FOLLOWING_LIST, MY_FOLLOWING_LIST_PREF, value)
        }

    override var invalidateMyVelleRel: Boolean?
        get() {
            return getBoolean(MY_LOVE_METER_FEED, false)
        }
        set(value) {
            setBoolean(MY_LOVE_METER_FEED, MY_LOVE_METER_FEED_PREF, value)
        }

    override var invalidateMyProfilePosts: Boolean?
        get() {
            return getBoolean(MY_PROFILE_POSTS, false)
        }
        set(value) {
            setBoolean(MY_PROFILE_POSTS, MY_PROFILE_POSTS_PREF, value)
        }

    override var invalidateMySocialOverview: Boolean?
        get() {
            return getBoolean(MY_SOCIAL_OVERVIEW, false)
        }
        set(value) {
            setBoolean(MY_SOCIAL_OVERVIEW, MY_SOCIAL_OVERVIEW_PREF, value)
        }

    override var invalidatePendingList: Boolean?
        get() {
            return getBoolean(PENDING_LIST_INVALIDAION, false)
        }
        set(value) {
            setBoolean(PENDING_LIST_INVALIDAION, PENDING_LIST_INVALIDAION_PREF, value)
        }

    override var invalidateRelevantCitizens: Boolean?
        get() {
            return getBoolean(RELEVANT_CITIZENS, false)
        }
        set(value) {
            setBoolean(RELEVANT_CITIZENS, RELEVANT_CITIZENS_PREF, value)
        }

    override var invalidateRelevantCreators: Boolean?
        get() {
            return getBoolean(RELEVANT_CREATORS, false)
        }
        set(value) {
            setBoolean(RELEVANT_CREATORS, RELEVANT_CREATORS_PREF, value)
        }

    override var invalidateTransactionHistory: Boolean?
        get() {
            return getBoolean(TRANSACTION_HISTORY_INVALIDAION, false)
        }
        set(value) {
            setBoolean(TRANSACTION_HISTORY_INVALIDAION, TRANSACTION_HISTORY_INVALIDAION_PREF, value)
        }

    override var invalidateUnseenPendingRequest: Boolean?
        get() {
            return getBoolean(UNSEEN_PENDING_REQUEST, false)
        }
        set(value) {
            setBoolean(UNSEEN_PENDING_REQUEST, UNSEEN_PENDING_REQUEST_PREF, value)
        }

    /**
     * Each invalidateCache* method only sets its flag to true through the matching setter.
     * Clearing the flag is left to the caller, who calls the setter with false or null once the
     * data has been refreshed.
     */
    override fun invalidateCacheActivePledges() {
        invalidateActivePledges = true
    }

    override fun invalidateCacheAllNotifications() {
        invalidateAllNotifications = true
    }

    override fun invalidateCacheFriendSuggestions() {
        invalidateFriendSuggestions = true
    }

    override fun invalidateCacheFriendsList() {
        invalidateFriendsList = true
    }

    override fun invalidateCacheIsPasswordSet() {
        invalidateIsPasswordSet = true
    }

    override fun invalidateCacheMuteCitizens() {
        invalidateMuteCitizens = true
    }

    override fun invalidateCacheMyFlowPostsOnMyProfile() {
        invalidateRalreRixOnMyProfile = true
    }

    override fun invalidateCacheMyFollowersList() {
        invalidateMyFollowersList = true
    }

    override fun invalidateCacheMyFollowingList() {
        invalidateMyFollowingList = true
    }

    override fun invalidateCacheMyVelleRel() {
        invalidateMyVelleRel = true
    }

    override fun invalidateCacheMyProfilePosts() {
        invalidateMyProfilePosts = true
    }

    override fun invalidateCacheMySocialOverview() {
        invalidateMySocialOverview = true
    }

    override fun invalidateCachePendingList() {
        invalidatePendingList = true
    }

    override fun invalidateCacheSuggestedCreators() {
        invalidateCreatorsSuggestions = true
    }

    override fun invalidateCacheTransactionHistory() {
        invalidateTransactionHistory = true
    }

    override fun invalidateCacheUnseenPendingRequest() {
        invalidateUnseenPendingRequest = true
    }

    /**
     * Deletes the DAO rows whose key is the string form of CacheKeyScreensEnum.Comments followed
     * directly by the comment id, with no separator. Unlike the other DAO calls here it suspends,
     * so errors reach the caller.
     */
    override suspend fun invalidateCommentCache(commentId: String) {
        dao.deleteCacheKeyItems("${CacheKeyScreensEnum.Comments}$commentId")
    }

    /**
     * Wipes every row in the key/value cache table. The call returns at once, and the deletion
     * runs later on the IO dispatcher.
     */
    override fun invalidaterKeyValueCache() {
        // GlobalScope ties the coroutine to no lifecycle, so it is not cancelled when a screen
        // closes. Code that reads the cache right after this call may still see the old rows.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                dao.deleteAll()
            }catch (e:CancellationException){
                throw e
            }catch (e: Exception){
                // database errors are ignored
            }
        }
    }

    /**
     * Computes a cutoff three days before now and passes it to deleteExpiredData. Which rows that
     * removes is decided by the DAO's query.
     */
    override fun invalidaterOldKeyValueCache() {
        val date = System.currentTimeMillis()
        // 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, which is three days and fits in an Int.
        // Subtracting it from the Long millis widens the result to Long. For example, a now of
        // 1,000,000,000,000 gives a cutoff of 999,740,800,000.
        val pastDate = 1000 * 60 * 60 * 24 * 3
        val upToDate = date - pastDate
        // The cutoff is taken before the launch, so a delay in scheduling does not move it. Errors
        // are handled the same way as in invalidaterKeyValueCache.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                dao.deleteExpiredData(upToDate)
            }catch (e:CancellationException){
                throw e
            }catch (e: Exception){
                // database errors are ignored
            }
        }
    }

    /**
     * Loads the stored preferences into the in-memory map.
     */
    override fun loadPreferences() {
        // Runs in the background, so loadPreferences returns before any value is in the map. Until
        // the coroutine finishes, getters do not see the stored values. A value set in memory
        // during this window is kept, and the load does not overwrite it.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Each first() takes a single snapshot of the DataStore flow and stops listening,
                // so later DataStore changes are not mirrored here. Keys load one by one: if one
                // read throws, the keys after it are skipped and the ones before it keep their
                // loaded values.
                loadValue(APP_VERSION, dataStore.getValueFlow(APP_VERSION_PREF, "").first())
                loadValue(ALL_PASSIONS, dataStore.data.first()[stringPreferencesKey(ALL_PASSIONS)])

                loadValue(TRANSACTION_HISTORY_INVALIDAION,
                    dataStore.getValueFlow(TRANSACTION_HISTORY_INVALIDAION_PREF, false).first())

                loadValue(FRIENDS_LIST_INVALIDAION,
                    dataStore.getValueFlow(FRIENDS_LIST_INVALIDAION_PREF, false).first())

                loadValue(PENDING_LIST_INVALIDAION,
                    dataStore.getValueFlow(PENDING_LIST_INVALIDAION_PREF, false).first())

                loadValue(FRIEND_SUGG_INVALIDATION,
                    dataStore.getValueFlow(FRIEND_SUGG_INVALIDATION_PREF, false).first())


                loadValue(MY_SOCIAL_OVERVIEW,
                    dataStore.getValueFlow(MY_SOCIAL_OVERVIEW_PREF, false).first())

                loadValue(UNSEEN_PENDING_REQUEST,
                    dataStore.getValueFlow(UNSEEN_PENDING_REQUEST_PREF, false).first())
                loadValue(IS_PASSWORD_SET,
                    dataStore.getValueFlow(IS_PASSWORD_SET_PREF, false).first())

                loadValue(RELEVANT_CITIZENS,
                    dataStore.getValueFlow(RELEVANT_CITIZENS_PREF, false).first())

                loadValue(RELEVANT_CREATORS,
                    dataStore.getValueFlow(RELEVANT_CREATORS_PREF, false).first())
                loadValue(SUGGESTED_CREATORS,
                    dataStore.getValueFlow(SUGGESTED_CREATORS_PREF, false).first())
                loadValue(MY_LOVE_METER_FEED,
                    dataStore.getValueFlow(MY_LOVE_METER_FEED_PREF, false).first())
                loadValue(MY_FOLLOWERS_LIST,
                    dataStore.getValueFlow(MY_FOLLOWERS_LIST_PREF, false).first())
                loadValue(MY_FOLLOWING_LIST,
                    dataStore.getValueFlow(MY_FOLLOWING_LIST_PREF, false).first())

                loadValue(ALL_NOTIFICATIONS_FIRST_TAB,
                    dataStore.getValueFlow(
                        ALL_NOTIFICATIONS_FIRST_TAB_PREF,
                        false
                    ).first())
                loadValue(MY_PROFILE_POSTS,
                    dataStore.getValueFlow(MY_PROFILE_POSTS_PREF, false).first())
                loadValue(MUTE_CITIZENS,
                    dataStore.getValueFlow(MUTE_CITIZENS_PREF, false).first())
                loadValue(PLEDGE_LIST_INVALIDATION,
                    dataStore.getValueFlow(
                        PLEDGE_LIST_PREF,
                        false
                    ).first())
                loadValue(MY_FLOW_POSTS_MY_PROFILE_INVALIDATION,
                    dataStore.getValueFlow(
                        FLOW_POSTS_MY_PROFILE_PREF,
                        false
                    ).first())
            }catch (e:CancellationException){
                // Cancellation is passed on, while any other load failure leaves the map partly or
                // wholly unfilled and raises no error to the caller.
                throw e
            }catch (e: Exception){
                // loading errors are ignored
            }


        }
    }

    /**
     * Forwards the suspend block to the delegate. put relies on it to run the DataStore edit
     * without blocking the caller.
     */
    override fun safeSavePreference(action: suspend CoroutineScope.() -> Unit) {
        return delegate.safeSavePreference(action)
    }

    /**
     * Uses this class's own put instead of the delegate's setters, because the delegate offers
     * only Boolean and Int setters.
     */
    override fun saveAppVersion(string: String) {
       put(APP_VERSION,string, APP_VERSION_PREF)
    }


    /**
     * Forwards to the delegate. Every setInvalidate* method passes its in-memory name and
     * Preferences.Key together, and both must refer to the same flag.
     */
    override fun setBoolean(inMemoryKey: String, name: Preferences.Key<Boolean>, value: Boolean?) {
        return delegate.setBoolean(inMemoryKey, name, value)
    }

    /**
     * Forwards to the delegate. No Int key is defined in this class, so it is here only to satisfy
     * IDataStorePref.
     */
    override fun setInt(inMemoryKey: String, name: Preferences.Key<Int>, value: Int) {
        return delegate.setInt(inMemoryKey, name, value)
    }

    /**
     * Each setInvalidate* pairs its flag's string constant with the matching Preferences.Key and
     * accepts null, which goes unchanged to the delegate's setBoolean.
     */


















    /**
     * Every getInvalidate* method goes through here, so all flag reads use the delegate's map and
     * never touch the DataStore directly.
     */
    override fun getBoolean(inMemoryKey: String, defValue: Boolean): Boolean {
        return delegate.getBoolean(inMemoryKey, defValue)
    }

    /**
     * Returns the delegate's map itself. getString, put and loadPreferences all read and write
     * this same map, so a write through any of them is seen by the getters.
     */
    override val inMemoryPreference: MutableMap<String, Any?>
        get() = delegate.inMemoryPreference

    /**
     * Forwards to the delegate. Nothing in this class stores an Int, so it is here only to satisfy
     * IDataStorePref.
     */
    override fun getInt(inMemoryKey: String, defValue: Int): Int {
        return delegate.getInt(inMemoryKey, defValue)
    }
}
