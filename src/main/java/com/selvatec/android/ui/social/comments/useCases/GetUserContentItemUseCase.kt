/*
 * Loads a single post item by forwarding the given content id to getSinglePostItem and returning
 * its result unchanged.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class GetUserContentItemUseCase(private val commentRepo: ICommentsNewRepository) {
    suspend operator fun invoke(creatorsContentId: String)= commentRepo.getSinglePostItem(creatorsContentId)
}
