/*
 * The four genders the edit-gender screen offers, each with the label it passes on.
 */
package gender

enum class GenderChoice(val label: String) {
    male(GenderLabel.Male.label),
    female(GenderLabel.Female.label),
    ratherNot(GenderLabel.WouldRatherNotSay.label),
    nonBinary(GenderLabel.NonBinary.label),
}
