/*
 * A suspending callable taking two Unit arguments; its body does nothing.
 */
package com.mirerio.settings.deleteAccount

internal class DeleteCategoriesCacheStep5() {
    suspend operator fun invoke(first: Unit, second: Unit) {
    }

}
