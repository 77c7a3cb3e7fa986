/*
 * Shows the image picked earlier in the upload flow, lets the user write a caption with mention
 * and hashtag help, choose who can see the post, and then hands everything to an upload worker.
 * All state is read from and written to an UploadViewModel shared through the activity. The
 * fragment reads croppedUri, type, privacy and profile data there, and it sends state events
 * through an EventsHandler. Setup runs once per view: the delegate is registered, then the image,
 * caption, state subscription and upload choices are set up. The base class calls the overridden
 * hooks to switch between caption editing and the normal post screen.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption.addCaptionImage

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import app.ui.binding.AddCaptionImageBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.set16to9Ratio
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.uploadComponents.UploadCaptionComponent
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.ui.addCaption.AbstractAddCaptionFragment
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.IUploadToWorker
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.UploadToWorkerImpl
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.EventsHandler
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Upload work is delegated to UploadToWorkerImpl, which must be registered with the activity
 * before setUpUploadWorker is called.
 */
class AddCaptionImageFragment : AbstractAddCaptionFragment(), IUploadToWorker by UploadToWorkerImpl() {

    /**
     * Assigned in onCreateView; every method that touches binding assumes the view has been
     * created.
     */
    private var binding: AddCaptionImageBinding by ResettableReference(ref)
    /**
     * Activity-scoped through Koin, so this fragment sees state set by other screens of the same
     * activity, such as croppedUri and type.
     */
    private val viewModel: UploadViewModel by sharedViewModel()
    /**
     * Built with uploadEvents, which maps UpLoadEvents classes to actions; setUpViewModelUpload
     * feeds it each state's event names.
     */
    private val eventsHandler =  EventsHandler(::uploadEvents)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = AddCaptionImageBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before setUpUi so the delegate is ready by the time the user posts.
        registerDelegate(activity)

        setUpUi()

    }

    private fun setUpUi() {
        setUpImageView()
        setUpCaptionComponent()
        setUpViewModelUpload()
        setUpUploadChoicesComponent()
        // Each time the view is created, both the label and the view model's privacy are reset to
        // PUBLIC.
        binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(TypeOfPost.PUBLIC)
        viewModel.editPrivacy(TypeOfPost.PUBLIC)

        // A tap anywhere outside the caption component leaves caption editing: overlay hidden,
        // keyboard closed, bar titles restored, lists hidden, and choices re-enabled.
        binding.root.setSafeOnClickListener{
            if(it !is UploadCaptionComponent) {
                toggleGrayOverlay(false)
                if (isAdded) {
                    hideKeyboard(binding.root)
                    setTextOfUpBar(
                        requireActivity().getString(R.string.new_post),
                        requireActivity().getString(R.string.post_capitalized)
                    )
                }

                hideMentionAndHashList()
                setWhoCanSeeThisPostSubtitle()
                binding.uploadChoicesComponent.enableButtons()
                binding.root.clearFocus()
            }
        }

        // Hide the keyboard while the user drags over the screen
        binding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // The keyboard is hidden only while the fragment is attached; focus is cleared
                // either way.
                if (isAdded)
                    hideKeyboard(binding.root)
                binding.root.clearFocus()
            }
            // Returning false leaves the touch unconsumed, so clicks and scrolling still reach
            // their views.
            return@setOnTouchListener false
        }

        binding.grayOverlay.setSafeOnClickListener {
            closeKeyboardAndDoTheViewWhite()
        }
    }


    private fun setUpImageView() {
        // The cropped image and its type are stored as the local file before the preview is loaded
        // from the same uri.
        viewModel.setLocallySavedFile(viewModel.uistate.getStateCurrentValue().croppedUri, viewModel.uistate.getStateCurrentValue().type)

        Interactors.glide.loadImageWithRoundedCorners(
            url = viewModel.uistate.getStateCurrentValue().croppedUri,
            imageView = binding.captionImage,
            radius = 16
        )
        binding.captionImage.set16to9Ratio(1)
    }



    /******* Upload choices ********/

    private fun setWhoCanSeeThisPostSubtitle() {
        binding.uploadChoicesComponent.showWhoCanSeeLayoutContainer()
        // PRIVATE hides the external link and shows the private label; every other value shows the
        // link and the PUBLIC label.
        when(val it = viewModel.uistate.getStateCurrentValue().postPrivacy) {
            TypeOfPost.PRIVATE -> {
                binding.uploadChoicesComponent.unshowExternalLink()
                binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(it) }
            else -> {
                binding.uploadChoicesComponent.showExternalLink()
                binding.uploadChoicesComponent.setWhoCanSeeThisPostSubtitle(TypeOfPost.PUBLIC)
            }
        }
    }

    private fun setUpUploadChoicesComponent() {
        // Listeners are set first, then the link check, then the privacy label, and the container
        // is shown last.
        setUpClickListenersOnUploadChoices()
        checkIfExternalLinkExists()
        setWhoCanSeeThisPostSubtitle()
        binding.uploadChoicesComponent.showWhoCanSeeLayoutContainer()
    }

    private fun setUpCaptionComponent() {
            // The first callback switches into caption editing: more choices disabled, gray
            // overlay shown, bar retitled with caption title and OK, right button enabled, and
            // keyboard opened. The second callback passes hashtag and mention input to
            // actionForHashMention.
            binding.captionContainer.setEditText(WeakReference(requireActivity()),
                800,
                { setDisableMoreChoices()
                    toggleGrayOverlay(true)
                    setTextOfUpBar(
                        getString(com.welledor.sdk.R.string.caption_title),
                        getString(com.welledor.sdk.R.string.ok)
                    )
                    binding.upBar.setEnableRightButton()
                    showKeyboard(binding.captionContainer)
                },
                {actionForHashMention()})
    }

    override fun actionOfUpBarWhenCaptionNotFocus() {
        // An empty listener replaces the current one, so further taps on the right button do
        // nothing.
        binding.upBar.setClickListenerOnRightButton {  }
        // The caption is saved first because the worker call below reads it back from uistate.
        viewModel.setCaption(binding.captionContainer.textFromET)

        // The mention list is rebuilt from the final text, so mentions the user deleted are
        // dropped before upload.
        UploadHelper.mentionList = viewModel.checkIfDeleteAnyMention(binding.captionContainer.textFromET)

        // For a PRIVATE post the link is sent as empty; missing profile data falls back to an
        // empty username and id and to isUserCreator false.
        setUpUploadWorker(
            mainFileUri = Uri.parse(viewModel.uistate.getStateCurrentValue().croppedUri),
            caption = viewModel.uistate.getStateCurrentValue().caption,
            type = viewModel.uistate.getStateCurrentValue().type,
            uploadedHeight = viewModel.uistate.getStateCurrentValue().uploadedHeight,
            uploadedWidth = viewModel.uistate.getStateCurrentValue().uploadedWidth,
            username = viewModel.myProfile.value.data?.username ?: "",
            link = if (viewModel.uistate.getStateCurrentValue().postPrivacy ==  TypeOfPost.PRIVATE ) "" else viewModel.uistate.getStateCurrentValue().externalLink,
            postPrivacy = viewModel.uistate.getStateCurrentValue().postPrivacy,
            profileURL = viewModel.myProfile.value.data?.profilePictureUri,
            fromUser = viewModel.whereICameFrom,
            userId = viewModel.myProfile.value.data?.id ?: "",
            isUserCreator = viewModel.myProfile.value.data?.isUserCreator() ?: false,
            stopUploadProcess = action@{ viewModel.stopUploadProcess() },
            fromTheFeed = false,
            contentId = ""
        )
    }

    /**
     * With no argument the overlay is shown.
     */
    private fun toggleGrayOverlay(visible:Boolean = true) {
        if (visible) binding.grayOverlay.show()
        else binding.grayOverlay.hide()

    }

    private fun uploadEvents(eventsHandler: EventsHandler) {
        eventsHandler.set(UpLoadEvents.BottomSheetGoBack::class) {
            // The event is cleared before acting so that a later emission of the same state does
            // not run it again.
            viewModel.setEventNone()
            findNavController().popBackStack()
            }
        eventsHandler.set(UpLoadEvents.UpdatePrivacy::class) {
            viewModel.setEventNone()
            // The privacy label is refreshed after a privacy change.
            setWhoCanSeeThisPostSubtitle()
        }


    }

    override fun animateOnClick(){
        binding.captionContainer.editView.requestFocus()
        showKeyboard(binding.captionContainer.editView)
    }

    override fun setIfRightButtonIsEnableOrNot() {
        // The whole upload choices component is rebuilt: listeners, link check, and privacy label.
        setUpUploadChoicesComponent()


    }

    override fun moreActionWhenCharUnderLimit(){
        binding.uploadChoicesComponent.showWhoCanSeeLayoutContainer()
        setWhoCanSeeThisPostSubtitle()
    }

    override fun moreActionOnSetSearchMode() {
        showOrHideListsAndMoreChoices()
    }

    /**
     * This leaves caption editing: more choices enabled, overlay hidden, normal titles restored,
     * label refreshed, and the base class's hideAll applied.
     */
    override fun actionOfUpBarWhenCaptionIsFocus() {
        setEnableMoreChoices()
        toggleGrayOverlay(false)
        if (isAdded) { setTextOfUpBar(requireActivity().getString(R.string.new_post), requireActivity().getString(R.string.post_capitalized)) }
        setWhoCanSeeThisPostSubtitle()
        hideAll()
    }

    override fun hideMentionAndHashList() {
        binding.hashtagOrMentionComposeView.hide()
    }

    override fun hideMoreChoicesOfUpload() {
        binding.let {
            it.uploadChoicesComponent.hideWhoCanSeeLayoutContainer()
            it.uploadChoicesComponent.setBackgroundColor(Color.WHITE)
        }
    }

    override fun initializeBindViews() {
        // These base-class fields are what the shared caption logic acts on, so this must run
        // before those base methods are used.
        hashtagMentionCompose = binding.hashtagOrMentionComposeView
        captionContainer = binding.captionContainer
        uploadChoicesComponent = binding.uploadChoicesComponent
        upBar = binding.upBar
    }

    override fun setActionWhenEventIsNoneOnMentionHashtagViewModel() {
        // Choices are restored only when neither the mention search nor the hashtag search is
        // active.
        if (!viewModel.searchModeMention && !viewModel.searchModeHash) {
            binding.uploadChoicesComponent.showWhoCanSeeLayoutContainer()
            setWhoCanSeeThisPostSubtitle()
        }
    }

    override fun closeKeyboardAndDoTheViewWhite() {
        toggleGrayOverlay(false)
        if (isAdded) {
            hideKeyboard(binding.root)
            setTextOfUpBar(
                requireActivity().getString(R.string.new_post),
                requireActivity().getString(R.string.post_capitalized)
            )
        }

        hideMentionAndHashList()
        setWhoCanSeeThisPostSubtitle()
        binding.uploadChoicesComponent.enableButtons()
        binding.root.clearFocus()
    }

    private fun setUpViewModelUpload() {
        // Tied to viewLifecycleOwner, so events are handled only while the view exists.
        viewModel.uistate.subscribeToState(viewLifecycleOwner) { uiState -> eventsHandler.handleEvent(uiState.eventNames)  }
    }

    private fun setTextOfUpBar(titleBar: String, rightbutton: String) {
        binding.upBar.let {
            it.setTextTitle(titleBar)
            it.setTextRightButton(rightbutton)
        }
    }

    override fun showOrHideListsAndMoreChoicesMoreAction() {
        when {
            // Example: flag false with the component disabled clears the flag and shows the
            // overlay. Flag true with the component disabled only shows the overlay. An enabled
            // component hides it.
            !viewModel.uistate.getStateCurrentValue().flagGoToImageAddCaption && !returnIfUploadComponentIsEnable() -> {
                viewModel.setGoBackToImageCaption(false)
                toggleGrayOverlay()
            }
            !returnIfUploadComponentIsEnable() -> {
                toggleGrayOverlay()
            }  else -> {
                toggleGrayOverlay(false)
            }
        }
    }

    override fun onDestroy() {
        // Any exception from the caption view or keyboard here is ignored so that super.onDestroy
        // always runs.
        try {
            binding.captionContainer.editView.clearFocus()
            hideKeyboard(binding.captionContainer)
        } catch (e: Exception) {

        }
        super.onDestroy()

    }

}
