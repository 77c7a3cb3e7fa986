/*
 * The gender labels of the edit-gender screen: the words it shows and the values the profile holds.
 */
package gender

enum class GenderLabel(val label: String) {
    Female("Female"),
    Male("Male"),
    WouldRatherNotSay("Would rather not say"),
    NonBinary("Non-binary"),
    PreferNotSay("Prefer_not_to_say"),
    NonBinaryUndescore("Non_binary"),
    FemaleCaps("FEMALE"),
    MaleCaps("MALE"),
    PreferNotSayCaps("PREFER_NOT_TO_SAY"),
    NonBinaryCaps("NON_BINARY"),
}
