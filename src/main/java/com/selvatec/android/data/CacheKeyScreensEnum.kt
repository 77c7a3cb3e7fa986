/*
 * Enumerates one constant per screen or data set, grouped by the comments into profile, social
 * overview, discovery, followers, audio picker, charity and fund sections.
 */
package com.selvatec.android.data

/**
 * Constants carry no properties, so each is known only by its name and ordinal; inserting one
 * mid-list shifts the ordinal of every constant after it.
 */
enum class CacheKeyScreensEnum {
    Comments,
    PostReactions,

    //profile me
    ProfileMePostsPublic,
    ProfileMePostsPrivate,

    Notifications,

    FriendSuggestion,
    FriendsList,
    PendingList,
    TransactionHistory,
    GivingHistory,

    // Other profile/ Social Overview
    OtherProfileData,
    OtherProfilePostsPublic,
    OtherProfilePostsPrivate,
    SocialOverviewOtherUser,

    // MySocialOverview
    MySocialOverview,
    None,
    RelevantCitizen,
    RelevantCreators,
    UnseenPendingRequests,
    MutualConnection,

    //discovery screen
    DiscoveryScreenSearch,
    TrendingHashtag,
    PopularHashtag,
    HashtagFeedItems,

    MuteCitizens,

    SuggestedCreators,

    //Followers/following
    FollowingMe,
    FollowersMe,
    FollowersOther,
    VelleRelFeedMe,
    VelleRelFeedOther,

    // AudioPicker
    AudioPickerCategoriesAndGenres,
    AudioPickerTrendingList,

    AnthemPopularSongs,

    //Charity
    Charities,
    CategoriesOfCharity,
    GetAllTorreFen,

    IsPasswordSet,

    AvailableFunds,
    PendingFunds,
    PledgeFunds,
    TotalEarnedFunds,
    TotalDonatedFunds,

    ActivePledges,
    RalreRixMyProfile
}
