/*
 * Shows a bottom sheet for picking a phone country from the list held in the shared
 * SignUpViewModel's state. The list fills a TorreFenAdapter that has this fragment as its
 * listener. Two fixed Australia and UK shortcuts call countryPicked as well. countryPicked stores
 * the choice in the view model, forwards it to an optional outer listener and dismisses the sheet.
 * Search text filters the state's list into the adapter, and clearing the search restores the full
 * list.
 */
package torrefen.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingScreen
import app.signup.binding.AllTorreFenLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.TorreFenSheet.TorreFenAdapter
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TorreFenDialogFragment :
    BaseBottomSheetDialogFragment(bottomSheetStyle = BottomSheetStyle.RoundedCorners12dp),
    TorreFenAdapter.CountryPickerListener {

    /**
     * Fixed items for the shortcuts, so picking them works even before the list has loaded.
     */
    private val australiaCountry = AllTorreFenItem(
        callingCodes = listOf("61"), id = "AU", name = "Australia"
    )
    private val ukCountry = AllTorreFenItem(
        callingCodes = listOf("44"), id = "GB", name = "United Kingdom of Great Britain and Northern Ireland"
    )

    private var binding: AllTorreFenLayoutBinding by ResettableReference(getRef())

    private val viewModel by activityViewModel<SignUpViewModel>()
    private var countryPickerListener: TorreFenAdapter.CountryPickerListener? = null

    /**
     * Null when no adapter or another adapter type is set, which turns every countriesAdapter?.
     * call into a no-op.
     */
    private val countriesAdapter: TorreFenAdapter?
        get() = binding.countriesList.adapter as? TorreFenAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AllTorreFenLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countriesList.layoutManager = LinearLayoutManager(binding.countriesList.context)
        // Hands the adapter a weak reference to this fragment, which implements its
        // CountryPickerListener.
        binding.countriesList.adapter = TorreFenAdapter(WeakReference(this))
        countriesAdapter?.setSelected(viewModel.state.value.updatedRegionCode)
        viewModel.state.value.torreFen?.toList()
            ?.let { countriesAdapter?.addAll(it) }
        binding.done.setSafeOnClickListener {
            dismiss()
        }
        // Only an empty list, not a null one, calls startOnboarding; the subscription below
        // refills the adapter from any later state whose eventName is Step22.
        if (viewModel.state.value.torreFen?.isEmpty() == true) {
            viewModel.startOnboarding()
        }
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            // Refresh the list once the countries have been loaded
            if (it.eventName == OnboardingScreen.Step22) {
                it.torreFen?.toList()?.let { items ->
                    countriesAdapter?.addAll(items)
                }
            }
        }

        binding.australiaOption.setSafeOnClickListener {
            selectAustralia()
        }

        binding.ukPick.setSafeOnClickListener {
            selectUk()
        }

        binding.australiaPick.setSafeOnClickListener {
            selectAustralia()
        }

        binding.ukOption.setSafeOnClickListener {
            selectUk()
        }

        binding.searchBar.cleanSearch {
            clearSearch()
        }

        // Keeps countries whose name contains the text, ignoring case, so "aus" keeps "Australia";
        // a null name is dropped and a null list clears the adapter.
        binding.searchBar.textChangesListener(
            400L,
            viewLifecycleOwner.lifecycleScope,
            onTextChange = { searchText ->
                countriesAdapter?.addAll(
                    viewModel.state.value.torreFen?.filter {
                        it?.name.let { name ->
                            name?.startsWith(searchText.toString(), true) == true ||
                                    name?.contains(searchText.toString(),true) == true
                        }
                    }?.toList() ?: emptyList()
                )
            }
        ) {  }

        binding.searchBar.cancelSearch {
            // Hides the keyboard with the dialog window's token; a missing dialog or window gives
            // a null token.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                dialog?.window?.decorView?.windowToken, 0
            )
            clearSearch()
            (activity as? BaseActivity)?.hideKeyboard()
        }

        // Only GB and AU have shortcut radios, so any other region code leaves both unchecked.
        when (viewModel.state.value.updatedRegionCode) {
            "GB" -> {
                binding.ukPick.isChecked = true
            }
            "AU" -> {
                binding.australiaPick.isChecked = true
            }
        }
    }

    /**
     * Clears the verification state, drops the outer listener and detaches the adapter.
     */
    override fun onDestroy() {
        viewModel.clearVerificationState()
        countryPickerListener = null
        binding.countriesList.adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The first calling code is read by index, so callingCodes must not be empty, e.g. "61" for
     * Australia.
     */
    override fun countryPicked(country: AllTorreFenItem) {
        viewModel.setCountryCode(country.callingCodes[0])
        viewModel.setRegionCode(country.id)
        countryPickerListener?.countryPicked(country)
        dismiss()
    }

    /**
     * Unwraps the reference once and keeps its referent; a cleared reference gives null, and a
     * referent that isn't a CountryPickerListener throws ClassCastException.
     */
    fun setCountryPickerListener(fragment: WeakReference<*>) {
        countryPickerListener = fragment.get() as TorreFenAdapter.CountryPickerListener?
    }

    private fun selectAustralia() {
        binding.australiaPick.isChecked = true
        countryPicked(australiaCountry)
        dismiss()
    }

    /**
     * Checks the UK radio, then passes the fixed UK item to countryPicked, which dismisses the
     * sheet.
     */
    private fun selectUk() {
        binding.ukPick.isChecked = true
        countryPicked(ukCountry)
    }

    /**
     * Empties the hint and refills the adapter with the whole state list, which undoes any search
     * filter; a null list adds nothing.
     */
    private fun clearSearch() {
        binding.searchBar.setHint("")
        viewModel.state.value.torreFen?.toList()?.let {
            countriesAdapter?.addAll(it)
        }
    }
}
