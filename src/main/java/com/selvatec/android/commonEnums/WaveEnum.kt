/*
 * Pairs each wave style with its string name, which need not match the constant, as EIGHT uses
 * purple8.
 */
package com.selvatec.android.commonEnums

enum class WaveEnum(val waveName: String) {
    RAINBOW("rainbow"),
    YELLOW("yellow"),
    SKIN_1("skin1"),
    SKIN_2("skin2"),
    SKIN_3("skin3"),
    SKIN_4("skin4"),
    TIE_DYE("tiedye"),
    PEACE("peace"),
    GREEN("green"),
    HEART("heart"),
    EIGHT("purple8"),
    HEARTS_EMOJI("emoji4"),
    UNKNOWN("unknown")

}
