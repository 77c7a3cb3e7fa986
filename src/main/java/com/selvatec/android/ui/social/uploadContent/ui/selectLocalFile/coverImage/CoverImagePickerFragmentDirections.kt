/*
 * Supplies the argument-free navigation action from the cover image picker to the album folders
 * screen; the private constructor means only the companion function is used.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.welledor.sdk.R

class CoverImagePickerFragmentDirections private constructor() {
    companion object {


        fun actionCoverImagePickerFragmentToAlbumFoldersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_coverImagePickerFragment_to_albumFoldersFragment)

    }

}
