/*
 * One tile of the passions screen: the passion's name, icon and title, and whether the profile has it.
 */
package passionitem

data class PassionItem(
    val name: String,
    val iconRes: Int?,
    val checked: Boolean,
    val title: String,
)
