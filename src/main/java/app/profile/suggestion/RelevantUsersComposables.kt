/*
 * Holds one composable grid-item lambda that draws a 20 dp wide spacer and hands that same
 * instance to every caller.
 */
package app.profile.suggestion

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import suggestions.SuggestionRefresh
import suggestions.SuggestionEvent

object RelevantUsersComposables {
    /**
     * It is built once with the object, so getLambda never creates a new lambda per call.
     */
    private val singletonLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }

    fun getLambda(): @Composable LazyGridItemScope.() -> Unit {
        return singletonLambda
    }

    /** A section's title with its "see all", which reports SuggestionRefresh. */
    @Composable
    fun Header(@StringRes title: Int, onClick: (SuggestionEvent, String?) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(title))
            Text(text = stringResource(R.string.see_all), modifier = Modifier.clickable { onClick(SuggestionRefresh, null) })
        }
    }
}
