/*
 * Declares actions on another user: a block request returned as Completable, and suspend follow and
 * unfollow calls by request id.
 */
package com.selvatec.android.app.repositories.otherProfileActions

import io.reactivex.Completable
import com.selvatec.android.data.eightSocial.DtoFollowDetails

interface IOtherProfileActionsRepo {
    fun blockSomeone(userId: String): Completable
    suspend fun followCoroutine(requestId: String): DtoFollowDetails?
    suspend fun unFollowCoroutine(requestId: String)
}
