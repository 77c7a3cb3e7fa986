/*
 * Wraps Glide so callers can load remote URLs or drawable resource ids into ImageViews with one
 * shared set of decode and cache options. Nearly every load starts from the single RequestManager
 * built from the constructor's Context and passes through createBuilder or
 * createBuilderWithoutCrossFade, which pick options from needCache. Each call then adds its own
 * sizing, cropping, error request or placeholder before into(). Blur-hash work goes through one
 * BlurHash instance, which is the same object that preCacheBlurHash and clearMemoryBlurCache act
 * on.
 */
package com.selvatec.android.app.interactors

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welledor.sdk.R
import com.selvatec.android.app.interactors.blurHash.BlurHash
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource

/**
 * The Context is held for the object's whole life, because Glide.with(context) at construction and
 * every later Glide.get(context) and Glide.with(context) call reuse it.
 */
class GlideInteractorImp(val context: Context) : IGlideInteractor {
    /**
     * One instance per interactor, so execute, cacheBlurHash and clean calls all reach the same
     * BlurHash object.
     */
    private val blurHash: BlurHash = BlurHash(context)
    /**
     * Read once from the system Resources at construction, so it is the display size in pixels at
     * that moment and does not follow later rotation; only preCacheBlurHash reads these two
     * fields.
     */
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    private val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Glide ties requests made through this manager to the lifecycle of the constructor Context,
     * not to the lifecycle of the target view's host.
     */
    private val glide: RequestManager = Glide.with(context)

    /**
     * The String and Int overloads differ only in what glide.load receives; both hand off to the
     * builder overload, so the needCache option choice lives in one place.
     */
    private fun createBuilder(
        url: String,
        needCache: Boolean,
    ): RequestBuilder<Drawable> = createBuilder(glide.load(url), needCache)

    private fun createBuilder(
        url: Int,
        needCache: Boolean,
    ): RequestBuilder<Drawable> = createBuilder(glide.load(url), needCache)

    /**
     * needCache=false applies RGB_565, DiskCacheStrategy.NONE and skipMemoryCache(false) through a
     * RequestOptions, so the memory cache stays in use; needCache=true keeps Glide's default disk
     * strategy and sets only RGB_565. Both add a CROSSFADE_DURATION cross-fade, and RGB_565 stores
     * 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB rather than 4 MB.
     */
    private fun createBuilder(
        requestBuilder: RequestBuilder<Drawable>,
        needCache: Boolean,
    ): RequestBuilder<Drawable> =
        if (!needCache) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(CROSSFADE_DURATION))
                .apply(
                    RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false),
                )
        } else {
            requestBuilder
                .transition(DrawableTransitionOptions.withCrossFade(CROSSFADE_DURATION))
                .format(DecodeFormat.PREFER_RGB_565)
        }

    /**
     * Chooses options from needCache exactly as createBuilder does, but adds no transition, so the
     * drawable appears at once without a cross-fade.
     */
    private fun createBuilderWithoutCrossFade(
        requestBuilder: RequestBuilder<Drawable>,
        needCache: Boolean,
    ): RequestBuilder<Drawable> =
        if (!needCache) {
            requestBuilder
                .apply(
                    RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false),
                )
        } else {
            requestBuilder
                .format(DecodeFormat.PREFER_RGB_565)
        }

    /**
     * A null url is ignored. No request starts and the view is not cleared, so it keeps whatever
     * it showed before.
     */
    override fun loadImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
    ) {
        url?.let { createBuilder(url, needCache).into(imageView) }
    }

    /**
     * Glide.get returns the process-wide Glide instance, so this affects every Glide user in the
     * app and not only requests made by this interactor.
     */
    override fun clearMemoryCache() {
        Glide.get(context).clearMemory()
        clearMemoryCache(context)
    }

    override fun clearMemoryBlurCache() {
        blurHash.clean()
    }

    /**
     * Declared suspend but contains no suspension point, so the whole body runs on whatever
     * dispatcher the caller uses.
     */
    override suspend fun cleadDiskCache() {
        Glide.get(context).clearDiskCache()
    }

    /**
     * Cancels the view's pending request through the shared manager and frees its resource, so a
     * recycled view cannot later receive a stale image.
     */
    override fun clear(imageView: ImageView) {
        glide.clear(imageView)
    }

    /**
     * override(width, height) fixes the decode size, so the request does not wait for the view to
     * be measured.
     */
    override fun loadImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        width: Int,
        height: Int,
    ) {
        url?.let { createBuilder(url, needCache).override(width, height).into(imageView) }
    }

    /**
     * Same as the String overload, but for a drawable resource id; a null id skips the load.
     */
    override fun loadImage(
        url: Int?,
        imageView: ImageView,
        needCache: Boolean,
        width: Int,
        height: Int,
    ) {
        url?.let { createBuilder(url, needCache).override(width, height).into(imageView) }
    }

    /**
     * The id is non-null, so there is no guard and the load always starts.
     */
    override fun loadImage(
        url: Int,
        imageView: ImageView,
        needCache: Boolean,
    ) {
        createBuilder(url, needCache).into(imageView)
    }

    /**
     * The fallback request runs only if the primary fails. A null url skips both requests, while a
     * null fallbackUrl is passed to glide.load unchanged.
     */
    override fun loadImageWithFallBack(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        fallbackUrl: String?,
    ) {
        url?.let {
            createBuilderWithoutCrossFade(glide.load(url), needCache)
                .error(
                    glide
                        .load(fallbackUrl),
                )
                .into(imageView)
        }
    }

    override fun loadImageWithRoundedCorners(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        radius: Int,
    ) {
        url?.let {
            // transform applies its arguments in order, so RoundedCorners rounds the output of
            // CenterCrop(); radius is in pixels.
            createBuilder(url, needCache).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
        }
    }

    override fun loadImageCenterCrop(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        width: Int,
        height: Int,
    ) {
        // Unlike the other String loaders, a null url is not skipped but replaced with an empty
        // string, so a request is always made. The RequestOptions applied afterwards sets
        // DiskCacheStrategy.ALL over whatever createBuilder chose, so both needCache values end up
        // with that strategy.
        createBuilder(url ?: "", needCache)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .centerCrop()
            ).into(imageView)
    }

    override fun loadImageWithOutBlurHash(
        url: String,
        blurhashView: ComposeView,
        imageView: ImageView,
        needCache: Boolean,
    ) {
        // The result goes to a CustomTarget rather than to the view, so Glide does not size the
        // request from imageView and does not bind the request to it.
        createBuilderWithoutCrossFade(
            glide.load(url),
            needCache,
        )
            .error(
                glide.load(url),
            )
            .into(
                object : CustomTarget<Drawable>() {
                    // Nothing is done on clear, so imageView keeps the last drawable that
                    // onResourceReady set.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // The image is set before the blur view is hidden, so no frame shows neither
                    // one.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        imageView.setImageDrawable(resource)
                        blurhashView.hide()
                    }
                },
            )
    }

    /**
     * Also called from clearMemoryCache(); memoryCache can be null, and then nothing is cleared.
     */
    fun clearMemoryCache(context: Context) {
        val imageLoader = coil.Coil.imageLoader(context)
        imageLoader.memoryCache?.clear()
    }

    override fun loadBlurHash(
        blurString: String,
        imageView: ImageView,
        width: Int,
        height: Int,
        loadHash: (BitmapDrawable) -> Unit,
    ) {
        // BlurHash.execute passes its bitmap to the callback, which loads it into imageView
        // through a fresh Glide.with(context), sized width by height.
        blurHash.execute(blurString, width, height) { pBitmap ->
            Glide
                .with(context)
                .load(pBitmap)
                .apply(RequestOptions().override(width, height))
                .into(imageView)
        }
    }

    /**
     * Clears the view and shows the face placeholder before anything else, so a recycled view
     * never shows the previous image while the new one loads. A null or blank url stops there and
     * leaves only the placeholder.
     */
    override fun loadCircleImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        width: Int,
        height: Int,
    ) {
        Glide.with(context).clear(imageView)
        imageView.safeSetImageResource(R.drawable.ic_placeholder_face)
        // isBlank treats whitespace-only input as empty, so a url of "  " leaves the placeholder
        // in place.
        if (url != null && !url.isBlank()) {
            val progressSpinner =
                CircularProgressDrawable(imageView.context).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                }

            val placeholderResource = R.drawable.ic_placeholder_face

            val requestBuilder = glide.load(url)

            // With needCache=false, the crop, size and placeholder options sit inside the outer
            // RequestOptions, which adds DiskCacheStrategy.NONE. With needCache=true, the same
            // options go straight onto the builder and the disk strategy stays at its default.
            if (!needCache) {
                requestBuilder
                    .apply(
                        RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .override(width, height)
                                    .placeholder(placeholderResource)
                                    .error(placeholderResource),
                            )
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false),
                    )
                    .into(imageView)
            } else {
                requestBuilder
                    .format(DecodeFormat.PREFER_RGB_565)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .circleCrop()
                            .override(width, height)
                            .placeholder(placeholderResource)
                            .error(placeholderResource),
                    )
                    .into(imageView)
            }
        }
    }

    /**
     * Runs like the sized overload, but without override, so Glide waits for the view's measured
     * size. errorRes replaces the face drawable for placeholder and error, but the drawable set
     * before the request is always the face one.
     */
    override fun loadCircleImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        errorRes: Int?,
    ) {
        Glide.with(context).clear(imageView)
        imageView.safeSetImageResource(R.drawable.ic_placeholder_face)
        if (url != null && !url.isBlank()) {
            val progressSpinner =
                CircularProgressDrawable(imageView.context).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                }

            // Example: errorRes = null keeps ic_placeholder_face for both the loading and the
            // error state.
            val placeholderResource =
                if (errorRes != null) {
                    errorRes
                } else {
                    R.drawable.ic_placeholder_face
                }

            val requestBuilder = glide.load(url)

            if (!needCache) {
                requestBuilder
                    .apply(
                        RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .placeholder(placeholderResource)
                                    .error(placeholderResource),
                            )
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false),
                    )
                    .into(imageView)
            } else {
                requestBuilder
                    .format(DecodeFormat.PREFER_RGB_565)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .circleCrop()
                            .placeholder(placeholderResource)
                            .error(placeholderResource),
                    )
                    .into(imageView)
            }
        }
    }

    override fun preCacheBlurHash(url: String) {
        // Passes the display size read at construction, such as 1080 by 2400 on a screen of that
        // size, as the width and height.
        blurHash.cacheBlurHash(url, screenWidth, screenHeight)
    }

    /**
     * Returns a Bitmap builder that has not started; nothing loads until the caller finishes it
     * with into, preload or submit. It uses a fresh Glide.with(context) rather than the shared
     * manager.
     */
    override fun precache(url: String): RequestBuilder<Bitmap> =
        Glide
            .with(context)
            .asBitmap()
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop(),
            ).load(url)
}
