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
// The relevant users screen's: see a section's all, sync contacts, and a citizen's friend request sent or
// withdrawn. Its see all is SuggestionRefresh, with a flag that picks creators or citizens.
object SeeAllCitizens : SuggestionEvent()
object SeeAllCreators : SuggestionEvent()
object SyncContacts : SuggestionEvent()
object AddUser : SuggestionEvent()
object RemoveUser : SuggestionEvent()
// The card closing a short row of suggestions (another citizen's profile)
object EmptySuggestionEvent : SuggestionEvent()
