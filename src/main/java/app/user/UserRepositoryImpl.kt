/*
 * Serves user profile operations by forwarding each call to the API clients held by apiInteractor.
 * Three reads (phone countries, popular songs and the password-set flag) go through cache services
 * with a one-day ttl, a string key taken from CacheKeyScreensEnum and a caller-chosen
 * NetworkPolicy. In those reads, the network request is passed as a lambda rather than called
 * here, so the cache service decides whether it runs. The remaining methods call the client
 * directly, and since nothing is caught, client exceptions reach the caller unchanged. The class
 * keeps no state of its own besides the injected services.
 */
package app.user

import cache.AnthemPopularSongsServiceImpl
import com.selvatec.android.app.commonCacheServices.AllTorreFenServiceImpl
import com.selvatec.android.app.commonCacheServices.IsSetPasswordServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.ExternalLinksDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.InfluencerGenderRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.utils.Durations

/**
 * Every member is a suspend function, so callers must run inside a coroutine. Two methods call
 * apiInteractor.apiClient, and the rest call apiInteractor.userApiClient.
 */
class UserRepositoryImpl(
        private val apiInteractor: ApiInteractor,
        private val anthemPopularSongsService: AnthemPopularSongsServiceImpl,
        
        private val allTorreFenService: AllTorreFenServiceImpl,
        private val isSetPasswordService: IsSetPasswordServiceImpl,
) : 
        ApiRepository {
    /**
     * The key is a fixed enum name, so every caller shares one cached entry. Only the network
     * policy varies between calls.
     */
    override suspend fun getTorreFen(
            getFromLocalOrRemote: NetworkPolicy
    ) = allTorreFenService.fetchFromCacheOrSource(
            key = CacheKeyScreensEnum.GetAllTorreFen.toString(), expiration = Durations.oneday,
                fetchFunc = { apiInteractor.apiClient.getTorreFen() },
            policy = getFromLocalOrRemote
    )


    /**
     * The query and paging values are passed through without checks, and the client's result is
     * returned as is.
     */
    override suspend fun searchKeyword(query : String,page : Int,pageSize : Int) =
            apiInteractor.userApiClient.anthemSearch(query,page,pageSize)

    /**
     * Whatever setBio returns is discarded, and callers only see completion or an exception.
     */
    override suspend fun updateBio(request: InfluencerProfileDto.BioDto) {
       apiInteractor.userApiClient.setBio(request)
    }


    /**
     * The cache key comes only from cacheKey, while page and pageSize are captured by the lambda.
     * Callers that want pages cached separately must pass distinct keys.
     */
    override suspend fun searchPopularSongs(
            cacheKey: CacheKeyScreensEnum,
            getFromLocalOrRemote: NetworkPolicy,
            page : Int,
            pageSize : Int,
    ) =
            anthemPopularSongsService.fetchFromCacheOrSource(
                    key = cacheKey.toString(), expiration = Durations.oneday,
                    fetchFunc = { apiInteractor.userApiClient.getPopularSongs(page, pageSize) },
                    policy = getFromLocalOrRemote
            )



    override suspend fun deleteAnthem() {
       apiInteractor.userApiClient.deleteAnthem()
    }

    /**
     * Because this is an expression body, the method returns whatever setGender returns, unlike
     * the Unit-returning setters around it.
     */
    override suspend fun updateGender(request: InfluencerGenderRequest) = apiInteractor.userApiClient.setGender(request)


    override suspend fun updateUsername(request: InfluencerProfileDto.UsernameDto) {
        apiInteractor.userApiClient.setUsername(request)
    }


    override suspend fun checkUsername(username: String) =
        apiInteractor.apiClient.checkUsernameCo(username)

    /**
     * The two strings are wrapped into a FirstLastNameDto in the order firstName, lastName before
     * being sent.
     */
    override suspend fun updateFullName(firstName: String, lastName: String) {
        apiInteractor.userApiClient.setFirstLastName(
                apiVersion = "2",
                firstLastName = InfluencerProfileDto.FirstLastNameDto(firstName, lastName),
        )
    }

    /**
     * This uses the same caching pattern as getTorreFen, with the fixed IsPasswordSet key
     * shared by all callers.
     */
    override suspend fun getIsSetPassword(networkPolicy : NetworkPolicy) =
            isSetPasswordService.fetchFromCacheOrSource(
                    key = CacheKeyScreensEnum.IsPasswordSet.toString(), expiration = Durations.oneday,
                    fetchFunc = { apiInteractor.userApiClient.getIsSetPassword() },
                    policy = networkPolicy
            )

    /**
     * Only the phone DTO is forwarded, and nothing is returned. verifyPhoneNumber sends the
     * matching VerificationCodeDto separately.
     */
    override suspend fun getVerificationCode(phoneDto: PhoneNumberDto) {
        apiInteractor.userApiClient.getVerificationCode(phoneDto)
    }

    override suspend fun updateBirthday(request: InfluencerProfileDto.BirthdayDto) {
        apiInteractor.userApiClient.setBirthday(request)
    }

    override suspend fun updateAnthem(request: InfluencerProfileDto.Anthem) {
        apiInteractor.userApiClient.saveSpotify(request)
    }


    override suspend fun updateWave(newWave: String) {
        apiInteractor.userApiClient.updateWave(newWave)
    }

    /**
     * This sends an EmailDto, whereas verifyEmail below takes no argument.
     */
    override suspend fun updateEmail(request: EmailDto) {
      apiInteractor.userApiClient.askEmailVerification(request)
    }

    /**
     * The client's result is returned directly, so its type follows sendGeolocation.
     */
    override suspend fun sendGeoLocation(geolocationDto: Geolocation) =
            apiInteractor.userApiClient.sendGeolocation(geolocationDto)

    override suspend fun setBirthdayPreference(request: InfluencerProfileDto.BirthdayPreferenceDto) {
        apiInteractor.userApiClient.setBirthdayPreference(request)
    }

    override suspend fun setPassions(request: InfluencerProfileDto.PassionsDto) {
        apiInteractor.userApiClient.setPassions(request)
    }


    /**
     * The ExternalLinksDto is forwarded unchanged, and any response is dropped.
     */
    override suspend fun updateExternalLinks(request: ExternalLinksDto) {
        apiInteractor.userApiClient.updateExternalLinks(request)
    }

    override suspend fun verifyEmail() {
        apiInteractor.userApiClient.verifyEmail()
    }

    /**
     * The code DTO is forwarded as is, and this method does no local checking of the code.
     */
    override suspend fun verifyPhoneNumber(request: VerificationCodeDto) {
        apiInteractor.userApiClient.verifyPhoneNumber(request)
    }


}
