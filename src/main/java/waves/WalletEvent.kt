/*
 * One tile of the wave picker: the wave's name, its image and whether it is the chosen one.
 */
package waves

data class WalletEvent(
    val waveName: String,
    val imageUrl: Int?,
    val isChecked: Boolean,
)
