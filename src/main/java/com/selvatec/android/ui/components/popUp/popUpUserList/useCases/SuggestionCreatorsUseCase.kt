/*
 * Fetches suggested creators by passing every argument unchanged to the repository and always
 * adding the suggested-creators API version.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.useCases

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.components.popUp.popUpUserList.di.IPopUpUserListRepo

class SuggestionCreatorsUseCase(
    private val suggestionCreators: IPopUpUserListRepo
) {
     /**
      * Because this is an operator invoke, an instance is called like a function, and a null
      * continuationToken is passed through as is.
      */
     suspend operator fun invoke(
        continuationToken:String? ,size:Int ,
        type: CacheKeyScreensEnum, id: String, policy: NetworkPolicy
    ) = suggestionCreators.suggestionCreators(
        continuationToken = continuationToken,
        size = size,
        type = type,
        id = id,
        policy = policy,
        version = ApiVersions.SUGGESTED_CREATORS.version
    )
}
