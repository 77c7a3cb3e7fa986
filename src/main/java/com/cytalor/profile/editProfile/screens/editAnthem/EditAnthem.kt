/*
 * Runs a screen for picking a profile anthem. It shows the current anthem card and a song list
 * that holds popular songs by default and search results once the user types. Search-bar callbacks
 * call search or showPopularSongs, and both reset the shared view model's search and refill the
 * adapter. Results arrive through emailFlow and popular songs through birthdayFlow. Picking a row
 * disables the list and calls saveAnthem, and the uiState observer then either pops the screen or
 * re-enables the list, so onViewCreated must create the adapter before initUi attaches it.
 */
package com.cytalor.profile.editProfile.screens.editAnthem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import com.mirerio.profile.databinding.FragmentEditAnthemBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.AnthemToSend
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference

/**
 * Acts as the AnthemAdapter's listener, so row taps arrive in onAnthemSelected.
 */
class EditAnthem : BaseFragment(), AnthemAdapter.AnthemPickerListener {
    /**
     * Shared through Koin with other screens in the same activity, so search state, dirty flags
     * and the profile persist across them.
     */
    private val viewModel: EditProfileViewModel by activityViewModel()
    private var binding: FragmentEditAnthemBinding by ResettableReference(getRef())
    /**
     * Nullable so onDestroy can drop it; it is built in onViewCreated before initUi hands it to
     * the RecyclerView.
     */
    private var adapter: AnthemAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var resultsShown = false
    // The first empty search result is ignored
    private var skipEmptyResult = true


    /**
     * Refills the list from birthdayFlow's current value. Later emissions are appended by the
     * birthdayFlow observer in setUpViewModel.
     */
    private fun showPopularSongs() {
        resultsShown = false
        viewModel.resetSearch()
        viewModel.refreshSearch()
        adapter?.clear()
        binding.listSongTitle.setText(getString(R.string.popular_songs))
        val birthdaySongs = viewModel.birthdayFlow.value
        birthdaySongs?.let { adapter?.addAll(it) }
        hideEmptyView()
        binding.listSongTitle.show()
    }

    private fun hideEmptyView() {
        binding.run { emptyView.hide() }
    }

    private fun setUpSearchBar() {
        binding.run {

            val searchComponent = searchBarComponent

            searchComponent.run {


                cancelSearch {
                    showPopularSongs()
                    this@EditAnthem.hideKeyboard(binding.root)
                }

                eventKeyListener {
                    this@EditAnthem.search(it)
                }

                // The first callback restarts the search for each new query, and the second falls
                // back to the popular list.
                textChangesListener(
                    400, viewLifecycleOwner.lifecycleScope,
                    { query ->
                        viewModel.refreshSearch()
                        viewModel.resetSearch()
                        this@EditAnthem.search(query.toString())
                    }, {
                        showPopularSongs()

                    }
                )

                cleanSearch {
                    showPopularSongs()
                }

                searchIsEmpty {
                    showPopularSongs()
                }

            }

        }
    }


    private fun initClickListeners() {

        binding.run {

            // Hides the keyboard as soon as the user starts dragging the list, not on every scroll
            // frame.
            songsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard(binding.root)
                    }
                }
            })

            val backPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.goBack()
                    }
                }
            // Tied to viewLifecycleOwner, so the back handler is removed together with the view.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )

            btnBack.setSafeOnClickListener {
                viewModel.goBack()
            }
        }
    }


    private fun initUi() {
        binding.run {

            topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)

            layoutManager = LinearLayoutManager(context)

            songsRv.run {
                layoutManager = this@EditAnthem.layoutManager
                adapter = this@EditAnthem.adapter
            }

            // Hidden first and shown again only when one of the two anthem sources below has a
            // value.
            anthemLayout.hide()
            val me: UserProfile? = viewModel.myProfile.value.data
            val profileAnthem: InfluencerProfileDto.Anthem? = me?.getAnthem()

            // The anthem on the loaded profile wins, and the locally held anthem in
            // tempAnthemHolder is used only when the profile has none.
            if (profileAnthem != null) {
                anthemLayout.show()
                Interactors.glide.loadImage(profileAnthem.thumbnailUrl, anthemIv)
                anthemTitleTv.text = profileAnthem.title
                anthemArtistsTv.text = profileAnthem.artist
            } else {
                val tempAnthemHolder = Interactors.tempAnthemHolder
                val newAnthem = tempAnthemHolder.localAnthem

                if (newAnthem != null) {
                    anthemLayout.show()
                    Interactors.glide.loadImage(newAnthem.thumbnailUrl, anthemIv)
                    anthemTitleTv.text = newAnthem.title
                    anthemArtistsTv.text = newAnthem.artist
                } else {
                    anthemLayout.hide()
                }
            }

            setUpSearchBar()

            // Hides the card and deletes the anthem.
            deletedAnthemIv.setSafeOnClickListener {
                anthemLayout.hide()
                viewModel.deleteAnthem()
            }

        }
    }

    private fun showEmptyState() {
        binding.run {

            emptyView.show()
            listSongTitle.hide()

        }
    }

    /**
     * An empty query does nothing here, because clearing the text is handled by the callbacks that
     * call showPopularSongs.
     */
    private fun search(query: String) {
        if (query.isNotEmpty()) {
            adapter?.clear()
            viewModel.refreshSearch()
            viewModel.onSearchKeyword(query)
        }
    }


    private fun setUpViewModel() {
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->

            when (state.eventName) {

                // A save, a deletion and back close the screen after clearing the dirty flag.
                Mode.Saved,
                    Mode.AnthemDeleted, Mode.NavigateBack -> {
                    viewModel.onEmailSent()
                    viewModel.setEnabled(false)
                    findNavController().popBackStack()
                }

                // Re-enables the list that onAnthemSelected disabled, so the user can pick again
                // after the error toast.
                Mode.Error -> {
                    viewModel.showPhoneDialog()
                    binding.songsRv.isEnabled = true
                    showTopToast(true, getString(R.string.request_error))
                }

                else -> {
                }
            }

        }

        // Non-empty results replace the whole list and its header switches to the results title.
        viewModel.emailFlow.observe(viewLifecycleOwner) { anthemResults ->
            if (anthemResults.isNotEmpty()) {
                binding.listSongTitle.setText(getString(R.string.results))
                adapter?.clear()
                adapter?.addAll(anthemResults)
                hideEmptyView()
                binding.listSongTitle.show()

            } else {
                // After the first skip, the empty state shows only while isDirty is false. For
                // example, a second empty emission with isDirty false shows emptyView and hides
                // the title, and setChanged(false) runs either way.
                if (skipEmptyResult) {
                    skipEmptyResult = false
                    return@observe
                }
                if (!viewModel.isEnabled()) {
                    showEmptyState()
                }
                viewModel.updateEnabled(false)
            }
        }

        // Appends without clearing, so each emission adds to whatever the list already holds.
        viewModel.birthdayFlow.observe(viewLifecycleOwner) { anthems ->
            anthems?.let { adapter?.addAll(it) }
        }
    }

    override fun onAnthemSelected(anthem: AnthemToSend) {
        try {
            // Disabling the list blocks a second pick while the save is pending, and the uiState
            // observer re-enables it on RequestFailed.
            binding.songsRv.isEnabled = false
            viewModel.saveAnthem(anthem)
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by saveAnthem reach here, while asynchronous
            // failures come back as RequestFailed.
            binding.songsRv.isEnabled = true
            showTopToast(true, getString(R.string.request_error))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentEditAnthemBinding.inflate(inflater)
        binding = newBinding

        // Uses the top inset from the current UI state so the toast sits below it, falling back to
        // 0 when insets are null.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The adapter keeps only a weak reference to this fragment as its listener.
        adapter = AnthemAdapter(WeakReference(this))

        initUi()

        setUpViewModel()

        initClickListeners()

    }

    /**
     * Left empty, so reaching the end of the list loads nothing more.
     */
    override fun onScrolledToEnd() {
    }

    /**
     * Detaches the adapter from the list and clears Glide's memory cache of loaded thumbnails.
     */
    override fun onDestroy() {
        binding.songsRv.adapter = null
        adapter = null
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }


}
