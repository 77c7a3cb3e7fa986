/*
 * Backs the media upload and flow post screens with three separate view states: one for media
 * selection and captions, one for the audio picker, and one for creating and editing flow posts.
 * Each setter replaces one state with a copy that changes a few fields. New flow posts are shown
 * at once as a temporary Pending post in the flow state, and the real upload then runs on the IO
 * dispatcher. The start methods park creation or edit requests in a shared data manager, and the
 * resume methods consume them once and pass them to createRalreRix or editRalreRix. Audio picker
 * lists load pages of 20 tracks, and profile access and mention and hashtag search go through
 * getProfileImpl and the parent view model.
 */
package com.selvatec.android.ui.social.uploadContent

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.welledor.sdk.R
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.UpdateCachedCaptionOnMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.AddAReplyCountOnRalreRixUseCase
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.DateRalreRix
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.extension.removeExcessNewlineCharacters
import com.selvatec.android.extension.removeLeadingAndTrailingNewLines
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagViewModel
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerPage
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioCategoriesAndGenresUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListByCategoryUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListByGenreUseCase
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases.GetAudioListTrendingUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.EditRalreRixContentUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UpdatePostCaptionUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UploadRalreRixUseCase
import com.selvatec.android.ui.social.uploadContent.useCases.UploadReplyToRalreRixUseCase
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Most work happens in use cases passed to the constructor; the view model only collects their
 * results into its view states. The same search use cases are also handed to the parent view
 * model's constructor.
 */
class UploadViewModel (
    private val getProfileImpl: GetProfileImpl,
    private val audioCategoriesAndGenresUseCase: GetAudioCategoriesAndGenresUseCase,
    private val audioListTrendingUseCase: GetAudioListTrendingUseCase,
    private val audioListByCategoryUseCase: GetAudioListByCategoryUseCase,
    private val audioListByGenreUseCase: GetAudioListByGenreUseCase,
    override val searchMentionsUseCase: SearchMentionUseCase,
    override val searchHashtagsUseCase: SearchHashTagUseCase,
    internal val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    private val updatePostCaptionUseCase: UpdatePostCaptionUseCase,
    val uploadRalreRixUseCase: UploadRalreRixUseCase,
    val uploadReplyToRalreRixUseCase: UploadReplyToRalreRixUseCase,
    val editRalreRixContentUseCase: EditRalreRixContentUseCase,
    private val preferencesCache: IPreferencesCacheInteractor,
    val updateCachedCaptionOnMainFeed: UpdateCachedCaptionOnMainFeedUseCase,
    val addAReplyCountOnRalreRixUseCase: AddAReplyCountOnRalreRixUseCase,
    private val uploadingFlowShareManager: SharedDataManager<StartFlowUploadProcessData>,
) : MentionHashtagViewModel(getProfileImpl, searchMentionsUseCase, searchHashtagsUseCase) {

    /**
     * Media picker and caption state: the selected item, the file to upload, the caption, the
     * privacy and the one-shot UploadEvent that the screen reacts to.
     */
    val uistate = ViewState(UploadState())

    /**
     * Audio picker state: the current page and its name, the search term, continuation tokens, the
     * three song lists, the selected and playing tracks, and the error flag.
     */
    val audioPickerState = ViewState(AudioPickerState())

    /**
     * Number of tracks requested per page by all three audio list loaders, passed as the take
     * argument.
     */
    private val AUDIO_PICKER_PAGE_SIZE: Int = 20

    /**
     * Flow post state: the temporary post just created, the upload event, the posting and editing
     * flags, and the parent post of a reply.
     */
    val ralreRixState = ViewState(RalreRixState())

    /**
     * Written only by setPredefinedSetting and read through getPostSetting.
     */
    private var postPrivacySetting: Boolean = false

    /**
     * Written only by setPredefinedSetting and read through getWhereICameFrom.
     */
    private var cameFromFeed: Boolean = false

    /**
     * Counter behind generateNewIdForTemporaryRalreRix; it only grows, so each new temporary id is
     * unique for the life of this view model.
     */
    private var temporaryRalreRixIdSeed: Int = 0

    init {
        // Calls getProfileImpl with viewModelScope and an empty callback as soon as the view model
        // is built.
        getProfileImpl(viewModelScope) {}
    }

    fun changeTab(tabOfPicker: TabOfPicker) {
        uistate.updateState { it.copy(tabOfPicker = tabOfPicker) }
    }

    fun closeBottomSheet() {
        uistate.updateState(CloseBottomSheetStateAction)
    }

    fun closeCoverImageBottomSheet() {
        uistate.updateState(CloseCoverImageBottomSheetStateAction)
    }

    fun closeEditFlowBottomSheet() {
        uistate.updateState(CloseEditFlowBottomSheetStateAction)
    }

    /**
     * Posts a new flow post, or a reply when parentRalreRix is not null. The temporary post
     * appears in ralreRixState before any network work starts. Passing a non-empty
     * retryUploadOfRalreRixID reuses that id instead of taking a new one, so a retried upload
     * keeps the same temporary id.
     */
    fun createRalreRix(
        userInputText: String,
        parentRalreRix: RalreRixDomain? = null,
        retryUploadOfRalreRixID: String = "",
        includePreview: Boolean = true
    ) {
        // Only leading and trailing newlines are removed. Newlines inside the text are kept.
        val trimmedText = userInputText.removeLeadingAndTrailingNewLines()

        // Mentions from the parent's search state, deduplicated by influencerId with the first
        // entry kept; a null list becomes an empty list.
        val mentionList = mentionHashtagState.stateCurrentValue.mentionsDetailsList
            ?.distinctBy { it?.influencerId }.orEmpty()

        // The first new post gets "temporaryRalreRixId-1", the next one "temporaryRalreRixId-2",
        // and a retry keeps the id it was given.
        val temporaryRalreRixId = if (retryUploadOfRalreRixID.isEmpty())
            generateNewIdForTemporaryRalreRix()
        else retryUploadOfRalreRixID

        //Creating and showing a temporary flow post right at the moment
        ralreRixState.updateState { ralreRixState ->
            ralreRixState.copy(
                eventName = RalreRixUploadEvent.RalreRixCreated,
                ableToPost = false,
                ralreRix = createTemporaryRalreRix(
                    text = trimmedText,
                    parentRalreRix = parentRalreRix,
                    mentionList = mentionList,
                    uploadStatus = RalreRixUploadStatus.Pending,
                    temporaryRalreRixId = temporaryRalreRixId
                )
            )
        }

        // The upload runs after the state update, so the screen already shows the Pending post.
        // isAbleToPostFlow stays false here, and setAbleToPostFlow re-enables it. The shared
        // temporary id lets the upload use case link its result to the post shown.
        viewModelScope.launch(Dispatchers.IO) {
            // The reply count on the parent is raised only after the reply upload succeeds.
            CreateRalreRixUploadAction(parentRalreRix, this@UploadViewModel, trimmedText, mentionList, includePreview, temporaryRalreRixId)()
        }
    }

    fun deselectAudioTrack() {
        audioPickerState.updateState { it.copy(selectedTrack = null) }
    }

    fun deselectItem() {
        uistate.updateState { it.copy(itemSelected = null) }
    }

    /**
     * Rebuilds UploadHelper.mentionList from the new caption through checkIfDeleteAnyMention
     * before storing it. updateCaption later sends that list, so this must run for every caption
     * change.
     */
    fun editCaption(caption: String) {
        UploadHelper.mentionList = checkIfDeleteAnyMention(caption)
        uistate.updateState(EditCaptionUpdate(caption))
    }

    /**
     * Edits an existing flow post. The bottom sheet closes first. If the use case throws, the
     * error is caught and setAbleToEditFlow turns editing back on. If it succeeds, the new caption
     * and mentions are written into the cached main feed.
     */
    fun editRalreRix(
        editFlowId: String = "",
        newText: String = "",
        includePreview: Boolean,
    ) {
        // Unlike createRalreRix, this applies removeExcessNewlineCharacters to the text.
        val trimmedText = newText.removeExcessNewlineCharacters()
        val mentionList = mentionHashtagState.stateCurrentValue.mentionsDetailsList
            ?.distinctBy { it?.influencerId }.orEmpty()
        viewModelScope.launch {
            closeEditFlowBottomSheet()
            // Wrapping the single use case call in a flow lets catch and collectLatest split the
            // failure path from the success path.
            flow {
                EditRalreRixRequestAction(this@UploadViewModel, editFlowId, trimmedText, mentionList, includePreview)(this)
            }.catch {
                setAbleToEditFlow()
                EditRalreRixFailureAction(this@UploadViewModel)(this, it)
            }.collectLatest {
                EditRalreRixSuccessAction(this@UploadViewModel, editFlowId, trimmedText, mentionList)(it)
            }
            // The mention details are cleared whether the edit succeeded or failed, because catch
            // swallows the error and the coroutine continues.
            setMentionDetails(emptyList())
        }
    }

    fun editPrivacy(privacy: TypeOfPost) {
        uistate.updateState(EditPrivacyUpdate(privacy))
    }

    fun goBackFromBottomSheet() {
        uistate.updateState(GoBackFromBottomSheet)
    }

    fun goBackFromUpdate() {
        uistate.updateState(GoBackFromUpdate)
    }

    fun isUserVerified(): Boolean {
        // Returns isUserCreator from the loaded profile, and false while no profile data is
        // loaded.
        return getProfileImpl.myProfile.value.data?.isUserCreator() ?: false
    }

    /**
     * Loads audio categories and genres and stores each one as two columns. By default the cached
     * data is used, and errors are ignored, leaving the old state in place.
     */
    fun loadAudioPickerCategoriesAndGenres(
        policy: NetworkPolicy = NetworkPolicy.Cache
    ) {
        viewModelScope.launch {
            audioCategoriesAndGenresUseCase(policy)
                .catch { }
                .collectLatest { result ->
                    audioPickerState.updateState { state ->
                        state.copy(
                            eventName = AudioPickerEvent.LoadCategoriesAndGenres,
                            categoryNames = splitIntoLists(result.data?.categories, 2),
                            genreNames = splitIntoLists(result.data?.genres, 2)
                        )
                    }
                }
        }
    }

    /**
     * Loads songs of one category. Defaults come from the current picker state, so calling it with
     * no arguments reloads the open page with the current search.
     */
    fun loadAudioPickerSongsByCategory(
        categoryName: String = audioPickerState.getStateCurrentValue().pageName,
        searchTerm: String = audioPickerState.getStateCurrentValue().searchTerm,
        nextPage: Boolean = false
    ) {
        // An empty token asks for the first page. nextPage reuses the stored category token
        // to get the next page.
        val continuationToken =
            if (nextPage) audioPickerState.getStateCurrentValue().continuationTokenCategory
            else ""

        viewModelScope.launch {
            audioListByCategoryUseCase(
                categoryName = categoryName,
                searchTerm = searchTerm,
                size = AUDIO_PICKER_PAGE_SIZE,
                continuationToken = continuationToken
            ).catch {
                // On failure only hasError is set, and the songs already loaded stay in place.
                audioPickerState.updateState { state -> state.copy(eventName = AudioPickerEvent.Error) }
            }.collectLatest { songs ->
                audioPickerState.updateState { state ->
                    state.copy(
                        eventName = AudioPickerEvent.LoadAudioTracks,
                        categoryList = (if (continuationToken.isEmpty()) listOf() else state.categoryList) + songs.data.map { it.toDomain() },
                        continuationTokenCategory = songs.continuationToken.orEmpty(),
                        searchTerm = searchTerm
                    )
                }
            }
        }
    }

    /**
     * Same paging flow as loadAudioPickerSongsByCategory, but for a genre. It uses the genre token
     * and fills genreSongs.
     */
    fun loadAudioPickerSongsByGenre(
        genreName: String = audioPickerState.getStateCurrentValue().pageName,
        searchTerm: String = audioPickerState.getStateCurrentValue().searchTerm,
        nextPage: Boolean = false
    ) {
        val continuationToken =
            if (nextPage) audioPickerState.getStateCurrentValue().continuationTokenGenre
            else ""
        viewModelScope.launch {
            audioListByGenreUseCase(
                genreName = genreName,
                searchTerm = searchTerm,
                size = AUDIO_PICKER_PAGE_SIZE,
                continuationToken = continuationToken
            ).catch {
                audioPickerState.updateState { state -> state.copy(eventName = AudioPickerEvent.Error) }
            }.collectLatest { songs ->
                audioPickerState.updateState { state ->
                    state.copy(
                        eventName = AudioPickerEvent.LoadAudioTracks,
                        genreList = (if (continuationToken.isEmpty()) listOf() else state.genreList) + songs.data.map { it.toDomain() },
                        continuationTokenGenre = songs.continuationToken.orEmpty(),
                        searchTerm = searchTerm
                    )
                }
            }
        }
    }

    /**
     * Loads trending songs, cached under one fixed key, with the same replace-or-append paging as
     * the other audio loaders.
     */
    fun loadAudioPickerTrendingSongs(
        searchTerm: String = audioPickerState.getStateCurrentValue().searchTerm,
        nextPage: Boolean = false,
        policy: NetworkPolicy = NetworkPolicy.Cache
    ) {
        // Clears the cached trending list, but only for a full network refresh: Network policy, no
        // search term and not loading more. Searches and later pages never clear the first page's
        // cache.
        fun deleteCacheOnRefresh(
            networkPolicy: NetworkPolicy, searchTerm: String,
            loadMoreSongs: Boolean, model: UploadViewModel, key: String
        ){
            if (networkPolicy == NetworkPolicy.Network
                && searchTerm.isEmpty() && !loadMoreSongs) {
                model.viewModelScope.launch {
                    model.deleteCacheUseCase(key)
                }
            }
        }

        val continuationToken =
            if (nextPage) audioPickerState.getStateCurrentValue().continuationTokenTrending
            else ""
        // The key is shared with deleteCacheOnRefresh, so the cleared entry is the same one the
        // trending use case reads and writes.
        val cacheKey = "AudioPickerTrendingList"
        viewModelScope.launch {
            // The cache delete runs in its own coroutine, so nothing here waits for it before the
            // list request below.
            deleteCacheOnRefresh(policy, searchTerm, nextPage, this@UploadViewModel, cacheKey)
            // A search always goes to the network
            val newNetworkPolicy = if(searchTerm.isEmpty()) policy else NetworkPolicy.Network
            audioListTrendingUseCase(
                searchTerm = searchTerm,
                size = AUDIO_PICKER_PAGE_SIZE,
                continuationToken = continuationToken,
                cacheKey = cacheKey,
                policy = newNetworkPolicy
            ).catch {
                audioPickerState.updateState { state -> state.copy(eventName = AudioPickerEvent.Error) }
            }.collectLatest { songs ->
                audioPickerState.updateState { state ->
                    state.copy(
                        eventName = AudioPickerEvent.LoadAudioTracks,
                        trendingList = (if (continuationToken.isEmpty()) listOf() else state.trendingList) + songs.data?.data.orEmpty().map { it.toDomain() },
                        continuationTokenTrending = songs.data?.continuationToken.orEmpty(),
                        searchTerm = searchTerm
                    )
                }
            }
        }

    }

    /**
     * Reads every image from external MediaStore storage, groups them by folder, and stores the
     * file list, the list of URIs, and the folder tab names, which start with "All". The query
     * runs on the Default dispatcher in viewModelScope.
     */
    fun loadOnlyImageFiles(context: Context) {
        val mediaFileList = mutableListOf<Media>()
        val pagerCategoryList = mutableListOf("All")
        val mediaFileMap = mutableMapOf<String, Pair<String, Int>>()
        viewModelScope.launch(Dispatchers.Default) {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
            )
            // use closes the cursor once all rows are read. If the query returns null, no rows are
            // read, but the state is still updated below, with only the "All" tab.
            context.contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(collection, cursor.getLong(idColumn)).toString()
                    // An image with no bucket name is filed under an empty folder name.
                    val folderName = cursor.getString(folderColumn).orEmpty()
                    mediaFileList.add(Media(cursor.getLong(idColumn), "image", Uri.parse(uri), "", "", "", "image/*", null, null, cursor.getLong(dateColumn).toString(), orientation = null, folder = folderName))
                    // Per folder: first image found and number of images
                    val folder = mediaFileMap[folderName]
                    // For example, the first image in "Camera" stores (its uri, 1), and the next
                    // one changes it to (same uri, 2): the first URI is kept and the count goes
                    // up.
                    mediaFileMap[folderName] = Pair(folder?.first ?: uri, (folder?.second ?: 0) + 1)
                }
            }
            // The map keeps the order in which folders were first found, so the tabs after "All"
            // follow the query order.
            pagerCategoryList.addAll(mediaFileMap.keys)
            // sortFilesByDate reorders mediaFileList in place, so the mediaFiles stored below are
            // already sorted by date.
            val sortedFiles = sortFilesByDate(mediaFileList)
            uistate.updateState {
                it.copy(mediaFiles = mediaFileList, sortedFiles = sortedFiles, folderList = pagerCategoryList)
            }
        }
    }

    override suspend fun loadProfile(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
        return getProfileImpl.loadProfile(actions)
    }

    fun navigateToPermissionScreen() {
        uistate.updateState(NavigateToPermissionScreenUpdate)
    }

    fun onContentSelect(item: Media) {
        uistate.updateState(OnContentSelectUpdate(item))
    }

    fun reInitState() {
        // Resets every upload screen field to its default. The audio picker and flow post states
        // stay as they are.
        uistate.updateState { UploadState() }
    }

    /**
     * Clears the category token first, then reloads the first page of the current category and
     * search term.
     */
    fun refreshAudioPickerSongsByCategory() {
        audioPickerState.updateState { it.copy(continuationTokenCategory = "") }
        loadAudioPickerSongsByCategory(
            categoryName = audioPickerState.getStateCurrentValue().pageName,
            searchTerm = audioPickerState.getStateCurrentValue().searchTerm,
            nextPage = false,
        )
    }

    fun refreshAudioPickerSongsByGenre() {
        audioPickerState.updateState { it.copy(continuationTokenGenre = "") }
        loadAudioPickerSongsByGenre(
            genreName = audioPickerState.getStateCurrentValue().pageName,
            searchTerm = audioPickerState.getStateCurrentValue().searchTerm,
            nextPage = false,
        )
    }

    /**
     * A full refresh: clears the trending token and reloads both categories and trending songs
     * with the Network policy. With no search term active, this also clears the cached trending
     * list.
     */
    fun refreshAudioPickerTrendingSongs() {
        audioPickerState.updateState { it.copy(continuationTokenTrending = "") }
        val networkPolicy = NetworkPolicy.Network
        loadAudioPickerCategoriesAndGenres(networkPolicy)
        loadAudioPickerTrendingSongs(
            searchTerm = audioPickerState.getStateCurrentValue().searchTerm,
            nextPage = false,
            policy = networkPolicy,
        )
    }

    fun removeThumbnail() {
        uistate.updateState { it.copy(thumbUri = "", hasCustomCover = false, eventNames = UpLoadEvents.RemoveThumbnail) }
    }

    /**
     * Consumes the parked creation request, if any. getAndClearData empties the manager, so a
     * second call does nothing until startRalreRixCreationProcess runs again.
     */
    fun resumeRalreRixCreationProcess() {
        uploadingFlowShareManager.getAndClearData()?.let { ralreRixCreationData ->
                createRalreRix(
                    userInputText = ralreRixCreationData.userInputText,
                    parentRalreRix = ralreRixCreationData.parentRalreRix,
                    retryUploadOfRalreRixID = ralreRixCreationData.retryUploadOfRalreRixID,
                    includePreview = ralreRixCreationData.includePreview
                )
        }
    }

    /**
     * Consumes the parked request once. If it holds an edit id, the post is edited. Otherwise it
     * is treated as a new post or reply and goes through resumeReplyProcess into createRalreRix.
     */
    fun resumeRalreRixEditProcess() {
        uploadingFlowShareManager.getAndClearData()?.let { ralreRixEditData ->
            ralreRixEditData.editRalreRixId?.let { editRalreRixId ->
                editRalreRix(
                    editFlowId = editRalreRixId,
                    newText = ralreRixEditData.editNewText,
                    includePreview = ralreRixEditData.includePreview
                )
            } ?: resumeReplyProcess(
                ralreRixEditData.userInputText,
                ralreRixEditData.parentRalreRix,
                ralreRixEditData.retryUploadOfRalreRixID,
                ralreRixEditData.includePreview
            )
        }
    }

    fun selectAudioPickerTrack(track: AudioTrackDomain) {
        audioPickerState.updateState(SelectAudioPickerTrackUpdate(track))
    }

    fun setAbleToEditFlow(isAble: Boolean = true) {
        ralreRixState.updateState { it.copy(ableToEdit = isAble) }
    }

    fun setAbleToPostFlow(isAble: Boolean = true) {
        ralreRixState.updateState { it.copy(ableToPost = isAble) }
    }

    /**
     * Opens a picker page. name becomes pageName, which the category and genre loaders use as
     * their default.
     */
    fun setAudioPickerPage(
        page: AudioPickerPage,
        name: String? = "",
        isWaitingForResult: Boolean = true
    ) {
        audioPickerState.updateState(SetAudioPickerPageUpdate(isWaitingForResult, page, name.orEmpty()))
    }

    fun setCaption(caption: String) {
        uistate.updateState { it.copy(caption = caption) }
    }

    fun setChooseFileFromCoverValue(chooseFileFromCoverValue: Boolean) {
        uistate.updateState {
            it.copy(chooseFileFromCover = chooseFileFromCoverValue)
        }
    }

    fun setCroppedImageUri(
        uri: String, uploadedWidth: String, uploadedHeight: String
    ) {
        uistate.updateState {
            it.copy(croppedUri = uri, uploadedWidth = uploadedWidth, uploadedHeight = uploadedHeight)
        }
    }

    fun setCustomThumbnail(hasCustomThumbnail: Boolean) {
        uistate.updateState { it.copy(hasCustomThumbnail = hasCustomThumbnail) }
    }

    fun setDismissEvent() {
        uistate.updateState(SetDismissEvent)
    }

    fun setEditRalreRixData(editFlowId: String = "", editFlowText: String = "") {
        ralreRixState.updateState(SetEditRalreRixData(editFlowId, editFlowText))
    }

    fun setEventNone() {
        uistate.updateState(SetEventNone)
    }

    fun setExternalLink(link: String) {
        uistate.updateState { it.copy(externalLink = link) }
    }

    /**
     * Both flags are set in one update, so the screen sees them together.
     */
    fun setFirstTimeOnAddCaption(firstTimeOnAddCaption: Boolean, firstTimeOnExternalLink: Boolean) {
        uistate.updateState {
            it.copy(firstTimeOnAddCaption = firstTimeOnAddCaption, firstTime = firstTimeOnExternalLink)
        }
    }

    fun setRalreRixStateNone() {
        ralreRixState.updateState { it.copy(eventName = RalreRixUploadEvent.None) }
    }

    fun setFolderChosen(folderChosen: String) {
        uistate.updateState { it.copy(folderChosen = folderChosen) }
    }

    fun setGoBackToImageCaption(goBack: Boolean) {
        uistate.updateState { it.copy(flagGoToImageAddCaption = goBack) }
    }

    fun setInformationForEdit(
        model: String,
        url: String,
        caption: String,
        isImage: Boolean
    ) {
        uistate.updateState { it.copy(thumbUri = url, caption = caption, cameForEdit = isImage, modelId = model) }
    }

    fun setLocallySavedFile(uriToSave: String, typeToSave: String) {
        uistate.updateState { it.copy(uri = uriToSave, type = typeToSave) }
    }

    fun setReplyParentRalreRix(parentRalreRix: RalreRixDomain) {
        ralreRixState.updateState(SetReplyParentRalreRix(parentRalreRix))
    }

    fun setShowGrayUiOnVideo(showGrayUi: Boolean) {
        uistate.updateState { it.copy(showGrayUIOnVideo = showGrayUi) }
    }

    fun setThumbnail(thumbUri: Uri, type: String) {
        uistate.updateState(SetThumbnail(thumbUri, type))
    }

    /**
     * The width and height are stored as strings, exactly as given.
     */
    fun setUpFileToUpLoad(
        uri: String, type: String, uploadedWidth: String, uploadedheight: String
    ) {
        uistate.updateState {
            it.copy(uri = uri, uriBeforeCrop = uri, type = type, uploadedWidth = uploadedWidth, uploadedHeight = uploadedheight, eventNames = UpLoadEvents.FileReady)
        }
    }

    /**
     * Turns off both search modes in the parent view model before hiding the sheet.
     */
    fun setVariablesAfterBottomSheetDismiss() {
        setSearchModeHash(false)
        setSearchModeMention(false)
        uistate.updateState(SetVariablesAfterBottomSheetDismiss)
    }

    /**
     * Parks a creation request for resumeRalreRixCreationProcess or resumeRalreRixEditProcess,
     * taking the reply parent from the flow state, and turns posting off right away.
     * retryUploadOfRalreRixID is left empty, so a new temporary id is taken.
     */
    fun startRalreRixCreationProcess(
        userInputText: String,
        includePreview: Boolean = true
    ) {
        uploadingFlowShareManager.setData(
            StartFlowUploadProcessData(
                userInputText = userInputText,
                parentRalreRix = ralreRixState.getStateCurrentValue().replyParentRalreRix,
                retryUploadOfRalreRixID = "",
                includePreview = includePreview,
            )
        )
        ralreRixState.updateState { it.copy(eventName = RalreRixUploadEvent.NewRalreRixCreationStart, ableToPost = false) }
    }

    /**
     * Parks an edit request, using the edit id stored earlier by setEditRalreRixData, and turns
     * editing off right away. A null edit id sends the request down the creation path when it is
     * resumed.
     */
    fun startRalreRixEditProcess(
        editNewText: String,
        includePreview: Boolean
    ) {
        uploadingFlowShareManager.setData(
            StartFlowUploadProcessData(
                userInputText = "",
                includePreview = includePreview,
                editRalreRixId = ralreRixState.getStateCurrentValue().editFlowId,
                editNewText = editNewText
            )
        )
        ralreRixState.updateState { it.copy(eventName = RalreRixUploadEvent.NewRalreRixEditStart, ableToEdit = false) }
    }

    fun stopPlayers() {
        uistate.updateState(StopPlayersState)
    }

    fun stopUploadProcess() {
        uistate.updateState(StopUploadProcessState)
    }

    /**
     * Tapping the track that is playing stops it, and tapping any other track switches to it.
     * Tracks are compared by songId.
     */
    fun toggleAudioPickerTrackPlayback(track: AudioTrackDomain) {
        audioPickerState.updateState(ToggleAudioPickerTrackPlaybackState(track))
    }

    /**
     * Sends the stored modelId, caption and UploadHelper.mentionList. Errors are ignored, so the
     * UpdateCaptionSuccess event is sent only when the use case emits a result.
     */
    fun updateCaption() {
        viewModelScope.launch {
            updatePostCaptionUseCase(
                uistate.getStateCurrentValue().modelId,
                uistate.getStateCurrentValue().caption,
                UploadHelper.mentionList
            ).catch { }.collectLatest {
                uistate.updateState(UpdateCaptionSuccessState)
            }
        }
    }

    fun uploadedFromCamera() {
        viewModelScope.launch {
            // The UploadedFromCamera event is sent 200 ms after this call.
            delay(200L)
            uistate.updateState(CameraSelectionState)
        }
    }

    /**
     * Builds the Pending placeholder shown before the upload finishes. It uses the signed-in
     * profile, or an empty RalreRixProfile if none is loaded, and a "one second before" post date.
     */
    internal fun createTemporaryRalreRix(
        text: String,
        parentRalreRix: RalreRixDomain? = null,
        mentionList: List<MentionDetailsResponseDTO>,
        uploadStatus: RalreRixUploadStatus,
        temporaryRalreRixId: String
    ): RalreRixDomain {
        // flowId joins the temporary id and the status name, for example
        // "temporaryRalreRixId-3Pending", so the same temporary id with a different status gives a
        // different flowId.
        return RalreRixDomain(
            flowId = temporaryRalreRixId + uploadStatus.name,
            temporaryId = temporaryRalreRixId,
            uploadStatus = uploadStatus,
            profile = myProfile.value.data?.let { profile ->
                RalreRixProfile(
                    id = profile.id,
                    fullName = profile.name,
                    isCreator = profile.isUserCreator(),
                    avatarUri = profile.profilePictureUri.orEmpty(),
                    username = profile.username,
                )
            } ?: RalreRixProfile(),
            content = RalreRixContent(
                text = text,
                mentionList = mentionList,
            ),
            creationDate = DateRalreRix("", R.string.one_second_before, 0),
            reply = parentRalreRix?.let {
                // For a reply, it points at the parent's effective post id and the parent poster's
                // id and username.
                RalreRixReply(
                    parentId = it.getEffectivePostId(),
                    profileId = it.profile.id,
                    username = it.profile.username
                )
            }
        )
    }

    private fun generateNewIdForTemporaryRalreRix(): String {
        temporaryRalreRixIdSeed += 1
        return "temporaryRalreRixId-$temporaryRalreRixIdSeed"
    }

    private fun resumeReplyProcess(
        userInputText: String,
        parentRalreRix: RalreRixDomain?,
        retryUploadOfRalreRixID: String,
        includePreview: Boolean
    ) {
        createRalreRix(userInputText, parentRalreRix, retryUploadOfRalreRixID, includePreview)
    }

    /**
     * Sorts the given list in place by dateAdded, newest first, which changes the caller's list
     * too.
     */
    internal fun sortFilesByDate(allFiles: MutableList<Media>): List<String> {
        val sortedUris = ArrayList<String>()
        allFiles.sortByDescending { media ->
            media.date?.toLongOrNull()
        }
        allFiles.mapTo(sortedUris) { it.uri.toString() }
        return sortedUris
    }

    val preferencesCacheInteractor: IPreferencesCacheInteractor get() {
        return preferencesCache
    }

    fun getAUDIO_PICKER_PAGE_SIZE(): Int {
        return AUDIO_PICKER_PAGE_SIZE
    }

    fun getPostSetting(): Boolean {
        return postPrivacySetting
    }

    override suspend fun forceUpdateProfile() {
        return getProfileImpl.forceUpdateProfile()
    }

    fun getPreferences(): IPreferencesInteractor {
        return getProfileImpl.preferences
    }

    val whereICameFrom: Boolean get() {
        return cameFromFeed
    }

    /**
     * Sets the two flags that the matching getters return. Nothing else in this class reads or
     * changes them.
     */
    fun setPredefinedSetting(
        postPrivacySetting: Boolean,
        cameFromFeed: Boolean,
    ) {
        this.postPrivacySetting = postPrivacySetting
        this.cameFromFeed = cameFromFeed
    }
}

// Splits a list into numberOfLists chunks of roughly equal size. For example, 5 names into
// 2 lists gives ceil(5 / 2) = 3 per chunk, so the chunks hold 3 and 2 names. The guards
// return an empty result for null input, fewer than one list, or an empty list. An empty
// list would make the chunk size 0, and chunked rejects that size.
internal fun splitIntoLists(stringList: List<String>?, numberOfLists: Int): List<List<String>> {

    if (stringList == null) return emptyList()

    if (numberOfLists < 1) return emptyList()

    val elementsPerList = ceil(stringList.size.toDouble() / numberOfLists).toInt()
    if (elementsPerList < 1) return emptyList()
    return stringList.chunked(elementsPerList)
}
