/*
 * Groups standalone top-level helpers for the app: null and division defaults, money and date
 * text, clipboard and media saving, upload progress, link styling in text views, list updates and
 * coroutine launching from view models. The helpers keep no state of their own. The two currency
 * formatters read the stored currency symbol from Interactors.preferences, and the subunit
 * formatter also looks up the currencies map. getDate depends on getDateInAnotherFormat,
 * setAsHtmlWithLinks on setAsHtml, and updateFlowItem on getEffectivePostId; everything else
 * stands alone.
 */
package com.selvatec.android.extension

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.selvatec.android.app.Interactors
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

import timber.log.Timber

/**
 * A key whose stored value is null counts as absent, so this returns false for it.
 */
fun <T> SparseArray<T>.containsKey(key: Int): Boolean {
    return this[key] != null
}

/**
 * Only leading and trailing whitespace is trimmed from the copied text, and the ClipData label is
 * always the same fixed string.
 */
fun copyTextToClipboard(copyText: String, context: WeakReference<Context?>) {
    val clipboard =
        context.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    val clip =
        ClipData.newPlainText("userLabel", copyText.trim())
    clipboard.setPrimaryClip(clip)
}

/**
 * Builds an OkHttp body that streams the file in 8 KiB chunks and reports the fraction sent so
 * far. Progress is posted to the main looper, so the callback runs on the UI thread whatever
 * thread OkHttp writes on. For a 20,000-byte file the callback receives about 0.41, 0.82 and 1.0
 * after the three reads.
 */
@Suppress("FunctionName")
fun File.asRequestBodyWithProgress(
    contentType: MediaType? = null,
    progressCallback: ((Float) -> Unit)?
): RequestBody {
    return object : RequestBody() {
        override fun writeTo(sink: BufferedSink) {
            val DEFAULT_BUFFER_SIZE = 8 * 1024
            val contentLength = contentLength()
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

            @Suppress("BlockingMethodInNonBlockingContext")
            this@asRequestBodyWithProgress.inputStream().use {
                var read = it.read(buffer)
                var uploaded = 0L
                val handler = Handler(Looper.getMainLooper())
                while (read != -1) {
                    // Bytes are counted only when a callback is set; each chunk is written to the
                    // sink either way.
                    progressCallback?.let { cb ->
                        uploaded += read
                        val progress = (uploaded / contentLength.toDouble()).toFloat()
                        handler.post { cb(progress) }
                    }
                    sink.write(buffer, 0, read)
                    read = it.read(buffer)
                }
            }

        }

        /**
         * The file size at call time is used both as the declared length and as the progress
         * denominator.
         */
        override fun contentLength() = this@asRequestBodyWithProgress.length()
        override fun contentType() = contentType
    }
}

fun String?.nullable() = this ?: ""
fun String?.nullable(defValue: String) = this ?: defValue
/**
 * These three overloads replace a divisor of zero or below with 1. So 10.safeDiv(0) and
 * 10.safeDiv(-5) both return 10, while 10.safeDiv(3) returns 3 by integer division.
 */
fun Long.safeDiv(number: Long) =
    try {
        (this / if (number <= 0) 1 else number)
    } catch (e: Exception) {
        this
    }
fun Int.safeDiv(number: Int) =
    try {
        (this / if (number <= 0) 1 else number)
    } catch (e: Exception) {
        this
    }
fun Long.safeDiv(number: Int) =
    try {
        (this / if (number <= 0) 1 else number)
    } catch (e: Exception) {
        this
    }

fun Boolean?.nullable() = this ?: false

/**
 * Multiplies by screen density and truncates, so at density 2.75, 10 dp gives 27 px. If the
 * context is gone, density falls back to 0 and the result is 0.
 */
fun dpToPx(dp: Int, context: WeakReference<Context?>): Int {
    val density = context.get()?.resources?.displayMetrics?.density ?: 0f
    return (dp.toFloat() * density).toInt()
}

fun textWithSymbol(symbol: String, amount: String) = "$symbol$amount"

/**
 * The background is drawn first and the view on top of it, into a new ARGB bitmap of the size the
 * caller gives. Each drawable is drawn with the bounds it already has.
 */
fun takeScreenshotOfView(view: View, height: Int, width: Int, background: Drawable): Bitmap {
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    background.draw(canvas)
    view.draw(canvas)
    return bitmap
}

/**
 * Produces mm:ss with minutes not capped at 60: 125,400 ms becomes 125 s and then 02:05, and
 * 3,725,000 ms gives 62:05. A zero or negative duration gives an empty string.
 */
fun formatDurationOfVideo(durationMs: Long): String {
    var time = ""
    if (durationMs > 0) {
        try {
            val totalSeconds: Long = durationMs / 1000
            val ONE_MINUTE_IN_SECONDS: Long = 60
            val squeezInMins: Long = totalSeconds / ONE_MINUTE_IN_SECONDS
            val squeezInSecs: Long = totalSeconds % ONE_MINUTE_IN_SECONDS
            time = String.format("%02d:%02d", squeezInMins, squeezInSecs)
        } catch (e: Exception) {
        }
    }
    return time
}

fun String.prepareExternalLink(startWith: String = "https://") =
    if (!startsWith(startWith)) {
        "$startWith$this"
    } else this

/**
 * Returns true when the timestamp is 0 or more than numberOfMinutes whole minutes old. Minutes are
 * truncated, so with numberOfMinutes 5, a gap of 5 min 59 s counts as 5 and gives false, while 6
 * full minutes gives true.
 */
fun Int.hasNumberOfMinutesPassedFromNow(timestampToCheck: Long): Boolean {
    var hasPassed = true
    try {
        val now = System.currentTimeMillis()
        val diff = now - timestampToCheck
        val minutesPassed = TimeUnit.MILLISECONDS.toMinutes(diff) > this
        if (timestampToCheck != 0L && !minutesPassed) {
            hasPassed = false
        }
    } catch (e: java.lang.Exception) {
    }
    return hasPassed
}

/**
 * Cuts the text at the first T, parses the date part and reformats it, so 1990-04-23T00:00:00Z
 * becomes 23 Apr 1990 in an English locale. Null or empty input gives an empty string; any failure
 * is logged and also gives an empty string.
 */
fun String?.getDate(): String {
    var birthDate = ""
    try {
        this?.let {
            if (it.isNotEmpty()) {
                val removeFrom = it.indexOf("T")
                val onlyDateString = it.removeRange(removeFrom..it.lastIndex)
                val df = SimpleDateFormat("yyyy-MM-dd")
                val date = df.parse(onlyDateString)
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                dateFormat.format(date)
                val dateStr = dateFormat.format(date)
                birthDate = dateStr.getDateInAnotherFormat("yyyy-MM-dd", "dd MMM yyyy")
            }
        }
    } catch (e: Exception) {
        Timber.e(e.toString())
    }
    return birthDate
}

@Suppress("MagicNumber")
fun Double.round(decimals: Int = 2): Double {
    return String.format(Locale.US, "%.${decimals}f", this).replace(",", ".").toDouble()
}

@SuppressLint("PrivateApi")
fun TextView.setAsHtml(htmlText: String) {
    // Newlines become br tags first, because HTML parsing would otherwise fold them into spaces.
    // Flag 0 selects legacy parsing mode.
    text = androidx.core.text.HtmlCompat.fromHtml(htmlText.replace("\n", "<br/>"), 0)
}

fun TextView.setAsHtmlWithLinks(htmlText: String) {
    setAsHtml(htmlText)
    // LinkMovementMethod makes the URL spans produced by the HTML parse respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Saves the bitmap as a JPEG at quality 100, named by the current millisecond, in the Pictures
 * folder. On Android 10 and later it goes through MediaStore; before that it is written as a
 * direct file. action runs only after the bitmap is compressed into an opened stream. If no stream
 * opens, for example when the context is gone or the insert returns null, nothing is written and
 * action never runs. Any exception is logged and swallowed.
 */
fun saveMediaToStorage(context: WeakReference<Context?>, bitmap: Bitmap, action: () -> Unit) {
    val filename = "${System.currentTimeMillis()}.jpg"
    var fos: OutputStream? = null
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.get()?.contentResolver?.also { resolver ->

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }

                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, filename)
            fos = FileOutputStream(image)
        }

        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            action.invoke()
        }
    } catch (e: Exception) {
        /* No permission is granted */
        Timber.e("Error: permission denied")
    }
}

/**
 * Empty or unparsable text formats as zero. The locale's currency layout is kept, but its symbol
 * is replaced by the stored preference (default $), and extra digits are cut rather than rounded.
 * So 12.349 in a US locale with symbol € gives €12.34.
 */
fun String.formatNumberBasedOnLocale(): String {
    val parseSum = try {
        if (this.isNotEmpty()) {
            this.toDouble()
        } else 0.00
    } catch (e: Exception) {
        0.00
    }

    val symbol = Interactors.preferences.currencySymbol ?: "$"

    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        val formatSymbols = (this as DecimalFormat).decimalFormatSymbols
        formatSymbols.currencySymbol = symbol
        this.decimalFormatSymbols = formatSymbols
        roundingMode = RoundingMode.DOWN
    }.format(parseSum)
}

// "ps" for paise
val currencies = listOf(
    Currency("€", "c"),
    Currency("$", "c"),
    Currency("£", "p"),
    Currency("₹", "ps")
).associate { it.unitSymbol to it.subunitSymbol }

/**
 * Returns null for a unit symbol that is not a key in currencies.
 */
fun getSubunitSymbol(unitSymbol: String) = currencies[unitSymbol]

/**
 * Formats the amount with the currency symbol. Nonzero amounts smaller than 0.01 in size, in a
 * currency with a known subunit, are multiplied by 100 and shown with the subunit symbol appended
 * instead.
 */
fun String.formatNumberBasedOnLocaleSmallestDenominator(): String {

    // Empty or unparsable text is treated as zero.
    var numericSum = try {
        if (this.isNotEmpty()) {
            this.toDouble()
        } else 0.00
    } catch (e: Exception) {
        0.00
    }
    // For example, 0.005 becomes 0.5, is formatted with an empty symbol as 0.50 in a US locale,
    // and then gets the euro subunit appended, giving 0.50c.
    val isSubunit = abs(numericSum) < 0.01 && numericSum != 0.00 &&
        getSubunitSymbol(Interactors.preferences.currencySymbol ?: "$") != null
    if (isSubunit) {
        numericSum *= 100
    }

    return NumberFormat.getCurrencyInstance(Locale.getDefault()).let {
        val formatSymbols = (it as DecimalFormat).decimalFormatSymbols
        // The symbol is cleared for subunits because the suffix from getSubunitSymbol takes its
        // place.
        formatSymbols.currencySymbol = if (isSubunit) "" else Interactors.preferences.currencySymbol ?: "$"
        it.decimalFormatSymbols = formatSymbols
        it.roundingMode = RoundingMode.DOWN
        it.format(numericSum).let { number ->
            "$number${
                if (isSubunit) getSubunitSymbol(Interactors.preferences.currencySymbol
                    ?: "$") else ""
            }"
        }

    }
}

private fun populateTextWithNumber(numberToShow: String): String {
    return if (numberToShow.toDouble() > 0.00) {
        numberToShow
    } else {
        "0.00"
    }
}

/**
 * Works on the Double's toString text and truncates rather than rounds: 3.14159 gives 3.14, and
 * 3.5 reaches the else branch and gives 3.50.
 */
fun Double.formatToTwoDecimals(): String {
    val stringPrice = this.toString()
    val numberOfDecimals = 2
    val decimalTerminator = "."
    val dotIndex = stringPrice.indexOf(decimalTerminator)
    return when {
        dotIndex == -1 -> stringPrice + decimalTerminator + "00"
        stringPrice.length > dotIndex + numberOfDecimals -> stringPrice.substring(
            0,
            dotIndex + numberOfDecimals + decimalTerminator.length
        )
        else -> stringPrice + "0"
    }
}

@SuppressLint("ClickableViewAccessibility")
fun TextView.removeLinksUnderline() {
    // Each URL span gets an overlay span with the same URL and range, whose draw state turns
    // underlining off.
    val spannable = SpannableString(this.text)
    for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        spannable.setSpan(object : URLSpan(urlSpan.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), 0)
    }
    this.text = spannable
}

/**
 * Parses with the input pattern and formats with the output pattern, both in the default locale. A
 * ParseException from text that does not match reaches the caller; getDate catches it.
 */
@Throws(ParseException::class)
fun String.getDateInAnotherFormat(inputFormat: String, outputFormat: String): String {
    val format = SimpleDateFormat(inputFormat, Locale.getDefault())
    val date = format.parse(this)
    return date?.let {
        SimpleDateFormat(outputFormat, Locale.getDefault()).format(it)
    } ?: ""
}

/**
 * Any non-empty text, even text made only of spaces, is returned unchanged.
 */
fun String.emptyMoney(): String {
    return if (this.length > 0) this else "0.00"
}

/**
 * A null locale gives null, and text the locale cannot parse gives 0.0. Parsing stops at the first
 * character it cannot use, so in a German locale 1.234,5 gives 1234.5.
 */
fun String.parseNumberBasedOnLocale(locale: Locale?): Double? {
    val format = locale?.let { NumberFormat.getInstance(it) }
    return try {
        format?.parse(this)?.toDouble()
    } catch (parseException: ParseException) {
        0.0
    }
}

/**
 * When trimming, this returns a subList view rather than a copy. A negative x makes subList throw.
 */
fun <T> List<T>.keepFirstXItems(x: Int): List<T> {
    return if(this.size > x) {
        this.subList(0, x)
    }else {
        this
    }
}

/**
 * Scrolls to position 0 and snaps the first item to the top edge. Lists under 10 items move at 30
 * ms per inch and longer lists at 8 ms per inch, so longer lists cover each pixel faster.
 * itemCount must not be null when the speed is computed.
 */
fun smoothScrollToTop(context: Context, itemCount: Int?): RecyclerView.SmoothScroller {
    return object : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return when {
                itemCount!! < 10 -> {
                    30f / displayMetrics!!.densityDpi
                }
                else -> {
                    8f / displayMetrics!!.densityDpi
                }
            }
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }.apply { targetPosition = 0 }
}

/**
 * Falls back to flowId when originalPostId is empty or only whitespace.
 */
fun RalreRixDomain.getEffectivePostId(): String =
    if (originalPostId.isBlank()) flowId else originalPostId

/**
 * Applies transform to every entry whose effective id matches, not only the first, and returns a
 * new list in the same order.
 */
fun List<RalreRixDomain>.updateFlowItem(
    effectiveId: String,
    transform: (RalreRixDomain) -> RalreRixDomain
): List<RalreRixDomain> =
    map { if (it.getEffectivePostId() == effectiveId) transform(it) else it }

/** The effective id as a property: originalPostId, or flowId when that is blank. */
val RalreRixDomain.effectivePostId: String
    @JvmName("effectivePostIdValue") get() = getEffectivePostId()

// The optimistic updates of one post of a feed, each through updateFlowItem.
fun List<RalreRixDomain>.updateLikeRalreRixItem(flowID: String, love: Boolean) =
    updateFlowItem(flowID) { it.setHasLiked(love) }

fun List<RalreRixDomain>.updateRepostRalreRixItem(flowID: String, repost: Boolean) =
    updateFlowItem(flowID) { it.setHasReposted(repost) }

fun List<RalreRixDomain>.updateIncreaseShareRalreRixItem(flowId: String) =
    updateFlowItem(flowId) { it.setShared() }

fun List<RalreRixDomain>.updateCountCommentRalreRixItem(flowID: String, count: Int) =
    updateFlowItem(flowID) {
        it.copy(socialCount = it.socialCount.copy(repliesCount = it.socialCount.repliesCount + count))
    }

fun List<RalreRixDomain>.updateModerationDecisionOfFlowItem(flowId: String, moderationDecision: ModerationDecision) =
    updateFlowItem(flowId) { it.copy(moderationDecision = moderationDecision) }

fun List<RalreRixDomain>.updateReportDecisionOfFlowItem(flowId: String, reportDecision: ReportDecision) =
    updateFlowItem(flowId) { it.copy(reportDecision = reportDecision) }

/**
 * Takes the text and the social state of the post as it came back (from its single-post screen).
 * When the post is the user's own and the user withdrew a repost, the repost line's name is
 * cleared.
 */
fun List<RalreRixDomain>.updateCountReactionsRalreRixItem(ralreRix: RalreRixDomain, selfIsProfile: Boolean) =
    updateFlowItem(ralreRix.getEffectivePostId()) {
        val repostWithdrawn = selfIsProfile && it.socialActions.hasReposted && !ralreRix.socialActions.hasReposted
        it.copy(
            content = ralreRix.content,
            repost = if (repostWithdrawn) it.repost?.copy(originalUsername = "") else it.repost,
            socialActions = ralreRix.socialActions,
            socialCount = ralreRix.socialCount
        )
    }

fun String.removeHttpsPrefix() = replace("https://www.", "").replace("https://", "")
fun String.removeHttpPrefix() = replace("http://www.", "").replace("http://", "")

fun View.changeBackGroundImage(drawable: Int) {
    background = AppCompatResources.getDrawable(context, drawable)
}
/**
 * Launches actions in viewModelScope, so the work is cancelled when the view model is cleared. The
 * added handler prints uncaught exceptions from the launched coroutine instead of passing them on.
 */
inline fun ViewModel.httpCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    crossinline actions: suspend CoroutineScope.() -> Unit
) {
    val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    viewModelScope.launch(dispatcher + exceptionHandler) {
        actions.invoke(this)
    }
}
/**
 * setText is called only when a space was actually removed, so when a text watcher calls this, the
 * second pass over the cleaned text changes nothing and stops. The cursor is then moved to the
 * end.
 */
fun EditText.textWithoutSpaces(editable: Editable?) {
    editable?.let {
        val text = it.toString().replace(" ", "")
        if (it.toString() != text) {
            setText(text)
            setSelection(text.length)
        }
    }
}
