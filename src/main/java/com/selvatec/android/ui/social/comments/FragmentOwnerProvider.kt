/*
 * Returns the fragment it was built with every time it is invoked.
 */
package com.selvatec.android.ui.social.comments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
