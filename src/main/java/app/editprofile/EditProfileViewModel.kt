/*
 * Backs the edit-profile screens. It keeps one EditProfileState inside a ViewState, and each UI
 * action either changes fields of that state or launches a coroutine that calls a use case and
 * then writes the saved values plus a Mode for the screen to react to. Current server values are
 * read from the profile exposed through the delegated IGetProfileDelegate (myProfile and
 * _myProfile), and the "changed" checks compare the edited state against it. Construction starts
 * the password-set lookup, the first page of popular songs and the passions check. Anthem search
 * keeps only its newest job alive, and the save coroutines share exceptionHandler.
 */
package app.editprofile

import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCaseNoParams
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.interactors.TempAnthemHolder
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.AnthemToSend
import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.data.Gender
import com.selvatec.android.data.InfluencerGenderRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagViewModel
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import com.selvatec.android.utils.Utils
import com.selvatec.android.utils.ViewState
import gender.GenderLabel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mappers.mapPassions
import retrofit2.HttpException
import app.profile2.DeleteAnthemUseCase
import app.profile2.GeolocationUseCase
import app.profile2.NameFlowRepository
import app.profile2.PolicyDataSource
import app.profile2.PopularSongsSearchUseCase
import app.profile2.SearchKeywordUseCase
import app.profile2.UpdateAnthemUseCase
import app.profile2.UpdatePassionsUseCase
import app.user.ApiRepository
import com.selvatec.android.data.Geolocation
import java.util.Locale
import passionitem.PassionItem
import waves.WalletEvent

/***
 * Edit profile viewmodel - This is used for editing of profle
 * The viewmodel emits different states to be used for observing on different changes of profile
 * via its UI State
 */
class EditProfileViewModel(
    getProfileImpl: GetProfileImpl,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val setBirthdayPreference: IUseCase<InfluencerProfileDto.BirthdayPreferenceDto>,
    private val setBirthDate: IUseCase<InfluencerProfileDto.BirthdayDto>,
    private val changeWave: IUseCase<String>,
    private val setNewBio: IUseCase<InfluencerProfileDto.BioDto>,
    private val setNewGender: IUseCase<InfluencerGenderRequest>,
    private val setNewUsername: IUseCase<Any?>,
    private val setNewFirstLastNameUseCase: NameFlowRepository,
    private val verifyEmail: IUseCaseNoParams,
    private val emailVerification : IUseCase<EmailDto>,
    private val verifyPhoneNumber : IUseCase<Any?>,
    private val getVerificationCode: IUseCase<PhoneNumberDto>,
    private val updateExternalLinkListUseCase : IUseCase<Any?>,
    private val isPasswordSetEditProfileUseCase: PolicyDataSource,
    override val searchMentionsUseCase : SearchMentionUseCase,
    override val searchHashtagsUseCase : SearchHashTagUseCase,
    private val setPassionsUseCase : UpdatePassionsUseCase,
    private val requestsCachePreferences: RequestsCachePreferences,
    val tempAnthemHolder: TempAnthemHolder,
    private val getPopularSongsUseCase: PopularSongsSearchUseCase,
    private val searchAnthemUseCase: SearchKeywordUseCase,
    private val sendGeoLocationEditUseCase : GeolocationUseCase,
    private val saveSpotifyUseCase: UpdateAnthemUseCase,
    private val deleteAnthemUseCase: DeleteAnthemUseCase,
    private val torreFenRepository: ApiRepository,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    val preferencesInteractor: IPreferencesInteractor,
    val glideInteractor: IGlideInteractor
) : MentionHashtagViewModel(
    getProfileImpl,
    searchMentionsUseCase,
    searchHashtagsUseCase,
),  IGetProfile by getProfileImpl {

    // Keyword of the most recent search. onSearchKeyword skips a keyword equal to it, and
    // resetSearch clears it so the same text can be searched again.
    private var lastKeyword = ""
    // Page length shared by anthem search and popular songs. Offsets are page * pageSize, so page
    // 0 asks for items 0 to 19 and page 2 starts at offset 40.
    private val pageSize = 20
    private var searchPage = 0

    // Size of the last search result, overwritten on each emission and set back to 0 by
    // refreshSearch and resetSearch.
    private var searchLoadedCount = 0

    // Holds the running search job. launchSearch appends the new job and cancels the older one, so
    // after launchSearch returns the list has at most one entry.
    private var searchJobs : MutableList<Job> = mutableListOf()

    // The anthem search results, created on first access. onEmailSent posts an empty list here as
    // a signal, which is read through observeEmail.
    val emailFlow by lazy { MutableLiveData<List<AnthemToSend>>() }
    // The popular songs of the anthem screen.
    val birthdayFlow by lazy { MutableLiveData<List<AnthemToSend>>() }
    // launchSearch sets this to true each time a search starts.
    protected val progressLiveData by lazy { MutableLiveData<Any>() }
    // Exposed to observers through observePhone.
    protected val phoneLiveData by lazy { MutableLiveData<Any>() }
    // Page index for loadPopularSongs; with pageSize, page 0 requests the first 20 songs.
    private var popularSongsPage = 0

    // Number of songs in the last popular-songs emission.
    private var popularSongsLoadedCount = 0

    // Flag written by updateEnabled, setEnabled and onEmailSent, and read by isEnabled.
    private var enabled = false

    // Installed on the coroutines this class launches. An exception that escapes one of them ends
    // that coroutine and only sets isLoading to false, so mode keeps its previous value.
    val exceptionHandler =
        CoroutineExceptionHandler { _, _ -> setLoading(false) }

    // Single source of UI state. Every method changes it through updateState with a copy, so
    // fields not named in the copy keep their current values.
    val uiState: ViewState<EditProfileState> =
        ViewState(EditProfileState())

    init {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Only an explicit true forces a network read. A false or null invalidateIsPasswordSet
            // uses the cached value.
            val policy = if (preferencesCacheInteractor.invalidateIsPasswordSet == true) NetworkPolicy.Network else NetworkPolicy.Cache
            // collectLatest writes each emitted value into isPasswordSet. Errors are swallowed by
            // catch, so the field then keeps its default.
            isPasswordSetEditProfileUseCase.loadWithPolicy(policy)
                .catch { }
                .collectLatest { isPasswordSet ->
                    uiState.updateState { it.copy(isPasswordSet = isPasswordSet.data?.isPasswordSet == true) }
                }
        }
        // Reads the first page from cache during construction, so the song list can show without
        // waiting for the network.
        loadPopularSongs(NetworkPolicy.Cache)
        loadPassionsIfNeeded()
    }

    private fun loadPopularSongs(networkPolicy: NetworkPolicy) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Requests offset popularSongsPage * pageSize and limit pageSize. On failure catch
            // swallows the error and popularSongs stays as it was.
            getPopularSongsUseCase.invoke(popularSongsPage * pageSize, pageSize)
                .catch { }
                .collect { songs ->
                    popularSongsLoadedCount = songs.size
                    birthdayFlow.value = songs
                    uiState.updateState { it.copy(popularSongs = songs) }
                }
        }
    }

    // Only an empty, non-null allPassions list triggers a load. A null list or an already filled
    // one switches mode to Passions instead.
    fun loadPassionsIfNeeded() {
        val allPassions = uiState.stateCurrentValue.passionList
        if (allPassions != null && allPassions.isEmpty())
            // Runs on IO with a handler that only prints the stack trace. A null cached list
            // becomes an empty list, so allPassions is written either way.
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                setAllPassions((preferencesCacheInteractor.allPassions ?: emptyList()).map { PassionItem(it, null, false, it) })
            }
        else
            uiState.updateState { it.copy(eventName = Mode.Passions) }
    }

    // Suspends until the search flow completes. lastKeyword is set before the request, so a failed
    // search still counts as the last keyword, and catch keeps the previous searchedAnthems.
    suspend fun searchAnthems(keyword: String){
        lastKeyword = keyword
        searchAnthemUseCase.invoke(keyword, searchPage * pageSize, pageSize)
            .catch { }
            .collect { anthems ->
                searchLoadedCount = anthems.size
                emailFlow.value = anthems
                uiState.updateState { it.copy(searchedAnthems = anthems) }
            }
    }

    // Restarts paging but keeps lastKeyword, so the same keyword is still skipped by
    // onSearchKeyword.
    fun refreshSearch() {
        searchLoadedCount = 0
        searchPage = 0
    }

    fun resetSearch() {
        lastKeyword = ""
        searchLoadedCount = 0
        searchPage = 0
    }

    // For example, typing "ro" and then "rock" launches two searches. Sending "rock" again does
    // nothing until resetSearch clears lastKeyword.
    fun onSearchKeyword(keyword: String){
        if(keyword != lastKeyword)
        launchSearch(keyword)
    }

    private fun launchSearch(keyword: String) {
        progressLiveData.value = true
        // The returned Job is kept so a newer search can cancel it.
        val job = viewModelScope.launch(dispatcher + exceptionHandler) {
            searchAnthems(keyword)
        }
        searchJobs.add(job)
        // only the newest search keeps running
        if(searchJobs.size > 1){
            // For example, the search for "a" is still running when "ab" arrives. The list holds
            // [A, B], A is removed and cancelled, and [B] is left.
            searchJobs.removeAt(0).cancel()
        }
    }

    fun setInsets(insets: Insets) {
        uiState.updateState { it.copy(insets = insets) }
    }

    fun showError() {
        uiState.updateState { it.copy(eventName = Mode.Error) }
    }
    fun showSuccess() {
        uiState.updateState { it.copy(eventName = Mode.Success) }
    }

    private fun getExternalLinks() : List<ExternalLinkDomain>{
        // Falls back to an empty list when the profile data is not loaded, so a link edit then
        // starts from no links.
        return myProfile.value.data?.externalLinksList ?: emptyList()
    }

    fun addExternalLink(title: String, url: String){
        // The base list comes from the profile, not from uiState.externalLinks. With 5 links
        // already present the add is refused and mode becomes LinksLimitReached.
        if(getExternalLinks().size<5){
            // toMutableList copies the list, so the profile's own list is not changed by the add.
            getExternalLinks().toMutableList().also {
                it.add(ExternalLinkDomain(title, url))
                updateExternalLinks(it, Mode.AddLink)
            }
        }else{
            uiState.updateState { it.copy(eventName = Mode.LinksLimitReached) }
        }
    }

    private fun updateExternalLinks(links: List<ExternalLinkDomain>, mode: Mode) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // The use case is called first. flowOf(Unit) then emits exactly once, so the state
            // update below runs once after the call returns without throwing.
            updateExternalLinkListUseCase.invoke(links)
            flowOf(Unit)
                .catch { showError() }
                .collect {
                    // The stored profile takes the list sent, so the next change starts from it.
                    myProfile.value.data?.let { saveProfileInLocalCache(it.copy(externalLinksList = links)) {} }
                    // Writes the mode passed by the caller (AddLink, EditLink or RemoveLink)
                    // together with the list that was sent.
                    uiState.updateState { it.copy(eventName = mode, externalLinks = links) }
                }
        }
    }

    fun getSelectedLink(): ExternalLinkDomain? {
        return uiState.stateCurrentValue.singleExternalLink
    }

    val editLink: ExternalLinkDomain? get() = getSelectedLink()

    // A tapped row of the links list opens that link for editing.
    fun setSelectedCountry(position: Int) {
        uiState.updateState { it.copy(singleExternalLink = getExternalLinks().getOrNull(position), eventName = Mode.OpenSingleLink) }
    }

    fun openNewLink() {
        uiState.updateState { it.copy(singleExternalLink = null, eventName = Mode.OpenSingleLink) }
    }

    // For example, a new birthday plus a new privacy choice saves both together. A new birthday
    // alone calls only saveBirthday. If neither changed, nothing is sent and mode is untouched.
    fun saveBirthdayChanges(editState: EditProfileState){
        if (isBirthdayChanged(editState) && isBirthdayPreferenceChanged(editState)) {
            saveBirthdayAndPreference(editState)
        } else if (isBirthdayChanged(editState)) {
            saveBirthday(editState)
        } else if (isBirthdayPreferenceChanged(editState)) {
            saveBirthdayPreference(editState)
        }
    }

    fun setPhoneCode(code: String){
        uiState.updateState { it.copy(updatedCountryCode = code) }
    }

    fun setRegionCode(code: String){
        uiState.updateState { it.copy(updatedRegionCode = code) }
    }

    // The phone countries of the country picker.
    fun loadTorreFen() {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            torreFenRepository.getTorreFen(NetworkPolicy.Cache)
                .catch { }
                .collectLatest { countries ->
                    countries.data?.let { torreFen -> uiState.updateState { it.copy(torreFen = torreFen, eventName = Mode.TorreFenLoaded) } }
                }
        }
    }

    fun getEmailAddress(): String?{
        // Reads the backing _myProfile directly, so the result is null until profile data is
        // present.
        return _myProfile.value.data?.emailAddress
    }

    fun resendVerificationCode(){
        val phoneNumber: PhoneNumberDto? = uiState.stateCurrentValue.phoneNumberToVerify
        // The phone number in state is only set after requestVerificationCode or
        // submitVerificationCode succeeds. Before that, this reports PhoneMissing and sends
        // nothing.
        if(phoneNumber == null) {
            uiState.updateState { it.copy(eventName = Mode.PhoneMissing) }
            return
        }
        else{
            viewModelScope.launch(dispatcher + exceptionHandler) {
                getVerificationCode.invoke(phoneNumber)
                flowOf(Unit)
                    .catch { showError() }
                    .collectLatest {
                        uiState.updateState { it.copy(eventName = Mode.Saved) }
                    }
            }
        }
    }

    fun saveAnthem(chosen: AnthemToSend) {
       viewModelScope.launch(dispatcher + exceptionHandler) {
            // anthemToSend() converts the chosen anthem into the value the save use case takes. On
            // success the state stores the whole AnthemToSend.
            saveSpotifyUseCase.invoke(chosen.anthemToSend())
            flowOf(Unit)
                .catch { showError() }
                .collect {
                    uiState.updateState { it.copy(anthem = chosen, eventName = Mode.Saved) }
                }
        }
    }

    fun getSaveProfileUseCase() : SaveProfileUseCase {
        return saveProfileUseCase
    }

    private fun saveProfileInLocalCache(myProfile: UserProfile, onMyProfile: () -> Unit) {
        // Runs in a new Main scope instead of viewModelScope, so it is not cancelled when the view
        // model is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            // The save runs on IO through flowOn, while the callback runs on Main. If the save
            // throws, catch ends the flow quietly and onMyProfile is not called.
            flow { emit(saveProfileUseCase.invoke(myProfile)) }
                .flowOn(Dispatchers.IO)
                .catch { }
                .collectLatest {
                    onMyProfile.invoke()
                }
        }
    }

    // Maps two option labels to their alternate labels so the two spellings compare equal. Any
    // other value is only lowercased.
    private fun normalizeGender(genderx: String): String {
        return when(genderx){
            GenderLabel.WouldRatherNotSay.label.lowercase(Locale.ROOT)->{
                GenderLabel.PreferNotSay.label.lowercase(Locale.ROOT)
            }
            GenderLabel.NonBinary.label.lowercase(Locale.ROOT)->{
                GenderLabel.NonBinaryUndescore.label.lowercase(Locale.ROOT)
            }
            else->{
                genderx.lowercase(Locale.ROOT)
            }
        }
    }

    fun isGenderChanged(): Boolean {
        // A null genderName normalizes to "", while a missing profile gender stays null. With no
        // data on either side, this therefore reports a change.
        return normalizeGender(uiState.stateCurrentValue?.gender?.lowercase(Locale.ROOT) ?: "") !=
                (_myProfile.value.data?.gender?.lowercase(Locale.ROOT))
    }

    fun startNameEdit() {
        uiState.updateState {
            // Copies the profile names into state so the edit fields start filled. Missing names
            // become "".
            val firstName = myProfile.value.data?.firstName ?: ""
            val lastName = myProfile.value.data?.lastName ?: ""
            it.copy(eventName = Mode.EditName, initialFirstName = firstName, initialLastName = lastName)
        }
    }

    fun showNameDialog() {
        uiState.updateState { it.copy(eventName = Mode.NameDialog) }
    }

    fun saveUsername(nameVar: String) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Stores nameVar in state only after the use case call returns; a username another
            // citizen holds (409) is UsernameExists, any other failure Error.
            flow { emit(setNewUsername.invoke(InfluencerProfileDto.UsernameDto(nameVar))) }
                .catch { e -> uiState.updateState { it.copy(eventName = if ((e as? HttpException)?.code() == 409) Mode.UsernameExists else Mode.Error) } }
                .collectLatest {
                    uiState.updateState { it.copy(username = nameVar, eventName = Mode.Saved) }
                }
        }
    }

    fun dismiss() {
        uiState.updateState { it.copy(eventName = Mode.Dismiss) }
    }

    private fun saveBirthdayAndPreference(editState: EditProfileState) {
        // Set before the coroutine starts, so the UI can show progress at once.
        uiState.updateState { it.copy(eventName = Mode.SavingBirthday) }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // The two use cases are called in order, birthday first, before any state is written.
            setBirthDate.invoke(InfluencerProfileDto.BirthdayDto(editState.birthDate))
            val birthdayFlow = flowOf(Unit).catch { }
            setBirthdayPreference.invoke(InfluencerProfileDto.BirthdayPreferenceDto(editState.birthdayPrivacyPreference))
            // combine of two single-emission flows emits once with editState. currentBirthday then
            // takes newBirthday, so a later isBirthdayChanged compares against the saved value.
            combine(birthdayFlow, flowOf(Unit).catch { }) { _, _ -> editState }
                .catch { showError() }
                .collect { savedState ->
                    uiState.updateState { it.copy(initialBirth = savedState.dateToSave, eventName = Mode.Saved) }
                }
        }
    }

    fun isWaveChanged(): Boolean {
        // A null on either side is treated as "", so a null wave and an empty wave count as
        // unchanged.
        return (_myProfile.value.data?.eightWave ?: "") !=
                (uiState.stateCurrentValue?.currentWave ?: "")
    }

    fun onGenderDone() {
        // Saves only a real change. Otherwise it just sets mode to Back.
        if (isGenderChanged())
            saveGender()
        else
            goBack()
    }

    fun showUsernameDialog() {
        uiState.updateState { it.copy(eventName = Mode.UsernameDialog) }
    }

    fun goBack() {
        uiState.updateState { it.copy(eventName = Mode.NavigateBack) }
    }

    fun showPhoneDialog() {
        uiState.updateState {
            it.copy(eventName = Mode.PhoneDialog)
        }
    }

    fun showBirthdayDialog() {
        uiState.updateState { it.copy(eventName = Mode.BirthdayDialog) }
    }

    fun saveName(firstName: String, lastName: String) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Here the flow returned by setNames is collected, so a failure inside it reaches
            // catch and shows Error.
            setNewFirstLastNameUseCase.observeFullName(firstName, lastName)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(initialFirstName = firstName, initialLastName = lastName, eventName = Mode.Saved) }
                }
        }
    }

    fun saveBio(personalStatement: String) {
        // Mentions come from the shared mention state of MentionHashtagViewModel. Null elements
        // stay null after map.
        val mentions = mentionHashtagState.stateCurrentValue.mentionsDetailsList?.map { mentionsDetail ->
            mentionsDetail?.convertToMentionBioDetails()
        }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // distinctBy keeps the first entry for each influencerId, so a user mentioned twice is
            // sent once. Entries without an id share the null key. With no mention list, an empty
            // list is sent.
            setNewBio.invoke(InfluencerProfileDto.BioDto(personalStatement, mentions?.distinctBy { it?.influencerId } ?: emptyList()))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(bio = personalStatement, eventName = Mode.Saved) }
                }
        }
    }

    fun setText(text: String) {
        uiState.updateState { it.copy(text = text) }
    }

    // The text before an edit, which a bio past 280 characters goes back to.
    fun updateText(text: String) {
        uiState.updateState { it.copy(beforeChangeStatement = text) }
    }

    fun setBio(bio: String) {
        uiState.updateState { it.copy(bio = bio) }
    }

    fun showGenderDialog() {
        uiState.updateState { it.copy(eventName = Mode.GenderDialog) }
    }

    fun saveGender() {
        // With no gender selected, Gender.UNKNOWN is both sent and stored.
        val gender = (uiState.stateCurrentValue.pickedGender ?: Gender.UNKNOWN)
        viewModelScope.launch(dispatcher + exceptionHandler) {
            setNewGender.invoke(InfluencerGenderRequest(gender))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(pickedGender = gender, eventName = Mode.Saved) }
                }
        }
    }

    fun setGender(gen: Gender, gender: String) {
        // The display name feeds isGenderChanged, and the enum is what saveGender sends.
        uiState.updateState { it.copy(gender = gender, pickedGender = gen) }
    }

    fun showWaveDialog() {
        uiState.updateState { it.copy(eventName = Mode.WaveDialog) }
    }

    fun saveWave() {
        val wave: String? = uiState.stateCurrentValue?.currentWave
        // A null wave does nothing at all, and the mode stays as it was.
        if(wave != null) {
            uiState.updateState { it.copy(eventName = Mode.SavingWave) }
            viewModelScope.launch(dispatcher + exceptionHandler) {
                changeWave.invoke(wave)
                flowOf(Unit)
                    .catch { showError() }
                    .collectLatest {
                        uiState.updateState { it.copy(currentWave = wave, eventName = Mode.Saved) }
                    }
            }
        }
    }

    fun editExternalLink(link: ExternalLinkDomain) {
        getExternalLinks().toMutableList().also  {
            // Matches by linkUUID. toMutableList copies only the list, so the matched object is
            // also the one inside the profile's list and changes there too. With no match, the
            // list is sent unchanged.
            val основа = it.firstOrNull {  linkPatch ->
                linkPatch.linkUUID == link.linkUUID
            }
            основа?.let {
                it.linkTitle = link.linkTitle
                it.linkURL = link.linkURL
            }
            updateExternalLinks(it, Mode.EditLink)
        }
    }

    fun removeExternalLink(link: ExternalLinkDomain) {
        // An empty profile list sets NoLinks without a request.
        if(getExternalLinks().isNotEmpty()) {
            getExternalLinks().toMutableList().also {
                // remove drops the first equal entry. If none is equal, the unchanged list is
                // still sent.
                it.remove(link)
                updateExternalLinks(it, Mode.RemoveLink)
            }
        }else{
            uiState.updateState { it.copy(eventName = Mode.NoLinks) }
        }
    }

    fun selectCountry(position: Int = -1) {
        // The default of -1 picks no country.
        uiState.updateState { it.copy(phoneCountry = uiState.stateCurrentValue.torreFen?.getOrNull(position) as AllTorreFenItem?) }
    }

    fun setWaveList(editwaveList: List<WalletEvent?>, currentWave: String) {
        // Stores the selectable waves together with the current one, which isWaveChanged and
        // saveWave read.
        uiState.updateState { it.copy(currentWave = currentWave, editwaveList = editwaveList) }
    }

    fun setLoading(show: Boolean) {
        uiState.updateState { it.copy(isLoading = show) }
    }

    fun setSaving(isSaving: Boolean) {
        uiState.updateState { it.copy(isSaving = isSaving) }
    }

    fun setSaveEnabled(enabled: Boolean) {
        uiState.updateState { it.copy(isSaveEnabled = enabled) }
    }

    fun setBirthdayPrivacy(prefer: String) {
        uiState.updateState { it.copy(birthdayPrivacyPreference = prefer) }
    }

    fun isBioChanged(): Boolean {
        // Null on either side counts as "", so a missing bio and an empty bio are equal.
        return (uiState.stateCurrentValue?.bio ?: "") !=
                (_myProfile.value.data?.bio ?: "")
    }

    fun sendEmailVerification(email: String) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // On success, onEmailSent enables the flag and signals emailFlow before setting
            // EmailSent.
            emailVerification.invoke(EmailDto(email))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    onEmailSent()
                }
        }
    }

    fun resendVerificationEmail() {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Resends to the address already on the profile, because no address is passed.
            verifyEmail.invoke()
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    showSuccess()
                }
        }
    }

    fun setAllPassions(allPassions: List<PassionItem>) {
        uiState.updateState { it.copy(passionList = allPassions) }
    }

    fun savePassions(pass: List<String>) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // mapPassions converts the list before sending, while the state keeps the original
            // strings.
            setPassionsUseCase.invoke(InfluencerProfileDto.PassionsDto(mapPassions(pass)))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(editPassionList = pass, eventName = Mode.Saved) }
                }
        }
    }

    fun setMyPassions(mypassions: List<String>) {
        uiState.updateState { it.copy(editPassionList = mypassions) }
    }

    fun saveBirthdayPreference(editState: EditProfileState){
        viewModelScope.launch(dispatcher + exceptionHandler) {
            setBirthdayPreference.invoke(InfluencerProfileDto.BirthdayPreferenceDto(editState.birthdayPrivacyPreference))
            flowOf(Unit)
                .catch { showError() }
                .collect {
                    uiState.updateState { it.copy(birthdayPrivacyPreference = editState.birthdayPrivacyPreference, eventName = Mode.Saved) }
                }
        }
    }

    fun saveBirthday(editState: EditProfileState) {
        uiState.updateState { it.copy(eventName = Mode.SavingBirthday) }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            setBirthDate.invoke(InfluencerProfileDto.BirthdayDto(editState.birthDate))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(initialBirth = editState.dateToSave, eventName = Mode.Saved) }
                }
        }
    }

    fun isBirthdayPreferenceChanged(editState: EditProfileState): Boolean {
        // The comparison ignores case. An empty or null edited preference never counts as a
        // change. For example, "Public" against a profile value of "public" gives false.
        return editState.birthdayPrivacyPreference?.lowercase(Locale.ROOT) !=
                (_myProfile.value.data?.birthdayPrivacyPreference?.lowercase(
                    Locale.ROOT
                )) && !editState.birthdayPrivacyPreference.isNullOrEmpty()
    }

    fun isBirthdayChanged(editState: EditProfileState): Boolean {
        // Requires the profile to allow editing, and null birthdays compare as "". For example,
        // current "1990-01-05" and new "1990-01-06" with isBirthdayEditable true gives true. If
        // isBirthdayEditable is false or null, the result is false.
        return _myProfile.value.data?.isBirthdayEditable == true &&
                (editState.initialBirth ?: "") != (editState.dateToSave ?: "") &&
                !editState.dateToSave.isNullOrEmpty()
    }

    // The birthday the screen opens with: the date sent, the date compared and the saved one.
    fun updateBirthdayState(days: String, months: String, years: String) {
        setBirthday(days, months, years)
        setNewBirthday(days, months, years)
        uiState.updateState { it.copy(initialBirth = it.dateToSave) }
    }

    // Save: the picked date is sent and compared, and the screen saves what changed.
    fun updateBirthdayPreference(days: String, months: String, years: String) {
        setBirthday(days, months, years)
        setNewBirthday(days, months, years)
        uiState.updateState { it.copy(eventName = Mode.SavingBirthday) }
    }

    fun setNewBirthday(days: String, months: String, years: String){
        // Pads single-digit parts: 5, 3, 1990 becomes "1990-03-05". Two-digit parts and the year
        // are used as given. isBirthdayChanged compares this value, and it becomes currentBirthday
        // after a save.
        val saveDay = if(days.length == 1) StringBuilder().append("0$days").toString() else days
        val saveMonth = if(months.length == 1) StringBuilder().append("0$months").toString() else months
        val saveYear = years
        uiState.updateState { it.copy(dateToSave = "$saveYear-$saveMonth-$saveDay") }
    }

    fun setBirthday(days: String, months: String, years: String){
        // Same format, but written to birthday, which is the value that setBirthDate sends.
        val saveDay = if(days.length == 1) StringBuilder().append("0$days").toString() else days
        val saveMonth = if(months.length == 1) StringBuilder().append("0$months").toString() else months
        val saveYear = years
        uiState.updateState {
            it.copy(birthDate = "$saveYear-$saveMonth-$saveDay")
        }
    }

    fun onPreferSelected(prefer: String) {
        uiState.updateState { it.copy(selectedPreference = prefer) }
    }

    fun deleteAnthem() {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            deleteAnthemUseCase.invoke()
            flowOf(Unit)
                .catch { }
                .collect {
                    // Clears the anthem in state once the delete call has returned. Failures in
                    // this path set no Error mode.
                    uiState.updateState { it.copy(anthem = null, eventName = Mode.Saved) }
                }
        }
    }

    fun cancel() {
        uiState.updateState { it.copy(eventName = Mode.Cancel) }
    }

    fun updateEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEmailVerified() = _myProfile.value.data?.isEmailVerified ?: false

    fun sendGeoLocation(latitude: Double, longitude: Double) {
        // Utils decides whether to send. The first lambda gives it a check against cached
        // timestamps, taking Float coordinates, and the second performs the send with Doubles.
        Utils.shouldSendGeoLocation(
            { lat: Float, lon: Float ->
                requestsCachePreferences.checkIfIGeolocationTimeStampNeedsUpdate(lat, lon)
            },
            latitude,
            longitude,
            { lat: Double, lon: Double ->
                viewModelScope.launch(dispatcher + exceptionHandler) {
                    // The use case receives longitude first and latitude second.
                    sendGeoLocationEditUseCase.invoke(Geolocation(lat, lon))
                }
            }
        )
    }

    fun onEmailSent() {
        setEnabled(true)
        // An empty list is posted only as an event, so observers should react to the emission
        // rather than to its contents.
        emailFlow.value = listOf()
        uiState.updateState { it.copy(eventName = Mode.EmailSent) }
    }

    fun getPhoneNumber(): PhoneNumberDto?{
        return uiState.stateCurrentValue.phoneNumberToVerify
    }

    fun setVerificationCode(code: String) {
        uiState.updateState { it.copy(verificationCode = code) }
    }

    fun requestVerificationCode(phoneNumber: PhoneNumberDto) {
        // SendingCode is set before the request, and the number is stored only on success.
        uiState.updateState{ it.copy(eventName = Mode.SendingCode) }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            getVerificationCode.invoke(phoneNumber)
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(phoneNumberToVerify = phoneNumber, eventName = Mode.Saved) }
                }
        }
    }

    fun observePhone(): LiveData<Any> = phoneLiveData

    fun observeEmail(): LiveData<List<AnthemToSend>> = emailFlow

    fun submitVerificationCode(phoneNumber: PhoneNumberDto, code: String) {
        uiState.updateState { it.copy(eventName = Mode.Verifying) }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // The phone number and code are sent together. On success the number is kept in state,
            // so resendVerificationCode can use it.
            verifyPhoneNumber.invoke(VerificationCodeDto(phoneNumber, code))
            flowOf(Unit)
                .catch { showError() }
                .collectLatest {
                    uiState.updateState { it.copy(phoneNumberToVerify = phoneNumber, eventName = Mode.Verified) }
                }
        }
    }

    fun isRejected(name: String): Boolean {
        // True when name appears in the profileDataRejected collection kept in preferences.
        return preferencesInteractor.profileDataRejected.contains(name)
    }
}
