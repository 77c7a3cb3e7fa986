/*
 * Names the outcomes the loved-post screen reacts to; None means nothing pending.
 */
package com.mirerio.settings.lovedPost

enum class LovePostEvents {
    None,
    Error,
    Succeess,
}
