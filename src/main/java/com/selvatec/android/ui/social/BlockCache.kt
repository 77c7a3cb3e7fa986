/*
 * Holds blocked user ids in an in-memory list that the whole process shares through a singleton
 * object.
 */
package com.selvatec.android.ui.social

object BlockCache {
    fun removeBlock() {

    }

    private var blockedList: MutableList<String> = mutableListOf()
    /**
     * Adding the same id twice stores it twice.
     */
    fun addBlock(userId: String) {
        blockedList.add(userId)
    }

    fun clearBlock() {
        blockedList.clear()
    }

    fun isUserBlocked(userId: String): Boolean {
        return blockedList.contains(userId)
    }

    fun usersBlockedExist(): Boolean {
        return blockedList.size > 0

    }
}
