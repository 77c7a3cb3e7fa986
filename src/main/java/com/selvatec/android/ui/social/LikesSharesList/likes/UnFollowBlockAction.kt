/*
 * Sends an unfollow request for id only when SessionSocialRequests reports more than one social
 * list. It then marks the row matching notNullId as button-disabled in loadedUserRows or
 * userRowList, chosen by searchMode, leaving every other row untouched.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.inAppSession.SessionSocialRequests
import kotlinx.coroutines.flow.update

class UnFollowBlockAction(
    val id: String,
    private val model:LikesViewModel,
    private val notNullId: String
) : () -> Unit
{
    override fun invoke() {
        val sessionSocialRequests=SessionSocialRequests
        if(sessionSocialRequests.isThereMoreThanOneSocialList())
            sessionSocialRequests.unfollowRequest(id)

        // disable the row's button in whichever list is currently shown
        when(model.likeState.stateCurrentValue.searchMode){
            true->{
                // update retries the copy until it applies atomically, so a concurrent state
                // change is not lost.
                model._state.update {
                     it.copy(
                         loadedUserRows= it.loadedUserRows.map { onLetUserRow->
                             if(onLetUserRow?.id== notNullId)
                                 onLetUserRow.copy(isButtonEnabled = false)
                             else onLetUserRow
                         }
                     )
                 }
            }
            false->{
                model._state.update {
                    it.copy(

                        userRowList= it.userRowList.map { onLetUserRow->

                            if(onLetUserRow?.id== notNullId)
                                onLetUserRow.copy(isButtonEnabled = false)
                            else onLetUserRow

                        }

                    )
                }
                    }
        }
    }
}
