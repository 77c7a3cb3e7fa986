/*
 * The search field used above lists: an edit box with a search icon, a clear icon shown while text
 * is typed and a cancel action. Typed text reaches the screen after a pause in typing, so a search
 * starts once per pause and not once per key.
 */
package com.selvatec.android.ui.components.newButtons.components

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.SearchBarComponentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SearchBarComponentBinding.inflate(LayoutInflater.from(context), this)

    private var pendingSearch: Job? = null

    /** What the field holds now. */
    val searchText: String get() = binding.searchEditText.text.toString()

    @JvmName("currentSearchText")
    fun getSearchText(): String = searchText

    var hint: String
        get() = binding.searchEditText.hint?.toString().orEmpty()
        set(value) {
            binding.searchEditText.hint = value
        }

    @JvmName("showHint")
    fun setHint(text: String) {
        hint = text
    }

    /** The field's text; setting it replaces what is typed. */
    var text: String
        get() = searchText
        set(value) {
            binding.searchEditText.setText(value)
        }

    /** Whether the cancel action shows beside the field. */
    var shouldShowCancelBtn: Boolean
        get() = binding.cancelSearch.visibility == View.VISIBLE
        set(value) {
            binding.cancelSearch.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** The keyboard's search key hands the field's text to the action. */
    fun eventKeyListener(action: (String) -> Unit) {
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                action(searchText)
                true
            } else false
        }
    }

    /** Runs the action each time the field is emptied. */
    fun searchIsEmpty(action: () -> Unit) {
        binding.searchEditText.doAfterTextChanged { if (it.isNullOrEmpty()) action() }
    }

    /**
     * Hands the text to onTextChange once typing has paused for debounceMs; an emptied field calls
     * onEmpty at once and drops a search still waiting.
     */
    fun textChangesListener(
        debounceMs: Long,
        scope: CoroutineScope,
        onTextChange: (Editable?) -> Unit,
        onEmpty: () -> Unit,
    ) {
        binding.searchEditText.doAfterTextChanged { text ->
            pendingSearch?.cancel()
            binding.cleanSearch.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (text.isNullOrEmpty()) {
                onEmpty()
            } else {
                pendingSearch = scope.launch {
                    delay(debounceMs)
                    onTextChange(text)
                }
            }
        }
    }

    /** The clear icon empties the field, then runs the action. */
    fun cleanSearch(action: () -> Unit) {
        binding.cleanSearch.setOnClickListener {
            binding.searchEditText.text.clear()
            action()
        }
    }

    /** The cancel action empties the field and gives up the focus, then runs the action. */
    fun cancelSearch(action: () -> Unit) {
        binding.cancelSearch.setOnClickListener {
            binding.searchEditText.text.clear()
            binding.searchEditText.clearFocus()
            action()
        }
    }
}
