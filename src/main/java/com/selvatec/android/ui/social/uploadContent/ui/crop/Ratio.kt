/*
 * Names four aspect-ratio categories in declaration order, so Default has ordinal zero.
 */
package com.selvatec.android.ui.social.uploadContent.ui.crop

enum class Ratio {
    Default, TooWide, NotWide, Short
}
