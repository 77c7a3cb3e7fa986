/*
 * Hands a load failure to actionBlockHandling, then sets the policy to Network.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.NetworkPolicy

suspend fun LikesViewModel.handleLoadItemsError(error:Throwable){
    actionBlockHandling(error, null)
    this.policy=NetworkPolicy.Network

}
