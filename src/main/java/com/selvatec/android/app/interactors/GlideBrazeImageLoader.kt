/*
 * Loads the images of Braze in-app messages, content cards and pushes with Glide. While Braze
 * reports the device offline, only cached images are used.
 */
package com.selvatec.android.app.interactors

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.braze.enums.BrazeViewBounds
import com.braze.images.IBrazeImageLoader
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Every render and bitmap call applies one shared options object, so a setOffline call affects
 * each load started after it.
 */
class GlideBrazeImageLoader : IBrazeImageLoader {
    /**
     * Starts with Glide's default options, so loads may use the network until setOffline(true) is
     * called.
     */
    private var options = RequestOptions()

    /**
     * The in-app message or card and viewBounds are not used; both kinds of view load the URL the
     * same way.
     */
    override fun renderUrlIntoInAppMessageView(
        context: Context, inAppMessage: IInAppMessage, imageUrl: String, imageView: ImageView, viewBounds: BrazeViewBounds?
    ) = renderUrlIntoView(context, imageUrl, imageView)

    override fun renderUrlIntoCardView(
        context: Context, card: Card, imageUrl: String, imageView: ImageView, viewBounds: BrazeViewBounds?
    ) = renderUrlIntoView(context, imageUrl, imageView)

    /**
     * Push and in-app bitmaps both go through getBitmapFromUrl, and viewBounds is not used.
     */
    override fun getPushBitmapFromUrl(
        context: Context, extras: Bundle?, imageUrl: String, viewBounds: BrazeViewBounds?
    ): Bitmap? = getBitmapFromUrl(context, imageUrl)

    override fun getInAppMessageBitmapFromUrl(
        context: Context, inAppMessage: IInAppMessage, imageUrl: String, viewBounds: BrazeViewBounds?
    ): Bitmap? = getBitmapFromUrl(context, imageUrl)

    override fun setOffline(isOffline: Boolean) {
        // Passing false turns network loads back on once Braze reports the device online again.
        options = options.onlyRetrieveFromCache(isOffline)
    }

    private fun renderUrlIntoView(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context).load(imageUrl).apply(options).into(imageView)
    }

    // Braze asks for bitmaps off the main thread, so the load may block.
    private fun getBitmapFromUrl(context: Context, imageUrl: String): Bitmap? = try {
        // submit().get() waits for the load to finish. Any failure, such as a cache miss while
        // offline, ends in the catch and returns null.
        Glide.with(context).asBitmap().apply(options).load(imageUrl).submit().get()
    } catch (e: Exception) {
        null
    }
}
