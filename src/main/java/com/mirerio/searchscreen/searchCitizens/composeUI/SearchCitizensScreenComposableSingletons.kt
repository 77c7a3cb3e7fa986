package com.mirerio.searchscreen.searchCitizens.composeUI

import androidx.compose.runtime.Composable
import g0.g_2

// Empty content slot passed to UserListWithFollow
internal val userListWithFollowEmptyContent: @Composable g_2.() -> Unit = {}
