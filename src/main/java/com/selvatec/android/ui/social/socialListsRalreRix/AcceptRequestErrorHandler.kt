/*
 * Hands an accept-request failure to the view model's sendError.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private class AcceptRequestErrorHandler(private val model:SocialListRalreRixViewModel,private val e:Throwable){
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke(){
        model.sendError(error = e)
    }
}
