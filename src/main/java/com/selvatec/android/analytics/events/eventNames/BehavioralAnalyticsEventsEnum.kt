/*
 * Maps behavioral-analytics constants to the event-name strings that are reported for video
 * playback, post and flow views, user taps, search, the media editor and follow suggestions. Every
 * string shares the behavioral_analytics_ prefix, so these events can be told apart from the
 * AppsFlyer ones by name. Only the string is reported, so renaming a constant changes nothing that
 * is sent, but editing a string splits old and new data.
 */
package com.selvatec.android.analytics.events.eventNames

enum class BehavioralAnalyticsEventsEnum(val eventName: String) {
    /**
     * Started, ended, completed and replayed are separate names, so a single viewing can yield
     * several events in sequence.
     */
    VideoStarted( "behavioral_analytics_video_started" ),
    VideoEnded( "behavioral_analytics_video_ended" ),
    VideoCompleted( "behavioral_analytics_video_completed" ),
    VideoReplayed( "behavioral_analytics_video_replayed" ),
    VideoBuffering( "behavioral_analytics_video_buffering" ),
    VideoPlaybackError( "behavioral_analytics_video_playback_error" ),
    /**
     * Post views are paired as start and end names, so a view can be measured by matching the two.
     */
    PostViewStarted( "behavioral_analytics_post_view_started" ),
    PostViewEnded( "behavioral_analytics_post_view_ended" ),
    /**
     * The reported string says flow_view without post, so the constant name and the string do not
     * match word for word.
     */
    RalreRixViewStarted( "behavioral_analytics_flow_view_started" ),
    RalreRixViewEnded( "behavioral_analytics_flow_view_ended" ),
    /**
     * Every user-action string carries the user_action segment after the prefix, which groups taps
     * and playback controls together.
     */
    UserActionTapExternalLink( "behavioral_analytics_user_action_tap_external_link" ),
    UserActionTapCreatorProfile( "behavioral_analytics_user_action_tap_creator_profile" ),
    UserActionTapComments( "behavioral_analytics_user_action_tap_comments" ),
    UserActionTapLovesList( "behavioral_analytics_user_action_tap_loves_list" ),
    UserActionTapSharesList( "behavioral_analytics_user_action_tap_shares_list" ),
    UserActionTapHighlightedLoveUser( "behavioral_analytics_user_action_tap_highlighted_love_user" ),
    /**
     * Sound on and off are two separate names rather than one event with a value.
     */
    UserActionSetSoundOn( "behavioral_analytics_user_action_set_sound_on" ),
    UserActionSetSoundOff( "behavioral_analytics_user_action_set_sound_off" ),
    UserActionPauseVideo( "behavioral_analytics_user_action_pause_video" ),
    UserActionResumeVideo( "behavioral_analytics_user_action_resume_video" ),
    UserActionTapHashtag( "behavioral_analytics_user_action_tap_hashtag" ),
    UserActionTapMention( "behavioral_analytics_user_action_tap_mention" ),
    /**
     * Here the string, video_drag_interact, does not repeat the constant name; the string is what
     * gets reported.
     */
    UserActionTouchSeekbarOnVideos( "behavioral_analytics_user_action_video_drag_interact" ),
    /**
     * Each search target has its own event name instead of one search event with a type field.
     */
    SearchPosts( "behavioral_analytics_search_posts" ),
    SearchFlows( "behavioral_analytics_search_flows" ),
    SearchCitizens( "behavioral_analytics_search_citizens" ),
    SearchHashtags( "behavioral_analytics_search_hashtags" ),
    /**
     * Opening and exporting in the media editor are separate names, as are opening the audio
     * picker and selecting audio.
     */
    MediaEditorOpen( "behavioral_analytics_media_editor_open" ),
    MediaEditorExport( "behavioral_analytics_media_editor_export" ),
    MediaEditorOpenAudioPicker( "behavioral_analytics_media_editor_open_audio_picker" ),
    MediaEditorSelectAudio( "behavioral_analytics_media_editor_select_audio" ),
    /**
     * Suggestion names encode both the screen (my or other profile) and the control (plus icon,
     * see all, inner lists), so each pairing is counted on its own.
     */
    SuggestionsMyProfilePlusIcon( "behavioral_analytics_suggestions_my_profile_plus_icon" ),
    SuggestionsOtherProfilePlusIcon( "behavioral_analytics_suggestions_other_profile_plus_icon" ),
    SuggestionsMyProfileSeeAll( "behavioral_analytics_suggestions_my_profile_see_all" ),
    SuggestionsOtherProfileSeeAll( "behavioral_analytics_suggestions_other_profile_see_all" ),
    SuggestionsMyProfileInnerSeeAllCitizens( "behavioral_analytics_suggestions_my_profile_inner_see_all_citizens" ),
    SuggestionsOtherProfileInnerSeeAllCitizens( "behavioral_analytics_suggestions_other_profile_inner_see_all_citizens" ),
    SuggestionsMyProfileInnerSeeAllCreators( "behavioral_analytics_suggestions_my_profile_inner_see_all_creators" ),
    SuggestionsOtherProfileInnerSeeAllCreators( "behavioral_analytics_suggestions_other_profile_inner_see_all_creators" ),
    SuggestionsFollowingList( "behavioral_analytics_suggestions_following_list" ),
    SuggestionsSearchCitizens( "behavioral_analytics_suggestions_search_citizens" ),
    SuggestionsNotifications( "behavioral_analytics_suggestions_notifications" ),
    SuggestionsNotificationsSeeAll( "behavioral_analytics_suggestions_notifications_see_all" ),
    SuggestionsPopupCreators( "behavioral_analytics_suggestions_popup_creators" ),
    SuggestionsPopupCitizens( "behavioral_analytics_suggestions_popup_citizens" ),
    /**
     * Kotlin allows the trailing comma after the last entry, so new entries can be appended below
     * it.
     */
    SuggestionsMutual( "behavioral_analytics_suggestions_mutual" ),
}
