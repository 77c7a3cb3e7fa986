/*
 * Attaches a MultiTouchListener to an ImageView, and its handler relays each touch callback to a
 * lambda supplied by the caller. For down, up, move and cancel events the lambda runs first, then
 * the interface's default handling runs through super. A double tap only runs its lambda, which
 * receives no event.
 *
 * Lets the user pinch, drag and double-tap zoom an image view behind a crop grid, then cuts the
 * matching region from the source bitmap and centres it on a portrait 9:16 canvas.
 * prepareImageForCrop must run first: on a background coroutine it clears state, reads the image
 * size, picks a Ratio case, and derives the displayed starting size and three zoom stops from it.
 * The touch callbacks share scaleDiff, dx/dy, isScaling and hasCropped, and they snap the view
 * back inside limits built from those stops. getCroppedImage reuses the same limit formulas to map
 * the view offset back to bitmap pixels, then writes the result to the cache directory.
 */
package com.selvatec.android.ui.social.uploadContent.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.nfc.FormatException
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.selvatec.android.extension.toBitmap
import com.selvatec.android.ui.social.uploadContent.bitmapToFile
import com.selvatec.android.utils.MultiTouchListener
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MAX_SCALE = 4.0f
private const val MIN_SCALE = 0.2f
private const val SCALE_ANIMATION_DURATION: Long = 100
private const val SCALE_TOLERANCE = 0.2f

private const val MIN_TOUCH_DISTANCE = 10f

/**
 * Because setOnTouchListener keeps only one listener, this replaces any touch listener already on
 * view. conCancelTouch must accept null, since onCancelTouch can pass a null event.
 */
fun scaleListener(view: ImageView,con1PointerDoubleTap:() -> Unit,con1PointerDown:(MotionEvent) -> Unit,con2PointerDown:(MotionEvent) -> Unit,con1PointerUp:(MotionEvent) -> Unit,conPointerMove: (MotionEvent) -> Unit,conCancelTouch:(MotionEvent?) -> Unit){
    view.setOnTouchListener(MultiTouchListener(object : MultiTouchListener.IMultiTouchListener {
        override fun on1PointerDoubleTap(event: MotionEvent) {
            con1PointerDoubleTap.invoke()
        }

        override fun on1PointerDown(event: MotionEvent) {
            con1PointerDown.invoke(event)
            super.on1PointerDown(event)

        }

        override fun on2PointerDown(event: MotionEvent){
            con2PointerDown.invoke(event)
            super.on2PointerDown(event)
        }

        override fun on1PointerUp(event: MotionEvent) {
            con1PointerUp.invoke(event)
            super.on1PointerUp(event)

        }

        override fun onPointerMove(event: MotionEvent) {
            conPointerMove.invoke(event)
            super.onPointerMove(event)

        }

        override fun onCancelTouch(event: MotionEvent?) {
            conCancelTouch.invoke(event)
            super.onCancelTouch(event)

        }
    }))

}

/**
 * The context is held weakly, so every use goes through get() and quietly skips its work once the
 * context has been collected.
 */
class CropManagerV2(val context: WeakReference<Context>) {
    /**
     * Set by initializeScaleFactors. It picks which limit formulas attachToBounds and
     * getCroppedImage use, and those two places must keep matching formulas for the crop to line
     * up with what is shown.
     */
    private var ratioType = Ratio.Default


    /**
     * Returns the view to the smallest zoom stop at the origin and lets the parent intercept
     * touches again.
     */
    fun resetView(viewRf: WeakReference<ImageView>) {
        resetScale(viewRf)
        resetPosition(viewRf)
        viewRf.get()?.parent?.requestDisallowInterceptTouchEvent(false)
    }

    /* Ratio */
    private var originalHeight = 0f
    private var originalWidth = 0f
    /**
     * Grid and starting sizes are in view pixels, while the original sizes are in image pixels;
     * getCroppedImage converts between them.
     */
    private var gridHeight = 0f
    private var gridWidth = 0f
    private var startingHeight = 0f
    private var startingWidth = 0f

    /* SCALE */
    private var scaleDiff = 1f
    /**
     * Three zoom stops: the minimum scale, the first double-tap target and the maximum.
     * initializeScaleFactors overwrites them for each image.
     */
    private var firstScale = 0.2f
    private var secondScale = 2.1f
    private var thirdScale = 4f


    /**
     * Set only by a pinch or a double-tap zoom. While it stays false, getCroppedImage skips
     * cropping and pads the whole image.
     */
    private var hasCropped = false
    private var isScaling = false
    private var oldDist = 1f
    /**
     * Offset between the raw touch point and the view's position, so a drag keeps the grabbed spot
     * under the finger.
     */
    private var dx = 0f
    private var dy = 0f

    fun onCancelTouch(view: WeakReference<ImageView>) {
        attachToBounds(view)
        isScaling = false
    }

    /**
     * Releasing a finger ends any pinch, which lets the next one-finger move drag again, and
     * clamps the view into bounds.
     */
    fun on1PointerUp(view: WeakReference<ImageView>, event: MotionEvent) {
        attachToBounds(view)
        isScaling = false
    }

    fun on2PointerDown(viewRF: WeakReference<View>, event: MotionEvent) {
        val view = viewRF.get() ?: return
        isScaling = true
        hasCropped = true
        oldDist = touchDistance(event)
        view.parent?.requestDisallowInterceptTouchEvent(true)
        // rawX/rawY refer to the first pointer, so the two-finger pan follows that finger.
        dx = event.rawX - view.x
        dy = event.rawY - view.y
    }

    fun on1PointerDown(view: WeakReference<View>, event: MotionEvent) {
        view.get()?.parent?.requestDisallowInterceptTouchEvent(true)
        view.get()?.run {
            dx = event.rawX - this.x
            dy = event.rawY - this.y
        }
    }

    fun onPointerMove(view: WeakReference<View>, event: MotionEvent) {
        // A two-finger move only scales while a pinch is active, and a one-finger move only drags
        // when none is.
        if (isScaling && event.pointerCount == 2) {
            on2PointerMove(view, event)
        } else if (!isScaling && event.pointerCount == 1) {
            view.get()?.run {
                this.x = event.rawX - dx
                this.y = event.rawY - dy
            }
        }
    }

    /**
     * Steps through the zoom stops; a scale within 0.2 of a stop counts as already being at it.
     * With the Default stops 1, 2.5 and 4: from 1 it goes to 2.5, from 2.5 (2.7 < 4) it goes to 4,
     * and from 4 (4.2 is not < 4) it resets to 1.
     */
    fun on1PointerDoubleTap(viewRF: WeakReference<ImageView>) {
        when {
            scaleDiff + 0.2f < secondScale -> {
                hasCropped = true
                resetPosition(viewRF)
                scaleDiff = secondScale
                viewRF.get()?.animate()?.scaleY(scaleDiff)?.scaleX(scaleDiff)?.setDuration(50)
            }
            scaleDiff + 0.2f < thirdScale -> {
                hasCropped = true
                resetPosition(viewRF)
                scaleDiff = thirdScale
                viewRF.get()?.animate()?.scaleY(scaleDiff)?.scaleX(scaleDiff)?.setDuration(50)
            }
            else -> resetView(viewRF)
        }
    }

    /**
     * Euclidean distance between the first two pointers, in view-local coordinates.
     */
    private fun touchDistance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    private fun on2PointerMove(reference: WeakReference<View>, motionEvent: MotionEvent) {
        val view =  reference.get() ?: return
        val newDist = touchDistance(motionEvent)
        // Distances of 10 px or less are ignored, so fingers that nearly touch do not produce wild
        // ratios.
        if (newDist > 10f) {
            // Multiplies the view's current scale by the ratio of the current finger distance to
            // the distance at the last applied move (the pinch start at first). Results outside
            // (0.2, 4] are dropped; attachToBounds later raises anything below firstScale.
            val scale = newDist / oldDist * view.scaleX
            if (scale > 0.2f && scale <= 4f) {
                scaleDiff = scale
                view.scaleX = scale
                view.scaleY = scale
                oldDist = newDist
            }
        }
        view.x = motionEvent.rawX - dx
        view.y = motionEvent.rawY - dy
    }


    private fun resetPosition(reference: WeakReference<ImageView>) {
        // The animation is posted to the main thread, so this can be called from the
        // Default-dispatcher coroutine in prepareImageForCrop.
        CoroutineScope(Dispatchers.Main).launch {
            reference.get()?.animate()?.x(0f)?.y(0f)?.setDuration(100)
                ?.setInterpolator(LinearInterpolator())
                ?.start()
        }
    }

    /* Goes back to the smallest scale with an animation */
    private fun resetScale(viewRF: WeakReference<ImageView>) {
        // scaleDiff changes right away, before the animation runs, so later bound calculations
        // already see the new scale.
        scaleDiff = firstScale
        CoroutineScope(Dispatchers.Main).launch {
            viewRF.get()?.let {
                it.animate().scaleY(scaleDiff).scaleX(scaleDiff).setDuration(100)
            }
        }
    }


    /* Anima lo scaling della View all'interno degli estremi di recupero immagine */
    private fun attachToBounds(reference: WeakReference<ImageView>) {
        // Clamps the scale up to the minimum stop. It then clamps the position to ±half of the
        // extra width and height that zooming adds. In TooWide and Short, the vertical axis stays
        // centred until secondScale. Example for Default with startingWidth 1080, firstScale 1 and
        // scaleDiff 2: xMaxBound is 540, so x = 700 becomes 540 and x = -700 becomes -540.
        if (scaleDiff < firstScale) scaleDiff = firstScale
        val view =  reference.get() ?: return
        var xMaxBound = 0f
        var yMaxBound = 0f
        when (ratioType) {
            Ratio.TooWide -> {
                xMaxBound = (scaleDiff - firstScale) * startingWidth / 2
                yMaxBound =
                    if (scaleDiff < secondScale) 0f else ((scaleDiff - secondScale) * startingHeight / 2)
            }
            Ratio.NotWide -> {
                xMaxBound =
                    if (scaleDiff < secondScale) 0f else (scaleDiff - secondScale) * startingWidth / 2
                yMaxBound = (scaleDiff - firstScale) * startingHeight / 2
            }
            Ratio.Short -> {
                xMaxBound = (scaleDiff - firstScale) * startingWidth / 2
                yMaxBound =
                    if (scaleDiff < secondScale) 0f else (scaleDiff - secondScale) * startingHeight / 2
            }
            Ratio.Default -> {
                xMaxBound = (scaleDiff - firstScale) * startingWidth / 2
                yMaxBound = (scaleDiff - firstScale) * startingHeight / 2
            }
        }
        val x = when {
            view.x > xMaxBound -> {
                xMaxBound
            }
            -view.x > xMaxBound -> {
                -xMaxBound
            }
            else -> {
                view.x
            }
        }
        val y = when {
            view.y > yMaxBound -> {
                yMaxBound
            }
            -view.y > yMaxBound -> {
                -yMaxBound
            }
            else -> {
                view.y
            }
        }
        // Animates position and scale together, so a scale raised to firstScale is also applied to
        // the view.
        CoroutineScope(Dispatchers.Main).launch {
            view.animate().x(x).y(y).scaleY(scaleDiff).scaleX(scaleDiff).setDuration(100)
                .setInterpolator(
                LinearInterpolator()
            ).start()
        }
    }

    /**
     * Holds whichever coroutine prepareImageForCrop or getCroppedImage started most recently; each
     * call replaces the previous reference.
     */
    var job: Job? = null

    fun prepareImageForCrop(
            view: WeakReference<ImageView>,
            loadImageAction: () -> Unit,
            uri: Uri,
            cgridWidth: Float,
            cgridHeight: Float,
            dominant: (Int) -> Unit
    ) {
        // The order matters: the reset must come first, and the grid size must be set before
        // initializeScaleFactors runs. Scale factors also need
        // those dimensions. Any exception is swallowed, leaving fields at their reset values or at
        // whatever they had reached.
        job = CoroutineScope(Dispatchers.Default).launch {
            resetCropManager()
            gridWidth = cgridWidth
            gridHeight = cgridHeight
            context.get()?.let { context ->
                try {
                    val dimensions = getOriginalImageDimensions(uri, WeakReference(context))
                    originalWidth = dimensions?.first ?: 0f
                    originalHeight = dimensions?.second ?: 0f
                    initializeScaleFactors(view)

                    uri.toBitmap(WeakReference(context))?.copy(Bitmap.Config.ARGB_8888, false)?.let {
                        val finalColor = try {
                            // Palette picks the dominant colour, with the new_black resource as
                            // the default. The same colour is used if Palette throws.
                            Palette.from(it).generate().getDominantColor(ContextCompat.getColor(context, R.color.new_black))
                        } catch (ex : Exception) {
                           ContextCompat.getColor(context, R.color.new_black)
                        }
                        setDominantColor(finalColor)
                    }
                } catch (e: Exception) { }
            }
            resetView(view)
            attachToBounds(view)
            // Reports -1 if no colour was set during this or any earlier preparation.
            dominant(getDominantColor())
        }
    }


    /**
     * Restores the initial values of every field except dominantColor, which keeps the previous
     * image's colour until a new one is set.
     */
    private fun resetCropManager() {
        ratioType = Ratio.Default
        originalHeight= 0f
        originalWidth= 0f
        gridHeight= 0f
        gridWidth= 0f
        startingHeight= 0f
        startingWidth= 0f
        scaleDiff= 1f
        firstScale= 0.2f
        secondScale= 2.1f
        thirdScale= 4f
        hasCropped= false
        isScaling= false
        oldDist= 1f
        dx= 0f
        dy= 0f
    }

    private fun initializeScaleFactors(reference: WeakReference<ImageView>) {
        val imageView =  reference.get() ?: return
        // Classifies the image against a 9:16 portrait and against the view's own aspect, using
        // exact float equality for the 9:16 case. Example: a 4000×3000 photo in a 1080×1920 view
        // is wider than 9:16 and has 0.75 < 1.78, so it is Short. That gives startingWidth 1080,
        // startingHeight 810 and secondScale 1.78 / 0.75 ≈ 2.37.
        ratioType = if (originalHeight * 9 == originalWidth * 16) {
            Ratio.Default
        } else if (originalWidth < originalHeight * 9 / 16) {
            Ratio.NotWide
        } else if (originalWidth > originalHeight * 9 / 16 && originalHeight / originalWidth >= imageView.height.toFloat() / imageView.width) {
            Ratio.TooWide
        } else if (originalWidth >= originalHeight * 9 / 16 && originalHeight / originalWidth < imageView.height.toFloat() / imageView.width) {
            Ratio.Short
        } else {
            Ratio.Default
        }
        when (ratioType) {
            Ratio.TooWide -> {
                startingWidth = gridHeight * originalWidth / originalHeight
                startingHeight = gridHeight
                // In TooWide the minimum scale is the grid width divided by the image's width when
                // fitted to grid height; a second tap goes to scale 1.
                firstScale = gridWidth / (originalWidth / originalHeight * gridHeight)
                secondScale = 1f
                thirdScale = 4f
            }
            Ratio.NotWide -> {
                startingWidth = gridHeight * originalWidth / originalHeight
                startingHeight = gridHeight
                firstScale = 1f
                secondScale = gridWidth / (originalWidth / originalHeight * gridHeight)
                thirdScale = 4f
            }
            Ratio.Short -> {
                startingWidth = imageView.width.toFloat()
                startingHeight = originalHeight * imageView.width / originalWidth
                firstScale = gridWidth / imageView.width
                secondScale =
                    imageView.height.toFloat() / imageView.width / (originalHeight / originalWidth)
                thirdScale = 4f
            }
            Ratio.Default -> {
                startingWidth = gridWidth
                startingHeight = gridHeight
                firstScale = 1f
                // In Default the middle stop is the midpoint of 1 and 4, which is 2.5.
                secondScale = (1f + 4f) / 2
                thirdScale = 4f
            }
        }
    }


    /* Ottieni l'Immagine dopo Crop */
    fun getCroppedImage(
        viewX: Float,
        viewY: Float,
        uri: Uri,
        onFinish: (String, String, String) -> Unit
    ) {
        // If padding produced no file, the source uri and stored original size are reported
        // instead. Width and height are passed as truncated integer strings.
        fun setCropFinished(croppedImage: Triple<Uri?, Float, Float>) {
            croppedImage.first?.let {
                val path = it.toString()
                val width = croppedImage.second.toInt().toString()
                val height = croppedImage.third.toInt().toString()
                onFinish(path, width, height)
            } ?: run {
                val path = uri.toString()
                val width = originalWidth.toInt().toString()
                val height = originalHeight.toInt().toString()
                onFinish(path, width, height)
            }
        }

        job = CoroutineScope(Dispatchers.Default).launch {
            // Without any zoom, the whole source is padded and no region is cut out.
            if (!hasCropped) {
                val finalImage = transformInto16x9Image(uri)

                withContext(Dispatchers.Main) {
                    setCropFinished(finalImage)
                }
                return@launch
            }
            try {
                context.get()?.let { context ->
                    val bitmap = uri.toBitmap(WeakReference(context))?.copy(Bitmap.Config.ARGB_8888, false)?: throw (NullPointerException())
                    // These are the same limits that attachToBounds clamps to, so viewX - xBound
                    // runs from 0 at one edge to -2·xBound at the other.
                    val xBound = when (ratioType) {
                        Ratio.TooWide -> (scaleDiff - firstScale) * startingWidth / 2
                        Ratio.NotWide -> if (scaleDiff < secondScale) 0f else ((scaleDiff - secondScale) * startingWidth / 2)
                        Ratio.Short -> (scaleDiff - firstScale) * startingWidth / 2
                        Ratio.Default -> (scaleDiff - firstScale) * startingWidth / 2
                    }
                    val yBound = when (ratioType) {
                        Ratio.TooWide -> if (scaleDiff < secondScale) 0f else ((scaleDiff - secondScale) * startingHeight / 2)
                        Ratio.NotWide -> (scaleDiff - firstScale) * startingHeight / 2
                        Ratio.Short -> if (scaleDiff < secondScale) 0f else ((scaleDiff - secondScale) * startingHeight / 2)
                        Ratio.Default -> (scaleDiff - firstScale) * startingHeight / 2
                    }
                    // Maps the view offset to bitmap pixels. Example for Default with an image and
                    // grid of 1080×1920, scaleDiff 2 and viewX 0: xBound is 540 and xZoomed is
                    // 2160. The left edge is 1080 × 540 / 2160 = 270, with width 540, which is the
                    // centre half. An axis not wider than the grid keeps its full extent.
                    val xZoomed = startingWidth * scaleDiff
                    val yZoomed = startingHeight * scaleDiff
                    val finalCroppedImage =  Bitmap.createBitmap(
                        bitmap,
                        if (xZoomed <= gridWidth) 0 else (originalWidth * abs(viewX - xBound) / xZoomed).toInt(),
                        if (yZoomed <= gridHeight) 0 else (originalHeight * abs(viewY - yBound) / yZoomed).toInt(),
                        if (xZoomed <= gridWidth) originalWidth.toInt() else (bitmap.width * gridWidth / xZoomed).toInt(),
                        if (yZoomed <= gridHeight)originalHeight.toInt() else (bitmap.height * gridHeight / yZoomed).toInt()
                    )

                    val finalImage = transformInto16x9Image(finalCroppedImage)

                    withContext(Dispatchers.Main){
                        setCropFinished(finalImage)
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a missing bitmap or an out-of-range rectangle, falls back
                // to padding the whole source image.
                val finalImage = transformInto16x9Image(uri)

                withContext(Dispatchers.Main){
                    setCropFinished(finalImage)
                }
            }
        }
    }

    val cDominantColor get() = dominantColor

    /**
     * Cancels only the most recently started job.
     */
    fun cancelJob() {job?.cancel()}

    /**
     * -1 marks "no colour". It is also the int value of opaque white, so a white dominant colour
     * is never painted either.
     */
    private var dominantColor = -1
    fun getDominantColor() = dominantColor

    fun setDominantColor(dominantColor: Int) {
        this.dominantColor = dominantColor
    }

    private fun transformInto16x9Image(bitmap: Bitmap): Triple<Uri?, Float, Float> {
        return try {
            val originalWidth = bitmap.width.toFloat()
            val originalHeight = bitmap.height.toFloat()
            // The canvas takes the larger of the bitmap width and the width a 9:16 frame would
            // need at the bitmap's height, and height follows from that. Example: 1000×1000 gives
            // 1000×1777, with the image drawn at y ≈ 389.
            val widthFor16x9 = (originalHeight * 9) / 16
            val finalWidth =
                if (originalWidth > widthFor16x9) {
                    originalWidth
                } else {
                    widthFor16x9
                }
            val finalHeight =
                if (originalWidth > widthFor16x9) {
                    (originalWidth * 16) / 9
                } else {
                    originalHeight
                }

            val finalImage = Bitmap.createBitmap(
                finalWidth.toInt(),
                finalHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(finalImage)
            // Without a colour, the new ARGB_8888 bitmap stays transparent around the image.
            if(dominantColor != -1) canvas.drawColor(dominantColor)

            canvas.drawBitmap(bitmap,
                if (originalWidth > widthFor16x9) {
                    0f
                } else {
                    (finalWidth - originalWidth) / 2
                },
                if (originalHeight > (originalWidth * 16) / 9) {
                    0f
                } else {
                    (finalHeight - originalHeight) / 2
                }, Paint()
            )
           // The uri is null if the context is gone; the caller then reports the source uri.
           val uri = context.get()?.run {  Uri.fromFile(bitmapToFile(finalImage,cacheDir, true)) }
            Triple(uri,finalWidth, finalHeight)
        } catch (e: Exception) {
            // The catch cannot see the try-block locals, so these are the manager's stored
            // original dimensions, not the bitmap's.
            Triple(null,originalWidth, originalHeight)
        }
    }

    private fun transformInto16x9Image(uri: Uri): Triple<Uri?, Float, Float> {
        return try {
            // A null context or a failed decode both fall through to the source uri with the
            // stored dimensions.
            context.get()?.let { context ->
                uri.toBitmap(WeakReference(context))?.copy(Bitmap.Config.ARGB_8888, false)?.let {
                    transformInto16x9Image(it)
                }
            } ?: Triple(uri,originalWidth, originalHeight)
        } catch (e: Exception) {
            Triple(uri,originalWidth, originalHeight)
        }
    }

    private fun getOriginalImageDimensions(uri: Uri, context: WeakReference<Context>): Pair<Float, Float>? {
        val ctx = context.get()?: return null
        try {
            // A null stream triggers the !! exception, which sends control to the BitmapFactory
            // fallback below.
            ctx.contentResolver.openInputStream(uri)!!.use { inputStream ->
                val exif = ExifInterface(inputStream)
                // A missing EXIF size reads as zero.
                val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH,0)
                val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH,0)
                // A zero size is thrown so the fallback can read the real size from the encoded
                // image.
                if (width == 0 || height == 0) throw FormatException()

                val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // For 90° and 270° orientations, width and height are swapped so the dimensions
                // match the displayed image.
                return if (rotation == ExifInterface.ORIENTATION_ROTATE_90 || rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    Pair(height.toFloat(),width.toFloat())
                } else {
                    Pair(width.toFloat(),height.toFloat())
                }
            }
        } catch (e: Exception) {
            /* Fallback: read only the bounds with BitmapFactory */
            try {
                // Decodes only the header size without allocating pixels. This path applies no
                // EXIF rotation.
                val options : BitmapFactory.Options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                val inputStream = ctx.contentResolver.openInputStream(uri)
                inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                return Pair(options.outWidth.toFloat(),options.outHeight.toFloat())
            } catch (ex: Exception) {} }
        return null
    }

}
