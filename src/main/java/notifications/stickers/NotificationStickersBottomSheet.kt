/*
 * A bottom-sheet dialog shows sticker categories twice: as a horizontal strip of category icons
 * and as a swipeable pager with one page per category, and the two stay in step. All data comes
 * from the shared NotificationViewModel's state (webThemes, pagesStickers). Once the view exists,
 * the sheet expands, subscribes to state, builds the pager, asks for the first sticker offset and
 * loads categories. Tapping the strip moves the pager and sends CategoryChanged to the view model,
 * and swiping the pager selects the matching strip item. Dismissal, whether by the done button or
 * by the DismissBottomSheet event, marks the sheet as closed in the view model.
 */
package notifications.stickers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.NotificationStickersBottomSheetBinding
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.hide
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.notifications.NotificationEvents
import com.selvatec.android.ui.notifications.NotificationUiEvents
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.android.utils.ScrollListener
import app.notifications.stickers.StickerCategoryFragment
import kotlin.properties.Delegates
import app.notifications.model.LottieModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationStickersBottomSheet : BaseBottomSheetDialogFragment(
    bottomSheetStyle = BottomSheetStyle.RoundedCorners12dp
), ScrollListener, StickerCategoryAdapter.CategorySelectListener {

    private var binding: NotificationStickersBottomSheetBinding by ResettableReference(ref)
    private val stickerAdapter get() = binding.stickerCategory.adapter as? StickerCategoryAdapter
    /**
     * Every state emission assigns this property, so the strip is resubmitted and the gallery
     * shown only when the theme list actually differs from the previous one.
     */
    var stickers by Delegates.observable(listOf<LottieModel>()) { _, old, new ->
        if (old != new) {
            binding.stickerGallery.adapter = StickerPagerAdapter(
                fm = childFragmentManager,
                viewLifecycleOwner = viewLifecycleOwner,
                pageCount = new.size
            )
            stickerAdapter?.submitData(viewModel.state.value.webThemes)
            binding.stickerGallery.show()
        }
    }

    /**
     * Starts at 1, so the first scroll-to-end asks for offset 50, which comes after the offset-0
     * request sent in onViewCreated.
     */
    private var page = 1

    private val viewModel by activityViewModel<NotificationViewModel>()

    private fun setUpViewModel() {
        // The subscription is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // even if the dialog fragment lives on.
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            stickers = viewModel.state.value.webThemes
            when (it.eventName) {
                NotificationUiEvents.DismissBottomSheet -> {
                    this.dismiss()
                }

                NotificationUiEvents.CategoriesChanged -> {

                }

                NotificationUiEvents.CategoriesLoaded -> {

                }

                NotificationUiEvents.OffsetUpZero -> {

                }

                NotificationUiEvents.StickersNotNull -> {

                }

                else -> {

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationStickersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The strip's adapter is detached before teardown so the RecyclerView lets go of it.
        binding.stickerCategory.adapter = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, so the view model always learns that the sheet is closed.
        viewModel.stickerBottomSheetIsOpen = false
    }

    override fun onResume() {
        super.onResume()
        binding.stickerDoneButton.setSafeOnClickListener {
            this.dismiss()
        }
    }

    override fun onScrolledToEnd() {
        // Stickers are requested in pages of 50
        viewModel.run {
            // A request is made only while page is below the view model's page total. For example,
            // with page 1 and pagesStickers 3, offset 50 is requested; with pagesStickers 1,
            // nothing is requested.
            if (page < state.value.pagesStickers) {
                viewModel.onEvent(NotificationEvents.CheckOffsetFromStickers(page * 50))
                page++
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // The sheet opens fully expanded, and skipCollapsed makes a downward drag go straight
            // to hidden instead of stopping at the collapsed peek height.
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.skipCollapsed = true
        }
        setUpViewModel()
        // The page count is read from the themes present right now; later theme changes replace
        // the adapter with one sized to the new themes.
        binding.stickerGallery.adapter = StickerPagerAdapter(
            fm = childFragmentManager,
            viewLifecycleOwner = viewLifecycleOwner,
            pageCount = viewModel.state.value.webThemes.size
        )
        // The cache is sized to the number of themes so that every category view stays cached
        // rather than being rebound while scrolling.
        binding.stickerCategory.setItemViewCacheSize(viewModel.state.value.webThemes.size)
        viewModel.onEvent(NotificationEvents.CheckOffsetFromStickers(0))
        val linearLayoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.HORIZONTAL, false
        )
        // The adapter must be attached before the stickerAdapter calls below, because that getter
        // reads it back from the RecyclerView and returns null until then.
        binding.stickerCategory.adapter = StickerCategoryAdapter()
        binding.stickerCategory.layoutManager = linearLayoutManager
        stickerAdapter?.setCallback(this)
        viewModel.loadCategories()
        binding.stickerGallery.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe highlights the strip item, and that item calls back into
                // onCategoryChanged with the same position.
                stickerAdapter?.selectCategory(position)
            }
        })
        stickerAdapter?.submitData(viewModel.state.value.webThemes)
        // With only one theme, the strip is hidden and swiping is disabled, so the single page 0
        // is the only thing shown.
        if (viewModel.state.value.webThemes.size == 1) {
            binding.stickerCategory.hide()
            binding.stickerGallery.isUserInputEnabled = false
            binding.stickerGallery.setCurrentItem(0)
        }
    }

    /**
     * Called by the strip adapter both for taps and for pager swipes, so the pager and the view
     * model both follow the selected category.
     */
    override fun onCategoryChanged(catId: String, pos: Int) {
        binding.stickerGallery.setCurrentItem(pos)
        viewModel.onEvent(NotificationEvents.CategoryChanged(catId))
    }

    /**
     * The pager adapter is tied to the view lifecycle, so category fragments are created by
     * position and follow the view's lifetime rather than the fragment's.
     */
    class StickerPagerAdapter(
        fm: FragmentManager,
        viewLifecycleOwner: LifecycleOwner,
        private val pageCount: Int,
    ) :
        FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = pageCount
        override fun createFragment(position: Int): Fragment =
            StickerCategoryFragment.newInstance(position)
    }

    companion object
}
