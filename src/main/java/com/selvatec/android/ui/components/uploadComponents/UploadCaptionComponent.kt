/*
 * A caption-entry view that inflates its layout into itself and exposes setters for the username
 * row, the avatar and the hashtag and mention buttons. setEditText wires the caption field: a tap
 * or gaining focus runs one callback, and every text change restyles the field, strips underline
 * spans, runs a hashtag/mention callback only while the field is focused, then passes the text,
 * field, counter view and maximum length to CaptionWithCountOfChars. Callers read the caption back
 * through getTextFromET or getEditView, and setCountOfCharsFirstTime seeds the counter with "0"
 * before any typing.
 */
package com.selvatec.android.ui.components.uploadComponents

import app.ui.binding.UploadCaptionComponentBinding
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.utils.CaptionWithCountOfChars
import java.lang.ref.WeakReference

class UploadCaptionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as parent, so the layout's children are attached here at
     * construction; every method reaches its views through this binding.
     */
    private var binding = UploadCaptionComponentBinding.inflate(LayoutInflater.from(context), this)

    fun showProfileUsernameRow(){
        binding.profileUsernameRow.show()
    }

    fun setUsername(username: String){
        binding.name.text = username
    }

    fun setOnClickListenerOnHashtag(action: () -> Unit){
        binding.hashtagBtn.setSafeOnClickListener { action.invoke() }
    }

    fun setOnClickListenerOnMention(action: () -> Unit){
        binding.mentionBtn.setSafeOnClickListener { action.invoke() }

    }

    /**
     * The click and focus listeners are replaced on each call, but the TextWatcher is added, so
     * calling this twice makes every edit run two watchers.
     */
    fun setEditText(context: WeakReference<Context>, maxChar: Int, action: () -> Unit, actionForHashMention: () -> Unit){
        binding.editTextTextMultiLine.setSafeOnClickListener{action.invoke()}
        binding.editTextTextMultiLine.setOnFocusChangeListener { _ , hasFocus ->
            if (hasFocus){
                action.invoke()
            }
        }
        binding.editTextTextMultiLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
            // Runs after every change, including text set by code, not only typing.
            override fun afterTextChanged(editable: Editable?) {

                // setTextAppearance can reset the text colour from the style, so setTextColor must
                // come after it for the fixed colour to stick.
                binding.editTextTextMultiLine.apply{
                    show()
                    setTextAppearance(R.style.TitleMedium)
                    setTextColor(Color.parseColor("#050214"))
                }

                // once the user starts to type something we don't need any more underlined text
                editable?.let{
                    // getSpans returns an array, so removing each span inside the loop does not
                    // disturb the iteration.
                    it.getSpans(0, it.length, UnderlineSpan::class.java).forEach { span ->
                    it.removeSpan(span)
                }
                }
                // The focus check keeps text set while the field is unfocused from triggering the
                // hashtag/mention callback.
                if (binding.editTextTextMultiLine.isFocused) {
                    actionForHashMention.invoke()
                }
               // Runs on every edit after the styling and span removal above, with the
               // WeakReference passed through and null for the fourth argument.
               CaptionWithCountOfChars.showErrorIfLengthIsBig(
                   context,
                   editable,
                   binding.editTextTextMultiLine,
                   null,
                   binding.charOfTextView,
                   maxChar
                )
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
    }

    /**
     * Only the true branch calls show() on the frame; the false branch changes just the
     * background, so the frame keeps whatever visibility it already had. The image load runs in
     * both cases.
     */
    fun setProfileImage(isProfile: Boolean, imageId: String){
        if(isProfile) {
            binding.avatarFrame.show()
            binding.avatarFrame.background = context.getDrawable(R.drawable.bg_avatar_halo)
        }else{
            binding.avatarFrame.background = context.getDrawable(R.drawable.bg_avatar)
        }
        Interactors.glide.loadCircleImage(
            imageId,
            binding.profileImage,
            true,
            R.drawable.ic_placeholder_face
        )
    }

    /**
     * Returns the current text as a plain String, dropping any spans.
     */
    val textFromET: String get() {
        return binding.editTextTextMultiLine.text.toString()
    }

    val editView: EditText get() {
        return binding.editTextTextMultiLine
    }

    /**
     * The counter is otherwise written only through the watcher call in setEditText.
     */
    fun setCountOfCharsFirstTime(){
        binding.charOfTextView.text = "0"
    }

    /**
     * Focusability is enabled first because requestFocus does not focus a view that is not
     * focusable; gaining focus then also fires the focus callback set in setEditText.
     */
    fun setFocusOnEdit(){
        binding.editTextTextMultiLine.apply{
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
