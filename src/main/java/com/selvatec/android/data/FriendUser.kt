/*
 * Carries a friend's profile and relationship flags through an Android Parcel and converts it to a
 * UserRow. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * both must change together.
 */
package com.selvatec.android.data

import android.os.Parcel
import android.os.Parcelable
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.MutualConnectionType

data class FriendUser(
    val id: String? = "",
    val name: String? = "",
    val userName: String? = "",
    val avatarUrl: String? = "",
    val isVerifiedCreator: Boolean? = false,
    var hasFriendRequest: Boolean? = false,
    val isFriends: Boolean? = false,
    val friendRequestIsOut:Boolean ?= false,
    val lastName: String = "",
    val amIfollowing: Boolean? = false
): Parcelable {
    /**
     * Null strings come back as "" and Booleans come back as non-null false or true, so a null
     * Boolean does not survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Fields this type lacks are passed as null, the null-or-false follow flag is reduced to a
     * plain Boolean, and the connection type is always Friend.
     */
    fun convertToUserRow(): UserRow {
        return UserRow(
            this.id,
            this.name,
            this.userName,
            this.avatarUrl,
            this.isVerifiedCreator,
            null,
            null,
            this.hasFriendRequest,
            null,
            this.isFriends,
            friendRequestIsOut,
            null,
            this.amIfollowing == true,
            null,
            this.lastName,
            "",
            MutualConnectionType.Friend,
            null,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
        // Null and false are both written as 0.
        parcel.writeByte(if (isVerifiedCreator == true) 1 else 0)
        parcel.writeByte(if (hasFriendRequest == true) 1 else 0)
        parcel.writeByte(if (isFriends == true) 1 else 0)
        parcel.writeByte(if (friendRequestIsOut == true) 1 else 0)
        parcel.writeString(lastName)
        parcel.writeByte(if (amIfollowing == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendUser> {
        override fun createFromParcel(parcel: Parcel): FriendUser {
            return FriendUser(parcel)
        }

        override fun newArray(size: Int): Array<FriendUser?> {
           return  arrayOfNulls(size)
        }

    }
}
