/*
 * Starts the wallet animation load through adsFeedHelper, passing the enabled flag and a callback
 * that drops the results.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WalletColorCollector(private val viewModel: MainFeedViewModel, private val enabled: Boolean) {

   suspend fun collect(){
       // A new Default-dispatcher scope is created on each call, so work launched in it is not a
       // child of the caller's scope.
       viewModel.adsFeedHelper.refresh(
           forceRefresh = enabled,
           scope = CoroutineScope(Dispatchers.Default),
           refreshableContent = WalletLottieCallback::invoke
       )
   }
}
