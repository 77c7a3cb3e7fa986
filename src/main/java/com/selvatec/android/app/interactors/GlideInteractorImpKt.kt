/*
 * Extension helpers that set a blur-hash bitmap as a RequestBuilder's placeholder and then hand
 * the builder back through a callback, so the caller starts the load only after the placeholder is
 * in place. The View overload forwards the view's size to the size overload.
 */
@file:JvmName("GlideInteractorImpKt")

package com.selvatec.android.app.interactors

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.selvatec.android.app.interactors.blurHash.BlurHash

fun RequestBuilder<Drawable>.blurPlaceHolder(
    blurString: String,
    width: Int = 0,
    height: Int = 0,
    blurHash: BlurHash,
    response: (RequestBuilder<Drawable>) -> Unit,
) {
    // A zero width or height, such as an unmeasured 0 by 0 view, skips the blur, and response
    // receives the builder without a blur placeholder.
    if (width != 0 && height != 0) {
        blurHash.execute(blurString, width, height) { pBitmap ->
            placeholder(pBitmap)
            // response receives this same builder with its placeholder set; the caller must start
            // it, because nothing here calls into.
            response(this)
        }
    } else {
        response(this)
    }
}

// Posted so the target view has been measured before its size is read.
fun RequestBuilder<Drawable>.blurPlaceHolder(
    blurString: String,
    targetView: View,
    blurHash: BlurHash,
    response: (RequestBuilder<Drawable>) -> Unit,
) {
    targetView.post {
        blurPlaceHolder(
            blurString,
            targetView.width,
            targetView.height,
            blurHash,
            response,
        )
    }
}

/**
 * In milliseconds, as taken by DrawableTransitionOptions.withCrossFade.
 */
const val CROSSFADE_DURATION = 500
