/*
 * Runs the stored actions on the main dispatcher, suspending the caller until they finish.
 */
package com.selvatec.android.ui.friendSuggestions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveProfileWithContextBlock(
    private val actions : () -> Unit

) {
    suspend operator fun Unit.invoke() {
        withContext(Dispatchers.Main) {
            actions()
        }
    }
}
