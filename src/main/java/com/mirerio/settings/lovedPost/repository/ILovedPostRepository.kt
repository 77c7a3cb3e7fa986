/*
 * Contract for changing the love meter visibility setting, returning a Completable value.
 */
package com.mirerio.settings.lovedPost.repository

import io.reactivex.Completable

interface ILovedPostRepository {
    fun setNewVelleRelVisibility(prefer: String): Completable
}
