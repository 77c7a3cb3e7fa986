/*
 * Contract for image loading and cache control, which GlideInteractorImp fulfils with Glide. Most
 * loaders take a nullable url and an ImageView and default needCache to true; loadImageCenterCrop
 * is the only one that requires it.
 */
package com.selvatec.android.app.interactors

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import com.bumptech.glide.RequestBuilder

interface IGlideInteractor {
    fun loadImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
    )

    fun clearMemoryCache()

    /**
     * suspend, so callers must invoke it from a coroutine; implementers must override it under
     * this exact name.
     */
    suspend fun cleadDiskCache()

    fun clear(imageView: ImageView)

    /**
     * needCache has a default but comes before width and height, so keeping the default requires
     * passing width and height by name.
     */
    fun loadImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
        width: Int,
        height: Int,
    )

    fun loadImage(
        url: Int?,
        imageView: ImageView,
        needCache: Boolean = true,
        width: Int,
        height: Int,
    )

    fun loadImage(
        url: Int,
        imageView: ImageView,
        needCache: Boolean = true,
    )

    fun loadImageWithFallBack(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
        fallbackUrl: String?,
    )

    /**
     * radius follows the defaulted needCache, so it has to be named when needCache is left out.
     */
    fun loadImageWithRoundedCorners(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
        radius: Int,
    )

    fun loadImageWithOutBlurHash(
        url: String,
        blurhashView: ComposeView,
        imageView: ImageView,
        needCache: Boolean = true,
    )

    fun loadImageCenterCrop(
        url: String?,
        imageView: ImageView,
        needCache: Boolean,
        width: Int,
        height: Int,
    )

    fun loadCircleImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
        width: Int,
        height: Int,
    )

    /**
     * errorRes defaults to null, which GlideInteractorImp turns into the face placeholder.
     */
    fun loadCircleImage(
        url: String?,
        imageView: ImageView,
        needCache: Boolean = true,
        errorRes: Int? = null,
    )

    /**
     * Returns a builder instead of starting a load, so the caller chooses the target and the
     * moment the request runs.
     */
    fun precache(url: String): RequestBuilder<Bitmap>

    fun loadBlurHash(
        blurString: String,
        imageView: ImageView,
        width: Int,
        height: Int,
        loadHash: (BitmapDrawable) -> Unit,
    )

    fun clearMemoryBlurCache()

    /**
     * GlideInteractorImp passes url to BlurHash.cacheBlurHash together with the display size.
     */
    fun preCacheBlurHash(url: String)
}
