/*
 * Collects top-level extension functions and helpers for the UI layer: visibility, margin and
 * inset changes, animations on plain and Lottie views, image loading and bitmap masking,
 * span-based rich text for hashtags, mentions and clickable substrings, and navigation that turns
 * user, post, flow and hashtag ids into Intents through SDKInternal.navigate. The functions keep
 * no state of their own. Their only shared inputs are the stored influencerId in
 * Interactors.preferences, the system display metrics and Android version checks. Text helpers
 * build a SpannableString, attach spans, then assign it and set LinkMovementMethod so clickable
 * spans receive taps.
 */
package com.selvatec.android.extension

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.inAppSession.AnimationStorage
import com.selvatec.android.navigationManager.NavigateToEditProfile
import com.selvatec.android.navigationManager.NavigateToSingleRalreRix
import com.selvatec.android.navigationManager.NavigateToSinglePost
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToOtherProfile
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.theme.WeAre8Theme
import com.selvatec.android.utils.SafeClickListener
import com.selvatec.android.utils.URLSpanNoUnderline
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.MatchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Replaces the background with a rounded shape whose shadow blur radius is the view's current
 * bottom padding. That same padding is the layer inset on all four sides, so the shadow spreads
 * into the padding. With zero bottom padding there is no blur and no inset. The corner radius is
 * shadowRadiusDp plus cornerRadiusDp, so the defaults give 9 dp, which is 27 px at density 3.
 */
fun View.addShadow(
    @ColorRes color: Int = R.color.black,
    alpha: Float = .15f,
    dx: Float = 0F,
    dy: Float = 0F,
    shadowRadiusDp: Int = 8,
    cornerRadiusDp: Float = 1F
) {
    val colorInt = ContextCompat.getColor(context, color)
    val shapeDrawable = ShapeDrawable().apply {
        setTint(colorInt)
        val paddingBottom = this@addShadow.paddingBottom.toFloat()
        paint.setShadowLayer(
            paddingBottom,
            dx,
            dy,
            getColorWithAlpha(colorInt, alpha)
        )
        val dpValue = dpToPixels(shadowRadiusDp + cornerRadiusDp, context)
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values.
        val dpValues = floatArrayOf(dpValue, dpValue, dpValue, dpValue, dpValue, dpValue, dpValue, dpValue)
        shape = RoundRectShape(dpValues, null, null)
    }
    val ld = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
    ld.setLayerInset(0, paddingBottom, paddingBottom, paddingBottom, paddingBottom)

    background = ld
}

/**
 * Converts dp to pixels with this context's metrics; 9 dp at density 3 gives 27f.
 */
private fun dpToPixels(dp: Float, context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

/**
 * Scales the color's existing alpha rather than replacing it. An opaque color (255) at 0.15 gives
 * 38 after truncation, and a color already at 128 gives 19.
 */
private fun getColorWithAlpha(color: Int, alpha: Float): Int {
    val alphaByte = (Color.alpha(color) * alpha).toInt()
    return Color.argb(alphaByte, Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * Adds the top inset to both the layout height and the top padding, so the content keeps its size
 * below the inset. A null receiver does nothing. A null inset adds 0 to the height and then
 * returns before the padding is touched.
 */
fun View?.applyTopInset(top: Int?) {
    if (this == null) return

    // Grow the height by the top inset
    val params = this.layoutParams
    params.height += top ?: 0
    this.layoutParams = params
    // Push the content down by the top inset
    this.setPadding(
        this.paddingLeft,
        top ?: return,
        this.paddingRight,
        this.paddingBottom
    )
}

/**
 * Moves the image 25 px down and back every 800 ms after a 100 ms delay, repeating without end;
 * the animator is neither kept nor returned.
 */
fun ImageView.bounceAnimation() {
    ObjectAnimator.ofFloat(this, "translationY", 0f, 25f, 0f)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 100
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
        }
        .start()
}

/**
 * Stops playback, drops the drawable and sets the height on the existing params in place; since
 * the params aren't reassigned, the new height applies at the next layout pass.
 */
fun LottieAnimationView.cancel() {
    cancelAnimation()
    setImageDrawable(null)
    layoutParams.height = 0
}

/**
 * Sets each pixel of mainBitmap to transparent wherever myBitmap has exactly Color.BLACK, then
 * returns the same mainBitmap it changed. Pixels are paired by flat index, so both bitmaps need
 * the same width, and mainBitmap must be mutable for setPixels. Example: a 2x2 mask that is black
 * at index 3 clears the bottom-right pixel of a 2x2 main bitmap.
 */
fun changeOfOtherColor(mainBitmap: Bitmap, myBitmap: Bitmap): Bitmap {
    val bitmapSize = myBitmap.height * myBitmap.width
    val bitmapPixelsList = IntArray(bitmapSize)
    myBitmap.getPixels(
        bitmapPixelsList,
        0, myBitmap.width,
        0, 0, myBitmap.width, myBitmap.height
    )

    val pixelsListMain = IntArray(mainBitmap.height * mainBitmap.width)
    mainBitmap.getPixels(
        pixelsListMain,
        0, mainBitmap.width,
        0,
        0,
        mainBitmap.width,
        mainBitmap.height
    )

    for (i in 0 until bitmapSize) {
        if (bitmapPixelsList[i] == Color.BLACK) pixelsListMain[i] =
            Color.TRANSPARENT
    }

    mainBitmap.setPixels(
        pixelsListMain,
        0, mainBitmap.width,
        0,
        0, mainBitmap.width, mainBitmap.height
    )
    return mainBitmap
}


/**
 * Holds the default factor for reduceDragSensitivity.
 */
object SensitivityMultiplier {
    const val DEFAULT: Int = 4
}

/**
 * Reduces drag sensitivity of ViewPager2's inner [RecyclerView] by applying
 * a multiplier to its touch slop.
 *
 * Use carefully: ViewPager2 implementation internals may change accross different version of viewpager2
 *
 * @param multiplier to the value of touch slop
 */
fun ViewPager2.reduceDragSensitivity(multiplier: Int = SensitivityMultiplier.DEFAULT) {
    // Reads ViewPager2's declared field mRecyclerView by reflection and casts it to RecyclerView. isAccessible
    // lets a non-public field be read, and getDeclaredField throws NoSuchFieldException when no
    // field has that name.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
        isAccessible = true
    }
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
        isAccessible = true
    }
    // The Int held in RecyclerView's field mTouchSlop is multiplied and written back, so with the default 4
    // a value of 8 becomes 32. A second call multiplies again, giving 128.
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * multiplier)
}


/**
 * Divides pixels by density: 30 px at density 3 gives 10.
 */
fun dpFromPx(context: Context, px: Float): Float {
    return px / context.resources.displayMetrics.density
}

fun pixelToDp(dp: Int): Int {
    // Multiplies by the system density and adds 0.5 before truncating, which rounds half up. At
    // density 2.75, 10 gives 27.5 + 0.5, so 28. It uses system resources rather than a Context.
    val pixels = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    return pixels
}

fun dpToPx(dp: Int): Int {
    // Scales by the reported horizontal dpi over 160 rather than by density, so at xdpi 420 the
    // input 10 gives round(26.25) = 26.
    val scale = Resources.getSystem().displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
    return Math.round(dp * scale)
}

/**
 * Always starts from fully transparent, whatever the current alpha, and ends opaque. Visibility is
 * not changed, so a GONE view stays out of sight.
 */
fun View.fadeIn(duration: Long) {
    val fade: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        this.duration = duration
        addUpdateListener {
            alpha = it.animatedValue as Float
        }
    }
    val animationSet = AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        play(fade)

    }

    animationSet.start()
}

/**
 * Fades from opaque to transparent, then sets GONE through hide() from onAnimationEnd, so the view
 * keeps its layout space while it fades.
 */
fun View.fadeOutAndHide(duration: Long) {

    val fade: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        this.duration = duration
        addUpdateListener {
            alpha = it.animatedValue as Float
        }
    }

    fade.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            hide()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    })

    val animationSet = AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        play(fade)

    }

    animationSet.start()

}

fun EditText.getCurrentWord(regex: Regex): Triple<String, Int, Int> {
    val characters = regex
    val s = this.text
    val cursorPosition = this.selectionStart
    var foundedWord = ""
    var start = 0
    var end = 0
    val p = Pattern.compile("$characters")
    val m = p.matcher(s)
    while (m.find()) {
        start = m.start()
        end = m.end()
        if (start <= cursorPosition && cursorPosition <= end) {
            foundedWord = s.subSequence(start, end).toString()
            break
        }
    }
    return Triple(foundedWord, start, end)
}

/**
 * Masks copies of both bitmaps so the inputs aren't altered, then sets the result on the image
 * view. The masking runs on Dispatchers.Default and setImageBitmap on the main thread. The
 * coroutine lives in a new scope with no parent, so it isn't cancelled along with the view.
 */
fun ImageView.getMaskBitmap(origi: Bitmap, qrCodeMask: Bitmap) {

    val bottomImage = origi.copy(origi.config ?: Bitmap.Config.ARGB_8888, true)
    val resBitmap = qrCodeMask.copy(qrCodeMask.config ?: Bitmap.Config.ARGB_8888, true)
    val topImage = Bitmap.createScaledBitmap(resBitmap, qrCodeMask.width, qrCodeMask.height, true)

    CoroutineScope(Dispatchers.Default).launch {
        val newBitmap = changeOfOtherColor(bottomImage, topImage)
        withContext(Dispatchers.Main) {
            this@getMaskBitmap.setImageBitmap(newBitmap)
        }
    }

}

/**
 * Picks the own-profile destination when userId equals the stored influencerId and the
 * other-profile one otherwise. The love-meter flag counts only when it is exactly true, so null
 * acts as false. The navigate result is returned without being started.
 */
fun Context.getProfileIntent(userId: String, isThereVelleRelDeepLink: Boolean? = false): Intent? {
    return if (Interactors.preferences.influencerId == userId) {
        SDKInternal.navigate(
            NavigationToMyProfile(),
            WeakReference(this),
            NavigationData(
                extraId = userId,
                isThereDeepLink = isThereVelleRelDeepLink == true
            )
        )
    } else {
        SDKInternal.navigate(
            NavigationToOtherProfile(),
            WeakReference(this),
            NavigationData(
                extraId = userId,
                isThereDeepLink = isThereVelleRelDeepLink == true
            )
        )
    }
}

/**
 * Runs the getprop shell command and returns the first line of its output; an IOException is
 * printed and yields null.
 */
private fun getPropertyC(property: String): String? {
    return try {
        val process = Runtime.getRuntime().exec("getprop $property")
        process.inputStream.use {
            BufferedReader(InputStreamReader(it), 1024).readLine()
        }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        null
    }
}

/**
 * Returns the default display's height in pixels, or 0 once the referenced context has been
 * collected.
 */
fun getScreenHeight(context: WeakReference<Context>): Int {
    val currentContext = context.get()
    if (currentContext != null) {
        val windowManager = currentContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }
    return 0
}

/**
 * Returns the edit-profile intent unstarted; it may be null.
 */
fun Context.goToEditProfile(cameFromNotification: Boolean = false): Intent? {

    return SDKInternal.navigate(
        NavigateToEditProfile(), WeakReference(this),
        NavigationData(cameFromNotification = cameFromNotification)
    )
}

fun Context.goToHashtag(hashtag: String) {
    val intent = SDKInternal.navigate(
        NavigationToHashtagSpecific(),
        WeakReference(this),
        NavigationData(hashtag = hashtag)
    )
    startActivity(intent)
}

fun String.goToLink(context: Context) {
    val httpsUrl = when {
        startsWith("http://") -> this
        startsWith("https://") -> this
        else -> "https://$this"
    }
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpsUrl)))
    } catch (e: Exception) {
        Timber.e("ERROR $e")
    }
}

/**
 * Makes the same own-versus-other choice as getProfileIntent with the love-meter flag always
 * false, but starts the intent here.
 */
fun Context.goToProfile(userId: String) {
    if (Interactors.preferences.influencerId == userId) {
        startActivity(
            SDKInternal.navigate(
                NavigationToMyProfile(),
                WeakReference(this),
                NavigationData(
                    extraId = userId,
                    isThereDeepLink = false
                )
            )
        )
    } else {
        startActivity(
            SDKInternal.navigate(
                NavigationToOtherProfile(),
                WeakReference(this),
                NavigationData(
                    extraId = userId,
                    isThereDeepLink = false
                )
            )
        )
    }
}

/**
 * For every response entry whose lowercased username equals the match minus its leading @, adds a
 * ClickSpan over that match. The match comes from lowercased text, so the comparison ignores case,
 * and null entries are skipped. The span end is range.last + 1 because IntRange is inclusive while
 * setSpan's end is exclusive: a match at 3..6 spans 3 to 7.
 */
private fun handleMentionForMatchResult(
    context: Context,
    mentionsResponse: List<MentionDetailsResponseDTO?>?,
    matchResult: MatchResult,
    metntionCallBack: (String) -> Unit,
    string: SpannableString,
    isWarm: Boolean = false
) {
    mentionsResponse?.map {
        val username = it?.username?.lowercase(Locale.ROOT)
        if (username == matchResult.value.drop(1))
            string.setSpan(
                ClickSpan(
                    matchResult.value,
                    context.getColor(if (isWarm) R.color.white else R.color.ocean),
                    object : ClickSpan.OnClickListener {
                        override fun onClick(text: String) {
                            metntionCallBack.invoke(text)
                        }
                    },
                    isWarm
                ), matchResult.range.first, matchResult.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
}

/**
 * GONE removes the view from layout, unlike unshow(), whose INVISIBLE keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Installs a TouchDelegate on the parent that enlarges the hit area by size pixels on every side;
 * a 40x40 view at 100,100 with size 20 accepts touches from 80 to 160. The work is posted so
 * getHitRect reads bounds after layout. A parent holds only one TouchDelegate, so only the last
 * enlarged child of a parent keeps its larger area. The receiver needs a parent that is a View.
 */
fun View.increaseTouchArea(size: Int) {
    (parent as View).apply {
        post {
            Rect().also { rect ->
                this@increaseTouchArea.getHitRect(rect)
                rect.top -= size
                rect.bottom += size
                rect.left -= size
                rect.right += size
                touchDelegate = TouchDelegate(rect, this@increaseTouchArea)
            }
        }
    }
}

fun EditText.insertEmoji(emoji: String) {
    val editable = text
    // selectionStart is -1 when there is no selection, and the fallback then appends at the end;
    // after inserting a two-char emoji at 5, the cursor lands at 7.
    val cursorPosition = selectionStart.takeIf { it >= 0 && it <= editable.length }
        ?: editable.length // Handle invalid cursor position

    editable.insert(cursorPosition, emoji)

    // Move cursor after the emoji insertion
    setSelection(cursorPosition + emoji.length)
}

/**
 * Reports MIUI only for the listed brands, and only when the MIUI version property is non-blank;
 * other brands never start the getprop process.
 */
fun isMiui(): Boolean {
    val xiaomiBrands = listOf(
        "xiaomi",
        "redmi",
        "poco",
    )

    val brand = Build.BRAND.lowercase(Locale.ROOT)
    if (brand in xiaomiBrands) {
        return !getPropertyC("ro.miui.ui.version.name").isNullOrBlank()
    }

    return false
}

/**
 * Loads with center-crop before rounding, so the corners fall on the visible edges; the radius is
 * in dp. Exceptions thrown while starting the request are swallowed.
 */
fun ImageView.loadImageWithRoundedCorners(pictureUri: String, cornerRadius: Int) {
    try {
        Glide.with(context)
            .load(pictureUri)
            .transform(
                CenterCrop(),
                RoundedCorners(this.toPixels(cornerRadius))
            )
            .into(this)
    } catch (_: Exception) {
    }
}

/**
 * Converts dp to pixels, truncated: 12 dp at density 2.625 is 31.5, so 31.
 */
private fun ImageView.toPixels(dp: Int) = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        this.context.resources.displayMetrics
    )
    .toInt()


/**
 * Calls action only when the string is strictly longer than length; a string of exactly length
 * characters is returned unchanged.
 */
fun String.longerThan(length: Int, action: () -> String): String {
    return if (this.length > length) action() else this
}

/**
 * Adds a ClickSpan to every hashtag match, white when isWarm is set and ocean otherwise, and
 * passes the matched text to the callback. The SpannableString passed in is changed in place and
 * returned.
 */
private fun makeHashtagClickable(
    context: Context,
    len: SpannableString,
    matchList: Iterable<MatchResult>,
    hashtagCallBack: (String) -> Unit,
    isWarm: Boolean = false
): SpannableString {
    len.apply {
        matchList.forEach { match ->
            setSpan(
                ClickSpan(
                    match.value,
                    context.getColor(if (isWarm) R.color.white else R.color.ocean),
                    object : ClickSpan.OnClickListener {
                        override fun onClick(text: String) {
                            hashtagCallBack(text)
                        }
                    },
                    isWarm
                ),
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return len
}

private fun makeMentionClickable(
    context: Context,
    mentions: SpannableString,
    mentionsResponse: List<MentionDetailsResponseDTO?>?,
    mentionsList: List<MatchResult>,
    metntionCallBack: (String) -> Unit,
    isWarm: Boolean = false
): SpannableString {
    // Runs the per-match mention handler over every match, changing and returning the same
    // SpannableString.
    mentionsList.forEach { matchResult: MatchResult ->
        handleMentionForMatchResult(
            context, mentionsResponse, matchResult, metntionCallBack, mentions, isWarm
        )
    }
    return mentions
}

fun Context.navigateToCommentsOrReply(
    url: String,
    shouldPlayVideoOnCommentScreen: Boolean,
    username: String,
    imagePostUrl: String,
    isMyPost: Boolean,
    action: (Intent) -> Unit
) {
    // The deep link is recorded before the intent is built, so it is set even when navigate
    // returns null and action never runs.
    SDKInternal.setDeepLink(url)
    navigateToSinglePost(url, shouldPlayVideoOnCommentScreen, username, imagePostUrl, isMyPost) { action(it) }
}

fun Context.navigateToSingleRalreRix(
    flowId: String,
    originalRalreRixId: String,
    action: (Intent) -> Unit
) {
    // flowId travels in the extraId field, and action runs only when navigate returns an
    // intent.
    SDKInternal.navigate(
        NavigateToSingleRalreRix(), WeakReference(this),
        NavigationData(extraId = flowId, newExtraId = originalRalreRixId)
    )?.let { action(it) }
}

fun Context.navigateToSinglePost(
    url: String,
    shouldPlayVideoOnCommentScreen: Boolean,
    username: String,
    imagePostUrl: String,
    isMyPost: Boolean,
    action: (Intent) -> Unit
) {
    // Takes the post id from the pid query parameter, or an empty id when it is missing; a URL
    // whose query holds pid=42 gives "42". The arguments fill NavigationData as they stand: id
    // into extraId, the play flag into cameFromNotification, username and imagePostUrl into their
    // namesakes and isMyPost into flag.
    val postId = Uri.parse(url).getQueryParameter("pid") ?: ""
    SDKInternal.navigate(
        NavigateToSinglePost(), WeakReference(this),
        NavigationData(
            extraId = postId,
            cameFromNotification = shouldPlayVideoOnCommentScreen,
            username = username,
            imagePostUrl = imagePostUrl,
            flag = isMyPost
        )
    )?.let { action(it) }
}

fun Context.navigateToSinglePostWithId(
    id: String,
    shouldPlayVideoOnCommentScreen: Boolean,
    username: String,
    imagePostUrl: String,
    isMyPost: Boolean,
    action: (Intent) -> Unit
) {
    // Uses the same field mapping as navigateToSinglePost, with the id given directly instead of
    // parsed from a URL.
    SDKInternal.navigate(
        NavigateToSinglePost(), WeakReference(this),
        NavigationData(
            extraId = id,
            cameFromNotification = shouldPlayVideoOnCommentScreen,
            username = username,
            imagePostUrl = imagePostUrl,
            flag = isMyPost
        )
    )?.let { action(it) }
}

fun String.normalizeUrlScheme(): String {
    return this.replace("(?i)https?://".toRegex()) { it.value.lowercase() }
}

fun LottieAnimationView.playLottieAnimation(fileName: String) {
    setAnimation(fileName)
    // Sizes the view to the full system screen by changing its params in place, then plays once,
    // since repeatCount 0 means no repeats.
    layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
    layoutParams.width = Resources.getSystem().displayMetrics.widthPixels
    repeatCount = 0
    playAnimation()
}

fun String.removeExcessNewlineCharacters(): String {
    // Collapses every NEWLINE_COMPRESSION match into one newline, then trims whitespace at both
    // ends.
    return ValidationRegex.NEWLINE_COMPRESSION.replace(this, "\n").trim()
}

fun String.removeLeadingAndTrailingNewLines(): String {
    // Removes a leading whitespace run that ends in newlines and a trailing run of newlines plus
    // whitespace, so "  \n\nHi\n \n" becomes "Hi". Leading spaces with no newline after them, as
    // in "  Hi", are kept.
    return this.replace(Regex("^\\s*\\n+"), "")
        .replace(Regex("\\n+\\s*$"), "")
}

// extension on any View
fun View.rotateOnce(
    duration: Long = 1500,
    byDegrees: Float = 360f
) {
    // cancel any ongoing rotation
    animate().cancel()
    // reset rotation
    rotation = 0f
    // Because of the cancel and reset to 0, repeated calls don't stack: each call turns exactly
    // byDegrees from upright.
    animate()
        .rotationBy(byDegrees)
        .setDuration(duration)
        .start()
}

/**
 * A failing setImageResource is swallowed, and the previous image stays.
 */
fun ImageView.safeSetImageResource(@DrawableRes resId: Int) {
    try {
        setImageResource(resId)
    } catch (ignored: Exception) {
    }
}

/**
 * Returns dynamicHeight and dynamicHeight * 16 / 9 in integer arithmetic, so 360 gives 640. Only
 * 1, 3 or 4 items are handled; any other count gives (0, 0). The ImageView itself isn't changed.
 */
fun ImageView.set16to9Ratio(numberOfItems: Int): Pair<Int, Int> {
    val metrics = DisplayMetrics()
    val displayMetrics = Resources.getSystem().displayMetrics
    val width = displayMetrics.widthPixels
    val dynamicHeight = when (numberOfItems) {
        1 -> (width - metrics.density * numberOfItems).toInt() / numberOfItems
        3 -> (width - metrics.density * numberOfItems).toInt() / numberOfItems
        4 -> (width - metrics.density * (numberOfItems + 1)).toInt() / numberOfItems
        else -> 0
    }
    return Pair(dynamicHeight, dynamicHeight * 16 / 9)
}

/**
 *
 * Use this extension to make a view stick above the keyboard when it is open and return to the bottom when closed.
 *
 * Example: hook this extension to a bottomBar when a keyboard is being open.
 *
 * @param extraBottomMargin Optional parameter to add extra margin to the bottom of the view
 *
 */
fun View.setAboveKeyboard(extraBottomMargin: Int = 0) {
    val rootView = this.rootView
    // The cast throws unless the params are MarginLayoutParams; the same params object is changed
    // and reassigned on every layout.
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    // On every global layout, the gap between the root's height and the bottom of the visible
    // frame, minus extraBottomMargin, becomes the bottom margin when it exceeds a quarter of the
    // height, and 0 otherwise. Example: a root of 2000 px with visible bottom 1200 gives 800 >
    // 500, so the margin is 800. The listener isn't removed here, and each call adds another.
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.rootView.height
        val keyboardHeight = screenHeight - (rect.bottom + extraBottomMargin)

        if (keyboardHeight <= screenHeight / 4) {
            // Keyboard is not shown
            layoutParams.bottomMargin = 0
        } else {
            // Keyboard is shown
            layoutParams.bottomMargin = keyboardHeight
        }
        this.layoutParams = layoutParams
    }
}

fun View.setAllCaps(isAllCaps: Boolean) {
    // Walks the tree depth-first and sets the flag on every TextView, which includes Buttons and
    // EditTexts; other leaves are skipped.
    when (this) {
        is ViewGroup -> {
            val children = this.childCount
            for (i in 0 until children) {
                val child = this.getChildAt(i)
                child.setAllCaps(isAllCaps)
            }
        }

        is TextView -> this.isAllCaps = isAllCaps
    }
}

fun View.setBackground(@DrawableRes id: Int) {
    this.background = AppCompatResources.getDrawable(this.context, id)
}

fun TextView.setBold(start: Int, end: Int) {
    // The text is rebuilt from its plain string, so existing spans are dropped; start and end must
    // lie within the text.
    val bold = SpannableString(text.toString())
    bold.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = bold
}

fun TextView.setClickableSubstring(
    substring: String,
    @ColorRes textColorId: Int = R.color.ocean,
    shouldBeBold: Boolean = false,
    shouldUnderline: Boolean = true,
    onClickOutside: () -> Unit = {},
    onClickSubstring: () -> Unit
) {
    // Only the first occurrence becomes clickable, and the view is left untouched when the
    // substring is absent.
    if (this.text.contains(substring).not()) return
    val text = SpannableString(this.text)
    val start = text.indexOf(substring)
    text.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickSubstring()
            }

            // super isn't called, so the default link color and underline are replaced: underline
            // shows only when shouldUnderline is set.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(textColorId)
                ds.isFakeBoldText = shouldBeBold
                if (shouldUnderline) ds.isUnderlineText = true
            }
        },
        start,
        start + substring.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (onClickOutside != {}) {
        setOnClickListener { onClickOutside() }
    }
    setText(text)
    // Required for the ClickableSpan to receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setColor(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

fun LinearLayout.setLinearLayoutFocusableOrNot(value: Boolean) {
    // Sets all four input flags together; false makes the layout ignore focus, clicks and long
    // clicks.
    isFocusable = value
    isFocusableInTouchMode = value
    isClickable = value
    isLongClickable = value
}

fun View.setMarginsCustom(
    left: Int = -1,
    top: Int = -1,
    right: Int = -1,
    bottom: Int = -1
) {
    // A negative argument keeps the current margin, so 0 is a valid new value; views whose params
    // aren't MarginLayoutParams are ignored.
    if (layoutParams is MarginLayoutParams) {
        val p = layoutParams as MarginLayoutParams
        p.setMargins(
            if (left < 0) p.leftMargin else left,
            if (top < 0) p.topMargin else top,
            if (right < 0) p.rightMargin else right,
            if (bottom < 0) p.bottomMargin else bottom
        )
        requestLayout()
    }
}


fun RelativeLayout.setMarginsOfRelative(
    leftDp: Int,
    topDp: Int,
    rightDp: Int,
    bottomDp: Int,
    belowId: Int
) {
    // Replaces the params outright with match-parent width and wrap-content height. Margins are dp
    // times density, truncated: 16 dp at 2.625 gives 42. The BELOW rule takes effect only in a
    // RelativeLayout parent.
    val scale = resources.displayMetrics.density
    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(
            (leftDp * scale).toInt(),
            (topDp * scale).toInt(),
            (rightDp * scale).toInt(),
            (bottomDp * scale).toInt()
        )
        addRule(RelativeLayout.BELOW, belowId)
    }
    setLayoutParams(layoutParams)
}

fun View.setSafeMarginsToChildCustom(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    // Unlike setMarginsCustom, zero also means keep, so margins can only be replaced with positive
    // values, never cleared; reassigning the params triggers a relayout.
    if (layoutParams is MarginLayoutParams) {
        val p = layoutParams as MarginLayoutParams
        p.setMargins(
            if (left <= 0) p.leftMargin else left,
            if (top <= 0) p.topMargin else top,
            if (right <= 0) p.rightMargin else right,
            if (bottom <= 0) p.bottomMargin else bottom
        )

        layoutParams = p
    }
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Routes every click through SafeClickListener, which hands the view to onSafeClick.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

fun LottieAnimationView.setSticker(stickerId: String) {
    val gson = Gson()
    // The stored sticker is serialized back to JSON with Gson and looped. When nothing is stored
    // for the id, nothing happens and the visibility is left as it was.
    AnimationStorage.retrieveSticker(stickerId)?.let { stickerJsons ->
        this.show()
        gson.toJson(stickerJsons)
            .also { jsonString ->
                this.setAnimationFromJson(jsonString, null)
                this.playAnimation()
                this.repeatCount = LottieDrawable.INFINITE
            }
    }
}

fun EditText.setStringWithStartEndRanges(startRange: Int, endRange: Int, newText: String) {

    // Replace the range with the new text
    setText(
        text.replace(
            minOf(startRange, endRange),
            maxOf(startRange, endRange),
            newText,
            0,
            newText.length
        )
    )
    // Set cursor position after the inserted text
    try {
        setSelection(length())
    } catch (e: Exception) {
        // When setting the cursor at the end throws, one position earlier is tried.
        setSelection(length() - 1)
    }
}

/**
 * Shades the text with a gradient from its left edge to its measured single-line width, slanting
 * down by one text size and repeating beyond it. The shader is set without an invalidate, so it
 * appears at the next redraw.
 */
fun TextView.setTextGradientColor() {
    val paint = paint
    val width = paint.measureText(text.toString())
    val textShader: Shader = LinearGradient(
        0f,
        0f,
        width,
        textSize,
        intArrayOf(
            Color.parseColor("#17176E"),
            Color.parseColor("#817389"),
        ),
        null,
        Shader.TileMode.REPEAT
    )
    paint.shader = textShader
}

fun TextView.setTextMentionOrHash(
    fullText: String,
    context: Context,
    makeMentionClicable: Boolean,
    mentionsResponse: List<MentionDetailsResponseDTO?>?,
    hashtagCallBack: (String) -> Unit,
    metntionCallBack: (String) -> Unit,
    isWarm: Boolean = false,
    warmColor: Int,
    shouldPostHaveHidden: Boolean = false,
    more: () -> Unit
) {
    val patternHash = ValidationRegex.HASHTAG
    val moreText = context.getString(R.string.more_text)
    val string = SpannableString(fullText)
    // Hashtag matches come from the original text, while mentions are matched below against the
    // lowercased text, so their offsets are assumed to line up.
    val matchList = patternHash.findAll(fullText).toList()
    val mentions = mutableListOf<MentionDetailsResponseDTO?>()
    val mentionsList = mutableListOf<MatchResult>()

    // Each distinct response gets a literal @username pattern matched without regard to case.
    // shouldPostHaveHidden collects every occurrence; otherwise only the first is collected.
    // mentionsList and mentions grow in step. Example: "Hi @Ana" with username "Ana" gives a match
    // at 3..6.
    mentionsResponse?.distinct()?.forEach { mention ->
        val username = mention?.username?.lowercase(Locale.ROOT)
        // Quote the username so it is matched literally
        val mentionRegex = Regex("@${Regex.escape(username.toString())}")
        if (shouldPostHaveHidden) {
            mentionRegex.findAll(fullText.lowercase(Locale.ROOT), 0).forEach { match ->
                mentionsList.add(match)
                mentions.add(mention)
            }
        } else {
            mentionRegex.find(fullText.lowercase(Locale.ROOT))?.let { match ->
                mentionsList.add(match)
                mentions.add(mention)
            }
        }
    }
    // Mention spans go on first, only when makeMentionClicable is set, and hashtag spans always
    // follow on the same string. Any exception while building is swallowed, leaving the previous
    // text in place.
    try {
        // Hashtag handler is always called
        val sMentionAndHash = if (makeMentionClicable) {
            // mention handler
            val sMention = makeMentionClickable(
                context,
                string,
                mentions,
                mentionsList,
                metntionCallBack,
                isWarm
            )
            // hashtag handler
            makeHashtagClickable(context, sMention, matchList, hashtagCallBack, isWarm)
        } else makeHashtagClickable(context, string, matchList, hashtagCallBack, isWarm)

        // more handler
        if (fullText.contains(moreText)) {
            // When the localized more label is present, a tap on the whole view calls more, and a
            // no-op ClickSpan only colors the label. The span covers the last moreText.length
            // characters of the new text, clamped at 0.
            this.setSafeOnClickListener {
                more()
            }
            sMentionAndHash.setSpan(
                ClickSpan(
                    moreText,
                    context.getColor(warmColor),
                    object : ClickSpan.OnClickListener {
                        override fun onClick(text: String) {}
                    }),
                if (sMentionAndHash.length - moreText.length >= 0) sMentionAndHash.length - moreText.length else 0,
                sMentionAndHash.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = sMentionAndHash
        movementMethod = LinkMovementMethod.getInstance()
    } catch (_: Exception) {
    }
}

fun TextView.setTextViewFocusableOrNot(value: Boolean) {
    isFocusable = value
    isFocusableInTouchMode = value
    isClickable = value
    isLongClickable = value
}

/**
 * Lets the window draw behind the system bars and hands the system-bar insets to action on every
 * dispatch. On MIUI, action runs only above API 30; elsewhere it always runs. The insets are
 * returned unconsumed, so children still receive them.
 */
fun Activity.setFullScreen(action: (Insets) -> Unit) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets: WindowInsetsCompat ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (isMiui()) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                action(systemBars)
            }
        } else {
            action(systemBars)
        }
        insets
    }
}

fun TextView.setTextWithUnderline(text: String) {
    val content = SpannableString(text)
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    setText(content)
}

/**
 * Disposes the composition when the view detaches or a RecyclerView pool releases it, and wraps
 * content in the app theme.
 */
fun ComposeView.setUpComposeFromBinding(content: @Composable () -> Unit) {
    setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
    )
    setContent {
        WeAre8Theme() {
            content()
        }
    }
}

fun LottieAnimationView.setWebSticker(url: String) {
    show()
    try {
        setAnimationFromUrl(url)
        playAnimation()
        // The empty failure listener replaces Lottie's default handler, so load failures are
        // ignored.
        setFailureListener {
        }
        repeatCount = LottieDrawable.INFINITE
    } catch (_: IllegalStateException) {
    }
}

/**
 * Caches under cacheKey and reports load failures to onFailure. The view is shown before loading,
 * so after a failure it stays visible unless onFailure hides it.
 */
fun LottieAnimationView.setWebStickerWithFailure(
    url: String,
    cacheKey: String,
    onFailure: () -> Unit
) {
    try {
        this.show()
        this.setAnimationFromUrl(url, cacheKey)
        setFailureListener { onFailure() }
        playAnimation()
        repeatCount = LottieDrawable.INFINITE
    } catch (_: Exception) {

    }
}

/**
 * Plays once at full system-screen size and hides the view on end or cancel. Each call adds
 * another listener that isn't removed here.
 */
fun LottieAnimationView.setWebStickerZeroRepeatWithFailure(
    url: String,
    cacheKey: String,
    onFailure: () -> Unit
) {
    try {
        this.show()
        this.setAnimationFromUrl(url, cacheKey)
        setFailureListener { onFailure() }
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hide()
            }

            override fun onAnimationCancel(animation: Animator) {
                hide()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels
        playAnimation()
        repeatCount = 0

    } catch (_: Exception) {
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * CycleInterpolator(0.5f) follows a half sine, so each run rises to the peak scale and returns to
 * 1. REVERSE with repeatCount 1 runs it twice, giving two pulses over about twice the duration
 * after a 100 ms delay.
 */
fun View.showCaseHeight(duration: Long = 600) {
    val x = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.166666f)
    val y = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.166666f)
    val scaleDown = ObjectAnimator.ofPropertyValuesHolder(this, x, y).apply {
        this.duration = duration
        interpolator = CycleInterpolator(0.5f)
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = 1
        startDelay = 100
    }
    scaleDown.start()
}

/**
 * Sets the layout height in pixels on every frame; 0 to 300 over 300 ms grows about one pixel per
 * millisecond. The view must already have layout params.
 */
fun slideView(view: View, fromHeight: Int, toHeight: Int, duration: Long) {
    val animator = ValueAnimator.ofInt(fromHeight, toHeight).apply {
        this.duration = duration
        addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
            view.requestLayout()
        }
    }
    animator.start()
}

fun View.slideVisibility(fromHeight: Int, toHeight: Int, duration: Long = 300) {
    slideView(this, fromHeight, toHeight, duration)
}

fun EditText.stripUnderline() {
    val s = SpannableString(text)
    // Swaps each URLSpan for a URLSpanNoUnderline with the same URL and range.
    val spans = s.getSpans(0, s.length, URLSpan::class.java)
    for (span in spans) {
        val start = s.getSpanStart(span)
        val end = s.getSpanEnd(span)
        s.removeSpan(span)
        s.setSpan(
            URLSpanNoUnderline(span.url), start, end,
            0
        )
    }
    this.setText(s)
}

/**
 * Emits the current text first through onStart, then every Editable passed to afterTextChanged.
 * That is the live object, so its content can change after emission. The watcher is removed in
 * awaitClose when collection stops. trySend doesn't suspend, so an update is dropped when the
 * buffer is full.
 */
fun EditText.textChanges(): Flow<Editable?> {
    return callbackFlow {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                trySend(s)
            }
        }

        this@textChanges.addTextChangedListener(listener)

        awaitClose {
            this@textChanges.removeTextChangedListener(listener)
        }
    }.onStart { emit(text) }
}


fun View.unshow() {
    visibility = View.INVISIBLE
}

/**
 * Decodes through MediaStore below API 28 and through ImageDecoder from 28 on. A collected
 * context, a null result or any exception all yield null.
 */
fun Uri.toBitmap(context: WeakReference<Context>): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            bitmap = MediaStore.Images.Media.getBitmap(context.get()?.contentResolver, this)
            if (bitmap == null) return null

        } else {
            val source = context.get()?.let { ImageDecoder.createSource(it.contentResolver, this) }
            bitmap = source?.let { ImageDecoder.decodeBitmap(it) }
            if (bitmap == null) return null
        }

    } catch (_: Exception) {
    }

    return bitmap
}

/**
 * Plays the pattern once, since -1 is the no-repeat index; the pattern alternates off and on
 * durations in milliseconds, starting with a delay. From API 31 the vibrator comes from
 * VibratorManager; below that, a missing service makes the call return early.
 */
fun Context.vibrate(pattern: LongArray) {
    val vibrator = when {
        // Preferred way for API 31+
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        }
        // Fallback for older devices
        else -> {
            @Suppress("DEPRECATION")
            applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        }
    }

    when {
        // API 26+ — use VibrationEffect
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        }
        // API < 26 — use deprecated vibrate(long[], int)
        else -> {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }
}

/**
 * Same transform as the String overload, for a resource id and without the exception guard.
 */
fun ImageView.loadImageWithRoundedCorners(itemRes: Int, cornerRadius: Int) {
    Glide.with(context)
        .load(itemRes)
        .transform(
            CenterCrop(),
            RoundedCorners(this.toPixels(cornerRadius))
        )
        .into(this)
}

/**
 * Plays once and hides the view on end or cancel. The listener is added after playback starts, and
 * each call adds another.
 */
fun LottieAnimationView.playLottieAnimation(fileName: String, scale: Float) {
    setAnimation(fileName)
    repeatCount = 0
    playAnimation()
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            hide()
        }

        override fun onAnimationCancel(animation: Animator) {
            hide()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
}

/**
 * True from API 33 onward.
 */
fun aboveAndroidVersion32(): Boolean = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2

/**
 * The hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt keeps the same 32
 * ARGB bits.
 */
fun getColorMainDefault() = 0xFF00B9D9.toInt()
fun getColorTextLightGrey() = 0xFF8A8A8A.toInt()
fun getColorWhite() = 0xFFFFFFFF.toInt()
