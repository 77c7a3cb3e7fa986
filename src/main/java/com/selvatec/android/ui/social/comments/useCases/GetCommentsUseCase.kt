/*
 * Loads one page of a post's comments by passing the policy, post id, offset and limit, in that
 * order, to getCommentsOfAPost.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class GetCommentsUseCase(private val commentRepo: ICommentsNewRepository){
    suspend operator fun invoke(policy: NetworkPolicy,postId: String, offset: Int, limit: Int)= commentRepo.getCommentsOfAPost(policy,postId,offset,limit)
}
