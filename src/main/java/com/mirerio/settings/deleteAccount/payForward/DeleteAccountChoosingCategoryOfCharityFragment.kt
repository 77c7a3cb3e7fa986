/*
 * Shows the charity categories held by the shared delete-account view model and sends a tapped
 * category back to it. onCreateView inflates the binding. onViewCreated then fills a fresh
 * CategoriesAdapter from the current ui state, registers this fragment as its click listener, and
 * subscribes to state events. A GetCategoriesOfCharities event moves on to the charity selection
 * screen, and GoBack pops the back stack. Both handlers call setNone before acting.
 */
package com.mirerio.settings.deleteAccount.payForward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirerio.settings.deleteAccount.DeleteAccountEvent
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import app.ui.binding.DeleteAccountCharityCategoryBinding
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DeleteAccountChoosingCategoryOfCharityFragment : BaseNavHostFragment(), CategoriesAdapter.CharityCategoryClickListener {

	/**
	 * sharedViewModel scopes the model to the host activity, so this screen reads and changes the
	 * same state as the other delete-account screens.
	 */
	private val viewModel: DeleteAccountViewModel by sharedViewModel()

	private var binding by ResettableReference<DeleteAccountCharityCategoryBinding>(ref)

	/**
	 * The safe cast yields null when the recycler has no adapter or one of another type, so every
	 * caller uses safe calls.
	 */
	private fun getCharityCategoryAdapter() = binding.charityListRecycler.adapter as? CategoriesAdapter

	override fun onCharitySelected(charityName: String) {
		viewModel.loadCharitiesForCategory(charityName)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DeleteAccountCharityCategoryBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onDestroy() {
		binding.charityListRecycler.adapter = null

		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A new adapter is built each time the view is created and filled from the current state,
		// so the list is rebuilt when the user returns from the back stack.
		binding.charityListRecycler.adapter = CategoriesAdapter()
		binding.charityListRecycler.layoutManager = LinearLayoutManager(activity)

		getCharityCategoryAdapter()?.registerIOnItemClickedListener(this)

		// Clearing before addAll keeps rows from a previous fill from being duplicated.
		getCharityCategoryAdapter()?.clear()
		getCharityCategoryAdapter()?.addAll(viewModel.uiState.stateCurrentValue.categoryList)

		setUpClickListeners()
		setUpViewModel()
	}

	private fun setUpClickListeners() {
		binding.backButton.setSafeOnClickListener {
			viewModel.setSettleBalanceOptionAndGoBack("")
		}

		// The callback is tied to viewLifecycleOwner, so it is removed with the view. System back
		// then does the same thing as the on-screen back button.
		activity?.onBackPressedDispatcher?.addCallback(
			viewLifecycleOwner,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					viewModel.setSettleBalanceOptionAndGoBack("")
				}
			}
		)
	}

	private fun setUpViewModel() {
		viewModel.uiState.subscribeToState(viewLifecycleOwner) {
			when (it.eventName) {
				DeleteAccountEvent.GetCategoriesOfCharities -> {
					viewModel.setNone()
					// The navigation is skipped when the fragment is not visible. The event is
					// still reset.
					if (isVisible)
						safeNavigation(DeleteAccountChoosingCategoryOfCharityFragmentDirections.actionDeleteChooseCharityCategoryToDeleteSelectCharityCategory())
				}

				DeleteAccountEvent.GoBack -> {
					viewModel.setNone()
					findNavController().popBackStack()
				}

				else -> {
					/*Do nothing*/
				}
			}
		}
	}
}
