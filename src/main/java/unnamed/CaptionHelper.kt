/*
 * Formats caption and comment text in TextViews by turning mentions and hashtags into tappable
 * spans and optionally shortening a caption to two lines. renderComment and
 * renderCaptionWithUniqueMentions both end in setTextMentionOrHash, after first dropping mentions
 * whose username repeats. Tap handlers either open a hashtag screen through SDKInternal.navigate,
 * open a profile, or forward to caller callbacks. truncateCaption must be called before the view
 * is laid out, because it reads the line layout only inside a one-shot global layout callback.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.view.ViewTreeObserver
import android.widget.TextView
import com.welledor.sdk.R
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.setTextMentionOrHash
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference

object CaptionHelper {
    fun truncateCaption(captionTextView: TextView, onCaptionFixed: (SpannableString) -> Unit) {
        val originalText = captionTextView.text.toString()
        val moreText = captionTextView.context.getString(R.string.more_text)
        // The extra character leaves room for the space or gap in front of the appended more text.
        val trimLength = moreText.length + 1


        captionTextView.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes truncation run once; setting the text
                    // below triggers another layout, which would otherwise re-enter this callback.
                    captionTextView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    val layout = captionTextView.getLayout()
                    // Text of two lines or fewer is left as is, and only the callback below runs.
                    if (layout != null && layout.getLineCount() > 2) {
                        // Index 1 is the second line, the last one kept visible.
                        val lineIdx = 2 - 1
                        val lineStart = layout.getLineStart(lineIdx)
                        val lineEnd = layout.getLineEnd(lineIdx)

                        // Invalid substring bounds leave the caption unchanged
                        try {
                            // Example: more text of 7 characters gives trimLength 8; if the second
                            // line spans offsets 40 to 90, then 50 > 8, so lastIndex = 90 - 8 - 1
                            // = 81. A line of 8 characters or fewer only loses its last character.
                            val lastIndex = if (lineEnd - lineStart > trimLength) {
                                (lineEnd - trimLength) - 1
                            } else {
                                lineEnd - 1
                            }

                            // Text before lastIndex is kept from the original string, and the more
                            // text is added after it.
                            val shortenedText = originalText.substring(0, lastIndex) + moreText
                            captionTextView.text = shortenedText
                            captionTextView.setMaxLines(2)
                        } catch (e: Exception) {
                        }
                    }
                    // This runs after every pass through the listener, whether the text was
                    // shortened or not, and passes on the text the view now shows.
                    onCaptionFixed.invoke(SpannableString(captionTextView.text))
                }
            }
        )
    }

    fun renderCaption(
        caption: TextView,
        context: Context,
        isHidden: Boolean,
        hashtagPressed: (String) -> Unit,
        isMentionEnabled: Boolean,
        mentionListToCheck: List<MentionDetailsResponseDTO?>,
        mentionPressed: (String) -> Unit,
        truncate: Boolean = false,
        isSelectable: Boolean = true,
        textColor: Int,
        onCaptionClicked: (Boolean) -> Unit
    ) {
        // Hidden captions are not rendered; the callback only learns whether rendering happened.
        if (!isHidden) {
            caption.setTextMentionOrHash(
                caption.text.toString(),
                context,
                isMentionEnabled,
                mentionListToCheck,
                { hashtagPressed.invoke(it) },
                { mentionPressed.invoke(it) },
                truncate,
                textColor,
                isSelectable
            ){
            }

            onCaptionClicked.invoke(true)
        } else {
            onCaptionClicked.invoke(false)
        }
    }

    fun renderComment(
        comment: TextView,
        context: Context,
        isMentionEnabled: Boolean,
        mentionList: List<MentionDetailsResponseDTO?>?,
        isClickable: Boolean? = true,
        textColor: Int = R.color.white_60,
        isSelectable: Boolean = true
    ) {
        // Mentions are de-duplicated before rendering; the mention callback looks for a match in
        // the full list passed in.
        if (comment.text != null) {
            renderCaptionWithUniqueMentions(
                isMentionEnabled,
                comment,
                context,
                mentionList ?: emptyList(),
                false,
                textColor,
                isClickable, isSelectable
            ) { mentionClicked ->
                mentionList?.toList()?.map { mention ->
                    mention?.let {
                        // The first character of the tapped text is dropped, and the rest is
                        // compared without regard to case. Every mention that matches opens a
                        // profile, and a missing influencerId is passed as an empty string.
                        if ((mention.username ?: "").lowercase() == mentionClicked.drop(1).lowercase()) {
                            if (context != null) {
                                context.goToProfile(mention.influencerId ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    fun renderCaptionWithUniqueMentions(
        isMentionEnabled: Boolean,
        caption: TextView,
        context: Context,
        mentionListToCheck: List<MentionDetailsResponseDTO?>,
        truncate: Boolean,
        textColor: Int,
        isClickable: Boolean?,
        isSelectable: Boolean,
        mentionPressed: (String) -> Unit
    ) {
        val text = caption.text.toString()
        val seenUsernames = HashSet<String?>()
        val uniqueMentionList: MutableList<MentionDetailsResponseDTO?> = ArrayList()

        // The first mention with a given username is kept. A null mention and a null username both
        // count as the empty string, so only the first of these survives. The comparison is
        // case-sensitive.
        for (mention in mentionListToCheck) {
            val username: String = mention?.username ?: ""
            if (seenUsernames.add(username)) uniqueMentionList.add(mention)
        }

        caption.setTextMentionOrHash(
            text,
            context,
            isMentionEnabled,
            uniqueMentionList,
            { hashtag ->
                if (isClickable == true) {
                    // A hashtag tap starts the activity from the intent that SDKInternal.navigate
                    // builds; the context is passed weakly.
                    context.startActivity(SDKInternal.navigate(
                        NavigationToHashtagSpecific(),
                        WeakReference(context),
                        NavigationData(
                            hashtag = hashtag
                        )
                    ))
                }
            },
            { if (isClickable == true) mentionPressed.invoke(it) },
            truncate,
            textColor,
            isSelectable
        ) {
            // When setTextMentionOrHash invokes this trailing block, renderCaption is called with
            // isHidden true. That call skips rendering and only passes false to its
            // onCaptionClicked.
            if (isClickable == true) {
                renderCaption(
                    caption,
                    context,
                    true,
                    {},
                    isMentionEnabled,
                    mentionListToCheck,
                    mentionPressed,
                    false,
                    textColor = textColor,
                    onCaptionClicked = { println(" caption clicked CaptionText -> ln 131") }
                )
            }
        }
    }

}
