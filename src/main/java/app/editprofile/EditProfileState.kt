/*
 * Holds everything the edit-profile flow shows or edits in one immutable-style value: the current
 * mode, phone, email and birthday edits, bio and gender, media-picker folders and the picked
 * upload, the starting names, and the passion and wave lists. A new state is usually made with
 * copy(), but eventName and folderNamePicked are var and can be changed on the same instance.
 */
package app.editprofile

import android.net.Uri
import androidx.core.graphics.Insets
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.AnthemToSend
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.data.Gender
import com.selvatec.android.data.PhoneNumberDto
import passionitem.PassionItem
import waves.WalletEvent

/**
 * Every property has a default, so EditProfileState() is a blank starting state. equals and copy()
 * cover all properties, and copy() keeps the same localFolders list object, which starts as
 * ["All"].
 */
data class EditProfileState(
    var eventName: Mode = Mode.PROFILE,
    val otpReason: String? = "",
    val goToEditProfile: Boolean = false,
    val errorCode: Int? = 0,
    val torreFen: List<AllTorreFenItem?>? = listOf(),
    val phoneNumberToVerify: PhoneNumberDto? = null,
    val updatedCountryCode: String = "",
    val updatedRegionCode: String = "",
    val updatedEmail: String = "",
    val birthdayPrivacyPreference: String? = "",
    val emptyBirth: Boolean = false,
    val birthDate: String = "",
    val dateToSave: String = "",
    val initialBirth: String = "",
    val cameFromNotifition: Boolean = false,
    val currentWave: String = "",
    val bio: String = "",
    val gender: String = "",
    val pickedGender: Gender = Gender.UNKNOWN,
    val insets: Insets? = null,
    val singleExternalLink: ExternalLinkDomain? = null,
    val localMediaFiles: List<Any> = emptyList(),
    val localFolders: MutableList<Any> = mutableListOf("All"),
    val foldersPairs: List<Any> = emptyList(),
    var folderNamePicked: String? = null,
    val uri: Uri? = null,
    val type: String = "",
    val uploadedHeight: String = "",
    val uploadedWidth: String = "",
    val bgOrProfile: Boolean = false,
    val beforeChangeStatement: String = "",
    val initialFirstName: String = "",
    val initialLastName: String = "",
    val isPasswordSet: Boolean = false,
    val passionList: List<PassionItem> = emptyList(),
    val editPassionList: List<String> = emptyList(),
    val editwaveList: List<WalletEvent?> = emptyList(),
    val username: String = "",
    val anthem: AnthemToSend? = null,
    val externalLinks: List<ExternalLinkDomain> = emptyList(),
    val phoneCountry: AllTorreFenItem? = null,
    val popularSongs: List<AnthemToSend> = emptyList(),
    val searchedAnthems: List<AnthemToSend> = emptyList(),
    val text: String = "",
    val verificationCode: String = "",
    val selectedPreference: String = "",
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isSaveEnabled: Boolean = false,
)
