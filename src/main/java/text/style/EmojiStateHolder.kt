/*
 * Builds, on demand, a state that tells whether emoji support has loaded. If EmojiCompat is
 * configured when this holder is created or on a later getState call, a state is made and cached.
 * An already loaded instance yields a fixed true state, and otherwise a mutable false flag is
 * returned that an init callback turns true. Until EmojiCompat is configured, the unavailable
 * state is returned and nothing is cached.
 */
package text.style

import androidx.emoji2.text.EmojiCompat
import w0.State
import w0.mutableStateOf

/**
 * Provides a [State] that tells whether [EmojiCompat] has finished loading.
 */
internal class EmojiStateHolder : StateProvider {
    private var state: State? = if (EmojiCompat.isConfigured() == true) {
        createState()
    } else {
        null
    }

    private fun createState(): State {
        val emojiPreloader = EmojiCompat.get()
        return if (emojiPreloader.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            LoadedState(true)
        } else {
            val initialState = false
            val mutableState = mutableStateOf(initialState)
            emojiPreloader.registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onInitialized() {
                    mutableState.value = true
                    // After success or failure the cached state is replaced by a fixed one, but
                    // observers that already hold the mutable flag keep reading that flag.
                    state = LoadedState(true)
                }

                override fun onFailed(throwable: Throwable?) {
                    state = UnavailableState.get()
                }
            })
            mutableState
        }
    }

    override fun getState(): State {
        if (state == null) {
            if (EmojiCompat.isConfigured() == true) {
                state = createState()
            } else {
                return UnavailableState.get()
            }
        }

        return state!!
    }
}
