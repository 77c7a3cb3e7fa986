/*
 * Composable whose whole content is the love meter empty screen.
 */
package app.ui.vellerel

import androidx.compose.runtime.Composable

@Composable
fun VelleRelGridLambda() {
    VelleRelEmptyScreen()
}
