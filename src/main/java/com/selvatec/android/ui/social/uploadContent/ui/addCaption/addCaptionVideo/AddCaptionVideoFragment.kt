/*
 * Drives the caption step of a video post: a cover thumbnail with a change/remove control, a
 * caption editor, and a panel of upload choices. Focusing the caption waits for layout, then
 * slides the thumbnail, cover control, caption and choices up by the thumbnail's height. It also
 * shows a gray overlay and switches the top bar to a caption title with an OK button. Leaving the
 * caption slides everything back to zero and restores the top bar. Upload state lives in the
 * activity-scoped UploadViewModel, and its event names are routed through EventsHandler to the
 * reactions in uploadEvents. actionOfUpBarWhenCaptionNotFocus collects that state plus the profile
 * and passes it to the upload worker delegate.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption.addCaptionVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.welledor.sdk.R
import app.ui.binding.AddCaptionVideoBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.uploadComponents.UploadCaptionComponent
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.addCaption.AbstractAddCaptionFragment
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.coverImage.CoverImagePickerBottomSheet
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.IUploadToWorker
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.UploadToWorkerImpl
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.EventsHandler

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Upload worker calls such as setUpUploadWorker and registerDelegate are delegated to one
 * UploadToWorkerImpl created with the fragment, so it outlives view recreation.
 */
class AddCaptionVideoFragment :
    AbstractAddCaptionFragment(),
    IUploadToWorker by UploadToWorkerImpl() {
    /**
     * Holds the coroutine that starts the slide-up animations; each caption focus overwrites it,
     * and onDestroyView cancels the latest one.
     */
    private var job: Job? = null

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so upload state persists across
     * this fragment's view being destroyed and recreated.
     */
    private val viewModel: UploadViewModel by sharedViewModel()

    /**
     * Backed by ResettableReference over the base class's ref; onCreateView assigns it before any
     * other member reads it.
     */
    private var binding: AddCaptionVideoBinding by ResettableReference(ref)

    private var firstTime = true

    /**
     * The builder lambda gets the handler as its receiver and hands it to uploadEvents, which maps
     * each UpLoadEvents class to its reaction.
     */
    private val eventsHandler = EventsHandler { uploadEvents(this) }

    /**
     * Runs only while the cover control is visible; updateUIOnAnimationEnd hides it, so a second
     * focus while already slid up does nothing. The one-shot layout listener defers the work until
     * the thumbnail container has a measured height.
     */
    private fun animationWhenCaptionOnFocus() {
        if (binding.changeCoverContainer.isVisible) {
            // Observe the height of frameLayout
            binding.thumbnailivContainer.viewTreeObserver
                .addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        @SuppressLint("ObjectAnimatorBinding")
                        override fun onGlobalLayout() {
                            // Remove the listener to avoid multiple calls
                            binding.thumbnailivContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // E.g. a 300px-tall container gives a target translationY of -300 for
                            // all four views, so the caption rises into the thumbnail's place.
                            val frameLayoutHeight = binding.thumbnailivContainer.height.toFloat()

                            val animator1 = createAnimator(binding.thumbnailivContainer, frameLayoutHeight)
                            val animator2 = createAnimator(binding.changeCoverContainer, frameLayoutHeight)
                            val animator3 = createAnimator(binding.captionContainer, frameLayoutHeight)
                            val animator4 = createAnimator(binding.uploadChoicesComponent, frameLayoutHeight)

                            // getString needs an attached activity, hence the isAdded check before
                            // the top bar text is changed.
                            toggleGrayOverlay()
                            activity?.let { act ->
                                if (isAdded) {
                                    val title = act.getString(R.string.caption_title)
                                    val buttonText = act.getString(R.string.ok)
                                    setTextOfUpBar(title, buttonText)
                                }
                            }

                            // The listener is attached after start() but still fires, because the
                            // animation runs asynchronously for DELAY ms.
                            try {
                                job =
                                    CoroutineScope(Dispatchers.Main).launch {
                                        animator1.start()
                                        animator3.start()
                                        animator2.start()
                                        animator4.start()
                                        animator1.addListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    // The end callback may arrive after the fragment has
                                                    // left the screen; the UI update is skipped then,
                                                    // since it touches binding views.
                                                    if (this@AddCaptionVideoFragment.isVisible) {
                                                        updateUIOnAnimationEnd()
                                                        super.onAnimationEnd(animation)
                                                    }
                                                }
                                            },
                                        )
                                    }
                            } catch (_: Exception) {
                            }
                        }
                    },
                )
        }
    }

    /**
     * Leaves caption mode: hides the keyboard if attached, refreshes the privacy subtitle, then
     * actionOfUpBarWhenCaptionIsFocus animates every view back to translationY 0. Focus is cleared
     * last.
     */
    private fun closeKeyboardWhenUserTouchesRoot() {
        if (isAdded) {
            hideKeyboard(binding.root)
        }
        setWhoCanSeeThisPostSubtitle()
        actionOfUpBarWhenCaptionIsFocus()
        binding.root.clearFocus()
    }

    /**
     * With a single value, ofFloat animates from the view's current translationY to the target. A
     * -height target slides up, and 0 slides back, both over DELAY milliseconds.
     */
    private fun createAnimator(
        view: View,
        frameLayoutHeight: Float,
    ): ObjectAnimator =
        ObjectAnimator
            .ofFloat(view, "translationY", -frameLayoutHeight)
            .apply {
                duration = DELAY.toLong()
                interpolator = AccelerateDecelerateInterpolator()
            }

    private fun hideThumbnail() {
        binding.changeCoverContainer.hide()
        binding.thumbnailivContainer.hide()
    }

    /**
     * Sets the mention/hashtag list's top margin to the caption container's height, e.g. 120px, so
     * the list starts just below the caption.
     */
    private fun setHeightOfRecyclersShimmerNoResultsBasedOnCaption() {
        val editTextHeight = binding.captionContainer.height
        binding.hashtagOrMentionComposeView.updateViewHeight(editTextHeight)
    }

    private fun setTextOfUpBar(
        textTitle: String,
        textOfRightButton: String,
    ) {
        binding.upBar.apply {
            setTextTitle(textTitle)
            setTextRightButton(textOfRightButton)
        }
    }

    /**
     * The one-shot layout listener sizes the mention list once the views are measured. Taps on the
     * root or the gray overlay both end caption editing, but root taps whose view is an
     * UploadCaptionComponent are ignored.
     */
    private fun setUi() {
        binding.uploadChoicesComponent.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setHeightOfRecyclersShimmerNoResultsBasedOnCaption()
                    binding.uploadChoicesComponent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
        binding.root.setSafeOnClickListener { v ->
            if (v !is UploadCaptionComponent) closeKeyboardWhenUserTouchesRoot()
        }

        binding.grayOverlay.setSafeOnClickListener {
            closeKeyboardAndDoTheViewWhite()
        }
    }

    /**
     * Marks the thumbnail as custom and stores the cover URI in UploadHelper. It uses thumbUri
     * when non-empty and the video uri otherwise, then reloads the image.
     */
    private fun setUiForThumb() {
        binding.changeCoverTv.text = getString(R.string.remove_cover)
        viewModel.setCustomThumbnail(true)
        val uri =
            if (viewModel.uistate.stateCurrentValue.thumbUri.isNullOrEmpty()) {
                viewModel.uistate.stateCurrentValue.uri
            } else {
                viewModel.uistate.stateCurrentValue.thumbUri
            }
        UploadHelper.setCoverUri(Uri.parse(uri))
        setUiImage()
    }

    /**
     * The same fallback decides what is shown, e.g. thumbUri "" or null loads the video uri into
     * thumbnailIv.
     */
    private fun setUiImage() {
        val uri =
            if (viewModel.uistate.stateCurrentValue.thumbUri.isNullOrEmpty()) {
                viewModel.uistate.stateCurrentValue.uri
            } else {
                viewModel.uistate.stateCurrentValue.thumbUri
            }
        Interactors.glide.loadImage(uri, binding.thumbnailIv, false)
    }

    /**
     * Missing profile data falls back to a non-creator with an empty picture and username.
     */
    private fun setUpCaptionContainer() {
        binding.captionContainer.apply {
            showProfileUsernameRow()
            val isCreator = viewModel.myProfile.value.data?.isUserCreator() ?: false
            val profileUri = viewModel.myProfile.value.data?.profilePictureUri ?: ""
            setProfileImage(isCreator, profileUri)
            setUsername(viewModel.myProfile.value.data?.username ?: "")
        }
    }

    /**
     * The first lambda opens the keyboard and starts the slide-up. The second refreshes
     * hashtag/mention handling and realigns the list under the caption's current height.
     */
    private fun setUpEditText() {
        binding.captionContainer.setEditText(
            WeakReference(requireActivity()),
            800,
            {
                showKeyboard(binding.captionContainer)
                animationWhenCaptionOnFocus()
            },
            {
                this.actionForHashMention()
                this.setHeightOfRecyclersShimmerNoResultsBasedOnCaption()
            },
        )
    }

    /**
     * A custom thumbnail is loaded first, then setUiImage loads the same fallback URI again. Load
     * or registration failures are swallowed, so the screen still opens.
     */
    private fun setUpImageView() {
        if (viewModel.uistate.stateCurrentValue.hasCustomThumbnail) {
            Interactors.glide.loadImage(viewModel.uistate.stateCurrentValue.thumbUri, binding.thumbnailIv, false)
            binding.changeCoverTv.text = activity?.getString(R.string.remove_cover)
        }
        try {
            setUiImage()
            viewModel.setLocallySavedFile(
                viewModel.uistate.stateCurrentValue.uri,
                viewModel.uistate.stateCurrentValue.type,
            )
        } catch (_: Exception) {
        }

        // The cover control toggles: with a custom thumbnail it asks the view model to remove it;
        // otherwise it opens the picker.
        binding.changeCoverTv.setOnClickListener {
            viewModel.setChooseFileFromCoverValue(true)
            val stateOfThumb = viewModel.uistate.stateCurrentValue.hasCustomThumbnail
            if (stateOfThumb) {
                viewModel.removeThumbnail()
            } else if (!stateOfThumb) {
                // Disabled to block opening a second picker; the Dismissed event re-enables it.
                binding.changeCoverTv.isEnabled = false
                viewModel.loadOnlyImageFiles(requireActivity())
                CoverImagePickerBottomSheet
                    .newInstance(requireActivity())
                    .show(parentFragmentManager, "pick cover image")
            }
        }
    }

    /**
     * true comes from BottomSheetCloseThumbnail and applies the picked cover; false only reloads
     * thumbUri and re-registers the local file.
     */
    private fun setUpThumbnail(clickOnPickImageFromGallery: Boolean) {
        if (clickOnPickImageFromGallery) {
            binding.thumbnailIv.show()
            setUiForThumb()
        } else {
            try {
                Interactors.glide.loadImage(viewModel.uistate.stateCurrentValue.thumbUri, binding.thumbnailIv, false)
                viewModel.setLocallySavedFile(
                    viewModel.uistate.stateCurrentValue.uri,
                    viewModel.uistate.stateCurrentValue.type,
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Called at view creation and again from moreActionWhenCharUnderLimit and
     * setIfRightButtonIsEnableOrNot.
     */
    private fun setUpUploadChoicesComponent() {
        setUpClickListenersOnUploadChoices()
        checkIfExternalLinkExists()
        setWhoCanSeeThisPostSubtitle()
        binding.uploadChoicesComponent.show()
    }

    /**
     * Tied to viewLifecycleOwner so events stop reaching binding once the view is destroyed; each
     * state emission forwards its eventNames.
     */
    private fun setUpViewModelUpload() {
        viewModel.uistate.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventNames)
        }
    }

    /**
     * PRIVATE hides the external link and PUBLIC shows it along with the choices panel. Every
     * branch, including any other value, enables the top bar's right button.
     */
    private fun setWhoCanSeeThisPostSubtitle() {
        when (val typePost = viewModel.uistate.stateCurrentValue.postPrivacy) {
            TypeOfPost.PRIVATE -> {
                binding.uploadChoicesComponent.hideExternalLink()
                updateRightButtonOfTopBar(R.string.private_posts_title)
                binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(typePost)
            }

            TypeOfPost.PUBLIC -> {
                binding.uploadChoicesComponent.showExternalLink()
                binding.uploadChoicesComponent.show()

                updateRightButtonOfTopBar(R.string.public_posts_title)
                binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(typePost)
            }

            else -> {
                binding.upBar.setEnableRightButton()
            }
        }
    }

    /**
     * Restores the resting layout after caption editing: thumbnail and cover control visible,
     * keyboard closed, white backgrounds.
     */
    private fun showThumbnailAndWhiteBackground() {
        binding.changeCoverContainer.show()
        binding.thumbnailivContainer.show()
        if (isAdded) {
            hideKeyboard(binding.root)
        }

        binding.thumbnailivContainer.setBackgroundColor(Color.WHITE)
        binding.contentLayout.setBackgroundColor(Color.WHITE)
    }

    private fun toggleGrayOverlay(toggle: Boolean = true) {
        if (toggle) {
            binding.grayOverlay.show()
        } else {
            binding.grayOverlay.hide()
        }
    }

    private fun updateRightButtonOfTopBar(i: Int) {
        binding.upBar.setEnableRightButton()
    }

    private fun View.updateViewHeight(newHeight: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = newHeight
    }

    /**
     * BottomSheetGoBack, RemoveThumbnail and UpdatePrivacy reset the view model's event before or
     * after reacting. RemoveThumbnail reverts the label and shows the video uri again.
     */
    private fun uploadEvents(events: EventsHandler) {
        events.set(UpLoadEvents.BottomSheetGoBack::class) {
            viewModel.setEventNone()
            findNavController().popBackStack()
        }
        events.set(UpLoadEvents.Dismissed::class) {
            binding.changeCoverTv.isEnabled = true
        }
        events.set(UpLoadEvents.BottomSheetCloseThumbnail::class) {
            setUpThumbnail(true)
        }
        events.set(UpLoadEvents.RemoveThumbnail::class) {
            viewModel.setCustomThumbnail(false)
            binding.changeCoverTv.text = getString(R.string.change_cover)
            setUiImage()
            viewModel.setEventNone()
        }

        events.set(UpLoadEvents.UpdatePrivacy::class) {
            viewModel.setEventNone()
            setWhoCanSeeThisPostSubtitle()
        }
    }

    /**
     * Reverses the focus animation by sending all four views to translationY 0 and restores the
     * New post / Post top bar. The mention view is hidden when the thumbnail animator starts. The
     * choices are re-enabled when it ends.
     */
    override fun actionOfUpBarWhenCaptionIsFocus() {
        val animator1 = createAnimator(binding.thumbnailivContainer, 0f)
        val animator2 = createAnimator(binding.changeCoverContainer, 0f)
        val animator3 = createAnimator(binding.captionContainer, 0f)
        val animator4 = createAnimator(binding.uploadChoicesComponent, 0f)
        animator4.start()
        animator3.start()
        animator2.start()
        animator1.start()
        hideAll()
        toggleGrayOverlay(false)
        showThumbnailAndWhiteBackground()
        binding.uploadChoicesComponent.show()
        activity?.let {
            if (isAdded) {
                val origin = it.getString(R.string.new_post)
                val toastText = it.getString(R.string.post_capitalized)
                setTextOfUpBar(origin, toastText)
            }
        }
        setWhoCanSeeThisPostSubtitle()
        animator1.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (this@AddCaptionVideoFragment.view == null) return
                    hideMentionAndHashList()
                    setEnableMoreChoices()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    binding.hashtagOrMentionComposeView.hide()
                }
            },
        )
    }

    /**
     * Commits the post: the right button gets a no-op action, and the caption and the mentions it
     * still contains are saved. State and profile values are then passed to the upload worker with
     * a callback that stops the upload process.
     */
    override fun actionOfUpBarWhenCaptionNotFocus() {
        binding.upBar.setClickListenerOnRightButton { }
        viewModel.setCaption(binding.captionContainer.textFromET)
        UploadHelper.mentionList = viewModel.checkIfDeleteAnyMention(binding.captionContainer.textFromET)

        // E.g. PRIVATE yields "" whatever link was entered; PUBLIC passes state.externalLink
        // through.
        val link =
            viewModel.uistate.stateCurrentValue.let { state ->
                if (state.postPrivacy == TypeOfPost.PRIVATE) {
                    return@let ""
                }
                state.externalLink
            }
        val uri = Uri.parse(viewModel.uistate.stateCurrentValue.uri)
        val caption = viewModel.uistate.stateCurrentValue.caption
        val type = viewModel.uistate.stateCurrentValue.type
        val uploadedHeight = viewModel.uistate.stateCurrentValue.uploadedHeight
        val uploadedWidth = viewModel.uistate.stateCurrentValue.uploadedWidth
        // Absent profile data falls back to an empty username and id and a non-creator; the
        // picture URI stays nullable.
        val username = viewModel.myProfile.value.data?.username ?: ""
        val postPrivacy = viewModel.uistate.stateCurrentValue.postPrivacy
        val userProfilePic = viewModel.myProfile.value.data?.profilePictureUri
        val fromWhere = viewModel.whereICameFrom
        val userId = viewModel.myProfile.value.data?.id ?: ""
        val isUserCreator = viewModel.myProfile.value.data?.isUserCreator() ?: false
        setUpUploadWorker(
            uri,
            caption,
            type,
            uploadedHeight,
            uploadedWidth,
            username,
            link,
            postPrivacy,
            userProfilePic,
            fromWhere,
            userId,
            isUserCreator,
            { viewModel.stopUploadProcess() },
            false,
            "",
        )
    }

    /**
     * Requests focus and the keyboard before animating; the animation itself only runs if the
     * cover control is still visible.
     */
    override fun animateOnClick() {
        binding.captionContainer.editView.requestFocus()
        showKeyboard(binding.captionContainer.editView)
        animationWhenCaptionOnFocus()
    }

    override fun closeKeyboardAndDoTheViewWhite() {
        this.closeKeyboardWhenUserTouchesRoot()
    }

    override fun hideMentionAndHashList() {
        binding.hashtagOrMentionComposeView.hide()
        binding.uploadChoicesComponent.show()
    }

    override fun hideMoreChoicesOfUpload() {
        binding.uploadChoicesComponent.unshow()
        binding.contentLayout.setBackgroundColor(Color.WHITE)
    }

    /**
     * Gives the base class this layout's views so its shared caption logic operates on them.
     */
    override fun initializeBindViews() {
        hashtagMentionCompose = binding.hashtagOrMentionComposeView
        captionContainer = binding.captionContainer
        uploadChoicesComponent = binding.uploadChoicesComponent
        upBar = binding.upBar
    }

    override fun moreActionWhenCharUnderLimit() {
        setUpUploadChoicesComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned before anything else touches binding, since every other member reads it.
        binding = AddCaptionVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels the coroutine that launched the focus animations; any exception from cancelling is
     * ignored so the base teardown still runs.
     */
    override fun onDestroyView() {
        try {
            job?.cancel()
        } catch (_: Exception) {
        }
        super.onDestroyView()
    }

    /**
     * registerDelegate runs first so the upload delegate has the activity. Then the image,
     * caption, choices, state subscription and tap listeners are set up. Privacy is then forced to
     * PUBLIC, in both the component and the view model, each time the view is created.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerDelegate(activity)
        setUpImageView()
        setUpEditText()
        setUpCaptionContainer()
        setUpUploadChoicesComponent()
        setUpViewModelUpload()
        setUi()
        binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(TypeOfPost.PUBLIC)
        viewModel.editPrivacy(TypeOfPost.PUBLIC)
    }

    /**
     * The overlay is shown only when neither mention nor hashtag search is active and the view
     * model allows gray UI. The flag is then set back to true for the next call.
     */
    override fun setActionWhenEventIsNoneOnMentionHashtagViewModel() {
        if (!viewModel.searchModeMention &&
            !viewModel.searchModeHash &&
            viewModel.uistate.stateCurrentValue.showGrayUIOnVideo
        ) {
            toggleGrayOverlay()
        }
        firstTime = false
        viewModel.setShowGrayUiOnVideo(true)
    }

    override fun setIfRightButtonIsEnableOrNot() {
        setUpUploadChoicesComponent()
    }

    /**
     * An invisible thumbnail means the screen is in caption mode, so the overlay is shown.
     */
    override fun showOrHideListsAndMoreChoicesMoreAction() {
        if (!binding.thumbnailIv.isVisible) {
            toggleGrayOverlay()
        }
    }

    /**
     * Runs once the slide-up ends: hides the thumbnail and cover, disables the choices and enables
     * the right button. INVISIBLE keeps the container's layout space. The 50ms delay lets the
     * layout settle before focus and the keyboard are requested on the main thread.
     */
    fun updateUIOnAnimationEnd() {
        hideThumbnail()
        setDisableMoreChoices()
        binding.upBar.setEnableRightButton()
        binding.thumbnailivContainer.visibility = View.INVISIBLE
        // get focus
        CoroutineScope(Dispatchers.IO).launch {
            delay(50L)
            withContext(Dispatchers.Main) {
                if (this@AddCaptionVideoFragment.view == null) return@withContext
                binding.captionContainer.setFocusOnEdit()
                showKeyboard(binding.captionContainer.editView)
            }
        }
    }

    /**
     * Nothing extra is needed here when the search mode changes.
     */
    override fun moreActionOnSetSearchMode() {}

    companion object {
        /**
         * Milliseconds each translationY animation in createAnimator lasts.
         */
        const val DELAY = 600
    }
}
