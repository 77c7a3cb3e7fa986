/*
 * Supplies a callback for preferences resources that does nothing with them.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource

/** Ignores the resource it receives. */
internal object IgnoreResource :
    (Resource<UserAndPushAndInAppPreferences>) -> Unit {
    /**
     * Empty body, so every resource state is dropped without side effects.
     */
    override fun invoke(
        it: Resource<UserAndPushAndInAppPreferences>,
    ){}

}
