/*
 * Shows one sticker category as a grid of Lottie stickers, with state held in a view model shared
 * with the host activity. The category index comes from the fragment arguments and selects a
 * theme, and that theme's id picks the sticker list from the state's lottie map. Tapping a sticker
 * stores the selection, sends a celebration event chosen by notification type and birthday flag,
 * then dismisses the sheet.
 */
package app.notifications.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvatec.android.data.InboxNotificationAggregationType
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.notifications.NotificationEvents
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.features.databinding.StickerCategoryListViewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

class StickerCategoryFragment : BaseFragment() {


    private var binding by ResettableReference<StickerCategoryListViewBinding>(ref)

    private val viewModel: NotificationViewModel by activityViewModel()


    private var position: Int = 0

    companion object {
        /**
         * The index is stored in the arguments bundle under "POSITION", which Android restores
         * when the fragment is recreated.
         */
        fun newInstance(position :Int): StickerCategoryFragment {
            val args = Bundle()
            args.putInt("POSITION", position)
            val fragment = StickerCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StickerCategoryListViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = requireArguments().getInt("POSITION")
        // If the map has no entry for the theme id, allStickers is null and the grid content stays
        // empty.
        val allStickers = viewModel.state.value.allLotties[viewModel.state.value.webThemes[position].id]
        binding.stickerGallery.setUpComposeFromBinding {
           allStickers?.let {
                StickersComposeGrid(stickers = it) { _, id, url ->
                    viewModel.setSelectedStickerId(selectedStickerId = id, stickerUrl = url)
                    // Both aggregate types are compared against lowercase enum names using
                    // Locale.ROOT, so the match does not depend on the device language. Either
                    // type sends the celebrate-to-all event.
                    if (viewModel.state.value.type ==
                        InboxNotificationAggregationType.PositiveImpactAggregate.name.lowercase(Locale.ROOT)
                    ) {
                        viewModel.onEvent(NotificationEvents.SendStickerAndDidCelebrateToAll)
                    } else if (viewModel.state.value.type ==
                        InboxNotificationAggregationType.PaidForwardAggregate.name.lowercase(Locale.ROOT)
                    ) {

                        viewModel.onEvent(NotificationEvents.SendStickerAndDidCelebrateToAll)

                    } else {
                        // Every other type sends the birthday event when the state flag is set,
                        // and the plain celebration event otherwise.
                        if (viewModel.state.value.celebrationBirthday) {
                            viewModel.onEvent(NotificationEvents.SendStickerAndDidCelebrationBirthday)
                        } else {
                            viewModel.onEvent(NotificationEvents.SendStickerAndDidCelebration)
                        }
                    }
                    viewModel.dismissLottieSheet()
                }
            }
        }
    }
}
