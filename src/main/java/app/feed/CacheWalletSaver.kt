/*
 * Asks the view model's requests to cache the wallet; the Unit argument is ignored.
 */
package app.feed

class CacheWalletSaver(private val viewModel: MainFeedViewModel) {

    suspend operator fun invoke(u: Unit){
        viewModel.requestsCache.setCacheWallet()
    }
}
