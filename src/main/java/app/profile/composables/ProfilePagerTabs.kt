package app.profile.composables

import com.selvatec.android.composable.tabs.TabItem
import com.welledor.sdk.R

/** The profile pager's tab sets: with the private posts tab for the owner and friends, without it otherwise. */
internal enum class ProfilePagerTabs(val tabs: List<TabItem>, val positions: ProfileTabPositions) {
    PublicPrivateFlows(
        tabs = listOf(TabItem(R.string.profile_tab_public), TabItem(R.string.profile_tab_private), TabItem(R.string.profile_tab_flows)),
        positions = ProfileTabPositions(publicTabPosition = 0, privateTabPosition = 1, flowTabPosition = 2)
    ),
    PublicFlows(
        tabs = listOf(TabItem(R.string.profile_tab_public), TabItem(R.string.profile_tab_flows)),
        positions = ProfileTabPositions(publicTabPosition = 0, privateTabPosition = null, flowTabPosition = 1)
    ),
}
