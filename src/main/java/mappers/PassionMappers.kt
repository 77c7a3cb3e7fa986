/*
 * Turns the passion names the passions screen holds into the names the backend takes: the same
 * lower-case names the profile and the known passions (Passion's labels) hold.
 */
package mappers

import java.util.Locale

fun mapPassions(passions: List<String>): List<String?> = passions.map { it.lowercase(Locale.ROOT) }
