/*
 * Names the kinds of live socket events: reactions to creator content and flow posts, friendship
 * and follow events, machine and moderator rejections, restrictions and restorations, upload
 * results and influencer payments.
 */
package com.selvatec.android.network.socket.domain

/**
 * valueOf matches exact constant names, underscores included, and ordinals follow declaration
 * order, so renaming or reordering entries changes both.
 */
enum class SocketTypesEnum {

    CreatorsContentLiked,
    CreatorsContentCommented,
    CreatorsContentCommentLiked,
    CreatorsContentCommentReplied,
    CitizenFriendshipRequested,
    CitizenFollowed,
    CreatorsContentCommentMachineRejected,
    CreatorsContentMachineRejected,
    CitizenBackgroundPictureMachineRejected,
    CitizenProfilePictureMachineRejected,
    CitizenUsernameMachineRejected,
    CitizenFirstNameMachineRejected,
    CitizenLastNameMachineRejected,
    CitizenBioMachineRejected,
    CitizenExternalLinksMachineRejected,
    CreatorsContentMediaCompleted_UploadSuccess,
    CreatorsContentMediaCompleted_UploadFailure,
    PaymentToInfluencer,
    CreatorsContentRestricted,
    CreatorsContentRestored,
    CreatorsContentCommentRestored,
    CreatorsContentCommentRestricted,
    ModeratorCreatorsContentRemoved,
    ModeratorCreatorsContentCommentRemoved,
    RalreRixCitizenMentioned,
    CitizenRalreRixLiked,
    RalreRixCreated,
    RalreRixMachineRejected,
    RalreRixRestricted,
    RestrictedRalreRixRestored,
    RalreRixModeratorRemoved,
    CitizenRalreRixReposted
}
