/*
 * Shows a bottom sheet for choosing a phone country, listing the countries held in the current UI
 * state of the shared activity view model, with shortcut options for Australia and the United
 * Kingdom. Picks from the list or from the shortcuts go through countryPicked, which sends the
 * first calling code and the country id to the view model, tells an optional listener and
 * dismisses the sheet. Search filters the list by name, and clearing or cancelling the search
 * reloads the full list. The binding is assigned in onCreateView and used from onViewCreated
 * onward.
 */
package countrypicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.editprofile.EditProfileViewModel
import com.mirerio.profile.databinding.FragmentEditNumberTorreFenBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welledor.sdk.R
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.TorreFenSheet.TorreFenAdapter
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import java.lang.ref.WeakReference

class TorreFenBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners12dp),
    TorreFenAdapter.CountryPickerListener {

    /**
     * Stays null unless setCountryPickerListener is called, and in that case a pick only reaches
     * the view model.
     */
    private var countryListener: TorreFenAdapter.CountryPickerListener? = null
    private val bindingReference =
        ResettableReference<FragmentEditNumberTorreFenBottomSheetBinding>(getRef())
    private var binding: FragmentEditNumberTorreFenBottomSheetBinding by bindingReference
    private val viewModel: EditProfileViewModel by activityViewModels()

    /**
     * The adapter calls back into this fragment, as its CountryPickerListener, through a weak
     * reference.
     */
    private val countriesAdapter = TorreFenAdapter(WeakReference(this))

    /**
     * These fixed items back the shortcut options, and countryPicked reads only the first entry of
     * their calling codes.
     */
    private val australiaItem = AllTorreFenItem(
        callingCodes = listOf("61"),
        id = "AU",
        name = "Australia"
    )

    private val ukItem = AllTorreFenItem(
        callingCodes = listOf("44"),
        id = "GB",
        name = "United Kingdom of Great Britain and Northern Ireland"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditNumberTorreFenBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Every time this fragment is destroyed, the view model is asked to show the gender dialog,
     * whichever way the sheet was closed.
     */
    override fun onDestroy() {
        viewModel.showGenderDialog()
        super.onDestroy()
    }

    /**
     * The sheet is forced to its fully expanded state each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing region code becomes an empty string, so the comparisons at the end of this
        // method need no null checks and leave both shortcuts unchecked.
        val updatedRegionCode = viewModel.uiState.stateCurrentValue.updatedRegionCode.orEmpty()
        countriesAdapter.setSelected(updatedRegionCode)
        // A null list gives an empty adapter, and null entries are dropped, so [AU, null, GB]
        // becomes [AU, GB].
        val emptyCountries =
            viewModel.uiState.stateCurrentValue.torreFen?.filterNotNull().orEmpty()
        countriesAdapter.addAll(emptyCountries)
        binding.torreFenView.layoutManager = LinearLayoutManager(binding.torreFenView.context)
        binding.torreFenView.adapter = countriesAdapter

        binding.done.setSafeOnClickListener {
            dismiss()
        }
        binding.australiaOption.setSafeOnClickListener { selectAustralia() }
        binding.ukPick.setSafeOnClickListener { selectUk() }
        binding.australiaPick.setSafeOnClickListener { selectAustralia() }
        binding.ukOption.setSafeOnClickListener { selectUk() }

        binding.searchBarCountries.cleanSearch {
            loadCountries()
        }

        // A name matches when it starts or ends with the typed text, ignoring case. For example,
        // "ireland" matches the United Kingdom name by its suffix, "Britain" matches neither end,
        // and empty text matches every non-null name.
        binding.searchBarCountries.textChangesListener(
            400L,
            viewLifecycleOwner.lifecycleScope,
            { editable ->
                val countries = viewModel.uiState.stateCurrentValue.torreFen?.filter {
                    (it?.name?.startsWith(prefix = editable.toString(), ignoreCase = true) == true ||
                            it?.name?.endsWith(suffix = editable.toString(),
                                ignoreCase = true) == true)
                }?.filterNotNull().orEmpty()
                countriesAdapter.addAll(countries)
            }, {})

        // The keyboard is hidden twice, once with the dialog window's token and once through the
        // hosting BaseActivity, and then the full list is reloaded.
        binding.searchBarCountries.cancelSearch {
            val view = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
            view.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
            loadCountries()
            val activity = activity as? BaseActivity
            activity?.hideKeyboard()
        }

        // The matching shortcut is checked regardless of case, so "GB" and "gb" both check the UK
        // option.
        if (updatedRegionCode.lowercase() == "gb".lowercase()) {
            binding.ukPick.isChecked = true
        }

        if (updatedRegionCode.lowercase() == "au".lowercase()) {
            binding.australiaPick.isChecked = true
        }
    }

    /**
     * The shortcut is marked and restyled with the pill background before the fixed item is handed
     * to countryPicked, which dismisses the sheet.
     */
    private fun selectAustralia() {
        binding.australiaPick.isChecked = true
        binding.australiaPick.background = context?.getDrawable(R.drawable.ocean_pill_button)
        countryPicked(australiaItem)
        dismiss()
    }

    private fun selectUk() {
        binding.ukPick.isChecked = true
        binding.ukPick.background = context?.getDrawable(R.drawable.ocean_pill_button)
        countryPicked(ukItem)
    }

    /**
     * If the state has no country list, the adapter is left as it was, so any filtered results
     * stay on screen.
     */
    private fun loadCountries() {
        binding.searchBarCountries.setHint("")
        viewModel.uiState.stateCurrentValue
            ?.torreFen
            ?.filterNotNull()
            ?.let { countriesAdapter.addAll(it) }
    }


    /**
     * The calling code comes from index 0, so a country with an empty callingCodes list throws
     * IndexOutOfBoundsException here.
     */
    override fun countryPicked(country: AllTorreFenItem) {
        viewModel.setPhoneCode(country.callingCodes[0])
        viewModel.setRegionCode(country.id)
        countryListener?.countryPicked(country)
        dismiss()
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setCountryPickerListener(fragment: TorreFenAdapter.CountryPickerListener) {
        countryListener = fragment
    }
}
