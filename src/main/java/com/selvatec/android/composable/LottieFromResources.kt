/*
 * Turns fileName into a spec, gets a composition holder from it, and passes its current value,
 * modifier and iterations on.
 */
package com.selvatec.android.composable

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier
import v4.e_2
import v4.m_2
import v4.o_2

@Composable
fun LottieFromResources(
    modifier: Modifier = Modifier,
    fileName: String,
    iterations:Int = Int.MAX_VALUE,
) {

    val composition = o_2.r(
        spec = m_2.a_2(fileName)
    )
    e_2.b(
        composition.value,
        modifier,
        iterations = iterations,
    )
}
