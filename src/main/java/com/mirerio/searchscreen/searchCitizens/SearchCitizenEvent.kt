/*
 * Lists the events the citizen-search screen can signal; ERROR and Error are separate constants.
 */
package com.mirerio.searchscreen.searchCitizens

enum class SearchCitizenEvent{
    NONE,
    ERROR,
    SuccessMessage,
    isEmpty,
    DismissUser,
    LoadMore,
    Update,
    SearchItemsLoaded,
    ProvideNamesError,
    ActionBlocked,
    SendError,
    Error,
    isEmptySearch,
    PreferenceChagned,
    EmptyNameOrUsername
}
