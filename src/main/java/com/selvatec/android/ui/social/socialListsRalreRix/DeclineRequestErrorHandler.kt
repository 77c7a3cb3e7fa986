/*
 * Passes a decline-request failure to sendError, and must be called from a coroutine.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private class DeclineRequestErrorHandler(private val model:SocialListRalreRixViewModel,private val e:Throwable){
    suspend operator fun invoke(){
        model.sendError(error = e)
    }
}
