/*
 * Lets the user enter a Twitter account name and hands it to the shared creator view model. A text
 * watcher checks the field on every edit: Save is enabled only for a non-empty name that matches
 * ValidationRegex.TWITTER_NAME, and an error message is shown otherwise. Save turns the name into
 * a link with prepareExternalLink, sends it as a SetTwitterUrl event, and then navigates back.
 * onCreateView must inflate the binding before onViewCreated attaches the watcher and the
 * listeners.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow.connection

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.verifyCreator.BeCreatorViewModel
import com.welledor.sdk.AppResources
import app.ui.binding.ConnectTwitterBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.prepareExternalLink
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.textWithoutSpaces
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorEvents
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class BeCreatorConnectTwitterFragment : BaseFragment() {
  /**
   * Koin's sharedViewModel scopes this to the activity, so the Twitter URL set here is visible to
   * the other creator screens that use the same view model.
   */
  private val viewModel: BeCreatorViewModel by sharedViewModel()

  /**
   * The binding is held through a ResettableReference tied to getRef(). It must be assigned in
   * onCreateView before anything reads it.
   */
  private var binding: ConnectTwitterBinding by ResettableReference(getRef())

  /**
   * This is the only path that enables Save, and it is reached only from the watcher's valid
   * branch.
   */
  private fun activeButton() {
    binding.btnSave.isEnabled = true
    binding.saveOption.setTextColor(Color.parseColor("#06038D"))
  }

  private fun inactivebutton() {
    binding.btnSave.isEnabled = false
    binding.saveOption.setTextColor(Color.parseColor("#6F737A"))
  }

  private fun setClickListeners() {
    binding.btnGoBack.setOnClickListener { findNavController().navigateUp() }

    // Clearing the text fires afterTextChanged, so Save is disabled and the empty-name error
    // appears.
    binding.cleanIcon.setSafeOnClickListener {
      binding.editTwitter.setText("")
    }

    binding.btnSave.setSafeOnClickListener {
      // The event is sent before navigateUp, so the view model already holds the link when the
      // previous screen resumes.
      viewModel.onEvent(BeCreatorEvents.SetTwitterUrl(binding.editTwitter.text.toString().prepareExternalLink("twitter.com/")))
      findNavController().navigateUp()
    }
  }

  private fun setTwitter() {
    binding.editTwitter.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        binding.twiterText.setTextAppearance(AppResources.style.TitleMedium)
        // Runs textWithoutSpaces on the field first; the checks below re-read the field's current
        // text instead of the editable argument.
        binding.editTwitter.textWithoutSpaces(editable)

        // Kotlin's infix matches requires the whole string to fit the regex. For example, an empty
        // field fails the first test, which disables Save and selects the empty-name message.
        if ((binding.editTwitter.text.toString().isNotEmpty()) &&
          ValidationRegex.TWITTER_NAME matches binding.editTwitter.text.toString()
        ) {

          activeButton()
          binding.errorMessage.hide()

        } else {
          inactivebutton()

          if (binding.editTwitter.text.toString().isEmpty()) {
            binding.errorMessage.setText(AppResources.string.twitter_account_error_empty)
          } else if (!(ValidationRegex.TWITTER_NAME matches binding.editTwitter.text.toString())) {
            binding.errorMessage.setText(AppResources.string.twitter_account_error)
          } else {
            binding.errorMessage.setText(AppResources.string.twitter_account_error_too_big)
          }
          binding.errorMessage.show()
        }

      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ConnectTwitterBinding.inflate(inflater, container, false)
    registerTopToast(binding.root)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.window?.apply {
      this.statusBarColor = androidx.core.content.ContextCompat.getColor(requireActivity(), AppResources.color.yellow_screen)
    }
    // Save starts disabled because the watcher only runs after the first edit.
    binding.btnSave.isEnabled = false
    setTwitter()
    setClickListeners()
  }
}
