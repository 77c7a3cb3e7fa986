/*
 * Declares cache-invalidation state: one nullable Boolean flag per cached list or screen, plus
 * no-argument functions that invalidate each cache. appVersion is read-only here, so
 * saveAppVersion is the declared way to change it.
 */
package com.selvatec.android.app.sharedPreferences.cache

interface IPreferencesCacheInteractor {
    val appVersion: String
    /**
     * Nullable flags give each cache three states: unset, true or false.
     */
    var invalidateAllNotifications: Boolean?
    var invalidateFriendsList: Boolean?
    var invalidatePendingList: Boolean?
    var invalidateUnseenPendingRequest:Boolean?
    var invalidateFriendSuggestions: Boolean?
    var invalidateRelevantCreators: Boolean?
    var invalidateCreatorsSuggestions: Boolean?
    var invalidateRelevantCitizens: Boolean?
    var invalidateMuteCitizens: Boolean?
    var invalidateMyFollowersList: Boolean?
    var invalidateMyFollowingList: Boolean?
    var invalidateMyProfilePosts: Boolean?
    var invalidateRalreRixOnMyProfile: Boolean?
    var invalidateActivePledges: Boolean?
    var invalidateMyVelleRel: Boolean?
    var invalidateMySocialOverview: Boolean?
    var invalidateIsPasswordSet: Boolean?
    var allPassions: List<String>?
    var invalidateTransactionHistory: Boolean?

    fun saveAppVersion(version: String)

    /**
     * The only suspending member and the only one that takes an identifier, so it must be called
     * from a coroutine.
     */
    suspend fun invalidateCommentCache(commentId: String)
    fun loadPreferences()

    fun invalidateCacheAllNotifications()
    fun invalidateCacheFriendsList()
    fun invalidateCachePendingList()
    fun invalidateCacheUnseenPendingRequest()
    fun invalidateCacheFriendSuggestions()
    /**
     * No separate invalidate function exists for the relevant-creators, creator-suggestion or
     * relevant-citizens flags.
     */
    fun invalidateCacheSuggestedCreators()
    fun invalidateCacheMuteCitizens()
    fun invalidateCacheMyFollowersList()
    fun invalidateCacheMyFollowingList()
    fun invalidateCacheMyProfilePosts()
    fun invalidateCacheMyFlowPostsOnMyProfile()
    fun invalidateCacheActivePledges()
    fun invalidateCacheMyVelleRel()
    fun invalidateCacheMySocialOverview()
    fun invalidateCacheIsPasswordSet()
    fun invalidateCacheTransactionHistory()
    fun invalidaterKeyValueCache()
    fun invalidaterOldKeyValueCache()
}
