/*
 * Shows the mutual-connections list as a Compose screen inside a view-based fragment, driven by a
 * CalsaRoViewModel shared with the hosting activity. onCreateView inflates the binding
 * and registers the top toast, and onViewCreated then builds the UI, registers the friend-actions
 * delegate, subscribes to errors and state, and starts loading. Unfriend clicks go to the
 * delegated IFriendsActions, and reaching the end of the list calls scrolledToItemsEnd on the view
 * model.
 */
package com.cytalor.profile.profileView.calsaRo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.navigation.fragment.findNavController
import calsaro.CalsaRoAction
import app.calsaro.CalsaRoState
import app.calsaro.CalsaRoViewModel
import evlerix.MutualConnectionScreen
import com.mirerio.profile.databinding.MutualConnectonsLayoutBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ScrollListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * IFriendsActions members such as addPendingUnFriendAction are forwarded to a FriendActionsImpl
 * created together with the fragment.
 */
class CalsaRoFragment : BaseFragment(), ScrollListener, IFriendsActions by FriendActionsImpl() {

    /**
     * The binding is held in a ResettableReference built from getRef(), and binding reads and
     * writes go through it.
     */
    private val bindingReference = ResettableReference<MutualConnectonsLayoutBinding>(getRef())
    private var binding by bindingReference

    // Shared with the hosting activity
    private val viewModel: CalsaRoViewModel by activityViewModel()

    private fun initUI() {

        binding.btnBack.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        binding.composePlaceHolder.setUpComposeFromBinding {
            MutualConnectionScreen(
                viewModel = viewModel,
                onScrolledToEnd = this::onScrolledToEnd,
                actions = this::addPendingUnFriendAction ,
                followUnFollow = { _, _, _ -> }
            )
        }

    }

    /**
     * Runs on every onViewCreated, so recreating the view reloads the list, and refresh is always
     * issued before loadItems.
     */
    private fun refresh() {
        viewModel.refresh()
        viewModel.loadItems()
    }


    private fun setUpViewModel() {
        viewModel.listenToErrors(viewLifecycleOwner) {
            showTopToast(true, it)
        }

        // Any action other than None is reset right away through setEventNone, so each action is
        // consumed once rather than seen again on a later state emission.
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            if (it.action != CalsaRoAction.None) {
                viewModel.setEventNone()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MutualConnectonsLayoutBinding.inflate(inflater, container, false)
        val view = binding.root
        // The toast offset is the top inset from the view model's current state, or 0 when insets
        // are null. The cast assumes the state is a CalsaRoState.
        registerTopToast(
            view,
            (viewModel.stateWrapper.stateCurrentValue as CalsaRoState).insets?.top
                ?: 0)
        return binding.root
    }

    private fun applyTopInset(insets: Insets?){
        binding.topLayout.applyTopInset(Interactors.preferences.insetTop)
    }

    /**
     * Reached both through ScrollListener and through the Compose screen's onScrolledToEnd
     * callback, and both lead to scrolledToItemsEnd.
     */
    override fun onScrolledToEnd() {
        viewModel.scrolledToItemsEnd()
    }

    /**
     * initUI comes first so the Compose screen exists before state arrives. Error and state
     * subscriptions are set up before refresh starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerDelegate(requireContext(), viewModel)
        setUpViewModel()
        refresh()
        applyTopInset((viewModel.stateWrapper.stateCurrentValue as CalsaRoState).insets)
    }

}
