/*
 * Matches the three-string callback that loadWalletLottie expects, so it can be passed by
 * reference.
 */
package app.feed

object WalletLottieCallback{
    operator fun invoke(walletLottieUri: String, walletLottieKey:String, walletColor: String){
        // The wallet assets are not used here.
    }
}
