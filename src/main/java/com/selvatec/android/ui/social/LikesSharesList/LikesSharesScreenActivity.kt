/*
 * Shows the likes and shares lists for one item as two pager pages, with a tab strip and a shared
 * search bar that sends queries to the view model of the visible page. onCreate reads the extras
 * built by newIntent and loads the Koin modules. It then builds the pager and tabs, gives the
 * request id to both view models and wires the search callbacks. Tab counts start from the extras
 * and are replaced by each view model's totalItems when it reports a nonzero value. A
 * blocked-action event from either view model swaps the pager for an unavailable-content view.
 */
package com.selvatec.android.ui.social.LikesSharesList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R
import app.ui.binding.LikesSharesScreenBinding
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.LikesSharesList.di.shareLikesModule
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesListFragment
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.android.ui.social.LikesSharesList.shares.SharesListFragment
import com.selvatec.android.ui.social.LikesSharesList.shares.SharesViewModel
import com.selvatec.android.utils.FormatUtils
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class LikesSharesScreenActivity : BaseActivity() {
    companion object {
        private const val EXTRA_REQUEST_ID = "requestId"
        private const val EXTRA_TAB_POSITION = "TAB_POSITION"
        private const val EXTRA_TOTAL_SHARES = "TOTAL_SHARES"
        private const val EXTRA_TOTAL_LIKES = "TOTAL_LIKES"
        private const val EXTRA_CREATOR_NAME = "CREATOR_NAME"
        private const val EXTRA_REQUEST_TYPE = "TYPE"

        /**
         * Builds the launch intent under the private keys that onCreate reads back. userId is
         * stored under the request id key and is later passed to setId on both view models.
         */
        fun newIntent(
            userId: String,
            tabPosition: Int,
            totalShares: Long,
            totalLikes: Long,
            context: Context,
            creatorName: String,
            type: String,
        ): Intent {
            return Intent(context, LikesSharesScreenActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, userId)
                .putExtra(EXTRA_TAB_POSITION, tabPosition)
                .putExtra(EXTRA_TOTAL_SHARES, totalShares)
                .putExtra(EXTRA_TOTAL_LIKES, totalLikes)
                .putExtra(EXTRA_CREATOR_NAME, creatorName)
                .putExtra(EXTRA_REQUEST_TYPE, type)
        }
    }

    /**
     * Held through ResettableReference with ref from BaseActivity. It is assigned early in
     * onCreate, and every method here reads it, so none may run before that assignment.
     */
    private var binding by ResettableReference<LikesSharesScreenBinding>(ref)

    /**
     * Both view models are resolved lazily by Koin, and their first access comes after
     * loadKoinModules in onCreate.
     */
    private val viewModelLikes by viewModel<LikesViewModel>()
    private val viewModelShares by viewModel<SharesViewModel>()
    /**
     * Page applied at the end of setUpAdapterTab. It is overwritten from the tab position extra,
     * which also defaults to 1, so a missing extra opens the shares page.
     */
    private var activeTab = 1
    /**
     * Last known counts that tabUi uses to redraw the tab labels. They start from the extras and
     * change only when a view model reports a nonzero total.
     */
    private var totalshares: Long = 0
    private var totalLikes: Long = 0

    /**
     * Page 0 is likes and any other page is shares, matching createFragment, so only the visible
     * page's view model is cancelled.
     */
    private fun cancelSearch() {
        if (binding.pager.currentItem == 0) {
            viewModelLikes.onCancel()
        } else {
            viewModelShares.onCancel()
        }
    }

    /**
     * A nonempty query goes only to the visible page's view model. An empty query resets both:
     * each stops any running search, cancels, and reloads its full list, so neither page keeps
     * filtered results.
     */
    private fun search(text: String) {
        if (text.isNotEmpty()) {
            if (binding.pager.currentItem == 0) {
                viewModelLikes.onSearch(text)
            } else {
                viewModelShares.onSearch(text)
            }
        } else {
            viewModelLikes.apply {
                stopSearchIfAny()
                onCancel()
                loadItems()
            }

            viewModelShares.apply {
                stopSearchIfAny()
                onCancel()
                loadItems()
            }
        }
    }

    /**
     * Order matters here. The adapter must be set before TabLayoutMediator.attach creates the
     * tabs, and the custom views must exist before tabUi or updateTabText read them.
     */
    private fun setUpAdapterTab() {
        binding.pager.adapter =
            ScreenSlidePagerAdapter(
                supportFragmentManager,
                this
            )
        binding.pager.currentItem = 0
        (binding.pager.adapter as? ScreenSlidePagerAdapter)?.let {
            // With a single page, the header shows the likes count in place of the creator name.
            if (it.itemCount == 1) binding.usernameTv.text =
                getString(
                    R.string.loves_s,
                    FormatUtils.formatNumberForViewing(
                        totalLikes
                    )
                )
        }

        // The mediator's configure callback leaves tabs bare, so tab titles come from the custom
        // layouts set next and from updateTabText.
        TabLayoutMediator(binding.likesSharesTab, binding.pager) { _, _ -> }.attach()
        val tabLike = binding.likesSharesTab.getTabAt(0)
        val tabShare = binding.likesSharesTab.getTabAt(1)
        tabLike?.setCustomView(R.layout.custom_tab_loves)
        tabShare?.setCustomView(R.layout.custom_tab_shares)
        tabLike?.select()

        binding.pager.registerOnPageChangeCallback(
            object :
                ViewPager2.OnPageChangeCallback() {
                // On each page change this hides the keyboard and restyles the tabs and counts
                // through tabUi. It also reruns a nonblank query, so the new page is filtered by
                // the same text.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    hideKeyboard(this@LikesSharesScreenActivity)
                    val placeholder =
                        if (position == 0) R.string.find_likes else R.string.find_likes
                    if (position == 0) {
                        tabUi(placeholder, 0)
                    } else {
                        tabUi(placeholder, 1)
                    }

                    if (binding.searchBarComponent.getSearchText().isNotBlank()) {
                        search(binding.searchBarComponent.getSearchText())
                    }
                }
            }
        )

        binding.pager.currentItem = activeTab
    }

    private fun showUnavaibleContentUi() {
        binding.pager.hide()
        binding.likesSharesTab.hide()
        binding.unavailableContent.show()
    }

    /**
     * Marks the tab at tabSelected as selected and the other as unselected. With two pages it sets
     * the search hint and rewrites both labels; with one page it rewrites only the likes label.
     */
    private fun tabUi(placeholder: Int, tabSelected: Int) {
        val tabLike = binding.likesSharesTab.getTabAt(0)
        val tabShare = binding.likesSharesTab.getTabAt(1)

        if (tabSelected == 0) {
            tabLike?.let {
                SetUpTabsSelectedUnselected.changeTabLayout(it, true)
            }
            tabShare?.let {
                SetUpTabsSelectedUnselected.changeTabLayout(it, false)
            }
        } else {
            tabLike?.let {
                SetUpTabsSelectedUnselected.changeTabLayout(it, false)
            }
            tabShare?.let {
                SetUpTabsSelectedUnselected.changeTabLayout(it, true)
            }
        }

        if ((
                binding.pager.adapter as?
                    ScreenSlidePagerAdapter
                )?.itemCount == 2
        ) {
            binding.searchBarComponent.setHint(
                getString(
                    placeholder
                )
            )

            updateTabText(0, totalLikes, R.string.loves_s)
            updateTabText(1, totalshares, R.string.shares_s)
        } else {
            updateTabText(0, totalLikes, R.string.loves_s)
        }
    }

    /**
     * Takes the first TextView child of the tab's custom LinearLayout and fills the format string
     * with FormatUtils output for count. Both casts are non-null, so the tab needs a custom view
     * holding a TextView.
     */
    private fun updateTabText(tabNumber: Int, count: Long, appString: Int) {
        val tabView = binding.likesSharesTab.getTabAt(tabNumber)?.customView as LinearLayout
        val textView = tabView.children.find { it is TextView } as TextView
        textView.text =
            getString(
                appString,
                FormatUtils.formatNumberForViewing(
                    count
                )
            )
        // Turns off any all-caps transformation the tab style applies, so the formatted text shows
        // as built.
        textView.isAllCaps = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LikesSharesScreenBinding.inflate(layoutInflater)

        resources.configuration.let { adjustFontScale(it) }
        setContentView(binding.root)

        // These modules must be loaded before the lazy view models are first touched, which
        // happens below at setTypeOfTile.
        loadKoinModules(listOf(shareLikesModule, friendActionsModule))

        setTransitionAnimation()

        // Missing extras fall back to an empty request id, tab 1, counts of 0, an empty name and
        // the type "Community".
        val requestId = intent.getStringExtra(EXTRA_REQUEST_ID) ?: ""
        activeTab = intent.getIntExtra(EXTRA_TAB_POSITION, 1)
        totalshares = intent.getLongExtra(EXTRA_TOTAL_SHARES, 0)
        totalLikes = intent.getLongExtra(EXTRA_TOTAL_LIKES, 0)

        val username = intent.getStringExtra(EXTRA_CREATOR_NAME) ?: ""
        viewModelLikes.setTypeOfTile(intent.getStringExtra(EXTRA_REQUEST_TYPE) ?: "Community")
        binding.usernameTv.text = username

        // Runs after the counts are read, so the tab labels and the single-page header use the
        // values from the extras.
        setUpAdapterTab()

        viewModelLikes.setId(requestId)
        viewModelShares.setId(requestId)

        binding.buttonBack.setSafeOnClickListener { finish() }

        binding.searchBarComponent.apply {
            // Receives 400L and lifecycleScope. On each changed text it refreshes both view
            // models, notifies the visible page's view model, and then calls search to apply or
            // clear the query. The second lambda does nothing.
            textChangesListener(
                400L,
                lifecycleScope,
                {
                    viewModelLikes.refresh()
                    viewModelShares.refresh()
                    if (binding.pager.currentItem == 0) {
                        viewModelLikes.onAfterTextChanged()
                    } else {
                        viewModelShares.onAfterTextChanged()
                    }
                    search(it.toString())
                },
                { }
            )

            // The cancel action cancels only the visible page's search and hides the keyboard.
            cancelSearch {
                cancelSearch()
                hideKeyboard(this@LikesSharesScreenActivity)
            }

            // Clearing cancels the visible page's search and reloads both lists in full.
            cleanSearch {
                cancelSearch()
                viewModelLikes.loadItems()
                viewModelShares.loadItems()
            }
        }

        // A zero total is ignored, so a list that comes back empty keeps the last nonzero count on
        // its tab. For example, shares 12 followed by 0 still shows 12.
        viewModelShares.totalItems.observe(this) {
            if (it != 0) {
                updateTabText(1, it.toLong(), R.string.shares_s)
                totalshares = it.toLong()
            }
        }

        viewModelLikes.totalItems.observe(this) {
            if (it != 0) {
                updateTabText(0, it.toLong(), R.string.loves_s)
                totalLikes = it.toLong()
            }
        }

        // ActionBlocked from either list hides the pager and tabs and shows the unavailable view.
        // Nothing in this class shows them again.
        viewModelShares.uiState.subscribeToStateG(
            this,
            {
                if (it.eventName == EventUserRow.ActionBlocked)
                    showUnavaibleContentUi()
            }
        )

        viewModelLikes.uiState.subscribeToStateG(
            this,
            {
                if (it.eventName == EventUserRow.ActionBlocked)
                    showUnavaibleContentUi()
            }
        )

        // Errors from either view model appear as a top toast.
        viewModelLikes.listenToErrors(this@LikesSharesScreenActivity) { showTopToast(true, it) }
        viewModelShares.listenToErrors(this@LikesSharesScreenActivity) { showTopToast(true, it) }
    }

    override fun onDestroy() {
        // Paired with loadKoinModules in onCreate and called before super.onDestroy.
        unloadKoinModules(shareLikesModule)
        super.onDestroy()
    }

    /**
     * Always two pages: position 1 gets the shares fragment and any other position gets the likes
     * fragment. Fragments are tied to the lifecycle of the owner passed in, which is this
     * activity.
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager, viewLifecycleOwner: LifecycleOwner) : FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                SharesListFragment()
            } else {
                LikesListFragment()
            }
        }
    }
}
