package com.selvatec.android.composable.hashtagMention

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.RowScope

// Empty trailing content for a user row.
internal val emptyMentionRowContent: @Composable RowScope.() -> Unit = {
}
