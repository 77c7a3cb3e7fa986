/*
 * Use case that sends the given geolocation to the repository; its work step returns nothing to
 * the caller.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.Geolocation

class GeolocationUseCase(
    private val repo: ApiRepository
) : IUseCase<Geolocation>() {

    override suspend fun doWork(geolocation: Geolocation) {
        repo.sendGeoLocation(geolocation)
    }
}
