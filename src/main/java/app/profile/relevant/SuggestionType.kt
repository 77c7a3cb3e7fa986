package app.profile.relevant

// Which list a suggested user's card stands in: it picks the card's button (add friend or follow) and caption.
enum class SuggestionType { RelevantCreator, RelevantCitizen, SuggestedForU }
