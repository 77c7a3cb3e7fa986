/*
 * Index-aware filter predicate that returns false for the matching id and writes that row and its
 * index into refs the caller reads afterwards.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.data.domain.UserRow
import kotlin.jvm.internal.Ref

/**
 * Keeps every user except the one with [id]; that user and its position are recorded.
 */
private class MatchingUserPredicate(
    val id: String,
    val userRow: Ref.ObjectRef<UserRow>,
    val index: Ref.IntRef
) : Function2<Int, UserRow, Boolean> {
    override fun invoke(idx: Int, user: UserRow): Boolean {
        if (user.id == id) {
            userRow.element = user
            index.element = idx
            // If several rows match, each later match overwrites the refs.
            return false
        }

        return true
    }
}
