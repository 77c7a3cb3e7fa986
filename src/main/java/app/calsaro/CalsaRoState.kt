/*
 * State of the mutual-connections list: the rows loaded so far, the refresh flag, the last
 * one-shot action, the screen insets and the last error's text.
 */
package app.calsaro

import androidx.core.graphics.Insets
import calsaro.CalsaRoAction
import com.selvatec.android.data.domain.UserRow

data class CalsaRoState(
    val action: CalsaRoAction = CalsaRoAction.None,
    val items: List<UserRow?> = emptyList(),
    val isRefreshing: Boolean = false,
    val insets: Insets? = null,
    val errorMessage: String = ""
)
