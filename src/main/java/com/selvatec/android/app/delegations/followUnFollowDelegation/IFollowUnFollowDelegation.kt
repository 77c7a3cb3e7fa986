/*
 * Follow and unfollow of a user by id, for view models that delegate to FollowUnFollowDelegationImpl;
 * the callbacks report the outcome.
 */
package com.selvatec.android.app.delegations.followUnFollowDelegation

interface IFollowUnFollowDelegation {
    fun follow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)

    fun unfollow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
}
