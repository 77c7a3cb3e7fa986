/*
 * The edit-profile calls that the use cases of app/profile2 make; UserRepositoryImpl serves them.
 */
package app.user

import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.AnthemResponse
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.ExternalLinksDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.InfluencerGenderRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/**
 * The calls fall into two kinds. Those taking a NetworkPolicy return a Flow of Resource that the
 * caller collects, while the rest suspend until done and return a value or Unit.
 */
interface ApiRepository {
    suspend fun getTorreFen(getFromLocalOrRemote: NetworkPolicy): Flow<Resource<List<AllTorreFenItem>>>
    /**
     * Paged like searchPopularSongs, but answered once as a plain AnthemResponse with no cache key
     * or policy.
     */
    suspend fun searchKeyword(query: String, page: Int, pageSize: Int): AnthemResponse
    suspend fun updateBio(request: InfluencerProfileDto.BioDto)
    suspend fun searchPopularSongs(cacheKey: CacheKeyScreensEnum, getFromLocalOrRemote: NetworkPolicy, page: Int, pageSize: Int): Flow<Resource<AnthemResponse>>
    suspend fun deleteAnthem()
    /**
     * updateGender and sendGeoLocation are the only calls here that return an
     * InfluencerProfileDto.
     */
    suspend fun updateGender(request: InfluencerGenderRequest): InfluencerProfileDto
    suspend fun updateUsername(request: InfluencerProfileDto.UsernameDto)
    /**
     * Returns the whole Retrofit Response, so the answer for a username lies in its status code
     * rather than in a body.
     */
    suspend fun checkUsername(username: String): Response<Unit>
    /**
     * First and last name travel as two plain strings, not as a DTO like most of the other profile
     * updates here.
     */
    suspend fun updateFullName(firstName: String, lastName: String)
    /**
     * Returns a Flow of Resource, read like getTorreFen under the given NetworkPolicy.
     */
    suspend fun getIsSetPassword(networkPolicy: NetworkPolicy): Flow<Resource<PasswordAndAccountsDTO>>
    suspend fun getVerificationCode(phoneDto: PhoneNumberDto)
    suspend fun updateBirthday(request: InfluencerProfileDto.BirthdayDto)
    suspend fun updateAnthem(request: InfluencerProfileDto.Anthem)
    suspend fun updateWave(newWave: String)
    suspend fun updateEmail(request: EmailDto)
    suspend fun sendGeoLocation(geolocationDto: Geolocation): InfluencerProfileDto
    suspend fun setBirthdayPreference(request: InfluencerProfileDto.BirthdayPreferenceDto)
    suspend fun setPassions(request: InfluencerProfileDto.PassionsDto)
    suspend fun updateExternalLinks(request: ExternalLinksDto)
    suspend fun verifyEmail()
    suspend fun verifyPhoneNumber(request: VerificationCodeDto)
}
