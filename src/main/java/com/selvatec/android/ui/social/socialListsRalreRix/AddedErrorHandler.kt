/*
 * Passes an add failure to the view model's sendError from a coroutine.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private class AddedErrorHandler(private val model:SocialListRalreRixViewModel,private val e:Throwable){
    suspend operator fun invoke(){
        model.sendError(error = e)
    }

}
