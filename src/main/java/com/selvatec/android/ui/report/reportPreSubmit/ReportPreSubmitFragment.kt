/*
 * Shows the second step of a report flow inside a bottom sheet. It reads the chosen reason from
 * the enclosing ReportReasonsBottomSheet, which it reaches by casting two parents up through its
 * NavHostFragment. It then lays out body text, bullet points or a free-text box to match the
 * reason type, and hands the typed text and the submit request back to that sheet. onViewCreated
 * wires everything in a fixed order, and after that the sheet's reportState drives the outcome:
 * success opens the success screen, failure re-enables submit and shows a toast. Every cast
 * assumes this hosting, so the fragment only works inside that sheet.
 */
package com.selvatec.android.ui.report.reportPreSubmit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welledor.sdk.R
import app.ui.binding.ReportPreSubmitBinding
import com.selvatec.android.data.domain.ReportReasonType
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.report.reportReasons.ReportEvent
import com.selvatec.android.ui.report.reportReasons.ReportObject
import com.selvatec.android.ui.report.reportReasons.ReportReasonsBottomSheet
import com.selvatec.android.utils.ButtonActiveInactive
import java.lang.ref.WeakReference

class ReportPreSubmitFragment : BaseFragment() {

    /**
     * Holds the view binding through ResettableReference(ref); it is assigned in onCreateView, so
     * no setup method may run before that.
     */
    private var binding: ReportPreSubmitBinding by ResettableReference(ref)

    /**
     * Refreshes the counter label from the current text length and the limit; for example, 42
     * typed characters gives the format arguments "42" and 280.
     */
    private fun setCharText() {
        binding.charText.text =
            getString(
                R.string.char_of_text,
                binding.multiLineEditText.text.toString().length.toString(),
                MAX_CHAR_EDIT,
            )
    }

    private fun setGoBack() {
        // Reacts to the shared ReportObject.backPressedFlow; the isVisible check keeps a hidden
        // instance of this fragment from acting on the same event.
        subscribeToStateG(ReportObject.backPressedFlow, viewLifecycleOwner) {
            if (isVisible) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUpClickListeners() {
        // Cancel dismisses the whole enclosing sheet, not just this page.
        binding.cancelReasonReport.setSafeOnClickListener {
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).dismiss()
        }
        // The typed text is handed to the sheet before reportRequest runs, so the request sees it;
        // submit is then made inactive until a ReportFailure event turns it back on.
        binding.submitReport.setSafeOnClickListener {
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).setInputText(
                binding.multiLineEditText.text.toString(),
            )
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).reportRequest()
            ButtonActiveInactive.setUiInactiveButton(
                binding.submitReport,
                WeakReference(
                    requireContext(),
                ),
            )
        }
        // Going back clears the sheet's secondary reason and input text, so the previous page
        // starts with nothing carried over.
        binding.backFromPreSubmit.setSafeOnClickListener {
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).pickSecondaryReason(
                null,
            )
            ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).setInputText(null)
            findNavController().navigateUp()
        }
        // Tapping the surrounding container hides the keyboard and drops focus.
        binding.rootLayout.setSafeOnClickListener {
            hideKeyboard(it)
            it.clearFocus()
        }
    }

    private fun setUpEditText() {
        binding.multiLineEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Submit is active only for 1 to 280 characters. With MAX_CHAR_EDIT at 280, a
                    // length of 281 or more passes the > 280 check and disables it, and an empty
                    // box disables it too.
                    if (s.toString().isNotEmpty()) {
                        if (s.toString().length > MAX_CHAR_EDIT) {
                            ButtonActiveInactive.setUiInactiveButton(
                                binding.submitReport,
                                WeakReference(
                                    requireContext(),
                                ),
                            )
                        } else {
                            ButtonActiveInactive.setUiActiveButton(
                                binding.submitReport,
                                WeakReference(
                                    requireContext(),
                                ),
                            )
                        }
                    } else {
                        ButtonActiveInactive.setUiInactiveButton(
                            binding.submitReport,
                            WeakReference(
                                requireContext(),
                            ),
                        )
                    }
                    // The counter is refreshed on every change, after the button state is set.
                    setCharText()
                }

                // Only afterTextChanged does work; this callback and the next are required by
                // TextWatcher and left empty.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
    }

    private fun setUpUi() {
        // The report bottom sheet hosts this fragment through a NavHostFragment
        val reason = ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).reason
        // When the sheet has no reason set, nothing here runs and the views keep their layout
        // defaults.
        reason?.let {
            binding.reportReasonTitle.text = getString(it.reasonName)
            binding.charText.text =
                getString(
                    R.string.char_of_text,
                    binding.multiLineEditText.text.toString().length.toString(),
                    MAX_CHAR_EDIT,
                )
            // Each reason type shows its own set of views. Only Input shows the text box, and it
            // starts with submit inactive because the box is still empty.
            when (it.reasonType) {
                ReportReasonType.BodyText -> {
                    binding.reportWithInput.hide()
                    binding.removesText.show()
                    binding.bodyText.show()
                    binding.secondaryTitleReasons.show()
                    binding.bodyText.text =
                        binding.bodyText.context.getString(it.body ?: -1)
                }

                ReportReasonType.BulletPoints -> {
                    binding.reportWithInput.hide()
                    binding.removesText.show()
                    binding.reasonBulletPoints.show()
                    binding.bodyText.hide()
                    binding.secondaryTitleReasons.show()
                    // A null bullet list gives an empty adapter, not a crash.
                    binding.reasonBulletPoints.layoutManager =
                        LinearLayoutManager(activity)
                    binding.reasonBulletPoints.adapter =
                        ReasonBulletPointsAdapter(it.bulletPoints ?: emptyList())
                }

                ReportReasonType.Input -> {
                    binding.reportWithInput.show()
                    binding.reasonBulletPoints.hide()
                    binding.bodyText.hide()
                    binding.removesText.hide()
                    binding.secondaryTitleReasons.hide()
                    ButtonActiveInactive.setUiInactiveButton(
                        binding.submitReport,
                        WeakReference(
                            requireContext(),
                        ),
                    )
                }

                // GoToPost shows nothing on this page: it flags on the sheet that a content reason
                // was chosen, then navigates away at once.
                ReportReasonType.GoToPost -> {
                    (
                        (parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet
                    ).setChoseContentReason(true)
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun setUpViewModel() {
        // Observes the sheet's report state, not a view model owned by this fragment, and is bound
        // to the view lifecycle so updates stop with the view.
        val reportStateViewState = ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).reportState
        reportStateViewState.subscribeToState(
            viewLifecycleOwner,
        ) {
            when (it.event) {
                ReportEvent.ReportSuccess -> {
                    // The isVisible check keeps navigation from being triggered while this page is
                    // not shown.
                    if (isVisible) {
                        findNavController().navigate(R.id.reportSuccessFragment)
                    }
                }

                ReportEvent.ReportFailure -> {
                    ButtonActiveInactive.setUiActiveButton(
                        binding.submitReport,
                        WeakReference(
                            requireContext(),
                        ),
                    )
                    ((parentFragment as NavHostFragment).parentFragment as ReportReasonsBottomSheet).showToast()
                }

                // The host activity must be a BaseActivity for this cast. Submit is not re-enabled
                // in this case.
                ReportEvent.ActionBlocked -> {
                    (activity as BaseActivity).showTopToast(
                        false,
                        getString(R.string.action_unavailable),
                    )
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportPreSubmitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpUi reads the binding set in onCreateView. The text watcher is added after it, so
        // the Input branch's inactive submit holds until the user types.
        setGoBack()
        setUpUi()
        setUpEditText()
        setUpClickListeners()
        setUpViewModel()
    }

    companion object {
        /**
         * Limit shared by the counter label and the submit-button rule.
         */
        const val MAX_CHAR_EDIT = 280
    }
}
