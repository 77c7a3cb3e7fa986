/*
 * Turns the passion names the passions screen holds (lower case) into the names the backend takes.
 */
package mappers

import java.util.Locale

fun mapPassions(passions: List<String>): List<String?> = passions.map { it.uppercase(Locale.ROOT) }
