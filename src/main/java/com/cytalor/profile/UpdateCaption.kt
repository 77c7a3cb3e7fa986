/*
 * Screen for editing an existing post's caption. createIntent starts it with the post id,
 * thumbnail, caption, mention JSON and a feed type, which onCreate loads into UploadViewModel
 * before it subscribes to view-model events. On UpdateCaptionSuccess it invalidates cached profile
 * posts, writes the new caption and mentions into CaptionMentionRowCache for the chosen feed, and
 * hands the updated values back to the caller with RESULT_OK. Going back closes the screen without
 * setting a result.
 */
package com.cytalor.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welledor.sdk.R
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagState
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadState
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateCaption : BaseActivity() {

  private lateinit var modelId: String
  private lateinit var thumbnail: String
  private lateinit var caption: String
  /**
   * Selects which CaptionMentionRowCache feed receives the edited caption once the save succeeds.
   */
  private lateinit var typeOfFeed : CaptionMentionRowCache.TypeOfCache

  private val viewModel: UploadViewModel by viewModel()

  /**
   * Returned values come from the view model's current UploadState, not from the launch extras, so
   * they reflect the saved edit. Two mention sources are used: the caller gets
   * UploadHelper.mentionList, while the local cache gets the view model's mentionsDetailsList.
   */
  private fun returnCaptionResult() {
    val mentionsJson: String = Gson().toJson(UploadHelper.mentionList)

    viewModel.preferencesCacheInteractor.invalidateCacheMyProfilePosts()

    val resultIntent =
        Intent()
            .putExtra(
                "model", (viewModel.uistate.stateCurrentValue as UploadState).modelId)
            .putExtra(
                "thumbnail", (viewModel.uistate.stateCurrentValue as UploadState).thumbUri)
            .putExtra(
                "caption", (viewModel.uistate.stateCurrentValue as UploadState).caption)
            .putExtra("mention_list", mentionsJson)

    val mentionsJsonLocalStorage: String =
            Gson().toJson((viewModel.mentionHashtagState.stateCurrentValue as MentionHashtagState).mentionsDetailsList)
    val modelId = (viewModel.uistate.stateCurrentValue as UploadState).modelId
    val caption = (viewModel.uistate.stateCurrentValue as UploadState).caption
    CaptionMentionRowCache.updateCaption(
            modelId,
            caption,
            typeOfFeed,
            mentionsJsonLocalStorage
    )

    // The result is set before finish so that it reaches the caller.
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  private fun setUpViewModel() {
    // UpdateCaption asks the view model to save, and UpdateCaptionSuccess hands the result back;
    // every other event is ignored here.
    viewModel.uistate.subscribeToState(this, actions = {
      when (it.eventNames) {
        UpLoadEvents.UpdateCaption -> {
          viewModel.updateCaption()
        }
        UpLoadEvents.GoBackFromUpdateCaption -> {
          viewModel.setEventNone()
          finish()
        }
        UpLoadEvents.UpdateCaptionSuccess -> returnCaptionResult()
        else -> {
        }
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    adjustFontScale(resources.configuration)

    setContentView(R.layout.edit_caption)
    // Missing extras become empty strings, so the lateinit fields are always set before use.
    modelId = intent.getStringExtra("model") ?: ""
    thumbnail = intent.getStringExtra("thumbnail") ?: ""
    caption = intent.getStringExtra("caption") ?: ""
    // The mention list arrives as JSON; when Gson yields null, an empty list is used instead.
    val prePopulateMentions: List<MentionDetailsResponseDTO> =
        Gson().fromJson(
            intent.getStringExtra("mention_list") ?: "",
            object : TypeToken<List<MentionDetailsResponseDTO>>() {}.type,
        )
            ?: emptyList()
    val typeIntent = intent.getStringExtra("TYPEoFfEED") ?: ""
    // Main is the fallback, so a missing or unrecognised type string keeps the Main feed. A string
    // equal to TypeOfCache.Following.toString(), for example, selects Following.
    typeOfFeed =  CaptionMentionRowCache.TypeOfCache.Main
    if (typeIntent == CaptionMentionRowCache.TypeOfCache.Main.toString()){
      typeOfFeed = CaptionMentionRowCache.TypeOfCache.Main
    } else if(typeIntent == CaptionMentionRowCache.TypeOfCache.Following.toString()){
        typeOfFeed = CaptionMentionRowCache.TypeOfCache.Following
    } else if(typeIntent == CaptionMentionRowCache.TypeOfCache.Groups.toString()){
      typeOfFeed = CaptionMentionRowCache.TypeOfCache.Groups
    }

    // The view model is seeded before subscribing, so events see the post being edited.
    viewModel.setInformationForEdit(modelId, thumbnail, caption, true)
    viewModel.setMentionDetails(prePopulateMentions)
    setTransitionAnimation()
    setUpViewModel()
  }

  companion object {
    /**
     * The extra keys must match the ones onCreate reads, including the exact spelling of
     * "TYPEoFfEED".
     */
    fun createIntent(
        context: Context,
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed : String
    ) =
        Intent(context, UpdateCaption::class.java)
            .putExtra("model", modelId)
            .putExtra("thumbnail", thumbnail)
            .putExtra("caption", caption)
            .putExtra("mention_list", mentionList)
            .putExtra("TYPEoFfEED", typeOfFeed)
  }
}
