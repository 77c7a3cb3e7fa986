package com.selvatec.android.composable.tabs

import androidx.compose.runtime.Composable

// Empty composable content that takes the tab index.
internal val `lambda-1`: @Composable (Int) -> Unit = { _ -> }
