/*
 * Holds a post author's profile fields, each defaulting to an empty string or false.
 */
package com.selvatec.android.data.domain

data class RalreRixProfile(
    val id:String = "",
    val fullName:String = "",
    val isCreator:Boolean = false,
    val avatarUri:String = "",
    val username:String = ""
)
