/*
 * The patterns that forms and text fields validate or scan with: sign-up and profile fields,
 * mentions and hashtags under the cursor, links in posts and flows, and runs of blank lines.
 */
package com.selvatec.android.extension

object ValidationRegex {
    val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    // The forms ask for at least eight characters.
    val PASSWORD = Regex("^.{8,}$")

    // Letters, digits, dots and underscores; the callers check the length and other rules.
    val USERNAME = Regex("^[A-Za-z0-9._]+$")

    val ONLY_FIRST_NAME = Regex("^\\p{L}+([ '-]\\p{L}+)*$")

    val PERSON_NAME_ALL_LANGUAGES = Regex("^\\p{L}+([ '.-]+\\p{L}+)*\\.?$")

    val TWITTER_NAME = Regex("^@?[A-Za-z0-9_]{1,15}$")

    val MENTION = Regex("@[A-Za-z0-9._]*")

    val HASHTAG = Regex("#[\\w.]*")

    // Links as a reader types them: with or without a scheme or www.
    val READ_URL = Regex("((https?://)|(www\\.))[\\w-]+(\\.[\\w-]+)+([/?#][^\\s]*)?")

    // Links as a writer types them, also bare domains such as example.com/page.
    val WRITE_URL = Regex("((https?://)|(www\\.))?[\\w-]+(\\.[A-Za-z]{2,})+([/?#][^\\s]*)?")

    // Two or more line breaks with only blanks between them.
    val NEWLINE_COMPRESSION = Regex("(\\s*\\n){2,}")
}
