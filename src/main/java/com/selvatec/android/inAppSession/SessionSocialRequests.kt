/*
 * Records the social actions taken during the session (friend requests sent, accepted or declined,
 * follows and unfollows) as id lists plus cached user rows, and reapplies them to freshly loaded
 * lists so every screen shows the same state. Each action method puts the id in one list and
 * removes it from the competing ones. Screens register through the active-view list, and
 * initializeLists wipes the state only when exactly one view is registered. The update methods
 * merge the cached rows into a page, filter it, then clear those caches, so each cached row is
 * merged only once.
 */
package com.selvatec.android.inAppSession

import com.selvatec.android.data.domain.UserRow

object SessionSocialRequests {
    var listOfPending: MutableList<String> = mutableListOf<String>()
    var listOfFriend: MutableList<String> = mutableListOf<String>()
    var listOfNotfriend: MutableList<String> = mutableListOf<String>()
    var listOfFollow: MutableList<String> = mutableListOf<String>()
    var listOfUnfollow: MutableList<String> = mutableListOf<String>()
    var activeViews: MutableList<ActiveViewsEnum> = mutableListOf<ActiveViewsEnum>()
    var pendingUsers: MutableList<UserRow> = mutableListOf<UserRow>()
    var friendsUsers: MutableList<UserRow> = mutableListOf<UserRow>()
    var listOfFollowingUserrows: MutableList<UserRow> = mutableListOf<UserRow>()

    /**
     * Order decides precedence: an id found in both listOfPending and listOfFriend becomes
     * "requested", because pending is checked first. Rows with no recorded action come back
     * unchanged.
     */
    private fun changeStatus(item: UserRow?): UserRow? {
        return when {
            item == null -> null
            listOfPending.contains(item.id) -> item.copy(
                status = "requested",
                friendRequestIsOut = true,
                hasFriendRequest = null
            )

            listOfFriend.contains(item.id) -> item.copy(
                status = "friends",
                friendRequestIsOut = null,
                hasFriendRequest = null
            )

            listOfNotfriend.contains(item.id) -> item.copy(
                status = "not_requested",
                friendRequestIsOut = null,
                hasFriendRequest = null
            )

            else -> item
        }
    }

    /**
     * Only sets isFollowing to true; its one caller drops unfollowed ids beforehand.
     */
    private fun changedFollowStatusAndRemoveUnfollow(item: UserRow?): UserRow? {
        return when {
            item == null -> null
            listOfFollow.contains(item.id) -> item.copy(amIfollowing = true)
            else -> item
        }
    }

    private fun changedOnlyFollowUnfollowStatus(item: UserRow?): UserRow? {
        return when {
            item == null -> null
            listOfUnfollow.contains(item.id) -> item.copy(amIfollowing = false)
            listOfFollow.contains(item.id) -> item.copy(amIfollowing = true)
            else -> item
        }
    }

    /**
     * Rows not found in itemList become null, and so do null inputs. The check uses List.contains,
     * which compares by equals.
     */
    private fun changedOnlyFollowUnfollowStatusOnSuggestedList(
        item: UserRow?,
        itemList: List<UserRow>
    ): UserRow? {
        return when {
            item == null -> null
            itemList.contains(item) -> {
                when {
                    listOfUnfollow.contains(item.id) -> item.copy(amIfollowing = false)
                    listOfFollow.contains(item.id) -> item.copy(amIfollowing = true)
                    else -> item
                }
            }

            else -> null
        }
    }

    /**
     * Marks the id as a friend. The row is cached so that updateFriendsList can add it to the next
     * friends page.
     */
    fun acceptRequestUser(id: String, row: UserRow?) {
        listOfFriend.add(id)
        if (row != null) {
            friendsUsers.add(row)
        }
        if (listOfPending.contains(id)) {
            listOfPending.remove(id)
        }
        if (listOfNotfriend.contains(id)) {
            listOfNotfriend.remove(id)
        }
    }

    fun addActiveView(activeView: ActiveViewsEnum) {
        activeViews.add(activeView)
    }

    fun addFollowingUsers(row: UserRow?) {
        if (row != null) {
            listOfFollowingUserrows.add(row)
        }
    }

    /**
     * Marks a request as sent. The row is cached for updateListOnlyForPendingActiveView, and any
     * cached friend row for the id is dropped.
     */
    fun addUser(id: String, row: UserRow?){
        listOfPending.add(id)
        if(row!= null){
            pendingUsers.add(row)
        }
        friendsUsers.removeIf { it.id == id }
        if (listOfFriend.contains(id)) {
            listOfFriend.remove(id)
        }

        if (listOfNotfriend.contains(id)) {
            listOfNotfriend.remove(id)
        }

    }

    /**
     * Checks only the id lists; the cached row lists and activeViews are ignored.
     */
    fun ifSocialListsAreNotEmpty(): Boolean {
        return (listOfPending.isNotEmpty()
                || listOfFriend.isNotEmpty()
                || listOfNotfriend.isNotEmpty()
                || listOfFollow.isNotEmpty()
                || listOfUnfollow.isNotEmpty()
                )
    }

    fun removeAllActiveViews() {
        activeViews.clear()
    }

    fun removeInactiveView(activeView: ActiveViewsEnum) {
        activeViews.remove(activeView)
    }

    /**
     * Drops the id from follows and from the cached following rows, so
     * changesForFollowingActiveView will not bring it back.
     */
    fun unfollowRequest(id: String) {
        listOfUnfollow.add(id)
        if (listOfFollow.contains(id)) {
            listOfFollow.remove(id)
        }
        listOfFollowingUserrows.removeIf { it.id == id }

    }

    /**
     * Example: total 10, a page of 5 rows and 2 cached friend rows with new ids gives 7 rows. If
     * one page row's id is pending, it is dropped and the result is 9. A dropped cached row does
     * not lower the total, and an added one does not raise it.
     */
    fun updateFriendsList(userRowList: List<UserRow>, total: Int): Pair<List<UserRow?>, Int> {
        var newTotal = total
        val list = ArrayList<UserRow?>(userRowList);
        var listToShow: MutableList<UserRow?> = list
        if(friendsUsers.size > 0){
            list.addAll(friendsUsers)
            // distinctBy keeps the first row for each id, so page rows win over cached rows.
            listToShow = list.distinctBy { it?.id}.toMutableList()
        }
        val resultList = mutableListOf<UserRow?>()
        for (userRow in listToShow) {
            val id = userRow?.id
            if (!listOfPending.contains(id) && !listOfNotfriend.contains(id)) {
                resultList.add(userRow)
            } else if (userRowList.any { it.id == id }) {
                newTotal -= 1
            }
        }
        val changedList = resultList.map { changedOnlyFollowUnfollowStatus(it) }.toList()
        // Cleared after merging; a second call will not add the same cached rows again.
        friendsUsers.clear()
        return Pair(changedList, newTotal)
    }

    fun updateSuggestedListFromFollowing(list: List<UserRow>) : List<UserRow?> {
        // Works in two passes: follow status is applied first, then friend status.
        val firstCorrection = list.asSequence().map { changedOnlyFollowUnfollowStatusOnSuggestedList(it, list) }
       return firstCorrection.map { changeStatus(it) }.toList()
    }

    /**
     * Example: total 20, a page of 4 rows and 2 cached rows, one sharing an id with the page.
     * After distinctBy there are 5 rows, so the total becomes 21. Each row whose id is now a
     * friend or not-friend then subtracts one.
     */
    fun updateListOnlyForPendingActiveView(list: List<UserRow>, total: Int) :  Pair<List<UserRow?>, Int> {
        var newTotal = total
        val listForStage1 = ArrayList<UserRow?>(list)

        if(pendingUsers.size > 0){
            listForStage1.addAll(pendingUsers)
        }
        val listForStage2 = if(pendingUsers.size > 0){
            listForStage1.distinctBy { it?.id }.toMutableList()
        } else {
            listForStage1
        }
        newTotal +=  listForStage2.size - list.size
        val resultList = mutableListOf<UserRow?>()
        for (userRow in listForStage2) {
            when(val id = userRow?.id ) {
                in listOfFriend, in listOfNotfriend -> {
                    newTotal -=1
                }
                else -> resultList.add(userRow)
            }
        }
        pendingUsers.clear()
        return Pair(resultList, newTotal)
    }

    fun updateList(list: List<UserRow>): List<UserRow> {
        val firstCorrection = list.asSequence().map { changeStatus(it) }
        return firstCorrection.mapNotNull { changedOnlyFollowUnfollowStatus(it) }.toList()
    }

    fun isThereMoreThanOneSocialList(): Boolean {
        return countOfActiveViews() > 1
    }

    fun isThereAtLeastOneSocialList(): Boolean {
        return countOfActiveViews() > 0
    }

    fun countOfActiveViews(): Int {
        return activeViews.size
    }

    /**
     * Cached following rows are appended and then cleared. Null rows and unfollowed ids are
     * filtered out before friend status is applied.
     */
    fun changesForFollowingActiveView(list: List<UserRow>): List<UserRow> {
        val listForClear = ArrayList<UserRow?>()
        listForClear.addAll(list)
        if(listOfFollowingUserrows.size > 0) {
            listForClear.addAll(listOfFollowingUserrows)
            listOfFollowingUserrows.clear()
        }
        val firstFilterList = listForClear.asSequence().filter {  it != null && !listOfUnfollow.contains(it.id)}

        val secondFilterList = firstFilterList.mapNotNull { changedFollowStatusAndRemoveUnfollow(it) }
        return secondFilterList.mapNotNull { changeStatus(it) }.toList()

    }

    /**
     * Mirrors unfollowRequest, but leaves listOfFollowingUserrows alone; rows for that list are
     * added through addFollowingUsers.
     */
    fun followRequest(id: String) {
        listOfFollow.add(id)
        if(listOfUnfollow.contains(id)){
            listOfUnfollow.remove(id)
        }


    }

    /**
     * Resets only when the count is exactly one. With zero or several views registered, the
     * recorded actions are kept.
     */
    fun initializeLists(){
        if(countOfActiveViews() == 1){
            cleanDataOflists()
        }
    }

    /**
     * Replaces each list with a new instance instead of clearing it, so a list reference taken
     * earlier keeps its old contents. activeViews is not reset.
     */
    fun cleanDataOflists() {
            listOfFriend = mutableListOf()
            listOfPending = mutableListOf()
            listOfFollow = mutableListOf()
            listOfUnfollow = mutableListOf()
            listOfNotfriend = mutableListOf()
            pendingUsers = mutableListOf()
            friendsUsers = mutableListOf()
            listOfFollowingUserrows = mutableListOf()
    }


    /**
     * Moves the id to not-friend and drops its cached friend row. A pending row cached in
     * pendingUsers stays, and it is later removed by the friend/not-friend check in
     * updateListOnlyForPendingActiveView.
     */
    fun notFriendRequestUser(id: String) {
        listOfNotfriend.add(id)
        friendsUsers.removeIf {it.id == id}
        if (listOfPending.contains(id)) {
            listOfPending.remove(id)
        }
        if (listOfFriend.contains(id)) {
            listOfFriend.remove(id)
        }

    }

    /** Undoing a friendship: the id becomes not-friend; its cached friend row goes by id, as row is that user. */
    @Suppress("UNUSED_PARAMETER")
    fun undoFriendRequest(id: String, row: UserRow?) = notFriendRequestUser(id)
}
