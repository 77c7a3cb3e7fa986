package com.mirerio.searchscreen.searchCitizens.composeUI

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

// Empty content slot passed to UserListWithFollow
internal val userListWithFollowEmptyContent: @Composable ColumnScope.() -> Unit = {}
