package com.selvatec.android.composable.hashtagMention

import androidx.compose.runtime.Composable

import g0.C_2

// Empty trailing content for a user row.
internal val mentionRowLambda1: @Composable C_2.() -> Unit = {
}
