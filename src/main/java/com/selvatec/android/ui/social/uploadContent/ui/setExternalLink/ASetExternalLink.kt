package com.selvatec.android.ui.social.uploadContent.ui.setExternalLink

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.ExternalLinkBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.textWithoutSpaces
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ASetExternalLink : BaseFragment() {

    /**
     * String keys exposed to other code; none of them is read inside this fragment.
     */
    companion object {

        const val EXTRA_FILE_TYPE = "file_type"
        const val EXTRA_URL_PATH = "file_url"
        const val EXTRA_POST_CAPTION = "post_caption"
        const val EXTRA_EXTERNAL_LINK = "external"
        const val EXTRA_POST_PRIVACY = "privacy"
        const val EXTRA_FILE_WIDTH = "width"
        const val EXTRA_FILE_HEIGHT = "height"

        const val WORKER_ID = "WORKER_ID"
        const val CONTENT_ID = "CONTENT_ID"
        private const val EXTRA_CONTENT_ID = "creatorContentId"
        const val RETRY_POST = "RETRY_POST"
        const val COVER_IMG_URI = "COVER_URI"
        const val EXTRA_USER_ID = "userId"
        const val WORKER_TAG = "workerTag"
        const val HAS_COVER = "HAS_COVER"
        const val EXTRA_IS_USER_VERIFIED = "user verified"
        const val USERNAME = "username"
        const val PROFILE_PIC = "profile_pic"

    }

    private val viewModel by sharedViewModel<UploadViewModel>()
    /**
     * Assigned in onCreateView, so every method that touches the views must run after inflation.
     */
    private var binding: ExternalLinkBinding by ResettableReference(ref)

    /**
     * An empty string counts as valid; any other text must match Patterns.WEB_URL in full, not
     * just contain a URL.
     */
    private fun isValidLink(text: String): Boolean {
      return if (text.isNotEmpty()){
          if (!Patterns.WEB_URL.matcher(text).matches()) {
              // URL não é válida
              return false
          } else {
              // URL é válida
              return true
          }
      }else{
          true
      }
    }

    private fun setDisableSaveButton() {
        binding.saveButton.isEnabled = false
        binding.saveButton.setTextColor(Color.parseColor("#6F737A"))
    }

    private fun setEnableSaveButton() {
        binding.saveButton.isEnabled = true
        binding.saveButton.setTextColor(Color.parseColor("#6672fa"))
    }

    private fun setSaveButtonUi() {
        val text = if (binding.externalLinkEt.text.toString().startsWith("https://")) binding.externalLinkEt.text.toString() else "https://" + binding.externalLinkEt.text
        if (binding.externalLinkEt.text.toString().isNullOrEmpty()) {
            setDisableSaveButton()
        } else{
            if (viewModel.uistate.stateCurrentValue.externalLink != text) {
                setEnableSaveButton()
            } else {
                setDisableSaveButton()
            }
        }
    }

    /**
     * Strips the prefix so the user edits only the part after the scheme; the save handler
     * restores it.
     */
    private fun setUI() {
        var linkText = viewModel.uistate.stateCurrentValue.externalLink

        if(linkText.startsWith("https://")){
            linkText = linkText.replace("https://","")
        }

        // The watcher added in setUrl is already attached, so this setText also runs
        // setSaveButtonUi.
        binding.externalLinkEt.setText(linkText)

        binding.backButtonExternal.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        // A valid link is stored with the prefix and the screen closes. An invalid one shows the
        // error and disables the button, which stays disabled until the next edit re-runs
        // setSaveButtonUi.
        binding.saveButton.setSafeOnClickListener{
            if(isValidLink(binding.externalLinkEt.text.toString())){
                binding.errorMessage.hide()
                var text = binding.externalLinkEt.text.toString()

                if(!text.startsWith("https://")){
                    text = "https://" + text
                }

                viewModel.setExternalLink(text)
                findNavController().popBackStack()
            }else{
                binding.errorMessage.text = getString(com.welledor.sdk.R.string.invalid_format)
                binding.errorMessage.show()
                setDisableSaveButton()
            }
        }


    }

    private fun setUrl(){
        binding.externalLinkEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit hides any shown error and re-evaluates the save button against the stored
            // link.
            override fun afterTextChanged(editable: Editable?) {
                binding.externalLinkEt.setTextAppearance(com.welledor.sdk.R.style.TitleMedium)
                binding.externalLinkEt.textWithoutSpaces(editable)
                binding.errorMessage.hide()
                setSaveButtonUi()
            }
        })
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExternalLinkBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setShowGrayUiOnVideo(false)
        // Only an "image" upload sets the go-back-to-image-caption flag; other types leave it as
        // it was.
        if (viewModel.uistate.stateCurrentValue.type == "image")
        {
            viewModel.setGoBackToImageCaption(true)
        }
        // setUrl must come before setUI so the watcher sees the initial setText.
        setUrl()
        setUI()

        // After handling BottomSheetGoBack, the event is reset to none so a later state emission
        // does not pop the screen a second time.
        viewModel.uistate.subscribeToState(viewLifecycleOwner){
            if (it.eventNames == UpLoadEvents.BottomSheetGoBack) {
                findNavController().popBackStack()
                viewModel.setEventNone()
            }
        }
        // Sets the button state once all the state above has been applied.
        setSaveButtonUi()
    }

}
