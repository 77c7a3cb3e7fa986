/*
 * The sheet that the birthday screen's "learn what this means" link opens: it says what the
 * gender question is about, and its close button dismisses it.
 */
package torrefen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signup.binding.SignUpGenderBottomSheetBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.welledor.sdk.R

class BirthdayInfoBottomSheet :
    BaseBottomSheetDialogFragment(bottomSheetStyle = BottomSheetStyle.RoundedCorners12dp) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignUpGenderBottomSheetBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.info_about_gender)
        binding.closeButton.setSafeOnClickListener { dismiss() }
        return binding.root
    }
}
