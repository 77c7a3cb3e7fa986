/*
 * The main screen's three pages: the stage feed, the friends feed and the flows feed, in the
 * order of the tab strip.
 */
package com.selvatec.stage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.followingfeed.FollowingFeedFragment
import evdaVo.EvdaVoFragment
import norvitec.NorviTecFeedFragment

class SponsorTreePagerAdapter(fragmentManager: FragmentManager, activity: FragmentActivity) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> NorviTecFeedFragment()
        1 -> FollowingFeedFragment()
        else -> EvdaVoFragment()
    }
}
