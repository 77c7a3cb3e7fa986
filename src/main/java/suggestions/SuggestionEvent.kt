package suggestions

// What a suggested user's card asks for: the profile gallery acts on the user's id.
sealed class SuggestionEvent

object SuggestionRefresh : SuggestionEvent()
object Dismiss : SuggestionEvent()
object OpenProfile : SuggestionEvent()
object Follow : SuggestionEvent()
object FollowBack : SuggestionEvent()
object UnFollow : SuggestionEvent()
object CancelFollow : SuggestionEvent()
