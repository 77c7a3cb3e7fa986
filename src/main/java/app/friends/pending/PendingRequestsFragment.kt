/*
 * Shows the pending friend requests as Compose content inside a view-binding layout, each row with
 * accept and decline buttons that go to the activity-scoped PendingRequestsViewModel. A companion
 * keeps one process-wide count callback, which the hosting activity registers.
 */
package app.friends.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.profile.databinding.FPendingRequestsBinding
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.AcceptDecline
import com.selvatec.android.ui.components.composeComponents.UserListButtonsSameLine
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The list is drawn with Compose inside the view-binding layout. The view model comes from the
 * activity, so its state outlives this fragment's view and is shared with the activity and any
 * fragment that asks for it the same way.
 */
class PendingRequestsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and first read in onViewCreated, so it must not be touched before
     * the view is created.
     */
    private var binding: FPendingRequestsBinding by ResettableReference<FPendingRequestsBinding>(ref)

    // shared with the hosting activity
    private val viewModel: PendingRequestsViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FPendingRequestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collectAsStateWithLifecycle collects only while the view's lifecycle is at least
        // STARTED, and each new state recomposes the list.
        binding.composePlaceHolder.setUpComposeFromBinding {
            val state = viewModel.uiState.stateFlow.collectAsStateWithLifecycle()
            // A null row yields an empty id, which accept and decline still receive. myId is
            // empty, and the follow and action buttons do nothing.
            UserListButtonsSameLine(
                buttons = { row, _ ->
                    val id = row?.id.orEmpty()
                    AcceptDecline({ viewModel.acceptRequest(id, row) }, { viewModel.declineRequest(id) })
                },
                myId = "",
                list = state.value.list,
                onScrolledToEnd = { viewModel.scrolledToItemsEnd() },
                actionsButtons = { _, _, _ -> },
                followUnFollow = { _, _, _ -> }
            )
        }
    }

    companion object {
        interface Callback {
            fun onCountChanged(count: Int)
        }

        /**
         * At most one of current and weakCurrent is set at a time, because each setter clears the
         * other.
         */
        private var current: Callback? = null
        private var weakCurrent: WeakReference<Callback>? = null

        /**
         * A strong callback wins; a weak one reads null once its target has been garbage
         * collected.
         */
        val callback: Callback?
            get() = current ?: weakCurrent?.get()

        /**
         * Held only weakly, so this companion does not keep the registrant alive.
         */
        fun registerWeakCallback(callback: WeakReference<Callback>) {
            current = null
            weakCurrent = callback
        }

        /**
         * Passing null clears both references.
         */
        fun setCallback(callback: Callback?) {
            weakCurrent = null
            current = callback
        }

        fun newInstance(): PendingRequestsFragment {
            return PendingRequestsFragment()
        }
    }
}
