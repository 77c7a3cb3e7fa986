/*
 * Invokable use case that forwards a visibility preference to a repository unchanged.
 */
package com.mirerio.settings.lovedPost.usecases

import io.reactivex.Completable
import com.mirerio.settings.lovedPost.repository.ILovedPostRepository
import com.mirerio.settings.lovedPost.repository.LovedPostImpl
import com.selvatec.android.app.Interactors

/**
 * Passing another ILovedPostRepository replaces the default built from Interactors.getApi().
 */
class UpdateVelleRelVisibilityUseCase(private val lovedpostRepo: ILovedPostRepository = LovedPostImpl(Interactors.getApi())) {
    operator fun invoke(prefer: String): Completable {
        return lovedpostRepo.setNewVelleRelVisibility(prefer)
    }
}
