/*
 * Holds one composable grid-item lambda that draws a 20 dp wide spacer and hands that same
 * instance to every caller.
 */
package app.profile.suggestion

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
}
