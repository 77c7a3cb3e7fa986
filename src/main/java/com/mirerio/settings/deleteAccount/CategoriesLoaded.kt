/*
 * Reducer that copies a category result into the delete-account state and resets the pending
 * action to None.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.network.utils.Resource

internal class CategoriesLoaded(private val charitieCategoreis: Resource<List<String>>) :
    (DeleteAccountState) -> DeleteAccountState {

    /**
     * Null data gives listSize 0 and an empty mutable list; three names give listSize 3 and a
     * mutable copy of those three.
     */
    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.None,
        numberOfCharityCategories = charitieCategoreis.data?.size ?: 0,
        categoryList = charitieCategoreis.data?.toMutableList() ?: mutableListOf()
    )

}
