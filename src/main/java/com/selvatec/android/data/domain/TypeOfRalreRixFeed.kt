/*
 * Lists the contexts a flow-post feed can be shown in, from main feed to replies.
 */
package com.selvatec.android.data.domain

enum class TypeOfRalreRixFeed {
   MainFeed,
   Profile,
   OtherProfile,
   Hashtag,
   SingleRalreRix,
   SingleRalreRixReply,
   DiscoveryRalreRixFeed,
}
