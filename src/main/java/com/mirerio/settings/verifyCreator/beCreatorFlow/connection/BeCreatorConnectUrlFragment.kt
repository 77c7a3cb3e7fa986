/*
 * Lets the user type a web address in the creator flow and passes it to a view model shared with
 * the host activity. onCreateView inflates the binding. onViewCreated then disables save and wires
 * the text watcher and click listeners. From then on, the watcher keeps save enabled only while
 * the field holds text. Saving sends a SetWebUrl event built from the field text and then
 * navigates, while going back navigates without sending anything.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow.connection

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.verifyCreator.BeCreatorViewModel
import com.welledor.sdk.R
import app.ui.binding.ConnectUrlBinding
import com.selvatec.android.extension.prepareExternalLink
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.textWithoutSpaces
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorEvents
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Edit url for BeCreator Flow
 */
class BeCreatorConnectUrlFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel scopes this instance to the activity, so the event reaches the same
     * view model that other fragments of that activity use.
     */
    private val viewModel by sharedViewModel<BeCreatorViewModel>()
    private var binding by ResettableReference<ConnectUrlBinding>(getRef())

    /**
     * Paired with inactiveButton; the text watcher picks one of them after every edit, so the
     * enabled state and label color always change together.
     */
    private fun activeButton() {
        binding.btnSave.isEnabled = true
        binding.saveOption.setTextColor(Color.parseColor("#06038D"))
    }

    private fun inactiveButton() {
        binding.btnSave.isEnabled = false
        binding.saveOption.setTextColor(Color.parseColor("#6F737A"))
    }

    private fun setClickListeners() {
        // Setting empty text fires afterTextChanged, which disables save, so clearing needs no
        // separate button update.
        binding.cleanIcon.setSafeOnClickListener { binding.editUrl.setText("") }

        binding.btnGoBack.setSafeOnClickListener {
            // Navigation runs only while the fragment is visible.
            if (isVisible) {
                findNavController().popBackStack()
            }
        }

        binding.btnSave.setSafeOnClickListener {
            // The event is sent before navigating, so the view model already holds the new address
            // when navigation happens.
            viewModel.onEvent(
                BeCreatorEvents.SetWebUrl(
                    binding.editUrl.text.toString().prepareExternalLink(
                        "https://www."
                    )
                )
            )
            if (isVisible) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUrl() {
        binding.editUrl.addTextChangedListener(object : TextWatcher {
            // Runs after every change. For example, typing "a" enables save, and deleting it back
            // to "" disables it again.
            override fun afterTextChanged(s: Editable?) {
                binding.editUrl.setTextAppearance(R.style.TitleMedium)

                binding.editUrl.textWithoutSpaces(s)
                if (binding.editUrl.text.toString().isNotEmpty()) {
                    activeButton()
                } else {
                    inactiveButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ConnectUrlBinding.inflate(inflater, container, false)
        registerTopToast(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireActivity(),
            R.color.yellow_screen,
        )
        // The field starts empty and the watcher fires only on edits, so save must start disabled
        // here.
        binding.btnSave.isEnabled = false
        setUrl()
        setClickListeners()
    }
}
