/*
 * Contract for changing the love meter visibility setting, returning a b_2 value.
 */
package com.mirerio.settings.lovedPost.repository

import io.reactivex.Completable as b_2

interface ILovedPostRepository {
    fun setNewVelleRelVisibility(prefer: String): b_2
}
