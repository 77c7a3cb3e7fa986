package app.profile.state

/** A request to move the profile pager to one of its post tabs; None asks for nothing. */
enum class ProfileTabSelection {
    None,
    ScrollToPublic,
    OpenPublic,
    ScrollToPrivate,
    OpenPrivate,
}
