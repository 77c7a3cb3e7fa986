/*
 * Converts a WebLottie to a LottieModel, taking uri, else iconUri, else an empty string.
 */
package app.notifications.model

import com.selvatec.android.data.socialNotifications.WebLottie

fun WebLottie.toLottieModel(): LottieModel {
    return LottieModel(
        name = this.name,
        id = this.id,
        uri = this.uri ?: this.iconUri ?: ""
    )
}
