/*
 * Lazy provider of the fragment's host activity. It calls requireActivity, which throws if the
 * fragment is not attached.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    public override operator fun invoke(): FragmentActivity = fragment.requireActivity()
}
