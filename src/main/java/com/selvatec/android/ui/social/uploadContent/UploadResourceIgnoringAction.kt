/*
 * Declares a singleton callback that accepts a resource holding user preferences and ignores it.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

private object UploadResourceIgnoringAction: (Resource<UserAndPushAndInAppPreferences?>) -> Unit{

    override fun invoke(resource: Resource<UserAndPushAndInAppPreferences?>) {

    }
}
