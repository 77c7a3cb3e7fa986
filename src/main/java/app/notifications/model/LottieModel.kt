/*
 * A sticker animation as the notification sticker picker shows it: its id, name and the uri of its
 * Lottie file (built from a WebLottie by toLottieModel).
 */
package app.notifications.model

data class LottieModel(
    val name: String,
    val id: String,
    val uri: String
)
