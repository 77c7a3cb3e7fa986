/*
 * Shows a bottom sheet with rounded corners for reporting a post, a flow post or a user, and
 * passes every step of the report to a ReportViewModel. newInstance packs the target ids and two
 * flags into fragment arguments. onViewCreated loads the report Koin module, reads those arguments
 * back, publishes the flow-post flag to ReportObject and seeds the view model. The public methods
 * let callers set reasons and input text, read the report state and send the request. Back presses
 * go to ReportObject, and onDestroy unloads the Koin module that onViewCreated loaded.
 */
package com.selvatec.android.ui.report.reportReasons

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welledor.sdk.R
import app.ui.binding.ReportReasonsNavHostBinding
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.domain.ReportReason
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.ITopToast
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.TopToastImpl
import com.selvatec.android.ui.report.di.reportModule
import com.selvatec.android.utils.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Top-toast calls are delegated to a TopToastImpl created along with the class. KoinComponent is
 * what lets inject() resolve preferencesInteractor.
 */
class ReportReasonsBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners12dp),
    ITopToast by TopToastImpl(), KoinComponent {

    companion object {
        const val WHERE_I_CAME_FROM = "WHERE_I_CAME_ON"
        const val POST_ID = "post id"
        const val USER_ID = "user id"
        const val IS_FLOW_POST = "IS_FLOW_POST"

        @JvmStatic
        fun newInstance(
            postId: String?,
            userId: String?,
            whereIcameFrom: Boolean,
            isRalreRix: Boolean
        ): ReportReasonsBottomSheet {
            // A null postId or userId is stored as a null string entry, and onViewCreated reads it
            // back as null.
            val reportReasonBottomSheet = ReportReasonsBottomSheet()
            val args = Bundle()
            args.putBoolean(WHERE_I_CAME_FROM, whereIcameFrom)
            args.putString(POST_ID, postId)
            args.putString(USER_ID, userId)
            args.putBoolean(IS_FLOW_POST, isRalreRix)
            reportReasonBottomSheet.arguments = args
            return reportReasonBottomSheet
        }
    }

    private var binding by ResettableReference<ReportReasonsNavHostBinding>(ref)

    private val viewModel: ReportViewModel by viewModel()

    /**
     * Nullable only so onDestroy can clear it. reportRequest compares it with true, so a null
     * value is routed the same way as false.
     */
    private var isRalreRix: Boolean? = false

    private val preferencesInteractor: IPreferencesInteractor by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The callback is enabled from the start, so it takes every back press while the dialog is
        // shown. It is tied to this fragment's lifecycle, so it is removed with the fragment.
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ReportObject.notifyBackPressed()
            }
        })

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before registerTopToast reads binding.root, because the toast
        // is attached to this root.
        binding = ReportReasonsNavHostBinding.inflate(inflater)

        registerTopToast(binding.root)

        return binding.root
    }

    override fun onDestroy() {
        isRalreRix = null
        // This pairs with the loadKoinModules call in onViewCreated, so each sheet instance loads
        // and unloads reportModule once.
        unloadKoinModules(reportModule)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is resolved lazily on first access, and that access is setInitialState below.
        // Loading the module first registers its definitions before that resolution.
        loadKoinModules(reportModule)

        setBottomsheetBehavior(
            binding.root,
            preferencesInteractor.insetBottom,
            true,
            true
        )

        // getBoolean returns false for a missing key, and a null arguments bundle also falls back
        // to false.
        isRalreRix = arguments?.getBoolean(IS_FLOW_POST) ?: false
        ReportObject.updateIsRalreRix(isRalreRix ?: false)

        val whereICameFrom = arguments?.getBoolean(WHERE_I_CAME_FROM) ?: false
        val postId: String? = arguments?.getString(POST_ID)
        val userId: String? = arguments?.getString(USER_ID)

        viewModel.setInitialState(whereICameFrom, postId, userId)
    }

    fun pickReason(reason: ReportReason) {
        viewModel.setReason(reason)
    }

    fun pickSecondaryReason(reason: ReportReason?) {
        viewModel.setSecondaryReason(reason)
    }

    fun reportRequest() {
        // Routing: when isRalreRix is true, reportRalreRix is called whatever the other flag is.
        // Otherwise, a whereICameFrom flag of true calls reportContent and false calls
        // reportInfluencer.
        if (isRalreRix == true) {
            viewModel.reportRalreRix()
        } else {
            if (getWhereICameFrom()) {
                viewModel.reportContent()
            } else {
                viewModel.reportInfluencer()
            }
        }
    }

    fun setInputText(text: String?) {
        viewModel.setInputText(text)
    }

    val reportState: ViewState<ReportState> get() {
        return viewModel.stateWrapper
    }

    val reason: ReportReason? get() {
        return viewModel.getReason()
    }

    fun getWhereICameFrom(): Boolean {
        return viewModel.getWhereICameFromFlag()
    }

    fun setChoseContentReason(value: Boolean) {
        viewModel.setFromReportUserToReportContent(value)
    }

    fun shouldPickSecondaryReason() = viewModel.shouldPickSecondaryReason()

    fun showToast() {
        // After showing the generic error, the view model's state event is set back to none.
        val message = requireContext().getString(R.string.generic_error)
        showTopToast(true, message)
        viewModel.setStateEventToNone()
    }

    fun isUserReportOrPostReport(): Boolean {
        return viewModel.isUserReportOrPostReport()
    }
}
