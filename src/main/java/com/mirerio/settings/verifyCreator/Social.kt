/*
 * Names the three social platforms; ordinals follow declaration order.
 */
package com.mirerio.settings.verifyCreator

enum class Social {
    Instagram, Twitter, Tiktok
}
