/*
 * Shows a language picker and saves the chosen language tag. Tapping a language in the Compose
 * list updates both the Compose state and selectedq. It also enables Save only when the tapped tag
 * differs from the stored locale. Save records the tag in the shared view model and applies it as
 * the application locale through AppCompatDelegate. After a one-second pause it relaunches the app
 * in a fresh process.
 */
package com.mirerio.settings.languageSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.R
import com.mirerio.settings.databinding.LanguageSettingsLayoutBinding
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class LanguageSettingsFragment : BaseNavHostFragment() {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, not to this fragment.
     */
    private val viewModel by sharedViewModel<LanguageSettingsViewModel>()
    /**
     * Assigned in onCreateView; setUpUpBar and the Compose content read it, so they must run after
     * inflation, which onViewCreated guarantees.
     */
    private var binding: LanguageSettingsLayoutBinding by ResettableReference(getRef())
    /**
     * Last tag tapped in the picker; stays null until the user taps one, while Save is still
     * disabled.
     */
    private var selectedq: String? = null

    private fun setUpUpBar(){
        binding.upBar.setLeftTextColorAsRed()
        binding.upBar.setTextTitle(getString(com.welledor.sdk.R.string.app_language_title))
        binding.upBar.setTextRightButton(getString(com.welledor.sdk.R.string.common_save))
        binding.upBar.setTextLeftButton(getString(com.welledor.sdk.R.string.cancel))
        binding.upBar.clickLeftButton {
            //only navigate back while the fragment is visible
            if(isVisible){
                findNavController().popBackStack()
            }
        }
        // Save starts disabled; the picker callback enables it only for a tag different from the
        // stored one.
        binding.upBar.setDisableRightButton()
        binding.upBar.setClickListenerOnRightButton {
            //send event to braze about language selection change.
            selectedq?.let { it -> SDKInternal.sendLanguageChangeEventToBraze(requireContext(), languageCode = it) }
            // A null selection is stored as an empty string.
            viewModel.userSelectedLocale = selectedq ?:""
            // For a tag such as "de", forLanguageTags yields a one-entry list that becomes the
            // app-wide locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedq))
            //restart app
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.Main).launch {
                // Runs on the main dispatcher, so the restart happens on the UI
                // thread after a one-second pause.
                delay(1000)
                triggerRebirth(appContext)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSettingsLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUpBar()
        binding.languageSettings.setUpComposeFromBinding{
            // Seeded once from the stored locale; later values come only from the picker callback
            // below.
            var selected by remember {  mutableStateOf(viewModel.userSelectedLocale) }
            // Display names come from string resources, while the second value is the language tag
            // that is saved and applied.
            val customs =  listOf(
                LanguageCustom(getString(R.string.english_display_name), "en") ,
                LanguageCustom(getString(R.string.spanish_display_name), "es"),
                LanguageCustom(getString(R.string.german_display_name), "de"),
                LanguageCustom(getString(R.string.french_display_name), "fr"),
                LanguageCustom(getString(R.string.hindi_display_name), "hi"),
                LanguageCustom(getString(R.string.italy_display_name), "it"),
                LanguageCustom(getString(R.string.portuguese_display_name), "pt"),
                LanguageCustom(getString(R.string.danish_display_name),  "da"),
                LanguageCustom(getString(R.string.swedish_display_name), "sv"),
                LanguageCustom(getString(R.string.norwegian_display_name), "no"),
                LanguageCustom(getString(R.string.ukrainian_display_name), "uk"))
               // A null stored locale is passed as an empty string; with stored "en", tapping "fr"
               // enables Save and tapping "en" again disables it.
               LanguageSettingsCompose(customs, selected.orEmpty()) { selectedLanguage ->
                if (selectedLanguage != viewModel.userSelectedLocale)
                    binding.upBar.setEnableRightButton() else binding.upBar.setDisableRightButton()
                 // selectedq feeds the Save handler, and selected triggers recomposition of the
                 // picker.
                 selectedq = selectedLanguage
                selected = selectedLanguage
            }
        }

    }

            /**
             * Builds an intent for the app's launch activity and wraps it with
             * makeRestartActivityTask, which adds new-task and clear-task flags. It starts that
             * intent, then ends the current process so the app restarts under the new locale.
             */
            fun triggerRebirth(context: Context) {
                val packageManager = context.packageManager
                val intent = packageManager.getLaunchIntentForPackage(context.packageName)
                val componentName = intent!!.component
                val mainIntent = Intent.makeRestartActivityTask(componentName)
                mainIntent.setPackage(context.packageName)
                context.startActivity(mainIntent)
                Runtime.getRuntime().exit(0)
            }
}
